/*
 * Implements the LPF query manager over JDBC. Generic queries go through the base handler, which
 * asks createResultBeanItem for the transfer object matching each entity, while the other methods
 * issue their own SQL through the base's query and update helpers. Multi-row writes use one
 * transaction: begin turns auto-commit off, commit commits and closes, and rollback undoes the
 * work, closes the connection and wraps the SQLException as a RemoteException. The import and
 * ingest flow runs in order: doIngestImportLog records and queues a file, doUpdateImportLog
 * records the outcome, doQueryPendingIngestionFiles hands out imported entries, and the ingest
 * then updates or deletes queue entries and writes ingest logs. Storing analysis objects or
 * documents ends by relinking postcards.
 */
package esac.archive.lpf.dl.queryhandler;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.lpf.common.entitymodel.LPFModel;
import esac.archive.lpf.common.model.transferobjects.AnalysisObjectPostcardTO;
import esac.archive.lpf.common.model.transferobjects.AnalysisObjectTO;
import esac.archive.lpf.common.model.transferobjects.AnalysisPackageTO;
import esac.archive.lpf.common.model.transferobjects.DdsTO;
import esac.archive.lpf.common.model.transferobjects.DocumentTO;
import esac.archive.lpf.common.model.transferobjects.DoyPlanEventTO;
import esac.archive.lpf.common.model.transferobjects.PackageDetailsTO;
import esac.archive.lpf.common.model.transferobjects.ParameterDetailsTO;
import esac.archive.lpf.common.model.transferobjects.ServiceDocumentTO;
import esac.archive.lpf.common.model.transferobjects.controls.LpfDataRetrievalLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.lpf.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.lpf.common.model.transferobjects.must.MustParameterValueTO;
import esac.archive.lpf.common.model.utils.MustParamValueQueryBean;
import esac.archive.lpf.ifsd.model.IQueryManagerLpf;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The LPF query manager (IQueryManagerLpf) on PostgreSQL, schema lpf-schema.sql: the queries of
 * the data distribution and ingest, the import/ingest bookkeeping, the storing of ingested
 * products, the MUST parameter values and the data-retrieval logs.
 */
public class LpfQueryHandler extends AbstractQueryHandler implements IQueryManagerLpf {

    private static final Logger logger = Logger.getLogger(LpfQueryHandler.class);

    /** Schema and reference data, loaded after the controls tables of the base. */
    public static final String SCHEMA_DDL = "/esac/archive/lpf/dl/queryhandler/lpf-schema.sql";

    /** Import status after which a queued file may be ingested. */
    private static final String IMPORTED = "IMPORTED";

    /** Queue status of a file waiting to be ingested. */
    private static final String READY_TO_INGEST = "READY_TO_INGEST";

    /** Document type of the postcards of analysis objects. */
    private static final String POSTCARDS = "POSTCARDS";

    /**
     * Column order here is the order importLogs reads row[0] to row[8]; change the two together.
     */
    private static final String IMPORT_LOG_COLUMNS = "import_log_oid, file_name, file_size, repository_path,"
        + " distribution_path, date_import_started, date_import_finished, data_type, status";

    public LpfQueryHandler() {
        super("lpf");
    }

    /**
     * Picks the typed transfer object for the entity of a result, so the typed getters of, for
     * example, IngestQueueTO work on the rows the base fills in.
     */
    @Override
    protected ResultBeanItem createResultBeanItem(IEntity entity) {
        // The query's entities arrive by RMI as copies, so they are told apart by name
        String name = entity == null ? "" : entity.getEntityName();
        LPFModel model = LPFModel.getInstance();
        if (name.equals(model.ANALYSIS_OBJECT.getEntityName())) {
            return new AnalysisObjectTO();
        } else if (name.equals(model.ANALYSIS_OBJECT_POSTCARD.getEntityName())) {
            return new AnalysisObjectPostcardTO();
        } else if (name.equals(model.DOCUMENT.getEntityName())) {
            return new DocumentTO();
        } else if (name.equals(model.SERVICE_DOCUMENT.getEntityName())) {
            return new ServiceDocumentTO();
        } else if (name.equals(model.ANALYSIS_PACKAGE.getEntityName())) {
            return new AnalysisPackageTO();
        } else if (name.equals(model.DDS.getEntityName())) {
            return new DdsTO();
        } else if (name.equals(model.IMPORT_LOG.getEntityName())) {
            return new ImportLogTO();
        } else if (name.equals(model.INGEST_QUEUE.getEntityName())) {
            return new IngestQueueTO();
        } else if (name.equals(model.INGEST_LOG.getEntityName())) {
            return new IngestLogTO();
        }
        // Fallback for a null entity, whose name is taken as empty, and for any entity name not
        // listed above; its values are reachable only by Attribute.
        return new ResultBeanItem();
    }

