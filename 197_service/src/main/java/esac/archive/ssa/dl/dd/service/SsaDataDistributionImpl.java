/*
 * Serves SSA data-distribution requests over RMI. Each download and query entry point logs its
 * arguments and passes the retrieval bean and user to the inherited three-argument method of the
 * same name. It also passes one SsaRmiWrapper, which every instance shares, then logs and returns
 * the outcome. doQueryPostcards also turns the returned list into a list of strings.
 * doChangeLoggingLevelCommand runs a ChangeLoggingLevelCommand instead of going through the
 * wrapper. No per-call state is kept beyond the static wrapper, so the entry points may be called
 * in any order.
 */
package esac.archive.ssa.dl.dd.service;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.ssa.dl.dd.cmd.ChangeLoggingLevelCommand;
import esac.archive.ssa.dl.dd.core.SsaRmiWrapper;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Implementation of the IDataDistributionSsa.
 * 
 */
public class SsaDataDistributionImpl extends RMIddServer
        implements IDataDistributionSsa {

    /**
     * Unique serial version identifier.
     */
    private static final long serialVersionUID = 4461849162086933773L;

    /**
     * Logger for this class.
     */
    private static final Logger LOG = Logger.getLogger(
            SsaDataDistributionImpl.class);

    /**
     * The SSA RMI wrapper.
     */
    public static final SsaRmiWrapper SSA_RMI_WRAPPER = new SsaRmiWrapper();

    /**
     * The Constructor.
     * @throws RemoteException was thrown by the RMI infrastructure
     */
    public SsaDataDistributionImpl() throws RemoteException {
        super();
    }

    /**
     * @return the SSA RMI wrapper.
     */
    public SsaRmiWrapper getSsaRmiWrapper() {
        // Returns the static instance, so every server object hands the same wrapper to the
        // inherited download and query methods.
        return SSA_RMI_WRAPPER;
    }

    @Override
    public final String doAsynchronousDownload(final RetrievalBean retrievalBean, final UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

        // The bean and user are rendered by StringBuilder.append(Object), so a null argument is
        // logged as the text null instead of failing.
        LOG.info(new StringBuilder("Into SsaDataDistributionImpl.doAsynchronousDownload(").
                append(retrievalBean).
                append(",").
                append(user).
                append(")").
                toString());

        // The three-argument overload does the work; the only thing added here is the shared SSA
        // wrapper from getSsaRmiWrapper.
        String outputValue = doAsynchronousDownload(retrievalBean, user, getSsaRmiWrapper());

        LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doAsynchronousDownload(").
                append(retrievalBean).
                append(",").
                append(user).
                append(") -> [").
                append(outputValue).
                append("]").
                toString());

        return outputValue;

    }

    @Override
    public final String doDirectDownload(final RetrievalBean retrievalBean, final UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

        LOG.info(new StringBuilder("Into SsaDataDistributionImpl.doDirectDownload(").
                append(retrievalBean).
                append(",").
                append(user).
                append(")").
                toString());

        String returnLocation = doDirectDownload(retrievalBean, user, getSsaRmiWrapper());

        LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doDirectDownload(").
                append(retrievalBean).
                append(",").
                append(user).
                append(") -> [").
                append(returnLocation).
                append("]").
                toString());

        return returnLocation;

    }

    @SuppressWarnings("unchecked")
    @Override
    public final List doQueryPostcards(final RetrievalBean retrievalBean, final UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

        LOG.info(new StringBuilder("Into SsaDataDistributionImpl.doQueryPostcards(").
                append(retrievalBean).
                append(",").
                append(user).
                append(")").
                toString());

        // The inherited result is a raw List whose elements are used only through toString; they
        // are copied as strings below.
        List urlList = doQueryPostcards(retrievalBean, user, getSsaRmiWrapper());
        List<String> outputList = null;

        // A null list from the overload passes straight through, so this method returns null and
        // callers must handle a null return.
        if (urlList != null) {

            outputList = new ArrayList<String>(urlList.size());

            if (urlList.size() != 0) {
                // Each element becomes its toString text in the same order, e.g. three URL objects
                // yield three strings; a null element would throw NullPointerException here.
                for (int k = 0; k < urlList.size(); k++) {
                    outputList.add(urlList.get(k).toString());
                }
            } else {
                // An empty input list yields an empty, non-null result.
                outputList = new ArrayList<String>(0);
            }
        }

        if (outputList != null) {
            LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doQueryPostcards(").
                    append(retrievalBean).
                    append(",").
                    append(user).
                    append(") -> [").
                    append(outputList.size()).
                    append(" url(s)]").
                    toString());
        } else {
            // The null case is logged as zero URLs even though null, not an empty list, is
            // returned.
            LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doQueryPostcards(").
                    append(retrievalBean).
                    append(",").
                    append(user).
                    append(") -> [0 url(s)]").
                    toString());
        }
        return outputList;
    }


    public final float doQuerySize(final RetrievalBean retrievalBean, final UserTO user) throws RemoteServiceException, QuotaExceededException, AuthorizationException, RemoteException {

        LOG.info(new StringBuilder("Into SsaDataDistributionImpl.doQuerySize(").
                append(retrievalBean).
                append(",").
                append(user).
                append(")").
                toString());

        // The float comes unchanged from the three-argument overload; nothing here rounds, checks
        // or converts it.
        float returnValue = doQuerySize(retrievalBean, user, getSsaRmiWrapper());

        LOG.info(new StringBuilder("End of SsaDataDistributionImpl.doQuerySize(").
                append(retrievalBean).
                append(",").
                append(user).
                append(") -> [").
                append(returnValue).
                append("]").
                toString());

        return returnValue;

    }

    @Override
    public final void doChangeLoggingLevelCommand(final String level) throws RemoteException {

        LOG.info("Into SsaDataDistributionImpl.doChangeLoggingLevelCommand()");

        try {
            // The level string is handed to the command as given; interpreting and applying it
            // happen inside execute.
            final ChangeLoggingLevelCommand changeLogginLevelCommand = new ChangeLoggingLevelCommand(
                    level);
            changeLogginLevelCommand.execute();

            LOG.info("End of SsaDataDistributionImpl.doChangeLoggingLevelCommand()");

        } catch (RuntimeException e) {
            // Any RuntimeException is logged and rethrown wrapped in
            // RuntimeArchiveNestedException, so remote callers receive the archive's own exception
            // type; checked exceptions are not caught here.
            LOG.error("Runtime Exception in SsaDataDistributionImpl.doChangeLoggingLevelCommand()", e);
            throw new RuntimeArchiveNestedException(e);
        }

    }

}
