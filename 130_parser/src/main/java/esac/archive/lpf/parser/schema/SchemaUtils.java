package esac.archive.lpf.parser.schema;

import esac.archive.lpf.parser.model.aoManifest.AOmanifest;
import esac.archive.lpf.parser.model.apManifest.APmanifest;
import esac.archive.lpf.parser.model.docManifest.DOCmanifest;
import esac.archive.lpf.parser.model.servdocManifest.ServiceDocManifest;
import esac.archive.lpf.parser.util.ConfigProperties;

import java.io.File;
import java.net.URL;

import javax.xml.XMLConstants;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.Unmarshaller;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Utility class using JAXB framework to unmarshall (=parse) XML files.
 * When the parsing is done the corresponding schema is used for
 * the validation of content.
 * @see SchemaUtils#validateAOmanifestSchema
 * @see SchemaUtils#validateServiceDocManifestSchema
 * @see SchemaUtils#validateDOCmanifestSchema
 * @see SchemaUtils#validateAPmanifestSchema
 */
public class SchemaUtils {

	private static Log log = LogFactory.getLog(SchemaUtils.class);

	/**
	 * These lookups run when the class is first loaded, so a missing key throws from
	 * ConfigProperties.getProperty and the class fails to initialize instead of any method
	 * returning null.
	 */
	private static final String SCHEMA_AO_MANIFEST       = ConfigProperties.getProperty("lpf.ao.manifest.schema");
	private static final String SCHEMA_SERVDOC_MANIFEST = ConfigProperties.getProperty("lpf.servdoc.manifest.schema");
	private static final String SCHEMA_DOC_MANIFEST      = ConfigProperties.getProperty("lpf.doc.manifest.schema");
	private static final String SCHEMA_AP_MANIFEST       = ConfigProperties.getProperty("lpf.ap.manifest.schema");


