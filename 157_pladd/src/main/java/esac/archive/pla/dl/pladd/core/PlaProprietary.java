package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;

/**
 * The main proprietary implementation for PLA
 * @see esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface
 * 
 */
public class PlaProprietary implements ProprietaryInterface {
	/** the DataRetrievalCollector instance */
	private DataRetrievalCollector dataCollector;
	
	/**
	 * Constructor with the given DataRetrievalCollector.
	 */
	public PlaProprietary(DataRetrievalCollector dataCollector) {
		this.dataCollector = dataCollector;
	}

	/**
	 * Generic method to get if the given retrieval element is private
	 * @see esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface#getProprietary
	 * (esac.archive.absi.modules.common.retrievalbean.RetrievalElement,
	 *  esac.archive.absi.interfaces.common.transferobjects.controls.UserTO)
	 */
	public int getProprietary(RetrievalElement retrievalElement, UserTO user)
			throws AuthorizationException, Exception {
	    
	    // Maps the boolean to 1 for private and 0 for public; a null from isPrivate would throw
	    // when unboxed.
	    return (dataCollector.isPrivate(retrievalElement, user)) ? 1 : 0;
	}
}
