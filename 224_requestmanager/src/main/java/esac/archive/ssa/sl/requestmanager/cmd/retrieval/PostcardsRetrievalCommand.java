package esac.archive.ssa.sl.requestmanager.cmd.retrieval;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

/**
 * The <code>PostcardsRetrievalCommand</code> class is used for fetching postcards from
 * the SDD component.
 */
public class PostcardsRetrievalCommand implements RequestManagerCommand {
	/**
	 * Holds the postcard request and its user; no login is done by this command.
	 */
	private RetrievalBean retrievalBean;
	private UserTO user;

	/**
	 * Simple constructor for the <code>PostcardsRetrievalCommand</code> class
	 * 
	 * @param retrievalBean
	 *            the description of the postcards to retrieve
	 * @param user
	 *            the user requesting the postcards
	 */
	public PostcardsRetrievalCommand(RetrievalBean retrievalBean, UserTO user) {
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
		// A fresh request id replaces any id on the bean before querying, with no login step
		// beforehand.
		this.getRetrievalBean().setReqID(SsaUtils.doRequestRetrievalId());
		return this.retrievePostcards();
	}

	/**
	 * Service exceptions are logged and converted to client-side ones; a RemoteException becomes a
	 * communication exception with an empty message.
	 */
	private Object retrievePostcards() throws Exception {
		try {
			// The data distribution answers with a RetrievalResultbean; its URLs, as strings, are
			// the result.
			List locations = new ArrayList();
			for (Object url : ServiceHelper.getDataDistributionService()
					.doQueryPostcards(this.getRetrievalBean(), this.getUser()).getDataLocationsArray()) {
				locations.add(url.toString());
			}
			return locations;
		} catch (RemoteException e) {
			SsaUtils.getLogger().warn("[execute] RemoteException", e);
			throw new SDDCommunicationCSException("");
		}

	}
}
