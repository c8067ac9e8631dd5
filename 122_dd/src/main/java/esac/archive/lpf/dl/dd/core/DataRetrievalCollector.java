package esac.archive.lpf.dl.dd.core;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Inclusion;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.lpf.common.constants.client.LpfRetrievalConstants.LpfProductType;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.controls.LpfUserTO;
import esac.archive.lpf.dl.dd.service.ServiceClientHelper;
import esac.archive.lpf.dl.dd.util.LpfddConstants;
import esac.archive.lpf.dl.dd.util.LpfddUtils;
import esac.archive.lpf.dl.dd.util.RoleAccessProductTypesProperties;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

import org.apache.log4j.Logger;

/**
 *
 *  This class provides the data collection for the RetrievalElements
 *
 *  It uses a cache to store queryied results to avoid some duplication in queries.
 *  The cache is controled with MAX_ENTRIES
 *
 *
 *
 *
 */
public class DataRetrievalCollector {

    /**
     * Collects the products behind a RetrievalElement and keeps the last MAX_ENTRIES results, per
     * user, in an access-ordered LRU cache.
     */
    static Logger logger = Logger.getLogger(DataRetrievalCollector.class);

    // LPF Query manager object
    private LpfQueryManagerWrapper lpfQueryManagerWrapper;
    private static final LPFModel LPFMODEL = LPFModel.getInstance();

    final int MAX_ENTRIES = 20;

    /**
    *
    * Cache.
    *
    */
    private LinkedHashMap<RetrievalElement, RetrievedDataModel> dataMapCache =
            new LinkedHashMap<RetrievalElement, RetrievedDataModel>(MAX_ENTRIES
                                                                    + 1,
                                                                    .75F,
                                                                    true) {

                private static final long serialVersionUID =
                        4846154436403296509L;

                // This method is called just after a new entry has been added
                @Override
                public boolean removeEldestEntry(Map.Entry eldest) {
                    // Once the 21st entry is put, the eldest is removed, so size never stays above
                    // 20.
                    return size() > MAX_ENTRIES;
                }
            };

    /**
     * User whose results are currently held in the cache.
     */
    private UserTO cacheUser;

    /**
     * Constructor of this data collector
     * @param inputQueryManagerWrapper
     */
    public DataRetrievalCollector(LpfQueryManagerWrapper inputQueryManagerWrapper) {
        this.lpfQueryManagerWrapper = inputQueryManagerWrapper;
    }

    /**
     * Main Method to retrieve the data for a RetrievalElements
     *
     * @param retrievalElement
     * @throws Exception
     */
    public RetrievedDataModel collectData(RetrievalElement retrievalElement,
                                          UserTO user) throws Exception {

        logger.debug("Into DataRetrievalCollector.collectData("
                     + retrievalElement + ")");

        // The cache holds results of one user at a time; any change of user, including to or from
        // null, clears it so results are never served across users. This relies on UserTO.equals.
        if (user == null ? cacheUser != null : !user.equals(cacheUser)) {
            dataMapCache.clear();
            cacheUser = user;
        }

        // containsKey rather than a null check, because postcard elements are cached with a null
        // value and must return null from cache too.
        if (dataMapCache.containsKey(retrievalElement)) {
            logger.info("[collectData] Getting data from cache. Key: "
                        + retrievalElement.hashCode());
            return dataMapCache.get(retrievalElement);
        }

        RetrievedDataModel data = null;

        // Postcard retrievals gather no product paths here; they are stored and returned as null.
        if (!LpfddUtils.isPostcardRetrievalType(retrievalElement)) {
            data = getProductPaths(retrievalElement, user);
        }

        logger.info("Storing data in cache " + retrievalElement.hashCode()
                    + " (Number of elements: " + dataMapCache.size() + ")");
        dataMapCache.put(retrievalElement, data);
        return data;

    }

