/*
 * Static helpers that the importers share for moving files between the stage, failed and
 * repository folders, unpacking zip and gzip archives, listing ready stage folders oldest first,
 * and checking MD5 sidecar files. The class also reads import switches from the configuration
 * properties, builds admin emails and runs external commands. State is shared through static
 * fields: one email sender created when the class loads, and a lazily built list of excluded data
 * types. Errors mostly surface as IllegalStateException wrapping the cause, which the importers'
 * catch blocks log and rethrow.
 */
package esac.archive.lpf.lpfimport.util;

import esac.archive.lpf.common.model.utils.EmailSender;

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
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.mail.internet.InternetAddress;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LpfImportUtils {

	private static Log log = LogFactory.getLog(LpfImportUtils.class);
	/**
	 * Built once from the configured SMTP server and reused by every sendEmailToAdmin call.
	 */
	private static EmailSender emailSender = new EmailSender(
			LpfImportConstants.EMAIL_SMTP_SERVER);

	/**
	 * Stays null until the first getExcludedDataTypes call fills it; after that the cached list is
	 * returned as is.
	 */
	private static List<String> excludedDataTypes = null;

	/**
	 * Creates any missing ancestors of the file; a file with no parent, such as a bare relative
	 * name, is left alone.
	 */
	public static void createParentFolders(File file) throws Exception {
		File parentFolder = file.getParentFile();
		if ((parentFolder != null) && (!parentFolder.exists())) {
			parentFolder.mkdirs();
		}
	}

	/**
	 * Copies the bytes of src to dst, creating dst's folders and overwriting dst. When both
	 * resolve to the same absolute path, it returns early so the file is not truncated by opening
	 * it for output.
	 */
	public static void copyFile(File src, File dst) {
		
		// Check src != dst
		if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
			return;
		}

		FileChannel sourceChannel = null;
		FileChannel destinationChannel = null;

		try {
			createParentFolders(dst);

			sourceChannel = new FileInputStream(src).getChannel();
			destinationChannel = new FileOutputStream(dst).getChannel();

			// Transfer channel to channel until the whole file is copied
			long s = sourceChannel.size();
			long c;
			// transferFrom may move fewer bytes than requested, so the loop keeps going from the
			// new offset. For example, with s = 10 MB and a first transfer of 8 MB, the next call
			// asks for 2 MB from offset 8 MB.
			for (long n = 0; n < s; n += c) {
				c = destinationChannel.transferFrom(sourceChannel, n, s - n);
			}

		} catch (Exception e) {
			throw new IllegalStateException("[copyFile] Exception copying a file", e);
		} finally {
			try {
				sourceChannel.close();
				destinationChannel.close();
			} catch (Exception e) {
				log.warn("[copyFile] Exception closing Streams", e);
			}
		}
	}

	/**
	 * Any existing target is removed first. A plain rename is tried, and if it returns false (for
	 * example across file systems) it falls back to copy then delete. Every failure is rethrown as
	 * IllegalStateException naming both paths.
	 */
	public static void moveFile(File srcFile, File dstFile) throws Exception {
		try {
			if (dstFile.exists()) {
				dstFile.delete();
			}
			createParentFolders(dstFile);
			Boolean moveOk = srcFile.renameTo(dstFile);

			if (!moveOk) {
				log
						.warn("[moveFile] The move has not been possible, let's do a copy+delete of "
								+ srcFile + " to " + dstFile);
				copyFile(srcFile, dstFile);

				if (srcFile.exists()) {
					srcFile.delete();
				}

			}

		} catch (Exception e) {
			throw new IllegalStateException("[moveFile] The file " + srcFile.getAbsolutePath()
					+ " has not been moved to " + dstFile.getAbsolutePath(), e);
		}
	}

	/**
	 * Throws a checked Exception whenever File.delete returns false, which includes a file that
	 * does not exist.
	 */
	public static void deleteFile(File file) throws Exception {
		boolean success = file.delete();
		if (!success) {
			throw new Exception("Exception while deleting file [" + file
					+ "]");
		}
	}
	
	/**
	 * Fails with an unchecked NullPointerException carrying the path when the path is missing or
	 * is a plain file.
	 */
	public static void checkDir(File directory) {
		if (!directory.exists() || !directory.isDirectory()) {
			throw new NullPointerException(directory.getAbsolutePath()
					+ " does not exist");
		}
	}

	public static void writeIntoFile(File file, String text) throws Exception {
		createParentFolders(file);
		// The true flag opens the file for appending, so repeated calls add text after the
		// existing content.
		FileWriter importFileWriter = new FileWriter(file, true);
		BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
		fileToAppend.write(text);
		fileToAppend.close();
	}

	/**
	 * Keeps only properties named "doImport.<type>" whose value is "false" in any case, and stores
	 * the suffix. For example, doImport.DDS=False excludes "DDS". The list is built once, so
	 * property changes made later are not seen.
	 */
	public static List<String> getExcludedDataTypes() {
		if (excludedDataTypes == null) {
			excludedDataTypes = new ArrayList<String>();
			Enumeration<?> properties = ConfigProperties.getKeys();
			while (properties.hasMoreElements()) {
				String propertyName = (String) properties.nextElement();
				if ((propertyName.startsWith("doImport."))
						&& (ConfigProperties.getProperty(propertyName)
								.equalsIgnoreCase("false"))) {
					excludedDataTypes.add(propertyName.substring("doImport."
							.length()));
				}
			}
		}
		return excludedDataTypes;
	}

	/**
	 * Data types with no doImport property, or with any value other than false, are imported by
	 * default.
	 */
	public static boolean importDataType(String dataType) {
		return !getExcludedDataTypes().contains(dataType);
	}

	/**
	 * Uses find, so the pattern may match anywhere in the text. It returns capture groups 1..n in
	 * order. For example, "(\\d+)_(\\w+)" on "x12_ab" gives ["12", "ab"]. A group that did not
	 * take part in the match is added as null. When nothing matches, a ParseException with offset
	 * -1 is thrown.
	 */
	public static List<String> performMatch(String inputPattern, String text)
			throws ParseException {
		Pattern pattern = Pattern.compile(inputPattern);
		Matcher matcher = pattern.matcher(text);

		boolean matchFound = matcher.find();

		if (!matchFound)
			throw new ParseException("Invalid text: " + text, -1);

		List<String> groups = new ArrayList<String>();

		for (int i = 1; i <= matcher.groupCount(); i++) {
			groups.add(matcher.group(i));
		}

		return groups;
	}

	/**
	 * Unanchored like performMatch: true if the pattern occurs anywhere in the text.
	 */
	public static boolean match(String inputPattern, String text) {
		Pattern pattern = Pattern.compile(inputPattern);
		Matcher matcher = pattern.matcher(text);

		return matcher.find();
	}

	/**
	 * The GZIPInputStream constructor reads and checks the gzip header, so any failure, including
	 * a missing file, is reported as not compressed rather than thrown.
	 */
	public static boolean isCompressedFile(String fileName) {
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(fileName);
			GZIPInputStream in = new GZIPInputStream(fis);
			in.close();
			log.info("[isCompressed] " + fileName + " is compressed");
			return true;
		} catch (Exception e) {
			log.debug("[isCompressed] Exception checking whether " + fileName
					+ "  is compressed ", e);
			log.info("[isCompressed] " + fileName + " is not compressed");
			if (fis != null) {
				try {
					fis.close();
				} catch (Exception ce) {
					log.debug("[isCompressed] Exception closing " + fileName, ce);
				}
			}
			return false;
		}
	}

	/**
	 * Decompresses the whole gzip stream into destFile through a 1 KB buffer and returns destFile.
	 */
	public static File unGZipFile(File originalFile, File destFile)
			throws Exception {		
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
	 * Extracts every entry next to the zip file, keeping the entry's relative path.
	 */
	public static void unZipFile(File originalFile) throws Exception {

		File baseDir = originalFile.getParentFile();
		String basePath = (baseDir != null ? baseDir : new File(".")).getCanonicalPath();
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;

		ZipInputStream zin = new ZipInputStream(new FileInputStream(originalFile));

		ZipEntry ze = null;
		while ((ze = zin.getNextEntry()) != null) {
			
			File destFile = new File (originalFile.getParentFile(), ze.getName()); 
			// Each target's canonical path must start with the base folder plus a separator. An
			// entry such as "../x" is rejected before anything is written for it, but entries
			// extracted before it stay on disk.
			if (!destFile.getCanonicalPath().startsWith(basePrefix)) {
				zin.close();
				throw new IllegalStateException("[unZipFile] The entry [" + ze.getName()
						+ "] is outside the target folder " + basePath);
			}
			
			// Directory entries only create their folder; for other entries the parent folders
			// are created before writing.
			if (ze.isDirectory()) {
				destFile.mkdirs();
				zin.closeEntry();
				continue;
			}
			createParentFolders(destFile);
			FileOutputStream fout = new FileOutputStream(destFile);
			// Copies the entry one byte at a time until read returns -1, which marks the end of
			// the current entry.
			for (int c = zin.read(); c != -1; c = zin.read()) {
				fout.write(c);
			}
			zin.closeEntry();
			fout.close();
		}
		zin.close();
	}

	/**
	 * Drops the last extension, so "a.xml.zip" gives "a.xml". A name without a dot makes substring
	 * throw StringIndexOutOfBoundsException.
	 */
	public static String getUnzippedNameFile(String zippedFileName) {
		return zippedFileName.substring(0, zippedFileName.lastIndexOf("."));
	}

	/**
	 * Appends the filtered entries of dir to files, creating the list when it is null. No sorting
	 * happens here; getFilesByAscDate sorts afterwards.
	 */
	private static List<File> listDirByAscendingDate(List<File> files, File dir,
			FilenameFilter fileNameFilter) {
		if (files == null) {
			files = new LinkedList<File>();
		}
		for (File file : dir.listFiles(fileNameFilter)) {
			files.add(file);
		}
		return files;
	}

	/**
	 * Returns the ready folders of the stage and of its "packets" subfolder, oldest modification
	 * time first. A missing stage is an error.
	 */
	public static List<File> getFilesByAscDate(String stagePath) {
		if (!(new File(stagePath)).exists()) {
			throw new IllegalStateException("[getFilesByAscDate] The stage " + stagePath
					+ " does not exist.");
		}

		FilenameFilter fileNameFilter = new FilenameFilter() {

			// A folder counts as ready only when it is a directory that contains an EOD.flag file.
			// Plain files and folders without the flag are skipped.
			public boolean accept(File dir, String name) {
				String end = "EOD.flag";
				File dirToCheck = new File(dir, name);
				if (!dirToCheck.isDirectory()) {
					log.info("FilterFiles: " + dirToCheck + ", name is " + name
							+ ".It is not a directory.");
					return false;
				} else {
					File endFile = new File(dirToCheck, end);
					if (endFile.exists()) {
						log.info("FilterFiles: Dir is " + dirToCheck
								+ ", name is " + name + ".It is ok.");
						return true;
					} else {
						log.info("FilterFiles: Dir is " + dirToCheck
								+ ", name is " + name
								+ ".It is not completed.");
						return false;
					}
				}
			}
		};
		List<File> fileList = listDirByAscendingDate(null, new File(stagePath),
				fileNameFilter);

		// process all packets existing in packets directory
		String packageFolder = stagePath + "/packets";
		// Ready folders under "packets", when the stage has one, are merged with those at the top
		// of the stage before the whole list is sorted.
		if (new File(packageFolder).exists()) {
			List<File> packetsFileList = listDirByAscendingDate(null, new File(
					packageFolder), fileNameFilter);
			fileList.addAll(packetsFileList);
		}

		// still need to sort
		Collections.sort(fileList, new Comparator<File>() {
			// Ascending order: a folder modified at 1000 ms sorts before one modified at 2000 ms,
			// so the oldest is processed first.
			public int compare(File o1, File o2) {
				return new Long(o1.lastModified()).compareTo(new Long(o2
						.lastModified()));
			}
		});

		return fileList;
	}

	public static List<File> getStageFilesByAscDate() {
		return getFilesByAscDate(LpfImportConstants.STAGE_ROOT);
	}

	/**
	 * Does nothing when emails are switched off. A null subject or body becomes an empty string.
	 * The subject is passed as the single argument of the configured MessageFormat pattern. Send
	 * failures are wrapped in IllegalStateException.
	 */
	public static void sendEmailToAdmin(String subject, String body) {

		if (LpfImportConstants.NO_EMAILS) {
			return;
		}

		try {
			InternetAddress fromAddress = new InternetAddress(
					LpfImportConstants.EMAIL_NOT_FROM);

			String completeSubject = MessageFormat.format(
					LpfImportConstants.IMPORT_SUBJECT_MSG_PATTERN, (subject == null) ? "" : subject);

			emailSender.send(fromAddress, LpfImportConstants.EMAIL_ADMIN_ADDRESS, null, null,
					completeSubject, (body == null) ? "" : body);
		} catch (Exception e) {
			throw new IllegalStateException("[sendEmailToAdmin] Error sending the notification email.", e);
		}
	}

	/**
	 * A null throwable gives null; otherwise the full printed trace, including causes, is
	 * returned.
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
	 * Blank and whitespace-only lines are dropped; the other lines are kept untrimmed and in file
	 * order.
	 */
	public static List<String> getFileLines(File filePath) throws Exception {
		if ((filePath == null) || (!filePath.exists())) {
			throw new IllegalStateException(
					"The input file is null or does not exist");
		}

		List<String> lines = new ArrayList<String>();

		BufferedReader br = new BufferedReader(new FileReader(filePath));
		String line;
		
		while ((line = br.readLine()) != null) {
			if (line.trim().length() > 0) {
				lines.add(line);
			}
		}
		
		br.close();

		return lines;
	}
	
	/**
	 * Every line whose trimmed text starts with lineToRemove is dropped, not only the first. The
	 * kept lines go to a ".tmp" copy. A missing input file is ignored.
	 */
	public static void removeLineFromFile(File inputFile, String lineToRemove)
			throws Exception {
				
		if (!inputFile.exists()){
			return;
		}
		
		File tempFile = new File(inputFile.getAbsoluteFile() + ".tmp");
		BufferedReader reader = new BufferedReader(new FileReader(inputFile));
		BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));
		Boolean flagLineIs = new Boolean(false); // Must exist in the file	
		String currentLine;

		while ((currentLine = reader.readLine()) != null) {
			String trimmedLine = currentLine.trim();
			if (trimmedLine.startsWith(lineToRemove)) {
				log.info("[removeLineFromFile] Removing line "+
						trimmedLine + " from " + inputFile.getAbsolutePath());
				flagLineIs = new Boolean(true);
				continue;
			}
			writer.write(currentLine);
			writer.newLine();
		}
		
		writer.close();
		reader.close();
		
		// Rename old file or delete if it is empty.
		if (flagLineIs) {
			tempFile.renameTo(inputFile);
			if (FileUtils.sizeOf(inputFile) == 0) {
				inputFile.delete();
			}
		}
		else {
			tempFile.delete();
		}
	}
	
	 /**
	  * Streams the file through MD5 in 1 MB blocks and returns the digest as 32 lowercase hex
	  * characters.
	  */
	 public static String createChecksum(File inputFile) throws Exception {
		 
		 log.info("About to do checksum of " + inputFile);
		 
		 InputStream fis =  new FileInputStream(inputFile);	 
		 byte[] buffer = new byte[1024*1024]; // Magic number to set the buffer, in bytes
			 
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
	     
	     // Create string
	     StringBuffer sb = new StringBuffer();
	     for (int i = 0; i < byteData.length; i++) {
	    	 // Adding 0x100 before formatting and then dropping the first character keeps a
	    	 // leading zero. For example, byte 0x0a becomes "10a" and then "0a".
	    	 sb.append(Integer.toString((byteData[i] & 0xff)
	    			 + 0x100, 16).substring(1));
	     }
	     
	     log.info("Checksum of " + inputFile + " done!");
	     
	     return sb.toString();
	  }

	
	public static void validateChecksum(File inputFile, String failedDir) throws Exception {
		log.info("Do checksum validation:  " + LpfImportConstants.DO_CHECK_SUM);
		if (LpfImportConstants.DO_CHECK_SUM) {					
			String md5CreatedFile = createChecksum(inputFile);	
			File md5InputFile = new File(inputFile.getAbsolutePath() + ".md5");
			if (md5InputFile.exists()){
				FileReader fr = new FileReader(md5InputFile);
				BufferedReader br = new BufferedReader(fr);
				String md5InputString = br.readLine();
				br.close();
				log.info("Checksum created:  " + md5CreatedFile);
				log.info("Checksum received: " + md5InputString);
				if (!md5CreatedFile.equals(md5InputString)){
					LpfImportUtils.moveFile(md5InputFile, new File(failedDir, inputFile.getName()));	
					throw new IllegalStateException("[importFile] The md5 is different!");		
				}
				log.info("Checksum validation: '" + inputFile.getName() + "' checksum is valid.");
			}	
		}	
		
		// A sidecar that is still present is deleted whether or not checking ran, so a later
		// import of the same name does not reuse it.
		File md5InputFile = new File(inputFile.getAbsolutePath() + ".md5");
		if (md5InputFile.exists()){
			deleteFile(md5InputFile);
		}
	}
	
	public static String doExecuteNativeCommand(List<String> commandArray)
			throws Exception {
		// Standard error is merged into standard output, so reading the single stream collects all
		// messages. The method returns only that combined text.
		ProcessBuilder pb = new ProcessBuilder(commandArray.toArray(new String[0]));
		pb.redirectErrorStream(true);
		
		Process _process = pb.start();
		// Drain the output before waiting, so a full pipe cannot block the process
		String output = dumpInput(_process.getInputStream());
		_process.waitFor();
		
		_process.destroy();

		return output;
	}
	
	/**
	 * Each line read is followed by "\n". If reading fails, everything collected so far is
	 * discarded and an empty string is returned.
	 */
	public static String dumpInput(InputStream in) {
		StringBuffer sb = new StringBuffer();
		String line;
		
		try {
			BufferedReader output = new BufferedReader(new InputStreamReader(
					in));
			while ((line = output.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (Exception e) {
			sb = new StringBuffer();
		}
		return sb.toString();
	}

}
