package esac.archive.exsa.dl.exdd.util;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.exsa.common.model.transferobjects.ProductTO;
import esac.archive.exsa.common.umlmodel.EXSAModel;
import esac.archive.exsa.common.umlmodel.UmlEntity;
import esac.archive.exsa.dl.exdd.rmi.RMIWrapper;

import java.util.Collections;
import java.util.HashSet;

import org.apache.log4j.Logger;

/**
 * Turns an EXSA retrieval element into the files of its products: the element names one product
 * (product_oid) or an exposure (exposure_oid, all its products); the products come from the query
 * manager, and each file stands in the repository (EnvironmentDefs.REPOTOPLEVEL) under the
 * product's new name, or, for a postcard element, under its postcard new name.
 */
public class FilterSpecifier implements FilterSpecifierInterface {

    static Logger logger = Logger.getLogger(FilterSpecifier.class);

    public static final String PRODUCT_OID = "product_oid";
    public static final String EXPOSURE_OID = "exposure_oid";

    private RMIWrapper rmiWrapper;

    public FilterSpecifier(RMIWrapper rmiWrapper) {
        this.rmiWrapper = rmiWrapper;
    }

    public HashSet<FilePath> getPaths(RetrievalElement element, UserTO user) throws Exception {
        logger.info("RetrievalElement: " + element);
        HashSet<FilePath> result = new HashSet<FilePath>();
        EXSAModel model = EXSAModel.getInstance();
        QueryBean query;
        // When both oids are present, product_oid wins.
        if (element.getValue(PRODUCT_OID) != null) {
            query = productsWhere(model.PRODUCT, "ProductOid", element.getValue(PRODUCT_OID));
        } else if (element.getValue(EXPOSURE_OID) != null) {
            query = productsWhere(model.EXPOSURE, "ExposureOid", element.getValue(EXPOSURE_OID));
        } else {
            logger.error("Invalid RetrievalElement: neither " + PRODUCT_OID + " nor " + EXPOSURE_OID);
            // An element with neither oid yields an empty set, not an exception.
            return result;
        }
        // The data distribution marks the elements of a postcards request with retrievalType postcard
        Object retrievalType = element.getValue("retrievalType");
        // The test is a case-insensitive substring match, so "postcard" and "QUERYPOSTCARDS" both
        // count. A missing value means a data request.
        boolean postcard = retrievalType != null && retrievalType.toString().toUpperCase().indexOf("POSTCARD") > -1;

        ResultBean products = rmiWrapper.executeQueryThroghQM(query);
        while (products.hasNextItem()) {
            // The query selects PRODUCT rows, so every item must be a ProductTO or the cast
            // throws.
            ProductTO product = (ProductTO) products.nextItem();
            String name = postcard ? product.getPostcardNewName() : product.getNewName();
            // A product that lacks the name for this kind of request contributes no path.
            if (name != null) {
                // No separator is added here: REPOTOPLEVEL "/repo/" and name "obs/p1.fits" give
                // "/repo/obs/p1.fits".
                result.add(new FilePath(EnvironmentDefs.REPOTOPLEVEL + name, FilePath.FILELOCATION));
            }
        }
        logger.info(result.size() + " paths for " + element);
        return result;
    }

    /** Selects the products whose attribute (of the product or of its exposure) equals the oid. */
    private static QueryBean productsWhere(Entity entity, String attribute, Object oid) throws Exception {
        QueryBean query = new QueryBean();
        query.setSelectionItems(Collections.<SelectionItem>singletonList(
                new EntityItem(new UmlEntity(EXSAModel.getInstance().PRODUCT))));
        // The oid goes through toString and Integer.valueOf. "42" gives 42, while "4.2" or a value
        // beyond int range throws NumberFormatException.
        query.setSearchFilter(new Comparison(ComparisonType.EQ,
                new AttributeItem(new UmlEntity(entity).getAttribute(attribute)),
                new LiteralItem(Integer.valueOf(oid.toString()), LiteralType.INTEGER)));
        return query;
    }
}
