package esac.archive.exsa.persistence.model;

/**
 * Row of table fov: the field of view of an exposure, kept as a pgSphere polygon.
 */
public class Fov implements java.io.Serializable {

    /**
     * Holds only the key. The polygon itself has no property in this class.
     */
    private Integer fovOid;

    public Fov() {
    }

    public Integer getFovOid() {
        return this.fovOid;
    }

    public void setFovOid(Integer fovOid) {
        this.fovOid = fovOid;
    }

}
