/*
 * Builds QueryBean queries against the EPSA entity model, runs them through the wrapped query
 * manager and turns the returned rows into filesystem locations or access flags for datasets,
 * products, repository files and precooked files. Most path methods follow one pattern: choose
 * selection attributes, add an equality filter made by EpsaUtils.createCondition, execute, then
 * walk each row's attribute map to pick out a relative directory and a file name. The dataset
 * repository path is looked up first by its own query and is used as the prefix of every composed
 * path, so the product-level methods take it as a parameter and getProductPaths resolves it before
 * calling them. The aggregate methods merge these sets with wildcard DOCUMENT and SOFTWARE
 * patterns, and the access methods read a hasAccess function value that is parameterised with the
 * user's name. The model singleton and the precooked directory and extension are static and are
 * read once, when the class loads.
 */
package esac.archive.epsa.dl.dd.factory;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AliasItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison.Type;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.dl.dd.dbase.QueryBeanFactory;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.absi.modules.dl.dd.util.Utils;
import esac.archive.epsa.common.entitymodel.EDataset;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.dl.dd.core.EpsaQueryManagerWrapper;
import esac.archive.epsa.dl.dd.util.ConfigProperties;
import esac.archive.epsa.dl.dd.util.EpsaUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Adds EPSA-specific queries to QueryBeanFactory. Each query here is executed through the wrapper
 * given to the constructor, and every query method passes the caller's UserTO along with it.
 */
public class EpsaQueryBeanFactory extends QueryBeanFactory{
	
	/**
	 * One logger per instance. Most methods log row counts at info level and composed paths at
	 * debug level.
	 */
	private final Logger logger =  Logger.getLogger(EpsaQueryBeanFactory.class);
	/**
	 * Runs every query built in this class. It is set once in the constructor and never replaced.
	 */
	private final EpsaQueryManagerWrapper epsaQueryManagerWrapper;
	
	/**
	 * Model singleton that supplies the entity attributes and functions used in selections,
	 * filters and result-map lookups.
	 */
	private static EPSAModel EPSAMODEL = EPSAModel.getInstance();
	/**
	 * Root directory for precooked files, read from configuration once at class load.
	 * getPrecookedFilePath puts it at the front of each path it builds.
	 */
	private static String PRECOOKED_DIR = ConfigProperties.getProperty("precooked.dir");
	/**
	 * Appended to the cleaned dataset id to form the precooked file name, for example id D plus
	 * extension E gives the name DE.
	 */
	private static String PRECOOKED_EXTENSION = ConfigProperties.getProperty("precooked.extension");

