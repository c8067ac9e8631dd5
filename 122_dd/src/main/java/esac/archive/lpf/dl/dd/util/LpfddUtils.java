package esac.archive.lpf.dl.dd.util;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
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
import esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO;
import esac.archive.lpf.ifsd.model.IQueryManagerLpf;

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

/**
 * 
 * This class gathers utility methods required by the LPF Data Delivery.
 * 
 */
public class LpfddUtils {
	
	private static Log log = LogFactory.getLog(LpfddUtils.class);
	
	
	/**
	 * Opening a GZIP stream reads and checks the header, so any failure, a missing file included,
	 * is reported as "not compressed". The stream is not closed if the constructor throws.
	 */
	public static boolean isCompressed(String fileName) {
			
		try
		{
			GZIPInputStream in = new GZIPInputStream(new FileInputStream(fileName));
			in.close();
			return true;
		}
		catch (Exception e)
		{
			log.info("[isCompressed] " + fileName + "is not compressed"); 
			return false;
		}
	}
	
	
	/**
	 * Zips every direct entry of inFolder into "<outFolderPath>.zip" and then deletes the
	 * originals. Entries are flat names, so subfolders are not recursed and a directory entry
	 * would fail to open.
	 */
	public static File zipFolder(File inFolder, File outFolderPath) throws Exception {
		
		File outFolder = new File(outFolderPath.getParent(), outFolderPath.getName() + ".zip");
		
        ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outFolder)));
        BufferedInputStream in = null;
        int bufferSize = 1024 * 1024;
        byte[] data = new byte[bufferSize];
        // File.list() returns null if inFolder is not a readable directory, which makes the loop
        // throw.
        String[] files = inFolder.list();
        for (int i = 0; i<files.length; i++)
        	{
        		File fileItem = new File(inFolder, files[i]);
        		
        		// Skipped because the zip may be written inside inFolder itself and must not add
        		// or delete itself.
        		if (!fileItem.getAbsolutePath().equals(outFolder.getAbsolutePath()))
        		{
        			in = new BufferedInputStream(new FileInputStream(fileItem), bufferSize);
                	out.putNextEntry(new ZipEntry(files[i]));  
                	int count;
                	while((count = in.read(data, 0, bufferSize)) != -1) 
                	out.write(data, 0, count);
                	out.closeEntry();
                	in.close();        		
        		}
           }
        out.flush();            
        out.close();

        
        //Remove original files
        for (int i = 0; i<files.length; i++)
    	{
    		File fileItem = new File(inFolder, files[i]);
    		
    		if (!fileItem.getAbsolutePath().equals(outFolder.getAbsolutePath()))
    		{
    			fileItem.delete();
    		}
       }
        
	    return outFolder;
    }
	
	
	public static String getFileNameWithoutExtension(String fileName) {
		// Throws StringIndexOutOfBoundsException when the name has no dot. Only the last extension
		// is cut, so "a.fits.gz" gives "a.fits".
		return new String(fileName.substring(0, fileName.lastIndexOf(".")));
	}
	
	/**
	 * Example: ("map.fits", "png", "_prev") gives "map_prev.png". A null suffix adds nothing.
	 */
	public static String replaceFileExtension (final String fileName, final String extension , final String suffix) {
		return getFileNameWithoutExtension(fileName) + (suffix == null ? "" : suffix) + "." + extension; 
	}
    
	
	/**
	 * Auxiliary method to create a FilePath object in a consistent way. Includes a
	 * 'distribution_path' property with value equal to the 'distributionPath'
	 * argument
	 * 
	 * @param path             File path to wrap
	 * @param distributionPath distribution_path property value
	 * @return Returns a FilePath object with the path property set to the value of 'path' and the 'distribution_path' property set to the value of 'distributionPath'
	 */
	static public FilePath createFilePathObject(String path, String distributionPath) 
	{
		FilePath filePathObject = new FilePath(path, FilePath.FILELOCATION);
		filePathObject.setProperty(LpfddConstants.DISTR_PATH_PROP, distributionPath);
		return filePathObject;
	}
	
	/**
	 * Executes a native shell command.
	 * 
	 * @param commandArray array containing the command
	 * @throws Exception 
	 */
	public static void doExecuteNativeCommand(List<String> commandArray) throws Exception
	{
		Process _process = null;
		
		// Create process builder
		ProcessBuilder pb = new ProcessBuilder(commandArray.toArray(new String[0]));
		// stderr is merged into stdout so one stream holds all the output to log on failure.
		pb.redirectErrorStream(true);

		// Execute command			
		_process = pb.start();
			
		// Output is read while the process runs, so the pipe buffer is drained before it exits.
		String output = dumpInput(_process.getInputStream());
		_process.waitFor();
		if (_process.exitValue() != 0)
		{
			log.error("[doExecuteNativeCommand] Error  invoking native code. InputStream: " + output);
			throw new IllegalStateException("Error invoking native code"); 
		}
		
		// Only reached on success. On a non-zero exit the exception is thrown before destroy.
		_process.destroy(); 
	}
	
	/**
	 * Dump the input stream as a String
	 * 
	 * @param in input stream to read
	 * @return the stream contents, or an empty string if reading fails
	 */
	public static String dumpInput(InputStream in) 
	{
		StringBuffer sb = new StringBuffer();
		try {
			BufferedReader output = new 
			BufferedReader(new InputStreamReader(in));
			String line;
			while ((line = output.readLine()) != null) {
				sb.append(line + "\n");
			}    	
		}
		catch (Exception e) {

			// Partial output is dropped on error, so callers get either the whole text or an empty
			// string.
			sb = new StringBuffer();
		}
		return sb.toString();
	}
	
	/**
	 * Items are joined with ";" and no leading separator, e.g. [a,b] gives "a;b". A null item
	 * throws, and an item containing ";" cannot be told apart when split.
	 */
	public static String doSerializeList (final List <?> inputList) {
		StringBuffer buffer = new StringBuffer();
		for (Object item:inputList)
		{
			buffer.append(buffer.length() == 0 ? "":";"); 
			buffer.append(item.toString());
		}
		return buffer.toString();
	}
	
	public static String createTemporaryDir (String parentDir){
		// Thread id plus milliseconds keeps names distinct across threads. The same thread calling
		// twice in one millisecond gets the same name. Only the path string is built; nothing is
		// created on disk.
		return  MessageFormat.format(LpfddConstants.TEMPORARY_DIR_PATTERN, parentDir, Long.toString (Thread.currentThread().getId()) , Long.toString( new Date().getTime()));
	}
	
	/**
	 * Parses "Entity.attribute". Both lookups ignore case. Returns null for bad syntax or an
	 * unknown entity or attribute.
	 */
	public static Attribute deserializeAttribute (final String serializedAttr) {
		Matcher matcher = LpfddConstants.SERIALIZED_ATTR_PATTERN.matcher(serializedAttr);
		if (matcher.find() && matcher.groupCount() >= 2)
		{
			String entity_name = matcher.group(1);
			String attr_name = matcher.group(2);
			IEntity entityObject = deserializeEntity(entity_name);
			if (entityObject == null) {
				log.info ("[deserializeAttribute] Entity not found: " + entity_name);
				return null;
			}
			else {
				
				for (Attribute attribute: entityObject.getAttributes())
					{
						if (attribute.getAttributeName().equalsIgnoreCase(attr_name))
							return attribute;
					}
			}
			log.info ("[deserializeAttribute] Attribute not found: " + attr_name);
			return null;
		}
		else
			return null;
	}
	
	
	public static IEntity deserializeEntity (final String entityName) {
		for (IEntity entity:LPFModel.getInstance().getEntities())
			{
				if (entity.getEntityName().equalsIgnoreCase(entityName))
					return entity;
			}
		return null;
	}

	
	public static Object findKeyInRetrievalElement (final RetrievalElement retrievalElement, final String keyToFind) {
		Hashtable<String, ?> table = retrievalElement.getHashtable();

		// Linear scan with equals is the same as table.get(keyToFind). A null value and an absent
		// key both return null.
		Iterator<String> it = table.keySet().iterator();
		
        while (it.hasNext()) 
		{
			String key = it.next();
			if (key.equals(keyToFind))
				return table.get(key);
        }
        return null;
	}
	
	
	/**
	 * Returns a new element and leaves the input unchanged. Only the table is carried over, so any
	 * other state of the original is not copied.
	 */
	public static RetrievalElement removeKeyInRetrievalElement (final RetrievalElement retrievalElement, final String keyToFind) {
		Hashtable<String, Object> clonedTable = new Hashtable<String, Object>();
		Iterator<String> it = retrievalElement.getHashtable().keySet().iterator();
		
        while (it.hasNext()) 
		{
			String key = it.next();
			if (!key.equals(keyToFind))
				clonedTable.put(key, retrievalElement.getHashtable().get(key));
			
		}
		return new RetrievalElement(clonedTable);
	}
	
	public static Boolean isOperEnvironment () {
		return (LpfddConstants.ENVIRONMENT != null) && (LpfddConstants.ENVIRONMENT.equalsIgnoreCase("oper"));
	}

	
	public static LpfRetrievalConstants.LpfProductType getProductType (RetrievalElement retrievalElement){
		Object productType = retrievalElement.getValue ("ProductType");
		if (productType == null)
			throw new IllegalArgumentException("Invalid retrieval element:missing product type");
			
		// The cast throws ClassCastException if the value is not an LpfProductType.
		return (LpfRetrievalConstants.LpfProductType) productType;
	}
	

	public static Boolean isPostcardRetrievalType (RetrievalElement retrievalElement){
		// Constant-first equals makes a missing RetrievalType give false instead of throwing.
		return "POSTCARD".equals(retrievalElement.getValue ("RetrievalType"));
	}
	
	
	public static QueryBean createQueryBean(IEntity entity, Condition constraint) 
			throws InvalidLiteralItemException {
		
		QueryBean queryBean = new QueryBean();
		queryBean.setDistinct(true);
		queryBean.setSelectionItems(Arrays
				.asList(new SelectionItem[] { new EntityItem(entity) }));
		
		if (constraint != null)
			queryBean.setSearchFilter(constraint);
		
		// entity.getOrderByAttribute() must not be null, because the order item is always added.
		queryBean.setOrderByList(Arrays.asList(new OrderBy[] { new OrderBy(
				new AttributeItem(entity.getOrderByAttribute())) }));
		return queryBean;
	}
	
	public static Condition createDisjunctionCondition(
			List<String> values, Attribute attr) throws Exception {
		
		List<Condition> conditions = new ArrayList<Condition> ();
		
		for (String item:values) {
			// Blank or null values are skipped. An all-blank list yields a Disjunction with no
			// terms.
			if ((item != null) && (item.trim().length() !=0)) {
				
				Comparison cond = new Comparison(Comparison.Type.EQ,
						AttributeItem.wrapAttribute(attr), 
						new LiteralItem(item,attr.getLiteralType()));
				conditions.add(cond);
			}
		}
		
		return new Disjunction (conditions);
	}
	
	
	public static void emailError(String subject, String message) {

		Vector<String> to = new Vector<String>();
		to.add(LpfddConstants.ERROR_EMAIL);

		Vector<String> cc = new Vector<String>();


		EmailMessage thisMessage = new EmailMessage(EnvironmentDefs.SMTPHOST, EnvironmentDefs.HELPDESKCUSTODIAN, to, cc, subject, message);

		thisMessage.send();
	}
	
	/**
	 * Looks up the analysis object with the given name in the database
	 * @param name Name of the analysis object
	 * @param user User (Required to execute queries)
	 * @param queryManagerService Service used to execute the query
	 * @return Returns the AnalysisObjectTO object, or null if none is found
	 */
	public static AnalysisObjectTO getAnalysisObjectByName (final String name, final UserTO user, IQueryManagerLpf queryManagerService)
	{
		try
		{			
			Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem (LPFModel.getInstance().ANALYSIS_OBJECT.NAME), new LiteralItem(name, LPFModel.getInstance().ANALYSIS_OBJECT.NAME.getLiteralType()));
			
			IResultBean result = queryManagerService.doExecuteQuery(createQueryBean(LPFModel.getInstance().ANALYSIS_OBJECT, condition), user);

			if (result == null || result.getResultBeanItems().isEmpty())
				return null;
			else
				return (AnalysisObjectTO)result.getResultBeanItems().get(0);
		}
		catch (Exception e)
		{
			// The cause is not chained, so the original stack trace is lost.
			throw new IllegalStateException("[getMapByName] Unexpected exception getting analysis object with name " + name);
		}
	}
	
	public static AnalysisObjectTO getAnalysisObjectByObjUuid (final String objUuid, final UserTO user, IQueryManagerLpf queryManagerService)
	{
		try
		{			
			Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem (LPFModel.getInstance().ANALYSIS_OBJECT.OBJ_UUID), new LiteralItem(objUuid, LPFModel.getInstance().ANALYSIS_OBJECT.OBJ_UUID.getLiteralType()));
			IResultBean result = queryManagerService.doExecuteQuery(createQueryBean(LPFModel.getInstance().ANALYSIS_OBJECT, condition), user);
			// Unlike the name lookup, an empty result throws IndexOutOfBoundsException, which
			// becomes IllegalStateException. A null result does the same through a
			// NullPointerException.
			return (AnalysisObjectTO)result.getResultBeanItems().get(0);
		}
		catch (Exception e)
		{
			throw new IllegalStateException("[getMapByName] Unexpected exception getting analysis object with obj_uuid " + objUuid);
		}
	}
	
	public static void createParentFolders (File file) throws Exception
	{
		File parentFolder = file.getParentFile();
		if (parentFolder != null && !parentFolder.exists()){
			// The mkdirs result is not checked, so failure shows up only when the file is later
			// written.
			parentFolder.mkdirs();
		}
	}
	
	public static String getExtensionName (BasicHDU hdu) {
		return hdu.getHeader().getStringValue("EXTNAME");
	}

}
