package esac.archive.nxsa.tools.catalogues.epicsourcecat;

import esac.archive.nxsa.tools.util.ConfigProperties;
import esac.archive.nxsa.tools.util.ImageParser;
import esac.archive.nxsa.tools.util.SysCommandExecutor;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Main class used to generate the postcards, icons and previews for the
 * visualization thumbnails of the EPIC Source Catalog. The set of PDF files
 * are taken from PPS and the images and thumbnails are taken from the
 * delivered 3XMM thumbnails folder.
 */
public class EpicSourceCatPostcardGenerator {
	
	// Where the PPS output files come with the 3xmm catalogue products
	private static File PPS_3XMM_ROOT_DIR = new File( ConfigProperties.getProperty( "pps.dir" ) );
	
	// Where the delivered thumbnails of the 3xmm catalogue products are
	static File IMAGES_AND_THUMBNAILS_3XMM_ROOT_DIR = new File( ConfigProperties.getProperty( "3xmm_cat_thumbnails_delivered.dir" ) );
	
    // Where the postcards are generated from the PDFs
    private static final String POSTCARDS_GENERATED_3XMM_ROOT_FOLDER = ConfigProperties.getProperty( "3xmm_cat.postcards_generated.dir" );

    // Where the icons and previews are generated from the PPS output files
    private static final String ICONS_AND_PREVIEWS_GENERATED_3XMM_ROOT_FOLDER = ConfigProperties.getProperty( "3xmm_cat.icons_generated.dir" );

    // Postcard output folders per product type
    static final String FINDING_CHARTS_POSTCARDS_ROOT_FOLDER = POSTCARDS_GENERATED_3XMM_ROOT_FOLDER + "/finding_charts";
    static final String LIGHT_CURVES_POSTCARDS_ROOT_FOLDER = POSTCARDS_GENERATED_3XMM_ROOT_FOLDER + "/light_curves";
    static final String SPECTRA_POSTCARDS_ROOT_FOLDER = POSTCARDS_GENERATED_3XMM_ROOT_FOLDER + "/spectra";
    
	// Icon and preview output folders per product type
    static final String FINDING_CHARTS_ICONS_AND_PREVIEWS_ROOT_FOLDER = ICONS_AND_PREVIEWS_GENERATED_3XMM_ROOT_FOLDER + "/finding_charts";
    static final String LIGHT_CURVES_ICONS_AND_PREVIEWS_ROOT_FOLDER = ICONS_AND_PREVIEWS_GENERATED_3XMM_ROOT_FOLDER + "/light_curves";
    static final String SPECTRA_ICONS_AND_PREVIEWS_ROOT_FOLDER = ICONS_AND_PREVIEWS_GENERATED_3XMM_ROOT_FOLDER + "/spectra";
    static final String IMAGE_ICONS_AND_PREVIEWS_ROOT_FOLDER = ICONS_AND_PREVIEWS_GENERATED_3XMM_ROOT_FOLDER + "/images";
    static final String THUMBNAILS_ICONS_AND_PREVIEWS_ROOT_FOLDER = ICONS_AND_PREVIEWS_GENERATED_3XMM_ROOT_FOLDER + "/thumbnails";
    
    // Suffixes used to generate the icons and previews for visualization
    public static final String ICON_PREVIEW_FILE_SUFFIX = "_icon_preview.GIF";
    public static final String ICON_FILE_SUFFIX = "_icon.GIF";

    // Size of the previews
    // 210 x 168
    final int iconPreviewWidth = 210;
    final int iconPreviewHeigh = 168;
    
    private static Logger logger = Logger.getLogger( EpicSourceCatPostcardGenerator.class );
    
    // TRUE to overwrite the files
    private final Boolean overwrite;
    

