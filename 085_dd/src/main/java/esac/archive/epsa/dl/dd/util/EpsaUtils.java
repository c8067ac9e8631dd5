/*
 * Static helpers with no state beyond a shared log4j logger. Some clean up strings: slashes in
 * dataset names become dashes, and URL segments get a trailing separator. Others parse a release
 * number out of a retrieval type string, build attribute-versus-literal comparison conditions, and
 * find the entity a query selects. The rest create a placeholder user and log the contents of
 * result beans, retrieval beans and postcard maps. The printing methods only read their arguments.
 */
package esac.archive.epsa.dl.dd.util;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;

import java.io.File;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * EPSA utils class.
 */
public class EpsaUtils {

	/** Log4j logger. */
	private static Logger logger = Logger.getLogger(EpsaUtils.class);

    /**
     * Avoid Instantiation.
     */
    protected EpsaUtils() {
        // Throwing here stops even subclasses, which can reach the protected constructor, from
        // creating instances.
        throw new UnsupportedOperationException();
    }

    /**
     * Clean Dataset Name.
     * @param datasetName dataset name
     * @return dataset name
     */
    public static String cleanDatasetCharacters(String datasetName) {
        // A null name is passed through as null rather than throwing.
        if (datasetName == null) {
            return null;
        }
        // replaceAll treats "/" as a regex with no special meaning, so every slash becomes a dash:
        // "ab/cd/e" becomes "ab-cd-e".
        String cleanDatasetName = datasetName.replaceAll(Constants.CHARACTER_SLASH, 
        				Constants.CHARACTER_DASH);
        return cleanDatasetName;
    }

    /**
     * Concatenate URL.
     * @param urlSegment URL segment
     * @return URL complete
     */
    public static String concatUrl(String urlSegment) {
		// A null segment is returned as null.
		if (urlSegment == null) {
			return null;
		}
		String urlSegmentComplete = urlSegment;

		// The separator is appended only when the segment does not already end with "/". The
		// appended character is the running platform's File.separator, so on Unix "data/files"
		// becomes "data/files/", while "data/files/" is returned unchanged.
		if (!urlSegment.endsWith(Constants.CHARACTER_SLASH))
			urlSegmentComplete = urlSegmentComplete.concat(File.separator);

		return urlSegmentComplete;
	}

    /**
     * Parse Releases Number.
     * @param retrievalType retrieval Type
     * @return Integer  releases number
     */
    public static Integer parseReleaseNumberFromRetrievalType(String 
    		                                   retrievalType) {
    	// The type is split on "-", so "RELEASE-3" gives ["RELEASE", "3"]. A null retrievalType
    	// throws NullPointerException here.
    	String [] releaseToken = 
    			    retrievalType.split(Constants.CHARACTER_DASH);
    	// Any token count other than two yields -1. "RELEASE" and "RELEASE-" both give one token,
    	// because split drops trailing empty strings, and "A-1-2" gives three.
    	if (releaseToken.length != 2) {
    		return -1;
    	}
    	
    	// The second token must be a decimal integer. "RELEASE-x" throws NumberFormatException to
    	// the caller.
    	return Integer.parseInt(releaseToken[1]);
    }

    /**
     * Create condition: Comparison between Attribute item and Literal item
     * @param type Condition type
     * @param attribute Attribute
     * @param value Value
     * @param valueType Value type
     * @return Condition 
     * @throws InvalidLiteralItemException 	InvalidLiteralItemException
     */
    public static Condition createCondition(Comparison.Type type, 
                    		Attribute attribute, Object value, 
                    		LiteralType valueType) 
    		            throws InvalidLiteralItemException {
        // The attribute goes on the left of the comparison and the literal on the right. An
        // InvalidLiteralItemException from building the literal is passed up unchanged.
        return new Comparison(type, 
        		new AttributeItem(attribute), 
        		new LiteralItem(value, valueType));
    }

    /**
     * Get Entity associated TO Selection items.
     * @param query query bean
     * @return Entity
     */
    public static IEntity getEntityAssociatedTOSelectionItems(QueryBean 
    		                          query) {
        // A null query or an empty selection list yields null.
        if (query == null || query.getSelectionItems().isEmpty()) {
            return null;
        }

        /* ENTITY MAIN **/
        Iterator i = query.getSelectionItems().iterator();
        SelectionItem selectionItem;
        // Items are scanned in order and the first match wins. An EntityItem is returned directly,
        // only the first operand of a FunctionItem is examined, and other items are skipped. For
        // example, a FunctionItem whose first operand is EntityItem E, followed by EntityItem F,
        // returns E.
        while (i.hasNext()) {
            selectionItem = (SelectionItem) i.next();
            if (selectionItem instanceof EntityItem) {
                return ((EntityItem) selectionItem);
            } else if (selectionItem instanceof FunctionItem) {
                selectionItem = 
                		(SelectionItem)
                		((FunctionItem) selectionItem).getOperands().get(0);
                if (selectionItem instanceof EntityItem) {
                    return ((IEntity) selectionItem);
                }
            }
        }
        // Null is returned when no entity was found.
        return null;
    }

    /**
     * Check whether inputs parameter is null or empty String.
     * @param object input String
     * @return true or false
     */
    public static boolean isEmpty(String object) {
        // Whitespace-only strings count as empty: "  " gives true and " a " gives false.
        return (object == null || object.trim().length() == 0);
    }

