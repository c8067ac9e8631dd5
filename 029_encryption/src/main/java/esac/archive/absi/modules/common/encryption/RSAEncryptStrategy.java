/*
 * Encrypts text with RSA using an X.509 public key and returns it as line-wrapped Base64. The key
 * comes either from a classpath resource name or from a file URL, depending on which constructor
 * was used. getPublicKey reads the bytes through the matching getPublicKeyBytes overload on first
 * use and caches the parsed key. Input too long for the key becomes TextTooLongException, an
 * unusable key becomes InvalidKeyException, and other failures are wrapped in RuntimeException.
 */
package esac.archive.absi.modules.common.encryption;

import esac.archive.absi.modules.common.encryption.exceptions.TextTooLongException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;

public class RSAEncryptStrategy implements EncryptStrategy {

    /**
     * RSADecryptStrategy writes this same transformation as a literal, so changing only one side
     * breaks round trips.
     */
    public static final String ENCRYPTION_ALGORITHM = "RSA/ECB/PKCS1Padding";

    /**
     * Null until the first successful parse, then reused by every later encrypt call.
     */
    private PublicKey publicKey;
    private static Logger logger = Logger.getLogger(RSAEncryptStrategy.class);
    /**
     * Each constructor sets just one of publicKeyUrl and publicKeyResource and leaves the other
     * null.
     */
    private URL publicKeyUrl;

    private String publicKeyResource;

    public RSAEncryptStrategy(URL publicKeyUrl) {
        this.publicKeyUrl = publicKeyUrl;
    }

    /**
     * Class.getResourceAsStream resolves the name relative to this class's package unless it
     * starts with '/'.
     */
    public RSAEncryptStrategy(String publicKeyResource) {
        this.publicKeyResource = publicKeyResource;
    }

    @Override
    public String encrypt(
            String text) throws TextTooLongException, InvalidKeyException {

        try {

            logger.info("Encrypting and encoding text...");

            Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM);
            cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
            // PKCS#1 v1.5 padding limits input to the key size minus 11 bytes, so a 2048-bit key
            // takes at most 245 bytes. The limit counts bytes in the platform default charset, not
            // characters.
            byte[] encryptedBytes = cipher.doFinal(text.getBytes());
            // The Base64 form is what RSADecryptStrategy decodes: MIME lines of 76 chars ending
            // in \n, as sun.misc.BASE64Encoder wrote them.
            String encodedText = Base64.getMimeEncoder(76, new byte[] {'\n'})
                    .encodeToString(encryptedBytes);

            logger.info("Text encrypted and encoded.");

            // Worked example: with a 2048-bit key the 256 cipher bytes become 344 Base64
            // characters. They are written as four 76-character lines plus one line of 40, with no
            // trailing newline.
            return encodedText;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (NoSuchPaddingException e) {
            throw new RuntimeException(e);
        } catch (IllegalStateException e) {
            throw new RuntimeException(e);
        } catch (IllegalBlockSizeException e) {
            // Over-long input is the only failure reported to the caller as a checked exception
            // other than InvalidKeyException.
            throw new TextTooLongException("The text to be encrypted is too long for the key", e);
        } catch (BadPaddingException e) {
            throw new RuntimeException(e);
        }

    }

    private PublicKey getPublicKey() throws IOException,
            InvalidKeyException,
            NoSuchAlgorithmException {

        // A failed read or parse leaves publicKey null, so the next call retries.
        if (publicKey == null) {

            logger.info("Reading the public key...");

            try {

                byte[] pubKeyBytes;

                // A classpath resource takes precedence over the URL
                if (publicKeyResource != null) {
                    pubKeyBytes = getPublicKeyBytes(publicKeyResource);
                } else {
                    pubKeyBytes = getPublicKeyBytes(publicKeyUrl);
                }

                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                // Expects DER-encoded SubjectPublicKeyInfo bytes; anything else raises
                // InvalidKeySpecException, which is rethrown as InvalidKeyException.
                X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(pubKeyBytes);

                publicKey = keyFactory.generatePublic(pubSpec);
            } catch (InvalidKeySpecException e) {
                throw new InvalidKeyException(e.getMessage());
            }
            logger.info("Public key read.");
        }
        return publicKey;
    }

    private byte[] getPublicKeyBytes(
            String resource) throws IOException {
        InputStream is = RSAEncryptStrategy.class.getResourceAsStream(resource);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        // Copies in chunks of 1024 bytes until read returns -1, so a resource of any length is
        // read whole.
        while ((len = is.read(buffer)) >= 0) {
            out.write(buffer, 0, len);
        }
        is.close();
        out.close();

        return out.toByteArray();
    }

    private byte[] getPublicKeyBytes(
            URL url) throws InvalidKeyException, IOException {
        try {
            URI uri = new URI(publicKeyUrl.toString());
            // new File(URI) accepts only absolute file: URIs; any other scheme raises
            // IllegalArgumentException.
            File keyFile = new File(uri);
            DataInputStream dis = new DataInputStream(new FileInputStream(keyFile));
            // The buffer is sized from the file length, so readFully takes the whole key file in
            // one call.
            byte[] pubKeyBytes = new byte[(int) keyFile.length()];
            dis.readFully(pubKeyBytes);
            dis.close();

            return pubKeyBytes;
        } catch (URISyntaxException e) {
            throw new InvalidKeyException("The URL specified is not valid: "
                    + publicKeyUrl.toString() + ". "
                    + e.getMessage());
        }

    }

}
