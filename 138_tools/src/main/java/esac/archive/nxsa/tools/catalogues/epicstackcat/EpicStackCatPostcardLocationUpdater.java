/*
 * For each catalogue oid in an inclusive range, loads the stack catalogue record through the query
 * manager service, then finds its single postcard per product type. It checks that the generator's
 * icon and preview files exist, stores the postcard's local absolute path and the HTTP forms of
 * the icon and preview paths on the record, and then writes the record back. Folder roots, type
 * names and file suffixes all come from EpicStackCatPostcardGenerator, so icons must be generated
 * first: a missing icon or preview raises an IOException that stops the run. The service lives in
 * a static field that the constructor fills, so an instance must be built before doUpdate is
 * called.
 */
package esac.archive.nxsa.tools.catalogues.epicstackcat;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.nxsa.common.model.transferobjects.EpicXmmStackCatTO;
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

public class EpicStackCatPostcardLocationUpdater {

	/**
	 * Http server address for icons
	 */	  
	  private static final String ICONS_HTTP_SERVER_ADDRESS = ConfigProperties.getProperty("3xmm_stack_cat_icons_http_server_address");
	
	/**
	 * Properties
	 */
	private final String PNG_EXTENSION              = ".png";
 
	private static Logger logger = Logger.getLogger(EpicStackCatPostcardLocationUpdater.class);

	/**
	 * Static, so every constructor call replaces the service shared by all instances.
	 */
	private static IQueryManagerNxsa queryManagerService;

	/**
	 * The overwrite flag decides whether locations that are already set are replaced.
	 */
	Boolean overwrite;
	
	public EpicStackCatPostcardLocationUpdater(final Boolean inputOverwrite){
		initializeQueryManagerService();
		overwrite = inputOverwrite;
	}

	/**
	 * A RemoteServiceException is logged as fatal and ends the process with status -1.
	 */
	private void initializeQueryManagerService() {
		try {
			QueryManagerService.initQueryManagerService();
			queryManagerService=QueryManagerService.getQueryManagerService();
		} catch (RemoteServiceException e) {
			logger.log(Level.FATAL,"Error initializing QueryManager service",e);
			System.exit(-1);
		}		
	}

	/**
	 * Both bounds are inclusive, and oidIni greater than oidEnd processes nothing. Each oid costs
	 * one query and, if the record is processed, one update.
	 */
	public final void doUpdate(final int oidIni, final int oidEnd)
			throws Exception {

		for (int epicXmmStackCatOid=oidIni;epicXmmStackCatOid<=oidEnd;epicXmmStackCatOid++){

			logger.log(Level.INFO,"");
			logger.log(Level.INFO,"===========================================================================");
			logger.log(Level.INFO,"Working on Oid "+epicXmmStackCatOid);

			final EpicXmmStackCatTO epicXmmStackCatTO = queryManagerService.doQueryEpicXmmStackCatByEpicXmmStackCatOid(epicXmmStackCatOid);

			// Records whose obsId has exactly ten characters are skipped. They log the same "not
			// found" message as oids that returned no record.
			if (epicXmmStackCatTO != null
					&& (epicXmmStackCatTO.getObsId() == null || epicXmmStackCatTO.getObsId().length()!=10)){

				logger.log(Level.INFO,"    ------------ Finding chart -----------");
				setLocations(epicXmmStackCatTO, EpicStackCatPostcardGenerator.FC_TYPE);
				logger.log(Level.INFO,"    ------------ Light Curve -----------");
				setLocations(epicXmmStackCatTO, EpicStackCatPostcardGenerator.LC_TYPE);
				logger.log(Level.INFO,"    ------------ XIMA -----------");
				setLocations(epicXmmStackCatTO, EpicStackCatPostcardGenerator.XIMA_TYPE);
				logger.log(Level.INFO,"    ------------ XRGB -----------");
				setLocations(epicXmmStackCatTO, EpicStackCatPostcardGenerator.XRGB_TYPE);

				//Updating entry
				logger.log(Level.INFO,"Updating postcard/icon/preview locations in DB");
				// The update runs even when every type was skipped or had no postcard, in which
				// case the record is written back with its fields unchanged.
				queryManagerService.doUpdateEpicXmmStackCatEntry(epicXmmStackCatTO);
				logger.log(Level.INFO,"Entry updated");

			} else{
				logger.log(Level.INFO,"EpicXmmStackCat not found");
			}
		}
	}
 