    /** As the base, and each ingest queue entry carries its import log (the ingest reads it). */
    @Override
    public ResultBean doExecuteQuery(QueryBean queryBean, UserTO user)
            throws RemoteException, RemoteServiceException, AuthorizationException {
        // The base result is enriched in place; only IngestQueueTO items are touched.
        ResultBean result = super.doExecuteQuery(queryBean, user);
        try {
            for (IResultBeanItem item : result.getResultBeanItems()) {
                if (item instanceof IngestQueueTO && ((IngestQueueTO) item).getImportLogOid() != null) {
                    // One extra SELECT per queue item that has an import log oid; an oid with no
                    // matching row sets the association to null.
                    List<ImportLogTO> logs = importLogs("WHERE import_log_oid = ?", ((IngestQueueTO) item).getImportLogOid());
                    ((IngestQueueTO) item).setImportLogAssociated(logs.isEmpty() ? null : logs.get(0));
                }
            }
        } catch (SQLException e) {
            // An SQL error while enriching discards the base result and surfaces as
            // RemoteServiceException.
            throw new RemoteServiceException("Query failed: " + e.getMessage(), e);
        }
        return result;
    }

    // ------------------------------------------------------------------ import and ingest

    /** Records a file being imported and, when it may be ingested, queues it for the ingest. */
    public void doIngestImportLog(ImportLogTO importLogTO, Boolean isIngestionAllowed) throws RemoteException {
        logger.info("doIngestImportLog " + importLogTO.getFileName());
        // The connection returned is owned here until commit or rollback closes it.
        Connection connection = begin();
        try {
            // The log and its queue entry share one transaction, so an SQL failure while queueing
            // also drops the new import log.
            Long oid = insertImportLog(connection, importLogTO);
            // Boolean.TRUE.equals treats a null flag as not allowed, so only the log is recorded.
            if (Boolean.TRUE.equals(isIngestionAllowed)) {
                update(connection, "INSERT INTO ingest_queue (import_log_oid, status) VALUES (?, ?)", oid, READY_TO_INGEST);
            }
            commit(connection);
        } catch (SQLException e) {
            throw rollback(connection, e);
        }
    }

    /**
     * Updates an import log: by its oid when the caller has it (ingest), else the one of that file
     * and import start (the import, which never gets the oid back); a log not yet stored is
     * inserted (an import that failed before its log was recorded).
     */
    public void doUpdateImportLog(ImportLogTO importLogTO) throws RemoteException {
        logger.info("doUpdateImportLog " + importLogTO.getFileName() + " " + importLogTO.getStatus());
        Connection connection = begin();
        try {
            String set = "UPDATE import_log SET file_size = ?, repository_path = ?, distribution_path = ?,"
                + " date_import_finished = ?, data_type = ?, status = ? WHERE ";
            // The six SET values in column order; concat appends the WHERE values after them,
            // matching the placeholder order.
            Object[] values = {importLogTO.getFileSize(), importLogTO.getRepositoryPath(), importLogTO.getDistributionPath(),
                importLogTO.getDateImportFinished(), importLogTO.getDataType(), importLogTO.getStatus()};
            int updated;
            if (importLogTO.getImportLogOid() != null) {
                updated = update(connection, set + "import_log_oid = ?", concat(values, importLogTO.getImportLogOid()));
            } else {
                // Without an oid, the row is found by file name and start date; every row with
                // that pair is updated.
                updated = update(connection, set + "file_name = ? AND date_import_started = ?",
                    concat(values, importLogTO.getFileName(), importLogTO.getDateImportStarted()));
            }
            // Nothing matched, so the log is inserted inside the same transaction. For example, a
            // failed import whose log was never stored gives updated = 0 and then one INSERT with
            // the status carried by the TO.
            if (updated == 0) {
                insertImportLog(connection, importLogTO);
            }
            commit(connection);
        } catch (SQLException e) {
            throw rollback(connection, e);
        }
    }

