/*
 * Static helpers for the ingest code. They turn the slashes in dataset names into hyphens, map
 * full mission names to folder paths from configuration, and format the current time as a
 * timestamp. Two of them dump a product map or a catalog tree to the debug log. The only state is
 * the set of folder constants, which are read once when the class is initialized.
 */
package esac.archive.epsa.ingest.util;

import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLFile;
import esac.archive.epsa.ingest.oldingest.iCatalogObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Utils
{

    private static Log log = LogFactory.getLog(Utils.class);

    /**
     * These values are fixed at class initialization, so a property changed later is not picked up
     * until the class is loaded again.
     */
    private static final String CASSINI_FOLDER = ConfigProperties.getProperty("epsa.dl.ingest.cassini.folder");
    private static final String EARTH_FOLDER = ConfigProperties.getProperty("epsa.dl.ingest.earth.folder");
    private static final String GIOTTO_FOLDER = ConfigProperties.getProperty("epsa.dl.ingest.giotto.folder");
    private static final String HST_FOLDER = ConfigProperties.getProperty("epsa.dl.ingest.hst.folder");
    private static final String ROSETTA_FOLDER = ConfigProperties.getProperty("epsa.dl.ingest.rosetta.folder");
    private static final String MEX_FOLDER = ConfigProperties.getProperty("epsa.dl.ingest.mex.folder");
    private static final String SMART1_FOLDER = ConfigProperties.getProperty("epsa.dl.ingest.smart1.folder");
    private static final String VEX_FOLDER = ConfigProperties.getProperty("epsa.dl.ingest.vex.folder");

    /**
     * Throwing here means no instance can exist, even through a subclass's super() call, since
     * every member is static.
     */
    protected Utils()
    {
        // Prevents calls from subclass
        throw new UnsupportedOperationException();
    }

    /**
     * This method changes the slash characters (if there are any) for hyphen char:
     * e.g. "RO-C-OSINAC-2"
     * 
     * @param datasetName
     * @return
     */
    public static String cleanDatasetCharacters(String datasetName)
    {
        // A null name is returned as null instead of failing on replaceAll.
        if (datasetName == null)
        {
            return null;
        }
        // A slash has no special meaning in a regex, so each slash is replaced literally;
        // "RO/C/OSINAC/2" becomes "RO-C-OSINAC-2".
        String cleanDatasetName = datasetName.replaceAll("/", "-");
        return cleanDatasetName;
    }

    /**
     * Retrieve the path of the mission given a mission name
     * 
     * @param missionName
     * @return
     */
    public static String retrieveMissionPath(String missionName)
    {
        // Each test calls equals on the literal, so a null missionName is safe and reaches the
        // final return. Matching is exact and case-sensitive, so "Mars Express" does not match
        // "MARS EXPRESS".
        if ("EARTH".equals(missionName)) { return EARTH_FOLDER; }
        if ("GIOTTO".equals(missionName)) { return GIOTTO_FOLDER; }
        if ("HST".equals(missionName)) { return HST_FOLDER; }
        if ("MARS EXPRESS".equals(missionName)) { return MEX_FOLDER; }
        if ("SMALL MISSIONS FOR ADVANCED RESEARCH AND TECHNOLOGY".equals(missionName)) { return SMART1_FOLDER; }
        if ("CASSINI-HUYGENS".equals(missionName)) { return CASSINI_FOLDER; }
        if ("INTERNATIONAL ROSETTA MISSION".equals(missionName)) { return ROSETTA_FOLDER; }
        if ("VENUS EXPRESS".equals(missionName)) { return VEX_FOLDER; }

        // A name not listed above, or null, yields null, which callers must check before building
        // paths from the result.
        return null;
    }

    /**
     * Method to print a map of products
     * @throws Exception
     */
    public static void printMapOfProducts(Map<String, ODLFile> productMap) throws Exception
    {
        // Nothing is logged or built when debug is off, so the key loop costs nothing in normal
        // runs.
        if (log.isDebugEnabled())
        {
            log.debug("Into PSAIngestion.printMapOfProducts()");
            log.debug("*************************************************************************************************************");
            log.debug("*************************************************************************************************************");
            // A null map and an empty map give the same output.
            if (productMap == null || productMap.isEmpty())
            {
                log.debug("Empty product map");
            }
            else
            {
                log.debug("Product map with [" + productMap.size() + "] elements:");
                Set<String> keySet = productMap.keySet();
                for (String key : keySet)
                {
                    // Entries appear in the key set's iteration order, and each value is printed
                    // through its toString.
                    log.debug("[" + key + "],[" + productMap.get(key) + "]");
                }
            }
            log.debug("*************************************************************************************************************");
            log.debug("*************************************************************************************************************");
        }
    }

    /**
     * Prints a catalog tree
     * @throws Exception
     */
    public static void printCatalogTree(iCatalogObject catalogTree) throws Exception
    {
        // Like printMapOfProducts, the tree's toString is only called when debug logging is
        // enabled.
        if (log.isDebugEnabled())
        {
            log.debug("Into PSAIngestion.printCatalogTree()");
            log.debug("*************************************************************************************************************");
            log.debug("*************************************************************************************************************");

            if (catalogTree == null)
            {
                log.debug("Empty CatalogTree");
            }
            else
            {
                log.debug("CatalogTree [" + catalogTree + "]");
            }

            log.debug("*************************************************************************************************************");
            log.debug("*************************************************************************************************************");

        }
    }

    /**
     * Method to obtain the current date
     * @return
     */
    public static String getTodaysDate()
    {
        // The time comes from the default calendar, so the result depends on the JVM's time zone.
        Date date = Calendar.getInstance().getTime();
        // SimpleDateFormat is not thread-safe, so a fresh one per call lets concurrent callers
        // work independently. The output is eight date digits, a dot, then six digits of 24-hour
        // time.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd.HHmmss");
        return sdf.format(date);
    }
}
