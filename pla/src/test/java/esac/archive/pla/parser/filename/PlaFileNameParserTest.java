/*
 * Checks that PlaFileNameParser turns a Planck product file name into its data type and an item
 * carrying the name's fields. When a type-specific pattern refuses a name, the top-level parser
 * falls back to a generic file instead of failing.
 */
package esac.archive.pla.parser.filename;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.pla.parser.filename.model.FrequencyMapItem;
import esac.archive.pla.parser.filename.model.GenericFileItem;
import esac.archive.pla.parser.filename.model.PlaItem;
import esac.archive.pla.parser.util.PlaIngestionConstants.PlaIngestDataType;

import java.text.ParseException;

import org.junit.Test;

/**
 * Planck product file names parsed into their product type and fields.
 */
public class PlaFileNameParserTest {

    @Test
    public void frequencyMapNameGivesItsFields() throws Exception {
        // The name splits as origin HFI, then "545-2" (frequency 545, detector "2"), nside "2048"
        // kept as text, version "R2.02", period "full" with the "-ringhalf-1" suffix setting the
        // ring-half flag, and extension "fits".
        PlaItem item = PlaFileNameParser.doParseFileName("HFI_SkyMap_545-2_2048_R2.02_full-ringhalf-1.fits");

        assertEquals(PlaIngestDataType.MAP_FREQ_MAP, item.getDataType());
        FrequencyMapItem map = (FrequencyMapItem) item;
        assertEquals("HFI", map.getOrigin());
        assertEquals(Integer.valueOf(545), map.getFrequency());
        assertEquals("2", map.getDetector());
        assertEquals("2048", map.getNside());
        assertEquals("R2.02", map.getVersion());
        assertEquals("full", map.getMapPeriod());
        assertTrue(map.isRingHalf());
        assertEquals("fits", map.getExtension());
    }

    @Test
    public void zodiCorrectedMapWithoutRingHalf() throws Exception {
        // In "857-ZodiCorrected" the text after the dash sets the zodi flag instead of naming a
        // detector.
        FrequencyMapItem map = (FrequencyMapItem) PlaFileNameParser.doParseFileName(
                "HFI_SkyMap_857-ZodiCorrected_2048_R2.00_survey-1.fits");

        assertEquals(Integer.valueOf(857), map.getFrequency());
        assertTrue(map.isZodiCorr());
        assertFalse(map.isRingHalf());
        // The period keeps its own dash ("survey-1"), and without a ringhalf suffix the flag stays
        // false.
        assertEquals("survey-1", map.getMapPeriod());
    }

    @Test
    public void frequencyMapTypeRejectsAnUnknownChannel() throws Exception {
        // 999 is outside the channels the frequency-map pattern accepts.
        String name = "HFI_SkyMap_999_2048_R2.02_full.fits";
        try {
            PlaIngestDataType.MAP_FREQ_MAP.doParseFileName(name);
            fail("999 GHz is not a Planck channel");
        } catch (ParseException expected) {
            // the name does not match the frequency map pattern
        }
        // The parser then falls back to a generic file
        PlaItem item = PlaFileNameParser.doParseFileName(name);
        // The top-level call does not throw for this name; it returns a GenericFileItem typed
        // GENERIC_FILES.
        assertTrue(item instanceof GenericFileItem);
        assertEquals(PlaIngestDataType.GENERIC_FILES, item.getDataType());
    }
}