    public  EpicSourceCatPostcardGenerator( Boolean inputOverwrite ) {
    	overwrite = inputOverwrite;
    	// A missing PPS root stops the JVM at construction with status -1. The thumbnails root is
    	// not checked here.
    	if ( !PPS_3XMM_ROOT_DIR.exists() ) {
            logger.error("PPS root folder [" + PPS_3XMM_ROOT_DIR.getAbsolutePath() + "] does not exist");
            System.exit(-1);
        }
	}

    /**
     * Generates the postcards, icons and previews of the given product type
     * for the revolutions in the given range.
     * 
	 * @throws Exception
	 */
	public final void doGeneratePostcards( String productType,  String revIni, String revEnd ) throws Exception {
		
		logger.log( Level.INFO, "Starting..." );
		
		// Processing only specific products type
		if ( productType.equals( "ALL" ) ) {
			
			doGenerateFindingChartPostcards( revIni, revEnd, overwrite );
			
			doGenerateLightCurvePostcards( revIni, revEnd, overwrite );
		
			doGenerateSpectraPostcards( revIni, revEnd, overwrite );
			
			doGenerateImageIcons( revIni, revEnd, overwrite );
			
			doGenerateThumbnailIcons( revIni, revEnd, overwrite );		
			
		} else if ( productType.equals( "FCHART" ) ) {
			
			doGenerateFindingChartPostcards( revIni, revEnd, overwrite );
			
		} else if ( productType.equals( "LCURVE" ) ) {
			
			doGenerateLightCurvePostcards( revIni, revEnd, overwrite );
		
		} else if ( productType.equals( "SPECTRA" ) ) {
			
			doGenerateSpectraPostcards( revIni, revEnd, overwrite );

		} else if ( productType.equals( "IMAGE" ) ) {
			
			doGenerateImageIcons( revIni, revEnd, overwrite );
			
		} else if ( productType.equals( "THUMBNAIL" ) ) {
			
			doGenerateThumbnailIcons( revIni, revEnd, overwrite );		
			
		} else {
			
			// An unknown product type ends the process with exit status 0, the same status as
			// success.
			logger.log( Level.WARN, "Unkwnown product type [" + productType + "]" );
			System.exit(0);
			
		}		
		
	}

	
	/**
	 * Goes through all spectra files and converts them to GIF and then
	 * resamples them to generate the two different sizes of previews. 
	 */
	private void doGenerateSpectraPostcards( String revIni, String revEnd, boolean inputOverwrite ) throws Exception {

		logger.log( Level.INFO, "Into doGenerateSpectraPostcards()" );

		// Find spectra files using wildcards
		String SPECTRA_PN_PDF_PATTERN = "P*PN*SPCPLT0*.PDF";
		String SPECTRA_M1_PDF_PATTERN = "P*M1*SPCPLT0*.PDF";
		String SPECTRA_M2_PDF_PATTERN = "P*M2*SPCPLT0*.PDF";

		// Goes through the revolutions dirs
		File[] revList = PPS_3XMM_ROOT_DIR.listFiles();
		// Sorting the names processes revolutions in ascending order. listFiles returns null if
		// the root is not a readable directory, and sorting would then throw.
		Arrays.sort(revList);
        logger.log(Level.INFO, "Listing files in " + PPS_3XMM_ROOT_DIR);
		logger.log(Level.INFO, "revList.size() = " + revList.length);
		
		
		for ( File revDir : revList ) {			
			
			// Only names of at most four characters are treated as revolution folders. Longer
			// names are skipped before they are parsed as numbers.
			if ( 4 < revDir.getName().length() ) {
	        	
	        	logger.log( Level.INFO, "Ignoring folder " + revDir.getName() + " as this is not a revolution directory");
	        	continue;
	        	
	        }
	        
			logger.log( Level.INFO, "revDir=" + revDir );
	        
	        // Revolution bounds compare as integers, so a range of 0100 to 0200 includes folder
	        // "0150". A folder name of four characters or fewer that is not numeric makes
	        // Integer.valueOf throw, and that aborts the whole run.
	        if ( !( ( Integer.valueOf( revDir.getName()) >= Integer.valueOf( revIni ) ) && ( Integer.valueOf( revDir.getName()) <= Integer.valueOf( revEnd ) ) ) ) {
	        	
	        	logger.log( Level.INFO, "rev is out the specified range. Skipping" );
	        	continue;
	        	
	        }        
			
			// The directory test comes after the range test, so a short numeric file name is still
			// parsed before it is rejected.
			if ( !( revDir.isDirectory() ) ) {
				
				logger.log( Level.WARN, "Found file rather than directory. Ignoring" );
				continue;
			
			}
			
			String rev = revDir.getName();
			logger.log( Level.INFO, "\tFound rev [" + rev + "]" );
			
			// Goes through the observation directories
			File[] obsList = revDir.listFiles();
	        // The obsList entries are not checked to be directories. A plain file here would only
	        // produce an empty result in the callers' lookups.
	        Arrays.sort(obsList);

            for ( File obsDir : obsList ) {
				
				logger.log( Level.INFO, "\t\tFound obs [" + obsDir.getName() + "]" );

				// Goes through the files and converts the PDFs
		        generateSpecificInstrPostcards( SPECTRA_POSTCARDS_ROOT_FOLDER, SPECTRA_ICONS_AND_PREVIEWS_ROOT_FOLDER, SPECTRA_PN_PDF_PATTERN, "PN", rev, obsDir, inputOverwrite );
			
		        // Goes through the files and converts the PDFs
		        generateSpecificInstrPostcards( SPECTRA_POSTCARDS_ROOT_FOLDER, SPECTRA_ICONS_AND_PREVIEWS_ROOT_FOLDER, SPECTRA_M1_PDF_PATTERN, "M1", rev, obsDir, inputOverwrite );
			
		        // Goes through the files and converts the PDFs
		        generateSpecificInstrPostcards( SPECTRA_POSTCARDS_ROOT_FOLDER, SPECTRA_ICONS_AND_PREVIEWS_ROOT_FOLDER, SPECTRA_M2_PDF_PATTERN, "M2", rev, obsDir, inputOverwrite );
			
            }
					
		}
	}

	
	/**
	 * Goes through all lightcurves files and converts them to GIF and then resamples them to generate the two different sizes of previews.
	 */
	private void doGenerateLightCurvePostcards( String revIni, String revEnd, boolean inputOverwrite ) throws Exception {

		logger.log( Level.INFO, "Into doGenerateLightCurvePostcards()" );

		// Find light curve files using wildcards
		String LIGHT_CURVE_PN_PDF_PATTERN = "P*PN*STSPLT*.PDF";
		String LIGHT_CURVE_M1_PDF_PATTERN = "P*M1*STSPLT*.PDF";
		String LIGHT_CURVE_M2_PDF_PATTERN = "P*M2*STSPLT*.PDF";

		// Goes through the revolutions dirs
		File[] revList = PPS_3XMM_ROOT_DIR.listFiles();
		Arrays.sort(revList);
        logger.log(Level.INFO, "Listing files in " + PPS_3XMM_ROOT_DIR);
		logger.log(Level.INFO, "revList.size() = " + revList.length);
		
		
		for ( File revDir : revList ) {			
			
			if ( 4 < revDir.getName().length() ) {
	        	
	        	logger.log( Level.INFO, "Ignoring folder " + revDir.getName() + " as this is not a revolution directory");
	        	continue;
	        	
	        }
	        
			logger.log( Level.INFO, "revDir=" + revDir );
	        
	        if ( !( ( Integer.valueOf( revDir.getName()) >= Integer.valueOf( revIni ) ) && ( Integer.valueOf( revDir.getName()) <= Integer.valueOf( revEnd ) ) ) ) {
	        	
	        	logger.log( Level.INFO, "rev is out the specified range. Skipping" );
	        	continue;
	        	
	        }        
			
			if ( !( revDir.isDirectory() ) ) {
				
				logger.log( Level.WARN, "Found file rather than directory. Ignoring" );
				continue;
			
			}
			
			String rev = revDir.getName();
			logger.log( Level.INFO, "\tFound rev [" + rev + "]" );
			
			// Goes through the observation directories
			File[] obsList = revDir.listFiles();
	        Arrays.sort(obsList);

            for ( File obsDir : obsList ) {
				
				logger.log( Level.INFO, "\t\tFound obs [" + obsDir.getName() + "]" );

				// Goes through the files and converts the PDFs
		        generateSpecificInstrPostcards( LIGHT_CURVES_POSTCARDS_ROOT_FOLDER, LIGHT_CURVES_ICONS_AND_PREVIEWS_ROOT_FOLDER, LIGHT_CURVE_PN_PDF_PATTERN, "PN", rev, obsDir, inputOverwrite );
			
		        // Goes through the files and converts the PDFs
		        generateSpecificInstrPostcards( LIGHT_CURVES_POSTCARDS_ROOT_FOLDER, LIGHT_CURVES_ICONS_AND_PREVIEWS_ROOT_FOLDER, LIGHT_CURVE_M1_PDF_PATTERN, "M1", rev, obsDir, inputOverwrite );
			
		        // Goes through the files and converts the PDFs
		        generateSpecificInstrPostcards( LIGHT_CURVES_POSTCARDS_ROOT_FOLDER, LIGHT_CURVES_ICONS_AND_PREVIEWS_ROOT_FOLDER, LIGHT_CURVE_M2_PDF_PATTERN, "M2", rev, obsDir, inputOverwrite );
			
            }
					
		}
	}
	
				
	/**
	 * Goes through all the spectra or lightcurves for the specific instrument and generate the postcards and the corresponding sized previews.
	 * 
	 * @param postcardTypeRootFolder
	 * @param iconTypeRootFolder
	 * @param filePattern
	 * @param instrDirName
	 * @param rev
	 * @param obsDir
	 * @param inputOverwrite
	 * @throws Exception 
	 */
	private void generateSpecificInstrPostcards( String postcardTypeRootFolder, String iconTypeRootFolder, String filePattern, String instrDirName, String rev, File obsDir, boolean inputOverwrite ) throws Exception {

		File instDir = new File( obsDir, instrDirName );		
		
		// Find the spectra files and the light curves
		if ( !( instDir.exists() ) || !( instDir.isDirectory() ) ) {
			
			return;
			
		}
		
		logger.log( Level.INFO, "\t\t\t" + instDir + " instr dir exists. Listing:" );
		
		// Find the PDF files		
		Collection<File> fileList = FileUtils.listFiles( instDir, new WildcardFileFilter( filePattern ), null );
		for ( File file : fileList ) {
			
			logger.log( Level.INFO, "\t\t\tFound " + instrDirName + " lightcurve [" + file.getName() + "]" );
			
			// Generate GIF 
	        File postcardFileGenerated = generatePostcardFromPdfFile( postcardTypeRootFolder, file, rev, obsDir.getName(), inputOverwrite );
		
			// Generate the icon and the preview
	        generateIconAndPreviewFromPostcardFile( iconTypeRootFolder, postcardFileGenerated, rev, obsDir.getName(), inputOverwrite );
		
		}
		
	}
	

