package esac.archive.pla.plimport.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * This is bound by field, and the single child element repeats as "item" under a software element.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "softwareType", propOrder = {
        "item"
})
public class SoftwareType {

    // required=true applies only to schema generation and validation. Parsing does not enforce it,
    // so the list can still come back empty.
    @XmlElement(required = true)
    protected List<ItemType> item;

    @XmlAttribute(required = true)
    protected String release;

    /**
     * Gets the value of the item property.
     */
    public List<ItemType> getItem() {
        // This is created lazily, so callers always get a live, non-null list to read or add to.
        if (item == null) {
            item = new ArrayList<ItemType>();
        }
        return this.item;
    }

    /**
     * Gets the value of the release property.
     */
    public String getRelease() {
        return release;
    }

    /**
     * Sets the value of the release property.
     */
    public void setRelease(String value) {
        this.release = value;
    }

}
