package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for mapsType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="mapsType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element ref="{}ancillaryMaps" minOccurs="0"/&gt;
 *         &lt;element ref="{}frequencyMaps" minOccurs="0"/&gt;
 *         &lt;element ref="{}componentMaps" minOccurs="0"/&gt;
 *         &lt;element ref="{}documents" minOccurs="0"/&gt;
 *         &lt;element ref="{}postcards" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *       &lt;attribute name="versionName" use="required" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="releaseDate" type="{http://www.w3.org/2001/XMLSchema}string" /&gt;
 *       &lt;attribute name="authGroupLevel" type="{http://www.w3.org/2001/XMLSchema}string" default="2" /&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "mapsType", propOrder = {})
public class MapsType {

    // Each of the five item groups is an optional member of an xs:all group, so each may be null
    // independently and may appear in any order in the input.
    protected ItemsType ancillaryMaps;
    protected ItemsType frequencyMaps;
    protected ItemsType componentMaps;
    protected ItemsType documents;
    protected ItemsType postcards;
    // Required by the binding, yet nothing in this class enforces it. Code that builds an instance
    // by hand must set it.
    @XmlAttribute(required = true)
    protected String versionName;
    @XmlAttribute
    protected String releaseDate;
    // The field holds only what was given explicitly; null stands for absent, and the default is
    // supplied by getAuthGroupLevel.
    @XmlAttribute
    protected String authGroupLevel;

    /**
     * Gets the value of the ancillaryMaps property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getAncillaryMaps() {
        // Returns null when the ancillaryMaps element was missing.
        return ancillaryMaps;
    }

    /**
     * Sets the value of the ancillaryMaps property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setAncillaryMaps(ItemsType value) {
        this.ancillaryMaps = value;
    }

    /**
     * Gets the value of the frequencyMaps property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getFrequencyMaps() {
        // Returns null when the frequencyMaps element was missing.
        return frequencyMaps;
    }

    /**
     * Sets the value of the frequencyMaps property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setFrequencyMaps(ItemsType value) {
        this.frequencyMaps = value;
    }

    /**
     * Gets the value of the componentMaps property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getComponentMaps() {
        // Returns null when the componentMaps element was missing.
        return componentMaps;
    }

    /**
     * Sets the value of the componentMaps property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setComponentMaps(ItemsType value) {
        this.componentMaps = value;
    }

    /**
     * Gets the value of the documents property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getDocuments() {
        return documents;
    }

    /**
     * Sets the value of the documents property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setDocuments(ItemsType value) {
        this.documents = value;
    }

    /**
     * Gets the value of the postcards property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getPostcards() {
        return postcards;
    }

    /**
     * Sets the value of the postcards property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setPostcards(ItemsType value) {
        this.postcards = value;
    }



    /**
     * Gets the value of the versionName property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getVersionName() {
        return versionName;
    }

    /**
     * Sets the value of the versionName property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setVersionName(String value) {
        this.versionName = value;
    }

    /**
     * Gets the value of the releaseDate property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReleaseDate() {
        return releaseDate;
    }

    /**
     * Sets the value of the releaseDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReleaseDate(String value) {
        this.releaseDate = value;
    }

    /**
     * Gets the value of the authGroupLevel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getAuthGroupLevel() {
        // Same defaulting rule as in CatalogType and PoshType. An absent attribute reads as "2",
        // matching the schema default.
        if (authGroupLevel == null) {
            return "2";
        } else {
            // A value that was set explicitly, including an empty string, is returned unchanged.
            return authGroupLevel;
        }
    }

    /**
     * Sets the value of the authGroupLevel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setAuthGroupLevel(String value) {
        // Setting null restores the default behaviour and does not store an empty level.
        this.authGroupLevel = value;
    }

}
