/*
 * Describes the Status entity as one shared instance with integer OID, status name and description
 * attributes; getPrimaryAttribute hands back the OID.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EStatus extends AbstractEntity 
{
	/**
	 * Built during class initialization from the private constructor, so no other instance can be
	 * created outside this class.
	 */
	private static final EStatus INSTANCE = new EStatus("Status");
	
	public final Attribute STATUS_OID = new Attribute("STATUS_OID", this, LiteralType.INTEGER);

	public final Attribute STATUS_NAME = new Attribute("STATUS_NAME", this, LiteralType.STRING);

	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING);
	
	private String entityName;
	
	
	private EStatus(String entityName) {
		super(entityName);

	}

	public static EStatus getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return STATUS_OID;
	}

}
