/*
 * Reads a release note XML file into a Request object, validating it against the release note XML
 * schema while unmarshalling, and wraps the result in a RequestWrapper, whose constructor derives
 * the item list and runs its own checks.
 */
package esac.archive.pla.plimport.parser;

import esac.archive.pla.plimport.parser.model.Request;
import esac.archive.pla.plimport.util.PlaImportConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

public class ReleaseNoteParser {

    public ReleaseNoteParser() {
    }

    /**
     * Malformed XML or a schema violation makes the unmarshal call throw, and exceptions from
     * RequestWrapper propagate unchanged, so a returned wrapper has passed both stages.
     */
    public RequestWrapper parse(File xmlFilePath) throws IOException, JAXBException, Exception {

        if (xmlFilePath == null || !xmlFilePath.exists()) {
            throw new IOException("[ReleaseNoteParser.parse] Input File is null or does not exist");
        }

        final SchemaFactory sf = SchemaFactory.newInstance("http://www.w3.org/2001/XMLSchema");
        final Schema schema = sf.newSchema(PlaImportConstants.RELEASE_NOTE_XSD);

        JAXBContext jc = JAXBContext.newInstance(Request.class);
        Unmarshaller unmarshaller = jc.createUnmarshaller();
        unmarshaller.setSchema(schema);

        // DTDs and external entities are not resolved while reading the release note
        XMLInputFactory xif = XMLInputFactory.newFactory();
        xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        Object xmlToJava;
        try (InputStream in = new FileInputStream(xmlFilePath)) {
            XMLStreamReader reader = xif.createXMLStreamReader(in);
            xmlToJava = unmarshaller.unmarshal(reader);
            reader.close();
        }

        // The cast assumes the document root maps to Request; the file is kept so the wrapper can
        // compare its name with the origin and date attributes.
        return new RequestWrapper((Request) xmlToJava, xmlFilePath);

    }

}
