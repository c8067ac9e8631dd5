/*
 * Turns a retrieval element into a RetrievedDataModel of deliverable paths. collectData sends
 * postcard requests to getPostcardPaths and everything else to getProductPaths, which hands MUST
 * parameter requests to MustParamsRequestCommand (a zipped dump) and all other types to
 * getFileProducts. File and postcard products are found by turning the serialized-attribute keys
 * of the element's hashtable into query conditions, ANDing them and running the query through the
 * wrapper given to the constructor. isPrivate is a separate access check against the role
 * properties and does not feed the collection path.
 */
package esac.archive.lpf.dl.dd.core;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Comparison.Type;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Inclusion;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.util.FilePath;
import esac.archive.lpf.common.constants.client.LpfRetrievalConstants.LpfProductType;
import esac.archive.lpf.common.entitymodel.EAnalysisObjectPostcard;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.controls.LpfUserTO;
import esac.archive.lpf.common.model.utils.MustParamsQueryBean;
import esac.archive.lpf.dl.dd.cmd.MustParamsRequestCommand;
import esac.archive.lpf.dl.dd.util.LpfddConstants;
import esac.archive.lpf.dl.dd.util.LpfddUtils;
import esac.archive.lpf.dl.dd.util.RoleAccessProductTypesProperties;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

public class DataRetrievalCollector {

  static Logger logger = Logger.getLogger(DataRetrievalCollector.class);

  /**
   * Every product query goes through this wrapper; it is set only by the constructor.
   */
  private LpfQueryManagerWrapper lpfQueryManagerWrapper;

  private static final LPFModel LPFMODEL = LPFModel.getInstance();

  public DataRetrievalCollector(LpfQueryManagerWrapper inputQueryManagerWrapper) {
    lpfQueryManagerWrapper = inputQueryManagerWrapper;
  }

  /**
   * The routing decision rests only on LpfddUtils.isPostcardRetrievalType, so a postcard element
   * never reaches the MUST or file-product branches.
   */
  public RetrievedDataModel collectData(RetrievalElement retrievalElement, UserTO user) throws Exception {

    logger.debug("Into DataRetrievalCollector.collectData(" + retrievalElement + ")");

    if (!LpfddUtils.isPostcardRetrievalType(retrievalElement)) {
      return getProductPaths(retrievalElement, user);
    } else {
      return getPostcardPaths(retrievalElement, user);
    }

  }

  /**
   * Returns false when the product type's property lists the public role "-1", and true when it
   * lists the user's role; in every other case it throws, so a true result means restricted but
   * allowed. The user must be an LpfUserTO with a role, otherwise AuthorizationException.
   */
  public Boolean isPrivate(RetrievalElement retrievalElement, UserTO user) throws Exception {

    logger.debug("Into DataRetrievalCollector.isPrivate?");

    if (!(user instanceof LpfUserTO)) {
      throw new AuthorizationException("[isPrivate] Expected LpfUserTO but got " + user.getClass().getName());
    }
    LpfUserTO lpfuser = (LpfUserTO)user;

    if (lpfuser.getRole() == null) {
      throw new AuthorizationException("[isPrivate] User " + lpfuser.getUserName() + " has not" + " any role associated ");
    }
    Integer role = lpfuser.getRole().getRoleId();

    LpfProductType productType = LpfddUtils.getProductType(retrievalElement);
    // The property for a product type holds the allowed role ids. The checks below test it for
    // whole entries, so role 1 does not match inside 12.
    String allowedRoles = RoleAccessProductTypesProperties.getProperty(productType.name());

    // A product type with no entry in the properties is treated as a configuration error rather
    // than defaulting to public or private.
    if (allowedRoles == null) {
      throw new IllegalStateException("[isPrivate] Product type " + productType.name() + " not found" + " in RoleAccessProductTypes.properties file");
    }

    // Role "-1" means public access is allowed
    if (LpfddUtils.containsRole(allowedRoles, "-1")) {
      return false;
    } else {
      // Example: with allowed entries 3 and 5 and no -1, role 5 returns true while role 4 throws
      // AuthorizationException.
      if (!LpfddUtils.containsRole(allowedRoles, role.toString())) {
        throw new AuthorizationException(
            "[isPrivate] Role access " + role + " is not" + " allowed to access to product type: " + productType.name());
      }
      return true;
    }

  }

  /**
   * Only ANALYSIS_OBJECT adds products; for any other product type the returned model stays empty.
   * The postcard entity's repository, file id and distribution path attributes are looked up by
   * name.
   */
  public RetrievedDataModel getPostcardPaths(RetrievalElement retrievalElement, UserTO user) throws Exception {
    logger.info("[getPostcardPaths] Retrieving data [" + retrievalElement.toString() + "]");

    LpfProductType productType = LpfddUtils.getProductType(retrievalElement);

    RetrievedDataModel data = new RetrievedDataModel();

    IEntity postcardEntity = null;

    switch (productType) {
      case ANALYSIS_OBJECT:
        EAnalysisObjectPostcard postcard = LPFMODEL.ANALYSIS_OBJECT_POSTCARD;
        ResultBean result = retrieveProducts(postcard, retrievalElement, user);

        data.addProducts(result, ((IEntity)postcard).getAttribute("REPOSITORY"), ((IEntity)postcard).getAttribute("FILE_ID"),
            ((IEntity)postcard).getAttribute("DISTRIBUTION_PATH"));

        if (result.size() == 0) {
        }
      default:
        break;
    }

    return data;
  }

