package esac.archive.absi.modules.cl.aio.util;

import esac.archive.absi.modules.cl.aio.factory.ProjectClassesFactory;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Settings of the AIO (archive inter-operability) service, shared by the whole JVM: the project's
 * class factory, the server names, the default user and, per resource class, the default fields
 * and ordering. The project sets them at start-up through the setters.
 */
public class EnvironmentDefs {

    /**
     * Public and static, so every request in the JVM shares them. Changing one at run time affects
     * all threads, with no lock.
     */
    public static String PROJECT = "";                      /** Project name. */
    public static String SERVERHOST = "";                   /** Host named in valid login cookies. */
    public static String PRODSERVERURL = "";                /** Base URL of the service pages. */
    public static String DEFAULT_USERNAME = "";             /** User for requests without credentials. */
    public static String DEFAULT_AIOPASSWORD = "";          /** Password of the default user. */
    public static String IS_PASSWORD_CRYPTED = "FALSE";     /** "TRUE" when passwords are crypted. */
    /**
     * Kept as text. setDEFAULT_PAGE_SIZE stores any string without checking that it is a number.
     */
    public static String DEFAULT_PAGE_SIZE = "10";          /** Page size when PAGE_SIZE is not given. */
    /**
     * Null until setCRYPT_KEY is called.
     */
    public static String CRYPT_KEY = null;                  /** Secret of the login cookies (Crypt). */

    /**
     * Request parameters that steer the service rather than name an attribute, so they never
     * become where conditions.
     */
    public static Vector<String> IGNORED_PARAMETERS = new Vector<String>(Arrays.asList(
            "RESOURCE_CLASS", "SELECTED_FIELDS", "ORDER_BY", "ORDER_CRITERIA", "RETURN_TYPE",
            "DISTINCT", "QUERY", "ADQLQUERY", "FORMAT", "PAGE", "PAGE_SIZE", "USERNAME",
            "PASSWORD", "PROTOCOL", "BASIC_AUTH"));

    /** Default selected fields, order-by fields and order criteria, keyed by resource class. */
    private static Hashtable<String, String> selectedFields = new Hashtable<String, String>();
    /**
     * Hashtable locks each call, so a get during a put sees either the old or the new value, never
     * a partial one.
     */
    private static Hashtable<String, String> orderByFields = new Hashtable<String, String>();
    private static Hashtable<String, String> orderByCriteria = new Hashtable<String, String>();

    /**
     * Null until the project calls setProjectClassesFactory, and the getter returns null before
     * that.
     */
    private static ProjectClassesFactory projectClassesFactory;

    public static ProjectClassesFactory getProjectClassesFactory() {
        return projectClassesFactory;
    }

    public static void setProjectClassesFactory(ProjectClassesFactory factory) {
        projectClassesFactory = factory;
    }

    public static String getPROJECT() {
        return PROJECT;
    }

    public static void setPROJECT(String project) {
        PROJECT = project;
    }

    public static String getSERVERHOST() {
        return SERVERHOST;
    }

    public static void setSERVERHOST(String serverHost) {
        SERVERHOST = serverHost;
    }

    public static String getPRODSERVERURL() {
        return PRODSERVERURL;
    }

    public static void setPRODSERVERURL(String prodServerUrl) {
        PRODSERVERURL = prodServerUrl;
    }

    public static String getDEFAULT_USERNAME() {
        return DEFAULT_USERNAME;
    }

    public static void setDEFAULT_USERNAME(String defaultUsername) {
        DEFAULT_USERNAME = defaultUsername;
    }

    public static String getDEFAULT_AIOPASSWORD() {
        return DEFAULT_AIOPASSWORD;
    }

    public static void setDEFAULT_AIOPASSWORD(String defaultPassword) {
        DEFAULT_AIOPASSWORD = defaultPassword;
    }

    public static String getIS_PASSWORD_CRYPTED() {
        return IS_PASSWORD_CRYPTED;
    }

    public static void setIS_PASSWORD_CRYPTED(String isPasswordCrypted) {
        IS_PASSWORD_CRYPTED = isPasswordCrypted;
    }

    public static String getDEFAULT_PAGE_SIZE() {
        return DEFAULT_PAGE_SIZE;
    }

    public static void setDEFAULT_PAGE_SIZE(String defaultPageSize) {
        DEFAULT_PAGE_SIZE = defaultPageSize;
    }

    public static String getCRYPT_KEY() {
        return CRYPT_KEY;
    }

    public static void setCRYPT_KEY(String cryptKey) {
        CRYPT_KEY = cryptKey;
    }

    /**
     * Returns the shared Vector itself. A caller that adds or removes a name changes it for every
     * later request.
     */
    public static Vector<String> toBeIgnoredParameter() {
        return IGNORED_PARAMETERS;
    }

    /**
     * Comma separated field list for the resource class; "" when none is set.
     */
    public static String getSelectedFields(String resourceClass) {
        return valueOf(selectedFields, resourceClass);
    }

    public static void setSelectedFields(String resourceClass, String fields) {
        // Hashtable rejects null keys and values, so a null resource class or field list throws
        // NullPointerException rather than clearing the entry.
        selectedFields.put(resourceClass, fields);
    }

    public static String getOrderByFields(String resourceClass) {
        return valueOf(orderByFields, resourceClass);
    }

    public static void setOrderByFields(String resourceClass, String fields) {
        orderByFields.put(resourceClass, fields);
    }

    /**
     * Comma separated "asc"/"desc" list matching the order-by fields; "" when none is set.
     */
    public static String getOrderByCriteria(String resourceClass) {
        return valueOf(orderByCriteria, resourceClass);
    }

    public static void setOrderByCriteria(String resourceClass, String criteria) {
        orderByCriteria.put(resourceClass, criteria);
    }

    private static String valueOf(Hashtable<String, String> table, String resourceClass) {
        String value = table.get(resourceClass);
        // An unset class gives "", so callers never get null. A null resource class still throws
        // from Hashtable.get.
        return value == null ? "" : value;
    }
}
