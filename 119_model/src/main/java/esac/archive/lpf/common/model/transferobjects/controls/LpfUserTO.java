/*
 * Wraps a UserTO as an LPF user by copying its attributes and adding a role, which only setRole
 * assigns.
 */
package esac.archive.lpf.common.model.transferobjects.controls;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.lpf.common.constants.client.LpfGeneralConstants;

/**
 * The user extension containing the role
 *
 */
public class LpfUserTO extends UserTO {

    private LpfGeneralConstants.UserRole role;

    public LpfUserTO(UserTO user) {
        // Copies each key and value from the given user's attribute map into this instance. The
        // role is not copied and stays null until setRole is called, and passing a null user
        // throws NullPointerException.
        for (Object key : user.getAttributes().keySet()) {
            this.setAttribute(key, user.getAttributes().get(key));
        }
    }

    /**
     * @return the role
     */
    public LpfGeneralConstants.UserRole getRole() {
        return role;
    }

    /**
     * @param role
     *            the role to set
     */
    public void setRole(LpfGeneralConstants.UserRole role) {
        this.role = role;
    }
    
    @Override
    public String toString() {
        StringBuffer aux = new StringBuffer();
        aux.append(super.toString());
        aux.append("\n");
        aux.append("Role: ").append(getRole());
        return aux.toString();
    }

}
