package esac.archive.pla.dl.pladd.core;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.dd.util.FilePath;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Stores the items of query results together with a cache of their file paths.
 */
public class RetrievedDataModel {

	static Logger logger = Logger.getLogger(RetrievedDataModel.class);

	/**
	 * Left null until the first path is added or getPaths is called, then a LinkedHashSet that
	 * keeps insertion order.
	 */
	private HashSet<FilePath> paths;
	private List<Serializable> items = new ArrayList<Serializable>();

	/** 
	 * Constructor
	 */
	public RetrievedDataModel() {
	}
	
	
	/**
	 * Constructor
	 * 
	 * @param resultBean
	 */
	public RetrievedDataModel(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr) {
		addProducts(resultBean, filePathAttr, fileIdAttr, distPathAttr);
	}

	/**
	 * Constructor
	 * 
	 * @param filePath
	 */
	public RetrievedDataModel(FilePath filePath, ResultBean resultBean) {
		addPath(filePath);
		// add the items
		if (resultBean !=  null) {
			// Items are kept even when filePath is null and no path gets recorded.
			items.addAll(resultBean.getResultBeanItems());
		}
	}

	/**
	 * Includes files and products found in the resultBean.
	 * @param resultBean
	 */
	public void addProducts(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr) {
		// A null or empty result adds neither paths nor items.
		if (resultBean != null && resultBean.size() != 0) {
			// update the cache of paths
			addFilePaths(resultBean, filePathAttr, fileIdAttr, distPathAttr);
			// keep the items
			items.addAll(resultBean.getResultBeanItems());	
		}
	}
	
	/**
	 * Includes files and products found in the resultBean.
	 * @param resultBean
	 */
	public void addProducts(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr) {
		this.addProducts(resultBean, filePathAttr, fileIdAttr, null);
	}

	/**
	 * @return the paths
	 */
	public HashSet<FilePath> getPaths() {

		// return empty list instead of null
		if ((paths == null || paths.isEmpty()) && paths == null) {
			paths = new LinkedHashSet<FilePath>();
		}
		return paths;
	}

	public List<Serializable> getItems() {
		return items;
	}

	public void setItems(List<Serializable> items) {
		this.items = items;
	}

	/**
	 * Add a FilePath instance
	 * 
	 * @param path
	 */
	public void addPath(FilePath path) {
		if (path == null) {
			return;
		}
		// if paths not initialized
		if (paths == null) {
			paths = new LinkedHashSet<FilePath>();
		}
		logger.debug("[RetrievedDataModel] Adding path " + path.getPath());
		paths.add(path);
	}

	/**
	 * Add the file paths of the resultBean items
	 * 
	 * @param resultBean
	 * @param filePathAttr
	 * @param fileIdAttr
	 * @param distPathAttr
	 */
	private void addFilePaths(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr) {
		if (resultBean == null || resultBean.size() == 0) {
			return;
		}
		List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();

		FilePath finalPath;
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			Map<Attribute, Object> auxAttrs = findAttrsInRbItem(resultBeanItem, 
					Arrays.asList(new Attribute[] {filePathAttr,  fileIdAttr, distPathAttr}));
			// A missing attribute is concatenated as the text "null", so the path still gets
			// built, e.g. "null/abc".
			String path = auxAttrs.get(filePathAttr) + File.separator + auxAttrs.get(fileIdAttr);
			finalPath = new FilePath(path, FilePath.FILELOCATION);
			
			if(auxAttrs.get(distPathAttr) != null) {
				// The distribution path is set only when the item has one; passing a null
				// distPathAttr means it never matches.
				finalPath.setProperty("distribution_path", auxAttrs.get(distPathAttr));				
			}
			
			addPath(finalPath);
		}
	}
	
	
	/**
	 * Retrieve the attributes 
	 * @param irbItem
	 * @param attrs
	 * @return
	 */
    private Map<Attribute, Object> findAttrsInRbItem(IResultBeanItem irbItem, List<Attribute> attrs) {
    	// The cast assumes every item is a ResultBeanItem; any other implementation throws
    	// ClassCastException.
    	ResultBeanItem rbItem = (ResultBeanItem)irbItem;
    	Map<Attribute, Object> results = new HashMap<Attribute, Object>();
        for (Object key : rbItem.getAttributes().keySet() ) {
        	if ( ! (key instanceof Attribute) ) continue;
	        	for (Attribute attr : attrs) {
	        	Attribute attribute = (Attribute)key;
	        	// Attributes are matched by complete name rather than identity, and null requested
	        	// attributes are skipped. Each key fills only the first requested attribute with
	        	// that name.
	        	if ( attr != null &&
	        			attribute.getCompleteName().equals(attr.getCompleteName())) {
	        		results.put(attr, rbItem.getAttributes().get(key));
	        		break;
	        	}
	    	}
        }
        return results;
    }
}
