package esac.archive.pla.plimport.util;

public class Utils {

    /**
     * Fills the year value properly when only last two digits are found in the file name 
     * and returns an Integer with the value of the full year.
     * 
     * @param year
     * 		Year.
     * @return Integer
     * 		Year with last two digits from file name fully filled.
     * @throws Exception
     * 		Not coherent year value detected.
     */
	public static Integer fillYearValue(Integer year) throws Exception {

		if (year < 50) {
			return (year + 2000);
		} else if (year >= 50 && year <= 99) {
			return (year + 1900);
		} else
			throw new Exception("Year value [" + year
					+ "] is not accepted.");

	}
}
