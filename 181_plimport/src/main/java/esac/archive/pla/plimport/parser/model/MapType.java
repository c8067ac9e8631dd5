/*
 * Holds the map products of one release in five optional ItemsType groups, plus the release
 * attribute that identifies it. JAXB fills the fields directly from child elements in any order.
 * PlaRequest finds or creates one instance per release and fills null groups lazily.
 */
package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapType", propOrder = {

})
public class MapType {

    // Each group stays null when its element is missing from the XML; the getters below do not
    // substitute an empty value.
    protected ItemsType ancillaryMaps;
    protected ItemsType frequencyMaps;
    protected ItemsType componentMaps;
    protected ItemsType documents;
    protected ItemsType postcards;
    // Sole lookup key for a map entry.
    @XmlAttribute(required = true)
    protected String release;

    public ItemsType getAncillaryMaps() {
        return ancillaryMaps;
    }

    public void setAncillaryMaps(ItemsType value) {
        this.ancillaryMaps = value;
    }

    public ItemsType getFrequencyMaps() {
        return frequencyMaps;
    }

    public void setFrequencyMaps(ItemsType value) {
        this.frequencyMaps = value;
    }

    public ItemsType getComponentMaps() {
        return componentMaps;
    }

    public void setComponentMaps(ItemsType value) {
        this.componentMaps = value;
    }

    public ItemsType getDocuments() {
        return documents;
    }

    public void setDocuments(ItemsType value) {
        this.documents = value;
    }

    public ItemsType getPostcards() {
        return postcards;
    }

    public void setPostcards(ItemsType value) {
        this.postcards = value;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String value) {
        this.release = value;
    }

}
