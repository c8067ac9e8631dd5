/*
 * Describes the observatory entity with a LONG key, name, description and a time span. It is
 * shared through one instance keyed by OBSERVATORY_OID and ordered by NAME.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservatory extends AbstractEntity{
 
	private static final long serialVersionUID = -1544111059850188675L;
	
	private static final EObservatory INSTANCE= new EObservatory("OBSERVATORY");
	
	public final Attribute OBSERVATORY_OID = new Attribute("OBSERVATORY_OID", this, LiteralType.LONG,true);
	
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING,true);
	
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING,true);
	
	/**
	 * Same form as the mission time span: a STRING value with the "ISO time range" string given as
	 * an extra constructor argument.
	 */
	public final Attribute TIME_SPAN = new Attribute("TIME_SPAN", this, LiteralType.STRING, "ISO time range",true);
	
	protected EObservatory(String entityName) {
		super(entityName);
	}
	
	
	public static EObservatory getInstance(){
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return OBSERVATORY_OID;
	}
	
	public Attribute getOrderByAttribute() {
		return NAME;
	}

}
