package esac.archive.absi.modules.dl.dd.dbase;

import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.util.EmailMessage;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Observable;
import java.util.Observer;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Provides methods to run database queries.
 */
public class OpenDB extends Observable {
	static Logger logger = Logger.getLogger(OpenDB.class);
    /**
     * Driver is initiated or not
     */
    protected boolean driverInit = false;

    /**
     * Opened connection from JDBC. This is <code>null</code> if connection
     * could not be opened.
     */
    public Connection connection = null;

    /**
     * Statement used to execute database queries. This is <code>null</code> if
     * connection couldn't be opened.
     */
    protected Statement stmt = null;

    /**
     * Vector containing all created Statements
     */
    protected Vector stmtVector = null;

    /**
     * Hashtable of errors.
     */
    protected static Hashtable storeError = null;

    /**
     * Execution is going on
     */
    protected boolean isExecuting = false;

    /**
     * Block flag of this database
     */
    protected boolean isBlocked = false;

    /**
     * Constructor which loads the PostgreSQL driver and calls the
     * <code>openDB()</code> method. Connection failures are logged, not thrown.
     */
    public OpenDB() throws Exception {
        // driverInit is an instance field starting false, so every new OpenDB loads the driver
        // class again; loading is idempotent, so this only costs a lookup.
        if (!driverInit) {
            driverInit = true;
            Class.forName("org.postgresql.Driver");
        }
        stmtVector = new Vector();
        openDB();
    }

    /**
     * Opens a database connection and creates a Statement for the execution of
     * any queries and function calls.
     */
    public void openDB() throws SQLException {
        // A second call while connected does nothing, so closeDB must run first to get a fresh
        // connection and statement.
        if (this.connection == null) {
            try {
            	String url = EnvironmentDefs.DATABASEPROTOCOL + "://" +
                            EnvironmentDefs.DATABASEHOST + ":"
                            + EnvironmentDefs.DATABASEPORT + "/" + EnvironmentDefs.DATABASE;
            	logger.info(url);
                // Any failure here is logged and swallowed, leaving connection and stmt null;
                // callers see the failure only later as a NullPointerException.
                this.connection = DriverManager.getConnection(
                		url,
                		EnvironmentDefs.DATABASEUSER, 
                		EnvironmentDefs.DATABASEPASS);
                this.stmt = this.connection.createStatement();
                // QUERYTIMEOUT is taken in minutes and JDBC expects seconds, so a value of 2 gives
                // a 120 second timeout.
                this.stmt.setQueryTimeout(EnvironmentDefs.QUERYTIMEOUT * 60);
            } catch (Exception e) {
            	logger.error("Couldn't connect to the database",e);
            }
        }
    }

    /**
     * Constructor which calls the default constructor and registers the
     * given observer.
     * 
     * @param db
     *            Observer to register on this OpenDB. It is notified when the
     *            database connection is closed.
     * @see openDB()
     */
    public OpenDB(Observer db) throws Exception {
        // The observer is registered only after the connection attempt, so a close during
        // construction is not reported to it.
        this();
        this.addObserver(db);
    }

    /**
     * Cancel the running statement
     */
    public void cancel() throws SQLException {
        try {
            // If cancelling fails, the whole connection is recycled, which also closes every
            // statement handed out by this object.
            this.stmt.cancel();
        } catch (SQLException e) {
            closeDB();
            openDB();
        }
    }

    /**
     * Closes all statements and the connection, then notifies the observers.
     */
    public void closeDB() {
        // Statements in stmtVector are closed but never removed, so the vector keeps growing and
        // later closes call close again on already closed statements.
        if (this.connection != null) {
            // Close all open Statements.
            Enumeration e = stmtVector.elements();
            Statement stmti;
            while (e.hasMoreElements()) {
                stmti = (Statement) e.nextElement();
                try {
                    stmti.close();
                } catch (SQLException ex) {
                }
            }
            try {
                // close the default statement
                this.stmt.close();
            } catch (SQLException ex) {
            }
            this.stmt = null;
            try {
                this.connection.close();
            } catch (SQLException ex) {
            }
            this.connection = null;
        }
        // Observers are notified even when there was no connection to close, so every reopen cycle
        // through closeDB reaches them.
        notifyAllObservers();
    }

