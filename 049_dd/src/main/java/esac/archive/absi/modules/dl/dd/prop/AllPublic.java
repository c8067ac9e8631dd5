/*
 * Stands in as a proprietary check that ignores the retrieval element and the user and always
 * returns 0, the same value as RequestProcessing.PROPRIETARY_STATUS_PUBLIC.
 */
package esac.archive.absi.modules.dl.dd.prop;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;

public class AllPublic implements ProprietaryInterface {
    @Override
    public int getProprietary(RetrievalElement re, UserTO userTO) throws AuthorizationException{
        return 0;
    }
}
