/*
 * Describes the User entity through a single shared instance that holds one Attribute per column:
 * an integer OID and string attributes for user name, password, personal name, postal address and
 * contact details. The OID is reported as primary attribute.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public final class EUser extends AbstractEntity 
{
	/**
	 * Version number Java serialization compares when reading a stored instance back.
	 */
	private static final long serialVersionUID = -4649295717622392809L;

	/**
	 * Created when the class initializes, so getInstance returns it with no null check.
	 */
	private final static EUser INSTANCE = new EUser("User");
	
	/**
	 * Field initializers run after super(entityName) returns, in declaration order, so each
	 * Attribute is created with this entity already past its superclass constructor.
	 */
	public final Attribute USER_OID = new Attribute("USER_OID", this, LiteralType.INTEGER);

	public final Attribute USER_NAME = new Attribute("USER_NAME", this, LiteralType.STRING);
	
	/**
	 * Typed as a plain string, like the other text columns.
	 */
	public final Attribute PASSWORD = new Attribute("PASSWORD", this, LiteralType.STRING);
	
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING);

	public final Attribute SURNAME = new Attribute("SURNAME", this, LiteralType.STRING);

	public final Attribute INSTITUTE = new Attribute("INSTITUTE", this, LiteralType.STRING);

	public final Attribute ADDRESS1 = new Attribute("ADDRESS1", this, LiteralType.STRING);

	public final Attribute ADDRESS2 = new Attribute("ADDRESS2", this, LiteralType.STRING);

	public final Attribute TOWN = new Attribute("TOWN", this, LiteralType.STRING);

	public final Attribute STATE = new Attribute("STATE", this, LiteralType.STRING);

	public final Attribute ZIP_CODE = new Attribute("ZIP_CODE", this, LiteralType.STRING);
	
	public final Attribute COUNTRY = new Attribute("COUNTRY", this, LiteralType.STRING);
	
	public final Attribute EMAIL = new Attribute("EMAIL", this, LiteralType.STRING);

	public final Attribute PHONE_NUMBER = new Attribute("PHONE_NUMBER", this, LiteralType.STRING);
	
	public final Attribute FAX = new Attribute("FAX", this, LiteralType.STRING);
	
	
	private EUser(String entityName) {
		super(entityName);
	}

	public static EUser getInstance() {
		return INSTANCE;
	}
	
	public final Attribute getPrimaryAttribute() {
		return USER_OID;
	}
}
