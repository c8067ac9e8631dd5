/*
 * Describes one repository file, with its name, path, size, type, folder, release and revision
 * held in the inherited attribute store under the repository file entity's attributes. The owning
 * dataset is kept as the parent item. Each getter casts the stored object to a fixed type, so the
 * producer of the item must store matching boxed types.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.ERepositoryFile;

import java.io.Serializable;

/**
 * Transfer object for a file of the archive repository (REPOSITORY_FILE), with its dataset as parent.
 */
public class RepositoryFileTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 667033262619769036L;

    /**
     * The entity handle is read from the model singleton for each instance and must precede the
     * Attribute fields that dereference it.
     */
    private ERepositoryFile repositoryFile = EPSAModel.getInstance().REPOSITORY_FILE;

    private final Attribute REPOSITORYFILE_FILE_NAME = this.repositoryFile.FILE_NAME;
    private final Attribute REPOSITORYFILE_FILE_PATH = this.repositoryFile.FILE_PATH;
    /**
     * File size is keyed here as an Integer value, so a size stored as a Long fails the cast in
     * getFileSize instead of being narrowed.
     */
    private final Attribute REPOSITORYFILE_FILE_SIZE = this.repositoryFile.FILE_SIZE;
    private final Attribute REPOSITORYFILE_FILE_TYPE = this.repositoryFile.FILE_TYPE;
    private final Attribute REPOSITORYFILE_PDS_FOLDER = this.repositoryFile.PDS_FOLDER;
    private final Attribute REPOSITORYFILE_RELEASE = this.repositoryFile.RELEASE;
    private final Attribute REPOSITORYFILE_REVISION = this.repositoryFile.REVISION;

    public String getFileName()
    {
        return (String) super.getAttribute(this.REPOSITORYFILE_FILE_NAME);
    }

    public void setFileName(String fileName)
    {
        super.setAttribute(this.REPOSITORYFILE_FILE_NAME, fileName);
    }

    public String getFilePath()
    {
        return (String) super.getAttribute(this.REPOSITORYFILE_FILE_PATH);
    }

    public void setFilePath(String filePath)
    {
        super.setAttribute(this.REPOSITORYFILE_FILE_PATH, filePath);
    }

    public Integer getFileSize()
    {
        // The getter only casts the stored object to Integer and never widens it, so a file size
        // larger than Integer.MAX_VALUE must be kept out of this attribute.
        return (Integer) super.getAttribute(this.REPOSITORYFILE_FILE_SIZE);
    }

    public void setFileSize(Integer fileSize)
    {
        super.setAttribute(this.REPOSITORYFILE_FILE_SIZE, fileSize);
    }

    public String getFileType()
    {
        return (String) super.getAttribute(this.REPOSITORYFILE_FILE_TYPE);
    }

    public void setFileType(String fileType)
    {
        super.setAttribute(this.REPOSITORYFILE_FILE_TYPE, fileType);
    }

    public String getPdsFolder()
    {
        // The folder is an independent attribute; nothing here derives it from or checks it
        // against the file path.
        return (String) super.getAttribute(this.REPOSITORYFILE_PDS_FOLDER);
    }

    public void setPdsFolder(String pdsFolder)
    {
        super.setAttribute(this.REPOSITORYFILE_PDS_FOLDER, pdsFolder);
    }

    public Integer getRelease()
    {
        // Release and revision use the same Integer type as ProductTO.
        return (Integer) super.getAttribute(this.REPOSITORYFILE_RELEASE);
    }

    public void setRelease(Integer release)
    {
        super.setAttribute(this.REPOSITORYFILE_RELEASE, release);
    }

    public Integer getRevision()
    {
        return (Integer) super.getAttribute(this.REPOSITORYFILE_REVISION);
    }

    public void setRevision(Integer revision)
    {
        super.setAttribute(this.REPOSITORYFILE_REVISION, revision);
    }

    public DatasetTO getDataset()
    {
        // Whatever the parent item is gets cast to DatasetTO, so a parent of any other type throws
        // ClassCastException here.
        return (DatasetTO) super.getParent();
    }

    /**
     * The dataset is held as the parent item.
     */
    public void setDataset(DatasetTO dataset)
    {
        super.setParent(dataset);
    }
}
