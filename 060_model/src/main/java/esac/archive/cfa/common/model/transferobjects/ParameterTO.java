/*
 * Holds one parameter record as a result item: its identifiers, type, CAT_DESC text, entity,
 * property, units, value type and quality. Each accessor pair reads or writes the inherited
 * attribute store under a key from the parameter entity of the model returned by
 * CFAModel.getInstance(). Every value except the object identifier is a String.
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EParameter;

import java.io.Serializable;

public class ParameterTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 4318235136893189867L;

    /**
     * Declared ahead of the keys, because their initializers read it.
     */
    private EParameter param = CFAModel.getInstance().PARAMETER;

    public final Attribute PARAMETER_OID = param.PARAMETER_OID;
    public final Attribute PARAMETER_ID = param.PARAMETER_ID;
    public final Attribute TYPE = param.TYPE;
    public final Attribute CAT_DESC = param.CAT_DESC;
    public final Attribute ENTITY = param.ENTITY;
    public final Attribute PROPERTY = param.PROPERTY;
    public final Attribute UNITS = param.UNITS;
    public final Attribute VALUE_TYPE = param.VALUE_TYPE;
    public final Attribute QUALITY = param.QUALITY;



    /**
     * A null stored value comes back as null, and a non-Long one throws ClassCastException.
     */
    public Long getParameterOid()
    {
        return (Long) getAttribute(PARAMETER_OID);
    }

    public void setParameterOid(Long paramOid)
    {
        setAttribute(PARAMETER_OID, paramOid);
    }

    public String getParameterId()
    {
        return (String) getAttribute(PARAMETER_ID);
    }

    public void setParameterId(String paramId)
    {
        setAttribute(PARAMETER_ID, paramId);
    }

    public String getType()
    {
        return (String) getAttribute(TYPE);
    }

    public void setType(String paramType)
    {
        setAttribute(TYPE, paramType);
    }

    /**
     * Backed by the CAT_DESC key, whose name differs from the accessor name, so trace this value
     * by the key.
     */
    public String getCatDescription()
    {
        return (String) getAttribute(CAT_DESC);
    }

    public void setCatDescription(String catDesc)
    {
        setAttribute(CAT_DESC, catDesc);
    }

    public String getEntity()
    {
        return (String) getAttribute(ENTITY);
    }

    public void setEntity(String entity)
    {
        setAttribute(ENTITY, entity );
    }

    public String getProperty()
    {
        return (String) getAttribute(PROPERTY);
    }

    public void setProperty(String property)
    {
        setAttribute(PROPERTY, property);
    }

    public String getUnits()
    {
        return (String) getAttribute(UNITS);
    }

    public void setUnits(String untis)
    {
        setAttribute(UNITS, untis);
    }

    /**
     * The value type is held as a string, and nothing here checks that stored values match it.
     */
    public String getValueType()
    {
        return (String) getAttribute(VALUE_TYPE);
    }

    public void setValueType(String valType)
    {
        setAttribute(VALUE_TYPE, valType);
    }

    /**
     * Quality is also a plain string, and no numeric conversion happens here.
     */
    public String getQuality()
    {
        return (String) getAttribute(QUALITY);
    }

    public void setQuality(String quality)
    {
        setAttribute(QUALITY, quality);
    }



}
