/*
 * Builds a JNDI environment holding only the default initial context factory and the provider URL,
 * with no security settings, and returns that same Hashtable from every getEnvironment call.
 */
package esac.archive.absi.modules.sl.ldap;

import java.util.Hashtable;

import javax.naming.Context;

/**
 * Invoker whose environment connects to the provider URL without SSL.
 */
public class PlainLdapInvoker extends LdapInvoker {
	
	private Hashtable<String, Object> environment = new Hashtable<String, Object>();

	public PlainLdapInvoker(String providerUrl) {
		super(providerUrl);
			
		this.environment.put(Context.INITIAL_CONTEXT_FACTORY, DEFAULT_INITIAL_CONTEXT_FACTORY);
		this.environment.put(Context.PROVIDER_URL, getProviderUrl());
	}
	
	@Override
	public Hashtable<String, Object> getEnvironment() {
		return this.environment;
	}
}
