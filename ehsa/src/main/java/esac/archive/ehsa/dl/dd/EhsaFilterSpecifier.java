/*
 * Turns one retrieval element into the absolute repository paths of the files it delivers, using a
 * single query through the query manager. The observation id is required. A postcard request
 * selects the observation's image location, and any other request selects product locations and
 * their distribution paths, optionally narrowed to one product. Rows without a location are
 * skipped; each remaining path is resolved under the repository top level, and product paths get a
 * delivery path built from the observation id.
 */
package esac.archive.ehsa.dl.dd;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.AbstractTreeNode;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.ehsa.common.entitymodel.EHSAModel;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Turns an EHSA retrieval element into files of the repository (REPOTOPLEVEL). The element names
 * an observation (OBSERVATION_ID) and may name one of its products (PRODUCT_OID): a product is
 * the file at its LOCATION, delivered under &lt;observation id&gt;/&lt;distribution path&gt;; the postcard
 * of an element (marked retrievalType postcard by the data distribution) is its observation's
 * image at IMAGE_LOCATION.
 */
public class EhsaFilterSpecifier implements FilterSpecifierInterface {

    private static final EHSAModel MODEL = EHSAModel.getInstance();

    private final QueryManagerInstance queryManager;

    public EhsaFilterSpecifier(QueryManagerInstance queryManager) {
        this.queryManager = queryManager;
    }

    public HashSet getPaths(RetrievalElement element, UserTO user) throws Exception {
        // Throws InvalidDataSDException when the element has no observation id, before any query
        // is made.
        String observationId = EhsaProprietary.observationId(element);
        Object retrievalType = element.getValue("retrievalType");
        // Only a retrievalType whose text is "postcard" in any case selects the image; a missing
        // value means products.
        boolean postcard = retrievalType != null && retrievalType.toString().equalsIgnoreCase("postcard");
        Condition filter = new Comparison(ComparisonType.EQ, new AttributeItem(MODEL.OBSERVATION.OBSERVATION_ID),
                new LiteralItem(observationId, LiteralType.STRING));
        QueryBean query = new QueryBean();
        if (postcard) {
            query.setSelectionItems(Arrays.<SelectionItem>asList(new AttributeItem(MODEL.OBSERVATION.IMAGE_LOCATION)));
        } else {
            query.setSelectionItems(Arrays.<SelectionItem>asList(new AttributeItem(MODEL.PRODUCT.LOCATION),
                    new AttributeItem(MODEL.OBSERVATION_PRODUCT.DISTRIBUTION_PATH)));
            // The product oid is read under the attribute's own name; with no oid, every product
            // of the observation is selected.
            Object productOid = element.getValue(MODEL.PRODUCT.PRODUCT_OID.getAttributeName());
            if (productOid != null) {
                // The oid is compared as an integer literal, so its text must parse as a number.
                filter = new Conjunction(new Condition[] {filter, new Comparison(ComparisonType.EQ,
                        new AttributeItem(MODEL.PRODUCT.PRODUCT_OID), new LiteralItem(productOid.toString(), LiteralType.INTEGER))});
            }
        }
        query.setSearchFilter(filter);
        HashSet<FilePath> paths = new HashSet<FilePath>();
        for (IResultBeanItem item : queryManager.executeQuery(query, user).getResultBeanItems()) {
            AbstractTreeNode row = (AbstractTreeNode) item;
            // The attribute read here must be the one selected above for the same case, or every
            // location would come back null and be skipped.
            Object location = row.getAttribute(postcard ? MODEL.OBSERVATION.IMAGE_LOCATION : MODEL.PRODUCT.LOCATION);
            if (location != null) {
                FilePath path = new FilePath(new File(EnvironmentDefs.REPOTOPLEVEL, location.toString())
                        .getAbsolutePath(), FilePath.FILELOCATION);
                if (!postcard) {
                    Object distributionPath = row.getAttribute(MODEL.OBSERVATION_PRODUCT.DISTRIBUTION_PATH);
                    // The distribution path is appended without a separator, so with observation
                    // obs1 and path /level2/a.fits the delivery path is obs1/level2/a.fits; a null
                    // path leaves just obs1.
                    path.setProperty("distribution_path", observationId + (distributionPath == null ? "" : distributionPath));
                }
                paths.add(path);
            }
        }
        return paths;
    }
}
