/*
 * Holds one string value, the instrument type, under the INSTRUMENT_TYPE entity's TYPE attribute.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EInstrumentType;
import esac.archive.epsa.common.entitymodel.EPSAModel;

import java.io.Serializable;

/**
 * Transfer object for an instrument type (INSTRUMENT_TYPE).
 */
public class InstrumentTypeTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 495140567801869107L;

    /**
     * Declared before INSTRUMENTTYPE_TYPE because that field reads it while initialising.
     */
    private EInstrumentType instrumentType = EPSAModel.getInstance().INSTRUMENT_TYPE;

    private final Attribute INSTRUMENTTYPE_TYPE = this.instrumentType.TYPE;

    public String getType()
    {
        return (String) super.getAttribute(this.INSTRUMENTTYPE_TYPE);
    }

    public void setType(String type)
    {
        super.setAttribute(this.INSTRUMENTTYPE_TYPE, type);
    }
}
