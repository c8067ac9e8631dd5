/*
 * Holds one release's ancillary data as two optional groups of items, each an ItemsType, plus the
 * release label, which JAXB reads from an attribute of the same element; the child elements may
 * come in any order.
 */
package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ancillaryDataType", propOrder = {

})
public class AncillaryDataType {

    protected ItemsType srem;
    protected ItemsType fog;
    @XmlAttribute(required = true)
    protected String release;

    public ItemsType getSrem() {
        return srem;
    }

    public void setSrem(ItemsType value) {
        this.srem = value;
    }

    public ItemsType getFog() {
        return fog;
    }

    public void setFog(ItemsType value) {
        this.fog = value;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String value) {
        this.release = value;
    }

}
