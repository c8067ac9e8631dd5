/*
 * Looks up user details by building a QueryBean that selects one attribute or the whole user
 * entity, filters it with an equality comparison, sends it through the given RMIWrapper's query
 * manager call and takes the first item of the result. getEmail and getUserData match on the user
 * name, while getUserName matches on a retrieval request id. Every method is static synchronized,
 * so all calls, including setRMIWrapper, take the same class lock and run one at a time across
 * threads. A failure to read the first result is logged and rethrown, so callers get either a
 * value or an exception.
 */
package esac.archive.absi.modules.dl.dd.dbase;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.entitymodel.controls.EDataRetrievalLog;
import esac.archive.absi.interfaces.common.entitymodel.controls.EUser;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.dl.dd.rmi.QueryManagerInstance;
import esac.archive.absi.modules.dl.dd.rmi.RMIWrapper;

import org.apache.log4j.Logger;

/**
 * <p>Class responsable for create and configure
 * Query Beans.</p>
 */
public class QueryBeanFactory {

	static Logger logger = Logger.getLogger(QueryBeanFactory.class);

	/**
	 * Query manager of the request being processed, set by RequestProcessing.
	 */
	private static QueryManagerInstance queryManagerInstance;

	/**
	 * Replaces the shared instance for all later callers and takes the same class lock as the
	 * lookups.
	 */
	public static synchronized void setRMIWrapper(QueryManagerInstance inputQueryManagerInstance) {
		queryManagerInstance = inputQueryManagerInstance;
	}
	
	/**
	 * Returns the email of the user starting from the
	 * user name.
	 * @throws Exception 
	 */
	public static synchronized String getEmail(String userName, RMIWrapper inputRMIWrapper) throws Exception {
		
		// The empty default is never returned: either the first result item is read or the method
		// throws.
		String email = "";		
		logger.debug("Creating QueryBean...");
		QueryBean queryBean = new QueryBean();				
		logger.debug("Defining selections items...");
		Attribute attribute = EUser.getInstance().EMAIL;
		AttributeItem attributeItem = new AttributeItem(attribute);
		queryBean.setSelectionItems(new SelectionItem[] {
			attributeItem			
		});
		logger.debug("Defining search filter...");
		Attribute userNameAttribute = EUser.getInstance().USER_NAME;
		AttributeItem userNameAttributeItem = new AttributeItem(userNameAttribute);
		// Example: getEmail("jdoe", w) asks for EMAIL where USER_NAME equals the string literal
		// jdoe.
		LiteralItem literalItem = new LiteralItem(userName,LiteralType.STRING);
		Comparison comp = new Comparison(ComparisonType.EQ,userNameAttributeItem, literalItem);
		queryBean.setSearchFilter(comp);				
		logger.debug("Into getEmail method, queryBean: " + queryBean.toString());		
		
		// resultBean is dereferenced for logging before the try, so a null result raises a
		// NullPointerException that the catch below does not log.
		ResultBean resultBean = inputRMIWrapper.executeQueryThroghQM(queryBean);
		logger.debug("Into getEmail method, resultBean: " + resultBean.toString());
		try{
			// Only the first item is read and any further items are ignored. An item that is not a
			// ScalarTO, or a value that is not a String, throws ClassCastException.
			ScalarTO scalar = (ScalarTO) resultBean.getResultBeanItems().get(0);			
			email = (String) scalar.getValue();
			logger.debug("Into getEmail method, email: " + email);
		} catch(Exception e){
			logger.error("Problems getting user's email [" + userName +"]: " , e);
			throw e;
		}
		
		return email;
		
	}	
	
	/**
	 * Returns the user name of the user starting from the
	 * request Id.
	 * @throws Exception 
	 */
	public static synchronized String getUserName(Integer reqid, RMIWrapper inputRMIWrapper) throws Exception {
		
		String userName = "";		
		logger.debug("Creating QueryBean...");
		QueryBean queryBean = new QueryBean();				
		logger.debug("Defining selections items...");
		Attribute attribute = EUser.getInstance().USER_NAME;
		AttributeItem attributeItem = new AttributeItem(attribute);
		queryBean.setSelectionItems(new SelectionItem[] {
			attributeItem			
		});
		logger.debug("Defining search filter...");
		// The filter uses the REQID attribute of the retrieval log entity, while the selection is
		// the user name of the user entity.
		Attribute reqidAttribute = EDataRetrievalLog.getInstance().REQID;
		AttributeItem reqidAttributeItem = new AttributeItem(reqidAttribute);
		// The request id is sent as text tagged INTEGER; for example, 42 becomes the literal "42".
		// A null reqid throws NullPointerException here, before any query runs.
		LiteralItem literalItem = new LiteralItem(reqid.toString(),LiteralType.INTEGER);
		Comparison comp = new Comparison(ComparisonType.EQ,reqidAttributeItem, literalItem);
		queryBean.setSearchFilter(comp);				
		logger.debug("Into getEmail method, queryBean: " + queryBean.toString());		
		
		ResultBean resultBean = inputRMIWrapper.executeQueryThroghQM(queryBean);
		logger.debug("Into getEmail method, resultBean: " + resultBean.toString());
		try{
			ScalarTO scalar = (ScalarTO) resultBean.getResultBeanItems().get(0);			
			userName = (String) scalar.getValue();
			logger.debug("Into getUserName method, username: " + userName);
		} catch(Exception e){
			logger.error("Problems getting user's username [" + reqid +"]: " , e);
			throw e;
		}
		
		return userName;
		
	}	
	
	/**
	 * Returns the data of the user starting from the
	 * user name, returns a UserTO.
	 * @return UserTO
	 * @param userName User name to search.
	 * @throws Exception If there is any error in the execution
	 * of the operation. 
	 */
	public static synchronized UserTO getUserData(String userName, RMIWrapper inputRMIWrapper) throws Exception {
		
		String address1 = "";
		
		logger.debug("Creating QueryBean...");
		QueryBean queryBean = new QueryBean();				
		logger.debug("Defining selections items...");
		IEntity entity = EUser.getInstance();
		// EntityItem selects the whole user entity rather than one attribute, and the first result
		// item is expected to be a UserTO rather than a ScalarTO.
		EntityItem entityItem = new EntityItem(entity);
		queryBean.setSelectionItems(new SelectionItem[] {
			entityItem			
		});
		logger.debug("Defining search filter...");
		Attribute userNameAttribute = EUser.getInstance().USER_NAME;
		AttributeItem userNameAttributeItem = new AttributeItem(userNameAttribute);
		LiteralItem literalItem = new LiteralItem(userName,LiteralType.STRING);
		Comparison comp = new Comparison(ComparisonType.EQ,userNameAttributeItem, literalItem);
		queryBean.setSearchFilter(comp);				
		
		ResultBean resultBean = inputRMIWrapper.executeQueryThroghQM(queryBean);
		try{
			// Because the return is inside the try, a ClassCastException or any other failure on
			// the first item reaches the catch, where it is logged with the user name and
			// rethrown.
			UserTO userTO = (UserTO) resultBean.getResultBeanItems().get(0);
			return userTO;
		} catch(Exception e){
			logger.error("Problems getting user data [" + userName +"]", e);
			throw e;
		}
				
	}		
}
