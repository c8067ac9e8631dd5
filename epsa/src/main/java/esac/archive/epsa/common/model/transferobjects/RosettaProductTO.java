/*
 * Extends ProductTO with Rosetta mission attributes, all stored in the same inherited attribute
 * store alongside the generic product values. The keys come from the rosetta product entity of the
 * EPSA model singleton. The inherited dataset parent and the instrument type and channel id
 * children work unchanged.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.ERosettaProduct;


/**
 * Transfer object for a Rosetta product (ROSETTA_PRODUCT).
 */
public class RosettaProductTO extends ProductTO
{
    /**
     * This class has its own UID, separate from the UID of ProductTO, and both must stay fixed for
     * serialized instances to deserialize.
     */
    private static final long serialVersionUID = 346787827028434215L;

    /**
     * ProductTO's fields are initialized before these, and within this class the handle must stay
     * above the Attribute fields that read it.
     */
    private ERosettaProduct rosettaProduct = EPSAModel.getInstance().ROSETTA_PRODUCT;

    /**
     * Data quality id is a Long here but a String in Smart1ProductTO, so code that handles both
     * subclasses cannot treat this getter as a common type.
     */
    private final Attribute ROSETTAPRODUCT_DATA_QUALITY_ID = this.rosettaProduct.DATA_QUALITY_ID;
    private final Attribute ROSETTAPRODUCT_DETECTOR_ID = this.rosettaProduct.DETECTOR_ID;
    private final Attribute ROSETTAPRODUCT_IMAGE_OBSERVATION_TYPE = this.rosettaProduct.IMAGE_OBSERVATION_TYPE;
    private final Attribute ROSETTAPRODUCT_KERNEL_TYPE_ID = this.rosettaProduct.KERNEL_TYPE_ID;
    /**
     * Processing level id is a String here, whereas Smart1ProductTO stores it as an Integer.
     */
    private final Attribute ROSETTAPRODUCT_PROCESSING_LEVEL_ID = this.rosettaProduct.PROCESSING_LEVEL_ID;
    /**
     * The position vector is held as a single Double, not as three components; any vector form has
     * to be reduced to one number before it is stored.
     */
    private final Attribute ROSETTAPRODUCT_SC_TARGET_POSITION_VECTOR = this.rosettaProduct.SC_TARGET_POSITION_VECTOR;
    private final Attribute ROSETTAPRODUCT_SPACECRAFT_ALTITUDE = this.rosettaProduct.SPACECRAFT_ALTITUDE;
    private final Attribute ROSETTAPRODUCT_STANDARD_DATA_PRODUCT_ID = this.rosettaProduct.STANDARD_DATA_PRODUCT_ID;
    /**
     * Latitude and longitude are plain Doubles, and no range or unit check is applied when they
     * are set.
     */
    private final Attribute ROSETTAPRODUCT_SUB_SPACECRAFT_LATITUDE = this.rosettaProduct.SUB_SPACECRAFT_LATITUDE;
    private final Attribute ROSETTAPRODUCT_SUB_SPACECRAFT_LONGITUDE = this.rosettaProduct.SUB_SPACECRAFT_LONGITUDE;

    public Long getDataQualityId()
    {
        return (Long) super.getAttribute(this.ROSETTAPRODUCT_DATA_QUALITY_ID);
    }

    public void setDataQualityId(Long dataQualityId)
    {
        super.setAttribute(this.ROSETTAPRODUCT_DATA_QUALITY_ID, dataQualityId);
    }

    public String getDetectorId()
    {
        return (String) super.getAttribute(this.ROSETTAPRODUCT_DETECTOR_ID);
    }

    public void setDetectorId(String detectorId)
    {
        super.setAttribute(this.ROSETTAPRODUCT_DETECTOR_ID, detectorId);
    }

    public String getImageObservationType()
    {
        return (String) super.getAttribute(this.ROSETTAPRODUCT_IMAGE_OBSERVATION_TYPE);
    }

    public void setImageObservationType(String imageObservationType)
    {
        super.setAttribute(this.ROSETTAPRODUCT_IMAGE_OBSERVATION_TYPE, imageObservationType);
    }

    public String getKernelTypeId()
    {
        return (String) super.getAttribute(this.ROSETTAPRODUCT_KERNEL_TYPE_ID);
    }

    public void setKernelTypeId(String kernelTypeId)
    {
        super.setAttribute(this.ROSETTAPRODUCT_KERNEL_TYPE_ID, kernelTypeId);
    }

    public String getProcessingLevelId()
    {
        return (String) super.getAttribute(this.ROSETTAPRODUCT_PROCESSING_LEVEL_ID);
    }

    public void setProcessingLevelId(String processingLevelId)
    {
        super.setAttribute(this.ROSETTAPRODUCT_PROCESSING_LEVEL_ID, processingLevelId);
    }

    public Double getScTargetPositionVector()
    {
        return (Double) super.getAttribute(this.ROSETTAPRODUCT_SC_TARGET_POSITION_VECTOR);
    }

    public void setScTargetPositionVector(Double scTargetPositionVector)
    {
        super.setAttribute(this.ROSETTAPRODUCT_SC_TARGET_POSITION_VECTOR, scTargetPositionVector);
    }

    public Double getSpacecraftAltitude()
    {
        return (Double) super.getAttribute(this.ROSETTAPRODUCT_SPACECRAFT_ALTITUDE);
    }

    public void setSpacecraftAltitude(Double spacecraftAltitude)
    {
        super.setAttribute(this.ROSETTAPRODUCT_SPACECRAFT_ALTITUDE, spacecraftAltitude);
    }

    public String getStandardDataProductId()
    {
        // Like every getter here, this casts to String and throws ClassCastException if some other
        // code stored a different type under this attribute.
        return (String) super.getAttribute(this.ROSETTAPRODUCT_STANDARD_DATA_PRODUCT_ID);
    }

    public void setStandardDataProductId(String standardDataProductId)
    {
        super.setAttribute(this.ROSETTAPRODUCT_STANDARD_DATA_PRODUCT_ID, standardDataProductId);
    }

    public Double getSubSpacecraftLatitude()
    {
        return (Double) super.getAttribute(this.ROSETTAPRODUCT_SUB_SPACECRAFT_LATITUDE);
    }

    public void setSubSpacecraftLatitude(Double subSpacecraftLatitude)
    {
        super.setAttribute(this.ROSETTAPRODUCT_SUB_SPACECRAFT_LATITUDE, subSpacecraftLatitude);
    }

    public Double getSubSpacecraftLongitude()
    {
        return (Double) super.getAttribute(this.ROSETTAPRODUCT_SUB_SPACECRAFT_LONGITUDE);
    }

    public void setSubSpacecraftLongitude(Double subSpacecraftLongitude)
    {
        super.setAttribute(this.ROSETTAPRODUCT_SUB_SPACECRAFT_LONGITUDE, subSpacecraftLongitude);
    }
}
