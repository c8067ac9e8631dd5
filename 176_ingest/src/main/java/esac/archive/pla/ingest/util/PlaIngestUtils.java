/*
 * Static helpers for the ingestion process: parsing catalog and POSH event dates, counting file
 * lines, and regex matching that returns capture groups. Catalog file names are resolved to a
 * source entity or data type by parsing the name through its PlaDataType and classifying the
 * resulting CatalogItem with SourceType. Documents and maps are looked up by id through the query
 * manager service. Data types disabled in the configuration are listed for exclusion.
 */
package esac.archive.pla.ingest.util;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.parser.item.PlaDataType;
import esac.archive.pla.parser.item.model.CatalogItem;
import esac.archive.pla.parser.item.model.PlaItem;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PlaIngestUtils {

	
	/**
	 * Expands a two-digit year: 0 to 49 becomes 2000 to 2049, and 50 to 99 becomes 1950 to 1999.
	 * For example, 13 gives 2013 and 95 gives 1995. Values above 99 are rejected, and negative
	 * values map below 2000.
	 */
	public static Integer fillYearValue (Integer year) throws Exception {
		// A null argument throws NullPointerException on unboxing.
		if (year<50)
			return year+2000;
		else if (year>=50 && year<=99 )
			return year+1900;
		else
			throw new Exception ("Year value [" + year + "] is not accepted.");
	}
	
	/**
	 * Counts the lines that readLine returns, so a last line without a terminator still counts:
	 * "a\nb" and "a\nb\n" both give 2, and an empty file gives 0.
	 */
	public static int countNumberOfLinesInFile(File inputFile) throws Exception {
		if (inputFile==null) {
			throw new Exception ("Input for Utils.countNumberOfLinesInFile is null");
		}
		if (!inputFile.isFile()) {
			throw new Exception("Input for Utils.countNumberOfLinesInFile ["
					+ inputFile.getPath() + "] does not exist");
		}
		FileReader fileReader = new FileReader(inputFile);
		LineNumberReader ln = new LineNumberReader(fileReader);

		int count = 0;
		while (ln.readLine() != null)
			count++;

		ln.close();
		
		return count;
	}
	
	public static Date parseCatalogDate(String stringDate)
			throws java.text.ParseException {
		// A new formatter on each call. It is lenient by default, so an out-of-range day rolls
		// into the next month, and any text after the date is ignored.
		Date date = new SimpleDateFormat(
				PlaIngestConstants.CATALOG_DATE_FORMAT).parse(stringDate);
		return date;
	}
	
	
	/**
	 * Uses find, not matches, so an unanchored pattern may match anywhere in the text. The result
	 * lists groups 1 to n in order, with null for a group that did not take part; for example,
	 * OD_BOUND_PATTERN on "OD-120" gives ["120"].
	 */
	public static List<String> performMatch(String inputPattern, String text) throws ParseException {

		Pattern pattern = Pattern.compile(inputPattern);
		Matcher matcher = pattern.matcher(text);
		boolean matchFound = matcher.find();

		if (!matchFound)
			throw new ParseException("Invalid format of " + text, -1);

		List<String> groups = new ArrayList<String>();
		for (int i=1; i<=matcher.groupCount(); i++) 
			groups.add(matcher.group(i));
	
		return groups;
	}
	
	public static Boolean match(String inputPattern, String text) {

		try {
			// Only the no-match case becomes false; an invalid pattern still throws
			// PatternSyntaxException.
			performMatch(inputPattern, text);
		} catch (ParseException e) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Looks up the data type by name and lets it parse the file name; an unknown name throws.
	 */
	public static PlaItem doParseFileName(String dataType, String fileName) throws Exception {
		
		PlaDataType plaDataType = PlaDataType.get(dataType);
		if (plaDataType == null) {
			throw new Exception("Data type " + dataType + " not found!");
		} 
		
		return plaDataType.doParseFile(fileName);

	}
	

	/**
	 * Throws both when the parsed item is not a CatalogItem and when no SourceType matches it.
	 */
	public static String getSourceEntityAssociated(String dataType, String catalogFileName) throws Exception {
		PlaItem plaItem = doParseFileName(dataType, catalogFileName);
		if (plaItem != null && plaItem instanceof CatalogItem) {
			IEntity entity = PlaIngestConstants.SourceType.getSourceEntity((CatalogItem) plaItem);
			if (entity == null)
				throw new Exception("[getSourceEntityAssociated] Source entity associated not found!");
			return entity.getEntityName();
		} else 
			throw new Exception("[getSourceEntityAssociated] Invalid parsed item: expected CatalogItem");
	}
	
	/**
	 * Unlike getSourceEntityAssociated, returns null rather than throwing when no SourceType
	 * matches.
	 */
	public static String getSourceDataType(String dataType,	String catalogFileName) throws Exception {
		PlaItem plaItem = doParseFileName(dataType, catalogFileName);
		if (plaItem != null && plaItem instanceof CatalogItem) {
			return PlaIngestConstants.SourceType.getSourceDataType((CatalogItem) plaItem);
		} else 
			throw new Exception("[getSourceEntityAssociated] Invalid parsed item: expected CatalogItem");
	}
	
	/**
	 * Case-sensitive, so "x.DESCRIPTOR" gives false.
	 */
	public static Boolean isDescriptorFile(String fileName){
		return fileName.endsWith(PlaIngestConstants.DESCRIPTOR_EXT);
	}
	
	/**
	 * Queries the DOCUMENT entity with DOCUMENT_ID equal to the given string, takes the first row
	 * if there are several, and throws when there is none.
	 */
	public static DocumentTO getDocument(String documentId) throws Exception {
		
		// Generating the query
		QueryBean query = new QueryBean();
		query.setSelectionItems(Arrays.asList(new SelectionItem[] { new EntityItem(
				PLAModel.getInstance().DOCUMENT) }));
		Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().DOCUMENT.DOCUMENT_ID),
				new LiteralItem(documentId, LiteralType.STRING));
		query.setSearchFilter(condition);

		ResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(
				query, null);
		
		if (result != null && !result.getResultBeanItems().isEmpty()) {
			return (DocumentTO) result.getResultBeanItems().get(0);
		}
		else
			throw new Exception ("Internal Exception. Not found document with id " + documentId);
	}
	
	/**
	 * @return the map whose MAP_ID is the given one, or null if there is none
	 */
	public static MapTO getMap(String mapId) throws Exception {
		// Same query shape as getDocument, on the MAP entity and MAP_ID, but an empty result gives
		// null instead of an exception.
		QueryBean query = new QueryBean();
		query.setSelectionItems(Arrays.asList(new SelectionItem[] { new EntityItem(
				PLAModel.getInstance().MAP) }));
		query.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().MAP.MAP_ID),
				new LiteralItem(mapId, LiteralType.STRING)));

		ResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(query, null);
		if (result != null && !result.getResultBeanItems().isEmpty()) {
			return (MapTO) result.getResultBeanItems().get(0);
		}
		return null;
	}

	public static  Date parsePoshEventDate(String date) throws ParseException {
		Date parsedDate = null;
		
		// A new formatter on each call, interpreting the text in the JVM's default time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(PlaIngestConstants.DEF_DATE_FORMAT);
		parsedDate = simpleDateFormat.parse(date);
		
		return parsedDate;
	}

	/**
	 * Example: "doIngest.maps=false" adds "maps". The value is compared ignoring case but without
	 * trimming. The order follows the properties' hash table, not the file, and the list is empty
	 * when nothing is disabled.
	 */
	public static List<String> getExcludedDataTypes() {
		List<String> dataTypes = new ArrayList<String>(); 
		
		Enumeration<Object> properties = ConfigProperties.getKeys();
		
		while (properties.hasMoreElements()){
			String propertyName = (String) properties.nextElement();
			if (propertyName.startsWith(PlaIngestConstants.INGEST_PREFIX_PROP) && ConfigProperties.getProperty(propertyName).equalsIgnoreCase("false")){
				dataTypes.add(propertyName.substring(PlaIngestConstants.INGEST_PREFIX_PROP.length()));
			}
		}
		
		return dataTypes;
	}
	
}
