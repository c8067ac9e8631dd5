/*
 * Turns download requests into FilePath entries. A request gives an observation id, and optionally
 * exposure, instrument, product or source details. Each entry names either a single file or a
 * wildcard pattern under the ODF, PPS or moving-target PPS directory trees. Most public methods
 * first query the observation, or the observation plus an exposure, through
 * NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER. They take a four-digit revolution from
 * getRevolutionFromResultBean, build paths of the form root/revolution/observationId/..., and
 * throw when the query returns null. The instrument-specific private helpers hold fixed file-name
 * patterns and share createFilePath, which puts each pattern one subfolder below the observation
 * root. The postcard and image methods instead read stored file locations from query result
 * columns, or list event files on disk, and return an empty list on a null result.
 */
package esac.archive.nxsa.dl.dd.factory;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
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
import esac.archive.nxsa.common.constants.NxsaRetrievalConstants.EpicSourceCatProductType;
import esac.archive.nxsa.common.constants.NxsaRetrievalConstants.EpicSourceProductType;
import esac.archive.nxsa.common.constants.NxsaRetrievalConstants.EpicXmmStackCatProductType;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.dl.dd.NxsaDataDistribution;
import esac.archive.nxsa.dl.dd.util.Constants;
import esac.archive.nxsa.dl.dd.util.Constants.DownloadLevel;
import esac.archive.nxsa.dl.dd.util.Constants.ExpImageType;
import esac.archive.nxsa.dl.dd.util.Constants.ExposureFlag;
import esac.archive.nxsa.dl.dd.util.Constants.FileType;
import esac.archive.nxsa.dl.dd.util.Constants.Instrument;
import esac.archive.nxsa.dl.dd.util.Constants.ObsImageType;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.log4j.Logger;

public class FilePathListGenerator {

	// Logger
	private static final Logger logger = Logger.getLogger(FilePathListGenerator.class);
	
	/**
	 * Every member is static; throwing here blocks instantiation even through a subclass, because
	 * any subclass constructor must run this one.
	 */
	protected FilePathListGenerator() {
		throw new UnsupportedOperationException();
	}
	
	
	/**
	 * Merges the single ODF tar entry with the two PPS patterns. Each helper runs its own
	 * observation query, so the query runs twice, and either helper's exception for a null result
	 * propagates unchanged.
	 */
	public static HashSet<FilePath> getObservationOdfAndPpsFilePathSet(String observationId) throws Exception {
		logger.debug("Inside getObservationOdfAndPpsPathSet()");
		
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		filePathSet.addAll(getObservationOdfFilePathSet(observationId));
		filePathSet.addAll(getObservationPpsFilePathSet(observationId));
		
		return filePathSet;
	}	
	
	
	/**
	 * Always yields exactly one FILELOCATION entry for a compressed tar under ODF_DIR. For
	 * example, revolution 0123 and id OBS give ODF_DIR/0123/OBS.tar.gz with distribution_path
	 * OBS/odf. The revolution comes from the database row, not from the argument, so an id the
	 * database does not know cannot produce a correct path.
	 */
	public static HashSet<FilePath> getObservationOdfFilePathSet(String observationId) throws Exception {
		logger.debug("Inside getObservationOdfPathList()");
		
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		
		// A null query result is treated as a failure and thrown at the end of the method, rather
		// than returning an empty set.
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			FilePath filePath = new FilePath(Constants.ODF_DIR + '/' + revolution + '/' + observationId + ".tar.gz", FilePath.FILELOCATION);

			String distributionPath = observationId + "/odf";
			// Each entry carries its own distribution_path property, so it must be set on every
			// FilePath created, not once per set.
			filePath.setProperty("distribution_path",distributionPath);
			
			filePathSet.add(filePath);
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		return filePathSet;
	}
	
	// For a given observation id, return 
	// a FilePathSet with 2 items, the first one the files at the root directory
	// of the observation and the second one all the contents of its
	// subfolders

	public static HashSet<FilePath> getObservationPpsFilePathSet(String observationId) throws Exception {
		logger.debug("Inside getObservationPpsPathList()");

		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			String distributionPath = observationId + "/pps";
			// FilePath.PATHPATTERN marks this string as a wildcard pattern, unlike the
			// FILELOCATION entry used for the ODF tar.
			FilePath filePath = new FilePath(Constants.PPS_DIR + '/' + revolution + '/' + observationId  + "/*.*", FilePath.PATHPATTERN);

			filePath.setProperty("distribution_path",distributionPath);

			filePathSet.add(filePath);


			FilePath filePathDirContent = new FilePath(Constants.PPS_DIR + '/' + revolution + '/' + observationId + "/*/*", FilePath.PATHPATTERN);
			filePathDirContent.setProperty("distribution_path",distributionPath);

			logger.debug("dist_path="+filePathDirContent.getProperty("distribution_path"));

			filePathSet.add(filePathDirContent);
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		return filePathSet;
	}


	/**
	 * Same two-pattern layout as getObservationPpsFilePathSet, but rooted at MT_PPS_DIR, with
	 * distribution_path OBS/moving_target_pps on both entries. The observation query supplies only
	 * the revolution.
	 */
	public static HashSet<FilePath> getObservationMovingTargetPpsFilePathSet(String observationId) throws Exception {
		logger.debug("Inside getObservationMovingTargetPpsPathList()");

		HashSet<FilePath> filePathSet = new HashSet<FilePath>();

		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.info("obsId = [" + observationId + "], rev = [" + revolution + "]");
			String distributionPath = observationId + "/moving_target_pps";
			FilePath filePath = new FilePath(Constants.MT_PPS_DIR  + '/' + revolution + '/' + observationId  + "/*.*", FilePath.PATHPATTERN);

			filePath.setProperty("distribution_path",distributionPath);

			filePathSet.add(filePath);


			// The second pattern covers entries one subfolder below the moving-target observation
			// directory and shares the same distribution path as the root-level pattern.
			FilePath filePathDirContent = new FilePath(Constants.MT_PPS_DIR  + '/' + revolution + '/' + observationId + "/*/*", FilePath.PATHPATTERN);
			filePathDirContent.setProperty("distribution_path",distributionPath);

			logger.debug("dist_path="+filePathDirContent.getProperty("distribution_path"));

			filePathSet.add(filePathDirContent);
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		return filePathSet;
	}

	/**
	 * downloadlevelEnum decides the content. ODF returns only the ODF tar. ODF_PPS adds the tar
	 * and then continues into the PPS work. Any other level builds PPS patterns only, rooted at
	 * MT_PPS_DIR for MT_PPS and at PPS_DIR otherwise. Null criteria are left out of the file-name
	 * pattern. When instrumentMode or filter is given, exposures are narrowed through the database
	 * and one pattern is produced per matching row. Otherwise a single pattern is assembled
	 * straight from the arguments.
	 */
	public static HashSet<FilePath> getAioRequestFilePathSetForObservation(DownloadLevel downloadlevelEnum,String observationId, Instrument instrument, ExposureFlag exposureFlag, String expNumber, String productType, 
                                                                                                                String dataSubsetNumber, String sourceNumber,
                                                                                                                String fileExtension, String instrumentMode, String filter) throws Exception {
		logger.debug("Inside getAioRequestFilePathSetForObservation()");
	
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
       
        // Validated before the switch because the ODF branches use observationId in a path without
        // reaching the later checks.
        checkFileNamePart(observationId);
        // The ODF case returns immediately. ODF_PPS has no break, so control runs past the empty
        // default into the PPS code below with the ODF entry already in the set.
        switch (downloadlevelEnum){
        case ODF:
            filePathSet.addAll(getObservationOdfFilePathSet(observationId));
            return filePathSet;
        case ODF_PPS:
            filePathSet.addAll(getObservationOdfFilePathSet(observationId));   
        default: ;   
        }
		// Get the observation revolution
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		// For ODF_PPS this is a second observation query, because the ODF helper ran its own. A
		// null result here throws, discarding the ODF entry gathered above.
		if (resultBean!=null) {
			
            // From the download level, get the PPS Directory and the Distribution path prefix 
            String dirRepository=DownloadLevel.MT_PPS.equals(downloadlevelEnum)?    Constants.MT_PPS_DIR :    Constants.PPS_DIR; 
            // MT_PPS is the only level that changes both the repository root and the distribution
            // folder. For observation OBS at MT_PPS the entries get distribution_path
            // OBS/movingtarget_pps; at any other level they get OBS/pps.
            String distributionPathPrefix=DownloadLevel.MT_PPS.equals(downloadlevelEnum)? "movingtarget_pps":"pps";
            String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			
			// Each fragment below is pasted into the file pattern, so a '/' or '\' is rejected to
			// keep it within one path segment. instrument and exposureFlag are typed values, not
			// strings, and instrumentMode and filter reach only the database query, so none of
			// them is checked here.
			checkFileNamePart(observationId);
			checkFileNamePart(expNumber);
			checkFileNamePart(productType);
			checkFileNamePart(dataSubsetNumber);
			checkFileNamePart(sourceNumber);
			checkFileNamePart(fileExtension);
			
            // If we have some search criteria which implies to navigate into the individual exposure folder structure
            if (instrumentMode!=null || filter!=null){
            
                // Determine which is the exposure to be followed
                String exposureId="";
                // The exposure key concatenates the flag text and the number: a flag rendered as F
                // plus number 003 gives F003. With both null it stays empty, and the LIKE
                // condition becomes %%, which matches every exposure of the observation.
                if (exposureFlag!=null) exposureId=exposureFlag.toString(); 
                if (expNumber!=null) exposureId+=expNumber;
                String instrumentForDB=null;
                // The instrument's text form is translated through INSTRUMENTS_KM to the stored
                // database value. With no instrument the refining query is not restricted by
                // instrument.
                if (instrument!=null) instrumentForDB=  NxsaRetrievalConstants.INSTRUMENTS_KM.get(instrument.toString());
                
                // Call the DB to refine which files emerged by the inputs
                // Fix the PPS Level files to search files which exposure has the following criteria
                ResultBean resultBeanExposure = getResultBeanForInstModeAndFilter(observationId,exposureId,instrumentForDB,instrumentMode,filter);
                // A null exposure result is not an error. The method then returns whatever ODF
                // entry was already added and no PPS patterns. An empty result likewise produces
                // no patterns.
                if (resultBeanExposure!=null) {
                    // Each row becomes one prefix: the database instrument mapped back through
                    // INSTRUMENTS_KM_INVERSE, followed by the exposure id. The loop below
                    // therefore emits one pattern per matching exposure row.
                    List<String> listInstExp = getInstrumentExpFromResultBean(resultBeanExposure);	
					logger.debug("instrumentExp Size = [" + listInstExp.size() + "]");
					for (int i=0; i < listInstExp.size(); i++) {
						logger.debug("instrumentExp[" + i + "] = [" + listInstExp.get(i) + "]");
					}

                    // The instrument-plus-exposure prefix goes in as one block, and productType
                    // follows it with no wildcard. A '*' is inserted before the data subset,
                    // source number or extension only when the part just before it was null.
                    // Example: prefix XY, productType null, dataSubsetNumber 01, the rest null
                    // gives *OBSXY*01*.*.
                    for ( String instrumentExp : listInstExp){
                    
                        StringBuilder filePattern=new StringBuilder();
            	        filePattern.append("*").append(observationId);
            	        if (instrumentExp!=null)
                            filePattern.append(instrumentExp.toString());
                        if (productType!=null)
                            filePattern.append(productType);
            	        if (dataSubsetNumber!=null ) {
            	            if (productType==null) filePattern.append("*");
            	            filePattern.append(dataSubsetNumber);
            	        }
            	        if (sourceNumber!=null ) {
            	            if (dataSubsetNumber==null) filePattern.append("*");
            	            filePattern.append(sourceNumber);
            	        }   
            	        if (fileExtension!=null) {
            	            if (sourceNumber==null) filePattern.append("*");
            	            filePattern.append(".").append(fileExtension);
            	        }
                        else {
            	            if (sourceNumber==null) filePattern.append("*");
            	            filePattern.append(".*");
                        }
                
        	            // Use the DIREPO, the revolution, the observation id, the previous information to build the path 
        	            String fullPattern= dirRepository + '/' + revolution + '/' + observationId  + "/*/"+filePattern;
        	            
        	            FilePath filePathbyInstr = new FilePath(fullPattern, FilePath.PATHPATTERN);
        	            
        	            logger.debug("Searching files with pattern [" + filePattern + "]. Full pattern is ["+fullPattern+"]");
        	            // All refined patterns of one request share the same distribution path,
        	            // built from the observation id and the level-dependent prefix.
        	            String distributionPath = observationId + "/"+ distributionPathPrefix;
            			filePathbyInstr.setProperty("distribution_path",distributionPath);
        				logger.debug("dist_path="+filePathbyInstr.getProperty("distribution_path"));
        				filePathSet.add(filePathbyInstr);
        
                    }
                }
            }
            else{
                // Use the a less refined search where we use the filters to extend the searches stated in the previous code
    			StringBuilder filePattern = new StringBuilder();
    			// Optional parts are appended in a fixed order: instrument, exposure flag,
    			// exposure number, product type, data subset, source number, extension. A '*' goes
    			// before a part only when the part directly preceding it was null. Example with
    			// instrument I, flag null, number 001, the rest null: *OBS, then I, then *001
    			// because the flag is missing, then *.* because extension and source number are
    			// absent, giving *OBSI*001*.*.
    			filePattern.append("*").append(observationId);
    			if (instrument!=null) filePattern.append(instrument.toString());
                    
    			if (exposureFlag!=null){
                    if (instrument==null) filePattern.append("*");
                    filePattern.append(exposureFlag.toString());
                }    
                if (expNumber!=null){
                    if (exposureFlag==null) filePattern.append("*");
                    filePattern.append(expNumber);
                }
                if (productType!=null){
                    if (expNumber==null) filePattern.append("*");
                    filePattern.append(productType);
                }
                if (dataSubsetNumber!=null ) {
                    if (productType==null) filePattern.append("*");
                    filePattern.append(dataSubsetNumber);
                }
                if (sourceNumber!=null ) {
                    if (dataSubsetNumber==null) filePattern.append("*");
                    filePattern.append(sourceNumber);
                }    
                // The wildcard before the extension is added only when sourceNumber is null. A
                // given source number must therefore sit directly before the dot in the file name,
                // e.g. ...042.FTZ for sourceNumber 042 and extension FTZ.
                if (fileExtension!=null) {
                    if (sourceNumber==null) filePattern.append("*");
                    filePattern.append(".").append(fileExtension);
                }
                else {
                    if (sourceNumber==null) filePattern.append("*");
                    filePattern.append(".*");
                }
                
                // Use the DIREPO, the revolution, the observation id, the previous information to build the path 
                String fullPattern= dirRepository + '/' + revolution + '/' + observationId  + "/*/"+filePattern;
    			// This branch produces exactly one entry, whichever criteria were null. With every
    			// optional argument null the name pattern is *OBS*.*.
    			FilePath filePathbyInstr = new FilePath(fullPattern, FilePath.PATHPATTERN);
                
                logger.debug("Searching files with pattern [" + filePattern + "]. Full pattern is ["+fullPattern+"]");
				String distributionPath = observationId + "/" + distributionPathPrefix;
				filePathbyInstr.setProperty("distribution_path",distributionPath);
				logger.debug("dist_path="+filePathbyInstr.getProperty("distribution_path"));
				filePathSet.add(filePathbyInstr);
    		}

		} else {
			// Reached only after the ODF short-circuit is passed; for the ODF level, a null result
			// surfaces from getObservationOdfFilePathSet instead.
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}

		return filePathSet;
	}

		
	/**
	 * Returns a List, not a set, concatenating the EPIC, OM and RGS pattern lists in that order: 4
	 * + 1 + 1 = 6 entries. All are rooted at PPS_DIR for the observation's revolution.
	 */
	public static List<FilePath> getExposurePpsPathList(String observationId) throws Exception {
		logger.debug("Inside getExposurePpsPathList()");
		List<FilePath> filePathList = new ArrayList<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			logger.debug("Creating file list for EPIC exposures");
			List<FilePath> epicPpsfilePathList = getEpicExposurePpsFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathList.addAll(epicPpsfilePathList);
			
			logger.debug("Creating file list for OM exposures");
			List<FilePath> omPpsfilePathList = getOmExposurePpsFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathList.addAll(omPpsfilePathList);
			
			logger.debug("Creating file list for RGS exposures");
			List<FilePath> rgsPpsfilePathList = getRgsExposurePpsFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathList.addAll(rgsPpsfilePathList);
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		return filePathList;
	}

