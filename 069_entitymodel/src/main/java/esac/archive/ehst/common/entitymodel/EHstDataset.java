/*
 * Describes the HST_DATASET entity: the columns every dataset row carries, each an Attribute bound
 * to this entity with its literal type. One shared instance comes from getInstance. Subclasses
 * reuse these columns under their own entity names and replace the primary key.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EHstDataset extends AbstractEntity
{

	private static final long serialVersionUID = 2381411481912747512L;
	private static final EHstDataset INSTANCE = new EHstDataset("HST_DATASET");

	/**
	 * Instance initializers like this run after super(entityName) returns, so the AbstractEntity
	 * constructor still sees these fields as null.
	 */
	public final Attribute HST_DATASET_OID 			= new Attribute("HST_DATASET_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute NAME            			= new Attribute("NAME", this, LiteralType.STRING, "", true);
	public final Attribute OBS_DATE            		= new Attribute("OBS_DATE", this, LiteralType.DATE, "", true);
	public final Attribute START_TIME 				= new Attribute("START_TIME", this, LiteralType.DOUBLE, "", true);
	public final Attribute END_TIME  			= new Attribute("END_TIME", this, LiteralType.DOUBLE, "", true);
	/**
	 * The fourth argument carries a unit, and only this column gives one: seconds.
	 */
	public final Attribute EXPOSURE_DURATION  = new Attribute("EXPOSURE_DURATION", this, LiteralType.DOUBLE, "second", true);
	public final Attribute DATARELEASE            	= new Attribute("DATARELEASE", this, LiteralType.DATE, "", true);
	public final Attribute LAST_MODIFIED            	= new Attribute("LAST_MODIFIED", this, LiteralType.DATE, "", true);	
				
	
	/**
	 * Protected so the two subclasses can pass their own entity names on to AbstractEntity.
	 */
	protected EHstDataset(String entityName)
    {
		super(entityName);
    }

    
	public static EHstDataset getInstance()
    {
		return INSTANCE;
    }

    
	@Override
	public Attribute getPrimaryAttribute()
	{
		return this.HST_DATASET_OID;
	}

	
	@Override
	public Attribute getOrderByAttribute()
	{
		return this.NAME;
	}
}
