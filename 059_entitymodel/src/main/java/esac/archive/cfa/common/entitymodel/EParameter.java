/*
 * Describes the parameter entity as nine attributes, a LONG key and eight STRING attributes, owned
 * by one shared instance. That instance is keyed by the numeric PARAMETER_OID and ordered by the
 * textual PARAMETER_ID.
 */
package esac.archive.cfa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EParameter extends AbstractEntity{

	private static final long serialVersionUID = -6459967340841358387L;
	private static final EParameter INSTANCE = new EParameter("PARAMETER");
	
	public final Attribute PARAMETER_OID = new Attribute("PARAMETER_OID", this, LiteralType.LONG,true);
	public final Attribute PARAMETER_ID = new Attribute("PARAMETER_ID", this, LiteralType.STRING,true);
	public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING,true);
	public final Attribute CAT_DESC = new Attribute("CAT_DESC", this, LiteralType.STRING,true);
	/**
	 * ENTITY and PROPERTY are plain STRING attributes of this entity, not references to the other
	 * descriptor objects in the model.
	 */
	public final Attribute ENTITY = new Attribute("ENTITY", this, LiteralType.STRING,true);
	public final Attribute PROPERTY = new Attribute("PROPERTY", this, LiteralType.STRING,true);
	public final Attribute UNITS = new Attribute("UNITS", this, LiteralType.STRING,true);
	/**
	 * VALUE_TYPE is itself a STRING attribute, so whatever type it names is stored as text and is
	 * separate from each attribute's own LiteralType.
	 */
	public final Attribute VALUE_TYPE = new Attribute("VALUE_TYPE", this, LiteralType.STRING,true);
	public final Attribute QUALITY = new Attribute("QUALITY", this, LiteralType.STRING,true);
	
	protected EParameter(String entityName) {
		super(entityName);
	}
	
	
	public static EParameter getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return PARAMETER_OID;
	}
	
	public Attribute getOrderByAttribute() {
		return PARAMETER_ID;
	}
}
