/*
 * Describes one named catalogue in one release: four optional groups of items and two identifying
 * attributes, release and name. Together those two attributes are the key PlaRequest matches when
 * it looks up or creates a catalogue. JAXB binds the fields directly, so the accessors serve Java
 * callers only.
 */
package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "catalogType", propOrder = {

})
public class CatalogType {

    protected ItemsType documents;
    protected ItemsType notes;
    protected ItemsType postcards;
    protected ItemsType sourceLists;
    // Declared required, like name below; PlaRequest compares both with equals, so entries it
    // searches need both set.
    @XmlAttribute(required = true)
    protected String release;
    @XmlAttribute(required = true)
    protected String name;

    public ItemsType getDocuments() {
        return documents;
    }

    public void setDocuments(ItemsType value) {
        this.documents = value;
    }

    public ItemsType getNotes() {
        return notes;
    }

    public void setNotes(ItemsType value) {
        this.notes = value;
    }

    public ItemsType getPostcards() {
        return postcards;
    }

    public void setPostcards(ItemsType value) {
        this.postcards = value;
    }

    public ItemsType getSourceLists() {
        return sourceLists;
    }

    public void setSourceLists(ItemsType value) {
        this.sourceLists = value;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String value) {
        this.release = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

}
