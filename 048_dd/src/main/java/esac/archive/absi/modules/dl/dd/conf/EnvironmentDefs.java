/*
 * Keeps the module's process-wide settings as public static fields: filesystem locations, mail
 * addresses, database and query manager connection details, RMI ports and a factory of project
 * classes. Several paths are built from a storage root that is read from SystemProps once, when
 * the class is initialized; the other fields start from fixed defaults or empty strings. Callers
 * overwrite values through the static setters, and readers use either the fields directly or the
 * getters, so every reader shares one mutable copy. Instances hold no state. No field is volatile
 * and nothing locks, so a value written on one thread is only guaranteed visible on another
 * through outside synchronization.
 */
package esac.archive.absi.modules.dl.dd.conf;

import esac.archive.absi.modules.dl.dd.interfaces.ProjectClassesFactory;

import java.io.File;

/**
 * This class includes the pathnames which are common to all the other classes of this package.
 */
public class EnvironmentDefs {

    /**
     * Read once during class initialization. It is declared before the derived paths below because
     * static initializers run in textual order. If SystemProps returned null, the concatenations
     * would yield paths beginning with the text null.
     */
    public static String storageRoot = SystemProps.getStorageRoot();                                /** Root directory. */

    /**
     * HOME is empty until setHome is called; no other field here derives from it.
     */
    public static String HOME = "";                                                              /** Home directory. */
    /**
     * With a storage root of /data and a Unix separator this becomes /data/xml/xrp. Assigning
     * storageRoot later does not rebuild it, so it has to be replaced through setXmlStore or a
     * direct assignment.
     */
    public static String XMLSTORE = storageRoot+File.separator+"xml"+File.separator+"xrp";         /** Xml store. */
    public static String DTDSTORE = storageRoot+File.separator+"xml"+File.separator+"dtd";         /** Dtd store. */
    /**
     * TESTXMLSTORE has no setter and starts empty, so it changes only by direct assignment.
     */
    public static String TESTXMLSTORE = "";                                                      /** Test XML store. */
    public static String FTPPUBLIC = storageRoot+File.separator+"ftp"+File.separator+"public";     /** Ftp public. */
    /**
     * FTPSECURE is the ftp directory itself and FTPPUBLIC is the public folder inside it, for
     * example /data/ftp and /data/ftp/public.
     */
    public static String FTPSECURE = storageRoot+File.separator+"ftp";                             /** Ftp secure. */
    public static int BUFF_SIZE = 20000000;                                                      /** Buffer size. */
    public static String SMTPHOST = "smtp-host.example";                                         /** Smtp host. */
    public static String MAIL_CUSTODIAN = "custodian@mail.example";                              /** Mail custodian. */
    /**
     * Unlike the other derived paths, CONF and EMAILCONF end with a separator, giving /data/conf/
     * and /data/email/ for a root of /data, so a file name can be appended straight on.
     */
    public static String CONF = storageRoot+File.separator+"conf"+File.separator;                  /** Conf. */
    public static String EMAILCONF = storageRoot + File.separator + "email" + File.separator;      /** Email Conf. */
    public static String REQOBJSTORE = "";                                                       /** Reqobj store. */
    public static String HELPDESKCUSTODIAN = "custodian@mail.example";                           /** Helpdesk custodian. */
    public static String XMLCONFIGPATH = "instdir/XSA_INSTALLATION/xmlconf/";                    /** XML config path. */
    public static String REPOTOPLEVEL = "/exsa/";                                                /** Repository top level. */
    public static String MISSION_NAME = "";                                                      /** Mission name. */
    public static int STATIC_CONNECTIONS = 5;                                                    /** Static connections. */
    public static int DYNAMIC_CONNECTIONS = 10;                                                  /** Dynamic connections. */
    public static String RMIPORT = "2001";                                                       /** RMI port. */
    /**
     * The dynamic RMI port range defaults to a single port, 2002 to 2002, just above the fixed
     * RMIPORT of 2001. Ports are kept as strings, and no setter checks that they are numeric or
     * that min does not exceed max.
     */
    public static String RMIPORT_DYNAMIC_MIN = "2002";                                           /** RMI port dynamic min. */
    public static String RMIPORT_DYNAMIC_MAX = "2002";                                           /** RMI port dynamic max. */
    public static String DDHOST = "";                                                            /** DD host. */
    
    
    /**
     * jdbc:postgresql is the PostgreSQL JDBC URL scheme. Protocol, host, port and database are
     * held as separate fields, and each can be replaced by its own setter.
     */
    public static String DATABASEPROTOCOL = "jdbc:postgresql";                                   /** Database protocol. */
    public static String DATABASEHOST = "db-host.example";                                       /** Database host. */
    public static String DATABASEPORT = "8300";                                                  /** Database port. */
    public static String DATABASE = "exsa";                                                      /** Database. */
    public static String DATABASEUSER = "";                                                      /** Database user. */
    public static String DATABASEPASS = "";                                                      /** Database pass. */
    /**
     * No setter exists for the query timeout; it changes only by assigning the public field.
     */
    public static int QUERYTIMEOUT = 5;                                                          /** Query timeout. */
    public static String CONTROLSDB = "controls";                                                /** Controls database. */
    /**
     * DB_NAME and DATABASE both default to exsa but are separate fields: setXsaDB changes only
     * DB_NAME, and setDataBase changes only DATABASE.
     */
    public static String DB_NAME = "exsa";                                                       /** XSA database. */
    public static String OTFSERVERPORT = "4004";                                                 /** OTF server port. */
    public static String XCDHOLD = "";                                                           /** XCD hold. */
    public static String XCDNAMEHEAD = "";                                                       /** XCD name head. */
    public static String XCDNAMETAIL = "";                                                       /** XCD name tail. */
    public static String DIRECT = "";                                                            /** Direct. */
    public static String MASTER_EMAIL = "";                                                      /** Master email. */
    /**
     * Debug is held as text, not as a boolean, so readers compare the string, and setDebug accepts
     * any value.
     */
    public static String DEBUG = "false";                                                        /** Debug. */
    public static String REQUESTSTABLE = "import_request_status";                                /** Request table. */
    public static String TAR_COMMAND = "/bin/tar";                                               /** Tar command path. */
    public static String DB_ERROR_MAIL = "dberror@mail.example";                                 /** DB error mail. */
    public static String FILTERSPECIFIER = "FilterSpecifier_class_location";                     /** DB FilterSpecifier. */
    public static String PUBLICDATAURL = "";                                                     /** Public data URL. */
    public static String PRIVATEDATAURL = "";                                                    /** Private data URL. */
    public static String FTPPORT = "";                                                           /** Ftp port. */
    public static String FTPPROTOCOL = "ftp";
    
