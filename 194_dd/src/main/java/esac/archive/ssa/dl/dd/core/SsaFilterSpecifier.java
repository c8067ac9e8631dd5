package esac.archive.ssa.dl.dd.core;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ssa.dl.dd.factory.SsaQueryBeanFactory;
import esac.archive.ssa.dl.dd.util.Constants;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * The SsaFilterSpecifier class implements the FilterSpecifierInterface
 * Defines and implements methods to get the expected
 * paths to build data directory in the Data Distribution.
 * Get information from Data Source and set the paths into the
 * Data Distribution package
 */
public class SsaFilterSpecifier implements FilterSpecifierInterface {

    /**
     * Logger
     */
    private static final Logger LOG =
            Logger.getLogger(SsaFilterSpecifier.class);

    /**
     * SsaQueryBeanFactory object to retrieve
     * different expected data for the DD
     */
    private SsaQueryBeanFactory ssaQueryBeanFactory;

    /**
     * Constructor of SsaFilterSpecifier
     *
     * @param inputSsaRmiWrapper The SsaRmiWrapper
     */

    public SsaFilterSpecifier(SsaRmiWrapper inputSsaRmiWrapper) {
        ssaQueryBeanFactory = new SsaQueryBeanFactory(inputSsaRmiWrapper);
    }

    /**
     * Delegates the task to other methods
     * and receives the paths related with
     * the retrieve, connecting to DataSource (QueryManager)
     * through SsaQueryBeanFactory.
     *
     * @param   retrievalElement The retrieval element
     * @param   inputUser The user
     * @return  HashSet with the paths
     *
     */

