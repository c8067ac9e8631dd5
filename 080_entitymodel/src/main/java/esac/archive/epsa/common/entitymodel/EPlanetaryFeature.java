/*
 * Describes the PLANETARY_FEATURE entity through one shared instance, built eagerly when the class
 * is initialised. Its public Attribute fields each carry a field name, the owning entity and a
 * literal type. The two overrides name PLANETARY_FEATURES_OID as the primary attribute and NAME as
 * the ordering attribute. The private constructor means getInstance() is the only source of the
 * object.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPlanetaryFeature extends AbstractEntity {
	
	private static final long serialVersionUID = 6566451317988336337L;
	
	private static final EPlanetaryFeature INSTANCE = new EPlanetaryFeature("PLANETARY_FEATURE");

	/**
	 * Attribute fields are assigned only after super(entityName) returns, so the AbstractEntity
	 * constructor runs before any of them exist. Each one passes this as its owning entity.
	 */
	public final Attribute APPROVAL_DATE = new Attribute("APPROVAL_DATE", this, LiteralType.DATE, "", true);
	public final Attribute APPROVAL_STATUS = new Attribute("APPROVAL_STATUS", this, LiteralType.LONG, "", true);
	public final Attribute BODY = new Attribute("BODY", this, LiteralType.STRING, "", true);
	public final Attribute DIAMETER = new Attribute("DIAMETER", this, LiteralType.DOUBLE, "", true);
	public final Attribute LAT = new Attribute("LAT", this, LiteralType.DOUBLE, "", true);
	public final Attribute LON = new Attribute("LON", this, LiteralType.DOUBLE, "", true);
	public final Attribute ORIGIN = new Attribute("ORIGIN", this, LiteralType.STRING, "", true);
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
	public final Attribute PLANET = new Attribute("PLANET", this, LiteralType.STRING, "", true);
	public final Attribute PLANETARY_FEATURES_OID = new Attribute("PLANETARY_FEATURES_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute REFERENCE = new Attribute("REFERENCE", this, LiteralType.LONG, "", true);
	public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING, "", true);

	private EPlanetaryFeature(String entityName) {
		super(entityName);
	}

	public static EPlanetaryFeature getInstance() {
		return INSTANCE;
	}
	
	/**
	 * This returns the INTEGER PLANETARY_FEATURES_OID attribute rather than a descriptive field.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return PLANETARY_FEATURES_OID;
	}

	/**
	 * Ordering uses the STRING NAME attribute, not the numeric key.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}
	
}
