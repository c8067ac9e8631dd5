package esac.archive.ehst.dl.dd.core;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ehst.common.constants.client.EHstRetrievalConstants;
import esac.archive.ehst.dl.dd.factory.EHstQueryBeanFactory;

import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * Turns a retrieval request into the set of file paths to serve, delegating every lookup to the
 * query bean factory.
 */
public class EHstFilterSpecifier implements FilterSpecifierInterface {
    private static final Logger LOG = Logger.getLogger(EHstFilterSpecifier.class);
    
    private EHstQueryBeanFactory eHstQueryBeanFactory;

    /**
     * EHstFilterSpecifier constructor
     * @param inputEHstRmiWrapper
     */
    public EHstFilterSpecifier(final EHstQueryManagerWrapper inputEHstRmiWrapper) {
        this.eHstQueryBeanFactory = new EHstQueryBeanFactory(inputEHstRmiWrapper);
    }

    
    /**
     * getPaths
     * @param retrievalElement
     * @param inputUser
     * @return HashSet<FilePath>
     * @throws Exception
     */
    @Override
    public final HashSet<FilePath> getPaths(
    		final RetrievalElement retrievalElement, final UserTO inputUser) throws Exception {
        HashSet<FilePath> returnsPath;
        
        LOG.debug("Into EHstFilterSpecifier.getPaths(" + retrievalElement + "," + inputUser + ")");
        returnsPath = new HashSet<FilePath>();
        String retrievalType;
        
        // Obtain the generic retrieval type value.
        retrievalType = (String) retrievalElement.getValue("RETRIEVAL_TYPE");
        // The full key name wins; the short "RetrievalType" key is only read when the full one is
        // absent.
        if (retrievalType == null) {
            // Check if the type short name is provided.
            retrievalType = (String) retrievalElement.getValue("RetrievalType");
        }
        LOG.debug("Retrieval type [" + retrievalType + "]");
        // A request with no type in either key is treated as a product retrieval.
        if (retrievalType == null) {
        	// If no retrieval type is provided, set "PRODUCT" as default
            retrievalType = "PRODUCT";
            LOG.debug("Retrieval type set to [" + retrievalType + "]");
        }
        // Grab main identifiers.
        String hstObservationId = (String) retrievalElement.getValue(
                "HST_OBSERVATION_ID");
        // calibration level
        String calibrationLevel = (String) retrievalElement.getValue(
                "CALIBRATION_LEVEL");

        // POSTCARD
        if (retrievalType.equalsIgnoreCase(
                        "POSTCARD")) {
            LOG.debug("Retrieval type [" + retrievalType + "] ->  [" +
            		"POSTCARD" + "]");

            // Without an observation id a postcard request yields an empty set instead of failing.
            if (hstObservationId == null) {
                // The observation id is required.
                LOG.error("INVALID DATA, no [HST_OBSERVATION_ID] " +
                		"found.");
                return returnsPath;
            }

           
            // Get the optional resolution.
            Integer resolution;
            String resolutionString = (String) retrievalElement.getValue(
                    "RESOLUTION");
            if (resolutionString == null) {
                resolution = EHstRetrievalConstants.DEFAULT_POSTCARD_RESOLUTION;
            } else {
                // A non-numeric RESOLUTION value throws NumberFormatException out of getPaths; it
                // is not caught here.
                resolution = Integer.parseInt(resolutionString);
            }
            LOG.debug("Parameters found: RetrievalType [" + retrievalType + "], " +
                    "HstObservationId [" + hstObservationId + "], " +
                    "CalibrationLevel [" + calibrationLevel + "], " +
                    "Resolution [" + resolution + "]");
            // return postcards path
            returnsPath = getPostcardsPathsForHstObservationId(
                    hstObservationId, resolution, calibrationLevel, inputUser);

        } else if (retrievalType.equalsIgnoreCase(
                        "PRODUCT")) {
            LOG.debug("Retrieval type [" + retrievalType + "] ->  [" +
            		"PRODUCT" + "]");
            // PRODUCT -> needs the observation id or the artifact id.
            String artifactId = (String) retrievalElement.getValue(
                    "ARTIFACT_ID");
            // The observation id takes precedence, so an ARTIFACT_ID sent alongside it is ignored.
            if (hstObservationId != null) {
                // If we have an observation id.
                returnsPath = getFilePathsForHstObservationId(hstObservationId, calibrationLevel, inputUser);
            } else if (artifactId != null) {
                // If id not available, we search using artifact Ids.
                returnsPath = getFilePathsForArtifactId(artifactId, inputUser);
            } else {
                // Either the observation id or the artifact id is required.
                LOG.error("INVALID DATA, no [HST_OBSERVATION_ID] neither " +
                		"[ARTIFACT_ID] found.");
                // Missing both identifiers returns an empty set, unlike an unknown type, which
                // throws below.
                return returnsPath;
            }
            LOG.debug("Parameters found: RetrievalType [" + retrievalType + "], " +
                    "HstObservationId [" + hstObservationId + "], " +
                    "ArtifactId [" + artifactId + "], " +
                    "CalibrationLevel [" + calibrationLevel + "]");
        } else {
            // Unknown retrieval type.
            throw new IllegalArgumentException("Retrieval type [" + retrievalType +
            		"] does not match any known type.");
        }

        LOG.debug("End of EHstFilterSpecifier.getPaths()");
        
        return returnsPath;
    }

