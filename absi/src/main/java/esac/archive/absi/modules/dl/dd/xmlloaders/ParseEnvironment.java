package esac.archive.absi.modules.dl.dd.xmlloaders;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads the -xmlconfig file of a data distribution, in the XML form of java.util.Properties:
 * <pre>
 * &lt;!DOCTYPE properties SYSTEM "http://java.sun.com/dtd/properties.dtd"&gt;
 * &lt;properties&gt;
 *   &lt;entry key="FTPPUBLIC"&gt;/data/ftp/public/&lt;/entry&gt;
 * &lt;/properties&gt;
 * </pre>
 * Each key names an EnvironmentDefs field (see Utils.propertiesDefinition).
 */
public class ParseEnvironment {

    private final Properties properties = new Properties();

    /**
     * Throws when the file cannot be opened or is not valid properties XML, so nothing is built
     * from a partly read configuration.
     */
    public ParseEnvironment(String xmlConfigFile) throws Exception {
        try (InputStream in = new FileInputStream(xmlConfigFile)) {
            // loadFromXML closes the stream once it returns; the try block still closes it when
            // parsing fails first.
            properties.loadFromXML(in);
        }
    }

    public Properties getProperties() {
        return properties;
    }
}
