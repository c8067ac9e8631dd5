/*
 * Runs a manual end-to-end check of the data distribution service's direct download, driven by
 * "-key value" command-line pairs. main collects the pairs into a table and hands it to the
 * constructor. The constructor builds a user whose name and password are RSA-encrypted, and
 * resolves the product type text to a constant of a nested enum of LpfRetrievalConstants. For
 * retrieval types containing "POSTCARD" it then gets a request number from the query manager,
 * wraps one retrieval element in a retrieval bean and requests a direct download. Most failures
 * are logged rather than thrown.
 */
package esac.archive.lpf.dl.dd.test;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.encryption.EncryptStrategy;
import esac.archive.absi.modules.common.encryption.RSAEncryptStrategy;
import esac.archive.absi.modules.common.encryption.exceptions.TextTooLongException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.lpf.common.constants.client.LpfRetrievalConstants;
import esac.archive.lpf.dl.dd.service.ServiceClientHelper;

import java.security.InvalidKeyException;
import java.util.HashSet;
import java.util.Hashtable;

import junit.framework.AssertionFailedError;

import org.apache.log4j.Logger;

/**
 * LPF Data Distribution TestCase
 * 
 */
public final class TestDataDistribution
{
    private static final Logger logger = Logger
            .getLogger(TestDataDistribution.class);

    /**
     * Outer class binary name that getEnum joins with "$" to reach one of its nested enum types.
     */
    private static final String CONSTANTS_PATH = "esac.archive.lpf.common.constants.client.LpfRetrievalConstants";

    /**
     * Default values that createUser uses when the table has no "userName", "pwd" or "email"
     * entry.
     */
    private static final String USERNAME = "lpftest";

    private static final String PWD = "<PASSWORD>";

    /**
     * Key location handed to RSAEncryptStrategy in createUser.
     */
    private static String PUBLIC_KEY_LOCATION = "/esac/archive/lpf/"
            + "dl/dd/test/publicKey.der";

    private static final String EMAIL = "test.user@mail.example";

    private static final String SHOPPING_BASKET_TEST = "sb";

    /**
     * Constructor. Builds a retrieval request from the given parameters,
     * obtains a request number and runs the direct download test.
     * 
     * @param tableParams The parameters for the test.
     */
    public TestDataDistribution(Hashtable<String, Object> tableParams)
    {
        logger.info("===============>Into TestDataDistributionRequest: ):");
        // Keys match the command-line flags without their leading dash, so "-retrievalType
        // POSTCARD" arrives here as "retrievalType".
        String retrievalType = (String) tableParams.get("retrievalType");
        String productType = (String) tableParams.get("productType");
        Object product = tableParams.get("productId");
        long LPF_PRODUCT_ID = -1L;

        if (product != null && product.toString().trim().length() != 0)
        {
            // Sits outside the try, so a non-numeric product id throws NumberFormatException out
            // of the constructor, where only main's handler catches it.
            LPF_PRODUCT_ID = (new Long((String) product).longValue());
        }

        try
        {
            HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();
            UserTO user = createUser(tableParams);

            Hashtable<String, Object> hashtable = new Hashtable<String, Object>();

            hashtable.put("RetrievalType", retrievalType);
            // A null product type makes getEnum throw NullPointerException on split, and an
            // unknown constant name makes Enum.valueOf throw IllegalArgumentException; the catch
            // at the end of the constructor logs both.
            Object type = getEnum(productType);

            if (type != null && type instanceof LpfRetrievalConstants.LpfProductType)
            {
                hashtable.put("ProductType", type);
            }
            else
            {
                logger.error("Invalid product type");
                return;
            }

            // Matching ignores case, so "postcard" and "Postcard" both pass.
            if (retrievalType.toUpperCase().indexOf("POSTCARD") > -1)
            {
                RetrievalElement retrievalElement = new RetrievalElement(
                        hashtable);
                retrievalElementSet.add(retrievalElement);

                int requestId = 0;

                try
                {
                    // On failure the method returns before any bean is built, so requestId is
                    // never used with its initial 0.
                    requestId = ServiceClientHelper.getQueryManagerService()
                            .doGetRequestNumber();
                }
                catch (Exception e)
                {
                    logger.error("===============>Exception while connecting "
                            + "with the QueryManager -> RequestId not correctly"
                            + " set", e);
                    return;
                }

                // The bean carries the plain request number, the still-encrypted user name, the
                // "TAR" format and a set holding the single element built above.
                RetrievalBean retrievalBean = new RetrievalBean(requestId, user
                        .getUserName(), "TAR", retrievalElementSet);
                retrievalBean.setEmail(user.getEmail());
                logger.info("===============>"
                        + "Retrieval Element:"+retrievalElement.toString());

                logger.info("===============>Testing Direct Download");
                // Direct download runs for every retrieval type that contains "POSTCARD".
                if (retrievalType.toUpperCase().indexOf("POSTCARD") > -1)
                {
                	
                    RetrievalResultbean result = ServiceClientHelper
                            .getDataDistributionService().doDirectDownload(
                                    retrievalBean, user);
                    logger.info("===============>" + "URL returned ["
                            + result.toString() + "]");

                }

                

            }
            else
            {
                // Reached when the retrieval type has no "POSTCARD"; no request number is fetched
                // and nothing is downloaded.
                logger.error("===============>Wrong productType: " + type);
                return;
            }

        }
        catch (Exception e)
        {
            logger.error("Error performing the test", e);
        }
    }