    public final HashSet getPaths(RetrievalElement retrievalElement,
            UserTO inputUser) throws Exception {

        // Returns the result of one branch directly; the empty set at the end is returned only
        // when the element lacks the fields a branch needs.
        LOG.debug("Into SsaFilterSpecifer.getPaths(" + retrievalElement + "," +
                  inputUser + ")");

        // Build the set for the result
        HashSet<FilePath> returnsPath = new HashSet<FilePath>();

        // Getting the retrieval type from RetrievalElement
        String retrievalType = (String) retrievalElement.getValue(
                "RetrievalType");

        LOG.debug("Retrieval type [" + retrievalType + "]");

        // A missing RetrievalType is treated as PRODUCT, which takes the non-postcard branch
        // below.
        if (retrievalType == null) {

            // DEFAULT VALUE OF RETRIEVAL_TYPE => PRODUCT
            retrievalType = "PRODUCT";

            LOG.debug("Retrieval type set to [" + retrievalType + "]");
        }

        // Depending of the type, information will be the retrieved one  //
        // POSTCARD or any other type (PRODUCT)                           //
        if (retrievalType.toUpperCase().indexOf("POSTCARD") >
            -1) {

            LOG.debug("Retrieval type [" + retrievalType +
                      "] matches [" + "POSTCARD" + "]");

            // Getting information from RetrievalElement //
            /// OBSERVATION
            Object observationOid = retrievalElement.getValue("OBSERVATION_OID");

            // Holds RESOLUTION
            Integer resolution = (Integer) retrievalElement.getValue(
                    "RESOLUTION");
            // Resolution defaults for both the single-observation and the animation postcard
            // paths.
            if (resolution == null) {
                resolution = Constants.DEFAULT_RESOLUTION;
            }

            // An observation oid takes priority; instrument, filter and dates are read only when
            // it is absent.
            if (observationOid != null) {

                return getPathsPostcards(observationOid.toString(),
                                         resolution, inputUser);

            } else { /// ANIMATION

                // Holds instrument
                String instrument = (String) retrievalElement.getValue(
                        "INSTRUMENT");
                // Holds filter
                String filter = (String) retrievalElement.getValue("FILTER");
                // Holds beginDate
                Date beginDate = (Date) retrievalElement.getValue("BEGIN_DATE");

                // Holds endDate
                Date endDate = (Date) retrievalElement.getValue("END_DATE");
                Integer numMaxImages = (Integer) retrievalElement.getValue(
                        "NUMBER_OF_IMAGES");

                // Without instrument or filter nothing is queried, and the empty set is returned
                // after logging.
                if ((instrument == null) || (filter == null)) {
                    LOG.error("Invalid RetrievalElement!!!");
                } else {

                    // With no dates at all, the latest images are requested, and the image count
                    // gets a default only in this branch.
                    if ((beginDate == null) && (endDate == null)) {
                        if (numMaxImages == null) {
                            numMaxImages = Constants.DEFAULT_MAX_NUM_IMAGES;
                        }

                        return getPathsPostcards(instrument, filter, null,
                                                 null,
                                                 resolution,
                                                 numMaxImages);

                    } else {

                        // Setting default end date to today's date
                        if (endDate == null) {

                            // If only the begin date is given, the end date becomes now; if both
                            // are missing this branch is never reached.
                            endDate = new Date();
                            LOG.debug("Null end date. End date set to today's date [" +
                                      endDate + "]");
                        } else {

                            // Setting default begin date to Dec 02, 1995 00:00
                            // AM
                            if (beginDate == null) {
                                DateFormat dateFormat = new SimpleDateFormat(
                                        "MMM dd, yyyy hh:mm a", Locale.ENGLISH);
                                beginDate = dateFormat.parse(
                                        "Dec 02, 1995 00:00 AM");
                                LOG.debug("Null begin date. Begin date set to [" +
                                        beginDate + "]");
                            }
                        }
                        // numMaxImages may still be null here, because the default is applied only
                        // when both dates are missing.
                        return getPathsPostcards(instrument,
                                                 filter, beginDate, endDate,
                                                 resolution, numMaxImages);
                    }
                }
            }

        } else { // DEFAULT RETRIEVAL TYPE

            LOG.debug("Retrieval type [" + retrievalType +
                      "] does not match [" + "POSTCARD" +
                      "]");

            // Getting campaign Number //
            Object campaignNumber = retrievalElement.getValue("CAMPAIGN_NUMBER");

            // Getting study Number //
            Object studyOid = retrievalElement.getValue("STUDY_OID");

            // Getting observationOid //
            Object observationOid = retrievalElement.getValue("OBSERVATION_OID");

            // Looking according retrievalElement //
            // for CAMPAIGN                       //
            if (campaignNumber != null) {
                // Campaign number wins over study oid, which wins over observation oid; only the
                // first one present is used.
                return getPathsCampaign(campaignNumber.toString(),
                        retrievalElement, inputUser);
            } else { // or STUDY                  //

                if (studyOid != null) {
                    return getPathsStudy(studyOid.toString(),
                            retrievalElement, inputUser);
                } else { // or OBSERVATION        //

                    if (observationOid != null) {
                        return getPathsObservation(observationOid.toString(),
                                retrievalElement, inputUser);
                    } else {
                        LOG.error("INVALID DATA!!!");
                    }
                }
            }
        }

        LOG.debug("End of SsaFilterSpecifer.getPaths()");

        return returnsPath;
    }

    /**
     * getPathsObservation
     * Creates filterSpecifier to retrieve only one observation
     * with the information provided in the observationOid
     *
     * @param observationOid Observation oid
     * @param retrievalElement RetrievalElement retrieval element that holds
     *        the criteria to extract only one observation
     * @param inputUser The user
     *
     * @return HashSet
     *
     */
    public final HashSet<FilePath> getPathsObservation(String observationOid,
            RetrievalElement retrievalElement, UserTO inputUser)
            throws Exception {

        LOG.debug("Into SsaFilterSpecifer.getPathsObservation(" + observationOid +
                  "," + retrievalElement + ")");

        // Build the set for the result
        HashSet<FilePath> returnsPath = new HashSet<FilePath>();

        // Use ssaQueryBeanFactory to create the QueryBeans
        Vector<FilePath> resultVector = ssaQueryBeanFactory.getFilesFromObsid(observationOid,
                inputUser);

        // Copying into a HashSet drops duplicate FilePath entries returned by the factory.
        returnsPath.addAll(resultVector);

        LOG.debug("End of SsaFilterSpecifer.getPathsObservation()");

        return returnsPath;
    }

