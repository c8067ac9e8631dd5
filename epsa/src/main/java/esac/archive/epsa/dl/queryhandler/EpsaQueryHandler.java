/*
 * Serves the EPSA query manager from a PostgreSQL database through the base class's query, update,
 * queryValue and getConnection helpers, and turns query rows into transfer objects picked by
 * entity name. Imported files go this way: doInsertImportLog writes an import_log row,
 * doInsertIngestQueue sets the newest matching row's final status and queues the file in
 * ingest_queue, the pending queries read the queue by status, and doIngestPsaTransferObject stores
 * each transfer object and marks matching queue rows INGEST_DONE. The generic store method finds a
 * row by key columns, then updates it or inserts one. Methods that run several statements turn off
 * auto-commit, commit at the end and close the connection in a finally block. remote logs each
 * SQLException and wraps it in a RemoteException.
 */
package esac.archive.epsa.dl.queryhandler;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.resultbean.PaginationRB;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.epsa.common.entitymodel.EPSAModel;
import esac.archive.epsa.common.model.exceptions.UserAlreadyExistsException;
import esac.archive.epsa.common.model.transferobjects.DataProducerTO;
import esac.archive.epsa.common.model.transferobjects.DataSupplierTO;
import esac.archive.epsa.common.model.transferobjects.DatasetTO;
import esac.archive.epsa.common.model.transferobjects.ExtendedDatasetTO;
import esac.archive.epsa.common.model.transferobjects.GiottoProductTO;
import esac.archive.epsa.common.model.transferobjects.GroundBasedProductTO;
import esac.archive.epsa.common.model.transferobjects.InstrumentHostTO;
import esac.archive.epsa.common.model.transferobjects.InstrumentTO;
import esac.archive.epsa.common.model.transferobjects.InstrumentTypeTO;
import esac.archive.epsa.common.model.transferobjects.MexProductTO;
import esac.archive.epsa.common.model.transferobjects.MissionTO;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.common.model.transferobjects.ProductBrowseImageTO;
import esac.archive.epsa.common.model.transferobjects.ProductChannelIdTO;
import esac.archive.epsa.common.model.transferobjects.ProductInstrumentTypeTO;
import esac.archive.epsa.common.model.transferobjects.ProductPointerTO;
import esac.archive.epsa.common.model.transferobjects.ProductRepositoryFileTO;
import esac.archive.epsa.common.model.transferobjects.ProductTO;
import esac.archive.epsa.common.model.transferobjects.ReferenceTO;
import esac.archive.epsa.common.model.transferobjects.ReleaseInfoTO;
import esac.archive.epsa.common.model.transferobjects.RepositoryFileTO;
import esac.archive.epsa.common.model.transferobjects.RosettaProductTO;
import esac.archive.epsa.common.model.transferobjects.Smart1ProductTO;
import esac.archive.epsa.common.model.transferobjects.TargetTO;
import esac.archive.epsa.common.model.transferobjects.controls.EpsaUserTO;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;
import esac.archive.epsa.ifsd.model.tranferobjects.DatasetPendingIngestionTO;
import esac.archive.epsa.ifsd.model.tranferobjects.ImportLogTO;
import esac.archive.epsa.ifsd.model.tranferobjects.RepositoryFilePendingIngestionTO;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The EPSA query manager's handler on PostgreSQL (schema epsa-schema.sql, loaded after the
 * framework's controls.sql): the framework base runs the QueryBeans, logs and users; this class
 * adds the EPSA import, ingest, dataset and notification methods. Methods no EPSA program calls
 * throw UnsupportedOperationException.
 */
public class EpsaQueryHandler extends AbstractQueryHandler implements IQueryManagerEpsa {

    private static final Logger logger = Logger.getLogger(EpsaQueryHandler.class);

    /** EPSA schema DDL (classpath), loaded after AbstractQueryHandler.CONTROLS_DDL. */
    public static final String EPSA_DDL = "/esac/archive/epsa/dl/queryhandler/epsa-schema.sql";

    /**
     * SQL condition for queue rows still waiting for the ingest, urgent or not. It is concatenated
     * into the count, the pending file queries and the INGEST_DONE updates.
     */
    private static final String PENDING = "status IN ('IMPORT_DONE', 'IMPORT_DONE_URGENT')";

    /** Transfer object of each entity a query selects. */
    private static final Map<String, Class<? extends ResultBeanItem>> TRANSFER_OBJECTS =
        new HashMap<String, Class<? extends ResultBeanItem>>();

