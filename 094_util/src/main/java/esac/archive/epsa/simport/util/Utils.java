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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 
 * The <code>Utils</code> class is a Utils class that provides helper methods
 * for managing different processes inside the core of the score metadata 
 * import process.
 *
 */
public class Utils {

    /**
     * The <code>Utils</code> constructor defined is protected to prevent an
     * integration with any class or instantiation.
     *
     */
    protected Utils() {
	    // Throwing here stops even subclasses, which can reach the protected constructor, from
	    // creating an instance; all members are static.
	    throw new UnsupportedOperationException();
    }
    
    /**
     * Expands a two-digit year to four digits, e.g. 7 becomes 2007 and 95 becomes 1995. Years
     * 10..89 are rejected, and a null year fails on unboxing before any check.
     */
    public static Integer fillYearValue(Integer year) throws Exception{
    	// Accepted years are only those below 10 and [90..99].
    	// Everything outside generates an Exception (i.e. usually not very
    	// credible files within this context).
    	
    	if (year < 10){
    		// Negative values also land here, e.g. -1 becomes 1999, since only the upper bound is
    		// tested.
    		return year + 2000;
    	}
    	else if (year >= 90 && year <= 99){
    		return year + 1900;
    	}
    	else {
    		throw new Exception("Year value [" + year + "] is not accepted.");    		
    	}
    }
    
    /**
     * The <code>buildQueryBeanToRetrieveRepositoryFile</code> method is a method that 
     * builds a QueryBean component considering the inputs <code>inputFilename</code>
     * and <code>inputDatasetId</code> to retrieve the repository file.
     * 
     * @param inputFilename Input filename value to filter in repository file.
     * @param inputDatasetId Input dataset id value to filter in repository file.
     * @return queryBean Query bean built with arguments.
     */	
    public static QueryBean buildQueryBeanToRetrieveRepositoryFile(String inputFilename, String inputDatasetId) throws Exception{
    	QueryBean queryBean = new QueryBean();
    	
    	IEntity repositoryFileEntity = EPSAModel.getInstance().REPOSITORY_FILE;
        EntityItem repositoryFileEntityItem = new EntityItem(repositoryFileEntity);
        SelectionItem[] selectionItems = {repositoryFileEntityItem};
        queryBean.setSelectionItems(selectionItems);
        
        // The dataset id is compared on the dataset entity while the selection is the repository
        // file, so the query relies on the model relating the two.
        Attribute datasetIdAttribute = EPSAModel.getInstance().DATASET.ID;
        AttributeItem datasetIdAttributeItem = new AttributeItem(datasetIdAttribute);
        LiteralItem datasetIdLiteralItem = new LiteralItem (inputDatasetId,LiteralType.STRING);
        Comparison datasetIdComparison = new Comparison(ComparisonType.EQ, datasetIdAttributeItem, datasetIdLiteralItem);
        
        Attribute filenameAttribute = EPSAModel.getInstance().REPOSITORY_FILE.FILE_NAME;
        AttributeItem filenameAttributeItem = new AttributeItem(filenameAttribute);
        LiteralItem filenameLiteralItem = new LiteralItem (inputFilename,LiteralType.STRING);
        Comparison filenameComparison = new Comparison(ComparisonType.EQ, filenameAttributeItem, filenameLiteralItem);
        
        // Both comparisons must hold, so a file name matches only within the given dataset; the
        // same name in another dataset is excluded.
        Condition[] operands = { datasetIdComparison, filenameComparison };
		Conjunction searchFilter = new Conjunction(operands);
		queryBean.setSearchFilter(searchFilter);
        
        return queryBean;
    }
    
    public static String cleanDatasetCharacters(String datasetName){
    	if (datasetName == null)
    		return null;
    	
    	// Every slash is replaced, e.g. "a/b/c" becomes "a-b-c", so the name can be used in a file
    	// path; replaceAll treats "/" as a regex, which matches only itself.
    	String cleanDatasetName =  datasetName.replaceAll("/", "-");
	    return cleanDatasetName;
    }
    
    /**
     * Uses the default time zone; the seconds-level stamp repeats for calls within the same
     * second.
     */
    public static String getTodaysDate(){
    	//Get today's date
    	Date date = Calendar.getInstance().getTime();
    	
    	//Format the date (e.g. 20151202.143456)
    	SimpleDateFormat sdf  = new SimpleDateFormat("yyyyMMdd.HHmmss");  
    	
    	//return formatted date time
    	return sdf.format(date);
    }

}
