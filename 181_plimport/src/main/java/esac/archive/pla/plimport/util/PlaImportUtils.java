/*
 * Static helpers for a release-note-driven import. They find release-note files in a folder and
 * sort them by modification time, copy or move data files into repository folders, and unzip gzip
 * files. They query the archive's query service for import logs, map releases, catalogue releases
 * and POSH records. They also filter and group parsed release-note items by file extension or
 * metadata file type. Two config-derived tables, excluded data types and data-type path patterns,
 * are built lazily from ConfigProperties on first use and cached for the life of the class.
 */
package esac.archive.pla.plimport.util;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.CatalogReleaseTO;
import esac.archive.pla.common.model.transferobjects.MapReleaseTO;
import esac.archive.pla.common.model.transferobjects.PoshTO;
import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestRequestTO;
import esac.archive.pla.parser.item.PlaDataType;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.parser.model.ItemType;
import esac.archive.pla.plimport.parser.model.ItemsType;
import esac.archive.pla.plimport.parser.model.MetaType;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlaImportUtils {
    private static Log log = LogFactory.getLog(PlaImportUtils.class);

    /**
     * Chunk size in bytes for the read/write loops in copyFile and unZipFile.
     */
    private static final int COPY_FILE_BUFFER_SIZE = 1024;
    
    // Content config properties
    private static List<String> excludedDataTypes = null;
    /**
     * Both caches stay null until their getter first runs; after that they are reused, so property
     * changes made later are not seen.
     */
    private static Map<String, String> dataTypePaths = null;

    /**
     * Get release notes' names ordered by date
     *
     * @param folder
     *            folder to iterate to obtain release note names
     * @return array of file names that are release notes sorted by date
     */
    public static File[] getReleaseNotesBySortedDate(File folder) {
        // Defaults to ascending order, so the oldest release note comes first.
        return getReleaseNotesBySortedDate(folder, false);
    }

    /**
     * Get release notes' names ordered by date
     *
     * @param folder
     *            folder to iterate to obtain release note names
     * @return array of file names that are release notes sorted by date
     */
    public static File[] getReleaseNotesBySortedDate(File folder, final Boolean descending) {
        // Both checks run before listFiles, which would otherwise return null for a missing folder
        // or a plain file.
        if (!folder.exists()) {
            throw new IllegalArgumentException(folder + " does not exist!");
        }
        if (!folder.isDirectory()) {
            throw new IllegalArgumentException(folder + " must be a directory!");
        }

        File[] filteredFiles = filterReleaseNoteFiles(folder.listFiles());

        // Sorts by File.lastModified, not by the eight-digit stamp in the name, so touching a file
        // changes its position; descending is unboxed on each comparison, so it must not be null.
        Arrays.sort(filteredFiles, new Comparator() {

            public int compare(Object o1, Object o2) {
                //DESCENDING ORDER
                if (descending) {
                    return new Long(((File) o2).lastModified()).compareTo(new Long(((File) o1).lastModified()));
                }
                    //default ASCENDING.
                else {
                    return new Long(((File) o1).lastModified()).compareTo(new Long(((File) o2).lastModified()));
                }
            }

        });

        return filteredFiles;
    }

    /**
     * Keeps only entries whose names pass isAReleaseNoteFile, preserving listing order; other
     * files and subfolders are dropped.
     */
    private static File[] filterReleaseNoteFiles(File[] files) {
        List<File> filteredFiles = new ArrayList<File>();
        for (File item : files) {
            if (isAReleaseNoteFile(item)) {
                filteredFiles.add(item);
            }
        }
        return filteredFiles.toArray(new File[0]);
    }

    public static boolean isAReleaseNoteFile(File file) {
        // The name must start with lfi, hfi or pso, then "ReleaseNote", exactly eight digits and
        // an optional suffix starting with an underscore, and must end in xml or txt. For example,
        // "hfiReleaseNote12345678_b.xml" matches.
        return file.getName().matches("^(lfi|hfi|pso)ReleaseNote(\\d{8})(\\_.+)?.(xml|txt)$");
    }

    public static boolean isXmlReleaseNoteFile(File file) {
        try {
            // The pattern has four groups: prefix, digits, optional suffix and extension. Index 3
            // of the returned list is therefore the extension, not the suffix.
            List<String> groupFile = performMatch("^(lfi|hfi|pso)ReleaseNote(\\d{8})(\\_.+)?.(xml|txt)$", file.getName());
            return groupFile.get(3).equalsIgnoreCase("xml");
        } catch (ParseException e) {
            // A name that does not match the pattern counts as not being an XML release note
            // instead of propagating the ParseException.
            return false;
        }
    }

    /**
     * Copy file to the repository path, deleting the original if files are to be moved.
     *
     * @param originFile     origin file
     * @param repositoryPath destination location
     * @return file's repository path
     * @throws Exception if anything goes wrong
     */
    public static String moveFile(File originFile, String repositoryPath) throws Exception {
        // The target is repositoryPath/originName. It fails when that file exists unless
        // OVERWRITE_DATA is set, in which case it only logs a warning and the copy replaces the
        // file.
        File repositoryFile = new File(repositoryPath, originFile.getName());
        if (repositoryFile.exists() && !PlaImportConstants.OVERWRITE_DATA) {
            throw new Exception(("File [" + repositoryFile + "] already exists!"));
        } else if (repositoryFile.exists() && PlaImportConstants.OVERWRITE_DATA) {
            log.warn(("File [" + repositoryFile + "] already exists, overwriting."));
        }

        //create parent folders
        createParentFolders(repositoryFile);
        //copy file to repository path
        copyFile(originFile, new File(repositoryPath, originFile.getName()));
        //delete original file
        if (PlaImportConstants.MOVE_FILES) {
            // The original is deleted only after the copy completes, so a failed copy leaves the
            // source in place; with MOVE_FILES off, the operation is a plain copy.
            deleteFile(originFile);
        }

        // Returns the destination folder passed in, not the full path of the copied file.
        return repositoryPath;
    }

    /**
     * Create parent folders for the given file
     *
     * @param file the file from which parent's folders will be created
     * @throws Exception if anything goes wrong
     */
    static public void createParentFolders(final File file) throws Exception {
        final File parentFolder = file.getParentFile();
        if (parentFolder != null && !parentFolder.exists()) {
            // mkdirs also creates any missing ancestors; its boolean result is not checked, so a
            // failure shows up later when the file is opened for writing.
            parentFolder.mkdirs();
        }
    }

    /**
     * Copy a file
     *
     * @param src source file
     * @param dst target file
     * @throws Exception if anything goes wrong
     */
    static public void copyFile(File src, File dst) throws Exception {
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(dst);

        // Transfer bytes from in to out
        byte[] buf = new byte[COPY_FILE_BUFFER_SIZE];
        int len;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the len
        // bytes actually read.
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * Delete file
     *
     * @param file file to be deleted
     * @throws Exception if anything goes wrong
     */
    static public void deleteFile(File file) throws Exception {
        // File.delete reports failure through its return value, which is turned into an exception
        // here so that moveFile stops.
        boolean success = file.delete();
        if (!success) {
            throw new Exception(("Exception while deleting file [" + file + "]"));
        }
    }

    /**
     * Looks up the import log row that matches the given log's file name and repository path, and
     * whose ingest request has the same release note. It returns the oid of the first row in the
     * ordering by import start date; several imports of the same file differ only in that date.
     */
    static public Long getImportLogOid(ImportLogTO importLog) throws Exception {
        QueryBean query = new QueryBean();

        query.setSelectionItems(Arrays.asList((SelectionItem) new EntityItem(PLAModel.getInstance().IMPORT_LOG)));

        Condition condition1 = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().IMPORT_LOG.FILE_NAME), new LiteralItem(importLog.getFileName(), LiteralType.STRING));
        Condition condition2 = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().IMPORT_LOG.REPOSITORY_PATH), new LiteralItem(importLog.getRepositoryPath(), LiteralType.STRING));
        // The log's parent must be an IngestRequestTO, or the cast throws ClassCastException.
        Condition condition3 = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().INGEST_REQUEST.RELEASE_NOTE), new LiteralItem(((IngestRequestTO) importLog.getParent()).getReleaseNote(), LiteralType.STRING));

        query.setSearchFilter(new Conjunction(Arrays.asList(condition1, condition2, condition3)));

        query.setOrderByList(Arrays.asList(new OrderBy(new AttributeItem(PLAModel.getInstance().IMPORT_LOG.DATE_IMPORT_STARTED), false)));

        IResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(query, null);

        // No match raises an exception instead of returning null, so callers can rely on a
        // non-null oid.
        if (result != null && !result.getResultBeanItems().isEmpty()) {

            return ((ImportLogTO) result.getResultBeanItems().get(0)).getImportLogOid();
        }
        // This code is only for ensure that this method will not return null.
        throw new Exception("Internal Exception. Not found imporLogOid");
    }

    /**
     * Returns every import log whose ingest request has this release note, ordered by import start
     * date. The list is empty, never null, when nothing matches.
     */
    static public List<ImportLogTO> getImportLogPerRelease(String releaseNote) throws Exception {
        QueryBean query = new QueryBean();

        query.setSelectionItems(Arrays.asList((SelectionItem) new EntityItem(PLAModel.getInstance().IMPORT_LOG)));
        Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().INGEST_REQUEST.RELEASE_NOTE), new LiteralItem(releaseNote, LiteralType.STRING));
        query.setSearchFilter(condition);
        query.setOrderByList(Arrays.asList(new OrderBy(new AttributeItem(PLAModel.getInstance().IMPORT_LOG.DATE_IMPORT_STARTED), false)));
        IResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(query, null);
        List<ImportLogTO> items = new ArrayList<ImportLogTO>();
        if (result != null && !result.getResultBeanItems().isEmpty()) {

            for (IResultBeanItem item : result.getResultBeanItems()) {
                items.add((ImportLogTO) item);
            }
        }
        return items;
    }

    /**
     * Finds a map release by its NUMBER column. When several rows match, the first returned is
     * used, and null means no row matched.
     */
    static public MapReleaseTO getMapRelease(String mapVersionName) throws Exception {
        QueryBean query = new QueryBean();

        query.setSelectionItems(Arrays.asList((SelectionItem) new EntityItem(PLAModel.getInstance().MAP_RELEASE)));
        Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().MAP_RELEASE.NUMBER), new LiteralItem(mapVersionName, LiteralType.STRING));
        query.setSearchFilter(condition);
        IResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(query, null);

        if (result != null && !result.getResultBeanItems().isEmpty()) {

            return (MapReleaseTO) result.getResultBeanItems().get(0);
        }
        return null;
    }

    /**
     * Same lookup pattern as getMapRelease, keyed on the catalogue release VERSION_NAME; returns
     * null when nothing matches.
     */
    static public CatalogReleaseTO getCatRelease(String catVersion) throws Exception {
        QueryBean query = new QueryBean();

        query.setSelectionItems(Arrays.asList((SelectionItem) new EntityItem(PLAModel.getInstance().CATALOG_RELEASE)));
        Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().CATALOG_RELEASE.VERSION_NAME), new LiteralItem(catVersion, LiteralType.STRING));
        query.setSearchFilter(condition);
        IResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(query, null);

        if (result != null && !result.getResultBeanItems().isEmpty()) {

            return (CatalogReleaseTO) result.getResultBeanItems().get(0);
        }
        return null;
    }

    static public PoshTO getPosh(String poshVersion) throws Exception {
        QueryBean query = new QueryBean();

        query.setSelectionItems(Arrays.asList((SelectionItem) new EntityItem(PLAModel.getInstance().POSH)));
        Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().POSH.POSH_VERSION), new LiteralItem(poshVersion, LiteralType.STRING));
        // The second condition limits the POSH lookup to rows whose file type equals
        // POSH_CAT_TYPE, so rows of other types with the same version are ignored.
        Condition condition2 = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().POSH.FILE_TYPE), new LiteralItem(PlaImportConstants.POSH_CAT_TYPE, LiteralType.STRING));

        query.setSearchFilter(new Conjunction(Arrays.asList(condition, condition2)));

        IResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(query, null);

        if (result != null && !result.getResultBeanItems().isEmpty()) {

            return (PoshTO) result.getResultBeanItems().get(0);
        }
        return null;
    }

    /**
     * Check if dir exists
     *
     * @param directory the directory to check
     */
    public static void checkDir(File directory) {
        // Passes only for an existing directory; a missing path or a plain file both raise
        // NullPointerException with the absolute path in the message.
        if (directory.exists() && directory.isDirectory()) {
            return;
        } else {
            throw new NullPointerException(directory.getAbsolutePath() + " does not exist");
        }
    }

    public static File getImportDetailsFileName(String releaseNote) {
        // The per-release details log lives in IMPORT_DIR, while the report below goes to
        // IMPORTED_DIR; both are named after the release note.
        return new File(PlaImportConstants.IMPORT_DIR, releaseNote + ".log");
    }

    public static File getImportReportFileName(String releaseNote) {
        return new File(PlaImportConstants.IMPORTED_DIR, releaseNote + ".report");

    }

    /**
     * Append text to the log file
     *
     * @param text Log text to append
     * @throws java.io.IOException
     */
    public static void writeIntoFile(File file, String text) throws IOException {

        // The true flag opens the file for appending and creates it if absent, so repeated calls
        // accumulate text; nothing adds line separators.
        FileWriter importFileWriter = new FileWriter(file, true);
        BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
        fileToAppend.write(text);
        fileToAppend.close();
    }

    /**
     * Find a property value in the metadata section
     *
     * @param propValue property to find
     * @return property value
     */
    public static String findPropInMetadata(String propValue, List<MetaType> metadata) {

        // Null or empty metadata yields null, the same as a missing property, so callers cannot
        // tell the two apart.
        if (metadata == null || metadata.isEmpty()) {
            return null;
        }

        for (MetaType metaType : metadata) {
            // The comparison ignores case by lowercasing both sides, and the first matching entry
            // wins if ids repeat.
            if (metaType.getId().toLowerCase().equals(propValue.toLowerCase())) {
                return metaType.getValue();
            }
        }

        return null;
    }

    public static void checkFileName(String dataType, String fileName) throws ParseException {

        PlaDataType plaDataType = PlaDataType.get(dataType);

        // Data types with no registered PlaDataType are let through with only a warning; known
        // types throw ParseException from doParseFile when the name breaks their naming rule.
        if (plaDataType == null) {
            log.warn("Not found validator for data type: " + dataType);
            return;
        }

        plaDataType.doParseFile(fileName);
    }

    /**
     * removeDescriptors and getOnlyDescriptors split the items by the DESCRIPTOR_EXT suffix into
     * complementary lists; a null ItemsType gives an empty list.
     */
    public static List<ItemType> removeDescriptors(ItemsType originalItems) {
        List<ItemType> items = new ArrayList<ItemType>();
        if (originalItems != null) {
            for (ItemType item : originalItems.getItem()) {
                if (!item.getFileName().endsWith(PlaImportConstants.DESCRIPTOR_EXT)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static List<ItemType> getOnlyDescriptors(ItemsType originalItems) {
        List<ItemType> items = new ArrayList<ItemType>();
        if (originalItems != null) {
            for (ItemType item : originalItems.getItem()) {
                if (item.getFileName().endsWith(PlaImportConstants.DESCRIPTOR_EXT)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Complements getOnlyTarPostcards: every item whose name does not end in TAR_EXT is treated as
     * an individual postcard.
     */
    public static List<ItemType> getOnlyIndividualPostcards(ItemsType originalItems) {
        List<ItemType> items = new ArrayList<ItemType>();
        if (originalItems != null) {
            for (ItemType item : originalItems.getItem()) {
                if (!item.getFileName().endsWith(PlaImportConstants.TAR_EXT)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    public static List<ItemType> getOnlyTarPostcards(ItemsType originalItems) {
        List<ItemType> items = new ArrayList<ItemType>();
        if (originalItems != null) {
            for (ItemType item : originalItems.getItem()) {
                if (item.getFileName().endsWith(PlaImportConstants.TAR_EXT)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * get the data types that are currently excluded from the import process
     * @return
     */
    public static List<String> getExcludedDataTypes() {
        // A key of the form doImport.<type> with the value "false" (any case) excludes <type>; for
        // example, doImport.maps=false adds "maps". Any other value, or no key, leaves the type
        // included.
        if (excludedDataTypes == null) {
            excludedDataTypes = new ArrayList<String>();
            Enumeration<Object> properties = ConfigProperties.getKeys();
            while (properties.hasMoreElements()) {
                String propertyName = (String) properties.nextElement();
                if (propertyName.startsWith("doImport.")) {
                    if (ConfigProperties.getProperty(propertyName).equalsIgnoreCase("false")) {
                        excludedDataTypes.add(propertyName.substring("doImport.".length()));
                    }
                }
            }
        }
        return excludedDataTypes;
    }

    /**
     * get the path where each data type is supposed to live
     * @return
     */
    public static Map<String, String> getDataTypePaths() {
        if (dataTypePaths == null) {
            dataTypePaths = new HashMap<String, String>();
            Enumeration<Object> properties = ConfigProperties.getKeys();
            while (properties.hasMoreElements()) {
                String propertyName = (String) properties.nextElement();
                if (propertyName.startsWith("dataTypePath.")) {
                    String value = ConfigProperties.getProperty(propertyName);
                    // "[rep]" is removed and "[version]" becomes a regex group that matches one
                    // path segment. For example, "[rep]/maps/[version]/" becomes
                    // "/maps/([^\/]+)/", keyed by the text after "dataTypePath.".
                    value = value.replace("[rep]", "").replace("[version]", "([^\\/]+)");
                    dataTypePaths.put(propertyName.substring("dataTypePath.".length()), value);
                }
            }
        }
        return dataTypePaths;
    }

    /*
        Should a file of a given dataType be imported?
     */
    public static boolean importDataType(String dataType) {
        // A data type is imported unless the doImport configuration names it as excluded, so
        // unknown types default to being imported.
        return !getExcludedDataTypes().contains(dataType);
    }
    
	/**
	 * Buckets items by their metadata file-type value. Items without one go under
	 * DEF_GENERIC_FILE_TYPE, and input order is kept within each bucket. Null or empty input gives
	 * an empty map.
	 */
	public static Map<String, List<ItemType>> groupFilesPerType(List<ItemType> itemTypes) {
		Map<String, List<ItemType>> files = new HashMap<String, List<ItemType>>();

		if (itemTypes == null || itemTypes.isEmpty()) {
			return files;
		}

		for (ItemType item : itemTypes) {

			String fileType = PlaImportUtils.findPropInMetadata(PlaImportConstants.FILE_TYPE, item.getMeta());

			if (fileType == null) {
				fileType = PlaImportConstants.DEF_GENERIC_FILE_TYPE;
			}

			// The first item of a type creates its list, and later items of that type are appended
			// to it.
			if (files.get(fileType) == null) {
				files.put(fileType, new ArrayList<ItemType>());
			}

			files.get(fileType).add(item);
		}

		return files;
	}

	/**
	 * Match a text with the given pattern. Return values in each parenthesis.
	 *
	 * @param inputPattern Entry pattern
	 * @param text         File name to match
	 * @return Values in patterns
	 * @throws java.text.ParseException
	 */
	public static List<String> performMatch(String inputPattern, String text) throws ParseException {
		Pattern pattern = Pattern.compile(inputPattern);
		Matcher matcher = pattern.matcher(text);
		// find looks for the pattern anywhere in the text, so a full-string match is enforced only
		// if the pattern carries ^ and $ anchors.
		boolean matchFound = matcher.find();

		if (!matchFound) {
			// The error offset of -1 marks that no position within the text is reported.
			throw new ParseException("Invalid text: " + text, -1);
		}

		List<String> groups = new ArrayList<String>();

		// Groups are numbered from 1; group 0, the whole match, is left out. An optional group
		// that did not take part adds a null entry. For example, "lfiReleaseNote12345678.txt" with
		// the release-note pattern gives [lfi, 12345678, null, txt].
		for (int i = 1; i <= matcher.groupCount(); i++) {
			groups.add(matcher.group(i));
		}

		return groups;
	}

    /**
     * Match a file name with the expected file naming convention.
     *
     * @param inputPattern Entry pattern
     * @param text         File name to match
     * @return match or not
     */
    public static boolean match(String inputPattern, String text){
		// Unlike performMatch, a failed match returns false instead of throwing, and no groups are
		// collected.
		Pattern pattern = Pattern.compile(inputPattern);
		Matcher matcher = pattern.matcher(text);
		return matcher.find();
    }

    /**
     * Checks if a data type is a map type.
     *
     * @param dataType
     * @return boolean
     */
    public static boolean isMapType(String dataType) {
        // Map types are recognised by the MAP_DATA_TYPE_PATTERN regex, while the unzipped map type
        // below is a single exact string.
        return match(PlaImportConstants.MAP_DATA_TYPE_PATTERN, dataType);
    }

    /**
     * Checks if a data type is Unzipped Map type.
     *
     * @param dataType
     * @return boolean
     */
    public static boolean isUnzippedMapType(String dataType) {
        return (PlaImportConstants.UNZIPPED_MAP_DATA_TYPE.equals(dataType));
    }

    /**
     * Detect if a file is compressed or not.
     * @param fileName the file to check.
     * @return true if compressed, false otherwise.
     */
    public static boolean isCompressed(String fileName) {
        FileInputStream fileIn = null;
        try {
            // Building the GZIPInputStream reads and checks the gzip header, so a file with a
            // valid header counts as compressed even if its later data is damaged.
            fileIn = new FileInputStream(fileName);
            GZIPInputStream in = new GZIPInputStream(fileIn);
            in.close();
            log.debug("[isCompressed] " + fileName + "is compressed");
            return true;

        } catch (Exception e) {
            // Any failure, whether the file is missing, unreadable or has no gzip header, falls
            // through to the false result after being logged at debug level.
            log.debug("[isCompressed] Exception checking whether " + fileName + "  is compressed ", e);
        } finally {
            // The raw stream is closed here because, when the GZIPInputStream constructor throws,
            // nothing else closes it.
            if (fileIn != null) {
                try {
                    fileIn.close();
                } catch (IOException e) {
                    log.debug("[isCompressed] Exception closing " + fileName, e);
                }
            }
        }
        log.info("[isCompressed] " + fileName + " is not compressed");
        return false;
    }

    /**
     * Unzip a file.
     * @param originalFile the original one.
     * @param destFile the destination one.
     * @return
     * @throws Exception
     */
    public static File unZipFile(File originalFile, File destFile) throws Exception {

        // Decompresses the whole gzip stream into destFile, replacing any existing content;
        // originalFile itself is left unchanged.
        GZIPInputStream in = new GZIPInputStream(new FileInputStream(originalFile));
        OutputStream out = new FileOutputStream(destFile);

        // Transfer bytes from in to out
        byte[] buf = new byte[PlaImportUtils.COPY_FILE_BUFFER_SIZE];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();

        return destFile;
    }

    /**
     * Gets the name of a unzippedFile (name without its last extension).
     * @param zippedFileName The zipped file name.
     * @return unzipped file name.
     */
    public static String getUnzippedNameFile(String zippedFileName) {
        // Drops only the text from the last dot, so "a.fits.gz" becomes "a.fits"; a name with no
        // dot makes substring throw StringIndexOutOfBoundsException.
        return zippedFileName.substring(0, zippedFileName.lastIndexOf("."));
    }
}