    /** The queued files whose import finished, oldest first, but for the data types given. */
    public List<IngestQueueTO> doQueryPendingIngestionFiles(List<String> excludedDataTypes) throws RemoteException {
        // A null list excludes nothing. With an empty array, data_type = ANY is false, so NOT(...)
        // keeps every row; with a non-empty array, a row whose data_type is NULL gives NULL and is
        // dropped.
        List<String> excluded = excludedDataTypes == null ? Collections.<String>emptyList() : excludedDataTypes;
        try {
            List<IngestQueueTO> queue = new ArrayList<IngestQueueTO>();
            for (Object[] row : query("SELECT q.ingest_queue_oid, q.import_log_oid, q.status, q.error FROM ingest_queue q"
                    + " JOIN import_log l ON l.import_log_oid = q.import_log_oid WHERE q.status = ? AND l.status = ?"
                    + " AND NOT (l.data_type = ANY (?)) ORDER BY q.import_log_oid",
                    READY_TO_INGEST, IMPORTED, excluded.toArray(new String[excluded.size()]))) {
                IngestQueueTO item = new IngestQueueTO();
                item.setIngestQueueOid(toLong(row[0]));
                item.setImportLogOid(toLong(row[1]));
                item.setStatus((String) row[2]);
                item.setError((String) row[3]);
                // One extra SELECT per queued file, to attach its full import log.
                item.setImportLogAssociated(importLogs("WHERE import_log_oid = ?", item.getImportLogOid()).get(0));
                queue.add(item);
            }
            logger.info("doQueryPendingIngestionFiles: " + queue.size() + " files");
            return queue;
        } catch (SQLException e) {
            // Reported as a plain RemoteException, unlike doExecuteQuery, which uses
            // RemoteServiceException.
            throw new RemoteException("Database error: " + e.getMessage(), e);
        }
    }

    public void doUpdateIngestQueue(IngestQueueTO ingestQueueTO) throws RemoteException {
        logger.info("doUpdateIngestQueue " + ingestQueueTO.getIngestQueueOid() + " " + ingestQueueTO.getStatus());
        // A single statement without a transaction of its own; an unknown queue oid updates
        // nothing and raises no error.
        updateRemote("UPDATE ingest_queue SET status = ?, error = ? WHERE ingest_queue_oid = ?",
            ingestQueueTO.getStatus(), ingestQueueTO.getError(), ingestQueueTO.getIngestQueueOid());
    }

    public void doDeleteIngestQueue(IngestQueueTO ingestQueueTO) throws RemoteException {
        logger.info("doDeleteIngestQueue " + ingestQueueTO.getIngestQueueOid());
        // Only the queue entry goes; its import log and any ingest logs stay.
        updateRemote("DELETE FROM ingest_queue WHERE ingest_queue_oid = ?", ingestQueueTO.getIngestQueueOid());
    }

    public void doIngestIngestLog(IngestLogTO ingestLogTO) throws RemoteException {
        logger.info("doIngestIngestLog " + ingestLogTO.getImportLogOid());
        // The generated ingest_log_oid is not returned; doUpdateIngestLog can still reach the row
        // through its import log oid.
        updateRemote("INSERT INTO ingest_log (import_log_oid, date_ingest_delivered, status) VALUES (?, ?, ?)",
            ingestLogTO.getImportLogOid(), ingestLogTO.getDateIngested(), ingestLogTO.getStatus());
    }

    /** By its oid, or else the latest ingest log of its import. */
    public void doUpdateIngestLog(IngestLogTO ingestLogTO) throws RemoteException {
        logger.info("doUpdateIngestLog " + ingestLogTO.getImportLogOid());
        // COALESCE uses the given oid; when that is null, the subquery picks the highest oid of
        // the import. For example, logs 7 and 12 for import 3 with a null oid update log 12. With
        // neither, the comparison is NULL and no row changes.
        updateRemote("UPDATE ingest_log SET date_ingest_delivered = ?, status = ? WHERE ingest_log_oid = COALESCE(?,"
            + " (SELECT max(ingest_log_oid) FROM ingest_log WHERE import_log_oid = ?))", ingestLogTO.getDateIngested(),
            ingestLogTO.getStatus(), ingestLogTO.getIngestLogOid(), ingestLogTO.getImportLogOid());
    }

