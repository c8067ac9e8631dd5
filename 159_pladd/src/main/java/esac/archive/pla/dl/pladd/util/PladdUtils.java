package esac.archive.pla.dl.pladd.util;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.utils.RepMapQueryBean;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class contains methods which allow to execute native code in java.
 */
public class PladdUtils {

	private static Log log = LogFactory.getLog(PladdUtils.class);
		
	/**
	 * Checks whether the file is gzip compressed.
	 * @param fileName
	 * @return true if the file can be read as gzip
	 */
	public static boolean isCompressed(String fileName) {
      try
      {
         // Any failure opening the stream, including a missing file, is reported as "not
         // compressed".
         GZIPInputStream in = new GZIPInputStream(new FileInputStream(fileName));
         in.close();
         return true;
      }
      catch(Exception e)
      {
         log.info("[isCompressed] " + fileName + "is not compressed");
         return false;
      }
   }

	/**
	 * Compress the files of a whole map directory into a .zip file. The zip file
	 * is created in the parent of outFolderPath, with the '.zip' extension added,
	 * and the zipped files are deleted afterwards. Given:
	 * <ul>
	 * 	<li>inFolder: /folder/to/zip/mapId_123
	 * 	<li>outFolderPath: /folder/to/zip/DEEP_map_mapId_123
	 * </ul>
	 * The output zip file will be /folder/to/zip/DEEP_map_mapId_123.zip
    * 
	 * @param inFolder Input Folder
	 * @param outFolderPath Output Folder
	 * @return The zip {@link File} object
	 * @throws Exception If an error takes place
	 * */
	public static File zipFolder(File inFolder, File outFolderPath) throws Exception {

		// Placed beside outFolderPath, not inside inFolder, unless both share one directory; the
		// check below skips the zip itself in that case.
		File outFolder = new File(outFolderPath.getParent(), outFolderPath.getName() + ".zip");
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outFolder)));

		BufferedInputStream in = null;
		//It represents 1024 x 1024 = 1 MB
		int bufferSize = 1048576;
		byte[] data = new byte[bufferSize];

		// Only direct entries are zipped; list() returns null for a non-directory, which makes the
		// loop throw.
		String[] files = inFolder.list();

		for (int i = 0; i < files.length; i++) {

			File fileItem = new File(inFolder, files[i]);
			if (!fileItem.getAbsolutePath().equals(outFolder.getAbsolutePath())) {

				in = new BufferedInputStream(new FileInputStream(fileItem), bufferSize);

				out.putNextEntry(new ZipEntry(files[i]));

				int count;

				while ((count = in.read(data, 0, bufferSize)) != -1) {
					out.write(data, 0, count);
				}
				out.closeEntry();
				in.close();			
			}			
		}

		out.flush();
		out.close();
		
		// Deletion happens only after the zip is fully written and closed, so a failed write
		// leaves the originals in place.
		for (int i = 0; i < files.length; i++) {
			File fileItem = new File(inFolder, files[i]);
			if (!fileItem.getAbsolutePath().equals(outFolder.getAbsolutePath())) {
				fileItem.delete();
			}			
		}					


		return outFolder;

	}

	public static File getUnzippedMapRepositoryPath(MapTO map) {
		if (map.getUnzippedMapPath() != null && map.getUnzippedMapPath().length() > 0) {
			return new File(map.getUnzippedMapPath());
		} 

		// Used only when no unzipped path is set; it must be uncompressed, because a gzip file
		// here makes this method throw.
		File mapRepository = new File(map.getFile(), map.getMapId());

		if (isCompressed(mapRepository.getAbsolutePath())) {
			throw new IllegalStateException("Original map is compressed" + mapRepository.getAbsolutePath() + "; system may crash");
		}

		return mapRepository;
	}

	public static String getFileNameWithoutExtension(String fileName) {
		// Throws StringIndexOutOfBoundsException when the name has no dot.
		return new String(fileName.substring(0, fileName.lastIndexOf(".")));
	}

	public static String replaceFileExtension(String fileName, String extension) {
		return getFileNameWithoutExtension(fileName) + "." + extension;
	}

	public static FilePath createFilePathObject(String path, String distributionPath) {

		FilePath filePathObject = new FilePath(path, FilePath.FILELOCATION);
		filePathObject.setProperty(PladdConstants.DISTR_PATH_PROP, distributionPath);

		return filePathObject;
	}
	
	/**
	 * Executes a native command; fails if its exit value is not zero.
	 * @param commandArray List<String>
	 * @throws Exception
	 */
	public static void doExecuteNativeCommand(List<String> commandArray) throws Exception {

		// InputStream
		ProcessBuilder pb = new ProcessBuilder(commandArray.toArray(new String[0]));
		// Standard error is merged into standard output so one stream holds all process output for
		// the error log.
		pb.redirectErrorStream(true);
		
		// Run
		Process _process = pb.start();
		// Output is read until the process closes it, so the pipe buffer cannot fill up.
		String processOutput = dumpInput(_process.getInputStream());
		_process.waitFor();

		// Exit value
		if (_process.exitValue() != 0) {
			log.error("[doExecuteNativeCommand] Error  invoking native code. InputStream: " + processOutput);
			throw new IllegalStateException("Error invoking native code");
		} else {
			//close the streams
			_process.destroy();
		}

	}

	/**
	 * Dump the InputStream content. Useful to print some errors when executing system processes.
	 * @param in InputStream
	 * @return A {@link String} containing the InputStream data.
	 */
	public static String dumpInput(InputStream in) {

		StringBuffer sb = new StringBuffer();

		try {

			BufferedReader output = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = output.readLine()) != null) {
				sb.append(line + "\n");
			}

		} catch (Exception e) {
			// A read failure discards any text already collected and returns an empty string.
			sb = new StringBuffer();
		}

		return sb.toString(); 

	}

	/**
	 * Serialize a {@link List} into a {@link String}, separating the items with ';'.
	 * */
	public static String doSerializeList(List<?> inputList) {

		StringBuffer buffer = new StringBuffer();

		for (Object item : inputList) {

			// The separator goes only between items: [a, b, c] gives "a;b;c"; an empty list gives
			// "".
			buffer.append((buffer.length() == 0)?"": ";");
			buffer.append(item.toString());

		}

		return buffer.toString();
	}

	/**
	 * Build a temporary directory path, using the format defined in PladdConstants.TEMPORARY_DIR_PATTERN.
	 * @return The temporary directory path.
	 * @param parentDir String
	 */
	public static String createTemporaryDir(String parentDir) {
		// Example: parent "/tmp", thread 12, time 1000 give "/tmp/12_1000"; the directory itself
		// is not created.
		return MessageFormat.format(PladdConstants.TEMPORARY_DIR_PATTERN, 
                                  parentDir, Long.toString(Thread.currentThread().getId()), 
                                  Long.toString(new Date().getTime())); 
	}

	/**
	 * Create the representative map name, using PladdConstants.PREFIX_REP_MAP or
	 * PladdConstants.PREFIX_DRIZZLING_REP_MAP.
	 * @return The representative map name.
	 * @param repMapQueryBean RepMapQueryBean
	 * @param originalMapName String
	 */
	public static String createRepMapName(RepMapQueryBean repMapQueryBean, String originalMapName) {

		// The name uses the 'Rep' (or 'RepDrizzling') prefix followed by the center,
		// the width and the original map name, separated by '_'
		String center = null;

		if (repMapQueryBean.getCenterTarget() == null) {

			// Set position in degrees and truncate values
			repMapQueryBean.getCenter().getLongitude().convertToUnits(Angle.Unit.DEGREES);
			repMapQueryBean.getCenter().getLatitude().convertToUnits(Angle.Unit.DEGREES);

			center = MessageFormat.format(PladdConstants.COORD_PATTERN, 
					PladdConstants.DECIMAL_FORMAT.format(repMapQueryBean.getCenter().getLongitude().getValue()),
					PladdConstants.DECIMAL_FORMAT.format(repMapQueryBean.getCenter().getLatitude().getValue()));

		} else {

			// A named target is used unchanged, in place of the coordinates.
			center = repMapQueryBean.getCenterTarget();

		}		

		// Set width in degrees and truncate values
		repMapQueryBean.getWidth().convertToUnits(Angle.Unit.DEGREES);
		String width = MessageFormat.format(PladdConstants.VALUE_IN_DEG_PATTERN, PladdConstants.DECIMAL_FORMAT.format(repMapQueryBean.getWidth().getValue()));		

		// Example: center "Lon10deg-Lat20deg", width 5 and name "m" give
		// "Rep_Lon10deg-Lat20deg_5deg_m".
		return MessageFormat.format(
				repMapQueryBean.getUseDrizzling()?
						PladdConstants.PREFIX_DRIZZLING_REP_MAP:
						PladdConstants.PREFIX_REP_MAP, 
						center, width, originalMapName);		
	}

	/**
	*   Deserializes a string of the form 'entity.attribute' into an {@link Attribute} object.
	*/
	public static Attribute deserializeAttribute(String serializedAttr) {

		Matcher matcher = PladdConstants.SERIALIZED_ATTR_PATTERN.matcher(serializedAttr);

		// The pattern has two groups, so groupCount is always 2; only find() decides the match.
		if (matcher.find() && matcher.groupCount() >= 2) {

			String entity_name = matcher.group(1);
			String attr_name   = matcher.group(2);
			
			IEntity entityObject = deserializeEntity(entity_name);

			if(entityObject != null) {

				for(Attribute attribute : entityObject.getAttributes()) {

					// Attribute names and entity names are matched ignoring case; the first match
					// wins.
					if(attribute.getAttributeName().equalsIgnoreCase(attr_name)) {
						return attribute;
					}
				}
                        
				log.info("[deserializeAttribute] Attribute not found: " + attr_name);

			} else {
				log.info("[deserializeAttribute] Entity not found: " + entity_name);

			}
		} 

		return null;
	}

	public static IEntity deserializeEntity(String entityName) {

		for (IEntity entity : PLAModel.getInstance().getEntities()) {
			if(entity.getEntityName().equalsIgnoreCase(entityName)) {
				return entity;
			}	
		}

		return null;
	}

	/**
	* Searches for a key into a {@link RetrievalElement} and returns it if found.
	*
	* @param retrievalElement
	* @param keyToFind
	*
	* @return Hashtable's value for key 'keyToFind' or null if not found.
	*/
	public static Object findKeyInRetrievalElement(RetrievalElement retrievalElement, String keyToFind) {

		Hashtable<String, ?> table = retrievalElement.getHashtable();
		Iterator<String> it = table.keySet().iterator();
		while(it.hasNext()) {

			String key = it.next();
			// Key match here is case-sensitive.
			if (key.equals(keyToFind)) {
				return table.get(key);
			}
		}

		return null;
	}

	/**
	* Clones the input {@link RetrievalElement} and removes the key 'keyToFind' from its Hashtable.
	*
	* @param retrievalElement
	* @param keyToFind
	*
	* @return new cloned RetrievalElement with key 'keyToFind' removed.
	*/
	public static RetrievalElement removeKeyInRetrievalElement(RetrievalElement retrievalElement, String keyToFind) {

		Hashtable<String, Object> clonedTable = new Hashtable<String, Object>();

		Iterator<String> it = retrievalElement.getHashtable().keySet().iterator();
		while(it.hasNext()) {

			String key = it.next();
			if (!key.equals(keyToFind)) {
				clonedTable.put(key, retrievalElement.getHashtable().get(key));
			}
		}

		// Values are shared with the input element; only the table is new.
		return new RetrievalElement(clonedTable); 	
	}
	
	public static Boolean isOperEnvironment(){
		
		return PladdConstants.ENVIRONMENT != null && PladdConstants.ENVIRONMENT.equalsIgnoreCase("oper");
		
	}

}
