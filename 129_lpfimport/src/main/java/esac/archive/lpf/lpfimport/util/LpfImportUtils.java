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

import javax.mail.internet.InternetAddress;

import org.apache.commons.io.FileUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LpfImportUtils {

	/** Log Configuration. */
	private static Log log = LogFactory.getLog(LpfImportUtils.class);

	/**
	 * The sender is created when the class loads, so loading this class needs the SMTP property.
	 */
	private static EmailSender emailSender = new EmailSender(
			LpfImportConstants.EMAIL_SMTP_SERVER);

	/**
	 * Built on first use and then cached, so later property changes are not seen. The lazy init is
	 * not synchronized.
	 */
	private static List<String> excludedDataTypes = null;

	/**
	 * 
	 * @param file
	 * @throws Exception
	 */
	public static void createParentFolders(File file) throws Exception {

		File parentFolder = file.getParentFile();
		if (parentFolder != null && !parentFolder.exists()) {
			parentFolder.mkdirs();
		}

	}// End createParentFolders

	/**
	 * 
	 * @param src
	 * @param dst
	 */
	public static void copyFile(File src, File dst) {

		// Copying a file onto itself would truncate it when the output stream opens, so that case
		// returns early.
		if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
			return;
		}

		FileChannel sourceChannel = null;
		FileChannel destinationChannel = null;
		try {

			createParentFolders(dst);

			sourceChannel = new FileInputStream(src).getChannel();

			// Opening the output stream truncates an existing destination file.
			destinationChannel = new FileOutputStream(dst).getChannel();

			long s = sourceChannel.size();

			// transferFrom may copy fewer bytes than requested, so loop until done
			for (long n = 0, c = 0; n < s; n += c) {
				c = destinationChannel.transferFrom(sourceChannel, n, s - n);
			}
		} catch (Exception e) {
			throw new IllegalStateException(
					"[copyFile] Exception copying a file", e);
		} finally {
			try {
				// If either open failed, the channel is still null, and the NullPointerException
				// lands in this catch. If the source close throws, the destination is left open.
				sourceChannel.close();
				destinationChannel.close();
			} catch (Exception e) {
				log.warn("[copyFile] Exception closing Streams", e);
			}
		}

	}// End copyFile

	/**
	 * moveFile to dstFile, falling back to copy+delete when rename fails
	 * 
	 * @param srcFile
	 * @param dstFile
	 * @throws Exception
	 */
	public static void moveFile(final File srcFile, final File dstFile)
			throws Exception {

		try {

			// The destination is removed first because renameTo can fail when the target exists.
			// The result of delete is ignored.
			if (dstFile.exists()) {
				dstFile.delete();
			}

			createParentFolders(dstFile);

			Boolean moveOk = srcFile.renameTo(dstFile);

			if (!moveOk) {
				log.warn("[moveFile] The move has not been possible, let's do a copy+delete of "
						+ srcFile + " to " + dstFile);
				// The fallback covers renames that fail, for example across file systems. copyFile
				// throws on failure, so the source is deleted only after a successful copy.
				copyFile(srcFile, dstFile);
				if (srcFile.exists()) {
					srcFile.delete();
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("[moveFile] The file "
					+ srcFile.getAbsolutePath()
					+ " has not been moved to " + dstFile.getAbsolutePath(), e);
		}

	}// End moveFile

	/**
	 * deleteFile
	 * 
	 * @param file
	 * @throws Exception
	 */
	public static void deleteFile(File file) throws Exception {

		// Failure, including a file that does not exist, is reported as a checked exception.
		boolean success = file.delete();
		if (!success) {
			throw new Exception("Exception while deleting file [" + file + "]");
		}

	}// End deleteFile

	/**
	 * 
	 * @param directory
	 * @throws NullPointerException
	 */
	public static void checkDir(File directory) {
		// This throws NullPointerException, not an I/O exception, for a path that is missing or is
		// not a directory.
		if (!directory.exists() || !directory.isDirectory()) {
			throw new NullPointerException(directory.getAbsolutePath()
					+ " does not exist");
		}

	}// End checkDir

	/**
	 * Appends text to the file.
	 * 
	 * @param file
	 * @param text
	 * @throws Exception
	 */
	public static void writeIntoFile(File file, String text) throws Exception {
		createParentFolders(file);
		// The file is opened in append mode, so repeated calls add text and never overwrite. The
		// writer is left unclosed if write throws.
		FileWriter importFileWriter = new FileWriter(file, true);
		BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
		fileToAppend.write(text);
		fileToAppend.close();

	}// End writeIntoFile

	/**
	 * Data types whose doImport.* property is set to false.
	 * 
	 * @return
	 */
	public static List<String> getExcludedDataTypes() {
		if (excludedDataTypes == null) {
			excludedDataTypes = new ArrayList<String>();

			Enumeration<Object> properties = ConfigProperties.getKeys();

			while (properties.hasMoreElements()) {
				String propertyName = (String) properties.nextElement();
				if (propertyName.startsWith(LpfImportConstants.IMPORT_PREFIX_PROP) &&
					ConfigProperties.getProperty(propertyName).equalsIgnoreCase("false")) {
					excludedDataTypes.add(propertyName
							.substring(LpfImportConstants.IMPORT_PREFIX_PROP
									.length()));
				}
			}
		}
		return excludedDataTypes;
	}

	public static boolean importDataType(String dataType) {
		return !LpfImportUtils.getExcludedDataTypes().contains(dataType);
	}

	/**
	 * 
	 * @param inputPattern
	 * @param text
	 * @return
	 * @throws ParseException
	 */
	public static List<String> performMatch(String inputPattern,
			String text) throws ParseException {

		// Get the Pattern from the input string.
		Pattern pattern = Pattern.compile(inputPattern);

		// Obtain the matcher for the input string based on the pattern
		// using the matches method or the find method.
		Matcher matcher = pattern.matcher(text);

		// Track the success of the pattern match.
		boolean matchFound = matcher.find();

		// Raise an exception if no match has occured.
		if (!matchFound) {
			throw new ParseException("Invalid text: " + text, -1);
		}

		// Retrieve the grouping structure from the input text.
		List<String> groups = new ArrayList<String>();
		int count = 1;
		while (count <= matcher.groupCount()) {
			// Groups that did not take part in the match add null entries, so the list size always
			// equals the group count.
			groups.add(matcher.group(count++));
		}

		return groups;

	}// End performMatch

	/**
	 * 
	 * @param inputPattern
	 * @param text
	 * @return
	 */
	public static boolean match(String inputPattern, String text) {

		// Get the Pattern from the input string.
		Pattern pattern = Pattern.compile(inputPattern);

		// Obtain the matcher for the input string based on the pattern
		// using the matches method or the find method.
		Matcher matcher = pattern.matcher(text);

		// Track the success of the pattern match.
		return matcher.find();

	}// End match

	/**
	 * 
	 * @param fileName
	 * @return
	 */
	public static boolean isCompressedFile(String fileName) {

		try {
			// Only the gzip header is read, so a truncated gzip file still counts as compressed. A
			// missing file also returns false.
			GZIPInputStream in = new GZIPInputStream(new FileInputStream(
					fileName));
			in.close();
		} catch (Exception e) {
			log.debug("[isCompressed] Exception checking whether " + fileName
					+ "  is compressed ", e);
			log.info("[isCompressed] " + fileName + " is not compressed");
			return false;
		}

		log.info("[isCompressed] " + fileName + " is compressed");
		return true;
	}// End isCompressedFile

	/**
	 * 
	 * @param originalFile
	 * @param destFile
	 * @return
	 * @throws Exception
	 */
	public static File unZipFile(File originalFile, File destFile)
			throws Exception {

		createParentFolders(destFile);

		GZIPInputStream in = new GZIPInputStream(new FileInputStream(
				originalFile));
		OutputStream out = new FileOutputStream(destFile);

		byte[] buf = new byte[1024];
		int len;
		// Partial output is left behind if reading fails, and neither stream is closed on that
		// path.
		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}

		in.close();
		out.close();

		return destFile;
	}// End unZipFile

	/**
	 * 
	 * @param zippedFileName
	 * @return
	 */
	public static String getUnzippedNameFile(String zippedFileName) {
		// "a.tar.gz" gives "a.tar". A name without a dot throws StringIndexOutOfBoundsException.
		return zippedFileName.substring(0, zippedFileName.lastIndexOf("."));
	}// End getUnzippedNameFile

	/**
	 * 
	 * @param files
	 * @param dir
	 * @param fileNameFilter
	 * @return
	 */
	private static List<File> listDirByAscendingDate(List<File> files,
			File dir, FilenameFilter fileNameFilter) {

		if (files == null) {
			files = new LinkedList<File>();
		}

		// For Each (file in dir)
		for (File file : dir.listFiles(fileNameFilter)) {
			files.add(file);
		}

		return files;

	}// End listDirByAscendingDate

	/**
	 * 
	 * @param stagePath
	 * @return
	 */
	public static List<File> getFilesByAscDate(String stagePath) {

		// Check if the stage exists
		File stageDir = new File(stagePath);
		if (!stageDir.exists()) {
			throw new IllegalStateException(
					"[getFilesByAscDate] The stage " + stagePath + " does not exist.");
		}

		// Accept only directories that contain an EOD.flag file
		FilenameFilter fileNameFilter = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String name) {
				String end = "EOD.flag";
				File dirToCheck = new File(dir, name);
				if (!dirToCheck.isDirectory()) {
					LpfImportUtils.log.info("FilterFiles: " + dirToCheck + ", name is " + name + ".It is not a directory.");
					return false;
				}
				File endFile = new File(dirToCheck, end);
				if (endFile.exists()) {
					LpfImportUtils.log.info("FilterFiles: Dir is " + dirToCheck + ", name is " + name + ".It is ok.");
					return true;
				} else {
					LpfImportUtils.log.info("FilterFiles: Dir is " + dirToCheck + ", name is " + name + ".It is not completed.");
					return false;
				}
			}
		};

		List<File> fileList = listDirByAscendingDate(null, new File(stagePath),
				fileNameFilter);

		// Sort
		Collections.sort(fileList, new Comparator<File>() {
			// Oldest first by modification time. Ties keep their listing order because the sort is
			// stable.
			public int compare(File o1, File o2) {
				return new Long(o1.lastModified()).compareTo(new Long(
						o2.lastModified()));
			}
		});

		return fileList;

	}

	public static List<File> getStageFilesByAscDate() {
		return getFilesByAscDate(LpfImportConstants.STAGE_ROOT);
	}

	/**
	 * 
	 * @param subject
	 * @param body
	 */
	public static void sendEmailToAdmin(String subject, String body) {

		// NO_EMAILS turns notifications into a silent no-op.
		if (LpfImportConstants.NO_EMAILS) {
			return;
		}

		try {

			InternetAddress fromAddress = new InternetAddress(
					LpfImportConstants.EMAIL_NOT_FROM);

			String completeSubject = MessageFormat
					.format(LpfImportConstants.IMPORT_SUBJECT_MSG_PATTERN,
							(null == subject) ? "" : subject);

			emailSender.send(fromAddress,
					LpfImportConstants.EMAIL_ADMIN_ADDRESS, null, null,
					completeSubject, (null == body) ? "" : body);

		} catch (Exception e) {
			throw new IllegalStateException(
					"[sendEmailToAdmin] Error sending the notification email.",
					e);
		}
	}

	/**
	 * 
	 * @param t
	 * @return
	 */
	public static String getStackTraceAsString(final Throwable t) {

		if (t == null) {
			return null;
		}

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		return sw.toString();

	}// End getStackTraceAsString

	/**
	 * 
	 * @param filePath
	 * @return
	 * @throws Exception
	 */
	public static List<String> getFileLines(File filePath) throws Exception {

		if (filePath == null || !filePath.exists()) {
			throw new IllegalStateException(
					"The input file is null or does not exist");
		}

		List<String> lines = new ArrayList<String>();

		String line;
		BufferedReader br = new BufferedReader(new FileReader(filePath));
		while ((line = br.readLine()) != null) {
			// Blank and whitespace-only lines are dropped. The lines that are kept are not
			// trimmed.
			if (line.trim().length() > 0) {
				lines.add(line);
			}
		}
		br.close();
		return lines;

	}// End getFileLines

	/**
	 * 
	 * @param inputFile
	 * @param lineToRemove
	 * @throws Exception
	 */
	public static void removeLineFromFile(File inputFile, String lineToRemove)
			throws Exception {

		if (!inputFile.exists()) {
			return;
		}

		File tempFile = new File(inputFile.getAbsoluteFile() + ".tmp");
		BufferedReader reader = new BufferedReader(new FileReader(inputFile));
		BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));
		String currentLine;
		Boolean flagLineIs = false;
		while ((currentLine = reader.readLine()) != null) {
			String trimmedLine = currentLine.trim();
			// This is a prefix match on the trimmed line, and it removes every line that matches,
			// not only the first.
			if (trimmedLine.startsWith(lineToRemove)) {
				log.info("[removeLineFromFile] Removing line " + trimmedLine + " from " + inputFile.getAbsolutePath());
				flagLineIs = true;
				continue;
			}
			writer.write(currentLine);
			writer.newLine();
		}
		writer.close();
		reader.close();

		if (flagLineIs) {
			// On success the original is replaced by the filtered copy. A file left empty is
			// deleted.
			tempFile.renameTo(inputFile);
			if (FileUtils.sizeOf(inputFile) == 0) {
				inputFile.delete();				
			}
		} else {
			tempFile.delete();
		}

	}// End removeLineFromFile

	/**
	 * 
	 * @param inputFile
	 * @return the MD5 of the file as a hex string
	 * @throws Exception
	 */
	public static String createChecksum(final File inputFile) throws Exception {

		log.info("About to do checksum of " + inputFile);

		InputStream fis = new FileInputStream(inputFile);

		// The file is read in 1 MiB chunks.
		byte[] buffer = new byte[1048576];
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

		// convert the bytes to hex format
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < byteData.length; i++) {
			// Adding 0x100 and dropping the first character gives two hex digits for each byte,
			// for example 0x0a becomes "10a" and then "0a".
			sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16)
					.substring(1));
		}

		log.info("Checksum of " + inputFile + " done!");

		return sb.toString();
	}

	/**
	 * Compares the file against its .md5 companion (if checksums are enabled)
	 * and deletes the companion afterwards.
	 * 
	 * @param inputFile
	 * @param failedDir
	 */
	public static void validateChecksum(final File inputFile, final String failedDir)
			throws Exception {

		log.info("Do checksum validation:  " + LpfImportConstants.DO_CHECK_SUM);

		if (LpfImportConstants.DO_CHECK_SUM) {

			String md5CreatedFile = createChecksum(inputFile);

			File md5InputFile = new File(inputFile.getAbsolutePath() + ".md5");
			// With no .md5 companion, validation passes without a comparison.
			if (md5InputFile.exists()) {
				FileReader fr = new FileReader(md5InputFile);
				BufferedReader br = new BufferedReader(fr);
				String md5InputString = br.readLine();
				log.info("Checksum created:  " + md5CreatedFile);
				log.info("Checksum received: " + md5InputString);
				// Only the first line of the .md5 file is compared, exactly and case-sensitively,
				// so a file in "hash  name" format fails. The reader is never closed.
				if (!md5CreatedFile.equals(md5InputString)) {
					// On a mismatch the .md5 file, not the data file, goes to failedDir under the
					// data file's name.
					moveFile(md5InputFile,
							new File(failedDir ,inputFile.getName()));
					throw new IllegalStateException(
							"[importFile] The md5 is different!");
				}
				log.info("Checksum validation: '" + inputFile.getName()
						+ "' checksum is valid.");
			}
		}

		// The companion is deleted even when checksums are disabled.
		File md5InputFile = new File(inputFile.getAbsolutePath() + ".md5");
		if (md5InputFile.exists()) {
			deleteFile(md5InputFile);
		}

	}

	/**
	 * 
	 * @param commandArray
	 * @return
	 * @throws Exception
	 */
	public static String doExecuteNativeCommand(
			final List<String> commandArray) throws Exception {

		ProcessBuilder pb = new ProcessBuilder(
				commandArray.toArray(new String[0]));
		// Stderr is merged into stdout so a single stream carries all the output.
		pb.redirectErrorStream(true);
		Process _process = pb.start();
		// The output is read before waiting, so a full pipe buffer cannot block the process.
		String output = dumpInput(_process.getInputStream());
		_process.waitFor();

		_process.destroy();

		return output;

	}

	/**
	 * 
	 * @param in
	 * @return
	 */
	public static String dumpInput(final InputStream in) {

		StringBuffer sb = new StringBuffer();

		try {
			BufferedReader output = new BufferedReader(
					new InputStreamReader(in));
			String line;
			while ((line = output.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (Exception e) {
			// A read error discards everything captured so far and returns an empty string.
			sb = new StringBuffer();
		}

		return sb.toString();
	}

}
