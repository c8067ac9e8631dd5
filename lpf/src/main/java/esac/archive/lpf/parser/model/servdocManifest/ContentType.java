package esac.archive.lpf.parser.model.servdocManifest;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ContentType complex type: the files the service document is made of.
 *
 * <pre>
 * &lt;complexType name="ContentType">
 *   &lt;sequence>
 *     &lt;element name="file" type="FileType" maxOccurs="unbounded"/>
 *   &lt;/sequence>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ContentType", propOrder = {"file"})
public class ContentType {
    // The schema wants at least one file (minOccurs defaults to 1). The getter still returns an
    // empty list when none was read.
    @XmlElement(required = true)
    protected List<FileType> file;

    /**
     * Gets the value of the file property (the live list).
     */
    public List<FileType> getFile() {
        // There is no setter: callers fill the returned list, which is this field itself.
        if (file == null) {
            file = new ArrayList<FileType>();
        }
        return this.file;
    }
}
