package esac.archive.lpf.parser.model.servDocPlan;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the esac.archive.lpf.parser.model.servDocPlan package. 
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
    // The EventType made here belongs to this package and is a different class from the EventType
    // in servdocManifest.
    return new EventType();
  }

  /**
   * Create an instance of class {@link Doyplan}
   */
  public Doyplan createDoyplan() {
    // Creates a new empty Doyplan on each call.
    return new Doyplan();
  }
}
