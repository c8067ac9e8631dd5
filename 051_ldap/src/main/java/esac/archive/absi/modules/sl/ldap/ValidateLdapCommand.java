/*
 * Checks a user's password by adding simple-bind credentials to the context. The principal is
 * built as uid=<escaped user>, <peopleDn>. The lookup of peopleDn is the operation that uses them,
 * so bad credentials surface there as AuthenticationException.
 */
package esac.archive.absi.modules.sl.ldap;

import javax.naming.Context;
import javax.naming.directory.DirContext;
import javax.naming.ldap.Rdn;

public class ValidateLdapCommand implements LdapCommand {
	public static final String SECURITY_AUTHENTICATION = "simple";
	
	private String user;
	private String password;
	private String peopleDn;
	
	public ValidateLdapCommand(String user, String password, String peopleDn) {
		this.user = user;
		this.password = password;
		this.peopleDn = peopleDn;
	}

	public Object execute(DirContext context) throws Exception {
		context.addToEnvironment(Context.SECURITY_AUTHENTICATION, SECURITY_AUTHENTICATION);
		// The user name is escaped so it cannot alter the bind DN
		context.addToEnvironment(Context.SECURITY_PRINCIPAL, "uid=" + Rdn.escapeValue(String.valueOf(this.user)) + ", " + this.peopleDn);
		context.addToEnvironment(Context.SECURITY_CREDENTIALS, this.password);

		// The lookup result is discarded; only success or failure matters, and execute always
		// returns null.
		context.lookup(peopleDn);
		
		return null;
	}
}
