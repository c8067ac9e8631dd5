package esac.archive.lpf.parser.model.apManifest;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the esac.archive.lpf.parser.model.apManifest
 * package.
 * 
 * 

 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and Java content interfaces.
 * 
 */
@XmlRegistry
public class ObjectFactory {

  /**
   * Create a new ObjectFactory that can be used to create new instances of
   * schema derived classes for package: esac.archive.lpf.parser.model.apManifest
   * 
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of {@link APmanifest }
   * 
   */
  public APmanifest createAPmanifest() {
    // All fields start null and the lists are created only on first access.
    return new APmanifest();
  }

}
