/*
 * Holds one measurement-type record as a result item, with an identifier and a type string kept in
 * the inherited attribute store under keys from the measurement-type entity of the model returned
 * by CFAModel.getInstance().
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EMeasurementType;

import java.io.Serializable;

public class MeasurementTypeTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 795984341288380836L;

    private EMeasurementType measurementType = CFAModel.getInstance().MEASUREMENT_TYPE;
    
    public final Attribute MEASUREMENT_TYPE_OID = measurementType.MEASUREMENT_TYPE_OID;
    public final Attribute TYPE = measurementType.TYPE;


    
    public Long getMeasurementTypeOid()
    {
        return (Long) getAttribute(MEASUREMENT_TYPE_OID);
    }

    public void setMeasurementTypeOid(Long measurementTypeOid)
    {
        setAttribute(MEASUREMENT_TYPE_OID, measurementTypeOid);
    }

    public String getType()
    {
        return (String) getAttribute(TYPE);
    }

    /**
     * The parameter shadows the field of the same name, so inside this method the name refers to
     * the string argument. The shadowing is harmless here, because only the TYPE key is used.
     */
    public void setType(String measurementType)
    {
        setAttribute(TYPE, measurementType);
    }

}
