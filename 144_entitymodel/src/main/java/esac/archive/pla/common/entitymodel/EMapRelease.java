/*
 * Describes the MAP_RELEASE entity as one shared object with a numeric key, a release number held
 * as a string, and a DATE-typed attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMapRelease extends AbstractEntity {
	
	private static final long serialVersionUID = 6172700590997054459L;
	
	/**
	 * Created once when the class is initialized. The attributes below are instance fields, so
	 * they are bound to this object, and getPrimaryAttribute returns this object's key.
	 */
	private static final EMapRelease INSTANCE = new EMapRelease("MAP_RELEASE");
	
	public final Attribute MAP_RELEASE_OID = new Attribute("MAP_RELEASE_OID", this, LiteralType.LONG, true);
	public final Attribute NUMBER = new Attribute("NUMBER", this, LiteralType.STRING, true);
	public final Attribute DATE = new Attribute("DATE", this, LiteralType.DATE, true);
		
	protected EMapRelease(String entityName) {
		super(entityName);
	}
	
    public static EMapRelease getInstance() {		
        return INSTANCE;
    }
	
	@Override
	public Attribute getPrimaryAttribute() {
		return MAP_RELEASE_OID;
	}

	/**
	 * Results sort by the DATE attribute, not by NUMBER or the key.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return DATE;
	}

}
