/*
 * Writes a fresh RSA key pair to temporary files, then checks three things through the file-based
 * strategies: a short text survives encryption and decryption, a text one byte over the key's
 * limit is rejected, and text encrypted for another pair fails to decrypt with the expected
 * message.
 */
package esac.archive.absi.modules.common.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.modules.common.encryption.exceptions.TextDecryptingException;
import esac.archive.absi.modules.common.encryption.exceptions.TextTooLongException;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * RSA round trip through the key files the strategies read (X.509 public, PKCS#8 private).
 */
public class RSAEncryptionTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * getEncoded gives X.509 bytes for the public key and PKCS#8 bytes for the private one. The
     * files are raw, and the URLs are returned public first, then private.
     */
    private URL[] writeKeyPair(String name) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // A 2048-bit key gives 256 bytes of cipher text for every encryption.
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        File pub = folder.newFile(name + ".pub");
        File priv = folder.newFile(name + ".key");
        Files.write(pub.toPath(), pair.getPublic().getEncoded());
        Files.write(priv.toPath(), pair.getPrivate().getEncoded());
        return new URL[] {pub.toURI().toURL(), priv.toURI().toURL()};
    }

    @Test
    public void encryptsAndDecrypts() throws Exception {
        URL[] keys = writeKeyPair("a");
        EncryptStrategy enc = new RSAEncryptStrategy(keys[0]);
        DecryptStrategy dec = new RSADecryptStrategy(keys[1]);

        String encrypted = enc.encrypt("archive user secret");
        // 256 cipher bytes in MIME lines of 76 chars, as sun.misc.BASE64Encoder wrote them
        String[] lines = encrypted.split("\n");
        // 256 bytes make 344 Base64 characters; at 76 per line that is four full lines and one of
        // 40, so 5 lines.
        assertEquals(5, lines.length);
        assertEquals(76, lines[0].length());
        assertEquals("archive user secret", dec.decrypt(encrypted));

        // a 2048-bit key holds at most 245 bytes
        char[] longText = new char[246];
        // 246 ASCII characters encode to 246 bytes, one past the limit.
        java.util.Arrays.fill(longText, 'x');
        try {
            enc.encrypt(new String(longText));
            fail("text over the key size was encrypted");
        } catch (TextTooLongException e) {
            // expected
        }

        // a text for another key pair does not decrypt
        String other = new RSAEncryptStrategy(writeKeyPair("b")[0]).encrypt("archive user secret");
        try {
            dec.decrypt(other);
            fail("text of another key was decrypted");
        } catch (TextDecryptingException e) {
            // Only the message's start is checked, so any detail after it may vary.
            assertTrue(e.getMessage().startsWith("Encrypted message could not be decrypted"));
        }
    }
}
