/*
 * Describes the observation entity as one shared descriptor. It holds integer, string, float,
 * double, date, long and boolean attributes, plus one function, and each of them is bound to this
 * descriptor. Callers obtain it through getInstance() or the model's OBSERVATION field and build
 * on its attributes. Both the primary and the ordering attribute are the string OBSERVATION_ID,
 * not the integer OBSERVATION_OID.
 */
package esac.archive.ehsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservation extends AbstractEntity
{
	private static final long serialVersionUID = -2227201474960533299L;

	/**
	 * Static and created at class load, so getInstance() returns the same object on every call
	 * once the class is initialized, and the private constructor stops other instances being made.
	 */
	private static final EObservation INSTANCE = new EObservation("OBSERVATION");

	public final Attribute OBSERVATION_OID = new Attribute(
			"OBSERVATION_OID", this, LiteralType.INTEGER);

	public final Attribute OBSERVATION_ID = new Attribute(
			"OBSERVATION_ID", this, LiteralType.STRING);

	public final Attribute VERSION = new Attribute(
			"VERSION", this, LiteralType.INTEGER);

	public final Attribute SPG_ID = new Attribute(
			"SPG_ID", this, LiteralType.STRING);
	
	public final Attribute INSTRUMENT_NAME = new Attribute(
			"INSTRUMENT_NAME", this, LiteralType.STRING);
	
	public final Attribute OBSERVING_MODE_NAME = new Attribute(
			"OBSERVING_MODE_NAME", this, LiteralType.STRING);
	
	public final Attribute RA = new Attribute(
			"RA", this, LiteralType.FLOAT);
	
	public final Attribute DEC = new Attribute(
			"DEC", this, LiteralType.FLOAT);
	
	public final Attribute PA = new Attribute(
			"PA", this, LiteralType.FLOAT);

	public final Attribute TARGET_NAME = new Attribute(
			"TARGET_NAME", this, LiteralType.STRING);

	public final Attribute START_TIME = new Attribute(
			"START_TIME", this, LiteralType.DATE);

	public final Attribute END_TIME = new Attribute(
			"END_TIME", this, LiteralType.DATE);
	
	/**
	 * Typed DOUBLE, while RA, DEC and PA use FLOAT.
	 */
	public final Attribute DURATION = new Attribute(
			"DURATION", this, LiteralType.DOUBLE);

	
	public final Attribute OBSERVER = new Attribute(
			"OBSERVER", this, LiteralType.STRING);

	public final Attribute PROP_END = new Attribute(
			"PROP_END", this, LiteralType.DATE);
	
	public final Attribute OD_NUMBER = new Attribute(
			"OD_NUMBER", this, LiteralType.LONG);

	public final Attribute IS_ACTIVE_VERSION = new Attribute(
			"IS_ACTIVE_VERSION", this, LiteralType.BOOLEAN);
	
	public final Attribute USER_HAS_ACCESS = new Attribute(
			"USER_HAS_ACCESS", this, LiteralType.BOOLEAN);
	
	public final Attribute ICON_LOCATION = new Attribute(
			"ICON_LOCATION", this, LiteralType.STRING);
	
	public final Attribute IMAGE_LOCATION = new Attribute(
			"IMAGE_LOCATION", this, LiteralType.STRING);

	public final Attribute QUALITY_REPORT_LOCATION = new Attribute(
			"QUALITY_REPORT_LOCATION", this, LiteralType.STRING);
	
	public final Attribute PROPOSAL_ID = new Attribute(
			"PROPOSAL_ID", this, LiteralType.STRING);
	
	public final Attribute AOR = new Attribute(
			"AOR", this, LiteralType.STRING);
	
	/**
	 * Unlike the attributes, this is an IFunction declared with a BOOLEAN type followed by one
	 * STRING type. EProduct declares a function with the same name and the same types.
	 */
	public final IFunction HAS_ACCESS = new EntityFunction(
			"HAS_ACCESS", this, LiteralType.BOOLEAN,
			LiteralType.STRING); 

	private EObservation(String entityName)
	{
		super(entityName);
	}

	public static EObservation getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Returns the string identifier rather than OBSERVATION_OID, so anything keyed on the primary
	 * attribute works with OBSERVATION_ID values.
	 */
	@Override
	public Attribute getPrimaryAttribute()
	{
		return OBSERVATION_ID;
	}

	/**
	 * Ordering uses the same attribute as the key, so results sort by OBSERVATION_ID.
	 */
	@Override
	public Attribute getOrderByAttribute()
	{
		return OBSERVATION_ID;
	}

}
