/*
 * Contract for turning an encrypted string back into plain text, with bad keys and undecryptable
 * input reported as checked exceptions.
 */
package esac.archive.absi.modules.common.encryption;

import esac.archive.absi.modules.common.encryption.exceptions.TextDecryptingException;

import java.security.InvalidKeyException;

public interface DecryptStrategy {

    public String decrypt(
            String encryptedText) throws InvalidKeyException,
            TextDecryptingException;
}
