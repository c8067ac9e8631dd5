/*
 * Bean with an integer key, a name and a description for a group, which GroupUser references to
 * record memberships.
 */
package esac.archive.ssa.persistence.model;

/**
 * Serializable user group of the controls schema.
 */
public class Group implements java.io.Serializable {

    /**
     * Every field stays null until set; no accessor checks or derives anything.
     */
    private Integer groupOid;
    private String name;
    private String description;

    public Group() {
    }

    public Integer getGroupOid() {
        return this.groupOid;
    }

    public void setGroupOid(Integer groupOid) {
        this.groupOid = groupOid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

}
