/*
 * This class serves the NXSA query manager calls over JDBC and uses the query, queryValue, update
 * and getConnection helpers of AbstractQueryHandler. The catalogue reads and updates build their
 * SQL from the two location arrays. The order of each array therefore fixes both the selected
 * column order and the row indexes read back, and updateLocations writes those same columns.
 * Publications and coordinated observations are each ingested in a single transaction taken from
 * transaction(), which must be committed and closed. The default-image updates run one UPDATE per
 * camera or filter. Every SQLException is logged and rethrown as a RemoteException through
 * failure().
 */
package esac.archive.nxsa.dl.queryhandler;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.nxsa.common.entitymodel.EEpicSourceCat;
import esac.archive.nxsa.common.entitymodel.EEpicXmmStackCat;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.common.model.transferobjects.CoordinatedTO;
import esac.archive.nxsa.common.model.transferobjects.EpicSourceCatTO;
import esac.archive.nxsa.common.model.transferobjects.EpicXmmStackCatTO;
import esac.archive.nxsa.common.model.transferobjects.ObservationTO;
import esac.archive.nxsa.common.model.transferobjects.PublicationTO;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The NXSA query manager on PostgreSQL (schema nxsa-schema.sql): the base's queries, request
 * numbers and logs, plus the access check of the data distribution and the updates of the tools.
 */
public class NxsaQueryHandler extends AbstractQueryHandler implements IQueryManagerNxsa {

    private static final Logger LOG = Logger.getLogger(NxsaQueryHandler.class);

    private static final EEpicSourceCat SOURCE_CAT = NXSAModel.getInstance().EPIC_SOURCE_CAT;
    private static final EEpicXmmStackCat STACK_CAT = NXSAModel.getInstance().EPIC_XMM_STACK_CAT;

    /** The postcard, icon and preview columns the catalogue tools read and write. */
    private static final Attribute[] SOURCE_CAT_LOCATIONS = {SOURCE_CAT.FINDING_CHART_POSTCARD_LOCATION,
        SOURCE_CAT.FINDING_CHART_ICON_LOCATION, SOURCE_CAT.FINDING_CHART_ICON_PREVIEW_LOCATION,
        SOURCE_CAT.IMAGE_POSTCARD_LOCATION, SOURCE_CAT.IMAGE_ICON_LOCATION, SOURCE_CAT.IMAGE_ICON_PREVIEW_LOCATION,
        SOURCE_CAT.LIGHT_CURVE_POSTCARD_LOCATION, SOURCE_CAT.LIGHT_CURVE_ICON_LOCATION,
        SOURCE_CAT.LIGHT_CURVE_ICON_PREVIEW_LOCATION, SOURCE_CAT.SPECTRUM_POSTCARD_LOCATION,
        SOURCE_CAT.SPECTRUM_ICON_LOCATION, SOURCE_CAT.SPECTRUM_ICON_PREVIEW_LOCATION,
        SOURCE_CAT.THUMBNAIL_POSTCARD_LOCATION, SOURCE_CAT.THUMBNAIL_ICON_LOCATION,
        SOURCE_CAT.THUMBNAIL_ICON_PREVIEW_LOCATION};
    /**
     * The 12 stacked-catalogue location columns, read from row[3] onwards and written by
     * updateLocations in this order.
     */
    private static final Attribute[] STACK_CAT_LOCATIONS = {STACK_CAT.FC_POSTCARD_LOCATION, STACK_CAT.FC_ICON_LOCATION,
        STACK_CAT.FC_ICON_PREVIEW_LOCATION, STACK_CAT.LC_POSTCARD_LOCATION, STACK_CAT.LC_ICON_LOCATION,
        STACK_CAT.LC_ICON_PREVIEW_LOCATION, STACK_CAT.XIMA_POSTCARD_LOCATION, STACK_CAT.XIMA_ICON_LOCATION,
        STACK_CAT.XIMA_ICON_PREVIEW_LOCATION, STACK_CAT.XRGB_POSTCARD_LOCATION, STACK_CAT.XRGB_ICON_LOCATION,
        STACK_CAT.XRGB_ICON_PREVIEW_LOCATION};

    /** EPIC cameras from the least to the most preferred: the last one present gives the default image. */
    private static final String[] EPIC_CAMERAS = {"m2", "m1", "pn"};
    /** OM image filter and the OM source catalogue filter it is the sky image of. */
    private static final String[][] OM_FILTERS = {{"v", "v"}, {"b", "b"}, {"u", "u"}, {"l", "uvw1"}, {"m", "uvm2"},
        {"s", "uvw2"}};

    public NxsaQueryHandler() {
        super("nxsa");
    }