    /**
     * Returns if any SQL instruction is being executed.
     * 
     * @return True - SQL instruction is being executed, False otherwise.
     */
    public boolean isExecuting() {
        return this.isExecuting;
    }

    /**
     * Sets the block flag of this database.
     * 
     * @param blockFlag
     *            the new value of the block flag
     */
    public void setBlocked(boolean blockFlag) {
        this.isBlocked = blockFlag;
    }

    /**
     * Returns the value of the block flag of this database.
     * 
     * @return the block flag
     */
    public boolean getBlocked() {
        return this.isBlocked;
    }

    /**
     * Executes a given query SQL statement and returns a <code>ResultSet</code>
     * object that will contain the results. The SQL statement should return a
     * single <code>ResultSet</code> object. If the execution timed out, the
     * connection is reopened and <code>null</code> is returned. If the
     * database couldn't be reached, the connection is reopened and the query
     * is retried.
     * 
     * @param sqlStmt
     *            The SQL statement to execute.
     * @return ResultSet containing the results, or null on timeout.
     * @exception SQLException -
     *                If a database access error occurs for any reason but the
     *                database couldn't been reached or the queryTimeout has
     *                expired.
     */
    public synchronized ResultSet executeQuery(String sqlStmt)
            throws SQLException {
    	// A null connection triggers a mail and a reconnect attempt; if that fails, an
    	// SQLException is thrown.
    	if (connection == null) { sendMail("Connection null\n"+sqlStmt); openDB(); }
    	if (connection == null) throw new SQLException("Connection null");
    	 if (this.connection.isClosed()) { closeDB(); openDB(); }
        try {
            isExecuting = true;
            // All callers share the single stmt, so a new query closes the ResultSet returned by
            // the previous one on this object.
            ResultSet rs = stmt.executeQuery(sqlStmt);
            isExecuting = false;
            return rs;
        } catch (SQLException e) {
            sendMail(sqlStmt, e);
            // The error is classified only by message text; a timeout yields null instead of an
            // exception, so callers must check for null.
            if (e.getMessage().indexOf("timed out") != -1) {
                closeDB();
                openDB();
                return null;
            } else if (e.getMessage().indexOf("Connection") != -1) {
                closeDB();
                openDB();
                // Reconnect and retry has no limit; if the database stays unreachable and openDB
                // keeps failing, the retry ends in an SQLException, not a loop.
                return executeQuery(sqlStmt);
            } else
                throw e;
        }
    }

    /**
     * Executes a query on a new Statement of the connection.
     * 
     * @param sqlStmt
     *            an SQL statement to be sent to the database, typically a
     *            static SQL <b>SELECT</b> statement
     * @return a <code>ResultSet</code> object that contains the data retrieved
     *         by the executing statement, or null on timeout
     * @exception SQLException -
     *                If a database access error occurs for any reason but the
     *                database couldn't been reached or the queryTimeout has
     *                expired.
     */
    public ResultSet query(String sqlStmt) throws SQLException {
       	if (connection == null) sendMail("Connection null\n"+sqlStmt);
   	 if (this.connection.isClosed()) { closeDB(); openDB(); }
        try {
        	// Each call creates a new Statement that is not added to stmtVector, so closeDB never
        	// closes it; the statement lives until the connection closes.
        	ResultSet rs = this.connection.createStatement().executeQuery(sqlStmt);
            return rs;
        } catch (SQLException e) {
            sendMail(sqlStmt, e);
            if (e.getMessage().indexOf("timed out") != -1) {
                closeDB();
                openDB();
            } else if (e.getMessage().indexOf("Connection") != -1) {
                closeDB();
                openDB();
                // The retry goes through executeQuery on the shared stmt, so the returned
                // ResultSet comes from that statement, not a new one.
                return executeQuery(sqlStmt);
            } else
                throw e;
        }
        // Reached only after a timeout, after the connection was already recycled.
        return null;
    }  
    
