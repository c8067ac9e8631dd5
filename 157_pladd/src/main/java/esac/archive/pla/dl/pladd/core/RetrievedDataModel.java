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
 * <p>
 * The class RetrievedDataModel receives all the information of a distribution,
 * that is, the ResultBean (output of the query) and the paths.
 *
 */
public class RetrievedDataModel {
	
	/**
	 * Package-visible and not final.
	 */
	static Logger logger = Logger.getLogger(RetrievedDataModel.class);
	
	private static final String DISTR_PATH_PROP = "distribution_path";

	/**
	 * Stays null until the first path is added or getPaths is called; both create a LinkedHashSet
	 * so insertion order is kept.
	 */
	private HashSet<FilePath> paths;
	
	/**
	 * Items from every added result bean are appended in order; duplicates are not removed, unlike
	 * paths.
	 */
	private List<Serializable> items = new ArrayList<Serializable>();
	
	public RetrievedDataModel() {
	}
	
    public RetrievedDataModel(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr) {
        this(resultBean, filePathAttr, fileIdAttr, null);
    }

	/**
	 * Constructor that uses the resultBean, filePathAttr, fileIdAttr and distPathAttr parameters to create the RetrievedDataModel class.
	 * @param resultBean the ARCHIVE resultBean.
	 * @param distPathAttr, optional, the distribution path attribute (static string set in proprietary interface).
	 * @param filePathAttr, the attribute for the path of the file
	 * @param fileIdAttr, the attribute for the id of the file
	 */
	public RetrievedDataModel(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr){
		super();
		
		addResultBean(resultBean, filePathAttr, fileIdAttr, distPathAttr);
	}
	
    public void addResultBean(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr) {
        // we do not know what to do with those resultBeans without results.
        if (resultBean == null || resultBean.size() == 0){
            // its null, return to avoid a null pointer exception.
            return;
        }
        
        addFilePaths(resultBean, filePathAttr, fileIdAttr, distPathAttr);
        
        this.items.addAll(resultBean.getResultBeanItems());
    }
	
    public void addResultBean(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr) {
        addResultBean(resultBean, filePathAttr, fileIdAttr, null);
    }
    
    /**
     * @return the paths
     */
    public HashSet<FilePath> getPaths() {
        // The condition reduces to paths == null; an existing empty set is returned unchanged.
        if ((this.paths == null || this.paths.isEmpty()) && this.paths == null){
            this.paths = new LinkedHashSet<FilePath>();
        }
        return this.paths;
    }
    
    public List<Serializable> getItems() {
        return this.items;
    }
    
    private void addPath(FilePath path){
        if (this.paths == null){
            paths = new LinkedHashSet<FilePath>();
        }
        logger.debug("[RetrievedDataModel] Adding path "+path.getPath());
        this.paths.add(path);
    }

    /**
     * Adds a file path for each item of the result bean.
     * @param resultBean
     * @param filePathAttr, the attribute for the path of the file
     * @param fileIdAttr, the attribute for the id of the file
     * @param distPathAttr, the distribution path attribute (static string set in proprietary interface)
     */
    private void addFilePaths(ResultBean resultBean, Attribute filePathAttr, Attribute fileIdAttr, Attribute distPathAttr) {
        if (resultBean == null || resultBean.size() == 0){
            return;
        }
        Map<Attribute, Object> auxAttrs;
        List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
        for (IResultBeanItem resultBeanItem:resultBeanItems){
            // distPathAttr may be null; findAttrsInRbItem skips null attributes so the map simply
            // lacks that key.
            auxAttrs = findAttrsInRbItem(resultBeanItem, Arrays.asList(filePathAttr, fileIdAttr, distPathAttr));
            
            // A missing attribute makes its value the text "null", e.g. "null/file.fits"; with
            // path "/data" and id "x.fits" on Unix the result is "/data/x.fits".
            String path = auxAttrs.get(filePathAttr)+File.separator+auxAttrs.get(fileIdAttr);
            FilePath finalPath = new FilePath(path, FilePath.FILELOCATION);
            // The distribution path property is set only when the item has a non-null value for
            // it.
            if (auxAttrs.get(distPathAttr) != null)
                finalPath.setProperty(DISTR_PATH_PROP, auxAttrs.get(distPathAttr));
            
            // FilePath equality decides whether a repeated path is dropped by the set.
            addPath(finalPath);            
        }
    }
    
    /**
     * Finds the value of the attributes (by complete name) and returns a map with those. 
     * @param irbItem
     * @param attrs
     * @return a map of the found attributes and their values
     */
    private Map<Attribute, Object> findAttrsInRbItem(IResultBeanItem irbItem, final List<Attribute> attrs) {
        // The double cast compiles regardless of type; an item that is not a ResultBeanItem fails
        // with ClassCastException at runtime.
        ResultBeanItem rbItem = (ResultBeanItem)(Object)irbItem;
        Map<Attribute, Object> results= new HashMap<>();
        Attribute attribute;
        for (Object key:rbItem.getAttributes().keySet()){
            attribute = (Attribute)key;
            
            for (Attribute attr:attrs){
                // Matching is by complete name, not by Attribute identity, so equal-named
                // attributes from another entity model still match.
                if (attr!=null && attribute.getCompleteName().equals(attr.getCompleteName())){
                    results.put(attr, rbItem.getAttributes().get(key));
                    // The first matching requested attribute wins; if two requested attributes
                    // share a complete name only the earlier one gets the value.
                    break;
                }
            }   
        }
        return results;
    }

}
