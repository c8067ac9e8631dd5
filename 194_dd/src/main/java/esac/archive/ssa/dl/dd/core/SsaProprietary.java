package esac.archive.ssa.dl.dd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;

import org.apache.log4j.Logger;

/**
 * Proprietary period calculation
 * for the Data Distribution
 */

public class SsaProprietary implements ProprietaryInterface {

    /**
     * Logger
     */
    private static final Logger LOG = Logger.getLogger(SsaProprietary.class);

    /**
     * getProprietary
     * Calculating proprietary
     *
     * @param   inputRetrievalElement  The RetrievalElement
     * @param   inputUser  The user
     * @return  Days left for the data to become public domain (always 0)
     *
     */
    public final int getProprietary(RetrievalElement inputRetrievalElement, UserTO inputUser)
            throws AuthorizationException,	Exception {

        LOG.debug("Into SsaProprietary.getProprietary(" + inputRetrievalElement +
                  "," + inputUser + ")");

        // No proprietary period applies; every element and user gets 0 days.
        return 0;
    }

}
