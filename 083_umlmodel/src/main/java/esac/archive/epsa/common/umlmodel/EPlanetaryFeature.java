package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * This table records information about a named planetary feature.
 * 
 */
public class EPlanetaryFeature extends AbstractEntity {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = 6566451317988336337L;

	/**
	 * Sole instance, created at class initialisation. Every Attribute below is bound to it.
	 */
	private static final EPlanetaryFeature INSTANCE = new EPlanetaryFeature(
		"PLANETARY_FEATURE");

	/**
	    * The approval date for the feature name.
	 */
	public final Attribute APPROVAL_DATE = new Attribute("APPROVAL_DATE", this,
		LiteralType.DATE);;
	
	/**
	    * The numerical approval status for the feature name.
	 */
	public final Attribute APPROVAL_STATUS = new Attribute("APPROVAL_STATUS",
			this, LiteralType.LONG);
	
	/**
	    * The body that the planetary feature is on.
	 */
	public final Attribute BODY = new Attribute("BODY", this,
			LiteralType.STRING);;
	
	/**
	    * The diameter of the planetary feature.
	 */
	public final Attribute DIAMETER = new Attribute("DIAMETER", this,
			LiteralType.DOUBLE);;
	
	/**
	    * The latitude of the feature.
	 */
	public final Attribute LAT = new Attribute("LAT", this,
			LiteralType.DOUBLE);;
	
	/**
	    * The longitude of the feature.
	 */
	public final Attribute LON = new Attribute("LON", this,
			LiteralType.DOUBLE);;
	
	/**
	    * The origin of the feature.
	 */
	public final Attribute ORIGIN = new Attribute("ORIGIN", this,
			LiteralType.STRING);;
	
	/**
	    * The name of the feature.
	 */
	public final Attribute NAME = new Attribute("NAME", this,
			LiteralType.STRING);;
	
	/**
	    * The name of the planet to which the body belongs.
	 */
	public final Attribute PLANET = new Attribute("PLANET", this,
			LiteralType.STRING);;
	
	/**
	    * A key value used to identify this feature.
	 */
	public final Attribute PLANETARY_FEATURES_OID = new Attribute(
		"PLANETARY_FEATURES_OID", this, LiteralType.INTEGER);
	
	/**
	    * A reference for the feature.
	 */
	public final Attribute REFERENCE = new Attribute("REFERENCE", this,
			LiteralType.LONG);;
	
	/**
	    * Type of feature (e.g., crater, mare, etc.).
	 */
	public final Attribute TYPE = new Attribute("TYPE", this,
			LiteralType.STRING);;

	/**
	 * Private so that only the static instance exists. super(model) completes before the Attribute
	 * initialisers run.
	 */
	private EPlanetaryFeature(String model) {
		super(model);
	}

	/**
	 * Always returns the same object, so Attribute fields can be compared by identity.
	 */
	public static EPlanetaryFeature getInstance() {
		return INSTANCE;
	}

	/**
	 * The integer OID is the key. NAME is not used as the key, since REFERENCE and the other
	 * fields are descriptive only.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return PLANETARY_FEATURES_OID;
	}

}
