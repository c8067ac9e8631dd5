package esac.archive.pla.dl.pladd.test;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.encryption.RSAEncryptStrategy;
import esac.archive.absi.modules.common.encryption.exceptions.TextTooLongException;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.common.retrievalresultbean.RetrievalResultbean;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.CatalogProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.DocProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.IProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.MapProductType;
import esac.archive.pla.common.model.utils.PlaRetrievalConstants.SourceProductType;
import esac.archive.pla.dl.pladd.service.ServiceClientHelper;

import java.security.InvalidKeyException;
import java.util.HashSet;
import java.util.Hashtable;

import junit.framework.AssertionFailedError;

import org.apache.log4j.Logger;

/**
 * Test class for DataDistribution
 * It could be called by different arguments
 * Parameters:
 *  -testType <Value> [sb for Shopping Basket, any other value for Direct Download]
 *  -retrievalType <Value> [PRODUCT, or a value containing POSTCARD]
 *  -productType <Value> [EnumType.EnumLabel of PlaRetrievalConstants]
 *  -productId <Value>
 *  -userName <Value> value of the username
 *  -pwd <Value>   //password in plain text
 * 	-email <Value>
 */
public final class TestDataDistribution {

	private static final Logger logger = Logger.getLogger(TestDataDistribution.class);
	private static final String CONSTANTS_PATH = "esac.archive.pla.common.model.utils.PlaRetrievalConstants";
	private static final String USERNAME = "platest";
	private static final String PWD = "<password>";
	private static String PUBLIC_KEY_LOCATION = "/esac/archive/pla/dl/pladd/test/publicKey.der";
	private static final String EMAIL = "test.user@mail.example";
	private static final String SHOPPING_BASKET_TEST = "sb";

	/**
	 * DataDistributionTest
	 * 
	 * @param tableParams
	 *            Test parameters parsed from the command line
	 */
	public TestDataDistribution(Hashtable<String, Object> tableParams) {

		logger.info("===============>Into TestDataDistributionRequest: ):");
		String testType = (String) tableParams.get("testType");
		String retrievalType = (String) tableParams.get("retrievalType");
		String productType = (String) tableParams.get("productType");
		Object product = tableParams.get("productId");
		// A missing or blank productId becomes -1; any other text must parse as a long or the
		// constructor throws NumberFormatException before the try block.
		Long productId = (product == null || product.toString().trim().length() == 0) ? -1l : new Long((String) product);

		try {

			HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement>();
			UserTO user = createUser(tableParams);

			// COMPOSE THE KEY VALUE TABLE AS RETRIEVAL INFORMATION
			Hashtable hashtable = new Hashtable();

			hashtable.put("RetrievalType", retrievalType);

			// GET THE PRODUCT TYPE
			Object type = TestDataDistribution.getEnum(productType);

			// getEnum returns null for a name without exactly one dot or for an unknown class, so
			// both cases stop here before anything is sent.
			if (type == null || !(type instanceof IProductType)) {
				logger.error("Invalid product type");
				return;
			}
			hashtable.put("ProductType", type); // must be IProductType

			// DIFFERENTIATE CASES IF THEY ARE POSTCARDS OR PRODUCTS
			if (retrievalType.toUpperCase().indexOf("POSTCARD") > -1) {
				// POSTCARDS
				hashtable.put(SourceProductType.SOURCE.getOidKey(), productId);
			} else {
				// PRODUCTS
				// Put the key and the values to set the TargetID

				if (type.equals(MapProductType.MAP)) {
					hashtable.put(MapProductType.MAP.getOidKey(), productId);

				} else {
					// CatalogProductType.ALL is keyed under the CATALOG oid key, the same as
					// CATALOG itself.
					if (type.equals(CatalogProductType.CATALOG) || type.equals(CatalogProductType.ALL)) {
						hashtable.put(CatalogProductType.CATALOG.getOidKey(), productId);
					} else {
						if (type.equals(DocProductType.DOCUMENT)) {
							hashtable.put(DocProductType.DOCUMENT.getOidKey(), productId);

						} else {
							// Only MAP, CATALOG, ALL and DOCUMENT are accepted for products; any
							// other IProductType ends the test here.
							logger.error("===============>Wrong productType: " + type);
							return;
						}
					}
				}
			}
			RetrievalElement retrievalElement = new RetrievalElement(hashtable);

			// ADD THE RETRIEVAL ELEMENT INTO THE TABLE
			retrievalElementSet.add(retrievalElement);

			// SET THE OWN REQUEST ID
			int requestId = 0;
			// The request number comes from the QueryManager service; without it the bean would go
			// out with id 0, so the test stops instead.
			try {
				requestId = ServiceClientHelper.getQueryManagerService().doGetRequestNumber();

			} catch (Exception e) {
				logger.error("===============>Exception while connecting with the QueryManager -> RequestId not correctly set", e);
				return;
			}

			RetrievalBean retrievalBean = new RetrievalBean(requestId, user.getUserName(), "TAR", retrievalElementSet);
			retrievalBean.setEmail(user.getEmail());

			logger.info("===============>Retrieval Element:" + retrievalElement.toString());

			// 3 CASES
			// - SHOPPING BASKET
			// - DIRECT - PRODUCTS
			// - DIRECT - POSTCARDS

			if (testType.equalsIgnoreCase(SHOPPING_BASKET_TEST)) {
				logger.info("===============>Testing Shopping Basket");
				String urlString = ServiceClientHelper.getDataDistributionService().doAsynchronousDownload(retrievalBean, user);

				logger.info("===============>USER + REQUESTID returned [" + urlString + "]");
			} else {
				logger.info("===============>Testing Direct Download");

				// Any retrieval type other than PRODUCT, ignoring case, is sent as a postcard
				// query here.
				if (retrievalType.equalsIgnoreCase("PRODUCT")) {
					// Direct Products
					RetrievalResultbean result = ServiceClientHelper.getDataDistributionService().doDirectDownload(retrievalBean, user);

					logger.info("===============>URL returned [" + result.toString() + "]");
				} else {
					// Direct PostCards
					logger.info("===============>Testing Postcards");
					RetrievalResultbean result = ServiceClientHelper.getDataDistributionService().doQueryPostcards(retrievalBean, user);

					logger.info("===============>URL returned [" + result.toString() + "]");
				}

			}

		} catch (Exception e) {
			logger.error("Error performing the test", e);
		}
	}

