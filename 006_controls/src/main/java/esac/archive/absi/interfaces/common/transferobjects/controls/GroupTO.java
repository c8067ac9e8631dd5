/*
 * Typed view of a group record (id, name, description), kept in the ResultBeanItem attribute map
 * under names from the CONTROLSModel group descriptor. The id goes in as an Integer and comes out
 * as a String.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EGroup;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

/**
 * This class represents the database object GroupTO.
 */
public class GroupTO extends ResultBeanItem implements Serializable {
    private static final long serialVersionUID = -2660657673235238910L;
    /**
     * Must stay above the three key fields, which read it during initialization in declaration
     * order.
     */
    private EGroup group = CONTROLSModel.getInstance().GROUP;
    private String GROUP_ID    = group.GROUP_OID.getAttributeName();
    private String NAME 	   = group.NAME.getAttributeName();
    private String DESCRIPTION = group.DESCRIPTION.getAttributeName();

    public String getGroupId() {
        // the id is stored as an Integer by setGroupId
        Object groupId = super.getAttribute(GROUP_ID);
        // A stored 42 comes back as "42"; a null id stays null rather than becoming the text
        // "null".
        return groupId == null ? null : groupId.toString();
    }

    public void setGroupId(Integer groupId) {
        super.setAttribute(GROUP_ID, groupId);
    }

    public String getName() {
        return (String) super.getAttribute(NAME);
    }

    public void setName(String name) {
        super.setAttribute(NAME, name);
    }

    public String getDescription() {
        return (String) super.getAttribute(DESCRIPTION);
    }

    public void setDescription(String description) {
        super.setAttribute(DESCRIPTION, description);
    }    
}
