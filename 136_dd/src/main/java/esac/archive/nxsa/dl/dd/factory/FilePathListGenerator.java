package esac.archive.nxsa.dl.dd.factory;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Comparison.Type;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.nxsa.common.constants.NxsaRetrievalConstants;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.dl.dd.NxsaDataDistribution;
import esac.archive.nxsa.dl.dd.util.Constants;
import esac.archive.nxsa.dl.dd.util.Constants.DownloadLevel;
import esac.archive.nxsa.dl.dd.util.Constants.ExposureFlag;
import esac.archive.nxsa.dl.dd.util.Constants.Instrument;
import esac.archive.nxsa.dl.dd.util.Constants.ObsImageType;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * The methods fall into two groups. The pattern builders throw an Exception when the observation
 * query returns no bean at all. The location readers (observation image, exposure image and the
 * three postcard methods) log an error in that case and return an empty list.
 */
public class FilePathListGenerator {
	private static final org.apache.log4j.Logger logger = Logger
			.getLogger(FilePathListGenerator.class);

	/**
	 * Every member is static, so the class only serves as a namespace. The constructor throws
	 * UnsupportedOperationException, so neither `new FilePathListGenerator()` nor a subclass
	 * constructor, which must call it, can complete.
	 */
	protected FilePathListGenerator() {
		throw new UnsupportedOperationException(); // prevents calling from
													// subclass
	}

	/**
	 * Returns the union of the single ODF tarball entry and the two PPS directory patterns for one
	 * observation. Each helper runs its own observation query, so this makes two database round
	 * trips, and either helper can throw if its query returns null. How far equal entries merge
	 * depends on FilePath's equals and hashCode, since the result is a HashSet.
	 */
	public static HashSet<FilePath> getObservationOdfAndPpsFilePathSet(
			String observationId) throws Exception {
		logger.debug("Inside getObservationOdfAndPpsPathSet()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		filePathSet.addAll(getObservationOdfFilePathSet(observationId));
		filePathSet.addAll(getObservationPpsFilePathSet(observationId));

		return filePathSet;
	}

	/**
	 * Returns a one-element set naming the observation's ODF tarball. The revolution from the
	 * observation query selects the directory: obsId 0001 in revolution 123 gives
	 * ODF_DIR/0123/0001.tar.gz. The entry is marked FILELOCATION because it names one concrete
	 * file, not a pattern. The exception below is thrown only for a null bean; an empty bean
	 * passes and the path then holds whatever getRevolutionFromResultBean returns when no row has
	 * a revolution.
	 */
	public static HashSet<FilePath> getObservationOdfFilePathSet(
			String observationId) throws Exception {
		logger.debug("Inside getObservationOdfPathList()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = ["
					+ revolution + "]");
			// create the file path to the ODF file
			// file name is composed by obsId and ".tar.gz" (eg. 0123456789.tar.gz)
			FilePath filePath = new FilePath(Constants.ODF_DIR + '/' + revolution + '/' + observationId + ".tar.gz", FilePath.FILELOCATION);
			// ODF entries are grouped under obsId/odf by this property, kept apart from the
			// obsId/pps value that every PPS-derived entry in this class receives.
			String distributionPath=observationId + "/odf";
			filePath.setProperty("distribution_path", distributionPath);
			filePathSet.add(filePath);

			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	public static HashSet<FilePath> getObservationPpsFilePathSet(String observationId) throws Exception {
		logger.debug("Inside getObservationPpsPathList()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = ["
					+ revolution + "]");
			// get also all the files contained in the directory for this observation id
			String distributionPath=observationId + "/pps";
			
			// The top-level pattern and the one-level-down pattern below are both needed to cover
			// the observation directory and its immediate subdirectories. Dropping either one
			// loses that part of the tree.
			FilePath filePath = new FilePath(Constants.PPS_DIR + '/' + revolution + '/' + observationId + "/*.*", FilePath.PATHPATTERN);
			filePath.setProperty("distribution_path", distributionPath);
			filePathSet.add(filePath);

			FilePath filePathDirContent = new FilePath(Constants.PPS_DIR + '/' + revolution + '/' + observationId + "/*/*", FilePath.PATHPATTERN);
			filePathDirContent.setProperty("distribution_path",distributionPath);
			logger.debug("dist_path="+filePathDirContent.getProperty("distribution_path"));
			filePathSet.add(filePathDirContent);
			
			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	/**
	 * filePaths is a set of moving target PPS file paths for a specified observationId.*/
	public static HashSet<FilePath> getObservationMovingTargetPpsFilePathSet(
			String observationId) throws Exception {
		// Uses the same two-pattern layout as getObservationPpsFilePathSet, but rooted at
		// MT_PPS_DIR and tagged obsId/moving_target_pps, so these entries stay apart from the
		// regular PPS grouping. The revolution still comes from the ordinary observation query,
		// and the observation/revolution line is logged at info rather than debug level.
		logger.debug("Inside getObservationMovingTargetPpsPathList()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.info("obsId = [" + observationId + "], rev = ["
					+ revolution + "]");
			// get also all the files contained in the directory for this observation id
			String distributionPath=observationId + "/moving_target_pps";
			FilePath filePath = new FilePath(Constants.MT_PPS_DIR + '/' + revolution + '/' + observationId + "/*.*", FilePath.PATHPATTERN);
			filePath.setProperty("distribution_path",distributionPath);
			filePathSet.add(filePath);

			FilePath filePathDirContent = new FilePath(Constants.MT_PPS_DIR + '/' + revolution + '/' + observationId + "/*/*", FilePath.PATHPATTERN);
			filePathDirContent.setProperty("distribution_path",distributionPath);
			logger.debug("dist_path="+filePathDirContent.getProperty("distribution_path"));
			filePathSet.add(filePathDirContent);
			
			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	// AIO request file list for an observation
	public static HashSet<FilePath> getAioRequestFilePathSetForObservation(
			DownloadLevel downloadlevelEnum,
			String observationId,
			Instrument instrument,
			ExposureFlag exposureFlag,
			String expNumber,
			String productType,
			String dataSubsetNumber,
			String sourceNumber,
			String fileExtension,
			String instrumentMode,
			String filter)
			throws Exception
	{
		// Builds the file set for one AIO request. DownloadLevel decides whether the ODF tarball
		// is included. The other arguments narrow the PPS file-name pattern, and each may be null,
		// meaning no constraint on that part of the name. When instrumentMode and filter are both
		// null the pattern is built straight from the arguments. Otherwise the database is asked
		// for the matching exposures, and one pattern is made per exposure returned.
		logger.debug("Inside getAioRequestFilePathSetForObservation()");

		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		// ODF returns at once with only the tarball. ODF_PPS adds the tarball and, having no
		// break, falls into default and continues to the PPS patterns below. Every other level
		// skips ODF and produces PPS patterns only.
		switch (downloadlevelEnum) {
		case ODF:
			filePathSet.addAll(getObservationOdfFilePathSet(observationId));
			return filePathSet;
		case ODF_PPS:
			filePathSet.addAll(getObservationOdfFilePathSet(observationId));
		default:
			break;
		}

		// This query runs even when ODF_PPS has already queried the same observation inside
		// getObservationOdfFilePathSet, so that level costs two observation lookups.
		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");

			// With neither instrument mode nor filter given, every constraint can be expressed in
			// the file name itself, so no exposure lookup is needed.
			if (instrumentMode == null && filter == null) {
				// We can create a request using obsId
				StringBuilder filePattern = new StringBuilder();
				// Name fields are appended in a fixed order: obsId, instrument, exposure flag,
				// exposure number, product type, data subset, source number, extension. A '*' is
				// placed before a field only when the field just before it was not given, so each
				// omitted field leaves a wildcard gap. Example: obsId 0001 with only productType X
				// gives '*0001*X*.*'. With every optional argument null it gives '*0001*.*'.
				filePattern.append("*").append(observationId);

				if (instrument != null)
					filePattern.append(instrument.toString());
				// The exposure flag follows the instrument text directly when an instrument is
				// given. Otherwise a '*' fills the instrument's place, so a flag F alone gives
				// '*0001*F...'.
				if (exposureFlag != null) {
					if (instrument == null)
						filePattern.append("*");
					filePattern.append(exposureFlag.toString());
				}
				if (expNumber != null) {
					if (exposureFlag == null)
						filePattern.append("*");
					filePattern.append(expNumber);
				}
				if (productType != null) {
					if (expNumber == null)
						filePattern.append("*");
					filePattern.append(productType);
				}
				if (dataSubsetNumber != null) {
					if (productType == null)
						filePattern.append("*");
					filePattern.append(dataSubsetNumber);
				}
				if (sourceNumber != null) {
					if (dataSubsetNumber == null)
						filePattern.append("*");
					filePattern.append(sourceNumber);
				}
				if (fileExtension != null) {
					if (sourceNumber == null)
						filePattern.append("*");
					filePattern.append(".").append(fileExtension);
				} else {
					if (sourceNumber == null)
						filePattern.append("*");
					filePattern.append(".*");
				}

				String fullPattern = Constants.PPS_DIR + '/' + revolution + '/' + observationId + "/*/" + filePattern;
				FilePath filePathbyInstr = new FilePath(fullPattern, FilePath.PATHPATTERN);
				logger.debug("Searching files with pattern [" + filePattern + "]. " + "Full pattern is [" + fullPattern + "]");
				String distributionPath=observationId + "/pps";
				filePathbyInstr.setProperty("distribution_path", distributionPath);
				logger.debug("dist_path="+filePathbyInstr.getProperty("distribution_path"));
				filePathSet.add(filePathbyInstr);
			} else {
				// We need to query the db to find more info to create the request
				String exposureId = "";
				if (exposureFlag != null )
					exposureId = exposureFlag.toString();
				if (expNumber != null)
					exposureId += expNumber;

				// The instrument is translated through INSTRUMENTS_KM into the text compared in
				// the database. An instrument missing from that map gives null from Map.get, and
				// then no instrument condition is added to the query.
				String instrumentForDB = null;
				if (instrument != null )
					instrumentForDB = NxsaRetrievalConstants.INSTRUMENTS_KM.get(instrument.toString());

				// Selects observation id, revolution, instrument and exposure id for every
				// exposure matching all the supplied constraints. The revolution already found
				// above is still used for the path.
				ResultBean resultBeanExposure = getResultBeanForInstModeAndFilter(observationId, exposureId, instrumentForDB, instrumentMode, filter);
				// A null exposure bean only skips pattern creation. No exception is thrown, and
				// the set then holds just the ODF entry added for ODF_PPS, or nothing.
				if (resultBeanExposure != null) {
					// get instrument and exposure id from the result bean
					List<String> listInstExp = getInstrumentExpFromResultBean(resultBeanExposure);
					logger.debug("instrumentExp Size = ["+ listInstExp.size() + "]");
					for (int i = 0; i < listInstExp.size(); i++) {
						logger.debug("instrumentExp[" + i + "] = [" + listInstExp.get(i) + "]");
					}

					// One pattern per returned exposure. The instrument-exposure text takes the
					// place of the separate instrument, flag and number fields of the branch
					// above, so in this branch those arguments act only through the database
					// query.
					for (String instrumentExp : listInstExp) {

						StringBuilder filePattern = new StringBuilder();
						filePattern.append("*").append(observationId);

						if (instrumentExp != null)
							filePattern.append(instrumentExp.toString());
						// Unlike the branch above, productType is appended with no '*' before it.
						// It must therefore follow the instrument-exposure text immediately in the
						// file name: exposure text IE and type X give '*0001IEX*.*'.
						if (productType != null)
							filePattern.append(productType);
						if (dataSubsetNumber != null) {
							if (productType == null)
								filePattern.append("*");
							filePattern.append(dataSubsetNumber);
						}
						if ( sourceNumber != null ) {
							if (dataSubsetNumber == null)
								filePattern.append("*");
							filePattern.append(sourceNumber);
						}
						if (fileExtension != null) {
							if (sourceNumber == null)
								filePattern.append("*");
							filePattern.append(".").append(fileExtension);
						} else {
							if (sourceNumber == null)
								filePattern.append("*");
							filePattern.append(".*");
						}

						String fullPattern = Constants.PPS_DIR + '/' + revolution + '/' + observationId + "/*/" + filePattern;
						FilePath filePathbyInstr = new FilePath(fullPattern, FilePath.PATHPATTERN);
						logger.debug("Searching files with pattern [" + filePattern + "]. "	+ "Full pattern is [" + fullPattern + "]");
						String distributionPath=observationId + "/pps";
						filePathbyInstr.setProperty("distribution_path", distributionPath);
						logger.debug("dist_path="+filePathbyInstr.getProperty("distribution_path"));
						filePathSet.add(filePathbyInstr);
					}
				}
			}
			// Both pattern branches return here. The set may contain no PPS entry when the
			// exposure query produced no rows.
			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["	+ observationId + "]");
		}
	}

	// no distribution path is set on these file paths
	public static List<FilePath> getExposurePpsPathList(String observationId)
			throws Exception {
		// Collects the per-instrument PPS patterns for EPIC, then OM, then RGS into one list, six
		// entries in all. Because it is a List, repeated entries are kept, and per the note above
		// none carry a distribution_path. A null bean raises the exception below.
		logger.debug("Inside getExposurePpsPathList()");
		List<FilePath> filePathList = new ArrayList<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "rev = ["
					+ revolution + "]");
			// create the file search patterns (for the file names) for this
			// observation all revolutions and instruments
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			logger.debug("Creating file list for EPIC exposures");
			List<FilePath> epicPpsfilePathList = getEpicExposurePpsFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathList.addAll(epicPpsfilePathList);

			logger.debug("Creating file list for OM exposures");
			List<FilePath> omPpsfilePathList = getOmExposurePpsFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathList.addAll(omPpsfilePathList);

			logger.debug("Creating file list for RGS exposures");
			List<FilePath> rgsPpsfilePathList = getRgsExposurePpsFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathList.addAll(rgsPpsfilePathList);

			return filePathList;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	/**
	 * Joins the PPS root, the padded revolution and the observation id with '/', for example
	 * PPS_DIR/0123/0001. It adds no trailing slash, because createFilePath supplies the separator.
	 */
	private static String getPpsRootPathPattern(String observationId,
			String revolution) {
		return Constants.PPS_DIR + '/' + revolution + '/' + observationId;
	}

	// no distribution path is set on these file paths
	public static HashSet<FilePath> getExposurePpsPathSetByInstrumentType(
			String observationId, String exposureId, String instrument)
			throws Exception {
		// Returns the same pattern families as getExposurePpsPathList, limited to the family named
		// by instrument. The exposure query only supplies the revolution. The exposure id does not
		// enter the patterns, so files from every exposure of that family in the observation
		// match. An instrument other than EMOS1, EMOS2, EPN, OM, RGS1 or RGS2 gives an empty set.
		logger.debug("Inside getExposurePpsPathListByType()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		// Filtering on both observation and exposure means the revolution is found only when that
		// pair exists. Only a null bean, not an empty one, leads to the exception below.
		ResultBean resultBean = getResultBeanForObservationExposure(
				observationId, exposureId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "expId = ["
					+ exposureId + "], " + "rev = [" + revolution + "], "
					+ "instr = [" + instrument + "]");
			// create the file search patterns (for the file names) for this
			// observation all revolutions and instruments
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			// EMOS1, EMOS2 and EPN all select the whole EPIC family, so a request for one MOS
			// camera also returns the PN and other MOS patterns. The instrument must be non-null,
			// because isEpicExposure calls equals on it.
			if (isEpicExposure(instrument)) {
				logger.debug("Creating file list for EPIC exposures");
				List<FilePath> epicPpsfilePathList = getEpicExposurePpsFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathSet.addAll(epicPpsfilePathList);
			} else if (isOmExposure(instrument)) {
				logger.debug("Creating file list for OM exposures");
				List<FilePath> omPpsfilePathList = getOmExposurePpsFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathSet.addAll(omPpsfilePathList);
			} else if (isRgsExposure(instrument)) {
				logger.debug("Creating file list for RGS exposures");
				List<FilePath> rgsPpsfilePathList = getRgsExposurePpsFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathSet.addAll(rgsPpsfilePathList);
			}

			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "], exposureId=[" + exposureId + "]");
		}
	}

	public static List<FilePath> getEpicExposurePpsFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns four patterns, in the order EP, PN, M1, M2, each searched one directory below
		// the observation root. Unlike the OM and RGS helpers, these do not include the
		// observation id, so any 'P...' name in those subdirectories that carries the instrument
		// tag matches. No distribution_path is set here, which is why the callers above return
		// entries without one.
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();

		// create the file search patterns for epic, this pattern is Pp0012222501EPXexpmpy[suffix], ex : P0012222501PNS007PN000PNL1000.FIT
		final String EP_PATTERN = "P*EP*.*";
		final String PN_PATTERN = "P*PN*.*";
		final String M1_PATTERN = "P*M1*.*";
		final String M2_PATTERN = "P*M2*.*";

		FilePath epPatternFiles = createFilePath(pathToPpsObservationPattern, EP_PATTERN);
		epicPpsfilePathList.add(epPatternFiles);

		FilePath pnPatternFiles = createFilePath(pathToPpsObservationPattern, PN_PATTERN);
		epicPpsfilePathList.add(pnPatternFiles);

		FilePath m1PatternFiles = createFilePath(pathToPpsObservationPattern, M1_PATTERN);
		epicPpsfilePathList.add(m1PatternFiles);

		FilePath m2PatternFiles = createFilePath(pathToPpsObservationPattern, M2_PATTERN);
		epicPpsfilePathList.add(m2PatternFiles);

		return epicPpsfilePathList;
	}

	public static List<FilePath> getOmExposurePpsFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns a single pattern that includes the observation id right after 'P'. For obsId
		// 0001 it is 'P0001OM*.*', so only OM-tagged names of this observation match.
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();

		// create the file search patterns for om, this pattern is Pp0012222501OM0000000000[suffix], ex : P0306750301OMS001OM000OMS.FIT
		final String OM_PATTERN = "P" + observationId + "OM*.*";

		FilePath omPatternFiles = createFilePath(
				pathToPpsObservationPattern, OM_PATTERN);
		omPpsfilePathList.add(omPatternFiles);

		return omPpsfilePathList;
	}

	public static List<FilePath> getRgsExposurePpsFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		List<FilePath> rgsPpsfilePathList = new ArrayList<FilePath>();

		// create the file search patterns for rgs, this pattern is Pp0012222501RGS[suffix],ex : P0306750301R1000R100000.ASC
		final String RGS_PATTERN = "P" + observationId + "R*.*";

		FilePath rgsPatternFiles = createFilePath(
				pathToPpsObservationPattern, RGS_PATTERN);
		rgsPpsfilePathList.add(rgsPatternFiles);

		return rgsPpsfilePathList;
	}

