/*
 * Serves ISDA's remote query-manager calls on top of AbstractQueryHandler, reusing its
 * connections, queries and login. Each query result item gets an ISDA transfer object chosen by
 * entity name, and a bad password at login is rethrown as RemoteServiceException. Every ingest
 * call funnels into one generic store routine, which turns a transfer object's attributes into an
 * insert, or an update when the key already exists, and commits only at the end. The
 * pending-ingest call claims queued files by stamping them in the same statement that returns
 * them.
 */
package esac.archive.isda.dl.queryhandler;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.isda.common.model.transferobjects.ObservationsImagesTO;
import esac.archive.isda.common.model.transferobjects.ObservationsTO;
import esac.archive.isda.common.model.transferobjects.PisTO;
import esac.archive.isda.common.model.transferobjects.ProposalsTO;
import esac.archive.isda.common.model.transferobjects.ScienceWindowsImagesTO;
import esac.archive.isda.common.model.transferobjects.ScienceWindowsTO;
import esac.archive.isda.ifsd.model.actions.IQueryManagerIsda;
import esac.archive.isda.ifsd.model.transferobjects.FilePendingIngestionTO;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * The ISDA query manager on PostgreSQL (schema isda, isda-schema.sql): the framework's queries and
 * logins, the rows the ingest stores and the ingest queue it reads.
 */
public class IsdaQueryHandler extends AbstractQueryHandler implements IQueryManagerIsda {

    private static final Logger LOG = Logger.getLogger(IsdaQueryHandler.class);

    public IsdaQueryHandler() {
        super("isda");
    }

    @Override
    protected ResultBeanItem createResultBeanItem(IEntity entity) {
        // A null entity becomes the empty name, matches none of the names below and goes to the
        // superclass still null. The names are compared case-sensitively.
        String name = entity == null ? "" : entity.getEntityName();
        if (name.equals("SCIENCEWINDOW")) {
            return new ScienceWindowsTO();
        } else if (name.equals("SCIENCE_WINDOWS_IMAGES")) {
            return new ScienceWindowsImagesTO();
        } else if (name.equals("OBSERVATIONS")) {
            return new ObservationsTO();
        } else if (name.equals("OBSERVATIONS_IMAGES")) {
            return new ObservationsImagesTO();
        } else if (name.equals("PROPOSALS")) {
            return new ProposalsTO();
        } else if (name.equals("PIS")) {
            return new PisTO();
        }
        return super.createResultBeanItem(entity);
    }

    public UserTO doLogin(UserTO user) throws UnknownUserException, RemoteServiceException, RemoteException {
        try {
            // UnknownUserException passes through as declared. Only InvalidPasswordException is
            // wrapped, keeping its message and cause.
            return login(user);
        } catch (InvalidPasswordException e) {
            throw new RemoteServiceException(e.getMessage(), e);
        }
    }

    public void doIngestScienceWindows(ScienceWindowsTO scienceWindow, Boolean overwrite) throws RemoteException {
        List<ResultBeanItem> rows = new ArrayList<ResultBeanItem>();
        rows.add(scienceWindow);
        // A science window is keyed by number and version together, so a new version of a number
        // is inserted beside the old one.
        store("sciencewindow", rows, overwrite, "SCW_NUMBER", "SCW_VER");
    }

    public void doIngestListObservations(List<ObservationsTO> observations, Boolean overwrite) throws RemoteException {
        // The list is copied into a new one because, to the compiler, a List<ObservationsTO> is
        // not a List<ResultBeanItem>.
        store("observations", new ArrayList<ResultBeanItem>(observations), overwrite, "OBSERVATION_NUMBER");
    }

    /** Stores the proposals and their PIs together: all or none. */
    public void doIngestListProposalPis(List<ProposalsTO> proposals, List<PisTO> pis, Boolean overwrite)
            throws RemoteException {
        try {
            Connection connection = getConnection();
            try {
                // Both tables share one connection with auto-commit off, so a single commit covers
                // proposals and PIs together. An SQLException in either store skips the commit and
                // leaves as RemoteException.
                connection.setAutoCommit(false);
                store(connection, "proposals", new ArrayList<ResultBeanItem>(proposals), overwrite, "PROPOSAL_ID");
                store(connection, "pis", new ArrayList<ResultBeanItem>(pis), overwrite, "PI_ID");
                connection.commit();
            } finally {
                connection.close();
            }
        } catch (SQLException e) {
            throw new RemoteException("Proposals and PIs not stored: " + e.getMessage(), e);
        }
    }

