/*
 * Adds the confidence level note and the description to the dataset transfer object. Both are
 * keyed by Attributes from the model singleton's extended dataset entity and stored through the
 * same inherited attribute calls as the dataset's own fields. Everything else, including oid-based
 * equality and hashing, is inherited. toString restates the parent's field list with the two new
 * texts shortened first.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.epsa.common.entitymodel.EExtendedDataset;
import esac.archive.epsa.common.entitymodel.EPSAModel;

/**
 * Dataset transfer object extended with the confidence level note and the description.
 */
public class ExtendedDatasetTO extends DatasetTO
{
    private static final long serialVersionUID = 3935873439531066290L;

    /**
     * Must stay above the two Attribute fields below, whose initializers read it in declaration
     * order; it is set after all of DatasetTO's fields are initialized.
     */
    private EExtendedDataset extendedDataset = EPSAModel.getInstance().EXTENDED_DATASET;

    private final Attribute CONF_LEVEL_NOTE = this.extendedDataset.CONFIDENCE_LEVEL_NOTE;
    private final Attribute DESCRIPTION = this.extendedDataset.DESCRIPTION;

    /*
     * Custom access methods
     */
    public String getConfLevelNote()
    {
        // Both texts sit outside the oid, so two items differing only in note or description still
        // compare equal.
        return (String) super.getAttribute(this.CONF_LEVEL_NOTE);
    }

    public void setConfLevelNote(String confidenceLevelNote)
    {
        super.setAttribute(this.CONF_LEVEL_NOTE, confidenceLevelNote);
    }

    public String getDescription()
    {
        return (String) super.getAttribute(this.DESCRIPTION);
    }

    public void setDescription(String description)
    {
        super.setAttribute(this.DESCRIPTION, description);
    }

    /*
     * Long texts are cut to their first 20 characters.
     */
    @Override
    public String toString()
    {
        StringBuffer builder = new StringBuffer();
        builder.append("ExtendedDatasetTO [getConfLevelNote()=");
        // Texts longer than 20 characters print their first 20 plus "(...)": a 25-character note
        // prints 20 characters and the marker, a 20-character one prints whole, and null prints as
        // null.
        if (this.getConfLevelNote() != null && this.getConfLevelNote().length() > 20)
        {
            builder.append(this.getConfLevelNote().substring(0, 20));
            builder.append("(...)");
        }
        else
            builder.append(this.getConfLevelNote());
        builder.append(", getDescription()=");
        if (this.getDescription() != null && this.getDescription().length() > 20)
        {
            builder.append(this.getDescription().substring(0, 20));
            builder.append("(...)");
        }
        else
            builder.append(this.getDescription());
        // The rest repeats DatasetTO's toString entry by entry rather than calling
        // super.toString(), so a field added there must be added here too to appear.
        builder.append(", getAccess()=");
        builder.append(this.getAccess());
        builder.append(", getDatasetOid()=");
        builder.append(this.getDatasetOid());
        builder.append(", getId()=");
        builder.append(this.getId());
        builder.append(", getInstruments()=");
        builder.append(this.getInstruments());
        builder.append(", getMaximumRelease()=");
        builder.append(this.getMaximumRelease());
        builder.append(", getMission()=");
        builder.append(this.getMission());
        builder.append(", getName()=");
        builder.append(this.getName());
        builder.append(", getNumberOfProducts()=");
        builder.append(this.getNumberOfProducts());
        builder.append(", getProprietaryEnd()=");
        builder.append(this.getProprietaryEnd());
        builder.append(", getReferences()=");
        builder.append(this.getReferences());
        builder.append(", getReleaseDate()=");
        builder.append(this.getReleaseDate());
        builder.append(", getReleaseList()=");
        builder.append(this.getReleaseNumberList());
        builder.append(", getRepositoryPath()=");
        builder.append(this.getRepositoryPath());
        builder.append(", getRepositorySize()=");
        builder.append(this.getRepositorySize());
        builder.append(", getStartTime()=");
        builder.append(this.getStartTime());
        builder.append(", getStopTime()=");
        builder.append(this.getStopTime());
        builder.append("]");
        return builder.toString();
    }
}
