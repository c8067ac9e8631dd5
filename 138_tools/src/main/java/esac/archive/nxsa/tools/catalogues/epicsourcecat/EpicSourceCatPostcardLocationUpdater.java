/*
 * Batch job that, for each catalogue source oid in a range, reads its entry through a remote query
 * manager, finds postcard files on disk for up to five product kinds, and writes their locations
 * back to the entry. main parses the product selector, the oid range and the overwrite flag. The
 * constructor connects the shared static query manager, and doUpdate runs the per-oid loop. Each
 * product setter builds a rev/obsId subfolder from the padded revolution and the observation id,
 * then locates the postcard by an exact name or by an ordered list of wildcard patterns. It
 * requires matching icon and icon-preview files, and stores the postcard as a local absolute path
 * and the icons as HTTP addresses.
 */
package esac.archive.nxsa.tools.catalogues.epicsourcecat;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.nxsa.common.model.transferobjects.EpicSourceCatTO;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;
import esac.archive.nxsa.tools.util.ConfigProperties;
import esac.archive.nxsa.tools.util.QueryManagerService;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EpicSourceCatPostcardLocationUpdater {
	/**
	 * Read once when the class is initialised. The five product addresses below each append a
	 * fixed subfolder to it, and each replaces the local icon root folder prefix when icon
	 * locations are turned into HTTP addresses.
	 */
	static final String ICONS_HTTP_SERVER_ADDRESS = ConfigProperties.getProperty("3xmm_cat_icons_http_server_address");
	static final String FINDING_CHARTS_ICONS_PREVIEWS_HTTP_ADDRESS = ICONS_HTTP_SERVER_ADDRESS + "/finding_charts";
	static final String LIGHT_CURVES_ICONS_AND_PREVIEWS_HTTP_ADDRESS = ICONS_HTTP_SERVER_ADDRESS + "/light_curves";
	static final String SPECTRA_ICONS_AND_PREVIEWS_HTTP_ADDRESS = ICONS_HTTP_SERVER_ADDRESS + "/spectra";
	static final String IMAGES_ICONS_AND_PREVIEWS_HTTP_ADDRESS = ICONS_HTTP_SERVER_ADDRESS + "/images";
	static final String THUMBNAILS_ICONS_AND_PREVIEWS_HTTP_ADDRESS = ICONS_HTTP_SERVER_ADDRESS + "/thumbnails";

	/**
	 * Fixed middle parts of the image and thumbnail postcard names. Both the hex-numbered name and
	 * the alternative name from check2017FileNamePattern embed them.
	 */
	static final String IMAGE_FILE_PATTERN = "EPX000SRCIMW8";
	static final String THUMBNAILS_FILE_PATTERN = "EPX000SRCIMG8";
	/**
	 * Extension of image and thumbnail postcards. Icon names are derived by replacing it with a
	 * GIF suffix, and since the names are built with it only at the end, String.replace swaps just
	 * that suffix.
	 */
	private final String IMAGES_AND_THUMNAILS_EXTENSION = ".png";

	private static Logger logger = Logger.getLogger(EpicSourceCatPostcardLocationUpdater.class);
	/**
	 * Static, so it is shared by every instance and reassigned by each constructor call. doUpdate
	 * relies on it having been set by the constructor.
	 */
	private static IQueryManagerNxsa queryManagerService;
	/**
	 * Only FALSE makes keepsLocation preserve an already stored location. TRUE and null both let
	 * the setters rewrite it.
	 */
	Boolean overwrite;

	/**
	 * Connects to the query manager before storing the flag. A connection failure ends the process
	 * inside initializeQueryManagerService, so construction does not return after a failed
	 * connection.
	 */
	public EpicSourceCatPostcardLocationUpdater(Boolean inputOverwrite) {
		initializeQueryManagerService();
		overwrite = inputOverwrite;
	}

	/**
	 * initQueryManagerService must run before getQueryManagerService. A RemoteServiceException is
	 * logged as FATAL and the JVM exits with status -1, so callers never see the exception.
	 */
	private void initializeQueryManagerService() {
		try {
			QueryManagerService.initQueryManagerService();
			queryManagerService = QueryManagerService.getQueryManagerService();
		} catch (RemoteServiceException e) {
			logger.log(Level.FATAL, "Error initializing QueryManager service", e);
			System.exit(-1);
		}
	}

	/**
	 * Visits every oid from oidIni to oidEnd inclusive; when oidIni is greater than oidEnd nothing
	 * is done. The selected product setters run in order on one transfer object, which is then written
	 * back once per oid. Any exception thrown by a setter or by the update ends the loop at that
	 * oid.
	 */
	public final void doUpdate(String productType, int oidIni, int oidEnd) throws Exception {
		// Each oid is looked up separately, so a range of 1 to 1000 makes 1000 queries and up to
		// 1000 updates.
		for (int epicSourceCatOid = oidIni; epicSourceCatOid <= oidEnd; epicSourceCatOid++) {
			logger.log(Level.INFO, "");
			logger.log(Level.INFO, "===========================================================================");
			logger.log(Level.INFO, "Working on Oid " + epicSourceCatOid);

			// Returns null for an oid with no entry. That case is only logged and the loop moves
			// on.
			EpicSourceCatTO epicSourceCatTO = queryManagerService.doQueryEpicSourceCatByEpicSourceCatOid(epicSourceCatOid);

			if (epicSourceCatTO!=null) {
				// Each product block runs when the selector names it (or is ALL) and the stored
				// location may be replaced. For example, with overwrite FALSE and a non-null
				// finding chart location, this block is skipped and the old values stay in the
				// transfer object.
				if (isProductSelected(productType, "FCHART") && !keepsLocation(epicSourceCatTO.getFindingChartPostcardLocation())) {
					logger.log(Level.INFO, "    ------------ Finding chart -----------");
					setFindingChartLocations(epicSourceCatTO);
				}

				if (isProductSelected(productType, "LCURVE") && !keepsLocation(epicSourceCatTO.getLightCurvePostcardLocation())) {
					logger.log(Level.INFO, "    ------------ Light Curve -----------");
					setLightCurvesLocations(epicSourceCatTO);
				}

				// Spectra accept two selector spellings, SPECTRUM and SPECTRA. The usage text in
				// main lists only SPECTRUM.
				if ((isProductSelected(productType, "SPECTRUM") || isProductSelected(productType, "SPECTRA")) && !keepsLocation(epicSourceCatTO.getSpectrumPostcardLocation())) {
					logger.log(Level.INFO, "    ------------ Spectra -----------");
					setSpectraLocations(epicSourceCatTO);
				}

				if (isProductSelected(productType, "IMAGE") && !keepsLocation(epicSourceCatTO.getImagePostcardLocation())) {
					logger.log(Level.INFO, "    ------------ Images -----------");
					setImagesLocations(epicSourceCatTO);
				}

				if (isProductSelected(productType, "THUMBNAIL") && !keepsLocation(epicSourceCatTO.getThumbnailPostcardLocation())) {
					logger.log(Level.INFO, "    ------------ Thumbnails -----------");
					setThumbnailsLocations(epicSourceCatTO);
				}

				logger.log(Level.INFO, "Updating postcard/icon/preview locations in DB");
				// Runs for every found entry, even when no product block ran or no postcard was
				// found, so the entry is written back with whatever the transfer object holds.
				queryManagerService.doUpdateEpicSourceCatEntry(epicSourceCatTO);
				logger.log(Level.INFO, "Entry updated");

			} else logger.log(Level.INFO, "EpicSourceCat not found");
		}
	}

	/**
	 * Case-insensitive, so 'all' or 'Fchart' match too. An unknown selector matches no product,
	 * leaving each oid's entry unchanged apart from the write-back in doUpdate.
	 */
	private boolean isProductSelected(String productType, String type) {
		return "ALL".equalsIgnoreCase(productType) || type.equalsIgnoreCase(productType);
	}

	/** A location already set is kept when overwrite is FALSE. */
	private boolean keepsLocation(String location) {
		// overwrite is compared with Boolean.FALSE rather than unboxed, so a null flag does not
		// throw and behaves like TRUE.
		return Boolean.FALSE.equals(overwrite) && location != null;
	}

	private void setFindingChartLocations(EpicSourceCatTO epicSourceCatTO) throws Exception{
		// Reads through getObservationTO, so the entry must carry its observation. obsId and the
		// padded revolution form the rev/obsId subfolder used for postcards and icons alike.
		String obsId = epicSourceCatTO.getObservationTO().getObservationId();
		String rev = getRevWith4Digits(epicSourceCatTO.getObservationTO().getRevolution());

		//Finding chart
		String srcNumHex = convertSrcNumToHex(epicSourceCatTO.getSrcNum());
		// Exact name with no wildcard. Source number 26 gives hex 01A and, for an observation id
		// 0123456789, the name P0123456789CAX000FCHART001A.GIF.
		String fileName = "P" + obsId + "CAX000FCHART0" + srcNumHex + ".GIF";
		File postcardFile = new File(EpicSourceCatPostcardGenerator.FINDING_CHARTS_POSTCARDS_ROOT_FOLDER, rev + "/" + obsId + "/" + fileName);
		logger.log(Level.INFO, "Checking if postcard file [" + postcardFile + "]");
		// A missing postcard is not an error; the finding chart fields are left as they were.
		if (!postcardFile.exists()) {
			logger.log(Level.INFO, "\tPostcard file does not exist. Skipping");
		} else {
			logger.log(Level.INFO, "\tFound postcard");


			// Icon names are the postcard name with .GIF swapped for _icon.GIF. They are looked up
			// under the icon root rather than the postcard root, but in the same rev/obsId
			// subfolder.
			String iconFileName = postcardFile.getName().replace(".GIF", "_icon.GIF");
			File iconFile = new File(EpicSourceCatPostcardGenerator.FINDING_CHARTS_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconFileName);
			// Once a postcard exists, its icon and preview are required. The throw happens before
			// any setter runs, so no finding chart field of this transfer object is changed.
			if(!iconFile.exists()) {
				throw new IOException("Icon file [" + iconFile + "] must exist!!");
			}
			String iconPreviewFileName = postcardFile.getName().replace(".GIF", "_icon_preview.GIF");
			File iconPreviewFile = new File(EpicSourceCatPostcardGenerator.FINDING_CHARTS_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconPreviewFileName);
			if(!iconPreviewFile.exists()) {
				throw new IOException("Icon preview file [" + iconPreviewFile + "] must exist!!");
			}

			// The postcard keeps its local absolute path, while the icon paths have the local root
			// prefix replaced by the HTTP address. For example, ROOT/0123/0123456789/x_icon.GIF
			// becomes ICONS/finding_charts/0123/0123456789/x_icon.GIF. The replace only takes
			// effect if the absolute path contains the root folder string exactly as configured.
			epicSourceCatTO.setFindingChartPostcardLocation(postcardFile.getAbsolutePath());
			epicSourceCatTO.setFindingChartIconLocation(iconFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.FINDING_CHARTS_ICONS_AND_PREVIEWS_ROOT_FOLDER, FINDING_CHARTS_ICONS_PREVIEWS_HTTP_ADDRESS));
			epicSourceCatTO.setFindingChartIconPreviewLocation(iconPreviewFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.FINDING_CHARTS_ICONS_AND_PREVIEWS_ROOT_FOLDER, FINDING_CHARTS_ICONS_PREVIEWS_HTTP_ADDRESS));
		}
	}

	/**
	 * Left-pads with zeros to four characters: 123 gives 0123 and 7 gives 0007. Values already
	 * four or more digits long, such as 12345, are returned unchanged.
	 */
	private String getRevWith4Digits(Integer revolution) {
		String rev = String.valueOf(revolution);
		// Prepending four zeros and keeping the last four characters pads any shorter string in
		// one step.
		if (rev.length()<4){
			rev = "0000" + rev;
			rev = rev.substring(rev.length() - 4);
		}		
		return rev;
	}

	private void setLightCurvesLocations(EpicSourceCatTO epicSourceCatTO) throws Exception{
		String obsId = epicSourceCatTO.getObservationTO().getObservationId();
		String rev = getRevWith4Digits(epicSourceCatTO.getObservationTO().getRevolution());
		String srcNumHex = convertSrcNumToHex(epicSourceCatTO.getSrcNum());
		// Checked first so the wildcard searches below only run against an existing folder. A
		// missing folder only logs and leaves the light curve fields untouched.
		File lightCurvePostcardsDir = new File(EpicSourceCatPostcardGenerator.LIGHT_CURVES_POSTCARDS_ROOT_FOLDER + "/" + rev + "/" + obsId);

		if (!lightCurvePostcardsDir.exists()) {
			logger.log(Level.INFO, "Light Curve Postcard folder does not exist for this rev/observation [" + lightCurvePostcardsDir + "]");
		} else {		
			// In WildcardFileFilter, '*' matches any run of characters. Each pattern fixes the
			// observation id, the two-character tag (PN, M1 or M2), the digit before the hex
			// source number and the source number itself, and leaves the middle part free.
			String pnLightCurvePattern = "P" + obsId + "PN*STSPLT0" + srcNumHex + ".GIF";
			String m1LightCurvePattern = "P" + obsId + "M1*STSPLT0" + srcNumHex + ".GIF";
			String m2LightCurvePattern = "P" + obsId + "M2*STSPLT0" + srcNumHex + ".GIF";

			//---------------------------------------
			//Fallback patterns ending in 8
			//---------------------------------------
			String pnLightCurvePattern8 = "P" + obsId + "PN*STSPLT8" + srcNumHex + ".GIF";
			String m1LightCurvePattern8 = "P" + obsId + "M1*STSPLT8" + srcNumHex + ".GIF";
			String m2LightCurvePattern8 = "P" + obsId + "M2*STSPLT8" + srcNumHex + ".GIF";

			Collection<File> fileCollectionFound;
			// Stays null until a pattern matches, and each later search runs only while it is
			// still null. This gives the order PN 0, PN 8, M1 0, M1 8, M2 0, M2 8, and the first
			// hit wins.
			File postcardFile = null;

			logger.log(Level.INFO, "Searching files for PN light curve pattern [" + pnLightCurvePattern + "]");
			// A null directory filter makes listFiles search only this folder, not its subfolders.
			// The wildcard filter matches case-sensitively by default, so a file ending in
			// lower-case .gif would not match.
			fileCollectionFound = FileUtils.listFiles(lightCurvePostcardsDir, new WildcardFileFilter(pnLightCurvePattern), null);
			if (fileCollectionFound.size() == 1) {
				postcardFile = fileCollectionFound.iterator().next();
				logger.log(Level.INFO, "Found PN postcard file [" + postcardFile.getName() + "]");
			} else if (fileCollectionFound.size() > 1) {
				// With several matches, the first element the collection returns is used. The
				// collection is not sorted here, so which file that is depends on the directory
				// listing.
				postcardFile = fileCollectionFound.iterator().next();
				logger.log(Level.INFO, "More than one PN postcard file found for pattern '" + pnLightCurvePattern + "'. Taking the first one");
			} 

			logger.log(Level.INFO, "Searching files for PN light curve pattern [" + pnLightCurvePattern8 + "]");
			//---------------------------------
			//if not found, try PN 8
			//---------------------------------
			if (postcardFile == null) {
				logger.log(Level.INFO, "PN not found. Searching files for PN light curve pattern [" + pnLightCurvePattern8 + "]");
				fileCollectionFound = FileUtils.listFiles(lightCurvePostcardsDir, new WildcardFileFilter(pnLightCurvePattern8), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found PN postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one PN postcard file found for pattern '" + pnLightCurvePattern8 + "'. Taking the first one");
				}	
			}

			//---------------------------------
			//if not found, try M1
			//---------------------------------
			if (postcardFile == null) {
				logger.log(Level.INFO, "PN not found. Searching files for M1 light curve pattern [" + m1LightCurvePattern + "]");
				fileCollectionFound = FileUtils.listFiles(lightCurvePostcardsDir, new WildcardFileFilter(m1LightCurvePattern), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found M1 postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one M1 postcard file found for pattern '" + m1LightCurvePattern + "'. Taking the first one");
				}	
			}

			//---------------------------------
			//if not found, try M1 8
			//---------------------------------
			if (postcardFile == null) {
				logger.log(Level.INFO, "PN not found. Searching files for M1 light curve pattern [" + m1LightCurvePattern8 + "]");
				fileCollectionFound = FileUtils.listFiles(lightCurvePostcardsDir, new WildcardFileFilter(m1LightCurvePattern8), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found M1 postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one M1 postcard file found for pattern '" + m1LightCurvePattern8 + "'. Taking the first one");
				}	
			}

			//---------------------------------
			//if not found, try M2
			//---------------------------------
			if (postcardFile == null) {
				logger.log(Level.INFO, "M1 not found. Searching files for M2 light curve pattern [" + m2LightCurvePattern + "]");
				fileCollectionFound = FileUtils.listFiles(lightCurvePostcardsDir, new WildcardFileFilter(m2LightCurvePattern), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found M2 postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one M2 postcard file found for pattern '" + m2LightCurvePattern + "'. Taking the first one");
				}	
			}

			//---------------------------------
			//if not found, try M2 8
			//---------------------------------
			if (postcardFile == null) {
				logger.log(Level.INFO, "M1 not found. Searching files for M2 light curve pattern [" + m2LightCurvePattern8 + "]");
				fileCollectionFound = FileUtils.listFiles(lightCurvePostcardsDir, new WildcardFileFilter(m2LightCurvePattern8), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found M2 postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one M2 postcard file found for pattern '" + m2LightCurvePattern8 + "'. Taking the first one");
				}	
			}

			// The icon checks and setters below follow setFindingChartLocations, using the light
			// curve roots and HTTP address. The icon names come from the matched file's real name,
			// so whatever the '*' matched carries over into them.
			if (postcardFile != null) {
				logger.log(Level.INFO, "\tFound postcard");

				String iconFileName = postcardFile.getName().replace(".GIF", "_icon.GIF");
				File iconFile = new File(EpicSourceCatPostcardGenerator.LIGHT_CURVES_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconFileName);
				if(!iconFile.exists()) {
					throw new IOException("Icon file [" + iconFile + "] must exist!!");
				}
				String iconPreviewFileName = postcardFile.getName().replace(".GIF", "_icon_preview.GIF");
				File iconPreviewFile = new File(EpicSourceCatPostcardGenerator.LIGHT_CURVES_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconPreviewFileName);
				if(!iconPreviewFile.exists()) {
					throw new IOException("Icon preview file [" + iconPreviewFile + "] must exist!!");
				}

				epicSourceCatTO.setLightCurvePostcardLocation(postcardFile.getAbsolutePath());
				epicSourceCatTO.setLightCurveIconLocation(iconFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.LIGHT_CURVES_ICONS_AND_PREVIEWS_ROOT_FOLDER, LIGHT_CURVES_ICONS_AND_PREVIEWS_HTTP_ADDRESS));
				epicSourceCatTO.setLightCurveIconPreviewLocation(iconPreviewFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.LIGHT_CURVES_ICONS_AND_PREVIEWS_ROOT_FOLDER, LIGHT_CURVES_ICONS_AND_PREVIEWS_HTTP_ADDRESS));
			} else { 
				// No pattern matched, so the light curve fields keep their previous values.
				logger.log(Level.INFO, "\tNo postcard found for light curve");
			}
		}

	}

	/**
	 * Same search as setLightCurvesLocations, with SPCPLT in place of STSPLT, the spectra root
	 * folders and the spectra HTTP address.
	 */
	private void setSpectraLocations(EpicSourceCatTO epicSourceCatTO) throws Exception {
		String obsId = epicSourceCatTO.getObservationTO().getObservationId();
		String rev = getRevWith4Digits(epicSourceCatTO.getObservationTO().getRevolution());
		String srcNumHex = convertSrcNumToHex(epicSourceCatTO.getSrcNum());
		File spectrumPostcardsDir = new File(EpicSourceCatPostcardGenerator.SPECTRA_POSTCARDS_ROOT_FOLDER + "/" + rev + "/" + obsId);

		if (!spectrumPostcardsDir.exists()) {
			logger.log(Level.INFO, "Spectrum Postcard folder does not exist for this rev/observation [" + spectrumPostcardsDir + "]");
		} else {	
			String pnLightCurvePattern = "P" + obsId + "PN*SPCPLT0" + srcNumHex + ".GIF";
			String m1LightCurvePattern = "P" + obsId + "M1*SPCPLT0" + srcNumHex + ".GIF";
			String m2LightCurvePattern = "P" + obsId + "M2*SPCPLT0" + srcNumHex + ".GIF";

			//---------------------------------------
			//Fallback patterns ending in 8
			//---------------------------------------
			String pnLightCurvePattern8 = "P" + obsId + "PN*SPCPLT8" + srcNumHex + ".GIF";
			String m1LightCurvePattern8 = "P" + obsId + "M1*SPCPLT8" + srcNumHex + ".GIF";
			String m2LightCurvePattern8 = "P" + obsId + "M2*SPCPLT8" + srcNumHex + ".GIF";

			Collection<File> fileCollectionFound;
			// Same first-hit-wins order as for light curves: each later search runs only while no
			// file has been chosen.
			File postcardFile = null;

			logger.log(Level.INFO, "Checking PN spectrum pattern [" + pnLightCurvePattern + "]");
			fileCollectionFound = FileUtils.listFiles(spectrumPostcardsDir, new WildcardFileFilter(pnLightCurvePattern), null);
			if (fileCollectionFound.size() == 1) {
				postcardFile = fileCollectionFound.iterator().next();
				logger.log(Level.INFO, "Found PN postcard file [" + postcardFile.getName() + "]");
			} else if (fileCollectionFound.size() > 1) {
				postcardFile = fileCollectionFound.iterator().next();
				logger.log(Level.INFO, "More than one PN postcard file found for pattern '" + pnLightCurvePattern + "'. Taking the first one");
			} 

			//---------------------------------
			//If not found, try PN 8
			//---------------------------------
			logger.log(Level.INFO, "Checking PN spectrum pattern [" + pnLightCurvePattern8 + "]");
			if (postcardFile == null) {
				fileCollectionFound = FileUtils.listFiles(spectrumPostcardsDir, new WildcardFileFilter(pnLightCurvePattern8), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found PN postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one PN postcard file found for pattern '" + pnLightCurvePattern8 + "'. Taking the first one");
				}	
			}

			//---------------------------------
			//If not found, try M1
			//---------------------------------
			logger.log(Level.INFO, "Checking M1 spectrum pattern [" + m1LightCurvePattern + "]");
			if (postcardFile == null) {
				fileCollectionFound = FileUtils.listFiles(spectrumPostcardsDir, new WildcardFileFilter(m1LightCurvePattern), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found M1 postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one M1 postcard file found for pattern '" + m1LightCurvePattern + "'. Taking the first one");
				}	
			}

			//---------------------------------
			//If not found, try M1 8
			//---------------------------------
			logger.log(Level.INFO, "Checking M1 spectrum pattern [" + m1LightCurvePattern8 + "]");
			if (postcardFile == null) {
				fileCollectionFound = FileUtils.listFiles(spectrumPostcardsDir, new WildcardFileFilter(m1LightCurvePattern8), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found M1 postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one M1 postcard file found for pattern '" + m1LightCurvePattern8 + "'. Taking the first one");
				}	
			}

			//---------------------------------
			//If not found, try M2
			//---------------------------------
			logger.log(Level.INFO, "Checking M2 spectrum pattern [" + m2LightCurvePattern + "]");
			if (postcardFile == null) {
				fileCollectionFound = FileUtils.listFiles(spectrumPostcardsDir, new WildcardFileFilter(m2LightCurvePattern), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found M2 postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one M2 postcard file found for pattern '" + m2LightCurvePattern + "'. Taking the first one");
				}	
			}

			//---------------------------------
			//If not found, try M2 8
			//---------------------------------
			logger.log(Level.INFO, "Checking M2 spectrum pattern [" + m2LightCurvePattern8 + "]");
			if (postcardFile == null) {
				fileCollectionFound = FileUtils.listFiles(spectrumPostcardsDir, new WildcardFileFilter(m2LightCurvePattern8), null);
				if (fileCollectionFound.size() == 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "Found M2 postcard file [" + postcardFile.getName() + "]");
				} else if (fileCollectionFound.size() > 1) {
					postcardFile = fileCollectionFound.iterator().next();
					logger.log(Level.INFO, "More than one M2 postcard file found for pattern '" + m2LightCurvePattern8 + "'. Taking the first one");
				}	
			}

			// For a found spectrum postcard, icons are required exactly as for light curves. A
			// missing one throws before any spectrum field is set.
			if (postcardFile != null) {
				logger.log(Level.INFO, "\tFound postcard");

				String iconFileName = postcardFile.getName().replace(".GIF", "_icon.GIF");
				File iconFile = new File(EpicSourceCatPostcardGenerator.SPECTRA_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconFileName);
				if(!iconFile.exists()) {
					throw new IOException("Icon file [" + iconFile + "] must exist!!");
				}
				String iconPreviewFileName = postcardFile.getName().replace(".GIF", "_icon_preview.GIF");
				File iconPreviewFile = new File(EpicSourceCatPostcardGenerator.SPECTRA_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconPreviewFileName);
				if(!iconPreviewFile.exists()) {
					throw new IOException("Icon preview file [" + iconPreviewFile + "] must exist!!");
				}

				// Only the postcard keeps its local path. The icon and preview locations swap the
				// spectra icon root for SPECTRA_ICONS_AND_PREVIEWS_HTTP_ADDRESS.
				epicSourceCatTO.setSpectrumPostcardLocation(postcardFile.getAbsolutePath());
				epicSourceCatTO.setSpectrumIconLocation(iconFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.SPECTRA_ICONS_AND_PREVIEWS_ROOT_FOLDER, SPECTRA_ICONS_AND_PREVIEWS_HTTP_ADDRESS));
				epicSourceCatTO.setSpectrumIconPreviewLocation(iconPreviewFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.SPECTRA_ICONS_AND_PREVIEWS_ROOT_FOLDER, SPECTRA_ICONS_AND_PREVIEWS_HTTP_ADDRESS));
			} else { 
				logger.log(Level.INFO, "\tNo postcard found for SPECTRUM");
			}
		}
	}

	/**
	 * Builds the alternative image or thumbnail name, tried when the hex-numbered one is missing,
	 * from the last two characters of the observation id and the source number zero-padded to four
	 * decimal digits. For obsId 0123456789 and srcNum 42 it gives C0123456789 + pattern + 89 +
	 * 0042 + .png. obsId needs at least two characters or substring throws, and numbers above 9999
	 * keep all their digits.
	 */
	private String check2017FileNamePattern(String obsId, int srcNum, String staticFilePattern) {
		String obsIdLastTwoDigits = obsId.substring(obsId.length()-2, obsId.length());
		String srcNum4Digits = String.format("%1$04d", srcNum); 
		String newFileNamePattern = "C" + obsId + staticFilePattern + obsIdLastTwoDigits + srcNum4Digits + IMAGES_AND_THUMNAILS_EXTENSION;
		logger.log(Level.INFO, "    Last two digits: " + obsIdLastTwoDigits);
		logger.log(Level.INFO, "    SrcNum 4 digits: " + srcNum4Digits);
		logger.log(Level.INFO, "    New filename: " + newFileNamePattern);
		return newFileNamePattern;
	}

	private void setImagesLocations(EpicSourceCatTO epicSourceCatTO) throws Exception{
		File postcardFile = null;
		String obsId = epicSourceCatTO.getObservationTO().getObservationId();
		String rev = getRevWith4Digits(epicSourceCatTO.getObservationTO().getRevolution());
		int srcNum = epicSourceCatTO.getSrcNum();
		String srcNumHex = convertSrcNumToHex(srcNum);
		// The name with the three-digit hex source number is tried first; srcNum 42 gives 02A, so
		// the name ends in SRCIMW802A.png.
		String fileName = "C" + obsId + IMAGE_FILE_PATTERN + srcNumHex + IMAGES_AND_THUMNAILS_EXTENSION;
		postcardFile = new File(EpicSourceCatPostcardGenerator.IMAGES_AND_THUMBNAILS_3XMM_ROOT_DIR, rev + "/" + obsId + "/" + fileName);
		logger.log(Level.INFO, "Checking if postcard file [" + postcardFile + "] exists");

		// The alternative decimal name is tried only when the hex-numbered file is absent. If
		// neither exists, the method returns and the image fields keep their old values.
		if (!postcardFile.exists()) {
			//Check if file exists with the 2017 file name pattern
			String newFileNamePattern = check2017FileNamePattern(obsId, srcNum, IMAGE_FILE_PATTERN);
			postcardFile = new File(EpicSourceCatPostcardGenerator.IMAGES_AND_THUMBNAILS_3XMM_ROOT_DIR, rev + "/" + obsId + "/" + newFileNamePattern);
			logger.log(Level.INFO, "Checking if new postcard filename [" + postcardFile + "] exists");

			if (!postcardFile.exists()) {
				logger.log(Level.INFO, "\tPostcard file does not exist. Skipping");
				return;
			}
		} 

		logger.log(Level.INFO, "\tFound postcard");
		// The .png suffix is swapped for _icon.GIF, so image icons are GIFs even though the
		// postcard is PNG. They live under the image icon root in the same rev/obsId subfolder.
		String iconFileName = postcardFile.getName().replace(IMAGES_AND_THUMNAILS_EXTENSION, "_icon.GIF");
		File iconFile = new File(EpicSourceCatPostcardGenerator.IMAGE_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconFileName);
		if(!iconFile.exists()) {
			throw new IOException("Icon file [" + iconFile + "] must exist!!");
		}
		String iconPreviewFileName = postcardFile.getName().replace(IMAGES_AND_THUMNAILS_EXTENSION, "_icon_preview.GIF");
		File iconPreviewFile = new File(EpicSourceCatPostcardGenerator.IMAGE_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconPreviewFileName);
		if(!iconPreviewFile.exists()) {
			throw new IOException("Icon preview file [" + iconPreviewFile + "] must exist!!");
		}

		// Stored only after both icon checks pass, so a missing icon leaves all three image fields
		// untouched.
		epicSourceCatTO.setImagePostcardLocation(postcardFile.getAbsolutePath());
		epicSourceCatTO.setImageIconLocation(iconFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.IMAGE_ICONS_AND_PREVIEWS_ROOT_FOLDER, IMAGES_ICONS_AND_PREVIEWS_HTTP_ADDRESS));
		epicSourceCatTO.setImageIconPreviewLocation(iconPreviewFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.IMAGE_ICONS_AND_PREVIEWS_ROOT_FOLDER, IMAGES_ICONS_AND_PREVIEWS_HTTP_ADDRESS));
	}

	/**
	 * Same steps as setImagesLocations, using THUMBNAILS_FILE_PATTERN, the thumbnail icon root and
	 * the thumbnail HTTP address. Thumbnail and image postcards are both looked up under the same
	 * root folder tree.
	 */
	private void setThumbnailsLocations(EpicSourceCatTO epicSourceCatTO) throws Exception{
		File postcardFile = null;
		String obsId = epicSourceCatTO.getObservationTO().getObservationId();
		String rev = getRevWith4Digits(epicSourceCatTO.getObservationTO().getRevolution());
		int srcNum = epicSourceCatTO.getSrcNum();
		String srcNumHex = convertSrcNumToHex(srcNum);
		String fileName = "C" + obsId + THUMBNAILS_FILE_PATTERN + srcNumHex + IMAGES_AND_THUMNAILS_EXTENSION;
		postcardFile = new File(EpicSourceCatPostcardGenerator.IMAGES_AND_THUMBNAILS_3XMM_ROOT_DIR, rev + "/" + obsId + "/" + fileName);
		logger.log(Level.INFO, "Checking if postcard file [" + postcardFile + "] exists");

		// If the thumbnail is missing under both names, the method only logs and returns, and the
		// thumbnail fields are not changed.
		if (!postcardFile.exists()) {
			//Check if file exists with the 2017 file name pattern
			String newFileNamePattern = check2017FileNamePattern(obsId, srcNum, THUMBNAILS_FILE_PATTERN);
			postcardFile = new File(EpicSourceCatPostcardGenerator.IMAGES_AND_THUMBNAILS_3XMM_ROOT_DIR, rev + "/" + obsId + "/" + newFileNamePattern);
			logger.log(Level.INFO, "Checking if new postcard filename [" + postcardFile + "] exists");

			if (!postcardFile.exists()) {
				logger.log(Level.INFO, "    Postcard file does not exist. Skipping");
				return;
			}
		} 

		logger.log(Level.INFO, "\tFound postcard");
		String iconFileName = postcardFile.getName().replace(IMAGES_AND_THUMNAILS_EXTENSION, "_icon.GIF");
		File iconFile = new File(EpicSourceCatPostcardGenerator.THUMBNAILS_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconFileName);
		if(!iconFile.exists()) {
			throw new IOException("Icon file [" + iconFile + "] must exist!!");
		}
		String iconPreviewFileName = postcardFile.getName().replace(IMAGES_AND_THUMNAILS_EXTENSION, "_icon_preview.GIF");
		File iconPreviewFile = new File(EpicSourceCatPostcardGenerator.THUMBNAILS_ICONS_AND_PREVIEWS_ROOT_FOLDER, rev + "/" + obsId + "/" + iconPreviewFileName);
		if(!iconPreviewFile.exists()) {
			throw new IOException("Icon preview file [" + iconPreviewFile + "] must exist!!");
		}

		epicSourceCatTO.setThumbnailPostcardLocation(postcardFile.getAbsolutePath());
		epicSourceCatTO.setThumbnailIconLocation(iconFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.THUMBNAILS_ICONS_AND_PREVIEWS_ROOT_FOLDER, THUMBNAILS_ICONS_AND_PREVIEWS_HTTP_ADDRESS));
		epicSourceCatTO.setThumbnailIconPreviewLocation(iconPreviewFile.getAbsolutePath().replace(EpicSourceCatPostcardGenerator.THUMBNAILS_ICONS_AND_PREVIEWS_ROOT_FOLDER, THUMBNAILS_ICONS_AND_PREVIEWS_HTTP_ADDRESS));
	}

	/**
	 * Returns upper-case hex padded with zeros to at least three characters: 26 gives 1A then 01A,
	 * 255 gives 0FF, and 4096 gives 1000 unchanged. Every postcard name in the setters except the
	 * alternative image and thumbnail name uses this form.
	 */
	private String convertSrcNumToHex(Integer srcNum) {
		String srcNumHex = Integer.toHexString(srcNum).toUpperCase();
		if (srcNumHex.length()<3){
			srcNumHex = "000" + srcNumHex;
			srcNumHex = srcNumHex.substring(srcNumHex.length() - 3);
		}
		return srcNumHex;
	}

	public static void main(String[] args) {
		// With fewer than four arguments, main prints the usage and exits with status 0 before any
		// connection is made.
		if (args == null || args.length < 4) {
			System.out.println("Usage (specify parameter): EpicSourceCatPostcardLocationUpdater ALL|FCHART|IMAGE|LCURVE|SPECTRUM|THUMBNAIL <oid_ini> <oid_end> <overwrite TRUE|FALSE>");
			System.exit(0);
		}

		String productType = args[0];
		// Both oids are parsed before the try block, so a non-numeric value raises
		// NumberFormatException out of main instead of being logged.
		Integer oidIni = Integer.valueOf(args[1]);
		Integer oidEnd = Integer.valueOf(args[2]);
		// Boolean.valueOf is true only for 'true' in any case. Any other text, such as 'yes',
		// gives false, so existing locations are kept.
		Boolean overwrite = Boolean.valueOf(args[3]);

		// Connection failures exit the process inside the constructor. Exceptions from doUpdate,
		// such as a missing icon, are logged here and main returns normally, so entries for oids
		// before the failing one stay updated.
		try {
			EpicSourceCatPostcardLocationUpdater epicSourceCatUpdater = new EpicSourceCatPostcardLocationUpdater(overwrite);
			epicSourceCatUpdater.doUpdate(productType, oidIni, oidEnd);

		} catch (Exception e) {
			logger.log(Level.ERROR, "Error in epicSourceCatThumbnailUpdater", e);
		}
	}
}