	/**
	 * Goes through all the finding charts in the PPS directories and converts them to GIF and then
	 * resamples them to generate the two different sizes of previews.
	 * @param revIni 
	 * @param revEnd 
	 */
	private void doGenerateFindingChartPostcards( String revIni, String revEnd, boolean inputOverwrite ) throws Exception {
		
		logger.log(Level.INFO, "Into doGenerateFindingChartPostcards()");
		String FINDING_CHART_PDF_PATTERN = "P*FCHART0*.PDF";
		
		// Goes through the revolutions dirs
		File[] revList = PPS_3XMM_ROOT_DIR.listFiles();
		Arrays.sort( revList );
		logger.log( Level.INFO, "Listing rev folders in " + PPS_3XMM_ROOT_DIR );
		logger.log( Level.INFO, "revList.size() = " + revList.length);
		
		for ( File revDir : revList ) {			
			
			if ( 4 < revDir.getName().length() ) {
	        	
	        	logger.log( Level.INFO, "Ignoring folder " + revDir.getName() + " as this is not a revolution directory");
	        	continue;
	        	
	        }
	        
			logger.log( Level.INFO, "revDir=" + revDir );
	        
	        if ( !( ( Integer.valueOf( revDir.getName()) >= Integer.valueOf( revIni ) ) && ( Integer.valueOf( revDir.getName()) <= Integer.valueOf( revEnd ) ) ) ) {
	        	
	        	logger.log( Level.INFO, "rev is out of the specified range. Skipping" );
	        	continue;
	        	
	        }        

			if ( !( revDir.isDirectory() ) ) {
				
				logger.log( Level.WARN, "Found file rather than directory. Ignoring" );
				continue;
			
			}
			
			String rev = revDir.getName();
			logger.log( Level.INFO, "\tFound rev [" + rev + "]" );
			
			// Goes through the observation directories
			File[] obsList = revDir.listFiles();
	        Arrays.sort( obsList );

            for ( File obsDir : obsList ) {
				
            	String obsId = obsDir.getName();
            	logger.log( Level.INFO, "\t\tFound obs [" + obsId + "]" );
				
				File caDir = new File( obsDir, "CA" );
				
				// Find the finding charts PDF files			
				if ( !( caDir.exists() ) || !( caDir.isDirectory() ) ) {
					
					continue;
					
				}
				
				logger.log(Level.INFO, "\t\t\tCA dir exists. Listing:");
				
				
				// Find PDF files using wildcards
				Collection<File> findingChartList = FileUtils.listFiles( caDir, new WildcardFileFilter( FINDING_CHART_PDF_PATTERN ), null );		
				for ( File findingChart : findingChartList ) {
					
					logger.log(Level.INFO, "\t      Found finding chart [" + findingChart.getName() + "]");
				
					// Generate GIF 
			        File postcardFileGenerated = generatePostcardFromPdfFile( FINDING_CHARTS_POSTCARDS_ROOT_FOLDER, findingChart, rev, obsId, inputOverwrite );
				
					// Generate the icon and the preview
			        generateIconAndPreviewFromPostcardFile( FINDING_CHARTS_ICONS_AND_PREVIEWS_ROOT_FOLDER, postcardFileGenerated, rev, obsId, inputOverwrite );
				
				}
				
            }
					
		}
	}
	
	
	/**
	 * Converts the PDF file to a GIF postcard using the SysCommandExecutor utility class
	 * to execute the shell command.
	 * 
	 * @param postcardRootFolder
	 * @param pdfFile
	 * @param rev 
	 * @param obsId 
	 * @param inputOverwrite
	 * @return
	 * @throws Exception 
	 */
	private File generatePostcardFromPdfFile( String postcardRootFolder, File pdfFile, String rev, String obsId, boolean inputOverwrite ) throws Exception {

		logger.log( Level.INFO, "Generating postcard for file [" + pdfFile + "]" );
		
		File postcardDir = new File( postcardRootFolder + "/" + rev + "/" + obsId );
		logger.log( Level.INFO, "\tPostcard dir [" + postcardDir + "]" );
		if ( !( postcardDir.exists() ) ) {
			
			logger.log( Level.INFO, "\tFolder does not exists. Creating it" );

			postcardDir.mkdirs();
		
		}
		
		// Generate GIF 
		File postcardFile = new File( postcardDir, pdfFile.getName().replace( ".PDF" , ".GIF" ) );
		
		logger.log(Level.INFO, "\tPostcard file to be generated is [" + postcardFile + "]");
		
		// An existing postcard is returned unchanged, so the icon step still runs on it. That step
		// applies its own overwrite check.
		if ( postcardFile.exists() && !( inputOverwrite ) ) {
		
			logger.log(Level.INFO, "\tPostcard file already exists. Skipping");
			return postcardFile;
			
		}
		
        final String CONVERT_SYSTEM_COMMAND = "/usr/bin/convert";
        // The paths are joined with spaces into one command string, so paths containing spaces may
        // split into separate arguments.
        String cmd = CONVERT_SYSTEM_COMMAND + " " + pdfFile.getAbsolutePath() + " " + postcardFile.getAbsolutePath();
        
		logger.log(Level.INFO, "\tRunning command '" + cmd + "'");
		
        SysCommandExecutor sysCommandExecutor = new SysCommandExecutor();
        
        int exitStatus = sysCommandExecutor.runCommand(cmd);
        
        logger.log( Level.INFO, "Returned from SysCommand execution with status = " + exitStatus);
        
        String errorStr = sysCommandExecutor.getCommandError();
        // When the command writes anything to its error stream, that text is logged. A non-zero
        // exit status raises an exception whether or not stderr is empty.
        if ( errorStr!=null && !errorStr.equals("") ){
            
        	logger.log(Level.INFO, errorStr);
        	if (exitStatus != 0){
        		throw new Exception("Error (status="+exitStatus+") while executing command: '"+cmd+"'");
        	}
            
        } else {
        	if (exitStatus != 0){
        		throw new Exception("Error (status="+exitStatus+") while executing command: '"+cmd+"'");
        	}
            logger.log( Level.INFO, "\tProcess finished successfully" );
          }          
          
        return postcardFile;
	}
	

