package esac.archive.ssa.sl.requestmanager.cmd.retrieval;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.net.URL;
import java.rmi.RemoteException;

/**
 * The <code>DataRetrievalCommand</code> class is used for fetching data from
 * the SDD component.
 */
public class DataRetrievalCommand implements RequestManagerCommand {
	/**
	 * Unlike the asynchronous command, this one always logs in and always replaces the request id.
	 */
	private RetrievalBean retrievalBean;
	private UserTO user;

	/**
	 * Simple constructor for the <code>DataRetrievalCommand</code> class
	 * 
	 * @param retrievalBean
	 *            the description of the data to retrieve
	 * @param user
	 *            the user requesting the data
	 */
	public DataRetrievalCommand(RetrievalBean retrievalBean, UserTO user) {
		this.setRetrievalBean(retrievalBean);
		this.setUser(user);
	}

	public RetrievalBean getRetrievalBean() {
		return this.retrievalBean;
	}

	public void setRetrievalBean(RetrievalBean retrievalBean) {
		this.retrievalBean = retrievalBean;
	}

	public UserTO getUser() {
		return this.user;
	}

	public void setUser(UserTO user) {
		this.user = user;
	}

	/**
	 * The execute method has no parameters.
	 * 
	 * @return Object Method that retrieves data
	 * 
	 */
	public Object execute() throws Exception {
		// Login must precede the request id, matching the order used by the other retrieval
		// commands.
		SsaUtils.doLogin(this.getUser());
		// Any request id already on the bean is overwritten by a fresh one.
		this.getRetrievalBean().setReqID(SsaUtils.doRequestRetrievalId());
		return this.retrieveData();
	}

	/**
	 * The direct download result is returned as is; each service exception is logged, then
	 * rethrown in its client-side form.
	 */
	private Object retrieveData() throws Exception {
		try {
			// The data distribution answers with a RetrievalResultbean; its URL is the result.
			URL location = ServiceHelper.getDataDistributionService()
					.doDirectDownload(this.getRetrievalBean(), this.getUser()).getDataLocation();
			return location == null ? null : location.toString();
		} catch (RemoteException e) {
			// A RemoteException is logged with its stack trace and replaced by a communication
			// exception with an empty message.
			SsaUtils.getLogger().warn("[execute] RemoteException", e);
			throw new SDDCommunicationCSException("");
		}

	}
}