    /**
     * Query manager port, host and service name start empty and are filled only by their setters
     * or by direct assignment.
     */
    public static String QUERYMANAGER_PORT = "";
    public static String QUERYMANAGER_HOST = "";
    public static String QUERYMANAGER_SERVICE_NAME = "";
    
    public static String DD_SERVER_NAME = "";
    
    /**
     * When true a retrieval of a single file is packed like several files; when false (default)
     * it is returned as a direct link.
     */
    public static boolean COMPRESS_SINGLE_FILE = false;                                          /** Compress single file. */

    /**
     * The archive's factory of filter specifier and proprietary classes, set by its main.
     */
    private static ProjectClassesFactory projectClassesFactory;

    /**
     * The constructor is public although every member is static; an instance adds nothing beyond
     * what the class itself exposes.
     */
    public EnvironmentDefs() {
    	super();
    }
   
    /**
     * Replaces the default FilterSpecifier_class_location text. There is no matching getter, so
     * readers use the field.
     */
    public static void setFilterSpecifier(String filterSpecifier) {
    	FILTERSPECIFIER = filterSpecifier;
    }
    public static void setDataBaseHost(String dataBaseHost) {
    	DATABASEHOST = dataBaseHost;
    }
    public static void setDataBase(String dataBase) {
    	DATABASE = dataBase;
    }
    public static void setDataBaseProtocol(String dataBaseProtocol) {
    	DATABASEPROTOCOL = dataBaseProtocol;
    }
    public static void setDataBaseUser(String dataBaseUser) {
    	DATABASEUSER = dataBaseUser;
    }
    public static void setDataBasePass(String dataBasePass) {
    	DATABASEPASS = dataBasePass;
    }
    public static void setDataBasePort(String dataBasePort) {
    	DATABASEPORT = dataBasePort;
    }
    public static void setQueryManagerPort(String qmPort) {
    	QUERYMANAGER_PORT = qmPort;
    }
    public static void setQueryManagerServiceName(String qmName) {
    	QUERYMANAGER_SERVICE_NAME = qmName;
    }
    public static void setQueryManagerHost(String qmHost) {
    	QUERYMANAGER_HOST = qmHost;
    }
    
    
    /**
     * Getters return whatever was last assigned, by setter or by a direct write to the public
     * field, with no defaulting or trimming.
     */
    public static String getDataBaseHost() {
    	return DATABASEHOST;
    }
    public static String getDataBase() {
    	return DATABASE;
    }
    public static String getDataBaseProtocol() {
    	return DATABASEPROTOCOL;
    }
    public static String getDataBaseUser() {
    	return DATABASEUSER;
    }
    public static String getDataBasePass() {
    	return DATABASEPASS;
    }
    public static String getDataBasePort() {
    	return DATABASEPORT;
    }
    public static String getPublicDataURL() {
        return PUBLICDATAURL;
    }
    public static String getPrivateDataURL() {
        return PRIVATEDATAURL;
    }
    
