/*
 * Describes the REVOLUTION entity as a singleton schema object with an OID key, an integer REVNO,
 * and start and stop DATE columns. The default order is by REVNO rather than by the key.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ERevolution extends AbstractEntity{

	private static final long serialVersionUID = 84964527350511554L;
	
	// = = = Singleton Pattern  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	private static final ERevolution INSTANCE = new ERevolution("REVOLUTION");
	
	// = = = Entity Attributes = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
	public final Attribute REVOLUTION_OID = new Attribute("REVOLUTION_OID", this, LiteralType.INTEGER, "", true);
	/**
	 * REVNO is INTEGER, so sorting on it is numeric: 9 comes before 10.
	 */
	public final Attribute REVNO = new Attribute("REVNO", this, LiteralType.INTEGER, "", true);	
	/**
	 * START_TIME and STOP_TIME both use LiteralType.DATE.
	 */
	public final Attribute START_TIME = new Attribute("START_TIME", this, LiteralType.DATE, "", true);
	public final Attribute STOP_TIME = new Attribute("STOP_TIME", this, LiteralType.DATE, "", true);

	
	// = = = Constructor = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =  = = = = = = =
    private ERevolution(String entityName)
	{
    	
		super(entityName);
	}
	
	
	/**
	 * Returns the instance built during class initialization.
	 */
	public static ERevolution getInstance(){
		return INSTANCE;
	}
	
	
	@Override
	public Attribute getPrimaryAttribute() {
		
		return this.REVOLUTION_OID;		
	}
		
	
	@Override
	public Attribute getOrderByAttribute() {
		
		// Orders by the revolution number, not the OID.
		return this.REVNO;
	}
}