	/**
	 * Only stores the wrapper, with no null check. A null wrapper fails at the first query.
	 */
	public EpsaQueryBeanFactory(EpsaQueryManagerWrapper inputEpsaQueryManagerWrapper) {
		this.epsaQueryManagerWrapper = inputEpsaQueryManagerWrapper;
	}

	
	/**
	 * Lists the repository files of one dataset. It selects each file's relative path and name,
	 * filtered on DATASET_OID, and then lets the private overload add the dataset repository path
	 * in front. That overload issues a second query, so one call costs two queries.
	 */
	public HashSet<FilePath> getDataSetPaths(Integer dataSetOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getDataSetPaths(): begin");
		
		logger.debug("EpsaQueryBeanFactory.getDataSetPaths(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getDataSetPaths(): Defining selections items...");
		Attribute attribute1 = EPSAMODEL.REPOSITORY_FILE.FILE_PATH;
		AttributeItem attributeItem1 = new AttributeItem(attribute1);
		Attribute attribute2 = EPSAMODEL.REPOSITORY_FILE.FILE_NAME;
		AttributeItem attributeItem2 = new AttributeItem(attribute2);
		// The private overload matches row keys against the model attributes rather than list
		// positions, so the order of these two items does not affect the result.
		List<SelectionItem> selectionItems = new ArrayList<SelectionItem>(2);
		selectionItems.add(attributeItem1);
		selectionItems.add(attributeItem2);
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getDataSetPaths(): Defining search filter...");
		// The literal type is taken from the filtered attribute itself, so the value is typed the
		// same way as that attribute.
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.DATASET.DATASET_OID, dataSetOid, EPSAMODEL.DATASET.DATASET_OID.getLiteralType()));
		
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
				
		// Passes the oid along because the overload needs it to look up the dataset repository
		// path.
		return getDataSetPaths(dataSetOid, resultBean, user);
	}
	
	/**
	 * Same as getDataSetPaths, but adds a second equality condition on REPOSITORY_FILE.RELEASE.
	 * Both conditions go into one Conjunction filter, and the row-to-path conversion is shared
	 * with getDataSetPaths.
	 */
	public HashSet<FilePath> getDataSetPathsForRelease(Integer dataSetOid, int release, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getDataSetPathsForRelease(): Begin");
		
		logger.debug("EpsaQueryBeanFactory.getDataSetPathsForRelease(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getDataSetPathsForRelease(): Defining selections items...");
		Attribute attribute1 = EPSAMODEL.REPOSITORY_FILE.FILE_PATH;
		AttributeItem attributeItem1 = new AttributeItem(attribute1);
		Attribute attribute2 = EPSAMODEL.REPOSITORY_FILE.FILE_NAME;
		AttributeItem attributeItem2 = new AttributeItem(attribute2);
		List<SelectionItem> selectionItems = new ArrayList<SelectionItem>(2);
		selectionItems.add(attributeItem1);
		selectionItems.add(attributeItem2);
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getDataSetPathsForRelease(): Defining search filter...");
		List<Condition> conditionArray = new ArrayList<Condition>(2);
		conditionArray.add(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.DATASET.DATASET_OID, dataSetOid, EPSAMODEL.DATASET.DATASET_OID.getLiteralType()));
		// The int release is autoboxed to match the Object-style literal argument of
		// createCondition.
		conditionArray.add(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.REPOSITORY_FILE.RELEASE, release, EPSAMODEL.REPOSITORY_FILE.RELEASE.getLiteralType()));
		Conjunction conjunction = new Conjunction(conditionArray);
		queryBean.setSearchFilter(conjunction);
		
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
				
		return getDataSetPaths(dataSetOid, resultBean, user);
	}
	
	
	/**
	 * Turns rows into FilePath entries shaped as repositoryPath + separator + [relativePath +
	 * separator] + fileName. For example, repository /data/DS1, path DATA and name A.IMG give
	 * /data/DS1/DATA/A.IMG, and an empty or null path gives /data/DS1/A.IMG. A null ResultBean
	 * yields an empty set.
	 */
	private HashSet<FilePath> getDataSetPaths(Integer dataSetOid, ResultBean resultBean, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getDataSetPaths(): Begin");
		HashSet<FilePath> dataSetPaths;
				
		if(resultBean != null){
			logger.info("EpsaQueryBeanFactory.getDataSetPaths(): Number of Results="+resultBean.size());
			
			// The set is pre-sized to the row count, because each row adds at most one entry.
			dataSetPaths = new HashSet<FilePath>(resultBean.size());
			
			List<IResultBeanItem> resultBeanItems =  resultBean.getResultBeanItems();
			int numberOfRows = 0;
			//Get the data set location (same for all the rows - search only returns one data set)
			String dataSetRepositoryPath = getDataSetRepositoryPath(dataSetOid, user);
			// Both values are declared outside the loop, so a row whose map lacks one of the keys
			// reuses the previous row's value.
			String repositoryFilePath = "";
			String repositoryFileName = "";
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("EpsaQueryBeanFactory.getDataSetPaths(): Row ["+numberOfRows+"] ->");
				// The cast to ResultBeanItem gives access to the attribute map. Its keys are the
				// selected Attribute objects and its values are the column values, cast to String
				// below.
				Iterator it = ((ResultBeanItem)resultBeanItem).getAttributes().entrySet().iterator();
				while (it.hasNext()) {
			        Map.Entry pairs = (Map.Entry)it.next();
			        Attribute attribute=(Attribute) pairs.getKey();
			        if(attribute.equals(EPSAMODEL.REPOSITORY_FILE.FILE_PATH)){
			        	repositoryFilePath=(String) pairs.getValue();
			        }else if(attribute.equals(EPSAMODEL.REPOSITORY_FILE.FILE_NAME)){
			        	repositoryFileName=(String) pairs.getValue();
			        }
				}
				//Compose the path
				String pathString = dataSetRepositoryPath + File.separator;
				// matches("") is true only for the exact empty string, so the directory segment is
				// skipped for null or "" but kept for a whitespace-only value (the errata and
				// repository-file methods trim first).
				if(repositoryFilePath != null && !repositoryFilePath.matches("")){
					pathString = pathString + repositoryFilePath + File.separator;
				}
				pathString = pathString + repositoryFileName;
				//Create a FilePath object
				dataSetPaths.add(new FilePath(pathString, FilePath.FILELOCATION));
				numberOfRows++;
			}
					
		}else{
			dataSetPaths = new HashSet<FilePath>(0);
		}
		
		return dataSetPaths;
	}
	
	
	/**
	 * Collects the product's files. The caller must supply the dataset repository path, as
	 * getProductPaths does through getDataSetRepositoryPathFromProductOid. Rows are filtered on
	 * PRODUCT_OID, and each row yields one FilePath.
	 */
	public HashSet<FilePath> getProductPathFromProductOid(String dataSetRepositoryPath, Integer productOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getProductPathFromProductOid(): Begin");
		
		logger.debug("EpsaQueryBeanFactory.getProductPathFromProductOid(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getProductPathFromProductOid(): Defining selections items...");
		List<SelectionItem> selectionItems = new ArrayList<SelectionItem>(3);
		// List positions matter here. The row loop picks the path and name by comparing keys with
		// selectionItems.get(1) and get(2), so reordering these adds changes which value lands
		// where.
		selectionItems.add(new AttributeItem(EPSAMODEL.PRODUCT_REPOSITORY_FILE.PRODUCT_REPOSITORY_FILE_OID));
		selectionItems.add(new AttributeItem(EPSAMODEL.REPOSITORY_FILE.FILE_PATH));
		selectionItems.add(new AttributeItem(EPSAMODEL.REPOSITORY_FILE.FILE_NAME));
		
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getProductPathFromProductOid(): Defining search filter...");
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.PRODUCT.PRODUCT_OID, productOid, EPSAMODEL.PRODUCT.PRODUCT_OID.getLiteralType()));
		
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
		
		HashSet<FilePath> productPaths;
		if(resultBean != null){
			logger.info("EpsaQueryBeanFactory.getProductPathFromProductOid(): Number of Results="+resultBean.size());
			
			productPaths = new HashSet<FilePath>(resultBean.size());
			
			List<IResultBeanItem> resultBeanItems =  resultBean.getResultBeanItems();
			int numberOfRows = 0;
			// Declared outside the loop, so a value missing from a later row falls back to the
			// value from the previous row.
			String repositoryFilePath = "";
			String repositoryFileName = "";
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("EpsaQueryBeanFactory.getProductPathFromProductOid(): Row ["+numberOfRows+"] ->");
				Iterator it = ((ResultBeanItem)resultBeanItem).getAttributes().entrySet().iterator();
				while (it.hasNext()) {
			        Map.Entry pairs = (Map.Entry)it.next();
			        Attribute attribute=(Attribute) pairs.getKey();
			        // Each key is compared with the selection item at index 1 for the directory
			        // and at index 2 for the name. The item at index 0 is selected but never read
			        // back.
			        if(attribute.equals(selectionItems.get(1))){
			        	repositoryFilePath=(String) pairs.getValue();
			        }else if(attribute.equals(selectionItems.get(2))){
			        	repositoryFileName=(String) pairs.getValue();
			        }
				}
				//Compose the path
				String productPathString = dataSetRepositoryPath + "/" + repositoryFilePath + File.separator + repositoryFileName;
				logger.debug("EpsaQueryBeanFactory.getProductPathFromProductOid(): Product Path="+productPathString);
				//Create a FilePath object
				productPaths.add(new FilePath(productPathString, FilePath.FILELOCATION));
				numberOfRows++;
			}
					
		}else{
			// A null ResultBean gives an empty set, so callers can merge the result without a null
			// check.
			productPaths = new HashSet<FilePath>(0);
		}
		
		return productPaths;
	}
	
	
	/**
	 * Same shape as getProductPathFromProductOid, but the query is rooted on PRODUCT_POINTER
	 * entries. getProductPaths merges these files into the product's own set.
	 */
	public HashSet<FilePath> getProductPointerPathsFromProductOid(String dataSetRepositoryPath, Integer productOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getProductPointerPathsFromProductOid(): Begin");
		
		logger.debug("EpsaQueryBeanFactory.getProductPointerPathsFromProductOid(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getProductPointerPathsFromProductOid(): Defining selections items...");
		List<SelectionItem> selectionItems = new ArrayList<SelectionItem>(3);
		// Index 0 is selected but not read. The loop reads only the path at index 1 and the name
		// at index 2.
		selectionItems.add(new AttributeItem(EPSAMODEL.PRODUCT_POINTER.PRODUCT_POINTER_OID));
		selectionItems.add(new AttributeItem(EPSAMODEL.REPOSITORY_FILE.FILE_PATH));
		selectionItems.add(new AttributeItem(EPSAMODEL.REPOSITORY_FILE.FILE_NAME));
		
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getProductPointerPathsFromProductOid(): Defining search filter...");
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.PRODUCT.PRODUCT_OID, productOid, EPSAMODEL.PRODUCT.PRODUCT_OID.getLiteralType()));
		
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
		
		HashSet<FilePath> productPaths;
		if(resultBean != null){
			logger.info("EpsaQueryBeanFactory.getProductPointerPathsFromProductOid(): Number of Results="+resultBean.size());
			
			productPaths = new HashSet<FilePath>(resultBean.size());
			
			List<IResultBeanItem> resultBeanItems =  resultBean.getResultBeanItems();
			int numberOfRows = 0;
			String repositoryFilePath = "";
			String repositoryFileName = "";
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("EpsaQueryBeanFactory.getProductPointerPathsFromProductOid(): Row ["+numberOfRows+"] ->");
				Iterator it = ((ResultBeanItem)resultBeanItem).getAttributes().entrySet().iterator();
				while (it.hasNext()) {
			        Map.Entry pairs = (Map.Entry)it.next();
			        Attribute attribute=(Attribute) pairs.getKey();
			        if(attribute.equals(selectionItems.get(1))){
			        	repositoryFilePath=(String) pairs.getValue();
			        }else if(attribute.equals(selectionItems.get(2))){
			        	repositoryFileName=(String) pairs.getValue();
			        }
				}
				//Compose the path
				String productPathString = dataSetRepositoryPath + "/" + repositoryFilePath + File.separator + repositoryFileName;
				//Create a FilePath object
				productPaths.add(new FilePath(productPathString, FilePath.FILELOCATION));
				numberOfRows++;
			}
					
		}else{
			productPaths = new HashSet<FilePath>(0);
		}
		
		return productPaths;
	}
	
	
	/**
	 * Collects the product's browse-image files by selecting PRODUCT_BROWSE_IMAGE rows for the
	 * product. It is reached through getProductPostcards, which supplies the repository path.
	 */
	public HashSet<FilePath> getBrowseProductPathFromProductOid(String dataSetRepositoryPath, Integer productOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getBrowseProductPathFromProductOid(): Begin");
		
		logger.debug("EpsaQueryBeanFactory.getBrowseProductPathFromProductOid(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getBrowseProductPathFromProductOid(): Defining selections items...");
		List<SelectionItem> selectionItems = new ArrayList<SelectionItem>(3);
		selectionItems.add(new AttributeItem(EPSAMODEL.PRODUCT_BROWSE_IMAGE.PRODUCT_BROWSE_IMAGE_OID));
		selectionItems.add(new AttributeItem(EPSAMODEL.REPOSITORY_FILE.FILE_PATH));
		selectionItems.add(new AttributeItem(EPSAMODEL.REPOSITORY_FILE.FILE_NAME));
		
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getBrowseProductPathFromProductOid(): Defining search filter...");
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.PRODUCT.PRODUCT_OID, productOid, EPSAMODEL.PRODUCT.PRODUCT_OID.getLiteralType()));
		
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
		
		HashSet<FilePath> productPaths;
		if(resultBean != null){
			logger.info("EpsaQueryBeanFactory.getBrowseProductPathFromProductOid(): Number of Results="+resultBean.size());
			
			productPaths = new HashSet<FilePath>(resultBean.size());
			
			List<IResultBeanItem> resultBeanItems =  resultBean.getResultBeanItems();
			int numberOfRows = 0;
			String repositoryFilePath = "";
			String repositoryFileName = "";
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("EpsaQueryBeanFactory.getBrowseProductPathFromProductOid(): Row ["+numberOfRows+"] ->");
				Iterator it = ((ResultBeanItem)resultBeanItem).getAttributes().entrySet().iterator();
				while (it.hasNext()) {
			        Map.Entry pairs = (Map.Entry)it.next();
			        Attribute attribute=(Attribute) pairs.getKey();
			        if(attribute.equals(selectionItems.get(1))){
			        	repositoryFilePath=(String) pairs.getValue();
			        }else if(attribute.equals(selectionItems.get(2))){
			        	repositoryFileName=(String) pairs.getValue();
			        }
				}
				//Compose the path
				String productPathString = dataSetRepositoryPath + "/" + repositoryFilePath + File.separator + repositoryFileName;
				logger.debug("EpsaQueryBeanFactory.getBrowseProductPathFromProductOid(): Product Path="+productPathString);
				//Create a FilePath object
				productPaths.add(new FilePath(productPathString, FilePath.FILELOCATION));
				numberOfRows++;
			}
					
		}else{
			productPaths = new HashSet<FilePath>(0);
		}
		
		return productPaths;
	}
	
	/**
	 * Returns the REPOSITORY_PATH of one dataset, the prefix for every dataset-level path here. It
	 * returns "" when the ResultBean or its first item is null, and only the first row is read.
	 */
	public String getDataSetRepositoryPath(Integer dataSetOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getDataSetRepositoryPath(): Begin");
		
		logger.debug("EpsaQueryBeanFactory.getDataSetRepositoryPath(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getDataSetRepositoryPath(): Defining selections items...");
		Attribute repositoryPathAttribute = EPSAMODEL.DATASET.REPOSITORY_PATH;
		AttributeItem repositoryPathAttributeItem =  new AttributeItem(repositoryPathAttribute);
		// A single selected attribute is what lets the first item be read below as a ScalarTO
		// rather than a ResultBeanItem.
		ArrayList<SelectionItem> selectionItems = new ArrayList<SelectionItem>(1);
		selectionItems.add(repositoryPathAttributeItem);
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getDataSetRepositoryPath(): Defining search filter...");
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.DATASET.DATASET_OID, dataSetOid, EPSAMODEL.DATASET.DATASET_OID.getLiteralType()));
		
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
		
		//Extract the result		
		String repositoryPath = "";
		if(resultBean != null){
			// get(0) on an empty item list throws IndexOutOfBoundsException, so a dataset oid with
			// no rows ends in an exception rather than "".
			ScalarTO scalar = (ScalarTO)resultBean.getResultBeanItems().get(0);
			if(scalar != null){
				repositoryPath = (String)scalar.getValue();
			}else{
				logger.error("EpsaQueryBeanFactory.getDataSetRepositoryPath(): ScalarTO null in getDataSetRepositoryPath ["+dataSetOid+"]");
			}
		}else{
			logger.error("EpsaQueryBeanFactory.getDataSetRepositoryPath(): ResultBean null in getDataSetRepositoryPath ["+dataSetOid+"]");
		}
			
		return repositoryPath;
	}
	
	
	/**
	 * Same as getDataSetRepositoryPath, but the filter is on PRODUCT.PRODUCT_OID while
	 * DATASET.REPOSITORY_PATH is selected. The result is the repository path that every
	 * product-level path method builds on.
	 */
	public String getDataSetRepositoryPathFromProductOid(Integer productOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getDataSetRepositoryPathFromProductOid(): Begin");
		
		logger.debug("EpsaQueryBeanFactory.getDataSetRepositoryPathFromProductOid(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getDataSetRepositoryPathFromProductOid(): Defining selections items...");
		Attribute repositoryPathAttribute = EPSAMODEL.DATASET.REPOSITORY_PATH;
		AttributeItem repositoryPathAttributeItem =  new AttributeItem(repositoryPathAttribute);
		List<SelectionItem> selectionItems = new ArrayList<SelectionItem>(1);
		selectionItems.add(repositoryPathAttributeItem);
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getDataSetRepositoryPathFromProductOid(): Defining search filter...");
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.PRODUCT.PRODUCT_OID, productOid, EPSAMODEL.PRODUCT.PRODUCT_OID.getLiteralType()));
		
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
		
		//Extract the result		
		String dataSetRepositoryPath = "";
		if(resultBean != null){
			ScalarTO scalar = (ScalarTO)resultBean.getResultBeanItems().get(0);
			if(scalar != null){
				dataSetRepositoryPath = (String)scalar.getValue();
			}else{
				logger.error("EpsaQueryBeanFactory.getDataSetRepositoryPathFromProductOid(): ScalarTO null in getDataSetFromProductOid ["+productOid+"]");
			}
		}else{
			logger.error("EpsaQueryBeanFactory.getDataSetRepositoryPathFromProductOid(): ResultBean null in getDataSetFromProductOid ["+productOid+"]");
		}
			
		return dataSetRepositoryPath;
	}
	
	
	/**
	 * Finds the product's ERRATA.TXT file and returns its full path as a String. If no row
	 * matches, only the repository path plus a trailing separator is returned, for example
	 * /data/DS1/. getProductPaths relies on that trailing separator to leave the errata entry out.
	 */
	public String getErrataFilePathFromProductOid(String dataSetRepositoryPath, Integer productOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): Begin");
		
		logger.debug("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): Defining selections items...");
		Attribute datasetOidAttribute = EPSAMODEL.DATASET.DATASET_OID;
		AttributeItem datasetOidAttributeItem =  new AttributeItem(datasetOidAttribute);
		Attribute repositoryFileOidAttribute = EPSAMODEL.REPOSITORY_FILE.REPOSITORY_FILE_OID;
		AttributeItem repositoryFileOidAttributeItem =  new AttributeItem(repositoryFileOidAttribute);
		Attribute repositoryFilePathAttribute = EPSAMODEL.REPOSITORY_FILE.FILE_PATH;
		AttributeItem repositoryFilePathAttributeItem =  new AttributeItem(repositoryFilePathAttribute);
		Attribute repositoryFileNameAttribute = EPSAMODEL.REPOSITORY_FILE.FILE_NAME;
		AttributeItem repositoryFileNameAttributeItem =  new AttributeItem(repositoryFileNameAttribute);
		// The row loop reads these by position: index 2 is the directory and index 3 is the file
		// name. Indices 0 and 1 are selected only.
		List<SelectionItem> selectionItems = new ArrayList<SelectionItem>(4);
		selectionItems.add(datasetOidAttributeItem);
		selectionItems.add(repositoryFileOidAttributeItem);
		selectionItems.add(repositoryFilePathAttributeItem);
		selectionItems.add(repositoryFileNameAttributeItem);
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): Defining search filter...");
		List<Condition> conditionArray = new ArrayList<Condition>(2);
		conditionArray.add(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.PRODUCT.PRODUCT_OID, productOid, EPSAMODEL.PRODUCT.PRODUCT_OID.getLiteralType()));
		// The file name must equal this literal exactly. The Conjunction requires both the product
		// oid and the name condition.
		conditionArray.add(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.REPOSITORY_FILE.FILE_NAME, "ERRATA.TXT", EPSAMODEL.REPOSITORY_FILE.FILE_NAME.getLiteralType()));
		Conjunction conjunction = new Conjunction(conditionArray);
		queryBean.setSearchFilter(conjunction);
		
		// Logs the whole query so the generated filter can be checked against the product oid and
		// file name.
		logger.debug("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): QueryBean Message="+queryBean.toString());
		
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
		
		//Extract the result		
		String errataFilePath = "";
		String errataFileName = "";
		logger.debug("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): ResultBean size="+resultBean.getResultBeanItems().size());
		
		if(resultBean != null){
			logger.info("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): Number of Results="+resultBean.size());
			List<IResultBeanItem> resultBeanItems =  resultBean.getResultBeanItems();
			int numberOfRows = 0;
			// If several rows match, each overwrites the previous one, so the last row's path and
			// name are the ones used.
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): Row ["+numberOfRows+"] ->");
				Iterator it = ((ResultBeanItem)resultBeanItem).getAttributes().entrySet().iterator();
				while (it.hasNext()) {
			        Map.Entry pairs = (Map.Entry)it.next();
			        Attribute attribute=(Attribute) pairs.getKey();
			        logger.debug("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): Result value="+pairs.getValue().toString());
			        if(attribute.equals(selectionItems.get(2))){
			        	errataFilePath=(String) pairs.getValue();
			        }else if(attribute.equals(selectionItems.get(3))){
			        	errataFileName=(String) pairs.getValue();
			        }
				}
				numberOfRows++;
			}
					
		}
		//Compose the path
		String pathToErrataFile = dataSetRepositoryPath + File.separator;
		
		// trim() makes a whitespace-only directory count as empty, so no extra separator is
		// inserted for it.
		if(!errataFilePath.trim().matches("")){
			logger.debug("EpsaQueryBeanFactory.getErrataFilePathFromProductOid(): errataFilePath exists and is ="+errataFilePath);
			pathToErrataFile = pathToErrataFile + errataFilePath + File.separator;
		}
		pathToErrataFile = pathToErrataFile + errataFileName;
			
		return pathToErrataFile;
	}
	
	/**
	 * Resolves one repository file to a full path with a single query that selects the dataset
	 * repository path, the relative path and the name together. The result holds at most one
	 * entry: zero rows give an empty set, and more than one row is logged and also gives an empty
	 * set.
	 */
	public HashSet<FilePath> getRepositoryFile(Integer repositoryFileOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getRepositoryFile(): Begin");
		
		logger.debug("EpsaQueryBeanFactory.getRepositoryFile(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getRepositoryFile(): Defining selections items...");
		List<SelectionItem> selectionItems = new ArrayList<SelectionItem>(3);
		selectionItems.add(new AttributeItem(EPSAMODEL.DATASET.REPOSITORY_PATH));
		selectionItems.add(new AttributeItem(EPSAMODEL.REPOSITORY_FILE.FILE_PATH));
		selectionItems.add(new AttributeItem(EPSAMODEL.REPOSITORY_FILE.FILE_NAME));
		
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getRepositoryFile(): Defining search filter...");
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.REPOSITORY_FILE.REPOSITORY_FILE_OID, repositoryFileOid, EPSAMODEL.REPOSITORY_FILE.REPOSITORY_FILE_OID.getLiteralType()));
		
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
		HashSet<FilePath> repositoryFilePaths = new HashSet<FilePath>(1);
		
		if(resultBean != null){
			logger.info("EpsaQueryBeanFactory.getRepositoryFile(): Number of Results="+resultBean.size());
			
			List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
			// Only an exact single match produces a path, so an ambiguous oid never returns an
			// arbitrary file.
			if(resultBeanItems.size() == 1){
				String dataSetRepositoryPath = "";
				String repositoryFilePath = "";
				String repositoryFileName = "";
				IResultBeanItem resultBeanItem = resultBeanItems.get(0);
				
					Iterator it = ((ResultBeanItem)resultBeanItem).getAttributes().entrySet().iterator();
					while (it.hasNext()) {
				        Map.Entry pairs = (Map.Entry)it.next();
				        Attribute attribute=(Attribute) pairs.getKey();
				        // Positions 0, 1 and 2 of the selection list map to repository path,
				        // directory and name, so the order of the adds above must stay in step
				        // with these checks.
				        if(attribute.equals(selectionItems.get(0))){
				        	dataSetRepositoryPath=(String) pairs.getValue();
				        }else if(attribute.equals(selectionItems.get(1))){
				        	repositoryFilePath=(String) pairs.getValue();
				        }else if(attribute.equals(selectionItems.get(2))){
				        	repositoryFileName=(String) pairs.getValue();
				        }
					}
					//Compose the path
					String repositoryFilePathString = dataSetRepositoryPath + File.separator;
					
					if(!repositoryFilePath.trim().matches("")){
						logger.debug("EpsaQueryBeanFactory.getRepositoryFile(): repositoryFilePath exists and is ="+repositoryFilePath);
						repositoryFilePathString = repositoryFilePathString + repositoryFilePath + File.separator;
					}
					repositoryFilePathString = repositoryFilePathString + repositoryFileName;
					logger.debug("EpsaQueryBeanFactory.getRepositoryFile(): Repository File Path="+repositoryFilePathString);
					//Create a FilePath object
					repositoryFilePaths.add(new FilePath(repositoryFilePathString, FilePath.FILELOCATION));
				}else if(resultBeanItems.size() > 1){
					// Nothing is added in this branch, so the caller gets an empty set.
					logger.error("EpsaQueryBeanFactory.getRepositoryFile(): More than one file of this name was found");
					
				}
		}	
		
		return repositoryFilePaths;
	}
	
	/**
	 * Combines the dataset's concrete files with wildcard DOCUMENT and SOFTWARE patterns. Each of
	 * the three helpers looks up the repository path again, so one call runs four queries.
	 */
	public HashSet<FilePath> getDatasetAllTypes(Integer dataSetOid, UserTO user) throws Exception{
		HashSet<FilePath> dataSetPaths = this.getDataSetPaths(dataSetOid, user);
		HashSet<FilePath> documentationPaths = this.getDataSetDocumentation(dataSetOid, user);
		HashSet<FilePath> softwarePaths = this.getDataSetSoftware(dataSetOid, user);
		HashSet<FilePath> allPaths;
		if(dataSetPaths != null && documentationPaths != null && softwarePaths != null){
			// Pre-sized to the sum of the three sizes, because the union cannot be larger than
			// that.
			allPaths = new HashSet<FilePath>(dataSetPaths.size() + documentationPaths.size() + softwarePaths.size());
			if(dataSetPaths.size() >= 0){
				Utils.addHashSetToHashSet(allPaths, dataSetPaths);
			}
			if(documentationPaths.size() >= 0){
				Utils.addHashSetToHashSet(allPaths, documentationPaths);
			}
			if(softwarePaths.size() >= 0){
				Utils.addHashSetToHashSet(allPaths, softwarePaths);
			}
		}else{
			logger.error("EpsaQueryBeanFactory.getDatasetAllTypes(): No files associated to this data set were found");
			allPaths = new HashSet<FilePath>(0);
		}	
		
		return allPaths;
	}
	
	/**
	 * Product counterpart of getDatasetAllTypes. It combines product files, pointer files and the
	 * errata file with the DOCUMENT and SOFTWARE patterns of the product's dataset.
	 */
	public HashSet<FilePath> getProductAllTypes(Integer productOid, UserTO user) throws Exception{
		HashSet<FilePath> productPaths = this.getProductPaths(productOid, user);
		HashSet<FilePath> documentationPaths = this.getProductDocumentation(productOid, user);
		HashSet<FilePath> softwarePaths = this.getProductSoftware(productOid, user);
		HashSet<FilePath> allPaths;
		if(productPaths != null && documentationPaths != null && softwarePaths != null){
			allPaths = new HashSet<FilePath>(productPaths.size() + documentationPaths.size() + softwarePaths.size());
			if(productPaths.size() >= 0){
				Utils.addHashSetToHashSet(allPaths, productPaths);
			}
			if(documentationPaths.size() >= 0){
				Utils.addHashSetToHashSet(allPaths, documentationPaths);
			}
			if(softwarePaths.size() >= 0){
				Utils.addHashSetToHashSet(allPaths, softwarePaths);
			}
		}else{
			logger.error("EpsaQueryBeanFactory.getProductAllTypes(): No files associated to this product were found");
			allPaths = new HashSet<FilePath>(0);
		}	
		
		return allPaths;
	}
	
	public HashSet<FilePath> getDataSetDocumentation(Integer dataSetOid, UserTO user) throws Exception{
		HashSet<FilePath> pathToReturn = new HashSet<FilePath>(1);
		
		String dataSetRepositoryPath = getDataSetRepositoryPath(dataSetOid, user);
		String dataSetDocumentationPath = dataSetRepositoryPath + "/" + "DOCUMENT" + "/" + "*";
		
		FilePath filePath = new FilePath(dataSetDocumentationPath, FilePath.PATHPATTERN);
		pathToReturn.add(filePath);
		
		return pathToReturn;
	}
	
	public HashSet<FilePath> getDataSetSoftware(Integer dataSetOid, UserTO user) throws Exception{
		HashSet<FilePath> pathToReturn = new HashSet<FilePath>(1);
		
		String dataSetRepositoryPath = getDataSetRepositoryPath(dataSetOid, user);
		String dataSetDocumentationPath = dataSetRepositoryPath + "/" + "SOFTWARE" + "/" + "*";
		
		FilePath filePath = new FilePath(dataSetDocumentationPath, FilePath.PATHPATTERN);
		pathToReturn.add(filePath);
		
		return pathToReturn;
	}
	
	/**
	 * Builds the product's file set. The repository path is resolved first because the file,
	 * pointer and errata lookups all use it as their prefix. The pointer files are merged in, and
	 * the errata file is added only when one was found.
	 */
	public HashSet<FilePath> getProductPaths(Integer productOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getProductPaths(): Begin");
		//get the data set location
		String dataSetRepositoryPath = getDataSetRepositoryPathFromProductOid(productOid, user);
		logger.debug("EpsaQueryBeanFactory.getProductPaths(): Dataset Repository Path="+dataSetRepositoryPath);
		HashSet<FilePath> productPaths = getProductPathFromProductOid(dataSetRepositoryPath, productOid, user);
		HashSet<FilePath> productPointers = getProductPointerPathsFromProductOid(dataSetRepositoryPath, productOid, user);
		// The errata FilePath is always built here. Whether it is kept is decided by the check
		// further down.
		String errataFilePathString = getErrataFilePathFromProductOid(dataSetRepositoryPath, productOid, user);
		FilePath errataFilePath = new FilePath(errataFilePathString, FilePath.FILELOCATION);
		// The merged set is reassigned from the helper's return value. That set is the one
		// returned and the one the errata entry is added to.
		productPaths = Utils.addHashSetToHashSet(productPaths, productPointers);
		if(productPaths.isEmpty()){
			logger.info("EpsaQueryBeanFactory.getProductPaths(): No products were found for productOid ="+productOid);
		}
		
		// The errata path is skipped when it is exactly "" or ends with a separator, which is what
		// getErrataFilePathFromProductOid returns when no errata file name was found.
		if(errataFilePath != null && !errataFilePath.getPath().matches("") && !errataFilePathString.endsWith(File.separator)){
			logger.debug("EpsaQueryBeanFactory.getProductPaths(): Errata File Path="+errataFilePath.getPath());
			productPaths.add(errataFilePath);
		}
		
		return productPaths;
	}
	
	/**
	 * Product version of getDataSetDocumentation: the wildcard DOCUMENT pattern under the
	 * repository path of the product's dataset.
	 */
	public HashSet<FilePath> getProductDocumentation(Integer productOid, UserTO user) throws Exception{
		HashSet<FilePath> pathToReturn = new HashSet<FilePath>(1);
		
		String dataSetRepositoryPath = getDataSetRepositoryPathFromProductOid(productOid, user);
		String dataSetDocumentationPath = dataSetRepositoryPath + "/" + "DOCUMENT" + "/" + "*";
		
		FilePath filePath = new FilePath(dataSetDocumentationPath, FilePath.PATHPATTERN);
		pathToReturn.add(filePath);
		
		return pathToReturn;
	}
	
	/**
	 * Product version of getDataSetSoftware: the wildcard SOFTWARE pattern under the repository
	 * path of the product's dataset.
	 */
	public HashSet<FilePath> getProductSoftware(Integer productOid, UserTO user) throws Exception{
		HashSet<FilePath> pathToReturn = new HashSet<FilePath>(1);
		
		String dataSetRepositoryPath = getDataSetRepositoryPathFromProductOid(productOid, user);
		String dataSetDocumentationPath = dataSetRepositoryPath + "/" + "SOFTWARE" + "/" + "*";
		
		FilePath filePath = new FilePath(dataSetDocumentationPath, FilePath.PATHPATTERN);
		pathToReturn.add(filePath);
		
		return pathToReturn;
	}
	
	/**
	 * Returns the product's browse-image files. The repository path is resolved first because
	 * getBrowseProductPathFromProductOid needs it as its prefix.
	 */
	public HashSet<FilePath> getProductPostcards(Integer productOid, UserTO user) throws Exception{
		logger.debug("EpsaQueryBeanFactory.getProductPostcards(): Begin");
		//get the data set location
		String dataSetRepositoryPath = getDataSetRepositoryPathFromProductOid(productOid, user);
		logger.debug("EpsaQueryBeanFactory.getProductPostcards(): Dataset Repository Path="+dataSetRepositoryPath);
		HashSet<FilePath> productPaths = getBrowseProductPathFromProductOid(dataSetRepositoryPath, productOid, user);
		return productPaths;
	}
	
	/**
	 * Locates the precooked file of a dataset at PRECOOKED_DIR/mission/id/id+extension and keeps
	 * it only if it exists on disk. It returns null, not an empty set, when the query does not
	 * return exactly one row or when the file is missing, so callers must check for null.
	 */
	public HashSet<String> getPrecookedFilePath(Integer dataSetOid, UserTO user) throws Exception{
		HashSet<String> precookedFileHashSet = new HashSet<String>(1);
		logger.debug("EpsaQueryBeanFactory.getPrecookedFilePath(): Begin");
		
		logger.debug("EpsaQueryBeanFactory.getPrecookedFilePath(): Creating QueryBean...");
		QueryBean queryBean = new QueryBean();
				
		logger.debug("EpsaQueryBeanFactory.getPrecookedFilePath(): Defining selections items...");
		// The mission ALIAS value is not used as a directory directly. It is mapped through the
		// configuration key alias.<value> below.
		Attribute missionNameAttribute = EPSAMODEL.MISSION.ALIAS;
		AttributeItem missionNameAttributeItem =  new AttributeItem(missionNameAttribute);
		Attribute dataSetIdAttribute = EPSAMODEL.DATASET.ID;
		AttributeItem dataSetIdAttributeItem =  new AttributeItem(dataSetIdAttribute);
		List<SelectionItem> selectionItems = new ArrayList<SelectionItem>(2);
		selectionItems.add(missionNameAttributeItem);
		selectionItems.add(dataSetIdAttributeItem);
		queryBean.setSelectionItems(selectionItems);
		
		//Define the search filter		
		logger.debug("EpsaQueryBeanFactory.getPrecookedFilePath(): Defining search filter...");
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.DATASET.DATASET_OID, dataSetOid, EPSAMODEL.DATASET.DATASET_OID.getLiteralType()));
		//Query the database		
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, user);
		
		// Exactly one row is required. Any other row count takes the else branch, which returns
		// null.
		if(resultBean != null && resultBean.size() == 1){
			List<IResultBeanItem> resultBeanItems =  resultBean.getResultBeanItems();
			int numberOfRows = 0;
			String missionName = "";
			String dataSetId = "";
			for (IResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("EpsaQueryBeanFactory.getPrecookedFilePath(): Row ["+numberOfRows+"] ->");
				Iterator it = ((ResultBeanItem)resultBeanItem).getAttributes().entrySet().iterator();
				while (it.hasNext()) {
			        Map.Entry pairs = (Map.Entry)it.next();
			        Attribute attribute=(Attribute) pairs.getKey();
			        // Every selected value is cast to String, so both attributes must come back as
			        // strings.
			        String attributeValue = (String) pairs.getValue();
			        // Cuts the value at its first space, so ABC extra becomes ABC. Only the
			        // mission lookup uses the shortened value; the dataset branch re-reads the raw
			        // value.
			        if(attributeValue.contains(" ")){
			        	attributeValue = attributeValue.substring(0, attributeValue.indexOf(" "));
			        }
			        if(attribute.equals(missionNameAttribute)){
			        	// The mission directory comes from configuration. For a shortened alias
			        	// ABC, the property alias.ABC names the directory.
			        	missionName=ConfigProperties.getProperty("alias."+attributeValue);
			        }else if(attribute.equals(dataSetIdAttribute)){
			        	// The raw dataset ID is passed through EpsaUtils.cleanDatasetCharacters
			        	// before it is used as a directory and as a file name.
			        	dataSetId=EpsaUtils.cleanDatasetCharacters((String) pairs.getValue());
			        }
				}
				//Compose the precooked file path
				String precookedPathString = missionName + File.separator + dataSetId + File.separator + dataSetId + PRECOOKED_EXTENSION;
				String pathString = PRECOOKED_DIR + File.separator + precookedPathString;
				File testFile = new File(pathString);
				logger.debug("EpsaQueryBeanFactory.getPrecookedFilePath(): Precooked file="+pathString);
				//Check if file exists
				if(testFile.exists()){
					precookedFileHashSet.add(pathString);
				}else{
					logger.info("EpsaQueryBeanFactory.getPrecookedFilePath(): The precooked file ["+pathString+"] " +
							"does not exist!");
					// Returns null, not an empty set, when the file is missing.
					return null;
				}
			}
		}else{
			logger.info("EpsaQueryBeanFactory.getPrecookedFilePath(): Number of Results ["+resultBean.size()+"] " +
					"is greater than 1, so precooked files not being retrieved.");
			return null;
		}
		return precookedFileHashSet;
	}
	
	/**
	 * Asks the query layer whether the user may access one dataset. It selects the dataset entity
	 * together with a hasAccess function bound to the user name, runs a two-step query and returns
	 * the boolean stored under the function item. It returns false when there is no row, no such
	 * key or a null result.
	 */
	public boolean getDatasetAccess(UserTO userTO, Integer dataSetOid) throws Exception {
		QueryBean queryBean = new QueryBean();
		
		// Declared final so the anonymous list below can capture it. The same instance is later
		// used as the key when reading the result.
		final FunctionItem hasAccessFunctionItem = createHasAccessFunction(EPSAMODEL.DATASET, userTO);
		
		// An anonymous ArrayList subclass filled by an instance initializer. The serialVersionUID
		// is there because ArrayList is Serializable.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>(){
			
			private static final long serialVersionUID = -7528180225465383237L;
			
			{
				add(new EntityItem(EPSAMODEL.DATASET));
				add(hasAccessFunctionItem);
			}
		});
		
		//Define the search filter		
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.DATASET.DATASET_OID, dataSetOid, EPSAMODEL.DATASET.DATASET_OID.getLiteralType()));
		// Asks for a single page of one result, because only one dataset matches the oid.
		queryBean.setPaginationQB(new PaginationQB(1,1));
		// EpsaUtils.getEntityAssociatedTOSelectionItems derives the second-step selection from
		// this query, and executeTwoStepsQuery receives both.
		ResultBean resultBean = epsaQueryManagerWrapper.executeTwoStepsQuery(queryBean, EpsaUtils.getEntityAssociatedTOSelectionItems(queryBean), userTO);
		
		boolean result = false;
		if(resultBean != null){
			while (resultBean.hasNextItem()) {
				
				ResultBeanItem thisResultBeanItem = (ResultBeanItem) resultBean.nextItem();
				Map<String, Object> attributes = thisResultBeanItem.getAttributes();
				logger.debug("EpsaQueryBeanFactory.getDatasetAccess(): Dataset attributes="+attributes);
				// The map is typed by String, but the lookup key is the FunctionItem itself.
				// containsKey accepts any Object, so the match depends on FunctionItem equality.
				if(attributes.containsKey(hasAccessFunctionItem)){
					// Unboxes the Boolean. If several rows come back, the last one decides the
					// result.
					result = (Boolean)attributes.get(hasAccessFunctionItem);
				}
			}
		}else{
			logger.error("EpsaQueryBeanFactory.getDatasetAccess(): Dataset ResultBean is null!");
		}
		
		return result;		
	}
	
	/**
	 * Product version of getDatasetAccess: same hasAccess selection and two-step query, without
	 * the one-item pagination and without an error log when the result is null.
	 */
	public boolean getProductAccess(UserTO userTO, Integer productOid) throws Exception {
		QueryBean queryBean = new QueryBean();
		
		final FunctionItem hasAccessFunctionItem = createHasAccessFunction(EPSAMODEL.PRODUCT, userTO);
		
		queryBean.setSelectionItems(new ArrayList<SelectionItem>(){
			
			private static final long serialVersionUID = 1084276412866181627L;
			
			{
				add(new EntityItem(EPSAMODEL.PRODUCT));
				add(hasAccessFunctionItem);
			}
		});
		
		//Define the search filter		
		queryBean.setSearchFilter(EpsaUtils.createCondition(Type.EQ, EPSAMODEL.PRODUCT.PRODUCT_OID, productOid, EPSAMODEL.PRODUCT.PRODUCT_OID.getLiteralType()));
		ResultBean resultBean = epsaQueryManagerWrapper.executeTwoStepsQuery(queryBean, EpsaUtils.getEntityAssociatedTOSelectionItems(queryBean), userTO);
		
		boolean result = false;
		if(resultBean != null){
			while (resultBean.hasNextItem()) {
				ResultBeanItem thisResultBeanItem = (ResultBeanItem) resultBean.nextItem();
				Map<String, Object> attributes = thisResultBeanItem.getAttributes();
				
				// The key is the same FunctionItem instance that was placed in the selection list.
				// The value stays false when it is absent.
				if(attributes.containsKey(hasAccessFunctionItem)){
					result = (Boolean)attributes.get(hasAccessFunctionItem);
				}
			}
		}
		
		return result;		
	}
	
	/**
	 * Access to a repository file is decided by its dataset. It first queries the file's
	 * DATASET_OID and then calls getDatasetAccess for each row, so the last row decides and no row
	 * gives false.
	 */
	public boolean getRepositoryFileAccess(UserTO userTO, Integer repositoryFileOid) throws Exception {
		QueryBean queryBean = new QueryBean();
		
		queryBean.setSelectionItems(new ArrayList<SelectionItem>(){
			
			private static final long serialVersionUID = -9108812507203543598L;
			
			{
				// Only the owning dataset's oid is needed from this first query.
				add(AttributeItem.wrapAttribute(EPSAMODEL.DATASET.DATASET_OID));
			}
		});
		
		//Define the search filter		
		queryBean.setSearchFilter(EpsaUtils.createCondition(
				Type.EQ, 
				EPSAMODEL.REPOSITORY_FILE.REPOSITORY_FILE_OID, 
				repositoryFileOid, 
				EPSAMODEL.REPOSITORY_FILE.REPOSITORY_FILE_OID.getLiteralType()));
		
		boolean result = false;
		ResultBean resultBean = epsaQueryManagerWrapper.executeQuery(queryBean, userTO);
		
		if(resultBean != null){
			while (resultBean.hasNextItem()) {
				ResultBeanItem thisResultBeanItem = (ResultBeanItem) resultBean.nextItem();
				Map<String, Object> attributes = thisResultBeanItem.getAttributes();
				logger.debug("EpsaQueryBeanFactory.getRepositoryFileAccess(): Repository File Attributes="+attributes);
				
				// Here the lookup key is the model Attribute constant, unlike the access methods,
				// which key by the FunctionItem.
				if(attributes.containsKey(EPSAMODEL.DATASET.DATASET_OID)){
					// Each matching row triggers a further two-step query through
					// getDatasetAccess.
					result = getDatasetAccess(userTO, (Integer)attributes.get(EPSAMODEL.DATASET.DATASET_OID));
				}
			}
		}else{
			logger.error("EpsaQueryBeanFactory.getRepositoryFileAccess(): ResultBean is NULL!");
		}
		
		return result;		
	}
	
	/**
	 * Creates a hasAccess function for Datasets or Products
	 */
	public FunctionItem createHasAccessFunction(AbstractEntity entity, final UserTO userTO) throws InvalidLiteralItemException {
		// Final, so that the anonymous argument list below can capture it.
		final IFunction hasAccessFunction;
		
		// Only EDataset instances get the dataset function. Every other entity, whether a product
		// or anything else, gets PRODUCT.HAS_ACCESS.
		if(entity instanceof EDataset){
			hasAccessFunction = EPSAMODEL.DATASET.HAS_ACCESS;
		}else{
			hasAccessFunction = EPSAMODEL.PRODUCT.HAS_ACCESS;
		}
		
		FunctionItem functionItem;
		try {
			// The function takes one argument, the user name as a STRING literal. userTO is a
			// final parameter so the anonymous list can read it.
			functionItem = new FunctionItem(hasAccessFunction,new ArrayList<ScalarItem>(){
				
				private static final long serialVersionUID = -4877888621600293260L;
				
				{
					add(new LiteralItem(userTO.getUserName(), LiteralType.STRING));
				}
			});
			//Set the function alias	
			functionItem.setAlias(new AliasItem("hasAccess"));
		}catch (ParseException e) {
			// A ParseException from building the function is rethrown as an unchecked
			// IllegalArgumentException, while InvalidLiteralItemException still propagates as
			// declared.
			throw new IllegalArgumentException("EpsaQueryBeanFactory.createHasAccessFunction() exception: ", e);
		}
		
		return functionItem;
	}

}
