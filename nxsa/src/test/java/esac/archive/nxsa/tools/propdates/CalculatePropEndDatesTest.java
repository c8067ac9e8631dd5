package esac.archive.nxsa.tools.propdates;

import static org.junit.Assert.assertEquals;

import esac.archive.nxsa.QueryManagerForTests;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Runs CalculatePropEndDates as its README command does on the status_all.list of tools.properties:
 * the observations still on the default proprietary end date get theirs from the ODF ingestion
 * (calibration proposal, rule 1) or one year after the last PPS ingestion of their OTAC ID once all
 * its observations are declared successful (rule 3).
 */
public class CalculatePropEndDatesTest {

    @Test
    public void defaultEndDatesAreCalculatedByProposalRules() throws Exception {
        File status = new File("target/nxsa-tools/status_all.list");
        status.getParentFile().mkdirs();
        // This status line marks the entry successful, which rule 3 needs before it sets the GO
        // observation's end date.
        Files.write(status.toPath(), Arrays.asList("xx01045678 NGC 1068 / success"));
        QueryManagerForTests.start();

        CalculatePropEndDates.main(new String[0]);

        List<String> lines = Files.readAllLines(new File("target/nxsa-tools/prop_dates/prop_end_dates.txt").toPath());
        assertEquals(5, lines.size());
        // Rule 1: the end date 2000/06/04 equals the ODF ingestion date. The last tab-separated
        // field is left out of each comparison.
        assertEquals("123\t0123456790\t0123450201\tCalibration\tM 33\t3600\t2000/06/04\tnull\t2099/12/31\t2000/06/04\t1",
            lines.get(3).substring(0, lines.get(3).lastIndexOf('\t')));
        // Rule 3: 2003/08/02 is one year after the 2002/08/02 PPS ingestion.
        assertEquals("456\t0456789012\t0456780101\tGO\tNGC 1068\t18000\t2002/07/04\t2002/08/02\t2099/12/31\t2003/08/02\t3",
            lines.get(4).substring(0, lines.get(4).lastIndexOf('\t')));
    }
}
