/*
 * Serializable record of one dataset: four nullable fields filled through setters, read through
 * getters and printed by toString. Nothing checks or derives a value, so a field left unset stays
 * null.
 */
package esac.archive.epsa.ifsd.model.tranferobjects;

import java.io.Serializable;

/**
 * A dataset (release and revision) whose imported files wait to be ingested, as the query manager
 * returns it.
 */
public class DatasetPendingIngestionTO implements Serializable {

    /**
     * Fixed stream version, rather than one the JVM would compute from the class members.
     */
    private static final long serialVersionUID = 1L;

    private String datasetId;
    private String missionName;
    private Integer release;
    private Integer revision;

    public String getDatasetId() {
        return datasetId;
    }

    public void setDatasetId(String datasetId) {
        this.datasetId = datasetId;
    }

    public String getMissionName() {
        return missionName;
    }

    public void setMissionName(String missionName) {
        this.missionName = missionName;
    }

    public Integer getRelease() {
        return release;
    }

    public void setRelease(Integer release) {
        this.release = release;
    }

    public Integer getRevision() {
        return revision;
    }

    public void setRevision(Integer revision) {
        this.revision = revision;
    }

    @Override
    public String toString() {
        // Fields in declaration order: id D, mission M, release 1 and revision 0 print as
        // DatasetPendingIngestionTO[D, M, 1, 0].
        return "DatasetPendingIngestionTO[" + datasetId + ", " + missionName + ", " + release + ", " + revision + "]";
    }
}
