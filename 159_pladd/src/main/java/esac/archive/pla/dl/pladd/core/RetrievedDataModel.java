/*
 * Collects the products of a query result into two views: a list that keeps every result item as
 * given, and an insertion-ordered set of file locations with one entry built per item. The
 * constructors and addProducts feed both views. addFilePaths walks each item and uses
 * findAttrsInRbItem to pick the wanted attribute values by name. It joins two of those values into
 * a path and hands each FilePath to addPath, which creates the set on first use. Duplicate paths
 * are dropped according to FilePath equality.
 */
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
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class RetrievedDataModel {
	static Logger logger = Logger.getLogger(RetrievedDataModel.class);	
	/**
	 * Stays null until addPath or getPaths first runs; whenever it is created it is a
	 * LinkedHashSet, so iteration follows insertion order.
	 */
	private HashSet<FilePath> paths;
	private List<Serializable> items = new ArrayList<Serializable>();
	
	public RetrievedDataModel() {
	}
	public RetrievedDataModel(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr) {
		addProducts(resultBean, filePathAttr, fileIdAttr, distPathAttr);
	}
	
	/**
	 * A null filePath is ignored by addPath, and a null resultBean leaves the item list empty.
	 */
	public RetrievedDataModel(FilePath filePath, ResultBean resultBean) {
		addPath(filePath);
		if (resultBean != null) {
			items.addAll(resultBean.getResultBeanItems());
		}
	}

	public void addProducts(ResultBean resultBean, 
			Attribute filePathAttr, 
			Attribute fileIdAttr, 
			Attribute distPathAttr) {
		// A null or empty result adds nothing, so paths can still be null afterwards.
		if (resultBean == null || resultBean.size() == 0) {
			return;
		}
		// The paths are derived from the same items that are then appended, giving one path per
		// item added.
		addFilePaths(resultBean, filePathAttr, fileIdAttr, distPathAttr);
		items.addAll(resultBean.getResultBeanItems());
	}
	
	public void addProducts(ResultBean resultBean, 
			Attribute filePathAttr, 
			Attribute fileIdAttr) {
		// Passing null as the distribution attribute means findAttrsInRbItem never stores a value
		// under it, so no path gets a distribution_path property.
		this.addProducts(resultBean, filePathAttr, fileIdAttr, null);
	}
	
	/**
	 * @return the paths
	 */
	public HashSet<FilePath> getPaths() {
		// Returns an empty set created on first call instead of null, so callers can iterate even
		// before any path was added.
		if(this.paths == null || this.paths.isEmpty()) {
			if(this.paths == null) {
				this.paths = new LinkedHashSet<FilePath>();
			}
		}
		return paths;
	}

	/**
	 * @return the items
	 */
	public List<Serializable> getItems() {
		return this.items;
	}

	/**
	 * @param items the items to set
	 */
	public void setItems(List<Serializable> items) {
		this.items = items;
	}
	
	public void addPath(FilePath path) {
		
		if(path == null){
			return;
		}
		if(this.paths == null){
			this.paths = new LinkedHashSet<FilePath>();
		}
		
		logger.debug("[RetrievedDataModel] Adding path "+path.getPath());
		this.paths.add(path);
	}
	
	/**
	 * Auxiliary method to load File Paths from the items of the resultBean.
	 * @param resultBean
	 * @param attrFilePathPart1 The Attribute corresponding to the property placed the first in the file path
	 * @param attrFilePathPart2 The Attribute corresponding to the property placed the second in the file path
	 * @param attrDistributionPath The Attribute holding the optional distribution path
	 */
	private void addFilePaths(ResultBean resultBean, 
			Attribute attrFilePathPart1, 
			Attribute attrFilePathPart2, 
			Attribute attrDistributionPath) {
		
		if(resultBean == null || resultBean.size() == 0){
			return;
		}
		Map<Attribute, Object> auxAttrs;
		FilePath finalPath;
		String path;
		//Finding the file_path
		List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			auxAttrs = findAttrsInRbItem(resultBeanItem, Arrays.asList(attrFilePathPart1, attrFilePathPart2, attrDistributionPath));
			// For example, values "LFI" and "map.fits" give "LFI/map.fits" where the separator is
			// "/"; an attribute absent from the item is concatenated as the text "null".
			path = auxAttrs.get(attrFilePathPart1) + File.separator + auxAttrs.get(attrFilePathPart2);
			finalPath = new FilePath(path, FilePath.FILELOCATION);
			if (auxAttrs.get(attrDistributionPath) != null) {
				finalPath.setProperty("distribution_path",auxAttrs.get(attrDistributionPath));
			}
			addPath(finalPath);
		}
		
	}
	
	/**
	 * Matches attributes by name rather than by object identity and keys each result by the
	 * requested Attribute. Null entries in attrs are skipped, and a requested attribute missing
	 * from the item gets no entry. The item must be a ResultBeanItem, or the cast throws
	 * ClassCastException.
	 */
	private Map<Attribute, Object> findAttrsInRbItem(IResultBeanItem irbItem, List<Attribute> attrs) {
		ResultBeanItem rbItem = (ResultBeanItem) irbItem;
		Map<Attribute, Object> results = new HashMap<Attribute, Object>();
		for (Iterator<Attribute> itr = rbItem.getAttributes().keySet().iterator(); itr.hasNext(); ) {
			final Attribute attribute = itr.next();
			for (Iterator<Attribute> iterator = attrs.iterator(); iterator.hasNext();) {
				Attribute attr = iterator.next();
				if (attr != null) {
					if (!attribute.getAttributeName().equals(attr.getAttributeName())) {
						continue;
					}
					else {
						results.put(attr, rbItem.getAttributes().get(attribute));
						// Stops at the first requested attribute with this name, so if two
						// requested attributes share a name only the earlier one receives the
						// value.
						break;
					}
				}
			}
		}
		return results;
	}

}
