/*
 * Holds one dataset reference as a result item: its own identifier, a dataset identifier and id,
 * the referenced dataset id, and a mandatory flag. Values live in the inherited attribute store
 * under keys from the referenced-dataset entity of the model returned by CFAModel.getInstance().
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EReferencedDataset;

import java.io.Serializable;

public class ReferencedDatasetTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = -1928845441053313923L;

    /**
     * Read by the key initializers below, so it stays declared first.
     */
    private EReferencedDataset refDataset = CFAModel.getInstance().REF_DATASET;

    public final Attribute REF_DATASET_OID = refDataset.REF_DATASET_OID;
    /**
     * These keys come from the referenced-dataset entity, not from the dataset entity that
     * DatasetTO uses.
     */
    public final Attribute DATASET_OID = refDataset.DATASET_OID;
    public final Attribute DATASET_ID = refDataset.DATASET_ID;
    /**
     * The field name differs from the entity member it copies, DATASET_REF_ID.
     */
    public final Attribute DATASET_REFERENCED_ID = refDataset.DATASET_REF_ID;
    public final Attribute MANDATORY = refDataset.MANDATORY;




    public Long getReferencedDatasetOid()
    {
        return (Long) getAttribute(REF_DATASET_OID);
    }

    public void setReferencedDatasetOid(Long refDatasetOid )
    {
        setAttribute(REF_DATASET_OID, refDatasetOid);
    }

    public Long getDatasetOid()
    {
        return (Long) getAttribute(DATASET_OID);
    }

    public void setDatasetOid(Long datasetOid)
    {
        setAttribute(DATASET_OID, datasetOid);
    }

    public String getDatasetId()
    {
        return (String) getAttribute(DATASET_ID);
    }

    public void setDatasetId(String datasetId)
    {
        setAttribute(DATASET_ID, datasetId);
    }

    public String getDatasetReferencedId()
    {
        return (String) getAttribute(DATASET_REFERENCED_ID);
    }

    public void setDatasetReferencedId(String datasetRefId)
    {
        setAttribute(DATASET_REFERENCED_ID, datasetRefId);
    }

    /**
     * Returns the Boolean wrapper, so a null stored value unboxed in a condition throws
     * NullPointerException.
     */
    public Boolean isMandatory()
    {
        return (Boolean) getAttribute(MANDATORY);
    }

    public void setMandatory(Boolean isMandatory)
    {
        setAttribute(MANDATORY, isMandatory);
    }

}
