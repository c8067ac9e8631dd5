/*
 * Describes the POSTCARD_MAP entity as one shared AbstractEntity whose public final Attribute
 * fields each name a column, give its literal type and bind it to this entity through the this
 * argument. getInstance() hands out that object, and the two overrides tell the base class which
 * column is the key and which one orders rows.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPostcardMap extends AbstractEntity {
	private static final long serialVersionUID = -4016934743732003168L;
	
	/**
	 * Created at class initialisation; its Attribute fields are built inside the constructor
	 * before the object is stored here.
	 */
	private static final EPostcardMap INSTANCE = new EPostcardMap("POSTCARD_MAP");
	
	/** PK */
	public final Attribute POSTCARD_OID = new Attribute("POSTCARD_OID", this, LiteralType.LONG, "", true);
	
	public final Attribute POSTCARD_ID = new Attribute("POSTCARD_ID", this, LiteralType.STRING, "", true);
	
	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING, "", true);
	
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG, "", true);
	
	public final Attribute IMAGE = new Attribute("IMAGE", this, LiteralType.BLOB, "", true);
	
	public final Attribute CALIBRATED = new Attribute("CALIBRATED", this, LiteralType.BOOLEAN, "", true);
	
	
	protected EPostcardMap(String entityName) {
		super(entityName);
	}
	
	public static EPostcardMap getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return POSTCARD_OID;
	}
	
	@Override
	public Attribute getOrderByAttribute() {
		return POSTCARD_ID;
	}

}
