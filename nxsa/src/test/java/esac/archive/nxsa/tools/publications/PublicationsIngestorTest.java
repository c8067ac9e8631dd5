/*
 * Checks publication ingestion against a local ADS server that answers with two tagged records,
 * and only with the right token. Each test writes the list file, starts the query manager, which
 * reloads the schema so that no publication is left from an earlier test, runs the ingestor and
 * reads the publication tables through rows().
 */
package esac.archive.nxsa.tools.publications;

import static org.junit.Assert.assertEquals;
import static esac.archive.nxsa.QueryManagerForTests.rows;

import esac.archive.nxsa.QueryManagerForTests;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ads.AdsServer;

/**
 * Runs PublicationsIngestor as its README command does, on the publications list of
 * tools.properties: the bibcodes not yet in the database get their details from the ADS stand-in
 * (with the token of tools.properties) and the query manager stores them with their links to the
 * observations and slews of its schema.
 */
public class PublicationsIngestorTest {

    private static final File PUBLICATIONS = new File("target/nxsa-tools/publications.txt");
    private static AdsServer ads;

    @BeforeClass
    public static void startServices() throws Exception {
        // Records are separated by a blank line. The first has a %P tag and the second has none.
        String records = "%R 2015MNRAS.453L..39S\n%T A test letter on X-ray binaries\n%A Smith, J.; Doe, A.\n"
                + "%J Monthly Notices of the Royal Astronomical Society\n%D 05/2015\n%P L39\n%U http://127.0.0.1/abs/1\n%B Abstract one.\n\n"
                + "%R 2016A&A...590A..12D\n%T A test paper on clusters\n%A Doe, A.\n%J Astronomy and Astrophysics\n"
                + "%D 11/2016\n%U http://127.0.0.1/abs/2\n%B Abstract two.\n";
        // Port 18090 is where the ingestor sends its queries, and it appears in the stored
        // abstract URLs.
        ads = new AdsServer(new ByteArrayInputStream(records.getBytes("UTF-8")), "nxsa-test-token").start(18090);
        PUBLICATIONS.getParentFile().mkdirs();
    }

    @AfterClass
    public static void stopAds() {
        // Stopped once after all tests, which frees the port.
        ads.stop();
    }

    @Test
    public void newPublicationsAreFilledFromAds() throws Exception {
        // Fields are separated by a vertical bar and the last holds comma-separated ids. The first
        // line links one observation and one slew.
        Files.write(PUBLICATIONS.toPath(), Arrays.asList(
                "2015MNRAS.453L..39S|Dr|R1|0123456789, 9123400002",
                "2016A&A...590A..12D|Dr|R2|0123456790"));

        QueryManagerForTests.start();
        PublicationsIngestor.main(new String[0]);

        // Journals are stored abbreviated and months as numbers. The page is stored as a number,
        // 39 from the %P value L39.
        assertEquals("[[2015MNRAS.453L..39S, A test letter on X-ray binaries, Smith, J.; Doe, A., MNRAS, 453, 5, 2015, 39],"
            + " [2016A&A...590A..12D, A test paper on clusters, Doe, A., A&A, 590, 11, 2016, 12]]",
            rows("SELECT bib_code, title, authors, journal, volume, month, year, page FROM publication ORDER BY bib_code"));
        // Id 9123400002 is stored as a slew link, so each bibcode has only one observation link
        // here.
        assertEquals("[[2015MNRAS.453L..39S, 0123456789], [2016A&A...590A..12D, 0123456790]]", rows("SELECT bib_code,"
            + " observation_id FROM publication JOIN publication_observation USING (publication_oid) JOIN observation"
            + " USING (observation_oid) ORDER BY 1"));
        assertEquals("[[2015MNRAS.453L..39S, 9123400002]]", rows("SELECT bib_code, slew_observation_id FROM publication"
            + " JOIN publication_slew_observation USING (publication_oid) JOIN slew_observation USING (slew_observation_oid)"));
        // without a %P tag the page comes from the bibcode
        assertEquals("[[http://127.0.0.1:18090/abs/2016A&A...590A..12D]]",
            rows("SELECT abstract_url FROM publication WHERE bib_code = ?", "2016A&A...590A..12D"));
    }

    @Test
    public void listWithAnObservationIdOfWrongLengthIngestsNothing() throws Exception {
        // The second id has nine digits instead of ten.
        Files.write(PUBLICATIONS.toPath(), Arrays.asList(
                "2015MNRAS.453L..39S|Dr|R1|0123456789",
                "2016A&A...590A..12D|Dr|R2|012345679"));

        QueryManagerForTests.start();
        PublicationsIngestor.main(new String[0]);

        // The whole list is rejected, so even the valid first line is not stored.
        assertEquals("[]", rows("SELECT bib_code FROM publication"));
    }
}
