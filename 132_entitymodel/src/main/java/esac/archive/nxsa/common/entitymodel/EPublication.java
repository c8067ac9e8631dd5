/*
 * Describes the PUBLICATION entity as a singleton schema object listing bibliographic columns.
 * Rows are keyed by PUBLICATION_OID and ordered by default on BIB_CODE.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPublication extends AbstractEntity{

    private static final long serialVersionUID = 2203093603820903780L;
    
    // = = = Singleton Pattern  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	private static final EPublication INSTANCE = new EPublication("PUBLICATION");
	
    
	// = = = Entity Attributes = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	public final Attribute PUBLICATION_OID = new Attribute("PUBLICATION_OID", this, LiteralType.INTEGER, "", true);
	/**
	 * BIB_CODE is STRING and is the default sort column.
	 */
	public final Attribute BIB_CODE = new Attribute("BIB_CODE", this, LiteralType.STRING, "", true);
	public final Attribute TITLE = new Attribute("TITLE", this, LiteralType.STRING, "", true);	
	public final Attribute AUTHORS = new Attribute("AUTHORS", this, LiteralType.STRING, "", true);
	public final Attribute JOURNAL = new Attribute("JOURNAL", this, LiteralType.STRING, "", true);
	/**
	 * VOLUME, MONTH, YEAR and PAGE are all INTEGER, so a page or volume value must be numeric to
	 * fit them.
	 */
	public final Attribute VOLUME = new Attribute("VOLUME", this, LiteralType.INTEGER, "", true);
	public final Attribute MONTH = new Attribute("MONTH", this, LiteralType.INTEGER, "", true);
	public final Attribute YEAR = new Attribute("YEAR", this, LiteralType.INTEGER, "", true);
	public final Attribute PAGE = new Attribute("PAGE", this, LiteralType.INTEGER, "", true);
	/**
	 * ABSTRACT_URL is stored as plain STRING.
	 */
	public final Attribute ABSTRACT_URL = new Attribute("ABSTRACT_URL", this, LiteralType.STRING, "", true);

		
	// = = = Constructor = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = 
    private EPublication(String entityName) {
    	
		super(entityName);
	}
	
	
	/**
	 * Returns the single instance created when the class loads.
	 */
	public static EPublication getInstance(){
		
		return INSTANCE;
	}	
		
	
	@Override
	public Attribute getPrimaryAttribute() {
		
		// The integer OID is the key, not BIB_CODE.
		return this.PUBLICATION_OID;		
	}
	
		
	@Override
	public Attribute getOrderByAttribute() {
		
		// The default order is on the string code, so with text comparison it follows character
		// order, not the OID.
		return this.BIB_CODE;
	}

}
