/*
 * Models polarization as a singleton entity with one integer attribute, STATES, which is both its
 * primary key and its sort column. The private constructor leaves getInstance as the only way to
 * reach it.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EPolarization extends AbstractEntity {
		
	private static final long serialVersionUID = -6405629692916725372L;
	
	private static final EPolarization INSTANCE = new EPolarization("POLARIZATION");
	
	/**
	 * STATES is owned by this entity and, like most observation attributes, passes an empty unit
	 * string.
	 */
	public final Attribute STATES = new Attribute("STATES",this,LiteralType.INTEGER, "", true);
	
	@Override
	public Attribute getPrimaryAttribute() {
		return STATES;
	}
	
	public static EPolarization getInstance(){
		return INSTANCE;
	}
	
	
	private EPolarization(String entityName) {
		super(entityName);
	}
	
	@Override
	public Attribute getOrderByAttribute() {
		return STATES;
	}
}
