package esac.archive.epsa.simport.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {

    protected Utils() {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Returns a four-digit year.<br>
     * 
     * A two-digit year provided as parameter is considered a:
     *      <ul>
     *          <li>
     *              year in the current century if its value is below 10
     *          </li>
     *          <li>
     *              year in the previous century if its value is between 90 and 99
     *          </li> 
     *      </ul>
     * Any other value is rejected with an exception.
     * Example:
     *      <pre>
     *          fillYearValue('03') = 2003
     *          fillYearValue('93') = 1993
     *      </pre>
     * @param year two-digit year
     * @return integer value of the year.
     */
    public static Integer fillYearValue(Integer year) throws Exception{
        // A null year throws NullPointerException on unboxing. Negative values also take this
        // branch, e.g. -5 gives 1995.
        if (year < 10) {
            return year + 2000;
        } else if (year >= 90 && year <= 99) {
            return year + 1900;
        } else {
            // Years 10 to 89, and values above 99, reach this branch.
            throw new Exception("Year value [" + year + "] is not accepted.");
        }
    }

    
    
    /**
     * Substitutes "/" by "-" in the dataset name
     * @param datasetName
     * @return the dataset name with every "/" replaced by "-", or null if it was null
     */
    public static String cleanDatasetCharacters(String datasetName) {
        
        if (datasetName==null) return null;
        
        // replaceAll takes a regex, but "/" has no special meaning in one, so every slash is
        // replaced literally.
        String cleanDatasetName=datasetName.replaceAll("/", "-");
        return cleanDatasetName;
    }

    
    
    /**
     * Returns today's date in format yyyyMMdd.HHmmss
     * @return the formatted current date
     */
    public static String getTodaysDate(){
        Date date = Calendar.getInstance().getTime();
        // "HH" is the 24-hour clock, so 03:00 and 15:00 format as 03 and 15. A new formatter per
        // call avoids sharing SimpleDateFormat, which is not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd.HHmmss");
        return sdf.format(date);
    }
    
}
