/*
 * Models the FULL_DISK_SOLAR_IMAGE entity on AbstractEntity with the same sixteen attribute names,
 * types and unit strings as the coronal image entity, apart from the entity name passed to the
 * superclass. A single instance is built during class initialization. Its Attribute fields are
 * created after the superclass constructor returns, and each refers back to it through this. ID is
 * used as both primary and ordering attribute.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EFullDiskSolarImage extends AbstractEntity {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = -5544055701220952427L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final EFullDiskSolarImage INSTANCE = new EFullDiskSolarImage(
			"FULL_DISK_SOLAR_IMAGE");
	
	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute DATA_TYPE = new Attribute("DATA_TYPE", this, LiteralType.STRING, "", true);
	public final Attribute OBSERVATION_DATE = new Attribute("OBSERVATION_DATE", this, LiteralType.DATE, "",
			true);
	public final Attribute OBJECT = new Attribute("OBJECT", this, LiteralType.STRING, "", true);
	public final Attribute OBSERVATION_TYPE = new Attribute("OBSERVATION_TYPE", this, LiteralType.STRING, "",
			true);
	public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "",
			true);
	public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "", true);
	public final Attribute WAVELENGTH_RANGE = new Attribute("WAVELENGTH_RANGE", this, LiteralType.STRING, "",
			true);
	public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.STRING,
			"", true);
	public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "",
			true);
	/**
	 * CALIBRATED is the only BOOLEAN attribute; ID, RESOLUTION and EXPOSURE_COUNT are INTEGER,
	 * while FILESIZE alone is LONG.
	 */
	public final Attribute CALIBRATED = new Attribute("CALIBRATED", this, LiteralType.BOOLEAN, "", true);
	public final Attribute ID = new Attribute("ID", this, LiteralType.INTEGER, "", true);
	public final Attribute FILEFORMAT = new Attribute("FILEFORMAT", this, LiteralType.STRING, "", true);
	public final Attribute FILEPATH = new Attribute("FILEPATH", this, LiteralType.STRING, "", true);
	public final Attribute FILESIZE = new Attribute("FILESIZE", this, LiteralType.LONG, "", true);
	public final Attribute FILENAME = new Attribute("FILENAME", this, LiteralType.STRING, "", true);
	public final Attribute RESOLUTION = new Attribute("RESOLUTION", this, LiteralType.INTEGER, "", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private EFullDiskSolarImage(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static EFullDiskSolarImage getInstance() {
		// Unlike the observation entities, this returns the concrete type, so callers reach the
		// attributes without a cast.
		return INSTANCE;
	}

	/**
	 * Returning the same ID field here and in getOrderByAttribute keeps the key and the sort
	 * attribute aligned, so a change to one should be made to both.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return ID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return ID;
	}

}
