/*
 * Walks the postcard PNGs under a configured root, which is split into four product subfolders,
 * and writes two scaled GIF images per postcard (a small icon and a larger preview) into a
 * parallel generated tree. The generated tree is laid out by product type and then by
 * three-character source-index folder. The constructor checks that all four postcard folders exist
 * and ends the process otherwise. doGeneratePostcards picks one or all product folders and passes
 * each to doGenerateIconsByFolder, which scans its three-character subdirectories and hands every
 * matching postcard to generateIconAndPreviewFromPostcardFile. The overwrite flag given at
 * construction decides whether outputs that already exist are generated again.
 */
package esac.archive.nxsa.tools.catalogues.epicstackcat;

import esac.archive.nxsa.tools.util.ConfigProperties;
import esac.archive.nxsa.tools.util.ImageParser;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.filefilter.WildcardFileFilter;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class EpicStackCatPostcardGenerator {

	/**
	 * Properties
	 */
	static final String POSTCARDS_3XMM_ROOT_FOLDER              = ConfigProperties.getProperty("3xmm_stack_cat.postcards.dir");
	static final String ICONS_AND_PREVIEWS_GENERATED_3XMM_ROOT_FOLDER  = ConfigProperties.getProperty("3xmm_stack_cat.icons_generated.dir");

	/**
	 * The four product folders are built from the configured root, and each type string below is
	 * the same as its folder name, so the generated tree reuses the same type segment.
	 */
	static final File FC_POSTCARDS_ROOT_FOLDER                  = new File(POSTCARDS_3XMM_ROOT_FOLDER+"/fc");
	static final File LC_POSTCARDS_ROOT_FOLDER                  = new File(POSTCARDS_3XMM_ROOT_FOLDER+"/lc");
	static final File XIMA_POSTCARDS_ROOT_FOLDER                = new File(POSTCARDS_3XMM_ROOT_FOLDER+"/xima");
	static final File XRGB_POSTCARDS_ROOT_FOLDER                = new File(POSTCARDS_3XMM_ROOT_FOLDER+"/xrgb");

	static final String FC_TYPE              					= "fc";
	static final String LC_TYPE              					= "lc";
	static final String XIMA_TYPE              					= "xima";
	static final String XRGB_TYPE              					= "xrgb";
	
	/**
	 * These suffixes replace the postcard's extension. EpicStackCatPostcardLocationUpdater
	 * rebuilds the same file names from them, so changing a suffix affects both classes.
	 */
	public static final String ICON_PREVIEW_FILE_SUFFIX =  "_icon_preview.GIF";
	public static final String ICON_FILE_SUFFIX =  "_icon.GIF";
	
	/**
	 * Preview size passed to ImageParser; the icon size of 35x28 is fixed at its own call.
	 */
	final int iconPreviewWidth = 210;
	final int iconPreviewHeigh = 168;

	private static Logger logger = Logger.getLogger(EpicStackCatPostcardGenerator.class);

	private final Boolean overwrite;

	/**
	 * Ends the JVM with status -1 if any one of the four folders is missing, so an instance only
	 * exists when all four are present.
	 */
	public EpicStackCatPostcardGenerator(final Boolean inputOverwrite) {
		overwrite = inputOverwrite;
		if (!FC_POSTCARDS_ROOT_FOLDER.exists() || !LC_POSTCARDS_ROOT_FOLDER.exists() || 
			!XIMA_POSTCARDS_ROOT_FOLDER.exists() || !XRGB_POSTCARDS_ROOT_FOLDER.exists() ) {
			logger.error("Any postcard folder inside [" + POSTCARDS_3XMM_ROOT_FOLDER + "] does not exist");
			System.exit(-1);
		}
	}

	/**
	 * "ALL" is matched case-sensitively but single types ignore case: "Fc" runs the finding
	 * charts, while "all" falls through to the unknown branch and exits with status 0.
	 */
	public final void doGeneratePostcards(final String productType) throws Exception {

		logger.log(Level.INFO,"Starting...");
		if (productType.equals("ALL")){
			doGenerateIconsByFolder(FC_POSTCARDS_ROOT_FOLDER,FC_TYPE,overwrite);
			doGenerateIconsByFolder(LC_POSTCARDS_ROOT_FOLDER,LC_TYPE,overwrite);
			doGenerateIconsByFolder(XIMA_POSTCARDS_ROOT_FOLDER,XIMA_TYPE,overwrite); 
			doGenerateIconsByFolder(XRGB_POSTCARDS_ROOT_FOLDER,XRGB_TYPE,overwrite); 
		}else if (productType.equalsIgnoreCase(FC_TYPE)){
			doGenerateIconsByFolder(FC_POSTCARDS_ROOT_FOLDER,FC_TYPE,overwrite);
		}else if (productType.equalsIgnoreCase(LC_TYPE)){
			doGenerateIconsByFolder(LC_POSTCARDS_ROOT_FOLDER,LC_TYPE,overwrite);
		}else if (productType.equalsIgnoreCase(XIMA_TYPE)){
			doGenerateIconsByFolder(XIMA_POSTCARDS_ROOT_FOLDER,XIMA_TYPE,overwrite); 
		}else if (productType.equalsIgnoreCase(XRGB_TYPE)){
			doGenerateIconsByFolder(XRGB_POSTCARDS_ROOT_FOLDER,XRGB_TYPE,overwrite); 
		}else{
			logger.log(Level.WARN,"Unkwnown product type [" + productType +"]");
			System.exit(0);
		}
	}

	private void doGenerateIconsByFolder(final File folder, final String type, final boolean inputOverwrite) throws Exception {
		logger.log(Level.INFO,"Into doGenerateIconsByFolder( " + type + ")");
		// For type "lc" the pattern is "*_lc_*.png", so a name such as "123456_lc_x.png" matches.
		final String TYPE_PATTERN="*_"+type+"_*.png";
		File [] folderList = folder.listFiles();
		// Sorting gives a fixed name order for processing and for the log.
		Arrays.sort(folderList);

		logger.log(Level.INFO,"    Listing folders in " + folder);
		logger.log(Level.INFO,"    folderList.size() = " + folderList.length);

		for (File srcDir:folderList){
			// Only three-character names count as source-index folders. The length is tested
			// before isDirectory, so a three-character plain file reaches the warning below.
			if (srcDir.getName().length() != 3){
				logger.log(Level.INFO,"    Ignoring folder " + srcDir.getName() + " as this is not a source index directory");
				continue;
			}
			if (srcDir.isDirectory()){
				String srcIndex = srcDir.getName();
				logger.log(Level.INFO,"    Found srcIndex ["+ srcIndex + "]");
				@SuppressWarnings({ "deprecation", "unchecked" }) 
				Collection<File> postcardList = FileUtils.listFiles(srcDir, new WildcardFileFilter(TYPE_PATTERN),null);
				for (File postcard:postcardList){
					logger.log(Level.INFO,"    Found postcard ["+postcard.getName()+ "]");
					generateIconAndPreviewFromPostcardFile(ICONS_AND_PREVIEWS_GENERATED_3XMM_ROOT_FOLDER,postcard,type,srcIndex,inputOverwrite);
				}
			}else{
				logger.log(Level.WARN,"    Found file rather than directory. Ignoring");
			}
		}

	}

	private void generateIconAndPreviewFromPostcardFile(
			final String iconsRootFolder,
			final File postcardFile,
			final String type,
			final String srcIndex,
			final boolean inputOverwrite) throws Exception {

		logger.log(Level.INFO,"Generating icon and preview for file ["+postcardFile+"]");

		// For example, type "fc" and srcIndex "123" give "<generated root>/fc/123".
		File iconsDir = new File(iconsRootFolder+"/"+type+"/"+srcIndex);

		logger.log(Level.INFO,"    Icons dir ["+iconsDir+"]");

		if (!iconsDir.exists()){
			logger.log(Level.INFO,"    Folder does not exists. Creating it");
			iconsDir.mkdirs();
		}

		/**
		 * Creating icon file
		 */
		final String postcardfileExtension = postcardFile.getName().substring(postcardFile.getName().lastIndexOf("."));
		File destIconFile = new File(iconsDir,postcardFile.getName().replace(postcardfileExtension,ICON_FILE_SUFFIX));
		logger.log(Level.INFO,"    Generating icon "+destIconFile.getAbsolutePath());
		// The condition reduces to "exists and not overwrite", which skips the work. The preview
		// test below is the same rule written the other way round.
		if (destIconFile.exists() && !(destIconFile.exists() &&  inputOverwrite)){
			logger.log(Level.INFO,"    Icon exists. Ignoring");
		} else {
			// mkdirs makes sure the parent folder exists before the image is written to the
			// target path.
			destIconFile.getParentFile().mkdirs();
			ImageParser.generateIconForStack(postcardFile,destIconFile,35,28);
			logger.log(Level.INFO,"    Icon generated");
		}

		/**
		 * Creating icon preview file
		 */
		File destIconPreviewFile = new File(iconsDir,postcardFile.getName().replace(postcardfileExtension,ICON_PREVIEW_FILE_SUFFIX));
		logger.log(Level.INFO,"    Generating icon preview "+destIconPreviewFile.getAbsolutePath());
		if (!destIconPreviewFile.exists() || (destIconPreviewFile.exists() &&  inputOverwrite)){
			destIconPreviewFile.getParentFile().mkdirs();
			ImageParser.generateIconForStack(postcardFile,destIconPreviewFile,iconPreviewWidth,iconPreviewHeigh);
			logger.log(Level.INFO,"    Icon preview generated");
		}

	} 

	@SuppressWarnings("unused")
	public static void main(final String[] args) {

		if (args == null || args.length < 2) {
			System.out
			.println("Usage (specify parameter): EpicSourceCatPostcardGenerator ALL|FC|LC|XIMA|XRGB <overwrite TRUE|FALSE>");
			System.exit(0);
		}

		try {

			final String productType = args[0];
			// Boolean.valueOf gives true only for "true" in any case; any other text gives false.
			final Boolean overwrite =  Boolean.valueOf(args[1]);
			System.out.println("Starting...");

			EpicStackCatPostcardGenerator epicStackCatIconGenerator = new EpicStackCatPostcardGenerator(overwrite);
			epicStackCatIconGenerator.doGeneratePostcards(productType);

		} catch (final Exception e) {
			logger.log(Level.ERROR, "Error in epicStackCatPostcardGenerator",e);
			e.printStackTrace();
		}

	}
}
