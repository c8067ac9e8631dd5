/*
 * Holds one channel id of a product as a result bean item, kept under the channel id attribute
 * from the shared EPSA model singleton; ProductTO collects these items as children.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.EProductChannelId;

import java.io.Serializable;

/**
 * Transfer object for a channel id of a product (PRODUCT_CHANNEL_ID).
 */
public class ProductChannelIdTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 996691338991112520L;

    private EProductChannelId productChannelId = EPSAModel.getInstance().PRODUCT_CHANNEL_ID;

    /**
     * Must stay below productChannelId, because instance field initializers run in textual order
     * and this one reads that field.
     */
    private final Attribute PRODUCTCHANNELID_CHANNEL_ID = this.productChannelId.CHANNEL_ID;

    public String getChannelId()
    {
        return (String) super.getAttribute(this.PRODUCTCHANNELID_CHANNEL_ID);
    }

    public void setChannelId(String channelId)
    {
        super.setAttribute(this.PRODUCTCHANNELID_CHANNEL_ID, channelId);
    }
}
