/*
 * Static helpers that read and write request, user and observation rows over JDBC, drawing
 * connections from a shared pool of OpenDB handles. Each query method follows the same path:
 * borrow a connection with getFreeOpenDB, run one PreparedStatement, keep the value from the last
 * row read, then hand the connection back with unBlock. The pool has two static HashSets: a fixed
 * set built by createConnections, whose members are marked busy through their blocked flag, and an
 * overflow set of connections opened on demand when every fixed one is busy and closed again when
 * released. createConnections has to run first for the fixed set to be used; before that every
 * request takes the overflow path. The two dd_log methods only build and log SQL text and touch no
 * connection.
 */
package esac.archive.absi.modules.dl.dd.dbase;

import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class DBUtils {

    static Logger             logger = Logger.getLogger(DBUtils.class);
    /** Request statuses **/
    public static String      FINISHED = "F";
    public static String      ERROR = "E";
    /** Request origins **/
    public static String      ORIGINAIO = "A";
    public static String      ORIGINUI = "U";
    public static String      ORIGINOTF = "O";
    /** Shared connection handler, closed by closeConnection() **/
    public static OpenDB         openDB = null;
    /**  HashSet to store static connections **/
    public static HashSet<OpenDB> connectionStaticSet = new HashSet<OpenDB>();
    /**  HashSet to store dynamic connections **/
    public static HashSet<OpenDB> connectionDynamicSet = new HashSet<OpenDB>();
    
    private DBUtils() {
    }
    
    /**
     * Builds the fixed pool by trying STATIC_CONNECTIONS times to open an OpenDB and keeping each
     * one whose constructor returns normally. A failed open is skipped, not retried, so with
     * STATIC_CONNECTIONS at 5 and two constructor exceptions the set ends with 3 members, and
     * getFreeOpenDB turns to overflow connections once those 3 are busy.
     */
    public static void createConnections() throws Exception {
    	// Starts from a fresh set, so a second call does not add to the members of an earlier one.
    	connectionStaticSet = new HashSet<OpenDB>();
        for (int i = 0; i < EnvironmentDefs.STATIC_CONNECTIONS; i++){
            try{
            	OpenDB openDB = new OpenDB();
            	if (openDB!=null)connectionStaticSet.add(openDB);
            }
            catch (Exception e) {
				// a connection that fails to open is left out of the set
			}
        }
    }
    
    /*
     * Closes the connection.
     */
    public static void closeConnection() throws Exception {
    	// Acts only on the static openDB field; connections held in connectionStaticSet or
    	// connectionDynamicSet are neither closed nor unblocked here.
    	if ( openDB != null ) { 
    		openDB.closeDB();
		}
    	// Clearing the field makes a second call a no-op instead of closing the same handle twice.
    	openDB = null;    	
    }
    
    @Override
    protected void finalize() {
		try {
			closeConnection();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    /*
     * Returns a non-blocked connection from the set of static connections (connectionStaticSet).
     * If all the connections in the set are blocked, a new dynamic connection is created, retrying
     * every 2 seconds while it has no connection or the dynamic connection set is above DYNAMIC_CONNECTIONS.
     * The new created connection is added to the dynamic set.
     * Used connections are blocked while are used. Blocked is set to true.  
     */
    public synchronized static OpenDB getFreeOpenDB() {
    	// This local variable shadows the static openDB field, so nothing in this method changes
    	// the handle that closeConnection closes.
    	OpenDB openDB = null;
    	Iterator<OpenDB> it = connectionStaticSet.iterator();
        // Calls it.next() exactly once per member, so each static connection is visited once;
        // HashSet order is not insertion order, so which free connection is picked first is not
        // fixed.
        for (int i=0; i<connectionStaticSet.size(); i++) {
            openDB = it.next();
            if (!openDB.getBlocked()) {
            	// The method is synchronized on the DBUtils class, so the blocked check and this
            	// setBlocked(true) run with no other getFreeOpenDB caller in between, and two
            	// callers cannot both take one free static connection.
            	openDB.setBlocked(true);
                return openDB;
            }
        }
        
        //All the static connections are blocked. Create a dynamic one
        try{
        	// Reached only when every static connection is blocked, including when the static set
        	// is empty. The first overflow handle is opened before any limit check; the loop below
        	// decides whether it can be handed out.
        	openDB = new OpenDB(); 
        	int attemp=0;
        	
        	//while connection is null or dynamic connections crossing max, keep trying
        	while (openDB.connection==null || connectionDynamicSet.size() > EnvironmentDefs.DYNAMIC_CONNECTIONS) {
        		if(openDB.connection==null) logger.warn("openDB is null, sleeping thread");
        		if(connectionDynamicSet.size() > EnvironmentDefs.DYNAMIC_CONNECTIONS) logger.warn("connectionDynamicSet.size()"+connectionDynamicSet.size()+">"+EnvironmentDefs.DYNAMIC_CONNECTIONS+", sleeping thread");
        		// Sleeps while still holding the class lock, so other getFreeOpenDB callers and
        		// getDbReqID wait for the whole time; unBlock is not synchronized and can still
        		// shrink the overflow set meanwhile, which is what lets this loop end on the size
        		// condition.
        		Thread.sleep(2000);
        		attemp++;
        		
        		//after five failed attempts, send a warning mail
        		if(attemp==5){
        			openDB.sendMail("Problems with the connections for DD");
        		}       	    
        		// Each pass opens a fresh handle, so a connection that failed to open gets a new
        		// try on every round.
        		openDB = new OpenDB(); 
        	}
        	
        	// Overflow handles are marked blocked too, but unBlock tells them apart by membership
        	// in connectionDynamicSet, not by this flag.
        	openDB.setBlocked(true);
        	connectionDynamicSet.add(openDB);
        	logger.warn("No connections available. Dynamic started. Total dynamic: "+connectionDynamicSet.size());
        	
        	return openDB;
        }
        catch (Exception e){
            logger.error("***Exception:"+e);
            e.printStackTrace();
        }
        
        // After an exception this returns whatever openDB last held: null if the first constructor
        // call threw, otherwise a handle that was not added to the overflow set and may have no
        // connection, so callers cannot count on a usable result here.
        return openDB;     
    }
    
    /*
     * Releases the connection. A connection in connectionDynamicSet is removed from it and closed,
     * unless the static set is below STATIC_CONNECTIONS, in which case it is kept in the dynamic set.
     * Any other connection is unblocked. 
     */
    public static void unBlock (OpenDB openDB) { 
    	// Membership in the overflow set decides the path; any handle not in that set, including
    	// every static one, only has its blocked flag cleared.
    	if (connectionDynamicSet.contains(openDB)) {
    		connectionDynamicSet.remove(openDB);
    		// While the static set has fewer members than STATIC_CONNECTIONS (for example 3 of 5
    		// after failed opens in createConnections), a released overflow handle with a live
    		// connection is put back in the overflow set instead of being closed; its blocked flag
    		// stays true and it still counts toward the DYNAMIC_CONNECTIONS limit checked in
    		// getFreeOpenDB.
    		if (connectionStaticSet.size()<EnvironmentDefs.STATIC_CONNECTIONS){
    			if (openDB.connection!=null){
    				connectionDynamicSet.add(openDB);
    			}
    		}
    		else{
    			if (openDB != null) { 
    				openDB.closeDB();
    			}
    			// This assignment only clears the parameter; the caller's reference is unchanged.
    			openDB = null;
    		}
        } 
        else {
        	// A null argument is not in the overflow set and reaches this call, which throws
        	// NullPointerException.
        	openDB.setBlocked(false);
        }
    }
    
    /** 
     * 	Updates the status of the request in the requests table.
     * 
     */ 
    public static int updateRequestStatus(String status, int dbReqID) throws SQLException {
        // Builds update CONTROLSDB.REQUESTSTABLE set STATUS=? where OID=?, with the status bound
        // as a string and the numeric request key as an int.
        String updateDb = "update" + " " +
            	        EnvironmentDefs.CONTROLSDB+"."+EnvironmentDefs.REQUESTSTABLE +"  "+"set"+" "+
            	        "STATUS"+"="+ "?"+" "+
            	        "where"+" "+
            	        "OID"+"="+ "?";
         logger.info("Update:  "+updateDb);
        	
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement updateStmt = openDB.createPreparedStatement(updateDb);
        updateStmt.setString(1, status);
        updateStmt.setInt(2, dbReqID);
        // executeUpdate reports the number of rows changed, so 0 means no row has that OID.
        int success = updateStmt.executeUpdate();
        unBlock(openDB);
        
        return success;
    }
    
    /** 
     * 	Updates the status of the request in the requests table.
     * 
     */ 
    public static int updateRequestStatus(String status, String reqID) throws SQLException {
        // Matches on the user name joined with the OID converted to text, so a request id such as
        // abc42 selects USERNAME abc with OID 42; getDbReqID and getUserName use the same key
        // form. Different pairs can give the same text, such as abc4 with OID 2, and the update
        // then changes every matching row.
        String updateDb = "update" + " " +
            	        EnvironmentDefs.CONTROLSDB+"."+EnvironmentDefs.REQUESTSTABLE +"  "+"set"+" "+
            	        "STATUS"+"="+ "?"+" "+
            	        "where"+" "+
            	        "USERNAME"+"+"+"convert(varchar(10),"+"OID"+")="+ "?"; 
        logger.info("Update:  "+updateDb);
        	
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement updateStmt = openDB.createPreparedStatement(updateDb);
        updateStmt.setString(1, status);
        updateStmt.setString(2, reqID);
        int success = updateStmt.executeUpdate();
        unBlock(openDB);
        
        return success;
    }
    
    /**
     * Returns true if observation is proprietary.
     * 
     */
    public static boolean isObsProprietary(String obsno) throws SQLException {
        // Stays null unless a row is read, so when no observation matches, or PROP_END is SQL
        // NULL, the compareTo below throws NullPointerException after the connection has been
        // released.
        Date dbDate = null;
		String dbDateQuery =  "select" + " " +
                             "PROP_END"+" "+"from"+" "+
                             EnvironmentDefs.DB_NAME+"."+"observation"+" "+"where"+" "+
                             "observation_oid"+"="+"?";
		 logger.info("Date Query:"+dbDateQuery);
		 
		 OpenDB openDB = getFreeOpenDB();
		 PreparedStatement queryStmt = openDB.createPreparedStatement(dbDateQuery);
		 queryStmt.setString(1, obsno);
		 ResultSet rs = queryStmt.executeQuery();
		 // Each row overwrites dbDate, so with several matching rows the last one read decides.
		 while (rs.next()){
			 try {
				 dbDate = rs.getDate("PROP_END");		
			 }
			 catch (Exception e){
				 logger.error("***Exception:"+e);
		         e.printStackTrace();
		         unBlock(openDB);
		         // A failure reading the column counts as proprietary.
		         return true;
			 }
		 }
		 
		 unBlock(openDB);
		 Date todayDate = new Date();
		 logger.info("Date of today in this Runtime: "+todayDate);
		 logger.info("Date of PROP_END: "+dbDate);
		 // Positive only when PROP_END lies after the current time of this JVM; a PROP_END equal
		 // to or before now gives false. For example, a PROP_END one day ahead gives a positive
		 // diff and true.
		 int diff = dbDate.compareTo(todayDate);
		 if (diff>0){
			 logger.info("is Proprietary");		        
			 return true;
		 }
		 
		 logger.info("is not Proprietary");
		 return false;
 		  
    }
    
    /**  Builds the insert into the dd_log table; the insert is only logged, not executed */
    public static int insertDDLog (int dbReqID, String dataMedium, Date startTime, 
    		                       String status, String origin) throws SQLException
    {
    	// MMMMM makes SimpleDateFormat write the full month name in the default locale, two spaces
    	// separate date and time, and the value is rendered in the JVM's default time zone.
    	Format myFormat = new SimpleDateFormat("yyyy.MMMMM.dd  HH:mm:ss");
    	String startTimeF = myFormat.format(startTime);
    	// Each value is placed directly into the SQL text, string values inside single quotes and
    	// totalsize as the literal 0; nothing is bound as a parameter.
    	String updateDb = "insert"+" "+
                          "into"+" "+
                           EnvironmentDefs.CONTROLSDB+"."+"dd_log"+"("+"reqid"+","+"media"+","+"start_time"+","+"status"+","+"origin"+","+"totalsize"+")"+
                          " "+"values"+"("+dbReqID+","+ "'"+dataMedium+"'"+","+"'"+startTimeF+"'"+","+"'"+status+"'"+","+"'"+origin+"'"+","+0+")";
    	logger.info("Insert into Logs==>  "+updateDb);
        logger.info("skipped!!");
                
        // Returns 1 in every case, whatever the values passed.
        return 1;
	}
    
    /**  Builds the update of the dd_log table; the update is only logged, not executed */
    public static int updateDDLog (int dbReqID, Date endTime, float totSize, String status) throws SQLException {
    	Format myFormat = new SimpleDateFormat("yyyy.MMMMM.dd  HH:mm:ss");
    	String endTimeF = myFormat.format(endTime);
    	// totSize is appended through Float.toString, so 15000000f appears as 1.5E7 and 1500f as
    	// 1500.0 in the logged statement.
    	String updateDb = " update"+" "+
    					   EnvironmentDefs.CONTROLSDB+"."+"dd_log"+" "+"SET"+" "+
    					   " totalsize"+" "+"="+totSize+","+
    					   " end_time"+" "+"="+"'"+endTimeF+"'"+","+
    					   " status"+" "+"="+"'"+status+"'"+" "+
    					   "WHERE"+" "+
                           " reqid"+"="+dbReqID;
    	
    	logger.info("Insert into Logs:  "+updateDb);
    	logger.info("skipped!!"); 
    	
    	// Returns 1 in every case; nothing here reports whether a row exists for dbReqID.
    	return 1;
    }
    
    /** 
     * 	Fetches the OID of the request in the requests table given the request id.
     * 
     */
    synchronized public static int getDbReqID(String reqID) throws SQLException{
        // Synchronized on the DBUtils class like getFreeOpenDB, which it calls while already
        // holding that lock, so while getFreeOpenDB waits for a connection no other getDbReqID
        // call can start. Starts at 0, which is returned when no row matches.
        int dbReqId = 0;
    
        String dbReqIdQuery = "select" + " " +
	                          "OID"+" "+"from"+" "+
	                          EnvironmentDefs.CONTROLSDB+"."+EnvironmentDefs.REQUESTSTABLE+"  "+"where"+" "+
	                          "USERNAME"+"+"+"convert(varchar(10),"+"OID"+")="+"?";
	    
	    OpenDB openDB = getFreeOpenDB();
	    PreparedStatement queryStmt = openDB.createPreparedStatement(dbReqIdQuery);
	    queryStmt.setString(1, reqID);
		ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                // getInt gives 0 for a SQL NULL OID; with several matches the last row read wins,
                // which can happen when different user name and OID pairs give the same text.
                dbReqId = rs.getInt("OID");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return dbReqId;
            }
        }
        unBlock(openDB);
        
        return dbReqId;
    }
    
    /** 
     * 	Fetches username in the requests table given the request id.
     * 
     */
    public static String getUserName(String reqID) throws SQLException{
        // Returned unchanged when no request matches; a matching row with a NULL USERNAME makes
        // getString return null instead.
        String dbUserName = "";
        
        String dbUserNameQuery = "select"+" "+
				                 "USERNAME"+" "+
				                 "from"+" "+
				                 EnvironmentDefs.CONTROLSDB+"."+EnvironmentDefs.REQUESTSTABLE+"  "+
				                 "where"+" "+
				                 "USERNAME"+"+"+"convert(varchar(10),"+"OID"+")="+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbUserNameQuery);
        queryStmt.setString(1, reqID);
	    ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbUserName = rs.getString("USERNAME");            
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }
        unBlock(openDB);
        
        return dbUserName;
    }

    /**
     * Fetches the PIN (AMS_USERNAME_SEQ) of the user in the user table
     */
    public static String getPIN(String userName) throws SQLException {
        // Exact USERNAME match against the table named user in CONTROLSDB, with the same borrow,
        // query and release steps as the other user-table getters below.
        String dbColumn = "";
        
        String dbQuery = "select"+" "+
                         "AMS_USERNAME_SEQ"+" "+
                         "from"+" "+
                         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
                         "where"+" "+
                         "USERNAME"+"="+"?";
        OpenDB openDB = DBUtils.getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
        ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("AMS_USERNAME_SEQ");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }   
        unBlock(openDB);
          
        return dbColumn;
    }
    
    /**
     * Fetches user first name in the user table
     */
    public static String getName(String userName) throws SQLException {
        // Each of these getters runs its own query and borrows its own connection, so reading a
        // full user record takes one getFreeOpenDB round per field.
        String dbColumn = "";
        
        String dbQuery = "select"+" "+
                         "NAME"+" "+
                         "from"+" "+
                         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
                         "where"+" "+
                         "USERNAME"+"="+"?";         
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
        ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("NAME");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        } 
        
        unBlock(openDB);
        return dbColumn;
    }
    
    /**
     * Fetches user surname in the user table
     */
    public static String getSurname(String userName) throws SQLException {
        String dbColumn = "";
        
        String dbQuery = "select"+" "+
                         "SURNAME"+" "+
                         "from"+" "+
                         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
                         "where"+" "+
                         "USERNAME"+"="+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
        ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("SURNAME");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }
        
        unBlock(openDB);
        return dbColumn;
    }
    
    /**
     * Fetches user institute in the user table
     */
    public static String getInstitute(String userName) throws SQLException {
        String dbColumn = "";
		
        String dbQuery = "select"+" "+
				         "INSTITUTE"+" "+
				         "from"+" "+
				         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
				         "where"+" "+
				         "USERNAME"+"="+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
		ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("INSTITUTE");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }
        
        unBlock(openDB);
        return dbColumn;
    }
    
    /**
     * Fetches user address first line in the user table
     */
    public static String getAddress1(String userName) throws SQLException {
        String dbColumn = "";

        String dbQuery = "select"+" "+
                         "ADDRESS1"+" "+
                         "from"+" "+
                         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
                         "where"+" "+
                         "USERNAME"+"="+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
        ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("ADDRESS1");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                // Unlike the other getters, this returns the value read so far rather than an
                // empty string, which is either a value from an earlier matching row or the
                // initial empty string.
                return dbColumn;
            }
        }
        unBlock(openDB);
        
        return dbColumn;
    }
    
    /**
     * Fetches user address second line in the user table
     */
    public static String getAddress2(String userName) throws SQLException {
        String dbColumn = "";
		
        String dbQuery = "select"+" "+
				         "ADDRESS2"+" "+
				         "from"+" "+
				         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
				         "where"+" "+
				         "USERNAME"+"="+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
		ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("ADDRESS2");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }
		unBlock(openDB);
		
        return dbColumn;
    }
    
    /** 
     * Fetches user town in the user table
     */
    public static String getTown(String userName) throws SQLException {
        String dbColumn = "";
		
        String dbQuery = "select"+" "+
				         "TOWN"+" "+
				         "from"+" "+
				         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
				         "where"+" "+
				         "USERNAME"+"="+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
		ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("TOWN");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }
		unBlock(openDB);
		
        return dbColumn;
    }
    
    /** 
     * Fetches user state in the user table
     */
    public static String getState(String userName) throws SQLException {
        String dbColumn = "";
        
        String dbQuery = "select"+" "+
                         "STATE"+" "+
                         "from"+" "+
                         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
                         "where"+" "+
                         "USERNAME"+"="+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
        ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("STATE");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }
        unBlock(openDB);
        
        return dbColumn;
    }
    
    /** 
     * Fetches user zip code in the user table
     */
    public static String getZipcode(String userName) throws SQLException {
        String dbColumn = "";
        
        String dbQuery = "select"+" "+
                         "ZIPCODE"+" "+
                         "from"+" "+
                         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
                         "where"+" "+
                         "USERNAME"+"="+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
        ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("ZIPCODE");
            }
            catch (Exception e) {
            	logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }
        unBlock(openDB);
        
        return dbColumn;
    }
    
    /**
     * Fetches user country in the user table
     */
    public static String getCountry(String userName) throws SQLException {
        String dbColumn = "";
        
        String dbQuery = "select"+" "+
                         "COUNTRY"+" "+
                         "from"+" "+
                         EnvironmentDefs.CONTROLSDB+"."+"user"+" "+
                         "where"+" "+
                         "USERNAME"+"="+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
        ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("COUNTRY");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }
        unBlock(openDB);
        
        return dbColumn;
    }
	
    /**
     * Fetches user email in the controls user table
     */
    public static String getEmail(String userName) throws SQLException {
        String dbColumn = "";
        
        // Names the controls schema directly instead of EnvironmentDefs.CONTROLSDB, so changing
        // that setting does not redirect this query.
        String dbQuery =  "select"+" "+
                          "email"+" "+
        				  "from"+" "+
        				  "controls"+"."+"user"+" "+
        				  "where"+" "+
        				  "username"+" = "+"?";
        OpenDB openDB = getFreeOpenDB();
        PreparedStatement queryStmt = openDB.createPreparedStatement(dbQuery);
        queryStmt.setString(1, userName);
        ResultSet rs = queryStmt.executeQuery();
        while (rs.next()) {
            try {
                dbColumn = rs.getString("email");
            }
            catch (Exception e) {
                logger.error("***Exception:"+e);
                e.printStackTrace();
                unBlock(openDB);
                return "";
            }
        }
        unBlock(openDB);
        
        return dbColumn;
    }
    
    /**
     * Stores a request with an empty request object in the requests table.
     * 
     * 	@param requestNumber - the request number
     * 	@param userID	- the userid
     * 	@param mode	- the status to store
     */
    public static void storeRequest(int requestNumber, String userID, String mode) throws Exception 
    {
            // Inserts reqid, username, reqobj, status and type through five bound parameters, in
            // that column order.
            String storeRequest = " insert "+EnvironmentDefs.CONTROLSDB+"."+EnvironmentDefs.REQUESTSTABLE+"(reqid,username,reqobj,status,type) "+
            		              " values(?, ?, ?, ?, ?)";
            OpenDB openDB = getFreeOpenDB();
            PreparedStatement storeRequestStmt = openDB.createPreparedStatement(storeRequest);
            
            //	Store the request number and the user
            storeRequestStmt.setInt(1, requestNumber);
            storeRequestStmt.setString(2, userID);
            
            // Store the serialized request object
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            // The object stream writes an empty String, so reading reqobj back with
            // ObjectInputStream.readObject yields a String, not the RetrievalBean the other
            // overload stores.
            ObjectOutputStream oOs        = new ObjectOutputStream(ostream);
            oOs.writeObject("");
            // Flushing and closing before toByteArray pushes the stream's buffered bytes into
            // ostream; without it the stored array could be cut short.
            oOs.flush();
            oOs.close();
            ByteArrayInputStream bIn = new ByteArrayInputStream(ostream.toByteArray());
            // available() on a ByteArrayInputStream returns the bytes not yet read, here the whole
            // serialized array, which is the length setBinaryStream needs.
            storeRequestStmt.setBinaryStream(3, bIn, bIn.available());
            
            //  Store the status
            storeRequestStmt.setString(4, mode);
            
            //  Store the type
             storeRequestStmt.setString(5, "S");
                       
            // Both overloads store type S; the connection is released once execute returns.
            storeRequestStmt.execute();
            unBlock(openDB);
    }
    
    /**
     * Stores the serialized request in the requests table.
     * 
     * 	@param requestNumber - the request number
     * 	@param userID	- the userid
     * 	@param request - the request to store
     * 	@param mode	- the status to store
     */
    public static void storeRequest(int requestNumber, String userID, RetrievalBean request, String mode) throws Exception 
    {
            String storeRequest = " insert "+EnvironmentDefs.CONTROLSDB+"."+EnvironmentDefs.REQUESTSTABLE+"(reqid,username,reqobj,status,type) "+
            		              " values(?, ?, ?, ?, ?)";
            OpenDB openDB = getFreeOpenDB();
            PreparedStatement storeRequestStmt = openDB.createPreparedStatement(storeRequest);
            
            //	Store the request number and the user
            storeRequestStmt.setInt(1, requestNumber);
            storeRequestStmt.setString(2, userID);
            
            // Store the request itself
            ByteArrayOutputStream ostream = new ByteArrayOutputStream();
            ObjectOutputStream oOs        = new ObjectOutputStream(ostream);
            // Java serialization of the bean and every object it reaches; writeObject throws
            // NotSerializableException if any of them is not Serializable, and the insert then
            // does not run.
            oOs.writeObject(request);
            oOs.flush();
            oOs.close();
            ByteArrayInputStream bIn = new ByteArrayInputStream(ostream.toByteArray());
            storeRequestStmt.setBinaryStream(3, bIn, bIn.available());
            
            //  Store the status
            storeRequestStmt.setString(4, mode);
            
            //  Store the type
             storeRequestStmt.setString(5, "S");
                       
            storeRequestStmt.execute();
            unBlock(openDB);
    }
}
