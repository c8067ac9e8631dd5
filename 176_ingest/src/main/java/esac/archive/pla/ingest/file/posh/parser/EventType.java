package esac.archive.pla.ingest.file.posh.parser;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for EventType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="EventType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Event" type="{}Event" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *       &lt;attribute name="typename" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EventType", propOrder = { "event" })
public class EventType {

	// Repeated Event elements are collected into this list in document order; the schema allows
	// one or more.
	@XmlElement(name = "Event")
	protected List<Event> event;
	// Optional attribute, null when not given; it is not read when building the event list.
	@XmlAttribute
	protected String typename;

	/**
	 * Gets the value of the event property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the event property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEvent().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link Event }
	 * 
	 * 
	 */
	public List<Event> getEvent() {
		// Created lazily so callers never see null, even for an unmarshalled element without
		// events or a new instance.
		if (event == null) {
			event = new ArrayList<Event>();
		}
		// The live list is returned, so additions or removals change this object directly.
		return this.event;
	}

	/**
	 * Gets the value of the typename property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getTypename() {
		return typename;
	}

	/**
	 * Sets the value of the typename property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setTypename(String value) {
		this.typename = value;
	}

}
