/*
 * Links a browse image to what it shows using keys from three other entities. The product and
 * dataset identifiers name what is shown, and the repository file's name and path locate the
 * image.
 */
package esac.archive.epsa.common.model.transferobjects;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.epsa.common.entitymodel.EDataset;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.entitymodel.EProduct;
import esac.archive.epsa.common.entitymodel.EProductBrowseImage;
import esac.archive.epsa.common.entitymodel.ERepositoryFile;

import java.io.Serializable;

/**
 * Transfer object linking a browse image file to the product it shows (PRODUCT_BROWSE_IMAGE).
 */
public class ProductBrowseImageTO extends ResultBeanItem implements Serializable
{
    private static final long serialVersionUID = 871945322968958340L;

    /**
     * All four entity fields must stay above the Attribute fields. Those read product, dataset and
     * repositoryFile during initialisation and would throw NullPointerException if declared first.
     */
    private EProductBrowseImage productBrowseImage = EPSAModel.getInstance().PRODUCT_BROWSE_IMAGE;
    private EDataset dataset = EPSAModel.getInstance().DATASET;
    private ERepositoryFile repositoryFile = EPSAModel.getInstance().REPOSITORY_FILE;
    private EProduct product = EPSAModel.getInstance().PRODUCT;

    private final Attribute PRODUCT_ID = this.product.ID;
    private final Attribute DATASET_ID = this.dataset.ID;
    private final Attribute REPOSITORYFILE_FILE_NAME = this.repositoryFile.FILE_NAME;
    private final Attribute REPOSITORYFILE_FILE_PATH = this.repositoryFile.FILE_PATH;

    /**
     * The method names it the source product, but the value is stored under the PRODUCT entity's
     * ID key.
     */
    public String getSourceProductId()
    {
        return (String) super.getAttribute(this.PRODUCT_ID);
    }

    public void setSourceProductId(String sourceProductId)
    {
        super.setAttribute(this.PRODUCT_ID, sourceProductId);
    }

    public String getDatasetId()
    {
        return (String) super.getAttribute(this.DATASET_ID);
    }

    public void setDatasetId(String datasetId)
    {
        super.setAttribute(this.DATASET_ID, datasetId);
    }

    public String getRepositoryFileName()
    {
        return (String) super.getAttribute(this.REPOSITORYFILE_FILE_NAME);
    }

    public void setRepositoryFileName(String repositoryFileName)
    {
        super.setAttribute(this.REPOSITORYFILE_FILE_NAME, repositoryFileName);
    }

    public String getRepositoryFilePath()
    {
        // Name and path are held under separate keys, and nothing in this class joins them, so a
        // caller that needs the full file location must combine both.
        return (String) super.getAttribute(this.REPOSITORYFILE_FILE_PATH);
    }

    public void setRepositoryFilePath(String repositoryFilePath)
    {
        super.setAttribute(this.REPOSITORYFILE_FILE_PATH, repositoryFilePath);
    }
}