    /**
     * getPostcardsPathsForHstObservationId
     * @param hstObservationId
     * @param resolution
     * @param inputUser
     * @return HashSet<FilePath>
     * @throws Exception
     */
    public final HashSet<FilePath> getPostcardsPathsForHstObservationId(
            final String hstObservationId, final Integer resolution, String calibrationLevel, final UserTO inputUser)
            throws Exception {
        // The calibration level is passed on to the query but is not logged here.
        LOG.debug("Into EHstFilterSpecifier.getPostcardsPathsForHstObservationId(" +
                hstObservationId + "," + resolution + ")");
        // Request the path of the file to the data access layer.
        HashSet<FilePath> returnsPath = this.eHstQueryBeanFactory
                .getImagesForHstObservationId(hstObservationId, resolution, calibrationLevel, inputUser);

        LOG.debug("End of EHstFilterSpecifier.getPostcardsPathsForHstObservationId()");
        return returnsPath;
    }

    /**
     * getFilePathsForHstObservationId
     * @param hstObservationId
     * @param inputUser
     * @return HashSet<FilePath>
     * @throws Exception
     */
    public final HashSet<FilePath> getFilePathsForHstObservationId(
            final String hstObservationId, String calibrationLevel, final UserTO inputUser) throws Exception {
        LOG.debug("Into EHstFilterSpecifier." +
        		"getFilePathsForHstObservationId(" + hstObservationId + ")");
        // Request the path of the file to the data access layer.
        HashSet<FilePath> returnsPath = this.eHstQueryBeanFactory
                .getFilesForHstObservationId(hstObservationId, calibrationLevel, inputUser);
        LOG.debug("End of EHstFilterSpecifier.getFilePathsForHstObservationId()");
        return returnsPath;
    }
    
    
    
    /**
     * getFilePathsForArtifactId
     * @param artifactId
     * @param inputUser
     * @return HashSet<FilePath>
     * @throws Exception
     */
    public final HashSet<FilePath> getFilePathsForArtifactId(final String artifactId,
    		 final UserTO inputUser)
    				throws Exception {
        LOG.debug("Into EHstFilterSpecifier.getFilePathsForArtifactId(" + artifactId + ")");
        // Request the path of the file to the data access layer.
        HashSet<FilePath> returnsPath = this.eHstQueryBeanFactory
                .getFilesForArtifactId(artifactId, inputUser);
        LOG.debug("End of EHstFilterSpecifier.getFilePathsForArtifactId()");
        return returnsPath;
    }
    
    

    /**
     * getFitsPreviewForObservationId
     * @param observationId
     * @param inputUser
     * @return FilePath
     * @throws Exception
     */
    public final FilePath getFitsPreviewForObservationId(final String observationId, final UserTO inputUser) throws Exception {
        LOG.debug("Into EHstFilterSpecifier.getFitsPreviewForObservationId(" + observationId + ")");
        // Request the path of the file to the data access layer.
        HashSet<FilePath> returnsPath = this.eHstQueryBeanFactory
                .getPreviewFitsFileForHstObservationByHstObservationId(observationId, inputUser);
        // Both null and an empty set mean there is no preview, reported to the caller as null
        // rather than as an error.
        if(returnsPath == null || (returnsPath!= null && returnsPath.size() == 0)){
            return null;
        }else if(returnsPath.size() > 1){
            // Exactly one preview file per observation is expected; more than one is treated as
            // inconsistent data rather than picking one arbitrarily.
            throw new Exception("Exception in EHstFilterSpecifier.getFitsPreviewForObservationId(" + observationId + "), returned number of files greater than 1.");
        }else{
            // With exactly one element, the order of the set does not matter, so taking index 0 is
            // deterministic.
            FilePath[] array = returnsPath.toArray(new FilePath[returnsPath.size()]);
            return array[0];
        }
    }

}
