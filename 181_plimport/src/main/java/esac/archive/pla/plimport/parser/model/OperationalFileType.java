/*
 * Collects the operational files of one release into thirteen optional ItemsType groups, one per
 * file kind, with the release attribute as the only identifying key. JAXB binds the fields
 * directly and accepts the child elements in any order. PlaRequest reuses the first instance whose
 * release matches, or creates one otherwise. For each group it has a getter that swaps a null
 * group for an empty ItemsType before returning its items.
 */
package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operationalFileType", propOrder = {

})
public class OperationalFileType {

    // All thirteen groups share one pattern: null when absent and changed only through the
    // matching setter. Adding a group means a field, a getter/setter pair and a PlaRequest method.
    protected ItemsType ahfs;
    protected ItemsType apss;
    protected ItemsType dhfs;
    protected ItemsType dqrhs;
    protected ItemsType dqrls;
    protected ItemsType fahfs;
    protected ItemsType ghfs;
    protected ItemsType levs;
    protected ItemsType orbs;
    protected ItemsType ppls;
    protected ItemsType siams;
    protected ItemsType whrhs;
    protected ItemsType whrls;
    // Compared with equals in PlaRequest.findOpFileByRelease, so any instance in the request's
    // list must have it set.
    @XmlAttribute(required = true)
    protected String release;

    public ItemsType getAhfs() {
        return ahfs;
    }

    // PlaRequest calls this with either the existing group or a new empty one, so after its getter
    // runs the field is non-null.
    public void setAhfs(ItemsType value) {
        this.ahfs = value;
    }

    public ItemsType getApss() {
        return apss;
    }

    public void setApss(ItemsType value) {
        this.apss = value;
    }

    public ItemsType getDhfs() {
        return dhfs;
    }

    public void setDhfs(ItemsType value) {
        this.dhfs = value;
    }

    public ItemsType getDqrhs() {
        return dqrhs;
    }

    public void setDqrhs(ItemsType value) {
        this.dqrhs = value;
    }

    public ItemsType getDqrls() {
        return dqrls;
    }

    public void setDqrls(ItemsType value) {
        this.dqrls = value;
    }

    public ItemsType getFahfs() {
        return fahfs;
    }

    public void setFahfs(ItemsType value) {
        this.fahfs = value;
    }

    public ItemsType getGhfs() {
        return ghfs;
    }

    public void setGhfs(ItemsType value) {
        this.ghfs = value;
    }

    public ItemsType getLevs() {
        return levs;
    }

    public void setLevs(ItemsType value) {
        this.levs = value;
    }

    public ItemsType getOrbs() {
        return orbs;
    }

    public void setOrbs(ItemsType value) {
        this.orbs = value;
    }

    public ItemsType getPpls() {
        return ppls;
    }

    public void setPpls(ItemsType value) {
        this.ppls = value;
    }

    public ItemsType getSiams() {
        return siams;
    }

    public void setSiams(ItemsType value) {
        this.siams = value;
    }

    public ItemsType getWhrhs() {
        return whrhs;
    }

    public void setWhrhs(ItemsType value) {
        this.whrhs = value;
    }

    public ItemsType getWhrls() {
        return whrls;
    }

    public void setWhrls(ItemsType value) {
        this.whrls = value;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String value) {
        this.release = value;
    }

}
