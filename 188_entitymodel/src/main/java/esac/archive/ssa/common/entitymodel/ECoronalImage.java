/*
 * Models the CORONAL_IMAGE entity directly on AbstractEntity rather than on EObservation, as one
 * instance built when the class is initialized. Its attributes mix image metadata with file
 * details such as FILEPATH, FILENAME and FILESIZE. Each Attribute is bound to the singleton
 * through this after the superclass constructor has finished. The integer ID is returned as both
 * primary and ordering attribute, so lookups and sort order both key on it.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ECoronalImage extends AbstractEntity {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = 1127820539580384717L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final ECoronalImage INSTANCE = new ECoronalImage("CORONAL_IMAGE");

	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute DATA_TYPE = new Attribute("DATA_TYPE", this, LiteralType.STRING, "", true);
	public final Attribute OBSERVATION_DATE = new Attribute("OBSERVATION_DATE", this, LiteralType.DATE, "", true);
	public final Attribute OBJECT = new Attribute("OBJECT", this, LiteralType.STRING, "", true);
	public final Attribute OBSERVATION_TYPE = new Attribute("OBSERVATION_TYPE", this, LiteralType.STRING, "", true);
	/**
	 * Unlike the observation entities, POSITION_OF_FOV, SIZE_OF_FOV and SPATIAL_RESOLUTION carry
	 * an empty unit string here.
	 */
	public final Attribute POSITION_OF_FOV = new Attribute("POSITION_OF_FOV", this, LiteralType.STRING, "", true);
	public final Attribute SIZE_OF_FOV = new Attribute("SIZE_OF_FOV", this, LiteralType.STRING, "", true);
	public final Attribute WAVELENGTH_RANGE = new Attribute("WAVELENGTH_RANGE", this, LiteralType.STRING, "", true);
	public final Attribute SPATIAL_RESOLUTION = new Attribute("SPATIAL_RESOLUTION", this, LiteralType.STRING, "",
			true);
	public final Attribute EXPOSURE_COUNT = new Attribute("EXPOSURE_COUNT", this, LiteralType.INTEGER, "", true);
	public final Attribute CALIBRATED = new Attribute("CALIBRATED", this, LiteralType.BOOLEAN, "", true);
	public final Attribute ID = new Attribute("ID", this, LiteralType.INTEGER, "", true);
	public final Attribute FILEFORMAT = new Attribute("FILEFORMAT", this, LiteralType.STRING, "", true);
	public final Attribute FILEPATH = new Attribute("FILEPATH", this, LiteralType.STRING, "", true);
	/**
	 * FILESIZE is typed LONG rather than INTEGER, so values above 2147483647 still fit the
	 * declared type.
	 */
	public final Attribute FILESIZE = new Attribute("FILESIZE", this, LiteralType.LONG, "", true);
	public final Attribute FILENAME = new Attribute("FILENAME", this, LiteralType.STRING, "", true);
	public final Attribute RESOLUTION = new Attribute("RESOLUTION", this, LiteralType.INTEGER, "", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private ECoronalImage(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static ECoronalImage getInstance() {
		return INSTANCE;
	}

	/**
	 * Both overrides return the same ID field, so changing the key without also changing
	 * getOrderByAttribute would split lookup and ordering onto different attributes.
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
