package esac.archive.lpf.parser.model.servdocManifest;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the esac.archive.lpf.parser.model.servdocManifest package. 
 * <p>An ObjectFactory allows you to programatically construct new instances of
 * the Java representation for XML content. The Java representation of XML
 * content can consist of schema derived interfaces and Java content interfaces.
 * 
 */
@XmlRegistry
public class ObjectFactory {
  /**
   * Creates a new instance of this clase
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of class {@link EventType}
   */
  public EventType createEventType() {
    // Every type used by ServiceDocManifest needs a factory method here so JAXB can build the
    // whole tree from this registry.
    return new EventType();
  }

  /**
   * Create an instance of class {@link ContentType}
   */
  public ContentType createContentType() {
    return new ContentType();
  }

  /**
   * Create an instance of class {@link ServiceDocManifest}
   */
  public ServiceDocManifest createServiceDocManifest() {
    // The root object made here has content and doyplan unset, so the caller must fill both before
    // marshalling.
    return new ServiceDocManifest();
  }

  /**
   * Create an instance of class {@link DoyplanType}
   */
  public DoyplanType createDoyplanType() {
    return new DoyplanType();
  }

  /**
   * Create an instance of class {@link FileType}
   */
  public FileType createFileType() {
    return new FileType();
  }
}