    /**
     * Method to determin if a retrievalElement is private or not
     * 
     * Note that this method does NOT retrieve the data to determine if the
     * product is PROPRIETARY.
     * 
     * @param retrievalElement
     * @param user
     * @return Boolean.TRUE if the request is private
     * 			Boolean.FALSE if the request is public
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
	public Boolean isPrivate(RetrievalElement retrievalElement, UserTO user) throws Exception {

        logger.debug("Into DataRetrievalCollector.isPrivate?");

        // Role comes from the extended login, not from the UserTO passed in; a user without a role
        // is rejected.
        LpfUserTO lpfuser = ServiceClientHelper.getQueryManagerService().doExtendedLogin(user);
        if (lpfuser.getRole()==null) {
        	throw new AuthorizationException(
                    "[isPrivate] User " + 
            		lpfuser.getUserName() + " has not" +
                    " any role associated ");
        }
        Integer role = lpfuser.getRole().getRoleId();
        
        LpfProductType productType =
                LpfddUtils.getProductType(retrievalElement);
        // The property value is a list of role ids for the product type; "-1" marks the type as
        // public for everybody.
        String allowedRoles =
                RoleAccessProductTypesProperties.getProperty(productType.name());
        if (allowedRoles==null) {
			throw new IllegalStateException("[isPrivate] Product type " + productType.name() +
					" not found in RoleAccessProductTypes.properties file");
		}
		
		// The public check comes first, so a public type returns FALSE even when the caller's role
		// is not listed.
		if (containsRole(allowedRoles, "-1")) { // Public
			return Boolean.FALSE;
		} else if (!containsRole(allowedRoles, role.toString())) { // Private role not allowed to access the productType
        	throw new AuthorizationException("[isPrivate] Role" +
        			" access " + role + " is not" + 
        			" allowed to access to product type: " + productType.name());
		} else {
			return Boolean.TRUE; // A valid allowedRoles for the productType
		}
    }

    /**
     * Checks whether the given role appears as a whole entry in the list.
     */
    private static boolean containsRole(String allowedRoles, String role) {
        // Splits on any run of characters other than digits and '-', so "1, 2;-1" gives 1, 2 and
        // -1, and role 1 does not match inside 12.
        for (String item : allowedRoles.split("[^0-9-]+")) {
            if (item.equals(role)) {
                return true;
            }
        }
        return false;
    }
    /**
    *  Here, is where the final decision (several decisition could be taken here) will be taken about
    *  which files must be retrieved. For now, LPF does not implement this.
    *
    *  If it would be necessary the logic goes here..
    *
    * @param retrievalElement
    * @return a hash set with all the paths.
    * @throws Exception
    */
    public RetrievedDataModel getProductPaths(RetrievalElement retrievalElement,
                                              UserTO user) throws Exception {


        LpfProductType productType =
                LpfddUtils.getProductType(retrievalElement);


        logger.info("[getProductPaths] Serving product type: " + productType);

        return getFileProducts(retrievalElement,
                               user);

    }

    /**
    *  A general method to get the files products
    *  needs an RetrievalElement entity
    */
    public RetrievedDataModel getFileProducts(RetrievalElement retrievalElement,
                                              UserTO user) throws Exception {

        logger.info("[getFileProducts] retrieving...");

        LpfProductType productType =
                LpfddUtils.getProductType(retrievalElement);
        
        RetrievedDataModel data = new RetrievedDataModel();    
    
        // Each supported product type maps to its model entity; the repository, file id and
        // distribution path attributes of that entity tell addProducts where each file lies.
        if (productType.equals(LpfProductType.ANALYSIS_OBJECT)) {
        	data.addProducts(
                retrieveProducts(LPFMODEL.ANALYSIS_OBJECT,
                                 retrievalElement,
                                  user),
                LPFMODEL.ANALYSIS_OBJECT.REPOSITORY,
                LPFMODEL.ANALYSIS_OBJECT.FILE_ID,
                LPFMODEL.ANALYSIS_OBJECT.DISTRIBUTION_PATH);

        } else if (productType.equals(LpfProductType.SERVICE_DOCUMENT)) {
        	data.addProducts(
                retrieveProducts(LPFMODEL.SERVICE_DOCUMENT,
                                 retrievalElement,
                                  user),
                LPFMODEL.SERVICE_DOCUMENT.REPOSITORY,
                LPFMODEL.SERVICE_DOCUMENT.FILE_ID,
                LPFMODEL.SERVICE_DOCUMENT.DISTRIBUTION_PATH);

        } else if (productType.equals(LpfProductType.DOCUMENT)) {
        	data.addProducts(
                retrieveProducts(LPFMODEL.DOCUMENT,
                                 retrievalElement,
                                  user),
                LPFMODEL.DOCUMENT.REPOSITORY,
                LPFMODEL.DOCUMENT.FILE_ID,
                LPFMODEL.DOCUMENT.DISTRIBUTION_PATH);

        } else if (productType.equals(LpfProductType.ANALYSIS_PACKAGE)) {
        	data.addProducts(
                retrieveProducts(LPFMODEL.ANALYSIS_PACKAGE,
                                 retrievalElement,
                                  user),
                LPFMODEL.ANALYSIS_PACKAGE.REPOSITORY,
                LPFMODEL.ANALYSIS_PACKAGE.FILE_ID,
                LPFMODEL.ANALYSIS_PACKAGE.DISTRIBUTION_PATH);

        } else {
            // A product type added to LpfProductType must also get a branch here, otherwise
            // retrieval fails with this exception.
            throw new IllegalArgumentException("Unexpected product type: "
                                               + productType);
        }
        return data;
    }

