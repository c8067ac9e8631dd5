/*
 * Sends a 'Shopping Basket' request for a given RetrievalBean to the data distribution service.
 * execute rejects a null bean, then runs the request-id command from
 * RequestManagerCommandFactory.doRequestRetrievalId and stores the id on the bean. Only after that
 * does it hand the bean to doShoppingBasket. SD-layer exceptions from the service are logged and
 * translated into CS-layer exceptions through DataBinder, while RemoteException becomes
 * SDDCommunicationCSException.
 */
package esac.archive.exsa.sl.requestmanager.cmd.retrieval;

import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MaxResultsExceededSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.RequestManagerCommand;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.exsa.sl.requestmanager.cmd.RequestManagerCommandFactory;
import esac.archive.exsa.sl.requestmanager.helpers.DataBinder;
import esac.archive.exsa.sl.requestmanager.helpers.ExsaUtils;
import esac.archive.exsa.sl.requestmanager.helpers.ServiceHelper;

import java.rmi.RemoteException;

/**
 * This class execute the 'Shopping Basket' service.
 */
public class AssyncRetrieveDataCommand implements RequestManagerCommand {
    /**
     * The request sent to the service. execute writes the request id into this object, so the bean
     * the caller passed in is modified.
     */
    private RetrievalBean retrievalBean;

    /**
     * Constructor
     *
     * @param retrievalBean
     */
    public AssyncRetrieveDataCommand(RetrievalBean retrievalBean) {
        this.setRetrievalBean(retrievalBean);
    }

    /**
     * Returns the RetrievalBean
     *
     * @return the retrieval bean
     */
    public RetrievalBean getRetrievalBean() {
        return this.retrievalBean;
    }

    /**
     * Sets the retrieval bean.
     *
     * @param retrievalBean
     */
    public void setRetrievalBean(RetrievalBean retrievalBean) {
        this.retrievalBean = retrievalBean;
    }

    /**
     * Assynchronously retrieve data.
     */
    public Object execute() throws Exception {
        // This check runs before the request-id command, so a null bean never triggers id
        // allocation.
        if (this.getRetrievalBean() == null) {
            throw new InvalidDataCSException();
        }

        RequestManagerCommand commandRequestNumberCmd = RequestManagerCommandFactory.getInstance().doRequestRetrievalId();

        // The id command's result is cast to Integer, so a result of another type throws
        // ClassCastException before the service is contacted. The id has to be set first because
        // the whole bean is sent in the next step.
        this.getRetrievalBean().setReqID((Integer) commandRequestNumberCmd.execute());

        return assyncRetrieveData();
    }

    /**
     * Executes the 'Shopping Basket' DDS.
     *
     * @throws Exception Is thrown if a remote exception occur.
     * @return the result of the data distribution service
     */
    private Object assyncRetrieveData() throws Exception {
        // doShoppingBasket's return value goes back to the caller unchanged as execute's result.
        try {
            // invoke DDS
            return ServiceHelper.getDataDistributionService().doShoppingBasket(this.getRetrievalBean());
        } catch (MissingDataSDException e) {
            ExsaUtils.getLogger().warn("[execute] MissingDataSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (InvalidDataSDException e) {
            ExsaUtils.getLogger().warn("[execute] InvalidDataSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (EmptyResultSDException e) {
            ExsaUtils.getLogger().warn("[execute] EmptyResultSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (MaxResultsExceededSDException e) {
            ExsaUtils.getLogger().warn("[execute] MaxResultsExceededSDException");
            throw DataBinder.convertSDToCSException(e);
        }catch (ConnectionSDException e) {
            ExsaUtils.getLogger().warn("[execute] ConnectionSDException");
            throw DataBinder.convertSDToCSException(e);
        } catch (RemoteException e) {
            ExsaUtils.getLogger().warn("[execute] RemoteException", e);
            throw new SDDCommunicationCSException("");
        }
    }
}
