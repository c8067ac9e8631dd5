package esac.archive.pla.ingest.file.posh.parser;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for Event complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="Event">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="ID" type="{}ID"/>
 *         &lt;element name="Title" type="{}Title"/>
 *         &lt;element name="Description" type="{}Description"/>
 *       &lt;/all>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Event", propOrder = {

})
public class Event {

	// Element names are capitalised in the XML while fields are lower case, so each needs an
	// explicit name.
	@XmlElement(name = "ID")
	protected IdType id;
	@XmlElement(name = "Title")
	protected TitleType title;
	// The three children sit in an xs:all group, so they may appear in any order, which is why
	// propOrder is empty.
	@XmlElement(name = "Description")
	protected DescriptionType description;

	/**
	 * Gets the value of the id property.
	 * 
	 * @return possible object is {@link IdType }
	 * 
	 */
	public IdType getID() {
		// Null when the ID element is absent; callers dereferencing it rely on schema validation.
		return id;
	}

	/**
	 * Sets the value of the id property.
	 * 
	 * @param value
	 *            allowed object is {@link IdType }
	 * 
	 */
	public void setID(IdType value) {
		this.id = value;
	}

	/**
	 * Gets the value of the title property.
	 * 
	 * @return possible object is {@link TitleType }
	 * 
	 */
	public TitleType getTitle() {
		return title;
	}

	/**
	 * Sets the value of the title property.
	 * 
	 * @param value
	 *            allowed object is {@link TitleType }
	 * 
	 */
	public void setTitle(TitleType value) {
		this.title = value;
	}

	/**
	 * Gets the value of the description property.
	 * 
	 * @return possible object is {@link DescriptionType }
	 * 
	 */
	public DescriptionType getDescription() {
		// Null when the Description element is absent, which DescriptorParser does not guard
		// against.
		return description;
	}

	/**
	 * Sets the value of the description property.
	 * 
	 * @param value
	 *            allowed object is {@link DescriptionType }
	 * 
	 */
	public void setDescription(DescriptionType value) {
		this.description = value;
	}

}