	/**
	 * Generate the icon and the preview to be presented in the EPIC Source Catalog
	 * 
	 * @param iconsRootFolder
	 * @param postcardFile
	 * @param rev 
	 * @param obsId 
	 * @param inputOverwrite
	 */
	private void generateIconAndPreviewFromPostcardFile( String iconsRootFolder, File postcardFile, String rev, String obsId, boolean inputOverwrite ) throws Exception {
		
		logger.log( Level.INFO, "Generating icon and preview for file [" + postcardFile + "]");
		
		File iconsDir = new File( iconsRootFolder + "/" + rev + "/" + obsId );
		logger.log( Level.INFO, "    Icons dir [" + iconsDir + "]" );
		if ( !( iconsDir.exists() ) ) {
			
			logger.log( Level.INFO, "    Folder does not exists. Creating it" );
			
			iconsDir.mkdirs();
		
		}
		
        // Generate icon
        final int iconWidth = 35;
        final int iconHeigh = 28;
        // Everything from the last dot on is the extension, and it is replaced by the suffix. For
        // "P0123_SPCPLT01.GIF" the icon name is "P0123_SPCPLT01_icon.GIF". If the extension text
        // also appears earlier in the name, replace() changes that occurrence too.
        String postcardfileExtension = postcardFile.getName().substring(postcardFile.getName().lastIndexOf("."));
        File destIconFile = new File( iconsDir, postcardFile.getName().replace( postcardfileExtension, ICON_FILE_SUFFIX ) );
        logger.log( Level.INFO, "    Generating icon " + destIconFile.getAbsolutePath() );
        // The icon is regenerated when it is missing or overwrite is TRUE, and skipped only when
        // it exists and overwrite is FALSE. The inner !exists() can never be true once exists()
        // holds.
        if ( destIconFile.exists() && ( !( destIconFile.exists() ) || !inputOverwrite ) ) {
        		
            logger.log( Level.INFO, "    Icon exists. Ignoring" );
                
        } else {
          		
        	// Create the dir if does not exist
            destIconFile.getParentFile().mkdirs();
            	
          	// Generate GIF icon
            ImageParser.generateIcon(postcardFile, destIconFile, iconWidth, iconHeigh);
            logger.log( Level.INFO, "    Icon generated" );
        	
        }
        
        // preview
        File destIconPreviewFile = new File( iconsDir, postcardFile.getName().replace( postcardfileExtension, ICON_PREVIEW_FILE_SUFFIX ) );
        logger.log( Level.INFO, "    Generating icon preview " + destIconPreviewFile.getAbsolutePath() );
        // This gives the same rule as for the icon: create the preview when it is missing or when
        // overwrite is requested.
        if ( !( destIconPreviewFile.exists() ) || ( destIconPreviewFile.exists() && inputOverwrite ) ) {

    		// Create the dir if does not exist
        	destIconPreviewFile.getParentFile().mkdirs();
    		
    		// Generate preview
            ImageParser.generateIcon( postcardFile, destIconPreviewFile, iconPreviewWidth, iconPreviewHeigh );
            logger.log( Level.INFO, "    Icon preview generated" );
        	
        }
        
	}


