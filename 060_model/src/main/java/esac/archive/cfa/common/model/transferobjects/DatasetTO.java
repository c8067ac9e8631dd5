/*
 * Carries one dataset record as a result item. Each typed getter and setter reads or writes the
 * inherited attribute store under a key taken from the dataset entity of the model returned by
 * CFAModel.getInstance(). The getter casts are the only place the stored types are fixed. The last
 * three methods do not touch the store at all.
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EDataset;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class DatasetTO extends ResultBeanItem implements Serializable
{
    private static final long  serialVersionUID = 4182418225514512274L;

    /**
     * Looked up on each construction. It must stay declared above the key fields, because Java
     * rejects an instance initializer that reads a field declared later by its simple name.
     */
    private EDataset dataset = CFAModel.getInstance().DATASET;

    /**
     * Public keys into the inherited attribute store, and every getter and setter below pairs with
     * one of them. Code that stores a value under a key directly must use the type the matching
     * getter casts to, or that getter throws ClassCastException.
     */
    public final Attribute DATASET_OID = dataset.DATASET_OID;
    public final Attribute DATASET_ID = dataset.DATASET_ID;
    public final Attribute TITLE = dataset.TITLE;
    public final Attribute DATA_TYPE = dataset.DATA_TYPE;
    public final Attribute START_DATE = dataset.START_DATE;
    public final Attribute END_DATE = dataset.END_DATE;
    public final Attribute DESCRIPTION = dataset.DESCRIPTION;
    public final Attribute PROCESSING_LEVEL = dataset.PROCESSING_LEVEL;
    public final Attribute DATASET_VERSION = dataset.DATASET_VERSION;
    public final Attribute PREGEN_PRODUCT = dataset.PREGEN_PRODUCT;
    public final Attribute QUICKLOOK_PRODUCT = dataset.QUICKLOOK_PRODUCT;
    public final Attribute RELEASED = dataset.RELEASED;
    public final Attribute ACTIVE = dataset.ACTIVE;
    public final Attribute INVENTORY = dataset.INVENTORY;
    public final Attribute DISPLAY_ORDER = dataset.DISPLAY_ORDER;



    /**
     * The cast passes a null stored value through unchanged, while any non-Long value under this
     * key fails with ClassCastException.
     */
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

    public String getTitle()
    {
        return (String) getAttribute(TITLE);
    }

    public void setTitle(String title)
    {
        setAttribute(TITLE, title);
    }

    public String getDataType()
    {
        return (String) getAttribute(DATA_TYPE);
    }

    public void setDataType(String dataType)
    {
        setAttribute(DATA_TYPE, dataType);
    }

    /**
     * Dates are kept here as java.util.Date objects, whereas FileTO keeps its dates as strings.
     */
    public Date getStartDate()
    {
        return (Date) getAttribute(START_DATE);
    }

    public void setStartDate(Date sDate)
    {
        setAttribute(START_DATE, sDate);
    }

    public Date getEndDate()
    {
        return (Date) getAttribute(END_DATE);
    }

    public void setEndDate(Date eDate)
    {
        setAttribute(END_DATE, eDate);
    }

    public String getDescription()
    {
        return (String) getAttribute(DESCRIPTION);
    }

    public void setDescription(String description)
    {
        setAttribute(DESCRIPTION, description);
    }

    public String getProcessingLevel()
    {
        return (String) getAttribute(PROCESSING_LEVEL);
    }

    public void setProcessingLevel(String processingLevel)
    {
        setAttribute(PROCESSING_LEVEL, processingLevel);
    }

    public String getDatasetVersion()
    {
        return (String) getAttribute(DATASET_VERSION);
    }

    public void setDatasetVersion(String version)
    {
        setAttribute(DATASET_VERSION, version);
    }

    /**
     * Returns the Boolean wrapper, so a null stored value reaches the caller as null, and unboxing
     * it in a condition throws NullPointerException.
     */
    public Boolean isPreGenProduct()
    {
        return (Boolean) getAttribute(PREGEN_PRODUCT);
    }

    public void setPreGenProduct(Boolean isPreGenProduct)
    {
        setAttribute(PREGEN_PRODUCT, isPreGenProduct);
    }

    public Boolean isQuickLookProduct()
    {
        return (Boolean) getAttribute(QUICKLOOK_PRODUCT);
    }

    public void setQuickLookProduct(Boolean isQuickLookProduct)
    {
        setAttribute(QUICKLOOK_PRODUCT, isQuickLookProduct);
    }

    public Boolean isReleased()
    {
        return (Boolean) getAttribute(RELEASED);
    }

    public void setReleased(Boolean isReleased)
    {
        setAttribute(RELEASED, isReleased);
    }

    public Boolean isActive()
    {
        return (Boolean) getAttribute(ACTIVE);
    }

    public void setActive(Boolean isActive)
    {
        setAttribute(ACTIVE, isActive);
    }

    /**
     * Backed by the INVENTORY key, whose name differs from the method name, so search by the key
     * when tracing where this flag is set.
     */
    public Boolean isInventored()
    {
        return (Boolean) getAttribute(INVENTORY);
    }

    public void setInventored(Boolean isInventored)
    {
        setAttribute(INVENTORY, isInventored);
    }

    /**
     * Stored as Integer, so a value of another numeric type under this key, such as a Long, makes
     * the cast fail.
     */
    public Integer getDisplayOrder()
    {
        return (Integer) getAttribute(DISPLAY_ORDER);
    }

    public void setDisplayOrder(Integer displayOrder)
    {
        setAttribute(DISPLAY_ORDER, displayOrder);
    }

    public List<ExperimentTO> getExperiments()
    {
        return null;
    }

    //The observatory to which the dataset belongs
    public ObservatoryTO getObservatory()
    {
        return null;
    }

    public boolean isCEF()
    {
        return true;
    }

}
