package esac.archive.lpf.parser.model.servdocManifest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FileType complex type: one file of the service document.
 *
 * <pre>
 * &lt;complexType name="FileType">
 *   &lt;sequence>
 *     &lt;element name="filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FileType", propOrder = {"filename"})
public class FileType {
    // Nothing here checks the required flag. Without schema validation, a missing filename element
    // leaves this null.
    @XmlElement(required = true)
    protected String filename;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String value) {
        this.filename = value;
    }
}