    // ------------------------------------------------------------------ products

    /**
     * Stores analysis objects with their doys, authors, investigations and configurations; with
     * deleteAll an object already stored under the same file replaces the old one. Postcard
     * documents already ingested that reference an object become its postcards.
     */
    public void doIngestAnalysisObject(List<AnalysisObjectTO> aoes, boolean deleteAll) throws RemoteException {
        // One transaction covers the whole list and the postcard linking; an SQL error on any
        // object rolls back every object of the call.
        Connection connection = begin();
        try {
            for (AnalysisObjectTO ao : aoes) {
                logger.info("doIngestAnalysisObject " + ao.getFileId());
                if (deleteAll) {
                    // The old rows of the same file are deleted before the insert, so re-ingesting
                    // a file leaves one row for it in this table.
                    update(connection, "DELETE FROM analysis_object WHERE file_id = ?", ao.getFileId());
                }
                // There are 20 columns and 20 placeholders, bound in the same order; insertKey
                // reads the new oid from the RETURNING row.
                Long oid = insertKey(connection, "INSERT INTO analysis_object (obj_uuid, main_doy, obj_type, name, origin, created,"
                    + " version, submitted, analysis_desc, quantity, add_comments, keywords, reference_uuids, validated, vdate,"
                    + " public_release_date, file_id, repository, distribution_path, filesize) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?,"
                    + " ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) RETURNING analysis_object_oid", ao.getObjUuid(), ao.getMainDoy(),
                    ao.getObj_type(), ao.getName(), ao.getOrigin(), ao.getCreated(), ao.getVersion(), ao.getSubmitted(),
                    ao.getAnalysisDesc(), ao.getQuantity(), ao.getAddComments(), ao.getKeywords(), ao.getReferenceUuids(),
                    ao.getValidated(), ao.getVdate(), ao.getPublicReleaseDate(), ao.getFileId(), ao.getRepository(),
                    ao.getDistributionPath(), ao.getFilesize());
                // A null doy list adds no rows; each date becomes one analysis_object_doy row.
                if (ao.getDoys() != null) {
                    for (Date doy : ao.getDoys()) {
                        update(connection, "INSERT INTO analysis_object_doy (ao_oid, doy) VALUES (?, ?)", oid, doy);
                    }
                }
                // link builds the table names from these literals: product analysis_object and
                // table author give tables author and analysis_object_author, with columns
                // analysis_object_oid and author_oid.
                link(connection, "analysis_object", oid, "author", "name", ao.getAuthors());
                link(connection, "analysis_object", oid, "investigation", "name", ao.getInvestigations());
                link(connection, "analysis_object", oid, "configuration", "name", ao.getConfigurations());
            }
            // Runs after all objects are stored, so a POSTCARDS document ingested earlier now
            // finds the objects its references name.
            linkPostcards(connection);
            commit(connection);
        } catch (SQLException e) {
            throw rollback(connection, e);
        }
    }