  /**
   * 
   * This is the center dispatch method to service data. The logic to service the different product types is encapsulated into two main services: getFileProducts
   * getMustParams
   * 
   * @param retrievalElement
   * @param user
   * @return RetrievedDataModel with the file paths associated to a MUST or FILE product type
   * @throws Exception
   */
  public RetrievedDataModel getProductPaths(RetrievalElement retrievalElement, UserTO user) throws Exception {

    // The product type comes from the retrieval element itself, so the same element must carry
    // both the type and the search attributes.
    LpfProductType productType = LpfddUtils.getProductType(retrievalElement);

    logger.info("[getProductPaths] Serving product type: " + productType);

    switch (productType) {
      // MUST parameters have no stored files; they are generated on demand and zipped.
      case MUST_PARAMS:
        return getMustParams(retrievalElement, user);
      // Types not handled in getFileProducts end there with IllegalArgumentException, so a new
      // file type needs a branch in that method.
      default:
        // Every other product type is served as file products
        return getFileProducts(retrievalElement, user);
    }

  }

  /**
   * Retrieves product data.
   * 
   * @param retrievalElement
   * @param user
   * @return RetrievedDataModel with the product file paths
   * @throws Exception
   */
  public RetrievedDataModel getFileProducts(RetrievalElement retrievalElement, UserTO user) throws Exception {

    logger.info("[getFileProducts] retrieving...");

    LpfProductType productType = LpfddUtils.getProductType(retrievalElement);

    RetrievedDataModel data = new RetrievedDataModel();

    // Each branch queries its own entity and tells addProducts which of that entity's attributes
    // hold the repository, file id and distribution path.
    if (productType.equals(LpfProductType.ANALYSIS_OBJECT)) {
      data.addProducts(retrieveProducts(LPFMODEL.ANALYSIS_OBJECT, retrievalElement, user), LPFMODEL.ANALYSIS_OBJECT.REPOSITORY,
          LPFMODEL.ANALYSIS_OBJECT.FILE_ID, LPFMODEL.ANALYSIS_OBJECT.DISTRIBUTION_PATH);
    } else if (productType.equals(LpfProductType.SERVICE_DOCUMENT)) {
      data.addProducts(retrieveProducts(LPFMODEL.SERVICE_DOCUMENT, retrievalElement, user), LPFMODEL.SERVICE_DOCUMENT.REPOSITORY,
          LPFMODEL.SERVICE_DOCUMENT.FILE_ID, LPFMODEL.SERVICE_DOCUMENT.DISTRIBUTION_PATH);
    } else if (productType.equals(LpfProductType.DOCUMENT)) {
      data.addProducts(retrieveProducts(LPFMODEL.DOCUMENT, retrievalElement, user), LPFMODEL.DOCUMENT.REPOSITORY, LPFMODEL.DOCUMENT.FILE_ID,
          LPFMODEL.DOCUMENT.DISTRIBUTION_PATH);
    } else if (productType.equals(LpfProductType.ANALYSIS_PACKAGE)) {
      data.addProducts(retrieveProducts(LPFMODEL.ANALYSIS_PACKAGE, retrievalElement, user), LPFMODEL.ANALYSIS_PACKAGE.REPOSITORY,
          LPFMODEL.ANALYSIS_PACKAGE.FILE_ID, LPFMODEL.ANALYSIS_PACKAGE.DISTRIBUTION_PATH);
    } else if (productType.equals(LpfProductType.DDS)) {
      data.addProducts(retrieveProducts(LPFMODEL.DDS, retrievalElement, user), LPFMODEL.DDS.REPOSITORY, LPFMODEL.DDS.FILE_ID,
          LPFMODEL.DDS.DISTRIBUTION_PATH);
    } else {
      throw new IllegalArgumentException("Unexpected product type: " + productType);
    }

    return data;
  }

  /**
   * Retrieves parameter data.
   * 
   * @param retrievalElement
   * @param user
   * @return RetrievedDataModel with the path of the zipped MUST data, if any
   * @throws Exception
   */
  private RetrievedDataModel getMustParams(RetrievalElement retrievalElement, UserTO user) throws Exception {
    RetrievedDataModel data = new RetrievedDataModel();

    // The value must be a MustParamsQueryBean; any other type stored under this key fails with
    // ClassCastException.
    MustParamsQueryBean mustQB = (MustParamsQueryBean)retrievalElement.getValue("MUST_PARAMS_QUERY_BEAN");

    if (mustQB == null) {
      throw new IllegalArgumentException("[getMustParams] Input parameter MUST_PARAMS_QUERY_BEAN is null");
    }

    // Dump the requested parameters into a zip file
    MustParamsRequestCommand cmd = new MustParamsRequestCommand(mustQB, user);
    // execute returns null when every dumped file turned out empty, so a request with no data
    // yields an empty model instead of an error.
    String mustTarPath = cmd.execute();

    if (mustTarPath == null) {
      return data;
    }

    // The zip is added as a file location tagged with distribution_path MUST.
    FilePath fileMustTarPath = new FilePath(mustTarPath, FilePath.FILELOCATION);
    fileMustTarPath.setProperty("distribution_path", "MUST");
    data.addPath(fileMustTarPath);

    return data;
  }

