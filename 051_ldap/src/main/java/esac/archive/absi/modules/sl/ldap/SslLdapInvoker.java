/*
 * Supplies an LDAP-over-SSL environment: the JDK LDAP factory, the provider URL and the ssl
 * protocol. It installs the bundled trust store when none is configured.
 */
package esac.archive.absi.modules.sl.ldap;

import java.io.IOException;
import java.util.Hashtable;

import javax.naming.Context;

public class SslLdapInvoker extends LdapInvoker {
	public static final String SECURITY_PROTOCOL = "ssl"; 
	
	/**
	 * Built once in the constructor; every getEnvironment call returns this same instance.
	 */
	private Hashtable<String, Object> environment = new Hashtable<String, Object>();

	public SslLdapInvoker(String providerUrl) throws IOException {
		super(providerUrl);
			
		this.environment.put(Context.INITIAL_CONTEXT_FACTORY, DEFAULT_INITIAL_CONTEXT_FACTORY);
		this.environment.put(Context.PROVIDER_URL, getProviderUrl());
		this.environment.put(Context.SECURITY_PROTOCOL, SECURITY_PROTOCOL);
		
		// Runs in the constructor, so the trust store is set before any process call opens a
		// connection.
		this.configureDefaultTrustStore();
	}
	
	@Override
	public Hashtable<String, Object> getEnvironment() {
		return this.environment;
	}
}
