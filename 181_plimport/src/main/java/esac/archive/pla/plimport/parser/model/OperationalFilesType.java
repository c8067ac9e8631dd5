package esac.archive.pla.plimport.parser.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for operationalFilesType complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="operationalFilesType"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;all&gt;
 *         &lt;element ref="{}ahf" minOccurs="0"/&gt;
 *         &lt;element ref="{}aps" minOccurs="0"/&gt;
 *         &lt;element ref="{}dhf" minOccurs="0"/&gt;
 *         &lt;element ref="{}dqrh" minOccurs="0"/&gt;
 *         &lt;element ref="{}dqrl" minOccurs="0"/&gt;
 *         &lt;element ref="{}fahf" minOccurs="0"/&gt;
 *         &lt;element ref="{}ghf" minOccurs="0"/&gt;
 *         &lt;element ref="{}lev" minOccurs="0"/&gt;
 *         &lt;element ref="{}orb" minOccurs="0"/&gt;
 *         &lt;element ref="{}ppl" minOccurs="0"/&gt;
 *         &lt;element ref="{}siam" minOccurs="0"/&gt;
 *         &lt;element ref="{}whrh" minOccurs="0"/&gt;
 *         &lt;element ref="{}whrl" minOccurs="0"/&gt;
 *       &lt;/all&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "operationalFilesType", propOrder = {})
public class OperationalFilesType {

    // Each of the thirteen fields is an optional element in an xs:all group. Any subset may be
    // present, in any order, and absent ones stay null.
    protected ItemsType ahf;
    // JAXB binds by field name, so renaming a field changes the expected element name unless an
    // @XmlElement annotation is added.
    protected ItemsType aps;
    protected ItemsType dhf;
    // The dqrh/dqrl and whrh/whrl pairs are separate elements; each of the two is filled on its
    // own.
    protected ItemsType dqrh;
    protected ItemsType dqrl;
    protected ItemsType fahf;
    protected ItemsType ghf;
    protected ItemsType lev;
    protected ItemsType orb;
    protected ItemsType ppl;
    // There is no lazy creation here, unlike the list getters, so every getter below can return
    // null.
    protected ItemsType siam;
    protected ItemsType whrh;
    protected ItemsType whrl;

    /**
     * Gets the value of the ahf property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getAhf() {
        // Null when ahf was missing from the input.
        return ahf;
    }

    /**
     * Sets the value of the ahf property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setAhf(ItemsType value) {
        this.ahf = value;
    }

    /**
     * Gets the value of the aps property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getAps() {
        // Null when aps was missing from the input.
        return aps;
    }

    /**
     * Sets the value of the aps property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setAps(ItemsType value) {
        this.aps = value;
    }

    /**
     * Gets the value of the dhf property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getDhf() {
        // Null when dhf was missing from the input.
        return dhf;
    }

    /**
     * Sets the value of the dhf property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setDhf(ItemsType value) {
        this.dhf = value;
    }

    /**
     * Gets the value of the dqrh property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getDqrh() {
        // Null when dqrh was missing; this is independent of dqrl.
        return dqrh;
    }

    /**
     * Sets the value of the dqrh property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setDqrh(ItemsType value) {
        this.dqrh = value;
    }

    /**
     * Gets the value of the dqrl property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getDqrl() {
        // Null when dqrl was missing; this is independent of dqrh.
        return dqrl;
    }

    /**
     * Sets the value of the dqrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setDqrl(ItemsType value) {
        this.dqrl = value;
    }

    /**
     * Gets the value of the fahf property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getFahf() {
        // Null when fahf was missing; this is separate from ahf.
        return fahf;
    }

    /**
     * Sets the value of the fahf property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setFahf(ItemsType value) {
        this.fahf = value;
    }

    /**
     * Gets the value of the ghf property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getGhf() {
        // Null when ghf was missing from the input.
        return ghf;
    }

    /**
     * Sets the value of the ghf property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setGhf(ItemsType value) {
        this.ghf = value;
    }

    /**
     * Gets the value of the lev property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getLev() {
        // Null when lev was missing from the input.
        return lev;
    }

    /**
     * Sets the value of the lev property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setLev(ItemsType value) {
        this.lev = value;
    }

    /**
     * Gets the value of the orb property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getOrb() {
        // Null when orb was missing from the input.
        return orb;
    }

    /**
     * Sets the value of the orb property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setOrb(ItemsType value) {
        this.orb = value;
    }

    /**
     * Gets the value of the ppl property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getPpl() {
        // Null when ppl was missing from the input.
        return ppl;
    }

    /**
     * Sets the value of the ppl property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setPpl(ItemsType value) {
        this.ppl = value;
    }

    /**
     * Gets the value of the siam property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getSiam() {
        // Null when siam was missing from the input.
        return siam;
    }

    /**
     * Sets the value of the siam property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setSiam(ItemsType value) {
        this.siam = value;
    }

    /**
     * Gets the value of the whrh property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getWhrh() {
        // Null when whrh was missing; this is independent of whrl.
        return whrh;
    }

    /**
     * Sets the value of the whrh property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setWhrh(ItemsType value) {
        this.whrh = value;
    }

    /**
     * Gets the value of the whrl property.
     * 
     * @return
     *     possible object is
     *     {@link ItemsType }
     *     
     */
    public ItemsType getWhrl() {
        // Null when whrl was missing; this is independent of whrh.
        return whrl;
    }

    /**
     * Sets the value of the whrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link ItemsType }
     *     
     */
    public void setWhrl(ItemsType value) {
        // Storing null drops the group, so it would be left out when marshalled.
        this.whrl = value;
    }

}