    /**
     * getPathsStudy
     * Creates filterSpecifier to retrieve only one study
     * with the information provided in the studyOid
     *
     * @param studyOid Study oid
     * @param retrievalElement RetrievalElement to extract files
     * @param inputUser The user
     *
     * @return HashSet
     *
     */
    public final HashSet<FilePath> getPathsStudy(String studyOid,
            RetrievalElement retrievalElement, UserTO inputUser)
            throws Exception {

        LOG.debug("Into SsaFilterSpecifer.getPathsStudy(" + studyOid + "," +
                  retrievalElement + ")");

        // Build the set for the result
        HashSet<FilePath> returnsPath = new HashSet<FilePath>();

        // Use ssaQueryBeanFactory to create the QueryBeans
        Vector<FilePath> resultVector = ssaQueryBeanFactory.getObservationsFromStudy(
                studyOid, inputUser);

        returnsPath.addAll(resultVector);

        LOG.debug("End of SsaFilterSpecifer.getPathsStudy()");

        return returnsPath;
    }

    /**
     * getPathsCampaign
     * Creates filterSpecifier to retrieve only one campaign
     * with the information provided in the campaignNumber
     *
     * @param campaignNumber Campaign number of one Observation
     * @param retrievalElement RetrievalElement to extract files
     * @param inputUser The user
     *
     * @return HashSet
     * @throws Exception
     *
     */
    public final HashSet<FilePath> getPathsCampaign(String campaignNumber,
            RetrievalElement retrievalElement, UserTO inputUser)
            throws Exception {

        LOG.debug("Into SsaFilterSpecifer.getPathsCampaign(" + campaignNumber +
                  "," + retrievalElement + ")");

        // Build the set for the result
        HashSet<FilePath> returnsPath = new HashSet<FilePath>();

        // Use ssaQueryBeanFactory to create the QueryBeans
        Vector<FilePath> resultVector =
                ssaQueryBeanFactory.getObservationsFromCampaign(campaignNumber,
                inputUser);

        returnsPath.addAll(resultVector);

        LOG.debug("End of SsaFilterSpecifer.getPathsCampaign()");

        return returnsPath;
    }

    /**
     * getPathsPostcards
     *
     * @param observationOid Observation oid
     * @param resolution Resolution of the images
     * @param inputUser The user
     * @return HashSet with the paths
     *
     */
    public final HashSet<FilePath> getPathsPostcards(String observationOid,
            Integer resolution, UserTO inputUser) throws Exception {

        LOG.debug("Into SsaFilterSpecifer.getPathsPostcards(" + observationOid +
                  "," + resolution + ")");

        // Build the set for the result
        HashSet<FilePath> returnsPath = new HashSet<FilePath>();

        // The set built above is replaced by the factory result, which may be null.
        returnsPath = ssaQueryBeanFactory.getImagesFromObsID(
                observationOid, resolution, inputUser);

        LOG.debug("End of SsaFilterSpecifer.getPathsPostcards()");

        return returnsPath;
    }

    /**
     * getPathsPostcards
     *
     * @param instrument instrument name
     * @param filter filter name
     * @param beginDate begin date
     * @param endDate end date
     * @param resolution Resolution of the images
     * @param maxNumImages max number of images retrieved
     * @return HashSet with the paths
     *
     */
    public final HashSet<FilePath> getPathsPostcards(String instrument,
            String filter, Date beginDate, Date endDate,
            Integer resolution, Integer maxNumImages) throws Exception {

        LOG.debug("Into SsaFilterSpecifer.getPathsPostcards(" + instrument +
                  "," +
                  filter + "," + beginDate + "," + endDate + "," +
                  resolution + "," +
                  maxNumImages + ")");

        // Build the set for the result
        HashSet<FilePath> returnsPath = new HashSet<FilePath>();

        // Begin and end dates may both be null; the factory receives them unchanged.
        returnsPath = ssaQueryBeanFactory.getImagesForAnimation(instrument,
                filter, beginDate,
                endDate, resolution, maxNumImages);

        LOG.debug("End of SsaFilterSpecifer.getPathsPostcards()");

        return returnsPath;
    }

}
