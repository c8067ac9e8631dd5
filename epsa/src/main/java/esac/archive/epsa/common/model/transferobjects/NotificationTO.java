/*
 * Holds one value, the notification's oid, as an Integer under the NOTIFICATION entity's oid
 * Attribute in the ResultBeanItem attribute store.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.ENotification;
import esac.archive.epsa.common.entitymodel.EPSAModel;

import java.io.Serializable;

/**
 * Transfer object for a user notification subscription (NOTIFICATION).
 */
public class NotificationTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 419101986816109695L;

    private ENotification notification = EPSAModel.getInstance().NOTIFICATION;

    private final Attribute NOTIFICATION_NOTIFICATION_OID = this.notification.NOTIFICATION_OID;

    public Integer getNotificationOid()
    {
        // The cast needs an Integer under this key; a Long or other Number stored there would
        // throw ClassCastException.
        return (Integer) super.getAttribute(this.NOTIFICATION_NOTIFICATION_OID);
    }

    public void setNotificationOid(Integer notificationOid)
    {
        super.setAttribute(this.NOTIFICATION_NOTIFICATION_OID, notificationOid);
    }
}
