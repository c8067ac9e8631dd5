/*
 * Static helpers for a PLA data-distribution module, in two groups. File and process helpers
 * detect gzip files, zip a folder's files and then delete them, rewrite file extensions, build
 * temporary and reprojected-map names, create parent folders, and run native commands while
 * capturing their output. Query helpers build QueryBean objects against the PLAModel singleton and
 * run them through a caller-supplied IQueryManagerPla for a given UserTO. Most of them go through
 * createQueryBean, which selects a whole entity ordered by that entity's order-by attribute. The
 * class keeps no state apart from a shared logger.
 */
package esac.archive.pla.dl.pladd.util;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AliasItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SQLFunction;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.EmailMessage;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.pla.common.constants.PlaRetrievalConstants.PlaProductType;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.FrequencyMapTO;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.TimelineTO;
import esac.archive.pla.common.model.utils.RepMapQueryBean;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nom.tam.fits.BasicHDU;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PladdUtils {
	/**
	 * Shared by every static method; informational messages cover expected misses such as an
	 * uncompressed file or an unknown entity.
	 */
	private static Log log = LogFactory.getLog(PladdUtils.class);

	/**
	 * Checks if a file is compressed
	 */
	public static boolean isCompressed(String fileName) {
		// The GZIPInputStream constructor reads the gzip header at once and throws if it is
		// absent. Any exception, including a missing or unreadable file, therefore yields false
		// rather than propagating.
		try {
			GZIPInputStream in = new GZIPInputStream(new FileInputStream(
					fileName));
			in.close();
			return true;
		} catch (Exception e) {
			log.info("[isCompressed] " + fileName + "is not compressed");
			return false;
		}
	}

	/**
	 * Creates a zip with the content of the folder
	 */
	public static File zipFolder(File inFolder, File outFolderPath)
			throws Exception {
		// The zip is a sibling of outFolderPath with ".zip" appended, so an outFolderPath of
		// /data/out gives /data/out.zip.
		File outFolder = new File(outFolderPath.getParent(),
				outFolderPath.getName() + ".zip");
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(outFolder)));

		BufferedInputStream in = null;
		int bufferSize = 1024 * 1024;
		byte[] data = new byte[bufferSize];
		// inFolder must be an existing directory, because list() returns null otherwise. Entries
		// are simple names, so the archive is flat; each entry must be a regular file that
		// FileInputStream can open.
		String files[] = inFolder.list();
		for (int i = 0; i < files.length; i++) {
			File fileItem = new File(inFolder, files[i]);
			// When the zip is written inside inFolder itself, it shows up in the listing and is
			// skipped here so the archive never tries to contain itself.
			if (!fileItem.getAbsolutePath().equals(outFolder.getAbsolutePath())) {
				in = new BufferedInputStream(new FileInputStream(fileItem),
						bufferSize);
				out.putNextEntry(new ZipEntry(files[i]));
				int count;
				// Copies in chunks of up to bufferSize (1 MiB). Only count bytes are written, so a
				// short final read is handled.
				while ((count = in.read(data, 0, bufferSize)) != -1) {
					out.write(data, 0, count);
				}
				out.closeEntry();
				in.close();
			}
		}
		// The stream is closed before any source is deleted, so the originals are removed only
		// after the archive has been fully written.
		out.flush();
		out.close();

		// Deleting the original files
		for (int i = 0; i < files.length; i++) {
			File fileItem = new File(inFolder, files[i]);
			if (!fileItem.getAbsolutePath().equals(outFolder.getAbsolutePath())) {
				// The delete result is ignored; a file that cannot be removed stays in inFolder
				// without any error.
				fileItem.delete();
			}
		}
		return outFolder;
	}

	public static File getUnzippedMapRepositoryPath(MapTO map) {
		// An explicit unzipped path, when non-empty, wins over the repository location.
		if (map.getUnzippedMapPath() != null
				&& map.getUnzippedMapPath().length() > 0) {
			return new File(map.getUnzippedMapPath());
		}
		// Otherwise the map is expected at getFile()/getMapId(). A gzip file there is rejected
		// because callers need the uncompressed file.
		File mapRepository = new File(map.getFile(), map.getMapId());
		if (isCompressed(mapRepository.getAbsolutePath())) {
			throw new IllegalStateException(
					"Original map is compressed"
							+ mapRepository.getAbsolutePath()
							+ "; system may crash");
		}
		return mapRepository;
	}

	public static String getFileNameWithoutExtension(String fileName) {
		// Strips from the last dot, so "a.b.fits" gives "a.b". A name with no dot makes
		// lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
		return new String(fileName.substring(0, fileName.lastIndexOf(".")));
	}

	/**
	 * Replaces the file extension by the given suffix (might be null) and a new extension
	 */
	public static String replaceFileExtension(String fileName,
			String extension, String suffix) {
		// For example, ("map.fits", "zip", "_cut") gives "map_cut.zip", and a null suffix gives
		// "map.zip".
		return getFileNameWithoutExtension(fileName)
				+ (suffix == null ? "" : suffix) + "." + extension;
	}

	/**
	 * Creates a FilePath object: a wrapper to a physical file location
	 */
	public static FilePath createFilePathObject(String path,
			String distributionPath) {
		FilePath filePathObject = new FilePath(path, FilePath.FILELOCATION);
		// Stores the distribution location as the "distribution_path" property next to the
		// physical path.
		filePathObject.setProperty("distribution_path", distributionPath);
		return filePathObject;
	}

	/**
	 * Invoke native code and waits for the exit value (if error)
	 */
	public static void doExecuteNativeCommand(List<String> commandArray)
			throws Exception {
		ProcessBuilder pb = new ProcessBuilder(commandArray.toArray(new String[0]));
		// Merges stderr into stdout so that one read drains both streams.
		pb.redirectErrorStream(true);
		Process process = pb.start();
		// Output is drained before waiting, so a command that writes more than the pipe buffer
		// cannot block on it.
		String output = dumpInput(process.getInputStream());
		process.waitFor();
		// On a non-zero exit the merged output is logged and the method throws; destroy() is
		// reached only on success.
		if (process.exitValue() != 0) {
			// The merged output was already read before waiting for the exit.
			log.error("[doExecuteNativeCommand] Error  invoking native code. InputStream: " + output);
			throw new IllegalStateException("Error invoking native code");
		}
		process.destroy();
	}

	/**
	 * Reads an input stream to return a String
	 */
	public static String dumpInput(InputStream in) {
		// Each line gets "\n" appended, so non-empty output always ends with a newline. The stream
		// is not closed here.
		StringBuffer sb = new StringBuffer();
		try {
			BufferedReader output = new BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = output.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (Exception e) {
			// A read error throws away whatever had already been read and returns an empty string.
			sb = new StringBuffer();
		}
		return sb.toString();
	}

	/**
	 * Serializes a list to a String delimiting elements with ";"
	 */
	public static String doSerializeList(List<?> inputList) {
		StringBuffer buffer = new StringBuffer();
		for (Object item : inputList) {
			// Puts ";" before every item except the first, so [a, b, c] gives "a;b;c" and an empty
			// list gives "". Items must be non-null, because toString is called on each one.
			buffer.append(buffer.length() == 0 ? "" : ";");
			buffer.append(item.toString());
		}
		return buffer.toString();
	}

	/**
	 * Builds a temporary directory path under the given parent directory
	 */
	public static String createTemporaryDir(String parentDir) {
		// Only builds the path string; no directory is created. The numbers are turned into
		// strings first so MessageFormat does not add grouping separators. A parent of "/tmp",
		// thread id 12 and time 1700 give "/tmp/12_1700". Two calls from one thread in the same
		// millisecond give the same name.
		return MessageFormat.format("{0}/{1}_{2}", parentDir,
				Long.toString(Thread.currentThread().getId()), Long
						.toString(new Date().getTime()));
	}

	/**
	 * Generates a name specifying map type and center and dimensions
	 */
	public static String createRepMapName(RepMapQueryBean repMapQueryBean,
			String originalMapName) {
		String center = null;
		// A named center target is used verbatim. Otherwise the center longitude and latitude are
		// converted to degrees on the bean before their values are formatted into
		// "Lon...deg-Lat...deg".
		if (repMapQueryBean.getCenterTarget() == null) {
			repMapQueryBean.getCenter().getLongitude().convertToUnits(
					Angle.Unit.DEGREES);
			repMapQueryBean.getCenter().getLatitude().convertToUnits(
					Angle.Unit.DEGREES);
			center = MessageFormat.format("Lon{0}deg-Lat{1}deg",
					PladdConstants.DECIMAL_FORMAT.format(repMapQueryBean
							.getCenter().getLongitude().getValue()),
					PladdConstants.DECIMAL_FORMAT.format(repMapQueryBean
							.getCenter().getLatitude().getValue()));
		} else {
			center = repMapQueryBean.getCenterTarget();
		}
		// The width is likewise converted to degrees before formatting. The result looks like
		// "Rep_<center>_<width>deg_<originalMapName>", with a "RepDrizzling" prefix when drizzling
		// is on. getUseDrizzling() is unboxed, so it must be non-null.
		repMapQueryBean.getWidth().convertToUnits(Angle.Unit.DEGREES);
		String width = MessageFormat.format("{0}deg", PladdConstants.DECIMAL_FORMAT
				.format(repMapQueryBean.getWidth().getValue()));
		return MessageFormat.format((repMapQueryBean.getUseDrizzling().booleanValue()?"RepDrizzling_{0}_{1}_{2}":"Rep_{0}_{1}_{2}"),
				center, width, originalMapName);
	}

	public static Attribute deserializeAttribute(String serializedAttr) {
		// The pattern is expected to capture the entity name in group 1 and the attribute name in
		// group 2.
		Matcher matcher = PladdConstants.SERIALIZED_ATTR_PATTERN
				.matcher(serializedAttr);
		// A string that does not match returns null without logging, unlike the cases below where
		// the entity or attribute is missing.
		if (matcher.find() && matcher.groupCount() >= 2) {
			String entity_name = matcher.group(1);
			String attr_name = matcher.group(2);
			IEntity entityObject = deserializeEntity(entity_name);
			if (entityObject == null) {
				log.info("[deserializeAttribute] Entity not found: "
						+ entity_name);
				return null;
			}
			for (Attribute attribute : entityObject.getAttributes()) {
				// Attribute names are compared case-insensitively, and the first match in the
				// entity's attribute order is returned.
				if (attribute.getAttributeName().equalsIgnoreCase(attr_name)) {
					return attribute;
				}
			}
			log.info("[deserializeAttribute] Attribute not found: " + attr_name);
			return null;
		} else {
			return null;
		}
	}

	public static IEntity deserializeEntity(String entityName) {
		// Linear, case-insensitive scan of the model's entities that returns the first match or
		// null.
		for (IEntity entity : PLAModel.getInstance().getEntities()) {
			if (entity.getEntityName().equalsIgnoreCase(entityName)) {
				return entity;
			}
		}
		return null;
	}

	public static Object findKeyInRetrievalElement(
			RetrievalElement retrievalElement, String keyToFind) {
		Hashtable<?, ?> table = retrievalElement.getHashtable();
		// Walks every key and compares it with equals, so the lookup behaves like
		// table.get(keyToFind). Each key is cast to String, so a key of any other type throws
		// ClassCastException.
		Iterator<?> it = table.keySet().iterator();
		while (it.hasNext()) {
			String key = (String) it.next();
			if (key.equals(keyToFind)) {
				return table.get(key);
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static RetrievalElement removeKeyInRetrievalElement(
			RetrievalElement retrievalElement, String keyToFind) {
		// Builds a new element that holds every entry except keyToFind. The input element's table
		// is left untouched, but the value objects are shared with it by reference.
		Hashtable<String, Object> clonedTable = new Hashtable<String, Object>();
		Iterator<String> it = retrievalElement.getHashtable().keySet()
				.iterator();
		while (it.hasNext()) {
			String key = it.next();
			if (!key.equals(keyToFind)) {
				clonedTable.put(key, retrievalElement.getHashtable().get(key));
			}
		}
		return new RetrievalElement(clonedTable);

	}

	/**
	 * Checks if we are in operations environment
	 */
	public static Boolean isOperEnvironment() {
		// A null environment counts as non-operational, and "oper" matches in any case.
		return PladdConstants.ENVIRONMENT != null
				&& PladdConstants.ENVIRONMENT.equalsIgnoreCase("oper");
	}

	/**
	 * Returns the product type from a retrieval element
	 */
	public static PlaProductType getProductType(
			RetrievalElement retrievalElement) {
		// ProductType is required; a value that is not a PlaProductType fails the cast with
		// ClassCastException.
		Object productType = retrievalElement
				.getValue("ProductType");
		if (productType == null) {
			throw new IllegalArgumentException(
					"Invalid retrieval element:missing product type");
		}
		return (PlaProductType) productType;
	}

	public static Boolean isPostcardRetrievalType(
			RetrievalElement retrievalElement) {
		// The constant is placed first, so a missing RetrievalType simply gives false.
		return "POSTCARD".equals(retrievalElement
				.getValue("RetrievalType"));
	}

	/**
	 * Creates a query bean with a selection item and a constraint
	 */
	public static QueryBean createQueryBean(IEntity entity, Condition constraint)
			throws InvalidLiteralItemException {
		QueryBean queryBean = new QueryBean();
		// Selects whole rows of the entity, and the filter is set only when a constraint is given.
		queryBean.setSelectionItems(Arrays.asList(new SelectionItem[] { new EntityItem(
				entity) }));
		if (constraint != null) {
			queryBean.setSearchFilter(constraint);
		}
		// Orders by the entity's order-by attribute, so callers that take get(0) receive the first
		// row in that order.
		queryBean.setOrderByList(Arrays
				.asList(new OrderBy[] { new OrderBy(new AttributeItem(entity
						.getOrderByAttribute())) }));
		return queryBean;
	}

	/**
	 * Creates disjunction condition from a list of values. The attribute must
	 * be the same for all values. Has OR semantics.
	 */
	public static Condition createDisjunctionCondition(List<String> values,
			Attribute attr) throws Exception {
		List<Condition> conditions = new ArrayList<Condition>();
		for (String item : values) {
			// Null and blank values are skipped, so a list with only blanks still produces a
			// Disjunction, but one that has no comparisons.
			if (item == null || item.trim().length() == 0) {
				continue;
			}
			// Each remaining value becomes attr = value, typed with the attribute's literal type;
			// the Disjunction combines them with OR.
			Condition cond = new Comparison(Comparison.Type.EQ, AttributeItem
					.wrapAttribute(attr), new LiteralItem(item, attr
					.getLiteralType()));
			conditions.add(cond);
		}
		return new Disjunction(conditions);
	}

	/**
	 * Sends an error email
	 */
	public static void emailError(String subject, String message) {
		// Sends to the single ERROR_EMAIL address with an empty cc list, from HELPDESKCUSTODIAN
		// through SMTPHOST.
		Vector<String> to = new Vector<String>();
		to.add(PladdConstants.ERROR_EMAIL);
		Vector<String> cc = new Vector<String>();
		EmailMessage thisMessage = new EmailMessage(EnvironmentDefs.SMTPHOST,
				EnvironmentDefs.HELPDESKCUSTODIAN, to, cc, subject, message);
		thisMessage.send();
	}

	/**
	 * Gets a map type (from database) by name
	 */
	public static PlaProductType getMapTypeByName(String mapId, UserTO user,
			IQueryManagerPla queryManagerService) {
		MapTO map = getMapByName(mapId, user, queryManagerService);
		// A missing map gives null. A stored type string that is not a PlaProductType constant
		// makes valueOf throw IllegalArgumentException.
		return map == null ? null : PlaProductType.valueOf(map.getType());
	}

	public static MapTO getMapByName(String mapId, UserTO user,
			IQueryManagerPla queryManagerService) {
		try {
			Condition condition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(PLAModel.getInstance().MAP.MAP_ID),
					new LiteralItem(mapId, PLAModel.getInstance().MAP.MAP_ID
							.getLiteralType()));
			IResultBean result = queryManagerService.doExecuteQuery(PladdUtils
					.createQueryBean(PLAModel.getInstance().MAP, condition),
					user);
			// A null or empty result gives null, and more than one row gives the first in order-by
			// order.
			if (result == null || result.getResultBeanItems().isEmpty()) {
				return null;
			} else {
				return (MapTO) result.getResultBeanItems().get(0);
			}
		} catch (Exception e) {
			// Any failure, including the query service throwing, is rethrown as
			// IllegalStateException without the original cause.
			throw new IllegalStateException(
					"[getMapByName] Unexpected exception getting map with mapId "
							+ mapId);
		}
	}

	public static MapTO getMapByOid(String mapOid, UserTO user,
			IQueryManagerPla queryManagerService) {
		try {
			Condition condition = new Comparison(Comparison.Type.EQ,
					new AttributeItem(PLAModel.getInstance().MAP.MAP_OID),
					new LiteralItem(mapOid, PLAModel.getInstance().MAP.MAP_OID
							.getLiteralType()));
			IResultBean result = queryManagerService.doExecuteQuery(PladdUtils
					.createQueryBean(PLAModel.getInstance().MAP, condition),
					user);
			// There is no empty-result check here. A missing oid makes get(0) throw, and that
			// surfaces as the IllegalStateException below.
			return (MapTO) result.getResultBeanItems().get(0);
		} catch (Exception e) {
			throw new IllegalStateException(
					"[getMapByName] Unexpected exception getting map with mapId "
							+ mapOid);
		}
	}

	/**
	 * Gets a toi type by timeline id
	 */
	public static PlaProductType getToiTypeByName(String toiId, UserTO user,
			IQueryManagerPla queryManagerService) {
		try {
			Condition condition = new Comparison(
					Comparison.Type.EQ,
					new AttributeItem(PLAModel.getInstance().TIMELINE.TIMELINE_ID),
					new LiteralItem(toiId, PLAModel.getInstance().TIMELINE.TIMELINE_ID
							.getLiteralType()));
			IResultBean result = queryManagerService.doExecuteQuery(PladdUtils
					.createQueryBean(PLAModel.getInstance().TIMELINE, condition),
					user);
			String toiType = ((TimelineTO) result.getResultBeanItems().get(0))
					.getType();
			// The timeline type is prefixed to form the enum name, so a type "X" maps to TOI_X. A
			// missing timeline or an unknown name ends in IllegalStateException.
			return PlaProductType.valueOf("TOI_" + toiType);
		} catch (Exception e) {
			throw new IllegalStateException(
					"[getToiTypeByName] Unexpected exception getting timeline with toiId "
							+ toiId);
		}
	}

	public static ResultBean getScanBeamsAssociatedToMap(MapTO map,
			UserTO user, IQueryManagerPla queryManagerService) throws Exception {
		ResultBean associatedBeams = new ResultBean();
		// Only FREQUENCY_MAP maps can have scan beams; anything else, including null, gets an
		// empty ResultBean rather than null.
		if (map == null
				|| !"FREQUENCY_MAP".equals(
						map.getType())) {
			return associatedBeams;
		}
		// Getting the frequency map information
		Condition condMapOid = new Comparison(Comparison.Type.EQ,
				new AttributeItem(PLAModel.getInstance().MAP.MAP_OID),
				new LiteralItem(map.getMapOid(), PLAModel.getInstance().MAP.MAP_OID
						.getLiteralType()));
		IResultBean freqMapResult = queryManagerService
				.doExecuteQuery(PladdUtils.createQueryBean(
						PLAModel.getInstance().FREQUENCY_MAP, condMapOid), user);
		// A frequency map without its FREQUENCY_MAP row is treated as inconsistent data and
		// throws.
		if (freqMapResult == null || freqMapResult.getResultBeanItems().isEmpty()) {
			throw new IllegalStateException(
					"[getScanBeamsAssociatedToMap]Unexpected error: the map with oid "
							+ map.getMapOid()
							+ " was not found in the data base");
		}
		FrequencyMapTO freqMap = (FrequencyMapTO) freqMapResult
				.getResultBeanItems().get(0);
		// Non-detector frequency maps have no associated beams, so the result is empty again.
		if (!freqMap.getIsDetectorMap()) {
			return associatedBeams;
		}
		// Now we have everything to find the associated scan beam to the map
		// passed by parameter
		Condition condRelease = new Comparison(Comparison.Type.EQ,
				new AttributeItem(PLAModel.getInstance().RELEASE.NAME),
				new LiteralItem(map.getReleaseName(),
						PLAModel.getInstance().RELEASE.NAME.getLiteralType()));
		Condition condDetector = new Comparison(Comparison.Type.EQ,
				new AttributeItem(PLAModel.getInstance().DETECTOR.NAME),
				new LiteralItem(freqMap.getDetectorName(),
						PLAModel.getInstance().DETECTOR.NAME.getLiteralType()));
		Condition condFreq = new Comparison(Comparison.Type.EQ,
				new AttributeItem(PLAModel.getInstance().FREQUENCY.VALUE),
				new LiteralItem(freqMap.getFrequencyValue(),
						PLAModel.getInstance().FREQUENCY.VALUE.getLiteralType()));
		// The three comparisons are ANDed, so a beam must share the map's release, detector and
		// frequency.
		return queryManagerService.doExecuteQuery(PladdUtils
				.createQueryBean(
						PLAModel.getInstance().SCANNING_BEAM, new Conjunction(
								Arrays.asList(condRelease, condDetector,
										condFreq))), user);
	}

	/**
	 * Create all the parent folders of a file
	 */
	public static void createParentFolders(File file) throws Exception {

		File parentFolder = file.getParentFile();
		// Returns early when there is no parent or it already exists. The mkdirs result is not
		// checked, so a failure to create surfaces only later when the file is written.
		if ((parentFolder == null) || (parentFolder.exists())) {
			return;
		}
		parentFolder.mkdirs();
	}

    /**
	 * Returns the extension name (EXTNAME) of the hdu
	 */
	public static String getExtensionName(BasicHDU hdu) {
		// Reads the EXTNAME keyword from the HDU header.
		return hdu.getHeader().getStringValue("EXTNAME");
	}

	/**
	 * Find the max ring start time smaller than the input date, this is the smallest possible
	 * observation start time for the input date.
	 */
	public static Date queryMaxRingByStartDate(Date inputDate, UserTO user,
			IQueryManagerPla queryManagerService)  {
		try {
			QueryBean queryBean = new QueryBean();
			
			// With LE and MAX, the query returns the latest ring start that is not after
			// inputDate. For example, with rings starting at 10:00 and 11:00 and an input of
			// 10:30, it returns 10:00.
			Condition condition = new Comparison(Comparison.Type.LE,
					new AttributeItem(PLAModel.getInstance().RING.START_TIME_UTC),
					new LiteralItem(inputDate, PLAModel.getInstance().RING.START_TIME_UTC.getLiteralType()));
			FunctionItem fItem = new FunctionItem(SQLFunction.MAX, Arrays.asList(new ScalarItem[]
			    		{AttributeItem.wrapAttribute(
									 PLAModel.getInstance().RING.START_TIME_UTC)}));
		    // The aliased FunctionItem is also the key used below to read the aggregated value
		    // from the result row.
		    fItem.setAlias(new AliasItem("START_DATE"));
			queryBean.setSelectionItems(Arrays.asList(new SelectionItem[] {fItem }));
			queryBean.setSearchFilter(condition);
			// The aggregate yields one row, so ordering by it does not change which row get(0)
			// returns.
			queryBean.setOrderByList(Arrays.asList(new OrderBy[] { new OrderBy(fItem) }));
			IResultBean result = queryManagerService.doExecuteQuery(queryBean,user);
			IResultBeanItem item = result.getResultBeanItems().get(0);
			return (Date)item.getAttributes().get(fItem);
		} catch (Exception e) {
			// Unlike the map lookups, the original exception is kept as the cause.
			throw new IllegalStateException(
					"[queryMaxRingByStartDate] Unexpected exception getting ring for " + inputDate,e);
		}
	}
	/**
	 * Find the min ring end time greater than the input date, this is the biggest possible
	 * observation end time for the input date.
	 */
	public static Date queryMinRingByEndDate(Date inputDate, UserTO user, IQueryManagerPla queryManagerService)  {
		try {
			QueryBean queryBean = new QueryBean();
			// Mirror of queryMaxRingByStartDate: MIN over end times that are not before inputDate
			// gives the earliest ring end at or after the input. For example, with ring ends at
			// 11:00 and 12:00 and an input of 10:30, it returns 11:00.
			FunctionItem fItem = new FunctionItem(SQLFunction.MIN, Arrays.asList(new ScalarItem[]
			            {AttributeItem.wrapAttribute(
			           		 PLAModel.getInstance().RING.END_TIME_UTC)}));
			fItem.setAlias(new AliasItem("END_DATE"));
			queryBean.setSelectionItems(Arrays.asList(new SelectionItem[] {fItem }));
			Condition condition = new Comparison(Comparison.Type.GE,
					new AttributeItem(PLAModel.getInstance().RING.END_TIME_UTC),
					new LiteralItem(inputDate, PLAModel.getInstance().RING.END_TIME_UTC.getLiteralType()));
			queryBean.setSearchFilter(condition);
		    queryBean.setOrderByList(Arrays.asList(new OrderBy[] { new OrderBy(fItem) }));
			IResultBean result = queryManagerService.doExecuteQuery(queryBean,user);
			IResultBeanItem item = result.getResultBeanItems().get(0);
			// The value is read through the same FunctionItem key and cast to Date, so this relies
			// on the query service returning a Date for this column.
			return (Date)item.getAttributes().get(fItem);
		} catch (Exception e) {
			throw new IllegalStateException(
					"[queryMinRingByEndDate] Unexpected exception getting ring for " + inputDate,e);
		}
		
	}
}
