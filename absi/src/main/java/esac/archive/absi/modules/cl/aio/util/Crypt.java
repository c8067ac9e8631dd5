package esac.archive.absi.modules.cl.aio.util;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the login cookie ("user|password|host") with AES/GCM under a key made from
 * EnvironmentDefs.CRYPT_KEY. The text is URL-safe Base64 of the 12-byte IV followed by the
 * ciphertext, so it can stand in a cookie; a tampered cookie fails to decrypt.
 */
public class Crypt {

    private static final String ALGORITHM = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;

    private final SecretKeySpec key;

    /**
     * Fails when no CRYPT_KEY is set, so no cookie is accepted without one.
     */
    public Crypt() throws GeneralSecurityException {
        String secret = EnvironmentDefs.getCRYPT_KEY();
        if (secret == null || secret.equals("")) {
            throw new GeneralSecurityException("No cookie key set (EnvironmentDefs.CRYPT_KEY)");
        }
        // The key is the first 16 bytes of the SHA-256 of the UTF-8 key text, which gives AES-128.
        // Changing the text or the length invalidates every cookie already issued.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.getBytes(StandardCharsets.UTF_8));
        key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    public String decrypt(String text) throws GeneralSecurityException {
        // Text that is not URL-safe Base64 fails here with IllegalArgumentException, not
        // GeneralSecurityException.
        byte[] in = Base64.getUrlDecoder().decode(text);
        // A Cipher is not thread-safe, so each call makes its own instead of sharing one.
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(128, in, 0, IV_LENGTH));
        // After the IV comes the ciphertext with a 16-byte tag. For example, a 20-byte plaintext
        // arrives as 12+20+16 = 48 bytes, and a tampered cookie throws AEADBadTagException.
        byte[] plain = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
