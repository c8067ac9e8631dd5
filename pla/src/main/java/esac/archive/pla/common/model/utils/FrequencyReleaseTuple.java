/*
 * Immutable pair of a frequency value and the ReleaseTO it is requested from. It is serializable
 * so it can be passed between components. Either part may be null. toString prints the release
 * only by its name, so a frequency 143 with a release named R1 prints (143, R1), and a missing
 * release prints null.
 */
package esac.archive.pla.common.model.utils;

import esac.archive.pla.common.model.transferobjects.ReleaseTO;

import java.io.Serializable;

/**
 * A frequency together with the release it is requested from (effective beams requests).
 */
public class FrequencyReleaseTuple implements Serializable {

    private static final long serialVersionUID = 5306921837046121318L;

    private Integer frequencyValue;
    private ReleaseTO releaseObject;

    public FrequencyReleaseTuple(Integer frequencyValue, ReleaseTO releaseObject) {
        this.frequencyValue = frequencyValue;
        this.releaseObject = releaseObject;
    }

    public Integer getFrequencyValue() {
        return frequencyValue;
    }

    public ReleaseTO getReleaseObject() {
        return releaseObject;
    }

    @Override
    public String toString() {
        return "(" + frequencyValue + ", " + (releaseObject == null ? null : releaseObject.getName()) + ")";
    }
}
