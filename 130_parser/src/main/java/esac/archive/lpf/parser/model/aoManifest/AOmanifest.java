package esac.archive.lpf.parser.model.aoManifest;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>

 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">

 *       &lt;sequence>
 *         &lt;element name="obj_uuid" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="obj_type" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="name" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="created" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="version" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="submitted" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="analysis_description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>

 *         &lt;element name="quantity" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="additional_comments" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="keywords" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="reference_uuids" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="validated" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="vdate" type="{http://www.w3.org/2001/XMLSchema}dateTime" minOccurs="0"/>
 *         &lt;element name="authors" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *         &lt;element name="doy" type="{http://www.w3.org/2001/XMLSchema}integer" maxOccurs="unbounded"/>
 *         &lt;element name="investigation" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *         &lt;element name="public_release_date" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="configuration" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>

 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 

 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"objUuid",

        "objType", "name", "created", "version", "submitted",
        "analysisDescription", "quantity", "additionalComments",

        "keywords", "referenceUuids", "validated", "vdate", "authors", "doy",
        "investigation", "publicReleaseDate", "configuration"})
@XmlRootElement(name = "AOmanifest")
public class AOmanifest {
    // The field order in propOrder fixes the element order on marshalling, so a new field must be
    // added to propOrder or JAXB rejects the class when the context is built.
    @XmlElement(name = "obj_uuid", required = true)
    protected String objUuid;
    // The XML name differs from the field name, so renaming the field is safe but changing the
    // name attribute changes the document format.
    @XmlElement(name = "obj_type", required = true)
    protected String objType;
    @XmlElement(required = true)
    protected String name;
    // Kept as XMLGregorianCalendar so the timezone and precision of the XML dateTime pass through
    // unchanged.
    @XmlElement(required = true)
    protected XMLGregorianCalendar created;
    @XmlElement(required = true)
    protected String version;
    @XmlElement(required = true)
    protected XMLGregorianCalendar submitted;
    // Optional in the schema, so this stays null when the element is absent from the document.
    @XmlElement(name = "analysis_description")
    protected String analysisDescription;
    // Held as a string even though the name suggests a number, so any parsing or range check is
    // left to the caller.
    @XmlElement(required = true)
    protected String quantity;
    @XmlElement(name = "additional_comments")
    protected String additionalComments;
    // With no annotation, field access still binds this field to an optional element named
    // keywords, and it is null when that element is absent.
    protected String keywords;
    // A single string, not a list, so several identifiers arrive in whatever form the document
    // joins them.
    @XmlElement(name = "reference_uuids")
    protected String referenceUuids;
    protected String validated;
    // Optional like validated, and the two are independent, so either can be present without the
    // other.
    protected XMLGregorianCalendar vdate;
    // required only makes the element count as mandatory on output; an empty list still unmarshals
    // without error unless schema validation is switched on.
    @XmlElement(required = true)
    protected List<String> authors;
    // Values are BigInteger to match xs:integer, so nothing here limits them to a day range such
    // as 1 to 366.
    @XmlElement(required = true)
    protected List<BigInteger> doy;
    @XmlElement(required = true)
    protected List<String> investigation;
    // Required, yet the setter accepts null, and a null value is only caught when schema
    // validation is on.
    @XmlElement(name = "public_release_date", required = true)
    protected XMLGregorianCalendar publicReleaseDate;
    protected List<String> configuration;

    /**
     * Gets the value of the objUuid property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getObjUuid() {
        return objUuid;
    }

    /**
     * Sets the value of the objUuid property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setObjUuid(String value) {
        this.objUuid = value;
    }

    /**
     * Gets the value of the objType property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getObjType() {
        return objType;
    }

    /**
     * Sets the value of the objType property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setObjType(String value) {
        this.objType = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the created property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getCreated() {
        return created;
    }

    /**
     * Sets the value of the created property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setCreated(XMLGregorianCalendar value) {
        this.created = value;
    }

    /**
     * Gets the value of the version property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the value of the version property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setVersion(String value) {
        this.version = value;
    }

    /**
     * Gets the value of the submitted property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getSubmitted() {
        return submitted;
    }

    /**
     * Sets the value of the submitted property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setSubmitted(XMLGregorianCalendar value) {
        this.submitted = value;
    }

    /**
     * Gets the value of the analysisDescription property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAnalysisDescription() {
        return analysisDescription;
    }

    /**
     * Sets the value of the analysisDescription property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAnalysisDescription(String value) {
        this.analysisDescription = value;
    }

    /**
     * Gets the value of the quantity property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getQuantity() {
        return quantity;
    }

    /**
     * Sets the value of the quantity property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setQuantity(String value) {
        this.quantity = value;
    }

    /**
     * Gets the value of the additionalComments property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getAdditionalComments() {
        return additionalComments;
    }

    /**
     * Sets the value of the additionalComments property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setAdditionalComments(String value) {
        this.additionalComments = value;
    }

    /**
     * Gets the value of the keywords property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getKeywords() {
        return keywords;
    }

    /**
     * Sets the value of the keywords property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setKeywords(String value) {
        this.keywords = value;
    }

    /**
     * Gets the value of the referenceUuids property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getReferenceUuids() {
        return referenceUuids;
    }

    /**
     * Sets the value of the referenceUuids property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setReferenceUuids(String value) {
        this.referenceUuids = value;
    }

    /**
     * Gets the value of the validated property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getValidated() {
        return validated;
    }

    /**
     * Sets the value of the validated property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setValidated(String value) {
        this.validated = value;
    }

    /**
     * Gets the value of the vdate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getVdate() {
        return vdate;
    }

    /**
     * Sets the value of the vdate property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setVdate(XMLGregorianCalendar value) {
        this.vdate = value;
    }

    /**
     * Gets the value of the authors property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the authors property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getAuthors().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getAuthors() {
        // Created lazily so callers never get null; an absent element gives an empty list, not
        // null.
        if (authors == null) {
            authors = new ArrayList<String>();
        }
        // The live list is returned, so changes made by the caller go straight into the marshalled
        // output.
        return this.authors;
    }

    /**
     * Gets the value of the doy property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the doy property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getDoy().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * objects of the following type(s) are allowed in the list {@link BigInteger }
     * 
     * 
     */
    public List<BigInteger> getDoy() {
        // Empty when no doy elements were read; callers must allow for zero entries even though
        // the schema asks for at least one.
        if (doy == null) {
            doy = new ArrayList<BigInteger>();
        }
        return this.doy;
    }

    /**
     * Gets the value of the investigation property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the investigation property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getInvestigation().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getInvestigation() {
        // Same lazy creation as the other lists, so a fresh object marshals no investigation
        // elements until some are added.
        if (investigation == null) {
            investigation = new ArrayList<String>();
        }
        return this.investigation;
    }

    /**
     * Gets the value of the publicReleaseDate property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getPublicReleaseDate() {
        return publicReleaseDate;
    }

    /**
     * Sets the value of the publicReleaseDate property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setPublicReleaseDate(XMLGregorianCalendar value) {
        this.publicReleaseDate = value;
    }

    /**
     * Gets the authors (the "authors" elements); the ingest reads them under this name.
     */
    public List<String> getAuthor() {
        return getAuthors();
    }

    /**
     * Gets the value of the configuration property (the live list of the optional
     * "configuration" elements, after public_release_date).
     */
    public List<String> getConfiguration() {
        if (configuration == null) {
            configuration = new ArrayList<String>();
        }
        return this.configuration;
    }
}
