/*
 * Describes the OBSERVATION entity as a fixed set of typed, named attributes and entity functions,
 * all bound to one shared instance. The static INSTANCE is created once when the class loads, and
 * its constructor runs the field initialisers, so every Attribute and EntityFunction gets that
 * instance through this. Callers reach the entity and its members through getInstance and then
 * pick attributes by field. OBSERVATION_OID is returned as the primary attribute and
 * OBSERVATION_ID as the ordering attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservation extends AbstractEntity {
	private static final long serialVersionUID = 8824485157487196705L;
	/**
	 * Built when the class loads, and the field initialisers below run inside this constructor
	 * call, so every attribute exists before getInstance can return.
	 */
	private static final EObservation INSTANCE = new EObservation("OBSERVATION");

	/**
	 * Each attribute takes its name, this entity as owner, a literal type and a unit string, which
	 * is empty when the value has no unit.
	 */
	public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute OBSERVATION_ID = new Attribute("OBSERVATION_ID", this, LiteralType.STRING, "", true);
	public final Attribute REVOLUTION = new Attribute("REVOLUTION", this, LiteralType.INTEGER, "", true);
	public final Attribute MODE = new Attribute("MODE", this, LiteralType.INTEGER, "", true);
	public final Attribute PROPRIETARY_END_DATE = new Attribute("PROPRIETARY_END_DATE", this, LiteralType.DATE, "", true);
	/**
	 * RA_NOM is tagged in decimal hours, while DEC_NOM, POSITION_ANGLE, LII and BII use degree
	 * units, so code that mixes these values must convert between them.
	 */
	public final Attribute RA_NOM = new Attribute("RA_NOM", this, LiteralType.DOUBLE, "decimal hours", true);
	public final Attribute DEC_NOM = new Attribute("DEC_NOM", this, LiteralType.DOUBLE, "decimal degree", true);
	public final Attribute POSITION_ANGLE = new Attribute("POSITION_ANGLE", this, LiteralType.DOUBLE, "degree", true);
	public final Attribute START_UTC = new Attribute("START_UTC", this, LiteralType.DATE, "", true);
	public final Attribute END_UTC = new Attribute("END_UTC", this, LiteralType.DATE, "", true);
	public final Attribute DURATION = new Attribute("DURATION", this, LiteralType.LONG, "second", true);
	public final Attribute TARGET = new Attribute("TARGET", this, LiteralType.STRING, "", true);
	public final Attribute LII = new Attribute("LII", this, LiteralType.DOUBLE, "decimal degree", true);
	public final Attribute BII = new Attribute("BII", this, LiteralType.DOUBLE, "decimal degree", true);
	public final Attribute ODF_VERSION = new Attribute("ODF_VERSION", this, LiteralType.STRING, "", true);
	public final Attribute PPS_VERSION = new Attribute("PPS_VERSION", this, LiteralType.STRING, "", true);
	public final Attribute PPS_PROC_DATE= new Attribute("PPS_PROC_DATE", this, LiteralType.DATE, "", true);
	public final Attribute SAS_VERSION = new Attribute("SAS_VERSION", this, LiteralType.STRING, "", true);
	public final Attribute ODF_PROC_DATE = new Attribute("ODF_PROC_DATE", this, LiteralType.DATE, "", true);
	public final Attribute COORD_OBS = new Attribute("COORD_OBS", this, LiteralType.STRING, "", true);
	public final Attribute COORD_TYPE = new Attribute("COORD_TYPE", this, LiteralType.STRING, "", true);
	public final Attribute MOVING_TARGET = new Attribute("MOVING_TARGET", this, LiteralType.BOOLEAN, "", true);
	public final Attribute WITH_SCIENCE = new Attribute("WITH_SCIENCE", this, LiteralType.BOOLEAN, "", true);
	
	/**
	 * Each function takes a name, this entity, its result type and an integer whose meaning is set
	 * by EntityFunction.
	 */
	public final IFunction OBSERVATION_DISTANCE_EQUATORIAL = new EntityFunction("OBSERVATION_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);
	public final IFunction IS_IN_OBSERVATION_FOV= new EntityFunction("IS_IN_OBSERVATION_FOV", this, LiteralType.BOOLEAN, 3);
	public final IFunction HAS_USER_ACCESS_TO_OBSERVATION = new EntityFunction("HAS_USER_ACCESS_TO_OBSERVATION", this, LiteralType.BOOLEAN,1);

	/**
	 * Private, so INSTANCE remains the only object of this entity.
	 */
	private EObservation(String entityName) {
		super(entityName);
	}

	public static EObservation getInstance(){
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute(){
		return this.OBSERVATION_OID;
	}
	
	public Attribute getOrderByAttribute(){
		return this.OBSERVATION_ID;
	}
}
