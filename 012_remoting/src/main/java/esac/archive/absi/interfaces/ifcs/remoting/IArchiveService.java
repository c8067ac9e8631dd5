/*
 * Declares the remote operations a client calls on the archive (login, query, data and postcard
 * retrieval, basket checkout), each receiving the user transfer object and free to throw any
 * Exception.
 */
package esac.archive.absi.interfaces.ifcs.remoting;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;

import java.util.List;

public interface IArchiveService
{
	public UserTO doLogin(UserTO theUserTO) throws Exception ;
	public IResultBean doExecuteQuery(QueryBean theQueryBean, UserTO theUserTO) throws Exception ;
	public String doRetrieveData(RetrievalBean theRetrievalBean, UserTO theUserTO) throws Exception ;
	/**
	 * The raw List leaves the element type unfixed, so callers must cast each element.
	 */
	public List doRetrievePostcards(RetrievalBean theRetrievalBean, UserTO theUserTO) throws Exception ;
	public String doShoppingBasketCheckOut(RetrievalBean theRetrievalBean, UserTO theUserTO) throws Exception ;
}
