/*
 * Adapts a DataRetrievalCollector to the filter specifier interface: getPaths has the collector
 * gather the data for one retrieval element and user, then keeps only that result's file paths.
 */
package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;

import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * Filter specifier for PLA
 */
public class PlaFilterSpecifier implements FilterSpecifierInterface {
	/**
	 * Set only by the constructor; every getPaths call goes through it.
	 */
	private DataRetrievalCollector dataCollector;
	static Logger logger = Logger.getLogger(PlaFilterSpecifier.class);

	public PlaFilterSpecifier(final DataRetrievalCollector dataCollector) {
		this.dataCollector = dataCollector;
	}
	
	/**
	 * Obtain the matching paths based on the Retrieval Element
	 * 
	 * @param retrievalElement
	 * @param user
	 * @return
	 * @throws AuthorizationException
	 * @throws Exception
	 */
	public HashSet<FilePath> getPaths(RetrievalElement retrievalElement, UserTO user) throws AuthorizationException, Exception {
		// Authorization and other exceptions from the collector reach the caller unchanged.
		RetrievedDataModel data = dataCollector.collectData(retrievalElement, user);
		// Returns the model's own path set, not a copy, and never null.
		return data.getPaths();
	}

}
