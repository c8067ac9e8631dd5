package esac.archive.absi.interfaces.common.model.utils;

/**
 * UNIX crypt(3) of a password, as stored for login: the same as the transfer objects' Jcrypt,
 * whose crypt(salt, original) this class hands on.
 */
public class Jcrypt extends esac.archive.absi.interfaces.common.transferobjects.utils.Jcrypt {
}