    /**
     * Executes a given SQL statement that may return multiple results.
     * 
     * @param sqlStmt
     *            an SQL statement to be sent to the database
     * @return A boolean value: True statement's result is a ResultSet object,
     *         False statement's result is an update count, there is no result
     *         or the execution timed out
     * @exception SQLException -
     *                If a database access error occurs for any reason but the
     *                database couldn't been reached or the queryTimeout has
     *                expired.
     */
    public boolean executeSQL(String sqlStmt) throws SQLException {
    	if (connection == null) sendMail("Connection null\n"+sqlStmt);
    	if (this.connection.isClosed()) { closeDB(); openDB(); }
        boolean returnStat;
        try {
            isExecuting = true;
            // After a true result, read it with getResultSet, and move on with getMoreResults,
            // before any other call reuses stmt.
            returnStat = stmt.execute(sqlStmt);
            isExecuting = false;
            return returnStat;
        } catch (SQLException e) {
            sendMail(sqlStmt, e);
            if (e.getMessage().indexOf("timed out") != -1) {
                closeDB();
                openDB();
                // False here also means a timeout, so it cannot be told apart from an update count
                // result.
                return false;
            } else if (e.getMessage().indexOf("Connection") != -1) {
                closeDB();
                openDB();
                return executeSQL(sqlStmt);
            } else
                throw e;
        }
    }

    /**
     * Returns the current result as a Resultset. This method should be called
     * only once per result.
     * 
     * @return The current result as a Resultset or null if the Statement
     *         returned an update count.
     * @exception SQLException -
     *                A database access error occurs.
     */
    public ResultSet getResultSet() throws SQLException {
        // These three accessors work on whatever stmt last executed; after a reconnect they refer
        // to a new statement with no results.
        return stmt.getResultSet();
    }

    /**
     * Moves to a Statement's next result. It contains true if the next result
     * is a ResultSet object; Return false if it is an update count or there are
     * no more results. If called, all ResultSets previously returned by the
     * <code>getResultSet()</code> method will be closed.
     * 
     * @return true if the next result is a ResultSet; false is returned if it
     *         is an update count or there are no more results.
     * @exception SQLException -
     *                A database access error occurs.
     */
    public boolean getMoreResults() throws SQLException {
        return stmt.getMoreResults();
    }

    /**
     * Returns the current result of the Statement as an update count.
     * 
     * @return the update count, or -1 if the current result is a ResultSet or
     *         there are no more results.
     * @exception SQLException -
     *                A database access error occurs.
     */
    public int getUpdateCount() throws SQLException {
        return stmt.getUpdateCount();
    }

    /**
     * Creates a FINAL PreparedStatement for the query that is going to be
     * executed.
     * 
     * @param obs
     *            Observer to register on this database, if not null
     * @param sqlStmt
     *            The SQL statement including all parameters in '?'
     * @return PreparedStatement with the FINAL SQL statement.
     */
    public PreparedStatement createPreparedStatement(Observer obs, String sqlStmt)
            throws SQLException {
        if (connection == null) sendMail("Connection null\n"+sqlStmt);
    	if (connection.isClosed()) { closeDB(); openDB(); }
        // The statement is tracked so closeDB closes it; after any reconnect it belongs to a
        // closed connection and must be created again.
        PreparedStatement pstmt = this.connection.prepareStatement(sqlStmt);
        // add the statement to the vector of Statements
        stmtVector.addElement(pstmt);
        // The same observer added twice is registered once, because Observable ignores duplicates.
        if (obs != null)
            this.addObserver(obs);
        return pstmt;
    }

