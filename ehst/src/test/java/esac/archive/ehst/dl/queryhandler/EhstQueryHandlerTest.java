/*
 * Checks which file names the eHST query handler returns for observation J8D201010, against a
 * schema rebuilt from a DDL script and a rows script. Each result row has the file name as its
 * first column, and names() reduces a result to those names so a whole list can be compared as one
 * string. Row order is therefore part of what each assertion checks.
 */
package esac.archive.ehst.dl.queryhandler;

import static org.junit.Assert.assertEquals;

import esac.archive.absi.modules.dl.querymanager.AbstractQueryHandler;
import esac.archive.ehst.common.constants.client.EhstGeneralConstants.CalibrationLevelEnum;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/**
 * Which planes and artifacts of an observation the eHST query manager lists for the data
 * distribution (schema ehst_qmtest).
 */
public class EhstQueryHandlerTest {

    /**
     * Assumes each row is an Object[] whose first element is a String; any other row shape fails
     * with ClassCastException rather than an assertion.
     */
    private static List<String> names(List<?> rows) {
        List<String> names = new ArrayList<String>();
        for (Object row : rows) {
            names.add((String) ((Object[]) row)[0]);
        }
        return names;
    }

    @Test
    public void calibrationLevelOrMainPlaneSelectsTheFilesAndScienceFilesAreTheMainArtifacts() throws Exception {
        // The property is set before the handler is created and is never cleared, so it stays set
        // for later tests in the same JVM.
        System.setProperty("ehst.db.schema", "ehst_qmtest");
        EhstQueryHandler handler = new EhstQueryHandler();
        handler.recreateSchema(AbstractQueryHandler.CONTROLS_DDL, "/esac/archive/ehst/dl/queryhandler/ehst-schema.sql",
            "/ehst-qmtest-rows.sql");

        // A given level returns only that level's file. The null level in the next call gives flt
        // and spt, the science query at CALIBRATED keeps flt and drops spt, and PRODUCT matches
        // nothing.
        assertEquals("[j8d201010_raw.fits]", names(handler.doQueryFilesForObservationByObservationId(
            "J8D201010", CalibrationLevelEnum.RAW, null)).toString());
        assertEquals("[j8d201010_flt.fits, j8d201010_spt.fits]", names(handler.doQueryFilesForObservationByObservationId(
            "J8D201010", null, null)).toString());
        assertEquals("[j8d201010_flt.fits]", names(handler.doQueryScienceFilesForObservationByObservationId(
            "J8D201010", CalibrationLevelEnum.CALIBRATED, null)).toString());
        assertEquals("[]", names(handler.doQueryFilesForObservationByObservationId(
            "J8D201010", CalibrationLevelEnum.PRODUCT, null)).toString());
    }
}
