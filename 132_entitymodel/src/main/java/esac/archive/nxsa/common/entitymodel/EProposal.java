/*
 * Describes the PROPOSAL entity as a single shared schema object: a singleton whose public
 * Attribute fields list its columns, with PROPOSAL_OID as the key and PROPOSAL_ID as the default
 * sort column. Callers reach it only through getInstance().
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The class is not final, but its only constructor is private, so no outside class can subclass or
 * instantiate it.
 */
public class EProposal extends AbstractEntity{

    private static final long serialVersionUID = 2202144835270491803L;
    
    // = = = Singleton Pattern  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	private static final EProposal INSTANCE = new EProposal("PROPOSAL");
	
    
	// = = = Entity Attributes = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	public final Attribute PROPOSAL_OID = new Attribute("PROPOSAL_OID", this, LiteralType.INTEGER, "", true);
	/**
	 * PROPOSAL_ID is a STRING identifier, separate from the integer PROPOSAL_OID key.
	 */
	public final Attribute PROPOSAL_ID = new Attribute("PROPOSAL_ID", this, LiteralType.STRING, "", true);
	public final Attribute TITLE = new Attribute("TITLE", this, LiteralType.STRING, "", true);	
	/**
	 * AO is stored as an INTEGER.
	 */
	public final Attribute AO = new Attribute("AO", this, LiteralType.INTEGER, "", true);
	public final Attribute ABSTRACT = new Attribute("ABSTRACT", this, LiteralType.STRING, "", true);
	public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING, "", true);
	/**
	 * The PI name parts and the contact fields down to FAX are all STRING with no unit.
	 */
	public final Attribute PI_TITLE = new Attribute("PI_TITLE", this, LiteralType.STRING, "", true);
	public final Attribute PI_FIRST_NAME = new Attribute("PI_FIRST_NAME", this, LiteralType.STRING, "", true);
	public final Attribute PI_SURNAME = new Attribute("PI_SURNAME", this, LiteralType.STRING, "", true);
	public final Attribute CATEGORY = new Attribute("CATEGORY", this, LiteralType.STRING, "", true);
	/**
	 * AMS_ID is INTEGER, unlike most text fields in this entity.
	 */
	public final Attribute AMS_ID = new Attribute("AMS_ID", this, LiteralType.INTEGER, "", true);
	public final Attribute INSTITUTE = new Attribute("INSTITUTE", this, LiteralType.STRING, "", true);
	public final Attribute ADDRESS1 = new Attribute("ADDRESS1", this, LiteralType.STRING, "", true);
	public final Attribute ADDRESS2 = new Attribute("ADDRESS2", this, LiteralType.STRING, "", true);
	public final Attribute TOWN = new Attribute("TOWN", this, LiteralType.STRING, "", true);
	public final Attribute STATE = new Attribute("STATE", this, LiteralType.STRING, "", true);
	public final Attribute COUNTRY = new Attribute("COUNTRY", this, LiteralType.STRING, "", true);
	public final Attribute ZIPCODE = new Attribute("ZIPCODE", this, LiteralType.STRING, "", true);
	public final Attribute EMAIL = new Attribute("EMAIL", this, LiteralType.STRING, "", true);
	public final Attribute PHONE = new Attribute("PHONE", this, LiteralType.STRING, "", true);
	public final Attribute FAX = new Attribute("FAX", this, LiteralType.STRING, "", true);

	
	// = = = Constructor = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
    private EProposal(String entityName)
	{    	
		// The name given here is the one reached through getInstance().
		super(entityName);
	}
	
	
	/**
	 * Always returns the object created when the class loaded.
	 */
	public static EProposal getInstance(){
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		
		// Lookups by key use the integer OID, not PROPOSAL_ID.
		return this.PROPOSAL_OID;		
	}
	
	
	/**
	 * The default order uses the STRING identifier. If the store sorts text lexically, "10" will
	 * come before "9".
	 */
	@Override
	public Attribute getOrderByAttribute() {
		
		return this.PROPOSAL_ID;
	}

}
