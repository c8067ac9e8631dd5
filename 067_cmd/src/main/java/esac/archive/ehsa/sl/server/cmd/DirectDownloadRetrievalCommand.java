/*
 * Builds a command that, on execute, takes a new request number from the query manager, stores it
 * as the retrieval bean's request ID, and then passes the bean and user to the data distribution
 * service's direct download. The constructor only stores its four arguments, and execute returns
 * whatever the download call yields.
 */
package esac.archive.ehsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ehsa.ifsd.model.actions.IDataDistributionEhsa;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;

public class DirectDownloadRetrievalCommand implements IRequestManagerCommand
{
	private RetrievalBean retrievalBean;
	private IQueryManagerEhsa queryManager;
	protected IDataDistributionEhsa dataDistribution;
	protected UserTO user;
	
	public DirectDownloadRetrievalCommand(IDataDistributionEhsa dataDistribution,IQueryManagerEhsa queryManager,RetrievalBean retrievalBean, UserTO user)
	{
		this.dataDistribution = dataDistribution;
		this.queryManager = queryManager;
		this.retrievalBean = retrievalBean;
		this.user = user;
	}
	public Object execute() throws Exception 
	{
		// The ID is set before the download call so that the bean passed on already carries it.
		// intValue narrows the returned number to an int.
		retrievalBean.setReqID(Integer.valueOf(queryManager.doGetRequestNumber().intValue()));
		return this.dataDistribution.doDirectDownload(this.retrievalBean,this.user);
	}


}
