/*
 * Builds a UserTO from a user name and password, passed straight through.
 */
package esac.archive.absi.modules.cl.aio.factory;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

public class UserTOFactory {

    public static UserTO getUserTO(String user, String pass) {
        return new UserTO(user, pass);
    }

}
