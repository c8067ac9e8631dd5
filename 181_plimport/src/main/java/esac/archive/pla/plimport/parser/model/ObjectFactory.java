/*
 * Gives JAXB a registry of factory methods, one per bound model type, each returning a fresh empty
 * instance with no fields set.
 */
package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    /**
     * The public no-argument constructor lets JAXB instantiate the registry reflectively.
     */
    public ObjectFactory() {
    }

    public SoftwareType createSoftwareType() {
        return new SoftwareType();
    }

    public AncillaryDataType createAncillaryDataType() {
        return new AncillaryDataType();
    }

    public OperationalFileType createOperationalFileType() {
        return new OperationalFileType();
    }

    public MetaType createMetaType() {
        return new MetaType();
    }

    public GenericFilesType createGenericFilesType() {
        return new GenericFilesType();
    }

    public CosmologyType createCosmologyType() {
        return new CosmologyType();
    }

    public CatalogType createCatalogType() {
        return new CatalogType();
    }

    /**
     * Returns a plain Request rather than the PlaRequest subclass, so objects made through this
     * method lack the lookup helpers.
     */
    public Request createRequest() {
        return new Request();
    }

    public ItemsType createItemsType() {
        return new ItemsType();
    }

    public PoshType createPoshType() {
        return new PoshType();
    }

    public ItemType createItemType() {
        return new ItemType();
    }

    public MapType createMapType() {
        return new MapType();
    }

}
