/*
 * Bean for the detector-specific columns of one exposure, storing the count rate, its error and
 * two channel settings all as text.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table mepc_exposure: the ME part of an exposure.
 */
public class MepcExposure implements java.io.Serializable {

    private Integer mepcExposureOid;
    /**
     * Back reference to the Exposure; Exposure has no field pointing here.
     */
    private Exposure exposure;
    /**
     * A String, like the count rates in GspcExposure and TgspExposure, so numeric comparison needs
     * parsing first.
     */
    private String countRate;
    private String countRateError;
    /**
     * Channel compression and selection are kept as free text, and no values are checked here.
     */
    private String channelCompression;
    private String channelSelection;

    public MepcExposure() {
    }

    public Integer getMepcExposureOid() {
        return this.mepcExposureOid;
    }

    public void setMepcExposureOid(Integer mepcExposureOid) {
        this.mepcExposureOid = mepcExposureOid;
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

    public String getChannelCompression() {
        return this.channelCompression;
    }

    public void setChannelCompression(String channelCompression) {
        this.channelCompression = channelCompression;
    }

    public String getChannelSelection() {
        return this.channelSelection;
    }

    public void setChannelSelection(String channelSelection) {
        this.channelSelection = channelSelection;
    }

}
