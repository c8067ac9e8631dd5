/*
 * Turns a retrieval request into the set of file paths to deliver. getPaths reads the retrieval
 * type, falling back to a second key name and then to PRODUCT, along with the observation,
 * artifact and calibration values. It then dispatches to one per-case method, and each of these
 * hands the lookup to the query bean factory built around the wrapper given to the constructor.
 * Postcard lookups that find nothing fall back to one artifact path from getArtifactFromEhst, or
 * else to the no-preview artifact. A missing required identifier yields an empty set rather than
 * an exception, while an unknown type throws.
 */
package esac.archive.ehst.dl.dd.core;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ehst.common.constants.client.EHstRetrievalConstants;
import esac.archive.ehst.dl.dd.factory.EHstQueryBeanFactory;
import esac.archive.ehst.dl.dd.util.DataDistributionUtils;

import java.io.IOException;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * Resolves the file paths to deliver for a Hubble <code>RetrievalElement</code>,
 * depending on its retrieval type.
 */

public class EHstFilterSpecifier implements FilterSpecifierInterface {
	private static final Logger LOG = Logger.getLogger(EHstFilterSpecifier.class);

	/**
	 * Built once in the constructor and shared by every lookup method, so all path queries go
	 * through it.
	 */
	private EHstQueryBeanFactory eHstQueryBeanFactory = null;

