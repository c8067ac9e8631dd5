/*
 * Carries one authorization group record, reading and writing its values through the
 * getAttribute/setAttribute it inherits via MapTO, keyed by Attributes of the shared
 * EAuthorizationGroup model from PLAModel.getInstance(). The group level is stored as the setter
 * receives it and is converted to Integer only when read. toString delegates to
 * PlaModelUtils.doSerializeEntity.
 */
package esac.archive.pla.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.pla.common.entitymodel.EAuthorizationGroup;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.utils.PlaModelUtils;

import java.io.Serializable;

public class AuthorizationGroupTO extends MapTO implements Serializable {
	
	private static final long serialVersionUID = -1270103072857942636L;	
	
	/** Reference to the general model EAuthorizationGroup instance */
	private EAuthorizationGroup authorizationGroup = PLAModel.getInstance().AUTHORIZATION_GROUP;

	// Attributes
	private final Attribute AUTHORIZATION_GROUP_OID = authorizationGroup.AUTHORIZATION_GROUP_OID;
	private final Attribute GROUP_LEVEL             = authorizationGroup.GROUP_LEVEL; 
	private final Attribute LDAP_ROLES              = authorizationGroup.LDAP_ROLES;
	private final Attribute DESCRIPTION             = authorizationGroup.DESCRIPTION;
	
	public Long getAuthorizationGroupOid() {
		return (Long)getAttribute(AUTHORIZATION_GROUP_OID);
	}
	public void setAuthorizationGroupOid(Long authorizationGroupOid) {
		setAttribute(AUTHORIZATION_GROUP_OID, authorizationGroupOid);
	}
	/**
	 * The value is read as an Integer; a String stored under this key is parsed to an Integer
	 * on read.
	 */
	public Integer getGroupLevel() {
		Object groupLevel = getAttribute(GROUP_LEVEL);
		if (groupLevel instanceof String) {
			// For example, a stored "3" reads as 3; text that is not a whole number makes
			// Integer.valueOf throw NumberFormatException.
			return Integer.valueOf((String)groupLevel);
		}
		// A null value returns null, and a value that is neither String nor Integer throws
		// ClassCastException here.
		return (Integer)groupLevel;
	}
	/**
	 * Takes a String, so any non-null value set here is parsed again on each call to
	 * getGroupLevel.
	 */
	public void setGroupLevel(String groupLevel) {
		setAttribute(GROUP_LEVEL, groupLevel);
	}
	public String getLdapRoles() {
		return (String)getAttribute(LDAP_ROLES);
	}
	public void setLdapRoles(String ldapRoles) {
		setAttribute(LDAP_ROLES, ldapRoles);
	}
	public String getDescription() {
		return (String)getAttribute(DESCRIPTION);
	}
	public void setDescription(String description) {
		setAttribute(DESCRIPTION, description);
	}
	
    @Override
    public String toString() {
        return PlaModelUtils.doSerializeEntity(this);
    }
}
