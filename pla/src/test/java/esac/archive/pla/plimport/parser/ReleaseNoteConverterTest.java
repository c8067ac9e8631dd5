/*
 * Writes each release note into a fresh temporary folder and runs ReleaseNoteConverter on it,
 * checking the XML it writes. The note's file name supplies the request's origin and date. Each "#
 * path" header opens a block chosen by its first segment, the lines below it become items, and "##
 * KEY=value" adds meta elements to an item. A name without that form raises ParseException with
 * message "Invalid text: <name>".
 */
package esac.archive.pla.plimport.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ReleaseNoteConverter turns release notes (the stage folder of each block, as in
 * releaseNotePath.* of ImportServer.properties, then its files with their metadata) into the XML
 * requests written next to them; a file whose name is not a release note's is refused.
 */
public class ReleaseNoteConverterTest {

    /**
     * TemporaryFolder gives each test its own folder and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void convertsTwoReleaseNotesAndRefusesAnotherName() throws Exception {
        // The name gives origin "hfi" and date "20150205". "maps/R2.00/frequency" and
        // "maps/R2.00/docs" land in one maps element for release R2.00, as frequencyMaps and
        // documents. "generic_files" becomes genericFiles, and the quotes around "note" are
        // dropped from the meta value.
        String maps = convert("hfiReleaseNote20150205.txt", "# maps/R2.00/frequency\n"
            + "HFI_SkyMap_143_2048_R2.00_full.fits\nHFI_SkyMap_217_2048_R2.00_full.fits ## AUTH_GROUP_LEVEL=1\n\n"
            + "# maps/R2.00/docs\nHFI_DocMap_Description_R2.00.txt\n\n# generic_files\nHFI_notes.pdf ## FILE_TYPE=\"note\"\n");
        assertTrue(maps, maps.contains("<request date=\"20150205\" origin=\"hfi\">"));
        assertTrue(maps, maps.contains("<genericFiles>\n        <item fileName=\"HFI_notes.pdf\">\n"
            + "            <meta id=\"FILE_TYPE\" value=\"note\"/>"));
        // An item without metadata is written self-closing; one with metadata gets an open tag,
        // its meta lines and a closing tag.
        assertTrue(maps, maps.contains("<maps release=\"R2.00\">\n        <frequencyMaps>\n"
            + "            <item fileName=\"HFI_SkyMap_143_2048_R2.00_full.fits\"/>\n"
            + "            <item fileName=\"HFI_SkyMap_217_2048_R2.00_full.fits\">\n"
            + "                <meta id=\"AUTH_GROUP_LEVEL\" value=\"1\"/>\n            </item>\n        </frequencyMaps>\n"
            + "        <documents>\n            <item fileName=\"HFI_DocMap_Description_R2.00.txt\"/>"));

        // A suffix after the date ("_catalogues") is still accepted. "catalogues/R2.00/PCCS"
        // becomes a catalogs element with release and name, holding sourceLists, and
        // "software/R2.00" becomes softwares.
        String catalogues = convert("lfiReleaseNote20150310_catalogues.txt",
            "# catalogues/R2.00/PCCS\nCOM_PCCS_030_R2.00.fits\n\n# software/R2.00\nLFI_tools_R2.00.tar.gz\n");
        assertTrue(catalogues, catalogues.contains("<request date=\"20150310\" origin=\"lfi\">\n"
            + "    <catalogs release=\"R2.00\" name=\"PCCS\">\n        <sourceLists>\n"
            + "            <item fileName=\"COM_PCCS_030_R2.00.fits\"/>"));
        assertTrue(catalogues, catalogues.contains("<softwares release=\"R2.00\">\n"
            + "        <item fileName=\"LFI_tools_R2.00.tar.gz\"/>"));

        try {
            // This name has neither the origin prefix nor the date that the accepted names carry.
            convert("releaseNote.txt", "# software/R2.00\nLFI_tools_R2.00.tar.gz\n");
            fail("a file that is not a release note was converted");
        } catch (ParseException e) {
            assertEquals("Invalid text: releaseNote.txt", e.getMessage());
        }
    }

    private String convert(String name, String text) throws Exception {
        File note = folder.newFile(name);
        Files.write(note.toPath(), text.getBytes(StandardCharsets.UTF_8));
        File xml = new ReleaseNoteConverter().convert(note);
        // The XML keeps the note's name with .txt replaced by .xml.
        assertEquals(name.replace(".txt", ".xml"), xml.getName());
        return new String(Files.readAllBytes(xml.toPath()), StandardCharsets.UTF_8);
    }
}
