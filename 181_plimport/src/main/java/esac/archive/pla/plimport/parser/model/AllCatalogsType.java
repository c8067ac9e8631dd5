package esac.archive.pla.plimport.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for allCatalogsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="allCatalogsType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{}catalog" maxOccurs="unbounded"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "allCatalogsType", propOrder = {
    "catalog"
})
public class AllCatalogsType {

    // Stays null until first read through getCatalog, so a catalog-less instance never allocates a
    // list; read it through the getter, never the field, to avoid a null.
    protected List<CatalogType> catalog;

    /**
     * Gets the value of the catalog property.
     * 

     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the catalog property.
     * 

     * For example, to add a new item, do as follows:
     * <pre>
     *    getCatalog().add(newItem);
     * </pre>
     * 

     * 

     * Objects of the following type(s) are allowed in the list
     * {@link CatalogType }
     * 
     * 
     */
    public List<CatalogType> getCatalog() {
        // A lazy create means the getter never returns null. Callers add to this same live list
        // rather than assign a new one.
        if (catalog == null) {
            catalog = new ArrayList<CatalogType>();
        }
        // This returns the list itself and not a copy, so changes made by callers stay in this
        // object.
        return this.catalog;
    }

}