	/**
	 * Iterates over all ObsIds to generate the icon and preview of the images
	 * 
	 * @param inputOverwrite
	 * @throws Exception
	 */
	private void doGenerateImageIcons( String revIni, String revEnd, boolean inputOverwrite ) throws Exception {
		
		logger.log(Level.INFO, "Into doGenerateImageIcons()");
		String IMAGE_W8_PATTERN = "C*EPX000SRCIMW8*.png";
		
		// Goes through the revolutions dirs
		File[] revList = IMAGES_AND_THUMBNAILS_3XMM_ROOT_DIR.listFiles();
		Arrays.sort(revList);
		logger.log(Level.INFO, "Listing rev folders in " + IMAGES_AND_THUMBNAILS_3XMM_ROOT_DIR);
		logger.log(Level.INFO, "    revList.size() = " + revList.length);
		
		for ( File revDir : revList ) {			
			
			if ( 4 < revDir.getName().length() ) {
	        	
	        	logger.log( Level.INFO, "    Ignoring folder " + revDir.getName() + " as this is not a revolution directory");
	        	continue;
	        	
	        }
	        
			logger.log(Level.INFO, "revDir=" + revDir);
	        
	        if ( !( ( Integer.valueOf( revDir.getName()) >= Integer.valueOf( revIni ) ) && ( Integer.valueOf( revDir.getName()) <= Integer.valueOf( revEnd ) ) ) ) {
	        	
	        	logger.log(Level.INFO, "    rev is out of the specified range. Skipping");
	        	continue;
	        	
	        }        
			
			if ( !( revDir.isDirectory() ) ) {
				
				logger.log( Level.WARN, "    Found file rather than directory. Ignoring" );
				continue;
			
			}
			
			String rev = revDir.getName();
			logger.log( Level.INFO, "\tFound rev [" + rev + "]" );
			
			// Goes through the observation directories
			File[] obsList = revDir.listFiles();
	        Arrays.sort( obsList );

            for ( File obsDir : obsList ) {
				
            	String obsId = obsDir.getName();
            	logger.log( Level.INFO, "\t\tFound obs [" + obsId + "]" );
				
				// Find PNG files using wildcards
				Collection<File> imageW8List = FileUtils.listFiles( obsDir, new WildcardFileFilter( IMAGE_W8_PATTERN ), null );		
				for ( File imageW8 : imageW8List ) {
					
					logger.log( Level.INFO, "    Found image [" + imageW8.getName() + "]" );
					
					generateIconAndPreviewFromPostcardFile( IMAGE_ICONS_AND_PREVIEWS_ROOT_FOLDER, imageW8, rev, obsId, inputOverwrite );
				
				}
				
            }
					
		}		

	}
	

