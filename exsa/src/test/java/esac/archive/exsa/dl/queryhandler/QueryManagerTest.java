/*
 * Drives the query manager through its remote interface, against a database loaded once for the
 * whole class. start loads the data and then obtains the client, and every test reuses that one
 * static client. The tests cover user registration and login, and cone searches over exposures
 * with B1950, galactic and J2000 input. They also cover a paged product search through the field
 * of view, request numbering and the data retrieval log. The database is not reloaded between
 * tests, so where earlier calls could change a value, only relative values are checked.
 */
package esac.archive.exsa.dl.queryhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifsd.model.exceptions.DataBaseSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidPasswordSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UnknownUserSDException;
import esac.archive.absi.interfaces.ifsd.model.exceptions.UserAlreadyExistsSDException;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalCondition;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.exsa.ExsaTestServers;
import esac.archive.exsa.common.model.transferobjects.ExposureTO;
import esac.archive.exsa.common.model.transferobjects.ProductTO;
import esac.archive.exsa.common.umlmodel.EXSAModel;
import esac.archive.exsa.common.umlmodel.UmlEntity;
import esac.archive.exsa.ifsd.model.actions.IQueryManagerExsa;

import java.util.Date;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The query manager's jobs, through its RMI service (QueryManager.main, QueryHandler, the DAOs)
 * on the real PostgreSQL with pgSphere.
 */
public class QueryManagerTest {

    private static IQueryManagerExsa queryManager;

    @BeforeClass
    public static void start() throws Exception {
        // Loaded before the client is obtained; nothing reloads it between tests.
        ExsaTestServers.loadDatabase();
        queryManager = ExsaTestServers.queryManager();
    }

    @Test
    public void registerLoginAndUnregister() throws Exception {
        UserTO user = new UserTO("qmuser", "pw1");
        user.setName("Quentin");
        queryManager.doRegister(user);
        try {
            // Uniqueness is by name only, so a different password does not make this second
            // registration acceptable.
            queryManager.doRegister(new UserTO("qmuser", "other"));
            fail("a second registration of the name must be refused");
        } catch (UserAlreadyExistsSDException expected) {
        }
        assertEquals("Quentin", queryManager.doLogin(new UserTO("qmuser", "pw1")).getName());
        // The transfer object that doLogin returns carries what doLogin needs, so it can be sent
        // again as a login request.
        assertEquals("Quentin", queryManager.doLogin(queryManager.doLogin(new UserTO("qmuser", "pw1"))).getName());
        try {
            queryManager.doLogin(new UserTO("qmuser", "wrong"));
            fail("a wrong password must be refused");
        } catch (InvalidPasswordSDException expected) {
        }
        // Unregistering needs the correct password; after it, the same credentials no longer name
        // a known user.
        queryManager.doUnregister(new UserTO("qmuser", "pw1"));
        try {
            queryManager.doLogin(new UserTO("qmuser", "pw1"));
            fail("an unregistered user must be unknown");
        } catch (UnknownUserSDException expected) {
        }
    }

    @Test
    public void coneSearchRunsAsPgSphereSql() throws Exception {
        // M31's B1950 position in degrees, which exposure 1 is expected to hold.
        Coordinates2D m31 = ExsaTestServers.b1950(10.00, 40.99);
        ResultBean result = queryManager.doExecuteQuery(ExsaTestServers.coneQuery(EXSAModel.getInstance().EXPOSURE, m31));
        // Exactly one exposure lies inside the cone that coneQuery builds around this position.
        assertEquals(1, result.size());
        ExposureTO exposure = (ExposureTO) result.nextItem();
        assertEquals(Integer.valueOf(1), exposure.getExposureId());
        assertEquals("ME", exposure.getInstrumentName());

        // galactic input is compared with the galactic pointing: Vega's (l, b)
        Coordinates2D vega = new GalacticCoordinates(new Angle(67.45, Angle.Unit.DEGREES),
                new Angle(19.24, Angle.Unit.DEGREES));
        result = queryManager.doExecuteQuery(ExsaTestServers.coneQuery(EXSAModel.getInstance().EXPOSURE, vega));
        // Only the first item is checked: exposure 2 must come first for the galactic query.
        assertEquals(Integer.valueOf(2), ((ExposureTO) result.nextItem()).getExposureId());
    }

