/*
 * Runs read-only lookups against the SOHO archive schema. They turn observation, study and
 * campaign identifiers into file locations, observation ids, instrument names or preview images.
 * Each query method borrows a pooled connection through getFreeOpenDB, builds its SQL by
 * concatenating input passed through escapeSql or sqlLiteral, and returns the connection through
 * unBlock on its exit paths. All query methods are static synchronized on this class, so only one
 * runs at a time. getImagesFromObsID calls getInstrumentFromObsID under the same reentrant lock
 * and holds two borrowed connections meanwhile.
 */
package esac.archive.ssa.dl.sdd.dbase;

import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.dbase.OpenDB;
import esac.archive.absi.modules.dl.dd.util.FilePath;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Vector;

import org.apache.log4j.Logger;

public class DBUtils {
  static Logger logger = Logger.getLogger(DBUtils.class);
  public static String FINISHED = "F";
  public static String ERROR = "E";
  public static String ORIGINAIO = "A";
  public static String ORIGINUI = "U";
  public static String ORIGINOTF = "O";
  /**
   * Only closeConnection touches this shared connection: it closes it if set and then clears it.
   */
  public static OpenDB openDB = null;
  /**
   * Replaced by a fresh set on every createConnections call, so earlier entries are dropped from
   * it rather than merged.
   */
  public static HashSet connectionStaticSet = new HashSet();
  public static HashSet connectionDynamicSet = new HashSet();

  private DBUtils(){}

  //Escapes single quotes so the value can be embedded inside a quoted SQL literal
  private static String escapeSql(String value){
    // Doubling quotes turns O'Neil into O''Neil. A null input comes back as null, so a caller that
    // wraps the result in quotes ends up with the text 'null' rather than SQL NULL.
    return value == null ? null : value.replace("'", "''");
  }

  //Builds a quoted SQL literal, or the keyword null for a null value
  private static String sqlLiteral(String value){
    // For example, 42 becomes '42', and null becomes the bare keyword, which the callers place
    // after "=".
    return value == null ? "null" : "'" + escapeSql(value) + "'";
  }

  /**
   * Fills the static set with up to EnvironmentDefs.STATIC_CONNECTIONS new OpenDB instances.
   */
  public static void createConnections() throws Exception{
    connectionStaticSet = new HashSet();
    for(int i =0; i<EnvironmentDefs.STATIC_CONNECTIONS; i++){
      // A failing OpenDB constructor is swallowed, so the set can hold fewer connections than
      // requested, or none.
      try{
        OpenDB db = new OpenDB();
        if(db != null)
          connectionStaticSet.add(db);
      }catch(Exception e){

      }
    }
  }

  public static void closeConnection() throws Exception{
    if (openDB != null)
      openDB.closeDB();
    // Clearing the field makes a repeated call a no-op once the close has succeeded.
    openDB = null;

  }

  /**
   * Closes the shared openDB when an instance is collected; any failure is only printed.
   */
  protected void finalize(){
    try{
      closeConnection();
    }catch(Exception e){
      e.printStackTrace();
    }
  }

  /**
   * Delegates to the module-level DBUtils pool. Every connection taken here must later be handed
   * to unBlock exactly once.
   */
  public static synchronized OpenDB getFreeOpenDB(){
    return esac.archive.absi.modules.dl.dd.dbase.DBUtils.getFreeOpenDB();
  }

  /**
   * Returns a connection obtained from getFreeOpenDB to the module-level pool.
   */
  public static void unBlock(OpenDB openDB){
    esac.archive.absi.modules.dl.dd.dbase.DBUtils.unBlock(openDB);
  }

  /**
   * Each row becomes a FilePath of file_path + "/" + file_name carrying file_size as a float; for
   * example /data/x and a.fits give /data/x/a.fits. No matching rows yields an empty Vector.
   */
  public static synchronized Vector getFilesFromObsid(String observation_oid) throws SQLException {
    String querySeries = "select file_path, file_name, file_size from soho.observation where observation_oid ='" + escapeSql(observation_oid) + "'";
    logger.info("DBUtils.getFilesFromObsid:" + querySeries);
    OpenDB openDBSeries = DBUtils.getFreeOpenDB();
    Vector filesHS = new Vector();
    try{
    ResultSet rsSeries  = openDBSeries.executeQuery(querySeries);
    while(rsSeries.next()) {
       try{
         String file_path = rsSeries.getString("file_path");
         String file_name = rsSeries.getString("file_name");
         float file_size = rsSeries.getFloat("file_size");
         FilePath filePath = new FilePath(file_path + "/" + file_name, FilePath.FILELOCATION);
         filePath.setSize(file_size);
         filesHS.add(filePath);
        }catch(Exception e){
          logger.error("***Exception:" + e);
          e.printStackTrace();
          DBUtils.unBlock(openDBSeries);
          return filesHS;
        }
    }
    }catch(SQLException e){
      // SQLException from the query or from next() still releases the connection before being
      // rethrown to the caller.
      DBUtils.unBlock(openDBSeries);
      throw e;
    }
    DBUtils.unBlock(openDBSeries);
    return filesHS;
  }