	/**
	 * Creates a new <code>EHstFilterSpecifier</code> instance.
	 */
	public EHstFilterSpecifier(EHstQueryManagerWrapper inputEHstRmiWrapper) {
		super();
		// The wrapper is only handed to the factory; this class keeps no other reference to it.
		this.eHstQueryBeanFactory = new EHstQueryBeanFactory(inputEHstRmiWrapper);
	}

	
	/**
	 * Returns an empty set, not null, when a required identifier is missing, so apart from the
	 * error log the caller sees the same result as a query that found nothing.
	 */
	public final HashSet<FilePath> getPaths(RetrievalElement retrievalElement,
			UserTO inputUser) throws Exception {
		LOG.debug("Into EHstFilterSpecifier.getPaths(" + retrievalElement + "," + inputUser + ")");
		HashSet<FilePath> returnsPath = new HashSet<FilePath>();

		// Get the retrieval type.
		String retrievalType = (String) retrievalElement
				.getValue("RETRIEVAL_TYPE");
		
		// Requests may name the type under either key; the upper-case key wins when both are
		// present.
		if (retrievalType == null){
			retrievalType = (String) retrievalElement.getValue("RetrievalType");
		}
		
		LOG.debug("Retrieval type [" + retrievalType + "]");
		
		// With neither key set, the request is treated as a plain product retrieval and handled by
		// the PRODUCT branch below.
		if (retrievalType == null){
			retrievalType = "PRODUCT";
			LOG.debug("Retrieval type set to [" + retrievalType + "]");
		}

		// In principle all types need the observation_id
		String observationId = (String) retrievalElement
				.getValue("OBSERVATION_ID");

		// Optional calibration level
		String calibrationLevel = (String) retrievalElement.getValue("CALIBRATION_LEVEL");
		
		/*
		 * This part is different for each type of retrieval 
		 */
		if (retrievalType.equalsIgnoreCase("POSTCARD")) {
			LOG.debug("Retrieval type [" + retrievalType + "] ->  ["
					+ "POSTCARD" +"]");

			// Observation_id is not optional
			if (observationId == null) {
				// Postcards require the observation id; without it the empty set is returned and
				// nothing is thrown.
				LOG.error("INVALID DATA, no [OBSERVATION_ID] found.");
				return returnsPath;
			}

			// However get the Resolution is optional
			String resolutionString = (String) retrievalElement.getValue("RESOLUTION");
			Integer resolution = null;
			
			// RESOLUTION is optional; when absent, the default postcard resolution constant is
			// used.
			if (resolutionString == null){
				resolution = EHstRetrievalConstants.DEFAULT_POSTCARD_RESOLUTION;
			}
			else{
				// A non-numeric value makes parseInt throw NumberFormatException, which propagates
				// out of getPaths; for example, "256" becomes 256.
				resolution = Integer.parseInt(resolutionString);
			}
			
			LOG.debug("Parameters found: " + 
					"RetrievalType [" + retrievalType + "], " +
					"HstObservationId [" + observationId + "], " +
					"CalibrationLevel [" + calibrationLevel + "], " + 
					"Resolution [" + resolution + "]");
			
			// Delivers a HashSet containing all the file paths related to the
			// obsid (business rule)
			returnsPath = getPostcardsPathsForObservationId(observationId, resolution, calibrationLevel, inputUser);
		} 
		else if (retrievalType.equalsIgnoreCase("PRODUCT")) { 
			LOG.debug("Retrieval type [" + retrievalType + "] ->  ["
					+ "PRODUCT" +"]");

			// The observation id takes precedence: if both ids are present, the artifact id is not
			// used for the lookup and only appears in the debug line.
			String artifactId = (String) retrievalElement.getValue("ARTIFACT_ID");

			// Both observation_id and artifact_id are optional but one of them shall be present.
			if (observationId != null) {

				// Delivers a HashSet containing all the file paths related to the
				// observationID (business rule)
				returnsPath = getFilePathsForObservationId(observationId, calibrationLevel, inputUser);
			}
			else{
				// If Observation_id is not present check artifact_id
				if (artifactId == null) {
					// Neither id is present, so the error is logged and an empty set is returned.
					LOG.error("INVALID DATA, no [OBSERVATION_ID] neither [ARTIFACT_ID] found.");
					return returnsPath;
				}
				// Delivers a HashSet containing all the file paths related to the
				// artifactID
				returnsPath = getFilePathsForArtifactId(artifactId, inputUser);
			}
			
			// Logged after the lookup, so it is skipped when the early return above is taken.
			LOG.debug("Parameters found: " + 
					"RetrievalType [" + retrievalType + "], " +
					"ObservationId [" + observationId + "], " +
					"ArtifactId [" + artifactId + "], " +
					"CalibrationLevel [" + calibrationLevel + "]");

		} 
		else if (retrievalType.equalsIgnoreCase("SCIENCE_PRODUCT")) { 
			LOG.debug("Retrieval type [" + retrievalType + "] ->  ["
					+ "SCIENCE_PRODUCT" +"]");

			// Same precedence as in PRODUCT, but the observation-id path asks for science files
			// only, while the artifact-id path uses the same lookup as PRODUCT.
			String artifactId = (String) retrievalElement.getValue("ARTIFACT_ID");

			// Both observation_id and artifact_id are optional but one of them shall be present.
			if (observationId != null) {

				// Delivers a HashSet containing all the file paths related to the
				// observationID (business rule)
				returnsPath = getScienceFilePathsForObservationId(observationId, calibrationLevel, inputUser);
			}
			else{
				// If Observation_id is not present check artifact_id
				if (artifactId == null) {
					LOG.error("INVALID DATA, no [OBSERVATION_ID] neither [ARTIFACT_ID] found.");
					return returnsPath;
				}
				// Delivers a HashSet containing all the file paths related to the
				// artifactID
				returnsPath = getFilePathsForArtifactId(artifactId, inputUser);
			}
			
			LOG.debug("Parameters found: " + 
					"RetrievalType [" + retrievalType + "], " +
					"ObservationId [" + observationId + "], " +
					"ArtifactId [" + artifactId + "], " +
					"CalibrationLevel [" + calibrationLevel + "]");

		} 
		else {
			// The matching above ignores case, so "postcard" or "Product" are accepted; any other
			// value ends here.
			throw new IllegalArgumentException("Retrieval type ["
					+ retrievalType
					+ "] does not match any known type.");
		}
		LOG.debug("End of EHstFilterSpecifier.getPaths()");
		return returnsPath;
	}

