/*
 * Serves the PLA query-manager interface on top of the framework's query handler, using hand-built
 * JDBC statements on PostgreSQL tables. Query results pass through withReleases, which attaches
 * each map's release and provenance name. Import logs feed the ingest queue: a log updated to
 * IMPORTED gets a PENDING queue row, doQueryPendingIngestionFiles reads those rows back with their
 * log, release information and request, and the ingest then updates or deletes queue rows and
 * writes ingest logs. Product ingestion turns a transfer object into a column map through columns,
 * resolves names to keys (adding rows when missing) and inserts in one transaction per call.
 * Authorization compares product and release levels with the levels userLevels returns, which
 * always include 0.
 */
package esac.archive.pla.dl.queryhandler;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.AncillaryDataTO;
import esac.archive.pla.common.model.transferobjects.AncillaryMapTO;
import esac.archive.pla.common.model.transferobjects.CatalogReleaseTO;
import esac.archive.pla.common.model.transferobjects.ComponentMapTO;
import esac.archive.pla.common.model.transferobjects.CosmologyTO;
import esac.archive.pla.common.model.transferobjects.DocumentTO;
import esac.archive.pla.common.model.transferobjects.EventFlagTO;
import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.common.model.transferobjects.EventTypeTO;
import esac.archive.pla.common.model.transferobjects.FileTO;
import esac.archive.pla.common.model.transferobjects.FrequencyMapTO;
import esac.archive.pla.common.model.transferobjects.FrequencyTO;
import esac.archive.pla.common.model.transferobjects.IProprietary;
import esac.archive.pla.common.model.transferobjects.MapReleaseTO;
import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.ODTO;
import esac.archive.pla.common.model.transferobjects.OperationalFileTO;
import esac.archive.pla.common.model.transferobjects.PixelToOdsTO;
import esac.archive.pla.common.model.transferobjects.PoshTO;
import esac.archive.pla.common.model.transferobjects.PostcardTO;
import esac.archive.pla.common.model.transferobjects.ReleaseTO;
import esac.archive.pla.common.model.transferobjects.RingTO;
import esac.archive.pla.common.model.transferobjects.ScanningBeamTO;
import esac.archive.pla.common.model.transferobjects.SimulatedMapTO;
import esac.archive.pla.common.model.transferobjects.SoftwareTO;
import esac.archive.pla.common.model.transferobjects.SourceListTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.common.model.transferobjects.StateVectorTO;
import esac.archive.pla.common.model.transferobjects.SurveyTO;
import esac.archive.pla.common.model.transferobjects.TimelineTO;
import esac.archive.pla.common.model.transferobjects.controls.PlaDataRetrievalLogTO;
import esac.archive.pla.common.model.transferobjects.controls.PlaUserTO;
import esac.archive.pla.common.model.transferobjects.ingestion.ImportLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestLogTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestQueueTO;
import esac.archive.pla.common.model.transferobjects.ingestion.IngestRequestTO;
import esac.archive.pla.common.model.transferobjects.ingestion.ReleaseInfoTO;
import esac.archive.pla.common.model.utils.IntegerRangeList;
import esac.archive.pla.common.model.utils.LongRangeList;
import esac.archive.pla.common.model.utils.PoshDataSetBean;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;
import esac.archive.pla.ifsd.model.util.PlaIfsdConstants;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The PLA query manager on PostgreSQL (schema pla-schema.sql): the framework base runs the
 * QueryBeans and keeps the controls tables; this class adds the import and ingest bookkeeping,
 * the ingestion of the products and the authorization of the PLA.
 *
 * <p>A product is stored from its transfer object: each attribute of the product's entity is a
 * column; the release (the transfer object's parent ReleaseTO), the provenance, the frequency and
 * the like are rows of their own tables, found by name or added, and referenced by key.
 * Authorization: a release belongs to an authorization group; level 0 is public, any other level
 * is open to the members of the controls group named by the authorization group's ldap_roles.
 */
public class PlaQueryHandler extends AbstractQueryHandler implements IQueryManagerPla {

    private static final Logger logger = Logger.getLogger(PlaQueryHandler.class);

    /**
     * The model singleton. Its entity names give the table names (lower-cased), and its Attribute
     * objects key the values of the transfer objects; columns matches the two by entity name.
     */
    private static final PLAModel MODEL = PLAModel.getInstance();

    /** Ingest queue status of an imported file that waits for the ingest. */
    public static final String PENDING = "PENDING";

    public PlaQueryHandler() {
        super("pla");
    }

    /** The archive's transfer object of the entity a query selects. */
    @Override
    protected ResultBeanItem createResultBeanItem(IEntity entity) {
        String name = entity == null ? "" : entity.getEntityName();
        // Entities are compared by name, not by object identity. Any IEntity whose name equals one
        // of these model entities gets that entity's transfer object, and other names go to the
        // base implementation.
        if (name.equals(MODEL.MAP.getEntityName())) {
            return new MapTO();
        } else if (name.equals(MODEL.FREQUENCY_MAP.getEntityName())) {
            return new FrequencyMapTO();
        } else if (name.equals(MODEL.COMPONENT_MAP.getEntityName())) {
            return new ComponentMapTO();
        } else if (name.equals(MODEL.ANCILLARY_MAP.getEntityName())) {
            return new AncillaryMapTO();
        } else if (name.equals(MODEL.DOCUMENT.getEntityName())) {
            return new DocumentTO();
        } else if (name.equals(MODEL.RELEASE.getEntityName())) {
            return new ReleaseTO();
        } else if (name.equals(MODEL.FILE.getEntityName())) {
            return new FileTO();
        } else if (name.equals(MODEL.IMPORT_LOG.getEntityName())) {
            return new ImportLogTO();
        }
        return super.createResultBeanItem(entity);
    }

    /**
     * As the base, with each map's release (and its authorization level) as the map's parent and
     * the name of its provenance, when it has one.
     */
    @Override
    public ResultBean doExecuteQuery(QueryBean queryBean, UserTO user)
            throws RemoteException, RemoteServiceException, AuthorizationException {
        // The base runs the query; the result is then enriched in place, and each map item costs
        // two more database queries.
        return withReleases(super.doExecuteQuery(queryBean, user));
    }

    @Override
    public ResultBean doExecuteTwoStepsQuery(QueryBean queryBean, IEntity productLevelEntity, UserTO user)
            throws RemoteException, RemoteServiceException, AuthorizationException {
        return withReleases(super.doExecuteTwoStepsQuery(queryBean, productLevelEntity, user));
    }

    /**
     * Only MapTO items that have a key are touched; other items pass through unchanged.
     */
    private ResultBean withReleases(ResultBean result) throws RemoteException {
        for (IResultBeanItem item : result.getResultBeanItems()) {
            if (item instanceof MapTO && ((MapTO) item).getMapOid() != null) {
                List<ReleaseTO> releases = releases("JOIN map m ON m.release_oid = r.release_oid WHERE m.map_oid = ?",
                    ((MapTO) item).getMapOid());
                // Just the first release found is used. With none, the map keeps whatever release
                // it had.
                if (!releases.isEmpty()) {
                    ((MapTO) item).setRelease(releases.get(0));
                }
                try {
                    // Each provenance row overwrites the previous one, so with several rows the
                    // last one wins. With none, the provenance is left as it was.
                    for (Object[] row : query("SELECT p.name FROM provenance p JOIN map m ON m.provenance_oid"
                            + " = p.provenance_oid WHERE m.map_oid = ?", ((MapTO) item).getMapOid())) {
                        ((MapTO) item).setProvenance((String) row[0]);
                    }
                } catch (SQLException e) {
                    // Every database failure in this class goes through remote: it is logged, then
                    // rethrown as RemoteException.
                    throw remote(e);
                }
            }
        }
        return result;
    }

    // ------------------------------------------------------------------ import and ingest bookkeeping

    public void doIngestImportLog(ImportLogTO importLogTO, Boolean isMaster) throws RemoteException {
        logger.info("doIngestImportLog: " + importLogTO.getFileName());
        try {
            Connection c = getConnection();
            try {
                // Every non-null IMPORT_LOG attribute of the object becomes a column. The key
                // generated by insert is not used here, and no explicit commit is issued on this
                // connection.
                insert(c, "import_log", columns(importLogTO, MODEL.IMPORT_LOG), "import_log_oid");
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    public void doInsertImportLog(ImportLogTO importLogTO, Boolean commit) throws RemoteException {
        doIngestImportLog(importLogTO, commit);
    }

    /**
     * Stores the import log's new state (the log of that file and start date; one is added when
     * the import failed before its log was written). An imported file joins the ingest queue.
     */
    public void doUpdateImportLog(ImportLogTO importLogTO) throws RemoteException {
        logger.info("doUpdateImportLog: " + importLogTO.getFileName() + " " + importLogTO.getStatus());
        try {
            Connection c = getConnection();
            try {
                // Autocommit is off, so the import-log write and the queue insert become permanent
                // together at the commit below. An exception before that skips the commit.
                c.setAutoCommit(false);
                // The log is found by file name and import start date. If several rows match, the
                // one with the highest key is taken.
                List<Object[]> rows = query(c, "SELECT import_log_oid FROM import_log WHERE file_name = ?"
                    + " AND date_import_started = ? ORDER BY import_log_oid DESC LIMIT 1",
                    importLogTO.getFileName(), importLogTO.getDateImportStarted());
                Map<String, Object> values = columns(importLogTO, MODEL.IMPORT_LOG);
                Long oid;
                // The insert branch returns the generated key, so oid is set in both branches for
                // the queue check below.
                if (rows.isEmpty()) {
                    oid = insert(c, "import_log", values, "import_log_oid");
                } else {
                    oid = ((Number) rows.get(0)[0]).longValue();
                    // The key is removed so the update never rewrites import_log_oid. Attributes
                    // that are null on the object leave their columns as stored, because columns
                    // drops null values.
                    values.remove("import_log_oid");
                    updateRow(c, "import_log", values, "import_log_oid", oid);
                }
                // A queue row is added only for status IMPORTED and only once per import log, so a
                // repeated call with the same log does not duplicate it. Other statuses leave the
                // queue unchanged.
                if ("IMPORTED".equals(importLogTO.getStatus())
                        && query(c, "SELECT 1 FROM ingest_queue WHERE import_log_oid = ?", oid).isEmpty()) {
                    update(c, "INSERT INTO ingest_queue (import_log_oid, status) VALUES (?, ?)", oid, PENDING);
                }
                c.commit();
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /**
     * The files waiting in the ingest queue, but for the data types left out, by priority; each
     * with its import log, the log's release information and its ingest request.
     */
    public List<IngestQueueTO> doQueryPendingIngestionFiles(List<String> excludedDataTypes) throws RemoteException {
        List<Object> params = new ArrayList<Object>();
        // One row per PENDING queue entry. release_info is matched by version name equal to the
        // log's release name, and the request by its key. Both are LEFT JOINs, so a missing
        // release or request keeps the row, with nulls in those columns.
        StringBuilder sql = new StringBuilder("SELECT q.ingest_queue_oid, q.status, q.error, l.import_log_oid,"
            + " r.release_info_oid, r.release_date, r.notes_date, r.sup_data_date, r.auth_group_level,"
            + " i.ingest_request_oid, i.release_note FROM ingest_queue q JOIN import_log l ON l.import_log_oid = q.import_log_oid"
            + " LEFT JOIN release_info r ON r.version_name = l.release_name"
            + " LEFT JOIN ingest_request i ON i.ingest_request_oid = l.ingest_request_oid WHERE q.status = ?");
        params.add(PENDING);
        // Each excluded type adds its own AND clause and parameter, and a null or empty list adds
        // none. Example: excluding t1 and t2 gives two data_type <> ? clauses and the parameters
        // [PENDING, t1, t2]. A log whose data_type is NULL is also left out, because NULL <> ? is
        // never true.
        for (String type : excludedDataTypes == null ? Collections.<String>emptyList() : excludedDataTypes) {
            sql.append(" AND l.data_type <> ?");
            params.add(type);
        }
        // Lower priority values come first; ties are ordered by ascending queue key.
        sql.append(" ORDER BY l.priority, q.ingest_queue_oid");
        List<IngestQueueTO> pending = new ArrayList<IngestQueueTO>();
        try {
            for (Object[] row : query(sql.toString(), params.toArray())) {
                // The full import log is read by a separate query per row, on a connection that
                // fill opens. If the row is gone, the ImportLogTO comes back with no attributes
                // and a null key.
                ImportLogTO log = (ImportLogTO) fill(new ImportLogTO(), MODEL.IMPORT_LOG,
                    "SELECT * FROM import_log WHERE import_log_oid = ?", row[3]);
                ReleaseInfoTO info = new ReleaseInfoTO();
                // Keys go through Number.longValue, so any integer column type the driver returns
                // is accepted.
                info.setReleaseInfoOid(row[4] == null ? null : ((Number) row[4]).longValue());
                info.setVersionName(log.getReleaseName());
                info.setReleaseDate((Date) row[5]);
                info.setNotesDate((Date) row[6]);
                info.setSupDataDate((Date) row[7]);
                // The level falls back in order: release_info's level, then the import log's
                // level, then 0 (public). Example: no release_info row and a log level of 2 gives
                // 2; neither gives 0.
                info.setAuthGroupLevel(row[8] != null ? (Integer) row[8]
                    : log.getAuthGroupLevel() != null ? log.getAuthGroupLevel() : Integer.valueOf(0));
                log.setReleaseInfo(info);
                // the ingest marks the start and end of the log's request (by its release note); a file
                // imported without one gets an empty request, release note ""
                IngestRequestTO request = new IngestRequestTO();
                request.setIngestRequestOid(row[9] == null ? null : ((Number) row[9]).longValue());
                request.setReleaseNote(row[10] == null ? "" : (String) row[10]);
                log.setRequest(request);
                IngestQueueTO queue = new IngestQueueTO();
                queue.setIngestQueueOid(((Number) row[0]).longValue());
                // The import log key is copied from the loaded log, not from row[3], so it is null
                // if fill found no row.
                queue.setImportLogOid(log.getImportLogOid());
                queue.setStatus((String) row[1]);
                queue.setError((String) row[2]);
                // The log becomes the queue item's parent, which getImportLogAssociated reads
                // back.
                queue.setImportLogAssociated(log);
                pending.add(queue);
            }
        } catch (SQLException e) {
            throw remote(e);
        }
        return pending;
    }

    public void doUpdateIngestQueue(IngestQueueTO ingestQueueTO) throws RemoteException {
        // Status and error are written exactly as given, so a null error clears the column. A key
        // that matches no row updates nothing and raises no error.
        execute("UPDATE ingest_queue SET status = ?, error = ? WHERE ingest_queue_oid = ?",
            ingestQueueTO.getStatus(), ingestQueueTO.getError(), ingestQueueTO.getIngestQueueOid());
    }

    public void doDeleteIngestQueue(IngestQueueTO ingestQueueTO) throws RemoteException {
        // Deleting a queue row that is already gone has no effect.
        execute("DELETE FROM ingest_queue WHERE ingest_queue_oid = ?", ingestQueueTO.getIngestQueueOid());
    }

    public void doInsertIngestQueue(IngestQueueTO ingestQueueTO) throws RemoteException {
        // A null status is stored as PENDING, so the row is picked up by
        // doQueryPendingIngestionFiles.
        execute("INSERT INTO ingest_queue (import_log_oid, status, error) VALUES (?, ?, ?)",
            ingestQueueTO.getImportLogOid(), ingestQueueTO.getStatus() == null ? PENDING : ingestQueueTO.getStatus(),
            ingestQueueTO.getError());
    }

    public void doInsertIngestLog(IngestLogTO ingestLogTO) throws RemoteException {
        execute("INSERT INTO ingest_log (import_log_oid, status, date_ingested) VALUES (?, ?, ?)",
            ingestLogTO.getImportLogOid(), ingestLogTO.getStatus(), ingestLogTO.getDateIngested());
    }

    public void doIngestIngestLog(IngestLogTO ingestLogTO) throws RemoteException {
        doInsertIngestLog(ingestLogTO);
    }

    public void doUpdateIngestLog(IngestLogTO ingestLogTO) throws RemoteException {
        // With a key, the row is matched by ingest_log_oid. With a null key the CAST branch is
        // true, and every ingest_log row of that import log is updated. Example: key null and
        // import log 7 updates all rows with import_log_oid 7. The CAST gives PostgreSQL a type
        // for the null parameter, which it cannot infer from IS NULL alone.
        execute("UPDATE ingest_log SET status = ?, date_ingested = ? WHERE ingest_log_oid = ?"
            + " OR (CAST(? AS bigint) IS NULL AND import_log_oid = ?)", ingestLogTO.getStatus(),
            ingestLogTO.getDateIngested(), ingestLogTO.getIngestLogOid(), ingestLogTO.getIngestLogOid(),
            ingestLogTO.getImportLogOid());
    }

    /** The start or end of the ingest of a request (by its release note). */
    public void doPerformIngestRequestTask(IngestRequestTO ingestRequest,
            PlaIfsdConstants.IngestRequestAction action) throws RemoteException {
        // Each action maps to one date column. The column name concatenated into the SQL is always
        // one of these three literals, never caller input.
        String column;
        switch (action) {
        case SET_INGEST_START_DATE:
            column = "date_ingest_started";
            break;
        case SET_INGEST_END_DATE:
            column = "date_ingest_finished";
            break;
        case SET_IMPORT_END_DATE:
            column = "date_import_finished";
            break;
        default:
            // Any other action is refused. A null action throws NullPointerException at the
            // switch.
            throw new UnsupportedOperationException("Ingest request task " + action + " is not served");
        }
        // The date is the server's current time. Every ingest_request row with that release note
        // is stamped, and a note that matches none changes nothing.
        execute("UPDATE ingest_request SET " + column + " = ? WHERE release_note = ?", new Date(),
            ingestRequest.getReleaseNote());
    }

    // ------------------------------------------------------------------ products

    public void doIngestFrequencyMap(Object owner, boolean replace) throws RemoteException {
        // All frequency-map overloads share ingestMap with the FREQUENCY_MAP sub-entity. Passing
        // an object that is not a MapTO fails at the cast with ClassCastException.
        ingestMap((MapTO) owner, MODEL.FREQUENCY_MAP, replace);
    }

    public void doIngestFrequencyMap(Object inData, boolean replace, int frequency) throws RemoteException {
        ingestMap((MapTO) inData, MODEL.FREQUENCY_MAP, replace);
    }

    public void doIngestComponentMap(Object inData, boolean replace) throws RemoteException {
        ingestMap((MapTO) inData, MODEL.COMPONENT_MAP, replace);
    }

    public void doIngestAncillaryMap(Object inData, boolean replace) throws RemoteException {
        ingestMap((MapTO) inData, MODEL.ANCILLARY_MAP, replace);
    }

    public void doIngestMap(MapTO map, boolean isMaster) throws RemoteException {
        // A null kind stores only the map row, with no sub-entity row.
        ingestMap(map, null, isMaster);
    }

    public void doIngestMap(Object inData, boolean replace) throws RemoteException {
        ingestMap((MapTO) inData, null, replace);
    }

    /**
     * A map (row of map, with its release and provenance) and, for a sub-entity, its row there;
     * replacing drops the map of the same id and release first.
     */
    private void ingestMap(MapTO map, IEntity kind, boolean replace) throws RemoteException {
        logger.info("Ingesting map " + map.getMapId());
        try {
            Connection c = getConnection();
            try {
                c.setAutoCommit(false);
                // The release is resolved, or created, before the delete, so that replace drops
                // only the map of this id in the same release. IS NOT DISTINCT FROM lets a map
                // with no release (null key) match the release-less maps of the same id.
                Long release = release(c, map.getRelease());
                if (replace) {
                    update(c, "DELETE FROM map WHERE map_id = ? AND release_oid IS NOT DISTINCT FROM ?", map.getMapId(), release);
                }
                Map<String, Object> values = columns(map, MODEL.MAP);
                // These two are set after columns and override any value the attributes gave. A
                // null provenance name stores NULL.
                values.put("release_oid", release);
                values.put("provenance_oid", lookup(c, "provenance", map.getProvenance()));
                // The new map key is needed to link the sub-entity row below.
                Long oid = insert(c, "map", values, "map_oid");
                if (kind != null) {
                    Map<String, Object> sub = columns(map, kind);
                    sub.put("map_oid", oid);
                    // Only a FrequencyMapTO carries a frequency, a map period and a detector set.
                    // Other maps put just the map key and their own columns in their sub-table.
                    if (map instanceof FrequencyMapTO) {
                        FrequencyMapTO f = (FrequencyMapTO) map;
                        // The frequency is found by value alone. The instrument name is used only
                        // when a new frequency row has to be added.
                        Long frequency = frequency(c, f.getFrequencyValue(), f.getInstrumentName());
                        sub.put("frequency_oid", frequency);
                        sub.put("map_period_oid", lookup(c, "map_period", f.getMapPeriod()));
                        if (f.getDetectorSetTO() != null && f.getDetectorSetTO().getName() != null) {
                            // Detector sets are matched by name and frequency. An existing set is
                            // reused; otherwise one is inserted and its new key used. A null
                            // frequency matches sets without one.
                            List<Object[]> set = query(c, "SELECT detector_set_oid FROM detector_set WHERE name = ?"
                                + " AND frequency_oid IS NOT DISTINCT FROM ?", f.getDetectorSetTO().getName(), frequency);
                            sub.put("detector_set_oid", !set.isEmpty() ? set.get(0)[0] : query(c, "INSERT INTO"
                                + " detector_set (name, frequency_oid) VALUES (?, ?) RETURNING detector_set_oid",
                                f.getDetectorSetTO().getName(), frequency).get(0)[0]);
                        }
                    }
                    // The sub-table is the entity name lower-cased; for example, an entity named
                    // FREQUENCY_MAP would go to frequency_map.
                    insert(c, kind.getEntityName().toLowerCase(), sub, "map_oid");
                }
                // The delete, the map row, any new name rows and the sub row commit together. A
                // failure anywhere skips the commit for all of them.
                c.commit();
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /**
     * New values of a map (found by its key, else by its id): the unzipped copy's path, for one, or
     * its provenance (by name).
     */
    public void doUpdateMap(MapTO mapTO) throws RemoteException {
        // Only non-null attributes are written, so this can never clear a column, and the key is
        // never rewritten.
        Map<String, Object> values = columns(mapTO, MODEL.MAP);
        values.remove("map_oid");
        try {
            Connection c = getConnection();
            try {
                // The provenance is resolved only when a name is given; otherwise provenance_oid
                // keeps its stored value.
                if (mapTO.getProvenance() != null) {
                    values.put("provenance_oid", lookup(c, "provenance", mapTO.getProvenance()));
                }
                // With a key, the row is found by map_oid. Otherwise it is found by map_id, which
                // is taken out of the SET list, and every map with that id is updated, across all
                // releases.
                if (mapTO.getMapOid() != null) {
                    updateRow(c, "map", values, "map_oid", mapTO.getMapOid());
                } else {
                    values.remove("map_id");
                    updateRow(c, "map", values, "map_id", mapTO.getMapId());
                }
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    public void doIngestDocument(DocumentTO documentTO, boolean isMaster) throws RemoteException {
        doIngestDocument(documentTO, null, null, isMaster);
    }

    /**
     * A document (unless it is stored already: a descriptor names a stored one), and its copies
     * linked to the maps and source lists of those names.
     */
    public void doIngestDocument(DocumentTO document, List<String> maps, List<String> sourceLists, boolean replace)
            throws RemoteException {
        logger.info("Ingesting document " + document.getDocumentId());
        try {
            Connection c = getConnection();
            try {
                c.setAutoCommit(false);
                Map<String, Object> values = columns(document, MODEL.DOCUMENT);
                // A document that arrives with a key is not deleted or inserted; only the link
                // rows below are written for it.
                if (document.getDocumentOid() == null) {
                    if (replace) {
                        update(c, "DELETE FROM document WHERE document_id = ?", document.getDocumentId());
                    }
                    insert(c, "document", values, "document_oid");
                }
                // Each link row starts from this same column map, without the document key, and
                // adds the owner's key.
                values.remove("document_oid");
                link(c, values, "document_map", "map", "map_oid", "map_id", maps);
                link(c, values, "document_source_list", "source_list", "source_list_oid", "name", sourceLists);
                c.commit();
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    private void link(Connection c, Map<String, Object> document, String table, String owner, String key,
            String nameColumn, List<String> names) throws SQLException {
        // A null list links nothing. Each name is trimmed and may match several owner rows, each
        // giving one link row. Example: maps [" M1", "M2"] with M1 matching two maps and M2 one
        // map adds three rows.
        for (String name : names == null ? Collections.<String>emptyList() : names) {
            for (Object[] row : query(c, "SELECT " + key + " FROM " + owner + " WHERE " + nameColumn + " = ?", name.trim())) {
                // A fresh copy per row stops the owner key of one link from carrying into the
                // next.
                Map<String, Object> values = new LinkedHashMap<String, Object>(document);
                values.put(key, row[0]);
                insert(c, table, values, "document_oid");
            }
        }
    }

    public void doIngestCosmology(CosmologyTO cosmologyTO, boolean replace) throws RemoteException {
        // Cosmology, ancillary data and software all go through ingestProduct, keyed by file_id
        // and with no authorization group.
        ingestProduct(cosmologyTO, MODEL.COSMOLOGY, "file_id", replace, null);
    }

    public void doIngestAncillaryData(AncillaryDataTO ancillaryDataTO, boolean replace) throws RemoteException {
        ingestProduct(ancillaryDataTO, MODEL.ANCILLARY_DATA, "file_id", replace, null);
    }

    public void doIngestSoftware(SoftwareTO softwareTO, boolean replace) throws RemoteException {
        ingestProduct(softwareTO, MODEL.SOFTWARE, "file_id", replace, null);
    }

    public void doIngestFile(FileTO fileTO, boolean replace) throws RemoteException {
        // Generic files pass their own level, so each row is placed in the authorization group of
        // that level. A level with no group raises SQLException, which reaches the caller as
        // RemoteException.
        ingestProduct(fileTO, MODEL.FILE, "file_id", replace, fileTO.getAuthGroupLevel());
    }

    public void doIngestOperationalFile(OperationalFileTO fileTO, Long odStart, Long odEnd, boolean replace)
            throws RemoteException {
        ingestProduct(fileTO, MODEL.OPERATIONAL_FILE, "file_id", replace, null);
    }

    public void doIngestOperationalFile(OperationalFileTO fileTO, Long odStart, Long odEnd, String type,
            boolean replace) throws RemoteException {
        ingestProduct(fileTO, MODEL.OPERATIONAL_FILE, "file_id", replace, null);
        try {
            Connection c = getConnection();
            try {
                // The type is set by a second statement, on a new connection, after the product
                // has committed. A failure here leaves the file stored without its type, and a
                // null type stores NULL.
                update(c, "UPDATE operational_file SET operational_file_type_oid = ? WHERE file_id = ?",
                    lookup(c, "operational_file_type", type), fileTO.getAttribute(MODEL.OPERATIONAL_FILE.FILE_ID));
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    public void doIngestPosh(PoshTO posh, Boolean replace) throws RemoteException {
        // A null replace counts as false.
        ingestProduct(posh, MODEL.POSH, "file_id", Boolean.TRUE.equals(replace), null);
    }

    public void doIngestODs(List<ODTO> ods) throws RemoteException {
        ingestRows(ods, MODEL.OD, "od_number");
    }

    public void doIngestSurveys(List<SurveyTO> surveys) throws RemoteException {
        ingestRows(surveys, MODEL.SURVEY, "number");
    }

    public void doIngestPoshEvents(List<EventTypeTO> types, List<EventFlagTO> flags, List<EventTO> events)
            throws RemoteException {
        // Each call runs in its own transaction. Types and flags are stored before the events, and
        // a failure among the events leaves them committed.
        ingestRows(types, MODEL.EVENT_TYPE, "name");
        ingestRows(flags, MODEL.EVENT_FLAG, "name");
        ingestRows(events, MODEL.EVENT, "event_id");
    }

    public void doIngestPoshStateVectorsAndRings(List<RingTO> rings, List<StateVectorTO> stateVectors)
            throws RemoteException {
        ingestRows(rings, MODEL.RING, "start_time");
        // With no key column every state vector is inserted, so a repeated call stores them again.
        ingestRows(stateVectors, MODEL.STATE_VECTOR, null);
    }

    /** New titles, descriptions and flags of the events (by event id). */
    public void doUpdatePoshEvents(List<EventTO> events) throws RemoteException {
        try {
            Connection c = getConnection();
            try {
                for (EventTO event : events) {
                    Map<String, Object> values = columns(event, MODEL.EVENT);
                    // The event is matched by event_id, and event_oid is removed so it is never
                    // written. A null event_id updates no row, since = NULL matches nothing.
                    Object id = values.remove("event_id");
                    values.remove("event_oid");
                    updateRow(c, "event", values, "event_id", id);
                }
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /** A source list (with its release, through its catalogue) and its sources. */
    public void doIngestSourceList(Object owner, boolean replace, List<SourceTO> sources) throws RemoteException {
        SourceListTO list = (SourceListTO) owner;
        try {
            Connection c = getConnection();
            try {
                c.setAutoCommit(false);
                Map<String, Object> values = columns(list, MODEL.SOURCE_LIST);
                if (replace) {
                    // replace deletes any source list of the same name first. A null name deletes
                    // nothing.
                    update(c, "DELETE FROM source_list WHERE name = ?", values.get("name"));
                }
                Long oid = insert(c, "source_list", values, "source_list_oid");
                // sources must not be null; the loop would throw NullPointerException.
                for (SourceTO source : sources) {
                    Map<String, Object> row = columns(source, MODEL.SOURCE);
                    row.put("source_list_oid", oid);
                    Long sourceOid = insert(c, "source", row, "source_oid");
                    // the catalogue's own columns go to its source entity (ercsc_source...)
                    for (String entity : entitiesOf(source)) {
                        // Every entity name among the source's attributes that ends in _SOURCE,
                        // other than SOURCE itself, gets a row in its own table. That row is keyed
                        // by the new source key.
                        if (!entity.equals(MODEL.SOURCE.getEntityName()) && entity.endsWith("_SOURCE")) {
                            Map<String, Object> sub = columns(source, entity);
                            sub.put("source_oid", sourceOid);
                            insert(c, entity.toLowerCase(), sub, "source_oid");
                        }
                    }
                }
                c.commit();
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    public void doIngestSourceComments(Map<SourceTO, String> comments, boolean replace) throws RemoteException {
        try {
            Connection c = getConnection();
            try {
                for (Map.Entry<SourceTO, String> comment : comments.entrySet()) {
                    // Comments are matched to sources by name only, so every stored source of that
                    // name gets the comment.
                    update(c, "UPDATE source SET comment = ? WHERE name = ?", comment.getValue(),
                        comment.getKey().getAttribute(MODEL.SOURCE.NAME));
                }
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /** A product row with its release; replacing drops the product of the same id first. */
    private void ingestProduct(ResultBeanItem product, IEntity entity, String idColumn, boolean replace,
            Integer authGroupLevel) throws RemoteException {
        String table = entity.getEntityName().toLowerCase();
        logger.info("Ingesting " + table + " " + product);
        try {
            Connection c = getConnection();
            try {
                c.setAutoCommit(false);
                Map<String, Object> values = columns(product, entity);
                // The delete uses the id taken from the product's own values; a null id deletes
                // nothing.
                if (replace) {
                    update(c, "DELETE FROM " + table + " WHERE " + idColumn + " = ?", values.get(idColumn));
                }
                // The release comes from the item's parent, not from an attribute. Any other
                // parent leaves release_oid as columns gave it.
                if (product.getParent() instanceof ReleaseTO) {
                    values.put("release_oid", release(c, (ReleaseTO) product.getParent()));
                }
                if (authGroupLevel != null) {
                    values.put("authorization_group_oid", authorizationGroup(c, authGroupLevel));
                }
                // No key column is named, so insert returns nothing.
                insert(c, table, values, null);
                c.commit();
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /** Rows of one entity; those whose key column holds a value stored already are left as they are. */
    private void ingestRows(List<? extends ResultBeanItem> items, IEntity entity, String keyColumn) throws RemoteException {
        String table = entity.getEntityName().toLowerCase();
        try {
            Connection c = getConnection();
            try {
                c.setAutoCommit(false);
                for (ResultBeanItem item : items == null ? Collections.<ResultBeanItem>emptyList() : items) {
                    Map<String, Object> values = columns(item, entity);
                    // A row is inserted when there is no key column, when its key value is null,
                    // or when no stored row has that value. The check runs in the same
                    // transaction, so repeats within one list are caught too. Example: two surveys
                    // numbered 3 in one call store only the first.
                    if (keyColumn == null || values.get(keyColumn) == null || query(c, "SELECT 1 FROM " + table
                            + " WHERE " + keyColumn + " = ?", values.get(keyColumn)).isEmpty()) {
                        insert(c, table, values, null);
                    }
                }
                c.commit();
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    // ------------------------------------------------------------------ users and authorization

    public UserTO doLogin(UserTO user) throws UnknownUserException, RemoteServiceException, RemoteException {
        try {
            return login(user);
        } catch (InvalidPasswordException e) {
            // A wrong password is reported as an unknown user, so callers cannot tell the two
            // cases apart.
            throw new UnknownUserException(e.getMessage());
        }
    }

    /**
     * Whether the products are proprietary: false when all are public, true when some are not and
     * the user belongs to their groups; an AuthorizationException when he does not.
     */
    public boolean checkAuthorizationPolicy(UserTO user, List<Serializable> products)
            throws RemoteException, AuthorizationException {
        // Only IProprietary products are checked, and null and 0 levels count as public. Example:
        // a user with levels [0, 2] and a product of levels [0, 2] gives true; a product of level
        // 3 throws AuthorizationException.
        List<Integer> levels = userLevels(user);
        boolean proprietary = false;
        for (Serializable product : products) {
            if (product instanceof IProprietary) {
                for (Integer level : ((IProprietary) product).getAuthGroupLevels()) {
                    if (level != null && level.intValue() != 0) {
                        if (!levels.contains(level)) {
                            throw new AuthorizationException("User [" + (user == null ? null : user.getUserName())
                                + "] is not authorized to proprietary data of level " + level);
                        }
                        proprietary = true;
                    }
                }
            }
        }
        return proprietary;
    }

    /** The entities of products without a release, and all of them for a user of every group. */
    public List<IEntity> getFullyAuthorizedEntities(UserTO user) throws RemoteException {
        List<IEntity> entities = new ArrayList<IEntity>();
        try {
            // userLevels always holds 0 first, so size() - 1 counts the levels the user got from
            // his groups. When that is at least the number of non-public groups, he gets every
            // entity. Example: 3 non-public groups and user levels [0, 1, 2, 3] gives 3 <= 3.
            boolean all = ((Number) queryValue("SELECT COUNT(*) FROM authorization_group WHERE group_level <> 0")).intValue()
                <= userLevels(user).size() - 1;
            // Each public field of PLAModel holding an IEntity is a candidate. field.get reads it
            // from the singleton.
            for (java.lang.reflect.Field field : PLAModel.class.getFields()) {
                Object entity = field.get(MODEL);
                if (entity instanceof IEntity && (all
                        || MODEL.getReleaseLessEntities().contains(((IEntity) entity).getEntityName()))) {
                    entities.add((IEntity) entity);
                }
            }
        } catch (SQLException e) {
            throw remote(e);
        } catch (IllegalAccessException e) {
            throw new RemoteException("Model not readable", e);
        }
        return entities;
    }

    public List<ReleaseTO> getAuthorizedReleases(UserTO user) throws RemoteException {
        // An empty tail lists every release.
        return authorized(releases("", new Object[0]), user);
    }

    /** The releases of the maps the user may reach. */
    public List<MapReleaseTO> getAuthorizedMapReleases(UserTO user) throws RemoteException {
        List<MapReleaseTO> releases = new ArrayList<MapReleaseTO>();
        // A release is kept when at least one map refers to it and its level is open to the user.
        for (ReleaseTO release : authorized(releases("WHERE EXISTS (SELECT 1 FROM map m WHERE m.release_oid = r.release_oid)"),
                user)) {
            MapReleaseTO mapRelease = new MapReleaseTO();
            mapRelease.setMapReleaseOid(release.getReleaseOid());
            mapRelease.setNumber(release.getName());
            mapRelease.setDate(release.getDate());
            mapRelease.setGroupLevel(release.getAuthGroupLevel());
            releases.add(mapRelease);
        }
        return releases;
    }

    /** The releases of the catalogues the user may reach. */
    public List<CatalogReleaseTO> getAuthorizedCatalogReleases(UserTO user) throws RemoteException {
        List<CatalogReleaseTO> releases = new ArrayList<CatalogReleaseTO>();
        for (ReleaseTO release : authorized(releases("WHERE EXISTS (SELECT 1 FROM catalogue k WHERE k.release_oid = r.release_oid)"),
                user)) {
            CatalogReleaseTO catalogRelease = new CatalogReleaseTO();
            catalogRelease.setCatalogReleaseOid(release.getReleaseOid());
            // The release name fills both the number and the version name.
            catalogRelease.setNumber(release.getName());
            catalogRelease.setVersionName(release.getName());
            catalogRelease.setDate(release.getDate());
            catalogRelease.setGroupLevel(release.getAuthGroupLevel());
            releases.add(catalogRelease);
        }
        return releases;
    }

    /** The generic files of the groups the user belongs to, and the public ones. */
    public List<FileTO> getAuthorizedFiles(UserTO user) throws RemoteException {
        List<FileTO> files = new ArrayList<FileTO>();
        List<Integer> levels = userLevels(user);
        try {
            // A file with no authorization group counts as level 0. Each accepted file is then
            // read again in full by fill, one query and connection per file.
            for (Object[] row : query("SELECT f.file_oid, COALESCE(g.group_level, 0) FROM file f"
                    + " LEFT JOIN authorization_group g ON g.authorization_group_oid = f.authorization_group_oid ORDER BY f.file_oid")) {
                if (levels.contains(row[1])) {
                    FileTO file = (FileTO) fill(new FileTO(), MODEL.FILE, "SELECT * FROM file WHERE file_oid = ?", row[0]);
                    file.setAuthGroupLevel((Integer) row[1]);
                    files.add(file);
                }
            }
        } catch (SQLException e) {
            throw remote(e);
        }
        return files;
    }

    /** The authorization levels open to the user: 0 and those of his groups. */
    private List<Integer> userLevels(UserTO user) throws RemoteException {
        // 0 is always present, so public data stays open to anyone, including a null user or one
        // without a name.
        List<Integer> levels = new ArrayList<Integer>(Arrays.asList(Integer.valueOf(0)));
        if (user == null || user.getUserName() == null) {
            return levels;
        }
        try {
            // Authorization groups are linked to the user's groups through a group name equal to
            // ldap_roles. DISTINCT keeps each level once, but 0 is listed twice if a level-0 group
            // matches.
            for (Object[] row : query("SELECT DISTINCT a.group_level FROM authorization_group a JOIN \"group\" g ON g.name = a.ldap_roles"
                    + " JOIN group_user gu ON gu.group_oid = g.group_oid JOIN \"user\" u ON u.user_oid = gu.user_oid"
                    + " WHERE u.user_name = ?", user.getUserName())) {
                levels.add((Integer) row[0]);
            }
        } catch (SQLException e) {
            throw remote(e);
        }
        return levels;
    }

    private <T extends ReleaseTO> List<T> authorized(List<T> releases, UserTO user) throws RemoteException {
        List<Integer> levels = userLevels(user);
        List<T> open = new ArrayList<T>();
        for (T release : releases) {
            // Releases are kept in their input order.
            if (levels.contains(release.getAuthGroupLevel())) {
                open.add(release);
            }
        }
        return open;
    }

    /**
     * tail is placed between the join and ORDER BY, so it may be a JOIN with a WHERE, a WHERE
     * alone, or empty; params fill its placeholders. A release with no group gets level 0.
     */
    private List<ReleaseTO> releases(String tail, Object... params) throws RemoteException {
        List<ReleaseTO> releases = new ArrayList<ReleaseTO>();
        try {
            for (Object[] row : query("SELECT r.release_oid, r.name, r.date, COALESCE(g.group_level, 0) FROM release r"
                    + " LEFT JOIN authorization_group g ON g.authorization_group_oid = r.authorization_group_oid " + tail
                    + " ORDER BY r.release_oid", params)) {
                ReleaseTO release = new ReleaseTO();
                release.setReleaseOid(((Number) row[0]).longValue());
                release.setName((String) row[1]);
                release.setDate((Date) row[2]);
                release.setGroupLevel((Integer) row[3]);
                releases.add(release);
            }
        } catch (SQLException e) {
            throw remote(e);
        }
        return releases;
    }

    // ------------------------------------------------------------------ logs

    /** Ends the request's log and keeps the products it served. */
    @Override
    public void updateDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException {
        // The base stores the log first; then the products are added.
        super.updateDataRetrievalLog(log);
        updateProductsForDataRetrievalLog(log);
    }

    public void updateProductsForDataRetrievalLog(DataRetrievalLogTO log) throws RemoteException {
        // Only PLA logs carry products. Other logs, and a null product list, add nothing.
        if (!(log instanceof PlaDataRetrievalLogTO) || ((PlaDataRetrievalLogTO) log).getProducts() == null) {
            return;
        }
        for (PlaDataRetrievalLogTO.PlaProductRetrieved product : ((PlaDataRetrievalLogTO) log).getProducts()) {
            // Each product row is written by its own statement, so a failure partway leaves the
            // earlier rows stored.
            execute("INSERT INTO data_retrieval_product (reqid, file_name, product_type) VALUES (?, ?, ?)",
                log.getReqId(), product.getFileName(), product.getProductType());
        }
    }

    // ------------------------------------------------------------------ ODs

    /**
     * The ODs in which the pixels were observed (pixel_to_ods: a pixel and its ODs as a list like
     * "1-5,9"); the frequencies do not narrow them, the table holds one set for all.
     */
    public IntegerRangeList getIntersectingODs(IntegerRangeList pixels, List<FrequencyTO> frequencies)
            throws RemoteException {
        // The TreeSet sorts the ODs of all pixel ranges and drops repeats, which the merge below
        // relies on.
        java.util.TreeSet<Integer> ods = new java.util.TreeSet<Integer>();
        try {
            Connection c = getConnection();
            try {
                for (int[] range : pixels.getRanges()) {
                    for (Object[] row : query(c, "SELECT ods FROM pixel_to_ods WHERE pixel BETWEEN ? AND ?",
                            Integer.valueOf(range[0]), Integer.valueOf(range[1]))) {
                        // Parses lists like 1-3,9: each comma part is one OD or an inclusive
                        // range, and an empty part is skipped. Example: 1-3,9 adds 1, 2, 3 and 9.
                        for (String part : String.valueOf(row[0]).split(",")) {
                            String[] bounds = part.trim().split("-");
                            if (bounds[0].length() > 0) {
                                // For a single number bounds has one element, so the first and
                                // last OD are the same.
                                int last = Integer.parseInt(bounds[bounds.length - 1].trim());
                                for (int od = Integer.parseInt(bounds[0].trim()); od <= last; od++) {
                                    ods.add(Integer.valueOf(od));
                                }
                            }
                        }
                    }
                }
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
        // consecutive ODs as one range
        IntegerRangeList result = new IntegerRangeList();
        // The loop walks the sorted ODs, extending the current run while each is one more than the
        // last, and flushes the run at each gap. Example: {1, 2, 3, 9} gives the range 1 to 3,
        // then the single value 9.
        Integer first = null;
        Integer last = null;
        for (Integer od : ods) {
            if (last != null && od.intValue() == last.intValue() + 1) {
                last = od;
                continue;
            }
            addRange(result, first, last);
            first = od;
            last = od;
        }
        // Flushes the last run. With no ODs, first is still null and the result stays empty.
        addRange(result, first, last);
        return result;
    }

    /**
     * A run of one OD is stored as a single value, and longer runs as a range.
     */
    private static void addRange(IntegerRangeList list, Integer first, Integer last) {
        if (first == null) {
            return;
        } else if (first.equals(last)) {
            list.append(first.intValue());
        } else {
            list.appendRange(first.intValue(), last.intValue());
        }
    }

    // ------------------------------------------------------------------ not served

    private static UnsupportedOperationException unsupported(String method) {
        // The methods below throw this when called, instead of doing any work.
        return new UnsupportedOperationException(method + " is not served by the PLA query manager (no program calls it)");
    }

    public void doIngestPostcard(PostcardTO postcardTO, boolean isMaster) throws RemoteException {
        throw unsupported("doIngestPostcard");
    }

    public void doIngestPostcard(PostcardTO input, List<String> thumbNames, List<SourceTO> sources, boolean check)
            throws RemoteException {
        throw unsupported("doIngestPostcard");
    }

    public void doIngestPostcard(PostcardTO owner, List<String> uris, List<SourceTO> sources, List<String> description,
            boolean commit) throws RemoteException {
        throw unsupported("doIngestPostcard");
    }

    public void doIngestCatalog(Object inData, boolean replacement, List<SourceTO> sources) throws RemoteException {
        throw unsupported("doIngestCatalog");
    }

    public void doIngestDocument(DocumentTO owner, List<String> catalog, List<String> idCatalog, List<String> idDoc,
            boolean commit) throws RemoteException {
        throw unsupported("doIngestDocument(DocumentTO, List, List, List, boolean)");
    }

    public void doIngestSimulatedMap(SimulatedMapTO simulatedMapTO, boolean isMaster) throws RemoteException {
        throw unsupported("doIngestSimulatedMap");
    }

    public void doIngestScanningBeam(ScanningBeamTO scanningBeamTO, boolean isMaster) throws RemoteException {
        throw unsupported("doIngestScanningBeam");
    }

    public void doIngestTimeline(TimelineTO timelineTO, boolean isMaster) throws RemoteException {
        throw unsupported("doIngestTimeline");
    }

    public void doIngestTimeline(TimelineTO timeline, Integer start, Integer end, boolean checkPosh) throws RemoteException {
        throw unsupported("doIngestTimeline");
    }

    public void doIngestPoshData(PoshDataSetBean poshDataSetBean) throws RemoteException {
        throw unsupported("doIngestPoshData");
    }

    public void doUpdatePostcard(PostcardTO postcardTO) throws RemoteException {
        throw unsupported("doUpdatePostcard");
    }

    public void doIngestPixelToOds(List<PixelToOdsTO> list, boolean isMaster) throws RemoteException {
        throw unsupported("doIngestPixelToOds");
    }

    public Map<Integer, LongRangeList> getIntersectingODs(LongRangeList longRangeList, List<Integer> mcList)
            throws RemoteException {
        throw unsupported("getIntersectingODs(LongRangeList, List)");
    }

    public PlaUserTO doExtendedLogin(UserTO user) throws RemoteException {
        throw unsupported("doExtendedLogin");
    }

    public Boolean doLogUserAction(UserTO userTO, String action) throws RemoteException {
        throw unsupported("doLogUserAction");
    }

    public void doRestartQueryManagerCache() throws RemoteException {
        // Only logs; nothing is cleared.
        logger.info("doRestartQueryManagerCache: this query manager keeps no cache");
    }

    public IResultBean doAuthenticatedExecuteQuery(QueryBean query, UserTO userTO) throws RemoteException {
        throw unsupported("doAuthenticatedExecuteQuery");
    }

    public IResultBean doAuthenticatedExecuteTwoStepsQuery(QueryBean query, IEntity entity, UserTO userTO)
            throws RemoteException {
        throw unsupported("doAuthenticatedExecuteTwoStepsQuery");
    }

    public void doLdapUserSynchCommand(String login) throws RemoteException {
        throw unsupported("doLdapUserSynchCommand");
    }

    // ------------------------------------------------------------------ rows

    /** The item's values of the entity's attributes (by entity name), by column. */
    private static Map<String, Object> columns(ResultBeanItem item, IEntity entity) {
        return columns(item, entity.getEntityName());
    }

    private static Map<String, Object> columns(ResultBeanItem item, String entity) {
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        // Only entries keyed by an Attribute of the named entity and holding a non-null value are
        // kept. Columns are the attribute names lower-cased, in the attribute map's iteration
        // order. Leaving nulls out makes inserts use column defaults and updates leave those
        // columns alone.
        for (Object entry : item.getAttributes().entrySet()) {
            Object key = ((Map.Entry) entry).getKey();
            Object value = ((Map.Entry) entry).getValue();
            if (key instanceof Attribute && value != null && ((Attribute) key).getEntity() != null
                    && entity.equals(((Attribute) key).getEntity().getEntityName())) {
                values.put(((Attribute) key).getAttributeName().toLowerCase(), value);
            }
        }
        return values;
    }

    /**
     * Names of every entity owning at least one attribute of the item, null values included, in
     * first-seen order.
     */
    private static List<String> entitiesOf(ResultBeanItem item) {
        List<String> entities = new ArrayList<String>();
        for (Object key : item.getAttributes().keySet()) {
            if (key instanceof Attribute && ((Attribute) key).getEntity() != null
                    && !entities.contains(((Attribute) key).getEntity().getEntityName())) {
                entities.add(((Attribute) key).getEntity().getEntityName());
            }
        }
        return entities;
    }

    /** An item with the entity's columns of the row the query finds. */
    private ResultBeanItem fill(ResultBeanItem item, IEntity entity, String sql, Object key) throws SQLException {
        // Opens its own connection, so the read runs outside any transaction the caller holds.
        Connection c = getConnection();
        try {
            java.sql.PreparedStatement st = c.prepareStatement(sql);
            st.setObject(1, key);
            java.sql.ResultSet rs = st.executeQuery();
            // Only the first row is used. With none, the item is returned unchanged.
            if (rs.next()) {
                for (Attribute attribute : entity.getAttributes()) {
                    Object value = rs.getObject(attribute.getAttributeName().toLowerCase());
                    // Timestamps become plain Dates, and numbers of LONG attributes become Long,
                    // to match the casts in the transfer objects' getters.
                    if (value instanceof java.sql.Timestamp) {
                        value = new Date(((java.sql.Timestamp) value).getTime());
                    } else if (value instanceof Number && attribute.getLiteralType() == LiteralType.LONG) {
                        value = Long.valueOf(((Number) value).longValue());
                    }
                    item.setAttribute(attribute, value);
                }
            }
            st.close();
        } finally {
            c.close();
        }
        return item;
    }

    /** INSERT of the values; the new key when a key column is named. */
    private static Long insert(Connection c, String table, Map<String, Object> values, String key) throws SQLException {
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String column : values.keySet()) {
            // Column names are double-quoted, so names that are SQL keywords, such as date, still
            // work.
            columns.append(columns.length() > 0 ? ", " : "").append('"').append(column).append('"');
            marks.append(marks.length() > 0 ? ", " : "").append('?');
        }
        // An empty map inserts a row of default values.
        String sql = "INSERT INTO " + table + (values.isEmpty() ? " DEFAULT VALUES" : " (" + columns + ") VALUES (" + marks + ")");
        if (key == null) {
            update(c, sql, values.values().toArray());
            return null;
        }
        // With a key column, the new key comes back through RETURNING and the value in the first
        // row is converted to Long.
        Object oid = query(c, sql + " RETURNING " + key, values.values().toArray()).get(0)[0];
        return oid == null ? null : Long.valueOf(((Number) oid).longValue());
    }

    private static void updateRow(Connection c, String table, Map<String, Object> values, String keyColumn, Object key)
            throws SQLException {
        // With nothing to set, no statement is sent.
        if (values.isEmpty()) {
            return;
        }
        StringBuilder sets = new StringBuilder();
        List<Object> params = new ArrayList<Object>(values.values());
        for (String column : values.keySet()) {
            sets.append(sets.length() > 0 ? ", " : "").append('"').append(column).append("\" = ?");
        }
        // The key goes last to fill the placeholder of the WHERE clause.
        params.add(key);
        update(c, "UPDATE " + table + " SET " + sets + " WHERE " + keyColumn + " = ?", params.toArray());
    }

    /** Key of the row of that name in a name table (provenance, map_period...), added if new. */
    private static Long lookup(Connection c, String table, String name) throws SQLException {
        if (name == null) {
            return null;
        }
        // The key column is the table name plus _oid; for example, provenance_oid for provenance.
        // Names are matched exactly.
        List<Object[]> rows = query(c, "SELECT " + table + "_oid FROM " + table + " WHERE name = ?", name);
        Object oid = !rows.isEmpty() ? rows.get(0)[0]
            : query(c, "INSERT INTO " + table + " (name) VALUES (?) RETURNING " + table + "_oid", name).get(0)[0];
        return Long.valueOf(((Number) oid).longValue());
    }

    private static Long frequency(Connection c, Integer value, String instrument) throws SQLException {
        if (value == null) {
            return null;
        }
        // The frequency is found by value alone; the instrument name is used only when inserting.
        List<Object[]> rows = query(c, "SELECT frequency_oid FROM frequency WHERE value = ?", value);
        Object oid = !rows.isEmpty() ? rows.get(0)[0] : query(c, "INSERT INTO frequency (value, instrument_oid) VALUES (?, ?)"
            + " RETURNING frequency_oid", value, lookup(c, "instrument", instrument)).get(0)[0];
        return Long.valueOf(((Number) oid).longValue());
    }

    /** Key of the release of that name, added (in the authorization group of its level) if new. */
    private static Long release(Connection c, ReleaseTO release) throws SQLException {
        if (release == null || release.getName() == null) {
            return null;
        }
        // An existing release of that name is reused as it is, whatever date or level the object
        // carries. A new release takes a null level as 0.
        List<Object[]> rows = query(c, "SELECT release_oid FROM release WHERE name = ?", release.getName());
        Object oid = !rows.isEmpty() ? rows.get(0)[0] : query(c, "INSERT INTO release (name, date, authorization_group_oid)"
            + " VALUES (?, ?, ?) RETURNING release_oid", release.getName(), release.getDate(),
            authorizationGroup(c, release.getAuthGroupLevel() == null ? 0 : release.getAuthGroupLevel().intValue())).get(0)[0];
        return Long.valueOf(((Number) oid).longValue());
    }

    private static Object authorizationGroup(Connection c, int level) throws SQLException {
        // When several groups share a level, the lowest key wins. No group of that level raises
        // SQLException.
        List<Object[]> rows = query(c, "SELECT authorization_group_oid FROM authorization_group WHERE group_level = ?"
            + " ORDER BY authorization_group_oid", Integer.valueOf(level));
        if (rows.isEmpty()) {
            throw new SQLException("No authorization group of level " + level);
        }
        return rows.get(0)[0];
    }

    private void execute(String sql, Object... params) throws RemoteException {
        try {
            update(sql, params);
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    private static RemoteException remote(SQLException e) {
        // The stack trace is logged on the server before wrapping, and the message of the
        // SQLException is copied into the RemoteException.
        logger.error("Database error", e);
        return new RemoteException("Database error: " + e.getMessage(), e);
    }
}