    /**
     * Creates a FINAL PreparedStatement for the query that is going to be
     * executed.
     * 
     * @param sqlStmt
     *            The SQL statement including all parameters in '?'
     * @return PreparedStatement with the FINAL SQL statement.
     */
    public PreparedStatement createPreparedStatement(String sqlStmt)
            throws SQLException {
        return createPreparedStatement(null, sqlStmt);
    }

    /**
     * Creates a FINAL CallableStatement used to call stored functions.
     * 
     * @param obs
     *            Observer to register on this database, if not null
     * @param sqlStmt
     *            The SQL statement including all parameters in '?'
     * @return CallableStatement with the FINAL SQL statement.
     * @throws SQLException
     */
    public CallableStatement createCallableStatement(Observer obs, String sqlStmt)
            throws SQLException {
        if (connection == null) sendMail("Connection null\n"+sqlStmt);
    	if (this.connection.isClosed()) { closeDB(); openDB(); }
        CallableStatement cstmt = this.connection.prepareCall(sqlStmt);
        // add the statement to the vector of Statements
        stmtVector.addElement(cstmt);
        if (obs != null)
            this.addObserver(obs);
        return cstmt;
    }

    /**
     * Creates a FINAL CallableStatement used to call stored functions.
     * 
     * @param sqlStmt
     *            The SQL statement including all parameters in '?'
     * @return CallableStatement with the FINAL SQL statement.
     * @throws SQLException
     */
    public CallableStatement createCallableStatement(String sqlStmt)
            throws SQLException {
        return createCallableStatement(null, sqlStmt);
    }

    /**
     * Verify the connection to the PostgreSQL database, reopening it if it
     * was closed.
     * 
     * @return false if the connection was closed, true otherwise
     * @throws SQLException
     */
    public boolean checkConnection() throws SQLException {
        if (connection == null) sendMail("Connection null\n");
    	// On a null connection this throws NullPointerException right after the mail.
    	if (this.connection.isClosed()) {
            closeDB();
            openDB();
            return false;
        } else
            return true;
    }

    /**
     * Executes a given query PreparedStatement and returns a
     * <code>ResultSet</code> object that will contain the results. The SQL
     * statement should return a single <code>ResultSet</code> object.
     * 
     * @param pstmt
     *            The PreparedStatement to execute.
     * @return ResultSet containing the results, or null
     * @exception SQLException -
     *                If a database access error occurs for any reason but the
     *                database couldn't been reached.
     */
    public ResultSet executePreparedStmt(PreparedStatement pstmt)
            throws SQLException {
    	if (connection == null) sendMail("Connection null\n"+pstmt.toString());
    	if (this.connection.isClosed()) { closeDB(); openDB(); }
        try {
            // A timeout is not treated specially here; it is rethrown unless its message contains
            // "Connection".
            pstmt.execute();
            return pstmt.getResultSet();
        } catch (SQLException e) {
            sendMail(pstmt.toString(), e);
            if (e.getMessage().indexOf("Connection") != -1) {
                closeDB();
                openDB();
                // After reconnecting, pstmt belongs to the closed connection, so it is not retried
                // and null is returned.
                return null;
            } else
                throw e;
        }
    }

    /**
     * Executes a given CallableStatement whose first parameter is an integer
     * output parameter (those SQL functions that do return a single value).
     * 
     * @param cstmt
     *            The SQL statement to execute.
     * @exception SQLException -
     *                If a database access error occurs for any reason but the
     *                database couldn't been reached.
     */
    public void executeCallableWithReturn(CallableStatement cstmt)
            throws SQLException {
    	if (connection == null) sendMail("Connection null\n"+cstmt.toString());
    	if (this.connection.isClosed()) { closeDB(); openDB(); }
        // Parameter 1 must be the function result, as in "{? = call f(?)}"; read it afterwards
        // with cstmt.getInt(1).
        cstmt.registerOutParameter(1, java.sql.Types.INTEGER);
        try {
            cstmt.execute();
        } catch (SQLException e) {
            sendMail(cstmt.toString(), e);
            if (e.getMessage().indexOf("Connection") != -1) {
                closeDB();
                openDB();
                // The retry reuses cstmt from the closed connection, so it fails again and can
                // recurse without end while the message keeps matching "Connection".
                executeCallableWithReturn(cstmt);
            } else
                throw e;
        }
    }

