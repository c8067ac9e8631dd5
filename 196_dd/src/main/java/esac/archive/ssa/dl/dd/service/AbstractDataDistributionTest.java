/*
 * Base class for data distribution tests that supplies a mock service, fixture data and log dumps
 * of results. The static setup method installs a mock project classes factory through
 * EnvironmentDefs, which is configuration held outside any test instance. Subclasses build inputs
 * with the dummy user and retrieval bean factories and pass them to the lazily created mock
 * service. They then use the print methods to write returned result beans, retrieval beans and
 * postcard maps to the log.
 */
package esac.archive.ssa.dl.dd.service;

import esac.archive.absi.interfaces.common.resultbean.IPaginationRB;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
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
 * 
 * <code>AbstractDataDistributionTest</code>
 * This is the abstract test class for the Data Distribution services.
 * 
 */
public abstract class AbstractDataDistributionTest {
    
    /** Logger. */
    private static Logger logger = Logger.getLogger (AbstractDataDistributionTest.class);

    /** DataDistributionSsa local mock */
    private IDataDistributionSsa ssaDataDistributionMock;

    /**
     * This method initializes the project services configuration
     */
    protected static void initializeSsaDataDistributionServices (){
        
        logger.info ("Initializing Project Classes Factory..............................");
        
        // Because the method is static and acts on EnvironmentDefs rather than on any test
        // instance, it can run from a static setup hook before instances exist.
        EnvironmentDefs.setProjectClassesFactory (new SsaProjectClassesFactoryMock ());
        
    }

    /**
     * Returns a SsaDataDistributionMock instance
     * 
     * @return SsaDataDistributionMock instance.
     * @throws RemoteException
     */
    public final IDataDistributionSsa getSsaDataDistributionMock ()
    	throws RemoteException {
        
        // The mock is created on the first call and reused afterwards, so one test instance always
        // works with the same mock object.
        if (this.ssaDataDistributionMock == null){
            this.ssaDataDistributionMock = new SsaDataDistributionMockImpl ();
        }
        
        return this.ssaDataDistributionMock;
    }
 
    /**
     * Creates a UserTO instance
     * 
     * @return UserTO instance
     */
    protected final UserTO createDummyUserTO (){
        // Class Members set: 
        // + address1    : String
        // + address2    : String
        // + country     : String
        // + email       : String
        // + fax         : String
        // + institute   : String
        // + name        : String
        // + password    : String
        // + phoneNumber : String
        // + state       : String
        // + surname     : String
        // + town        : String
        // + userName    : String
        // + zipCode     : String
        
        UserTO userTO = new UserTO ();
        
        // Fixed values fill every member listed above, so a test reading any of these UserTO
        // fields gets a non-null string.
        String address1    = "dummy address - 1";
        String address2    = "dummy address - 2";
        String country     = "dummyCountry";
        String email       = "dummy@dummy.email";
        String fax         = "666-666-6666";
        String institute   = "dummyInstitute";
        String name        = "dummyUser";
        String password    = "dummyPasswd";
        String phoneNumber = "6666-666-666";
        String state       = "dummyState";
        String surname     = "dummySurname";
        String town        = "dummyTown";
        String username    = "dummyUsername";
        String zipCode     = "zzz-777";

        userTO.setAddress1 (address1);
        userTO.setAddress2 (address2);
        userTO.setCountry (country);
        userTO.setEmail (email);
        userTO.setFax (fax);
        userTO.setInstitute (institute);
        userTO.setName (name);
        userTO.setPassword (password);
        userTO.setPhoneNumber (phoneNumber);
        userTO.setState (state);
        userTO.setSurname (surname);
        userTO.setTown (town);
        userTO.setUserName (username);
        userTO.setZipCode (zipCode);
        
        return userTO;
    }

