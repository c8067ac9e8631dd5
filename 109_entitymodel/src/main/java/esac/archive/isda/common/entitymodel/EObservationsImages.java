/*
 * Describes the OBSERVATIONS_IMAGES entity as a singleton. Each row has its own LONG key, an
 * OBSERVATION_OID column and string columns for an energy band, a postcard file, a FITS file and
 * an icon. Both getPrimaryAttribute and getOrderByAttribute return the row's own key.
 */
package esac.archive.isda.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservationsImages extends AbstractEntity {

	private static final long serialVersionUID = -4415505357994994796L;

	private static final EObservationsImages INSTANCE = new EObservationsImages("OBSERVATIONS_IMAGES");

	public final Attribute OBSERVATION_IMAGES_OID = new Attribute("OBSERVATION_IMAGES_OID", this, LiteralType.LONG, true);
	/**
	 * Uses the same name string and true flag as EObservations.OBSERVATION_OID, but it is a
	 * separate Attribute object owned by this entity.
	 */
	public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.LONG, true);
	public final Attribute ENERGY_BAND = new Attribute("ENERGY_BAND", this, LiteralType.STRING);
	public final Attribute POSTCARD_FILE = new Attribute("POSTCARD_FILE", this, LiteralType.STRING);
	public final Attribute FITS_FILE = new Attribute("FITS_FILE", this, LiteralType.STRING);
	public final Attribute ICON = new Attribute("ICON", this, LiteralType.STRING);

	protected EObservationsImages(String entityName) {
		super(entityName);
	}

	public static EObservationsImages getInstance() {
		return EObservationsImages.INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_IMAGES_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_IMAGES_OID;
	}

}
