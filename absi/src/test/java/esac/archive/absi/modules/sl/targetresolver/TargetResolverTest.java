package esac.archive.absi.modules.sl.targetresolver;

import static org.junit.Assert.assertEquals;

import esac.archive.absi.modules.sl.targetresolver.exceptions.EmptyResultException;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.nameresolver.NameResolverServer;

/**
 * Resolves names through TargetResolver, configured by its TargetResolver.properties, against the
 * stand-in name resolver of module stubs.
 */
public class TargetResolverTest {

    private static NameResolverServer server;

    @BeforeClass
    public static void startNameResolver() throws Exception {
        // The resolver is given no address here, so the server listens on DEFAULT_PORT and answers
        // from catalogue.txt.
        server = new NameResolverServer(NameResolverServer.class.getResourceAsStream("catalogue.txt"))
                .start(NameResolverServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopNameResolver() {
        server.stop();
    }

    /** The enum API (pla) and the int API (exsa) each resolve a name to J2000 RA/Dec. */
    @Test
    public void resolvesNamesToRaDec() throws Exception {
        AstronomicalObject m31 = new TargetResolver()
                .resolve("M31", TargetResolver.ResolverType.SIMBAD).iterator().next();
        // getRa is a text value in decimal degrees.
        assertEquals(10.684708, Double.parseDouble(m31.getRa()), 1e-9);
        assertEquals(41.268750, m31.getDecInDegrees(), 1e-9);

        AstronomicalObject vega = new TargetResolver().resolve("Vega", TargetResolver.NED_SIMBAD_RESOLVER);
        // Hours are degrees / 15, e.g. 279.234735 / 15 = 18.615649 h.
        assertEquals(279.234735 / 15.0, vega.getRaInHours(), 1e-9);
        assertEquals(38.783689, vega.getDecInDegrees(), 1e-9);
    }

    /** A name with a space reaches the REST service whole (encoded) and resolves. */
    @Test
    public void resolvesNamesWithASpace() throws Exception {
        AstronomicalObject cygX1 = new TargetResolver()
                .resolve("Cyg X-1", TargetResolver.ResolverType.SIMBAD).iterator().next();
        assertEquals(299.590316, Double.parseDouble(cygX1.getRa()), 1e-9);
        assertEquals(35.201607, cygX1.getDecInDegrees(), 1e-9);

        AstronomicalObject ngc1068 = new TargetResolver().resolve("NGC 1068", TargetResolver.SIMBAD_NED_RESOLVER);
        // Checks that a declination just south of the equator keeps its minus sign.
        assertEquals(-0.013289, ngc1068.getDecInDegrees(), 1e-9);
    }

    /** A name the service does not know ends in EmptyResultException, without trying other services. */
    @Test(expected = EmptyResultException.class)
    public void unknownNameIsEmptyResult() throws Exception {
        // An unknown name on the first service ends the call. NED is not tried after SIMBAD
        // reports it unknown.
        new TargetResolver().resolve("NoSuchTarget123", TargetResolver.ResolverType.SIMBAD_NED);
    }

    /** An ambiguous name is expanded through the alias VOTable, each alias resolved. */
    @Test
    public void ambiguousNameResolvesEachAlias() throws Exception {
        List<String> names = new ArrayList<String>();
        for (AstronomicalObject object : new TargetResolver().resolve("Orion", TargetResolver.ResolverType.SIMBAD)) {
            names.add(object.getName());
        }
        // Aliases come back in the order of the alias VOTable.
        assertEquals("[M42, Betelgeuse]", names.toString());
    }

    /** A REST service that can't be reached makes the same call go on to the next one, here SOAP. */
    @Test
    public void failsOverToNextServiceWithinTheCall() throws Exception {
        TargetResolver resolver = new TargetResolver();
        // Port 1 refuses connections, so the first REST URL fails at once and the call moves on to
        // the next service.
        resolver.restUrls.set(0, "http://127.0.0.1:1");
        AstronomicalObject m42 = resolver.resolve("M42", TargetResolver.SIMBAD_RESOLVER);
        assertEquals(-5.391111, m42.getDecInDegrees(), 1e-9);
    }
}
