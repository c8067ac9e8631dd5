package esac.archive.absi.interfaces.ifsd.model.actions;

import esac.archive.absi.interfaces.ifsd.model.exceptions.ConnectionSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.EmptyResultSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.MissingDataSDException;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote interface for the query manager services.
 */
public interface IQueryManagerIfsd extends Remote
{
    /**
     * This method will receive a QueryBean as input and will return a ResultBean
     * @param theQuery
     * @return the ResultBean
     * @throws DataBaseSDException
     * @throws ConnectionSDException
     * @throws MissingDataSDException
     * @throws InvalidDataSDException
     * @throws EmptyResultSDException
     * @throws RemoteException
     */
    ResultBean doExecuteQuery(QueryBean theQuery) throws DataBaseSDException, ConnectionSDException,
            MissingDataSDException, InvalidDataSDException, EmptyResultSDException, RemoteException;
    /**
     * @throws RemoteException
     * @throws DataBaseSDException
     */
    Integer doGetRequestNumber() throws DataBaseSDException, RemoteException;
}