    /**
     * Stores documents with their authors, keywords and references (deleteAll: replaces the
     * document of the same file). A POSTCARDS document is the postcard of each analysis object
     * that one of its references names (by obj_uuid or name).
     */
    public void doIngestDocument(List<DocumentTO> documentList, boolean deleteAll) throws RemoteException {
        Connection connection = begin();
        try {
            for (DocumentTO document : documentList) {
                logger.info("doIngestDocument " + document.getFileId());
                if (deleteAll) {
                    update(connection, "DELETE FROM document WHERE file_id = ?", document.getFileId());
                }
                Long oid = insertKey(connection, "INSERT INTO document (title, doc_type, file_id, repository, distribution_path, doy,"
                    + " filesize) VALUES (?, ?, ?, ?, ?, ?, ?) RETURNING document_oid", document.getTitle(), document.getDocType(),
                    document.getFileId(), document.getRepository(), document.getDistributionPath(), document.getDoy(),
                    document.getFilesize());
                link(connection, "document", oid, "author", "name", document.getAuthors());
                // nonNull lets a document without keywords or references through with no rows
                // added.
                for (String keyword : nonNull(document.getKeywords())) {
                    update(connection, "INSERT INTO document_keyword (document_oid, keyword) VALUES (?, ?)", oid, keyword);
                }
                for (String reference : nonNull(document.getReferences())) {
                    update(connection, "INSERT INTO document_reference (document_oid, reference) VALUES (?, ?)", oid, reference);
                }
            }
            // Links POSTCARDS documents, both new and older ones, to the objects stored so far;
            // NOT EXISTS keeps one postcard per object and file across repeated calls.
            linkPostcards(connection);
            commit(connection);
        } catch (SQLException e) {
            throw rollback(connection, e);
        }
    }

    /** Stores analysis packages with their doys and experiments (deleteAll: replaces the same file). */
    public void doIngestAnalysisPackage(List<AnalysisPackageTO> analysisPackageList, boolean deleteAll) throws RemoteException {
        Connection connection = begin();
        try {
            for (AnalysisPackageTO ap : analysisPackageList) {
                logger.info("doIngestAnalysisPackage " + ap.getFileId());
                if (deleteAll) {
                    update(connection, "DELETE FROM analysis_package WHERE file_id = ?", ap.getFileId());
                }
                Long oid = insertKey(connection, "INSERT INTO analysis_package (file_id, repository, distribution_path, filesize, topic)"
                    + " VALUES (?, ?, ?, ?, ?) RETURNING analysis_package_oid", ap.getFileId(), ap.getRepository(),
                    ap.getDistributionPath(), ap.getFilesize(), ap.getTopic());
                if (ap.getDoys() != null) {
                    for (Date doy : ap.getDoys()) {
                        update(connection, "INSERT INTO analysis_package_doy (ap_oid, doy) VALUES (?, ?)", oid, doy);
                    }
                }
                // Experiments are matched by experiment_id rather than name, through tables
                // experiment and analysis_package_experiment.
                link(connection, "analysis_package", oid, "experiment", "experiment_id", ap.getExperiments());
            }
            commit(connection);
        } catch (SQLException e) {
            throw rollback(connection, e);
        }
    }

    /** Stores service documents (plans) with their events (deleteAll: replaces the same file). */
    public void doIngestServiceDocumentPlan(List<ServiceDocumentTO> serviceDocumentList, boolean deleteAll) throws RemoteException {
        Connection connection = begin();
        try {
            for (ServiceDocumentTO plan : serviceDocumentList) {
                logger.info("doIngestServiceDocumentPlan " + plan.getFileId());
                if (deleteAll) {
                    update(connection, "DELETE FROM service_document WHERE file_id = ?", plan.getFileId());
                }
                Long oid = insertKey(connection, "INSERT INTO service_document (doy, name, file_id, repository, distribution_path,"
                    + " filesize) VALUES (?, ?, ?, ?, ?, ?) RETURNING service_document_oid", plan.getDoy(), plan.getName(),
                    plan.getFileId(), plan.getRepository(), plan.getDistributionPath(), plan.getFilesize());
                // Events join their plan's transaction and point to it by the oid returned for the
                // plan.
                if (plan.getDoyPlanEvents() != null) {
                    for (DoyPlanEventTO event : plan.getDoyPlanEvents()) {
                        update(connection, "INSERT INTO doy_plan_event (service_document_oid, start_time, end_time, duration,"
                            + " event_marker, event_description, segmentation_flag) VALUES (?, ?, ?, ?, ?, ?, ?)", oid,
                            event.getStartTime(), event.getEndTime(), event.getDuration(), event.getEventMarker(),
                            event.getEventDescription(), event.getSegmentationFlag());
                    }
                }
            }
            commit(connection);
        } catch (SQLException e) {
            throw rollback(connection, e);
        }
    }

    // ------------------------------------------------------------------ MUST

