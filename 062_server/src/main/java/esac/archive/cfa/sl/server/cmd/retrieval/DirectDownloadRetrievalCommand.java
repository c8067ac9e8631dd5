/*
 * Gives each direct-download retrieval a new request number from the query manager. It then asks
 * the data distribution to serve that retrieval for the user and returns the data location as
 * text.
 */
package esac.archive.cfa.sl.server.cmd.retrieval;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.cfa.ifsd.model.actions.IDataDistributionCfa;
import esac.archive.cfa.ifsd.model.actions.IQueryManagerCfa;

import java.net.URL;
import java.rmi.RemoteException;

import org.apache.log4j.Logger;

public class DirectDownloadRetrievalCommand implements IRequestManagerCommand {

    Logger logger = Logger.getLogger(DirectDownloadRetrievalCommand.class);

    // Uses dataDistribution's operation, doDirectDownload
    private IQueryManagerCfa queryManager;

    private IDataDistributionCfa dataDistribution;

    private RetrievalBean retrievalBean;

    private UserTO user;

    /**
     * Only stores the four references; nothing is contacted until execute runs.
     */
    public DirectDownloadRetrievalCommand(
            IDataDistributionCfa cfaDataDistribution,
            IQueryManagerCfa cfaQueryManager,
            RetrievalBean aRetrievalBean,
            UserTO aUser) {
        this.dataDistribution = cfaDataDistribution;
        this.queryManager = cfaQueryManager;
        this.retrievalBean = aRetrievalBean;
        this.user = aUser;
    }

    @Override
    public String execute() throws RemoteServiceException,
            QuotaExceededException, AuthorizationException, RemoteException {
        
        // The request number is written into the caller's own RetrievalBean before the download,
        // so that bean leaves execute changed; the number is converted to a plain Integer through
        // its int value.
        this.retrievalBean.setReqID(Integer.valueOf(queryManager.doGetRequestNumber().intValue()));
        
        // The data distribution returns a result bean; its data location is the URL passed back.
        URL location = dataDistribution.doDirectDownload(this.retrievalBean, this.user).getDataLocation();
        // When the result carries no data location, execute returns null instead of a URL string,
        // so callers must accept null.
        return location == null ? null : location.toString();
    }
}
