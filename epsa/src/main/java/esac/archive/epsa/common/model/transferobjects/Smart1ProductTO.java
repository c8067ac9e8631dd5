/*
 * Extends ProductTO with SMART-1 mission attributes, including file and record layout values, kept
 * in the inherited attribute store. The keys come from the smart1 product entity of the EPSA model
 * singleton. Dataset parent and child handling come unchanged from ProductTO.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.ESmart1Product;


/**
 * Transfer object for a SMART-1 product (SMART1_PRODUCT).
 */
public class Smart1ProductTO extends ProductTO
{
    /**
     * This UID is fixed separately from the UID of ProductTO, and changing it stops previously
     * serialized instances from deserializing.
     */
    private static final long serialVersionUID = 33333003326232656L;

    /**
     * Initialized after ProductTO's fields, and it must stay above the Attribute fields that read
     * it.
     */
    private ESmart1Product smart1Product = EPSAModel.getInstance().SMART1_PRODUCT;

    /**
     * Data quality id is a String here but a Long in RosettaProductTO; likewise, processing level
     * id is an Integer here but a String there.
     */
    private final Attribute SMART1PRODUCT_DATA_QUALITY_ID = this.smart1Product.DATA_QUALITY_ID;
    private final Attribute SMART1PRODUCT_DETECTOR_ID = this.smart1Product.DETECTOR_ID;
    /**
     * This file name is keyed by the smart1 product entity, so it is a separate value from any
     * repository file name held on other items.
     */
    private final Attribute SMART1PRODUCT_FILE_NAME = this.smart1Product.FILE_NAME;
    /**
     * File records, label records and record bytes are all Integer, so each stored value must be
     * an Integer or its getter's cast fails.
     */
    private final Attribute SMART1PRODUCT_FILE_RECORDS = this.smart1Product.FILE_RECORDS;
    private final Attribute SMART1PRODUCT_FILTER_NAME = this.smart1Product.FILTER_NAME;
    private final Attribute SMART1PRODUCT_IMAGE_OBSERVATION_TYPE = this.smart1Product.IMAGE_OBSERVATION_TYPE;
    private final Attribute SMART1PRODUCT_LABEL_RECORDS = this.smart1Product.LABEL_RECORDS;
    /**
     * Processing level id and description are independent attributes, and nothing here keeps the
     * two consistent.
     */
    private final Attribute SMART1PRODUCT_PROCESSING_LEVEL_DESC = this.smart1Product.PROCESSING_LEVEL_DESC;
    private final Attribute SMART1PRODUCT_PROCESSING_LEVEL_ID = this.smart1Product.PROCESSING_LEVEL_ID;
    private final Attribute SMART1PRODUCT_RECORD_BYTES = this.smart1Product.RECORD_BYTES;

    public String getDataQualityId()
    {
        return (String) super.getAttribute(this.SMART1PRODUCT_DATA_QUALITY_ID);
    }

    public void setDataQualityId(String dataQualityId)
    {
        super.setAttribute(this.SMART1PRODUCT_DATA_QUALITY_ID, dataQualityId);
    }

    public String getDetectorId()
    {
        return (String) super.getAttribute(this.SMART1PRODUCT_DETECTOR_ID);
    }

    public void setDetectorId(String detectorId)
    {
        super.setAttribute(this.SMART1PRODUCT_DETECTOR_ID, detectorId);
    }

    public String getFileName()
    {
        return (String) super.getAttribute(this.SMART1PRODUCT_FILE_NAME);
    }

    public void setFileName(String fileName)
    {
        super.setAttribute(this.SMART1PRODUCT_FILE_NAME, fileName);
    }

    public Integer getFileRecords()
    {
        return (Integer) super.getAttribute(this.SMART1PRODUCT_FILE_RECORDS);
    }

    public void setFileRecords(Integer fileRecords)
    {
        super.setAttribute(this.SMART1PRODUCT_FILE_RECORDS, fileRecords);
    }

    public String getFilterName()
    {
        return (String) super.getAttribute(this.SMART1PRODUCT_FILTER_NAME);
    }

    public void setFilterName(String filterName)
    {
        super.setAttribute(this.SMART1PRODUCT_FILTER_NAME, filterName);
    }

    public String getImageObservationType()
    {
        return (String) super.getAttribute(this.SMART1PRODUCT_IMAGE_OBSERVATION_TYPE);
    }

    public void setImageObservationType(String imageObservationType)
    {
        super.setAttribute(this.SMART1PRODUCT_IMAGE_OBSERVATION_TYPE, imageObservationType);
    }

    public Integer getLabelRecords()
    {
        return (Integer) super.getAttribute(this.SMART1PRODUCT_LABEL_RECORDS);
    }

    public void setLabelRecords(Integer labelRecords)
    {
        super.setAttribute(this.SMART1PRODUCT_LABEL_RECORDS, labelRecords);
    }

    public String getProcessingLevelDesc()
    {
        return (String) super.getAttribute(this.SMART1PRODUCT_PROCESSING_LEVEL_DESC);
    }

    public void setProcessingLevelDesc(String processingLevelDesc)
    {
        super.setAttribute(this.SMART1PRODUCT_PROCESSING_LEVEL_DESC, processingLevelDesc);
    }

    public Integer getProcessingLevelId()
    {
        // The stored value must be an Integer; a String id, as used in RosettaProductTO, would
        // throw ClassCastException here.
        return (Integer) super.getAttribute(this.SMART1PRODUCT_PROCESSING_LEVEL_ID);
    }

    public void setProcessingLevelId(Integer processingLevelId)
    {
        super.setAttribute(this.SMART1PRODUCT_PROCESSING_LEVEL_ID, processingLevelId);
    }

    public Integer getRecordBytes()
    {
        return (Integer) super.getAttribute(this.SMART1PRODUCT_RECORD_BYTES);
    }

    public void setRecordBytes(Integer recordBytes)
    {
        super.setAttribute(this.SMART1PRODUCT_RECORD_BYTES, recordBytes);
    }
}
