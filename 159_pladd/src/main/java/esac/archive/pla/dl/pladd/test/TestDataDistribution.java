/*
 * Builds one data-distribution request from command-line style parameters, sends it to the remote
 * services and logs the outcome. main turns "-key value" argument pairs into a Hashtable for the
 * constructor to read. The constructor resolves the product type by reflection on a nested enum
 * and builds a user whose name and password are RSA-encrypted. It stores the product id under a
 * model attribute chosen by retrieval and product type, inside a single RetrievalElement. It then
 * gets a request number from the query manager and, depending on testType and retrievalType, calls
 * the asynchronous download, the direct download or the postcard query.
 */
package esac.archive.pla.dl.pladd.test;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.encryption.EncryptStrategy;
import esac.archive.absi.modules.common.encryption.RSAEncryptStrategy;
import esac.archive.absi.modules.common.encryption.exceptions.TextTooLongException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.constants.PlaRetrievalConstants;
import esac.archive.pla.dl.pladd.service.ServiceClientHelper;

import java.security.InvalidKeyException;
import java.util.HashSet;
import java.util.Hashtable;

import junit.framework.AssertionFailedError;

import org.apache.log4j.Logger;

public final class TestDataDistribution 
{
	private static final Logger logger     				= Logger.getLogger(TestDataDistribution.class);
   
    /**
     * Outer class that getEnum joins with '$' to load one of its nested enums by binary name.
     */
    private static final String CONSTANTS_PATH = "esac.archive.pla.common.constants.PlaRetrievalConstants";
    private static final String USERNAME = "platest";
    private static final String PWD = "<password>";
    /**
     * Key location handed to RSAEncryptStrategy in createUser to encrypt the user name and
     * password.
     */
    private static String       PUBLIC_KEY_LOCATION  = "/esac/archive/pla/dl/pladd/test/publicKey.der";
    private static final String EMAIL = "test.user@mail.example";
    /**
     * testType value, compared ignoring case, that selects the shopping basket (asynchronous)
     * path; any other value selects direct download.
     */
    private static final String SHOPPING_BASKET_TEST = "sb";

    /**
     * Constructor TestDataDistributionRequest.
     *
     * @param tableParams Hashtable<String,Object>
     */
    public TestDataDistribution(Hashtable<String,Object> tableParams)  
    {
        logger.info("===============>Into TestDataDistributionRequest: ):"
                     );

        // Get the parametres from the table
        String   testType = (String)   tableParams.get("testType");
        // retrievalType is dereferenced later without a null check, so the key must be present.
        String retrievalType = (String)tableParams.get("retrievalType");
        String productType = (String)tableParams.get("productType");
        Object product = tableParams.get("productId");
        // A missing or blank productId becomes -1; otherwise the value must be a String holding a
        // long, so "42" gives 42 and "abc" throws before the try block below.
        Long productId = 
        (product != null && product.toString().trim().length() != 0)?
        new Long((String)product).longValue():
        new Long(-1);
        
        try
        {
	        HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();
	
	        // Key or length problems in createUser surface as AssertionFailedError, an Error that
	        // the catch (Exception) at the end of the constructor does not intercept.
	        UserTO user = createUser(tableParams);
	        
	        Hashtable<String, Object> hashtable = new Hashtable<String, Object>();
	        hashtable.put("RetrievalType", retrievalType);
	        
	        // Resolve the product type enum constant
	         Object type = getEnum(productType);
	        
	         // getEnum can return a constant of any nested enum of the constants class, so this
	         // check admits only PlaProductType values; "PlaProductType.MAP" passes, a constant of
	         // any other nested enum does not.
	         if (type == null || !(type instanceof PlaRetrievalConstants.PlaProductType))
	         {
	        	 logger.error("Invalid product type");
	        	 return;
	         }
	         
	        hashtable.put("ProductType", type);
	        
	        
	        // The postcard test runs first, so a postcard retrieval always keys the id by the
	        // source OID, whatever the product type.
	        if (retrievalType.toUpperCase().indexOf("POSTCARD") > -1)
	        {
	        	// POSTCARDS
	        	hashtable.put(PLAModel.getInstance().SOURCE.SOURCE_OID.getCompleteName(), productId);
	        }
	        else if(type.equals(PlaRetrievalConstants.PlaProductType.MAP))
	        {
	        	// MAPS
	        	hashtable.put(PLAModel.getInstance().MAP.MAP_OID.getCompleteName(), productId);
	        }
	        else if(type.equals(PlaRetrievalConstants.PlaProductType.SOURCE_LIST) || type.equals(PlaRetrievalConstants.PlaProductType.SOURCE_LIST_ALL))
	        {
	        	// Source lists
	        	hashtable.put(PLAModel.getInstance().SOURCE_LIST.SOURCE_LIST_OID.getCompleteName(), productId);
	        }
	        else if(type.equals(PlaRetrievalConstants.PlaProductType.DOCUMENT_MAP))
	        {
	        	// Document maps
	        	hashtable.put(PLAModel.getInstance().DOCUMENT_MAP.DOCUMENT_OID.getCompleteName(), productId);
	        }
	        else
	        {
	            logger.error("===============>Wrong productType: " + type);
	            return;
	        }
	        // The element now holds exactly three keys: RetrievalType, ProductType and one OID
	        // attribute name mapped to productId.
	        RetrievalElement retrievalElement = new RetrievalElement(hashtable);
                         
            retrievalElementSet.add(retrievalElement); 
    
            int requestId = 0;
    
            // Without a request number the bean cannot be built, so a failed call ends the test
            // here instead of sending request 0.
            try{
            	// Contact The QueryManager to get the Request Id           	
            	requestId = ServiceClientHelper.getQueryManagerService().doGetRequestNumber();
            }
            catch(Exception e){
            	logger.error("===============>Exception while connecting with the QueryManager -> RequestId not correctly set" , e);
            	return;
            }

            //Create a new RetrievalBean
            
            RetrievalBean retrievalBean = new RetrievalBean(requestId, user.getUserName() , "TAR", retrievalElementSet);
            // The email comes from the "email" parameter or the default address set in createUser.
            retrievalBean.setEmail(user.getEmail()); 
           
            logger.info("===============>Retrieval Element:"+retrievalElement.toString());

            if (testType.equalsIgnoreCase(SHOPPING_BASKET_TEST))
            {
                logger.info("===============>Testing Shopping Basket");
                String urlString = (ServiceClientHelper.getDataDistributionService()).doAsynchronousDownload(retrievalBean, user);
                logger.info("===============>USER + REQUESTID returned [" + urlString + "]");
            }
            else
            {
                logger.info("===============>Testing Direct Download");

                // Inside direct mode only "PRODUCT" (any case) downloads directly; every other
                // retrievalType, such as a postcard one, goes to doQueryPostcards.
                if(retrievalType.equalsIgnoreCase("PRODUCT"))
                {
                    RetrievalResultbean result = (ServiceClientHelper.getDataDistributionService()).doDirectDownload(retrievalBean, user);
                    logger.info("===============>URL returned [" + result.toString() + "]");
                }
                else
                {
                    logger.info("===============>Testing Postcards");
                    RetrievalResultbean result = (ServiceClientHelper.getDataDistributionService()).doQueryPostcards(retrievalBean, user);
                    logger.info("===============>URL returned [" + result.toString() + "]");
                }
            }
           
        } 
        catch ( Exception e )
        {
            logger.error("Error performing the test", e);
        }

    }
    
