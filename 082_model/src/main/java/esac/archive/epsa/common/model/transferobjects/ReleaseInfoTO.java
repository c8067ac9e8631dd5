/*
 * Carries one release record of a dataset as a result item, with its dates, dictionary id, version
 * text, release and revision numbers. Each is read and written through the inherited attribute
 * calls under an Attribute key from the model singleton's release info entity. The dataset id goes
 * through the same calls but under the dataset entity's ID attribute. toString joins every
 * getter's value on one line.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EDataset;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.EReleaseInfo;

import java.io.Serializable;
import java.util.Date;

public class ReleaseInfoTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = -5863681496011167285L;

    /**
     * Both entities must stay declared above the Attribute fields, whose initializers read them in
     * declaration order.
     */
    private EReleaseInfo releaseInfo = EPSAModel.getInstance().RELEASE_INFO;
    private EDataset dataset = EPSAModel.getInstance().DATASET;

    private final Attribute INGESTION_DATE = this.releaseInfo.INGESTION_DATE;
    private final Attribute PSA_DICTIONARY_ID = this.releaseInfo.PSA_DICTIONARY_ID;
    private final Attribute PVV_VERSION = this.releaseInfo.PVV_VERSION;
    private final Attribute RELEASE = this.releaseInfo.RELEASE;
    private final Attribute REVISION = this.releaseInfo.REVISION;

    private final Attribute FTP_RELEASE_DATE = this.releaseInfo.FTP_RELEASE_DATE;

    /**
     * Taken from the dataset entity, not the release info one; it is the only dataset attribute
     * this class uses.
     */
    private final Attribute DATASET_ID = this.dataset.ID;

    public String getDatasetId()
    {
        return (String) super.getAttribute(this.DATASET_ID);
    }

    public void setDatasetId(String id)
    {
        super.setAttribute(this.DATASET_ID, id);
    }

    /**
     * @return the ftpReleaseDate
     */
    public final Date getFtpReleaseDate()
    {
        // This getter and its setter are final, unlike the other accessors, so subclasses cannot
        // override them.
        return (Date) super.getAttribute(this.FTP_RELEASE_DATE);
    }

    /**
     * @param ftpReleaseDate the ftpReleaseDate to set
     */
    public final void setFtpReleaseDate(Date ftpReleaseDate)
    {
        super.setAttribute(this.FTP_RELEASE_DATE, ftpReleaseDate);
    }

    public Date getIngestionDate()
    {
        return (Date) super.getAttribute(this.INGESTION_DATE);
    }

    public void setIngestionDate(Date ingestionDate)
    {
        super.setAttribute(this.INGESTION_DATE, ingestionDate);
    }

    public String getPsaDictionaryId()
    {
        return (String) super.getAttribute(this.PSA_DICTIONARY_ID);
    }

    public void setPsaDictionaryId(String psaDictionaryId)
    {
        super.setAttribute(this.PSA_DICTIONARY_ID, psaDictionaryId);
    }

    public String getPvvVersion()
    {
        return (String) super.getAttribute(this.PVV_VERSION);
    }

    public void setPvvVersion(String pvvVersion)
    {
        super.setAttribute(this.PVV_VERSION, pvvVersion);
    }

    public Integer getRelease()
    {
        // Plain cast, so only an Integer or null stored under this key reads back; revision
        // follows the same rule.
        return (Integer) super.getAttribute(this.RELEASE);
    }

    public void setRelease(Integer release)
    {
        super.setAttribute(this.RELEASE, release);
    }

    public Integer getRevision()
    {
        return (Integer) super.getAttribute(this.REVISION);
    }

    public void setRevision(Integer revision)
    {
        super.setAttribute(this.REVISION, revision);
    }

    @Override
    public String toString()
    {
        // A getter that yields null prints as null in the string.
        return "ReleaseInfoTO [getDatasetId()=" + this.getDatasetId() + ", getFtpReleaseDate()=" + this.getFtpReleaseDate() + ", getIngestionDate()=" + this.getIngestionDate()
                + ", getPsaDictionaryId()=" + this.getPsaDictionaryId() + ", getPvvVersion()=" + this.getPvvVersion() + ", getRelease()=" + this.getRelease() + ", getRevision()="
                + this.getRevision() + "]";
    }
}
