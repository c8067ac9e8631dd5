/*
 * Holds string constants that serve as database definition identifiers, grouped into connection
 * settings, request fields and personal and postal fields. Each constant's text is its own field
 * name, except REQID, which holds OID, and PIN, which holds AMS_USERNAME_SEQ.
 */
package esac.archive.absi.modules.dl.dd.conf;

/**
 * Database definition identifiers
 */
public class DB  {

    /**
     * These are static final String literals, so they are compile-time constants. Other classes
     * compile the text in and must be rebuilt if a value here changes.
     */
    public static final String USERNAME      = "USERNAME";                                          /** USERNAME.*/
    public static final String PASSWORD      = "PASSWORD";                                          /** PASSWORD.*/
    public static final String HOST          = "HOST";                                              /** HOST.*/
    public static final String PORT          = "PORT";                                              /** PORT.*/
    public static final String EMAIL         = "EMAIL";                                             /** EMAIL.*/
    public static final String DBNAME        = "DBNAME";                                            /** DBNAME.*/

    public static final String SERVER        = "SERVER";                                            /** SERVER.*/
    
    /**
     * Named REQID, but its text is OID, so any lookup keyed by this constant uses OID, not REQID.
     */
    public static final String REQID         = "OID";                                               /** REQID.*/
    public static final String REQOBJ        = "REQOBJ";                                            /** REQOBJ.*/
    public static final String STATUS        = "STATUS";                                            /** STATUS.*/
    public static final String PROP_END      = "PROP_END";                                          /** PROP_END.*/
    
    public static final String OBSNO         = "OBSNO";                                             /** OBSNO.*/
    /**
     * Named PIN, but its text is AMS_USERNAME_SEQ, so code that compares against the literal PIN
     * does not match this key.
     */
    public static final String PIN           = "AMS_USERNAME_SEQ";                                  /** PIN*/
    /**
     * The personal and postal identifiers from NAME through COUNTRY have values equal to their
     * names.
     */
    public static final String NAME          = "NAME";                                              /** NAME.*/
    public static final String SURNAME       = "SURNAME";                                           /** SURNAME.*/
    public static final String INSTITUTE     = "INSTITUTE";                                         /** INSTITUTE.*/
    public static final String ADDRESS1      = "ADDRESS1";                                          /** ADDRESS1.*/
    public static final String ADDRESS2      = "ADDRESS2";                                          /** ADDRESS2.*/
    public static final String TOWN          = "TOWN";                                              /** TOWN.*/
    public static final String STATE         = "STATE";                                             /** STATE.*/
    public static final String ZIPCODE       = "ZIPCODE";                                           /** ZIPCODE.*/
    public static final String COUNTRY       = "COUNTRY";                                           /** COUNTRY.*/
    
    public static final String TYPE          = "TYPE";                                              /** TYPE.*/
   
}
