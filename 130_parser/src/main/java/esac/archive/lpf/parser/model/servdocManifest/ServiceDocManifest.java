package esac.archive.lpf.parser.model.servdocManifest;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="content" type="ContentType"/>
 *         &lt;element name="doyplan" type="DoyplanType"/>
 *       &lt;/sequence>
 *     &lt;/restriction>

 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 

 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"content", "doyplan"})
@XmlRootElement(name = "ServiceDocManifest")
public class ServiceDocManifest {
    // The nested content comes first in propOrder, and its type is bound through this package's
    // registry.
    @XmlElement(required = true)
    protected ContentType content;
    // Required, but null after unmarshalling when the element is missing and validation is off, so
    // callers should check for null.
    @XmlElement(required = true)
    protected DoyplanType doyplan;

    /**
     * Gets the value of the content property.
     * 
     * @return possible object is {@link ContentType }
     * 
     */
    public ContentType getContent() {
        return content;
    }

    /**
     * Sets the value of the content property.
     * 
     * @param value allowed object is {@link ContentType }
     * 
     */
    public void setContent(ContentType value) {
        // The setter stores the given object without copying it, so later changes to that object
        // also show here.
        this.content = value;
    }

    /**
     * Gets the value of the doyplan property.
     * 
     * @return possible object is {@link DoyplanType }
     * 
     */
    public DoyplanType getDoyplan() {
        return doyplan;
    }

    /**
     * Sets the value of the doyplan property.
     * 
     * @param value allowed object is {@link DoyplanType }
     * 
     */
    public void setDoyplan(DoyplanType value) {
        this.doyplan = value;
    }
}