    static {
        // Keys are the model's entity names, so createResultBeanItem can pick the transfer object
        // class from the entity a result row belongs to.
        EPSAModel model = EPSAModel.getInstance();
        TRANSFER_OBJECTS.put(model.DATASET.getEntityName(), ExtendedDatasetTO.class);
        TRANSFER_OBJECTS.put(model.PRODUCT.getEntityName(), ProductTO.class);
        TRANSFER_OBJECTS.put(model.MEX_PRODUCT.getEntityName(), MexProductTO.class);
        TRANSFER_OBJECTS.put(model.ROSETTA_PRODUCT.getEntityName(), RosettaProductTO.class);
        TRANSFER_OBJECTS.put(model.SMART1_PRODUCT.getEntityName(), Smart1ProductTO.class);
        TRANSFER_OBJECTS.put(model.GROUND_BASED_PRODUCT.getEntityName(), GroundBasedProductTO.class);
        TRANSFER_OBJECTS.put(model.GIOTTO_PRODUCT.getEntityName(), GiottoProductTO.class);
        TRANSFER_OBJECTS.put(model.MISSION.getEntityName(), MissionTO.class);
        TRANSFER_OBJECTS.put(model.INSTRUMENT.getEntityName(), InstrumentTO.class);
        TRANSFER_OBJECTS.put(model.INSTRUMENT_HOST.getEntityName(), InstrumentHostTO.class);
        TRANSFER_OBJECTS.put(model.INSTRUMENT_TYPE.getEntityName(), InstrumentTypeTO.class);
        TRANSFER_OBJECTS.put(model.TARGET.getEntityName(), TargetTO.class);
        TRANSFER_OBJECTS.put(model.REFERENCE.getEntityName(), ReferenceTO.class);
        TRANSFER_OBJECTS.put(model.RELEASE_INFO.getEntityName(), ReleaseInfoTO.class);
        TRANSFER_OBJECTS.put(model.REPOSITORY_FILE.getEntityName(), RepositoryFileTO.class);
        TRANSFER_OBJECTS.put(model.PRODUCT_REPOSITORY_FILE.getEntityName(), ProductRepositoryFileTO.class);
        TRANSFER_OBJECTS.put(model.PRODUCT_POINTER.getEntityName(), ProductPointerTO.class);
        TRANSFER_OBJECTS.put(model.PRODUCT_BROWSE_IMAGE.getEntityName(), ProductBrowseImageTO.class);
        TRANSFER_OBJECTS.put(model.DATA_PRODUCER.getEntityName(), DataProducerTO.class);
        TRANSFER_OBJECTS.put(model.DATA_SUPPLIER.getEntityName(), DataSupplierTO.class);
        TRANSFER_OBJECTS.put(model.NOTIFICATION.getEntityName(), NotificationTO.class);
        TRANSFER_OBJECTS.put(model.PRODUCT_INSTRUMENT_TYPE.getEntityName(), ProductInstrumentTypeTO.class);
        TRANSFER_OBJECTS.put(model.PRODUCT_CHANNEL_ID.getEntityName(), ProductChannelIdTO.class);
    }

    public EpsaQueryHandler() {
        super("epsa");
    }

    @Override
    protected ResultBeanItem createResultBeanItem(IEntity entity) {
        // A null entity, or one without a mapping, gets a plain ResultBeanItem. A mapped class is
        // created through its public no-argument constructor, and any failure to create it becomes
        // an IllegalStateException.
        Class<? extends ResultBeanItem> type = entity == null ? null : TRANSFER_OBJECTS.get(entity.getEntityName());
        try {
            return type == null ? new ResultBeanItem() : type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("No transfer object for " + entity.getEntityName(), e);
        }
    }

    // ------------------------------------------------------------------ users

    public UserTO doLogin(EpsaUserTO user) throws InvalidPasswordException, UnknownUserException, RemoteException {
        return login(user);
    }

    public UserTO doRegister(EpsaUserTO user) throws UserAlreadyExistsException, RemoteException {
        try {
            // The framework's duplicate-user exception is rethrown as the EPSA exception with the
            // same message.
            return register(user);
        } catch (UserAlreadyExistsSDException e) {
            throw new UserAlreadyExistsException(e.getMessage());
        }
    }

    public UserTO doUpdateUser(EpsaUserTO user, EpsaUserTO newUser)
            throws InvalidPasswordException, UnknownUserException, RemoteException {
        return updateUser(user, newUser);
    }

