/*
 * Serves data-distribution requests over RMI by extending the generic RMI server. Each download,
 * postcard and size call logs the incoming retrieval bean, delegates to the superclass and maps
 * failures onto the declared exception types. When the precooked.use property is true, a direct
 * download first tries a stored file: a single-dataset request is resolved to a file path, the
 * file is copied under an FTP directory named after the request, and one URL is returned. Any
 * empty outcome falls back to the superclass. The static query manager wrapper is shared with the
 * factory classes and installed by initializeQueryManagerInstance.
 */
package esac.archive.epsa.dl.dd.service;

import esac.archive.absi.interfaces.common.model.exceptions.ArchiveNestedException;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.QuotaExceededException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.RuntimeArchiveNestedException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.rmi.RMIddServer;
import esac.archive.absi.modules.dl.dd.util.SystemUtils;
import esac.archive.epsa.common.model.DataDownloadType;
import esac.archive.epsa.common.model.DownloadType;
import esac.archive.epsa.dl.dd.cmd.ChangeLoggingLevelCommand;
import esac.archive.epsa.dl.dd.core.EpsaQueryManagerWrapper;
import esac.archive.epsa.dl.dd.factory.EpsaQueryBeanFactory;
import esac.archive.epsa.dl.dd.util.ConfigProperties;
import esac.archive.epsa.dl.dd.util.EpsaUtils;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;

