/*
 * Typed view of an origin record (id, name, description) in the ResultBeanItem attribute map,
 * keyed by names from the CONTROLSModel origin descriptor. Its name key is the same origin-name
 * attribute DataRetrievalLogTO uses for its origin field.
 */
package esac.archive.absi.interfaces.common.transferobjects.controls;

import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.interfaces.common.umlmodel.controls.EOrigin;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;

import java.io.Serializable;

/**
 * This class represents the database object OriginTO.
 */
public class OriginTO extends ResultBeanItem implements Serializable {
    private static final long serialVersionUID = -2660657673235238910L;
    /**
     * Must precede the key fields, which dereference it as they are initialized in order.
     */
    private EOrigin origin = CONTROLSModel.getInstance().ORIGIN;
    private String ORIGIN_ID    = origin.ORIGIN_OID.getAttributeName();
    private String NAME 	   = origin.ORIGIN_NAME.getAttributeName();
    private String DESCRIPTION = origin.DESCRIPTION.getAttributeName();
    
    public String getOriginId() {
        Object originId = super.getAttribute(ORIGIN_ID);
        // Converts through toString, so an Integer 3 from setOriginId reads back as "3"; a null id
        // returns null.
        return originId == null ? null : originId.toString();
    }

    public void setOriginId(Integer originId) {
        super.setAttribute(ORIGIN_ID, originId);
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
