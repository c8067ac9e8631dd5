package esac.archive.lpf.dl.dd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;

/**
 * LPF Implementation of the interface 	ProprietaryInterface.
 * It just call the dataCollector.isPrivate method 
 * 
 *
 */
public class LpfProprietary implements ProprietaryInterface {


	private DataRetrievalCollector dataCollector;
	
	/**
	 * Constructor
	 * @param dataCollector
	 */
	public LpfProprietary(DataRetrievalCollector dataCollector) {
		this.dataCollector = dataCollector;
    }
		
	/**
	 * Implements the method getProprietary declared in the interface 
	 * ProprietaryInterface....
	 * 
	 */
	@Override
	public int getProprietary(RetrievalElement retrievalElement, UserTO user)
			throws AuthorizationException, Exception {

		// Maps the private flag to the int the interface expects: 1 private, 0 public. An
		// unauthorised role or a missing role raises AuthorizationException instead.
		return (dataCollector.isPrivate(retrievalElement, user)) ? 1 : 0;
	}
}
