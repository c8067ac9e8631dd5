/*
 * Bean for the detector-specific columns of one exposure, attached through its exposure reference,
 * with no behaviour beyond accessors.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table gspc_exposure: the GSPC part of an exposure.
 */
public class GspcExposure implements java.io.Serializable {

    private Integer gspcExposureOid;
    private Exposure exposure;
    /**
     * The count rate and its error are Strings, so sorting or arithmetic needs parsing first, and
     * an unparsable value is not caught here.
     */
    private String countRate;
    private String countRateError;
    /**
     * Integer gain, null when not set.
     */
    private Integer gain;

    public GspcExposure() {
    }

    public Integer getGspcExposureOid() {
        return this.gspcExposureOid;
    }

    public void setGspcExposureOid(Integer gspcExposureOid) {
        this.gspcExposureOid = gspcExposureOid;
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

    public Integer getGain() {
        return this.gain;
    }

    public void setGain(Integer gain) {
        this.gain = gain;
    }

}
