package esac.archive.lpf.ingest.file;

import esac.archive.lpf.ingest.util.FileTypesProperties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Main class that manages Ingest Requirements for particular LPF data type 
 */
public class LpfFileManager  {
	
	/** Log4J category */
	private static Log log = LogFactory.getLog(LpfFileManager.class);
	
    // -------------------------------------------------------
    // SINGLETON PATTERN
    // -------------------------------------------------------
    
    private static final LpfFileManager _instance = new LpfFileManager();

    /**
     * Private so the only instance is the eager static one.
     */
    private LpfFileManager() {
    }

    public static LpfFileManager getInstance() {
        return _instance;
    }
    
	/** 
	 * Factory method to get the specific LpfFile subclass
     * 
	 * @param dataType A Data type string
	 * @return An instance of the LpfFile associated to dataType
	 * @throws Exception if dataType can't be found as a key in
     * {@link FileTypesProperties}
	 */
	public static LpfFile getLpfFile(final String dataType) throws Exception {

        // The data type is the key into the file types properties; its value must be a fully
        // qualified class name.
        log.debug(new StringBuilder("Input Data Type [").append(dataType).append("]").toString());

        String lpfFileClass = FileTypesProperties.getFileType(dataType);
        if (lpfFileClass == null) {
            throw new IllegalStateException(
                "[getLpfFile] Data type " + dataType + " not found " +
                    "in fileTypes.properties file");
        }
        
        log.info("Retrieving dataType class [" + lpfFileClass + "]");
        
        // The class needs a public no-argument constructor and must implement LpfFile, otherwise
        // instantiation or the cast throws; each call returns a new instance.
        Class clazz = Class.forName(lpfFileClass);        
        LpfFile lpfFile = (LpfFile)clazz.newInstance();
        
		return lpfFile;
	}		
}
