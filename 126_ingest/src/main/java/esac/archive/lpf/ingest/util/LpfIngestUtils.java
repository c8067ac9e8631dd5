/*
 * Gathers static helpers used across ingestion: regex matching, the config-driven exclusion list,
 * single-row lookups through the query manager service, admin email and plain file operations. The
 * email sender is built once from the configured SMTP server when the class loads, and sending is
 * skipped when the no-emails setting is on. Each lookup builds a QueryBean with one equality
 * condition and returns the first row or null. Write, copy and move helpers create missing parent
 * folders first, and moveFile falls back on copyFile when a rename fails.
 */
package esac.archive.lpf.ingest.util;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.lpf.common.model.utils.EmailSender;
import esac.archive.lpf.ingest.helper.ServiceHelper;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.channels.FileChannel;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.mail.internet.InternetAddress;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public class LpfIngestUtils {

	private static Logger logger = Logger.getLogger(LpfIngestUtils.class);

	private static EmailSender emailSender = new EmailSender(LpfIngestConstants.EMAIL_SMTP_SERVER);

	/**
	 * A new formatter is made on each call, so callers share no formatter state; input must follow
	 * the yyyy-MM-dd layout.
	 */
	public static Date parseCatalogDate(String stringDate) throws ParseException {
		return new SimpleDateFormat(LpfIngestConstants.CATALOG_DATE_FORMAT).parse(stringDate);
	}
	
	/**
	 * Uses find, so an unanchored pattern may match anywhere in the text. Groups 1 to n are
	 * returned in order, with null for a group that took no part. Example: OD_BOUND_PATTERN on
	 * OD-42 gives [42]. When nothing matches, ParseException is thrown with offset -1.
	 */
	public static List<String> performMatch(final String inputPattern, final String text) throws ParseException {
    
    	Pattern pattern = Pattern.compile(inputPattern);
    	Matcher matcher = pattern.matcher(text);
    	boolean matchFound = matcher.find();
    	if (!matchFound) {
    	    throw new ParseException(new StringBuilder("Invalid format of ").append(text).toString(), -1);
    	}
    	
   	List<String> groups = new ArrayList<>();
   	for (int i=1; i <= matcher.groupCount(); i++) {
   	    groups.add(matcher.group(i));
   	}
   	
   	return groups;
	}
	
	/**
	 * Reports only whether performMatch found a match; the captured groups are discarded.
	 */
	public static Boolean match(final String inputPattern, final String text) {
    	try {
    	    performMatch(inputPattern, text);
    	} catch (final ParseException e) {
    	    return false;
    	}
    	return true;
	}
	
    /**
     * Collects the suffix of each config key that starts with doIngest. and whose value is false
     * in any letter case. Example: doIngest.maps=False adds maps, while doIngest.maps=true adds
     * nothing.
     */
    public static List<String> getExcludedDataTypes() {
        // Get excluded data types
        List<String> dataTypes = new ArrayList<String>();
        Enumeration<Object> properties = ConfigProperties.getKeys();
        while (properties.hasMoreElements()) {
            String propertyName = (String)properties.nextElement();
            if (propertyName.startsWith(LpfIngestConstants.INGEST_PREFIX_PROP) &&
            		ConfigProperties.getProperty(propertyName).equalsIgnoreCase("false")) {
                dataTypes.add(propertyName.substring(LpfIngestConstants.INGEST_PREFIX_PROP.length()));
            }
        }
        return dataTypes;	
    }
	
	/**
	 * Selects ANALYSIS_OBJECT rows whose NAME equals aoName and casts the first to
	 * AnalysisObjectTO. It returns null when the service returns null or no rows, and lets any
	 * query exception propagate.
	 */
	public static AnalysisObjectTO queryAnalysisObject(String aoName) throws Exception {
		
    	QueryBean query = new QueryBean();
	    query.setSelectionItems(Arrays.asList(new SelectionItem[]{new EntityItem(LPFModel.getInstance().ANALYSIS_OBJECT)}));
	
	    Condition condition = new Comparison(
	    	    Comparison.Type.EQ, 
	    	    new AttributeItem(LPFModel.getInstance().ANALYSIS_OBJECT.NAME), 
	    	    new LiteralItem(aoName, LiteralType.STRING)
	    	);
	    query.setSearchFilter(condition);
	
	    IResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(query, null);
	    if (result != null && !result.getResultBeanItems().isEmpty()) {
		return (AnalysisObjectTO)result.getResultBeanItems().get(0);		
	    }
	    
	    return null;		
	}
	
	/**
	 * Same one-condition query shape as queryAnalysisObject, on the INGEST_QUEUE oid. The literal
	 * takes the oid attribute's own literal type, so the comparison matches the column type.
	 */
	public static IngestQueueTO queryIngestQueueByOid(Long ingestQueueOid) throws Exception {
		
    	QueryBean query = new QueryBean();
	    query.setSelectionItems(Arrays.asList(new SelectionItem[]{new EntityItem(LPFModel.getInstance().INGEST_QUEUE)}));
	
	    Condition condition = new Comparison(
	    	    Comparison.Type.EQ, 
	    	    new AttributeItem(LPFModel.getInstance().INGEST_QUEUE.INGEST_QUEUE_OID), 
	    	    new LiteralItem(ingestQueueOid, LPFModel.getInstance().INGEST_QUEUE.INGEST_QUEUE_OID.getLiteralType())
	    	);
	    query.setSearchFilter(condition);
	
	    IResultBean result = ServiceHelper.getQueryManagerService().doExecuteQuery(query, null);
	    if (result != null && !result.getResultBeanItems().isEmpty()) {
		return (IngestQueueTO)result.getResultBeanItems().get(0);		
	    }
	    
	    return null;	
	}
	
	public static String getUnzippedNameFile(final String zippedFileName) {
		// Strips the last extension, e.g. a.fits.gz gives a.fits. For a name with no dot,
		// lastIndexOf returns -1 and substring throws.
		return zippedFileName.substring(0, zippedFileName.lastIndexOf("."));
	}
	
	public static void sendEmailToAdmin(String subject, String body) {
		// With the no-emails setting on, nothing is sent and no error can arise.
		if (LpfIngestConstants.NO_EMAILS) {
			return;
		}
		
		try {
			final InternetAddress fromAddress = new InternetAddress(LpfIngestConstants.EMAIL_NOT_FROM);
			// A null subject or body becomes an empty string, and the subject is placed into the
			// environment-tagged pattern.
			String completeSubject = MessageFormat.format(LpfIngestConstants.INGEST_SUBJECT_MSG_PATTERN, (subject==null)?"":subject);
			emailSender.send(fromAddress, LpfIngestConstants.EMAIL_ADMIN_ADDRESS, null, null, completeSubject, (body==null)?"":body);
			
		} catch (Exception e) {
		    // Any send failure, including an unparsable from address, is rethrown as an unchecked
		    // IllegalStateException.
		    throw new IllegalStateException("[sendEmailToAdmin] Error sending the notification email.", e);
		}
    }
	
	/**
	 * Returns the trimmed, non-blank lines in file order; whitespace-only lines are dropped.
	 */
	public static List<String> getFileLines(final File filePath) throws Exception{
		if (filePath==null || !filePath.exists())
			throw new IllegalStateException("The input file is null or does not exist");
		
		List<String> lines = new ArrayList<String>();
		
	    BufferedReader br = new BufferedReader(new FileReader(filePath));

	    String line;

	    while ( (line = br.readLine()) != null ) {
	    	if (line.trim().length()>0)
	    		lines.add(line.trim());
	    }

	    br.close();
	    
	    return lines;
	}
	
	/**
	 * Creates every missing ancestor directory; a file with no parent path does nothing.
	 */
	public static void createParentFolders(File file) throws Exception {
		File parentFolder = file.getParentFile();
		if (parentFolder != null && !parentFolder.exists()) {
		    parentFolder.mkdirs();
		}
	}
	
	public static void writeIntoFile(File file, String text) throws Exception {
		
		// Ensure parent folders are created
		createParentFolders(file);
		
	    // The true argument opens in append mode, so text goes after existing content and the file
	    // is created if it is absent.
	    final FileWriter importFileWriter = new FileWriter(file, true);
		final BufferedWriter fileToAppend = new BufferedWriter(importFileWriter);
		fileToAppend.write(text);
	    
		fileToAppend.close();
	}
	
	/**
	 * Drops every line whose trimmed form starts with lineToRemove, which is a prefix test, not an
	 * equality test. The remaining lines are written to a .tmp file next to the input. Example:
	 * removing a.fits also drops a.fits.gz.
	 */
	public static void removeLineFromFile(final File inputFile, final String lineToRemove) throws Exception {

		if(!inputFile.exists()){
			return;
		}

		final File tempFile = new File(inputFile.getAbsoluteFile() + ".tmp");

		BufferedReader reader = new BufferedReader(new FileReader(inputFile));
		BufferedWriter writer = new BufferedWriter(new FileWriter(tempFile));

		String currentLine;
		
		Boolean flagLineIs = false;
		
		while ((currentLine = reader.readLine()) != null) {
			String trimmedLine = currentLine.trim();
			if(trimmedLine.startsWith(lineToRemove)) {
				logger.info(new StringBuilder("[removeLineFromFile] Removing line ").append(trimmedLine).append(" from ").append(inputFile.getAbsolutePath()).toString());
				flagLineIs = true;
				continue;
			}
			writer.write(currentLine);
			writer.newLine();
		}
		writer.close(); 
		reader.close(); 
		
		// The input is replaced only when at least one line was removed; otherwise the temporary
		// copy is deleted and the input is left unchanged.
		if (flagLineIs) {
			tempFile.renameTo(inputFile);
			//Delete the file if after removing the line it is empty, 
			//i.e. the size is zero (Apache Commons needed)
			if(FileUtils.sizeOf(inputFile) == 0){
				inputFile.delete();
			}
		} else {
			tempFile.delete();
		}
		
	}
	
	public static String doSerializeList(final List<?> list) {
		StringBuffer buffer = new StringBuffer();
		for (final Object item : list) {
			// Joins each item's toString with semicolons, e.g. [a, b, c] gives a;b;c. An empty
			// list gives an empty string, and a null item throws.
			buffer.append((buffer.length() > 0 ? ";" : "")).append(item.toString());
		}
		return buffer.toString();
	}
	
	/**
	 * Deletes any existing destination, then tries a rename. If the rename returns false, it
	 * copies and deletes the source. Any exception is wrapped together with both absolute paths.
	 */
	public static void moveFile(File srcFile, File dstFile) throws Exception {
		try {
			// Remove file dstFile if exists
			if (dstFile.exists()) {
				dstFile.delete();
			}
			
			// Ensure parent folders are created
			createParentFolders(dstFile);
			
			final Boolean moveOk = srcFile.renameTo(dstFile);
			
			if (!moveOk) {
				logger.warn(new StringBuilder("[moveFile] The move has not been possible, let's do a copy+delete of ").append(srcFile).append(" to ").append(dstFile).toString());
				copyFile(srcFile, dstFile);
				if (srcFile.exists()) {
					srcFile.delete();
				}					
			}	    	
		} catch (final Exception e) {
			throw new IllegalStateException(new StringBuilder("[moveFile] The file ").append(srcFile.getAbsolutePath()).append(" has not been moved to ").append(dstFile.getAbsolutePath()).toString(), e);
		}
	}
	
	public static void copyFile(final File src, final File dst) {
		// When both paths are the same, nothing is done. Opening the output stream would otherwise
		// truncate the source before it is read.
		if (src.getAbsolutePath().equals(dst.getAbsolutePath())) {
			return;
		}
		
		FileChannel sourceChannel = null;
		FileChannel destinationChannel = null;
		
		try {
			// Ensure parent folders are created
			createParentFolders(dst);
			
			sourceChannel = new FileInputStream(src).getChannel();
			destinationChannel = new FileOutputStream(dst).getChannel();
			long c;
			final long s = sourceChannel.size();
			// transferFrom may move fewer bytes than requested, so the loop repeats from offset n
			// until size s is written. Example: s=10 and a first call returns 6, so n becomes 6
			// and the next call asks for 4.
			for( long n = 0 ; n < s ; n += c ) {
				c = destinationChannel.transferFrom(sourceChannel, n, s-n);
			}
		} catch (final Exception e) {
			throw new IllegalStateException("[copyFile] Exception copying a file",e);
		} finally {
			try {
				sourceChannel.close();
				destinationChannel.close();
			} catch (Exception e1) {
				logger.warn("[copyFile] Exception closing Streams", e1);
			}
		}
	}
}
