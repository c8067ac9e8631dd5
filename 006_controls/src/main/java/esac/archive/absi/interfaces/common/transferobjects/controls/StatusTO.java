/*
 * Typed view of a status record (id, name, description) in the ResultBeanItem attribute map, keyed
 * by names from the CONTROLSModel status descriptor. Its name key matches the one
 * DataRetrievalLogTO uses for its status.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EStatus;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

/**
 * This class represents the database object StatusTO.
 */
public class StatusTO extends ResultBeanItem implements Serializable {
    private static final long serialVersionUID = -2660657673235238910L;
    /**
     * Must precede the key fields, which dereference it as they are initialized in order.
     */
    private EStatus status = CONTROLSModel.getInstance().STATUS;
    private String STATUS_ID    = status.STATUS_OID.getAttributeName();
    private String STATUS_NAME 	   = status.STATUS_NAME.getAttributeName();
    private String DESCRIPTION = status.DESCRIPTION.getAttributeName();

    public String getStatusId() {
        Object statusId = super.getAttribute(STATUS_ID);
        // An Integer 2 from setStatusId reads back as "2"; a null id stays null rather than
        // becoming the text "null".
        return statusId == null ? null : statusId.toString();
    }

    public void setStatusId(Integer statusId) {
        super.setAttribute(STATUS_ID, statusId);
    }

    public String getName() {
        return (String) super.getAttribute(STATUS_NAME);
    }

    public void setName(String name) {
        super.setAttribute(STATUS_NAME, name);
    }

    public String getDescription() {
        return (String) super.getAttribute(DESCRIPTION);
    }

    public void setDescription(String description) {
        super.setAttribute(DESCRIPTION, description);
    }    
}