    /**
     * Given null, this logs only the reference. Otherwise each item is cast to ResultBeanItem and
     * each child to ScalarTO, so any other implementation causes a ClassCastException that is not
     * caught here.
     */
    public final void printResultBean (IResultBean inputResultBean){
        logger.info ("ResultBean [" + inputResultBean + "]");
        if (inputResultBean != null){
            logger.info ("Number of Results [" + inputResultBean.size () + "]");
            List resultBeanItems = inputResultBean.getResultBeanItems ();
            int numberOfRows = 0;
            
            // The raw List and Iterator carry no element type; the casts inside the loop are what
            // enforce the expected types.
            for (Iterator iterator = resultBeanItems.iterator() ; iterator.hasNext() ;){
                
                IResultBeanItem resultBeanItem = (IResultBeanItem) iterator.next ();
                // The post-increment numbers rows from 0.
                logger.info ("Row [" + numberOfRows++ + "] ->");
                List children = ((ResultBeanItem) resultBeanItem).getChildren ();
                
                for (Object aChildren : children) {
                    ScalarTO result = (ScalarTO) aChildren;
                    logger.info ("Child: [" + result.getValue () + "]->[" + result.getType () + "]");
                }
                
                Map attributes = ((ResultBeanItem) resultBeanItem).getAttributes ();
                Set keySet     = attributes.keySet ();
                if (keySet != null){
                    for (Iterator attributeIterator = keySet.iterator() ; attributeIterator.hasNext() ;){
                        Object key = attributeIterator.next ();
                        logger.info ("Attribute: [" + key + "]->[" + attributes.get (key) + "]");
                    }
                }
            }

            // Pagination details come after the rows: page, page size and item count, as the bean
            // reports them.
            IPaginationRB paginationRB = inputResultBean.getPaginationRB ();
            logger.info ("PaginationRB: ");
            logger.info ("Page [" + paginationRB.getPage () + "]");
            logger.info ("Page Size [" + paginationRB.getPageSize () + "]");
            logger.info ("CountItems [" + paginationRB.getCountItems () + "]");
        }
    }

    /**
     * Prints the bean's scalar settings, then each element's key/value table. A null bean logs
     * only its reference, and a null element set skips the element listing.
     */
    public final void printRetrievalBean (RetrievalBean retrievalBean){
        logger.info ("RetrievalBean [" + retrievalBean + "]");
        if (retrievalBean != null){
            logger.info ("-> Username [" + retrievalBean.getUserName () + "]");
            logger.info ("-> Email [" + retrievalBean.getEmail () + "]");
            logger.info ("-> RequestId [" + retrievalBean.getReqID () + "]");
            logger.info ("-> Compression [" + retrievalBean.getCompression () + "]");
            logger.info ("-> Data Medium [" + retrievalBean.getDataMedium () + "]");
            logger.info ("-> BatchNumber [" + retrievalBean.getBatchNumber () + "]");
            logger.info ("-> TotalBatches [" + retrievalBean.getTotalBatches () + "]");
            logger.info ("-> Calculate Size? [" + retrievalBean.getCalculateSize () + "]");
            // The element set is only iterated, so printing leaves the bean unchanged.
            HashSet<RetrievalElement> retrievalElementSet = retrievalBean.getRetrievalElementSet ();
            int retrievalElementNumber = 0;
            if (retrievalElementSet != null){
                logger.info ("-> Number of Retrieval Elements [" + retrievalElementSet.size () + "]");
                Iterator iterator = retrievalElementSet.iterator ();
                while (iterator.hasNext()) {
                    // Element numbers start at 0. Because the set is a HashSet, the order of
                    // elements in the log is not fixed.
                    logger.info ("-> Retrieval Element Number [" + retrievalElementNumber++ + "] ->");
                    RetrievalElement retrievalElement = (RetrievalElement) iterator.next ();
                    Hashtable table = retrievalElement.getHashtable ();
                    Iterator it2 = table.keySet().iterator ();
                    while (it2.hasNext ()) {
                        // Keys are cast to String, so a table with keys of any other type throws
                        // ClassCastException here.
                        String key = (String) it2.next ();
                        logger.info ("->[" + key + "] = [" + table.get (key) + "]");
                    }
                }
            }
        }
    }