	/**
	 * Iterates over all ObsIds to generate the icon and preview of the thumbnails
	 * 
	 * @param inputOverwrite
	 * @throws Exception
	 */
	private void doGenerateThumbnailIcons( String revIni, String revEnd, boolean inputOverwrite ) throws Exception {
		
		logger.log(Level.INFO, "Into doGenerateThumbnailIcons()");

		String IMAGE_G8_PATTERN = "C*EPX000SRCIMG8*.png";
		
		// Goes through the revolutions dirs
		File[] revList = IMAGES_AND_THUMBNAILS_3XMM_ROOT_DIR.listFiles();
		Arrays.sort(revList);
		logger.log(Level.INFO, "    Listing rev folders in " + IMAGES_AND_THUMBNAILS_3XMM_ROOT_DIR);
		logger.log(Level.INFO, "    revList.size() = " + revList.length);
		
		for ( File revDir : revList ) {			
			
			if ( 4 < revDir.getName().length() ) {
	        	
	        	logger.log( Level.INFO, "    Ignoring folder " + revDir.getName() + " as this is not a revolution directory");
	        	continue;
	        	
	        }
	        
			logger.log(Level.INFO, "    revDir=" + revDir);
	        
	        if ( !( ( Integer.valueOf( revDir.getName()) >= Integer.valueOf( revIni ) ) && ( Integer.valueOf( revDir.getName()) <= Integer.valueOf( revEnd ) ) ) ) {
	        	
	        	logger.log( Level.INFO, "rev is out of the specified range. Skipping" );
	        	continue;
	        	
	        }        
			
			if ( !( revDir.isDirectory() ) ) {
				
				logger.log( Level.WARN, "    Found file rather than directory. Ignoring" );
				continue;
			
			}
			
			String rev = revDir.getName();
			logger.log( Level.INFO, "\tFound rev [" + rev + "]" );
			
			// Goes through the observation directories
			File[] obsList = revDir.listFiles();
	        Arrays.sort( obsList );

            for ( File obsDir : obsList ) {
				
            	String obsId = obsDir.getName();
            	logger.log( Level.INFO, "\tFound obs [" + obsId + "]" );
				
				
				// Find PNG files using wildcards
				Collection<File> imageG8List = FileUtils.listFiles( obsDir, new WildcardFileFilter( IMAGE_G8_PATTERN ), null );		
				for ( File imageG8 : imageG8List ) {
					
					logger.log( Level.INFO, "    Found thumbnail [" + imageG8.getName() + "]" );
					
					generateIconAndPreviewFromPostcardFile( THUMBNAILS_ICONS_AND_PREVIEWS_ROOT_FOLDER, imageG8, rev, obsId, inputOverwrite );
				
				}
				
            }
					
		}		

	}
    
