/*
 * Extends the IFSD data-distribution contract with two remote operations: one taking a logging
 * level identifier, and one returning a list of strings for an LpfUserTO.
 */
package esac.archive.lpf.ifsd.model;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.ifsd.model.IDataDistributionIfsd;
import esac.archive.lpf.common.model.transferobjects.controls.LpfUserTO;

import java.rmi.RemoteException;
import java.util.List;

public abstract interface IDataDistributionLpf extends IDataDistributionIfsd
{
  public abstract void doChangeLoggingLevelCommand(String levelId)
    throws RemoteException;
  
  /**
   * Unlike the call above, this one also declares UnknownUserException and RemoteServiceException,
   * so callers must handle those separately from transport failure.
   */
  public List<String> doGetPermission(LpfUserTO user)
    throws RemoteException, UnknownUserException, RemoteServiceException;
}
