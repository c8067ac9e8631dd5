/*
 * Describes the MAP entity as a single shared AbstractEntity holding five attributes: a numeric
 * key, two string identifiers, a distribution path and a numeric size. The key serves as the
 * primary attribute, while MAP_ID, not the key, sets the result ordering.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMap extends AbstractEntity {
	
	private static final long serialVersionUID = 6644423254884492193L;
	
	private static final EMap INSTANCE = new EMap("MAP");
	
	public final Attribute MAP_OID = new Attribute("MAP_OID", this, LiteralType.LONG, true);
	/**
	 * MAP_ID and FILE pass false as the last Attribute argument, while the other three attributes
	 * pass true.
	 */
	public final Attribute MAP_ID = new Attribute("MAP_ID", this, LiteralType.STRING, false);
	public final Attribute FILE = new Attribute("FILE", this, LiteralType.STRING, false);
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, true);
	public final Attribute SIZE = new Attribute("SIZE", this, LiteralType.LONG, true);
		
	protected EMap(String entityName) {
		super(entityName);
	}
	
	public static EMap getInstance() {
		return INSTANCE;
    }
	
	@Override
	public Attribute getPrimaryAttribute() {
		return MAP_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return MAP_ID;
	}

}
