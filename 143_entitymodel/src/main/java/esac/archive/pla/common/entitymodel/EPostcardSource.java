/*
 * Describes the POSTCARD_SOURCE entity with the same seven columns and literal types as
 * EPostcardMap, held in one object built at class initialisation and returned by getInstance().
 * Each Attribute is bound to that object through this, and the overrides make the numeric
 * POSTCARD_OID the key while ordering goes by the string POSTCARD_ID.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPostcardSource extends AbstractEntity {
	private static final long serialVersionUID = -4016934743732003168L;
	
	private static final EPostcardSource INSTANCE = new EPostcardSource("POSTCARD_SOURCE");
	
	/** PK */
	public final Attribute POSTCARD_OID = new Attribute("POSTCARD_OID", this, LiteralType.LONG, "", true);
	
	public final Attribute POSTCARD_ID = new Attribute("POSTCARD_ID", this, LiteralType.STRING, "", true);
	
	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING, "", true);
	
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG, "", true);
	
	public final Attribute IMAGE = new Attribute("IMAGE", this, LiteralType.BLOB, "", true);
	
	public final Attribute CALIBRATED = new Attribute("CALIBRATED", this, LiteralType.BOOLEAN, "", true);
	
	
	protected EPostcardSource(String entityName) {
		super(entityName);
	}
	
	public static EPostcardSource getInstance() {
		return INSTANCE;
	}

	/**
	 * Key and ordering attribute differ here, so sorting follows the STRING POSTCARD_ID values
	 * rather than the LONG key.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return POSTCARD_OID;
	}
	
	@Override
	public Attribute getOrderByAttribute() {
		return POSTCARD_ID;
	}

}
