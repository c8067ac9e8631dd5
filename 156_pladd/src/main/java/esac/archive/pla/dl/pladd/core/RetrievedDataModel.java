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
 * A model for all the information returned by the DataRetrievalCollector
 * object.
 * 
 */
public class RetrievedDataModel {
	/**
	 * Holds the file paths and metadata items built from one or more result beans; paths keep
	 * insertion order.
	 */
	static Logger logger = Logger.getLogger(RetrievedDataModel.class);

	// the collected paths
	private HashSet<FilePath> paths;

	// the items collected as metadata
	private List<Serializable> items = new ArrayList<Serializable>();

	public RetrievedDataModel() {
	}

	/**
	 * Builds the model straight from a result bean; a null or empty bean leaves both paths and
	 * items empty.
	 */
	public RetrievedDataModel(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr) {

		addResultBean(resultBean, filePathAttr, fileIdAttr, distPathAttr);
	}

	/**
	 * A null filePath is skipped by addPath, so the model may hold items with no paths.
	 */
	public RetrievedDataModel(FilePath filePath, ResultBean resultBean) {

		addPath(filePath);
		if (resultBean != null) {
			items.addAll(resultBean.getResultBeanItems());
		}
	}

	/**
	 * Adds the paths and items of the result bean to the object.
	 * 
	 * @param resultBean
	 * @param filePathAttr
	 * @param fileIdAttr
	 * @param distPathAttr optional
	 */
	public void addResultBean(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr) {
		// Null or empty beans add nothing, so paths and items stay in step with the beans actually
		// added.
		if(resultBean == null || resultBean.size() == 0){
			return;
		}
		addFilePaths(resultBean, filePathAttr, fileIdAttr, distPathAttr);
		items.addAll(resultBean.getResultBeanItems());
	}

	/**
	 * Adds the paths and items of the result bean to the object.
	 * 
	 * @param resultBean
	 * @param filePathAttr
	 * @param fileIdAttr
	 */
	public void addResultBean(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr) {
		addResultBean(resultBean, filePathAttr, fileIdAttr, null);
	}

	/**
	 * @return the paths
	 */
	public HashSet<FilePath> getPaths() {

		// Paths are created lazily; callers always get a non-null, insertion-ordered set, and
		// writes to it change the model.
		if(paths == null || paths.isEmpty()) {
			if(paths == null) {
				paths = new LinkedHashSet<FilePath>();
			}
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
	 * Ignores null paths; duplicates collapse according to FilePath's equality.
	 */
	public void addPath(FilePath path) {
		if(path == null) {
			return;
		}

		if(paths == null) {
			paths = new LinkedHashSet<FilePath>();
		}

		logger.debug("[RetrievedDataModel] Adding path " + path.getPath());
		paths.add(path);
	}

	/**
	 * Adds the `bitstream/fileName` to the paths.
	 * 3 attributes are needed:
	 * 1st with the bitstream product
	 * 2nd with the file name
	 * 3rd with the distribution path name
	 *
	 * @param resultBean
	 * @param filePathAttr
	 * @param fileIdAttr
	 * @param distPathAttr
	 */
	private void addFilePaths(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr) {
		if(resultBean == null || resultBean.size() == 0){ return; }

		List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			// A null distPathAttr is allowed; findAttrsInRbItem skips null attributes when
			// matching.
			Map<Attribute,Object> auxAttrs = findAttrsInRbItem(resultBeanItem,Arrays.asList(new Attribute[]{filePathAttr, fileIdAttr, distPathAttr}));

			// path pattern: filePath/fileId
			String path = auxAttrs.get(filePathAttr) + File.separator + auxAttrs.get(fileIdAttr);
			FilePath finalPath = new FilePath(path, FilePath.FILELOCATION);
			// distribution_path is set only when the item carries a non-null value for that
			// attribute.
			if (auxAttrs.get(distPathAttr) != null) {
				finalPath.setProperty("distribution_path", auxAttrs.get(distPathAttr));
			}
			addPath(finalPath);
		}
	}
	/**
	 * Finds the values for a group of attributes
	 * in a ResultBeanItem
	 * @param ibItem 1xResultBeanItem
	 * @param attrs list of all attributes needed for search
	 * @return the search result, as a map of all the attributes and their corresponding values 
	 *  
	 */
	private Map<Attribute, Object> findAttrsInRbItem(IResultBeanItem ibItem, List<Attribute> attrs){
		// Assumes every item is a ResultBeanItem; attributes are matched by complete name, not
		// identity, and the first match wins.
		ResultBeanItem rbItem = (ResultBeanItem) ibItem;
		Map<Attribute,Object> results = new HashMap<Attribute,Object>();
		Attribute attribute;
		for(Object key : rbItem.getAttributes().keySet() ){
			attribute = (Attribute) key;
			for(Attribute attr : attrs){
				if(attr != null && attribute.getCompleteName().equals(attr.getCompleteName())){
					results.put(attr,rbItem.getAttributes().get(key)); 
					break;
				}
			}
		}
		return results;
	}
}
