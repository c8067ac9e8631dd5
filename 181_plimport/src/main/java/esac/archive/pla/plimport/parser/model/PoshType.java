/*
 * Describes one POSH entry of a release: three optional ItemsType groups and two required
 * attributes, release and versionName. PlaRequest matches these two attributes together to find or
 * create an entry.
 */
package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "poshType", propOrder = {

})
public class PoshType {

    protected ItemsType descriptor;
    protected ItemsType documents;
    protected ItemsType tables;
    @XmlAttribute(required = true)
    protected String release;
    // PlaRequest passes its version parameter here, so a release can hold several entries that
    // differ only by this value.
    @XmlAttribute(required = true)
    protected String versionName;

    // Returns null when the XML has no descriptor element and nothing has set it; PlaRequest's
    // getter replaces that null with an empty group.
    public ItemsType getDescriptor() {
        return descriptor;
    }

    public void setDescriptor(ItemsType value) {
        this.descriptor = value;
    }

    public ItemsType getDocuments() {
        return documents;
    }

    public void setDocuments(ItemsType value) {
        this.documents = value;
    }

    public ItemsType getTables() {
        return tables;
    }

    public void setTables(ItemsType value) {
        this.tables = value;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String value) {
        this.release = value;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String value) {
        this.versionName = value;
    }

}
