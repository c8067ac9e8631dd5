/*
 * Reads a descriptor XML file into a flat list of EventTO values. parse rejects a missing file,
 * builds a JAXB unmarshaller for PoshEDD that validates against the configured descriptor schema,
 * and reads the file through a StAX reader with DTD and external entity support off. It then walks
 * every EventType group and each Event inside it, making one EventTO per event in document order.
 */
package esac.archive.pla.ingest.file.posh.parser;

import esac.archive.pla.common.model.transferobjects.EventTO;
import esac.archive.pla.ingest.util.PlaIngestConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

public class DescriptorParser {

    public List<EventTO> parse(File xmlFilePath)
            throws IOException, JAXBException, Exception {

        if (xmlFilePath == null || !xmlFilePath.exists()) {
            throw new IOException("[DescriptorParser.parse] Input File is null or does not exist");
        }

        SchemaFactory sf = SchemaFactory
                .newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);

        // Because the schema is set on the unmarshaller, a document that breaks it fails inside
        // unmarshal with an exception rather than returning partial objects.
        Schema schema = sf.newSchema(PlaIngestConstants.POSH_DESCRIPTOR_XSD);

        JAXBContext jc = JAXBContext.newInstance(PoshEDD.class);

        Unmarshaller unmarshaller = jc.createUnmarshaller();

        unmarshaller.setSchema(schema);

        Object xmlToJava;
        try (InputStream in = new FileInputStream(xmlFilePath)) {
            // DTDs and external entities are disabled for the input document
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
            // The file URI is passed as the system id of the stream.
            XMLStreamReader xsr = xif.createXMLStreamReader(xmlFilePath.toURI().toString(), in);
            xmlToJava = unmarshaller.unmarshal(xsr);
        }

        List<EventTO> eventList = new ArrayList<EventTO>();

        // The cast holds because PoshEDD is the only class bound to the JAXB context and maps the
        // poshEDD root element.
        PoshEDD parsedFile = (PoshEDD) xmlToJava;

        for (EventType eventTypeItem : parsedFile.getEventType()) {
            for (Event eventType : eventTypeItem.getEvent()) {
                EventTO eventTO = new EventTO();
                // Only the ID and description are copied; the event's title and the group's
                // typename are dropped.
                eventTO.setEventId(eventType.getID().getId());
                eventTO.setEventDescription(
                        eventType.getDescription().getDescription());
                eventList.add(eventTO);
            }
        }

        return eventList;
    }
}
