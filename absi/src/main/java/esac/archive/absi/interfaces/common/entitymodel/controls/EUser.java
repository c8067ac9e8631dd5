/*
 * Describes the USER entity as one shared object whose fifteen public fields name its columns: an
 * integer identifier followed by fourteen string columns for login, personal and contact details.
 * Callers read them through getInstance(), and the identifier is used for both the primary and the
 * ordering attribute.
 */
package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The USER entity of the controls model (the entitymodel form of umlmodel.controls.EUser).
 */
public final class EUser extends AbstractEntity 
{
	private static final EUser INSTANCE = new EUser("USER");

	public final Attribute USER_OID = new Attribute("USER_OID", this, LiteralType.INTEGER);

	/**
	 * USER_NAME and NAME are separate columns; NAME sits with SURNAME among the personal fields.
	 */
	public final Attribute USER_NAME = new Attribute("USER_NAME", this, LiteralType.STRING);

	public final Attribute PASSWORD = new Attribute("PASSWORD", this, LiteralType.STRING);

	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING);

	public final Attribute SURNAME = new Attribute("SURNAME", this, LiteralType.STRING);

	public final Attribute INSTITUTE = new Attribute("INSTITUTE", this, LiteralType.STRING);

	public final Attribute ADDRESS1 = new Attribute("ADDRESS1", this, LiteralType.STRING);

	public final Attribute ADDRESS2 = new Attribute("ADDRESS2", this, LiteralType.STRING);

	public final Attribute TOWN = new Attribute("TOWN", this, LiteralType.STRING);

	public final Attribute STATE = new Attribute("STATE", this, LiteralType.STRING);

	/**
	 * Typed STRING rather than a numeric type, like every column here except USER_OID.
	 */
	public final Attribute ZIP_CODE = new Attribute("ZIP_CODE", this, LiteralType.STRING);

	public final Attribute COUNTRY = new Attribute("COUNTRY", this, LiteralType.STRING);

	public final Attribute EMAIL = new Attribute("EMAIL", this, LiteralType.STRING);

	public final Attribute PHONE_NUMBER = new Attribute("PHONE_NUMBER", this, LiteralType.STRING);

	public final Attribute FAX = new Attribute("FAX", this, LiteralType.STRING);

	/**
	 * Runs only once, from the INSTANCE initializer; the attribute fields are then created with
	 * this object as their owner.
	 */
	private EUser(String entityName) {
		super(entityName);
	}

	public static EUser getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return USER_OID;
	}

	public Attribute getOrderByAttribute() {
		return USER_OID;
	}
}
