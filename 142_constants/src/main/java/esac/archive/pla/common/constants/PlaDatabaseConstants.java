/*
 * Groups database-related constants: the codes stored for CMB map kinds, with an enum that maps
 * each code back to its constant, plus markers for unavailable postcards or FITS files and the
 * names recorded for user actions. The class holds only static members and cannot be instantiated.
 */
package esac.archive.pla.common.constants;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public class PlaDatabaseConstants {
  
  /**
   * Being protected still allows subclassing, but the throw makes every instantiation fail,
   * including a subclass constructor's implicit super call.
   */
  protected PlaDatabaseConstants() {
    throw new UnsupportedOperationException();
  }
  
  public static enum PlaCmbType {
    INT("I"), IQU("IQU"), QU("QU"), MAKS_INT("MaskInt"), MASK_POL("MaskPol");

    private String dbValue;
    /**
     * Reverse index from database code to constant, filled once by the static block below after
     * all constants exist; the five codes are distinct, so no entry overwrites another.
     */
    private static final Map<String, PlaCmbType> typeMap = new HashMap<String, PlaCmbType>();
    
    static {
      for (PlaCmbType type : EnumSet.allOf(PlaCmbType.class)) {
        typeMap.put(type.getDbValue(), type);
      }
    }

    PlaCmbType(String inputDbValue) {
      this.dbValue = inputDbValue;
    }

    public String getDbValue() {
      return dbValue;
    }

    /**
     * Matches the exact, case-sensitive code, so get("IQU") returns IQU, while "iqu", an unknown
     * code or null returns null.
     */
    public static PlaCmbType get(String dbValue) {
      return typeMap.get(dbValue);
    }
  };

  
  // **********************************************************************************************
  // Special for POSTCARD RETRIEVAL TYPE
  // **********************************************************************************************
  
  public final static String POSTCARD_UNAVAILABLE = "POSTCARD_UNAVAILABLE";
  public final static String FITS_UNAVAILABLE = "FITS_UNAVAILABLE";

  // User actions
  
  public final static String USER_ACTION_ARCHIVE_ACCESS      = "ARCHIVE_ACCESS";
  
  public final static String USER_ACTION_LOGIN               = "LOGIN";
  public final static String USER_ACTION_WRONG_PASSWORD      = "WRONG_PASSWORD";
  public final static String USER_ACTION_LOGOUT              = "LOGOUT";
  
  public final static String USER_ACTION_AIO_DATA_DOWNLOAD   = "AIO_DATA_DOWNLOAD";
  public final static String USER_ACTION_DIRECT_DATA_DOWNLOAD= "DIRECT_DATA_DOWNLOAD";
  public final static String USER_ACTION_QUERY_METADATA      = "QUERY_METADATA";
  public final static String USER_ACTION_ASYNC_DATA_REQUEST  = "ASYNC_DATA_REQUEST";
  public final static String USER_ACTION_ODS_PER_PIXEL       = "ODS_PER_PIXEL";
  public final static String USER_ACTION_PIXELS_PER_ROI      = "PIXELS_PER_ROI";
  public final static String USER_ACTION_RESOLVED_TARGET     = "RESOLVED_TARGET";
  
  public final static String USER_ACTION_PLAAVI_JOBS         = "PLAAVI_JOBS";
  public final static String USER_ACTION_PLAAVI_CALCULATIONS = "PLAAVI_CALCULATIONS";
  
}
