/*
 * Describes the Group entity with a single shared instance exposing its OID, name and description
 * attributes, and reports the integer OID as primary attribute.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EGroup extends AbstractEntity 
{
	private static final EGroup INSTANCE = new EGroup("Group");
	
	public final Attribute GROUP_OID = new Attribute("GROUP_OID", this, LiteralType.INTEGER);

	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING);
	
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING);

	private String entityName;
	
	
	private EGroup(String entityName) {
		super(entityName);;

	}

	/**
	 * The only instance, since the constructor is private and is called once, by the static
	 * initializer.
	 */
	public static EGroup getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return GROUP_OID;
	}
}