	/**
	 * True if any one of the type's three locations is set; an unrecognised type gives false.
	 */
	private boolean hasLocations(final EpicXmmStackCatTO to, final String type) {
		if (type.equals(EpicStackCatPostcardGenerator.FC_TYPE)){
			return to.getFcPostcardLocation() != null || to.getFcIconLocation() != null || to.getFcIconPreviewLocation() != null;
		}else if (type.equals(EpicStackCatPostcardGenerator.LC_TYPE)){
			return to.getLcPostcardLocation() != null || to.getLcIconLocation() != null || to.getLcIconPreviewLocation() != null;
		}else if (type.equals(EpicStackCatPostcardGenerator.XIMA_TYPE)){
			return to.getXimaPostcardLocation() != null || to.getXimaIconLocation() != null || to.getXimaIconPreviewLocation() != null;
		}else if (type.equals(EpicStackCatPostcardGenerator.XRGB_TYPE)){
			return to.getXrgbPostcardLocation() != null || to.getXrgbIconLocation() != null || to.getXrgbIconPreviewLocation() != null;
		}
		return false;
	}

	private void setLocations(final EpicXmmStackCatTO epicXmmStackCatTO, final String type) throws Exception {

		if (Boolean.FALSE.equals(overwrite) && hasLocations(epicXmmStackCatTO, type)){
			logger.log(Level.INFO,"    Locations already set and overwrite is FALSE. Skipping");
			return;
		}

		// The decimal srcId's first three characters select the source-index folder, matching the
		// generator's layout. For example, srcId 3012345 gives folder "301" and pattern
		// "3012345_fc_*.png". A srcId with fewer than three digits makes substring throw.
		final String srcId = Long.toString(epicXmmStackCatTO.getSrcId());
		final String srcFolder = srcId.substring(0,3);
		final String patternFileName = srcId+"_"+type+"_*"+PNG_EXTENSION;

		/**
		 * Searching for postcard
		 */
		File postcardFolder = new File(EpicStackCatPostcardGenerator.POSTCARDS_3XMM_ROOT_FOLDER+"/"+type+"/"+srcFolder);
		// A missing folder leaves the record's locations for this type as they were, without
		// logging anything.
		if (postcardFolder != null && postcardFolder.exists()){

			@SuppressWarnings({ "deprecation", "unchecked" })
			final Collection<File> postcardList = FileUtils.listFiles(postcardFolder, new WildcardFileFilter(patternFileName),null);
			// Zero matches and multiple matches both leave the locations unchanged; only exactly
			// one match sets them.
			if (postcardList.size()==0){
				logger.log(Level.INFO,"    Postcard not found");
			}else if (postcardList.size()>1){
				logger.log(Level.INFO,"    More than one postcard found for this srcid: " + srcId );
			} else if (postcardList.size()==1){
				for (File postcardFile: postcardList){
					logger.log(Level.INFO,"    Found postcard ["+postcardFile.getName()+ "]");
					if (!postcardFile.exists()){
						logger.log(Level.INFO,"    Postcard file does not exist. Skipping");
						return;
					}
					//Setting locations
					final String iconTypeFolder = EpicStackCatPostcardGenerator.ICONS_AND_PREVIEWS_GENERATED_3XMM_ROOT_FOLDER+"/"+type;
					final String httpTypeFolder = ICONS_HTTP_SERVER_ADDRESS+"/"+type;
					// Rebuilds the generator's icon name by replacing ".png" with the icon suffix,
					// for example "3012345_fc_a.png" becoming "3012345_fc_a_icon.GIF".
					final String iconFileName =  postcardFile.getName().replace(PNG_EXTENSION,EpicStackCatPostcardGenerator.ICON_FILE_SUFFIX);
					final File iconFile = new File(iconTypeFolder,srcFolder+"/"+iconFileName);
					// This exception leaves doUpdate, and main catches it outside the loop, so no
					// later oid in the range is processed.
					if (!iconFile.exists()){
						throw new IOException("Icon file ["+iconFile+ "] must exist!!");
					}
					final String iconPreviewFileName =  postcardFile.getName().replace(PNG_EXTENSION,EpicStackCatPostcardGenerator.ICON_PREVIEW_FILE_SUFFIX);
					final File iconPreviewFile = new File(iconTypeFolder,srcFolder+"/"+iconPreviewFileName);
					if (!iconPreviewFile.exists()){
						throw new IOException("Icon preview file ["+iconPreviewFile+ "] must exist!!");
					}
					// The local type-folder text is replaced by the HTTP type folder, turning
					// "<generated>/fc/301/x_icon.GIF" into "<http>/fc/301/x_icon.GIF". This only
					// happens if the absolute path contains the configured folder text exactly;
					// the postcard location stays a local absolute path.
					final String newIcon = iconFile.getAbsolutePath().replace(iconTypeFolder, httpTypeFolder);
					final String newIconPreview = iconPreviewFile.getAbsolutePath().replace(iconTypeFolder, httpTypeFolder);
					if (type.equals(EpicStackCatPostcardGenerator.FC_TYPE)){
						epicXmmStackCatTO.setFcPostcardLocation(postcardFile.getAbsolutePath());
						epicXmmStackCatTO.setFcIconLocation(newIcon);
						epicXmmStackCatTO.setFcIconPreviewLocation(newIconPreview);
					}else if (type.equals(EpicStackCatPostcardGenerator.LC_TYPE)){
						epicXmmStackCatTO.setLcPostcardLocation(postcardFile.getAbsolutePath());
						epicXmmStackCatTO.setLcIconLocation(newIcon);	
						epicXmmStackCatTO.setLcIconPreviewLocation(newIconPreview);
					}else if (type.equals(EpicStackCatPostcardGenerator.XIMA_TYPE)){
						epicXmmStackCatTO.setXimaPostcardLocation(postcardFile.getAbsolutePath());
						epicXmmStackCatTO.setXimaIconLocation(newIcon);
						epicXmmStackCatTO.setXimaIconPreviewLocation(newIconPreview);
					}else if (type.equals(EpicStackCatPostcardGenerator.XRGB_TYPE)){
						epicXmmStackCatTO.setXrgbPostcardLocation(postcardFile.getAbsolutePath());
						epicXmmStackCatTO.setXrgbIconLocation(newIcon);
						epicXmmStackCatTO.setXrgbIconPreviewLocation(newIconPreview);
					}
				} //for each postcard file
			} //if 1 postcard
		} //if for-postcard existence
	}

	public static void main(final String[] args) {

		// With fewer than three arguments, prints usage and exits with status 0.
		if (args == null || args.length<3) {
			System.out
			.println("Usage (specify parameter): EpicSourceCatPostcardLocationUpdater <oid_ini> <oid_end> <overwrite TRUE|FALSE>");
			System.exit(0);
		}

		// These parses sit outside the try block, so a non-numeric oid throws
		// NumberFormatException out of main instead of being logged.
		final Integer oidIni = Integer.valueOf(args[0]);
		final Integer oidEnd = Integer.valueOf(args[1]);
		final Boolean overwrite = Boolean.valueOf(args[2]);

		try {
			EpicStackCatPostcardLocationUpdater epicSourceCatUpdater = new EpicStackCatPostcardLocationUpdater(overwrite);
			epicSourceCatUpdater.doUpdate(oidIni,oidEnd);
		} catch (final Exception e) {
			logger.log(Level.ERROR, "Error in EpicSourceCatPostcardLocationUpdater",e);
		}

	}
}
