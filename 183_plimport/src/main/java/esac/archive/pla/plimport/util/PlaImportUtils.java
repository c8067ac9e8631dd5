/*
 * Static helpers for an import job: moving, copying and deleting files, gzip detection and
 * extraction, MD5 checksums, regex matching, admin email, a map lookup through the query service,
 * and running external commands. Staging areas are listed by getFilesByAscDate, which reads the
 * allowed subfolders from configuration, walks the tree through a filter limited to those folders,
 * and sorts the result oldest first. Two caches, excludedDataTypes and dataTypePaths, start as
 * null and are filled from ConfigProperties on their first call. Later configuration changes are
 * not seen by either cache.
 */
package esac.archive.pla.plimport.util;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.utils.EmailSender;
import esac.archive.pla.plimport.core.ImportLogBean;
import esac.archive.pla.plimport.helper.ServiceHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.mail.internet.InternetAddress;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PlaImportUtils {
	private static Log log = LogFactory.getLog(PlaImportUtils.class);
	/**
	 * Built once when the class loads and shared by every sendEmailToAdmin call.
	 */
	private static EmailSender emailSender = new EmailSender(PlaImportConstants.EMAIL_SMTP_SERVER);

	/**
	 * Names of the data types switched off by a doImport.<type>=false property.
	 */
	private static List<String> excludedDataTypes = null;
	/**
	 * Data type to release-note path regex, built from the releaseNotePath.<type> properties.
	 */
	private static Map<String, String> dataTypePaths = null;
	private static final String RELEASE_NOTE_PATH_PREFIX_PROP = "releaseNotePath.";

	/**
	 * Creates any missing parent directories. A bare relative name has no parent and is left
	 * alone.
	 */
	public static void createParentFolders(File file) throws Exception {
		File parentFolder = file.getParentFile();
		if (parentFolder != null && !parentFolder.exists()) {
			parentFolder.mkdirs();
		}
	}

	/**
	 * Overwrites the destination. When both names resolve to the same absolute path it returns at
	 * once, because opening the destination for output would truncate the source before any byte
	 * was read. Failures come back as IllegalStateException.
	 */
	public static void copyFile(File src, File dst) {

		if(src.getAbsolutePath().equals(dst.getAbsolutePath())){
			return;
		}

		FileChannel sourceChannel = null;
		FileChannel destinationChannel = null;
		try {
			createParentFolders(dst);

			sourceChannel = new FileInputStream(src).getChannel();
			destinationChannel = new FileOutputStream(dst).getChannel();

			// transferFrom may copy less than requested, so loop until everything is copied
			long s = sourceChannel.size();
			long c;
			// n is the offset already copied and c the bytes moved by the last call. For a 10 MB
			// file, a first call that copies 8 MB leaves n at 8 MB, so the next call asks only for
			// the remaining 2 MB.
			for (long n = 0; n < s; n += c) {
				c = destinationChannel.transferFrom(sourceChannel, n, (s - n));
			}
		} catch (Exception e) {
			throw new IllegalStateException("[copyFile] Exception copying a file",e);
		} finally {
			// Failures while closing are only logged, so a completed copy is not reported as
			// failed.
			try {
				sourceChannel.close();
				destinationChannel.close();
			} catch (Exception e) {
				log.warn("[copyFile] Exception closing Streams",e);
			}
		}
	}

	/**
	 * Deletes an existing destination first so that the file takes its place. When renameTo
	 * returns false, for example across file systems, it falls back to copyFile and then deletes
	 * the source. Any exception is wrapped with both absolute paths.
	 */
	public static void moveFile(File srcFile, File dstFile) throws Exception {
		// method rename that tries to move a file to another location, if it
		// fails it will try to do a copy and delete
		try {
			if(dstFile.exists() ) {
				dstFile.delete();
			}

			createParentFolders(dstFile);
			Boolean moveOk =srcFile.renameTo(dstFile);
			if (!moveOk) {
				log.warn("[moveFile] The move has not been possible, let's do a copy+delete of "+srcFile+" to "+dstFile);
				copyFile(srcFile, dstFile);
				if (srcFile.exists()) {
					srcFile.delete();
				}
			}
		}
		catch (Exception e) {
			throw new IllegalStateException("[moveFile] The file "+srcFile.getAbsolutePath()+" has not been moved to "+dstFile.getAbsolutePath(),e);
		}
	}

	/**
	 * Turns the boolean from File.delete into a checked exception. A file that does not exist also
	 * makes delete return false, so it throws here too.
	 */
	public static void deleteFile(File file) throws Exception {
		boolean success = file.delete();
		if (!success) {
			throw new Exception("Exception while deleting file [" + file + "]");
		}
	}

	/**
	 * Throws NullPointerException, not an IO exception, when the path is missing or is not a
	 * directory.
	 */
	public static void checkDir(File directory) {
		if ((!directory.exists()) || (!directory.isDirectory())) {
			throw new NullPointerException(directory.getAbsolutePath() + " does not exist");
		}
	}


	public static void writeIntoFile(File file, String text) throws Exception {
		createParentFolders(file);
		// The true flag opens the file for appending, so repeated calls add to the end. The file
		// and its parents are created when absent.
		FileWriter importFileWriter = new FileWriter(file, true);
		BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
		fileToAppend.write(text);
		fileToAppend.close();
	}


	/**
	 * Scans every configuration key. doImport.maps=FALSE adds "maps", since the value check
	 * ignores case. A type with no doImport property, or with any other value, is not excluded.
	 */
	public static List<String> getExcludedDataTypes() {
		if (excludedDataTypes == null) {
			excludedDataTypes = new ArrayList<String>();
			Enumeration<Object> properties = ConfigProperties.getKeys();
			while (properties.hasMoreElements()) {
				String propertyName = (String) properties.nextElement();
				if (propertyName.startsWith("doImport.") && ConfigProperties.getProperty(propertyName).equalsIgnoreCase("false")) {
					excludedDataTypes.add(propertyName.substring("doImport.".length()));
				}
			}
		}
		return excludedDataTypes;
	}

	public static boolean importDataType(String dataType) {
		return !getExcludedDataTypes().contains(dataType);
	}

	/**
	 * Uses find, so an unanchored pattern may match anywhere in the text. It returns groups 1..n
	 * without group 0, and an optional group that did not take part gives a null entry. For
	 * example "(\\d+)_(\\w+)" on "x12_ab" returns ["12","ab"]. No match throws ParseException with
	 * offset -1.
	 */
	public static List<String> performMatch(String inputPattern, String text) throws ParseException {

		Pattern pattern = Pattern.compile(inputPattern);
		Matcher matcher = pattern.matcher(text);
		boolean matchFound = matcher.find();

		if (!matchFound) {
			throw new ParseException("Invalid text: " + text, -1);
		}
		List<String> groups = new ArrayList<String>();

		for (int i = 1; i <= matcher.groupCount(); i++) {
			groups.add(matcher.group(i));
		}

		return groups;
	}

	/**
	 * A substring search, unlike the String.matches calls below, which must match the whole
	 * string.
	 */
	public static boolean match(String inputPattern, String text) {

		Pattern pattern = Pattern.compile(inputPattern);
		Matcher matcher = pattern.matcher(text);
		return matcher.find();
	}

	/**
	 * Both checks must pass: the data type matches the map pattern, and the file's content really
	 * is gzip, whatever its extension.
	 */
	public static boolean isCompressedMap(ImportLogBean item){
		return item.getDataType().matches(PlaImportConstants.MAP_DATA_TYPE_PATTERN) && isCompressedFile(item.getFile().getAbsolutePath());
	}

	public static boolean isToiType(String dataType){
		return dataType.matches(PlaImportConstants.TOI_DATA_TYPE_PATTERN);
	}

	/**
	 * The GZIPInputStream constructor reads the gzip header, so plain data, a missing file or an
	 * unreadable file all land in the catch block and give false.
	 */
	public static boolean isCompressedFile(String fileName) {
		try (FileInputStream fileIn = new FileInputStream(fileName)) {
			GZIPInputStream in = new GZIPInputStream(fileIn);
			in.close();
			log.info("[isCompressed] "+fileName+" is compressed");
			return true;
		}
		catch (Exception e) {
			log.debug("[isCompressed] Exception checking whether " + fileName + "  is compressed ",e);
			log.info("[isCompressed] "+fileName+" is not compressed");
			return false;
		}
	}

	/**
	 * Decompresses in 1 KB chunks into destFile, overwriting it, and returns the same File object.
	 */
	public static File unZipFile(File originalFile, File destFile) throws Exception {

		createParentFolders(destFile);
		GZIPInputStream in = new GZIPInputStream(new FileInputStream(originalFile));
		OutputStream out = new FileOutputStream(destFile);

		byte[] buf = new byte[1024];
		int len;
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		in.close();
		out.close();
		return destFile;
	}

	/**
	 * Cuts the name at its last dot, so "map.fits.gz" becomes "map.fits". A name with no dot makes
	 * substring(0, -1) throw StringIndexOutOfBoundsException.
	 */
	public static String getUnzippedNameFile(String zippedFileName) {
		return zippedFileName.substring(0, zippedFileName.lastIndexOf("."));
	}

	/**
	 * Only collects files; the sorting happens in getFilesByAscDate. It recurses depth first and
	 * adds only non-directories. The filter is applied to entries inside directories, so the
	 * starting path itself is never filtered, and a starting path that is a file yields a
	 * one-element list.
	 */
	private static List<File> listDirByAscendingDate(List<File> files, File dir, FilenameFilter fileNameFilter) {
		if (files == null) {
			files = new LinkedList<File>();
		}

		if (!dir.isDirectory()) {
			files.add(dir);
			return files;
		}

		for (File file : dir.listFiles(fileNameFilter)) {
			listDirByAscendingDate(files, file, fileNameFilter);
		}

		return files;
	}

	/**
	 * The stage root must exist, or an IllegalStateException is thrown.
	 */
	public static List<File> getFilesByAscDate(String stagePath) {
		if (!new File(stagePath).exists()) {
			throw new IllegalStateException("[getFilesByAscDate] The stage " + stagePath + " does not exist.");
		}

		final List<File> allowedStageDirs = getAllowedStageDirs(stagePath);

		// For a directory entry the directory itself is checked, and for a file its containing
		// directory. With stage /stage and allowed dir "maps", /stage/maps and /stage/maps/a.fits
		// pass. /stage/other and a file lying directly in /stage are skipped. Hidden entries are
		// always skipped.
		FilenameFilter fileNameFilter = new FilenameFilter() {
			public boolean accept(File dir, String name) {
				File completeItem = new File(dir, name);
				File dirToCheck = completeItem.isDirectory() ? completeItem : dir;
				Boolean validDir = false;
				for (File allowedDir: allowedStageDirs) {
					if (dirToCheck.getAbsolutePath()
							.startsWith(allowedDir.getAbsolutePath())) {
						validDir = true;
						break;
					}
				}
				return !completeItem.isHidden() && validDir;
			}
		};

		List<File> fileList = listDirByAscendingDate(null, new File(stagePath),
				fileNameFilter);

		// Oldest modification time comes first. Collections.sort is stable, so files with equal
		// times keep their traversal order.
		Collections.sort(fileList, new Comparator<File>() {
			public int compare(File o1, File o2) {
				return new Long(o1.lastModified()).compareTo(new Long(o2.lastModified()));
			}
		});

		return fileList;
	}

	public static List<File> getStageFilesByAscDate() {
		return PlaImportUtils.getFilesByAscDate(PlaImportConstants.STAGE_ROOT);
	}

	public static List<File> getBbStageFilesByAscDate() {
		return PlaImportUtils.getFilesByAscDate(PlaImportConstants.BB_STAGE_ROOT);
	}

	/**
	 * A string prefix test, the same as startsWith, on the absolute path against BB_STAGE_ROOT.
	 */
	public static Boolean isBlackBoxFile(File file) {
		return (file.getAbsolutePath().indexOf(PlaImportConstants.BB_STAGE_ROOT) == 0);
	}

	/**
	 * Does nothing when NO_EMAILS is set. A null subject or body becomes empty, and the subject
	 * fills {0} of the subject pattern. A sending failure is rethrown as IllegalStateException, so
	 * the caller's flow stops unless it catches it.
	 */
	public static void sendEmailToAdmin(String subject, String body) {
		if(!PlaImportConstants.NO_EMAILS){
			try {
				InternetAddress fromAddress = new InternetAddress(PlaImportConstants.EMAIL_NOT_FROM);
				String completeSubject = MessageFormat.format(PlaImportConstants.IMPORT_SUBJECT_MSG_PATTERN, (subject == null) ? "" : subject);
				emailSender.send(fromAddress, PlaImportConstants.EMAIL_ADMIN_ADDRESS, null, null, completeSubject, (body == null) ? "" : body);
			} catch (Exception e) {
				throw new IllegalStateException("[sendEmailToAdmin] Error sending the notification email.", e);
			}
		}
	}

	/**
	 * Returns null for null input. Otherwise it returns the full printStackTrace text, including
	 * any cause chain.
	 */
	public static String getStackTraceAsString(Throwable t) {
		if (t == null) {
			return null;
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		return sw.toString();
	}

	/**
	 * The property is a comma-separated list of folder names under stagePath, and blank entries
	 * are skipped. "maps,,tois" gives stagePath/maps and stagePath/tois. Entries are not trimmed,
	 * so " tois" keeps its leading space in the folder name. A null or blank property throws.
	 */
	public static List<File> getAllowedStageDirs(String stagePath) {
		String allowedDirs = PlaImportConstants.ALLOWED_STAGE_DIRS;

		if (allowedDirs == null || allowedDirs.trim().isEmpty()) {
			throw new IllegalStateException("[getAllowedStageDirs] The property 'allowed stage dirs' is empty");
		}

		String[] dirs = allowedDirs.split(",");
		List<File> allowedStageDirs = new ArrayList<File>();
		for (String dir : dirs) {
			if (dir != null && !dir.trim().isEmpty()) {
				allowedStageDirs.add(new File(stagePath, dir));
				log.debug("[getAllowedStageDirs] Dir: " + new File(stagePath, dir));
			}
		}
		return allowedStageDirs;
	}

	/**
	 * Drops lines that are empty or only whitespace and keeps the other lines untrimmed.
	 */
	public static List<String> getFileLines(File filePath) throws Exception {
		if (filePath == null || !filePath.exists()) {
			throw new IllegalStateException("The input file is null or does not exist");
		}

		List<String> lines = new ArrayList<String>();
		BufferedReader br = new BufferedReader(new FileReader(filePath));

		String line;

		while ((line = br.readLine()) != null) {
			if(line.trim().length()>0) {
				lines.add(line);
			}
		}

		br.close();

		return lines;
	}

	/**
	 * Timeline releases use the TOIS pattern when it is set and not blank. Otherwise
	 * RELEASE_NAME_PATTERN is used, with releaseNumber filling {0}. A null isTimeline throws
	 * NullPointerException on unboxing.
	 */
	public static String getCompleteReleaseNumberLabel(String releaseNumber, Boolean isTimeline) {

		if (isTimeline && PlaImportConstants.TOIS_RELEASE_NAME_PATTERN != null && PlaImportConstants.TOIS_RELEASE_NAME_PATTERN.trim().length()>0) {
			return MessageFormat.format(PlaImportConstants.TOIS_RELEASE_NAME_PATTERN, releaseNumber);
		}
		else {
			return MessageFormat.format(PlaImportConstants.RELEASE_NAME_PATTERN, releaseNumber);
		}
	}

	/**
	 * Queries MAP entities where MAP_ID equals mapId and RELEASE.NAME equals release. It returns
	 * the first result, or null when nothing is found.
	 */
	public static MapTO getMap(String mapId, String release) throws Exception {

		QueryBean query = new QueryBean();
		query.setSelectionItems(Arrays.asList(new SelectionItem[] {new EntityItem(PLAModel.getInstance().MAP)}));

		Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().MAP.MAP_ID), new LiteralItem(mapId, LiteralType.STRING));
		Condition condition2 = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().RELEASE.NAME), new LiteralItem(release, LiteralType.STRING));

		query.setSearchFilter(new Conjunction(Arrays.asList(new Condition[] {condition, condition2})));
		IResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(query, null);
		if (result != null && !result.getResultBeanItems().isEmpty()) {
			return (MapTO) result.getResultBeanItems().get(0);
		}
		return null;
	}


	/**
	 * Returns quietly when the file is missing. Each line whose trimmed text starts with
	 * lineToRemove is dropped; it is a prefix test, so "abc" also drops "abcd". Other lines are
	 * copied unchanged into <path>.tmp.
	 */
	public static void removeLineFromFile(File inputFile, String lineToRemove) throws Exception {

		if(!inputFile.exists()){
			return;
		}

		File tempFile = new File(inputFile.getAbsoluteFile() + ".tmp");
		BufferedReader reader = new BufferedReader(new FileReader(inputFile));
		BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));

		String currentLine;
		Boolean flagLineIs = false;
		while((currentLine = reader.readLine()) != null) {
			String trimmedLine = currentLine.trim();
			if(trimmedLine.startsWith(lineToRemove)) {
				log.info("[removeLineFromFile] Removing line " + trimmedLine+" from "+inputFile.getAbsolutePath());
				flagLineIs = true;
				continue;
			}
			writer.write(currentLine);
			writer.newLine();
		}

		writer.close();
		reader.close();

		// The original is replaced only when at least one line was removed, and it is deleted if
		// nothing is left. Otherwise the temporary copy is thrown away.
		if(flagLineIs){
			tempFile.renameTo(inputFile);
			if(FileUtils.sizeOf(inputFile)==0){
				inputFile.delete();
			}
		}
		else{
			tempFile.delete();
		}
	}

	/**
	 * MD5 over 1 MiB reads, returned as 32 lowercase hex digits.
	 */
	public static String createChecksum(File inputFile) throws Exception {
		log.info("About to do checksum of "+inputFile);
		InputStream fis = new FileInputStream(inputFile);
		byte[] buffer = new byte[1024*1024];
		MessageDigest complete = MessageDigest.getInstance("MD5");
		int numRead;
		do {
			numRead = fis.read(buffer);
			if (numRead > 0) {
				complete.update(buffer, 0, numRead);
			}
		} while (numRead != -1);
		fis.close();
		byte[] byteData = complete.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < byteData.length; i++) {
			// Adding 0x100 forces three hex digits, and substring(1) keeps the last two, which
			// keeps leading zeros. Byte 0x0a gives 266, then "10a", then "0a".
			sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16).substring(1));
		}
		log.info("Checksum of "+inputFile+" done!");
		return sb.toString();
	}

	/**
	 * The whole path must end in .fits, optionally followed by one compression suffix, and case
	 * matters. "a.fits.gz" is true, while "a.FITS" and "a.fits.tar" are false.
	 */
	public static Boolean isFitsFile(File file) {
		return (file.getAbsolutePath().matches(".*\\.fits(?:\\.(zip|gz|gzip|bz|bz2|z))?"));
	}

	/**
	 * Standard error is merged into standard output. The output is read to the end before waitFor,
	 * so the child cannot stall on a full pipe. The exit code is not returned.
	 */
	public static String doExecuteNativeCommand (List<String> commandArray) throws Exception {
		ProcessBuilder pb = new ProcessBuilder(commandArray.toArray(new String[]{}));
		pb.redirectErrorStream(true);

		Process _process = pb.start(); //Start external Process and Wait for it to die
		String output = dumpInput(_process.getInputStream());
		_process.waitFor();
		_process.destroy(); //Destroy the _process.
		return output;
	}

	/**
	 * Adds "\n" after every line. On a read error everything collected so far is discarded and an
	 * empty string is returned.
	 */
	public static String dumpInput(InputStream in) {
		StringBuffer sb = new StringBuffer();
		try {
			BufferedReader output = new BufferedReader( new InputStreamReader( in ));
			String line;
			while( (line = output.readLine()) != null ) {
				sb.append(line+"\n");
			}
		} catch (Exception e) {
			sb = new StringBuffer();
		}
		return sb.toString();
	}
	/**
	 * Get the path where each data type is supposed to live in a release note (moved from 181's
	 * copy, for the release-note converter): the releaseNotePath.&lt;type&gt; properties, whose
	 * "[rep]" is dropped and whose "[version]" becomes a group matching one folder name (181 read
	 * them as dataTypePath.&lt;type&gt;, which names the import's repository folders here).
	 */
	public static Map<String, String> getDataTypePaths() {
		// Built once, on the first call. For example, releaseNotePath.maps=[rep]maps/[version]/ is
		// stored under key "maps" as "maps/([^\/]+)/".
		if (dataTypePaths == null) {
			dataTypePaths = new HashMap<String, String>();
			Enumeration<Object> properties = ConfigProperties.getKeys();
			while (properties.hasMoreElements()) {
				String propertyName = (String) properties.nextElement();
				if (propertyName.startsWith(RELEASE_NOTE_PATH_PREFIX_PROP)) {
					String value = ConfigProperties.getProperty(propertyName);
					value = value.replace("[rep]", "").replace("[version]", "([^\\/]+)");
					dataTypePaths.put(propertyName.substring(RELEASE_NOTE_PATH_PREFIX_PROP.length()), value);
				}
			}
		}
		return dataTypePaths;
	}

}
