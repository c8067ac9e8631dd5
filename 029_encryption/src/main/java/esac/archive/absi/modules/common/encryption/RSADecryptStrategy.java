/*
 * Decrypts Base64 text with RSA, using a PKCS#8 private key read from a file URL. decrypt decodes
 * the text, runs it through an RSA PKCS#1 cipher and turns the resulting bytes into a String.
 * getPrivateKey loads the key on first use and keeps it in a field for later calls. Only a failed
 * padding check yields TextDecryptingException; a rejected key surfaces as InvalidKeyException,
 * and other cryptographic or I/O failures are wrapped in RuntimeException.
 */
package esac.archive.absi.modules.common.encryption;

import esac.archive.absi.modules.common.encryption.exceptions.TextDecryptingException;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;

public class RSADecryptStrategy implements DecryptStrategy {

    private static Logger logger = Logger.getLogger(RSADecryptStrategy.class);

    /**
     * Null until the first decrypt call loads it successfully; after that the key file is not read
     * again.
     */
    private PrivateKey privateKey;
    /**
     * Must be a file: URL, because getPrivateKey turns it into a java.io.File.
     */
    private URL privateKeyUrl;

    public RSADecryptStrategy(URL privateKeyUrl) {
        this.privateKeyUrl = privateKeyUrl;
    }

    @Override
    public String decrypt(
            String encryptedText) throws InvalidKeyException,
            TextDecryptingException {

        logger.info("Decrypting text...");

        try {
            // Input must be the Base64 form written by RSAEncryptStrategy; a different format
            // fails in the cipher step. The MIME decoder skips its line breaks.
            byte[] encryptedBytes = Base64.getMimeDecoder().decode(encryptedText);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            // A key the cipher rejects raises InvalidKeyException, which reaches the caller
            // unwrapped.
            cipher.init(Cipher.DECRYPT_MODE, getPrivateKey());
            // Input longer than the modulus, for example more than 256 bytes for a 2048-bit key,
            // raises IllegalBlockSizeException, which is wrapped as RuntimeException below; a
            // wrong key or altered bytes fail the padding check instead.
            byte[] finalData = cipher.doFinal(encryptedBytes);
            // Decodes with the platform default charset, so the result matches encrypt's
            // text.getBytes() only when both sides share that default.
            String decryptedText = new String(finalData);

            logger.info("Text decrypted.");

            return decryptedText;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException(e);
        } catch (IllegalStateException e) {
            throw new RuntimeException(e);
        } catch (IllegalBlockSizeException e) {
            throw new RuntimeException(e);
        } catch (BadPaddingException e) {

            // The padding failure is the only case reported as a checked decryption error, and its
            // cause is kept attached.
            throw new TextDecryptingException(
                    "Encrypted message could not be decrypted. Message "
                            + "tampered or invalid private key for encrypted message: "
                            + e.getMessage(), e);
        }

    }

    private PrivateKey getPrivateKey() throws IOException,
            InvalidKeyException,
            NoSuchAlgorithmException {

        // A failure inside this block leaves privateKey null, so the next call tries the file
        // again.
        if (privateKey == null) {
            logger.info("Reading the private key from file...");

            try {
                URI uri = new URI(privateKeyUrl.toString());
                // new File(URI) accepts only absolute file: URIs; any other scheme raises
                // IllegalArgumentException.
                File keyFile = new File(uri);

                DataInputStream dis = new DataInputStream(new FileInputStream(keyFile));
                // The buffer is sized from the file length, so readFully takes the whole key file
                // in one call.
                byte[] privKeyBytes = new byte[(int) keyFile.length()];
                dis.readFully(privKeyBytes);
                dis.close();

                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                // The file must hold raw DER PKCS#8 bytes; other content raises
                // InvalidKeySpecException, which is rethrown as InvalidKeyException.
                PKCS8EncodedKeySpec privSpec = new PKCS8EncodedKeySpec(privKeyBytes);

                privateKey = keyFactory.generatePrivate(privSpec);

            } catch (URISyntaxException e) {
                // A URL that is not a valid URI is reported as a key problem that names the URL.
                throw new InvalidKeyException("The URL specified is not valid: "
                        + privateKeyUrl.toString() + ". "
                        + e.getMessage());
            } catch (InvalidKeySpecException e) {
                throw new InvalidKeyException(e.getMessage());
            }

            logger.info("Private key read.");
        }

        return privateKey;
    }

}