    /**
     * One page of the values of a MUST parameter of a database within [start, end], oldest first;
     * the values table is named <dbtype>paramvalues.
     */
    public IResultBean doExecuteMustParamValueQuery(UserTO user, MustParamValueQueryBean query, PaginationQB paginationQB)
            throws RemoteException, RemoteServiceException, AuthorizationException {
        // The WHERE part is shared by the page query and the count, so the total counts every
        // matching row, not just the page. The entity name must equal dbtype followed by
        // "paramvalues"; for example, dbtype X matches Xparamvalues.
        String where = " FROM must_parameter_value WHERE dbname = ? AND dbtype || 'paramvalues' = ? AND pid = ?"
            + " AND datetime BETWEEN ? AND ?";
        // pid is a trimmed integer string and the window bounds are epoch milliseconds. A null
        // pid, start or end, or a non-numeric pid, throws an unchecked exception before any SQL
        // runs.
        Object[] params = {query.getDbName(), query.getEntityName(), Integer.valueOf(query.getPid().trim()),
            Long.valueOf(query.getStart().getTime()), Long.valueOf(query.getEnd().getTime())};
        try {
            String sql = "SELECT pid, datetime, value" + where + " ORDER BY datetime";
            Object[] selectParams = params;
            if (paginationQB != null) {
                sql += " LIMIT ? OFFSET ?";
                // The offset is (page - 1) * pageSize, so pages count from 1: page 3 with size 50
                // skips 100 rows.
                selectParams = concat(params, paginationQB.getPageSize(),
                    Integer.valueOf((paginationQB.getPage().intValue() - 1) * paginationQB.getPageSize().intValue()));
            }
            ResultBean result = new ResultBean();
            for (Object[] row : query(sql, selectParams)) {
                MustParameterValueTO value = new MustParameterValueTO();
                value.setPid(Integer.valueOf(((Number) row[0]).intValue()));
                value.setDateTime(toLong(row[1]));
                value.setValue((String) row[2]);
                result.addItem(value);
            }
            // The count uses the unpaged parameters.
            Integer total = Integer.valueOf(((Number) queryValue("SELECT count(*)" + where, params)).intValue());
            // Without pagination the whole result is one page sized to the total; for example, 240
            // rows give page size 240, page 1, total 240.
            result.setPaginationRB(paginationQB == null ? new PaginationRB(total, Integer.valueOf(1), total)
                : new PaginationRB(paginationQB.getPageSize(), paginationQB.getPage(), total));
            return result;
        } catch (SQLException e) {
            throw new RemoteServiceException("MUST query failed: " + e.getMessage(), e);
        }
    }

    // ------------------------------------------------------------------ data-retrieval logs

    /** As the base, plus the products the log carries (LpfDataRetrievalLogTO). */
    @Override
    public void updateDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException {
        // The product rows are written in their own transaction after the base call returns, so an
        // error there does not undo the base update.
        super.updateDataRetrievalLog(log);
        updateProductsForDataRetrievalLog(log);
    }

    /** Stores the products served by the request of the log (reqid), each file once. */
    public void updateProductsForDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException {
        // Nothing to store for a plain DataRetrievalLogTO or for a log without products.
        if (!(log instanceof LpfDataRetrievalLogTO) || ((LpfDataRetrievalLogTO) log).getProducts() == null) {
            return;
        }
        Connection connection = begin();
        try {
            for (LpfDataRetrievalLogTO.LpfProductRetrieved product : ((LpfDataRetrievalLogTO) log).getProducts()) {
                // Insert by select through reqid: if no log has that reqid, nothing is inserted.
                // NOT EXISTS skips a file already recorded for that log, and every log sharing the
                // reqid gets the product.
                update(connection, "INSERT INTO data_retrieval_log_product (dataretrievallog_oid, file_name, product_type)"
                    + " SELECT l.dataretrievallog_oid, ?, ? FROM data_retrieval_log l WHERE l.reqid = ? AND NOT EXISTS"
                    + " (SELECT 1 FROM data_retrieval_log_product p WHERE p.dataretrievallog_oid = l.dataretrievallog_oid"
                    + " AND p.file_name = ?)", product.getFileName(), product.getProductType(), log.getReqId(),
                    product.getFileName());
            }
            commit(connection);
        } catch (SQLException e) {
            throw rollback(connection, e);
        }
    }

