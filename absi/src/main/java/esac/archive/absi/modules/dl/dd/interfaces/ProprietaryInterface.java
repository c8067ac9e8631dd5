package esac.archive.absi.modules.dl.dd.interfaces;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;

/**
 * Implemented by each archive: tells whether the data of a retrieval element is public (0) or
 * proprietary (1) for the user; any other value means the user may not have it.
 */
public interface ProprietaryInterface {

    /**
     * Return 0 for public or 1 for proprietary. Exceptions thrown here go to the caller.
     */
    int getProprietary(RetrievalElement retrievalElement, UserTO user) throws Exception;
}
