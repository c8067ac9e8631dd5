package esac.archive.lpf.parser.model.servDocPlan;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * <p>Java class for EventType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>

 * &lt;complexType name="EventType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">

 *       &lt;sequence>
 *         &lt;element name="startTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="endTime" type="{http://www.w3.org/2001/XMLSchema}dateTime"/>
 *         &lt;element name="duration" type="{http://www.w3.org/2001/XMLSchema}integer"/>
 *         &lt;element name="eventMarker" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="eventDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="segmentationFlag" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>

 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 

 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventType", propOrder = {"startTime", "endTime", "duration",
        "eventMarker", "eventDescription", "segmentationFlag"})
public class EventType {
    // startTime and endTime are separate values, and nothing here checks that endTime comes after
    // startTime or matches the duration.
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar startTime;
    @XmlElement(required = true)
    @XmlSchemaType(name = "dateTime")
    protected XMLGregorianCalendar endTime;
    // duration is kept apart from the two times, so changing one does not update the others.
    @XmlElement(required = true)
    protected BigInteger duration;
    // The marker is a required string; its allowed values are not limited here.
    @XmlElement(required = true)
    protected String eventMarker;
    // Optional elements, null when absent from the document.
    protected String eventDescription;
    protected String segmentationFlag;

    /**
     * Gets the value of the startTime property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getStartTime() {
        return startTime;
    }

    /**
     * Sets the value of the startTime property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setStartTime(XMLGregorianCalendar value) {
        this.startTime = value;
    }

    /**
     * Gets the value of the endTime property.
     * 
     * @return possible object is {@link XMLGregorianCalendar }
     * 
     */
    public XMLGregorianCalendar getEndTime() {
        return endTime;
    }

    /**
     * Sets the value of the endTime property.
     * 
     * @param value allowed object is {@link XMLGregorianCalendar }
     * 
     */
    public void setEndTime(XMLGregorianCalendar value) {
        this.endTime = value;
    }

    /**
     * Gets the value of the duration property.
     * 
     * @return possible object is {@link BigInteger }
     * 
     */
    public BigInteger getDuration() {
        return duration;
    }

    /**
     * Sets the value of the duration property.
     * 
     * @param value allowed object is {@link BigInteger }
     * 
     */
    public void setDuration(BigInteger value) {
        this.duration = value;
    }

    /**
     * Gets the value of the eventMarker property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEventMarker() {
        return eventMarker;
    }

    /**
     * Sets the value of the eventMarker property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEventMarker(String value) {
        this.eventMarker = value;
    }

    /**
     * Gets the value of the eventDescription property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getEventDescription() {
        return eventDescription;
    }

    /**
     * Sets the value of the eventDescription property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setEventDescription(String value) {
        this.eventDescription = value;
    }

    /**
     * Gets the value of the segmentationFlag property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSegmentationFlag() {
        return segmentationFlag;
    }

    /**
     * Sets the value of the segmentationFlag property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSegmentationFlag(String value) {
        this.segmentationFlag = value;
    }
}
