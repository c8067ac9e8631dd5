/*
 * Singleton definition of the PROPOSALS entity, with a LONG key, string metadata columns and an
 * INTEGER count of approved observations. Rows sort by PROPOSAL_ID. PI_NAME and PI_COUNTRY reuse
 * name strings that EPis also declares, but here they are separate Attribute objects owned by this
 * entity, and this class declares no link between the two.
 */
package esac.archive.isda.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProposals extends AbstractEntity {

	private static final long serialVersionUID = 6117954724642684547L;

	private static final EProposals INSTANCE = new EProposals("PROPOSALS");

	public final Attribute PROPOSAL_OID = new Attribute("PROPOSAL_OID", this, LiteralType.LONG, true);
	public final Attribute PROPOSAL_ID = new Attribute("PROPOSAL_ID", this, LiteralType.STRING);
	public final Attribute PI_NAME = new Attribute("PI_NAME", this, LiteralType.STRING);
	public final Attribute PI_COUNTRY = new Attribute("PI_COUNTRY", this, LiteralType.STRING);
	public final Attribute NUMBER_APPROVED_OBSERVATIONS = new Attribute("NUMBER_APPROVED_OBSERVATIONS", this, LiteralType.INTEGER);
	public final Attribute PROPOSAL_VERSION = new Attribute("PROPOSAL_VERSION", this, LiteralType.STRING);
	public final Attribute TITLE = new Attribute("TITLE", this, LiteralType.STRING);
	/**
	 * The Java field is PROPOSAL_ABSTRACT, but the name string given to the Attribute is
	 * "ABSTRACT".
	 */
	public final Attribute PROPOSAL_ABSTRACT = new Attribute("ABSTRACT", this, LiteralType.STRING);
	public final Attribute CO_INVESTIGATORS_NAME = new Attribute("CO_INVESTIGATORS_NAME", this, LiteralType.STRING);

	protected EProposals(String entityName) {
		super(entityName);
	}

	public static EProposals getInstance() {
		return EProposals.INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PROPOSAL_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return PROPOSAL_ID;
	}
}