  /**
   * Returns the matching observation_oid values as Integer objects; duplicates are kept because a
   * Vector is used.
   */
  public static synchronized Vector getObservationsFromStudy(String study_id) throws SQLException {
    String querySeries = "select observation_oid from soho.observation o, soho.study s where s.study_oid=o.study_oid and study_id ='" + escapeSql(study_id) + "'";
    logger.info("DBUtils.getObservationsFromStudy:" + querySeries);
    OpenDB openDBSeries = DBUtils.getFreeOpenDB();
    Vector filesHS = new Vector();
    try{
    ResultSet rsSeries  = openDBSeries.executeQuery(querySeries);
    while(rsSeries.next()) {
       try{
         int observation_oid = rsSeries.getInt("observation_oid");
         filesHS.add(new Integer(observation_oid));
        }catch(Exception e){
          logger.error("***Exception:" + e);
          e.printStackTrace();
          DBUtils.unBlock(openDBSeries);
          return filesHS;
        }
    }
    }catch(SQLException e){
      DBUtils.unBlock(openDBSeries);
      throw e;
    }
    DBUtils.unBlock(openDBSeries);
    return filesHS;
  }

  public static synchronized Vector getObservationsFromCampaign(String campaignId) throws SQLException {
    // sqlLiteral means a null campaignId produces "c.number =null", which under SQL null
    // comparison matches no row and gives an empty Vector.
    String querySeries = "select o.file_path, o.file_name, o.file_size from soho.observation o, soho.campaign c where c.campaign_oid = o.campaign_oid and c.number =" + sqlLiteral(campaignId) + "";
    logger.info("DBUtils.getObservationsFromCampaign:" + querySeries);
    OpenDB openDBSeries = DBUtils.getFreeOpenDB();
    Vector filesHS = new Vector();
    try{
    ResultSet rsSeries  = openDBSeries.executeQuery(querySeries);
    while(rsSeries.next()) {
       try{
         String file_path = rsSeries.getString("file_path");
         String file_name = rsSeries.getString("file_name");
         float file_size = rsSeries.getFloat("file_size");
         FilePath filePath = new FilePath(file_path + "/" + file_name, FilePath.FILELOCATION);
         filePath.setSize(file_size);
         filesHS.add(filePath);
        }catch(Exception e){
          logger.error("***Exception:" + e);
          e.printStackTrace();
          DBUtils.unBlock(openDBSeries);
          return filesHS;
        }
    }
    }catch(SQLException e){
      DBUtils.unBlock(openDBSeries);
      throw e;
    }
    DBUtils.unBlock(openDBSeries);
    return filesHS;
  }

  /**
   * If several rows match, each overwrites instrument, so the last row's name is returned. No row
   * leaves the empty string.
   */
  public static synchronized String getInstrumentFromObsID(String obsId) throws SQLException {
    //Returns the Instrument related to an observation oid
    String querySeries = "select ins.name from soho.observing_mode om, soho.observation ob, soho.instrument ins where om.observing_mode_oid=ob.observing_mode_oid and om.instrument_oid=ins.instrument_oid and ob.observation_oid= " + sqlLiteral(obsId);
    logger.info("DBUtils.getInstrumentFromObsID:" + querySeries);
    OpenDB openDBSeries = DBUtils.getFreeOpenDB();
    String instrument = "";
    try{
    ResultSet rsSeries  = openDBSeries.executeQuery(querySeries);
    while(rsSeries.next()) {
       try{
         instrument = rsSeries.getString("name");
        }catch(Exception e){
          logger.error("***Exception:" + e);
          e.printStackTrace();
          DBUtils.unBlock(openDBSeries);
          // A row failure also yields the empty string, which getImagesFromObsID treats as an
          // unknown observation.
          return "";
        }
    }
    }catch(SQLException e){
      DBUtils.unBlock(openDBSeries);
      throw e;
    }
    DBUtils.unBlock(openDBSeries);
    return instrument;
  }

