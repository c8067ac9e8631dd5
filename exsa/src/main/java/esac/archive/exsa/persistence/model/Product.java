/*
 * Bean for one product file of an exposure, holding its type, old and new names, availability and
 * the matching postcard names. It links to Exposure and ProductType by reference and has no
 * behaviour.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table product: a file of an exposure and its postcard.
 */
public class Product implements java.io.Serializable {

    private Integer productOid;
    private Exposure exposure;
    /**
     * ProductType supplies the long and short descriptions; this class also has its own
     * description field.
     */
    private ProductType productType;
    /**
     * Each product has two names, newname and oldname, each a plain String, and no rule relates
     * them.
     */
    private String newname;
    private String oldname;
    private String description;
    /**
     * A Boolean wrapper, so it has three states: true, false, and null when unset.
     */
    private Boolean available;
    /**
     * The postcard names parallel the new and old file names, but nothing keeps them consistent.
     */
    private String postcardNewname;
    private String postcardOldname;
    /**
     * Held apart from Exposure.exposureCode; setExposure does not update it.
     */
    private Integer exposureCode;
    /**
     * The band as free text, with no check.
     */
    private String band;

    public Product() {
    }

    public Integer getProductOid() {
        return this.productOid;
    }

    public void setProductOid(Integer productOid) {
        this.productOid = productOid;
    }

    public Exposure getExposure() {
        return this.exposure;
    }

    public void setExposure(Exposure exposure) {
        this.exposure = exposure;
    }

    public ProductType getProductType() {
        return this.productType;
    }

    public void setProductType(ProductType productType) {
        this.productType = productType;
    }

    public String getNewname() {
        return this.newname;
    }

    public void setNewname(String newname) {
        this.newname = newname;
    }

    public String getOldname() {
        return this.oldname;
    }

    public void setOldname(String oldname) {
        this.oldname = oldname;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Boolean getAvailable() {
        return this.available;
    }

    public void setAvailable(Boolean available) {
        this.available = available;
    }

    public String getPostcardNewname() {
        return this.postcardNewname;
    }

    public void setPostcardNewname(String postcardNewname) {
        this.postcardNewname = postcardNewname;
    }

    public String getPostcardOldname() {
        return this.postcardOldname;
    }

    public void setPostcardOldname(String postcardOldname) {
        this.postcardOldname = postcardOldname;
    }

    public Integer getExposureCode() {
        return this.exposureCode;
    }

    public void setExposureCode(Integer exposureCode) {
        this.exposureCode = exposureCode;
    }

    public String getBand() {
        return this.band;
    }

    public void setBand(String band) {
        this.band = band;
    }

}
