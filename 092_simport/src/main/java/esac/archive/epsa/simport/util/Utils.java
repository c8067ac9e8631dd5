package esac.archive.epsa.simport.util;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.epsa.common.entitymodel.EPSAModel;

/**
 * This class contains utility methods that were used for many classes or adds
 * common functionality to the project.
 * 
 * 
 */
public class Utils {

    protected Utils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Every year was previously represented by its last two digits. This method
     * adds 2000 to values lower than 10 and 1900 to values from 90 to 99.
     * 
     * @param year
     * @return 4 digits year
     * @throws Exception
     *             if the year value is not in an accepted range
     */
    public static Integer fillYearValue(final Integer year) throws Exception {

        // Values below 10 become 2000 to 2009 and 90 to 99 become 1990 to 1999; negative values
        // also pass here, e.g. -1 gives 1999, and a null year throws NullPointerException on
        // unboxing.
        if (year < 10) {
            return (year + 2000);

        } else if ((year >= 90) && (year <= 99)) {
            return (year + 1900);
        }

        // Values 10 to 89 and 100 or more are rejected.
        throw new Exception("Year value [" + year + "] is not accepted.");

    }

    /**
     * Builds a query searching the repository file with the given filename
     * inside the dataset with the given id.
     * 
     * @param inputFilename
     * @param inputDatasetId
     * @return a queryBean representing the following query: <i>
     *         <p>
     *         SELECT RepositoryFile WHERE Dataset.id = ? and
     *         RepositoryFile.filename = ?
     *         <p>
     *         </i> (where ? substituted by parameter inputDatasetId and
     *         inputFilename)
     */
    public static QueryBean buildQueryBeanToRetrieveRepositoryFile(final String inputFilename, final String inputDatasetId)
            throws Exception {

        QueryBean queryBean = new QueryBean();
        IEntity repositoryFileEntity = EPSAModel.getInstance().REPOSITORY_FILE;
        EntityItem repositoryFileEntityItem = new EntityItem(repositoryFileEntity);
        SelectionItem[] selectionItems = {
                repositoryFileEntityItem
        };
        queryBean.setSelectionItems(selectionItems);

        // Dataset.id = ?
        Attribute datasetIdAttribute = EPSAModel.getInstance().DATASET.ID;
        AttributeItem datasetIdAttributeItem = new AttributeItem(datasetIdAttribute);
        LiteralItem datasetIdLiteralItem = new LiteralItem(inputDatasetId, LiteralType.STRING);
        Comparison datasetIdComparison = new Comparison(ComparisonType.EQ, datasetIdAttributeItem, datasetIdLiteralItem);

        // RepositoryFile.filename = ?
        Attribute filenameAttribute = EPSAModel.getInstance().REPOSITORY_FILE.FILE_NAME;
        AttributeItem filenameAttributeItem = new AttributeItem(filenameAttribute);
        LiteralItem filenameLiteralItem = new LiteralItem(inputFilename, LiteralType.STRING);
        Comparison filenameComparison = new Comparison(ComparisonType.EQ, filenameAttributeItem, filenameLiteralItem);

        Condition[] operands = new Condition[] {
                datasetIdComparison, filenameComparison
        };
        // Both comparisons must hold, so a filename matches only inside the given dataset.
        Conjunction searchFilter = new Conjunction(operands);
        queryBean.setSearchFilter(searchFilter);

        return queryBean;

    }

    public static String cleanDatasetCharacters(final String datasetName) {

        if (datasetName == null) {
            return null;
        }

        // Slashes become hyphens, e.g. "A/B/1" gives "A-B-1", so the id can be used as one folder
        // name.
        String cleanDatasetName = datasetName.replaceAll("/", "-");
        return cleanDatasetName;
    }

}
