/*
 * Resolves one retrieval element to repository file paths for the data distribution. It reads the
 * element's FILE_OID and queries, as the given user, for the DATASET_ID and LOGICAL_FILE_ID of the
 * matching file. Each result row becomes one absolute FilePath marked FILELOCATION, tagged with
 * its data set. The query manager is injected once and reused for every element.
 */
package esac.archive.cfa.dl.dd;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.AbstractTreeNode;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.cfa.common.entitymodel.CFAModel;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Turns a CFA retrieval element, which names a file by its FILE_OID (as the batch retrieval sends
 * the items of a file query), into the file in the repository:
 * REPOTOPLEVEL/&lt;DATASET_ID&gt;/&lt;LOGICAL_FILE_ID&gt;.cef, delivered under its data set's folder.
 */
public class CfaFilterSpecifier implements FilterSpecifierInterface {

    /**
     * The shared CFA model supplies the attribute names and attribute items used in both the
     * lookup and the query.
     */
    private static final CFAModel MODEL = CFAModel.getInstance();

    private final QueryManagerInstance queryManager;

    public CfaFilterSpecifier(QueryManagerInstance queryManager) {
        this.queryManager = queryManager;
    }

    public HashSet getPaths(RetrievalElement element, UserTO user) throws Exception {
        // The element is keyed by the attribute's name, so the value must have been stored under
        // exactly that name.
        Object fileOid = element.getValue(MODEL.FILE.FILE_OID.getAttributeName());
        if (fileOid == null) {
            // A missing FILE_OID stops the request before any query is sent.
            throw new InvalidDataSDException("No " + MODEL.FILE.FILE_OID.getAttributeName() + " in " + element);
        }
        QueryBean query = new QueryBean();
        query.setSelectionItems(Arrays.<SelectionItem>asList(new AttributeItem(MODEL.DATASET.DATASET_ID),
                new AttributeItem(MODEL.FILE.LOGICAL_FILE_ID)));
        // The OID is turned into a LONG literal through toString, e.g. a value 42 becomes "42".
        query.setSearchFilter(new Comparison(ComparisonType.EQ, new AttributeItem(MODEL.FILE.FILE_OID),
                new LiteralItem(fileOid.toString(), LiteralType.LONG)));
        HashSet<FilePath> paths = new HashSet<FilePath>();
        // Each result row yields one path, and no rows yield an empty set.
        for (IResultBeanItem item : queryManager.executeQuery(query, user).getResultBeanItems()) {
            String dataset = (String) ((AbstractTreeNode) item).getAttribute(MODEL.DATASET.DATASET_ID);
            // For example, dataset "D1" and logical id "F7" become the file
            // REPOTOPLEVEL/D1/F7.cef.
            String name = ((AbstractTreeNode) item).getAttribute(MODEL.FILE.LOGICAL_FILE_ID) + ".cef";
            FilePath path = new FilePath(new File(new File(EnvironmentDefs.REPOTOPLEVEL, dataset), name)
                    .getAbsolutePath(), FilePath.FILELOCATION);
            // The data set id is recorded as distribution_path, the folder under which the file is
            // delivered.
            path.setProperty("distribution_path", dataset);
            paths.add(path);
        }
        return paths;
    }
}
