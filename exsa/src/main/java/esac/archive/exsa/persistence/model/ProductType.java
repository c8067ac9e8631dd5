/*
 * Bean for a product type row with two text descriptions, referenced by Product; it has no logic.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table product_type.
 */
public class ProductType implements java.io.Serializable {

    private Integer productTypeOid;
    /**
     * The long and short descriptions are separate fields, and neither is derived from the other.
     */
    private String productTypeDescription;
    private String shortDescription;

    public ProductType() {
    }

    public Integer getProductTypeOid() {
        return this.productTypeOid;
    }

    public void setProductTypeOid(Integer productTypeOid) {
        this.productTypeOid = productTypeOid;
    }

    public String getProductTypeDescription() {
        return this.productTypeDescription;
    }

    public void setProductTypeDescription(String productTypeDescription) {
        this.productTypeDescription = productTypeDescription;
    }

    public String getShortDescription() {
        return this.shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

}