    /**
     * Notifies all observers of this database.
     */
    public void notifyAllObservers() {
        // Observable sends notifications only after setChanged, so this order is required for
        // observers to hear anything.
        this.setChanged();
        this.notifyObservers();
        this.clearChanged();
    }
    
    /**
     * Executes a given SQL statement, which may be an INSERT, UPDATE, or DELETE
     * statement or an SQL statement that returns nothing, such as an SQL DDL
     * statement. Note:This method cannot be called on a PreparedStatement or
     * CallableStatement.
     * 
     * @param sqlStmt
     *            The SQL statement to execute.
     * @return Either (1) the row count for INSERT, UPDATE or DELETE statements,
     *         (2) 0 for SQL statements that return nothing, or (3) -1 if the
     *         execution timed out
     * @exception SQLException -
     *                If a database access error occurs for any reason but the
     *                database couldn't been reached or the queryTimeout has
     *                expired.
     */
    public synchronized int executeUpdate(String sqlStmt) throws SQLException {
    	if (connection == null) sendMail("Connection null\n"+sqlStmt);
    	if (this.connection.isClosed()) { closeDB(); openDB(); }
        try {
            // isExecuting stays true when an exception is thrown, because only the success path
            // resets it.
            isExecuting = true;
            int success = stmt.executeUpdate(sqlStmt);
            isExecuting = false;
            return success;
        } catch (SQLException e) {
            sendMail(sqlStmt, e);
            if (e.getMessage().indexOf("timed out") != -1) {
                closeDB();
                openDB();
                // -1 marks a timeout; JDBC never returns a negative row count from executeUpdate.
                return -1;
            } else if (e.getMessage().indexOf("Connection") != -1) {
                closeDB();
                openDB();
                return executeUpdate(sqlStmt);
            } else
                throw e;
        }
    }
    /**
     * Reports a message together with the stack trace of an exception.
     * @param message
     * @param e
     */
    public void sendMail(String message, Exception e){
        sendMail(message+"\n"+exceptionToString(e));
    }
    /**
     * Reports the stack trace of an exception.
     * @param e
     */
    public void sendMail(Exception e){
        sendMail(exceptionToString(e));
    }
    
    /**
     * Builds an error e-mail to the addresses in DB_ERROR_MAIL.
     * @param exception
     */
    public void sendMail(String exception){
        String subject="EXSA Database Problems";
        Vector to=new Vector();
        Vector cc=new Vector();
        // DB_ERROR_MAIL is a comma separated list; tokens are not trimmed, so spaces after commas
        // stay in the addresses.
        StringTokenizer st=new StringTokenizer(EnvironmentDefs.DB_ERROR_MAIL,",");
        while(st.hasMoreElements())
            to.addElement(st.nextElement());
        // Only the constructor is called; whether it sends anything depends on EmailMessage, yet
        // the log line below always says the mail was sent.
        new EmailMessage(EnvironmentDefs.SMTPHOST, EnvironmentDefs.HELPDESKCUSTODIAN, to, cc, subject, exception);
        logger.error("e-mail sent");
    }
    /**
     * Returns the stack trace of an exception as a string.
     * @param e
     * @return
     */
    public String exceptionToString(Exception e){
        ByteArrayOutputStream byteArrayOutputStream=new ByteArrayOutputStream();
        PrintStream printStream=new PrintStream(byteArrayOutputStream);
        // The stack trace, including causes, goes to memory and is decoded with the platform
        // default charset.
        e.printStackTrace(printStream);
       
        return byteArrayOutputStream.toString();
        
    }
}
