/*
 * Describes the PROPOSAL_OBSERVATION_INFO entity as a singleton schema object whose Attribute
 * fields tie proposal and observation identifiers to a few descriptive columns. Both its key and
 * its default order are the OID.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProposalObservationInfo extends AbstractEntity {

	private static final long serialVersionUID = -5607411757915317484L;
	
	// = = = Singleton Pattern  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	private static final EProposalObservationInfo INSTANCE = new EProposalObservationInfo("PROPOSAL_OBSERVATION_INFO");		

	// = = = Entity Attributes = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	public final Attribute PROPOSAL_OBSERVATION_INFO_OID = new Attribute("PROPOSAL_OBSERVATION_INFO_OID",
			this, LiteralType.INTEGER, "", true);
	/**
	 * The Java field is PROPOSAL_OID, but it is built with the column name string "PROPOSAL_ID"
	 * and type INTEGER.
	 */
	public final Attribute PROPOSAL_OID = new Attribute("PROPOSAL_ID",
			this, LiteralType.INTEGER, "", true);
	/**
	 * OBSERVATION_ID is STRING here, so matching it against integer observation columns needs
	 * conversion.
	 */
	public final Attribute OBSERVATION_ID = new Attribute("OBSERVATION_ID",
			this, LiteralType.STRING, "", true);
	public final Attribute OTAC_ID = new Attribute("OTAC_ID",
			this, LiteralType.STRING, "", true);
	public final Attribute PRIM_INST = new Attribute("PRIM_INST",
			this, LiteralType.STRING, "", true);
	public final Attribute PROP_FLAG = new Attribute("PROP_FLAG",
			this, LiteralType.STRING, "", true);
	/**
	 * HEASARC_CODE is the one INTEGER field among the descriptive columns.
	 */
	public final Attribute HEASARC_CODE = new Attribute("HEASARC_CODE",
			this, LiteralType.INTEGER, "", true);
	
					

	// = = = Constructor = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = = =
	private EProposalObservationInfo(String entityName) {
		
		super(entityName);
	}

	
	/**
	 * Returns the single instance created at class load.
	 */
	public static EProposalObservationInfo getInstance() {
	
		return INSTANCE;
	}

	
	@Override
	public Attribute getPrimaryAttribute() {

		return this.PROPOSAL_OBSERVATION_INFO_OID;
	}

	
	@Override
	public Attribute getOrderByAttribute() {

		// Sorting by the key keeps the default order the same as the OID sequence.
		return this.PROPOSAL_OBSERVATION_INFO_OID;
	}

}
