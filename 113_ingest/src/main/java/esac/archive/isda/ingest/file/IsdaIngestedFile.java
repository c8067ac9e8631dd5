package esac.archive.isda.ingest.file;

import esac.archive.isda.ingest.parser.Parser;
import esac.archive.isda.ingest.util.ConfigProperties;

import java.io.File;

/**
 * The IsdaIngestedFile is a class that holds the file system file of any ingested file, 
 * plus its corresponding setter and getter methods and its length. A Boolean OVERWRITE_DATA is 
 * created, which tells if the existing file will be overwritten or not.
 * <p>
 * Also, a function
 * <p>
 *  <code> concatenateKeywordsFromFitsFile (String initialString, Parser fileParser)</code>
 *  is defined to concatenate the values of keywords such as "PROG_ID1", "PROG_ID2",, "PROG_ID{n}" into one
 *  single string: "[value1],[value2],[value3]".
 * 
 * @see esac.archive.isda.ingest.parser.Parser
 */
public class IsdaIngestedFile 
{

    /** If set to true, the ingested file will be overwritten. 
     *  If false, then the existing file in the archive will not be overwritten by 
     *  the newly fetched one (independently of the versioning).
     */
    public static final Boolean OVERWRITE_DATA = 
        Boolean.parseBoolean(
                ConfigProperties.getProperty("isda.overwriteData"));

    /** The ingested file on the file system.	Its setter and getter methods policy is based on the <code>File</code> 
     *  of {@link esac.archive.isda.ingest.file.IsdaFile}. 
     */
	private File filesystemFile;

    /**
     * Getter method for the <code> filesystemFile </code>.
     * @return The file on the file system.
     */
	public final File getFilesystemFile() 
    {
    	return filesystemFile;
    }

    /**
     * Getter method for the size of the file.
     * @return The length (size) of the file on the local system.
     */
	public final Long getFileSize() 
    {
		// A file that is missing gives 0 because of File.length(); calling this before
		// setFilesystemFile throws a NullPointerException.
		return new Long(this.getFilesystemFile().length());
    }


	/**
	 * Setter mehtod for <code>IsdaIngestedFile</code>.
	 * @param filesystemFile the File.
	 */
    public final void setFilesystemFile(File filesystemFile) 
    {
    	this.filesystemFile = filesystemFile;
    }

    /**
     * Concatenates keywords from fits files, whose names follow certain format.
     * 	For instance, a keyword can be initilized in the fits file as:<br>
     *  PROG_ID1 = 'XMM001' <br>
     *  PROG_ID2 = 'Crab Pulsar'<br>
	 *  And so on.<br>
	 *  <code> IsdaIngestedFile </code> reads the keywords in order, and concatenates them by a "," into the output string
	 *  "[XMM001],[Crab Pulsar]".
	 *
	 *  Note: Each keyword value is enclosed in its own brackets.
	 * <p>There is a precondition which dictates that a name must be on the keyword, plus an integer starting from 1.
     * @param initialString The common initial part of the keyword name.
     * @param fileParser An instance of the parser class, connected to the file which keywords will be concatenated.
     * @return A concatenated string of the keyword values found.
     */
    public final String concatenateKeywordsFromFitsFile(String  initialString, Parser fileParser)
    {
    	String keyword = null;
    	String value = null;
    	String allKeywords = "";
    	int i = 1;
    	// Stops at the first missing index, so a gap ends the scan. For example, with PROG_ID1 and
    	// PROG_ID3 present, only the first value is returned.
    	while(true)
    	{
    		keyword = initialString + i;
    		value = fileParser.getKey(keyword);
    		
    		// If no PROG_ID1-style key exists, the result is the empty string, not null.
    		if ( value == null)
    			break;
    		
    		if(i==1)
    		{
    			allKeywords = allKeywords +
    				"[" + value + "]";
    		}
    		else
    		{
    			allKeywords = allKeywords +
    				",[" + value + "]";
    		}
    		i++;
    	}
    	
    	return allKeywords;
    }

}
