/*
 * Builds the FilePath entries that name the archive files to deliver for a slew observation, one
 * of its exposures, or one slew source catalogue row. Each public method builds a QueryBean, runs
 * it through NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER, and scans the result attributes by
 * complete name to get a revolution, stored locations or image names. It then turns these into
 * either fixed file locations or path patterns. Most entries carry a distribution_path property of
 * the form obsId/pps or obsId/odf, which groups them under the observation in the delivery. The
 * class keeps no mutable state, and every call runs its own queries.
 */
package esac.archive.nxsa.dl.dd.factory;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.nxsa.common.constants.NxsaRetrievalConstants;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.dl.dd.NxsaDataDistribution;
import esac.archive.nxsa.dl.dd.util.Constants;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class SlewFilePathListGenerator {

	private static final org.apache.log4j.Logger logger = Logger
			.getLogger(esac.archive.nxsa.dl.dd.factory.SlewFilePathListGenerator.class);

	// SLEW_SOURCE_CAT
	private static final String SLEW_CAT_EXP_MAPS = "SLEW_CAT_EXP_MAPS";
	// SLEW_EXPOSURE
	private static final String SLEW_PIPELINE_EXP_MAPS = "SLEW_PIPELINE_EXPOSURE_MAPS";

	private static String getSlewPpsRootPathPattern(final String slewObservationId, final String revolution) {
		return Constants.SLEW_PPS_DIR + '/' + revolution + '/' + slewObservationId;
	}

	/**
	 * Merges the SDF archive entry with the two PPS patterns for one observation. Each helper runs
	 * its own observation query, so the database is queried twice, and either helper throws if its
	 * query yields no result bean.
	 */
	public static HashSet<FilePath> getSlewObservationSdfAndSlewPpsFilePathSet(final String slewObservationId)
			throws Exception {
		logger.debug("Inside getObservationOdfAndPpsPathSet()");

		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		filePathSet.addAll(getSlewObservationSdfFilePathSet(slewObservationId));
		filePathSet.addAll(getSlewObservationPpsFilePathSet(slewObservationId));

		return filePathSet;
	}

	/**
	 * Method which gets all the files for a given slew observation and download
	 * level.
	 * 
	 * @param downloadlevelEnum
	 * @param slewObservationId
	 * @throws Exception
	 */
	public static HashSet<FilePath> getAioRequestFilePathSetForSlewObservation(
			final Constants.DownloadLevel downloadlevelEnum, final String slewObservationId) throws Exception {
		logger.debug("Inside getAioRequestFilePathSetForSlewObservation()");

		// The set starts empty, so a download level other than the three handled cases returns an
		// empty set rather than null.
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		switch (downloadlevelEnum) {
		case SDF:
			filePathSet.addAll(getSlewObservationSdfFilePathSet(slewObservationId));
			break;
		case SLEW_PPS:
			filePathSet.addAll(getSlewObservationPpsFilePathSet(slewObservationId));
			break;
		// Merges both helpers, which means two separate observation queries for the same id.
		case SDF_SLEW_PPS:
			filePathSet.addAll(getSlewObservationSdfFilePathSet(slewObservationId));
			filePathSet.addAll(getSlewObservationPpsFilePathSet(slewObservationId));
			break;
		default:
			break;
		}
		return filePathSet;
	}

	/**
	 * Returns a single path pattern that matches, in any subdirectory directly under the
	 * observation's PPS folder, each file whose name ends with the exposure id followed by a dot
	 * and an extension.
	 */
	public static HashSet<FilePath> getSlewExposurePpsPathListBySlewExposureId(
			final String slewObservationId, final String slewExposureId) throws Exception {

		logger.debug("Inside getSlewExposurePpsPathListBySlewExposureId()");

		HashSet<FilePath> filePathset = new HashSet<FilePath>();

		QueryBean queryBean = createSlewExposureQueryBean(slewObservationId, slewExposureId);
		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		// The revolution is needed because the PPS tree is laid out by revolution first and
		// observation second.
		String revolution = FilePathListGenerator.getRevolutionFromResultBean(resultBean);

		String SLEW_EXPOSURE_ID_PATTERN = "*" + slewExposureId + ".*";
		String pathToSlewPpsObservationPattern = getSlewPpsRootPathPattern(slewObservationId, revolution);
		FilePath slewPpsExposurePatternFiles = new FilePath(
				pathToSlewPpsObservationPattern + "/*/" + SLEW_EXPOSURE_ID_PATTERN, FilePath.PATHPATTERN);
		// distribution_path places matches under obsId/pps in the delivery, without the revolution
		// folder used on disk.
		slewPpsExposurePatternFiles.setProperty("distribution_path", slewObservationId + "/pps");

		filePathset.add(slewPpsExposurePatternFiles);

		return filePathset;
	}

	/**
	 * Uses the same query and PPS root as the exposure PPS method, but narrows the match to three
	 * name families: images, exposure maps and UNFDAT files. Each family is added as its own
	 * pattern entry with the same distribution_path, so the returned set holds three patterns.
	 */
	public static HashSet<FilePath> getSlewExposureImagesPathListBySlewExposureId(
			final String slewObservationId, final String slewExposureId) throws Exception {

		logger.debug("Inside getSlewExposureImagesPathListBySlewExposureId()");

		HashSet<FilePath> filePathset = new HashSet<FilePath>();

		QueryBean queryBean = createSlewExposureQueryBean(slewObservationId, slewExposureId);
		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		String revolution = FilePathListGenerator.getRevolutionFromResultBean(resultBean);
		
		String pathToSlewPpsObservationPattern = getSlewPpsRootPathPattern(slewObservationId, revolution);		
		
		// For exposure id S003 this matches names that contain IMAGE_ somewhere before S003 and
		// end in a dot and an extension.
		String SLEW_EXPOSURE_ID_IMAGES_PATTERN="*IMAGE_*"+slewExposureId+".*";
		FilePath slewPpsExposureImagesPatternFiles = new FilePath(
				pathToSlewPpsObservationPattern + "/*/" + SLEW_EXPOSURE_ID_IMAGES_PATTERN, FilePath.PATHPATTERN);
		slewPpsExposureImagesPatternFiles.setProperty("distribution_path", slewObservationId + "/pps");

		filePathset.add(slewPpsExposureImagesPatternFiles);
		
		// Matches names containing EXPMAP ahead of the exposure id; a name containing both IMAGE_
		// and EXPMAP would match two patterns.
		String SLEW_EXPOSURE_ID_EXPMAP_PATTERN = "*EXPMAP*" + slewExposureId + ".*";
		FilePath slewPpsExposureMapsPatternFiles = new FilePath(
				pathToSlewPpsObservationPattern + "/*/" + SLEW_EXPOSURE_ID_EXPMAP_PATTERN, FilePath.PATHPATTERN);
		slewPpsExposureMapsPatternFiles.setProperty("distribution_path", slewObservationId + "/pps");

		filePathset.add(slewPpsExposureMapsPatternFiles);
		
		String SLEW_EXPOSURE_ID_UNFDAT_PATTERN = "*UNFDAT*" + slewExposureId + ".*";
		FilePath slewPpsExposureUnfdatPatternFiles = new FilePath(
				pathToSlewPpsObservationPattern + "/*/" + SLEW_EXPOSURE_ID_UNFDAT_PATTERN, FilePath.PATHPATTERN);
		slewPpsExposureUnfdatPatternFiles.setProperty("distribution_path", slewObservationId + "/pps");

		filePathset.add(slewPpsExposureUnfdatPatternFiles);

		return filePathset;
	}

	/**
	 * Runs the exposure query only to obtain the revolution. The pattern built below does not
	 * contain slewExposureId, so which files match depends only on the observation folder, not on
	 * the exposure.
	 */
	public static HashSet<FilePath> getSlewExposureSourcesPathListBySlewExposureId(
			final String slewObservationId, final String slewExposureId) throws Exception {

		logger.debug("Inside getSlewExposureSourcesPathListBySlewExposureId()");

		HashSet<FilePath> filePathset = new HashSet<FilePath>();

		QueryBean queryBean = createSlewExposureQueryBean(slewObservationId, slewExposureId);
		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		String revolution = FilePathListGenerator.getRevolutionFromResultBean(resultBean);

		String pathToSlewPpsObservationPattern = getSlewPpsRootPathPattern(slewObservationId, revolution);
		// Each * may match any run of characters, so the pattern matches names in which P, PN, OMS
		// and LI appear in that order, followed by a dot and an extension.
		String SLEW_EXPOSURE_ID_SOURCES_PATTERN = "*P*PN*OMS*LI*.*";
		
		FilePath slewPpsExposureImagesPatternFiles = new FilePath(
				pathToSlewPpsObservationPattern + "/*/" + SLEW_EXPOSURE_ID_SOURCES_PATTERN, FilePath.PATHPATTERN);
		slewPpsExposureImagesPatternFiles.setProperty("distribution_path", slewObservationId + "/pps");

		filePathset.add(slewPpsExposureImagesPatternFiles);

		return filePathset;
	}

	/**
	 * get postcard or FITS file path for Slew Exposures
	 * 
	 * @param slewObservationId
	 * @param slewExposureId
	 * @param fileType
	 * @throws Exception
	 */
	public static final List<FilePath> getSlewExpImageFilePathFromSlewObsIdAndSlewExpId(
			final String slewObservationId, final String slewExposureId, final Constants.FileType fileType)
			throws Exception {

		// At most one entry is ever added. The list stays empty when the query returns no result
		// bean, and callers that index into it must allow for that.
		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [slewObsId, slewExpId] = [" + slewObservationId + ", "
				+ slewExposureId + "]");
		QueryBean queryBean = createSlewExposureQueryBean(slewObservationId, slewExposureId);
		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);

		if (resultBean != null) {
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();

			String slewObsId = null;
			String slewExposureIdString = null;
			String slewExpPostcardLocation = null;
			String slewExpFitsLocation = null;

			// Every row is scanned, and each matching attribute overwrites the value held so far,
			// so with several rows the values from the last row win.
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();

				for (Iterator<?> it = children.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();

					String attributeName = attribute.getCompleteName();

					// Map keys are Attribute objects; they are compared to the model constants by
					// complete name rather than by object identity.
					if (attributeName.equals(
							NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID.getCompleteName())) {
						slewObsId = (String) entry.getValue();
					} else if (attributeName.equals(
							NXSAModel.getInstance().SLEW_EXPOSURE.SLEW_EXPOSURE_ID.getCompleteName())) {
						slewExposureIdString = (String) entry.getValue();
					} else if (attributeName.equals(
							NXSAModel.getInstance().SLEW_EXPOSURE.POSTCARD_LOCATION.getCompleteName())) {
						slewExpPostcardLocation =
								(String) entry.getValue();
					} else if (attributeName.equals(
							NXSAModel.getInstance().SLEW_EXPOSURE.FITS_LOCATION.getCompleteName())) {
						slewExpFitsLocation =
								(String) entry.getValue();
					}
				}
			}

			logger.debug("slewObsId = [" + slewObsId + "], slewExpId = [" + slewExposureIdString
					+ "], postcardLocation = [" + slewExpPostcardLocation + "], slewExpFitsLocation = ["
					+ slewExpFitsLocation + "]");

			String fileLocation = null;

			// Only POSTCARD and FITS select a location. Any other file type leaves fileLocation
			// null, and a FilePath is still built and added from that null value.
			switch (fileType) {
			case POSTCARD:
				fileLocation = slewExpPostcardLocation;
				logger.debug("slewObsId = [" + slewObsId + "], slewExpPostcardLocation = [" + slewExpPostcardLocation + "]");
				break;

			case FITS:
				fileLocation = slewExpFitsLocation;
				logger.debug("slewObsId = [" + slewObsId + "], expFitsLocation = [" + slewExpFitsLocation + "]");
				break;

			default:
				break;
			}

			// fileLocation is also null here when the chosen column was missing from every row or
			// held a null value.
			FilePath filePath = new FilePath(fileLocation, FilePath.FILELOCATION);
			filePathList.add(filePath);

		} else {
			logger.error(
					"ResultBean null in method: getSlewExpPoscardFilePathFromSlewObsIdAndSlewExpId for observation ID = "
							+ slewObservationId + ", expId = " + slewExposureId);
		}

		return filePathList;
	}

	/**
	 * get product file path for Slew Exposures
	 * 
	 * @param slewObservationId
	 * @param slewExposureId
	 * @param slewExposureProductType
	 * @throws Exception
	 */
	public static final HashSet<FilePath> getSlewExpProductByTypeFromSlewObsIdAndSlewExpId(
			final String slewObservationId, final String slewExposureId, final String slewExposureProductType)
			throws Exception {

		logger.debug("Into getSlewExpExposureMapPathFromSlewObsIdAndSlewExpId()");

		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		// Derives the product path from the FITS location by text replacement, instead of querying
		// for the product itself.
		List<FilePath> imageFilePathList = getSlewExpImageFilePathFromSlewObsIdAndSlewExpId(slewObservationId,
				slewExposureId, Constants.FileType.FITS);
		// get(0) throws IndexOutOfBoundsException when the lookup returned an empty list, which
		// happens when the query produced no result bean.
		FilePath imageFilePath = imageFilePathList.get(0);
		logger.debug("Retrieved file --> " + imageFilePath.getPath()
				+ ". Performing replace to get Product path for " + slewExposureProductType);
		// Replaces every occurrence of IMAGE_8 in the FITS path with the product type. For
		// example, a/xIMAGE_8y.fits with type EXPMAP_8 becomes a/xEXPMAP_8y.fits. A path without
		// IMAGE_8 comes back unchanged, and a null path throws NullPointerException at
		// getPath().replace.
		String newFilePath = imageFilePath.getPath().replace("IMAGE_8",slewExposureProductType);
		logger.debug("New file path --> " + newFilePath);

		FilePath filePath = new FilePath(newFilePath, FilePath.FILELOCATION);
		filePathSet.add(filePath);

		return filePathSet;
	}

	public static List<FilePath> getSlewSourceCatPoscardFilePath(final Integer slewSourceCatOid,
			final String slewSourceCatProductType) throws Exception {

		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [slewSourceCatOid, slewSourceCatProductType] = [" + slewSourceCatOid
				+ ", " + slewSourceCatProductType + "]");
		// The builder adds the OID filter only for a non-null OID; with a null OID the query has
		// no search filter.
		QueryBean queryBean = createSlewSourceCatPostcardQueryBean(slewSourceCatOid);
		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);

		FilePathListGenerator.printResultBean(resultBean);

		if (resultBean != null) {

			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();

			String slewObservationIdString = null;
			String fcBand8PostcardLocation = null;
			String fcBand7PostcardLocation = null;
			String fcBand6PostcardLocation = null;

			// As with exposures, later rows overwrite earlier values, so the last row decides each
			// band's postcard location.
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();

				for (Iterator<?> it = children.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();

					String attributeName = attribute.getCompleteName();

					if (attributeName.equals(
							NXSAModel.getInstance().SLEW_SOURCE_CAT.SLEW_OBSERVATION_ID.getCompleteName())) {
						slewObservationIdString = (String) entry.getValue();
					} else if (attributeName.equals(NXSAModel.getInstance().SLEW_SOURCE_CAT.FC_B8_POSTCARD_LOCATION
							.getCompleteName())) {
						fcBand8PostcardLocation = (String) entry.getValue();
					} else if (attributeName.equals(NXSAModel.getInstance().SLEW_SOURCE_CAT.FC_B7_POSTCARD_LOCATION
							.getCompleteName())) {
						fcBand7PostcardLocation = (String) entry.getValue();
					} else if (attributeName.equals(NXSAModel.getInstance().SLEW_SOURCE_CAT.FC_B6_POSTCARD_LOCATION
							.getCompleteName())) {
						fcBand6PostcardLocation = (String) entry.getValue();
					}
				}
			}

			logger.debug("slewObsId = [" + slewObservationIdString + "]");

			// The product type is compared against the enum names. A type that matches none of the
			// three bands adds nothing and returns an empty list, and a null type throws
			// NullPointerException at equals.
			if (slewSourceCatProductType.equals(NxsaRetrievalConstants.SlewSourceCatProductType.FC_BAND_8.toString())) {
				logger.debug("fcBand8PostcardLocation = [" + fcBand8PostcardLocation + "]");
				// The FilePath is built even when the chosen band's location is null.
				FilePath filePath = new FilePath(fcBand8PostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (slewSourceCatProductType.equals(NxsaRetrievalConstants.SlewSourceCatProductType.FC_BAND_7.toString())) {
				logger.debug("fcBand7PostcardLocation = [" + fcBand7PostcardLocation + "]");
				FilePath filePath = new FilePath(fcBand7PostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (slewSourceCatProductType.equals(NxsaRetrievalConstants.SlewSourceCatProductType.FC_BAND_6.toString())) {
				logger.debug("fcBand6PostcardLocation = [" + fcBand6PostcardLocation + "]");
				FilePath filePath = new FilePath(fcBand6PostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}

		} else {
			logger.error("ResultBean null in method: getSlewSourceCatPoscardFilePath for observation OID = "
					+ slewSourceCatOid + ", productType=" + slewSourceCatProductType);
		}

		return filePathList;
	}

	public static HashSet<FilePath> getSlewObservationSdfFilePathSet(final String slewObservationId) throws Exception {

		logger.debug("Inside getObservationOdfPathList()");

		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		// The query helper throws InvalidLiteralItemException for a null id before any query runs.
		ResultBean resultBean = getResultBeanForSlewObservationId(slewObservationId);

		if (resultBean != null) {

			// Only the revolution is taken from the result; the observation id in the path is the
			// caller's argument.
			String revolution = FilePathListGenerator.getRevolutionFromResultBean(resultBean);
			logger.debug("slewObsId = [" + slewObservationId + "], rev = [" + revolution + "]");

			// A fixed location rather than a pattern; for revolution 0042 and id OBS it is
			// ODF_DIR/0042/OBS.tar.gz.
			FilePath filePath = new FilePath(
					Constants.ODF_DIR + '/' + revolution + '/' + slewObservationId + ".tar.gz", FilePath.FILELOCATION);

			// The SDF tarball is delivered under obsId/odf, alongside the obsId/pps folder
			// produced by the PPS methods.
			String distributionPath = slewObservationId + "/odf";
			filePath.setProperty("distribution_path", distributionPath);

			filePathSet.add(filePath);

		} else {
			throw new Exception("ResultBean null for slewObservationId = [" + slewObservationId + "]");
		}

		return filePathSet;
	}

	public static HashSet<FilePath> getSlewObservationPpsFilePathSet(final String slewObservationId) throws Exception {

		logger.debug("Inside getObservationPpsPathList()");

		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForSlewObservationId(slewObservationId);

		if (resultBean != null) {

			String revolution = FilePathListGenerator.getRevolutionFromResultBean(resultBean);
			logger.debug("slewObsId = [" + slewObservationId + "], rev = [" + revolution + "]");

			// Both patterns below share this distribution path, so files found at either depth
			// land in the same obsId/pps folder.
			String distributionPath = slewObservationId + "/pps";

			// add pps folder itself
			FilePath filePath = new FilePath(
					Constants.SLEW_PPS_DIR + '/' + revolution + '/' + slewObservationId + "/*.*",
					FilePath.PATHPATTERN);
			filePath.setProperty("distribution_path", distributionPath);
			filePathSet.add(filePath);

			// add directory content as well
			FilePath filePathDirContent = new FilePath(
					Constants.SLEW_PPS_DIR + '/' + revolution + '/' + slewObservationId + "/*/*",
					FilePath.PATHPATTERN);
			filePathDirContent.setProperty("distribution_path", distributionPath);
			logger.debug("dist_path=" + filePathDirContent.getProperty("distribution_path"));
			filePathSet.add(filePathDirContent);

		} else {
			throw new Exception("ResultBean null for observationId = [" + slewObservationId + "]");
		}

		return filePathSet;
	}
	


	public static HashSet<FilePath> getSlewSourceCatImagesFilePathSet(final Integer slewSourceCatOid, final String slewSourceCatProductType)
			throws Exception {

		logger.debug("Inside getSlewSourceCatImagesFilePathSet()");

		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		// The query helper throws InvalidLiteralItemException for a null OID before any query
		// runs.
		ResultBean resultBean = getResultBeanForSlewSourceCatOid(slewSourceCatOid);

		String slewObservationId = null;
		String imageBandLocation = null;
		String imageFileNameBand8 = null;
		String imageFileNameBand7 = null;
		String imageFileNameBand6 = null;

		if (resultBean != null) {

			for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				logger.debug("Num of attributes = " + children.size());

				for (Iterator<?> it = children.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();

					String attributeName = attribute.getCompleteName();

					// This test is a separate if rather than part of the else-if chain below, so
					// the observation id is recognised on every attribute independently of the
					// location and image-name checks.
					if (attributeName.equals(
							NXSAModel.getInstance().SLEW_SOURCE_CAT.SLEW_OBSERVATION_ID.getCompleteName())) {
						// String.valueOf never returns null; a null value becomes the four-letter
						// text null. slewObservationId therefore stays null only when no row
						// carried the attribute at all.
						slewObservationId = String.valueOf(entry.getValue());
					} 
					
					if (attributeName.equals(
							NXSAModel.getInstance().SLEW_SOURCE_CAT.PRODUCT_LOCATION.getCompleteName())) {
						imageBandLocation = String.valueOf(entry.getValue());
					} else if (attributeName
							.equals(NXSAModel.getInstance().SLEW_SOURCE_CAT.XIMNAME_B8.getCompleteName())) {
						imageFileNameBand8 = String.valueOf(entry.getValue());
					}
					else if (attributeName
							.equals(NXSAModel.getInstance().SLEW_SOURCE_CAT.XIMNAME_B7.getCompleteName())) {
						imageFileNameBand7 = String.valueOf(entry.getValue());
					}
					else if (attributeName
							.equals(NXSAModel.getInstance().SLEW_SOURCE_CAT.XIMNAME_B6.getCompleteName())) {
						imageFileNameBand6 = String.valueOf(entry.getValue());
					}
				}

			}
			
			// Checked before any path is built, because every entry needs the observation id for
			// its distribution path.
			if(slewObservationId == null) {
				throw new Exception("slewObservationId not found");
			}
			
			String distributionPath = slewObservationId + "/pps";
			
			// slewSourceCatProductType selects the bands handled below: null or the text null
			// selects all three, FC_BAND_8, FC_BAND_7 or FC_BAND_6 selects one band, and any other
			// value selects none, leaving the set empty.
			logger.info("slewSourceCatProductType"+slewSourceCatProductType);
			
			// add imageLocationBand8/7/6
			if (imageBandLocation != null && !imageBandLocation.isEmpty() && imageBandLocation != "null") {

				// slewSourceCatProductType is the type of product (b8, b7, b6) we want to
				// download
				// if null, perfom for all b8, b7, b6
				if (imageFileNameBand8 != null && !imageFileNameBand8.isEmpty() && imageFileNameBand8 != "null"
						&& (slewSourceCatProductType == null || // perform for all
								slewSourceCatProductType.equals("null")||
								slewSourceCatProductType.equals(NxsaRetrievalConstants.SlewSourceCatProductType.FC_BAND_8.toString()))) {
					// split and get the required part from string
					String newFileNameBand8 = imageBandLocation+"/"+imageFileNameBand8.substring(0, 27)+".ds";


					// The candidate name keeps the first 27 characters of the stored image name
					// and appends .ds. A 30-character name ABCDEFGHIJKLMNOPQRSTUVWXYZ0123 becomes
					// location/ABCDEFGHIJKLMNOPQRSTUVWXYZ0.ds, while a name shorter than 27
					// characters throws StringIndexOutOfBoundsException. The file's existence is
					// tested on the local filesystem at call time, and a missing file is skipped
					// without error.
					File f8 = new File(newFileNameBand8);
					if(f8.exists()) {
					logger.debug("Added imageBand8Location to file path set!!!: " + newFileNameBand8);
					addFiletoPathSet(newFileNameBand8, distributionPath, filePathSet);
					}
				}

				if (imageFileNameBand7 != null && !imageFileNameBand7.isEmpty() && imageFileNameBand7 != "null"
						&& (slewSourceCatProductType == null || // take all files
								slewSourceCatProductType.equals("null") ||
								slewSourceCatProductType.equals(NxsaRetrievalConstants.SlewSourceCatProductType.FC_BAND_7.toString()))) {
					String newFileNameBand7 = imageBandLocation+"/"+imageFileNameBand7.substring(0, 27)+".ds";

					// Same truncation and existence test as band 8, applied to the band 7 image
					// name.
					File f7 = new File(newFileNameBand7);
					if(f7.exists()) {
					logger.debug("Added imageBand7Location to file path set!!!: " + newFileNameBand7);
					addFiletoPathSet(newFileNameBand7, distributionPath, filePathSet);
					}
				}

				if (imageFileNameBand6 != null && !imageFileNameBand6.isEmpty() && imageFileNameBand6 != "null"
						&& (slewSourceCatProductType == null || // take all files
								slewSourceCatProductType.equals("null") ||
								
								slewSourceCatProductType.equals(NxsaRetrievalConstants.SlewSourceCatProductType.FC_BAND_6.toString()))) {
					String newFileNameBand6 = imageBandLocation+"/"+imageFileNameBand6.substring(0, 27)+".ds";
					
					// Same truncation and existence test as band 8, applied to the band 6 image
					// name.
					File f6 = new File(newFileNameBand6);
					if(f6.exists()) {
					logger.debug("Added imageBand6Location to file path set!!!: " + newFileNameBand6);
					addFiletoPathSet(newFileNameBand6, distributionPath, filePathSet);
					}
				}
			}
			
			// The size can be zero without any exception, for example when the product location is
			// empty or no band file exists on disk.
			logger.debug("Current filePathSet size is: " + filePathSet.size());

		}

		else {
			// A missing result bean is an error here, unlike the postcard methods, which only log
			// it and return an empty list.
			throw new Exception("ResultBean null for slewSourceCatOid = [" + slewSourceCatOid + "]");
		}

		return filePathSet;
	}

	private static void addFiletoPathSet(final String fileLocation, final String distributionPath,
			final HashSet<FilePath> filePathSet) {
		// Wraps a concrete location as FILELOCATION with the given distribution path and adds it
		// to the caller's set, which is modified in place rather than returned.
		FilePath filePath = new FilePath(fileLocation, FilePath.FILELOCATION);
		filePath.setProperty("distribution_path", distributionPath);
		filePathSet.add(filePath);
	}

	/*
	 * Get Slew Cat Exposure product location. Go to this location and get the
	 * existing exposure maps from there.
	 */
	public static HashSet<FilePath> getSlewSourceCatExpMapsFilePathSet(final Integer slewSourceCatOid) throws Exception {

		logger.debug("Inside getSlewSourceCatExpMapsFilePathSet()");

		// Builds the exposure-map file names from the catalogue row instead of listing the folder,
		// and keeps only the names that exist on disk.
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		// Uses the same catalogue query as the image method; a null OID raises
		// InvalidLiteralItemException inside the helper.
		ResultBean resultBean = getResultBeanForSlewSourceCatOid(slewSourceCatOid);

		String slewObservationId = null;
		String exposureLocation = null;
		String ximnameB8 = null;
		String ximnameB7 = null;
		String ximnameB6 = null;

		if (resultBean != null) {

			for (IResultBeanItem resultBeanItem : resultBean.getResultBeanItems()) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				logger.debug("Num of attributes = " + children.size());

				for (Iterator<?> it = children.entrySet().iterator(); it.hasNext();) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();

					String attributeName = attribute.getCompleteName();

					if (attributeName.equals(
							NXSAModel.getInstance().SLEW_SOURCE_CAT.SLEW_OBSERVATION_ID.getCompleteName())) {
						slewObservationId = String.valueOf(entry.getValue());
					} 
					
					// PRODUCT_LOCATION is read here as the folder that holds the exposure maps.
					if (attributeName.equals(
							NXSAModel.getInstance().SLEW_SOURCE_CAT.PRODUCT_LOCATION.getCompleteName())) {
						exposureLocation = String.valueOf(entry.getValue());
					} 
					
					else if (attributeName
							.equals(NXSAModel.getInstance().SLEW_SOURCE_CAT.XIMNAME_B8.getCompleteName())) {
						ximnameB8 = String.valueOf(entry.getValue());
					}
					
					else if (attributeName
							.equals(NXSAModel.getInstance().SLEW_SOURCE_CAT.XIMNAME_B7.getCompleteName())) {
						ximnameB7 = String.valueOf(entry.getValue());
					}
					
					else if (attributeName
							.equals(NXSAModel.getInstance().SLEW_SOURCE_CAT.XIMNAME_B6.getCompleteName())) {
						ximnameB6 = String.valueOf(entry.getValue());
					}
					
				}

			}
			
			// As in the image method, String.valueOf means this only fires when no row carried the
			// observation id attribute.
			if(slewObservationId == null) {
				throw new Exception("slewObservationId not found");
			}
			String distributionPath = slewObservationId + "/pps";

			if (exposureLocation != null && !exposureLocation.isEmpty() && exposureLocation != "null") {

				if(ximnameB8 != null && !ximnameB8.isEmpty() && ximnameB8 != "null") {
				// The name is the location, /P, the observation id, PNS003EXPMAP, characters 23 to
				// 26 of the band's image name, and .ds. For location L, id OBS and an image name
				// whose characters 23 to 26 are ABCD, this gives L/POBSPNS003EXPMAPABCD.ds. A name
				// shorter than 27 characters throws StringIndexOutOfBoundsException.
				String expMapFileName8 = exposureLocation + "/P" + slewObservationId + "PNS003EXPMAP" +  ximnameB8.substring(23, 27) + ".ds";
				logger.debug("expMapFileName8: " + expMapFileName8);
				// Only names that exist on the local filesystem at call time are added; missing
				// maps are skipped without error.
				File f8 = new File(expMapFileName8);
				if(f8.exists()) {
				logger.debug("Added expMapFileName8 to file path set!!!: " + expMapFileName8);
				addFiletoPathSet(expMapFileName8, distributionPath, filePathSet);
				}
				}
				
				if(ximnameB7 != null && !ximnameB7.isEmpty() && ximnameB7 != "null") {
					// Same construction for band 7; if two bands share characters 23 to 26, they
					// produce the same file name.
					String expMapFileName7 = exposureLocation + "/P" + slewObservationId + "PNS003EXPMAP" +  ximnameB7.substring(23, 27) + ".ds";
					logger.debug("expMapFileName7: " + expMapFileName7);
					File f7 = new File(expMapFileName7);
					if(f7.exists()) {
					logger.debug("Added expMapFileName7 to file path set!!!: " + expMapFileName7);
					addFiletoPathSet(expMapFileName7, distributionPath, filePathSet);
					}
					}

				if(ximnameB6 != null && !ximnameB6.isEmpty() && ximnameB6 != "null") {
				// Same construction for band 6, followed by the same existence test.
				String expMapFileName6 = exposureLocation + "/P" + slewObservationId + "PNS003EXPMAP" +  ximnameB6.substring(23, 27) + ".ds";
				logger.debug("expMapFileName6: " + expMapFileName6);
				File f6 = new File(expMapFileName6);
				if(f6.exists()) {
				logger.debug("Added expMapFileName7 to file path set!!!: " + expMapFileName6);
				addFiletoPathSet(expMapFileName6, distributionPath, filePathSet);
				}
				}

				// distributionPath is derived from the slew observation, not the product
				// location

			} else {
				// Unlike the image method, an empty or missing product location is an error here
				// rather than an empty result.
				throw new Exception(" = [" + slewSourceCatOid + "]");
			}

		}

		else {
			// This branch is reached when the query returned no result bean at all.
			throw new Exception("exposureLocation null for slewSourceCatOid = [" + slewSourceCatOid + "]");
		}

		return filePathSet;
	}

	/**
	 * Query bean options: select SLEW_OBSERVATION_ID and FC_B8/7/6_POSTCARD_LOCATION
	 * from SLEW_SOURCE_CAT.
	 * 
	 * @param slewSourceCatOid
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	private static QueryBean createSlewSourceCatPostcardQueryBean(final Integer slewSourceCatOid)
			throws InvalidLiteralItemException, ParseException {
		QueryBean queryBean = new QueryBean();

		// Uses an anonymous ArrayList subclass whose initializer adds the four selection columns
		// in order: observation id, then the band 8, 7 and 6 postcard locations.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.SLEW_OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.FC_B8_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.FC_B7_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.FC_B6_POSTCARD_LOCATION));
			}
		});

		// Without a non-null OID no filter is set, so the query is not restricted to a single
		// catalogue row.
		if (slewSourceCatOid != null) {
			queryBean.setSearchFilter(
					new Comparison(Comparison.Type.EQ,
							new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.SLEW_SOURCE_CAT_OID),
							new LiteralItem(slewSourceCatOid, LiteralType.INTEGER)));
		}

		return queryBean;
	}

	/**
	 * Builds a query bean selecting the slew observation id and revolution of
	 * the provided slewObservationId.
	 * 
	 * @param slewObservationId
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	private static final QueryBean createSlewObservationQueryBean(final String slewObservationId)
			throws InvalidLiteralItemException, ParseException {

		// Rejects a null id up front with InvalidLiteralItemException, which the SDF and PPS
		// methods pass on to their callers.
		if (slewObservationId == null) {
			throw new InvalidLiteralItemException("slewObservationId is null!!");
		}

		QueryBean queryBean = new QueryBean();

		// Selects only the observation id and the revolution, which is all the SDF and PPS path
		// builders read from the result.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.REVOLUTION));
			}
		});

		// Matches the observation id exactly as a STRING literal.
		queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ,
				new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID),
				new LiteralItem(slewObservationId, LiteralType.STRING)));

		return queryBean;
	}

	private static final QueryBean createSlewSourceCatQueryBean(final Integer slewSourceCatOid)
			throws InvalidLiteralItemException, ParseException {

		// Rejects a null OID up front; the image and exposure-map methods rely on this instead of
		// checking the OID themselves.
		if (slewSourceCatOid == null) {
			throw new InvalidLiteralItemException("slewSourceCatOid is null!!");
		}

		QueryBean queryBean = new QueryBean();

		// The columns span SLEW_SOURCE_CAT and SLEW_OBSERVATION. The image and exposure-map
		// methods read the observation id, product location and the three image names; REVOLUTION
		// and SRC_NUM are selected but not read by those methods.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.SLEW_OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.REVOLUTION));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.SRC_NUM));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.PRODUCT_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.XIMNAME_B6));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.XIMNAME_B7));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.XIMNAME_B8));
			}
		});

		// Matches the catalogue OID exactly as an INTEGER literal.
		queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ,
				new AttributeItem(NXSAModel.getInstance().SLEW_SOURCE_CAT.SLEW_SOURCE_CAT_OID),
				new LiteralItem(slewSourceCatOid, LiteralType.INTEGER)));

		return queryBean;
	}

	private static QueryBean createSlewExposureQueryBean(final String slewObservationId,
			final String slewExposureId) throws InvalidLiteralItemException, ParseException {

		QueryBean queryBean = new QueryBean();

		// Selects the columns used by the exposure methods: the revolution for the PPS patterns,
		// and the postcard and FITS locations for the image lookup.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.REVOLUTION));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_EXPOSURE.SLEW_EXPOSURE_ID));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_EXPOSURE.POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().SLEW_EXPOSURE.FITS_LOCATION));
			}
		});

		// Both ids are combined in a Conjunction, so a row must match the observation and the
		// exposure. With a null slewObservationId no filter is set at all, including for the
		// exposure id.
		if (slewObservationId != null) {
			queryBean.setSearchFilter(new Conjunction(new ArrayList<Condition>() {
				{
					add(new Comparison(Comparison.Type.EQ,
							new AttributeItem(NXSAModel.getInstance().SLEW_OBSERVATION.SLEW_OBSERVATION_ID),
							new LiteralItem(slewObservationId, LiteralType.STRING)));
					add(new Comparison(Comparison.Type.EQ,
							new AttributeItem(NXSAModel.getInstance().SLEW_EXPOSURE.SLEW_EXPOSURE_ID),
							new LiteralItem(slewExposureId, LiteralType.STRING)));
				}
			}));
		}
		return queryBean;
	}

	private static ResultBean getResultBeanForSlewObservationId(String slewObservationId)
			throws InvalidLiteralItemException, ParseException, Exception {

		logger.debug("Creating QueryBean for slewObsId = " + slewObservationId);
		QueryBean queryBean = createSlewObservationQueryBean(slewObservationId);
		logger.info("Input QueryBean [" + queryBean + "]");

		// The result bean is returned as is; the SDF and PPS methods treat a null bean as an
		// error.
		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		return resultBean;
	}

	private static ResultBean getResultBeanForSlewSourceCatOid(final Integer slewSourceCatOid)
			throws InvalidLiteralItemException, ParseException, Exception {

		logger.debug("Creating QueryBean for slewSourceCatOid = " + slewSourceCatOid);
		QueryBean queryBean = createSlewSourceCatQueryBean(slewSourceCatOid);
		logger.info("Input QueryBean [" + queryBean + "]");

		// The result bean is returned as is; the image and exposure-map methods throw when it is
		// null.
		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		return resultBean;
	}

}