    public static String getQueryManagerPort() {
    	 return QUERYMANAGER_PORT;
    }
    
    public static String getQueryManagerServiceName() {
   	 return QUERYMANAGER_SERVICE_NAME;
   }
    
    public static String getQueryManagerHost() {
   	 return QUERYMANAGER_HOST;
   }
    
    public static String getDDServerName() {
      	 return DD_SERVER_NAME;
    }
    
    public static String getDDHost() {
        return DDHOST;
    }
    
    public static String getMissionName() {
        return MISSION_NAME;
    }

    public static void setStaticConnections(String staticConnections) {
	// new Integer parses the text as a signed decimal and auto-unboxes it into the int field. Null
	// or non-numeric input throws NumberFormatException and the field keeps its old value; for
	// example, "8" gives 8, while "8 " throws.
	Integer intStaticConnections = new Integer(staticConnections);
	STATIC_CONNECTIONS = intStaticConnections;
    }
    public static void setDynamicConnections(String dynamicConnections) {
	// Parsing is the same as in setStaticConnections, so "12" sets 12 and a blank string throws
	// before the field changes.
	Integer intDynamicConnections = new Integer(dynamicConnections);
	DYNAMIC_CONNECTIONS = intDynamicConnections;
    }
    public static void setHome(String home) {
	HOME = home;
    }
    public static void setPublicDataURL(String url) {
	PUBLICDATAURL = url;
    }
    public static void setPrivateDataURL(String url) {
	PRIVATEDATAURL = url;
    }
    public static void setXmlStore(String xmlStore) {
	XMLSTORE = xmlStore;
    }
    public static void setDtdStore(String dtdStore) {
	DTDSTORE = dtdStore;
    }
    
    public static void setFtpPublic(String ftpPublic) {
	FTPPUBLIC = ftpPublic;
    }
    