    /** See observation_has_user_access_to_observation in nxsa-schema.sql; an unknown observation is refused. */
    public boolean checkUserHasAccessToObservation(String observationId, UserTO user) throws RemoteException {
        try {
            // Boolean.TRUE.equals gives false for any result other than TRUE, null included, so a
            // missing row never unboxes a null. A null user passes a null user name to the SQL
            // function.
            return Boolean.TRUE.equals(queryValue("SELECT observation_has_user_access_to_observation(observation_oid, ?)"
                + " FROM observation WHERE observation_id = ?", user == null ? null : user.getUserName(), observationId));
        } catch (SQLException e) {
            throw failure("Access check of observation [" + observationId + "]", e);
        }
    }

    /**
     * Upserts each publication by bib_code and then rebuilds its observation and slew observation
     * links. Everything runs in one transaction that is committed after the last publication. An
     * SQLException skips the commit, and the finally block still closes the connection.
     */
    public void doIngestPublications(List<PublicationTO> publications) throws RemoteException {
        try {
            Connection connection = transaction();
            try {
                for (PublicationTO p : publications) {
                    List<Object[]> found = query(connection, "SELECT publication_oid FROM publication WHERE bib_code = ?",
                        p.getBibCode());
                    Object oid;
                    if (found.isEmpty()) {
                        // RETURNING makes the INSERT yield one row holding the new
                        // publication_oid, read as get(0)[0].
                        oid = query(connection, "INSERT INTO publication (bib_code, title, authors, journal, volume, month,"
                            + " year, page, abstract_url) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?) RETURNING publication_oid",
                            p.getBibCode(), p.getTitle(), p.getAuthors(), p.getJournal(), p.getVolume(), p.getMonth(),
                            p.getYear(), p.getPage(), p.getAbstractUrl()).get(0)[0];
                    } else {
                        oid = found.get(0)[0];
                        // COALESCE keeps stored values for null fields. For example, a publication
                        // sent with only a bib code and a title changes only its title.
                        update(connection, "UPDATE publication SET title = COALESCE(?, title), authors = COALESCE(?, authors),"
                            + " journal = COALESCE(?, journal), volume = COALESCE(?, volume), month = COALESCE(?, month),"
                            + " year = COALESCE(?, year), page = COALESCE(?, page), abstract_url = COALESCE(?, abstract_url)"
                            + " WHERE publication_oid = ?", p.getTitle(), p.getAuthors(), p.getJournal(), p.getVolume(),
                            p.getMonth(), p.getYear(), p.getPage(), p.getAbstractUrl(), oid);
                    }
                    // The links are replaced wholesale. listOf turns a null id list into an empty
                    // one, so a null list just clears the links.
                    update(connection, "DELETE FROM publication_observation WHERE publication_oid = ?", oid);
                    for (String obsId : listOf(p.getObservationIdList())) {
                        // INSERT ... SELECT inserts nothing for an id that has no observation row.
                        // ON CONFLICT DO NOTHING skips a pair the table's keys already hold
                        // instead of failing the batch.
                        update(connection, "INSERT INTO publication_observation (publication_oid, observation_oid)"
                            + " SELECT ?, observation_oid FROM observation WHERE observation_id = ? ON CONFLICT DO NOTHING",
                            oid, obsId);
                    }
                    update(connection, "DELETE FROM publication_slew_observation WHERE publication_oid = ?", oid);
                    for (String obsId : listOf(p.getSlewObservationIdList())) {
                        update(connection, "INSERT INTO publication_slew_observation (publication_oid, slew_observation_oid)"
                            + " SELECT ?, slew_observation_oid FROM slew_observation WHERE slew_observation_id = ?"
                            + " ON CONFLICT DO NOTHING", oid, obsId);
                    }
                }
                connection.commit();
            } finally {
                connection.close();
            }
            LOG.info(publications.size() + " publications ingested");
        } catch (SQLException e) {
            throw failure("Publications not ingested", e);
        }
    }

