/*
 * Wraps one data producer as a result bean item. Each getter and setter reads or writes one value
 * in the ResultBeanItem attribute store, keyed by an Attribute taken from the EPSA entity model.
 * Besides the producer's contact and affiliation fields, the item carries the identifier of the
 * dataset it belongs to, stored under the DATASET entity's ID attribute in the same item.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EDataProducer;
import esac.archive.epsa.common.entitymodel.EDataset;
import esac.archive.epsa.common.entitymodel.EPSAModel;

import java.io.Serializable;

/**
 * Transfer object for the data producer of a dataset (DATA_PRODUCER).
 */
public class DataProducerTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 448018579252214044L;

    /**
     * These entity references must stay above the Attribute fields below. Instance fields
     * initialise in textual order, so moving them lower would leave dataProducer or dataset null
     * when the Attribute fields read them, and construction would fail with NullPointerException.
     */
    private EDataProducer dataProducer = EPSAModel.getInstance().DATA_PRODUCER;
    private EDataset dataset = EPSAModel.getInstance().DATASET;

    /**
     * Each Attribute is resolved once per instance and is the only key for one property. A getter
     * and its setter must use the same field, or a value written by one is not seen by the other.
     */
    private final Attribute DATAPRODUCER_ADDRESS_TEXT = this.dataProducer.ADDRESS_TEXT;
    private final Attribute DATAPRODUCER_DISCIPLINE_NAME = this.dataProducer.DISCIPLINE_NAME;
    private final Attribute DATAPRODUCER_ELECTRONIC_MAIL_ID = this.dataProducer.ELECTRONIC_MAIL_ID;
    private final Attribute DATAPRODUCER_ELECTRONIC_MAIL_TYPE = this.dataProducer.ELECTRONIC_MAIL_TYPE;
    private final Attribute DATAPRODUCER_FACILITY_NAME = this.dataProducer.FACILITY_NAME;
    private final Attribute DATAPRODUCER_FULL_NAME = this.dataProducer.FULL_NAME;
    private final Attribute DATAPRODUCER_INSTITUTION_NAME = this.dataProducer.INSTITUTION_NAME;
    private final Attribute DATAPRODUCER_NODE_NAME = this.dataProducer.NODE_NAME;
    private final Attribute DATAPRODUCER_TELEPHONE_NUMBER = this.dataProducer.TELEPHONE_NUMBER;
    private final Attribute DATASET_ID = this.dataset.ID;

    public String getAddressText()
    {
        // The cast assumes that whatever is stored under this key is a String; a value of another
        // type placed there, for example through the base class's setAttribute, makes it throw
        // ClassCastException.
        return (String) super.getAttribute(this.DATAPRODUCER_ADDRESS_TEXT);
    }

    public void setAddressText(String addressText)
    {
        super.setAttribute(this.DATAPRODUCER_ADDRESS_TEXT, addressText);
    }

    public String getDisciplineName()
    {
        return (String) super.getAttribute(this.DATAPRODUCER_DISCIPLINE_NAME);
    }

    public void setDisciplineName(String disciplineName)
    {
        super.setAttribute(this.DATAPRODUCER_DISCIPLINE_NAME, disciplineName);
    }

    public String getElectronicMailId()
    {
        return (String) super.getAttribute(this.DATAPRODUCER_ELECTRONIC_MAIL_ID);
    }

    public void setElectronicMailId(String electronicMailId)
    {
        super.setAttribute(this.DATAPRODUCER_ELECTRONIC_MAIL_ID, electronicMailId);
    }

    public String getElectronicMailType()
    {
        return (String) super.getAttribute(this.DATAPRODUCER_ELECTRONIC_MAIL_TYPE);
    }

    public void setElectronicMailType(String electronicMailType)
    {
        super.setAttribute(this.DATAPRODUCER_ELECTRONIC_MAIL_TYPE, electronicMailType);
    }

    public String getFacilityName()
    {
        return (String) super.getAttribute(this.DATAPRODUCER_FACILITY_NAME);
    }

    public void setFacilityName(String facilityName)
    {
        super.setAttribute(this.DATAPRODUCER_FACILITY_NAME, facilityName);
    }

    public String getFullName()
    {
        return (String) super.getAttribute(this.DATAPRODUCER_FULL_NAME);
    }

    public void setFullName(String fullName)
    {
        super.setAttribute(this.DATAPRODUCER_FULL_NAME, fullName);
    }

    public String getInstitutionName()
    {
        return (String) super.getAttribute(this.DATAPRODUCER_INSTITUTION_NAME);
    }

    public void setInstitutionName(String institutionName)
    {
        super.setAttribute(this.DATAPRODUCER_INSTITUTION_NAME, institutionName);
    }

    public String getNodeName()
    {
        return (String) super.getAttribute(this.DATAPRODUCER_NODE_NAME);
    }

    public void setNodeName(String nodeName)
    {
        super.setAttribute(this.DATAPRODUCER_NODE_NAME, nodeName);
    }

    public String getTelephoneNumber()
    {
        return (String) super.getAttribute(this.DATAPRODUCER_TELEPHONE_NUMBER);
    }

    public void setTelephoneNumber(String telephoneNumber)
    {
        super.setAttribute(this.DATAPRODUCER_TELEPHONE_NUMBER, telephoneNumber);
    }

    public String getDatasetId()
    {
        // Reads the DATASET ID key, not a producer attribute, so the producer is linked to its
        // dataset inside this same item.
        return (String) super.getAttribute(this.DATASET_ID);
    }

    public void setDatasetId(String datasetId)
    {
        super.setAttribute(this.DATASET_ID, datasetId);
    }
}
