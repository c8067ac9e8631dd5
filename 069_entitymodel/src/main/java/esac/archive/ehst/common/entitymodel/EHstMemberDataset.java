/*
 * Describes the HST_MEMBER_DATASET entity as one shared object. It holds the inherited dataset
 * columns plus its own key and an HST_ASSOCIATION_DATASET_OID column. Rows are keyed on its own
 * OID and sorted by the inherited NAME.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EHstMemberDataset extends EHstDataset
{

	private static final long serialVersionUID = -6405629692916725372L;
	private static final EHstMemberDataset INSTANCE = new EHstMemberDataset("HST_MEMBER_DATASET");

	public final Attribute HST_MEMBER_DATASET_OID = new Attribute("HST_MEMBER_DATASET_OID", this, LiteralType.INTEGER, "", true);
	/**
	 * Same column name as the primary key of EHstAssociationDataset.
	 */
	public final Attribute HST_ASSOCIATION_DATASET_OID            = new Attribute("HST_ASSOCIATION_DATASET_OID", this, LiteralType.INTEGER, "", true);
    
	private EHstMemberDataset(String entityName)
    {
		super(entityName);
    }

    
	public static EHstMemberDataset getInstance()
    {
		return INSTANCE;
    }

    
	@Override
	public Attribute getPrimaryAttribute()
	{
		return this.HST_MEMBER_DATASET_OID;
	}

	
	@Override
	public Attribute getOrderByAttribute()
	{
		return this.NAME;
	}
}