import java.io.File;
import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EpsaDataDistributionImpl extends RMIddServer implements
        IDataDistributionEpsa {

    private static final long serialVersionUID = 4461849162086933773L;

    private static final Log logger = LogFactory
            .getLog(EpsaDataDistributionImpl.class);

    /**
     * One wrapper instance per class loader, shared by this server through
     * initializeQueryManagerInstance, by the precooked lookup factory, and by the objects that
     * EpsaProjectClassesFactory builds.
     */
    public static final EpsaQueryManagerWrapper EPSA_QUERY_MANAGER_WRAPPER = new EpsaQueryManagerWrapper();

    private EpsaQueryBeanFactory epsaQueryBeanFactory;

    /**
     * Read once at class load. parseBoolean is true only for "true" in any letter case, so a
     * missing property or any other value disables the precooked path.
     */
    private static final boolean USE_PRECOOKED = Boolean.parseBoolean(ConfigProperties.getProperty("precooked.use"));

    public EpsaDataDistributionImpl() throws RemoteException {

        super();
    }

    /**
     * Installs the shared static wrapper as the superclass's query manager.
     */
    public void initializeQueryManagerInstance() {
        setQueryManagerInstance(EPSA_QUERY_MANAGER_WRAPPER);
    }

    /**
     * After logging, delegates to the superclass. Runtime failures become
     * RuntimeArchiveNestedException. A RemoteServiceException or QuotaExceededException is
     * rewrapped in a new exception of the same type, so callers get the declared checked type. Any
     * other ArchiveNestedException is logged and wrapped as runtime. The request methods below
     * follow the same mapping.
     */
    @Override
    public final String doAsynchronousDownload(final RetrievalBean retrievalBean, final UserTO user) throws RemoteServiceException, QuotaExceededException, RemoteException {
        try {

            logger.debug("EpsaDataDistributionImpl.doAsynchronousDownload(): RetrievalBean=" + retrievalBean + ", User=" + user);

            EpsaUtils.printRetrievalBean(retrievalBean);

            return super.doAsynchronousDownload(retrievalBean, user);

        } catch (final RuntimeException e) {
            logger.error("EpsaDataDistributionImpl.doAsynchronousDownload(): Runtime Exception: ", e);
            throw new RuntimeArchiveNestedException(e);
        } catch (final ArchiveNestedException e) {
            if ((Object) e instanceof RemoteServiceException) {
                throw new RemoteServiceException(e);
            } else if ((Object) e instanceof QuotaExceededException) {
                throw new QuotaExceededException(e);
            }

            logger.error("EpsaDataDistributionImpl.doAsynchronousDownload(): Unexpected Exception: ", e);

            throw new RuntimeArchiveNestedException("EpsaDataDistributionImpl.doAsynchronousDownload(): Unexpected exception: ", e);
        }
    }

    /**
     * Tries the precooked path first when it is enabled and calls the superclass otherwise or on
     * an empty result. Unlike the other methods, it also catches any remaining checked exception
     * and wraps it as runtime, for example a MalformedURLException raised while the precooked URL
     * is built.
     */
    @Override
    public RetrievalResultbean doDirectDownload(
            final RetrievalBean retrievalBean, final UserTO user)
            throws RemoteServiceException, QuotaExceededException,
            RemoteException {

        int rrBeanListSize = 0;

        logger.debug("EpsaDataDistributionImpl.doDirectDownload(): RetrievalBean=" + retrievalBean + ", User=" + user);

        EpsaUtils.printRetrievalBean(retrievalBean);

        try {

            //using preprocessed files from repo?
            if (USE_PRECOOKED) {
                logger.debug("EpsaDataDistributionImpl.doDirectDownload(): Retrieving Precooked files...");
                final RetrievalResultbean precookedFile = doDownloadPrecookedFile(retrievalBean, user);
                logger.debug("EpsaDataDistributionImpl.doDirectDownload(): Precooked files retrieved.");
                // A null result or one with no locations means the precooked path did not apply,
                // for example for a two-element request or a non-dataset product, so control falls
                // through to the normal download.
                if ((precookedFile != null) && !precookedFile.getDataLocationsArray().isEmpty()) {
                    return precookedFile;
                }
            }

            logger.debug("EpsaDataDistributionImpl.doDirectDownload(): Going to super.DirectDowload()...");

            final RetrievalResultbean retrievalResultBean = super.doDirectDownload(retrievalBean, user);

            logger.debug("EpsaDataDistributionImpl.doDirectDownload(): back from super.DirectDowload()...");

            // The link count is used only for the log line and stays 0 when the result or its
            // location list is null. The result is returned as is, even when null.
            if ((retrievalResultBean != null)
                    && (retrievalResultBean.getDataLocationsArray() != null)) {
                logger.debug("EpsaDataDistributionImpl.doDirectDownload(): retrievalResultBean not null");
                rrBeanListSize = retrievalResultBean.getDataLocationsArray()
                        .size();
            }

            logger.info("EpsaDataDistributionImpl.doDirectDownload(): RetrievalBean returned=(" + retrievalBean + ") -> [" + rrBeanListSize + "] links returned");

            return retrievalResultBean;

        } catch (final RuntimeException e) {
            logger.error("EpsaDataDistributionImpl.doDirectDownload(): Runtime Exception: ", e);
            throw new RuntimeArchiveNestedException(e);
        } catch (final ArchiveNestedException e) {

            if ((Object) e instanceof RemoteServiceException) {
                throw new RemoteServiceException(e);
            } else if ((Object) e instanceof QuotaExceededException) {
                throw new QuotaExceededException(e);
            }

            logger.error("EpsaDataDistributionImpl.doDirectDownload(): Unexpected Exception: ", e);
            throw new RuntimeArchiveNestedException("EpsaDataDistributionImpl.doDirectDownload(): Unexpected exception:", e);
        } catch (final Exception e) {
            logger.error("EpsaDataDistributionImpl.doDirectDownload(): Unexpected Exception: ", e);
            throw new RuntimeArchiveNestedException("EpsaDataDistributionImpl.doDirectDownload(): Unexpected exception:", e);
        }
    }

    /**
     * Same flow as the direct download without the precooked step: delegates to super, counts the
     * returned links for logging and maps exceptions as in doAsynchronousDownload.
     */
    @Override
    public RetrievalResultbean doQueryPostcards(
            final RetrievalBean retrievalBean, final UserTO user)
            throws RemoteServiceException, QuotaExceededException,
            RemoteException {

        int rrBeanListSize = 0;

        logger.debug("EpsaDataDistributionImpl.doQueryPostcards(): RetrievalBean=" + retrievalBean + ", User=" + user);

        EpsaUtils.printRetrievalBean(retrievalBean);

        try {
            final RetrievalResultbean retrievalResultBean = super.doQueryPostcards(retrievalBean, user);

            if ((retrievalResultBean != null) && (retrievalResultBean.getDataLocationsArray() != null)) {
                rrBeanListSize = retrievalResultBean.getDataLocationsArray()
                        .size();
            }

            logger.info("EpsaDataDistributionImpl.doQueryPostcards(): RetrievalBean returned=(" + retrievalBean + ") -> [" + rrBeanListSize	+ "] links returned");

            return retrievalResultBean;
        } catch (final RuntimeException e) {
            logger.error("EpsaDataDistributionImpl.doQueryPostcards(): Runtime Exception: ", e);
            throw new RuntimeArchiveNestedException(e);
        } catch (final ArchiveNestedException e) {

            if ((Object) e instanceof RemoteServiceException) {
                throw new RemoteServiceException(e);
            } else if ((Object) e instanceof QuotaExceededException) {
                throw new QuotaExceededException(e);
            }

            logger.error("EpsaDataDistributionImpl.doQueryPostcards(): Unexpected Exception: ", e);
            throw new RuntimeArchiveNestedException("EpsaDataDistributionImpl.doQueryPostcards(): Unexpected exception:", e);
        }
    }

    @Override
    public float doQuerySize(final RetrievalBean retrievalBean, final UserTO user) throws RemoteServiceException, QuotaExceededException, RemoteException {
        try {

            logger.debug("EpsaDataDistributionImpl.doQuerySize(): Begin");

            final float querySize = super.doQuerySize(retrievalBean, user);

            // Clears the bean's calculate-size flag only after super has computed the size. If
            // super throws, the flag keeps its previous value.
            retrievalBean.setCalculateSize(false);

            return querySize;
        } catch (final RuntimeException e) {
            logger.error("EpsaDataDistributionImpl.doQuerySize(): Runtime Exception: ", e);
            throw new RuntimeArchiveNestedException(e);
        } catch (final ArchiveNestedException e) {

            if ((Object) e instanceof RemoteServiceException) {
                throw new RemoteServiceException(e);
            } else if ((Object) e instanceof QuotaExceededException) {
                throw new QuotaExceededException(e);
            }

            logger.error("EpsaDataDistributionImpl.doQuerySize(): Unexpected Exception: ", e);
            throw new RuntimeArchiveNestedException("EpsaDataDistributionImpl.doQuerySize(): Unexpected exception:", e);
        }
    }

    /**
     * Builds a single-URL result from a stored file, or returns null when the request does not
     * qualify. Null is the signal doDirectDownload uses to fall back. Each call replaces the
     * factory field with a new instance bound to the shared wrapper.
     */
    private RetrievalResultbean doDownloadPrecookedFile(final RetrievalBean retrievalBean, final UserTO user) throws Exception {

        logger.debug("EpsaDataDistributionImpl.doDownloadPrecookedFile(): Retrieval Bean=" + retrievalBean + ", User=" + user);

        epsaQueryBeanFactory = new EpsaQueryBeanFactory(EPSA_QUERY_MANAGER_WRAPPER);

        // Only requests with exactly one retrieval element qualify; zero or two elements return
        // null.
        if (retrievalBean.getRetrievalElementSet().size() != 1) {
            logger.debug("EpsaDataDistributionImpl.doDownloadPrecookedFile(): Unable to retrieve more than one precooked file at one time");
            return null;
        }

        final RetrievalElement retrievalElement = (RetrievalElement) retrievalBean
                .getRetrievalElementSet().toArray()[0];

        String retrievalProductType = (String) retrievalElement.getProductType();

        // A null product type is not rejected here and goes on to the dataset lookup. Any non-null
        // type other than DATASET, compared case-insensitively, returns null.
        if ((retrievalProductType != null)
                && !retrievalProductType.equalsIgnoreCase(DownloadType.DATASET.getType())) {

            logger.debug("EpsaDataDistributionImpl.doDownloadPrecookedFile(): Product Type is not DATASET so not retrieving precooked files");

            return null;
        }

        String dataSetOidString = (String) retrievalElement.getValue(DataDownloadType.DATASET.getType());

        if (dataSetOidString != null) {

            // The OID string must be a decimal integer. A non-numeric value makes parseInt throw
            // NumberFormatException, which doDirectDownload logs and wraps as runtime.
            Integer dataSetOid = Integer.parseInt(dataSetOidString);
            HashSet<String> precookedFilePathHashSet = null;

            precookedFilePathHashSet = epsaQueryBeanFactory.getPrecookedFilePath(dataSetOid, user);

            if ((precookedFilePathHashSet == null) || precookedFilePathHashSet.isEmpty()) {
                return null;
            }

            final String username = retrievalBean.getUserName();
            final int reqIDNumber = retrievalBean.getReqID();
            // The request ID joins the user name and number with no separator, e.g. name "user"
            // and number 42 give "user42".
            final String reqID = username + reqIDNumber;

            String destinationFTP;
            String ftpUrl;

            // The status comes from the proprietary interface of the environment's project classes
            // factory. Status 0 selects the public FTP area and URL, 1 selects the secure ones,
            // and any other value refuses the request.
            final int proprietaryStatus = EnvironmentDefs.getProjectClassesFactory().getProprietaryInterface().getProprietary(retrievalElement, user);

            // 0 = public, 1 = proprietary
            if (proprietaryStatus == 0) {
                destinationFTP = EpsaUtils.concatUrl(EnvironmentDefs.FTPPUBLIC);
                ftpUrl = EpsaUtils.concatUrl(EnvironmentDefs.getPublicDataURL());

                logger.info("EpsaDataDistributionImpl.doDownloadPrecookedFile(): [PUBLIC REQUEST] destinationFTP=" + destinationFTP);
                logger.info("EpsaDataDistributionImpl.doDownloadPrecookedFile(): [PUBLIC REQUEST] ftpUrl=" + ftpUrl);

            } else if (proprietaryStatus == 1) {

                destinationFTP = EpsaUtils.concatUrl(EnvironmentDefs.FTPSECURE);
                ftpUrl = EpsaUtils.concatUrl(EnvironmentDefs.getPrivateDataURL());

                logger.info("EpsaDataDistributionImpl.doDownloadPrecookedFile(): [PROPRIETARY REQUEST] destinationFTP=" + destinationFTP);
                logger.info("EpsaDataDistributionImpl.doDownloadPrecookedFile(): [PROPRIETARY REQUEST] ftpUrl=" + ftpUrl);

            } else {
                // Reached for any status other than 0 or 1. The exception propagates to
                // doDirectDownload's handlers instead of falling back to the normal download.
                throw new AuthorizationException("EpsaDataDistributionImpl.doDownloadPrecookedFile(): User is not authorised to request this product");
            }

            // The same request ID is appended to both the FTP directory and the URL base, so the
            // copied file's location and the returned link end in the same segments.
            final String destinationFtpDir = EpsaUtils.concatUrl(destinationFTP + reqID);

            String finalFtpUrl = EpsaUtils.concatUrl(ftpUrl + reqID);

            //only the first precooked file is used (currently only 1 precooked file per data set)
            final Iterator<String> it = precookedFilePathHashSet.iterator();

            // An empty path set has already returned null above, so there is always a file here.
            if (it.hasNext()) {

                logger.debug("EpsaDataDistributionImpl.doDownloadPrecookedFile(): Next precooked file: ");

                // With several paths, which file is taken depends on HashSet iteration order, not
                // on the order in which the factory added them.
                final String precookedFilePath = it.next();

                // The slice starts at the last separator and keeps it: with separator "/", the
                // path "/data/set/file.tar" gives "/file.tar". A path without File.separator makes
                // lastIndexOf return -1, and substring then throws.
                final String precookedFile = precookedFilePath.substring(
                        precookedFilePath.lastIndexOf(File.separator),
                        precookedFilePath.length());

                final String finalFtpPath = EpsaUtils.concatUrl(destinationFtpDir + precookedFile);

                logger.debug("EpsaDataDistributionImpl.doDownloadPrecookedFile(): Precooked file=" + precookedFilePath);
                logger.debug("EpsaDataDistributionImpl.doDownloadPrecookedFile(): Final ftp path=" + finalFtpPath);

                // The file is copied into the FTP area before the URL is built, so a failed copy
                // throws out of the method and no link is returned.
                SystemUtils.copyCreatePath(precookedFilePath, finalFtpPath);

                //forming final url
                finalFtpUrl = EpsaUtils.concatUrl(finalFtpUrl + precookedFile);
            }

            // The result carries exactly one location, tied to the bean's request number and the
            // requesting user's name, with error code PROCESS_OK. new URL throws
            // MalformedURLException if the assembled string is not a valid URL.
            final RetrievalResultbean retrievalResultbean = new RetrievalResultbean(
                    retrievalBean.getReqID());
            retrievalResultbean.setUserName(user.getUserName());
            final List<URL> dataLocationsArray = new ArrayList<>(1);
            dataLocationsArray.add(new URL(finalFtpUrl));

            retrievalResultbean.setDataLocationsArray(dataLocationsArray);
            retrievalResultbean.setProprietaryStatus(RetrievalResultbean.PROPRIETARY_STATUS_PRIVATE);
            retrievalResultbean.setErrorCode(RetrievalResultbean.PROCESS_OK);

            return retrievalResultbean;

        } else {
            logger.info("EpsaDataDistributionImpl.doDownloadPrecookedFile(): Dataset OID not found.");
            return null;
        }

    }

    /**
     * Runs the logging-level command inside this server process; ChangeLoggingLevelRequest invokes
     * this method through the remote interface. Runtime failures are logged and wrapped as
     * RuntimeArchiveNestedException.
     */
    @Override
    public final void doChangeLoggingLevelCommand(final String level) throws RemoteException {
        logger.info("EpsaDataDistributionImpl.doChangeLoggingLevelCommand(): Begin");

        try {

        	final ChangeLoggingLevelCommand changeLogginLevelCommand = new ChangeLoggingLevelCommand(level);
        	changeLogginLevelCommand.execute();
        	logger.info("EpsaDataDistributionImpl.doChangeLoggingLevelCommand(): End");

        } catch (final RuntimeException e) {
            logger.error("EpsaDataDistributionImpl.doChangeLoggingLevelCommand(): Runtime Exception: ", e);
            throw new RuntimeArchiveNestedException(e);
        }
    }

}
