/*
 * Describes a single shared entity named EPIC_OBSERVATION_IMAGE that extends the observation-image
 * entity with five background-related attribute descriptors.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EEpicObservationImage extends EObservationImage {

	private static final long serialVersionUID = -8144414686469417596L;

	/**
	 * The private constructor makes this the only instance; it is built when the class
	 * initializes.
	 */
	private static final EEpicObservationImage INSTANCE = new EEpicObservationImage("EPIC_OBSERVATION_IMAGE");
	
	/**
	 * Each attribute receives this, tying it to the owning entity; these instance fields
	 * initialize after the super constructor returns.
	 */
	public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute POSTCARD_LOCATION_BKG = new Attribute("POSTCARD_LOCATION_BKG", this, LiteralType.STRING, "", true);
	public final Attribute ICON_BKG = new Attribute("ICON_BKG", this, LiteralType.BLOB, "", true);
	public final Attribute ICON_PREVIEW_BKG = new Attribute("ICON_PREVIEW_BKG", this, LiteralType.BLOB, "", true);
	public final Attribute FITS_LOCATION_BKG = new Attribute("FITS_LOCATION_BKG", this, LiteralType.STRING, "", true);
	
	/**
	 * Constructs a new Entity with the given external name.
	 * 
	 * @param aName
	 *            <code>String</code> external name of the Entity.
	 */
	private EEpicObservationImage(String aName) {
		super(aName);
	}

	/**
	 * Callers share this one instance and its attributes.
	 */
	public static EEpicObservationImage getInstance() {
		return INSTANCE;
	}
}
