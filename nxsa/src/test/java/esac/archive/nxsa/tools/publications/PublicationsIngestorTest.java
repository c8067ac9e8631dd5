package esac.archive.nxsa.tools.publications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import esac.archive.nxsa.InMemoryQueryManager;
import esac.archive.nxsa.common.model.transferobjects.PublicationTO;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ads.AdsServer;

/**
 * Runs PublicationsIngestor as its README command does, on the publications list of
 * tools.properties: the bibcodes not yet in the database get their details from the ADS stand-in
 * (with the token of tools.properties) and go to the query manager.
 */
public class PublicationsIngestorTest {

    private static final File PUBLICATIONS = new File("target/nxsa-tools/publications.txt");
    private static InMemoryQueryManager queryManager;
    private static AdsServer ads;

    @BeforeClass
    public static void startServices() throws Exception {
        queryManager = InMemoryQueryManager.start();
        String records = "%R 2015MNRAS.453L..39S\n%T A test letter on X-ray binaries\n%A Smith, J.; Doe, A.\n"
                + "%J Monthly Notices of the Royal Astronomical Society\n%D 05/2015\n%P L39\n%U http://127.0.0.1/abs/1\n%B Abstract one.\n\n"
                + "%R 2016A&A...590A..12D\n%T A test paper on clusters\n%A Doe, A.\n%J Astronomy and Astrophysics\n"
                + "%D 11/2016\n%U http://127.0.0.1/abs/2\n%B Abstract two.\n";
        ads = new AdsServer(new ByteArrayInputStream(records.getBytes("UTF-8")), "nxsa-test-token").start(18090);
        PUBLICATIONS.getParentFile().mkdirs();
    }

    @AfterClass
    public static void stopAds() {
        ads.stop();
    }

    @Before
    public void clearIngested() {
        queryManager.ingestedPublications.clear();
    }

    @Test
    public void newPublicationsAreFilledFromAds() throws Exception {
        Files.write(PUBLICATIONS.toPath(), Arrays.asList(
                "2015MNRAS.453L..39S|Dr|R1|0123456789, 9123400002",
                "2016A&A...590A..12D|Dr|R2|0123456790"));

        PublicationsIngestor.main(new String[0]);

        assertEquals(1, queryManager.ingestedPublications.size());
        List<PublicationTO> ingested = queryManager.ingestedPublications.get(0);
        assertEquals(2, ingested.size());
        PublicationTO letter = ingested.get(0);
        assertEquals("2015MNRAS.453L..39S", letter.getBibCode());
        assertEquals("A test letter on X-ray binaries", letter.getTitle());
        assertEquals("Smith, J.; Doe, A.", letter.getAuthors());
        assertEquals("MNRAS", letter.getJournal());
        assertEquals(Integer.valueOf(2015), letter.getYear());
        assertEquals(Integer.valueOf(5), letter.getMonth());
        assertEquals(Integer.valueOf(453), letter.getVolume());
        assertEquals(Integer.valueOf(39), letter.getPage());
        assertEquals("[0123456789]", letter.getObservationIdList().toString());
        assertEquals("[9123400002]", letter.getSlewObservationIdList().toString());
        // without a %P tag the page comes from the bibcode
        PublicationTO paper = ingested.get(1);
        assertEquals("A&A", paper.getJournal());
        assertEquals(Integer.valueOf(590), paper.getVolume());
        assertEquals(Integer.valueOf(12), paper.getPage());
        assertTrue(paper.getAbstractUrl().endsWith("/abs/2016A&A...590A..12D"));
    }

    @Test
    public void listWithAnObservationIdOfWrongLengthIngestsNothing() throws Exception {
        Files.write(PUBLICATIONS.toPath(), Arrays.asList(
                "2015MNRAS.453L..39S|Dr|R1|0123456789",
                "2016A&A...590A..12D|Dr|R2|012345679"));

        PublicationsIngestor.main(new String[0]);

        assertEquals(0, queryManager.ingestedPublications.size());
    }
}
