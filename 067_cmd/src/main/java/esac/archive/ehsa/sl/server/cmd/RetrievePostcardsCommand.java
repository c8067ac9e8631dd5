/*
 * Builds a command that fetches postcards for a retrieval request. On execute it prints a marker
 * to standard output, takes a new request number from the query manager and stores it as the
 * bean's request ID, then returns the result of the data distribution service's postcard query for
 * that bean and user.
 */
package esac.archive.ehsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ehsa.ifsd.model.actions.IDataDistributionEhsa;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;

public class RetrievePostcardsCommand implements IRequestManagerCommand
{
	private RetrievalBean retrievalBean;
	private IQueryManagerEhsa queryManager;
	protected IDataDistributionEhsa dataDistribution;
	protected UserTO user;
	
	public RetrievePostcardsCommand(IDataDistributionEhsa dataDistribution,IQueryManagerEhsa queryManager,RetrievalBean retrievalBean, UserTO user)
	{
		this.dataDistribution = dataDistribution;
		this.queryManager = queryManager;
		this.retrievalBean = retrievalBean;
		this.user = user;
	}
	public Object execute() throws Exception 
	{
		System.out.println("execute!");
		// The request ID is assigned before the query so that the bean passed on carries it.
		// Exceptions from either call reach the caller unchanged.
		retrievalBean.setReqID(Integer.valueOf(queryManager.doGetRequestNumber().intValue()));
		return this.dataDistribution.doQueryPostcards(this.retrievalBean,this.user);
	}


}
