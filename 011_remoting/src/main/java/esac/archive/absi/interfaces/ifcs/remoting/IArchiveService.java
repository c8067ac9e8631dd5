/*
 * Declares archive operations: logging in or registering a user, running a query, retrieving data
 * or postcards, and checking out a shopping basket, where every operation except login and
 * registration also takes the calling user's transfer object.
 */
package esac.archive.absi.interfaces.ifcs.remoting;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

public interface IArchiveService {
	
	public UserTO doLogin(UserTO ent) throws Exception;
	
	public UserTO doRegister(UserTO ent) throws Exception;
	
	public IResultBean doExecuteQuery(QueryBean ent, UserTO userTO) throws Exception;
	
	public String doRetrieveData(RetrievalBean ent, UserTO userTO) throws Exception;

    /**
     * The raw List return leaves the element type unstated, so callers must cast each element.
     */
    public java.util.List doRetrievePostcards(RetrievalBean ent, UserTO userTO) throws Exception;

    public String doShoppingBasketCheckOut(RetrievalBean ent, UserTO userTO) throws Exception;

}