	/**
	 * Queries the factory for preview images at the given resolution and calibration level;
	 * fallbacks are tried only when that set is empty, and at most one fallback path is added.
	 */
	public final HashSet<FilePath> getPostcardsPathsForObservationId(String observationId, Integer resolution, String calibrationLevel, UserTO inputUser)
			throws Exception {
		LOG.debug("Into EHstFilterSpecifier.getPostcardsPathsForObservationId(" + observationId + "," + resolution + ")");
		HashSet<FilePath> returnsPath = eHstQueryBeanFactory
				.getImagesForObservationId(observationId, resolution, calibrationLevel, inputUser);
		
		LOG.debug("EHstFilterSpecifier.getPostcardsPathsForObservationId(): This is the returnsPath size: " + returnsPath.size()
				+ " from observation_id: " + observationId);
		
		// No postcard found: fall back to the EHST artifact, or to the "no preview available" one
		if (returnsPath.size() == 0){
			String fileToRetrieveString = null;
			Long fileSize = null;
			
			try {
				fileToRetrieveString = DataDistributionUtils.getArtifactFromEhst(observationId,
						resolution);
				// The fallback path is marked as a file location.
				FilePath filePath = new FilePath(fileToRetrieveString,
						FilePath.FILELOCATION);
				// The size set here is the one reported for the no-preview artifact.
				filePath.setSize(DataDistributionUtils.getNoPreviewAvailableArtifactSize());
				
				LOG.debug("EHstFilterSpecifier.getPostcardsPathsForObservationId(): " + 
						"fileToRetrieveSTring FROM EHST" + fileToRetrieveString);
				returnsPath.add(filePath);
			} catch (IOException e) {
				// Reached when an IOException is thrown in the block above; the no-preview
				// artifact is then used instead.
				try {
					fileToRetrieveString = DataDistributionUtils.getNoPreviewAvailableArtifact();
					fileSize = DataDistributionUtils.getNoPreviewAvailableArtifactSize();
					FilePath filePath = new FilePath(fileToRetrieveString,
							FilePath.FILELOCATION);
					LOG.debug("EHstFilterSpecifier.getPostcardsPathsForObservationId(): " + 
							"fileToRetrieveSTring NO PREV AVAILABLE" + fileToRetrieveString);
					returnsPath.add(filePath);
				} catch (IOException e1) {
					
					 // If this second fallback also fails, the stack trace is printed and the set
					 // is returned empty.
					 e1.printStackTrace();
				}
				
			}
		}
		
		LOG.debug("End of EHstFilterSpecifier.getPostcardsPathsForObservationId()");
		return returnsPath;

	}
	
	/**
	 * Passes straight to the factory and returns its set as is.
	 */
	public final HashSet<FilePath> getFilePathsForObservationId(String observationId, String calibrationLevel, UserTO inputUser)
			throws Exception {
		LOG.debug("Into EHstFilterSpecifier.getFilePathsForObservationId(" + observationId + ")");
		
		HashSet<FilePath> returnsPath = eHstQueryBeanFactory
				.getFilesForObservationId(observationId, calibrationLevel, inputUser);
		
		LOG.debug("End of EHstFilterSpecifier.getFilePathsForObservationId()");
		return returnsPath;
	}


	/**
	 * Same as getFilePathsForObservationId, but asks the factory for science files only.
	 */
	public final HashSet<FilePath> getScienceFilePathsForObservationId(String observationId, String calibrationLevel, UserTO inputUser)
			throws Exception {
		LOG.debug("Into EHstFilterSpecifier.getScienceFilePathsForObservationId(" + observationId + ")");
		
		HashSet<FilePath> returnsPath = eHstQueryBeanFactory
				.getScienceFilesForObservationId(observationId, calibrationLevel, inputUser);
		
		LOG.debug("End of EHstFilterSpecifier.getScienceFilePathsForObservationId()");
		return returnsPath;
	}


	/**
	 * Used by both PRODUCT and SCIENCE_PRODUCT when no observation id is given.
	 */
	public final HashSet<FilePath> getFilePathsForArtifactId(String artifactId, UserTO inputUser)
			throws Exception {
		LOG.debug("Into EHstFilterSpecifier.getFilePathsForArtifactId(" + artifactId + ")");
		
		HashSet<FilePath> returnsPath = eHstQueryBeanFactory
				.getFilesForArtifactId(artifactId, inputUser);
		
		LOG.debug("End of EHstFilterSpecifier.getFilePathsForArtifactId()");
		return returnsPath;
	}


	/**
	 * Expects at most one preview FITS file: it returns null for a null or empty result and the
	 * single element for one result, and throws for two or more, so a set of 2 paths throws.
	 */
	public final FilePath getFitsPreviewForObservationId(String observationId, UserTO inputUser)
			throws Exception{
		LOG.debug("Into EHstFilterSpecifier.getFitsPreviewForObservationId(" + observationId + ")");
		
		HashSet<FilePath> returnsPath = eHstQueryBeanFactory
				.getPreviewFitsFileForObservationByObservationId(observationId, inputUser);
		
		if (returnsPath == null) {
			
			return null;
		} 
		if ( returnsPath.size() == 0){
			return null;
		}
		else if ( returnsPath.size() > 1){
			throw new Exception ("Exception in EHstFilterSpecifier.getFitsPreviewForObservationId(" + 
							observationId + "), returned number of files greater than 1.");
		}
		else{
			// Converting to an array is how the one element of the set is taken out.
			FilePath[] array = returnsPath.toArray(new FilePath[returnsPath.size()]);
			return array[0];
		}	
	}

}
