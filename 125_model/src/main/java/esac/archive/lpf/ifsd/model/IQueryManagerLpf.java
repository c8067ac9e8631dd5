/*
 * Extends the IFSD query-manager contract with remote operations over shared transfer objects.
 * These are list-based ingestion calls for analysis objects, postcards, service documents,
 * documents, packages, parameter details and DDS records, each paired with a boolean flag. There
 * are single-record insert, update and delete calls for import logs, ingest queue entries, ingest
 * logs and data-retrieval logs, plus a few query, cache and command operations. Every declared
 * method lists RemoteException, so each call must handle transport failure. The interface itself
 * imposes no call order.
 */
package esac.archive.lpf.ifsd.model;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.IQueryManagerIfsd;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.lpf.common.model.transferobjects.AnalysisObjectPostcardTO;
import esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO;
import esac.archive.lpf.common.model.transferobjects.AnalysisPackageTO;
import esac.archive.lpf.common.model.transferobjects.DdsTO;
import esac.archive.lpf.common.model.transferobjects.DocumentTO;
import esac.archive.lpf.common.model.transferobjects.PackageDetailsTO;
import esac.archive.lpf.common.model.transferobjects.ParameterDetailsTO;
import esac.archive.lpf.common.model.transferobjects.ServiceDocumentTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.lpf.common.model.utils.MustParamValueQueryBean;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;

public abstract interface IQueryManagerLpf extends IQueryManagerIfsd
{
  /**
   * Takes a whole batch as one list plus a primitive flag, a shape repeated by the ingestion
   * methods that follow through doIngestDds.
   */
  public abstract void doIngestAnalysisObject(List<AnalysisObjectTO> aoes, boolean deleteAll)
    throws RemoteException;
  
  public abstract void doIngestAnalysisObjectPostcard(List<AnalysisObjectPostcardTO> postcards, boolean deleteAll)
    throws RemoteException;

  public abstract void doIngestServiceDocumentPlan(List<ServiceDocumentTO> serviceDocumentList, boolean deleteAll)
    throws RemoteException;
  
  public abstract void doIngestDocument(List<DocumentTO> documentList, boolean deleteAll)
    throws RemoteException;
  
  public abstract void doIngestAnalysisPackage(List<AnalysisPackageTO> analysisPackageList, boolean deleteAll)
    throws RemoteException;

  public abstract void doIngestPackageDetails(List<PackageDetailsTO> packageDetailsList, boolean deleteAll)
    throws RemoteException;

  public abstract void doIngestParameterDetails(List<ParameterDetailsTO> parameterDetailsList, boolean deleteAll)
    throws RemoteException;

  /**
   * The only removal here with no argument at all, so nothing in the signature selects which
   * parameter details it affects.
   */
  public abstract void doDeleteParameterDetails()
    throws RemoteException;

  public abstract void doIngestDds(List<DdsTO> dds, boolean deleteAll)
    throws RemoteException;

  public abstract void doRestartQueryManagerCache()
    throws RemoteException;
  
  /**
   * The flag is a boxed Boolean, unlike the primitive flags of the list ingestion calls, so null
   * is a possible argument and its handling is left to the implementation.
   */
  public abstract void doIngestImportLog(ImportLogTO importLogTO, Boolean isIngestionAllowed)
    throws RemoteException;

  public abstract void doUpdateImportLog(ImportLogTO importLogTO)
    throws RemoteException;

  public abstract void doUpdateIngestQueue(IngestQueueTO ingestQueueTO)
    throws RemoteException;

  public abstract void doDeleteIngestQueue(IngestQueueTO ingestQueueTO)
    throws RemoteException;

  public abstract void doIngestIngestLog(IngestLogTO ingestLogTO)
    throws RemoteException;

  public abstract void doUpdateIngestLog(IngestLogTO ingestLogTO)
    throws RemoteException;

  /**
   * Selects ingest queue entries by file name; the returned IngestQueueTO records match the type
   * that doUpdateIngestQueue and doDeleteIngestQueue accept.
   */
  public abstract List<IngestQueueTO> doQueryPendingIngestionFiles(List<String> fileNames)
    throws RemoteException;

  /**
   * All three data-retrieval log calls take the same DataRetrievalLogTO type, so one object can be
   * inserted here and later passed to either update method.
   */
  public abstract void insertDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO) 
    throws RemoteException;
  public abstract void updateDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
    throws RemoteException;
  public abstract void updateProductsForDataRetrievalLog(DataRetrievalLogTO dataRetrievalLogTO)
      throws RemoteException;
  
  /**
   * Returns a boxed Boolean, so a null result is possible besides true and false, and user lookup
   * and service failures arrive as their own declared exceptions.
   */
  public abstract Boolean doLogUserAction(UserTO user, String operation) throws UnknownUserException, 
  RemoteServiceException, RemoteException;

  /**
   * Combines the user, a MustParamValueQueryBean and a PaginationQB into one request returning a
   * generic IResultBean; AuthorizationException is declared, so callers must handle a refused
   * user.
   */
  public abstract IResultBean doExecuteMustParamValueQuery(UserTO user, MustParamValueQueryBean paramValuesMap, PaginationQB paginationQB) 
      throws RemoteException, RemoteServiceException, AuthorizationException;
  
  public abstract void doUpdateControlsLocationCommand()
      throws RemoteException;

  public abstract void doUpdateControlsIpAddressCommand()
      throws RemoteException;
  
  /**
   * Takes only a Date and answers with a boxed Boolean, so callers should allow for a null result
   * as well as true or false.
   */
  public abstract Boolean doApidSequentialValidation(
		  Date			Fsw_timestamp)
		  throws RemoteException;
}
