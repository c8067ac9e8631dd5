/*
 * Runs an archive's QueryBeans against PostgreSQL and keeps its users and control logs. A query
 * opens a fresh connection and has the shared QueryBeanTranslator build a Statement holding the
 * SQL, its parameters and the parallel lists of keys and literal types. That Statement is run
 * through query, and resultBean turns each row into an item whose values convert has typed. The
 * translator is built lazily from the first connection, kept for later calls, and reset by
 * recreateSchema. Each database call opens and closes its own connection, and query and prepare
 * convert dates between java.util.Date and JDBC types in both directions.
 */
package esac.archive.absi.modules.dl.querymanager;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Query handler base of an archive's query manager, on PostgreSQL through JDBC: runs the
 * archive's QueryBeans, hands out request numbers and keeps the controls tables (users, access,
 * query and data-retrieval logs) of controls.sql. Each archive has its own schema; its handler
 * extends this class and adds the methods of its own IQueryManager interface.
 *
 * <p>Settings, by system properties named after the archive: {@code <archive>.db.url}
 * (default jdbc:postgresql://127.0.0.1:5432/test), {@code <archive>.db.user} (postgres),
 * {@code <archive>.db.password} (empty) and {@code <archive>.db.schema} (the archive's name).
 */
public abstract class AbstractQueryHandler implements IQueryManagerIfsd {

    private static final Logger logger = Logger.getLogger(AbstractQueryHandler.class);

    /** Controls tables every archive's DDL is loaded with, in the archive's schema. */
    public static final String CONTROLS_DDL = "/esac/archive/absi/modules/dl/querymanager/controls.sql";

    private final String url;
    private final String user;
    private final String password;
    private final String schema;
    /**
     * Built on first use by translator(Connection) and then reused across calls and connections;
     * recreateSchema sets it back to null so the next query builds a new one.
     */
    private QueryBeanTranslator translator;

    /**
     * The system properties are read once, here, so they must be set before the handler is
     * constructed; later changes do not reach it.
     */
    protected AbstractQueryHandler(String archive) {
        this.url = System.getProperty(archive + ".db.url", "jdbc:postgresql://127.0.0.1:5432/test");
        this.user = System.getProperty(archive + ".db.user", "postgres");
        this.password = System.getProperty(archive + ".db.password", "");
        this.schema = System.getProperty(archive + ".db.schema", archive);
    }

    /**
     * Item that carries one result row; the archive returns its transfer object for the entity
     * the query selects (null when it selects no entity).
     */
    protected ResultBeanItem createResultBeanItem(IEntity entity) {
        // Called by resultBean once per row on the non-scalar path. This default ignores the
        // entity, and subclasses override it to return their own transfer objects.
        return new ResultBeanItem();
    }

    public ResultBean doExecuteQuery(QueryBean queryBean, UserTO user)
            throws RemoteException, RemoteServiceException, AuthorizationException {
        logger.info("doExecuteQuery: " + queryBean);
        try {
            Connection connection = getConnection();
            try {
                // The translator method only uses this connection when no translator exists yet.
                // The meaning of the boolean is left to QueryBeanTranslator.
                QueryBeanTranslator.Statement select = translator(connection).select(queryBean, true);
                List<Object[]> rows = query(connection, select.sql.toString(), select.params.toArray());
                // Without pagination the total is simply the number of rows returned.
                Integer total = Integer.valueOf(rows.size());
                if (queryBean.getPaginationQB() != null) {
                    QueryBeanTranslator.Statement count = translator(connection).count(queryBean);
                    // With pagination the total comes from a separate count statement, read as the
                    // first column of the first row. It is taken as a Number because PostgreSQL's
                    // COUNT gives a bigint, which intValue narrows to int.
                    total = Integer.valueOf(((Number) query(connection, count.sql.toString(),
                        count.params.toArray()).get(0)[0]).intValue());
                }
                // firstEntity picks the entity whose item class is used for each row; null sends
                // single-column results to the scalar path.
                return resultBean(queryBean, select, rows, firstEntity(queryBean), total);
            } finally {
                // Closed in finally so the connection is released even when translation or a query
                // throws.
                connection.close();
            }
        } catch (SQLException e) {
            throw new RemoteServiceException("Query failed: " + e.getMessage(), e);
        } catch (RuntimeException e) {
            // Any RuntimeException, for example a NumberFormatException raised in convert, reaches
            // the remote caller as a RemoteServiceException with the cause kept.
            throw new RemoteServiceException("Query not valid: " + e.getMessage(), e);
        }
    }

    /**
     * The products (rows of the product-level entity) of the rows the query matches; a page
     * holds pageSize products.
     */
    public ResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity productLevelEntity, UserTO user)
            throws RemoteException, RemoteServiceException, AuthorizationException {
        // Without a product-level entity this is an ordinary query.
        if (productLevelEntity == null) {
            return doExecuteQuery(queryBean, user);
        }
        logger.info("doExecuteTwoStepsQuery: " + queryBean + " products " + productLevelEntity.getEntityName());
        try {
            Connection connection = getConnection();
            try {
                QueryBeanTranslator.Statement select = translator(connection).selectProducts(queryBean, productLevelEntity);
                List<Object[]> rows = query(connection, select.sql.toString(), select.params.toArray());
                QueryBeanTranslator.Statement keys = translator(connection).productKeys(queryBean, productLevelEntity, false);
                // The key statement is wrapped as a subquery to count its rows. PostgreSQL needs
                // the alias "q" on a subquery in FROM. Here the total is always counted, whether
                // or not the bean has pagination.
                Object[] total = query(connection, "SELECT COUNT(*) FROM (" + keys.sql + ") q", keys.params.toArray()).get(0);
                // Items are created for the product-level entity, not for the first entity in the
                // selection.
                return resultBean(queryBean, select, rows, productLevelEntity, Integer.valueOf(((Number) total[0]).intValue()));
            } finally {
                connection.close();
            }
        } catch (SQLException e) {
            throw new RemoteServiceException("Query failed: " + e.getMessage(), e);
        } catch (RuntimeException e) {
            throw new RemoteServiceException("Query not valid: " + e.getMessage(), e);
        }
    }

    public Integer doGetRequestNumber() throws RemoteException, RemoteServiceException {
        try {
            // nextval runs in the schema set by getConnection and gives a new number on every
            // call. The bigint it returns comes back as a Number and is narrowed to Integer.
            return Integer.valueOf(((Number) queryValue("SELECT nextval('request_number_seq')")).intValue());
        } catch (SQLException e) {
            throw new RemoteServiceException("No request number: " + e.getMessage(), e);
        }
    }

    public void doChangeLoggingLevelCommand(String level) throws RemoteException {
        logger.info("Changing logging level to [" + level + "]");
        // Acts on the root logger, so it affects every logger that has no level of its own. In
        // log4j, Level.toLevel turns a name it does not recognise into DEBUG.
        Logger.getRootLogger().setLevel(Level.toLevel(level));
    }

    public int doTestRmiConnection() throws RemoteException {
        // A constant answer that lets a client check the remote link responds.
        return 1;
    }

    // ------------------------------------------------------------------ users

    /**
     * The registered user with that name, if the password (crypted, as UserTO keeps it) is his.
     */
    protected UserTO login(UserTO userTO) throws UnknownUserException, InvalidPasswordException, RemoteException {
        // "user" is quoted because USER is a reserved word in PostgreSQL. The row indices read
        // below follow this column list, so both must change together.
        List<Object[]> rows = queryRemote("SELECT user_oid, user_name, password, name, surname, institute, address1,"
            + " address2, town, state, zip_code, country, email, phone_number, fax FROM \"user\" WHERE user_name = ?",
            userTO.getUserName());
        if (rows.isEmpty()) {
            throw new UnknownUserException("User [" + userTO.getUserName() + "] not found");
        }
        // If several rows share the name, the first one returned is used.
        Object[] row = rows.get(0);
        // The given password is compared as stored, by String.equals, so a null or differently
        // crypted value is refused.
        if (userTO.getPassword() == null || !userTO.getPassword().equals(row[2])) {
            throw new InvalidPasswordException("Password not valid for user [" + userTO.getUserName() + "]");
        }
        UserTO found = new UserTO();
        // The cast expects user_oid to come back as an Integer; a bigint column would give a Long
        // and a ClassCastException.
        found.setUserId((Integer) row[0]);
        found.setUserName((String) row[1]);
        found.setPassword((String) row[2], false);
        found.setName((String) row[3]);
        found.setSurname((String) row[4]);
        found.setInstitute((String) row[5]);
        found.setAddress1((String) row[6]);
        found.setAddress2((String) row[7]);
        found.setTown((String) row[8]);
        found.setState((String) row[9]);
        found.setZipCode((String) row[10]);
        found.setCountry((String) row[11]);
        found.setEmail((String) row[12]);
        found.setPhoneNumber((String) row[13]);
        found.setFax((String) row[14]);
        return found;
    }

    /** Stores a new user; a name already taken is refused. */
    protected UserTO register(UserTO userTO) throws UserAlreadyExistsSDException, RemoteException {
        // The name is checked before inserting so that a taken name raises
        // UserAlreadyExistsSDException, not a database error.
        if (queryRemote("SELECT 1 FROM \"user\" WHERE user_name = ?", userTO.getUserName()).size() > 0) {
            throw new UserAlreadyExistsSDException("User [" + userTO.getUserName() + "] already exists");
        }
        // userValues puts user_name last so that one array serves both this INSERT and the
        // UPDATE's WHERE clause.
        updateRemote("INSERT INTO \"user\" (password, name, surname, institute, address1, address2, town, state,"
            + " zip_code, country, email, phone_number, fax, user_name) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            userValues(userTO));
        try {
            // Reading the row back through login supplies the generated user_oid; the password
            // matches because the same value was just inserted.
            return login(userTO);
        } catch (Exception e) {
            throw new RemoteException("User [" + userTO.getUserName() + "] not stored", e);
        }
    }

    /** Replaces the details (and the password, where one is given) of a user who logs in. */
    protected UserTO updateUser(UserTO userTO, UserTO newUserTO)
            throws UnknownUserException, InvalidPasswordException, RemoteException {
        // The current credentials must be valid first; login throws otherwise.
        UserTO current = login(userTO);
        // A null new password keeps the stored one.
        if (newUserTO.getPassword() == null) {
            newUserTO.setPassword(current.getPassword(), false);
        }
        // The user name is forced to the current one because it is the key of the UPDATE, so this
        // call cannot rename a user.
        newUserTO.setUserName(current.getUserName());
        updateRemote("UPDATE \"user\" SET password = ?, name = ?, surname = ?, institute = ?, address1 = ?, address2 = ?,"
            + " town = ?, state = ?, zip_code = ?, country = ?, email = ?, phone_number = ?, fax = ? WHERE user_name = ?",
            userValues(newUserTO));
        // Logging in with the new details returns the row as it is now stored.
        return login(newUserTO);
    }

    private static Object[] userValues(UserTO u) {
        // The order must match the placeholders of both the INSERT in register and the UPDATE in
        // updateUser.
        return new Object[] {u.getPassword(), u.getName(), u.getSurname(), u.getInstitute(), u.getAddress1(),
            u.getAddress2(), u.getTown(), u.getState(), u.getZipCode(), u.getCountry(), u.getEmail(),
            u.getPhoneNumber(), u.getFax(), u.getUserName()};
    }

    // ------------------------------------------------------------------ logs

    public void insertAccessLog(AccessLogTO log) throws RemoteException {
        // The stats group is looked up by name in a scalar subquery; an unknown name gives NULL
        // for statsgroup_oid.
        updateRemote("INSERT INTO access_log (statsgroup_oid, timestmp, internet_site, environment) VALUES ("
            + "(SELECT statsgroup_oid FROM stats_group WHERE stats_group = ?), ?, ?, ?)",
            log.getStatsGroup(), log.getTimestmp(), log.getInternetSite(), log.getEnvironment());
    }

    public void insertQueryLog(QueryLogTO log) throws RemoteException {
        // Both the stats group and the user are found by name; a name with no row gives NULL in
        // that column.
        updateRemote("INSERT INTO query_log (statsgroup_oid, user_oid, timestmp, internet_site) VALUES ("
            + "(SELECT statsgroup_oid FROM stats_group WHERE stats_group = ?),"
            + " (SELECT user_oid FROM \"user\" WHERE user_name = ?), ?, ?)",
            log.getStatsGroup(), log.getUserName(), log.getTimestmp(), log.getInternetSite());
    }

    public void insertDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException {
        // Twelve columns, four of them filled by lookups by name. The mode is stored as its
        // toString text, and a null mode stays null.
        updateRemote("INSERT INTO data_retrieval_log (user_oid, origin_oid, status_oid, statsgroup_oid, reqid, start_time,"
            + " internet_site, mode, media, size, dns_name, prop_status) VALUES ("
            + "(SELECT user_oid FROM \"user\" WHERE user_name = ?), (SELECT origin_oid FROM origin WHERE origin_name = ?),"
            + " (SELECT status_oid FROM status WHERE status_name = ?),"
            + " (SELECT statsgroup_oid FROM stats_group WHERE stats_group = ?), ?, ?, ?, ?, ?, ?, ?, ?)",
            log.getUser(), log.getOrigin(), log.getStatus(), log.getStatsGroup(), log.getReqId(), log.getStartTime(),
            log.getInternetSite(), log.getMode() == null ? null : log.getMode().toString(), log.getMedia(),
            log.getSize(), log.getDnsName(), log.getPropStatus());
    }

    /** Ends the log of a request: end time, media, size, status and proprietary status, where given. */
    public void updateDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException {
        // Every field left null in the log keeps its stored value through COALESCE; an unknown
        // status name also gives NULL and so keeps the status. For example, a log with only end
        // time and size set leaves media, status and prop_status unchanged. Every row with that
        // reqid is updated.
        updateRemote("UPDATE data_retrieval_log SET end_time = COALESCE(?, end_time), media = COALESCE(?, media),"
            + " size = COALESCE(?, size), status_oid = COALESCE((SELECT status_oid FROM status WHERE status_name = ?),"
            + " status_oid), prop_status = COALESCE(?, prop_status) WHERE reqid = ?",
            log.getEndTime(), log.getMedia(), log.getSize(), log.getStatus(), log.getPropStatus(), log.getReqId());
    }

    /**
     * The do-methods delegate to the public insert and update methods, so a subclass that
     * overrides one of those changes both entry points.
     */
    public void doInsertAccessLog(AccessLogTO log) throws RemoteException {
        insertAccessLog(log);
    }

    public void doInsertQueryLog(QueryLogTO log) throws RemoteException {
        insertQueryLog(log);
    }

    public void doInsertDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException {
        insertDataRetrievalLog(log);
    }

    public void doUpdateDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException {
        updateDataRetrievalLog(log);
    }

    // ------------------------------------------------------------------ JDBC

    /** A new connection to the archive's schema; the caller closes it. */
    protected Connection getConnection() throws SQLException {
        // No pooling: each call opens a connection. setSchema makes unqualified names such as
        // access_log and request_number_seq resolve in the archive's schema.
        Connection connection = DriverManager.getConnection(url, user, password);
        connection.setSchema(schema);
        return connection;
    }

    /** Rows of a query, each as its column values; dates come back as java.util.Date. */
    protected static List<Object[]> query(Connection connection, String sql, Object... params) throws SQLException {
        PreparedStatement statement = prepare(connection, sql, params);
        try {
            ResultSet rs = statement.executeQuery();
            List<Object[]> rows = new ArrayList<Object[]>();
            // Each row array is sized from the result metadata, so column i + 1 of the SQL lands
            // at index i.
            int columns = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] row = new Object[columns];
                for (int i = 0; i < columns; i++) {
                    Object value = rs.getObject(i + 1);
                    // Timestamp and java.sql.Date values come back as plain java.util.Date, which
                    // keeps the milliseconds but drops a Timestamp's extra nanoseconds.
                    row[i] = value instanceof Timestamp || value instanceof java.sql.Date
                        ? new Date(((Date) value).getTime()) : value;
                }
                rows.add(row);
            }
            return rows;
        } finally {
            // Closing the statement also closes its ResultSet, so rows must be copied out before
            // this point, as the loop does.
            statement.close();
        }
    }

    protected static int update(Connection connection, String sql, Object... params) throws SQLException {
        PreparedStatement statement = prepare(connection, sql, params);
        try {
            // Returns the number of rows affected; updateRemote ignores it.
            return statement.executeUpdate();
        } finally {
            statement.close();
        }
    }

    /**
     * Each call runs on its own connection, which by JDBC default is in auto-commit, so every
     * statement commits on its own.
     */
    protected List<Object[]> query(String sql, Object... params) throws SQLException {
        Connection connection = getConnection();
        try {
            return query(connection, sql, params);
        } finally {
            connection.close();
        }
    }

    protected int update(String sql, Object... params) throws SQLException {
        Connection connection = getConnection();
        try {
            return update(connection, sql, params);
        } finally {
            connection.close();
        }
    }

    /** First column of the first row, or null when there is no row. */
    protected Object queryValue(String sql, Object... params) throws SQLException {
        List<Object[]> rows = query(sql, params);
        // A NULL in the first column also gives null, so callers cannot tell it from an empty
        // result.
        return rows.isEmpty() ? null : rows.get(0)[0];
    }

    /**
     * Turns SQLException into RemoteException, the only checked exception the remote user and log
     * methods declare.
     */
    private List<Object[]> queryRemote(String sql, Object... params) throws RemoteException {
        try {
            return query(sql, params);
        } catch (SQLException e) {
            throw new RemoteException("Database error: " + e.getMessage(), e);
        }
    }

    private void updateRemote(String sql, Object... params) throws RemoteException {
        try {
            update(sql, params);
        } catch (SQLException e) {
            throw new RemoteException("Database error: " + e.getMessage(), e);
        }
    }

    private static PreparedStatement prepare(Connection connection, String sql, Object... params) throws SQLException {
        PreparedStatement statement = connection.prepareStatement(sql);
        for (int i = 0; i < params.length; i++) {
            // Any java.util.Date that is not already a Timestamp, java.sql.Date included, is bound
            // as a Timestamp so its time of day is kept.
            Object value = params[i] instanceof Date && !(params[i] instanceof Timestamp)
                ? new Timestamp(((Date) params[i]).getTime()) : params[i];
            // JDBC parameters are numbered from 1.
            statement.setObject(i + 1, value);
        }
        return statement;
    }

    /**
     * Drops and creates the archive's schema and runs the given DDL resources in it (the
     * controls tables first, then the archive's own), as the README's psql commands do.
     */
    public void recreateSchema(String... resources) throws SQLException, IOException {
        // No schema is set on this connection because that schema is about to be dropped.
        Connection connection = DriverManager.getConnection(url, user, password);
        try {
            java.sql.Statement statement = connection.createStatement();
            // CASCADE drops every table and sequence in the schema, along with their data. The
            // name is quoted so its case is kept, and the PostgreSQL driver runs both statements
            // in one execute.
            statement.execute("DROP SCHEMA IF EXISTS \"" + schema + "\" CASCADE; CREATE SCHEMA \"" + schema + "\"");
            // The schema is set after it is created so the DDL below lands in it.
            connection.setSchema(schema);
            for (String resource : resources) {
                // Resolved through the runtime class: a path with a leading "/", such as
                // CONTROLS_DDL, starts at the classpath root, and a relative one starts from the
                // subclass's package.
                InputStream in = getClass().getResourceAsStream(resource);
                if (in == null) {
                    throw new IOException("No resource " + resource);
                }
                // The "\\A" delimiter makes the whole stream one token, so each file is sent as a
                // single execute; an empty resource makes next() throw NoSuchElementException.
                statement.execute(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                in.close();
            }
            statement.close();
        } finally {
            connection.close();
        }
        // Forces the next query to build a new translator against the recreated schema.
        translator = null;
    }

    // ------------------------------------------------------------------ results

    private synchronized QueryBeanTranslator translator(Connection connection) throws SQLException {
        // Synchronized, so concurrent first queries build only one translator; later connections
        // passed in are not used.
        if (translator == null) {
            translator = new QueryBeanTranslator(connection);
        }
        return translator;
    }

    private static IEntity firstEntity(QueryBean queryBean) {
        // The first EntityItem in selection order wins; null when the query selects none.
        for (SelectionItem item : queryBean.getSelectionItems()) {
            if (item instanceof EntityItem) {
                return (IEntity) item;
            }
        }
        return null;
    }

    /**
     * One item a row: a ScalarTO where the query selects a single value, else the archive's item
     * with each value under its Attribute (or FunctionItem / LiteralItem).
     */
    private ResultBean resultBean(QueryBean queryBean, QueryBeanTranslator.Statement select, List<Object[]> rows,
            IEntity entity, Integer total) {
        ResultBean resultBean = new ResultBean();
        PaginationQB page = queryBean.getPaginationQB();
        // Without pagination everything is reported as one page of size total: 37 rows give
        // PaginationRB(37, 1, 37).
        resultBean.setPaginationRB(page == null ? new PaginationRB(total, Integer.valueOf(1), total)
            : new PaginationRB(page.getPageSize(), page.getPage(), total));
        // Only a query with no entity and exactly one selected key, such as a lone COUNT function,
        // yields ScalarTOs.
        boolean scalar = entity == null && select.keys.size() == 1;
        for (Object[] row : rows) {
            ResultBeanItem item;
            if (scalar) {
                Object key = select.keys.get(0);
                Object value = convert(row[0], select.types.get(0));
                // A key that is not an Attribute is wrapped in a new Attribute built from its
                // literal type.
                item = new ScalarTO(value, key instanceof Attribute ? (Attribute) key : new Attribute(select.types.get(0)));
                if (key instanceof FunctionItem) {
                    // A FunctionItem key is also stored as an attribute, so the value can be
                    // looked up by the function too.
                    item.setAttribute(key, value);
                }
            } else {
                item = createResultBeanItem(entity);
                for (int i = 0; i < row.length; i++) {
                    // select.keys and select.types run parallel to the columns, so index i of the
                    // row pairs with key i and type i.
                    item.setAttribute(select.keys.get(i), convert(row[i], select.types.get(i)));
                }
            }
            resultBean.addItem(item);
        }
        return resultBean;
    }

    /** A column value in the Java type of the model's literal type. */
    private static Object convert(Object value, LiteralType type) {
        if (value == null || type == null) {
            // A null value, or a column whose literal type is unknown, passes through unchanged.
            return value;
        }
        switch (type) {
        case INTEGER:
            // Numbers are narrowed with intValue, so 3.9 becomes 3 and a long outside the int
            // range wraps. Other values are parsed from trimmed text, so " 42 " becomes 42, and
            // bad text throws NumberFormatException.
            return value instanceof Number ? Integer.valueOf(((Number) value).intValue()) : Integer.valueOf(value.toString().trim());
        case LONG:
            return value instanceof Number ? Long.valueOf(((Number) value).longValue()) : Long.valueOf(value.toString().trim());
        case DOUBLE:
            return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : Double.valueOf(value.toString().trim());
        case FLOAT:
            return value instanceof Number ? Float.valueOf(((Number) value).floatValue()) : Float.valueOf(value.toString().trim());
        case BIGDECIMAL:
            return value instanceof BigDecimal ? value : new BigDecimal(value.toString().trim());
        case BOOLEAN:
            // Boolean.valueOf gives true only for "true" in any case; any other text gives false.
            return value instanceof Boolean ? value : Boolean.valueOf(value.toString().trim());
        case STRING:
            return value instanceof String ? value : value.toString();
        default:
            // Other literal types keep the driver's value as it came.
            return value;
        }
    }
}