    private static Enum<?> getEnum(String enum_c)
    {
        // split drops trailing empty parts, so "LpfProductType." yields one part and returns null,
        // as does any text with more than one dot.
        String[] arr = enum_c.split("\\.");
        if (arr.length == 2)
        {
            // For "LpfProductType.NAME" this loads ...LpfRetrievalConstants$LpfProductType and
            // looks up NAME; only the class part is trimmed, so a space around NAME makes the
            // lookup fail.
            String constantClass = CONSTANTS_PATH + "$" + arr[0].trim();
            String constantElement = arr[1];
            try
            {
                @SuppressWarnings({ "unchecked", "rawtypes" })
				Class<Enum> f = (Class<Enum>) Class
                        .forName(constantClass);
                return Enum.valueOf(f, constantElement);
            }
            catch (ClassNotFoundException e)
            {
                logger.error("getEnum error:", e);
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    private UserTO createUser(Hashtable<String, Object> tableParams)
    {
        UserTO user = new UserTO();
        user.setOrigin("Test");

        user
                .setEmail(tableParams.get("email") == null ? EMAIL
                        : (String) tableParams.get("email"));

        try
        {
            // 1. RSA Encryption strategy initialization
            RSAEncryptStrategy strategy = new RSAEncryptStrategy(
                    PUBLIC_KEY_LOCATION);

            // 2. Setting the encrypted username and password.
            user.setUserName(((EncryptStrategy) strategy)
                    .encrypt(tableParams.get("userName") == null ? USERNAME
                            : (String) tableParams.get("userName")));
            // Both values go through the same strategy instance built above.
            user
                    .setPassword(((EncryptStrategy) strategy).encrypt(tableParams.get("pwd") == null ? PWD
                            : (String) tableParams.get("pwd")), false);

        }
        catch (InvalidKeyException e)
        {
            // AssertionFailedError is an Error, not an Exception, so it passes through the catch
            // blocks in the constructor and main and ends the run.
            logger.debug("Problems in testInsertAccessLog", e);
            throw new AssertionFailedError();
        }
        catch (TextTooLongException e)
        {
            logger.debug("Problems in testInsertAccessLog", e);
            throw new AssertionFailedError();
        }
        return user;
    }

    /**
     * Runs the test with the parameters given as "-key value" pairs.
     * 
     * @param args the command line arguments
     */
    public static void main(String[] args)
    {
        try
        {
            Hashtable<String, Object> table = new Hashtable<String, Object>();

            for (int i = 0; i < args.length; i++)
            {
                String castedArg = args[i].trim();

                // Only arguments starting with "-" that have a following argument become keys. A
                // trailing "-key" and any loose values are ignored, and a repeated key keeps its
                // last value.
                if (castedArg.indexOf("-") == 0 && args.length > i + 1)
                {
                    String key = castedArg.substring(1);
                    // The pre-increment consumes the value so the loop does not read it again as a
                    // key; a value that itself starts with "-" is still taken as the value.
                    table.put(key, args[++i]);
                }
            }
            new TestDataDistribution(table);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            logger.error("Error running the test.", e);
        }
    }
}
