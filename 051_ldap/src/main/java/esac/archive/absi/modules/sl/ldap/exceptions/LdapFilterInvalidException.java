/*
 * Checked exception Ldap.checkRoles throws, wrapping InvalidSearchFilterException, when the
 * service rejects the search filter.
 */
package esac.archive.absi.modules.sl.ldap.exceptions;

public class LdapFilterInvalidException extends Exception {
	private static final long serialVersionUID = -2364229676487046395L;

	public LdapFilterInvalidException() {
        super();
      }

      public LdapFilterInvalidException(String msg) {
        super(msg);
      }

      public LdapFilterInvalidException(Throwable cause) {
        super(cause);
      }

      public LdapFilterInvalidException(String msg, Throwable cause) {
        super(msg, cause);
      }
}