    // ------------------------------------------------------------------ not used by the LPF programs

    public void doIngestAnalysisObjectPostcard(List<AnalysisObjectPostcardTO> postcards, boolean deleteAll) throws RemoteException {
        // Postcard rows come only from linkPostcards, fed by POSTCARDS documents.
        throw new UnsupportedOperationException("doIngestAnalysisObjectPostcard: postcards come from POSTCARDS documents");
    }

    public void doIngestPackageDetails(List<PackageDetailsTO> packageDetailsList, boolean deleteAll) throws RemoteException {
        throw new UnsupportedOperationException("doIngestPackageDetails");
    }

    public void doIngestParameterDetails(List<ParameterDetailsTO> parameterDetailsList, boolean deleteAll) throws RemoteException {
        throw new UnsupportedOperationException("doIngestParameterDetails");
    }

    public void doDeleteParameterDetails() throws RemoteException {
        throw new UnsupportedOperationException("doDeleteParameterDetails");
    }

    public void doIngestDds(List<DdsTO> dds, boolean deleteAll) throws RemoteException {
        throw new UnsupportedOperationException("doIngestDds");
    }

    public void doRestartQueryManagerCache() throws RemoteException {
        throw new UnsupportedOperationException("doRestartQueryManagerCache");
    }

    public Boolean doLogUserAction(UserTO user, String operation) throws UnknownUserException, RemoteServiceException, RemoteException {
        throw new UnsupportedOperationException("doLogUserAction");
    }

    public void doUpdateControlsLocationCommand() throws RemoteException {
        throw new UnsupportedOperationException("doUpdateControlsLocationCommand");
    }

    public void doUpdateControlsIpAddressCommand() throws RemoteException {
        throw new UnsupportedOperationException("doUpdateControlsIpAddressCommand");
    }

    public Boolean doApidSequentialValidation(Date fswTimestamp) throws RemoteException {
        throw new UnsupportedOperationException("doApidSequentialValidation");
    }

    // ------------------------------------------------------------------ helpers

    /** Makes each POSTCARDS document the postcard of the analysis objects its references name. */
    private static void linkPostcards(Connection connection) throws SQLException {
        // A reference matches an object when it equals the object's obj_uuid or name, and the
        // postcard takes the document title as its name. DISTINCT merges matches, such as one
        // document naming the same object by both uuid and name, into one row. NOT EXISTS makes
        // reruns add only new object and file pairs.
        update(connection, "INSERT INTO analysis_object_postcard (analysis_object_oid, name, file_id, repository,"
            + " distribution_path, filesize) SELECT DISTINCT ao.analysis_object_oid, d.title, d.file_id, d.repository,"
            + " d.distribution_path, d.filesize FROM document d JOIN document_reference r ON r.document_oid = d.document_oid"
            + " JOIN analysis_object ao ON r.reference IN (ao.obj_uuid, ao.name) WHERE d.doc_type = ? AND NOT EXISTS"
            + " (SELECT 1 FROM analysis_object_postcard p WHERE p.analysis_object_oid = ao.analysis_object_oid"
            + " AND p.file_id = d.file_id)", POSTCARDS);
    }

    /**
     * Links a product to the named rows of a list table (authors, investigations...), adding the
     * names not yet stored. Table and column names are constants of this class.
     */
    private static void link(Connection connection, String product, Long oid, String table, String nameColumn,
            List<String> names) throws SQLException {
        for (String name : nonNull(names)) {
            // Null or blank names are skipped and names are trimmed, so " abc " and "abc" give the
            // same row.
            if (name == null || name.trim().length() == 0) {
                continue;
            }
            // ON CONFLICT DO NOTHING without a target skips any unique violation, so an existing
            // name is kept as it is; this reuse depends on a unique constraint on the name column.
            update(connection, "INSERT INTO " + table + " (" + nameColumn + ") VALUES (?) ON CONFLICT DO NOTHING", name.trim());
            // For example, product document, table author and column name build INSERT INTO
            // document_author (document_oid, author_oid) SELECT ?, author_oid FROM author WHERE
            // name = ?; a link already present is skipped.
            update(connection, "INSERT INTO " + product + "_" + table + " (" + product + "_oid, " + table + "_oid) SELECT ?, "
                + table + "_oid FROM " + table + " WHERE " + nameColumn + " = ? ON CONFLICT DO NOTHING", oid, name.trim());
        }
    }