	/**
     * Validate AO xml manifest against the corresponding xsd schema.
     *
     * @param  inputFile a {@link java.io.File} object reference to the XML file.
     * @return           a {@link esac.archive.lpf.parser.model.aoManifest.AOmanifest} object,
     *                   or null if the schema is missing or validation fails.
     * @throws Exception declared only; errors are logged and null is returned.
     */
    public static AOmanifest validateAOmanifestSchema(File inputFile) throws Exception {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // getResource resolves the path against the context class loader's classpath and
            // returns null if nothing is found there.
            URL schemaURL = loader.getResource(SCHEMA_AO_MANIFEST);

            log.info("Start schema validation of '" + inputFile.getName() + "' against schema:" + SCHEMA_AO_MANIFEST);

            //Test if schema is accesible
            boolean schemaIsValid = true;
            try{
                // Opening the stream only probes that the schema can be read; a null URL from
                // getResource also fails here and lands in the catch below, and the opened stream
                // is closed at once.
                schemaURL.openStream().close();
            }catch (Exception io){
            	log.info("Schema [" + SCHEMA_AO_MANIFEST + "] is not accesible");
                schemaIsValid = false;
            }

            if (schemaIsValid){
                SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                // The schema is compiled on every call rather than cached, so each validation pays
                // the full cost of parsing the XSD.
                Schema schema = sf.newSchema(schemaURL);
                JAXBContext jc = JAXBContext.newInstance(AOmanifest.class);
                Unmarshaller unmarshaller = jc.createUnmarshaller();
                // Setting the schema makes the unmarshaller reject any document that breaks the
                // XSD, so a returned object always passed validation.
                unmarshaller.setSchema(schema);
                // Any schema violation or malformed XML is thrown here and turned into a null
                // return by the outer catch.
                AOmanifest manifest = (AOmanifest) unmarshaller.unmarshal(inputFile);
                log.info("Schema validation: AO manifest '" + inputFile.getName() + "' is valid against schema.");
                return manifest;
            }

            else {
                // This exception is caught by the surrounding catch at once, so callers never see
                // it; it only supplies the logged message.
                throw new IllegalStateException("[importFile] Schema [" + SCHEMA_AO_MANIFEST + "] for validation not exists!");
            }

        } catch (Exception e) {
        	// Every failure, including a missing schema, is logged at info level and reported to
        	// callers only as null, so callers must check for null.
        	log.info("Schema validation: Error validating AO manifest '" + inputFile.getName() + "': " + e);
            return null;
        }
    }



	/**
     * Validate Service Document XML manifest against the corresponding xsd schema.
	 *
     * @param  inputFile a {@link java.io.File} object reference to the XML file.
     * @return           a {@link esac.archive.lpf.parser.model.servdocManifest.ServiceDocManifest} object,
     *                   or null if the schema is missing or validation fails.
     * @throws Exception declared only; errors are logged and null is returned.
     */
    public static ServiceDocManifest validateServiceDocManifestSchema(File inputFile) throws Exception {

        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // Same lookup as for AO manifests; an unknown resource yields a null URL that the
            // probe below catches.
            URL schemaURL = loader.getResource(SCHEMA_SERVDOC_MANIFEST);

            log.info("Start schema validation of '" + inputFile.getName() + "' against schema:" + SCHEMA_SERVDOC_MANIFEST);

            //Test if schema is accesible
            boolean schemaIsValid = true;
            try{
                schemaURL.openStream().close();
            }catch (Exception io){
            	log.info("Schema [" + SCHEMA_SERVDOC_MANIFEST + "] is not accesible");
                schemaIsValid = false;
            }

            if (schemaIsValid){
                SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                // Compiled against the service document schema; the context below must match the
                // same root class or unmarshalling fails.
                Schema schema = sf.newSchema(schemaURL);
                JAXBContext jc = JAXBContext.newInstance(ServiceDocManifest.class);
                Unmarshaller unmarshaller = jc.createUnmarshaller();
                unmarshaller.setSchema(schema);
                ServiceDocManifest manifest = (ServiceDocManifest)unmarshaller.unmarshal(inputFile);
                log.info("Schema validation: ServiceDoc manifest '" + inputFile.getName() + "' is valid against schema.");
                return manifest;
            }

            else {
                throw new IllegalStateException("[importFile] Schema [" + SCHEMA_SERVDOC_MANIFEST + "] for validation not exists!");
            }

        } catch (Exception e) {
        	log.info("Schema validation: Error validating ServiceDoc manifest '" + inputFile.getName() + "': " + e);
            return null;
        }
    }



	/**
     * Validate Document XML manifest against the corresponding xsd schema.
     *
     * @param  inputFile a {@link java.io.File} object reference to the XML file.
     * @return           a {@link esac.archive.lpf.parser.model.docManifest.DOCmanifest} object,
     *                   or null if the schema is missing or validation fails.
     * @throws Exception declared only; errors are logged and null is returned.
     */
    public static DOCmanifest validateDOCmanifestSchema(File inputFile) throws Exception {

        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // Resolved from the DOC schema key read at class load time.
            URL schemaURL = loader.getResource(SCHEMA_DOC_MANIFEST);

            log.info("Start schema validation of '" + inputFile.getName() + "' against schema:" + SCHEMA_DOC_MANIFEST);

            //Test if schema is accesible
            boolean schemaIsValid = true;
            try{
                schemaURL.openStream().close();
            }catch (Exception io){
            	log.info("Schema [" + SCHEMA_DOC_MANIFEST + "] is not accesible");
                schemaIsValid = false;
            }

            if (schemaIsValid){
                SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                Schema schema = sf.newSchema(schemaURL);
                // A new JAXB context is built per call, which repeats the reflection over
                // DOCmanifest each time.
                JAXBContext jc = JAXBContext.newInstance(DOCmanifest.class);
                Unmarshaller unmarshaller = jc.createUnmarshaller();
                unmarshaller.setSchema(schema);
                DOCmanifest manifest = (DOCmanifest) unmarshaller.unmarshal(inputFile);
                log.info("Schema validation: DOC manifest '" + inputFile.getName() + "' is valid against schema.");
                return manifest;
            }

            else {
                throw new IllegalStateException("[importFile] Schema [" + SCHEMA_DOC_MANIFEST + "] for validation not exists!");
            }

        } catch (Exception e) {
        	log.info("Schema validation: Error validating DOC manifest '" + inputFile.getName() + "': " + e);
            return null;
        }
    }



	/**
     * Validate AP XML manifests against the corresponding xsd schema.
     *
     * @param  inputFile a {@link java.io.File} object reference to the XML file.
     * @return           a {@link esac.archive.lpf.parser.model.apManifest.APmanifest} object,
     *                   or null if the schema is missing or validation fails.
     * @throws Exception declared only; errors are logged and null is returned.
     */
    public static APmanifest validateAPmanifestSchema(File inputFile) throws Exception {

        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            // Resolved from the AP schema key read at class load time.
            URL schemaURL = loader.getResource(SCHEMA_AP_MANIFEST);

            log.info("Start schema validation of '" + inputFile.getName() + "' against schema:" + SCHEMA_AP_MANIFEST);

            //Test if schema is accesible
            boolean schemaIsValid = true;
            try{
                schemaURL.openStream().close();
            }catch (Exception io){
            	log.info("Schema [" + SCHEMA_AP_MANIFEST + "] is not accesible");
                schemaIsValid = false;
            }

            if (schemaIsValid){
                SchemaFactory sf = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI);
                Schema schema = sf.newSchema(schemaURL);
                JAXBContext jc = JAXBContext.newInstance(APmanifest.class);
                Unmarshaller unmarshaller = jc.createUnmarshaller();
                unmarshaller.setSchema(schema);
                // The cast assumes the schema's root element maps to APmanifest; another root
                // would raise ClassCastException, also caught below.
                APmanifest manifest = (APmanifest) unmarshaller.unmarshal(inputFile);
                log.info("Schema validation: AP manifest '" + inputFile.getName() + "' is valid against schema.");
                return manifest;
            }

            else {
                throw new IllegalStateException("[importFile] Schema [" + SCHEMA_AP_MANIFEST + "] for validation not exists!");
            }

        } catch (Exception e) {
        	log.info("Schema validation: Error validating AP manifest '" + inputFile.getName() + "': " + e);
            return null;
        }
    }

}