	/**
	 * For example, revolution 0123 and id OBS give PPS_DIR/0123/OBS. Every instrument helper
	 * receives this string and extends it through createFilePath.
	 */
	private static String getPpsRootPathPattern(String observationId, String revolution) {
		return Constants.PPS_DIR + '/' + revolution + '/' + observationId;
	}

	/**
	 * Null passes because callers use null for an unspecified part; an empty string also passes.
	 * Any forward slash or backslash throws a plain Exception naming the value, which ends the
	 * whole request before a path is built from it.
	 */
	private static void checkFileNamePart(String part) throws Exception {
		if (part != null && (part.indexOf('/') >= 0 || part.indexOf('\\') >= 0)) {
			throw new Exception("Invalid file name component [" + part + "]");
		}
	}
		
	/**
	 * The exposure query only decides between proceeding and throwing, and supplies the
	 * revolution. The instrument string then selects one helper: EMOS1, EMOS2 or EPN for EPIC, OM,
	 * or RGS1 or RGS2. Any other value returns an empty set, and a null instrument throws
	 * NullPointerException in isEpicExposure. The patterns are built from the observation root, so
	 * exposureId does not narrow which files match.
	 */
	public static HashSet<FilePath> getExposurePpsPathSetByInstrumentType(String observationId, String exposureId, String instrument) throws Exception {
		logger.debug("Inside getExposurePpsPathListByType()");
		
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationExposure(observationId, exposureId);
		if (resultBean!=null) {
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], expId = [" + exposureId + "], rev = [" + revolution + "], instr = [" + instrument + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			if(isEpicExposure(instrument)){
				logger.debug("Creating file list for EPIC exposures");
				List<FilePath> epicPpsfilePathList = getEpicExposurePpsFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathSet.addAll(epicPpsfilePathList);
			}
			else if(isOmExposure(instrument)){
				logger.debug("Creating file list for OM exposures");
				
				List<FilePath> omPpsfilePathList = getOmExposurePpsFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathSet.addAll(omPpsfilePathList);
			}
			else if(isRgsExposure(instrument)){
				logger.debug("Creating file list for RGS exposures");
				List<FilePath> rgsPpsfilePathList = getRgsExposurePpsFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathSet.addAll(rgsPpsfilePathList);
			}
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "], exposureId=[" + exposureId +"]");
		}
		
		return filePathSet;
	}


	/**
	 * The four patterns begin with P and contain the tag EP, PN, M1 or M2. createFilePath places
	 * each one subfolder below the given root. The entries carry no distribution_path property,
	 * unlike those from the image, source, spectra and light-curve helpers.
	 */
	public static List<FilePath> getEpicExposurePpsFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();

		final String EP_PATTERN = "P*EP*.*";
		final String PN_PATTERN = "P*PN*.*";
		final String M1_PATTERN = "P*M1*.*";
		final String M2_PATTERN = "P*M2*.*";

		FilePath epPatternFiles;
		FilePath pnPatternFiles;
		FilePath m1PatternFiles;
		FilePath m2PatternFiles;

		epPatternFiles = createFilePath(pathToPpsObservationPattern, EP_PATTERN);
		epicPpsfilePathList.add(epPatternFiles);

		pnPatternFiles = createFilePath(pathToPpsObservationPattern, PN_PATTERN);
		epicPpsfilePathList.add(pnPatternFiles);

		m1PatternFiles  = createFilePath(pathToPpsObservationPattern, M1_PATTERN);
		epicPpsfilePathList.add(m1PatternFiles);

		m2PatternFiles = createFilePath(pathToPpsObservationPattern, M2_PATTERN);
		epicPpsfilePathList.add(m2PatternFiles);

		return epicPpsfilePathList;
	}

	
	/**
	 * Anchors on the full observation id right after the leading P: id OBS gives POBSOM*.*. Only
	 * names starting with P, the id and OM match, with any extension.
	 */
	public static List<FilePath> getOmExposurePpsFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();

		final String OM_PATTERN = "P" + observationId + "OM*.*";
		
		FilePath omPatternFiles;

		omPatternFiles = createFilePath(pathToPpsObservationPattern, OM_PATTERN);
		omPpsfilePathList.add(omPatternFiles);
		
		return omPpsfilePathList;
	}
	
	
	/**
	 * Anchored like the OM list: id OBS gives POBSR*.*, so any name continuing with R after the id
	 * matches, whatever its extension.
	 */
	public static List<FilePath> getRgsExposurePpsFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> rgsPpsfilePathList = new ArrayList<FilePath>();
		
		final String RGS_PATTERN = "P" + observationId + "R*.*";
		
		FilePath rgsPatternFiles;
		
		rgsPatternFiles = createFilePath(pathToPpsObservationPattern, RGS_PATTERN);
		rgsPpsfilePathList.add(rgsPatternFiles);
		
		return rgsPpsfilePathList;
	}
	

	// ------------------------------------ EXPOSURE IMAGES ------------------------------------
	
	public static HashSet<FilePath> getExposureImagesPathSetByInstrumentType(String observationId, String exposureId, String instrument) throws Exception {
		// Same control flow as the PPS variant: the observation-plus-exposure query must return
		// non-null, then one instrument-specific image helper runs. Unknown instruments yield an
		// empty set and a null instrument throws NullPointerException.
		logger.debug("Inside getExposureImagesPathListByType()");
		
		HashSet<FilePath> filePathList = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationExposure(observationId, exposureId);
		if (resultBean!=null) {
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], expId = [" + exposureId + "], rev = [" + revolution +"], instr = [" + instrument + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			if(isEpicExposure(instrument)){
				logger.debug("Creating file list for EPIC exposure Images");
				List<FilePath> epicExpImagesfilePathList = getEpicExposureImagesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(epicExpImagesfilePathList);
			}
			else if(isOmExposure(instrument)){
				logger.debug("Creating file list for OM exposure Images");
				List<FilePath> omExpImagesPathList = getOmExposureImagesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(omExpImagesPathList);
			}
			else if(isRgsExposure(instrument)){
				logger.debug("Creating file list for RGS exposure Images");
				List<FilePath> rgsExpImagesPathList = getRgsExposureImagesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(rgsExpImagesPathList);
			}

		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "], exposureId=[" + exposureId +"]");
		}
		return filePathList;
	}
	

	/**
	 * Builds thirteen patterns, each tagged with distribution_path OBS/pps. Only the MOS PNG
	 * pattern is anchored on the observation id (POBSM*.PNG for id OBS); the rest match by
	 * instrument tag and product words. The patterns can overlap, so one file may match more than
	 * one entry.
	 */
	private static List<FilePath> getEpicExposureImagesFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();

		final String EP_IMAGES_PATTERN = "P*EP*.PNG";
		final String PN_IMAGES_PATTERN = "P*PN*.PNG";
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
		
		final String distributionPath = observationId + "/pps";
		
		FilePath epImagesPatternFilePath;
		FilePath pnImagesPatternFilePath;
		FilePath mosImagesPatternFilePath;
		FilePath epImagesAscPatternFilePath;
		FilePath epbkImagesFitPatternFilePath;
		FilePath epexImagesFitPatternFilePath;
		FilePath epimImagesFitPatternFilePath;
		FilePath epsnImagesFitPatternFilePath;
		
		FilePath pnImagesFitPatternFilePath;
		FilePath pnMapPatternFilePath;
		FilePath m1ImagesPatternFilePath;
		FilePath m2ImagesPatternFilePath;
		FilePath mMapPatternFilePath;

		// Every entry repeats the same create, tag, add sequence. A new pattern must also get
		// setProperty, or it would lack the distribution path the others carry.
		epImagesPatternFilePath = createFilePath(pathToPpsObservationPattern, EP_IMAGES_PATTERN);
		epImagesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epImagesPatternFilePath);

		pnImagesPatternFilePath = createFilePath(pathToPpsObservationPattern, PN_IMAGES_PATTERN);
		pnImagesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(pnImagesPatternFilePath);
		
		mosImagesPatternFilePath = createFilePath(pathToPpsObservationPattern, MOS_IMAGES_PATTERN);
		mosImagesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(mosImagesPatternFilePath);
		
		epImagesAscPatternFilePath = createFilePath(pathToPpsObservationPattern, EP_IMAGES_ASC_PATTERN);
		epImagesAscPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epImagesAscPatternFilePath);

		epbkImagesFitPatternFilePath = createFilePath(pathToPpsObservationPattern, EP_BK_IMAGES_FIT_PATTERN);
		epbkImagesFitPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epbkImagesFitPatternFilePath);

		epexImagesFitPatternFilePath = createFilePath(pathToPpsObservationPattern, EP_EX_IMAGES_FIT_PATTERN);
		epexImagesFitPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epexImagesFitPatternFilePath);
		
		epimImagesFitPatternFilePath = createFilePath(pathToPpsObservationPattern, EP_IM_IMAGES_FIT_PATTERN);
		epimImagesFitPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epimImagesFitPatternFilePath);

		epsnImagesFitPatternFilePath = createFilePath(pathToPpsObservationPattern, EP_SN_IMAGES_FIT_PATTERN);
		epsnImagesFitPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epsnImagesFitPatternFilePath);

		pnImagesFitPatternFilePath = createFilePath(pathToPpsObservationPattern, PN_IMAGES_FIT_PATTERN);
		pnImagesFitPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(pnImagesFitPatternFilePath);
		
		pnMapPatternFilePath = createFilePath(pathToPpsObservationPattern, PN_MAP_PATTERN);
		pnMapPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(pnMapPatternFilePath);

		m1ImagesPatternFilePath = createFilePath(pathToPpsObservationPattern, M1_IMAGES_PATTERN);
		m1ImagesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(m1ImagesPatternFilePath);

		m2ImagesPatternFilePath = createFilePath(pathToPpsObservationPattern, M2_IMAGES_PATTERN);
		m2ImagesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(m2ImagesPatternFilePath);

		mMapPatternFilePath = createFilePath(pathToPpsObservationPattern, M_MAP_PATTERN);
		mMapPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(mMapPatternFilePath);
		
		return epicPpsfilePathList;
	}
	
	
	/**
	 * Four observation-anchored patterns: every RGS PNG, then FTZ files containing IMA, IMG or MAP
	 * after the R. Because IMA is a substring of IMAGE, the IMA pattern also matches names
	 * containing IMAGE.
	 */
	private static List<FilePath> getRgsExposureImagesFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> rgsPpsfilePathList = new ArrayList<FilePath>();
		
		final String RGS_IMAGES_PATTERN = "P" + observationId + "R*.PNG";
		final String RGS_IMAGES_IMA_PATTERN = "P" + observationId + "R*IMA*.FTZ";
		final String RGS_IMAGES_IMG_PATTERN = "P" + observationId + "R*IMG*.FTZ";
		final String RGS_IMAGES_MAP_PATTERN = "P" + observationId + "R*MAP*.FTZ";
		
		final String distributionPath = observationId + "/pps";
		
		FilePath rgsImagesPatternFilePath;
		FilePath rgsImagesImaPatternFilePath;
		FilePath rgsImagesImgPatternFilePath;
		FilePath rgsImagesMapPatternFilePath;

		rgsImagesPatternFilePath = createFilePath(pathToPpsObservationPattern, RGS_IMAGES_PATTERN);
		rgsImagesPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(rgsImagesPatternFilePath);
		
		
		rgsImagesImaPatternFilePath = createFilePath(pathToPpsObservationPattern, RGS_IMAGES_IMA_PATTERN);
		rgsImagesImaPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(rgsImagesImaPatternFilePath);
		
		rgsImagesImgPatternFilePath = createFilePath(pathToPpsObservationPattern, RGS_IMAGES_IMG_PATTERN);
		rgsImagesImgPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(rgsImagesImgPatternFilePath);

		rgsImagesMapPatternFilePath = createFilePath(pathToPpsObservationPattern, RGS_IMAGES_MAP_PATTERN);
		rgsImagesMapPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(rgsImagesMapPatternFilePath);
		
		return rgsPpsfilePathList;
	}
	
	/**
	 * Two patterns not tied to the observation id: every OM PNG, and OM FTZ files containing IMA.
	 * Both are tagged OBS/pps.
	 */
	private static List<FilePath> getOmExposureImagesFilePathList(String pathToPpsObservationPattern, String observationId){
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();

		final String OM_IMAGES_PATTERN = "P*OM*.PNG";
		final String OM_IMAGES_FIT_PATTERN = "P*OM*IMA*.FTZ";

		final String distributionPath = observationId + "/pps";
		
		FilePath omImagesPatternFilePath;
		FilePath omImagesFitPatternFilePath;
		
		omImagesPatternFilePath = createFilePath(pathToPpsObservationPattern, OM_IMAGES_PATTERN);
		omImagesPatternFilePath.setProperty("distribution_path",distributionPath);
		omPpsfilePathList.add(omImagesPatternFilePath);

		omImagesFitPatternFilePath = createFilePath(pathToPpsObservationPattern, OM_IMAGES_FIT_PATTERN);
		omImagesFitPatternFilePath.setProperty("distribution_path",distributionPath);
		omPpsfilePathList.add(omImagesFitPatternFilePath);
		
		return omPpsfilePathList;
	}

	
	
	// ------------------------------------ EXPOSURE SOURCES ------------------------------------
	
	public static HashSet<FilePath> getExposureSourcesPathSetByInstrumentType(String observationId, String exposureId, String instrument) throws Exception {
		// Only EPIC and OM have source helpers, so an RGS instrument returns an empty set, as does
		// any unrecognised value.
		logger.debug("Inside getExposureSourcesPathListByType()");
		
		HashSet<FilePath> filePathList = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationExposure(observationId, exposureId);
		if (resultBean!=null) {
			
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], expId = [" + exposureId + "], rev = [" + revolution +"], instr = [" + instrument + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			if(isEpicExposure(instrument)){
				logger.debug("Creating file list for EPIC exposure Sources");
				List<FilePath> epicExpImagesfilePathList = getEpicExposureSourcesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(epicExpImagesfilePathList);
			}
			else if(isOmExposure(instrument)){
				logger.debug("Creating file list for OM exposure Sources");
				List<FilePath> omExpImagesPathList = getOmExposureSourcesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				filePathList.addAll(omExpImagesPathList);
			}
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "], exposureId=[" + exposureId +"]");
		}
		return filePathList;
	}
	

	/**
	 * Six patterns tagged OBS/pps. The SPE, ARF and SPCPLT patterns are the same strings used by
	 * getEpicExposureSpectraFilePathList, and STSPLT equals the EPIC light-curve PDF pattern. A
	 * sources request therefore also returns those spectrum and light-curve files. The OBSMLI
	 * pattern ends in '.*' and accepts any extension.
	 */
	private static List<FilePath> getEpicExposureSourcesFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();

		final String EPX_SOURCES_PATTERN = "P*EPX*OBSMLI*.*";
		final String SPE_M_SOURCES_PATTERN = "P*M*SPE*.FTZ";
		final String SPE_PN_SOURCES_PATTERN = "P*PN*SPE*.FTZ";
		final String ARF_SOURCES_PATTERN = "P*ARF*.FTZ";
		final String SPCPLT_SOURCES_PATTERN = "P*SPCPLT*.PDF";
		final String STSPLT_SOURCES_PATTERN = "P*STSPLT*.PDF";
		
		final String distributionPath = observationId + "/pps";
		
		FilePath epxSourcesPatternFilePath;
		FilePath speMSourcesPatternFilePath;
		FilePath spePnSourcesPatternFilePath;
		FilePath arfSourcesPatternFilePath;
		FilePath spcSourcesPatternFilePath;
		FilePath stsSourcesPatternFilePath;

		epxSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern,EPX_SOURCES_PATTERN);
		epxSourcesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epxSourcesPatternFilePath);
		
		speMSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern,SPE_M_SOURCES_PATTERN);
		speMSourcesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(speMSourcesPatternFilePath);
		
		spePnSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern,SPE_PN_SOURCES_PATTERN);
		spePnSourcesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(spePnSourcesPatternFilePath);
		
		arfSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern,ARF_SOURCES_PATTERN);
		arfSourcesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(arfSourcesPatternFilePath);
		
		spcSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern,SPCPLT_SOURCES_PATTERN);
		spcSourcesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(spcSourcesPatternFilePath);

		stsSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern,STSPLT_SOURCES_PATTERN);
		stsSourcesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(stsSourcesPatternFilePath);
		
		return epicPpsfilePathList;
	}

	
	/**
	 * ML-tagged OMX FTZ files, plus any OM file with SW in its name and any extension, both tagged
	 * OBS/pps.
	 */
	private static List<FilePath> getOmExposureSourcesFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();

		final String OM_SOURCES_FITS_PATTERN = "P*OMX*ML*.FTZ";
		final String OM_SW_SOURCES_PATTERN = "P*OM*SW*.*";
		
		final String distributionPath = observationId + "/pps";
		
		FilePath omSourcesPatternFilePath;
		FilePath omswMSourcesPatternFilePath;

		omSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern,OM_SOURCES_FITS_PATTERN);
		omSourcesPatternFilePath.setProperty("distribution_path",distributionPath);
		omPpsfilePathList.add(omSourcesPatternFilePath);

		omswMSourcesPatternFilePath = createFilePath(pathToPpsObservationPattern,OM_SW_SOURCES_PATTERN);
		omswMSourcesPatternFilePath.setProperty("distribution_path",distributionPath);
		omPpsfilePathList.add(omswMSourcesPatternFilePath);
		
		return omPpsfilePathList;
	}
	
	// ------------------------------------ EXPOSURE SPECTRA ------------------------------------
	
	public static HashSet<FilePath> getExposureSpectraPathListByInstrumentType(String observationId, String exposureId, String instrument) throws Exception {
		// Three-way instrument dispatch like the PPS method. The logged counts are numbers of
		// pattern entries, not files, because nothing is resolved against the disk here.
		logger.debug("Inside getExposureSpectraPathListByType()");
		
		HashSet<FilePath> filePathList = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationExposure(observationId, exposureId);
		if (resultBean!=null) {
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], expId = [" + exposureId + "], rev = [" + revolution + "], instr = [" + instrument + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			if(isEpicExposure(instrument)){
				logger.debug("Creating file list for EPIC exposure Spectra");
				List<FilePath> epicExpSpectrafilePathList = getEpicExposureSpectraFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + epicExpSpectrafilePathList.size() + " files added");
				filePathList.addAll(epicExpSpectrafilePathList);
			}
			else if(isOmExposure(instrument)){
				logger.debug("Creating file list for OM exposure Spectra");
				
				List<FilePath> omExpSpectrafilePathList = getOmExposureSpectraFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + omExpSpectrafilePathList.size() + " files added");
				filePathList.addAll(omExpSpectrafilePathList);
			}
			else if(isRgsExposure(instrument)){
				logger.debug("Creating file list for RGS exposure Spectra");
				List<FilePath> rgsExpSpectraPathList = getRgsExposureSpectraFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + rgsExpSpectraPathList.size() + " files added");
				filePathList.addAll(rgsExpSpectraPathList);
			}
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "], exposureId=[" + exposureId +"]");
		}
		
		return filePathList;
	}

	/**
	 * Four patterns tagged OBS/pps. The M pattern P*M*SPE*.FTZ accepts any name with an M anywhere
	 * before SPE, so it is broader than the PN one.
	 */
	private static List<FilePath> getEpicExposureSpectraFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();
		
		final String EPIC_SPECTRA_PATTERN = "P*SPCPLT*.PDF";
		final String EPIC_SPECTRA_M_FIT_PATTERN = "P*M*SPE*.FTZ";
		final String EPIC_SPECTRA_PN_FIT_PATTERN = "P*PN*SPE*.FTZ";
		final String EPIC_SPECTRA_ARF_FIT_PATTERN = "P*ARF*.FTZ";
		
		final String distributionPath = observationId + "/pps";
		
		FilePath epicSpectraPatternFilePath;
		FilePath epicSpectraMFitPatternFilePath;
		FilePath epicSpectraPNFitPatternFilePath;
		FilePath epicSpectraARFFitPatternFilePath;
		
		epicSpectraPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SPECTRA_PATTERN);
		epicSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epicSpectraPatternFilePath);
		
		epicSpectraMFitPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SPECTRA_M_FIT_PATTERN);
		epicSpectraMFitPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epicSpectraMFitPatternFilePath);
		
		epicSpectraPNFitPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SPECTRA_PN_FIT_PATTERN);
		epicSpectraPNFitPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epicSpectraPNFitPatternFilePath);
		
		epicSpectraARFFitPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SPECTRA_ARF_FIT_PATTERN);
		epicSpectraARFFitPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epicSpectraARFFitPatternFilePath);
		
		return epicPpsfilePathList;
	}
	

	/**
	 * Six patterns anchored on P plus the observation id: all RGS PDFs, RG FTZ files, R1 and R2
	 * SPEC files, MOD files, and any FTZ with a W after the R. The last one is broad and can match
	 * names also covered by the others.
	 */
	private static List<FilePath> getRgsExposureSpectraFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> rgsPpsfilePathList = new ArrayList<FilePath>();
		
		final String RGS_SPECTRA_PATTERN = "P" + observationId + "R*.PDF";
		final String RG_SPECTRA_PATTERN = "P" + observationId + "RG*.FTZ";
		final String R1_SPECTRA_PATTERN = "P" + observationId + "R1*SPEC*.FTZ";
		final String R2_SPECTRA_PATTERN = "P" + observationId + "R2*SPEC*.FTZ";
		final String RMOD_SPECTRA_PATTERN = "P" + observationId + "R*MOD*.FTZ";
		final String RW_SPECTRA_PATTERN = "P" + observationId + "R*W*.FTZ";
		
		final String distributionPath = observationId + "/pps";
		
		FilePath rgsSpectraPatternFilePath;
		FilePath rgSpectraPatternFilePath;
		FilePath r1SpectraPatternFilePath;
		FilePath r2SpectraPatternFilePath;
		FilePath rmodSpectraPatternFilePath;
		FilePath rwSpectraPatternFilePath;
		
		rgsSpectraPatternFilePath = createFilePath(pathToPpsObservationPattern, RGS_SPECTRA_PATTERN);
		rgsSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(rgsSpectraPatternFilePath);
		
		rgSpectraPatternFilePath = createFilePath(pathToPpsObservationPattern, RG_SPECTRA_PATTERN);
		rgSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(rgSpectraPatternFilePath);
		
		r1SpectraPatternFilePath = createFilePath(pathToPpsObservationPattern, R1_SPECTRA_PATTERN);
		r1SpectraPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(r1SpectraPatternFilePath);
		
		r2SpectraPatternFilePath = createFilePath(pathToPpsObservationPattern, R2_SPECTRA_PATTERN);
		r2SpectraPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(r2SpectraPatternFilePath);
		
		rmodSpectraPatternFilePath = createFilePath(pathToPpsObservationPattern, RMOD_SPECTRA_PATTERN);
		rmodSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(rmodSpectraPatternFilePath);

		rwSpectraPatternFilePath = createFilePath(pathToPpsObservationPattern, RW_SPECTRA_PATTERN);
		rwSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
		rgsPpsfilePathList.add(rwSpectraPatternFilePath);
		
		return rgsPpsfilePathList;
	}
	
	/**
	 * Two patterns that differ only in extension, PDF and FTZ, both requiring OM and SPECTR in the
	 * name.
	 */
	private static List<FilePath> getOmExposureSpectraFilePathList(String pathToPpsObservationPattern, String observationId){
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();

		final String OM_SPECTRA_PATTERN = "P*OM*SPECTR*.PDF";
		final String OM_SPECTRA_FIT_PATTERN = "P*OM*SPECTR*.FTZ";

		final String distributionPath = observationId + "/pps";
		
		FilePath omImagesPatternFilePath;
		FilePath omImagesFitPatternFilePath;
		
		omImagesPatternFilePath = createFilePath(pathToPpsObservationPattern, OM_SPECTRA_PATTERN);
		omImagesPatternFilePath.setProperty("distribution_path",distributionPath);
		omPpsfilePathList.add(omImagesPatternFilePath);
		
		omImagesFitPatternFilePath = createFilePath(pathToPpsObservationPattern, OM_SPECTRA_FIT_PATTERN);
		omImagesFitPatternFilePath.setProperty("distribution_path",distributionPath);
		omPpsfilePathList.add(omImagesFitPatternFilePath);
		
		return omPpsfilePathList;
	}
	
	// ------------------------------------ EXPOSURE LIGHT CURVES ------------------------------------
			
	public static HashSet<FilePath> getExposureLightCurvesPathListByInstrumentType(String observationId, String exposureId, String instrument) throws Exception {
		// Only EPIC and OM have light-curve helpers. RGS and unrecognised instruments return an
		// empty set after the query succeeds.
		logger.debug("Inside getExposureLightCurvesPathListByInstrumentType()");
		
		HashSet<FilePath> filePathList = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationExposure(observationId, exposureId);
		if (resultBean!=null) {
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], expId = [" + exposureId + "], rev = [" + revolution + "], instr = [" + instrument + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			if(isEpicExposure(instrument)){
				logger.debug("Creating file list for EPIC exposure LightCurves");
				List<FilePath> epicExpLightCurvesfilePathList = getEpicExposureLightCurvesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + epicExpLightCurvesfilePathList.size() + " files added");
				filePathList.addAll(epicExpLightCurvesfilePathList);
			}
			else if(isOmExposure(instrument)){
				logger.debug("Creating file list for OM exposure LightCurves");
				
				List<FilePath> omExpLightCurvesfilePathList = getOmExposureLightCurvesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
				logger.debug("\t" + omExpLightCurvesfilePathList.size() + " files added");
				filePathList.addAll(omExpLightCurvesfilePathList);
			}
			
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "], exposureId=[" + exposureId +"]");
		}
		
		return filePathList;
		
	}
	
	/**
	 * Two observation-independent patterns: STSPLT plot PDFs and SRCT FTZ files, both tagged
	 * OBS/pps.
	 */
	private static List<FilePath> getEpicExposureLightCurvesFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> epicPpsfilePathList = new ArrayList<FilePath>();
		
		final String EPIC_LIGHT_CURVES_PATTERN = "P*STSPLT*.PDF";
		final String EPIC_LIGHT_CURVES_FIT_PATTERN = "P*SRCT*.FTZ";
		
		final String distributionPath = observationId + "/pps";
		
		FilePath epLightCurvesPatternFilePath;
		FilePath epLightCurvesFitPatternFilePath;
		
		epLightCurvesPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_LIGHT_CURVES_PATTERN);
		epLightCurvesPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epLightCurvesPatternFilePath);
		
		epLightCurvesFitPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_LIGHT_CURVES_FIT_PATTERN);
		epLightCurvesFitPatternFilePath.setProperty("distribution_path",distributionPath);
		epicPpsfilePathList.add(epLightCurvesFitPatternFilePath);
		
		
		return epicPpsfilePathList;
	}
	
	/**
	 * TIMESR files in PDF and FTZ form, tagged OBS/pps. The local variable names do not change
	 * which instrument the patterns match.
	 */
	private static List<FilePath> getOmExposureLightCurvesFilePathList(String pathToPpsObservationPattern, String observationId) {
		List<FilePath> omPpsfilePathList = new ArrayList<FilePath>();
		
		final String OM_LIGHT_CURVES_PATTERN = "P*OM*TIMESR*.PDF"; 
		final String OM_LIGHT_CURVES_FIT_PATTERN = "P*OM*TIMESR*.FTZ";
		
		final String distributionPath = observationId + "/pps";
		
		FilePath rgsLightCurvesPatternFilePath;
		FilePath rgsLightCurvesFitPatternFilePath;
		
		rgsLightCurvesPatternFilePath = createFilePath(pathToPpsObservationPattern,OM_LIGHT_CURVES_PATTERN);
		rgsLightCurvesPatternFilePath.setProperty("distribution_path",distributionPath);
		omPpsfilePathList.add(rgsLightCurvesPatternFilePath);
		
		rgsLightCurvesFitPatternFilePath = createFilePath(pathToPpsObservationPattern,OM_LIGHT_CURVES_FIT_PATTERN);
		rgsLightCurvesFitPatternFilePath.setProperty("distribution_path",distributionPath);
		omPpsfilePathList.add(rgsLightCurvesFitPatternFilePath);
		
		return omPpsfilePathList;
	}

	
	private static FilePath createFilePath(String pathToPpsObservationPattern, String pattern) {
		return new FilePath(pathToPpsObservationPattern + "/*/" + pattern, FilePath.PATHPATTERN);
	}
	
	
	//------------------------------ Observation Images ----------------------------------
	
	public static HashSet<FilePath> getObservationImagesPathList(String observationId) throws Exception {
		// Offers all image patterns for the whole observation: 13 EPIC, 2 OM and 4 RGS, 19
		// FilePath objects in total. No instrument string is involved, so the null-instrument
		// failure of the exposure variant cannot occur.
		logger.debug("Inside getObservationImagesPathList()");
		
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			logger.info("Creating file list for EPIC images");
			List<FilePath> epicfilePathList = getEpicExposureImagesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.info("\t" + epicfilePathList.size() + " files added");
			filePathSet.addAll(epicfilePathList);
			
			logger.debug("Creating file list for OM images");
			List<FilePath> omfilePathList = getOmExposureImagesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + omfilePathList.size() + " files added");
			filePathSet.addAll(omfilePathList);
			
			logger.debug("Creating file list for RGS images");
			List<FilePath> rgsfilePathList = getRgsExposureImagesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + rgsfilePathList.size() + " files added");

			filePathSet.addAll(rgsfilePathList);
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		
		return filePathSet;
	}
	
	//------------------------------ Observation Sources ----------------------------------
	public static HashSet<FilePath> getObservationSourcesPathList(String observationId) throws Exception { 
		// EPIC and OM source patterns only, eight entries offered to the set; RGS has no source
		// helper.
		logger.debug("Inside getObservationSourcesPathList()");
        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			// Using the method used in getExposureSourcesPathSetByInstrumentType
			logger.info("Creating file list for EPIC sources");
			List<FilePath> epicfilePathList = getEpicExposureSourcesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.info("   " + epicfilePathList.size() + " files added");
			
			filePathSet.addAll(epicfilePathList);
			
			// Using the method used in getExposureSourcesPathSetByInstrumentType
			logger.debug("Creating file list for OM sources");
			List<FilePath> omfilePathList = getOmExposureSourcesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("  " + omfilePathList.size() + " files added");
			filePathSet.addAll(omfilePathList);
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		
		return filePathSet;
	}
	
	//------------------------------ Observation Spectra ----------------------------------
	
	public static HashSet<FilePath> getObservationSpectraPathList(String observationId) throws Exception {
		// EPIC, OM and RGS spectra patterns together: 4 + 2 + 6 = 12 entries offered to the set.
		logger.debug("Inside getObservationSpectraPathList()");
		
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			logger.debug("Creating file list for EPIC spectra");
			List<FilePath> epicfilePathList = getEpicExposureSpectraFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + epicfilePathList.size() + " files added");
			filePathSet.addAll(epicfilePathList);
				
			logger.debug("Creating file list for OM spectra");
			List<FilePath> omfilePathList = getOmExposureSpectraFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + omfilePathList.size() + " files added");
			filePathSet.addAll(omfilePathList);
			
			logger.debug("Creating file list for RGS spectra");
			List<FilePath> rgsfilePathList = getRgsExposureSpectraFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + rgsfilePathList.size() + " files added");
			filePathSet.addAll(rgsfilePathList);
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		
		return filePathSet;
	}
	
	//------------------------------ Observation LightCurves ----------------------------------
	public static HashSet<FilePath> getObservationLightCurvesPathList(String observationId) throws Exception { 
		// EPIC and OM light-curve patterns, four entries in total; RGS is not included.
		logger.debug("Inside getObservationLightCurvesPathList()");
        HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			// Using the method used in getExposureLightCurvesPathListByInstrumentType
			logger.debug("Creating file list for EPIC lightCurves");
			List<FilePath> epicfilePathList = getEpicExposureLightCurvesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + epicfilePathList.size() + " files added");
			filePathSet.addAll(epicfilePathList);
			
			// Using the method used in getExposureLightCurvesPathListByInstrumentType
			logger.debug("Creating file list for OM lightCurves");
			List<FilePath> omfilePathList = getOmExposureLightCurvesFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			logger.debug("\t" + omfilePathList.size() + " files added");
			filePathSet.addAll(omfilePathList);
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		
		return filePathSet;
	}
	
		//------------------------------ Observation PPS ----------------------------------

	public static HashSet<FilePath> getEpicPpsPathList(String observationId) throws Exception {
		// The same four EPIC patterns as the EPIC part of getExposurePpsPathList, collected into a
		// set. As there, the entries have no distribution_path property.
		logger.debug("Inside getEpicPpsPathList()");
		
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			
			logger.debug("Creating file list for EPIC PPS sources");
			List<FilePath> epicPpsfilePathList = getEpicExposurePpsFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathSet.addAll(epicPpsfilePathList);	
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		
		return filePathSet;
		
	}
	
	/**
	 * The single observation-anchored OM pattern. The computed root path is also logged at info
	 * level for tracing.
	 */
	public static HashSet<FilePath> getOmPpsPathList(String observationId) throws Exception {
		logger.debug("Inside getOmPpsPathList()");
		
		HashSet<FilePath> filePathSet = new HashSet<FilePath>();
		
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			
			String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);
			logger.info("obsId = [" + observationId + "], rev = [" + revolution + "], path " +PATH_TO_PPS_OBSERVATION_PATTERN);
			
			logger.debug("Creating file list for OM PPS sources");
			List<FilePath> omPpsfilePathList = getOmExposurePpsFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId);
			filePathSet.addAll(omPpsfilePathList);	
			
		} else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		
		return filePathSet;
		
	}
	
	
	// ------------------------------ Source Spectra --------------------------------------
	
		public static HashSet<FilePath> getEpicSourceSpectrumPathListBySourceNum(String observationId, String sourceNum) throws Exception {
			// sourceNum must be a decimal integer string. The helper parses it only after the
			// observation query has run, so a non-numeric value throws NumberFormatException at
			// that point.
			logger.debug("Inside getEpicSourceSpectrumPathListBySourceNum()");
			
			HashSet<FilePath> filePathList = new HashSet<FilePath>();
			
			ResultBean resultBean = getResultBeanForObservationId(observationId);
			if (resultBean!=null) {
				String revolution = getRevolutionFromResultBean(resultBean);
				logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "], sourceNum = [" + sourceNum + "]");
				
				String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);

			    logger.info("Path to pps repo "+ PATH_TO_PPS_OBSERVATION_PATTERN); 
			    
				logger.debug("Creating file list for EPIC spectra for sources");
				List<FilePath> epicSourcesSpectrafilePathList = getEpicSourcesSpectraFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId, sourceNum);
				logger.debug("  " + epicSourcesSpectrafilePathList.size() + " files added");
				filePathList.addAll(epicSourcesSpectrafilePathList);

			} else {
				throw new Exception("ResultBean null for observationId = [" + observationId + "], sourceNum=[" + sourceNum +"]");
			}
			
			return filePathList;
		}

		private static List<FilePath> getEpicSourcesSpectraFilePathList(String pathToPpsObservationPattern, String observationId, String sourceNum) {
			List<FilePath> epicSourcesSpectrafilePathList = new ArrayList<FilePath>();
			
			// File names carry the source number as three hex digits
			final Integer sourceNumInt = Integer.parseInt(sourceNum);
			// For example, 26 becomes 01A, 0 becomes 000 and 4095 becomes FFF. Values above 4095
			// give more than three digits, e.g. 4096 gives 1000.
			final String hexaSource = String.format("%03X", sourceNumInt);
			
			// The hex code sits directly before the extension, so each pattern accepts only names
			// ending in that source number.
			final String EPIC_SOURCES_SPECTRA_PATTERN = "P*SPCPLT*" + hexaSource + ".PDF";
			final String EPIC_SOURCES_SPECTRA_M_PATTERN = "P*M*SPE*" + hexaSource + ".FTZ";
			final String EPIC_SOURCES_SPECTRA_PN_PATTERN = "P*PN*SPE*" + hexaSource + ".FTZ";
			final String  EPIC_SOURCES_SPECTRA_ARF_PATTERN = "P*ARF*" + hexaSource + ".FTZ";
			
			final String distributionPath = observationId + "/pps";
			
			FilePath epSourcesSpectraPatternFilePath;
			FilePath epMSourcesSpectraPatternFilePath;
			FilePath epPnSourcesSpectraPatternFilePath;
			FilePath epArfSourcesSpectraPatternFilePath;
			
			epSourcesSpectraPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SOURCES_SPECTRA_PATTERN);
			epSourcesSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
			epicSourcesSpectrafilePathList.add(epSourcesSpectraPatternFilePath);
			
			epMSourcesSpectraPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SOURCES_SPECTRA_M_PATTERN);
			epMSourcesSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
			epicSourcesSpectrafilePathList.add(epMSourcesSpectraPatternFilePath);
			
			epPnSourcesSpectraPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SOURCES_SPECTRA_PN_PATTERN);
			epPnSourcesSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
			epicSourcesSpectrafilePathList.add(epPnSourcesSpectraPatternFilePath);
			
			epArfSourcesSpectraPatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SOURCES_SPECTRA_ARF_PATTERN);
			epArfSourcesSpectraPatternFilePath.setProperty("distribution_path",distributionPath);
			epicSourcesSpectrafilePathList.add(epArfSourcesSpectraPatternFilePath);
			
			// Besides the logger, every built pattern path is also written to standard output.
			for(FilePath filepath : epicSourcesSpectrafilePathList){
				System.out.println("esto es: "+filepath.getPath());
			}  
		   
			
			return epicSourcesSpectrafilePathList;
		}
		
		
		// ------------------------------ Source Light Curve --------------------------------------
		
			public static HashSet<FilePath> getEpicSourceLightCurvePathListBySourceNum(String observationId, String sourceNum) throws Exception {
				
				// Same flow as the spectrum variant. A non-numeric sourceNum makes the helper
				// throw NumberFormatException after the query has run.
				logger.debug("Inside getEpicSourceLightCurvePathListBySourceNum()");
				
				HashSet<FilePath> filePathList = new HashSet<FilePath>();
				
				ResultBean resultBean = getResultBeanForObservationId(observationId);
				if (resultBean!=null) {
					String revolution = getRevolutionFromResultBean(resultBean);
					logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "], sourceNum = [" + sourceNum + "]");
					
					String PATH_TO_PPS_OBSERVATION_PATTERN = getPpsRootPathPattern(observationId, revolution);

					logger.debug("Creating file list for EPIC light curve for sources");
					List<FilePath> epicSourcesSpectrafilePathList = getEpicSourcesLightCurveFilePathList(PATH_TO_PPS_OBSERVATION_PATTERN, observationId, sourceNum);
					logger.debug("  " + epicSourcesSpectrafilePathList.size() + " files added");
					filePathList.addAll(epicSourcesSpectrafilePathList);

				} else {
					throw new Exception("ResultBean null for observationId = [" + observationId + "], sourceNum=[" + sourceNum +"]");
				}
				
				return filePathList;
			}

			/**
			 * Three PDF plot patterns (M, EP, PN) and two FTZ time-series patterns (M, PN), each
			 * ending in the three-digit hex source code and tagged OBS/pps.
			 */
			private static List<FilePath> getEpicSourcesLightCurveFilePathList(String pathToPpsObservationPattern, String observationId, String sourceNum) {
				List<FilePath> epicSourcesLightCurvefilePathList = new ArrayList<FilePath>();
				
				final Integer sourceNumInt = Integer.parseInt(sourceNum);
				final String hexaSource = String.format("%03X", sourceNumInt);
				
				final String EPIC_SOURCES_LIGHT_CURVE_M_PDF_PATTERN = "P*M*STSPLT*" + hexaSource + ".PDF";
				final String EPIC_SOURCES_LIGHT_CURVE_EP_PDF_PATTERN = "P*EP*STSPLT*" + hexaSource + ".PDF";
				final String EPIC_SOURCES_LIGHT_CURVE_PN_PDF_PATTERN = "P*PN*STSPLT*" + hexaSource + ".PDF";
				
				final String EPIC_SOURCES_LIGHT_CURVE_M_PATTERN = "P*M*TSR*" + hexaSource + ".FTZ";
				final String EPIC_SOURCES_LIGHT_CURVE_PN_PATTERN = "P*PN*TSR*" + hexaSource + ".FTZ";
				
				final String distributionPath = observationId + "/pps";
				
				FilePath epMPdfSourcesLightCurvePatternFilePath;
				FilePath epEpPdfSourcesLightCurvePatternFilePath;
				FilePath epPnPdfSourcesLightCurvePatternFilePath;
				FilePath epMSourcesLightCurvePatternFilePath;
				FilePath epPnSourcesLightCurvePatternFilePath;
				
				epMPdfSourcesLightCurvePatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SOURCES_LIGHT_CURVE_M_PDF_PATTERN);
				epMPdfSourcesLightCurvePatternFilePath.setProperty("distribution_path",distributionPath);
				epicSourcesLightCurvefilePathList.add(epMPdfSourcesLightCurvePatternFilePath);
				
				epEpPdfSourcesLightCurvePatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SOURCES_LIGHT_CURVE_EP_PDF_PATTERN);
				epEpPdfSourcesLightCurvePatternFilePath.setProperty("distribution_path",distributionPath);
				epicSourcesLightCurvefilePathList.add(epEpPdfSourcesLightCurvePatternFilePath);
				
				epPnPdfSourcesLightCurvePatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SOURCES_LIGHT_CURVE_PN_PDF_PATTERN);
				epPnPdfSourcesLightCurvePatternFilePath.setProperty("distribution_path",distributionPath);
				epicSourcesLightCurvefilePathList.add(epPnPdfSourcesLightCurvePatternFilePath);
				
				epMSourcesLightCurvePatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SOURCES_LIGHT_CURVE_M_PATTERN);
				epMSourcesLightCurvePatternFilePath.setProperty("distribution_path",distributionPath);
				epicSourcesLightCurvefilePathList.add(epMSourcesLightCurvePatternFilePath);
				
				epPnSourcesLightCurvePatternFilePath = createFilePath(pathToPpsObservationPattern,EPIC_SOURCES_LIGHT_CURVE_PN_PATTERN);
				epPnSourcesLightCurvePatternFilePath.setProperty("distribution_path",distributionPath);
				epicSourcesLightCurvefilePathList.add(epPnSourcesLightCurvePatternFilePath);
				
				return epicSourcesLightCurvefilePathList;
			}

	
	
	private static List<FilePath> getFilePathListFromPattern(String observationId, String fileNamePattern) throws InvalidLiteralItemException, ParseException, Exception{
		List<FilePath> filePathList = new ArrayList<FilePath>();
		ResultBean resultBean = getResultBeanForObservationId(observationId);
		if (resultBean!=null) {
			String revolution = getRevolutionFromResultBean(resultBean);
			logger.debug("obsId = [" + observationId + "], rev = [" + revolution + "]");
			FilePath timingFilePathPattern = new FilePath(Constants.PPS_DIR + '/' + revolution + '/' + observationId  + "/*/" + fileNamePattern, FilePath.PATHPATTERN);
			filePathList.add(timingFilePathPattern);
		} 
		else {
			throw new Exception("ResultBean null for observationId = [" + observationId + "]");
		}
		
		return filePathList;
	}	
	
	/**
	 * Runs one query selecting every observation-level image column, then picks the wanted column
	 * in Java from fileType and obsImageType. At most one entry is returned. There is none when
	 * the result is null, the column is absent or null, or it holds one of the two UNAVAILABLE
	 * values.
	 */
	public static List<FilePath> getObsImageFilePathFromObsId(String observationId, FileType fileType, ObsImageType obsImageType) throws Exception {
		List<FilePath> filePathList = new ArrayList<FilePath>();
		logger.debug("Creating Postcard QueryBean for obsId = " + observationId);
		QueryBean queryBean = createObservationImageQueryBean(observationId);
		logger.info("Input QueryBean [" + queryBean + "]");
		IResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		
		// Runs before the null check; printResultBean handles a null argument itself.
		printResultBean(resultBean);

		if (resultBean != null) {

			// Variables for epic_obs_image table
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
			// Only used in log messages; file locations come from the columns below, not from the
			// observation id.
			String obsId = null;
			
			String epicObsPostcardLocation        = null;
			String epicObsFitsLocation            = null;
			String rgsFluxedObsPostcardLocation   = null;
			String rgsFluxedObsFitsLocation       = null;
			
			String rgsFluxedObsPostcardLocation2   = null;
			String rgsFluxedObsFitsLocation2       = null;
			String rgsFluxedObsPostcardLocation3   = null;
			String rgsFluxedObsFitsLocation3       = null;
			
			String epicMovingTargetObsPostcardLocation        = null;
			String epicMovingTargetObsFitsLocation            = null;
			String rgsFluxedMovingTargetObsPostcardLocation   = null;
			String rgsFluxedMovingTargetObsFitsLocation       = null;
			
			// OM locations are keyed by ObsImageType, so the default branch below can look them up
			// directly with the requested type.
			Map<ObsImageType, String> omObsPostcardLocation = new HashMap<ObsImageType, String>();
			Map<ObsImageType, String> omObsFitsLocation = new HashMap<ObsImageType, String>();
			
			Map<ObsImageType, String> epicObsBkPostcardLocation = new HashMap<ObsImageType, String>();
			Map<ObsImageType, String> epicObsBkFitsLocation = new HashMap<ObsImageType, String>();

			// Values from all rows are merged into the same locals. If several rows come back, the
			// last value seen for each column wins.
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				Iterator<?> it = children.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();
					String attributeName = attribute.getCompleteName();
					
					// Matching is by complete attribute name. An attribute with no branch here is
					// ignored, so a new column needs both a selection item and a branch.
					if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID.getCompleteName())) {
						obsId = (String) entry.getValue();
					} 
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION.getCompleteName())) {
						epicObsPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION.getCompleteName())) {
						epicObsFitsLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.POSTCARD_LOCATION.getCompleteName())) {
						rgsFluxedObsPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.FITS_LOCATION.getCompleteName())) {
						rgsFluxedObsFitsLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.POSTCARD_LOCATION_2.getCompleteName())) {
						rgsFluxedObsPostcardLocation2 = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.FITS_LOCATION_2.getCompleteName())) {
						rgsFluxedObsFitsLocation2 = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.POSTCARD_LOCATION_3.getCompleteName())) {
						rgsFluxedObsPostcardLocation3 = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.FITS_LOCATION_3.getCompleteName())) {
						rgsFluxedObsFitsLocation3 = (String) entry.getValue();
					}
					
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_MOVING_TARGET_OBSERVATION_IMAGE.POSTCARD_LOCATION.getCompleteName())) {
						epicMovingTargetObsPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_MOVING_TARGET_OBSERVATION_IMAGE.FITS_LOCATION.getCompleteName())) {
						epicMovingTargetObsFitsLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE.POSTCARD_LOCATION.getCompleteName())) {
						rgsFluxedMovingTargetObsPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().RGS_FLUXED_MOVING_TARGET_OBSERVATION_IMAGE.FITS_LOCATION.getCompleteName())) {
						rgsFluxedMovingTargetObsFitsLocation = (String) entry.getValue();
					}
					
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_V.getCompleteName())) {
						omObsPostcardLocation.put(ObsImageType.OM_V, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_V.getCompleteName())) {
						omObsFitsLocation.put(ObsImageType.OM_V, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_B.getCompleteName())) {
						omObsPostcardLocation.put(ObsImageType.OM_B, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_B.getCompleteName())) {
						omObsFitsLocation.put(ObsImageType.OM_B,(String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_L.getCompleteName())) {
						omObsPostcardLocation.put(ObsImageType.OM_L, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_L.getCompleteName())) {
						omObsFitsLocation.put(ObsImageType.OM_L, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_U.getCompleteName())) {
						omObsPostcardLocation.put(ObsImageType.OM_U, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_U.getCompleteName())) {
						omObsFitsLocation.put(ObsImageType.OM_U, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_M.getCompleteName())) {
						omObsPostcardLocation.put(ObsImageType.OM_M, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_M.getCompleteName())) {
						omObsFitsLocation.put(ObsImageType.OM_M, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_S.getCompleteName())) {
						omObsPostcardLocation.put(ObsImageType.OM_S, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_S.getCompleteName())) {
						omObsFitsLocation.put(ObsImageType.OM_S, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.POSTCARD_LOCATION_W.getCompleteName())) {
						omObsPostcardLocation.put(ObsImageType.OM_W, (String) entry.getValue());
					}
					else if (attributeName.equals(NXSAModel.getInstance().OM_OBSERVATION_IMAGE.FITS_LOCATION_W.getCompleteName())) {
						omObsFitsLocation.put(ObsImageType.OM_W, (String) entry.getValue());
					}
				}
			}
			
			String fileLocation = null;
			// POSTCARD and FITS are handled symmetrically. Any other FileType leaves fileLocation
			// null, which adds nothing.
			switch (fileType) {
			case POSTCARD:
				switch (obsImageType) {
				case EPIC:
					//epic
					fileLocation = epicObsPostcardLocation;
					logger.debug("obsId = [" + obsId + "], epicObsPostcardLocation = [" + epicObsPostcardLocation + "]");
					break;
				case RGS_FLUXED:
					// 	rgs
					fileLocation = rgsFluxedObsPostcardLocation;
					logger.debug("obsId = [" + obsId + "], rgsFluxedObsPostcardLocation = [" + rgsFluxedObsPostcardLocation + "]");
					break;
				case RGS_FLUXED_2:
					// 	rgs
					fileLocation = rgsFluxedObsPostcardLocation2;
					logger.debug("obsId = [" + obsId + "], rgsFluxedObsPostcardLocation2 = [" + rgsFluxedObsPostcardLocation2 + "]");
					break;
				case RGS_FLUXED_3:
					// 	rgs
					fileLocation = rgsFluxedObsPostcardLocation3;
					logger.debug("obsId = [" + obsId + "], rgsFluxedObsPostcardLocation3 = [" + rgsFluxedObsPostcardLocation3 + "]");
					break;
					
				case EPIC_MT:
					//epic
					fileLocation = epicMovingTargetObsPostcardLocation;
					logger.debug("obsId = [" + obsId + "], epicMovingTargetObsPostcardLocation = [" + epicMovingTargetObsPostcardLocation + "]");
					break;
				case RGS_FLUXED_MT:
					// 	rgs
					fileLocation = rgsFluxedMovingTargetObsPostcardLocation;
					logger.debug("obsId = [" + obsId + "], rgsFluxedMovingTargetObsPostcardLocation = [" + rgsFluxedMovingTargetObsPostcardLocation + "]");
					break;
					
					
				default:
					// om
					if (obsImageType.name().contains("OM")) {
						// Types without their own case are resolved by enum name. A name
						// containing OM reads the OM map under that exact type: OM_V returns the
						// value stored from POSTCARD_LOCATION_V.
						fileLocation = omObsPostcardLocation.get(obsImageType);
						logger.debug("obsId = [" + obsId + "], omObsPostcardLocation = [" + fileLocation + "]");
					}
					// epic bk
					if (obsImageType.name().contains("EPIC_BK")) {
						// A name containing EPIC_BK consults the background map instead. A type
						// matching neither name test leaves fileLocation null.
						fileLocation = epicObsBkPostcardLocation.get(obsImageType);
						logger.debug("obsId = [" + obsId + "], epicObsBkPostcardLocation = [" + fileLocation + "]");
					}
					break;
				}
				break;
			case FITS:
				switch (obsImageType) {
				case EPIC:
					// epic
					fileLocation = epicObsFitsLocation;
					logger.debug("obsId = [" + obsId + "], epicObsFitsLocation = [" + epicObsFitsLocation + "]");
					break;
				case RGS_FLUXED:
					//  rgs
					fileLocation = rgsFluxedObsFitsLocation;
					logger.debug("obsId = [" + obsId + "], rgsFluxedObsFitsLocation = [" + rgsFluxedObsFitsLocation + "]");
					break;
				case RGS_FLUXED_2:
					//  rgs
					fileLocation = rgsFluxedObsFitsLocation2;
					logger.debug("obsId = [" + obsId + "], rgsFluxedObsFitsLocation2 = [" + rgsFluxedObsFitsLocation2 + "]");
					break;
				case RGS_FLUXED_3:
					//  rgs
					fileLocation = rgsFluxedObsFitsLocation3;
					logger.debug("obsId = [" + obsId + "], rgsFluxedObsFitsLocation3 = [" + rgsFluxedObsFitsLocation3 + "]");
					break;
				case EPIC_MT:
					// epic
					fileLocation = epicMovingTargetObsFitsLocation;
					logger.debug("obsId = [" + obsId + "], epicMovingTargetObsFitsLocation = [" + epicMovingTargetObsFitsLocation + "]");
					break;
				case RGS_FLUXED_MT:
					//  rgs
					fileLocation = rgsFluxedMovingTargetObsFitsLocation;
					logger.debug("obsId = [" + obsId + "], rgsFluxedMovingTargetObsFitsLocation = [" + rgsFluxedMovingTargetObsFitsLocation + "]");
					break;
					
				default:
					// om
					if (obsImageType.name().contains("OM")) {
						fileLocation = omObsFitsLocation.get(obsImageType);
						logger.debug("obsId = [" + obsId + "], omObsFitsLocation = [" + fileLocation + "]");
					}
					// epic bk
					if (obsImageType.name().contains("EPIC_BK")) {
						fileLocation = epicObsBkFitsLocation.get(obsImageType);
						logger.debug("obsId = [" + obsId + "], epicObsBkFitsLocation = [" + fileLocation + "]");
					}
					break;
				}
				break;  
			default:
				break;
			}

			// Null and the literal values FITS_UNAVAILABLE and POSTCARD_UNAVAILABLE add nothing,
			// so the caller gets an empty list rather than an exception.
			if (fileLocation == null || fileLocation.equals("FITS_UNAVAILABLE") || fileLocation.equals("POSTCARD_UNAVAILABLE")) {
				// do nothing
			} else {
				FilePath filePath = new FilePath(fileLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
								
				logger.info("Added to filePathList: [" + fileLocation + "]");
			}

		} else {
			// Unlike the pattern methods, which throw, a null result here is only logged and an
			// empty list is returned.
			logger.error("ResultBean null in method: getObsPoscardFilePathFromObsId for observation ID = " + observationId);
		}

		return filePathList;
	}


	/**
	 * Queries the exposure image columns for one observation, exposure and instrument. Returns one
	 * FILELOCATION entry chosen by fileType (POSTCARD or FITS) and imageType (IMG or BKGD).
	 */
	public static final List<FilePath> getExpImageFilePathFromObsIdAndExpId(String observationId, String exposureId, String instrument, FileType fileType, ExpImageType imageType) throws Exception {
		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [obsId, expId, instr] = [" + observationId + ", " + exposureId + ", " +	instrument	+ "]");
		QueryBean queryBean = createExposureImageQueryBean(observationId, exposureId, instrument);
		
		logger.info("Input QueryBean [" + queryBean + "]");
		IResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		
		printResultBean(resultBean);

		if (resultBean != null) {

			// Variables for exposure_image table
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
			String obsId = null;
			String exposureIdString = null;
			String expPostcardLocation = null;
			String expFitsLocation = null;
			String expPostcardLocationBkg = null;
			String expFitsLocationBkg = null;

			// The loop body ends in break, so it runs exactly once; the loop only encloses the
			// extraction and selection steps.
			while(true){ 
				// Columns from all returned rows are merged; with several rows the last value per
				// column is the one used.
				for (IResultBeanItem resultBeanItem : resultBeanItems) {
					Map<?, ?> children = resultBeanItem.getAttributes();
					Iterator<?> it = children.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						Attribute attribute = (Attribute) entry.getKey();
						String attributeName = attribute.getCompleteName();

						if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID.getCompleteName())) {
							obsId = (String) entry.getValue();
						} 
						else if (attributeName.equals(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID.getCompleteName())) {
							exposureIdString = (String) entry.getValue();
						}
						else if (attributeName.equals(NXSAModel.getInstance().EXPOSURE_IMAGE.POSTCARD_LOCATION.getCompleteName())) {
							expPostcardLocation = (String) entry.getValue();
						}
						else if (attributeName.equals(NXSAModel.getInstance().EXPOSURE_IMAGE.FITS_LOCATION.getCompleteName())) {
							expFitsLocation = (String) entry.getValue();
						}
						else if (attributeName.equals(NXSAModel.getInstance().EXPOSURE_IMAGE.POSTCARD_LOCATION_BKG.getCompleteName())) {
							expPostcardLocationBkg = (String) entry.getValue();
						}
						else if (attributeName.equals(NXSAModel.getInstance().EXPOSURE_IMAGE.FITS_LOCATION_BKG.getCompleteName())) {
							expFitsLocationBkg = (String) entry.getValue();
						}
					}
				}
				logger.debug("obsId = [" + obsId + "], expId = [" + exposureIdString + "]," +
						"postcardLocation = [" + expPostcardLocation + "]," +
						"postcardLocationBkg = [" + expPostcardLocationBkg + "]");
				
				String fileLocation = null;
				switch (fileType) {
				case POSTCARD:
					// ExpImageType is compared with equals, so only IMG and BKGD select a column
					// in either file-type branch.
					if (imageType.equals(ExpImageType.IMG)) {
						fileLocation = expPostcardLocation;
					} else if (imageType.equals(ExpImageType.BKGD)) {
						fileLocation = expPostcardLocationBkg;
					}

					logger.debug("obsId = [" + obsId + "], expPostcardLocation = [" + fileLocation + "]");
					break;

				case FITS:
					if (imageType.equals(ExpImageType.IMG)) {
						fileLocation = expFitsLocation;
					} else if (imageType.equals(ExpImageType.BKGD)) {
						fileLocation = expFitsLocationBkg;
					}

					logger.debug("obsId = [" + obsId + "], expFitsLocation = [" + fileLocation + "]");
					break;

				default:
					break;
				}

				FilePath filePath;

				filePath = new FilePath(fileLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
				break;
			}
		} else {
			logger.error("ResultBean null in method: getExpPoscardFilePathFromObsIdAndExpId for observation ID = " + observationId + ", expId = " + exposureId);
		}

		return filePathList;
	}
	
	
	/**
	 * Uses the query only for observation id, exposure id and revolution, then lists real files in
	 * the instrument's PPS subfolder. It requires a non-empty result. Entries are produced only
	 * for FITS files of imageType EVENT; every other combination returns an empty list.
	 */
	public static final List<FilePath> getExpImageFilePathFromObsIdAndExpIdFromFolder(String observationId, String exposureId, String instrument, FileType fileType, ExpImageType imageType) throws Exception {
		List<FilePath> filePathList = new ArrayList<FilePath>();
		
		logger.debug("Creating QueryBean for [obsId, expId, instr] = [" + observationId + ", " + exposureId + ", " + instrument + "]");
		QueryBean queryBean = createExposureImageQueryBean(observationId, exposureId, instrument);
		
		logger.info("Input QueryBean [" + queryBean + "]");
		IResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		
		printResultBean(resultBean);
		
		// An empty result is handled like a null one: logged as an error, with an empty list
		// returned.
		if (resultBean != null && resultBean.size() > 0) {
			
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
			String obsId = null;
			String exposureIdString = null;
			Integer revolution = null;
			
			while(true){ 
				for (IResultBeanItem resultBeanItem : resultBeanItems) {
					Map<?, ?> children = resultBeanItem.getAttributes();
					Iterator<?> it = children.entrySet().iterator();
					while (it.hasNext()) {
						Map.Entry entry = (Map.Entry) it.next();
						Attribute attribute = (Attribute) entry.getKey();
						String attributeName = attribute.getCompleteName();
						
						if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID.getCompleteName())) {
							obsId = (String) entry.getValue();
						} 
						else if (attributeName.equals(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID.getCompleteName())) {
							exposureIdString = (String) entry.getValue();
						}	
						else if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.REVOLUTION.getCompleteName())) {
							// The revolution is read as an Integer here, unlike
							// getRevolutionFromResultBean, which turns it into a string for the
							// path.
							revolution = (Integer) entry.getValue();
							
						}	
											
					}
				}
				// Padded with %04d so the folder matches the four-digit layout used elsewhere,
				// e.g. 123 becomes 0123.
				String revolutStr = String.format("%04d", revolution);
				logger.info("obsId = [" + obsId + "], expId = [" + exposureIdString + "],revolution = [" + revolutStr + "]");
				String fileLocation = null;
				FilePath filePath;
				
				String instFolder = "";
				// Only EPN, EMOS1 and EMOS2 map to subfolders PN, M1 and M2. Any other instrument
				// leaves the folder at the observation directory and drops the tag from the
				// pattern. A null instrument throws NullPointerException here.
				if(instrument.equals("EPN")){
					instFolder = "PN";
				}
				else if(instrument.equals("EMOS1")){
					instFolder = "M1";
				}
				else if(instrument.equals("EMOS2")){
					instFolder = "M2";
				}
				if(fileType.equals(FileType.FITS) && imageType.equals(ExpImageType.EVENT)){
					
					File folder = new File(Constants.PPS_DIR + '/' + revolutStr +"/"+ obsId + "/"+instFolder);
					// For obsId OBS and subfolder PN this gives POBSPN*IEVLI*.FTZ.
					// WildcardFileFilter checks only file names, case-sensitively by default.
					String filePattern="P"+obsId+instFolder+"*IEVLI*.FTZ";
					
					logger.info("Path to look for: " + folder.getAbsolutePath() + "/" + filePattern);
					// With a null directory filter, commons-io FileUtils.listFiles does not
					// descend into subdirectories, so only files directly inside the folder are
					// returned.
					Collection<File> fileCollectionFound = FileUtils.listFiles(folder, new WildcardFileFilter(filePattern), null);
					// Each match becomes its own FILELOCATION entry, so several event files
					// produce several entries.
					for(File file: fileCollectionFound) {
						if(file.exists()){
							fileLocation = file.getPath();
							logger.debug("found and added file = [" + fileLocation + "]");
						}
						filePath = new FilePath(fileLocation, FilePath.FILELOCATION);
						filePathList.add(filePath);
					}
					
				}
				break;
				
			}
		} else {
			logger.error("ResultBean null in method: getExpPoscardFilePathFromObsIdAndExpId for observation ID = " + observationId + ", expId = " + exposureId);
		}
		
		return filePathList;
	}


	/**
	 * Looks up an epic_source_cat row by oid and returns the postcard location for one product
	 * type. The type string is compared against the toString of the EpicSourceCatProductType
	 * constants. An unrecognised string returns an empty list, and a null type throws
	 * NullPointerException at the first equals. A null oid leaves the query unfiltered, and the
	 * last row read wins.
	 */
	public static List<FilePath> getEpicSourceCatPoscardFilePath(Integer epicSourceCatOid, String epicSourceCatProductType) throws Exception {
		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [epicSourceCatOid, epicSourceCatProductType] = [" + epicSourceCatOid + ", " + epicSourceCatProductType + "]");
		QueryBean queryBean = createEpicSourceCatPostcardQueryBean(epicSourceCatOid);
		
		logger.info("Input QueryBean [" + queryBean + "]");
		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		
		printResultBean(resultBean);

		if (resultBean != null) {

			// Variables for epic_source_cat table
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
			String observationIdString = null;
			String imagePostcardLocation = null;
			String thumbnailPostcardLocation = null;
			String findingChartPostcardLocation = null;
			String lightCurvePostcardLocation = null;
			String spectrumPostcardLocation = null;
			String sed0PostcardLocation = null;
			String sed1PostcardLocation = null;
			String sed2PostcardLocation = null;

			// Rows are merged column by column, as in the other postcard readers; a later row
			// overwrites an earlier value.
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				Iterator<?> it = children.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();
					String attributeName = attribute.getCompleteName();

					if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.OBSERVATION_ID.getCompleteName())) {
						observationIdString = (String) entry.getValue();
					} 
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.IMAGE_POSTCARD_LOCATION.getCompleteName())) {
						imagePostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.THUMBNAIL_POSTCARD_LOCATION.getCompleteName())) {
						thumbnailPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.FINDING_CHART_POSTCARD_LOCATION.getCompleteName())) {
						findingChartPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.LIGHT_CURVE_POSTCARD_LOCATION.getCompleteName())) {
						lightCurvePostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.SPECTRUM_POSTCARD_LOCATION.getCompleteName())) {
						spectrumPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.SED_0_POSTCARD_LOCATION.getCompleteName())) {
						sed0PostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.SED_1_POSTCARD_LOCATION.getCompleteName())) {
						sed1PostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE_CAT.SED_2_POSTCARD_LOCATION.getCompleteName())) {
						sed2PostcardLocation = (String) entry.getValue();
					}
				}
			}
			
			logger.debug("obsId = [" + observationIdString + "]");

			FilePath filePath;
			
			// The comparison is exact and case-sensitive, so the argument must equal the
			// constant's text form, e.g. the text of EpicSourceCatProductType.IMAGE.
			if (epicSourceCatProductType.equals(EpicSourceCatProductType.IMAGE.toString())) {
				logger.debug("imagePostcardLocation = [" + imagePostcardLocation + "]");
				filePath = new FilePath(imagePostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicSourceCatProductType.equals(EpicSourceCatProductType.THUMBNAIL.toString())) {
				logger.debug("thumbnailPostcardLocation = [" + thumbnailPostcardLocation + "]");
				filePath = new FilePath(thumbnailPostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicSourceCatProductType.equals(EpicSourceCatProductType.FINDING_CHART.toString())) {
				logger.debug("findingChartPostcardLocation = [" + findingChartPostcardLocation + "]");
				filePath = new FilePath(findingChartPostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicSourceCatProductType.equals(EpicSourceCatProductType.LIGHT_CURVE.toString())) {
				logger.debug("lightCurvePostcardLocation = [" + lightCurvePostcardLocation + "]");
				filePath = new FilePath(lightCurvePostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicSourceCatProductType.equals(EpicSourceCatProductType.SPECTRUM.toString())) {
				logger.debug("spectrumPostcardLocation = [" + spectrumPostcardLocation + "]");
				filePath = new FilePath(spectrumPostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicSourceCatProductType.equals(EpicSourceCatProductType.SED_0.toString())) {
				logger.debug("sed0PostcardLocation = [" + sed0PostcardLocation + "]");
				filePath = new FilePath(sed0PostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicSourceCatProductType.equals(EpicSourceCatProductType.SED_1.toString())) {
				logger.debug("sed1PostcardLocation = [" + sed1PostcardLocation + "]");
				filePath = new FilePath(sed1PostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			
			else if (epicSourceCatProductType.equals(EpicSourceCatProductType.SED_2.toString())) {
				logger.debug("sed2PostcardLocation = [" + sed2PostcardLocation + "]");
				filePath = new FilePath(sed2PostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}

			
		} else {
			logger.error("ResultBean null in method: getEpicSourceCatPoscardFilePath for observation OID = " + epicSourceCatOid + ", productType=" + epicSourceCatProductType);
		}

		return filePathList;
	}
	
	/**
	 * Same structure for the epic_xmm_stack_cat table, with four product types FC, LC, XIMA and
	 * XRGB. An unmatched type string returns an empty list, and a null oid leaves the query
	 * unfiltered.
	 */
	public static List<FilePath> getEpicXmmStackCatPoscardFilePath(Integer epicXmmStackCatOid, String epicXmmStackCatProductType) throws Exception {
		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [epicXmmStackCatOid, epicXmmStackCatProductType] = [" + epicXmmStackCatOid + ", " + epicXmmStackCatProductType + "]");
		QueryBean queryBean = createEpicXmmStackCatPostcardQueryBean(epicXmmStackCatOid);
		
		logger.info("Input QueryBean [" + queryBean + "]");
		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		
		printResultBean(resultBean);

		if (resultBean != null) {

			// Variables for epic_xmm_stack_cat table
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
			String fcPostcardLocation = null;
			String lcPostcardLocation = null;
			String ximaPostcardLocation = null;
			String xrgbPostcardLocation = null;

			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				Map<?, ?> children = resultBeanItem.getAttributes();
				Iterator<?> it = children.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					Attribute attribute = (Attribute) entry.getKey();
					String attributeName = attribute.getCompleteName();

					if (attributeName.equals(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.FC_POSTCARD_LOCATION.getCompleteName())) {
						fcPostcardLocation = (String) entry.getValue();
					} 
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.LC_POSTCARD_LOCATION.getCompleteName())) {
						lcPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.XIMA_POSTCARD_LOCATION.getCompleteName())) {
						ximaPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.XRGB_POSTCARD_LOCATION.getCompleteName())) {
						xrgbPostcardLocation = (String) entry.getValue();
					}
				}
			}
			
			FilePath filePath;
			if (epicXmmStackCatProductType.equals(EpicXmmStackCatProductType.FC.toString())) {
				logger.debug("imagePostcardLocation = [" + fcPostcardLocation + "]");
				filePath = new FilePath(fcPostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicXmmStackCatProductType.equals(EpicXmmStackCatProductType.LC.toString())) {
				logger.debug("thumbnailPostcardLocation = [" + lcPostcardLocation + "]");
				filePath = new FilePath(lcPostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicXmmStackCatProductType.equals(EpicXmmStackCatProductType.XIMA.toString())) {
				logger.debug("findingChartPostcardLocation = [" + ximaPostcardLocation + "]");
				filePath = new FilePath(ximaPostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicXmmStackCatProductType.equals(EpicXmmStackCatProductType.XRGB.toString())) {
				logger.debug("lightCurvePostcardLocation = [" + xrgbPostcardLocation + "]");
				filePath = new FilePath(xrgbPostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			

			
		} else {
			logger.error("ResultBean null in method: getEpicXmmStackCatPoscardFilePath for observation OID = " + epicXmmStackCatOid + ", productType=" + epicXmmStackCatProductType);
		}

		return filePathList;
	}
	
	/**
	 * Same structure for the epic_source table, with product types IMAGE, FINDING_CHART,
	 * LIGHT_CURVE and SPECTRUM. The query selects only the four location columns.
	 */
	public static List<FilePath> getEpicSourcePoscardFilePath(Integer epicSourceOid, String epicSourceProductType) throws Exception {
		List<FilePath> filePathList = new ArrayList<FilePath>();

		logger.debug("Creating QueryBean for [epicSourceOid, epicSourceProductType] = [" + epicSourceOid + ", " + epicSourceProductType + "]");
		QueryBean queryBean = createEpicSourcePostcardQueryBean(epicSourceOid);
		
		logger.info("Input QueryBean [" + queryBean + "]");
		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);

		printResultBean(resultBean);

		if (resultBean != null) {

			// Variables for epic_source table
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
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
					String attributeName = attribute.getCompleteName();

					if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE.IMAGE_POSTCARD_LOCATION.getCompleteName())) {
						imagePostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE.FINDING_CHART_POSTCARD_LOCATION.getCompleteName())) {
						findingChartPostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE.LIGHT_CURVE_POSTCARD_LOCATION.getCompleteName())) {
						lightCurvePostcardLocation = (String) entry.getValue();
					}
					else if (attributeName.equals(NXSAModel.getInstance().EPIC_SOURCE.SPECTRUM_POSTCARD_LOCATION.getCompleteName())) {
						spectrumPostcardLocation = (String) entry.getValue();
					}
				}
			}

			FilePath filePath;
			
			if (epicSourceProductType.equals(EpicSourceProductType.IMAGE.toString())) {
				logger.debug("imagePostcardLocation = [" + imagePostcardLocation + "]");
				filePath = new FilePath(imagePostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicSourceProductType.equals(EpicSourceProductType.FINDING_CHART.toString())) {
				logger.debug("findingChartPostcardLocation = [" + findingChartPostcardLocation + "]");
				filePath = new FilePath(findingChartPostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicSourceProductType.equals(EpicSourceProductType.LIGHT_CURVE.toString())) {
				logger.debug("lightCurvePostcardLocation = [" + lightCurvePostcardLocation + "]");
				filePath = new FilePath(lightCurvePostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}
			else if (epicSourceProductType.equals(EpicSourceProductType.SPECTRUM.toString())) {
				logger.debug("spectrumPostcardLocation = [" + spectrumPostcardLocation + "]");
				filePath = new FilePath(spectrumPostcardLocation, FilePath.FILELOCATION);
				filePathList.add(filePath);
			}

		} else {
			logger.error("ResultBean null in method: getEpicSourcePoscardFilePath for observation OID = " + epicSourceOid + ", productType=" + epicSourceProductType);
		}

		return filePathList;
	}
	
	// ----------------------------------------------------------------------------------------------
	// ---------------------------------------- QUERY BEANS ---------------------------------------
	// ----------------------------------------------------------------------------------------------

	private static final QueryBean createObservationQueryBean(String observationId) throws InvalidLiteralItemException, ParseException {
		// Selects observation id and revolution. getRevolutionFromResultBean depends on REVOLUTION
		// being among the selected attributes. A null observationId leaves the query without any
		// search filter.
		QueryBean queryBean = new QueryBean();
		// Double-brace initialisation creates an anonymous ArrayList subclass whose instance
		// initialiser adds the items. Parameters used inside it must be effectively final.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
			add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
			add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.REVOLUTION));
			}});


		if (observationId != null) {
			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID), new LiteralItem(observationId, LiteralType.STRING)));
		}

		return queryBean;
	}

	/**
	 * Filters on observation id AND exact exposure id, and also selects
	 * INSTRUMENT_MODE.INSTRUMENT. Both conditions sit inside the observationId null check, so a
	 * null observationId drops the exposure condition as well.
	 */
	private static final QueryBean createObservationExposureQueryBean(String observationId, String exposureId) throws InvalidLiteralItemException, ParseException {
		QueryBean queryBean = new QueryBean();

		 queryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
			 add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
			 add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.REVOLUTION));
			 add(new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT));
			 }});



		if (observationId != null) {
			queryBean.setSearchFilter(new Conjunction(new ArrayList<Condition>() {{
				add(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID), new LiteralItem(observationId, LiteralType.STRING)));
				add(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID), new LiteralItem(exposureId, LiteralType.STRING)));
			}}));
		}

		return queryBean;
	}

	/**
	 * The exposure id is matched with LIKE '%exposureId%', so F003 matches any stored id
	 * containing it. Instrument, mode and filter conditions are added only when non-null. With all
	 * three null, only the observation id and the LIKE constrain the rows.
	 */
	private static final QueryBean createInstModeFilterExposureQueryBean(String observationId, String exposureId, String instrument, String instMode, String filter ) throws InvalidLiteralItemException, ParseException {
		QueryBean queryBean = new QueryBean();

		 queryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
			 add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
			 add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.REVOLUTION));
			 add(new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT));
			 add(new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID));
			 }});



		if (observationId != null) {
			queryBean.setSearchFilter(new Conjunction(new ArrayList<Condition>() {{
				add(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID), new LiteralItem(observationId, LiteralType.STRING)));
				add(new Like(new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID), new LiteralItem("%"+exposureId+"%", LiteralType.STRING)));
				if (instrument!=null)
				    add(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT), new LiteralItem(instrument, LiteralType.STRING)));
				if (instMode!=null)
					add(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.MODE), new LiteralItem(instMode, LiteralType.STRING)));
				if (filter!=null)
					add(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().EXPOSURE.FILTER), new LiteralItem(filter, LiteralType.STRING)));
			}}));
		}

		return queryBean;
	}

	/**
	 * Integer-literal equality on the catalogue oid; a null oid means no filter. The nine selected
	 * columns must stay in step with the branches in getEpicSourceCatPoscardFilePath.
	 */
	private static QueryBean createEpicSourceCatPostcardQueryBean(Integer epicSourceCatOid) throws InvalidLiteralItemException, ParseException {
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.OBSERVATION_ID));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.IMAGE_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.THUMBNAIL_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.FINDING_CHART_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.LIGHT_CURVE_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.SPECTRUM_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.SED_0_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.SED_1_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.SED_2_POSTCARD_LOCATION));
			}});


		if (epicSourceCatOid != null) {
			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE_CAT.EPIC_SOURCE_CAT_OID), new LiteralItem(epicSourceCatOid, LiteralType.INTEGER)));
		}

		return queryBean;
	}
	
	/**
	 * Selects the four stack-catalogue postcard columns read by getEpicXmmStackCatPoscardFilePath,
	 * filtered by oid when one is given.
	 */
	private static QueryBean createEpicXmmStackCatPostcardQueryBean(Integer epicXmmStackCatOid) throws InvalidLiteralItemException, ParseException {
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
			add(new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.FC_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.LC_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.XIMA_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.XRGB_POSTCARD_LOCATION));
			}});


		if (epicXmmStackCatOid != null) {
			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().EPIC_XMM_STACK_CAT.EPIC_XMM_STACK_CAT_OID), new LiteralItem(epicXmmStackCatOid, LiteralType.INTEGER)));
		}

		return queryBean;
	}
		
	/**
	 * Selects the four epic_source postcard columns read by getEpicSourcePoscardFilePath, filtered
	 * by oid when one is given.
	 */
	private static QueryBean createEpicSourcePostcardQueryBean(Integer epicSourceOid) throws InvalidLiteralItemException, ParseException {
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.IMAGE_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.FINDING_CHART_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.LIGHT_CURVE_POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.SPECTRUM_POSTCARD_LOCATION));
			}});


		if (epicSourceOid != null) {
			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().EPIC_SOURCE.EPIC_SOURCE_OID), new LiteralItem(epicSourceOid, LiteralType.INTEGER)));
		}

		return queryBean;
	}


	/**
	 * Selects every observation-level image column in one query, so getObsImageFilePathFromObsId
	 * can choose among them without a second query. A new image type needs a column here and a
	 * matching branch there.
	 */
	private static final QueryBean createObservationImageQueryBean(String observationId) throws InvalidLiteralItemException, ParseException {
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
			add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EPIC_OBSERVATION_IMAGE.FITS_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.FITS_LOCATION));
			
			add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.POSTCARD_LOCATION_2));
			add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.FITS_LOCATION_2));
			add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.POSTCARD_LOCATION_3));
			add(new AttributeItem(NXSAModel.getInstance().RGS_FLUXED_OBSERVATION_IMAGE.FITS_LOCATION_3));
			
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
			}});


		if (observationId != null) {
			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID), new LiteralItem(observationId, LiteralType.STRING)));
		}

		return queryBean;
	}

	/**
	 * All three equality conditions are added together, so the instrument must equal the stored
	 * value exactly. A null observationId drops every condition.
	 */
	private static final QueryBean createExposureImageQueryBean(String observationId, String exposureId, String instrument) throws InvalidLiteralItemException, ParseException {
		QueryBean queryBean = new QueryBean();

		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
			add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
			add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.REVOLUTION));
			add(new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID));
			add(new AttributeItem(NXSAModel.getInstance().EXPOSURE_IMAGE.POSTCARD_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EXPOSURE_IMAGE.FITS_LOCATION));
			add(new AttributeItem(NXSAModel.getInstance().EXPOSURE_IMAGE.POSTCARD_LOCATION_BKG));
			add(new AttributeItem(NXSAModel.getInstance().EXPOSURE_IMAGE.FITS_LOCATION_BKG));
			}});



		if (observationId != null) {
			queryBean.setSearchFilter(new Conjunction(new ArrayList<Condition>() {{
				add(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID), new LiteralItem(observationId, LiteralType.STRING)));
				add(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID), new LiteralItem(exposureId, LiteralType.STRING)));
				add(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT), new LiteralItem(instrument, LiteralType.STRING)));
			}}));
		}

		return queryBean;
	}


	// ----------------------------------------------------------------------------------------------
	// ---------------------------------- RESULT BEANS -------------------------------------
	// ----------------------------------------------------------------------------------------------

	public static String getRevolutionFromResultBean(ResultBean resultBean) {
		// Scans every row. The break leaves only the inner attribute loop, so with several rows
		// the last revolution found wins. Both the observation and slew-observation revolution
		// attributes are accepted. Returns null when no row carries either one.
		List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();

		String revolution = null;
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			Map<?, ?> children = resultBeanItem.getAttributes();
			Iterator<?> it = children.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Attribute attribute = (Attribute) entry.getKey();
				String attributeName = attribute.getCompleteName();

				if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.REVOLUTION.getCompleteName())) {
					// The value is cast to Integer, so a column delivered with another type throws
					// ClassCastException.
					revolution = String.valueOf((Integer) entry.getValue());
					break;
				}
				else if(attributeName.equals(NXSAModel.getInstance().SLEW_OBSERVATION.REVOLUTION.getCompleteName())) {
					revolution = String.valueOf((Integer) entry.getValue());
					break;
				}

			}
		}

		// Zero-pad the revolution to four digits
		if (revolution != null && revolution.length() < 4) {
			// For example, 12 becomes 000012, and the last four characters give 0012. Values of
			// four or more digits, such as 12345, skip this block and are returned unchanged.
			revolution = "0000" + revolution;
			revolution = revolution.substring(revolution.length() - 4,revolution.length());
		}

		return revolution;
	}


	/**
	 * One string per row: the database instrument mapped back through INSTRUMENTS_KM_INVERSE,
	 * followed by the exposure id. A missing attribute contributes an empty string. The refined
	 * AIO patterns insert these strings right after the observation id.
	 */
	public static List<String> getInstrumentExpFromResultBean(ResultBean resultBean) {
		List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();

		List<String> instrumentExp = new ArrayList<String>();
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			Map<?, ?> children = resultBeanItem.getAttributes();
			Iterator<?> it = children.entrySet().iterator();
			String instrumentToFilter = "";
			String exposureId = "";
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				Attribute attribute = (Attribute) entry.getKey();
				String attributeName = attribute.getCompleteName();
				// Fixing the instrument coming from the DB
				if (attributeName.equals(NXSAModel.getInstance().INSTRUMENT_MODE.INSTRUMENT.getCompleteName())){
					String instrument = (String) entry.getValue();
					instrumentToFilter= NxsaRetrievalConstants.INSTRUMENTS_KM_INVERSE.get(instrument);
				} 
                if (attributeName.equals(NXSAModel.getInstance().EXPOSURE.EXPOSURE_ID.getCompleteName())){
				    exposureId =  (String) entry.getValue(); 
				}	
									
				
			}
            instrumentExp.add(instrumentToFilter+exposureId);				
		}
		
		return instrumentExp;
	}

	/**
	 * Builds the observation query and passes it to the shared query manager with a null second
	 * argument. Callers decide what a null return means; most of them throw.
	 */
	private static ResultBean getResultBeanForObservationId(String observationId) throws InvalidLiteralItemException, ParseException, Exception {
		logger.debug("Creating QueryBean for obsId = " + observationId);
		QueryBean queryBean = createObservationQueryBean(observationId);
		logger.info("Input QueryBean [" + queryBean + "]");
		ResultBean resultBean;
		
		resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		
		return resultBean;
	}

	/**
	 * Same wrapper for the observation-plus-exposure query used by the per-instrument exposure
	 * methods.
	 */
	private static ResultBean getResultBeanForObservationExposure(String observationId, String exposureId) throws InvalidLiteralItemException, ParseException, Exception {
		logger.debug("Creating QueryBean for obsId = " + observationId + ", exposureId=" + exposureId);
		QueryBean queryBean = createObservationExposureQueryBean(observationId, exposureId);
		logger.info("Input QueryBean [" + queryBean + "]");
		ResultBean resultBean;
		
		resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		
		return resultBean;
	}
	
	
	/**
	 * Wrapper for the refining query of the AIO method; its rows feed
	 * getInstrumentExpFromResultBean.
	 */
	private static ResultBean getResultBeanForInstModeAndFilter(String observationId, String exposureId, String instrument, String instMode, String filter) throws InvalidLiteralItemException, ParseException, Exception {
		logger.debug("Creating QueryBean for obsId = " + observationId + ", exposureId=" + exposureId + ", instrument = " + instrument + ", insMode = " + instMode + ", filter=" + filter);
		QueryBean queryBean = createInstModeFilterExposureQueryBean(observationId, exposureId, instrument, instMode, filter);
		logger.info("Input QueryBean [" + queryBean + "]");
		ResultBean resultBean;
		
		resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, null);
		
		return resultBean;
	}
	
	
	/**
	 * Logs every row's children and attributes at info level. Children are cast to ScalarTO, so a
	 * child of another type throws ClassCastException in the caller before it reads the result. A
	 * null input logs only the separator lines and the null bean.
	 */
	public static void printResultBean(IResultBean inputResultBean) {
		logger.info("--------------------------------------------------------------------");
		logger.info("ResultBean [" + inputResultBean + "]");
		if (inputResultBean != null) {
			logger.info("\tNumber of Results [" + inputResultBean.size() + "]");
			List<IResultBeanItem> resultBeanItems = inputResultBean.getResultBeanItems();
			int numberOfRows = 0;
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("\tRow [" + numberOfRows + "] ->");
				List children = resultBeanItem.getChildren();
				for (Object child : children) {
					ScalarTO result = (ScalarTO) child;
					logger.info("\t\tChild: [" + result.getValue() + "]->[" + result.getType() + "]");
				}
				Map attributes = resultBeanItem.getAttributes();
				Set keySet = attributes.keySet();
				if (keySet != null) {
					for (Object key : keySet) {
						logger.info("\t\tAttribute: [" + key + "]->[" + attributes.get(key) + "]");
					}
				}
				numberOfRows++;
			}
		}
		logger.info("--------------------------------------------------------------------");
	}
	
	/**
	 * Exact, case-sensitive comparisons. A null instrument throws NullPointerException from the
	 * first equals.
	 */
	private static boolean isEpicExposure(String instrument){
		return instrument.equals("EMOS1") || instrument.equals("EMOS2") || instrument.equals("EPN");
	}

	/**
	 * Only the exact string OM counts; other spellings fall through to the RGS test and then to
	 * the empty result.
	 */
	private static boolean isOmExposure(String instrument){
		return instrument.equals("OM");
	}

	/**
	 * Accepts RGS1 and RGS2 only; any other string leaves the calling method's set empty.
	 */
	private static boolean isRgsExposure(String instrument){
		return instrument.equals("RGS1") || instrument.equals("RGS2");
	}
}
