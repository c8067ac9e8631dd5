/*
 * Describes the SOURCE_POSTCARD entity as one shared object with a numeric key, a string
 * identifier, a file name, a distribution path, a numeric size and a BLOB-typed image. The key is
 * the primary attribute and POSTCARD_ID is the sort attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESourcePostcard extends AbstractEntity {
	
	private static final long serialVersionUID = -6463781177760606038L;
	
	private static final ESourcePostcard INSTANCE = new ESourcePostcard("SOURCE_POSTCARD");
	
	public final Attribute POSTCARD_OID = new Attribute("POSTCARD_OID", this, LiteralType.LONG, true);
	public final Attribute POSTCARD_ID = new Attribute("POSTCARD_ID", this, LiteralType.STRING, true);
	/**
	 * FILE, DISTRIBUTION_PATH and SIZE repeat the names used in EMap, but each is a separate
	 * Attribute built with this entity as its owner.
	 */
	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING, true);
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, true);
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG, true);
	/**
	 * This is the only BLOB-typed attribute among these entities.
	 */
	public final Attribute IMAGE = new Attribute("IMAGE", this, LiteralType.BLOB, true);
		
	protected ESourcePostcard(String entityName) {
		super(entityName);
	}
	
    public static ESourcePostcard getInstance() {		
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
