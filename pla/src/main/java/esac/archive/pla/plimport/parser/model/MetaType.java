package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * One metadata entry (id and value) of a file in a PLA request, as the release note gives it
 * after the file name ("file ## id=value; ..."). No part holds this class; it is written from its
 * callers (ItemType, ReleaseNoteConverter, PlaImportUtils.findPropInMetadata).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "metaType")
public class MetaType {

    /**
     * required only marks the schema. JAXB does not check it when unmarshalling without a schema,
     * so id or value may still be null.
     */
    @XmlAttribute(required = true)
    protected String id;
    @XmlAttribute(required = true)
    protected String value;

    public String getId() {
        return id;
    }

    /**
     * The parameter is named value, but it sets the id.
     */
    public void setId(String value) {
        this.id = value;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
