/*
 * Describes the referenced-dataset entity with its own LONG key, DATASET_OID and DATASET_ID, a
 * referenced dataset identifier and a BOOLEAN MANDATORY flag. One shared instance is keyed by
 * REF_DATASET_OID and ordered by DATASET_ID.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EReferencedDataset extends AbstractEntity {

	private static final long serialVersionUID = -4752505941014968358L;
	private static final EReferencedDataset INSTANCE= new EReferencedDataset("REFERENCED_DATASET");
	
	/**
	 * Two Java field names are shorter than the names passed to Attribute. REF_DATASET_OID carries
	 * "REFERENCED_DATASET_OID" and DATASET_REF_ID carries "DATASET_REFERENCED_ID", so search by
	 * the string when matching the names the entity holds.
	 */
	public final Attribute REF_DATASET_OID = new Attribute("REFERENCED_DATASET_OID", this, LiteralType.LONG,true);
	public final Attribute DATASET_OID = new Attribute("DATASET_OID", this, LiteralType.LONG,true);
	public final Attribute DATASET_ID = new Attribute("DATASET_ID", this, LiteralType.STRING,true);
	public final Attribute DATASET_REF_ID = new Attribute("DATASET_REFERENCED_ID", this, LiteralType.STRING,true);
	public final Attribute MANDATORY = new Attribute("MANDATORY", this, LiteralType.BOOLEAN,true);
	
	protected EReferencedDataset(String entityName) {
		super(entityName);
	}
	
	
	public static EReferencedDataset getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return REF_DATASET_OID;
	}
	
	public Attribute getOrderByAttribute() {
		return DATASET_ID;
	}

}