    /** Hands out each queued file once, oldest first: the rows given are stamped as taken. */
    public List<FilePendingIngestionTO> doQueryPendingIngestFiles(Integer maxNumberOfRows) throws RemoteException {
        List<FilePendingIngestionTO> files = new ArrayList<FilePendingIngestionTO>();
        try {
            // FOR UPDATE SKIP LOCKED lets concurrent callers lock different rows. Setting taken_dt
            // in the same statement keeps a handed-out row from matching taken_dt IS NULL again.
            // The subquery picks at most maxNumberOfRows rows, lowest oids first.
            for (Object[] row : query("UPDATE file_pending_ingestion SET taken_dt = now() WHERE file_pending_ingestion_oid IN"
                    + " (SELECT file_pending_ingestion_oid FROM file_pending_ingestion WHERE taken_dt IS NULL"
                    + " ORDER BY file_pending_ingestion_oid LIMIT ? FOR UPDATE SKIP LOCKED)"
                    + " RETURNING file_name, path_new, req_file_name", maxNumberOfRows)) {
                // The RETURNING columns arrive in the order listed: file name, new path, request
                // file name.
                files.add(new FilePendingIngestionTO((String) row[0], (String) row[1], (String) row[2]));
            }
        } catch (SQLException e) {
            throw new RemoteException("Ingest queue not read: " + e.getMessage(), e);
        }
        LOG.info(files.size() + " files pending ingestion handed out");
        return files;
    }

    private void store(String table, List<ResultBeanItem> rows, Boolean overwrite, String... keys)
            throws RemoteException {
        try {
            Connection connection = getConnection();
            try {
                // Each call gets its own connection and transaction, and the commit runs only
                // after every row of the list is stored.
                connection.setAutoCommit(false);
                store(connection, table, rows, overwrite, keys);
                connection.commit();
            } finally {
                connection.close();
            }
        } catch (SQLException e) {
            throw new RemoteException("Rows of " + table + " not stored: " + e.getMessage(), e);
        }
    }

    /**
     * Inserts each transfer object's values (column = attribute name) as a new row; a row with the
     * same key columns is replaced only when overwrite is true, else kept as it is.
     */
    private static void store(Connection connection, String table, List<ResultBeanItem> rows, Boolean overwrite,
            String... keys) throws SQLException {
        // Rows run in list order on one connection. A later row with the same key as an earlier
        // one therefore finds that row and is updated or kept, not inserted twice.
        for (ResultBeanItem row : rows) {
            List<String> columns = new ArrayList<String>();
            List<Object> values = new ArrayList<Object>();
            Object[] keyValues = new Object[keys.length];
            for (Object entry : row.getAttributes().entrySet()) {
                Map.Entry<?, ?> value = (Map.Entry<?, ?>) entry;
                // Key values are picked by an exact, case-sensitive match on the attribute name. A
                // key the row lacks stays null, and since key = NULL matches no row, such a row is
                // always inserted.
                String column = ((Attribute) value.getKey()).getAttributeName();
                for (int i = 0; i < keys.length; i++) {
                    if (keys[i].equals(column)) {
                        keyValues[i] = value.getValue();
                    }
                }
                // Column names are lower-cased and double-quoted. Columns and values are filled in
                // the same pass, so their positions line up whatever order getAttributes yields.
                columns.add("\"" + column.toLowerCase() + "\"");
                values.add(value.getValue());
            }
            StringBuilder where = new StringBuilder();
            // For keys SCW_NUMBER and SCW_VER this builds " WHERE scw_number = ? AND scw_ver = ?",
            // bound to keyValues in key order.
            for (String key : keys) {
                where.append(where.length() == 0 ? " WHERE " : " AND ").append(key.toLowerCase()).append(" = ?");
            }
            if (query(connection, "SELECT 1 FROM " + table + where, keyValues).isEmpty()) {
                StringBuilder marks = new StringBuilder();
                for (int i = 0; i < columns.size(); i++) {
                    marks.append(i == 0 ? "?" : ", ?");
                }
                update(connection, "INSERT INTO " + table + " (" + join(columns, ", ") + ") VALUES (" + marks + ")",
                    values.toArray());
            } else if (Boolean.TRUE.equals(overwrite)) {
                for (Object key : keyValues) {
                    // A null overwrite counts as false. The key values go after the column values,
                    // matching the SET marks first and then the WHERE marks, so columns a and b
                    // with key k give UPDATE t SET "a" = ?, "b" = ? WHERE k = ?.
                    values.add(key);
                }
                update(connection, "UPDATE " + table + " SET " + join(columns, " = ?, ") + " = ?" + where, values.toArray());
            } else {
                LOG.info("Kept the stored row of " + table + " for " + java.util.Arrays.asList(keyValues));
            }
        }
    }

    private static String join(List<String> parts, String separator) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            // The separator goes before every part but the first, and an empty list gives the
            // empty string.
            joined.append(joined.length() == 0 ? "" : separator).append(part);
        }
        return joined.toString();
    }
}
