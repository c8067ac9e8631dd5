package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * The class records information about a mission or mission phase, such as its
 * name, description, objectives and start and stop dates.
 * 
 */
public class EMission extends AbstractEntity {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = 7542741309514475859L;

	/**
	 * Sole instance, created at class initialisation. Each Attribute field below is bound to it.
	 */
	private static final EMission INSTANCE = new EMission("MISSION");

	/**
	    * An alias occasionally used in other logs or reports to refer to a
	    * mission phase.
	 */
	public final Attribute ALIAS = new Attribute("ALIAS", this,
			LiteralType.STRING);
	
	/**
	    * A full description of the phase
	 */
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this,
			LiteralType.STRING);
	
	/**
	    * A key value used to identify this mission.
	 */
	public final Attribute MISSION_OID = new Attribute("MISSION_OID", this,
			LiteralType.INTEGER);
	
	/**
	    * The name used for the mission phase.
	 */
	public final Attribute NAME = new Attribute("NAME", this,
			LiteralType.STRING);
	
	/**
	    * A brief description of mission phase objectives.
	    */
	public final Attribute OBJECTIVES = new Attribute("OBJECTIVES", this,
			LiteralType.STRING);
	
	/**
	    * The start date/time for the collection
	    *
	 */
	public final Attribute START_DATE = new Attribute("START_DATE", this,
			LiteralType.DATE);
	
	/**
	    * The stop date/time for the collection
	    *
	 */
	public final Attribute STOP_DATE = new Attribute("STOP_DATE", this,
			LiteralType.DATE);

	/**
	 * Private so that only the static instance exists. super(model) runs before the Attribute
	 * initialisers.
	 */
	private EMission(String model) {
		super(model);
	}

	/**
	 * Always returns the same object, so Attribute fields can be compared by identity.
	 */
	public static EMission getInstance() {
		return INSTANCE;
	}

	/**
	 * The integer OID is the key, not NAME or ALIAS.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return MISSION_OID;
	}

}