    /**
     * Logs each key followed by its postcards, with keys in the map's own iteration order; a null
     * map logs only the reference.
     */
    public final void printPostcardsMap (Map<String, List<String>> postcardsMap){
        
        logger.info ("PostcardsMap [" + postcardsMap + "]");
        if (postcardsMap != null){
            logger.info ("Number of Postcard Elements [" + postcardsMap.size() + "]");
            Set<String> keySet = postcardsMap.keySet ();
            
            for (String key : keySet){
                logger.info ("-> Key [" + key + "]");
                List<String> postcards = postcardsMap.get (key);
                for (String postcard : postcards){
                    logger.info ("--> Postcard [" + postcard + "]");
                }
            }
        }
    }

    /**
     * Builds two postcard beans that differ only in FILTER (195 and 171). Each has one element for
     * the EIT instrument at resolution 512 over the same one-day range, with request id 0, user
     * junit and TAR compression. ParseException is declared because parse is a checked call.
     */
    public final List<RetrievalBean> createDummyRetrievalBeanList () throws ParseException{

        List<RetrievalBean> retrievalBeanList = new ArrayList<RetrievalBean> ();
        
        // A fixed English pattern, so these literals parse whatever the default locale or runtime.
        DateFormat dateFormat = new SimpleDateFormat ("MMM dd, yyyy hh:mm a", Locale.ENGLISH);
        // With the hh and a fields, 12:00 AM is midnight, so the range runs from Apr 01 00:00 to
        // Apr 02 00:00 in the default time zone.
        Date beginDate = dateFormat.parse ("Apr 01, 2006 12:00 AM");
        Date endDate   = dateFormat.parse ("Apr 02, 2006 12:00 AM");
        
        Hashtable <String, Object>hashtable = new Hashtable <String, Object>();
        hashtable.put ("FILTER", "195");
        // RESOLUTION goes in as an Integer while FILTER is a String, so value types in each table
        // differ by key.
        hashtable.put ("RESOLUTION", new Integer (512));
        hashtable.put ("BEGIN_DATE", beginDate);
        hashtable.put ("END_DATE", endDate);
        hashtable.put ("INSTRUMENT", "EIT");
        hashtable.put ("RetrievalType", "POSTCARD");

        HashSet<RetrievalElement> retrievalElementSet = new HashSet<RetrievalElement> ();
        retrievalElementSet.add (new RetrievalElement (hashtable));
        retrievalBeanList.add (new RetrievalBean (0, "junit", "TAR", retrievalElementSet));

        Hashtable <String, Object>hashtable2 = new Hashtable <String, Object>();
        hashtable2.put ("FILTER", "171");
        hashtable2.put ("RESOLUTION", new Integer (512));
        // Both tables hold the same beginDate and endDate objects, so changing one of these Date
        // objects would change both beans.
        hashtable2.put ("BEGIN_DATE", beginDate);
        hashtable2.put ("END_DATE", endDate);
        hashtable2.put ("INSTRUMENT", "EIT");
        hashtable2.put ("RetrievalType", "POSTCARD");

        HashSet<RetrievalElement> retrievalElementSet2 = new HashSet<RetrievalElement> ();
        retrievalElementSet2.add (new RetrievalElement (hashtable2));
        retrievalBeanList.add (new RetrievalBean (0, "junit", "TAR", retrievalElementSet2));

        return retrievalBeanList;
    }
        
    /**
     * Builds a single-element postcard request that names one observation by its OID, stored as a
     * String, instead of by instrument, filter and dates.
     */
    public final RetrievalBean createDummyPostcardRetrievalBean (){

        Hashtable <String, String>hashtable = new Hashtable <String, String>();
        hashtable.put ("OBSERVATION_OID", "1171564");
        // RetrievalType POSTCARD matches the beans in the dummy list, so both fixtures describe
        // postcard requests.
        hashtable.put ("RetrievalType", "POSTCARD");
        RetrievalElement postcardRetrievalElement = new RetrievalElement (hashtable);
        HashSet <RetrievalElement> retrievalElementSet = new HashSet <RetrievalElement> ();
        retrievalElementSet.add (postcardRetrievalElement);
        // Uses the same request id 0, owner junit and TAR compression as the beans in the dummy
        // list.
        RetrievalBean retrievalBean = new RetrievalBean (0, "junit", "TAR", retrievalElementSet);
        
        return retrievalBean;
    }

}