    /** Replaces the user's notification settings by the given NotificationTOs. */
    public void doUpdateUserNotifications(String userName, List notifications)
            throws UnknownUserException, RemoteException {
        try {
            Connection c = transaction();
            try {
                // The table name is quoted because user is a reserved word in PostgreSQL.
                List<Object[]> user = query(c, "SELECT user_oid FROM \"user\" WHERE user_name = ?", userName);
                if (user.isEmpty()) {
                    throw new UnknownUserException("User [" + userName + "] not found");
                }
                // Settings are replaced, not merged: all of the user's rows are deleted first, so
                // an empty list leaves the user with no notifications. Each list element must be a
                // NotificationTO, or the cast fails.
                update(c, "DELETE FROM user_notification WHERE user_oid = ?", user.get(0)[0]);
                for (Object notification : notifications) {
                    update(c, "INSERT INTO user_notification (user_oid, notification_oid) VALUES (?, ?)",
                        user.get(0)[0], ((NotificationTO) notification).getNotificationOid());
                }
                // The deletes and inserts become visible together, at this commit.
                c.commit();
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    // ------------------------------------------------------------------ import

    /** Stores the import of one file; nothing is cached, so performRefresh changes nothing. */
    public void doInsertImportLog(ImportLogTO log, Boolean performRefresh) throws RemoteException {
        try {
            // A single statement, run by the base class's update helper without a transaction of
            // its own.
            update("INSERT INTO import_log (mission_name, dataset_id, product_id, file_name, file_format, file_size,"
                + " file_type, path_old, path_new, release, revision, status, date_imported)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", log.getMissionName(), log.getDatasetId(),
                log.getProductId(), log.getFileName(), log.getFileFormat(), log.getFileSize(), log.getFileType(),
                log.getPathOld(), log.getPathNew(), log.getRelease(), log.getRevision(), log.getStatus(),
                log.getDateImported());
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /** Queues an imported file for the ingest and gives its import log the import's final status. */
    public void doInsertIngestQueue(ImportLogTO log) throws RemoteException {
        try {
            Connection c = transaction();
            try {
                // Picks the newest import log with the same dataset, file name and new path; IS
                // NOT DISTINCT FROM lets a null path match a null path. max() always returns one
                // row, so get(0) succeeds. With no match that row holds null, and the following
                // UPDATE changes nothing.
                Object importLog = query(c, "SELECT max(import_log_oid) FROM import_log WHERE dataset_id = ?"
                    + " AND file_name = ? AND path_new IS NOT DISTINCT FROM ?", log.getDatasetId(), log.getFileName(),
                    log.getPathNew()).get(0)[0];
                // The import log takes the status and date the caller passes, and the queue row
                // copies the same status. The row counts as pending only if that status is
                // IMPORT_DONE or IMPORT_DONE_URGENT.
                update(c, "UPDATE import_log SET status = ?, date_imported = ? WHERE import_log_oid = ?",
                    log.getStatus(), log.getDateImported(), importLog);
                update(c, "INSERT INTO ingest_queue (import_log_oid, mission_name, dataset_id, product_id, file_name,"
                    + " file_size, file_type, path_new, release, revision, status, date_queued)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", importLog, log.getMissionName(),
                    log.getDatasetId(), log.getProductId(), log.getFileName(), log.getFileSize(), log.getFileType(),
                    log.getPathNew(), log.getRelease(), log.getRevision(), log.getStatus(), new Date());
                c.commit();
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /** Highest release of the dataset ingested or imported so far (0 for none). */
    public Integer doGetDatasetMaximumRelease(String datasetName) throws RemoteException {
        try {
            // Each side falls back to 0 when it has no rows. For example, a dataset row with
            // maximum_release 2 and a done import at release 3 give 3. The LIKE pattern covers
            // both IMPORT_DONE and IMPORT_DONE_URGENT.
            return Integer.valueOf(((Number) queryValue("SELECT GREATEST(COALESCE((SELECT max(maximum_release)"
                + " FROM dataset WHERE id = ?), 0), COALESCE((SELECT max(release) FROM import_log WHERE dataset_id = ?"
                + " AND status LIKE 'IMPORT_DONE%'), 0))", datasetName, datasetName)).intValue());
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    // ------------------------------------------------------------------ ingest queue

    public Integer doCountPendingIngestProductRepositoryFiles() throws RemoteException {
        try {
            // Counts the waiting queue rows of all datasets, pointer files included.
            return Integer.valueOf(((Number) queryValue("SELECT count(*) FROM ingest_queue WHERE " + PENDING)).intValue());
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    public List doQueryPendingIngestDatasets() throws RemoteException {
        return pendingDatasets("IMPORT_DONE");
    }

    public List doQueryPendingIngestForUrgentDatasets() throws RemoteException {
        return pendingDatasets("IMPORT_DONE_URGENT");
    }

    /**
     * Matches the status exactly, so urgent and normal datasets come from separate calls. DISTINCT
     * includes release and revision, so there is one item per waiting release and revision: a
     * dataset with two waiting revisions appears twice, ordered by dataset, then release, then
     * revision.
     */
    private List<DatasetPendingIngestionTO> pendingDatasets(String status) throws RemoteException {
        try {
            List<DatasetPendingIngestionTO> datasets = new ArrayList<DatasetPendingIngestionTO>();
            for (Object[] row : query("SELECT DISTINCT dataset_id, mission_name, release, revision FROM ingest_queue"
                    + " WHERE status = ? ORDER BY dataset_id, release, revision", status)) {
                DatasetPendingIngestionTO dataset = new DatasetPendingIngestionTO();
                dataset.setDatasetId((String) row[0]);
                dataset.setMissionName((String) row[1]);
                dataset.setRelease((Integer) row[2]);
                dataset.setRevision((Integer) row[3]);
                datasets.add(dataset);
            }
            return datasets;
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /** Files of a dataset's release and revision waiting for the ingest, pointers left out (at most size). */
    public List doQueryPendingIngestRepositoryFiles(String datasetName, Integer release, Integer revision, Integer size)
            throws RemoteException {
        return pendingFiles("<>", datasetName, release, revision, size);
    }

    /** Pointer files of a dataset's release and revision waiting for the ingest (at most size). */
    public List doQueryPendingIngestPointerFiles(String datasetName, Integer release, Integer revision, Integer size)
            throws RemoteException {
        return pendingFiles("=", datasetName, release, revision, size);
    }

    /**
     * pointers is an SQL comparison operator concatenated into the query, "=" for pointer files or
     * "<>" for all others; the two public callers pass only these. IS NOT DISTINCT FROM lets a
     * null release or revision match queue rows that hold null there. Rows come in queue order
     * (ascending oid), at most size of them.
     */
    private List<RepositoryFilePendingIngestionTO> pendingFiles(String pointers, String dataset, Integer release,
            Integer revision, Integer size) throws RemoteException {
        try {
            List<RepositoryFilePendingIngestionTO> files = new ArrayList<RepositoryFilePendingIngestionTO>();
            for (Object[] row : query("SELECT dataset_id, product_id, file_name, file_size, file_type, path_new, release,"
                    + " revision FROM ingest_queue WHERE " + PENDING + " AND file_type " + pointers + " 'POINTER_FILE'"
                    + " AND dataset_id = ? AND release IS NOT DISTINCT FROM ? AND revision IS NOT DISTINCT FROM ?"
                    + " ORDER BY ingest_queue_oid LIMIT ?", dataset, release, revision, size)) {
                RepositoryFilePendingIngestionTO file = new RepositoryFilePendingIngestionTO();
                file.setDatasetId((String) row[0]);
                file.setProductId((String) row[1]);
                file.setFileName((String) row[2]);
                file.setFileSize((Integer) row[3]);
                file.setFileType((String) row[4]);
                file.setPathNew((String) row[5]);
                file.setRelease((Integer) row[6]);
                file.setRevision((Integer) row[7]);
                files.add(file);
            }
            return files;
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /** Number of products, size of the files and time span of the dataset, from what was ingested. */
    public void doUpdateDatasetSizeValues(String datasetName) throws RemoteException {
        try {
            // number_of_products counts distinct product ids, so several releases of one product
            // count once, and repository_size is 0 for a dataset without files. Start and stop
            // times already set on the dataset are kept; only empty ones are filled from the
            // earliest product start and the latest product stop.
            update("UPDATE dataset d SET number_of_products = (SELECT count(DISTINCT p.id) FROM product p"
                + " WHERE p.dataset_oid = d.dataset_oid), repository_size = (SELECT COALESCE(sum(f.file_size), 0)"
                + " FROM repository_file f WHERE f.dataset_oid = d.dataset_oid), start_time = COALESCE(d.start_time,"
                + " (SELECT min(p.start_time) FROM product p WHERE p.dataset_oid = d.dataset_oid)), stop_time ="
                + " COALESCE(d.stop_time, (SELECT max(p.stop_time) FROM product p WHERE p.dataset_oid = d.dataset_oid))"
                + " WHERE d.id = ?", datasetName);
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    // ------------------------------------------------------------------ ingest

    /**
     * Stores one transfer object of the ingest: catalog objects (reference, mission, target,
     * instrument host, instrument, dataset, data producer and supplier, release), products of every
     * mission, repository files (which ends their wait in the ingest queue), and the links of
     * products to their files, pointers and browse images. With overwrite an existing row is
     * updated, else kept. A mission without name and an instrument or host without id (the
     * catalog had none) store nothing.
     */
    public void doIngestPsaTransferObject(Object object, Boolean overwrite) throws RemoteException {
        // A null overwrite counts as false, so existing rows are kept.
        boolean replace = Boolean.TRUE.equals(overwrite);
        try {
            Connection c = transaction();
            try {
                // The object, and any rows it brings in with it (mission, instrument, dataset
                // stubs), are stored in one transaction and committed together.
                ingest(c, object, replace);
                c.commit();
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        } catch (RuntimeException e) {
            // Runtime failures reach the caller as a RemoteException that names the object. They
            // include the IllegalArgumentException for a missing dataset id, for a product or file
            // not yet ingested, or for an unknown object type.
            throw new RemoteException("Not ingested [" + object + "]: " + e.getMessage(), e);
        }
    }

    private void ingest(Connection c, Object object, boolean replace) throws SQLException {
        EPSAModel m = EPSAModel.getInstance();
        // Branches are tried in this order and the first matching instanceof wins, so an object of
        // a subclass takes the branch of the earliest type it extends.
        if (object instanceof DatasetTO) {
            DatasetTO dataset = (DatasetTO) object;
            Map<String, Object> values = columns(dataset, m.DATASET);
            // The dataset's mission is stored only if new (overwrite off), keyed by name, and its
            // oid is linked to the dataset.
            if (dataset.getMission() != null && dataset.getMission().getName() != null) {
                values.put("mission_oid", store(c, m.MISSION, columns(dataset.getMission(), m.MISSION), false, "name"));
            }
            // Only the first instrument of the list is stored and linked to the dataset.
            if (!dataset.getInstruments().isEmpty()) {
                values.put("instrument_oid", instrument(c, dataset.getInstruments().get(0), false));
            }
            store(c, m.DATASET, values, replace, "id");
        } else if (object instanceof ProductTO) {
            ProductTO product = (ProductTO) object;
            Map<String, Object> values = columns(product, m.PRODUCT);
            // A product whose dataset has no row yet gets a bare dataset row; see dataset().
            values.put("dataset_oid", dataset(c, product.getDataset() == null ? null : product.getDataset().getId()));
            // The instrument is found by name and, when a host name is given, also by host name.
            // With a null host name the CAST(? AS varchar) IS NULL test is true, so any host
            // matches and the lowest instrument oid wins. The host name is bound twice because it
            // appears twice. With no match, instrument_oid is stored as null.
            values.put("instrument_oid", first(query(c, "SELECT i.instrument_oid FROM instrument i LEFT JOIN instrument_host h"
                + " ON h.instrument_host_oid = i.instrument_host_oid WHERE i.name = ? AND (h.name = ? OR CAST(? AS varchar) IS NULL)"
                + " ORDER BY i.instrument_oid", product.getInstrumentName(), product.getInstrumentHostName(),
                product.getInstrumentHostName())));
            // Each release and revision of a product is a row of its own, keyed by dataset, id,
            // release and revision.
            Object productOid = store(c, m.PRODUCT, values, replace, "dataset_oid", "id", "release", "revision");
            // The mission-specific row comes from the first attribute whose entity name ends with
            // _PRODUCT, such as MEX_PRODUCT; the entity named PRODUCT has no underscore before
            // PRODUCT and is skipped. Only one such table is written per product, keyed by the
            // product oid.
            for (Object key : product.getAttributes().keySet()) {
                IEntity entity = key instanceof Attribute ? ((Attribute) key).getEntity() : null;
                if (entity != null && entity.getEntityName().endsWith("_PRODUCT")) {
                    Map<String, Object> mission = columns(product, entity);
                    mission.put("product_oid", productOid);
                    store(c, entity, mission, replace, "product_oid");
                    break;
                }
            }
            // Instrument types and channel ids are replaced whatever overwrite says: all of the
            // product's old rows are deleted before the new ones are inserted.
            update(c, "DELETE FROM product_instrument_type WHERE product_oid = ?", productOid);
            for (ProductInstrumentTypeTO type : product.getProductInstrumentTypes()) {
                update(c, "INSERT INTO product_instrument_type (instrument_type, product_oid) VALUES (?, ?)",
                    type.getInstrumentType(), productOid);
            }
            update(c, "DELETE FROM product_channel_id WHERE product_oid = ?", productOid);
            for (ProductChannelIdTO channel : product.getProductChannelIds()) {
                update(c, "INSERT INTO product_channel_id (channel_id, product_oid) VALUES (?, ?)",
                    channel.getChannelId(), productOid);
            }
        } else if (object instanceof GiottoProductTO) {
            // Stored with no key columns, so store looks nothing up and inserts a new row on each
            // call.
            store(c, m.GIOTTO_PRODUCT, columns((GiottoProductTO) object, m.GIOTTO_PRODUCT), replace);
        } else if (object instanceof RepositoryFileTO) {
            RepositoryFileTO file = (RepositoryFileTO) object;
            String datasetId = file.getDataset() == null ? null : file.getDataset().getId();
            Map<String, Object> values = columns(file, m.REPOSITORY_FILE);
            values.put("dataset_oid", dataset(c, datasetId));
            store(c, m.REPOSITORY_FILE, values, replace, "dataset_oid", "file_path", "file_name", "release", "revision");
            // Ends the wait of this file's queue rows: non-pointer rows with the same dataset,
            // name, release and revision whose new path contains the file path. A null file path
            // is passed as an empty string.
            update(c, "UPDATE ingest_queue SET status = 'INGEST_DONE', date_ingested = ? WHERE " + PENDING
                + " AND file_type <> 'POINTER_FILE' AND dataset_id = ? AND file_name = ? AND release IS NOT DISTINCT FROM ?"
                + " AND revision IS NOT DISTINCT FROM ? AND strpos(path_new, ?) > 0", new Date(), datasetId,
                file.getFileName(), file.getRelease(), file.getRevision(), file.getFilePath() == null ? "" : file.getFilePath());
        } else if (object instanceof ProductRepositoryFileTO) {
            ProductRepositoryFileTO link = (ProductRepositoryFileTO) object;
            link(c, "product_repository_file", link.getDatasetId(), link.getProductId(), link.getRepositoryFileName(),
                link.getRepositoryFilePath());
        } else if (object instanceof ProductPointerTO) {
            ProductPointerTO pointer = (ProductPointerTO) object;
            link(c, "product_pointer", pointer.getDatasetId(), pointer.getProductId(), pointer.getRepositoryFileName(),
                pointer.getRepositoryFilePath());
            // A pointer link also marks the matching pointer rows of the queue as ingested. They
            // are matched by file name and product id, not by release.
            update(c, "UPDATE ingest_queue SET status = 'INGEST_DONE', date_ingested = ? WHERE " + PENDING
                + " AND file_type = 'POINTER_FILE' AND dataset_id = ? AND file_name = ? AND product_id IS NOT DISTINCT FROM ?",
                new Date(), pointer.getDatasetId(), pointer.getRepositoryFileName(), pointer.getProductId());
        } else if (object instanceof ProductBrowseImageTO) {
            ProductBrowseImageTO image = (ProductBrowseImageTO) object;
            link(c, "product_browse_image", image.getDatasetId(), image.getSourceProductId(), image.getRepositoryFileName(),
                image.getRepositoryFilePath());
        } else if (object instanceof MissionTO) {
            MissionTO mission = (MissionTO) object;
            if (mission.getName() == null) {
                // Returning here stores nothing, and the caller then commits the empty
                // transaction.
                return;
            }
            store(c, m.MISSION, columns(mission, m.MISSION), replace, "name");
            // The mission's targets and instrument hosts are added only if new; overwrite applies
            // to the mission row alone.
            for (TargetTO target : mission.getTargets()) {
                store(c, m.TARGET, columns(target, m.TARGET), false, "name");
            }
            for (InstrumentHostTO host : mission.getInstrumentHosts()) {
                store(c, m.INSTRUMENT_HOST, columns(host, m.INSTRUMENT_HOST), false, "id");
            }
        } else if (object instanceof TargetTO) {
            store(c, m.TARGET, columns((TargetTO) object, m.TARGET), replace, "name");
        } else if (object instanceof InstrumentHostTO) {
            if (((InstrumentHostTO) object).getId() == null) {
                return;
            }
            store(c, m.INSTRUMENT_HOST, columns((InstrumentHostTO) object, m.INSTRUMENT_HOST), replace, "id");
        } else if (object instanceof InstrumentTO) {
            if (((InstrumentTO) object).getId() == null) {
                return;
            }
            instrument(c, (InstrumentTO) object, replace);
        } else if (object instanceof ReferenceTO) {
            store(c, m.REFERENCE, columns((ReferenceTO) object, m.REFERENCE), replace, "key");
        } else if (object instanceof DataProducerTO) {
            DataProducerTO producer = (DataProducerTO) object;
            Map<String, Object> values = columns(producer, m.DATA_PRODUCER);
            values.put("dataset_oid", dataset(c, producer.getDatasetId()));
            // Producers and suppliers are keyed by dataset and full name, so the same full name is
            // stored once per dataset.
            store(c, m.DATA_PRODUCER, values, replace, "dataset_oid", "full_name");
        } else if (object instanceof DataSupplierTO) {
            DataSupplierTO supplier = (DataSupplierTO) object;
            Map<String, Object> values = columns(supplier, m.DATA_SUPPLIER);
            values.put("dataset_oid", dataset(c, supplier.getDatasetId()));
            store(c, m.DATA_SUPPLIER, values, replace, "dataset_oid", "full_name");
        } else if (object instanceof ReleaseInfoTO) {
            ReleaseInfoTO release = (ReleaseInfoTO) object;
            Map<String, Object> values = columns(release, m.RELEASE_INFO);
            values.put("dataset_oid", dataset(c, release.getDatasetId()));
            store(c, m.RELEASE_INFO, values, replace, "dataset_oid", "release", "revision");
        } else {
            // doIngestPsaTransferObject wraps this into a RemoteException.
            throw new IllegalArgumentException("no transfer object of the EPSA ingest");
        }
    }

    /** The instrument of its first instrument host (both stored if new), with its types. */
    private Object instrument(Connection c, InstrumentTO instrument, boolean replace) throws SQLException {
        EPSAModel m = EPSAModel.getInstance();
        Map<String, Object> values = columns(instrument, m.INSTRUMENT);
        List<InstrumentHostTO> hosts = instrument.getInstrumentHosts();
        // Only the first host is used. With no host, or a host without id, the instrument is
        // stored with a null host, and store then matches that key with IS NULL.
        values.put("instrument_host_oid", hosts.isEmpty() || hosts.get(0).getId() == null ? null
            : store(c, m.INSTRUMENT_HOST, columns(hosts.get(0), m.INSTRUMENT_HOST), false, "id"));
        // The key includes the host, so one instrument id under two hosts gives two rows.
        Object oid = store(c, m.INSTRUMENT, values, replace, "id", "instrument_host_oid");
        for (InstrumentTypeTO type : instrument.getInstrumentTypes()) {
            Map<String, Object> typeValues = columns(type, m.INSTRUMENT_TYPE);
            typeValues.put("instrument_oid", oid);
            // Types are added only if new and are never updated.
            store(c, m.INSTRUMENT_TYPE, typeValues, false, "instrument_oid", "type");
        }
        return oid;
    }

    /** The dataset of that id; a dataset whose catalog was not ingested gets a row of its own. */
    private Object dataset(Connection c, String id) throws SQLException {
        if (id == null) {
            // Reached for a transfer object with no dataset; the caller turns it into a
            // RemoteException.
            throw new IllegalArgumentException("no dataset id");
        }
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        values.put("id", id);
        // With overwrite off, an existing dataset is returned unchanged. Otherwise a row holding
        // only the id is inserted; ingesting the dataset with overwrite can fill it in later.
        return store(c, EPSAModel.getInstance().DATASET, values, false, "id");
    }

    /** Links the latest release of a product to a repository file of its dataset. */
    private void link(Connection c, String table, String datasetId, String productId, String fileName, String filePath)
            throws SQLException {
        Object dataset = dataset(c, datasetId);
        // NULLS LAST puts rows that have a release or revision before rows without one, so the
        // highest known release wins; for example, releases 1, 2 and null give 2.
        Object product = first(query(c, "SELECT product_oid FROM product WHERE dataset_oid = ? AND id = ?"
            + " ORDER BY release DESC NULLS LAST, revision DESC NULLS LAST", dataset, productId));
        // COALESCE makes a null path and an empty path match, and the CAST gives the parameter a
        // type even when it is null.
        Object file = first(query(c, "SELECT repository_file_oid FROM repository_file WHERE dataset_oid = ? AND file_name = ?"
            + " AND COALESCE(file_path, '') = COALESCE(CAST(? AS varchar), '') ORDER BY release DESC NULLS LAST",
            dataset, fileName, filePath));
        if (product == null || file == null) {
            throw new IllegalArgumentException("product [" + productId + "] or file [" + filePath + "/" + fileName
                + "] of dataset [" + datasetId + "] not ingested");
        }
        // An existing link is left as it is, so ingesting the same link twice still leaves one
        // row.
        if (query(c, "SELECT 1 FROM " + table + " WHERE product_oid = ? AND repository_file_oid = ?", product, file).isEmpty()) {
            update(c, "INSERT INTO " + table + " (product_oid, repository_file_oid) VALUES (?, ?)", product, file);
        }
    }

    /**
     * Column values of the item's attributes of that entity, typed as the model's columns; a
     * generated key (..._OID) is left to the database.
     */
    private static Map<String, Object> columns(ResultBeanItem item, IEntity entity) {
        // The map keeps the attributes' order, and names are lowercased to column names, e.g.
        // FILE_NAME becomes file_name. Names ending in _OID are skipped here, and callers add
        // foreign keys such as dataset_oid afterwards. Values of STRING attributes are passed as
        // text.
        Map<String, Object> values = new LinkedHashMap<String, Object>();
        for (Object key : item.getAttributes().keySet()) {
            if (key instanceof Attribute && ((Attribute) key).getEntity().getEntityName().equals(entity.getEntityName())
                    && !((Attribute) key).getAttributeName().endsWith("_OID")) {
                Attribute attribute = (Attribute) key;
                Object value = item.getAttributes().get(key);
                if (value != null && attribute.getLiteralType() == LiteralType.STRING) {
                    value = value.toString();
                }
                values.put(attribute.getAttributeName().toLowerCase(), value);
            }
        }
        return values;
    }

    /**
     * The row of the entity's table whose key columns hold these values: updated with them if
     * replace, else kept; inserted if there is none. Returns its primary key.
     */
    private static Object store(Connection c, IEntity entity, Map<String, Object> values, boolean replace,
            String... keys) throws SQLException {
        // The entity name and its primary attribute name are lowercased and quoted to give the
        // table and key column, e.g. REPOSITORY_FILE gives "repository_file".
        String table = quote(entity.getEntityName().toLowerCase());
        String oid = quote(entity.getPrimaryAttribute().getAttributeName().toLowerCase());
        Object found = null;
        // With no key columns no lookup is made, so a new row is inserted.
        if (keys.length > 0) {
            StringBuilder where = new StringBuilder();
            List<Object> params = new ArrayList<Object>();
            for (String key : keys) {
                where.append(where.length() > 0 ? " AND " : "").append(quote(key));
                // A null or absent key value is matched with IS NULL, since = NULL never matches.
                // For example, keys id and instrument_host_oid with no host give "id" = ? AND
                // "instrument_host_oid" IS NULL.
                if (values.get(key) == null) {
                    where.append(" IS NULL");
                } else {
                    where.append(" = ?");
                    params.add(values.get(key));
                }
            }
            // When several rows match, ordering by the primary key picks the oldest one.
            found = first(query(c, "SELECT " + oid + " FROM " + table + " WHERE " + where + " ORDER BY " + oid, params.toArray()));
        }
        if (found != null) {
            // The update sets each given column, key columns included, which keep the values they
            // already hold. With no values there is nothing to set, and the row is just returned.
            if (replace && !values.isEmpty()) {
                StringBuilder set = new StringBuilder();
                for (String column : values.keySet()) {
                    set.append(set.length() > 0 ? ", " : "").append(quote(column)).append(" = ?");
                }
                List<Object> params = new ArrayList<Object>(values.values());
                params.add(found);
                update(c, "UPDATE " + table + " SET " + set + " WHERE " + oid + " = ?", params.toArray());
            }
            return found;
        }
        StringBuilder columns = new StringBuilder();
        StringBuilder marks = new StringBuilder();
        for (String column : values.keySet()) {
            columns.append(columns.length() > 0 ? ", " : "").append(quote(column));
            marks.append(marks.length() > 0 ? ", " : "").append('?');
        }
        // An empty map still inserts a row of defaults. RETURNING gives back the generated key in
        // the same statement.
        String insert = values.isEmpty() ? "INSERT INTO " + table + " DEFAULT VALUES"
            : "INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")";
        return query(c, insert + " RETURNING " + oid, values.values().toArray()).get(0)[0];
    }

    private static Object first(List<Object[]> rows) {
        return rows.isEmpty() ? null : rows.get(0)[0];
    }

    private static String quote(String name) {
        // Embedded double quotes are doubled, e.g. a"b becomes "a""b", so a name cannot end the
        // quoted identifier early.
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }

    // ------------------------------------------------------------------ datasets and files

    public ExtendedDatasetTO doGetExtendedDataset(Integer idDataset) throws RemoteException {
        return extendedDataset("dataset_oid", idDataset);
    }

    public ExtendedDatasetTO doGetExtendedDataset(String name) throws RemoteException {
        return extendedDataset("id", name);
    }

    /** The dataset with its mission and instrument, or null when there is none. */
    private ExtendedDatasetTO extendedDataset(String column, Object value) throws RemoteException {
        EPSAModel m = EPSAModel.getInstance();
        try {
            Connection c = getConnection();
            try {
                // column is one of the two fixed names the public overloads pass; it is quoted
                // like any identifier.
                List<Object[]> rows = query(c, "SELECT dataset_oid, mission_oid, instrument_oid FROM dataset WHERE "
                    + quote(column) + " = ?", value);
                if (rows.isEmpty()) {
                    return null;
                }
                ExtendedDatasetTO dataset = new ExtendedDatasetTO();
                // The row is read through the EXTENDED_DATASET entity, with the dataset oid as its
                // primary key.
                read(c, dataset, m.EXTENDED_DATASET, rows.get(0)[0]);
                if (rows.get(0)[1] != null) {
                    MissionTO mission = new MissionTO();
                    read(c, mission, m.MISSION, rows.get(0)[1]);
                    dataset.setMission(mission);
                }
                if (rows.get(0)[2] != null) {
                    InstrumentTO instrument = new InstrumentTO();
                    read(c, instrument, m.INSTRUMENT, rows.get(0)[2]);
                    dataset.setInstrument(instrument);
                }
                return dataset;
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /** Sets the item's attributes of the entity from the entity's row of that key. */
    private static void read(Connection c, ResultBeanItem item, IEntity entity, Object key) throws SQLException {
        // Columns are selected in the entity's attribute order, so row[i] belongs to
        // attributes.get(i). get(0) throws if no row has that key.
        List<Attribute> attributes = new ArrayList<Attribute>();
        StringBuilder columns = new StringBuilder();
        for (Object attribute : entity.getAttributes()) {
            attributes.add((Attribute) attribute);
            columns.append(columns.length() > 0 ? ", " : "").append(quote(((Attribute) attribute).getAttributeName().toLowerCase()));
        }
        Object[] row = query(c, "SELECT " + columns + " FROM " + quote(entity.getEntityName().toLowerCase()) + " WHERE "
            + quote(entity.getPrimaryAttribute().getAttributeName().toLowerCase()) + " = ?", key).get(0);
        for (int i = 0; i < row.length; i++) {
            Object value = row[i];
            // Numbers of LONG attributes are widened to Long, e.g. an Integer 42 from an int
            // column becomes 42L.
            if (value instanceof Number && attributes.get(i).getLiteralType() == LiteralType.LONG) {
                value = Long.valueOf(((Number) value).longValue());
            }
            item.setAttribute(attributes.get(i), value);
        }
    }

    /** Catalog files (CATALOG folder) whose name or dataset id holds the text, a page of them. */
    public ResultBean doSearchCatalogFiles(String searchString, PaginationQB pagination) throws RemoteException {
        return searchFiles("f.pds_folder = 'CATALOG'", searchString, pagination);
    }

    /** Labels of data products (.LBL files of the DATA folder) whose name or dataset id holds the text. */
    public ResultBean doSearchDataLabelFiles(String searchString, PaginationQB pagination) throws RemoteException {
        return searchFiles("f.pds_folder = 'DATA' AND upper(f.file_name) LIKE '%.LBL'", searchString, pagination);
    }

    private ResultBean searchFiles(String folder, String text, PaginationQB pagination) throws RemoteException {
        EPSAModel m = EPSAModel.getInstance();
        // Both sides are uppercased, so the match ignores case, and a null text gives %%, which
        // matches every file of the folder. % and _ in the text act as LIKE wildcards.
        String like = "%" + (text == null ? "" : text.toUpperCase()) + "%";
        String from = " FROM repository_file f JOIN dataset d ON d.dataset_oid = f.dataset_oid WHERE " + folder
            + " AND (upper(f.file_name) LIKE ? OR upper(d.id) LIKE ?)";
        // Without pagination the whole result is one page of at most Integer.MAX_VALUE rows.
        int size = pagination == null ? Integer.MAX_VALUE : pagination.getPageSize().intValue();
        int page = pagination == null ? 1 : pagination.getPage().intValue();
        try {
            Connection c = getConnection();
            try {
                // The total is counted with the same filter, so the pagination result can tell how
                // many rows exist in all.
                Integer total = Integer.valueOf(((Number) query(c, "SELECT count(*)" + from, like, like).get(0)[0]).intValue());
                ResultBean result = new ResultBean();
                result.setPaginationRB(new PaginationRB(pagination == null ? total : pagination.getPageSize(),
                    Integer.valueOf(page), total));
                for (Object[] row : query(c, "SELECT f.repository_file_oid, d.id" + from
                        + " ORDER BY d.id, f.file_path, f.file_name LIMIT ? OFFSET ?", like, like, size, (page - 1) * size)) {
                    RepositoryFileTO file = new RepositoryFileTO();
                    read(c, file, m.REPOSITORY_FILE, row[0]);
                    DatasetTO dataset = new DatasetTO();
                    dataset.setId((String) row[1]);
                    file.setDataset(dataset);
                    result.addItem(file);
                }
                return result;
            } finally {
                c.close();
            }
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    /**
     * The science data of the archive per mission, instrument host and instrument: each item an
     * Object[] {mission name, instrument host id, instrument id, number of datasets, number of
     * products, first start time, last stop time}.
     */
    public List doGetScienceDataAvailability() throws RemoteException {
        try {
            // count(*) counts datasets per mission, host and instrument. The LEFT JOINs keep
            // datasets without mission or instrument, grouped under null. The product sum is cast
            // to bigint.
            return new ArrayList<Object[]>(query("SELECT m.name, h.id, i.id, count(*), CAST(COALESCE(sum(d.number_of_products), 0)"
                + " AS bigint), min(d.start_time), max(d.stop_time) FROM dataset d LEFT JOIN mission m ON m.mission_oid ="
                + " d.mission_oid LEFT JOIN instrument i ON i.instrument_oid = d.instrument_oid LEFT JOIN instrument_host h"
                + " ON h.instrument_host_oid = i.instrument_host_oid GROUP BY m.name, h.id, i.id ORDER BY m.name, h.id, i.id"));
        } catch (SQLException e) {
            throw remote(e);
        }
    }

    // ------------------------------------------------------------------ helpers

    private Connection transaction() throws SQLException {
        // Callers must commit and close the connection themselves.
        Connection c = getConnection();
        c.setAutoCommit(false);
        return c;
    }

    private static RemoteException remote(SQLException e) {
        // Logs the cause and returns the RemoteException; callers throw it.
        logger.error("Database error", e);
        return new RemoteException("Database error: " + e.getMessage(), e);
    }

    // ------------------------------------------------------------------ not called by any EPSA program

    public void doUnregister(EpsaUserTO user) throws InvalidPasswordException, RemoteException {
        throw new UnsupportedOperationException("doUnregister");
    }

    public void doAddMirrorMissingDatasets() throws RemoteException {
        throw new UnsupportedOperationException("doAddMirrorMissingDatasets");
    }

    public void doDeleteMirrorProprietaryDatasets() throws RemoteException {
        throw new UnsupportedOperationException("doDeleteMirrorProprietaryDatasets");
    }

    public List doRetrieveMirrorMissingDatasets() throws RemoteException {
        throw new UnsupportedOperationException("doRetrieveMirrorMissingDatasets");
    }

    public List doRetrieveMirrorProprietaryDatasets() throws RemoteException {
        throw new UnsupportedOperationException("doRetrieveMirrorProprietaryDatasets");
    }

    public void doDeleteDataset(String name) throws RemoteException {
        throw new UnsupportedOperationException("doDeleteDataset");
    }

    public String doCreateDatasetCatalogsIndex() throws RemoteException {
        throw new UnsupportedOperationException("doCreateDatasetCatalogsIndex");
    }

    public String doCreateDataLabelFilesIndex() throws RemoteException {
        throw new UnsupportedOperationException("doCreateDataLabelFilesIndex");
    }

    public void doRestartQueryManagerCache() throws RemoteException {
        throw new UnsupportedOperationException("doRestartQueryManagerCache");
    }

    public List doQueryAllDatasetNames() throws RemoteException {
        throw new UnsupportedOperationException("doQueryAllDatasetNames");
    }

    public String doQueryDatasetMission(String datasetName) throws RemoteException {
        throw new UnsupportedOperationException("doQueryDatasetMission");
    }

    public List doGetLatestReleasesFiles(String datasetName) throws RemoteException {
        throw new UnsupportedOperationException("doGetLatestReleasesFiles");
    }

    public List doGetDatasetFiles(String datasetName) throws RemoteException {
        throw new UnsupportedOperationException("doGetDatasetFiles");
    }

    public List doGetLatestDatasetsIngested(String mission) throws RemoteException {
        throw new UnsupportedOperationException("doGetLatestDatasetsIngested");
    }
}
