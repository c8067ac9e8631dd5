/*
 * Turns Base64 text made by the matching encrypt strategy back into plain text with an RSA private
 * key. decrypt decodes the Base64, gets the key from getPrivateKey and runs the cipher named by
 * RSAEncryptStrategy.ENCRYPTION_ALGORITHM, so both sides share one transformation. getPrivateKey
 * reads a PKCS#8 key file on the first call and caches the key in a field. Padding failures become
 * TextDecryptingException, and other checked crypto or IO failures are wrapped in
 * RuntimeException.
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

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;

import sun.misc.BASE64Decoder;

/**
 * Decrypts text using RSA/ECB/PKCS1Padding algorithm. This algorithm is used to 
 * both encrypt and decrypt text with a pair of keys (public and private).
 * 
 *
 */
public class RSADecryptStrategy implements DecryptStrategy {
	
	private static Logger logger = Logger.getLogger(RSADecryptStrategy.class);
	
	/**
	 * Null until the first successful getPrivateKey call, which stores the key here for reuse by
	 * later decrypt calls.
	 */
	private PrivateKey privateKey;
	/**
	 * Must be a file: URL, because getPrivateKey turns it into a File through a URI.
	 */
	private URL privateKeyUrl;
	
	
	/**
	 * Constructor
	 * @param privateKeyUrl file URL of the PKCS#8 encoded private key
	 */
	public RSADecryptStrategy(URL privateKeyUrl) {
		this.privateKeyUrl = privateKeyUrl;
	}
	
	
	/* (non-Javadoc)
	 * @see esac.archive.absi.modules.common.encryption.DecryptStrategy#decrypt(java.lang.String)
	 */
	public String decrypt(String encryptedText)
		throws InvalidKeyException, TextDecryptingException {
		logger.debug("Decrypting text...");
		try {
			byte[] encryptedBytes;
			BASE64Decoder decoder = new BASE64Decoder();
			// Malformed input makes decodeBuffer throw IOException, which is wrapped below as
			// RuntimeException.
			encryptedBytes = decoder.decodeBuffer(encryptedText);
			Cipher cipher = Cipher.getInstance(RSAEncryptStrategy.ENCRYPTION_ALGORITHM);
			// The key is loaded here on the first call, so file, URL and key-format errors first
			// show up at this step.
			cipher.init(Cipher.DECRYPT_MODE, getPrivateKey());
			byte[] finalData;
			finalData = cipher.doFinal(encryptedBytes);
			// Uses the platform default charset, as text.getBytes() does in encrypt, so non-ASCII
			// text round-trips only when both ends share that default.
			String decryptedText = new String(finalData);
			logger.debug("Text decrypted.");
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
			// A wrong private key or altered ciphertext shows up as a padding failure, so this is
			// the one case reported as a checked, recoverable exception.
			throw new TextDecryptingException("Encrypted message could not be decrypted. Message tampered or invalid private "
					+ "key for encrypted message: " + e.getMessage(), e);
		}
	}
	
	
	// ===============
	// Private methods
	// ===============
	
	/**
	 * Reads the private key from the private key file, caching it after the first read
	 * @return the private key
	 * @throws IOException
	 * @throws InvalidKeyException 
	 * @throws NoSuchAlgorithmException 
	 */
	private PrivateKey getPrivateKey()
		throws IOException, InvalidKeyException, NoSuchAlgorithmException {
		// If loading throws, the field stays null and the next call tries the file again.
		if(privateKey == null) {
			logger.debug("Reading the private key from file...");
			try {
		        URI uri;
				uri = new URI(privateKeyUrl.toString());
				File keyFile = new File(uri);
				DataInputStream dis = new DataInputStream(new FileInputStream(keyFile));
				// The buffer is sized to the file length, so readFully reads the whole file as the
				// key.
				byte[] privKeyBytes = new byte[(int)keyFile.length()];
				dis.readFully(privKeyBytes);
				dis.close();
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			    PKCS8EncodedKeySpec privSpec = new PKCS8EncodedKeySpec(privKeyBytes);
		         // The file must hold raw DER PKCS#8 bytes; any other content throws
		         // InvalidKeySpecException, rethrown as InvalidKeyException.
		         privateKey = keyFactory.generatePrivate(privSpec);  
			} catch (URISyntaxException e) {
				throw new InvalidKeyException("The URL specified is not valid: " + privateKeyUrl.toString() + ". " + e.getMessage());
			} catch (InvalidKeySpecException e) {
				throw new InvalidKeyException(e.getMessage());
			}
			logger.debug("Private key read.");
		}
		return privateKey;
	}

	
}
