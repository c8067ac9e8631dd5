package esac.archive.lpf.dl.dd.core;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.lpf.dl.dd.util.LpfddConstants;

import java.io.File;
import java.util.HashSet;
import java.util.LinkedHashSet;

import org.apache.log4j.Logger;

/**
 * The file paths that the DataRetrievalCollector found for one retrieval element, in the order
 * they were added; each path carries its distribution path as the "distribution_path" property.
 */
public class RetrievedDataModel {

    static Logger logger = Logger.getLogger(RetrievedDataModel.class);

    /**
     * Linked set: paths come back in the order they were added, and a path equal to one already
     * present is dropped.
     */
    private HashSet<FilePath> paths = new LinkedHashSet<FilePath>();

    /**
     * Adds one path per product of the result: "<repository>/<file id>", with the product's
     * distribution path.
     */
    public void addProducts(ResultBean resultBean, Attribute repositoryAttr, Attribute fileIdAttr, Attribute distPathAttr) {
        if (resultBean == null) {
            return;
        }
        for (IResultBeanItem item : resultBean.getResultBeanItems()) {
            // Every item must be a ResultBeanItem, or the cast throws ClassCastException.
            ResultBeanItem product = (ResultBeanItem) item;
            // With an unset repository or file id, the path holds the text "null" in its place.
            FilePath path = new FilePath(product.getAttribute(repositoryAttr) + File.separator + product.getAttribute(fileIdAttr),
                    FilePath.FILELOCATION);
            Object distPath = product.getAttribute(distPathAttr);
            // A product without a distribution path gets no property at all, not a null one.
            if (distPath != null) {
                path.setProperty(LpfddConstants.DISTR_PATH_PROP, distPath);
            }
            addPath(path);
        }
    }

    public void addPath(FilePath path) {
        logger.debug("[RetrievedDataModel] Adding path " + path.getPath());
        paths.add(path);
    }

    /**
     * This is the live set, not a copy: what the caller adds or removes changes this model.
     */
    public HashSet<FilePath> getPaths() {
        return paths;
    }
}