  /**
   * Resolves the observation's instrument, picks the image table from it, and returns the images
   * whose names contain the size suffix. If none exist, it falls back to a single logo; an empty
   * instrument raises InvalidDataSDException.
   */
  public static synchronized HashSet getImagesFromObsID(String obsId, String size) throws SQLException, InvalidDataSDException {
    String instrument = "";
    String image_file_path = "";
    String image_file_name = "";
    String imageTable;
    String custom_suffix = "_512.jpg";//By default the small size images will be returned

    HashSet result = new HashSet();
    // Borrowed before the instrument lookup, which borrows and releases its own connection, so two
    // are held at that point.
    OpenDB openDBSeries = DBUtils.getFreeOpenDB();

    // Only "large" in any letter case selects the 1024 suffix; any other value keeps _512.jpg.
    if (size.equalsIgnoreCase("LARGE"))
       custom_suffix="_1024.jpg"; //1024x1024 jpg format

    //Let's find out the Instrument related to the observation oid introduced as a parameter
    try{
       // Any failure here is logged and swallowed, leaving instrument empty so control reaches the
       // InvalidDataSDException branch.
       instrument = getInstrumentFromObsID(obsId);
       logger.info("Instrument related to the input observation: " + instrument);
    }catch(Exception e){
       logger.error("Problems invoking getInstrumentFromObsID: " + e.getMessage());
       e.printStackTrace();
    }

    if ((instrument != null)&&(!instrument.equals(""))){
      String real_instrument = instrument.toLowerCase();
      // The lowercased instrument names the per-instrument table, for example LASCO gives
      // soho.lasco_observation, and lasco also selects soho.coronal_image.
      String observationTable = "soho." + real_instrument + "_observation";
      //If instrument is lasco then, the coronal_image table should be queried, if not, the full_disk_solar_imagte
      if (real_instrument.indexOf("lasco")>-1)
           imageTable = "soho.coronal_image";
      else
           imageTable = "soho.full_disk_solar_image";
      //Let's build the query in order to query the image table to return all the images related to the observation oid

      String queryImages  = "select im.file_path, im.file_name, im.file_size from " + imageTable + " im, " +
         observationTable + " ins where im.observation_oid = ins.observation_oid and im.file_name like '%" + custom_suffix + "%' and ins.observation_oid= " + sqlLiteral(obsId) ;
      // The suffix is wrapped in % wildcards, so any file name containing _512.jpg or _1024.jpg
      // matches, joined on observation_oid.
      logger.info("DBUtils.getImagesFromObsID:" + queryImages);
      try{
      ResultSet rsImages  = openDBSeries.executeQuery(queryImages);
      while(rsImages.next()) {
         try{
           String file_path = rsImages.getString("file_path");
           String file_name = rsImages.getString("file_name");
           float file_size = rsImages.getFloat("file_size");
           FilePath filePath = new FilePath(file_path + "/" + file_name, FilePath.FILELOCATION);
           filePath.setSize(file_size);
           logger.info("Into DBUtils: FilePath: " + file_path + "/" + file_name);
           logger.info("Into DBUtils: FileSize: " + file_size);
           result.add(filePath);
           logger.info("DBUtils.getImagesFromObsID. Case: instrument != null. ResultHashSet size = " + result.size());
         }catch(Exception e){
           logger.error("***Exception:" + e);
           e.printStackTrace();
           DBUtils.unBlock(openDBSeries);
           return result;
         }
      }
      // The result set is closed only when the loop finishes normally, not on the early return or
      // the SQLException path.
      rsImages.close();
      }catch(SQLException e){
        DBUtils.unBlock(openDBSeries);
        throw e;
      }

      // The fallback checks cds, then virgo, then celias by substring, and the first match wins.
      // Any other instrument gets the general SOHO logo, always reported with size 1024.
      if (result.size()==0){
        //If there aren't files for this observation on the database, we should return a default image based on the instrument for which the observation
         if (real_instrument.indexOf("cds")>-1)
           {
           FilePath filePath = new FilePath("/ssa/sps/defaultImages/cds-logo.gif", FilePath.FILELOCATION);
           filePath.setSize(1024);
           result.add(filePath);
           }
         else if (real_instrument.indexOf("virgo")>-1)
           {
           FilePath filePath = new FilePath("/ssa/sps/defaultImages/virgo-logo.png", FilePath.FILELOCATION);
           filePath.setSize(1024);
           result.add(filePath);
           }
         else if (real_instrument.indexOf("celias")>-1)
           {
           FilePath filePath = new FilePath("/ssa/sps/defaultImages/celias-logo.jpg", FilePath.FILELOCATION);
           filePath.setSize(1024);
           result.add(filePath);
           }
         else
           {
           //Otherwise, the default image will be SOHO general
           FilePath filePath = new FilePath("/ssa/sps/defaultImages/soho-logo.gif", FilePath.FILELOCATION);
           filePath.setSize(1024);
           result.add(filePath);
           }
      }

    DBUtils.unBlock(openDBSeries);
    return result;
    }
    else{
      //If the introducen observation doesn't have instrument in the database, it means that this observation_oid doesn't exist.
      //Thus, we should throw an invalid data exception saying that the entered observation oid is not a valid one or the observation
      //is not related to an instrument.
      logger.error("Into DBUtils: Instrument == null");
      DBUtils.unBlock(openDBSeries);
      // The connection is released before the exception is raised, so callers need not unblock
      // anything.
      throw new InvalidDataSDException("Invalid input observation oid. This observation hasn't related instrument.");
    }
  }

}