	/**
	 * Instance Enum type from string
	 * 
	 * @param enumFullName
	 *            Enum name [EnumType.EnumLabel]
	 * @return the enum constant, or null if the name is malformed or the type is not found
	 */
	private static Enum<?> getEnum(String enumFullName) {
		// The name must be EnumType.EnumLabel; the type part is resolved as a nested class of the
		// constants class, e.g. MapProductType.MAP gives PlaRetrievalConstants$MapProductType.
		String[] x = enumFullName.split("\\.");
		if (x.length == 2) {
			String enumClassName = CONSTANTS_PATH + '$' + x[0].trim();
			String enumName = x[1];
			@SuppressWarnings("unchecked")
			Class<Enum> cl;
			try {
				cl = (Class<Enum>) Class.forName(enumClassName);
				// An unknown label throws IllegalArgumentException, which is not caught here and
				// reaches the constructor's catch.
				return Enum.valueOf(cl, enumName);
			} catch (ClassNotFoundException e) {
				logger.error("getEnum error:", e);
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Username and password are RSA-encrypted with the public key resource before being set, and
	 * the defaults are used when the arguments are absent.
	 */
	private UserTO createUser(Hashtable<String, Object> tableParams) {
		UserTO user = new UserTO();

		user.setOrigin("Test");
		user.setEmail(tableParams.get("email") == null ? EMAIL : (String) tableParams.get("email"));
		try {
			// encrypting data
			RSAEncryptStrategy strategy = new RSAEncryptStrategy(PUBLIC_KEY_LOCATION);
			user.setUserName(strategy.encrypt(tableParams.get("userName") == null ? USERNAME : (String) tableParams.get("userName")));
			user.setPassword(strategy.encrypt(tableParams.get("pwd") == null ? PWD : (String) tableParams.get("pwd")), false);
		} catch (InvalidKeyException e) {
			logger.debug("Problems in testInsertAccessLog", e);
			// Failing to encrypt aborts the test as an assertion failure, thrown outside the
			// constructor's try and so reaching main.
			throw new AssertionFailedError();
		} catch (TextTooLongException e) {
			logger.debug("Problems in testInsertAccessLog", e);
			throw new AssertionFailedError();
		}
		return user;
	}

	public static void main(String[] args) {

		try {

			Hashtable<String, Object> table = new Hashtable<String, Object>();
			for (int i = 0; i < args.length; i++) {

				String castedArg = (args[i]).trim();

				// Only an argument that starts with "-" and has a following value is read as a
				// key; its value is consumed by the increment, and a trailing flag without a value
				// is ignored.
				if (castedArg.indexOf("-") == 0 && args.length > i + 1) {

					// REMOVE "-"
					String s = castedArg.substring(1);
					// GET THE NEXT ARGUMENT
					i++;
					// A repeated key keeps the last value given.
					table.put(s, args[i]);

				}
			}

			new TestDataDistribution(table);
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error running the test.", e);
		}
	}
}
