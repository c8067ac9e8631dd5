/*
 * Describes the AUTHORIZATION_GROUP table as one shared entity. Its attributes name the key, an
 * integer group level, an LDAP role string and a description; the key is AUTHORIZATION_GROUP_OID
 * and rows are ordered by GROUP_LEVEL.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Singleton descriptor of the AUTHORIZATION_GROUP entity; a release is visible to the users whose LDAP roles give them its group level.
 */
public class EAuthorizationGroup extends AbstractEntity {

	private static final long serialVersionUID = 560363589251929352L;

	private static final EAuthorizationGroup INSTANCE = new EAuthorizationGroup("AUTHORIZATION_GROUP");

	public final Attribute AUTHORIZATION_GROUP_OID = new Attribute("AUTHORIZATION_GROUP_OID", this, LiteralType.LONG, "", true);
	/**
	 * Typed INTEGER, while the OID is LONG.
	 */
	public final Attribute GROUP_LEVEL             = new Attribute("GROUP_LEVEL", this, LiteralType.INTEGER, "", true);
	public final Attribute LDAP_ROLES              = new Attribute("LDAP_ROLES", this, LiteralType.STRING, "", true);
	public final Attribute DESCRIPTION             = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true);

	protected EAuthorizationGroup(final String entityName) {
		super(entityName);
	}

	public static EAuthorizationGroup getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return AUTHORIZATION_GROUP_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// The sort attribute is the level, not the OID, so groups are listed by level.
		return GROUP_LEVEL;
	}

}
