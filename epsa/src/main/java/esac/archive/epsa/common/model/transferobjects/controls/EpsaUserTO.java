package esac.archive.epsa.common.model.transferobjects.controls;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

/**
 * The user of the EPSA services; the login, register and update commands require it.
 */
public class EpsaUserTO extends UserTO {

    /**
     * Keep this value fixed so that serialized users still deserialize across builds.
     */
    private static final long serialVersionUID = -4226810917373437117L;

    public EpsaUserTO() {
        super();
    }

    public EpsaUserTO(String userName, String password) {
        super(userName, password);
    }
}
