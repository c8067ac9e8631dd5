package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;

import java.util.HashSet;

/**
 * The main FilterSpecifier implementation for PLA
 * @see esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface
 * 
 */
public class PlaFilterSpecifier implements FilterSpecifierInterface {
	/** the DataRetrievalCollector instance */
	private DataRetrievalCollector dataCollector;
	
	/**
	 * Constructor with the given DataRetrievalCollector.
	 */
	public PlaFilterSpecifier(DataRetrievalCollector dataCollector) {
		this.dataCollector = dataCollector;
	}

	/**
     * Generic method to get the filtered paths for a postcard or a product
	 * @param retrievalElement
	 * @param user 
	 * @return the HashSet with the paths
	 * @throws AuthorizationException
	 * @throws Exception
	 */
	public HashSet getPaths(RetrievalElement retrievalElement, UserTO user) 
			throws AuthorizationException, Exception {
	    RetrievedDataModel data = null;
	    data = dataCollector.collectData(retrievalElement, user);
        // The paths come from the collector's cache when present, and no authorization check is
        // made here.
        return data.getPaths();
	}
}
