/*
 * Static helpers for the data-distribution side: file-system work (gzip detection, zipping a
 * folder's files then deleting them, counting files, pruning empty directories), running native
 * commands, building query beans against the LPF entity model, and date arithmetic for a day that
 * runs from 08:00 to 07:59 of the next calendar day. The class holds no mutable state; the query
 * helpers read entities and attributes from the LPFModel singleton and send the result to an
 * IQueryManagerLpf supplied by the caller. The day-of-year helpers are meant to be used as a set:
 * calculateAssociatedDoy and calculateAssociatedYear map an instant to its day, and
 * calculateDoyInitDate and calculateDoyEndDate turn that day back into its bounds.
 */
package esac.archive.lpf.dl.dd.util;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.Inclusion;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.EmailMessage;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.lpf.common.constants.client.LpfRetrievalConstants;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.entitymodel.must.EMustParameterDateRange;
import esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO;
import esac.archive.lpf.common.model.utils.MustParamsQueryBean;
import esac.archive.lpf.ifsd.model.IQueryManagerLpf;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.SimpleFileVisitor;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import nom.tam.fits.BasicHDU;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LpfddUtils {

	private static Log log = LogFactory.getLog(LpfddUtils.class);
	/**
	 * Cached LPFModel singleton, used by createQueryBeanForMustRequest; the other methods call
	 * LPFModel.getInstance() directly.
	 */
	private static final LPFModel LPFMODEL = LPFModel.getInstance();

	/**
	 * Decides by trying to open the file as gzip: the GZIPInputStream constructor reads and checks
	 * the header, so any exception (a missing file, a short file or a wrong magic number) gives
	 * false.
	 */
	public static boolean isCompressed(String fileName) {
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
	 * Writes every regular file directly inside inFolder into a flat archive named outFolderPath
	 * plus ".zip" in outFolderPath's parent folder, then deletes the source files. Entries use the
	 * bare file name, and files are copied in 1 MiB chunks.
	 */
	public static File zipSimpleFolder(File inFolder, File outFolderPath)
			throws Exception {
		File outFolder = new File(outFolderPath.getParent(),
				outFolderPath.getName() + ".zip");
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
				new FileOutputStream(outFolder)));
		int bufferSize = 1048576;// 1Mb
		BufferedInputStream in = null;
		byte[] data = new byte[bufferSize];
		// get a list of files from inputFolderPath directory
		String[] files = inFolder.list();
		// Zip all files in file list
		for (int i = 0; i < files.length; i++) {
			File fileItem = new File(inFolder, files[i]);
			// The archive may sit inside inFolder, so it is skipped here; otherwise it would be
			// read into itself while being written.
			if (fileItem.getAbsolutePath().equals(outFolder.getAbsolutePath())) {
				continue;
			}

			in = new BufferedInputStream(new FileInputStream(fileItem),
					bufferSize);
			ZipEntry entry = new ZipEntry(files[i]);
			out.putNextEntry(entry);
			int count;

			while ((count = in.read(data, 0, bufferSize)) != -1) {
				out.write(data, 0, count);
			}

			out.closeEntry();
			in.close();
		}
		out.flush();
		// The deletion pass starts only after the archive stream is closed, so sources are removed
		// only once every entry was written without an exception.
		out.close();

		// delete files from inputFolderPath
		for (int i = 0; i < files.length; i++) {
			File fileItem = new File(inFolder, files[i]);
			// The same skip as in the zip pass keeps the new archive from being deleted along with
			// the sources.
			if (fileItem.getAbsolutePath().equals(outFolder.getAbsolutePath())) {
				continue;
			}

			// A failed delete is only logged, so the method still returns the archive and some
			// source files may remain.
			if (!fileItem.delete()) {
				log.warn("[zipFolder] The file "
						+ fileItem.getAbsolutePath()
						+ " has not been deleted for some unexpected reason.");
			}
		}
		return outFolder;
	}

	/**
	 * Strips everything from the last dot on, so "a.b.fits" becomes "a.b". A name with no dot
	 * makes lastIndexOf return -1, and substring then throws StringIndexOutOfBoundsException.
	 */
	public static String getFileNameWithoutExtension(String fileName) {

		return new String(fileName.substring(0, fileName.lastIndexOf(".")));

	}

	/**
	 * Swaps the last extension, putting the optional suffix before the new one: ("x.fits", "png",
	 * "_q") gives "x_q.png", and a null suffix gives "x.png".
	 */
	public static String replaceFileExtension(String fileName,
			String extension, String suffix) {
		return getFileNameWithoutExtension(fileName)
				+ (suffix == null ? "" : suffix) + "." + extension;
	}

	public static FilePath createFilePathObject(String path,
			String distributionPath) {

		// The file path is marked as a file location, and the distribution path is attached as the
		// "distribution_path" property for whoever consumes the FilePath.
		FilePath filePathObject = new FilePath(path, FilePath.FILELOCATION);
		filePathObject.setProperty("distribution_path", distributionPath);

		return filePathObject;
	}

	/**
	 * stderr is merged into stdout so that one stream carries all output for the error log.
	 * The stream is read to its end before waitFor runs.
	 */
	public static void doExecuteNativeCommand(List<String> commandArray)
			throws Exception {
		ProcessBuilder pb = new ProcessBuilder(commandArray.toArray(new String[0]));
		pb.redirectErrorStream(true);
		Process _process = pb.start();
		String _output = dumpInput(_process.getInputStream());
        _process.waitFor();
        
        // A nonzero exit status logs all captured output and throws IllegalStateException.
        if (_process.exitValue() != 0) {
			log.error("[doExecuteNativeCommand] Error  invoking native code. InputStream: "
					+ _output);
			throw new IllegalStateException("Error invoking native code");
		}
		_process.destroy();
	}

	/**
	 * Reads the stream line by line and ends each line with "\n", whatever line endings the source
	 * used. Any read error throws away the text collected so far and returns an empty string.
	 */
	public static String dumpInput(InputStream in) {
		BufferedReader output;
		StringBuffer sb;
		String line;

		sb = new StringBuffer();
		try {
			output = new BufferedReader(new InputStreamReader(in));
			while ((line = output.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (Exception e) {
			sb = new StringBuffer();
		}
		return sb.toString();
	}

	/**
	 * Joins the items' toString values with SEP placed between them, so ["a","b","c"] with ";"
	 * gives "a;b;c" and an empty list gives "". A null item throws NullPointerException.
	 */
	public static String doSerializeList(List<?> inputList, String SEP) {

		StringBuffer buffer = new StringBuffer();
		for (Object item : inputList) {
			buffer.append(buffer.length() == 0 ? "" : SEP);
			buffer.append(item.toString());
		}

		return buffer.toString();

	}

	public static String doSerializeList(List<?> inputList) {
		return doSerializeList(inputList, ";");
	}

	/**
	 * Only builds a path string of the form parent/threadId_millis; no directory is created. The
	 * numbers are passed through Long.toString because MessageFormat would otherwise format them
	 * with locale grouping separators.
	 */
	public static String createTemporaryDir(String parentDir) {
        return MessageFormat.format("{0}/{1}_{2}", parentDir,
                Long.toString(Thread.currentThread().getId()),
                Long.toString(new Date().getTime()));

    }
	
	/**
	 * Parses a serialized "entity plus attribute" string with SERIALIZED_ATTR_PATTERN, taking
	 * group 1 as the entity name and group 2 as the attribute name. Both are looked up
	 * case-insensitively in the model. The result is null when the pattern does not match, the
	 * entity is unknown or the entity has no such attribute.
	 */
	public static Attribute deserializeAttribute(String serializedAttr) {

		Matcher matcher = LpfddConstants.SERIALIZED_ATTR_PATTERN
				.matcher(serializedAttr);
		if (matcher.find()) {
			if (matcher.groupCount() >= 2) {
				String entity_name = matcher.group(1);
				String attr_name = matcher.group(2);
				IEntity entityObject = deserializeEntity(entity_name);
				if (entityObject == null) {
					log.info("[deserializeAttribute] Entity not found: "
							+ entity_name);
					return null;
				}

				for (Attribute attribute : entityObject.getAttributes()) {
					if (attribute.getAttributeName().equalsIgnoreCase(
							attr_name)) {
						return attribute;
					}
				}

				log.info("[deserializeAttribute] Attribute not found: "
						+ attr_name);
				return null;

			}
		}
		return null;
	}

	/**
	 * Linear, case-insensitive scan over all model entities that returns the first match, or null.
	 */
	public static IEntity deserializeEntity(String entityName) {

		for (IEntity entity : LPFModel.getInstance().getEntities()) {
			if (entity.getEntityName().equalsIgnoreCase(entityName)) {
				return entity;
			}
		}
		return null;
	}

	/**
	 * Scans the keys with exact, case-sensitive equals and returns the matching value, or null
	 * when the key is absent.
	 */
	public static Object findKeyInRetrievalElement(
			RetrievalElement retrievalElement, String keyToFind) {
		Hashtable<String, ?> table = retrievalElement.getHashtable();

		Iterator<String> it = table.keySet().iterator();
		while (it.hasNext()) {
			String key = it.next();

			if (key.equals(keyToFind)) {
				return table.get(key);
			}
		}

		return null;
	}

	/**
	 * Copies every entry except keyToFind into a new table and wraps it in a new RetrievalElement;
	 * this method never writes to the table of the element it is given.
	 */
	public static RetrievalElement removeKeyInRetrievalElement(
			RetrievalElement retrievalElement, String keyToFind) {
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

	public static Boolean isOperEnvironment() {
		// Null-safe, case-insensitive test of the configured environment name against "oper".
		return ((LpfddConstants.ENVIRONMENT != null) && LpfddConstants.ENVIRONMENT
				.equalsIgnoreCase("oper"));
	}

	/**
	 * The "ProductType" value must be present and must be an LpfProductType: a missing value
	 * throws IllegalArgumentException, and a value of another type fails the cast with
	 * ClassCastException.
	 */
	public static LpfRetrievalConstants.LpfProductType getProductType(
			RetrievalElement retrievalElement) {
		Object productType = retrievalElement.getValue("ProductType");

		if (productType == null) {
			throw new IllegalArgumentException(
					"Invalid retrieval element:missing product type");
		}

		return (LpfRetrievalConstants.LpfProductType) productType;
	}

	/**
	 * Checks whether the given role appears as a whole entry in the list.
	 */
	public static boolean containsRole(String allowedRoles, String role) {
		// Splits on every run of characters other than digits and hyphens, so "12, 3;-4" yields
		// "12", "3" and "-4". The role must equal a whole token, so role "1" is not found in
		// "12,3".
		for (String item : allowedRoles.split("[^0-9-]+")) {
			if (item.equals(role)) {
				return true;
			}
		}
		return false;
	}

	public static Boolean isPostcardRetrievalType(
			RetrievalElement retrievalElement) {
		// The literal comes first in equals, so a missing RetrievalType gives false instead of an
		// exception.
		return "POSTCARD".equals(retrievalElement.getValue("RetrievalType"));
	}

	/**
	 * Builds a DISTINCT query that selects whole rows of the entity, is ordered by the entity's
	 * own order-by attribute, and is filtered only when a constraint is supplied.
	 */
	public static QueryBean createQueryBean(IEntity entity, Condition constraint)
			throws InvalidLiteralItemException {
		
		QueryBean queryBean = new QueryBean();

		queryBean.setDistinct(true);
        queryBean.setSelectionItems(Arrays.asList(new SelectionItem[]{new EntityItem(entity)}));
        if (constraint != null) {
        	queryBean.setSearchFilter(constraint);
		}
        queryBean.setOrderByList(Arrays.asList(new OrderBy[]{new OrderBy(new AttributeItem(entity.getOrderByAttribute()))}));
        return queryBean;
    }

	/**
	 * ORs one equality test per value. Null or blank values are skipped, so a list of only blanks
	 * still returns a Disjunction, built from an empty list. Each value is parsed with the
	 * attribute's literal type, which can throw.
	 */
	public static Condition createDisjunctionCondition(List<String> values,
			Attribute attr) throws Exception {
		List<Condition> conditions = new ArrayList<Condition>();

		for (String item : values) {
			if (item == null || item.trim().length() == 0) {
				continue;
			}

			Comparison cond = new Comparison(Comparison.Type.EQ,
					AttributeItem.wrapAttribute(attr),
					new LiteralItem(item, attr.getLiteralType()));
			conditions.add(cond);
		}

		return new Disjunction(conditions);
	}

	/**
	 * Sends a mail to LpfddConstants.ERROR_EMAIL with an empty cc list, built from
	 * EnvironmentDefs.SMTPHOST and EnvironmentDefs.HELPDESKCUSTODIAN.
	 */
	public static void emailError(String subject, String message) {
		// Send the message to the error address
		Vector<String> to = new Vector<String>();
		to.add(LpfddConstants.ERROR_EMAIL);

		Vector<String> cc = new Vector<String>();

		EmailMessage thisMessage = new EmailMessage(
				EnvironmentDefs.SMTPHOST, EnvironmentDefs.HELPDESKCUSTODIAN,
				to, cc, subject, message);
		thisMessage.send();
	}

	/**
	 * Looks up an analysis object by exact NAME and returns the first result item, or null when
	 * nothing matches. Any failure, including a query error or a result item that is not an
	 * AnalysisObjectTO, is rethrown as IllegalStateException whose message carries the name.
	 */
	public static AnalysisObjectTO getAnalysisObjectByName(String name,
			UserTO user, IQueryManagerLpf queryManagerService)  {
		try {
			Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem(
					LPFModel.getInstance().ANALYSIS_OBJECT.NAME),
					new LiteralItem(name,
							LPFModel.getInstance().ANALYSIS_OBJECT.NAME
									.getLiteralType()));

			IResultBean result = queryManagerService.doExecuteQuery(
					createQueryBean(
							LPFModel.getInstance().ANALYSIS_OBJECT, condition),
					user);
			if (result == null || result.getResultBeanItems().isEmpty()) {
				return null;
			}
			return (AnalysisObjectTO) result.getResultBeanItems().get(0);
		} catch (Exception e) {
			throw new IllegalStateException(
					"[getMapByName] Unexpected exception getting analysis object with name "
							+ name);
		}
	}

	/**
	 * Selects PID, PNAME and DBTYPE of the parameter date-range entity, filtered by database name,
	 * by the parameter selection and by date overlap, and ordered by PNAME. getMustcategories()
	 * must not be null, because its isEmpty() is called whenever no PIDs are given.
	 */
	public static QueryBean createQueryBeanForMustRequest(
			MustParamsQueryBean mustParamsQB, String dbName)
			throws InvalidLiteralItemException, ParseException {
		EMustParameterDateRange mustEntity = LPFMODEL.MUST_PARAMS_DATE_RANGE;
		QueryBean queryBean = new QueryBean();

		queryBean.setDistinct(true);
        queryBean.setSelectionItems(Arrays.asList(new SelectionItem[]{AttributeItem.wrapAttribute(mustEntity.PID),AttributeItem.wrapAttribute(mustEntity.PNAME),AttributeItem.wrapAttribute(mustEntity.DBTYPE)}));

        List<Condition> conditions = new ArrayList<Condition>();
        conditions.add(new Comparison(Comparison.Type.EQ, new AttributeItem(mustEntity.DBNAME),
				new LiteralItem(dbName,mustEntity.DBNAME.getLiteralType())) );
        
        // An explicit PID list takes precedence: when PIDs are given, the categories and the name
        // pattern are ignored entirely.
        if (mustParamsQB.getMustParamPids() != null
				&& !mustParamsQB.getMustParamPids().isEmpty()) {
					conditions.add(createInclusionCondition(
							AttributeItem.wrapAttribute(mustEntity.PID),
							mustParamsQB.getMustParamPids()));
				} else {
					List<Condition> condList = new ArrayList<Condition>();
					if (!mustParamsQB.getMustcategories().isEmpty()) {
						condList.add(createInclusionCondition(AttributeItem.wrapAttribute(mustEntity.CATEGORY_ID),
								mustParamsQB.getMustcategories()));
					}
					
					if (mustParamsQB.getMustpattern() != null
							&& !mustParamsQB.getMustpattern().trim().isEmpty()) {
						condList.add(new Like(new AttributeItem(mustEntity.PNAME),	new LiteralItem(mustParamsQB.getMustpattern(), mustEntity.PNAME.getLiteralType())));
					}
					
					// Categories and pattern are ANDed, so a parameter must match both when both
					// are given. When neither is given, no selection condition is added and every
					// parameter of the database qualifies.
					if (!condList.isEmpty()) {
					
					conditions.add( new Conjunction(condList));
					}
					
				}

				// These two tests keep parameters whose stored range overlaps the requested one.
				// For example, a stored range of 5..10 with a requested 8..12 passes, since 10 >=
				// 8 and 5 <= 12. Times are passed as epoch milliseconds.
				conditions.add(new Comparison(Comparison.Type.GE, new AttributeItem(mustEntity.MAX_DATE),
						new LiteralItem(mustParamsQB.getStart().getTime(),mustEntity.MAX_DATE.getLiteralType())) );
				
				conditions.add(new Comparison(Comparison.Type.LE, new AttributeItem(mustEntity.MIN_DATE),
						new LiteralItem(mustParamsQB.getEnd().getTime(),mustEntity.MIN_DATE.getLiteralType())) );
				
				queryBean.setSearchFilter(new Conjunction(conditions));			
				queryBean.setOrderByList(Arrays.asList(new OrderBy[]{new OrderBy(AttributeItem.wrapAttribute(mustEntity.PNAME))}));
				
				return queryBean;
	}

	/**
	 * Parses every allowed value with the attribute's literal type and builds an IN condition; a
	 * value that does not parse throws.
	 */
	private static Condition createInclusionCondition(AttributeItem attr, List<String> allowedValues) throws InvalidLiteralItemException, ParseException {
		List<LiteralItem> values=new ArrayList<LiteralItem>();
		for(String item : allowedValues){
			values.add(new LiteralItem(item, attr.getLiteralType()));
		}
		return new Inclusion(attr,values);
	}

	/**
	 * Same lookup as getAnalysisObjectByName but on OBJ_UUID. An empty result here makes get(0)
	 * throw, and that surfaces as IllegalStateException instead of a null return.
	 */
	public static AnalysisObjectTO getAnalysisObjectByObjUuid(
			String objUuid, UserTO user, IQueryManagerLpf queryManagerService) {
		try {
			Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem(
					LPFModel.getInstance().ANALYSIS_OBJECT.OBJ_UUID),
					new LiteralItem(objUuid,
							LPFModel.getInstance().ANALYSIS_OBJECT.OBJ_UUID
									.getLiteralType()));

			IResultBean result = queryManagerService.doExecuteQuery(
					createQueryBean(
							LPFModel.getInstance().ANALYSIS_OBJECT, condition),
					user);

			return (AnalysisObjectTO) result.getResultBeanItems().get(0);
			
		} catch (Exception e) {
			throw new IllegalStateException(
					"[getMapByName] Unexpected exception getting analysis object with obj_uuid "
							+ objUuid);
		}
	}
	

	/**
	 * Creates any missing ancestor directories of file; a file whose path has no parent component
	 * is left as it is.
	 */
	public static void createParentFolders(File file) throws Exception 
	{
		File parentFolder=file.getParentFile();
		if(parentFolder!=null  && ! parentFolder.exists())
		{
			parentFolder.mkdirs();
		}
	}
	
	/**
	 * Returns the HDU header's EXTNAME keyword as a string.
	 */
	public static String getExtensionName(BasicHDU hdu){
		return hdu.getHeader().getStringValue("EXTNAME");
	}
	
	 /**
     * The day of year obtained from a date, where a day starts at 08:00 and finishes at 07:59 of the next day.
     * At 8 o'clock the end of one day is the starting of the following day
     */
    public static int calculateAssociatedDoy(Date inputDate) {
		// Uses the default time zone. Example: day 2 at 03:00 gives 1, while day 1 at 07:30 rolls
		// back into the previous year's last day (365 or 366). This is why calculateAssociatedYear
		// must be used with it.
		Calendar calendar = Calendar.getInstance(); // creates calendar
		calendar.setTime(inputDate); // sets calendar time/date
		// 8:00 is the starting point; earlier hours belong to the previous day
		if(calendar.get(Calendar.HOUR_OF_DAY)<8) {
			calendar.add(Calendar.DAY_OF_YEAR, -1);
		}
    	return calendar.get(Calendar.DAY_OF_YEAR);
	}
    
    /**
     * The year obtained from a date, where a day starts at 08:00 and finishes at 07:59 of the next day.
     * At 8 o'clock the end of one day is the starting of the following day
     */
    public static int calculateAssociatedYear(Date inputDate) {
		Calendar calendar = Calendar.getInstance(); // creates calendar
		calendar.setTime(inputDate); // sets calendar time/date
		// 8:00 is the starting point; earlier hours belong to the previous day
		if(calendar.get(Calendar.HOUR_OF_DAY)<8) {
			calendar.add(Calendar.DAY_OF_YEAR, -1);
		}
    	return calendar.get(Calendar.YEAR);
	}
    
    /**
     * Calculates the end of day from a specific day.
     * Rule: the day ends at 07:59:59 of the next calendar day
     * @param doy the day of year
     */
    public static Date calculateDoyEndDate(int doy,int year){
    	Calendar calendar = Calendar.getInstance(); 
        calendar.set(Calendar.YEAR, year);
    	// For the last day of the year, doy+1 goes past the year's end, and the lenient Calendar
    	// rolls it into day 1 of the next year. Example: doy 10 gives day 11 at 07:59:59 in the
    	// default time zone.
    	calendar.set(Calendar.DAY_OF_YEAR, doy+1);
        calendar.set(Calendar.HOUR_OF_DAY,07);
        calendar.set(Calendar.MINUTE,59);
        calendar.set(Calendar.SECOND,59);
        
        return calendar.getTime();
    }
    
    /**
     * Calculates the start of day from a concrete day.
     * Rule: the day starts at 08:00:00 of the given day
     * @param doy the day of year
     */
    public static Date calculateDoyInitDate(int doy,int year){
    	Calendar calendar = Calendar.getInstance(); 
        calendar.set(Calendar.YEAR, year);
    	calendar.set(Calendar.DAY_OF_YEAR, doy);
        calendar.set(Calendar.HOUR_OF_DAY,8);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        
        return calendar.getTime();
    }
   
	/**
	 * Formats as yyyyMMdd in GMT whatever the default time zone is, so near midnight the result
	 * can differ from the calendar day used by the day-of-year helpers. A new formatter is built
	 * on each call because SimpleDateFormat is not thread-safe.
	 */
	public static String formatGMTSimpleDate(Date inputDate) {
		 SimpleDateFormat dateFormatGmt = new SimpleDateFormat("yyyyMMdd");
		 dateFormatGmt.setTimeZone(TimeZone.getTimeZone("GMT"));
		 return dateFormatGmt.format(inputDate);
	}
	/**
	 * Recursively counts non-directory entries; directories themselves are not counted. A path
	 * that is not a directory, or cannot be listed, makes listFiles return null and counts 0.
	 */
	public static int getFilesCount(File file) {
		int count = 0;
		File[] files = file.listFiles();
		if (files != null && files.length > 0) {

			for (File f : files) {
				if (f.isDirectory()) {
					count += getFilesCount(f);
				} else {
					count++;
				}
			}
		}
		return count;
	}
	/**
	 * Deletes empty directories bottom-up and returns the number of files left under inputDir, or
	 * 0 when it does not exist.
	 */
	public static Integer deleteEmptyDirs(File inputDir) throws IOException {
		
		if(!inputDir.exists()){
			return 0;
		}
		Path directory = Paths.get(inputDir.getAbsolutePath());
		
		Files.walkFileTree(directory, new SimpleFileVisitor<Path>() {
			@Override
			public FileVisitResult postVisitDirectory(Path dir, IOException exc)
					throws IOException {
				// postVisitDirectory runs after all of a directory's children, so a directory
				// holding only empty subdirectories becomes empty and is deleted in the same walk.
				// inputDir itself is removed too if it ends up empty.
				if (isDirectoryEmpty(dir)) {
					System.out.println("Deleting " + dir.toString());
					Files.delete(dir);
				}
				return FileVisitResult.CONTINUE;
			}

		});
		
		return getFilesCount(inputDir);
	}

	/**
	 * Reads at most one entry, so the check costs the same for large directories.
	 */
	private static boolean isDirectoryEmpty(Path directory) throws IOException {
		DirectoryStream<Path> directoryStream = Files
				.newDirectoryStream(directory);
		Boolean isEmpty = !directoryStream.iterator().hasNext();
		directoryStream.close();
		return isEmpty;
	}

	
}
