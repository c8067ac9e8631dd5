package esac.archive.ssa.sl.requestmanager.cmd.retrieval;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MissingDataCSException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.ssa.sl.requestmanager.cmd.RequestManagerCommandFactory;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The <code>RetrievePostcardsForAnimatorCommand</code> class is a special call
 * for obtaining postcards for animator. It is like the other
 * PostcardsRetrievalCommand but its parameter is a list of objects (List)
 * because it will do the operation for a set of targets.
 */
public class PostcardsRetrievalForAnimatorCommand implements RequestManagerCommand {

    /**
     * Raw list expected to hold RetrievalBean entries, one per target; null entries are skipped.
     */
    private List retrievalBeanList;
    private UserTO user;

    /**
     * Simple constructo for the <code>RetrievePostcardsForAnimatorCommand</code> class
     * 
     * @param retrievalBeanList
     *            list of retrieval beans, one per target to get postcards for
     * @param user
     *            the user requesting the postcards
     */
    public PostcardsRetrievalForAnimatorCommand(List retrievalBeanList,
            UserTO user) {
        this.setRetrievalBeanList(retrievalBeanList);
        this.setUser(user);
    }

    public List getRetrievalBeanList() {
        return this.retrievalBeanList;
    }

    public void setRetrievalBeanList(List retrievalBeanList) {
        this.retrievalBeanList = retrievalBeanList;
    }

    public UserTO getUser() {
        return this.user;
    }

    public void setUser(UserTO user) {
        this.user = user;
    }

    /**
     * The execute method has no parameters.
     * 
     * @return Object Method that will retrieve data and finally get postcards
     *         for those targets.
     * 
     */
    public Object execute() throws Exception {
        //Log the query of the user to allow further traceability
        SsaUtils.writeQueryLog(this.getUser());

        //Check the data before executing
        if (this.getRetrievalBeanList() == null
                || this.getRetrievalBeanList().isEmpty()) {
            // A null or empty list is rejected before any retrieval is tried.
            SsaUtils.getLogger().error("[RetrievePostcardsForAnimatorCommand.execute] RetrievalBeanList empty");
            //Throw exception
            throw new MissingDataCSException();
        }

        // Each item of this map is the result of executing the retrieval postcards for each target:
        // the list of postcards, or the exception thrown while retrieving them.
        Map resultMap = new HashMap();

        // Loop among the RetrievalBean elements
        for (int i=0;i < this.getRetrievalBeanList().size(); i++) {
            // A non-RetrievalBean entry fails the cast and aborts the whole call, unlike retrieval
            // errors, which are caught per target.
            RetrievalBean retrievalBeanItem = (RetrievalBean) this.getRetrievalBeanList().get(i);
            if(retrievalBeanItem != null) {
                    //Log who it is about to do
                    SsaUtils.getLogger().info("[RetrievePostcardsForAnimatorCommand.execute] Processing target " + this.getKeyResultItem(retrievalBeanItem));
                    
                    //Create a command for retrieving the postcards
                    RequestManagerCommand commandRetrieval = RequestManagerCommandFactory.getInstance().doRetrievePostcards(retrievalBeanItem, this.getUser());
                    
                    //And execute it
                    Object resultCommandRetrieval = null;
                    // Per-target failures are stored in the map as the exception, so one bad
                    // target does not stop the others; callers must check each value's type.
                    try {
                        resultCommandRetrieval = commandRetrieval.execute();
                        
                        // Assumes the postcard command returns a List; any other result is caught
                        // below and stored as the exception.
                        SsaUtils.getLogger().info("[execute] Number of postcards returned: "
                                        + ((List)resultCommandRetrieval).size());
                    }
                    catch (Exception e) {
                        resultCommandRetrieval = e;
                        SsaUtils.getLogger().warn("[execute] Exception: " + e.getMessage());
                    }

                    // Targets with equal instrument plus filter keys overwrite each other, so only
                    // the last result for that key is kept.
                    resultMap.put(this.getKeyResultItem(retrievalBeanItem),resultCommandRetrieval);
             }
           }

        // Map from target key to either its postcard list or the exception raised for it.
        return resultMap;
    }
    /*
     * Calculate the key from the instrument and filter of the first retrieval element.
     */
    private String getKeyResultItem (RetrievalBean retrievalBeanItem) throws InvalidDataCSException {
        // An empty element set also ends in the exception below, despite its message mentioning
        // null.
        if(retrievalBeanItem != null && !retrievalBeanItem.getRetrievalElementSet().isEmpty()){
            // The key comes from the first element in the set's iteration order; the elements are
            // assumed to share instrument and filter.
            RetrievalElement retrievalElement =(RetrievalElement) retrievalBeanItem.getRetrievalElementSet().toArray()[0];
            // The two values are joined with no separator, and a missing instrument or filter
            // value throws a NullPointerException.
            return retrievalElement.getValue("INSTRUMENT").toString() + retrievalElement.getValue("FILTER").toString();
        }
       throw new InvalidDataCSException("One of the RetrievalBean item is null");

    }

}
