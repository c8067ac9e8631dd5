/*
 * Serves the framework's queries on the eHST schema, turning each entity name into the matching
 * transfer object. It also answers the data distribution's file lists with one SQL query, whose
 * plane filter depends on whether a calibration level is given. Both file methods go through
 * files, which binds the level to two placeholders and orders rows by artifact id. The remaining
 * interface methods throw on any call.
 */
package esac.archive.ehst.dl.queryhandler;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ResultBeanItem;
import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.ehst.common.constants.client.EhstGeneralConstants.CalibrationLevelEnum;
import esac.archive.ehst.common.model.transferobjects.ArtifactTO;
import esac.archive.ehst.common.model.transferobjects.EnergyTO;
import esac.archive.ehst.common.model.transferobjects.ObservationTO;
import esac.archive.ehst.common.model.transferobjects.PlaneTO;
import esac.archive.ehst.common.model.transferobjects.PositionTO;
import esac.archive.ehst.common.model.transferobjects.ProposalTO;
import esac.archive.ehst.common.model.transferobjects.PublicationTO;
import esac.archive.ehst.common.model.transferobjects.TargetTO;
import esac.archive.ehst.common.model.transferobjects.controls.IngestLogTO;
import esac.archive.ehst.ifsd.model.actions.IQueryManagerEhst;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * The eHST query manager on PostgreSQL (schema ehst, ehst-schema.sql): the framework's queries and
 * logs, and the file lists of an observation the data distribution packs.
 */
public class EhstQueryHandler extends AbstractQueryHandler implements IQueryManagerEhst {

    private static final Logger LOG = Logger.getLogger(EhstQueryHandler.class);

    /**
     * The files of an observation's planes: name, folder, compressed size, uncompressed size and
     * format, as EHstQueryBeanFactory reads each row. Without a calibration level the main
     * science plane is taken.
     */
    private static final String FILES_SQL = "SELECT a.file_name, a.file_path, a.size_compr, a.size_uncompr,"
        + " a.file_format FROM artifact a JOIN plane p ON p.plane_id = a.plane_id"
        + " JOIN observation o ON o.observation_oid = p.observation_oid WHERE o.observation_id = ?"
        + " AND (CASE WHEN CAST(? AS varchar) IS NULL THEN p.main_science_plane ELSE p.calibration_level = ? END)";

    public EhstQueryHandler() {
        super("ehst");
    }

    /**
     * A null entity becomes an empty name, matches nothing here and goes to the base class as
     * null. Any name ending in OBSERVATION, SIMPLE_OBSERVATION included, yields a plain
     * ObservationTO; the other names must match exactly, in upper case, and unlisted names fall to
     * the base class.
     */
    @Override
    protected ResultBeanItem createResultBeanItem(IEntity entity) {
        String name = entity == null ? "" : entity.getEntityName();
        if (name.endsWith("OBSERVATION")) {
            return new ObservationTO();
        } else if (name.equals("PLANE")) {
            return new PlaneTO();
        } else if (name.equals("ARTIFACT")) {
            return new ArtifactTO();
        } else if (name.equals("ENERGY")) {
            return new EnergyTO();
        } else if (name.equals("POSITION")) {
            return new PositionTO();
        } else if (name.equals("PROPOSAL")) {
            return new ProposalTO();
        } else if (name.equals("PUBLICATION")) {
            return new PublicationTO();
        } else if (name.equals("TARGET")) {
            return new TargetTO();
        }
        return super.createResultBeanItem(entity);
    }

    /**
     * All artifacts of the selected planes, one Object[] row each, with columns in FILES_SQL
     * order.
     */
    public List doQueryFilesForObservationByObservationId(String observationId,
            CalibrationLevelEnum calibrationLevel, UserTO user) throws RemoteException {
        return files(FILES_SQL, observationId, calibrationLevel);
    }

    /** As doQueryFilesForObservationByObservationId, the main science artifacts only. */
    public List doQueryScienceFilesForObservationByObservationId(String observationId,
            CalibrationLevelEnum calibrationLevel, UserTO user) throws RemoteException {
        // The extra condition lands after the plane filter and before ORDER BY, because files
        // appends the ordering last.
        return files(FILES_SQL + " AND a.main_science_artifact", observationId, calibrationLevel);
    }

    /**
     * Rows come back in artifact id order, so an observation lists its files the same way on every
     * call.
     */
    private List<Object[]> files(String sql, String observationId, CalibrationLevelEnum calibrationLevel)
            throws RemoteException {
        LOG.info("Files of observation [" + observationId + "], calibration level [" + calibrationLevel + "]");
        // A null level stays null, which the query's CASE turns into the main science plane test.
        // Otherwise the display value is compared with calibration_level; for example, CALIBRATED
        // matches the plane that the data distribution test stores with that level.
        String level = calibrationLevel == null ? null : calibrationLevel.getDisplayValue();
        try {
            // The level is bound twice, once for the null test and once for the equality; the CAST
            // gives PostgreSQL a type for the bare parameter when it is null.
            return new ArrayList<Object[]>(query(sql + " ORDER BY a.artifact_id", observationId, level, level));
        } catch (SQLException e) {
            throw new RemoteException("Files of observation [" + observationId + "] not read", e);
        }
    }

    /**
     * This method and the four below it are not served here and throw
     * UnsupportedOperationException on any call.
     */
    public Boolean doLogUserAction(UserTO user, String action) {
        throw new UnsupportedOperationException("doLogUserAction: no eHST program calls it");
    }

    public void doInsertIngestLog(IngestLogTO log) {
        throw new UnsupportedOperationException("doInsertIngestLog: no eHST program calls it");
    }

    public void doRestartQueryManagerCache() {
        throw new UnsupportedOperationException("doRestartQueryManagerCache: this query manager has no cache");
    }

    public ResultBean doExecuteCountQuery(QueryBean queryBean, UserTO user) {
        throw new UnsupportedOperationException("doExecuteCountQuery: no eHST program calls it");
    }

    public ResultBean doExecuteTwoStepsCountQuery(QueryBean countQueryBean, IEntity initialEntity, UserTO user) {
        throw new UnsupportedOperationException("doExecuteTwoStepsCountQuery: no eHST program calls it");
    }
}
