/*
 * Bean holding the extra columns of one exposure, linked to its Exposure by reference; it has no
 * logic.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table cma_exposure: the CMA part of an exposure.
 */
public class CmaExposure implements java.io.Serializable {

    private Integer cmaExposureOid;
    /**
     * Link to the Exposure row. CmaExposure, GspcExposure, MepcExposure, TgspExposure and Product
     * each hold this same kind of reference, and Exposure holds none back.
     */
    private Exposure exposure;
    private Integer diamondFilter;
    /**
     * Held as an Integer here, while TgspExposure keeps its filter as a String.
     */
    private Integer filter;
    /**
     * A Double, so binary floating point, unlike the BigDecimal position fields of Exposure.
     */
    private Double foffset;

    public CmaExposure() {
    }

    public Integer getCmaExposureOid() {
        return this.cmaExposureOid;
    }

    public void setCmaExposureOid(Integer cmaExposureOid) {
        this.cmaExposureOid = cmaExposureOid;
    }

    public Exposure getExposure() {
        return this.exposure;
    }

    public void setExposure(Exposure exposure) {
        this.exposure = exposure;
    }

    public Integer getDiamondFilter() {
        return this.diamondFilter;
    }

    public void setDiamondFilter(Integer diamondFilter) {
        this.diamondFilter = diamondFilter;
    }

    public Integer getFilter() {
        return this.filter;
    }

    public void setFilter(Integer filter) {
        this.filter = filter;
    }

    public Double getFoffset() {
        return this.foffset;
    }

    public void setFoffset(Double foffset) {
        this.foffset = foffset;
    }

}
