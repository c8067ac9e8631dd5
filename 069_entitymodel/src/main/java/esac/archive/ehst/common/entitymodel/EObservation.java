/*
 * Defines the OBSERVATION entity as a shared instance built at class load and returned by
 * getInstance, with Attribute fields for identifiers, timing, grouping and member counts. The
 * constructor is protected so that ECompositeObservation can extend it. That subclass, named
 * COMPOSITE_OBSERVATION, gets its own copies of these fields bound to itself and overrides both
 * accessors to return OBSERVATION_ID. This class instead keys on OBSERVATION_OID and orders by
 * RELEASE_DATE.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservation extends AbstractEntity {

	private static final long serialVersionUID = 8824485157487196705L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EObservation INSTANCE = new EObservation(
			"OBSERVATION");


	//OBSERVATION

	public final Attribute OBSERVATION_OID      = new Attribute("OBSERVATION_OID",         this, 	LiteralType.INTEGER, "", true);
	public final Attribute OBSERVATION_ID       = new Attribute("OBSERVATION_ID",          this, 	LiteralType.STRING,  "", true,  "meta.id", null);
	/**
	 * Start and end times each appear twice, once as DATE values and once as DOUBLE MJD values.
	 * Each pair shares the same descriptor string, time.start or time.end.
	 */
	public final Attribute START_TIME           = new Attribute("START_TIME",              this, 	LiteralType.DATE,    "", true, "time.start", null);
	public final Attribute END_TIME             = new Attribute("END_TIME",                this, 	LiteralType.DATE,    "", true, "time.end", null);
	public final Attribute START_TIME_MJD       = new Attribute("START_TIME_MJD",          this, 	LiteralType.DOUBLE,  	"", true, "time.start", null);
	public final Attribute END_TIME_MJD         = new Attribute("END_TIME_MJD",            this, 	LiteralType.DOUBLE,  	"", true, "time.end", null);
	/**
	 * EXPOSURE_DURATION is the only field here with a unit text, second.
	 */
	public final Attribute EXPOSURE_DURATION    = new Attribute("EXPOSURE_DURATION",       this, 	LiteralType.DOUBLE,  	"second", true, "time.duration", null);
	public final Attribute RELEASE_DATE         = new Attribute("RELEASE_DATE",            this, 	LiteralType.DATE,    	"", true, "time.release", null);
	/**
	 * RUN_ID, PROGRAM_ID and SET_ID share the descriptor meta.id.part. COLLECTION through
	 * MEMBERS_NO carry no descriptor.
	 */
	public final Attribute RUN_ID               = new Attribute("RUN_ID",                  this, 	LiteralType.STRING,  	"", true, "meta.id.part", null);
	public final Attribute PROGRAM_ID           = new Attribute("PROGRAM_ID",              this, 	LiteralType.STRING,  	"", true, "meta.id.part", null);
	public final Attribute SET_ID               = new Attribute("SET_ID",                  this, 	LiteralType.STRING,  	"", true,  "meta.id.part", null);
	public final Attribute COLLECTION           = new Attribute("COLLECTION",              this, 	LiteralType.STRING,  	"", true);
	public final Attribute INTENT               = new Attribute("INTENT",                  this, 	LiteralType.STRING,  	"", true);
	public final Attribute TYPE               = new Attribute("TYPE",                  this, 	LiteralType.STRING,  	"", true);
	public final Attribute INSTRUMENT_CONFIGURATION	
												= new Attribute("INSTRUMENT_CONFIGURATION", this, 	LiteralType.STRING,  	"", true);
	public final Attribute MEMBERS_NO			= new Attribute("MEMBERS_NO", this, 	LiteralType.INTEGER,  	"", true);

	/**
	 * Constructor is protected (singleton pattern).
	 * 
	 * @param name
	 */
	protected EObservation(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static EObservation getInstance() {
		return EObservation.INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		// The INTEGER OBSERVATION_OID is the primary attribute here, while the STRING
		// OBSERVATION_ID carries the meta.id descriptor.
		return OBSERVATION_OID;
	}

	public Attribute getOrderByAttribute() {
		// Ordering is by a DATE field rather than by the primary attribute.
		return RELEASE_DATE;
	}
}