    /**
     * Returns the generated import_log_oid; the TO itself is not given the oid.
     */
    private static Long insertImportLog(Connection connection, ImportLogTO log) throws SQLException {
        return insertKey(connection, "INSERT INTO import_log (file_name, file_size, repository_path, distribution_path,"
            + " date_import_started, date_import_finished, data_type, status) VALUES (?, ?, ?, ?, ?, ?, ?, ?)"
            + " RETURNING import_log_oid", log.getFileName(), log.getFileSize(), log.getRepositoryPath(),
            log.getDistributionPath(), log.getDateImportStarted(), log.getDateImportFinished(), log.getDataType(), log.getStatus());
    }

    /**
     * where is appended verbatim and params bind its placeholders; callers pass fixed clauses such
     * as "WHERE import_log_oid = ?".
     */
    private List<ImportLogTO> importLogs(String where, Object... params) throws SQLException {
        List<ImportLogTO> logs = new ArrayList<ImportLogTO>();
        for (Object[] row : query("SELECT " + IMPORT_LOG_COLUMNS + " FROM import_log " + where, params)) {
            ImportLogTO log = new ImportLogTO();
            log.setImportLogOid(toLong(row[0]));
            log.setFileName((String) row[1]);
            log.setFileSize(toLong(row[2]));
            log.setRepositoryPath((String) row[3]);
            log.setDistributionPath((String) row[4]);
            log.setDateImportStarted((Date) row[5]);
            log.setDateImportFinished((Date) row[6]);
            log.setDataType((String) row[7]);
            log.setStatus((String) row[8]);
            logs.add(log);
        }
        return logs;
    }

    /**
     * Expects a statement whose RETURNING yields at least one row; the key is its first column.
     */
    private static Long insertKey(Connection connection, String sql, Object... params) throws SQLException {
        return toLong(query(connection, sql, params).get(0)[0]);
    }

    /**
     * Accepts any Number, so an Integer or BigDecimal from the driver becomes a Long; null stays
     * null.
     */
    private static Long toLong(Object value) {
        return value == null ? null : Long.valueOf(((Number) value).longValue());
    }

    private static <T> List<T> nonNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    /**
     * Values come first and then the extras: {a, b} with c gives {a, b, c}, which keeps SET
     * placeholders ahead of WHERE placeholders.
     */
    private static Object[] concat(Object[] values, Object... more) {
        Object[] all = new Object[values.length + more.length];
        System.arraycopy(values, 0, all, 0, values.length);
        System.arraycopy(more, 0, all, values.length, more.length);
        return all;
    }

    /**
     * One statement through the base's update helper, without a connection from begin; an SQL
     * error becomes a RemoteException.
     */
    private void updateRemote(String sql, Object... params) throws RemoteException {
        try {
            update(sql, params);
        } catch (SQLException e) {
            throw new RemoteException("Database error: " + e.getMessage(), e);
        }
    }

    /**
     * With auto-commit off, nothing is stored until commit; every path must end in commit or
     * rollback, and both close the connection.
     */
    private Connection begin() throws RemoteException {
        try {
            Connection connection = getConnection();
            connection.setAutoCommit(false);
            return connection;
        } catch (SQLException e) {
            throw new RemoteException("Database error: " + e.getMessage(), e);
        }
    }

    /**
     * Close runs only after a successful commit; if commit throws, the caller's catch hands the
     * connection to rollback, which closes it.
     */
    private static void commit(Connection connection) throws SQLException {
        connection.commit();
        connection.close();
    }

    /**
     * Returns rather than throws, so callers write throw rollback(...). A failing rollback or
     * close is only logged at debug level, and the caller still sees the original error.
     */
    private static RemoteException rollback(Connection connection, SQLException e) {
        try {
            connection.rollback();
            connection.close();
        } catch (SQLException ignored) {
            logger.debug("Rollback failed", ignored);
        }
        logger.error("Database error", e);
        return new RemoteException("Database error: " + e.getMessage(), e);
    }
}
