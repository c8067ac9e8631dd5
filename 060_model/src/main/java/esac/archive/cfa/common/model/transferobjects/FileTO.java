/*
 * Holds one file record as a result item, and every accessor goes through the inherited attribute
 * store under a key from the file entity of the model returned by CFAModel.getInstance(). Types
 * are fixed only by the getter casts. Identifiers and sizes are Long and the version number is
 * Integer. The time span, the generation and ingestion dates and the metadata fields are plain
 * strings, with no parsing here.
 */
package esac.archive.cfa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.cfa.common.entitymodel.CFAModel;
import esac.archive.cfa.common.entitymodel.EFile;

import java.io.Serializable;

/**
 * Class containing the description of a cfa file entity.
 */
public class FileTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 1969157105651736842L;

    /**
     * Read by every key initializer below, so it has to keep its place ahead of them.
     */
    private EFile file = CFAModel.getInstance().FILE;

    /**
     * Public keys for the attribute store. A value stored under one of them by other code must
     * match the type its getter casts to, or that getter throws ClassCastException.
     */
    public final Attribute FILE_OID = file.FILE_OID;
    public final Attribute LOGICAL_FILE_ID = file.LOGICAL_FILE_ID;
    public final Attribute VERSION_NUMBER = file.VERSION_NUMBER;
    public final Attribute DATASET_VERSION = file.DATASET_VERSION;
    public final Attribute TYPE = file.TYPE;
    public final Attribute FILE_TIME_SPAN = file.FILE_TIME_SPAN;
    public final Attribute GENERATION_DATE = file.GENERATION_DATE;
    public final Attribute INGESTION_DATE = file.INGESTION_DATE;
    public final Attribute FILE_SIZE = file.FILE_SIZE;
    public final Attribute METADATA_TYPE = file.METADATA_TYPE;
    public final Attribute METADATA_VERSION = file.METADATA_VERSION;

    public Long getFileOid()
    {
        return (Long) getAttribute(FILE_OID);
    }

    public void setFileOid(Long fileOid)
    {
        setAttribute(FILE_OID, fileOid);
    }

    public String getLogicalFileId()
    {
        return (String) getAttribute(LOGICAL_FILE_ID);
    }

    public void setLogicalFileId(String logicalFileId)
    {
        setAttribute(LOGICAL_FILE_ID, logicalFileId);
    }

    /**
     * Integer, not Long, unlike the identifier and size in this class.
     */
    public Integer getVersionNumber()
    {
        return (Integer) getAttribute(VERSION_NUMBER);
    }

    public void setVersionNumber(Integer versionNr)
    {
        setAttribute(VERSION_NUMBER, versionNr);
    }

    public String getDatasetVersion()
    {
        return (String) getAttribute(DATASET_VERSION);
    }

    public void setDatasetVersion(String version)
    {
        setAttribute(DATASET_VERSION, version);
    }

    public String getType()
    {
        return (String) getAttribute(TYPE);
    }

    public void setType(String fileType)
    {
        setAttribute(TYPE, fileType);
    }

    public String getFileTimeSpan()
    {
        return (String) getAttribute(FILE_TIME_SPAN);
    }

    public void setFileTimeSpan(String timeSpan)
    {
        setAttribute(FILE_TIME_SPAN, timeSpan);
    }

    /**
     * Returned as the stored string with no date conversion, in contrast to the Date values in
     * DatasetTO.
     */
    public String getGenerationDate()
    {
        return (String) getAttribute(GENERATION_DATE);
    }

    public void setGenerationDate(String date)
    {
        setAttribute(GENERATION_DATE, date);
    }

    public String getIngestionDate()
    {
        return (String) getAttribute(INGESTION_DATE);
    }

    public void setIngestionDate(String date)
    {
        setAttribute(INGESTION_DATE, date);
    }

    /**
     * Long allows sizes beyond the int range, and a null stored value comes back as null rather
     * than zero.
     */
    public Long getFileSize()
    {
        return (Long) getAttribute(FILE_SIZE);
    }

    public void setFileSize(Long fileSize)
    {
        setAttribute(FILE_SIZE, fileSize);
    }

    public String getMetadataType()
    {
        return (String) getAttribute(METADATA_TYPE);
    }

    public void setMetadataType(String mdType)
    {
        setAttribute(METADATA_TYPE, mdType);
    }

    public String getMetadataVersion()
    {
        return (String) getAttribute(METADATA_VERSION);
    }

    public void setMetadataVersion(String mdVersion)
    {
        setAttribute(METADATA_VERSION, mdVersion);
    }
}
