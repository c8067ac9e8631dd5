/*
 * Starts an asynchronous data download for one retrieval request. execute may first log the user
 * in, then gives the bean a new request id if it has none, then passes bean and user to the data
 * distribution service's asynchronous download and returns that call's answer unchanged. A
 * RemoteException from that service is logged and rethrown as SDDCommunicationCSException, so
 * callers see a single exception type for communication failures.
 */
package esac.archive.ssa.sl.requestmanager.cmd.retrieval;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.ssa.sl.requestmanager.helpers.ServiceHelper;
import esac.archive.ssa.sl.requestmanager.helpers.SsaUtils;

import java.rmi.RemoteException;

public class AsyncDataRetrievalCommand implements RequestManagerCommand {
    private RetrievalBean retrievalBean;
    private UserTO user;
    /**
     * When false, execute skips the login step; the two-argument constructor sets it to true.
     */
    private boolean doLogin;

    public AsyncDataRetrievalCommand(RetrievalBean retrievalBean,
            UserTO user, boolean doLogin) {
        this.setRetrievalBean(retrievalBean);
        this.setUser(user);
        this.setDoLogin(doLogin);
    }
    
    public AsyncDataRetrievalCommand(RetrievalBean retrievalBean, UserTO user) {
        this(retrievalBean, user, true);
    }   

    public RetrievalBean getRetrievalBean() {
        return this.retrievalBean;
    }

    public void setRetrievalBean(RetrievalBean retrievalBean) {
        this.retrievalBean = retrievalBean;
    }

    public UserTO getUser() {
        return this.user;
    }

    public void setUser(UserTO user) {
        this.user = user;
    }
    
    public boolean isDoLogin() {
        return this.doLogin;
    }

    public void setDoLogin(boolean doLogin) {
        this.doLogin = doLogin;
    }  

    /**
     * The execute method has no parameters.
     * 
     * @return Object Method that retrieves data
     * 
     */
    public Object execute() throws Exception {
        if(this.isDoLogin()) SsaUtils.doLogin(this.getUser());
        
        // Only an id of zero or less is replaced, so a caller that already set a positive id, as
        // the batch retrieval does, keeps it across several commands.
        if(this.getRetrievalBean().getReqID() <= 0) {
            this.getRetrievalBean().setReqID(SsaUtils.doRequestRetrievalId());
        }
        return this.assyncRetrieveData();
    }

    private Object assyncRetrieveData() throws Exception {
        try {
            return ServiceHelper.getDataDistributionService()
                    .doAsynchronousDownload(this.getRetrievalBean(), this.getUser());
        } catch (RemoteException e) {
            SsaUtils.getLogger().warn("[execute] RemoteException", e);            
            // The RemoteException is only logged; the exception thrown here carries an empty
            // message and no cause.
            throw new SDDCommunicationCSException("");
        }         
        
    }

}
