/*
 * Answers the proprietary check for a retrieval request by always returning 0, whatever the
 * request element and user. The arguments appear only in a debug log, and the declared
 * AuthorizationException is never thrown here.
 */
package esac.archive.ssa.dl.dd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;

import org.apache.log4j.Logger;

public class SsaProprietary implements ProprietaryInterface {

	private static final Logger LOG = Logger.getLogger(SsaProprietary.class);
	
	
	public final int getProprietary(RetrievalElement inputRetrievalElement, UserTO inputUser) throws AuthorizationException, Exception {
		
		LOG.debug(new StringBuilder("Into SsaProprietary.getProprietary(").append(inputRetrievalElement).append(",").append(inputUser).append(")").toString());
		
		return 0;
	}
}
