/*
 * Describes the HST_ASSOCIATION_DATASET entity as one shared object. It keeps every column
 * inherited from EHstDataset and adds its own key, an observation key and a member count. Rows are
 * keyed on its own OID and sorted by the inherited NAME.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EHstAssociationDataset extends EHstDataset
{

	private static final long serialVersionUID = -6405629692916725372L;
	/**
	 * Built once when the class loads; the constructor is private, so getInstance hands out this
	 * object.
	 */
	private static final EHstAssociationDataset INSTANCE = new EHstAssociationDataset("HST_ASSOCIATION_DATASET");

	public final Attribute HST_ASSOCIATION_DATASET_OID = new Attribute("HST_ASSOCIATION_DATASET_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute OBSERVATION_OID            = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute MEMBERS_NO            = new Attribute("MEMBERS_NO", this, LiteralType.INTEGER, "", true);
    
	private EHstAssociationDataset(String entityName)
    {
		super(entityName);
    }

    
	public static EHstAssociationDataset getInstance()
    {
		return INSTANCE;
    }

    
	@Override
	public Attribute getPrimaryAttribute()
	{
		return this.HST_ASSOCIATION_DATASET_OID;
	}

	
	@Override
	public Attribute getOrderByAttribute()
	{
		return this.NAME;
	}
}
