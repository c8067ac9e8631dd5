package esac.archive.epsa.simport.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains static utility methods to deal with files inside the
 * import client application.
 * 
 * 
 */
public class FileActions {

	private static final Log LOG = LogFactory.getLog(FileActions.class);

	private static final int COPY_FILE_BUFFER_SIZE = 1024;

	/**
	 * Protected constructor to avoid instantiation
	 */
	protected FileActions() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Obtains the extension of a file. This method will not retrieve complex
	 * extensions such as tar.gz; only the extension after the last dot will
	 * be retrieved
	 * 
	 * @param inputFile
	 * @return the file extension, or null if the file does not exist
	 * @throws Exception
	 */
	public static String getFileExtension(final File inputFile) throws Exception {

		// Returns null only for a missing file; an existing file without a dot returns its whole
		// name, since lastIndexOf gives -1.
		if (!inputFile.exists()) {
			LOG.warn("File [" + inputFile + "] does not exist.");
			return null;
		}

		int dotPos = inputFile.getName().lastIndexOf(".");

		String extension = inputFile.getName().substring(dotPos + 1);
		return extension;
	}

	public static void copy(final File src, final File dst) throws Exception {
		copy(src, dst, Boolean.FALSE);
	}

	/**
	 * Copies the content of src to dst. If destination path does not exists it
	 * will care of creating all the sub directories if possible.
	 * 
	 * @param src
	 * @param dst
	 * @param overwrite
	 * @throws Exception
	 */
	public static void copy(final File src, final File dst,
			final Boolean overwrite) throws Exception {

		try {

			// Without overwrite an existing destination is left alone and the call still returns
			// normally.
			if (dst.exists() && !overwrite) {
				LOG.warn("File [" + dst
						+ "] already exists! -> Copy action not executed!");
			} else {

				// Parent folders are created only for a new destination; an existing one is
				// overwritten in place.
				if (!dst.exists()) {
					// Deal with inexistent parent directories.
					FileActions.createParentFolders(dst);
				}

				InputStream in = new FileInputStream(src);
				OutputStream out = new FileOutputStream(dst);

				byte[] buf = new byte[COPY_FILE_BUFFER_SIZE];
				int len;
				// Reads until read returns -1 or 0, writing just the bytes actually read.
				while ((len = in.read(buf)) > 0) {
					out.write(buf, 0, len);
				}

				// Closed only on success; an IOException while copying leaves both streams open.
				in.close();
				out.close();

			}

		} catch (IOException ioe) {
			throw new Exception("IOException while copying file [" + src
					+ "] to [" + dst + "]", ioe);
		}

		return;
	}

	/**
	 * renames a file
	 * 
	 * @param src
	 *            file to rename
	 * @param newFullName
	 *            new path + name
	 * @throws Exception
	 *             when the source file does not exist or cannot be renamed
	 */
	public static void renameFile(final File src, final String newFullName)
			throws Exception {

		if (!src.exists()) {
			throw new Exception("File [" + src + "] does not exist!");
		}

		// renameTo returns false instead of throwing, which is why success is checked below.
		boolean success = src.renameTo(new File(newFullName));

		if (!success) {
			throw new Exception(
					"File [" + src + "] not renamed to [" + newFullName + "]");
		}

	}

	/**
	 * This util function should calculate the size in KB of a given file.
	 * 
	 * @return fileSize
	 */
	public static double getSizeFromFile(final String filePath) {

		if (filePath != null) {
			// A missing file has length 0, so it reports 0 KB; e.g. 2048 bytes gives 2.0.
			return new File(filePath).length() / 1024d;
		}
		return 0;
	}

	/**
	 * Deletes a directory tree
	 * 
	 * @param inputDir
	 *            String containing the path to delete
	 * @return true on success or false if inputDir is null or inexistent path
	 *         received
	 */
	public static boolean deleteDir(final String inputDir) {

		if (inputDir == null) {
			return false;
		}

		try {
			// Path strings that make the recursive delete throw NullPointerException are reported
			// as false.
			return FileActions.deleteDir(new File(inputDir));
		} catch (NullPointerException npe) {
			return false;
		}

	}

	/**
	 * Deletes a directory tree
	 * 
	 * @param inputDir
	 *            File pointing to the path to delete
	 * @return true on success or false if inputDir is null
	 */
	public static boolean deleteDir(final File inputDir) {

		if (inputDir == null) {
			return false;
		}

		if (inputDir.isDirectory()) {
			// list can return null for an unreadable directory, giving the NullPointerException
			// caught above.
			String[] children = inputDir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = FileActions.deleteDir(new File(inputDir, children[i]));
				// Stops at the first child that cannot be deleted, so the tree may be left partly
				// deleted.
				if (!success) {
					return Boolean.FALSE;
				}
			}
		}

		// The directory is now empty so delete it
		return inputDir.delete();

	}

	public static void deleteFile(final File file) throws Exception {

		// Throws both when the file cannot be deleted and when it does not exist.
		boolean success = file.delete();

		if (!success) {
			throw new Exception("Exception while deleting file [" + file + "]");
		}

		return;
	}

	/**
	 * Creates the folders that correspond to the full path in the filename
	 * parameter.
	 * 
	 * @param file
	 * @throws Exception
	 */
	public static void createParentFolders(final String file) throws Exception {

		try {
			File fileObject = new File(file);
			FileActions.createParentFolders(fileObject);
		}

		catch (final Exception e) {
			throw new Exception(e);
		}

	}

	/**
	 * Creates the folders that correspond to the full path
	 * 
	 * @param file
	 * @throws Exception
	 */
	public static void createParentFolders(final File file) throws Exception {

		try {

			File parentFolder = file.getParentFile();

			if (parentFolder == null) {
				return;
			}

			if (parentFolder.exists()) {
				return;
			}

			// The result of mkdirs is not checked, so a failure shows up only later, on write.
			parentFolder.mkdirs();

		}

		catch (final Exception e) {
			throw new Exception(e);
		}

		return;
	}

}