    @Test
    public void j2000ConeIsPrecessedToTheB1950Positions() throws Exception {
        // M31's J2000 position lies 0.58 degree from the B1950 one exposure 1 holds
        Coordinates2D m31 = new EquatorialCoordinates(new Angle(10.684708, Angle.Unit.DEGREES),
                new Angle(41.268750, Angle.Unit.DEGREES), EquatorialCoordinates.Epoch.J2000);
        // The query's filter is a GeometricalCondition whose left operand is the Circle, which the
        // casts on the next line rely on. The radius is cut to 0.2 degree, below the 0.58 degree
        // gap, so exposure 1 is found only if the J2000 centre is precessed to B1950 first.
        QueryBean query = ExsaTestServers.coneQuery(EXSAModel.getInstance().EXPOSURE, m31);
        ((Circle) ((GeometricalCondition) query.getSearchFilter()).getLeftOperand()).setRadii(new Angle(0.2, Angle.Unit.DEGREES));
        ResultBean result = queryManager.doExecuteQuery(query);
        assertEquals(1, result.size());
        assertEquals(Integer.valueOf(1), ((ExposureTO) result.nextItem()).getExposureId());
    }

    @Test
    public void pagedProductConeSearchGoesThroughTheFieldOfView() throws Exception {
        Coordinates2D m31 = ExsaTestServers.b1950(10.00, 40.99);
        // The right operand is then replaced with the field-of-view entity, so products are found
        // through their field of view.
        QueryBean query = ExsaTestServers.coneQuery(EXSAModel.getInstance().PRODUCT, m31);
        ((GeometricalCondition) query.getSearchFilter()).setRightOperand(
                new EntityItem(new UmlEntity(EXSAModel.getInstance().FOV)));
        // With pagination set, the result also carries a count of all matching items, read through
        // getPaginationRB below.
        query.setPaginationQB(new PaginationQB(Integer.valueOf(1), Integer.valueOf(10)));
        ResultBean result = queryManager.doExecuteQuery(query);
        assertEquals(1, result.size());
        assertEquals(Integer.valueOf(1), result.getPaginationRB().getCountItems());
        // The product is returned under its new name.
        assertEquals("M31_ME_LC.fits", ((ProductTO) result.nextItem()).getNewName());
    }

    @Test
    public void requestNumbersFollowEachOther() throws Exception {
        // The first number depends on earlier calls against the shared database, so only the step
        // of one between two calls is checked.
        int first = queryManager.doGetRequestNumber().intValue();
        assertEquals(first + 1, queryManager.doGetRequestNumber().intValue());
    }

    @Test
    public void dataRetrievalLogIsInsertedThenUpdated() throws Exception {
        DataRetrievalLogTO log = new DataRetrievalLogTO();
        // The status check below finds the row by this request id.
        log.setReqId(Integer.valueOf(4711));
        log.setStartTime(new Date());
        log.setStatus("Working");
        log.setOrigin("WEB");
        log.setUser("exsauser");
        queryManager.insertDataRetrievalLog(log);

        log.setEndTime(new Date());
        log.setSize(Double.valueOf(2.5));
        log.setMedia("FTP");
        log.setStatus("Finished");
        // The status is stored as a reference into data_retrieval_status, so the check joins that
        // table to read the name back.
        queryManager.updateDataRetrievalLog(log);
        assertEquals("Finished", ExsaTestServers.queryValue("select s.name from exsa.data_retrieval_log l"
                + " join exsa.data_retrieval_status s using (data_retrieval_status_oid) where l.reqid = 4711"));

        log.setReqId(Integer.valueOf(4712));
        // A status name that data_retrieval_status does not hold. The insert must fail with a
        // DataBaseSDException whose message names it.
        log.setStatus("NO SUCH STATUS");
        try {
            queryManager.insertDataRetrievalLog(log);
            fail("an unknown status must be refused");
        } catch (DataBaseSDException expected) {
            assertTrue(expected.getMessage().indexOf("NO SUCH STATUS") >= 0);
        }
    }
}
