/*
 * Extends ProductTO with the fields specific to Mars Express products, each stored in the
 * inherited attribute store under an Attribute key from the MEX_PRODUCT entity. Only the maximum
 * resolution is numeric (Double); all the others are strings, so callers must set and read them
 * with exactly those types.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.epsa.common.entitymodel.EMexProduct;
import esac.archive.epsa.common.entitymodel.EPSAModel;


/**
 * Transfer object for a Mars Express product (MEX_PRODUCT).
 */
public class MexProductTO extends ProductTO
{
    private static final long serialVersionUID = 445921501966764624L;

    /**
     * Every Attribute field below reads this during initialisation, so it must stay first.
     * Otherwise those fields see null and construction throws NullPointerException.
     */
    private EMexProduct mexProduct = EPSAModel.getInstance().MEX_PRODUCT;

    private final Attribute MEXPRODUCT_DETECTOR_ID = this.mexProduct.DETECTOR_ID;
    private final Attribute MEXPRODUCT_EVENT_TYPE = this.mexProduct.EVENT_TYPE;
    private final Attribute MEXPRODUCT_KERNEL_TYPE_ID = this.mexProduct.KERNEL_TYPE_ID;
    private final Attribute MEXPRODUCT_MAXIMUM_RESOLUTION = this.mexProduct.MAXIMUM_RESOLUTION;
    private final Attribute MEXPRODUCT_MEX_SCAN_MODE_ID = this.mexProduct.MEX_SCAN_MODE_ID;
    private final Attribute MEXPRODUCT_PROCESSING_LEVEL_ID = this.mexProduct.PROCESSING_LEVEL_ID;
    private final Attribute MEXPRODUCT_STANDARD_DATA_PRODUCT_ID = this.mexProduct.STANDARD_DATA_PRODUCT_ID;
    /**
     * Like the other keys, this one depends only on mexProduct; any key added later must also be
     * declared below that field.
     */
    private final Attribute MEXPRODUCT_DISTRIBUTION_TYPE = this.mexProduct.DISTRIBUTION_TYPE;

    public String getDetectorId()
    {
        // Each String getter casts the stored value, so a non-String placed under the same key by
        // other code throws ClassCastException on read.
        return (String) super.getAttribute(this.MEXPRODUCT_DETECTOR_ID);
    }

    public void setDetectorId(String detectorId)
    {
        super.setAttribute(this.MEXPRODUCT_DETECTOR_ID, detectorId);
    }

    public String getEventType()
    {
        return (String) super.getAttribute(this.MEXPRODUCT_EVENT_TYPE);
    }

    public void setEventType(String eventType)
    {
        super.setAttribute(this.MEXPRODUCT_EVENT_TYPE, eventType);
    }

    public String getKernelTypeId()
    {
        return (String) super.getAttribute(this.MEXPRODUCT_KERNEL_TYPE_ID);
    }

    public void setKernelTypeId(String kernelTypeId)
    {
        super.setAttribute(this.MEXPRODUCT_KERNEL_TYPE_ID, kernelTypeId);
    }

    public Double getMaximumResolution()
    {
        // The only Double in this class; a Float or Integer stored under this key would fail the
        // cast.
        return (Double) super.getAttribute(this.MEXPRODUCT_MAXIMUM_RESOLUTION);
    }

    public void setMaximumResolution(Double maximumResolution)
    {
        super.setAttribute(this.MEXPRODUCT_MAXIMUM_RESOLUTION, maximumResolution);
    }

    public String getMexScanModeId()
    {
        return (String) super.getAttribute(this.MEXPRODUCT_MEX_SCAN_MODE_ID);
    }

    public void setMexScanModeId(String mexScanModeId)
    {
        super.setAttribute(this.MEXPRODUCT_MEX_SCAN_MODE_ID, mexScanModeId);
    }

    public String getProcessingLevelId()
    {
        return (String) super.getAttribute(this.MEXPRODUCT_PROCESSING_LEVEL_ID);
    }

    public void setProcessingLevelId(String processingLevelId)
    {
        super.setAttribute(this.MEXPRODUCT_PROCESSING_LEVEL_ID, processingLevelId);
    }

    public String getStandardDataProductId()
    {
        return (String) super.getAttribute(this.MEXPRODUCT_STANDARD_DATA_PRODUCT_ID);
    }

    public void setStandardDataProductId(String standardDataProductId)
    {
        super.setAttribute(this.MEXPRODUCT_STANDARD_DATA_PRODUCT_ID, standardDataProductId);
    }

    public String getDistributionType()
    {
        return (String) super.getAttribute(this.MEXPRODUCT_DISTRIBUTION_TYPE);
    }

    public void setDistributionType(String distributionType)
    {
        super.setAttribute(this.MEXPRODUCT_DISTRIBUTION_TYPE, distributionType);
    }
}