	public static void main(String[] args) {

		if (args == null || args.length < 4) {
			System.out
					.println("Usage (specify parameter): EpicSourceCatPostcardGenerator ALL|FCHART|IMAGE|LCURVE|SPECTRA|THUMBNAIL <rev_ini> <rev_end> <overwrite TRUE|FALSE>");
			System.exit(0);
		}

		try {
			
			// Type of product to process ALL | FCHART | IMAGE | LCURVE | SPECTRA | THUMBNAIL
			String productType = args[0];

			// Range of revolutions to process
			String revIni = args[1];
			// TODO: improve this condition
			if ( revIni.length() != 4 ) {

				System.err.println("<rev_ini> must have 4 digits");
				System.exit(0);

			}
			String revEnd = args[2];
			// TODO: improve this condition
			if ( revEnd.length() != 4 ) {

				System.err.println("<rev_end> must have 4 digits");
				System.exit(0);
			}

			// Whether the images need to be overwritten or not
			Boolean overwrite = Boolean.valueOf(args[3]);
			
			System.out.println("Starting...");
			EpicSourceCatPostcardGenerator epicSourceCatIconGenerator = new EpicSourceCatPostcardGenerator( overwrite );
			epicSourceCatIconGenerator.doGeneratePostcards(productType, revIni, revEnd);
			
		} catch (Exception e) {
			String errorMessage = "Error in epicSourceCatThumbnailUpdater";
			logger.log( Level.ERROR, errorMessage, e );
			e.printStackTrace();
		}

	}

}