    /**
     * Returns the enum constant named as 'EnumClass.CONSTANT'; returns null if the
     * name has another format or the enum class does not exist.
     * @param enumFullName String
     * @return Enum<?>
     */
    private static Enum<?> getEnum(String enumFullName)
    {
        
        
        // Splits on literal dots: "PlaProductType.MAP" gives two parts, while a name with no dot
        // or with several dots gives a different count and yields null.
        String[] x = enumFullName.split("\\.");

        if (x.length == 2)
        {
            // '$' is the binary-name separator for nested classes, giving
            // ...PlaRetrievalConstants$PlaProductType for the example above.
            String enumClassName    = CONSTANTS_PATH + "$" + x[0].trim();
            String enumName         = x[1];

            try
            {
                @SuppressWarnings("unchecked")
				Class<Enum> cl = (Class<Enum>) Class.forName(enumClassName);
                // An unknown constant name makes Enum.valueOf throw IllegalArgumentException,
                // which is not caught here and reaches the constructor's catch block.
                return Enum.valueOf(cl, enumName);

            }
            catch (ClassNotFoundException e)
            {
                logger.error("getEnum error:", e);
                e.printStackTrace();
            }
        }
        return null;
    }   
    /**
     * Create a User Test Object     
     * @return UserTO
     */
    private UserTO createUser(Hashtable<String, Object> tableParams)
    {
        UserTO user = new UserTO();
        user.setOrigin("Test");
        // Each of email, userName and pwd falls back to its class constant when the table has no
        // such key.
        user.setEmail((tableParams.get("email") == null)? EMAIL : (String)tableParams.get("email"));
        try
        {
            EncryptStrategy enc = new RSAEncryptStrategy(PUBLIC_KEY_LOCATION);
            // Both credentials go through the same encryptor, so one key serves the user name and
            // the password.
            user.setUserName  (enc.encrypt(tableParams.get("userName") == null    ? USERNAME         : (String)tableParams.get("userName")));
            user.setPassword(enc.encrypt(tableParams.get("pwd") == null         ? PWD        : (String)tableParams.get("pwd")),false);
            return user;
        }
        catch (InvalidKeyException e)
        {
            logger.debug("Problems in testInsertAccessLog", e);
            // Converts the checked encryption exceptions into a JUnit assertion failure, so the
            // caller needs no throws clause.
            throw new AssertionFailedError();
        }
        catch (TextTooLongException e)
        {
            logger.debug("Problems in testInsertAccessLog", e);
            throw new AssertionFailedError();
        }
    }
    

    
    /**
     * 
     * @param args String[]
     */
	public static void main(String[] args) 
	{

        Hashtable<String, Object> table = new Hashtable<String, Object>();

        try
        {
            for (int i = 0; i < args.length; i++)
            {
                String castedArg = args[i].trim();
                // Only a token starting with '-' that has a following token is read as a pair;
                // {"-testType","sb","x"} gives testType=sb, and both "x" and a trailing lone flag
                // are ignored.
                if (castedArg.indexOf("-") == 0 && args.length > i + 1)
                {
                    String s = castedArg.substring(1);
                    i++;
                    table.put(s, args[i]);
                }
            }
            // All the work happens in the constructor; the instance is not used afterwards.
            TestDataDistribution test = new TestDataDistribution(table);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Error running the test.", e);
        }

    }

}
