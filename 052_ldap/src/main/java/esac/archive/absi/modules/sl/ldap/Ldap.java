/*
 * Authenticates users and runs role searches against an LDAP service through a swappable
 * LdapInvoker. Each public operation builds a command object, installs it on the held invoker with
 * setCommand, and then calls process(), so the command must be set before processing. Because the
 * invoker is shared, each call replaces whichever command the previous call left on it. Naming
 * exceptions from the invoker are turned into this module's exceptions or RuntimeException.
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

public class Ldap
{
    private static Logger logger = Logger.getLogger(Ldap.class);
    private LdapInvoker invoker;


    // Factory for the available invoker implementations (plain or SSL).

    public enum Invokers
    {
        PLAIN
        {
            @Override
            LdapInvoker getInvoker(final String providerUrl)
            {
                return new PlainLdapInvoker(providerUrl);
            }
        },
        SSL
        {
            @Override
            LdapInvoker getInvoker(final String providerUrl)
                throws IOException
            {
                return new SslLdapInvoker(providerUrl);
            }
        };

        /**
         * Each constant supplies its own invoker; only the SSL one declares IOException.
         */
        abstract LdapInvoker getInvoker(final String providerUrl)
            throws IOException;
    }



    /**
     * Defaults to the SSL invoker, so any IOException from building it reaches the caller.
     */
    public Ldap(final String providerUrl)
            throws IOException
    {
        this(Invokers.SSL.getInvoker(providerUrl));
    }



    public Ldap(final LdapInvoker invoker)
    {
        setInvoker(invoker);
    }



    public void setInvoker(final LdapInvoker invoker)
    {
        this.invoker = invoker;
    }



    public LdapInvoker getInvoker()
    {
        return this.invoker;
    }



    public void validate(final String user, final String password, final String peopleDn)
            throws LdapConnectionException, LdapUnknownUserException
    {
        // A null or empty password is rejected locally, without contacting the service, and is
        // reported the same way as bad credentials.
        if (password == null || password.length() == 0) {
            logger.info("Empty password user authentication attempt.");
            throw new LdapUnknownUserException(
                    "Empty password user authentication attempt:" +
                    "Password must not be null or empty");
        }

        final ValidateLdapCommand validateCmd = new ValidateLdapCommand(
                user, password, peopleDn);

        getInvoker().setCommand(validateCmd);

        // AuthenticationException is a subclass of NamingException, so it must be caught first or
        // bad credentials would be reported as a connection failure.
        try {
            getInvoker().process();

        } catch (AuthenticationException e) {
            logger.info("User unknown / Bad credentials: " + user);
            throw new LdapUnknownUserException(e.toString());

        } catch (NamingException e) {
            logger.info("Communication problem with LDAP service: " + e.getMessage());
            throw new LdapConnectionException(e);

        } catch (Exception e) {
            logger.info("Runtime exception thrown by ValidateLdapCommand: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }


    public NamingEnumeration<SearchResult> checkRoles(
            final String baseDnToCheck, final String filter,
            final String[] returningAttrs, final String clientUser, final String clientPassword)
            throws LdapFilterInvalidException
    {
        final CheckRoleLdapCommand roleCmd = new CheckRoleLdapCommand(
                baseDnToCheck, filter, returningAttrs, clientUser, clientPassword);

        getInvoker().setCommand(roleCmd);

        try {
            // The invoker's result is cast to search results without a check, so this relies on
            // the role command returning a NamingEnumeration.
            return (NamingEnumeration<SearchResult>) getInvoker().process();

        } catch (InvalidSearchFilterException e) {
            logger.info("The filter provided is not valid, supported or understood by the LDAP service");
            throw new LdapFilterInvalidException(e);

        } catch (NamingException e) {
            logger.info("Naming exception when accessing the LDAP service: " + e.getMessage());
            throw new RuntimeException(e);

        } catch (Exception e) {
            logger.info("Runtime exception thrown by CheckRoleLdapCommand: " + e.getMessage());
            throw new RuntimeException(e);
        }
    }
}
