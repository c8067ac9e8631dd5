/*
 * Links one Group to one User through two object references and its own integer key, so a user in
 * several groups needs one GroupUser per group.
 */
package esac.archive.ssa.persistence.model;

/**
 * Serializable membership of one user in one group.
 */
public class GroupUser implements java.io.Serializable {

    private Integer groupUserOid;
    /**
     * Holds the Group object itself rather than its groupOid. Nothing here checks that group and
     * user are set or that a pair is not repeated.
     */
    private Group group;
    private User user;

    public GroupUser() {
    }

    public Integer getGroupUserOid() {
        return this.groupUserOid;
    }

    public void setGroupUserOid(Integer groupUserOid) {
        this.groupUserOid = groupUserOid;
    }

    public Group getGroup() {
        return this.group;
    }

    public void setGroup(Group group) {
        this.group = group;
    }

    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
