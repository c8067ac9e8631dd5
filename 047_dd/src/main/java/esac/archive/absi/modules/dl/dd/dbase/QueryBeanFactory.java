/*
 * Looks up user details through the query manager reached via the given RMIWrapper, each lookup
 * filtering on a single equality condition. Every method builds a fresh QueryBean, picks selection
 * items from the CONTROLSModel singleton, adds one EQ comparison against a literal, executes it,
 * then casts element 0 of the result items. The methods are static synchronized, so calls from any
 * thread run one at a time on the class lock. If reading or casting that first item fails, the
 * exception is logged with the lookup key and rethrown to the caller.
 */
package esac.archive.absi.modules.dl.dd.dbase;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.controls.CONTROLSModel;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.LiteralType;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.dl.dd.rmi.RMIWrapper;

import org.apache.log4j.Logger;

public class QueryBeanFactory {

	static Logger logger = Logger.getLogger(QueryBeanFactory.class);
    /**
     * Gets the user's email
     * @throws Exception
     */
    public synchronized static String getEmail(String userName, RMIWrapper inputRMIWrapper) throws Exception {
        String email = "";
        
        logger.debug( "Creating QueryBean...");
        QueryBean queryBean = new QueryBean();
        
        logger.debug( "Defining selections items...");
        Attribute attribute = CONTROLSModel.getInstance().USER.EMAIL;
        AttributeItem attributeItem = new AttributeItem(attribute);
        SelectionItem[] selectionItems = new SelectionItem[]{attributeItem};
        queryBean.setSelectionItems(selectionItems);
        
        logger.debug( "Defining search filter...");
        Attribute attribute2 = CONTROLSModel.getInstance().USER.USER_NAME;
        AttributeItem attributeItem2 = new AttributeItem(attribute2);
        // The user name goes in as a STRING literal, so the filter compares it as text; for "jdoe"
        // the search is USER_NAME EQ "jdoe".
        LiteralItem literalItem = new LiteralItem(userName, LiteralType.STRING);
        Comparison comp = new Comparison(ComparisonType.EQ,
                attributeItem2,
                literalItem);
        queryBean.setSearchFilter(comp);        
        logger.debug("Into getEmail method, queryBean: "+queryBean.toString());
        
        // The query and the toString logging of the result run before the try block, so failures
        // here propagate without the user-name error log.
        ResultBean resultBean = inputRMIWrapper.executeQueryThroghQM(queryBean);
        logger.debug("Into getEmail method, resultBean: "+resultBean.toString());
        
        try {

            // Only the first item is used; if the filter matches several rows, the rest are
            // ignored.
            ScalarTO scalar = (ScalarTO) resultBean.getResultBeanItems().get(0);
            email = scalar.getValue();
            logger.debug("Into getEmail method, email: "+email);
            
            return email;
            
        } catch (Exception e) {
            logger.error("Problems getting user's email [" + userName + "]: ", e);
            throw e;
        }
    }
    
    /**
     * Gets the user's username from the reqid
     * @throws Exception
     */
    public synchronized static String getUserName(Integer reqid, RMIWrapper inputRMIWrapper) throws Exception {
        String userName = "";
        
        logger.debug( "Creating QueryBean...");
        QueryBean queryBean = new QueryBean();
        
        logger.debug( "Defining selections items...");
        Attribute attribute = CONTROLSModel.getInstance().USER.USER_NAME;
        AttributeItem attributeItem = new AttributeItem(attribute);
        SelectionItem[] selectionItems = new SelectionItem[]{attributeItem};
        queryBean.setSelectionItems(selectionItems);
        
        logger.debug( "Defining search filter...");
        Attribute attribute2 = CONTROLSModel.getInstance().DATA_RETRIEVAL_LOG.REQID;
        AttributeItem attributeItem2 = new AttributeItem(attribute2);
        // The id is sent as a NUMBER literal built from its decimal text, so 42 becomes "42"; a
        // null reqid throws a NullPointerException here, before any query runs.
        LiteralItem literalItem = new LiteralItem(reqid.toString(), LiteralType.NUMBER);
        Comparison comp = new Comparison(ComparisonType.EQ,
                attributeItem2,
                literalItem);
        queryBean.setSearchFilter(comp);        
        logger.debug("Into getEmail method, queryBean: "+queryBean.toString());
        
        ResultBean resultBean = inputRMIWrapper.executeQueryThroghQM(queryBean);
        logger.debug("Into getEmail method, resultBean: "+resultBean.toString());
        
        try {

            // As in getEmail, the scalar's value is returned as text, and a failure to read
            // element 0 or to cast it is logged with the reqid.
            ScalarTO scalar = (ScalarTO) resultBean.getResultBeanItems().get(0);
            userName = scalar.getValue();

            logger.debug("Into getUserName method, username: "+userName);
            return userName;
            
        } catch (Exception e) {
            logger.error("Problems getting user's username [" + reqid + "]: ", e);
            throw e;
        }
    }
    
    /**
     * Obtain userData from the user name (login).
     *  
     */
    public synchronized static UserTO getUserData(String userName, RMIWrapper inputRMIWrapper) throws Exception {
        String address1 = "";
        
        logger.debug( "Creating QueryBean...");
        QueryBean queryBean = new QueryBean();
        
        logger.debug( "Defining selections items...");
        // Selecting the entity itself, not an attribute, is why the first result item is cast to
        // UserTO instead of ScalarTO.
        Entity entity = CONTROLSModel.getInstance().USER;
        EntityItem entityItem = new EntityItem(entity);
        SelectionItem[] selectionItems = new SelectionItem[]{entityItem};
        queryBean.setSelectionItems(selectionItems);
        
        logger.debug( "Defining search filter...");
        Attribute attribute2 = CONTROLSModel.getInstance().USER.USER_NAME;
        AttributeItem attributeItem2 = new AttributeItem(attribute2);
        LiteralItem literalItem = new LiteralItem(userName, LiteralType.STRING);
        Comparison comp = new Comparison(ComparisonType.EQ,
                attributeItem2,
                literalItem);
        queryBean.setSearchFilter(comp);        
        
        ResultBean resultBean = inputRMIWrapper.executeQueryThroghQM(queryBean);
                
        try {
            // A cast failure or a missing first item reaches the catch, which logs the user name
            // and rethrows the same exception.
            UserTO userTO = (UserTO) resultBean.getResultBeanItems().get(0);
            
            return userTO;            
            
        } catch (Exception e) {
            logger.error("Problems getting user data [" + userName + "]", e);
            throw e;
        }
    }
}
