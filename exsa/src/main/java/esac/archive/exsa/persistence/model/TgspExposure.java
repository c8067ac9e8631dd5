/*
 * Bean for the detector-specific columns of one exposure, linked through its exposure field,
 * holding the count rate, filter and grating as text.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table tgsp_exposure: the TGS part of an exposure.
 */
public class TgspExposure implements java.io.Serializable {

    private Integer tgspExposureOid;
    private Exposure exposure;
    /**
     * The count rate and its error are Strings and must be parsed before any numeric use.
     */
    private String countRate;
    private String countRateError;
    /**
     * A String filter, whereas CmaExposure stores its filter as an Integer.
     */
    private String filter;
    /**
     * The grating setting as free text, with no check.
     */
    private String grating;

    public TgspExposure() {
    }

    public Integer getTgspExposureOid() {
        return this.tgspExposureOid;
    }

    public void setTgspExposureOid(Integer tgspExposureOid) {
        this.tgspExposureOid = tgspExposureOid;
    }

    public Exposure getExposure() {
        return this.exposure;
    }

    public void setExposure(Exposure exposure) {
        this.exposure = exposure;
    }

    public String getCountRate() {
        return this.countRate;
    }

    public void setCountRate(String countRate) {
        this.countRate = countRate;
    }

    public String getCountRateError() {
        return this.countRateError;
    }

    public void setCountRateError(String countRateError) {
        this.countRateError = countRateError;
    }

    public String getFilter() {
        return this.filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getGrating() {
        return this.grating;
    }

    public void setGrating(String grating) {
        this.grating = grating;
    }

}
