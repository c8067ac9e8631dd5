/*
 * Typed view of a group-membership record holding three Integer ids in the ResultBeanItem
 * attribute map. Only the membership id key comes from the group-user descriptor. The group id and
 * user id keys are the id attribute names of the group and user entities, the same keys GroupTO
 * and UserTO use for their own ids.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EGroup;
import esac.archive.absi.interfaces.common.umlmodel.controls.EGroupUser;
import esac.archive.absi.interfaces.common.umlmodel.controls.EUser;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

/**
 * This class represents the database object GroupUserTO.
 */
public class GroupUserTO extends ResultBeanItem implements Serializable {
	private static final long serialVersionUID = -4881988940395571897L;
	/**
	 * These three descriptors must stay above the key fields, because initializers run in
	 * declaration order and the keys dereference them.
	 */
	private EGroupUser groupUser	= CONTROLSModel.getInstance().GROUP_USER;
	private EGroup group 			= CONTROLSModel.getInstance().GROUP;
	private EUser user 				= CONTROLSModel.getInstance().USER;
	private final String GROUPUSER_ID		= groupUser.GROUPUSER_OID.getAttributeName();
	private final String GROUP_ID			= group.GROUP_OID.getAttributeName();
	private final String USER_ID			= user.USER_OID.getAttributeName();
	
	public Integer getGroupUserID() {
		return (Integer) super.getAttribute(GROUPUSER_ID);
	}
	
	public Integer getGroupID() {
		return (Integer) super.getAttribute(GROUP_ID);
	}

	public Integer getUserID() {
		return (Integer) super.getAttribute(USER_ID);
	}

	public void setGroupUserID(Integer accesLogId) {
		super.setAttribute(GROUPUSER_ID, accesLogId);
	}
	
	public void setGroupID(Integer groupId) {
		super.setAttribute(GROUP_ID, groupId);
	}
	
	public void setUserID(Integer userId) {
		super.setAttribute(USER_ID, userId);
	}
}
