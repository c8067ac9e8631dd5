package esac.archive.pla.common.model.utils;

import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Parameters of a timeline (TOI) cutting request: the timelines and detectors to cut, the time
 * interval and, optionally, a region of interest around a galactic centre.
 */
public class ToiCuttingQueryBean implements Serializable {

    private static final long serialVersionUID = -1406310436281557520L;

    /** Oids of the timelines to cut. */
    private List<String> toiList;
    /** Detectors (extension names) to keep; null or empty keeps all. */
    private List<String> detectorList;
    /**
     * Either date may be null until set, and nothing here checks that startDate precedes endDate.
     */
    private Date startDate;
    private Date endDate;
    /** Null centre or width means no spatial filter. */
    private GalacticCoordinates roiCenter;
    private Angle roiWidth;
    /** Whether the associated pointing timelines are cut too. */
    private Boolean addPointing;
    /** Whether the interval is widened to whole rings. */
    private Boolean ringGranularity;

    /**
     * This is the live list, so changes made through it change the request.
     */
    public List<String> getToiList() {
        return toiList;
    }
    public void setToiList(List<String> toiList) {
        this.toiList = toiList;
    }

    public List<String> getDetectorList() {
        return detectorList;
    }
    public void setDetectorList(List<String> detectorList) {
        this.detectorList = detectorList;
    }

    public Date getStartDate() {
        return startDate;
    }
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public GalacticCoordinates getRoiCenter() {
        return roiCenter;
    }
    public void setRoiCenter(GalacticCoordinates roiCenter) {
        this.roiCenter = roiCenter;
    }

    public Angle getRoiWidth() {
        return roiWidth;
    }
    public void setRoiWidth(Angle roiWidth) {
        this.roiWidth = roiWidth;
    }

    /**
     * Returns Boolean, so an unset flag is null, and using it directly in a condition throws
     * NullPointerException.
     */
    public Boolean getAddPointing() {
        return addPointing;
    }
    public void setAddPointing(Boolean addPointing) {
        this.addPointing = addPointing;
    }

    /**
     * Returns Boolean, so an unset flag is null, and using it directly in a condition throws
     * NullPointerException.
     */
    public Boolean getRingGranularity() {
        return ringGranularity;
    }
    public void setRingGranularity(Boolean ringGranularity) {
        this.ringGranularity = ringGranularity;
    }

    /**
     * Null fields print as "null"; the coordinates and the angle print through their own toString.
     */
    @Override
    public String toString() {
        return "ToiCuttingQueryBean[tois=" + toiList + ", detectors=" + detectorList + ", start=" + startDate
                + ", end=" + endDate + ", roiCenter=" + roiCenter + ", roiWidth=" + roiWidth
                + ", addPointing=" + addPointing + ", ringGranularity=" + ringGranularity + "]";
    }
}
