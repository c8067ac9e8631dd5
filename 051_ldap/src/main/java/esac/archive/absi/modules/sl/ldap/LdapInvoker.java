/*
 * Holds the provider URL and one pending command. process opens an InitialDirContext from the
 * subclass's getEnvironment, runs the command and closes the context. Each call therefore uses its
 * own connection. The command stays set afterwards, so a repeated process call reruns it.
 */
package esac.archive.absi.modules.sl.ldap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public abstract class LdapInvoker {
	/**
	 * Context factory class of the JDK's built-in LDAP provider.
	 */
	public static final String DEFAULT_INITIAL_CONTEXT_FACTORY = "com.sun.jndi.ldap.LdapCtxFactory";

	/**
	 * The leading slash makes this resource resolve from the classpath root.
	 */
	private static final String DEFAULT_TRUST_STORE = "/ldapCacerts";
	private static final String TRUST_STORE_FILE_PREFIX = "ldapCacerts";
	private static final String TRUST_STORE_FILE_SUFFIX = ".truststore";
	
	private String providerUrl;
	private LdapCommand command;

	public LdapInvoker(String providerUrl) {
		setProviderUrl(providerUrl);
	}

	public void setCommand(LdapCommand command) {
		this.command = command;
	}

	public LdapCommand getCommand() {
		return command;
	}
	
	/**
	 * The context is created before the null check, and is always closed when processing ends.
	 */
	public Object process() throws NamingException, Exception {
		DirContext context = new InitialDirContext(this.getEnvironment());
		
		try {
			if (this.getCommand() == null) {
				throw new IllegalStateException("There is no command currently configured for execution");
			}
			
			// Exceptions from the command propagate unchanged, so callers can catch specific
			// NamingException subclasses.
			Object result = this.getCommand().execute(context);
			
			return result;
		} finally {
			context.close();
		}
	}
	
	public abstract Hashtable<String, Object> getEnvironment();

	protected void setProviderUrl(String providerUrl) {
		this.providerUrl = providerUrl;
	}

	protected String getProviderUrl() {
		return providerUrl;
	}
	
	/**
	 * Acts only when javax.net.ssl.trustStore is unset, so a store configured for the JVM takes
	 * precedence. The bundled store is copied to a temp file because the property needs a
	 * filesystem path. The property is JVM-wide and applies to later SSL connections.
	 */
	protected void configureDefaultTrustStore() throws IOException {
		if (System.getProperty("javax.net.ssl.trustStore") == null) {
			File tempFile = File.createTempFile(TRUST_STORE_FILE_PREFIX, TRUST_STORE_FILE_SUFFIX);
			tempFile.deleteOnExit();
			
			//Copy the bundled trusted certs into the temporary file
			byte[] buffer = new byte[1000];
			int count = 0;
			InputStream in = Ldap.class.getResourceAsStream(DEFAULT_TRUST_STORE);
			FileOutputStream out = new FileOutputStream(tempFile);
			
			// read returns -1 at end of stream; each pass writes only the count bytes filled, at
			// most 1000.
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			
			in.close();
			out.close();
			
			//Init system property trustStore
			System.setProperty("javax.net.ssl.trustStore", tempFile.getAbsolutePath());
		}
	}
}
