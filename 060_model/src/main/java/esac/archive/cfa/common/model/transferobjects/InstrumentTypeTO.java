/*
 * Holds one instrument-type record as a result item, with an identifier and a type string kept in
 * the inherited attribute store under keys from the instrument-type entity of the model returned
 * by CFAModel.getInstance().
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EInstrumentType;

import java.io.Serializable;

public class InstrumentTypeTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 3383871536347225791L;

    /**
     * Declared before the keys, whose initializers read it.
     */
    private EInstrumentType instrType = CFAModel.getInstance().INSTRUMENT_TYPE;
    
    public final Attribute INSTRUMENT_TYPE_OID = instrType.INSTRUMENT_TYPE_OID;
    public final Attribute TYPE = instrType.TYPE;


    
    public Long getInstrumentTypeOid()
    {
        return (Long) getAttribute(INSTRUMENT_TYPE_OID);
    }

    public void setInstrumentTypeOid(Long instrumentTypeOid)
    {
        setAttribute(INSTRUMENT_TYPE_OID, instrumentTypeOid);
    }

    /**
     * Any non-String value stored under TYPE makes this cast throw ClassCastException.
     */
    public String getType()
    {
        return (String) getAttribute(TYPE);
    }

    public void setType(String instrumentType)
    {
        setAttribute(TYPE, instrumentType);
    }

}
