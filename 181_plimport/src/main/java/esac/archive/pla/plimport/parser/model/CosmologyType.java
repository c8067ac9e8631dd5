/*
 * Groups the cosmology products of a single release into six optional ItemsType lists, keyed by
 * the release attribute. With field access, JAXB fills the fields from child elements of matching
 * names in any order. A group absent from the XML stays null until a PlaRequest getter swaps in an
 * empty ItemsType.
 */
package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cosmologyType", propOrder = {

})
public class CosmologyType {

    // Null when the element is absent; the getters here return the field as is, so callers outside
    // PlaRequest must check for null.
    protected ItemsType angularPowerSpectra;
    protected ItemsType cosmologicalParameters;
    protected ItemsType skyPowerSpectraAndCovMat;
    protected ItemsType likelihood;
    protected ItemsType documents;
    protected ItemsType postcards;
    // The only key used when PlaRequest looks up a cosmology entry; there is no name attribute.
    @XmlAttribute(required = true)
    protected String release;

    public ItemsType getAngularPowerSpectra() {
        return angularPowerSpectra;
    }

    public void setAngularPowerSpectra(ItemsType value) {
        this.angularPowerSpectra = value;
    }

    public ItemsType getCosmologicalParameters() {
        return cosmologicalParameters;
    }

    public void setCosmologicalParameters(ItemsType value) {
        this.cosmologicalParameters = value;
    }

    public ItemsType getSkyPowerSpectraAndCovMat() {
        return skyPowerSpectraAndCovMat;
    }

    public void setSkyPowerSpectraAndCovMat(ItemsType value) {
        this.skyPowerSpectraAndCovMat = value;
    }

    public ItemsType getLikelihood() {
        return likelihood;
    }

    public void setLikelihood(ItemsType value) {
        this.likelihood = value;
    }

    public ItemsType getDocuments() {
        return documents;
    }

    public void setDocuments(ItemsType value) {
        this.documents = value;
    }

    public ItemsType getPostcards() {
        return postcards;
    }

    public void setPostcards(ItemsType value) {
        this.postcards = value;
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String value) {
        this.release = value;
    }

}
