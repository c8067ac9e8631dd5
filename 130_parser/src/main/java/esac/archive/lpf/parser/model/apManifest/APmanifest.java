package esac.archive.lpf.parser.model.apManifest;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element name="filename" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="topic" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="experiment" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded"/>
 *         &lt;element name="doy" type="{http://www.w3.org/2001/XMLSchema}integer" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>

 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 

 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"filename", "topic", "experiment", "doy"})
@XmlRootElement(name = "APmanifest")
public class APmanifest {
    // propOrder puts filename first in the output, so reordering fields in the class does not
    // change the XML order.
    @XmlElement(required = true)
    protected String filename;
    @XmlElement(required = true)
    protected String topic;
    // Repeated experiment elements are gathered here in document order.
    @XmlElement(required = true)
    protected List<String> experiment;
    // Unbounded xs:integer values are read as BigInteger with no range limit.
    @XmlElement(required = true)
    protected List<BigInteger> doy;

    /**
     * Gets the value of the filename property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setFilename(String value) {
        this.filename = value;
    }

    /**
     * Gets the value of the topic property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getTopic() {
        return topic;
    }

    /**
     * Sets the value of the topic property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setTopic(String value) {
        this.topic = value;
    }

    /**
     * Gets the value of the experiment property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will be present
     * inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the experiment property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     *    getExperiment().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * objects of the following type(s) are allowed in the list {@link String }
     * 
     * 
     */
    public List<String> getExperiment() {
        // Lazy creation means a missing element gives an empty list, so callers need no null
        // check.
        if (experiment == null) {
            experiment = new ArrayList<String>();
        }
        return this.experiment;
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
        // The returned list is the stored one; clearing it removes every doy element from later
        // output.
        if (doy == null) {
            doy = new ArrayList<BigInteger>();
        }
        return this.doy;
    }
}
