package esac.archive.absi.interfaces.common.transferobjects.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

import org.junit.Test;

/**
 * The password a login sets on its UserTO is stored as UNIX crypt(3) with salt "d3".
 */
public class JcryptTest {

    @Test
    public void cryptsPasswordAsLoginDoes() {
        UserTO user = new UserTO();
        user.setPassword("secret");
        // crypt(3) of "secret" with salt "d3", as the C library gives it
        assertEquals("d3cFQfa2UCLAU", user.getPassword());

        // Changing only the case changes the hash, so the password is not folded to one case
        // before crypting.
        UserTO other = new UserTO();
        other.setPassword("Secret");
        assertFalse(user.getPassword().equals(other.getPassword()));
        // Setting the password on a UserTO gives the same text as calling Jcrypt directly with
        // salt d3.
        assertEquals(user.getPassword(),
                esac.archive.absi.interfaces.common.model.utils.Jcrypt.crypt("d3", "secret"));
    }
}
