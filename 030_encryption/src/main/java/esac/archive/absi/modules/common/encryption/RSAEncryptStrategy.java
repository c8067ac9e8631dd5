/*
 * Encrypts text with an RSA public key and returns the result Base64-encoded, and defines the
 * transformation name that RSADecryptStrategy also uses. The constructor chosen decides where the
 * key comes from: a classpath resource or a file URL. On the first encrypt call, getPublicKey
 * reads the key bytes through the matching getPublicKeyBytes overload, builds an X.509 public key
 * and caches it. Input too long for the key becomes TextTooLongException, key problems surface as
 * InvalidKeyException, and other failures are wrapped in RuntimeException.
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

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.log4j.Logger;

import sun.misc.BASE64Encoder;

/**
 * Encrypt text using RSA/ECB/PKCS1Padding algorithm. This algorithm is used to 
 * both encrypt and decrypt text with a pair of keys (public and private).
 * 
 *
 */
public class RSAEncryptStrategy implements EncryptStrategy {
	
	/**
	 * Encryption algorithm
	 */
	public final static String ENCRYPTION_ALGORITHM = "RSA/ECB/PKCS1Padding";
		
	/**
	 * Null until the first successful getPublicKey call, and reused after that.
	 */
	private PublicKey publicKey;
	
	private static Logger logger = Logger.getLogger(RSAEncryptStrategy.class);
	
	/**
	 * Set only by the URL constructor; the resource constructor leaves it null.
	 */
	private URL publicKeyUrl;
	
	/**
	 * Set only by the String constructor; when non-null it takes precedence over publicKeyUrl.
	 */
	private String publicKeyResource;
	
	
	/**
	 * Constructor
	 * @param publicKeyUrl file URL of the X.509 encoded public key
	 */
	public RSAEncryptStrategy(URL publicKeyUrl) {
		this.publicKeyUrl = publicKeyUrl;
	}
	
	/**
	 * Constructor
	 * @param publicKeyResource classpath resource holding the X.509 encoded public key
	 */
	public RSAEncryptStrategy(String publicKeyResource) {
		this.publicKeyResource = publicKeyResource;
	}
	
	
	/* (non-Javadoc)
	 * @see esac.archive.absi.modules.common.encryption.EncryptStrategy#encrypt(java.lang.String)
	 */
	public String encrypt(String text) throws TextTooLongException, InvalidKeyException {
		try {
			logger.debug("Encrypting and encoding text...");
			Cipher cipher = Cipher.getInstance(ENCRYPTION_ALGORITHM);
			cipher.init(Cipher.ENCRYPT_MODE, getPublicKey());
			// PKCS#1 v1.5 padding takes 11 bytes of the block, so for example a 2048-bit key (256
			// bytes) accepts at most 245 bytes of input; the platform default charset sets that
			// byte count.
			byte[] encryptedBytes = cipher.doFinal(text.getBytes());
			BASE64Encoder encoder = new BASE64Encoder();
			// The decrypt side's decodeBuffer reads this encoder's output back into bytes.
			String encodedText = encoder.encode(encryptedBytes);
			logger.debug("Text encrypted and encoded.");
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
			// Oversized input fails here, at doFinal, rather than at init.
			throw new TextTooLongException("The text to be encrypted is too long for the key", e);
		} catch (BadPaddingException e) {
			throw new RuntimeException(e);
		}
	}
	

	// ===============
	// Private methods
	// ===============
	
	/**
	 * Reads the public key from the classpath resource if one was given, otherwise
	 * from the key file URL, caching it after the first read
	 * @return the public key
	 * @throws IOException
	 * @throws InvalidKeyException 
	 * @throws NoSuchAlgorithmException 
	 */
	private PublicKey getPublicKey()
		throws IOException, InvalidKeyException, NoSuchAlgorithmException {
		if(publicKey == null) {
			logger.debug("Reading the public key...");
			try {		
				byte[] pubKeyBytes;
				// The resource path wins whenever it is set; otherwise the file URL is read.
				if (publicKeyResource != null) {
					pubKeyBytes = getPublicKeyBytes(publicKeyResource);										
				} else {
					pubKeyBytes = getPublicKeyBytes(publicKeyUrl);					
				}	         				
				KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			    X509EncodedKeySpec pubSpec = new X509EncodedKeySpec(pubKeyBytes);
			    // The key bytes must be DER X.509 SubjectPublicKeyInfo; otherwise
			    // InvalidKeySpecException is rethrown as InvalidKeyException.
			    publicKey = keyFactory.generatePublic(pubSpec);
			} catch (InvalidKeySpecException e) {
				throw new InvalidKeyException(e.getMessage());
			}
			logger.debug("Public key read.");
		}
		return publicKey;
	}
	
	
	
	/**
	 * Copies the whole resource in 1024-byte chunks until read returns -1. The name is resolved
	 * relative to this class's package unless it starts with "/".
	 */
	private byte[] getPublicKeyBytes(String publicKeyResource) throws IOException {		
		
		InputStream is = RSAEncryptStrategy.class.getResourceAsStream(publicKeyResource);
	    ByteArrayOutputStream out = new ByteArrayOutputStream();
	    byte[] buffer = new byte[1024];
	    int len;
	    while((len = is.read(buffer)) >= 0)
	      out.write(buffer, 0, len);
	    is.close();
	    out.close();
	    return  out.toByteArray();		
	}
	
	
	/**
	 * Reads the whole key file in one readFully call into a buffer sized to the file length.
	 */
	private byte[] getPublicKeyBytes(URL url) throws InvalidKeyException, IOException {
	
		byte[] pubKeyBytes;
		try {
			URI uri = new URI(publicKeyUrl.toString());
			File keyFile = new File(uri);
			DataInputStream dis = new DataInputStream(new FileInputStream(keyFile));
			pubKeyBytes = new byte[(int) keyFile.length()];
			dis.readFully(pubKeyBytes);
			dis.close();			
		} catch (URISyntaxException e) {
			// Reports a bad URI as InvalidKeyException, so callers handle every key-source problem
			// through one exception type.
			throw new InvalidKeyException("The URL specified is not valid: " + publicKeyUrl.toString() + ". " + e.getMessage());
		}		
		return pubKeyBytes;
	}
	

	
}