    public static void setFtpSecure(String ftpSecure) {
	FTPSECURE = ftpSecure;
    }
    public static void setBuffSize(String buffSize) {
	// Parsed the same way, so values beyond Integer.MAX_VALUE, 2147483647, throw rather than wrap.
	Integer intBuffSize = new Integer(buffSize);
	BUFF_SIZE = intBuffSize;
    }
    public static void setSmtpHost(String smtpHost) {
	SMTPHOST = smtpHost;
    }
    public static void setMailCustodian(String mailCustodian) {
	MAIL_CUSTODIAN = mailCustodian;
    }
    public static void setConf(String conf) {
	CONF = conf;
    }
    public static void setEmailConf(String emailconf) {
	    EMAILCONF = emailconf;
	}
    public static void setReqobjStore(String reqobjStore) {
	REQOBJSTORE = reqobjStore;
    }
    public static void setHelpdeskCustodian(String helpdeskCustodian) {
	HELPDESKCUSTODIAN = helpdeskCustodian;
    }
    public static void setXmlConfigPath(String xmlConfigPath) {
	XMLCONFIGPATH = xmlConfigPath;
    }
    public static void setRepoTopLevel(String repoTopLevel) {
	REPOTOPLEVEL = repoTopLevel;
    }
    public static void setControlsDB(String controlsDB) {
	CONTROLSDB = controlsDB;
    }
    public static void setXsaDB(String xsaDB) {
	DB_NAME = xsaDB;
    }
    public static void setOtfServerPort(String otfServerPort) {
	OTFSERVERPORT = otfServerPort;
    }
    public static void setXcdHold(String xcdHold) {
	XCDHOLD = xcdHold;
    }
    public static void setXcdNameHead(String xcdNameHead) {
	XCDNAMEHEAD = xcdNameHead;
    }
    public static void setXcdNameTail(String xcdNameTail) {
	XCDNAMETAIL = xcdNameTail;
    }
    public static void setDirect(String direct) {
	DIRECT = direct;
    }
    public static void setFTPProtocol(String protocol) {
	FTPPROTOCOL = protocol;
    }
    public static void setFTPPort(String port) {
	FTPPORT = port;
    }
    public static void setMasterEmail(String masterEmail) {
	MASTER_EMAIL = masterEmail;
    }
    public static void setDebug(String debug) {
	DEBUG = debug;
    }
    public static void setRequestsTable(String requestsTable) {
	REQUESTSTABLE = requestsTable;
    }
    public static void setDBErrorMail(String dBErrorMail) {
	DB_ERROR_MAIL = dBErrorMail;
    }
    public static void setTarCommand(String tarCommand) {
	TAR_COMMAND = tarCommand;
    }
    /**
     * RMI port setters store the text as given; nothing here parses or range-checks it.
     */
    public static void setRMIPort(String RMIPort){
	RMIPORT = RMIPort;
    }
    public static void setRMIPortDynamicMin(String RMIPortDynamicMin){
	RMIPORT_DYNAMIC_MIN = RMIPortDynamicMin;
    }
    public static void setRMIPortDynamicMax(String RMIPortDynamicMax){
	RMIPORT_DYNAMIC_MAX = RMIPortDynamicMax;
    }
    
    public static void setDDServerName(String ddServerName) {
    	DD_SERVER_NAME = ddServerName;
    }
    
    public static void setDDHost(String ddHost) {
        DDHOST = ddHost;
    }
    
    public static void setMissionName(String missionName) {
        MISSION_NAME = missionName;
    }

    /**
     * Returns null until setProjectClassesFactory has been called, because the static field has no
     * initializer.
     */
    public static ProjectClassesFactory getProjectClassesFactory() {
        return projectClassesFactory;
    }

    /**
     * Overwrites any earlier factory; a null argument makes the getter return null again.
     */
    public static void setProjectClassesFactory(ProjectClassesFactory factory) {
        projectClassesFactory = factory;
    }

}
