package esac.archive.pla.ingest.file.posh.parser;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the esac.archive.pla.ingest.file.posh.parser
 * package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package:
	 * esac.archive.pla.ingest.file.posh.parser
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link TitleType }
	 * 
	 */
	public TitleType createTitleType() {
		// Each factory method returns a new, empty instance whose fields are null until set.
		return new TitleType();
	}

	/**
	 * Create an instance of {@link DescriptionType }
	 * 
	 */
	public DescriptionType createDescriptionType() {
		return new DescriptionType();
	}

	/**
	 * Create an instance of {@link PoshEDD }
	 * 
	 */
	public PoshEDD createPoshEDD() {
		// PoshEDD is the only root element; lists on the created objects are built lazily by their
		// getters.
		return new PoshEDD();
	}

	/**
	 * Create an instance of {@link FileDescriptionType }
	 * 
	 */
	public FileDescriptionType createFileDescriptionType() {
		return new FileDescriptionType();
	}

	/**
	 * Create an instance of {@link IdType }
	 * 
	 */
	public IdType createIdType() {
		return new IdType();
	}

	/**
	 * Create an instance of {@link Event }
	 * 
	 */
	public Event createEvent() {
		// This registry lets JAXB build schema types when the context is made for the package
		// rather than one class.
		return new Event();
	}

	/**
	 * Create an instance of {@link EventType }
	 * 
	 */
	public EventType createEventType() {
		return new EventType();
	}

}
