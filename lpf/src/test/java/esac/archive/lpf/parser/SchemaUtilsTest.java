/*
 * Validates analysis-object manifests against the AO XSD, using the sample manifest on the
 * classpath copied into a temporary file either unchanged or with edits that break the schema. A
 * valid file is expected to come back parsed, and an invalid one as null rather than as an
 * exception.
 */
package esac.archive.lpf.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import esac.archive.lpf.parser.model.aoManifest.AOmanifest;
import esac.archive.lpf.parser.schema.SchemaUtils;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Validation of an analysis-object manifest against the AO XSD that Parser.properties names.
 */
public class SchemaUtilsTest {

    /**
     * The rule gives each test a fresh folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * getResource returns null for a missing resource, so a missing sample file fails here with
     * NullPointerException.
     */
    static String validManifest() throws Exception {
        return new String(Files.readAllBytes(Paths.get(
                SchemaUtilsTest.class.getResource("/AO_LTP_2015123_x.manifest").toURI())), StandardCharsets.UTF_8);
    }

    private File write(String name, String content) throws Exception {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void validManifestIsParsed() throws Exception {
        AOmanifest manifest = SchemaUtils.validateAOmanifestSchema(write("ok.manifest", validManifest()));

        assertNotNull(manifest);
        assertEquals("AO_LTP_2015123_x", manifest.getName());
        // doy is a list of BigInteger, so the value is compared as a number, not as text.
        assertEquals(Arrays.asList(new BigInteger("2015123")), manifest.getDoy());
        assertEquals(Arrays.asList("A. Author", "B. Author"), manifest.getAuthor());
        assertEquals(Arrays.asList("CONF-A"), manifest.getConfiguration());
    }

    @Test
    public void manifestBreakingTheSchemaIsRejected() throws Exception {
        // a doy that is not an integer, and the required quantity left out
        String bad = validManifest().replace("<doy>2015123</doy>", "<doy>day 123</doy>")
                .replace("<quantity>acceleration</quantity>", "");

        // Two rules are broken at once, so a null here does not tell which of them the validator
        // caught.
        assertNull(SchemaUtils.validateAOmanifestSchema(write("bad.manifest", bad)));
    }
}
