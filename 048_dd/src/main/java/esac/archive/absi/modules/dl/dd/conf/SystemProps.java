/*
 * Picks a storage root path from the JVM's os.name property, read once at class load.
 */
package esac.archive.absi.modules.dl.dd.conf;

public class SystemProps
{
    static String operatingSystem = System.getProperty("os.name");
    static String storageRoot ="";
    
    public SystemProps ()
    {
    	
    }
    public static String getStorageRoot()
    {
        // Only an exact "SunOS" gets the Unix root; every other system gets the Windows path.
        if (operatingSystem.equals("SunOS"))
        {
            storageRoot ="/exsa";
            return storageRoot;

        }
        else
        {
            storageRoot = "H:\\exsadev";
            return storageRoot;  
        }
    }
}