	public static HashSet<FilePath> getExposureImagesPathSetByInstrumentType(
			String observationId, String exposureId, String instrument)
			throws Exception {
		// Returns image patterns for one instrument family, all tagged obsId/pps: thirteen for
		// EPIC, two for OM, four for RGS. As in the PPS variant, the exposure only serves the
		// revolution lookup, and an unrecognised instrument leaves the set empty.
		logger.debug("Inside getExposureImagesPathListByType()");
		HashSet<FilePath> filePathList = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationExposure(
				observationId, exposureId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "expId = ["
					+ exposureId + "], " + "rev = [" + revolution + "], "
					+ "instr = [" + instrument + "]");
			// create the file search patterns (for the file names) for this
			// obsId, revolution and instrument
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			if (isEpicExposure(instrument)) {
				logger.debug("Creating file list for EPIC exposure Images");
				List<FilePath> epicExpImagesfilePathList = getEpicExposureImagesFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(epicExpImagesfilePathList);
			} else if (isOmExposure(instrument)) {
				logger.debug("Creating file list for OM exposure Images");
				List<FilePath> omExpImagesPathList = getOmExposureImagesFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(omExpImagesPathList);
			} else if (isRgsExposure(instrument)) {
				logger.debug("Creating file list for RGS exposure Images");
				List<FilePath> rgsExpImagesPathList = getRgsExposureImagesFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(rgsExpImagesPathList);
			}

			return filePathList;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "], exposureId=[" + exposureId + "]");
		}
	}

	// File name search patterns for epic images on PPS files are stored at
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0012222501EPXIIEVLI00.PNG
	private static List<FilePath> getEpicExposureImagesFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns thirteen patterns covering PNG previews, ASC files and FTZ image, exposure-map,
		// background, sensitivity and map products. They are added one by one, so a single file
		// can match several entries; a name holding both EP and PN, for instance, fits both PNG
		// patterns.
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();

		final String EP_IMAGES_PATTERN = "P*EP*.PNG";
		final String PN_IMAGES_PATTERN = "P*PN*.PNG";
		// This is the only EPIC image pattern that includes the observation id. The 'M*' after it
		// covers both M1 and M2 PNG names of this observation.
		final String MOS_IMAGES_PATTERN = "P" + observationId + "M*.PNG";

		final String EP_IMAGES_ASC_PATTERN = "P*EP*.ASC";

		final String EP_BK_IMAGES_FIT_PATTERN = "P*EPX*BKGMP*.FTZ";
		final String EP_EX_IMAGES_FIT_PATTERN = "P*EPX*EXPMP*.FTZ";
		final String EP_IM_IMAGES_FIT_PATTERN = "P*EPX*IMAGE*.FTZ";
		final String EP_SN_IMAGES_FIT_PATTERN = "P*EPX*SNSMP*.FTZ";
		final String PN_IMAGES_FIT_PATTERN = "P*PN*IMAGE*.FTZ";
		final String PN_MAP_PATTERN = "P*PN*MAP*.FTZ";
		final String M1_IMAGES_PATTERN = "P*M1*IMAGE*.FTZ";
		final String M2_IMAGES_PATTERN = "P*M2*IMAGE*.FTZ";
		final String M_MAP_PATTERN = "P*M*MAP*.FTZ";

		// The same distribution_path string is set on every entry of this helper, so all EPIC
		// image products group under obsId/pps.
		String distributionPath = observationId + "/pps";

		FilePath epImagesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EP_IMAGES_PATTERN);
		epImagesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epImagesPatternFilePath);

		FilePath pnImagesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, PN_IMAGES_PATTERN);
		pnImagesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(pnImagesPatternFilePath);

		FilePath mosImagesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, MOS_IMAGES_PATTERN);
		mosImagesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(mosImagesPatternFilePath);

		FilePath epImagesAscPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EP_IMAGES_ASC_PATTERN);
		epImagesAscPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epImagesAscPatternFilePath);

		FilePath epbkImagesFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EP_BK_IMAGES_FIT_PATTERN);
		epbkImagesFitPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epbkImagesFitPatternFilePath);

		FilePath epexImagesFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EP_EX_IMAGES_FIT_PATTERN);
		epexImagesFitPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epexImagesFitPatternFilePath);

		FilePath epimImagesFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EP_IM_IMAGES_FIT_PATTERN);
		epimImagesFitPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epimImagesFitPatternFilePath);

		FilePath epsnImagesFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EP_SN_IMAGES_FIT_PATTERN);
		epsnImagesFitPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epsnImagesFitPatternFilePath);

		FilePath pnImagesFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, PN_IMAGES_FIT_PATTERN);
		pnImagesFitPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(pnImagesFitPatternFilePath);

		FilePath pnMapPatternFilePath = createFilePath(
				pathToPpsObservationPattern, PN_MAP_PATTERN);
		pnMapPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(pnMapPatternFilePath);

		FilePath m1ImagesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, M1_IMAGES_PATTERN);
		m1ImagesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(m1ImagesPatternFilePath);

		FilePath m2ImagesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, M2_IMAGES_PATTERN);
		m2ImagesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(m2ImagesPatternFilePath);

		FilePath mMapPatternFilePath = createFilePath(
				pathToPpsObservationPattern, M_MAP_PATTERN);
		mMapPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(mMapPatternFilePath);

		return epicPpsfilePathList;
	}

	// File name search patterns for rgs images on PPS files are stored at
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0012222501R1003STP21.PNG
	private static List<FilePath> getRgsExposureImagesFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		List<FilePath> rgsPpsfilePathList = new ArrayList<FilePath>();

		// The PNG pattern includes the observation id, for example 'P0001R*.PNG'. The three FTZ
		// patterns that follow do not, and they only require an R followed later by IMA, IMG or
		// MAP.
		final String RGS_IMAGES_PATTERN = "P" + observationId + "R*.PNG";

		final String RGS_IMAGES_IMA_PATTERN = "P*R*IMA*.FTZ";
		final String RGS_IMAGES_IMG_PATTERN = "P*R*IMG*.FTZ";
		final String RGS_IMAGES_MAP_PATTERN = "P*R*MAP*.FTZ";

		String distributionPath = observationId + "/pps";

		FilePath rgsImagesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, RGS_IMAGES_PATTERN);
		rgsImagesPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(rgsImagesPatternFilePath);

		FilePath rgsImagesImaPatternFilePath = createFilePath(
				pathToPpsObservationPattern, RGS_IMAGES_IMA_PATTERN);
		rgsImagesImaPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(rgsImagesImaPatternFilePath);

		FilePath rgsImagesImgPatternFilePath = createFilePath(
				pathToPpsObservationPattern, RGS_IMAGES_IMG_PATTERN);
		rgsImagesImgPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(rgsImagesImgPatternFilePath);

		FilePath rgsImagesMapPatternFilePath = createFilePath(
				pathToPpsObservationPattern, RGS_IMAGES_MAP_PATTERN);
		rgsImagesMapPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(rgsImagesMapPatternFilePath);

		return rgsPpsfilePathList;
	}

	// File name search patterns for om images on PPS files are stored at
	// PPS_ROOT/RRR/Pp0012222501/PPS/*/P0306750301OM0000000000IMAV00OM000OMS.PNG
	private static List<FilePath> getOmExposureImagesFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns two OM patterns, PNG previews and FTZ files with IMA in the name. Neither
		// includes the observation id.
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();

		// create the file search patterns for om, this pattern is Pp0012222501OM0000000000[suffix], ex : P0306750301OMS001OM000OMS.FIT
		final String OM_IMAGES_PATTERN = "P*OM*.PNG";

		final String OM_IMAGES_FIT_PATTERN = "P*OM*IMA*.FTZ";

		String distributionPath = observationId + "/pps";

		FilePath omImagesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, OM_IMAGES_PATTERN);
		omImagesPatternFilePath.setProperty("distribution_path", distributionPath);
		omPpsfilePathList.add(omImagesPatternFilePath);

		FilePath omImagesFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, OM_IMAGES_FIT_PATTERN);
		omImagesFitPatternFilePath.setProperty("distribution_path", distributionPath);
		omPpsfilePathList.add(omImagesFitPatternFilePath);

		return omPpsfilePathList;
	}

	public static HashSet<FilePath> getExposureSourcesPathSetByInstrumentType(
			String observationId, String exposureId, String instrument)
			throws Exception {
		// Only EPIC and OM have source helpers, so RGS and any other instrument give an empty set.
		// The exposure again only supplies the revolution.
		logger.debug("Inside getExposureSourcesPathListByType()");
		HashSet<FilePath> filePathList = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationExposure(
				observationId, exposureId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "expId = ["
					+ exposureId + "], " + "rev = [" + revolution + "], "
					+ "instr = [" + instrument + "]");
			// create the file search patterns (for the file names) for this
			// observation all revolutions and instruments
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			if (isEpicExposure(instrument)) {
				logger.debug("Creating file list for EPIC exposure Sources");
				List<FilePath> epicExpImagesfilePathList = getEpicExposureSourcesFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(epicExpImagesfilePathList);
			} else if (isOmExposure(instrument)) {
				logger.debug("Creating file list for OM exposure Sources");
				List<FilePath> omExpImagesPathList = getOmExposureSourcesFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(omExpImagesPathList);
			}

			return filePathList;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "], exposureId=[" + exposureId + "]");
		}
	}

	// File name search patterns for epic sources on PPS files are stored at
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0012222501EPXexpmpy[suffix]
	private static List<FilePath> getEpicExposureSourcesFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns six patterns: EPX OBSMLI files of any extension, MOS and PN SPE files, ARF
		// files, and SPCPLT and STSPLT PDFs. The SPE, ARF and SPCPLT patterns also appear in
		// getEpicExposureSpectraFilePathList, and STSPLT appears in the light-curve helper, so
		// source, spectra and light-curve requests return overlapping files.
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();

		final String EPX_SOURCES_PATTERN = "P*EPX*OBSMLI*.*";
		final String SPE_M_SOURCES_PATTERN = "P*M*SPE*.FTZ";
		final String SPE_PN_SOURCES_PATTERN = "P*PN*SPE*.FTZ";
		final String ARF_SOURCES_PATTERN = "P*ARF*.FTZ";
		final String SPCPLT_SOURCES_PATTERN = "P*SPCPLT*.PDF";
		final String STSPLT_SOURCES_PATTERN = "P*STSPLT*.PDF";

		String distributionPath = observationId + "/pps";

		FilePath epxSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern, EPX_SOURCES_PATTERN);
		epxSourcesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epxSourcesPatternFilePath);

		FilePath speMSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern, SPE_M_SOURCES_PATTERN);
		speMSourcesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(speMSourcesPatternFilePath);

		FilePath spePnSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern, SPE_PN_SOURCES_PATTERN);
		spePnSourcesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(spePnSourcesPatternFilePath);

		FilePath arfSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern, ARF_SOURCES_PATTERN);
		arfSourcesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(arfSourcesPatternFilePath);

		FilePath spcSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern, SPCPLT_SOURCES_PATTERN);
		spcSourcesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(spcSourcesPatternFilePath);

		FilePath stsSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern, STSPLT_SOURCES_PATTERN);
		stsSourcesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(stsSourcesPatternFilePath);

		return epicPpsfilePathList;
	}

	// File name search patterns for OM sources on PPS files are stored at
	// PPS_ROOT/RRR/Pp0666920201/PPS/*/P0666920201OMO001OM100OMS001SWSRLI0000.FIT
	private static List<FilePath> getOmExposureSourcesFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns two OM source patterns: OMX files with ML in the name and extension FTZ, plus
		// any OM file carrying SW with any extension.
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();

		// create the file search patterns for om
		final String OM_SOURCES_FITS_PATTERN = "P*OMX*ML*.FTZ";
		final String OM_SW_SOURCES_PATTERN = "P*OM*SW*.*";

		String distributionPath = observationId + "/pps";

		FilePath omSourcesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, OM_SOURCES_FITS_PATTERN);
		omSourcesPatternFilePath.setProperty("distribution_path", distributionPath);
		omPpsfilePathList.add(omSourcesPatternFilePath);

		FilePath omswMSourcesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, OM_SW_SOURCES_PATTERN);
		omswMSourcesPatternFilePath.setProperty("distribution_path", distributionPath);
		omPpsfilePathList.add(omswMSourcesPatternFilePath);

		return omPpsfilePathList;
	}

	public static HashSet<FilePath> getExposureSpectraPathListByInstrumentType(
			String observationId, String exposureId, String instrument)
			throws Exception {
		// Uses a spectra helper for every family: EPIC, OM and RGS. The number of entries each
		// helper adds is logged before they are merged.
		logger.debug("Inside getExposureSpectraPathListByType()");
		HashSet<FilePath> filePathList = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationExposure(
				observationId, exposureId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "expId = ["
					+ exposureId + "], " + "rev = [" + revolution + "], "
					+ "instr = [" + instrument + "]");
			// create the file search patterns (for the file names) for this
			// obsId, revolution and instrument
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			if (isEpicExposure(instrument)) {
				logger.debug("Creating file list for EPIC exposure Spectra");
				List<FilePath> epicExpSpectrafilePathList = getEpicExposureSpectraFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + epicExpSpectrafilePathList.size()
						+ " files added");
				filePathList.addAll(epicExpSpectrafilePathList);
			} else if (isOmExposure(instrument)) {
				logger.debug("Creating file list for OM exposure Spectra");
				List<FilePath> omExpSpectrafilePathList = getOmExposureSpectraFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + omExpSpectrafilePathList.size()
						+ " files added");
				filePathList.addAll(omExpSpectrafilePathList);
			} else if (isRgsExposure(instrument)) {
				logger.debug("Creating file list for RGS exposure Spectra");
				List<FilePath> rgsExpSpectraPathList = getRgsExposureSpectraFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + rgsExpSpectraPathList.size()
						+ " files added");
				filePathList.addAll(rgsExpSpectraPathList);
			}

			return filePathList;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "], exposureId=[" + exposureId + "]");
		}
	}

	// File name search patterns for epic spectra on PPS files are stored at
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0012222501M1S001MIEDSoften17-100000.PDF
	private static List<FilePath> getEpicExposureSpectraFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns four patterns: SPCPLT PDF plots, MOS and PN SPE FTZ files, and ARF FTZ files.
		// None include the observation id.
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();

		final String EPIC_SPECTRA_PATTERN = "P*SPCPLT*.PDF";
		final String EPIC_SPECTRA_M_FIT_PATTERN = "P*M*SPE*.FTZ";
		final String EPIC_SPECTRA_PN_FIT_PATTERN = "P*PN*SPE*.FTZ";
		final String EPIC_SPECTRA_ARF_FIT_PATTERN = "P*ARF*.FTZ";

		String distributionPath = observationId + "/pps";

		FilePath epicSpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SPECTRA_PATTERN);
		epicSpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epicSpectraPatternFilePath);

		FilePath epicSpectraMFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SPECTRA_M_FIT_PATTERN);
		epicSpectraMFitPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epicSpectraMFitPatternFilePath);

		FilePath epicSpectraPNFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SPECTRA_PN_FIT_PATTERN);
		epicSpectraPNFitPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epicSpectraPNFitPatternFilePath);

		FilePath epicSpectraARFFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SPECTRA_ARF_FIT_PATTERN);
		epicSpectraARFFitPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epicSpectraARFFitPatternFilePath);

		return epicPpsfilePathList;
	}

	// File name search patterns for rgs spectra on PPS files are stored at
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0306750301R1S001R1MOD100000.FIT
	private static List<FilePath> getRgsExposureSpectraFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns six patterns. The first, 'P<obsId>R*.PDF', is tied to this observation. The rest
		// only fix a few letters, so 'P*R*W*.FTZ' matches any FTZ name with an R followed later by
		// a W, and 'P*R*MOD*.FTZ' any name with R before MOD.
		List<FilePath> rgsPpsfilePathList = new ArrayList<FilePath>();

		final String RGS_SPECTRA_PATTERN = "P" + observationId + "R*.PDF";

		final String RG_SPECTRA_PATTERN = "P*RG*.FTZ";
		final String R1_SPECTRA_PATTERN = "P*R1*SPEC*.FTZ";
		final String R2_SPECTRA_PATTERN = "P*R2*SPEC*.FTZ";
		final String RMOD_SPECTRA_PATTERN = "P*R*MOD*.FTZ";
		final String RW_SPECTRA_PATTERN = "P*R*W*.FTZ";

		String distributionPath = observationId + "/pps";

		FilePath rgsSpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, RGS_SPECTRA_PATTERN);
		rgsSpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(rgsSpectraPatternFilePath);

		FilePath rgSpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, RG_SPECTRA_PATTERN);
		rgSpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(rgSpectraPatternFilePath);

		FilePath r1SpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, R1_SPECTRA_PATTERN);
		r1SpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(r1SpectraPatternFilePath);

		FilePath r2SpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, R2_SPECTRA_PATTERN);
		r2SpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(r2SpectraPatternFilePath);

		FilePath rmodSpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, RMOD_SPECTRA_PATTERN);
		rmodSpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(rmodSpectraPatternFilePath);

		FilePath rwSpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, RW_SPECTRA_PATTERN);
		rwSpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		rgsPpsfilePathList.add(rwSpectraPatternFilePath);

		return rgsPpsfilePathList;
	}

	// File name search patterns for Om spectra on PPS files are stored at
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0306750301OMS001OM000OMSPECTR0000.PDF
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0306750301OMS001OM001OMSPECTR0250.PDF
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0306750301OMI001OM001OMSPECTR0000.FIT
	private static List<FilePath> getOmExposureSpectraFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns two OM spectra patterns, PDF and FTZ versions of SPECTR products, both one
		// directory below the observation root.
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();

		// create the file search patterns for om
		final String OM_SPECTRA_PATTERN = "P*OM*SPECTR*.PDF";

		final String OM_SPECTRA_FIT_PATTERN = "P*OM*SPECTR*.FTZ";

		String distributionPath = observationId + "/pps";

		FilePath omImagesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, OM_SPECTRA_PATTERN);
		omImagesPatternFilePath.setProperty("distribution_path", distributionPath);
		omPpsfilePathList.add(omImagesPatternFilePath);

		FilePath omImagesFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, OM_SPECTRA_FIT_PATTERN);
		omImagesFitPatternFilePath.setProperty("distribution_path", distributionPath);
		omPpsfilePathList.add(omImagesFitPatternFilePath);

		return omPpsfilePathList;
	}

	public static HashSet<FilePath> getExposureLightCurvesPathListByInstrumentType(
			String observationId, String exposureId, String instrument)
					throws Exception {
		// Only EPIC and OM have light-curve helpers, so RGS and any other instrument give an empty
		// set.
		logger.debug("Inside getExposureLightCurvesPathListByInstrumentType()");
		HashSet<FilePath> filePathList = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationExposure(
				observationId, exposureId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "expId = ["
					+ exposureId + "], " + "rev = [" + revolution + "], "
					+ "instr = [" + instrument + "]");
			// create the file search patterns (for the file names) for this
			// observation all revolutions and instruments
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			if (isEpicExposure(instrument)) {
				logger.debug("Creating file list for EPIC exposure LightCurves");
				List<FilePath> epicExpLightCurvesfilePathList = getEpicExposureLightCurvesFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + epicExpLightCurvesfilePathList.size()
						+ " files added");
				filePathList.addAll(epicExpLightCurvesfilePathList);
			} else if (isOmExposure(instrument)) {
				logger.debug("Creating file list for OM exposure LightCurves");
				List<FilePath> omExpLightCurvesfilePathList = getOmExposureLightCurvesFilePathList(
						PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + omExpLightCurvesfilePathList.size()
						+ " files added");
				filePathList.addAll(omExpLightCurvesfilePathList);
			}

			return filePathList;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "], exposureId=[" + exposureId + "]");
		}
	}

	// File name search patterns for epic lightCurves on PPS files are stored at
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0109220101EPXEXPMPS014PN000PNL1000.FIT
	private static List<FilePath> getEpicExposureLightCurvesFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Returns two patterns: STSPLT PDF plots and SRCT FTZ files.
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();

		final String EPIC_LIGHT_CURVES_PATTERN = "P*STSPLT*.PDF";
		final String EPIC_LIGHT_CURVES_FIT_PATTERN = "P*SRCT*.FTZ";

		String distributionPath = observationId + "/pps";

		FilePath epLightCurvesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_LIGHT_CURVES_PATTERN);
		epLightCurvesPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epLightCurvesPatternFilePath);

		FilePath epLightCurvesFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_LIGHT_CURVES_FIT_PATTERN);
		epLightCurvesFitPatternFilePath.setProperty("distribution_path", distributionPath);
		epicPpsfilePathList.add(epLightCurvesFitPatternFilePath);

		return epicPpsfilePathList;
	}

	// File name search patterns for om light curves on PPS files
	private static List<FilePath> getOmExposureLightCurvesFilePathList(
			String pathToPpsObservationPattern, String observationId) {
		// Both entries hold OM TIMESR patterns, a PDF and an FTZ, tagged obsId/pps.
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();

		// create the file search patterns for om
		final String OM_LIGHT_CURVES_PATTERN = "P*OM*TIMESR*.PDF";

		final String OM_LIGHT_CURVES_FIT_PATTERN = "P*OM*TIMESR*.FTZ";

		String distributionPath = observationId + "/pps";

		FilePath rgsLightCurvesPatternFilePath = createFilePath(
				pathToPpsObservationPattern, OM_LIGHT_CURVES_PATTERN);
		rgsLightCurvesPatternFilePath.setProperty("distribution_path", distributionPath);
		omPpsfilePathList.add(rgsLightCurvesPatternFilePath);

		FilePath rgsLightCurvesFitPatternFilePath = createFilePath(
				pathToPpsObservationPattern, OM_LIGHT_CURVES_FIT_PATTERN);
		rgsLightCurvesFitPatternFilePath.setProperty("distribution_path", distributionPath);
		omPpsfilePathList.add(rgsLightCurvesFitPatternFilePath);

		return omPpsfilePathList;
	}

	private static FilePath createFilePath(String pathToPpsObservationPattern,
			String pattern) {
		return new FilePath(pathToPpsObservationPattern + "/*/" + pattern,
				FilePath.PATHPATTERN);
	}

	public static HashSet<FilePath> getObservationImagesPathList(
			String observationId) throws Exception {
		// Returns the observation-wide union of the EPIC, OM and RGS image helpers: 13 + 2 + 4 =
		// 19 entries before the set merges any equal ones. It needs no exposure or instrument,
		// only the revolution from the observation query.
		logger.debug("Inside getObservationImagesPathList()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " 
					+ "rev = [" + revolution + "]");
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			logger.info("Creating file list for EPIC images");
			List<FilePath> epicfilePathList = getEpicExposureImagesFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.info("\t" + epicfilePathList.size() + " files added");
			filePathSet.addAll(epicfilePathList);

			logger.debug("Creating file list for OM images");
			List<FilePath> omfilePathList = getOmExposureImagesFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + omfilePathList.size() + " files added");
			filePathSet.addAll(omfilePathList);

			logger.debug("Creating file list for RGS images");
			List<FilePath> rgsfilePathList = getRgsExposureImagesFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + rgsfilePathList.size() + " files added");
			filePathSet.addAll(rgsfilePathList);

			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	public static HashSet<FilePath> getObservationSourcesPathList(
			String observationId) throws Exception {
		// Returns the union of the EPIC and OM source helpers, 6 + 2 = 8 entries. RGS contributes
		// nothing, as in the per-instrument variant.
		logger.debug("Inside getObservationSourcesPathList()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "rev = ["
					+ revolution + "]");
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			logger.info("Creating file list for EPIC sources");
			List<FilePath> epicfilePathList = getEpicExposureSourcesFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.info("   " + epicfilePathList.size() + " files added");
			filePathSet.addAll(epicfilePathList);

			logger.debug("Creating file list for OM sources");
			List<FilePath> omfilePathList = getOmExposureSourcesFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("  " + omfilePathList.size() + " files added");
			filePathSet.addAll(omfilePathList);

			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	public static HashSet<FilePath> getObservationSpectraPathList(
			String observationId) throws Exception {
		// Returns the union of the EPIC, OM and RGS spectra helpers, 4 + 2 + 6 = 12 entries, each
		// tagged obsId/pps.
		logger.debug("Inside getObservationSpectraPathList()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "rev = ["
					+ revolution + "]");
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			logger.debug("Creating file list for EPIC spectra");
			List<FilePath> epicfilePathList = getEpicExposureSpectraFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + epicfilePathList.size() + " files added");
			filePathSet.addAll(epicfilePathList);

			logger.debug("Creating file list for OM spectra");
			List<FilePath> omfilePathList = getOmExposureSpectraFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + omfilePathList.size() + " files added");
			filePathSet.addAll(omfilePathList);

			logger.debug("Creating file list for RGS spectra");
			List<FilePath> rgsfilePathList = getRgsExposureSpectraFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + rgsfilePathList.size() + " files added");
			filePathSet.addAll(rgsfilePathList);

			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	public static HashSet<FilePath> getObservationLightCurvesPathList(
			String observationId) throws Exception {
		// Returns the union of the EPIC and OM light-curve helpers, 2 + 2 = 4 entries. RGS
		// contributes nothing.
		logger.debug("Inside getObservationLightCurvesPathList()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "rev = ["
					+ revolution + "]");
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			logger.debug("Creating file list for EPIC lightCurves");
			List<FilePath> epicfilePathList = getEpicExposureLightCurvesFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + epicfilePathList.size() + " files added");
			filePathSet.addAll(epicfilePathList);

			logger.debug("Creating file list for OM lightCurves");
			List<FilePath> omfilePathList = getOmExposureLightCurvesFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + omfilePathList.size() + " files added");
			filePathSet.addAll(omfilePathList);

			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	public static HashSet<FilePath> getEpicPpsPathList(String observationId)
			throws Exception {
		// Returns the four EPIC PPS patterns of getEpicExposurePpsFilePathList for the whole
		// observation, without distribution_path.
		logger.debug("Inside getEpicPpsPathList()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "rev = ["
					+ revolution + "]");
			// create the file search patterns (for the file names) for this
			// obsId, revolution and instrument
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			logger.debug("Creating file list for EPIC PPS sources");
			List<FilePath> epicPpsfilePathList = getEpicExposurePpsFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathSet.addAll(epicPpsfilePathList);

			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	public static HashSet<FilePath> getOmPpsPathList(String observationId)
			throws Exception {
		// Returns the single OM PPS pattern for the observation, 'P<obsId>OM*.*' one directory
		// below the root, without distribution_path.
		logger.debug("Inside getOmPpsPathList()");
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "rev = ["
					+ revolution + "]");
			// create the file search patterns (for the file names) for this
			// obsId, revolution and instrument
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);

			logger.info("obsId = [" + observationId + "], " + "rev = [" + revolution
					+ "], path " + PATH_TO_PPS_OBSERVATION_PATTERN);
			logger.debug("Creating file list for OM PPS sources");
			List<FilePath> omPpsfilePathList = getOmExposurePpsFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathSet.addAll(omPpsfilePathList);

			return filePathSet;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	public static HashSet<FilePath> getEpicSourceSpectrumPathListBySourceNum(
			String observationId, String sourceNum) throws Exception {
		// Returns the four EPIC spectrum patterns narrowed to one source. The decimal source
		// number is written as upper-case hex just before each extension, as built in
		// getEpicSourcesSpectraFilePathList.
		logger.debug("Inside getEpicSourceSpectrumPathListBySourceNum()");
		HashSet<FilePath> filePathList = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], "
					+ "rev = [" + revolution + "], "
					+ "sourceNum = [" + sourceNum + "]");
			// create the file search patterns (for the file names) for this
			// obsId, revolution and instrument
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);
			logger.info("Path to pps repo " + PATH_TO_PPS_OBSERVATION_PATTERN);
			logger.debug("Creating file list for EPIC spectra for sources");
			List<FilePath> epicSourcesSpectrafilePathList = getEpicSourcesSpectraFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId, sourceNum);
			logger.debug("  " + epicSourcesSpectrafilePathList.size()
					+ " files added");
			filePathList.addAll(epicSourcesSpectrafilePathList);

			return filePathList;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "], sourceNum=[" + sourceNum + "]");
		}
	}

	// File name search patterns for epic spectra on PPS files are stored at
	// $PPS_ROOT/RRR/Pp0012222501/PPS/*/P0537363701M1S001SCTSiosma.FTZ
	private static List<FilePath> getEpicSourcesSpectraFilePathList(
			String pathToPpsObservationPattern, String observationId,
			String sourceNum) {
		List<FilePath> epicSourcesSpectrafilePathList = new ArrayList<FilePath>();

		// sourceNum must be a decimal integer string. Integer.parseInt throws
		// NumberFormatException for null, an empty string or text such as '1A'. The format '%03X'
		// pads to at least three upper-case hex digits: 26 becomes 01A, 5 becomes 005, and 4096
		// becomes 1000, which keeps all four digits.
		Integer sourceNumInt = Integer.parseInt(sourceNum);
		String hexaSource = String.format("%03X", sourceNumInt);

		// The hex number sits right before the extension while the middle of the name stays open,
		// so source 26 gives 'P*SPCPLT*01A.PDF'.
		final String EPIC_SOURCES_SPECTRA_PATTERN = "P*SPCPLT*"
				+ hexaSource + ".PDF";
		final String EPIC_SOURCES_SPECTRA_M_PATTERN = "P*M*SPE*"
				+ hexaSource + ".FTZ";
		final String EPIC_SOURCES_SPECTRA_PN_PATTERN = "P*PN*SPE*"
				+ hexaSource + ".FTZ";
		final String EPIC_SOURCES_SPECTRA_ARF_PATTERN = "P*ARF*"
				+ hexaSource + ".FTZ";

		String distributionPath = observationId + "/pps";

		FilePath epSourcesSpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SOURCES_SPECTRA_PATTERN);
		epSourcesSpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		epicSourcesSpectrafilePathList.add(epSourcesSpectraPatternFilePath);

		FilePath epMSourcesSpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SOURCES_SPECTRA_M_PATTERN);
		epMSourcesSpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		epicSourcesSpectrafilePathList.add(epMSourcesSpectraPatternFilePath);

		FilePath epPnSourcesSpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SOURCES_SPECTRA_PN_PATTERN);
		epPnSourcesSpectraPatternFilePath.setProperty("distribution_path", distributionPath);
		epicSourcesSpectrafilePathList.add(epPnSourcesSpectraPatternFilePath);

		FilePath epArfSourcesSpectraPatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SOURCES_SPECTRA_ARF_PATTERN);
		epArfSourcesSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
		epicSourcesSpectrafilePathList.add(epArfSourcesSpectraPatternFilePath);

		// Each built pattern is written to standard output, not to the logger.
		for (FilePath filepath : epicSourcesSpectrafilePathList)
		{
			System.out.println("esto es: " + filepath.getPath());
		}

		return epicSourcesSpectrafilePathList;
	}

	public static HashSet<FilePath> getEpicSourceLightCurvePathListBySourceNum(
			String observationId, String sourceNum) throws Exception {
		// Returns five EPIC light-curve patterns for one source, using the same hex source suffix
		// as the spectrum variant. Their number is logged before the merge into the set.
		logger.debug("Inside getEpicSourceLightCurvePathListBySourceNum()");
		HashSet<FilePath> filePathList = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], "
					+ "rev = [" + revolution + "], " + "sourceNum = ["
					+ sourceNum + "]");
			// create the file search patterns (for the file names) for this
			// obsId, revolution
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(
					observationId, revolution);
			logger.debug("Creating file list for EPIC light curve for sources");
			List<FilePath> epicSourcesSpectrafilePathList = getEpicSourcesLightCurveFilePathList(
					PATH_TO_PPS_OBSERVATION_PATTERN, observationId, sourceNum);
			logger.debug("  " + epicSourcesSpectrafilePathList.size()
					+ " files added");
			filePathList.addAll(epicSourcesSpectrafilePathList);

			return filePathList;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "], sourceNum=[" + sourceNum + "]");
		}
	}

	private static List<FilePath> getEpicSourcesLightCurveFilePathList(
			String pathToPpsObservationPattern, String observationId,
			String sourceNum) {
		List<FilePath> epicSourcesLightCurvefilePathList = new ArrayList<FilePath>();

		// The source number is converted to hex exactly as in getEpicSourcesSpectraFilePathList,
		// so both source methods name a given source with the same suffix, for example 01A for 26.
		Integer sourceNumInt = Integer.parseInt(sourceNum);
		String hexaSource = String.format("%03X", sourceNumInt);

		// Three PDF plot patterns for M, EP and PN names are followed by two FTZ TSR patterns for
		// M and PN. There is no EP FTZ pattern.
		final String EPIC_SOURCES_LIGHT_CURVE_M_PDF_PATTERN = "P*M*STSPLT*"
				+ hexaSource + ".PDF";
		final String EPIC_SOURCES_LIGHT_CURVE_EP_PDF_PATTERN = "P*EP*STSPLT*"
				+ hexaSource + ".PDF";
		final String EPIC_SOURCES_LIGHT_CURVE_PN_PDF_PATTERN = "P*PN*STSPLT*"
				+ hexaSource + ".PDF";
		final String EPIC_SOURCES_LIGHT_CURVE_M_PATTERN = "P*M*TSR*"
				+ hexaSource + ".FTZ";
		final String EPIC_SOURCES_LIGHT_CURVE_PN_PATTERN = "P*PN*TSR*"
				+ hexaSource + ".FTZ";

		String distributionPath = observationId + "/pps";

		FilePath epMPdfSourcesLightCurvePatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SOURCES_LIGHT_CURVE_M_PDF_PATTERN);
		epMPdfSourcesLightCurvePatternFilePath.setProperty("distribution_path", distributionPath);
		epicSourcesLightCurvefilePathList.add(epMPdfSourcesLightCurvePatternFilePath);

		FilePath epEpPdfSourcesLightCurvePatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SOURCES_LIGHT_CURVE_EP_PDF_PATTERN);
		epEpPdfSourcesLightCurvePatternFilePath.setProperty("distribution_path", distributionPath);
		epicSourcesLightCurvefilePathList.add(epEpPdfSourcesLightCurvePatternFilePath);

		FilePath epPnPdfSourcesLightCurvePatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SOURCES_LIGHT_CURVE_PN_PDF_PATTERN);
		epPnPdfSourcesLightCurvePatternFilePath.setProperty("distribution_path", distributionPath);

		epicSourcesLightCurvefilePathList.add(epPnPdfSourcesLightCurvePatternFilePath);

		FilePath epMSourcesLightCurvePatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SOURCES_LIGHT_CURVE_M_PATTERN);
		epMSourcesLightCurvePatternFilePath.setProperty("distribution_path", distributionPath);
		epicSourcesLightCurvefilePathList.add(epMSourcesLightCurvePatternFilePath);

		FilePath epPnSourcesLightCurvePatternFilePath = createFilePath(
				pathToPpsObservationPattern, EPIC_SOURCES_LIGHT_CURVE_PN_PATTERN);
		epPnSourcesLightCurvePatternFilePath.setProperty("distribution_path", distributionPath);
		epicSourcesLightCurvefilePathList.add(epPnSourcesLightCurvePatternFilePath);

		return epicSourcesLightCurvefilePathList;
	}


	private static List<FilePath> getFilePathListFromPattern(
			String observationId, String fileNamePattern)
					throws InvalidLiteralItemException, ParseException, Exception {
		List<FilePath> filePathList = new ArrayList<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);

		if (resultBean != null) {
			// get the revolution from the resultBean
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], " + "rev = ["
					+ revolution + "]");
			FilePath timingFilePathPattern = new FilePath(Constants.PPS_DIR
					+ '/' + revolution + '/' + observationId + "/*/"
					+ fileNamePattern, FilePath.PATHPATTERN);
			filePathList.add(timingFilePathPattern);
			return filePathList;
		} else {
			throw new Exception("ResultBean null for observationId = ["
					+ observationId + "]");
		}
	}

	/**
	 * Returns one stored file location, either postcard or FITS, for an observation-level image.
	 * The query selects every location column at once. The loop copies each value into a local
	 * variable, or into a map keyed by ObsImageType for OM filters and EPIC per-camera images, and
	 * the switches then pick one value by fileType and obsImageType.
	 */
	public static List<FilePath> getObsImageFilePathFromObsId(
			String observationId, Constants.FileType fileType,
			Constants.ObsImageType obsImageType) throws Exception {
		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating Postcard QueryBean for obsId = " + observationId);

		QueryBean queryBean = createObservationImageQueryBean(observationId);

		logger.info("Input QueryBean [" + queryBean + "]");

		IResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER
				.executeQuery(queryBean, null);

		// The whole result is logged at info level before it is read, which helps trace an
		// unexpected null location.
		printResultBean(resultBean);

		if (resultBean != null) {
			List<IResultBeanItem> resultBeanItems = resultBean
					.getResultBeanItems();

			String obsId = null;
			String epicObsPostcardLocation = null;
			String epicObsFitsLocation = null;
			String rgsFluxedObsPostcardLocation = null;
			String rgsFluxedObsFitsLocation = null;
			String epicMovingTargetObsPostcardLocation = null;
			String epicMovingTargetObsFitsLocation = null;
			String rgsFluxedMovingTargetObsPostcardLocation = null;
			String rgsFluxedMovingTargetObsFitsLocation = null;

			// OM filter images (V, B, L, U, M, S, W) and EPIC per-camera images (PN, M1, M2) are
			// kept in maps, so the default branches below can look them up directly with the
			// requested ObsImageType.
			Map<ObsImageType, String> omObsPostcardLocation = new HashMap<ObsImageType, String>();
			Map<ObsImageType, String> omObsFitsLocation = new HashMap<ObsImageType, String>();
			Map<ObsImageType, String> epicObsBkPostcardLocation = new HashMap<ObsImageType, String>();
			Map<ObsImageType, String> epicObsBkFitsLocation = new HashMap<ObsImageType, String>();

			// Rows are read in order, and an attribute seen in a later row replaces the value from
			// an earlier one. With several rows, the last row carrying each column decides its
			// value.
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				Iterator<?> it = children.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();
					String attributeName = ((Attribute) attribute)
							.getCompleteName();
					// Attributes are matched by complete name. This chain must name every column
					// selected in createObservationImageQueryBean, because a column not listed
					// here is never copied out.
					if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID
							.getCompleteName())) {

						obsId = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION
							.getCompleteName())) {

						epicObsPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION
							.getCompleteName())) {

						epicObsFitsLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.POSTCARD_LOCATION
							.getCompleteName())) {

						rgsFluxedObsPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.FITS_LOCATION
							.getCompleteName())) {

						rgsFluxedObsFitsLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_MOVING_TARGET_OBSERVATION_IMAGE.POSTCARD_LOCATION
							.getCompleteName())) {

						epicMovingTargetObsPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_MOVING_TARGET_OBSERVATION_IMAGE.FITS_LOCATION
							.getCompleteName())) {

						epicMovingTargetObsFitsLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE.POSTCARD_LOCATION
							.getCompleteName())) {

						rgsFluxedMovingTargetObsPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE.FITS_LOCATION
							.getCompleteName())) {

						rgsFluxedMovingTargetObsFitsLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_V
							.getCompleteName())) {

						omObsPostcardLocation.put(ObsImageType.OM_V, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_V
							.getCompleteName())) {

						omObsFitsLocation.put(ObsImageType.OM_V, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_B
							.getCompleteName())) {

						omObsPostcardLocation.put(ObsImageType.OM_B, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_B
							.getCompleteName())) {

						omObsFitsLocation.put(ObsImageType.OM_B, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_L
							.getCompleteName())) {

						omObsPostcardLocation.put(ObsImageType.OM_L, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_L
							.getCompleteName())) {

						omObsFitsLocation.put(ObsImageType.OM_L, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_U
							.getCompleteName())) {

						omObsPostcardLocation.put(ObsImageType.OM_U, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_U
							.getCompleteName())) {

						omObsFitsLocation.put(ObsImageType.OM_U, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_M
							.getCompleteName())) {

						omObsPostcardLocation.put(ObsImageType.OM_M, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_M
							.getCompleteName())) {

						omObsFitsLocation.put(ObsImageType.OM_M, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_S
							.getCompleteName())) {

						omObsPostcardLocation.put(ObsImageType.OM_S, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_S
							.getCompleteName())) {

						omObsFitsLocation.put(ObsImageType.OM_S, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_W
							.getCompleteName())) {

						omObsPostcardLocation.put(ObsImageType.OM_W, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_W
							.getCompleteName())) {

						omObsFitsLocation.put(ObsImageType.OM_W, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION_PN
							.getCompleteName())) {

						epicObsBkPostcardLocation.put(ObsImageType.EPIC_BK_PN, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION_PN
							.getCompleteName())) {

						epicObsBkFitsLocation.put(ObsImageType.EPIC_BK_PN, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION_M1
							.getCompleteName())) {

						epicObsBkPostcardLocation.put(ObsImageType.EPIC_BK_M1, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION_M1
							.getCompleteName())) {

						epicObsBkFitsLocation.put(ObsImageType.EPIC_BK_M1, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION_M2
							.getCompleteName())) {

						epicObsBkPostcardLocation.put(ObsImageType.EPIC_BK_M2, (String) entry.getValue());

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION_M2
							.getCompleteName())) {

						epicObsBkFitsLocation.put(ObsImageType.EPIC_BK_M2, (String) entry.getValue());

					}

				}
			}

			String fileLocation = null;

			// fileType chooses between the postcard and FITS column families. Any other FileType
			// leaves fileLocation null.
			switch (fileType) {
			case POSTCARD:
				switch (obsImageType) {
				case EPIC:
					fileLocation = epicObsPostcardLocation;
					logger.debug("obsId = [" + obsId + "], "
							+ "epicObsPostcardLocation = ["
							+ epicObsPostcardLocation + "]");
					break;
				case RGS_FLUXED:
					fileLocation = rgsFluxedObsPostcardLocation;
					logger.debug("obsId = [" + obsId + "], "
							+ "rgsFluxedObsPostcardLocation = ["
							+ rgsFluxedObsPostcardLocation + "]");
					break;
				case EPIC_MT:
					fileLocation = epicMovingTargetObsPostcardLocation;
					logger.debug("obsId = [" + obsId + "], "
							+ "epicMovingTargetObsPostcardLocation = ["
							+ epicMovingTargetObsPostcardLocation + "]");
					break;
				case RGS_FLUXED_MT:
					fileLocation = rgsFluxedMovingTargetObsPostcardLocation;
					logger.debug("obsId = [" + obsId + "], "
							+ "rgsFluxedMovingTargetObsPostcardLocation = ["
							+ rgsFluxedMovingTargetObsPostcardLocation + "]");
					break;
				// Types not listed above are resolved by enum name. A name containing OM reads the
				// OM postcard map, and a name containing EPIC_BK reads the per-camera map. A type
				// matching neither, or a map key absent from the result, leaves fileLocation null.
				default:
					if (obsImageType.name().contains("OM")) {
						fileLocation = omObsPostcardLocation.get(obsImageType);
						logger.debug("obsId = [" + obsId + "], "
								+ "omObsPostcardLocation = [" + fileLocation
								+ "]");
					}

					if (obsImageType.name().contains("EPIC_BK")) {
						fileLocation = epicObsBkPostcardLocation.get(obsImageType);
						logger.debug("obsId = [" + obsId + "], "
								+ "epicObsBkPostcardLocation = [" + fileLocation
								+ "]");
					}

					break;
				}
				break;
			case FITS:
				switch (obsImageType) {
				case EPIC:
					fileLocation = epicObsFitsLocation;
					logger.debug("obsId = [" + obsId + "], "
							+ "epicObsFitsLocation = [" + epicObsFitsLocation
							+ "]");
					break;
				case RGS_FLUXED:
					fileLocation = rgsFluxedObsFitsLocation;
					logger.debug("obsId = [" + obsId + "], "
							+ "rgsFluxedObsFitsLocation = ["
							+ rgsFluxedObsFitsLocation + "]");
					break;
				case EPIC_MT:
					fileLocation = epicMovingTargetObsFitsLocation;
					logger.debug("obsId = [" + obsId + "], "
							+ "epicMovingTargetObsFitsLocation = ["
							+ epicMovingTargetObsFitsLocation + "]");
					break;
				case RGS_FLUXED_MT:
					fileLocation = rgsFluxedMovingTargetObsFitsLocation;
					logger.debug("obsId = [" + obsId + "], "
							+ "rgsFluxedMovingTargetObsFitsLocation = ["
							+ rgsFluxedMovingTargetObsFitsLocation + "]");
					break;
				// Same name-based lookup as the postcard default, reading the two FITS maps
				// instead.
				default:
					if (obsImageType.name().contains("OM")) {
						fileLocation = omObsFitsLocation.get(obsImageType);
						logger.debug("obsId = [" + obsId + "], "
								+ "omObsFitsLocation = [" + fileLocation + "]");
					}

					if (obsImageType.name().contains("EPIC_BK")) {
						fileLocation = epicObsBkFitsLocation.get(obsImageType);
						logger.debug("obsId = [" + obsId + "], "
								+ "epicObsBkFitsLocation = [" + fileLocation
								+ "]");
					}

					break;
				}
				break;
			default:
				break;
			}

			// When a bean came back, one entry is always added, even if fileLocation is still
			// null. Callers therefore get a one-element list in that case, and an empty list only
			// when the bean was null.
			FilePath filePath = new FilePath(fileLocation, FilePath.FILELOCATION);
			filePathList.add(filePath);
		} else {
			logger.error("ResultBean null in method: "
					+ "getObsPoscardFilePathFromObsId for observation ID = "
					+ observationId);
		}

		return filePathList;
	}

	/**
	 * Returns the postcard or FITS location of one exposure image. The query requires observation,
	 * exposure and instrument to match together. A non-null bean yields exactly one entry,
	 * possibly with a null location. A null bean is logged and yields an empty list.
	 */
	public final static List<FilePath> getExpImageFilePathFromObsIdAndExpId(
			String observationId, String exposureId, String instrument,
			Constants.FileType fileType) throws Exception {
		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [obsId, expId, instr] = ["
				+ observationId + ", " + exposureId + ", " + instrument + "]");

		QueryBean queryBean = createExposureImageQueryBean(observationId,
				exposureId, instrument);

		logger.info("Input QueryBean [" + queryBean + "]");

		IResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER
				.executeQuery(queryBean, null);

		printResultBean(resultBean);

		if (resultBean != null) {
			List<IResultBeanItem> resultBeanItems = resultBean
					.getResultBeanItems();

			String obsId = null;
			String exposureIdString = null;
			String expPostcardLocation = null;
			String expFitsLocation = null;

			// As in the observation-image reader, a value found in a later row overrides an
			// earlier one.
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				Iterator<?> it = children.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();
					String attributeName = ((Attribute) attribute)
							.getCompleteName();
					if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID
							.getCompleteName())) {

						obsId = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID
							.getCompleteName())) {

						exposureIdString = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EXPOSURE_IMAGE.POSTCARD_LOCATION
							.getCompleteName())) {

						expPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EXPOSURE_IMAGE.FITS_LOCATION
							.getCompleteName())) {

						expFitsLocation = (String) entry.getValue();

					}
				}
			}

			// The observation and exposure ids read from the rows are used only in these log
			// lines.
			logger.debug("obsId = [" + obsId + "], " + "expId = ["
					+ exposureIdString + "]," + "postcardLocation = ["
					+ expPostcardLocation + "]");

			String fileLocation = null;

			// Only POSTCARD and FITS select a column. Any other FileType falls through and leaves
			// fileLocation null.
			switch (fileType) {
			case POSTCARD:
				fileLocation = expPostcardLocation;
				logger.debug("obsId = [" + obsId + "], "
						+ "expPostcardLocation = [" + expPostcardLocation + "]");
				break;
			case FITS:
				fileLocation = expFitsLocation;
				logger.debug("obsId = [" + obsId + "], "
						+ "expFitsLocation = [" + expFitsLocation + "]");
				break;
			default:
				break;
			}

			FilePath filePath = new FilePath(fileLocation, FilePath.FILELOCATION);
			filePathList.add(filePath);
		} else {
			logger.error("ResultBean null in method: "
					+ "getExpPoscardFilePathFromObsIdAndExpId for observation ID = "
					+ observationId + ", expId = " + exposureId);
		}

		return filePathList;
	}

	/**
	 * Returns the postcard of one EPIC source-catalogue entry. The requested type is compared with
	 * the toString of the EpicSourceCatProductType constants IMAGE, THUMBNAIL, FINDING_CHART,
	 * LIGHT_CURVE and SPECTRUM. A type matching none gives an empty list. When a bean is returned,
	 * a null product type throws NullPointerException at the first equals.
	 */
	public static List<FilePath> getEpicSourceCatPoscardFilePath(
			Integer epicSourceCatOid, String epicSourceCatProductType)
					throws Exception {

		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [epicSourceCatOid, epicSourceCatProductType] = ["
				+ epicSourceCatOid + ", " + epicSourceCatProductType + "]");

		QueryBean queryBean = createEpicSourceCatPostcardQueryBean(epicSourceCatOid);

		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER
				.executeQuery(queryBean, null);

		printResultBean(resultBean);

		if (resultBean != null) {
			List<IResultBeanItem> resultBeanItems = resultBean
					.getResultBeanItems();

			// The observation id is read only so it can be logged after the scan.
			String observationIdString = null;
			String imagePostcardLocation = null;
			String thumbnailPostcardLocation = null;
			String findingChartPostcardLocation = null;
			String lightCurvePostcardLocation = null;
			String spectrumPostcardLocation = null;

			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				Iterator<?> it = children.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();
					String attributeName = ((Attribute) attribute)
							.getCompleteName();
					if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.OBSERVATION_ID
							.getCompleteName())) {

						observationIdString = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.IMAGE_POSTCARD_LOCATION
							.getCompleteName())) {

						imagePostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.THUMBNAIL_POSTCARD_LOCATION
							.getCompleteName())) {

						thumbnailPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.FINDING_CHART_POSTCARD_LOCATION
							.getCompleteName())) {

						findingChartPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.LIGHT_CURVE_POSTCARD_LOCATION
							.getCompleteName())) {

						lightCurvePostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.SPECTRUM_POSTCARD_LOCATION
							.getCompleteName())) {

						spectrumPostcardLocation = (String) entry.getValue();

					}
				}
			}
			logger.debug("obsId = [" + observationIdString + "]");

			// This is an exact, case-sensitive comparison with the constant's text, so 'image'
			// does not select IMAGE unless that constant's toString returns it.
			if (epicSourceCatProductType
					.equals(NxsaRetrievalConstants.EpicSourceCatProductType.IMAGE
							.toString())) {
				logger.debug("imagePostcardLocation = ["
						+ imagePostcardLocation + "]");
				FilePath filePath = new FilePath(imagePostcardLocation,
						FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicSourceCatProductType
					.equals(NxsaRetrievalConstants.EpicSourceCatProductType.THUMBNAIL
							.toString())) {
				logger.debug("thumbnailPostcardLocation = ["
						+ thumbnailPostcardLocation + "]");
				FilePath filePath = new FilePath(thumbnailPostcardLocation,
						FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicSourceCatProductType
					.equals(NxsaRetrievalConstants.EpicSourceCatProductType.FINDING_CHART
							.toString())) {
				logger.debug("findingChartPostcardLocation = ["
						+ findingChartPostcardLocation + "]");
				FilePath filePath = new FilePath(findingChartPostcardLocation,
						FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicSourceCatProductType
					.equals(NxsaRetrievalConstants.EpicSourceCatProductType.LIGHT_CURVE
							.toString())) {
				logger.debug("lightCurvePostcardLocation = ["
						+ lightCurvePostcardLocation + "]");
				FilePath filePath = new FilePath(lightCurvePostcardLocation,
						FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicSourceCatProductType
					.equals(NxsaRetrievalConstants.EpicSourceCatProductType.SPECTRUM
							.toString())) {
				logger.debug("spectrumPostcardLocation = ["
						+ spectrumPostcardLocation + "]");
				FilePath filePath = new FilePath(spectrumPostcardLocation,
						FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
		} else {
			logger.error("ResultBean null in method: "
					+ "getEpicSourceCatPoscardFilePath for observation OID = "
					+ epicSourceCatOid + ", productType=" + epicSourceCatProductType);
		}

		return filePathList;
	}

	/**
	 * Returns one postcard of an EPIC stack-catalogue entry, selected by comparing the requested
	 * type with the FC, LC, XIMA and XRGB constants of EpicXmmStackCatProductType. An unmatched
	 * type gives an empty list, and a null bean is logged and gives an empty list.
	 */
	public static List<FilePath> getEpicXmmStackCatPoscardFilePath(
			Integer epicXmmStackCatOid, String epicXmmStackCatProductType)
					throws Exception {

		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [epicXmmStackCatOid, epicXmmStackCatProductType] = ["
				+ epicXmmStackCatOid + ", " + epicXmmStackCatProductType + "]");

		QueryBean queryBean = createEpicXmmStackCatPostcardQueryBean(epicXmmStackCatOid);

		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER
				.executeQuery(queryBean, null);

		printResultBean(resultBean);

		if (resultBean != null) {
			List<IResultBeanItem> resultBeanItems = resultBean
					.getResultBeanItems();
			String fcPostcardLocation = null;
			String lcPostcardLocation = null;
			String ximaPostcardLocation = null;
			String xrgbPostcardLocation = null;


			// Only the four postcard columns are selected, so no identifier is read back. The last
			// row carrying a column wins.
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				Iterator<?> it = children.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();
					String attributeName = ((Attribute) attribute)
							.getCompleteName();
					if (attributeName.equals(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.FC_POSTCARD_LOCATION
							.getCompleteName())) {

						fcPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.LC_POSTCARD_LOCATION
							.getCompleteName())) {

						lcPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.XIMA_POSTCARD_LOCATION
							.getCompleteName())) {

						ximaPostcardLocation = (String) entry.getValue();

					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.XRGB_POSTCARD_LOCATION
							.getCompleteName())) {

						xrgbPostcardLocation = (String) entry.getValue();

					} 
				}
			}

			if (epicXmmStackCatProductType
					.equals(NxsaRetrievalConstants.EpicXmmStackCatProductType.FC
							.toString())) {
				logger.debug("imagePostcardLocation = ["	+ fcPostcardLocation + "]");
				FilePath filePath = new FilePath(fcPostcardLocation,FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicXmmStackCatProductType
					.equals(NxsaRetrievalConstants.EpicXmmStackCatProductType.LC
							.toString())) {
				logger.debug("thumbnailPostcardLocation = ["
						+ lcPostcardLocation + "]");

				FilePath filePath = new FilePath(lcPostcardLocation,
						FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicXmmStackCatProductType
					.equals(NxsaRetrievalConstants.EpicXmmStackCatProductType.XIMA
							.toString())) {
				logger.debug("findingChartPostcardLocation = ["
						+ ximaPostcardLocation + "]");
				FilePath filePath = new FilePath(ximaPostcardLocation,
						FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicXmmStackCatProductType
					.equals(NxsaRetrievalConstants.EpicXmmStackCatProductType.XRGB
							.toString())) {
				logger.debug("lightCurvePostcardLocation = ["
						+ xrgbPostcardLocation + "]");
				FilePath filePath = new FilePath(xrgbPostcardLocation,
						FilePath.FILELOCATION);
				filePathList.add(filePath);
			} 
		} else {
			logger.error("ResultBean null in method: "
					+ "getEpicXmmStackCatPoscardFilePath for observation OID = "
					+ epicXmmStackCatOid + ", productType=" + epicXmmStackCatProductType);
		}

		return filePathList;
	}

	/**
	 * Returns one postcard of an EPIC source entry: IMAGE, FINDING_CHART, LIGHT_CURVE or SPECTRUM,
	 * compared by toString. There is no thumbnail column here, unlike the catalogue variant. An
	 * unmatched type gives an empty list.
	 */
	public static List<FilePath> getEpicSourcePoscardFilePath(
			Integer epicSourceOid, String epicSourceProductType) 
					throws Exception 
	{
		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [epicSourceOid, epicSourceProductType] = ["
				+ epicSourceOid + ", " + epicSourceProductType + "]");

		QueryBean queryBean = createEpicSourcePostcardQueryBean(epicSourceOid);

		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER
				.executeQuery(queryBean, null);

		printResultBean(resultBean);

		if (resultBean != null) {
			List<IResultBeanItem> resultBeanItems = resultBean
					.getResultBeanItems();

			String imagePostcardLocation = null;
			String findingChartPostcardLocation = null;
			String lightCurvePostcardLocation = null;
			String spectrumPostcardLocation = null;

			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				Iterator<?> it = children.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();
					String attributeName = ((Attribute) attribute).getCompleteName();
					if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE.IMAGE_POSTCARD_LOCATION
							.getCompleteName())) 
					{
						imagePostcardLocation = (String) entry.getValue();
					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE.FINDING_CHART_POSTCARD_LOCATION
									.getCompleteName())) 
					{
						findingChartPostcardLocation = (String) entry.getValue();
					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE.LIGHT_CURVE_POSTCARD_LOCATION
									.getCompleteName())) 
					{
						lightCurvePostcardLocation = (String) entry.getValue();
					} else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE.SPECTRUM_POSTCARD_LOCATION
									.getCompleteName())) 
					{
						spectrumPostcardLocation = (String) entry.getValue();
					}
				}
			}

			if (epicSourceProductType.equals(NxsaRetrievalConstants.EpicSourceProductType.IMAGE.toString())) {
				logger.debug("imagePostcardLocation = [" + imagePostcardLocation + "]");
				FilePath filePath = new FilePath(imagePostcardLocation,FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicSourceProductType.equals(NxsaRetrievalConstants.EpicSourceProductType.FINDING_CHART.toString())) {
				logger.debug("findingChartPostcardLocation = ["	+ findingChartPostcardLocation + "]");
				FilePath filePath = new FilePath(findingChartPostcardLocation,FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicSourceProductType.equals(NxsaRetrievalConstants.EpicSourceProductType.LIGHT_CURVE.toString())) {
				logger.debug("lightCurvePostcardLocation = ["+ lightCurvePostcardLocation + "]");
				FilePath filePath = new FilePath(lightCurvePostcardLocation,FilePath.FILELOCATION);
				filePathList.add(filePath);
			} else if (epicSourceProductType.equals(NxsaRetrievalConstants.EpicSourceProductType.SPECTRUM.toString())) { 
				logger.debug("spectrumPostcardLocation = ["+ spectrumPostcardLocation + "]");
				FilePath filePath = new FilePath(spectrumPostcardLocation,FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
		} else 
		{
			logger.error("ResultBean null in method: getEpicSourcePoscardFilePath for observation OID = "+ epicSourceOid + ", productType=" + epicSourceProductType);
		}
		return filePathList;
	}

	///////////////////// QueryBean creation methods ////////////////

	private final static QueryBean createObservationQueryBean(
			final String observationId) throws InvalidLiteralItemException,
			ParseException {
		// Selects observation id and revolution, the two columns getRevolutionFromResultBean and
		// the pattern builders rely on. A null observationId leaves the search filter unset.
		QueryBean queryBean = new QueryBean();

		// The selection list is an anonymous ArrayList subclass that fills itself in an instance
		// initializer. The parameters of these builders are final so such inner classes can
		// capture them.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.REVOLUTION));
			}
		});

		if (observationId != null) {
			queryBean.setSearchFilter(new Comparison(Type.EQ,
					new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID),
					new LiteralItem(observationId, LiteralType.STRING)));
		}

		return queryBean;
	}

	private final static QueryBean createObservationExposureQueryBean(
			final String observationId, final String exposureId)
					throws InvalidLiteralItemException, ParseException {
		// Selects observation id, revolution and instrument, filtered by equality on both
		// observation id and exposure id. The filter is set only when observationId is non-null,
		// and exposureId is then compared even if it is null.
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.REVOLUTION));
				add(new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT));
			}
		});

		if (observationId != null) {
			queryBean.setSearchFilter(new Conjunction(
					new ArrayList<Condition>() {
						{
							add(new Comparison(Type.EQ,
									new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID),
									new LiteralItem(observationId,LiteralType.STRING)));
							add(new Comparison(Type.EQ,
									new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID),
									new LiteralItem(exposureId,LiteralType.STRING)));
						}
					}));
		}

		return queryBean;
	}

	private final static QueryBean createInstModeFilterExposureQueryBean(
			final String observationId, final String exposureId,
			final String instrument, final String instMode,final String filter)
					throws InvalidLiteralItemException, ParseException {
		// Also selects the exposure id, because getInstrumentExpFromResultBean combines it with
		// the instrument to build file names. Observation id and exposure id are always
		// constrained once observationId is non-null. Instrument, mode and filter equality
		// conditions are added in that order, each only when its value is non-null.
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.REVOLUTION));
				add(new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT));
				add(new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID));
			}
		});

		if (observationId != null) {
			queryBean.setSearchFilter(new Conjunction(
					new ArrayList<Condition>() {
						{
							add(new Comparison(Type.EQ,
									new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID),
									new LiteralItem(observationId,LiteralType.STRING)));
							// This is a substring match: exposure id S003 matches any stored id
							// containing S003, and an empty id gives '%%', which matches all of
							// them.
							add(new Like(
									new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID),
									new LiteralItem("%" + exposureId + "%",LiteralType.STRING)));
							if (instrument != null) {
								add(new Comparison(Type.EQ,
												new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT),
												new LiteralItem(instrument,LiteralType.STRING)));
							}
							if (instMode != null) {
								add(new Comparison(Type.EQ,
										new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.MODE),
										new LiteralItem(instMode,LiteralType.STRING)));
							}
							if (filter != null) {
								add(new Comparison(Type.EQ,new AttributeItem(
											NXSAModel.getInstance().EXPOSURE.FILTER),
										new LiteralItem(filter,LiteralType.STRING)));
							}
						}
					}));
		}

		return queryBean;
	}

	/**
	 * Selects the five catalogue postcard columns plus the observation id, which is used for
	 * logging. It filters by integer equality on the catalogue OID, and only when the OID is
	 * non-null.
	 */
	private static QueryBean createEpicSourceCatPostcardQueryBean(
			final Integer epicSourceCatOid) throws InvalidLiteralItemException,
			ParseException {
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.IMAGE_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.THUMBNAIL_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.FINDING_CHART_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.LIGHT_CURVE_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.SPECTRUM_POSTCARD_LOCATION));
			}
		});

		if (epicSourceCatOid != null) {
			queryBean.setSearchFilter(new Comparison(Type.EQ,
					new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.EPIC_SOURCE_CAT_OID),
					new LiteralItem(epicSourceCatOid, LiteralType.INTEGER)));
		}

		return queryBean;
	}

	/**
	 * Selects the four stack-catalogue postcard columns, filtered by integer equality on the stack
	 * OID when it is non-null.
	 */
	private static QueryBean createEpicXmmStackCatPostcardQueryBean(
			final Integer epicXmmStackOid) throws InvalidLiteralItemException,
			ParseException {
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.FC_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.LC_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.XIMA_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.XRGB_POSTCARD_LOCATION));
			}
		});

		if (epicXmmStackOid != null) {
			queryBean.setSearchFilter(new Comparison(Type.EQ,
					new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.EPIC_XMM_STACK_CAT_OID),
					new LiteralItem(epicXmmStackOid, LiteralType.INTEGER)));
		}

		return queryBean;
	}

	/**
	 * Selects the four EPIC source postcard columns, filtered by integer equality on the source
	 * OID when it is non-null.
	 */
	private static QueryBean createEpicSourcePostcardQueryBean(final Integer epicSourceOid)	throws InvalidLiteralItemException,ParseException 
	{
		QueryBean queryBean = new QueryBean();
				queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.IMAGE_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.FINDING_CHART_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.LIGHT_CURVE_POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.SPECTRUM_POSTCARD_LOCATION));
			}
		});

		if (epicSourceOid != null) {
			queryBean.setSearchFilter(new Comparison(Type.EQ,
					new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.EPIC_SOURCE_OID),
					new LiteralItem(epicSourceOid, LiteralType.INTEGER)));
		}
		return queryBean;
	}

	private final static QueryBean createObservationImageQueryBean(final String observationId) 
			throws InvalidLiteralItemException,	ParseException 
	{

		// Selects 29 columns: the observation id, postcard and FITS locations for the EPIC, RGS
		// fluxed and both moving-target images, seven OM filter pairs, and three EPIC camera
		// pairs. This list must match the attribute chain in getObsImageFilePathFromObsId.
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.FITS_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_MOVING_TARGET_OBSERVATION_IMAGE.POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_MOVING_TARGET_OBSERVATION_IMAGE.FITS_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE.POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE.FITS_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_V));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_V));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_B));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_B));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_L));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_L));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_U));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_U));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_M));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_M));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_S));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_S));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_W));
				add(new AttributeItem(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_W));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION_PN));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION_PN));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION_M1));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION_M1));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION_M2));
				add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION_M2));
			}
		});

		if (observationId != null) {
			queryBean.setSearchFilter(new Comparison(Type.EQ,
					new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID),
					new LiteralItem(observationId, LiteralType.STRING)));
		}

		return queryBean;
	}

	private final static QueryBean createExposureImageQueryBean(
			final String observationId, final String exposureId,
			final String instrument) throws InvalidLiteralItemException,
			ParseException 
					{

		// Requires observation id, exposure id and instrument to match together, all by equality,
		// and only when observationId is non-null.
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID));
				add(new AttributeItem(NXSAModel.getInstance().EXPOSURE_IMAGE.POSTCARD_LOCATION));
				add(new AttributeItem(NXSAModel.getInstance().EXPOSURE_IMAGE.FITS_LOCATION));
			}
		});

		if (observationId != null) {
			queryBean.setSearchFilter(new Conjunction(
					new ArrayList<Condition>() {
						{
							add(new Comparison(Type.EQ,
									new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID),
									new LiteralItem(observationId,LiteralType.STRING)));
							add(new Comparison(Type.EQ,
									new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID),
									new LiteralItem(exposureId,LiteralType.STRING)));
							add(new Comparison(Type.EQ,
									new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT),
									new LiteralItem(instrument,LiteralType.STRING)));
						}
					}));
		}

		return queryBean;
	}

	///////////////////// ///////////////////// ///////////////////// //////////

	public static String getRevolutionFromResultBean(ResultBean resultBean) {

		// Scans every row for a REVOLUTION attribute from either the OBSERVATION or the
		// SLEW_OBSERVATION entity. The break ends only the scan of the current row, so a later row
		// that also carries a revolution replaces it. The value is cast to Integer, so another
		// type throws ClassCastException. Returns null when no row holds a revolution.
		List<IResultBeanItem> resultBeanItems = resultBean
				.getResultBeanItems();

		String revolution = null;

		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			Map<?, ?> children = resultBeanItem.getAttributes();
			Iterator<?> it = children.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Attribute attribute = (Attribute) entry.getKey();
				String attributeName = ((Attribute) attribute)
						.getCompleteName();
				if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.REVOLUTION
						.getCompleteName())) {

					revolution = String.valueOf((Integer) entry.getValue());
					break;

				} else if (attributeName.equals(NXSAModel.getInstance().SLEW_OBSERVATION.REVOLUTION
						.getCompleteName())) {

					revolution = String.valueOf((Integer) entry.getValue());
					break;
				}
			}
		}

		// left-pad the revolution with zeros to four digits
		if (revolution != null && revolution.length() < 4) {
			// Prepending four zeros and keeping the last four characters pads short values: 123
			// becomes 0000123 and then 0123, and 5 becomes 0005. Values with four or more digits,
			// such as 1234 or 12345, skip this block unchanged.
			revolution = "0000" + revolution;
			revolution = revolution.substring(revolution.length() - 4,
					revolution.length());
		}

		return revolution;
	}

	public static List<String> getInstrumentExpFromResultBean(
			ResultBean resultBean) {

		// Produces one string per row: the instrument translated through INSTRUMENTS_KM_INVERSE,
		// followed by the exposure id. The list keeps row order and any repeats, so two rows with
		// the same pair give two identical strings and later two identical patterns.
		List<IResultBeanItem> resultBeanItems = resultBean
				.getResultBeanItems();

		List<String> instrumentExp = new ArrayList<String>();

		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			Map<?, ?> children = resultBeanItem.getAttributes();

			Iterator<?> it = children.entrySet().iterator();
			// Both parts are reset to empty strings for each row, so a row lacking one attribute
			// contributes only the other and never inherits a value from the previous row.
			String instrumentToFilter = "";
			String exposureId = "";
			while (it.hasNext()) {

				Map.Entry entry = (Map.Entry) it.next();
				Attribute attribute = (Attribute) entry.getKey();
				String attributeName = ((Attribute) attribute)
						.getCompleteName();
				if (attributeName.equals(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT
						.getCompleteName())) {

					String instrument = (String) entry.getValue();
					instrumentToFilter = NxsaRetrievalConstants.INSTRUMENTS_KM_INVERSE
							.get(instrument);

				}
				if (attributeName.equals(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID
						.getCompleteName())) {

					exposureId = (String) entry.getValue();
				}
			}
			instrumentExp.add(instrumentToFilter + exposureId);
		}

		return instrumentExp;
	}

	/**
	 * Builds the observation query and runs it through the shared query manager wrapper with null
	 * as the second argument. The bean is returned as is, null included, and every caller treats
	 * null as an error of its own.
	 */
	private static ResultBean getResultBeanForObservationId(String observationId)
			throws InvalidLiteralItemException, ParseException, Exception {

		logger.debug("Creating QueryBean for obsId = " + observationId);

		QueryBean queryBean = createObservationQueryBean(observationId);

		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER
				.executeQuery(queryBean, null);

		return resultBean;
	}

	/**
	 * Same round trip using the observation-plus-exposure query. Its result also carries the
	 * instrument, but callers read only the revolution.
	 */
	private static ResultBean getResultBeanForObservationExposure(
			String observationId, String exposureId) throws InvalidLiteralItemException, ParseException, Exception {

		logger.debug("Creating QueryBean for obsId = " + observationId
				+ ", exposureId=" + exposureId);

		QueryBean queryBean = createObservationExposureQueryBean(observationId,exposureId);

		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);

		return resultBean;
	}

	/**
	 * Runs the query built from instrument mode, filter and the other optional constraints. Each
	 * null argument simply leaves out its condition, as described in
	 * createInstModeFilterExposureQueryBean.
	 */
	private static ResultBean getResultBeanForInstModeAndFilter(
			String observationId, String exposureId, String instrument,
			String instMode, String filter) throws InvalidLiteralItemException,
			ParseException, Exception {

		logger.debug("Creating QueryBean for obsId = " + observationId
				+ ", exposureId=" + exposureId + ", instrument = " + instrument
				+ ", insMode = " + instMode + ", filter=" + filter);

		QueryBean queryBean = createInstModeFilterExposureQueryBean(
				observationId, exposureId, instrument, instMode, filter);

		logger.info("Input QueryBean [" + queryBean + "]");

		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER
				.executeQuery(queryBean, null);

		return resultBean;
	}

	//////////////////// Logging utility methods

	public static void printResultBean(final IResultBean inputResultBean) {
		// Logs a bean at info level: its size, then for each row every child's value and type and
		// every attribute key and value, numbering rows from zero. Children are cast to ScalarTO,
		// so a child of any other type throws ClassCastException. A null bean logs only the header
		// and the separator lines.
		logger.info("--------------------------------------------------------------------");
		logger.info("ResultBean [" + inputResultBean + "]");
		if (inputResultBean != null) {
			logger.info("\tNumber of Results [" + inputResultBean.size() + "]");
			List<IResultBeanItem> resultBeanItems = inputResultBean
					.getResultBeanItems();
			int numberOfRows = 0;
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("\tRow [" + numberOfRows + "] ->");
				List children = resultBeanItem.getChildren();
				for (Object child : children) {
					ScalarTO result = (ScalarTO) child;
					logger.info("\t\tChild: ["
							+ result.getValue() + "]->["
							+ result.getType() + "]");
				}
				Map attributes = resultBeanItem.getAttributes();
				Set keySet = attributes.keySet();
				if (keySet != null) {
					for (Object key : keySet) {
						logger.info("\t\tAttribute: ["
								+ key + "]->[" + attributes.get(key) + "]");
					}
				}
				numberOfRows++;
			}
		}
		logger.info("--------------------------------------------------------------------");
	}

	/**
	 * Exact, case-sensitive match on the instrument code. The instrument must be non-null because
	 * equals is called on it.
	 */
	private static boolean isEpicExposure(String instrument) {
		return (instrument.equals("EMOS1") || instrument.equals("EMOS2") || instrument.equals("EPN"));
	}

	/**
	 * Only the exact code OM counts as an OM exposure.
	 */
	private static boolean isOmExposure(String instrument) {
		return (instrument.equals("OM"));
	}

	/**
	 * Both RGS units share the same RGS helpers, so RGS1 and RGS2 requests return identical
	 * pattern sets.
	 */
	private static boolean isRgsExposure(String instrument) {
		return (instrument.equals("RGS1") || instrument.equals("RGS2"));
	}

}
