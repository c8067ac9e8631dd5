/*
 * Describes the GroupUser entity, which carries only its integer OID attribute; one shared
 * instance is created at class initialization and handed out by getInstance.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EGroupUser extends AbstractEntity 
{
	private static final EGroupUser INSTANCE = new EGroupUser("GroupUser");
	
	public final Attribute GROUPUSER_OID = new Attribute("GROUPUSER_OID", this, LiteralType.INTEGER);

	private String entityName;
	
	
	private EGroupUser(String entityName) {
		super(entityName);;

	}

	public static EGroupUser getInstance() {
		return INSTANCE;
	}
	
	/**
	 * The OID is both the only attribute and the primary one.
	 */
	public Attribute getPrimaryAttribute() {
		return GROUPUSER_OID;
	}
}