    /**
     * Replaces the coordinated observations of each parent observation (proposal + observation
     * number) and marks its observations with the missions and the natures of all its coordinations.
     */
    public void doIngestCoordinatedObs(List<CoordinatedTO> coordinatedObservations) throws RemoteException {
        try {
            Connection connection = transaction();
            try {
                // All deletes run before any insert, so a parent listed on two lines keeps both
                // rows. Deleting per line would wipe the first line's row when the second one
                // arrives.
                for (CoordinatedTO c : coordinatedObservations) {
                    update(connection, "DELETE FROM coordinated WHERE parent_observation = ?", c.getParentObs());
                }
                for (CoordinatedTO c : coordinatedObservations) {
                    update(connection, "INSERT INTO coordinated (proposal_id, parent_observation, target, mission, revolution,"
                        + " duration, nature_of_coordination) VALUES (?, ?, ?, ?, ?, ?, ?)", c.getProposalId(),
                        c.getParentObs(), c.getTarget(), c.getMission(), c.getRevolution(), c.getDuration(), c.getNature());
                    // This runs again after each insert, so the last line of a parent leaves the
                    // full aggregate. Missions are joined in insertion order and natures without
                    // duplicates. The LIKE prefix marks every observation whose id starts with the
                    // parent: parent 01234567 matches 0123456789 and 0123456790.
                    update(connection, "UPDATE observation SET coord_obs = (SELECT string_agg(mission, ', ' ORDER BY"
                        + " coordinated_oid) FROM coordinated WHERE parent_observation = ?), coord_type = (SELECT"
                        + " string_agg(DISTINCT nature_of_coordination, ', ') FROM coordinated WHERE parent_observation = ?)"
                        + " WHERE observation_id LIKE ?", c.getParentObs(), c.getParentObs(), c.getParentObs() + "%");
                }
                connection.commit();
            } finally {
                connection.close();
            }
        } catch (SQLException e) {
            throw failure("Coordinated observations not ingested", e);
        }
    }

    public EpicSourceCatTO doQueryEpicSourceCatByEpicSourceCatOid(Integer epicSourceCatOid) throws RemoteException {
        try {
            // The LEFT JOIN still returns an entry whose observation row is missing, with null
            // observation fields. The row has 5 fixed columns followed by the 15 location columns,
            // 20 in all.
            List<Object[]> rows = query("SELECT c.epic_source_cat_oid, c.src_num, o.observation_id, o.revolution,"
                + " o.proprietary_end_date, " + columns("c.", SOURCE_CAT_LOCATIONS) + " FROM epic_source_cat c"
                + " LEFT JOIN observation o ON o.observation_oid = c.observation_oid WHERE c.epic_source_cat_oid = ?",
                epicSourceCatOid);
            if (rows.isEmpty()) {
                return null;
            }
            Object[] row = rows.get(0);
            EpicSourceCatTO to = new EpicSourceCatTO();
            // The casts rely on the JDBC driver returning Integer for these oid and number columns
            // and a Date subclass for the end date.
            to.setEpicSourceCatOid((Integer) row[0]);
            to.setSrcNum((Integer) row[1]);
            ObservationTO observation = new ObservationTO();
            observation.setObservationId((String) row[2]);
            observation.setRevolution((Integer) row[3]);
            observation.setProprietaryEndDate((Date) row[4]);
            to.setObservationTO(observation);
            // Location i is column 5 + i, in SOURCE_CAT_LOCATIONS order.
            for (int i = 0; i < SOURCE_CAT_LOCATIONS.length; i++) {
                to.setAttribute(SOURCE_CAT_LOCATIONS[i], row[5 + i]);
            }
            return to;
        } catch (SQLException e) {
            throw failure("EPIC source catalogue entry [" + epicSourceCatOid + "]", e);
        }
    }

    public void doUpdateEpicSourceCatEntry(EpicSourceCatTO epicSourceCat) throws RemoteException {
        updateLocations("epic_source_cat", SOURCE_CAT_LOCATIONS, epicSourceCat, epicSourceCat.getEpicSourceCatOid());
    }

    public EpicXmmStackCatTO doQueryEpicXmmStackCatByEpicXmmStackCatOid(Integer epicXmmStackCatOid)
            throws RemoteException {
        try {
            // There is no prefix here because only one table is read: 3 fixed columns, then the 12
            // locations from row[3].
            List<Object[]> rows = query("SELECT epic_xmm_stack_cat_oid, srcid, obs_id, " + columns("", STACK_CAT_LOCATIONS)
                + " FROM epic_xmm_stack_cat WHERE epic_xmm_stack_cat_oid = ?", epicXmmStackCatOid);
            if (rows.isEmpty()) {
                return null;
            }
            Object[] row = rows.get(0);
            EpicXmmStackCatTO to = new EpicXmmStackCatTO();
            to.setEpicXmmStackCatOid((Integer) row[0]);
            // srcid is read as any Number and widened to Long, while null stays null.
            to.setSrcId(row[1] == null ? null : Long.valueOf(((Number) row[1]).longValue()));
            to.setObsId((String) row[2]);
            for (int i = 0; i < STACK_CAT_LOCATIONS.length; i++) {
                to.setAttribute(STACK_CAT_LOCATIONS[i], row[3 + i]);
            }
            return to;
        } catch (SQLException e) {
            throw failure("EPIC stacked catalogue entry [" + epicXmmStackCatOid + "]", e);
        }
    }

