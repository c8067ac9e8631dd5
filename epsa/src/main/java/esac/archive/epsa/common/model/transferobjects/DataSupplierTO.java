/*
 * Wraps one data supplier as a result bean item, with the same field set as the data producer
 * object but keyed by DATA_SUPPLIER entity Attributes. Every getter and setter reads or writes one
 * value in the ResultBeanItem attribute store. The dataset identifier is held in the same item
 * under the DATASET entity's ID attribute, which ties the supplier to its dataset.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EDataSupplier;
import esac.archive.epsa.common.entitymodel.EDataset;
import esac.archive.epsa.common.entitymodel.EPSAModel;

import java.io.Serializable;

/**
 * Transfer object for the data supplier of a dataset (DATA_SUPPLIER).
 */
public class DataSupplierTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 611708946814806489L;

    /**
     * Both entity fields have to come before the Attribute fields that read them. Java initialises
     * instance fields top to bottom, and reordering would hand those initialisers a null and throw
     * NullPointerException when the object is built.
     */
    private EDataSupplier dataSupplier = EPSAModel.getInstance().DATA_SUPPLIER;
    private EDataset dataset = EPSAModel.getInstance().DATASET;

    /**
     * Keys are fixed at construction, one per property. Any new property needs its own Attribute
     * field here, placed below dataSupplier, and used by both its getter and its setter.
     */
    private final Attribute DATASUPPLIER_ADDRESS_TEXT = this.dataSupplier.ADDRESS_TEXT;
    private final Attribute DATASUPPLIER_DISCIPLINE_NAME = this.dataSupplier.DISCIPLINE_NAME;
    private final Attribute DATASUPPLIER_ELECTRONIC_MAIL_ID = this.dataSupplier.ELECTRONIC_MAIL_ID;
    private final Attribute DATASUPPLIER_ELECTRONIC_MAIL_TYPE = this.dataSupplier.ELECTRONIC_MAIL_TYPE;
    private final Attribute DATASUPPLIER_FACILITY_NAME = this.dataSupplier.FACILITY_NAME;
    private final Attribute DATASUPPLIER_FULL_NAME = this.dataSupplier.FULL_NAME;
    private final Attribute DATASUPPLIER_INSTITUTION_NAME = this.dataSupplier.INSTITUTION_NAME;
    private final Attribute DATASUPPLIER_NODE_NAME = this.dataSupplier.NODE_NAME;
    private final Attribute DATASUPPLIER_TELEPHONE_NUMBER = this.dataSupplier.TELEPHONE_NUMBER;
    private final Attribute DATASET_ID = this.dataset.ID;

    public String getAddressText()
    {
        // Casts the stored value to String; if other code stored a non-String under the same key,
        // reading it throws ClassCastException.
        return (String) super.getAttribute(this.DATASUPPLIER_ADDRESS_TEXT);
    }

    public void setAddressText(String addressText)
    {
        super.setAttribute(this.DATASUPPLIER_ADDRESS_TEXT, addressText);
    }

    public String getDisciplineName()
    {
        return (String) super.getAttribute(this.DATASUPPLIER_DISCIPLINE_NAME);
    }

    public void setDisciplineName(String disciplineName)
    {
        super.setAttribute(this.DATASUPPLIER_DISCIPLINE_NAME, disciplineName);
    }

    public String getElectronicMailId()
    {
        return (String) super.getAttribute(this.DATASUPPLIER_ELECTRONIC_MAIL_ID);
    }

    public void setElectronicMailId(String electronicMailId)
    {
        super.setAttribute(this.DATASUPPLIER_ELECTRONIC_MAIL_ID, electronicMailId);
    }

    public String getElectronicMailType()
    {
        return (String) super.getAttribute(this.DATASUPPLIER_ELECTRONIC_MAIL_TYPE);
    }

    public void setElectronicMailType(String electronicMailType)
    {
        super.setAttribute(this.DATASUPPLIER_ELECTRONIC_MAIL_TYPE, electronicMailType);
    }

    public String getFacilityName()
    {
        return (String) super.getAttribute(this.DATASUPPLIER_FACILITY_NAME);
    }

    public void setFacilityName(String facilityName)
    {
        super.setAttribute(this.DATASUPPLIER_FACILITY_NAME, facilityName);
    }

    public String getFullName()
    {
        return (String) super.getAttribute(this.DATASUPPLIER_FULL_NAME);
    }

    public void setFullName(String fullName)
    {
        super.setAttribute(this.DATASUPPLIER_FULL_NAME, fullName);
    }

    public String getInstitutionName()
    {
        return (String) super.getAttribute(this.DATASUPPLIER_INSTITUTION_NAME);
    }

    public void setInstitutionName(String institutionName)
    {
        super.setAttribute(this.DATASUPPLIER_INSTITUTION_NAME, institutionName);
    }

    public String getNodeName()
    {
        return (String) super.getAttribute(this.DATASUPPLIER_NODE_NAME);
    }

    public void setNodeName(String nodeName)
    {
        super.setAttribute(this.DATASUPPLIER_NODE_NAME, nodeName);
    }

    public String getTelephoneNumber()
    {
        return (String) super.getAttribute(this.DATASUPPLIER_TELEPHONE_NUMBER);
    }

    public void setTelephoneNumber(String telephoneNumber)
    {
        super.setAttribute(this.DATASUPPLIER_TELEPHONE_NUMBER, telephoneNumber);
    }

    public String getDatasetId()
    {
        // The only key taken from an entity other than DATA_SUPPLIER; it holds the owning
        // dataset's identifier alongside the supplier's own fields.
        return (String) super.getAttribute(this.DATASET_ID);
    }

    public void setDatasetId(String datasetId)
    {
        super.setAttribute(this.DATASET_ID, datasetId);
    }
}
