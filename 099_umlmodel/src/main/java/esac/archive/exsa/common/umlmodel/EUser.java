package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;

import java.util.List;

/**
 * Represent the <i>User</i> table of the EXOSAT database.
 * This is a persistent class. So, attributes also have, in the
 * <code>columnName</code> property, the corresponding names of
 * database columns.
 */
public class EUser implements Entity {

    /** The singleton instance of this class */
    private final static EUser INSTANCE = new EUser("User");
    

    /**
     * Unique key of this entity table. Meaningless outside the database.
     * It is the primary key.
     */
    public final Attribute USER_OID = new Attribute(
            "UserOid", this);


	/** The login name */
    public final Attribute USER_NAME = new Attribute(
            "UserName", this);


	/** The login password */
    public final Attribute PASSWORD = new Attribute(
            "Password", this);


	/** The user name */
    public final Attribute NAME = new Attribute(
            "Name", this);


	/** The user surname */
    public final Attribute SURNAME = new Attribute(
            "Surname", this);


	/** the user's institute */
    public final Attribute INSTITUTE = new Attribute(
            "Institute", this);


    /** the address 1 line */
    public final Attribute ADDRESS1 = new Attribute(
            "Address1", this);


    /** the address 2 line */
    public final Attribute ADDRESS2 = new Attribute(
            "Address2", this);


    /** the town */
    public final Attribute TOWN = new Attribute(
            "Town", this);


    /** the state */
    public final Attribute STATE = new Attribute(
            "State", this);


    /** the ZIP code */
    public final Attribute ZIP_CODE = new Attribute(
            "ZipCode", this);


    /** the country */
    public final Attribute COUNTRY = new Attribute(
            "Country", this);


    /** the email */
    public final Attribute EMAIL = new Attribute(
            "Email", this);


    /** the phone number */
    public final Attribute PHONE_NUMBER = new Attribute(
            "PhoneNumber", this);


    /** the Fax */
    public final Attribute FAX = new Attribute(
            "Fax", this);


    /**
     * Null unless a name was given.
     */
    private String entityName;
    
    
    
    /** Mandatory constructor */
    private EUser(String name) {
        // Sets the table name for the user attributes above.
        setEntityName( name );
    }
    
    
    
    /** 
     * Mandatory constructor.
     * <p>
     * Used by sub-classes.
     */
    protected EUser() {
    }
    
    
    
    
    /**
     * Return the singleton instance of this class. 
     *  
     * @return The singleton instance.
     */
    public static EUser getInstance() {
        // A single shared instance.
        return INSTANCE;
    }
    
    

    /** nop */
    public List getAttributes() {
        // Always null.
        return null;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#getEntityName()
     */
    public String getEntityName() {
        // Null for instances built by subclasses.
        return entityName;
    }



    /* (non-Javadoc)
     * @see esac.archive.absi.interfaces.common.umlmodel.Entity#setEntityName(java.lang.String)
     */
    public void setEntityName(String entityName) {
        // Renames the shared singleton for every caller.
        this.entityName = entityName;
    }
    
    
    
    /** Get the primary attribute of this class. */
    public Attribute getPrimaryAttribute() {
        // USER_OID is the key; USER_NAME is only the login name.
        return USER_OID;
    }
    
}
