package esac.archive.absi.interfaces.common.transferobjects.utils;

import org.apache.commons.codec.digest.UnixCrypt;

/**
 * UNIX crypt(3) (traditional DES form) of a password, as stored for login.
 */
public class Jcrypt {

    /**
     * Crypts the password with the given two-character salt; the result starts with the salt.
     */
    public static String crypt(String salt, String original) {
        // UnixCrypt takes the password first and the salt second, the reverse of this method's
        // parameter order.
        return UnixCrypt.crypt(original, salt);
    }
}
