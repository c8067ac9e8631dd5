/*
 * Represents one file entry: its required fileName attribute and an ordered list of meta children.
 */
package esac.archive.pla.plimport.parser.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "itemType", propOrder = {
    "meta"
})
public class ItemType {

    protected List<MetaType> meta;
    @XmlAttribute(required = true)
    protected String fileName;

    // Creates the list on first use and hands back the field itself, so callers add meta entries
    // to it directly; there is no setter.
    public List<MetaType> getMeta() {
        if (meta == null) {
            meta = new ArrayList<MetaType>();
        }
        return this.meta;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String value) {
        this.fileName = value;
    }

}
