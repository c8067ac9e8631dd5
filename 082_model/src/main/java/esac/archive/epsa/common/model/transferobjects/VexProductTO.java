/*
 * Extends the product transfer object with fifteen instrument and observation values. Each is read
 * and written through the inherited attribute calls under an Attribute key from the model
 * singleton's VEX product entity. Nine come back as String, five as Double and one as Long, each
 * by a plain cast of what getAttribute returns. getProduct hands back this same object typed as
 * its ProductTO base, and toString splices the base class text in among its own fields.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.EVexProduct;

public class VexProductTO extends ProductTO
{
    /**
     * Explicit serial version, so deserialization checks this number rather than one computed from
     * the class shape.
     */
    private static final long serialVersionUID = 3852399701545397625L;

    /**
     * Must stay above the Attribute fields, whose initializers read it in declaration order; it is
     * set after ProductTO's own fields are initialized.
     */
    private EVexProduct vexProduct = EPSAModel.getInstance().VEX_PRODUCT;

    /**
     * Each key serves one getter and setter pair, and the getter's cast type matches the setter's
     * parameter type, so values written through these setters read back through the matching
     * getters.
     */
    private final Attribute DETECTOR_ID = this.vexProduct.DETECTOR_ID;
    private final Attribute FRAME_PARAMETER = this.vexProduct.FRAME_PARAMETER;
    private final Attribute INST_CMPRS_NAME = this.vexProduct.INST_CMPRS_NAME;
    private final Attribute KERNEL_TYPE_ID = this.vexProduct.KERNEL_TYPE_ID;
    private final Attribute MAXIMUM_RESOLUTION = this.vexProduct.MAXIMUM_RESOLUTION;
    private final Attribute OBSERVATION_TYPE = this.vexProduct.OBSERVATION_TYPE;
    private final Attribute RECORD_TYPE = this.vexProduct.RECORD_TYPE;
    private final Attribute SPACECRAFT_ALTITUDE = this.vexProduct.SPACECRAFT_ALTITUDE;
    private final Attribute SPACECRAFT_POINTING_MODE = this.vexProduct.SPACECRAFT_POINTING_MODE;
    private final Attribute STANDARD_DATA_PRODUCT_ID = this.vexProduct.STANDARD_DATA_PRODUCT_ID;
    private final Attribute SUB_SPACECRAFT_LATITUDE = this.vexProduct.SUB_SPACECRAFT_LATITUDE;
    private final Attribute SUB_SPACECRAFT_LONGITUDE = this.vexProduct.SUB_SPACECRAFT_LONGITUDE;
    private final Attribute VEX_CHANNEL_ID = this.vexProduct.VEX_CHANNEL_ID;
    private final Attribute VEX_SCAN_MODE_ID = this.vexProduct.VEX_SCAN_MODE_ID;
    private final Attribute VEX_SCIENCE_CASE_ID = this.vexProduct.VEX_SCIENCE_CASE_ID;

    /*
     * Custom access methods
     */
    public String getDetectorId()
    {
        return (String) super.getAttribute(this.DETECTOR_ID);
    }

    public void setDetectorId(String detectorId)
    {
        // Setters take the boxed type, so null can be passed and is handed to setAttribute
        // unchanged.
        super.setAttribute(this.DETECTOR_ID, detectorId);
    }

    public String getFrameParameter()
    {
        return (String) super.getAttribute(this.FRAME_PARAMETER);
    }

    public void setFrameParameter(String frameParameter)
    {
        super.setAttribute(this.FRAME_PARAMETER, frameParameter);
    }

    public String getInstCmprsName()
    {
        return (String) super.getAttribute(this.INST_CMPRS_NAME);
    }

    public void setInstCmprsName(String instCmprsName)
    {
        super.setAttribute(this.INST_CMPRS_NAME, instCmprsName);
    }

    public String getKernelTypeId()
    {
        return (String) super.getAttribute(this.KERNEL_TYPE_ID);
    }

    public void setKernelTypeId(String kernelTypeId)
    {
        super.setAttribute(this.KERNEL_TYPE_ID, kernelTypeId);
    }

    public Double getMaximumResolution()
    {
        // Double, so a value stored as Float or Integer by other code fails this cast instead of
        // widening.
        return (Double) super.getAttribute(this.MAXIMUM_RESOLUTION);
    }

    public void setMaximumResolution(Double maximumResolution)
    {
        super.setAttribute(this.MAXIMUM_RESOLUTION, maximumResolution);
    }

    public String getObservationType()
    {
        return (String) super.getAttribute(this.OBSERVATION_TYPE);
    }

    public void setObservationType(String observationType)
    {
        super.setAttribute(this.OBSERVATION_TYPE, observationType);
    }

    public String getRecordType()
    {
        return (String) super.getAttribute(this.RECORD_TYPE);
    }

    public void setRecordType(String recordType)
    {
        super.setAttribute(this.RECORD_TYPE, recordType);
    }

    public Double getSpacecraftAltitude()
    {
        // A null read back from the Double getters throws NullPointerException if unboxed into a
        // primitive double.
        return (Double) super.getAttribute(this.SPACECRAFT_ALTITUDE);
    }

    public void setSpacecraftAltitude(Double spacecraftAltitude)
    {
        super.setAttribute(this.SPACECRAFT_ALTITUDE, spacecraftAltitude);
    }

    public String getSpacecraftPointingMode()
    {
        return (String) super.getAttribute(this.SPACECRAFT_POINTING_MODE);
    }

    public void setSpacecraftPointingMode(String spacecraftPointingMode)
    {
        super.setAttribute(this.SPACECRAFT_POINTING_MODE, spacecraftPointingMode);
    }

    public String getStandardDataProductId()
    {
        return (String) super.getAttribute(this.STANDARD_DATA_PRODUCT_ID);
    }

    public void setStandardDataProductId(String standardDataProductId)
    {
        super.setAttribute(this.STANDARD_DATA_PRODUCT_ID, standardDataProductId);
    }

    public Double getSubSpacecraftLatitude()
    {
        return (Double) super.getAttribute(this.SUB_SPACECRAFT_LATITUDE);
    }

    public void setSubSpacecraftLatitude(Double subSpacecraftLatitude)
    {
        super.setAttribute(this.SUB_SPACECRAFT_LATITUDE, subSpacecraftLatitude);
    }

    public Double getSubSpacecraftLongitude()
    {
        return (Double) super.getAttribute(this.SUB_SPACECRAFT_LONGITUDE);
    }

    public void setSubSpacecraftLongitude(Double subSpacecraftLongitude)
    {
        super.setAttribute(this.SUB_SPACECRAFT_LONGITUDE, subSpacecraftLongitude);
    }

    public String getVexChannelId()
    {
        return (String) super.getAttribute(this.VEX_CHANNEL_ID);
    }

    public void setVexChannelId(String vexChannelId)
    {
        super.setAttribute(this.VEX_CHANNEL_ID, vexChannelId);
    }

    /**
     * Read as Double despite the Id suffix, so an Integer or Long stored under this key by other
     * code throws ClassCastException.
     */
    public Double getVexScanModeId()
    {
        return (Double) super.getAttribute(this.VEX_SCAN_MODE_ID);
    }

    public void setVexScanModeId(Double vexScanModeId)
    {
        super.setAttribute(this.VEX_SCAN_MODE_ID, vexScanModeId);
    }

    public Long getVexScienceCaseId()
    {
        // Read as Long; an Integer science case id stored by other code fails the cast.
        return (Long) super.getAttribute(this.VEX_SCIENCE_CASE_ID);
    }

    public void setVexScienceCaseId(Long vexScienceCaseId)
    {
        super.setAttribute(this.VEX_SCIENCE_CASE_ID, vexScienceCaseId);
    }

    public ProductTO getProduct()
    {
        // Returns this object itself, not a copy, so changes made through the result change this
        // product.
        return this;
    }

    @Override
    public String toString()
    {
        // Entries run alphabetically by getter name, with the base class text at the getProduct
        // position.
        StringBuffer buffer = new StringBuffer();
        buffer.append("VexProductTO [getDetectorId()=");
        buffer.append(this.getDetectorId());
        buffer.append(", getFrameParameter()=");
        buffer.append(this.getFrameParameter());
        buffer.append(", getInstCmprsName()=");
        buffer.append(this.getInstCmprsName());
        buffer.append(", getKernelTypeId()=");
        buffer.append(this.getKernelTypeId());
        buffer.append(", getMaximumResolution()=");
        buffer.append(this.getMaximumResolution());
        buffer.append(", getObservationType()=");
        buffer.append(this.getObservationType());
        buffer.append(", getProduct()=");
        // Uses super.toString() for the getProduct entry: getProduct returns this object, so
        // calling its toString would dispatch back into this method and recurse until the stack
        // overflows.
        buffer.append(super.toString());
        buffer.append(", getRecordType()=");
        buffer.append(this.getRecordType());
        buffer.append(", getSpacecraftAltitude()=");
        buffer.append(this.getSpacecraftAltitude());
        buffer.append(", getSpacecraftPointingMode()=");
        buffer.append(this.getSpacecraftPointingMode());
        buffer.append(", getStandardDataProductId()=");
        buffer.append(this.getStandardDataProductId());
        buffer.append(", getSubSpacecraftLatitude()=");
        buffer.append(this.getSubSpacecraftLatitude());
        buffer.append(", getSubSpacecraftLongitude()=");
        buffer.append(this.getSubSpacecraftLongitude());
        buffer.append(", getVexChannelId()=");
        buffer.append(this.getVexChannelId());
        buffer.append(", getVexScanModeId()=");
        buffer.append(this.getVexScanModeId());
        buffer.append(", getVexScienceCaseId()=");
        buffer.append(this.getVexScienceCaseId());
        // Null values print as null, since StringBuffer.append writes that text for a null
        // argument.
        buffer.append("]");
        return buffer.toString();
    }
}
