/*
 * Declares the EHSA-specific command builders on top of the shared command factory contract. Every
 * method returns an IRequestManagerCommand that the caller runs through execute. The retrieval
 * builders share one argument set: data distribution, query manager, retrieval bean and user.
 */
package esac.archive.ehsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;
import esac.archive.ehsa.ifsd.model.actions.IDataDistributionEhsa;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;

import java.io.File;

public interface IEhsaCommandFactory extends ICommandFactory {

	/**
	 * ldapProvider and ldapPeopleDn go straight to the LDAP lookup; the people DN serves both as
	 * search base and as the suffix of the bind DN.
	 */
	IRequestManagerCommand getLoginCmd(IQueryManagerEhsa queryManager, UserTO user, String ldapProvider, String ldapPeopleDn);

	IRequestManagerCommand getInsertAccessLogCmd(IQueryManagerEhsa queryManager, UserTO user);

	IRequestManagerCommand getInsertQueryLogCmd(IQueryManagerEhsa queryManager, UserTO user);

	/**
	 * The built command returns a metadata URL string, not data.
	 */
	IRequestManagerCommand getGetSendToExternalAppCmd(String observationOid, String aioUrl, String productLevel);

	IRequestManagerCommand getObservationsQualityReportCmd(File qcrFile);

	/**
	 * The spelling getDirectDownloadRetievalCmd is the name implementers and callers must match
	 * exactly.
	 */
	IRequestManagerCommand getDirectDownloadRetievalCmd(IDataDistributionEhsa dataDistribution,IQueryManagerEhsa queryManager, RetrievalBean retrievalBean, UserTO user);
	
	IRequestManagerCommand getShoppingBasketRetrievalCmd(IDataDistributionEhsa dataDistribution, IQueryManagerEhsa queryManager,RetrievalBean retrievalBean,UserTO user);
	
	IRequestManagerCommand getRetrievePostcardsCmd(IDataDistributionEhsa dataDistribution, IQueryManagerEhsa queryManager,RetrievalBean retrievalBean,UserTO user);
	

}
