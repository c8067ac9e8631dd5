/*
 * Represents one product row as a result bean item, and RosettaProductTO and Smart1ProductTO
 * extend it with mission attributes. Scalar values go into the inherited attribute store under
 * attributes of the model singleton's product entity. Instrument and instrument host names are
 * flattened onto the same item under those entities' NAME attributes. The owning dataset is kept
 * as the parent item, while instrument types and channel ids are kept as child items. Each typed
 * getter casts the stored object back, so whatever fills the item must store exactly the boxed
 * type that the getter expects.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EInstrument;
import esac.archive.epsa.common.entitymodel.EInstrumentHost;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.EProduct;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Transfer object for a PSA product (PRODUCT), with its dataset as parent and its instrument
 * types and channel ids as children.
 */
public class ProductTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 480114323395393451L;

    /**
     * The three entity handles must be declared before the Attribute fields, because Java runs
     * field initializers in textual order and those fields dereference these handles.
     */
    private EProduct product = EPSAModel.getInstance().PRODUCT;
    private EInstrument instrument = EPSAModel.getInstance().INSTRUMENT;
    private EInstrumentHost instrumentHost = EPSAModel.getInstance().INSTRUMENT_HOST;

    /**
     * Every attribute except the last two belongs to the product entity; the instrument and host
     * names use the NAME attributes of other entities, so they are read from this item rather than
     * from a child.
     */
    private final Attribute PRODUCT_ID = this.product.ID;
    private final Attribute PRODUCT_ORBIT_NUMBER = this.product.ORBIT_NUMBER;
    private final Attribute PRODUCT_RELEASE = this.product.RELEASE;
    private final Attribute PRODUCT_REVISION = this.product.REVISION;
    private final Attribute PRODUCT_SPACECRAFT_CLOCK_START_COUNT = this.product.SPACECRAFT_CLOCK_START_COUNT;
    private final Attribute PRODUCT_SPACECRAFT_CLOCK_STOP_COUNT = this.product.SPACECRAFT_CLOCK_STOP_COUNT;
    private final Attribute PRODUCT_SPACECRAFT_CLOCK_RESET_START = this.product.SPACECRAFT_CLOCK_RESET_START;
    private final Attribute PRODUCT_SPACECRAFT_CLOCK_RESET_STOP = this.product.SPACECRAFT_CLOCK_RESET_STOP;
    private final Attribute PRODUCT_START_TIME = this.product.START_TIME;
    private final Attribute PRODUCT_STOP_TIME = this.product.STOP_TIME;
    private final Attribute PRODUCT_SUBPHASE_NAME = this.product.SUBPHASE_NAME;
    private final Attribute PRODUCT_TARGET_NAME = this.product.TARGET_NAME;
    private final Attribute PRODUCT_TARGET_TYPE = this.product.TARGET_TYPE;
    private final Attribute PRODUCT_PRODUCT_TYPE = this.product.PRODUCT_TYPE;
    private final Attribute PRODUCT_INSTRUMENT_MODE_ID = this.product.INSTRUMENT_MODE_ID;
    private final Attribute INSTRUMENT_NAME = this.instrument.NAME;
    private final Attribute INSTRUMENTHOST_NAME = this.instrumentHost.NAME;

    public String getId()
    {
        return (String) super.getAttribute(this.PRODUCT_ID);
    }

    public void setId(String id)
    {
        super.setAttribute(this.PRODUCT_ID, id);
    }

    public Long getOrbitNumber()
    {
        // The cast to Long means an orbit number stored as an Integer or another Number type
        // throws ClassCastException here, not a widening conversion.
        return (Long) super.getAttribute(this.PRODUCT_ORBIT_NUMBER);
    }

    public void setOrbitNumber(Long orbitNumber)
    {
        super.setAttribute(this.PRODUCT_ORBIT_NUMBER, orbitNumber);
    }

    /**
     * Release and revision are Integer, which matches the Integer types that RepositoryFileTO uses
     * for the same concepts.
     */
    public Integer getRelease()
    {
        return (Integer) super.getAttribute(this.PRODUCT_RELEASE);
    }

    public void setRelease(Integer release)
    {
        super.setAttribute(this.PRODUCT_RELEASE, release);
    }

    public Integer getRevision()
    {
        return (Integer) super.getAttribute(this.PRODUCT_REVISION);
    }

    public void setRevision(Integer revision)
    {
        super.setAttribute(this.PRODUCT_REVISION, revision);
    }

    public Double getSpacecraftClockStartCount()
    {
        // Clock start and stop counts are Double, while the clock reset start and stop values
        // below are Long; a store that mixes these up breaks the cast.
        return (Double) super.getAttribute(this.PRODUCT_SPACECRAFT_CLOCK_START_COUNT);
    }

    public void setSpacecraftClockStartCount(Double spacecraftClockStartCount)
    {
        super.setAttribute(this.PRODUCT_SPACECRAFT_CLOCK_START_COUNT, spacecraftClockStartCount);
    }

    public Double getSpacecraftClockStopCount()
    {
        return (Double) super.getAttribute(this.PRODUCT_SPACECRAFT_CLOCK_STOP_COUNT);
    }

    public void setSpacecraftClockStopCount(Double spacecraftClockStopCount)
    {
        super.setAttribute(this.PRODUCT_SPACECRAFT_CLOCK_STOP_COUNT, spacecraftClockStopCount);
    }

    public Long getSpacecraftClockResetStart()
    {
        return (Long) super.getAttribute(this.PRODUCT_SPACECRAFT_CLOCK_RESET_START);
    }

    public void setSpacecraftClockResetStart(Long spacecraftClockResetStart)
    {
        super.setAttribute(this.PRODUCT_SPACECRAFT_CLOCK_RESET_START, spacecraftClockResetStart);
    }

    public Long getSpacecraftClockResetStop()
    {
        return (Long) super.getAttribute(this.PRODUCT_SPACECRAFT_CLOCK_RESET_STOP);
    }

    public void setSpacecraftClockResetStop(Long spacecraftClockResetStop)
    {
        super.setAttribute(this.PRODUCT_SPACECRAFT_CLOCK_RESET_STOP, spacecraftClockResetStop);
    }

    /**
     * The times are plain java.util.Date values, and nothing here checks that the start time
     * precedes the stop time.
     */
    public Date getStartTime()
    {
        return (Date) super.getAttribute(this.PRODUCT_START_TIME);
    }

    public void setStartTime(Date startTime)
    {
        super.setAttribute(this.PRODUCT_START_TIME, startTime);
    }

    public Date getStopTime()
    {
        return (Date) super.getAttribute(this.PRODUCT_STOP_TIME);
    }

    public void setStopTime(Date stopTime)
    {
        super.setAttribute(this.PRODUCT_STOP_TIME, stopTime);
    }

    public String getSubphaseName()
    {
        return (String) super.getAttribute(this.PRODUCT_SUBPHASE_NAME);
    }

    public void setSubphaseName(String subphaseName)
    {
        super.setAttribute(this.PRODUCT_SUBPHASE_NAME, subphaseName);
    }

    public String getTargetName()
    {
        return (String) super.getAttribute(this.PRODUCT_TARGET_NAME);
    }

    public void setTargetName(String targetName)
    {
        super.setAttribute(this.PRODUCT_TARGET_NAME, targetName);
    }

    public String getTargetType()
    {
        return (String) super.getAttribute(this.PRODUCT_TARGET_TYPE);
    }

    public void setTargetType(String targetType)
    {
        super.setAttribute(this.PRODUCT_TARGET_TYPE, targetType);
    }

    public String getProductType()
    {
        return (String) super.getAttribute(this.PRODUCT_PRODUCT_TYPE);
    }

    public void setProductType(String productType)
    {
        super.setAttribute(this.PRODUCT_PRODUCT_TYPE, productType);
    }

    public String getInstrumentModeId()
    {
        return (String) super.getAttribute(this.PRODUCT_INSTRUMENT_MODE_ID);
    }

    public void setInstrumentModeId(String instrumentModeId)
    {
        super.setAttribute(this.PRODUCT_INSTRUMENT_MODE_ID, instrumentModeId);
    }

    /**
     * Keyed by the instrument entity's NAME attribute, so the value belongs to the joined
     * instrument rather than to the product itself.
     */
    public String getInstrumentName()
    {
        return (String) super.getAttribute(this.INSTRUMENT_NAME);
    }

    public void setInstrumentName(String instrumentName)
    {
        super.setAttribute(this.INSTRUMENT_NAME, instrumentName);
    }

    public String getInstrumentHostName()
    {
        return (String) super.getAttribute(this.INSTRUMENTHOST_NAME);
    }

    public void setInstrumentHostName(String instrumentHostName)
    {
        super.setAttribute(this.INSTRUMENTHOST_NAME, instrumentHostName);
    }

    public DatasetTO getDataset()
    {
        // Whatever the parent item is gets cast to DatasetTO, so a parent of any other type makes
        // this throw ClassCastException.
        return (DatasetTO) super.getParent();
    }

    /**
     * The dataset is held as the parent item.
     */
    public void setDataset(DatasetTO dataset)
    {
        super.setParent(dataset);
    }

    /**
     * Each call adds another instrument type child.
     */
    public void setProductInstrumentType(ProductInstrumentTypeTO productInstrumentType)
    {
        super.addChild(productInstrumentType);
    }

    public List<ProductInstrumentTypeTO> getProductInstrumentTypes()
    {
        // The child class passed in selects which children are returned, which keeps instrument
        // types apart from the channel id children that share the same inherited child storage.
        return super.getChildrenFromClass(ProductInstrumentTypeTO.class);
    }

    /**
     * Each call adds another channel id child.
     */
    public void setProductChannelId(ProductChannelIdTO productChannelId)
    {
        super.addChild(productChannelId);
    }

    public List<ProductChannelIdTO> getProductChannelIds()
    {
        // Selects only ProductChannelIdTO children, leaving out the instrument type children added
        // through setProductInstrumentType.
        return super.getChildrenFromClass(ProductChannelIdTO.class);
    }
}