  /**
   * Each hashtable key matching the serialized-attribute pattern becomes one condition on its
   * deserialized attribute, and all conditions are ANDed. Keys that do not match, attributes that
   * cannot be deserialized and values that mean "anything" are skipped.
   */
  private ResultBean retrieveProducts(IEntity entity, RetrievalElement retrievalElement, List<Condition> extraConditions, UserTO user) throws Exception {
    Hashtable<String, ?> table = retrievalElement.getHashtable();

    List<Condition> conditions = new ArrayList<Condition>();
    Iterator<String> it = table.keySet().iterator();

    while (it.hasNext()) {
      String key = it.next();

      // find() looks for the pattern anywhere in the key, so a key only needs to contain a match
      // unless the pattern itself is anchored.
      Matcher matcher = LpfddConstants.SERIALIZED_ATTR_PATTERN.matcher(key);

      if (!matcher.find()) {
        // Skip keys that are not serialized attributes
        continue;
      }

      Attribute idAttribute = LpfddUtils.deserializeAttribute(key);

      if (idAttribute == null) {
        logger.info("Unable to deserialize the attribute " + key + "; skiping element.");
        continue;
      }

      Object value = table.get(key);

      // A null value or a lone * or % places no restriction on the attribute, so it is left out of
      // the query.
      if (value == null || value.toString().trim().equals("*") || value.toString().trim().equals("%")) {
        // Exclude attributes for searches defined by * (regardless of LIKE, comparison or inclusion)
        continue;
      }

      Condition constraint = null;

      // The wildcard test comes first, so "a,b*" becomes a LIKE, not an inclusion. Example: "M3*"
      // on a string attribute turns into LIKE "M3%"; the same value on a non-string attribute
      // throws.
      if (value instanceof String && (value.toString().contains("*") || value.toString().contains("%"))) {
        if (!(new AttributeItem(idAttribute)).getLiteralType().equals(LiteralType.STRING)) {
          // Only allowed for Strings
          throw new IllegalStateException("Wildcard * or % not allowed for Non String Attributes");
        }
        // just reuse % as it's the native symbol accepted in the model
        constraint = new Like(new AttributeItem(idAttribute), new LiteralItem(value.toString().replace('*', '%'), idAttribute.getLiteralType()));
      } else if (value.toString().contains(",")) {
        // The value is a set separated by commas INCLUSION
        String[] values = value.toString().split(",");
        // Example: "a, b,,c" splits into "a", " b", "" and "c"; the blank part is skipped and the
        // rest are trimmed, giving an inclusion of a, b and c. A value of only commas gives an
        // inclusion with an empty list.
        List<LiteralItem> allowedValues = new ArrayList<LiteralItem>();

        for (String item : values) {
          if (item == null || item.trim().length() <= 0) {
            continue;
          }

          allowedValues.add(new LiteralItem(item.trim(), idAttribute.getLiteralType()));
        }

        constraint = new Inclusion(new AttributeItem(idAttribute), allowedValues);
      } else {
        // Any other value is matched exactly, converted with toString into the attribute's literal
        // type.
        constraint = new Comparison(Type.EQ, new AttributeItem(idAttribute), new LiteralItem(value.toString(), idAttribute.getLiteralType()));
      }

      conditions.add(constraint);
    }

    // Append the extra conditions, if any
    if ((extraConditions != null) && !extraConditions.isEmpty()) {
      // Extra conditions are ANDed with the hashtable ones; the three-argument overload passes
      // null, so none are added there.
      conditions.addAll(extraConditions);
    }

    // It should contain at least the constraint for the identifier of the
    // product
    if (conditions.isEmpty()) {
      // Refuses to run an unrestricted query over the whole entity when every key was skipped.
      throw new IllegalStateException("Invalid retrieval element: no product identifier found!");
    }

    return executeQuery(LpfddUtils.createQueryBean(entity, new Conjunction(conditions)), user);
  }

  private ResultBean retrieveProducts(IEntity entity, RetrievalElement retrievalElement, UserTO user) throws Exception {
    return retrieveProducts(entity, retrievalElement, null, user);
  }

  private ResultBean executeQuery(QueryBean queryBean, UserTO user) throws Exception {

    // The wrapper runs the query; only the result count is logged here.
    ResultBean resultBean = lpfQueryManagerWrapper.executeQuery(queryBean, user);

    logger.info("[DataretrievalCollector] Number of Results [" + resultBean.size() + "]");

    return resultBean;
  }

}
