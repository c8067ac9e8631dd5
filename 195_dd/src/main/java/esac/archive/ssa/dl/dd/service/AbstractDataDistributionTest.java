package esac.archive.ssa.dl.dd.service;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.common.resultbean.ScalarTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.conf.EnvironmentDefs;
import esac.archive.ssa.dl.dd.service.mock.SsaDataDistributionMockImpl;
import esac.archive.ssa.dl.dd.service.mock.SsaProjectClassesFactoryMock;
import esac.archive.ssa.ifsd.model.actions.IDataDistributionSsa;

import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Base for data distribution tests, supplying a mock service and dummy users, beans and printers.
 */
public abstract class AbstractDataDistributionTest {

	private static Logger logger = Logger.getLogger(AbstractDataDistributionTest.class);
	private IDataDistributionSsa ssaDataDistributionMock;

	/**
	 * Must run before the mock service is used, since it installs the mock project classes factory
	 * globally.
	 */
	protected static void initializeSsaDataDistributionServices() {
		
		logger.info("Initializing Project Classes Factory..............................");
		EnvironmentDefs.setProjectClassesFactory(new SsaProjectClassesFactoryMock());
	}

	/**
	 * Gets the {@link SsaDataDistributionMockImpl} instance to be used in the tests.
	 * <p>
	 * The service is lazy-instantiated the first time this method is called 
	 * and then stored in a private field to be REUSED in subsequent calls.
	 * <p>
	 * 
	 * @return The service to be tested.
	 * @throws RemoteException
	 */
	public final IDataDistributionSsa getSsaDataDistributionMock() 
	throws RemoteException {
		// Not synchronized; each test instance keeps its own mock.
		if (this.ssaDataDistributionMock == null) {
			this.ssaDataDistributionMock = new SsaDataDistributionMockImpl();
		}
		
		return this.ssaDataDistributionMock;
	}
	