    /**
     * Create dummy UserTO.
     * @return UserTO
     */
    public static final UserTO createDummyUserTO() {
        // Each call builds a new UserTO whose fourteen fields below are set to fixed placeholder
        // values.
        UserTO userTO = new UserTO();

        String address1 = "dummy address - 1";
        String address2 = "dummy address - 2";
        String country = "dummyCountry";
        String email = "dummy@dummy.email";
        String fax = "666-666-6666";
        String institute = "dummyInstitute";
        String name = "dummyUser";
        String password = "dummyPasswd";
        String phoneNumber = "6666-666-666";
        String state = "dummyState";
        String surname = "dummySurname";
        String town = "dummyTown";
        String username = "dummyUsername";
        String zipCode = "zzz-777";

        userTO.setAddress1(address1);
        userTO.setAddress2(address2);
        userTO.setCountry(country);
        userTO.setEmail(email);
        userTO.setFax(fax);
        userTO.setInstitute(institute);
        userTO.setName(name);
        userTO.setPassword(password);
        userTO.setPhoneNumber(phoneNumber);
        userTO.setState(state);
        userTO.setSurname(surname);
        userTO.setTown(town);
        userTO.setUserName(username);
        userTO.setZipCode(zipCode);

        return userTO;
    }

    /**
     * Print ResultBean.
     * @param inputResultBean ResultBean
     */
    public static final void printResultBean(IResultBean inputResultBean) {
    	// The reference is logged even when it is null, and details are logged only for a non-null
    	// bean.
    	logger.info("ResultBean [" + inputResultBean + "]");
    	if (inputResultBean != null) {
    		logger.info("Number of Results [" + inputResultBean.size() + "]");
    		ResultBeanItem resultBeanItem;
    		ScalarTO result;
    		List<IResultBeanItem> resultBeanItems = 
    				inputResultBean.getResultBeanItems();
    		int numberOfRows = 0;
    		// Rows are numbered from 0 in list order. Each item is cast to ResultBeanItem and each
    		// child to ScalarTO, so other implementations throw ClassCastException.
    		for (IResultBeanItem resultItem : resultBeanItems) {
    			resultBeanItem = (ResultBeanItem) resultItem;
    			logger.info("Row [" + numberOfRows + "] ->");
    			List children = resultBeanItem.getChildren();
    			for (Object object : children) {
    				result = (ScalarTO) object;
    				logger.info("Child: [" + result.getValue() + "]->[" 
    						+ result.getType() + "]");
    			}
    			Map attributes = resultBeanItem.getAttributes();
    			Set keySet = attributes.keySet();
    			if (keySet != null) {
    				for (Object key : keySet) {
    					logger.info("Attribute: [" + key + "]->[" 
    							+ attributes.get(key) + "]");
    				}
    			}
    			numberOfRows++;
    		}
    		// Pagination details are logged once, after all rows.
    		IPaginationRB paginationRB = inputResultBean.getPaginationRB();
    		logger.info("PaginationRB: ");
    		logger.info("Page [" + paginationRB.getPage() + "]");
    		logger.info("Page Size [" + paginationRB.getPageSize() + "]");
    		logger.info("CountItems [" + paginationRB.getCountItems() + "]");
    	}
    }

    /**
     * Print RetrievalBean.
     * @param retrievalBean retrieval bean
     */
    public static final void printRetrievalBean(RetrievalBean retrievalBean) {
        // Header fields are logged first, then each retrieval element.
        logger.info("RetrievalBean [" + retrievalBean + "]");
        if (retrievalBean != null) {
            logger.info("-> Username [" + retrievalBean.getUserName() + "]");
            logger.info("-> Email [" + retrievalBean.getEmail() + "]");
            logger.info("-> RequestId [" + retrievalBean.getReqID() + "]");
            logger.info("-> Compression [" + retrievalBean.getCompression()
                    + "]");
            logger.info("-> Data Medium [" + retrievalBean.getDataMedium()
                    + "]");
            logger.info("-> BatchNumber [" + retrievalBean.getBatchNumber()
                    + "]");
            logger.info("-> TotalBatches [" + retrievalBean.getTotalBatches()
                    + "]");
            logger.info("-> Calculate Size? [" + retrievalBean.getCalculateSize()
                    + "]");

            HashSet<RetrievalElement> retrievalElementSet = 
                    retrievalBean.getRetrievalElementSet();
            int retrievalElementNumber = 0;
            if (retrievalElementSet != null) {
                logger.info("-> Number of Retrieval Elements [" 
                        + retrievalElementSet.size() + "]");
                Hashtable table;
                Iterator it2;
                String key;
                // Elements are numbered from 0 in HashSet iteration order, which is not defined.
                for (RetrievalElement retrievalElement : retrievalElementSet) {
                    logger.info("-> Retrieval Element Number [" 
                            + retrievalElementNumber + "] ->");
                    table = retrievalElement.getHashtable();
                    it2 = table.keySet().iterator();
                    while (it2.hasNext()) {
                        // Keys are cast to String, and Hashtable iteration means the key lines of
                        // an element may appear in any order.
                        key = (String)it2.next();
                        logger.info("->[" + key + "] = [" 
                                + table.get(key) + "]");
                    }
                    retrievalElementNumber++;
                }
            }
        }
    }

    /**
     * Print PostCard Map.
     * @param postcardsMap postcard map
     */
    public static final void printPostcardsMap(Map<String, List<String>> 
    												postcardsMap) {
        // The map itself is logged first, then each key followed by its postcards in list order.
        logger.info("PostcardsMap [" + postcardsMap + "]");
        if (postcardsMap != null) {
            logger.info("Number of Postcard Elements [" + postcardsMap.size()
                    + "]");
            Set<String> keySet = postcardsMap.keySet();
            for (String key : keySet) {
                logger.info("-> Key [" + key + "]");
                List<String> postcards = postcardsMap.get(key);
                for (String postcard : postcards) {
                    logger.info("--> Postcard [" + postcard + "]");
                }
            }
        }
    }
}
