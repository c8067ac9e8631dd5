/*
 * Contract for turning plain text into an encrypted string, with bad keys and over-long input
 * reported as checked exceptions.
 */
package esac.archive.absi.modules.common.encryption;

import esac.archive.absi.modules.common.encryption.exceptions.TextTooLongException;

import java.security.InvalidKeyException;

public interface EncryptStrategy {

    public String encrypt(
            String text) throws InvalidKeyException, TextTooLongException;
}
