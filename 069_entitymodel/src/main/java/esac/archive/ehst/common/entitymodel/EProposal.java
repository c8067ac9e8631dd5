/*
 * Defines the PROPOSAL entity as a shared instance built at class load, with Attribute fields for
 * identifier, PI_NAME, title, counts, abstract and classification. getInstance returns that
 * instance, and PROPOSAL_ID is both the primary and the ordering attribute.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EProposal extends AbstractEntity {

	private static final long serialVersionUID = -511159493214640782L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EProposal INSTANCE = new EProposal(
			"PROPOSAL");

	/**
	 * Only the first three fields carry descriptor strings: obs.proposal, meta.id.PI and
	 * meta.title. The rest use the five-argument form with an empty unit and true.
	 */
	public final Attribute PROPOSAL_ID                 = new Attribute("PROPOSAL_ID",                 this, LiteralType.STRING, "", true, "obs.proposal", null);
	public final Attribute PI_NAME                     = new Attribute("PI_NAME",                     this, LiteralType.STRING, "", true, "meta.id.PI", null);
	public final Attribute PROPOSAL_TITLE              = new Attribute("PROPOSAL_TITLE",              this, LiteralType.STRING, "", true, "meta.title", null);
	/**
	 * NUMBER_OF_OBSERVATIONS and NUMBER_OF_PUBLICATIONS are declared STRING, not a numeric
	 * LiteralType.
	 */
	public final Attribute NUMBER_OF_OBSERVATIONS      = new Attribute("NUMBER_OF_OBSERVATIONS",      this, LiteralType.STRING, "", true);
	public final Attribute NUMBER_OF_PUBLICATIONS      = new Attribute("NUMBER_OF_PUBLICATIONS",      this, LiteralType.STRING, "", true);
	public final Attribute ABSTRACT                    = new Attribute("ABSTRACT",                    this, LiteralType.STRING, "", true);

	public final Attribute SCIENCE_CATEGORY            = new Attribute("SCIENCE_CATEGORY",            this, LiteralType.STRING, "", true);
	public final Attribute PROPOSAL_TYPE               = new Attribute("PROPOSAL_TYPE",               this, LiteralType.STRING, "", true);
	/**
	 * CYCLE is the only INTEGER attribute of this entity.
	 */
	public final Attribute CYCLE                       = new Attribute("CYCLE",                       this, LiteralType.INTEGER, "", true);


	/**
	 * Constructor is private (singleton pattern).
	 * 
	 * @param name
	 */
	private EProposal(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static EProposal getInstance() {
		return EProposal.INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return PROPOSAL_ID;
	}

	public Attribute getOrderByAttribute() {
		return PROPOSAL_ID;
	}
}
