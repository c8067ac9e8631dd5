/*
 * Runs a role search as a given client: it adds simple-bind credentials for clientUserDn to the
 * supplied directory context, then searches baseDnToCheck with the filter and default
 * SearchControls. Default controls mean one-level scope and no count or time limit. Only the
 * attributes named in returningAttrs come back, and a null array returns all of them. The
 * enumeration is handed back to the invoker unread.
 */
package esac.archive.absi.modules.sl.ldap;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.directory.DirContext;
import javax.naming.directory.InvalidSearchControlsException;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class CheckRoleLdapCommand implements LdapCommand {
    public static final String SECURITY_AUTHENTICATION = "simple";
    
    private String baseDnToCheck;
    private String filter;
    private String clientUserDn;
    private String password;
    private String[] returningAttrs;

    public CheckRoleLdapCommand(String baseDnToCheck, String filter,
            String[] returningAttrs, String clientUserDn, String password) {
        this.baseDnToCheck = baseDnToCheck;
        this.filter = filter;
        this.returningAttrs = returningAttrs;
        this.clientUserDn = clientUserDn;
        this.password = password;
    }

    /**
     * Credentials go into the context environment before the search, so the search runs as
     * clientUserDn rather than the connection's initial identity.
     */
    public Object execute(DirContext context) throws Exception {
        context.addToEnvironment(Context.SECURITY_AUTHENTICATION, SECURITY_AUTHENTICATION);
        context.addToEnvironment(Context.SECURITY_PRINCIPAL, this.clientUserDn);
        context.addToEnvironment(Context.SECURITY_CREDENTIALS, this.password);
        
        try {
            SearchControls controls = new SearchControls();
            controls.setReturningAttributes(this.returningAttrs);
            
            NamingEnumeration<SearchResult> results = context.search(this.baseDnToCheck, this.filter, controls);
            
            return results;
        }
        catch (InvalidSearchControlsException e) {
            // Only InvalidSearchControlsException is wrapped unchecked here. Other
            // NamingExceptions, such as InvalidSearchFilterException, propagate so that
            // Ldap.checkRoles can map them.
            throw new RuntimeException(e);
        }
    }
}
