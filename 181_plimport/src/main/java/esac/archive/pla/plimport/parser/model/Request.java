package esac.archive.pla.plimport.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB binds the fields directly, so these getters and setters are not used when unmarshalling,
 * and propOrder fixes the order of the child elements in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "ancillaryDatas",
        "catalogs",
        "cosmologies",
        "genericFiles",
        "maps",
        "operationalFiles",
        "softwares",
        "poshs"
})
@XmlRootElement(name = "request")
public class Request {

    // Each list stays null until its getter first runs, and the getter then stores a new empty
    // list. Callers add items through the returned live list, because the lists have no setters.
    protected List<AncillaryDataType> ancillaryDatas;
    protected List<CatalogType> catalogs;
    protected List<CosmologyType> cosmologies;
    // genericFiles is the only child that is a single object and not a list, so it can still be
    // null after parsing when the element is absent.
    protected GenericFilesType genericFiles;
    protected List<MapType> maps;
    protected List<OperationalFileType> operationalFiles;
    protected List<SoftwareType> softwares;
    protected List<PoshType> poshs;

    // date and origin are required attributes. They are still kept as plain strings, so no date
    // format is checked here.
    @XmlAttribute(required = true)
    protected String date;
    @XmlAttribute(required = true)
    protected String origin;

    /**
     * Gets the value of the ancillaryDatas property.
     */
    public List<AncillaryDataType> getAncillaryDatas() {
        // A request with no ancillary data entries gives an empty list here, never null.
        if (ancillaryDatas == null) {
            ancillaryDatas = new ArrayList<AncillaryDataType>();
        }
        return this.ancillaryDatas;
    }

    /**
     * Gets the value of the catalogs property.
     */
    public List<CatalogType> getCatalogs() {
        // This works the same way as getAncillaryDatas: an empty list is created the first time
        // and the same instance is returned afterwards.
        if (catalogs == null) {
            catalogs = new ArrayList<CatalogType>();
        }
        return this.catalogs;
    }

    /**
     * Gets the value of the cosmologies property.
     */
    public List<CosmologyType> getCosmologies() {
        if (cosmologies == null) {
            cosmologies = new ArrayList<CosmologyType>();
        }
        return this.cosmologies;
    }

    /**
     * Gets the value of the genericFiles property.
     */
    public GenericFilesType getGenericFiles() {
        // This can return null. Unlike the list getters, no default object is created.
        return genericFiles;
    }

    /**
     * Sets the value of the genericFiles property.
     */
    public void setGenericFiles(GenericFilesType value) {
        this.genericFiles = value;
    }

    /**
     * Gets the value of the maps property.
     */
    public List<MapType> getMaps() {
        if (maps == null) {
            maps = new ArrayList<MapType>();
        }
        return this.maps;
    }

    /**
     * Gets the value of the operationalFiles property.
     */
    public List<OperationalFileType> getOperationalFiles() {
        if (operationalFiles == null) {
            operationalFiles = new ArrayList<OperationalFileType>();
        }
        return this.operationalFiles;
    }

    /**
     * Gets the value of the softwares property.
     */
    public List<SoftwareType> getSoftwares() {
        if (softwares == null) {
            softwares = new ArrayList<SoftwareType>();
        }
        return this.softwares;
    }

    /**
     * Gets the value of the poshs property.
     */
    public List<PoshType> getPoshs() {
        if (poshs == null) {
            poshs = new ArrayList<PoshType>();
        }
        return this.poshs;
    }

    /**
     * Gets the value of the date property.
     */
    public String getDate() {
        return date;
    }

    /**
     * Sets the value of the date property.
     */
    public void setDate(String value) {
        this.date = value;
    }

    /**
     * Gets the value of the origin property.
     */
    public String getOrigin() {
        return origin;
    }

    /**
     * Sets the value of the origin property.
     */
    public void setOrigin(String value) {
        this.origin = value;
    }

}
