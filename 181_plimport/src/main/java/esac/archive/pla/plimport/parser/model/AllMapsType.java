package esac.archive.pla.plimport.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for allMapsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="allMapsType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}maps" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "allMapsType", propOrder = {
    "maps"
})
public class AllMapsType {

    // Null until getMaps first runs; any code reading the field directly, and not through the
    // getter, must allow for null.
    protected List<MapsType> maps;

    /**
     * Gets the value of the maps property.
     * 

     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the maps property.
     * 

     * For example, to add a new item, do as follows:
     * <pre>
     *    getMaps().add(newItem);
     * </pre>
     * 

     * 

     * Objects of the following type(s) are allowed in the list
     * {@link MapsType }
     * 
     * 
     */
    public List<MapsType> getMaps() {
        // Creating the list on first access means callers always get a list, empty rather than
        // null when no maps element was read.
        if (maps == null) {
            maps = new ArrayList<MapsType>();
        }
        // The live list is returned and not a copy; callers append through it, since there is no
        // setter.
        return this.maps;
    }

}
