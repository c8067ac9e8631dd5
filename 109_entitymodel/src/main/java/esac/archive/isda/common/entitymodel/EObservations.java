/*
 * Describes the OBSERVATIONS entity as a single static instance that owns one public Attribute per
 * column. Each Attribute is built from a name string, a LiteralType and a back reference to this
 * entity. Callers reach the columns through getInstance, and the base framework asks
 * getPrimaryAttribute and getOrderByAttribute which of them identify and sort rows.
 */
package esac.archive.isda.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservations extends AbstractEntity {

	private static final long serialVersionUID = -525411728428043675L;

	/**
	 * Built during class initialization, so getInstance returns this object once the class is
	 * loaded; the string is the entity name handed to AbstractEntity.
	 */
	private static final EObservations INSTANCE = new EObservations("OBSERVATIONS");

	/**
	 * Every attribute receives this while the object is still under construction, and field
	 * initializers run only after super(entityName) returns, so code in the AbstractEntity
	 * constructor would see these fields as null. Only OBSERVATION_OID gets the extra true
	 * argument in this class.
	 */
	public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.LONG, true);
	public final Attribute OBSERVATION_NUMBER = new Attribute("OBSERVATION_NUMBER", this, LiteralType.STRING);
	public final Attribute APPROVED_TIME = new Attribute("APPROVED_TIME", this, LiteralType.INTEGER);
	public final Attribute REMAINING_TIME = new Attribute("REMAINING_TIME", this, LiteralType.INTEGER);
	public final Attribute PLANNED_TIME = new Attribute("PLANNED_TIME", this, LiteralType.INTEGER);
	public final Attribute RA_OBJ = new Attribute("RA_OBJ", this, LiteralType.DOUBLE);
	public final Attribute DEC_OBJ = new Attribute("DEC_OBJ", this, LiteralType.DOUBLE);
	public final Attribute SOURCE_EXTENT = new Attribute("SOURCE_EXTENT", this, LiteralType.STRING);
	public final Attribute SOURCE_FLUX = new Attribute("SOURCE_FLUX", this, LiteralType.DOUBLE);
	public final Attribute SOURCE_PHOTON_INDEX = new Attribute("SOURCE_PHOTON_INDEX", this, LiteralType.INTEGER);
	public final Attribute DITHER = new Attribute("DITHER", this, LiteralType.STRING);
	public final Attribute ENERGY_BAND_LOWER = new Attribute("ENERGY_BAND_LOWER", this, LiteralType.DOUBLE);
	public final Attribute ENERGY_BAND_UPPER = new Attribute("ENERGY_BAND_UPPER", this, LiteralType.DOUBLE);
	public final Attribute PRIME_INSTRUMENT = new Attribute("PRIME_INSTRUMENT", this, LiteralType.STRING);
	public final Attribute OBSERVATION_START_REVOLUTION = new Attribute("OBSERVATION_START_REVOLUTION", this,
			LiteralType.STRING);
	public final Attribute OBSERVATION_STOP_REVOLUTION = new Attribute("OBSERVATION_STOP_REVOLUTION", this,
			LiteralType.STRING);
	public final Attribute OBSERVATION_START_TIME = new Attribute("OBSERVATION_START_TIME", this, LiteralType.DOUBLE);
	public final Attribute OBSERVATION_STOP_TIME = new Attribute("OBSERVATION_STOP_TIME", this, LiteralType.DOUBLE);
	public final Attribute NUMBER_ODS = new Attribute("NUMBER_ODS", this, LiteralType.INTEGER);
	public final Attribute NUMBER_SCIENCE_WINDOWS = new Attribute("NUMBER_SCIENCE_WINDOWS", this, LiteralType.INTEGER);
	public final Attribute NUMBER_POINT_SCI_WIND = new Attribute("NUMBER_POINT_SCI_WIND", this, LiteralType.INTEGER);
	public final Attribute NUMBER_EXPOSURES = new Attribute("NUMBER_EXPOSURES", this, LiteralType.INTEGER);
	public final Attribute OBSERVATION_DURATION = new Attribute("OBSERVATION_DURATION", this, LiteralType.DOUBLE);

	/**
	 * Protected so a subclass can pass another entity name; getInstance still returns only the
	 * object built with "OBSERVATIONS".
	 */
	protected EObservations(String entityName) {
		super(entityName);
	}

	public static EObservations getInstance() {
		return EObservations.INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_OID;
	}

	/**
	 * Sorting uses OBSERVATION_NUMBER, declared as STRING, instead of the LONG key that
	 * getPrimaryAttribute returns.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_NUMBER;
	}
}
