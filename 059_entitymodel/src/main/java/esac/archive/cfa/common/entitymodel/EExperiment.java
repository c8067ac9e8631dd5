/*
 * Describes the experiment entity with three attributes: a LONG key, a name and a description. One
 * shared instance is exposed through getInstance.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EExperiment extends AbstractEntity{

	private static final long serialVersionUID = -3495635926473753088L;
	/**
	 * Held in a static final field, so every call to getInstance returns this same object.
	 */
	private static final EExperiment INSTANCE= new EExperiment("EXPERIMENT");
	
	public final Attribute EXPERIMENT_OID = 
			new Attribute("EXPERIMENT_OID", this, LiteralType.LONG,true);
	public final Attribute NAME = 
			new Attribute("NAME", this, LiteralType.STRING,true);
	public final Attribute DESCRIPTION = 
			new Attribute("DESCRIPTION", this, LiteralType.STRING,true);
	
	protected EExperiment(String entityName) {
		super(entityName);
	}
	
	
	public static EExperiment getInstance() {
		return INSTANCE;
	}

	/**
	 * The numeric EXPERIMENT_OID identifies a row, while getOrderByAttribute below sorts by NAME
	 * instead.
	 */
	public Attribute getPrimaryAttribute() {
		return EXPERIMENT_OID;
	}
	
	public Attribute getOrderByAttribute() {
		return NAME;
	}
}
