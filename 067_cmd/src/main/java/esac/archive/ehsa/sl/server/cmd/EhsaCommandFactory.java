/*
 * Factory for the EHSA request-manager commands. Each method builds one command object from the
 * services and values the caller passes, and does nothing else; the work happens later, when the
 * caller runs the command's execute. The factory holds no state of its own, so one instance can
 * serve any number of requests. The overload that takes the generic Ifsd interfaces only casts its
 * arguments and forwards them to the EHSA-typed direct-download method.
 */
package esac.archive.ehsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.server.cmd.CommandFactory;
import esac.archive.ehsa.ifsd.model.actions.IDataDistributionEhsa;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;

import java.io.File;

/**
 * Implementation of the command factory for the EHSA archive. It has
 * methods that return specific command to retrieve data in the way requested by
 * the user.
 *
 */
public class EhsaCommandFactory extends CommandFactory implements IEhsaCommandFactory {

	/**
	 * The constructor does nothing except calling its superclass.
	 */
	public EhsaCommandFactory() {
		super();
	}



	/**
	 * The LoginCommand constructor reads the user name and password at once to build its search
	 * filter and bind DN, so the user passed here must not be null.
	 */
	public IRequestManagerCommand getLoginCmd(IQueryManagerEhsa queryManager,
			UserTO user, String ldapProvider, String ldapPeopleDn) {
		return new LoginCommand(queryManager, user, ldapProvider, ldapPeopleDn);
	}


	public IRequestManagerCommand getInsertAccessLogCmd(
			IQueryManagerEhsa queryManager, UserTO user) {

		return new InsertAccessLogCommand(queryManager, user);
	}


	public IRequestManagerCommand getInsertQueryLogCmd(
			IQueryManagerEhsa queryManager, UserTO user) {
		return new InsertQueryLogCommand(queryManager, user);
	}


	public IRequestManagerCommand getGetSendToExternalAppCmd(
			String observationOid, String aioUrl, String productLevel) {
		return new SendToExternalAppCmd(observationOid, aioUrl, productLevel);
	}


	/**
	 * Unlike the other commands, ObservationQualityReportCmd opens and parses the FITS file inside
	 * its constructor, so the file is read when this method is called.
	 */
	public IRequestManagerCommand getObservationsQualityReportCmd(File qcrFile) {
		return new ObservationQualityReportCmd(qcrFile);
	}


	public IRequestManagerCommand getDirectDownloadRetievalCmd(IDataDistributionEhsa dataDistribution,IQueryManagerEhsa queryManager ,RetrievalBean retrievalBean,UserTO user) {
		return new DirectDownloadRetrievalCommand(dataDistribution,queryManager,retrievalBean,user);
	}
	/**
	 * Both casts throw ClassCastException if the objects passed do not also implement the EHSA
	 * interfaces. The ftpLocationReturned flag is not passed on.
	 */
	public IRequestManagerCommand getDirectDownloadRetievalCmd(IDataDistributionIfsd dataDistribution, IQueryManagerIfsd queryManager,
			RetrievalBean retrievalBean, UserTO userTO, boolean ftpLocationReturned) {
		return getDirectDownloadRetievalCmd((IDataDistributionEhsa) dataDistribution, (IQueryManagerEhsa) queryManager, retrievalBean, userTO);
	}
	/**
	 * Same shape as the direct-download command, but execute calls the asynchronous download
	 * instead.
	 */
	public IRequestManagerCommand getShoppingBasketRetrievalCmd(IDataDistributionEhsa dataDistribution,IQueryManagerEhsa queryManager, RetrievalBean retrievalBean,UserTO user) {
		return new ShoppingBasketRetrievalCommand(dataDistribution,queryManager,retrievalBean,user);
	}

	public IRequestManagerCommand getRetrievePostcardsCmd(IDataDistributionEhsa dataDistribution,IQueryManagerEhsa queryManager, RetrievalBean retrievalBean,UserTO user) {
		return new RetrievePostcardsCommand(dataDistribution,queryManager,retrievalBean,user);
	}


}
