/*
 * Describes the campaign entity as a singleton: the static INSTANCE is built once during class
 * initialization under the entity name CAMPAIGN. Its final Attribute fields are created right
 * after the superclass constructor returns, and each is bound to that same instance through this.
 * Callers reach it only through getInstance and read the attribute fields directly, and NUMBER
 * serves as both the primary and the ordering attribute.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ECampaign extends AbstractEntity {

	// --------------------------- CONSTANTS --------------------------------

	private static final long serialVersionUID = -8926305594536271347L;
	
	// ----------------------------- SINGLETON --------------------------------

	private static final ECampaign INSTANCE = new ECampaign("CAMPAIGN");
	
	// ---------------------------- ATTRIBUTES -------------------------------

	public final Attribute ATTACHMENTS = new Attribute("ATTACHMENTS", this, LiteralType.STRING, "", true);
	public final Attribute BEGINDATE = new Attribute("BEGINDATE", this, LiteralType.DATE, "", true);
	public final Attribute COMMENT = new Attribute("COMMENT", this, LiteralType.STRING, "", true);
	public final Attribute ENDDATE = new Attribute("ENDDATE", this, LiteralType.DATE, "", true);
	public final Attribute COORDINATOR = new Attribute("COORDINATOR", this, LiteralType.STRING, "", true);
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
	/**
	 * NUMBER is the only INTEGER attribute here and both overrides below return it, so changing
	 * its type or name affects key lookup and ordering alike.
	 */
	public final Attribute NUMBER = new Attribute("NUMBER", this, LiteralType.INTEGER, "", true);
	public final Attribute OBJECTIVE = new Attribute("OBJECTIVE", this, LiteralType.STRING, "", true);
	public final Attribute PARTICIPANTS = new Attribute("PARTICIPANTS", this, LiteralType.STRING, "", true);

	// --------------------------- CONSTRUCTORS -------------------------------

	private ECampaign(final String entityName) {
		super(entityName);
	}

	// -------------------------- PUBLIC METHODS ------------------------------

	public static ECampaign getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return NUMBER;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NUMBER;
	}
	
}
