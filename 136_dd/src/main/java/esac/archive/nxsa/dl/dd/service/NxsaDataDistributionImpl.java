/*
 * Exposes the RMIddServer data-distribution operations under the NXSA service interface, wrapping
 * each call in entry and exit logging around a plain delegation to the superclass. Direct-download
 * and postcard calls also log how many links came back. initializeQueryManagerInstance hands the
 * superclass one static NxsaQueryManagerWrapper shared by every instance of this class. Exceptions
 * from the superclass pass through unchanged, so the exit log lines are written only on success.
 * Changing the logging level runs a ChangeLoggingLevelCommand and rethrows its runtime failures
 * wrapped in RuntimeArchiveNestedException.
 */
package esac.archive.nxsa.dl.dd.service;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.nxsa.dl.dd.cmd.ChangeLoggingLevelCommand;
import esac.archive.nxsa.dl.dd.core.NxsaQueryManagerWrapper;
import esac.archive.nxsa.ifsd.model.actions.IDataDistributionNxsa;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/*******************************************************************************
 * This class is a wrapper over the RMIddServer
 ******************************************************************************/
public class NxsaDataDistributionImpl extends RMIddServer implements
        IDataDistributionNxsa {

    private static final long serialVersionUID = 4461849162086933773L;
    /**
     * Logger
     */
    private static final Logger LOG = Logger
            .getLogger(NxsaDataDistributionImpl.class);

    /**
     * Static, so all instances of this class share the same wrapper object.
     */
    public static final NxsaQueryManagerWrapper NXSA_QUERY_MANAGER_WRAPPER = new NxsaQueryManagerWrapper();

    /**
     * Constructor.
     *
     * @throws RemoteException
     */
    public NxsaDataDistributionImpl() throws RemoteException {
        super();
    }

    /**
     * Sets the NXSA query manager wrapper as the query manager instance.
     */
    public void initializeQueryManagerInstance() {
        // Passes the shared static wrapper to the superclass as its query manager.
        setQueryManagerInstance(NXSA_QUERY_MANAGER_WRAPPER);
    }

    @Override
    public String doAsynchronousDownload(final RetrievalBean retrievalBean,
            final UserTO user) throws RemoteServiceException,
            QuotaExceededException, AuthorizationException, RemoteException {
        String username = null;
        // A null user is accepted, and the username then stays null.
        if (user != null) {
            username = user.getUserName();
        }
        // The blank debug lines set each request apart in the log when debug output is enabled.
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("--------------------------------------------------");
        LOG.debug("Into NxsaDataDistributionImpl.doAsynchronousDownload()");
        // Returns whatever string the superclass produces, unchanged. If the superclass throws,
        // the closing log lines are skipped.
        final String urlResult = super.doAsynchronousDownload(retrievalBean,
                user);
        LOG.debug("End of NxsaDataDistributionImpl.doAsynchronousDownload(");
        LOG.debug("--------------------------------------------------");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        return urlResult;
    }

    @Override
    public final RetrievalResultbean doDirectDownload(
            final RetrievalBean retrievalBean, final UserTO userTO)
            throws RemoteServiceException, QuotaExceededException,
            AuthorizationException, RemoteException {
        String username = null;
        if (userTO != null) {
            username = userTO.getUserName();
        }
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("--------------------------------------------------");
        LOG.debug("Into NxsaDataDistributionImpl.doDirectDownload()");
        // The username is used only in these log lines and is null when no user was given.
        LOG.info("Into NxsaDataDistributionImpl.doDirectDownload("
                + retrievalBean + "," + username + ")");
        final RetrievalResultbean retrievalResultBean = super.doDirectDownload(
                retrievalBean, userTO);
        // The link count defaults to 0 when the result or its location list is null, so the exit
        // log line never dereferences a missing list.
        int rrBeanListSize = 0;
        if ((retrievalResultBean != null)
                && (retrievalResultBean.getDataLocationsArray() != null)) {
            rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
        }
        LOG.info("End of NxsaDataDistributionImpl.doDirectDownload("
                + retrievalBean + "," + username
                + ") -> [" + rrBeanListSize + "] links returned");
        LOG.debug("--------------------------------------------------");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        return retrievalResultBean;
    }

    @Override
    public final RetrievalResultbean doQueryPostcards(
            final RetrievalBean retrievalBean, final UserTO userTO)
            throws RemoteServiceException, QuotaExceededException,
            AuthorizationException, RemoteException {
        String username = null;
        if (userTO != null) {
            username = userTO.getUserName();
        }
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("--------------------------------------------------");
        LOG.info("Into NxsaDataDistributionImpl.doQueryPostcards("
                + retrievalBean + "," + username + ")");
        // The result is returned exactly as the superclass built it. This method only reads its
        // list size for the log.
        final RetrievalResultbean retrievalResultBean = super
                .doQueryPostcards(retrievalBean, userTO);
        int rrBeanListSize = 0;
        if ((retrievalResultBean != null)
                && (retrievalResultBean.getDataLocationsArray() != null)) {
            rrBeanListSize = retrievalResultBean.getDataLocationsArray().size();
        }
        LOG.info("End of NxsaDataDistributionImpl.doQueryPostcards("
                + retrievalBean + "," + username + ") -> ["
                + rrBeanListSize + "] links returned");
        LOG.debug("--------------------------------------------------");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        LOG.debug("");
        return retrievalResultBean;
    }

    @Override
    public final float doQuerySize(final RetrievalBean retrievalBean,
            final UserTO userTO) throws RemoteServiceException,
            QuotaExceededException, AuthorizationException, RemoteException {
        String username = null;
        if (userTO != null) {
            username = userTO.getUserName();
        }
        LOG.info("Into NxsaDataDistributionImpl.doQuerySize(" + retrievalBean
                + "," + username + ")");
        // The float size from the superclass is logged and returned unchanged.
        final float returnValue = super.doQuerySize(retrievalBean, userTO);
        LOG.info("End of NxsaDataDistributionImpl.doQuerySize("
                + retrievalBean + "," + username + ") -> [" + returnValue
                + "]");
        return returnValue;
    }

    @Override
    public final void doChangeLoggingLevelCommand(final String level)
            throws RemoteException {
        LOG.info("Into NxsaDataDistributionImpl.doChangeLoggingLevelCommand()");
        try {
            // Builds a new command for each call with the requested level string.
            final ChangeLoggingLevelCommand changeLogginLevelCommand = new ChangeLoggingLevelCommand(
                    level);
            changeLogginLevelCommand.execute();
        } catch (final RuntimeException e) {
            LOG.error("Runtime Exception in SsaDataDistributionImpl.doChangeLoggingLevelCommand()", e);
            throw new RuntimeArchiveNestedException(e);
        }
        LOG.info("End of SsaDataDistributionImpl.doChangeLoggingLevelCommand()");
    }
}
