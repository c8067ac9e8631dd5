/*
 * Describes the mission entity with a LONG key, name, agency, description and a time span. These
 * are held in one shared instance that uses MISSION_OID as its primary attribute and NAME for
 * ordering.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMission extends AbstractEntity{

	private static final long serialVersionUID = 2112915099982679966L;

	private static final EMission INSTANCE= new EMission("MISSION");

	public final Attribute MISSION_OID = 
			new Attribute("MISSION_OID", this, LiteralType.LONG, true);

	public final Attribute NAME = 
			new Attribute("NAME", this, LiteralType.STRING, true);
	
	/**
	 * Passes the "ISO time range" string to Attribute but keeps the type STRING, so the span is
	 * text, as in the observatory and file entities.
	 */
	public final Attribute TIME_SPAN = 
			new Attribute(
					"TIME_SPAN", this, LiteralType.STRING, "ISO time range", true);
	
	public final Attribute AGENCY =
			new Attribute(
					"AGENCY", this, LiteralType.STRING, true);
	
	public final Attribute DESCRIPTION =
			new Attribute(
					"DESCRIPTION", this, LiteralType.STRING, true);

	protected EMission(String entityName) {
		super(entityName);
	}

	public static EMission getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return MISSION_OID;
	}

	public Attribute getOrderByAttribute() {
		return NAME;
	}

}