    /**
     * Retrieve the filter selection ;)
     *
     * @param retrievalElement
     * @return
     * @throws Exception
     */
    private ResultBean retrieveProducts(IEntity entity,
                                        RetrievalElement retrievalElement,
                                        List<Condition> extraConditions,
                                        UserTO user) throws Exception {

        Hashtable<String, ?> table = retrievalElement.getHashtable();
        
        // Logical conditions
        List<Condition> conditions = new ArrayList<Condition>();

        // For all serialized attr. contained in the hash table.
        // Let's process serialized attr. only
        Iterator<String> it = table.keySet().iterator();
        while (it.hasNext()) {

            String key = it.next();

            // Trying to match serialized attr.
            Matcher matcher = LpfddConstants.SERIALIZED_ATTR_PATTERN.matcher(key);
            
            // Only keys matching the serialized attribute pattern become query conditions; other
            // hashtable entries are ignored.
            if (!matcher.find()) {
                continue;
            }

            // De-serializing attribute.
            Attribute idAttribute = LpfddUtils.deserializeAttribute(key);
            if (idAttribute == null) {
                logger.info("Unable to deserialize the attribute " + key
                            + "; skiping element.");
                continue;
            }

            // Getting attribute value.
            Object value = table.get(key);

            // A null, "*" or "%" value matches anything, so no condition is added for that
            // attribute.
            if (value == null || value.toString().trim().equals("*")
                || value.toString().trim().equals("%")) {
                // Matching any values
                continue;
            }

            Condition constraint = null;

            // if the string is a pattern, i.e., it is like '*ABC*'
            // it means that the key is a String
            if (value instanceof String
                &&
                (value.toString().contains("*") ||
                 value.toString().contains("%"))) {

                // Wildcards are only turned into a LIKE for string attributes; "*" is rewritten to
                // the SQL "%", e.g. "*ABC*" gives "%ABC%".
                if (!new AttributeItem(idAttribute).getLiteralType().equals(LiteralType.STRING)) {
                    throw new IllegalStateException("Wildcard * or % not allowed for Non String Attributes");
                }

                constraint =
                        new Like(new AttributeItem(idAttribute), new LiteralItem(value.toString().replace('*',
                                                                                                          '%'),
                                                                                                          idAttribute.getLiteralType())
                        );

            } else if (value.toString().contains(",")) { // Value has "," char..
                // A comma list becomes an IN condition with blank items dropped, e.g. "a, ,b"
                // gives {a, b}; a value of only commas gives an empty list.
                String[] values = value.toString().split(",");
                List<LiteralItem> allowedValues = new ArrayList<LiteralItem>();
                for (String item : values) {
                    if (item != null && item.trim().length() > 0) {
                        allowedValues.add(new LiteralItem(item.trim(), idAttribute.getLiteralType()));
                    }
                }
                constraint =
                        new Inclusion(new AttributeItem(idAttribute), allowedValues);
            } else {
                constraint =
                        new Comparison(Comparison.Type.EQ, new AttributeItem(idAttribute), new LiteralItem(value.toString(),
                                                                                                            idAttribute.getLiteralType()));
            }

            // Adding selection constraint.
            conditions.add(constraint);
        }

        // Adding extra conditions
        if (extraConditions != null && !extraConditions.isEmpty()) {
            conditions.addAll(extraConditions);
        }

        // No data found in selection filter...
        if (conditions.isEmpty()) {
            // Refuses to run a query with no conditions, which would otherwise select every
            // product of the entity.
            throw new IllegalStateException("Invalid retrieval element: no product identifier found!");
        }

        // Executing query.
        return executeQuery(LpfddUtils.createQueryBean(entity,
                                                          new Conjunction(conditions)),
                             user);

    }

    /**
     * Retrieve the filter selection ;)
     * 
     * @param retrievalElement
     * @return
     * @throws Exception
     */
    private ResultBean retrieveProducts(IEntity entity,
                                        RetrievalElement retrievalElement,
                                        UserTO user) throws Exception {

        // Same query with no extra conditions.
        return retrieveProducts(entity, retrievalElement, null, user);

    }

    /**
     * Execute a given query.
     *
     * @param queryBean
     * @return
     * @throws Exception
     */
    private ResultBean executeQuery(QueryBean queryBean,
                                    UserTO user) throws Exception {

        ResultBean resultBean =
            lpfQueryManagerWrapper.executeQuery(queryBean, user);

        logger.info("[DataretrievalCollector] Number of Results ["
                    + resultBean.size() + "]");
        return resultBean;
    }

}
