/*
 * Describes the SOURCE_ICON entity, with the long ICON_OID as primary key and the string ICON_ID
 * as sort column.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESourceIcon extends AbstractEntity {

	private static final long serialVersionUID = 1275510607222336987L;
	
	/**
	 * Created once when the class loads; getInstance always returns this same object.
	 */
	private final static ESourceIcon INSTANCE = new ESourceIcon("SOURCE_ICON");
	
	/**
	 * Each attribute is given this entity as its owner.
	 */
	public final Attribute ICON_OID = new Attribute("ICON_OID",this,LiteralType.LONG);
	public final Attribute ICON_ID = new Attribute("ICON_ID",this,LiteralType.STRING);
	public final Attribute IMAGE = new Attribute("IMAGE",this, LiteralType.BLOB );
	public final Attribute SIZE = new Attribute("SIZE",this,LiteralType.LONG);
	
	/**
	 * Protected, so subclasses can create entities with another name.
	 */
	protected ESourceIcon(String entityName) {
		super(entityName);
	}

	public static ESourceIcon getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute(){
		return this.ICON_OID;
	}
	
	/**
	 * Orders by the string ICON_ID rather than the numeric key.
	 */
	public Attribute getOrderByAttribute(){
		return this.ICON_ID;
	}


}
