package esac.archive.lpf.parser.model.docManifest;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface generated in the esac.archive.lpf.parser.model.docManifest package.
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
     * schema derived classes for package: esac.archive.lpf.parser.model.docManifest
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link DOCmanifest }
     * 
     */
    public DOCmanifest createDOCmanifest() {
        // Each call creates a separate, unfilled instance.
        return new DOCmanifest();
    }

}
