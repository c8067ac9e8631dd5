/*
 * Holds one instrument type of a product as a result bean item, kept under the instrument type
 * attribute from the EPSA model singleton; ProductTO collects these items as children.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.EProductInstrumentType;

import java.io.Serializable;

/**
 * Transfer object for an instrument type of a product (PRODUCT_INSTRUMENT_TYPE).
 */
public class ProductInstrumentTypeTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 881306812639889492L;

    private EProductInstrumentType productInstrumentType = EPSAModel.getInstance().PRODUCT_INSTRUMENT_TYPE;

    /**
     * Depends on productInstrumentType being set first, since field initializers run top to
     * bottom.
     */
    private final Attribute PRODUCTINSTRUMENTTYPE_INSTRUMENT_TYPE = this.productInstrumentType.INSTRUMENT_TYPE;

    public String getInstrumentType()
    {
        // The cast throws ClassCastException if a non-String value was stored under this
        // attribute.
        return (String) super.getAttribute(this.PRODUCTINSTRUMENTTYPE_INSTRUMENT_TYPE);
    }

    public void setInstrumentType(String instrumentType)
    {
        super.setAttribute(this.PRODUCTINSTRUMENTTYPE_INSTRUMENT_TYPE, instrumentType);
    }
}
