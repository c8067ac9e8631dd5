package esac.archive.pla.ingest.file.posh.parser;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FileDescription" type="{}FileDescriptionType"/>
 *         &lt;element name="EventType" type="{}EventType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "fileDescription", "eventType" })
@XmlRootElement(name = "poshEDD")
public class PoshEDD {

	// Schema order is FileDescription first, then one or more EventType elements, matching
	// propOrder.
	@XmlElement(name = "FileDescription")
	protected FileDescriptionType fileDescription;
	// Filled in document order; DescriptorParser walks this list to produce its events.
	@XmlElement(name = "EventType")
	protected List<EventType> eventType;

	/**
	 * Gets the value of the fileDescription property.
	 * 
	 * @return possible object is {@link FileDescriptionType }
	 * 
	 */
	public FileDescriptionType getFileDescription() {
		// Null if the document lacks FileDescription; the descriptor parser never reads it.
		return fileDescription;
	}

	/**
	 * Sets the value of the fileDescription property.
	 * 
	 * @param value
	 *            allowed object is {@link FileDescriptionType }
	 * 
	 */
	public void setFileDescription(FileDescriptionType value) {
		this.fileDescription = value;
	}

	/**
	 * Gets the value of the eventType property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a
	 * snapshot. Therefore any modification you make to the returned list will
	 * be present inside the JAXB object. This is why there is not a
	 * <CODE>set</CODE> method for the eventType property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getEventType().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link EventType }
	 * 
	 * 
	 */
	public List<EventType> getEventType() {
		// Created lazily so iteration is safe even when no EventType elements were set.
		if (eventType == null) {
			eventType = new ArrayList<EventType>();
		}
		// The live list is returned, not a copy, so changes affect this object.
		return this.eventType;
	}

}
