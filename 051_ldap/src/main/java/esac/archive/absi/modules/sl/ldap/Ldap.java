/*
 * Authenticates users and runs role searches. Each call places one command on the invoker, calls
 * process, and translates JNDI exceptions into this module's checked exceptions. The invoker holds
 * a single command slot, so setCommand must come right before each process call. Calls made
 * concurrently on one Ldap share that slot, since nothing synchronizes them.
 */
package esac.archive.absi.modules.sl.ldap;

import esac.archive.absi.modules.sl.ldap.exceptions.LdapConnectionException;
import esac.archive.absi.modules.sl.ldap.exceptions.LdapFilterInvalidException;
import esac.archive.absi.modules.sl.ldap.exceptions.LdapUnknownUserException;

import java.io.IOException;

import javax.naming.AuthenticationException;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.InvalidSearchFilterException;
import javax.naming.directory.SearchResult;

import org.apache.log4j.Logger;

public class Ldap {
	private static Logger logger = Logger.getLogger(Ldap.class);
	private LdapInvoker invoker;

	/**
	 * Builds an SslLdapInvoker, which may write a trust store to a temp file, hence IOException.
	 */
	public Ldap(String providerUrl) throws IOException {
		this(new SslLdapInvoker(providerUrl));
	}

	public Ldap(LdapInvoker invoker) {
		setInvoker(invoker);
	}

	public void setInvoker(LdapInvoker invoker) {
		this.invoker = invoker;
	}

	public LdapInvoker getInvoker() {
		return invoker;
	}

	/**
	 * A null or empty password is rejected before any connection. In LDAP an empty-password simple
	 * bind is an unauthenticated bind, which a server may accept as success.
	 */
	public void validate(String user, String password, String peopleDn) throws LdapConnectionException, LdapUnknownUserException {
	    /*Check password length*/
	    if ( password == null || password.length() == 0 ){
	        logger.info("Empty password user authentication attempt.");
	        throw new LdapUnknownUserException("Empty password user authentication attempt:Password must not be null or empty");
	    }
	    
	    /*ldap connection is established using ValidateLdapCommand*/
	    ValidateLdapCommand validateCmd = new ValidateLdapCommand(user, password, peopleDn);
	    this.getInvoker().setCommand(validateCmd);

	    try {
	        this.getInvoker().process();
		}
	    catch (AuthenticationException e) {
            logger.info("User unknown / Bad credentials: " + user);
            throw new LdapUnknownUserException(e);
        }
	    catch (NamingException e) {
	    	logger.info("Communication problem with LDAP service: " + e.getMessage());
      		throw new LdapConnectionException(e);
      	}
	    catch (Exception e){
	    	logger.info("Runtime exception thrown by " + ValidateLdapCommand.class.getSimpleName() + ": " + e.getMessage());	    	
	    	throw new RuntimeException(e);
	    }
	}

	/**
	 * process returns Object, so the cast to the search enumeration cannot be checked.
	 */
	@SuppressWarnings("unchecked")
	public NamingEnumeration<SearchResult> checkRoles(String baseDnToCheck, String filter,
			String[] returningAttrs, String clientUser, String clientPassword) throws LdapFilterInvalidException {
		CheckRoleLdapCommand roleCmd = new CheckRoleLdapCommand(baseDnToCheck, filter, returningAttrs, clientUser, clientPassword);
		this.getInvoker().setCommand(roleCmd);
		
		NamingEnumeration<SearchResult> results;
		try {
			results = (NamingEnumeration<SearchResult>) this.getInvoker().process();
		}
		catch (InvalidSearchFilterException e) {
			logger.info("The filter provided is not valid, supported or understood by the LDAP service");
			throw new LdapFilterInvalidException(e);
		}
		catch (NamingException e) {
			logger.info("Naming exception when accessing the LDAP service: " + e.getMessage());
			throw new RuntimeException(e);
		}
		catch (Exception e){
			logger.info("Runtime exception thrown by " + CheckRoleLdapCommand.class.getSimpleName() + ": " + e.getMessage());	
		    throw new RuntimeException(e);
		}
		
		return results;
	}
}
