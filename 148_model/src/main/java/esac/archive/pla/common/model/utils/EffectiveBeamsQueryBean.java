/*
 * Carries the parameters of a beams request in one serializable object: a frequency and a release,
 * plus either a single position or a region of interest with an NSide value. Each constructor sets
 * up one of these two forms and leaves the fields of the other form null. The list of frequency
 * and release tuples is never set by a constructor and is filled only through its setter. toString
 * prints the position or the region depending on which of them is non-null.
 */
package esac.archive.pla.common.model.utils;

import esac.archive.absi.modules.common.querybean.geometry.IShape;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Coordinates2D;
import esac.archive.pla.common.model.transferobjects.ReleaseTO;

import java.io.Serializable;
import java.util.List;

public class EffectiveBeamsQueryBean implements Serializable {

    private static final long serialVersionUID = -3580022308635117590L;

    private int frequencyValue;
    private Coordinates2D coordinates;
    private IShape regionOfInterest;
    private ReleaseTO releaseTO;
    /**
     * An Integer so that it can stay null: only the region constructor sets it, and the point
     * constructor leaves it null.
     */
    private Integer NSide;
    /**
     * The frequencies and releases to extract the beams of; null until set.
     */
    private List<FrequencyReleaseTuple> freqAndReleaseList;

    /**
     * Point form: the region of interest and NSide are set to null, so toString prints only the
     * frequency, the release name and the coordinates.
     */
    public EffectiveBeamsQueryBean(int frequencyValue, Coordinates2D coordinates, ReleaseTO releaseTO) {
        this.frequencyValue = frequencyValue;
        this.coordinates = coordinates;
        this.regionOfInterest = null;
        this.releaseTO = releaseTO;
        this.NSide = null;
    }

    /**
     * Region form: the coordinates are set to null, and Nside is stored as given, which may itself
     * be null.
     */
    public EffectiveBeamsQueryBean(int frequencyValue, IShape regionOfInterest, Integer Nside, ReleaseTO releaseTO) {
        this.frequencyValue = frequencyValue;
        this.coordinates = null;
        this.regionOfInterest = regionOfInterest;
        this.releaseTO = releaseTO;
        this.NSide = Nside;
    }

    public int getFrequencyValue() {
        return frequencyValue;
    }

    public void setFrequencyValue(int frequencyValue) {
        this.frequencyValue = frequencyValue;
    }

    public Coordinates2D getCoordinates() {
        return coordinates;
    }

    public void setCoordinates(Coordinates2D coordinates) {
        this.coordinates = coordinates;
    }

    public IShape getRegionOfInterest() {
        return regionOfInterest;
    }

    public void setRegionOfInterest(IShape regionOfInterest) {
        this.regionOfInterest = regionOfInterest;
    }

    public ReleaseTO getReleaseTO() {
        return releaseTO;
    }

    public void setReleaseTO(ReleaseTO releaseTO) {
        this.releaseTO = releaseTO;
    }

    public List<FrequencyReleaseTuple> getFreqAndReleaseList() {
        return freqAndReleaseList;
    }

    public void setFreqAndReleaseList(List<FrequencyReleaseTuple> freqAndReleaseList) {
        this.freqAndReleaseList = freqAndReleaseList;
    }

    public Integer getNSide() {
        return NSide;
    }

    public void setNSide(Integer nSide) {
        NSide = nSide;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("\ngetFrequencyValue(): ").append(getFrequencyValue());
        // The release is dereferenced without a check, so toString needs a non-null release and
        // throws NullPointerException otherwise.
        buffer.append("\ngetReleaseTO(): ").append(getReleaseTO().getName());
        if (getCoordinates() != null) {
            buffer.append("\ngetCoordinates()")
                    .append(getCoordinates().toString());
        }
        if (getRegionOfInterest() != null) {
            buffer.append("\ngetRegionOfInterest(): ")
                    .append(getRegionOfInterest().toString());
            // NSide is printed only inside the region branch, so a value set through setNSide on a
            // point-form bean does not appear.
            buffer.append("\ngetNSide(): ").append(getNSide());
        }
        return buffer.toString();
    }

}
