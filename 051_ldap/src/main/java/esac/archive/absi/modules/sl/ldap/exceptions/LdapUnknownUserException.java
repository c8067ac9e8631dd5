/*
 * Checked exception Ldap.validate throws for a null or empty password or credentials the service
 * rejects.
 */
package esac.archive.absi.modules.sl.ldap.exceptions;

public class LdapUnknownUserException extends Exception {
	private static final long serialVersionUID = -2141743585516387309L;

public LdapUnknownUserException() {
    super();
  }

  public LdapUnknownUserException(String msg) {
    super(msg);
  }

  public LdapUnknownUserException(Throwable cause) {
    super(cause);
  }

  public LdapUnknownUserException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
