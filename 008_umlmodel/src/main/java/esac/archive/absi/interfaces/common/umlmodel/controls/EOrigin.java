/*
 * Describes the Origin entity as one shared instance holding its integer OID, origin name and
 * description attributes, each constructed with this entity as owner.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EOrigin extends AbstractEntity 
{
	/**
	 * Created once, when the class initializes.
	 */
	private static final EOrigin INSTANCE = new EOrigin("Origin");
	
	public final Attribute ORIGIN_OID = new Attribute("ORIGIN_OID", this, LiteralType.INTEGER);

	public final Attribute ORIGIN_NAME = new Attribute("ORIGIN_NAME", this, LiteralType.STRING);

	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING);
	
	private String entityName;
	
	
	private EOrigin(String entityName) {
		super(entityName);;

	}

	public static EOrigin getInstance() {
		return INSTANCE;
	}
	
	/**
	 * The integer OID is reported as primary, not the name or description.
	 */
	public Attribute getPrimaryAttribute() {
		return ORIGIN_OID;
	}
}
