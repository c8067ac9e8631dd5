/*
 * Checked exception Ldap.validate throws when the LDAP service fails with a naming error other
 * than rejected credentials.
 */
package esac.archive.absi.modules.sl.ldap.exceptions;

public class LdapConnectionException extends Exception {
	private static final long serialVersionUID = 1430417628352067971L;

public LdapConnectionException() {
    super();
  }

  public LdapConnectionException(String msg) {
    super(msg);
  }

  public LdapConnectionException(Throwable cause) {
    super(cause);
  }

  public LdapConnectionException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