	/**
	 * Creates a dummy {@link UserTO} object to be used in tests involving an autenticated user.
	 * 
	 * @return A dummy {@link UserTO} with a set of dummy attributes.
	 */
	protected final UserTO createDummyUserTO() {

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
	 * Prints the content of a {@link IResultBean} object.
	 * @param inputResultBean The {@link IResultBean} object to be printed.
	 */
	public final void printResultBean(IResultBean inputResultBean){

		logger.info("ResultBean [" + inputResultBean + "]");

		// A null bean only produces the first log line.
		if (inputResultBean != null){
			logger.info("Number of Results [" + inputResultBean.size() + "]");

			List<ResultBeanItem> resultBeanItems = inputResultBean.getResultBeanItems();
			int numberOfRows = 0;

			for (ResultBeanItem resultBeanItem : resultBeanItems) {
				logger.info("Row [" + numberOfRows++ + "] ->");

				List children = resultBeanItem.getChildren();

				for (Object child : children) {
					ScalarTO scalarTO = (ScalarTO)child;
					logger.info("Child: [" + scalarTO.getValue() + "]->[" + 
							scalarTO.getType() + "]");
				}

				Map attributes= resultBeanItem.getAttributes();
				Set keySet = attributes.keySet();
				// Children are cast to ScalarTO, so any other child type throws
				// ClassCastException.
				if (keySet != null){
					for (Object key : keySet) {
						logger.info("Attribute: [" + key + "]->[" + 
								attributes.get(key) + "]");					
					}
				}
			}
			IPaginationRB paginationRB = inputResultBean.getPaginationRB();
			logger.info("PaginationRB: ");
			// Assumes a non-null pagination object whenever the bean itself is non-null.
			logger.info("Page [" + paginationRB.getPage() + "]");
			logger.info("Page Size [" + paginationRB.getPageSize() + "]");
			logger.info("CountItems [" + paginationRB.getCountItems() + "]");
		}
	}

	/**
	 * Prints the content of a {@link RetrievalBean} object.
	 * @param retrievalBean The {@link RetrievalBean} object to be printed.
	 */
	public final void printRetrievalBean(RetrievalBean retrievalBean){

		logger.info("RetrievalBean [" + retrievalBean + "]");

		if (retrievalBean != null){
			logger.info("-> Username [" + retrievalBean.getUserName() + "]");
			logger.info("-> Email [" + retrievalBean.getEmail() + "]");
			logger.info("-> RequestId [" + retrievalBean.getReqID() + "]");
			logger.info("-> Compression [" + retrievalBean.getCompression() + "]");
			logger.info("-> Data Medium [" + retrievalBean.getDataMedium() + "]");
			logger.info("-> BatchNumber [" + retrievalBean.getBatchNumber() + "]");
			logger.info("-> TotalBatches [" + retrievalBean.getTotalBatches() + "]");
			logger.info("-> Calculate Size? [" + retrievalBean.getCalculateSize() + "]");
			HashSet<RetrievalElement> retrievalElementSet = retrievalBean.getRetrievalElementSet();
			int retrievalElementNumber = 0;
			
			// A null element set is skipped silently; hashtable keys are cast to String.
			if (retrievalElementSet != null){
				logger.info("-> Number of Retrieval Elements [" + retrievalElementSet.size() + "]");
				for (RetrievalElement retrievalElement : retrievalElementSet) {
					logger.info("-> Retrieval Element Number [" + 
							retrievalElementNumber++ + "] ->");
					Hashtable retrievalElementHt = retrievalElement.getHashtable();
					Iterator it = retrievalElementHt.keySet().iterator();
					while (it.hasNext()){
						String element = (String) it.next();
						logger.info("->[" + element + "] = [" + 
								retrievalElementHt.get(element) + "]");
					}
				}
			}
		}
	}
	
	/**
	 * Prints the content of a postcards map (to be used in tests over {@link IDataDistributionSsa}).
	 * @param postcardsMap The map object to be printed.
	 */
	public final void printPostcardsMap(Map<String, List<String>> postcardsMap){

		logger.info("PostcardsMap [" + postcardsMap + "]");

		if (postcardsMap != null){
			logger.info("Number of Postcard Elements [" + postcardsMap.size() + "]");
		
			Set<String> keySet = postcardsMap.keySet();
			for (String key : keySet) {
				logger.info("-> Key [" + key + "]");
				List<String> postcards = postcardsMap.get(key);
				// A key mapped to a null list throws NullPointerException.
				for (String postcard : postcards) {
					logger.info("--> Postcard [" + postcard + "]");
				}
			}
		}
	}	
	
	/**
	 * Creates a dummy list of {@link RetrievalBean}'s.
	 * @return A dummy {@link RetrievalBean}'s list.
	 * @throws ParseException
	 */
	public final List<RetrievalBean> createDummyRetrievalBeanList() 
	throws ParseException {
		
		List<RetrievalBean> listO = new ArrayList<RetrievalBean>();
		
		// A fixed English pattern, so these literals parse whatever the default locale or runtime.
		DateFormat df = new SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.ENGLISH);

		Date bDate = df.parse("Apr 01, 2006 12:00 AM");
		Date eDate = df.parse("Apr 02, 2006 12:00 AM");
		
		Hashtable<String, Object> ht = new Hashtable<String, Object>();
		ht.put("FILTER","195");
		ht.put("RESOLUTION", new Integer(512));
		ht.put("BEGIN_DATE",bDate);
		ht.put("END_DATE",eDate);
		ht.put("INSTRUMENT","EIT");
		ht.put("RetrievalType","POSTCARD");
		
		HashSet<RetrievalElement> retSetElem = new HashSet<RetrievalElement>();
		retSetElem.add(new RetrievalElement(ht));
		
		// Both beans share the same begin and end dates and differ only in filter.
		listO.add(new RetrievalBean(0, "junit", "TAR", retSetElem));
	
		
		// A fresh Hashtable is needed because the first element still refers to the old one.
		ht = new Hashtable<String, Object>();
		ht.put("FILTER","171");
		ht.put("RESOLUTION", new Integer(512));
		ht.put("BEGIN_DATE",bDate);
		ht.put("END_DATE",eDate);
		ht.put("INSTRUMENT","EIT");
		ht.put("RetrievalType","POSTCARD");
		
		retSetElem = new HashSet<RetrievalElement>();
		retSetElem.add(new RetrievalElement(ht));
		
		listO.add(new RetrievalBean(0, "junit", "TAR", retSetElem));
		
		return listO;
	}	
	
	/**
	 * Creates a dummy {@link RetrievalBean} for testing the generation of postcards.
	 * @return A dummy {@link RetrievalBean}.
	 */
	public final RetrievalBean createDummyPostcardRetrievalBean(){
		
		// One postcard element identified by an observation id, with request id 0 and TAR
		// compression.
		Hashtable<String, String> retrievalValues = new Hashtable<String, String>();
		retrievalValues.put("OBSERVATION_OID", "1171564");
		retrievalValues.put("RetrievalType", "POSTCARD");

		RetrievalElement elem = new RetrievalElement(retrievalValues);
		HashSet<RetrievalElement> retSetElem = new HashSet<RetrievalElement>();
		retSetElem.add(elem);
		RetrievalBean orderBean = new RetrievalBean(0, "junit", "TAR", retSetElem);
		return orderBean;
	}
}