    public void doUpdateEpicXmmStackCatEntry(EpicXmmStackCatTO epicXmmStackCat) throws RemoteException {
        updateLocations("epic_xmm_stack_cat", STACK_CAT_LOCATIONS, epicXmmStackCat, epicXmmStackCat.getEpicXmmStackCatOid());
    }

    /**
     * The default EPIC image of the observation (postcard, icons and FITS file) is its PN image,
     * else its MOS1 one, else its MOS2 one.
     */
    public void doUpdateDefaultEpicImages(String observationId) throws RemoteException {
        try {
            // The cameras run m2, m1, then pn. Each UPDATE touches only rows where that camera has
            // a postcard, so a later camera overwrites an earlier one: with m1 and pn both
            // present, the pn columns remain. The camera is concatenated into the column names,
            // and only the observation id is bound.
            for (String camera : EPIC_CAMERAS) {
                update("UPDATE epic_observation_image SET postcard_location = postcard_location_" + camera
                    + ", icon = icon_" + camera + ", icon_preview = icon_preview_" + camera + ", fits_location = fits_location_"
                    + camera + " WHERE postcard_location_" + camera + " IS NOT NULL AND observation_oid ="
                    + " (SELECT observation_oid FROM observation WHERE observation_id = ?)", observationId);
            }
        } catch (SQLException e) {
            throw failure("Default EPIC images of [" + observationId + "] not set", e);
        }
    }

    /**
     * The OM sources of the observations whose id starts with the prefix get, for each filter,
     * their observation's OM image (FITS) as sky image.
     */
    public void doUpdateDefaultOmImages(String observationIdPrefix) throws RemoteException {
        try {
            for (String[] filter : OM_FILTERS) {
                // filter[1] picks the source catalogue column and filter[0] the image column, so
                // {"l", "uvw1"} sets uvw1_sky_image from fits_location_l. Sources whose
                // observation has no image for that filter keep their value.
                update("UPDATE om_source_cat c SET " + filter[1] + "_sky_image = i.fits_location_" + filter[0]
                    + " FROM om_observation_image i, observation o WHERE i.observation_oid = c.observation_oid"
                    + " AND o.observation_oid = c.observation_oid AND i.fits_location_" + filter[0] + " IS NOT NULL"
                    + " AND o.observation_id LIKE ?", observationIdPrefix + "%");
            }
        } catch (SQLException e) {
            throw failure("Default OM images of [" + observationIdPrefix + "*] not set", e);
        }
    }

    /** Writes the location columns of one catalogue row from the transfer object. */
    private void updateLocations(String table, Attribute[] locations, ResultBeanItem to, Integer oid) throws RemoteException {
        // The SET clause and the values list are built in the same order, one "column = ?" per
        // location. Every location is written, so a null in the transfer object clears that
        // column.
        StringBuilder set = new StringBuilder();
        List<Object> values = new ArrayList<Object>();
        for (Attribute location : locations) {
            set.append(set.length() > 0 ? ", " : "").append(location.getAttributeName().toLowerCase()).append(" = ?");
            values.add(to.getAttribute(location));
        }
        // The oid goes last to bind the WHERE placeholder: 12 locations give 13 parameters for the
        // stacked catalogue and 15 give 16 for the source catalogue.
        values.add(oid);
        try {
            // The key column is the table name plus "_oid", such as epic_source_cat_oid.
            update("UPDATE " + table + " SET " + set + " WHERE " + table + "_oid = ?", values.toArray());
        } catch (SQLException e) {
            throw failure("Entry [" + oid + "] of " + table + " not updated", e);
        }
    }

    /**
     * Joins the lower-cased attribute names with ", ", each preceded by the prefix: attributes A
     * and B with prefix "c." give "c.a, c.b".
     */
    private static String columns(String prefix, Attribute[] attributes) {
        StringBuilder sql = new StringBuilder();
        for (Attribute attribute : attributes) {
            sql.append(sql.length() > 0 ? ", " : "").append(prefix).append(attribute.getAttributeName().toLowerCase());
        }
        return sql.toString();
    }

    private static <T> List<T> listOf(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    /**
     * With autocommit off, nothing done on this connection is kept until the caller commits, and
     * the caller must also close it.
     */
    private Connection transaction() throws SQLException {
        Connection connection = getConnection();
        connection.setAutoCommit(false);
        return connection;
    }

    /**
     * The exception is returned rather than thrown so that callers write "throw failure(...)". The
     * SQL message is appended, and the SQLException is kept as the cause.
     */
    private static RemoteException failure(String what, SQLException e) {
        LOG.error(what, e);
        return new RemoteException(what + ": " + e.getMessage(), e);
    }
}
