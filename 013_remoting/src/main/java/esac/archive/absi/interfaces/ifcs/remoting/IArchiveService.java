/*
 * Declares the archive operations that callers use: running a query, logging in, registering a
 * user and retrieving data, each of which may throw any Exception.
 */
package esac.archive.absi.interfaces.ifcs.remoting;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

public interface IArchiveService {

    public IResultBean doExecuteQuery(QueryBean query) throws Exception;

    public UserTO doLogin(UserTO userTO) throws Exception;

    public UserTO doRegister(UserTO userTO) throws Exception;

    /**
     * Unlike the other methods, retrieval returns a plain String rather than a result bean or
     * transfer object.
     */
    public String doRetrieveData(RetrievalBean retrieveBean) throws Exception;

}
