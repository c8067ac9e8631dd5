/*
 * Authenticates a user against LDAP and fills in the user's email. The constructor prepares a
 * search filter with the user name escaped, a bind DN and a password, all taken from the UserTO.
 * execute first checks the password, then searches under the people DN while bound as the user,
 * copies any mail attribute into the UserTO and returns it. LDAP failures are mapped to the
 * archive's exceptions.
 */
package esac.archive.ehsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.sl.ldap.Ldap;
import esac.archive.absi.modules.sl.ldap.LdapInvoker;
import esac.archive.absi.modules.sl.ldap.PlainLdapInvoker;
import esac.archive.absi.modules.sl.ldap.exceptions.LdapConnectionException;
import esac.archive.absi.modules.sl.ldap.exceptions.LdapUnknownUserException;
import esac.archive.ehsa.ifsd.model.actions.IQueryManagerEhsa;

import javax.naming.NamingEnumeration;
import javax.naming.directory.Attribute;
import javax.naming.directory.SearchResult;

public class LoginCommand implements IRequestManagerCommand {

	protected IQueryManagerEhsa queryManager;
	protected UserTO user;
	protected String ldapProvider;
	protected String ldapPeopleDn;
	protected String filter;
	protected String ldapClientDn;
	protected String ldapClientPasswd;

	public LoginCommand(IQueryManagerEhsa queryManager, UserTO user,
			String ldapProvider, String ldapPeopleDn) {
		this.queryManager = queryManager;
		this.user = user;
		this.ldapProvider = ldapProvider;
		this.ldapPeopleDn = ldapPeopleDn;
		// Escaping keeps filter metacharacters in the user name from changing the search; for
		// example a name "a*b" gives the filter "(uid=a\2ab)".
		this.filter = "(uid=" + escapeLdapFilter(user.getUserName()) + ")";
		// The search is bound as the user, so with the people DN "ou=people" and the name "bob"
		// the bind DN is "uid=bob,ou=people".
		this.ldapClientDn = "uid=" + user.getUserName() + "," + ldapPeopleDn;
		this.ldapClientPasswd = user.getPassword();
	}

	/*
	 * Escapes the characters that have a special meaning in an LDAP search filter.
	 */
	private static String escapeLdapFilter(String value) {
		// A null name gives the filter "(uid=null)" through string concatenation.
		if (value == null) {
			return null;
		}
		StringBuilder escaped = new StringBuilder();
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// Each special character becomes a backslash and its two-digit hex code; the backslash
			// itself is handled first in the switch, but order does not matter since each
			// character is looked at once.
			switch (c) {
			case '\\':
				escaped.append("\\5c");
				break;
			case '*':
				escaped.append("\\2a");
				break;
			case '(':
				escaped.append("\\28");
				break;
			case ')':
				escaped.append("\\29");
				break;
			case '\0':
				escaped.append("\\00");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	/**
	 * Execute method that calls the ldap validation.
	 * 
	 * @return UserTO with the email of the correct user.
	 * @throws RemoteServiceException
	 * @throws UnknownUserException
	 */
	public UserTO execute() throws UnknownUserException, RemoteServiceException {

		/*
		 * Open connection and validate user
		 */
		LdapInvoker invoker = new PlainLdapInvoker(ldapProvider);
		Ldap ldap = new Ldap(invoker);
		try {
			// The password check comes first; if it fails, the search below never runs.
			ldap.validate(user.getUserName(), user.getPassword(), ldapPeopleDn);

			// Only uid and mail are requested, which keeps the attribute loop short.
			String[] returningAttrs = { "uid", "mail" };
			NamingEnumeration<SearchResult> results = ldap.checkRoles(
					ldapPeopleDn, filter, returningAttrs, ldapClientDn,
					ldapClientPasswd);
			boolean checkedUser = false;
			String checkedUserEmail = "";
			SearchResult result;
			NamingEnumeration<? extends Attribute> attrs;
			Attribute attr;
			while (results.hasMoreElements()) {
				result = results.next();
				attrs = result.getAttributes().getAll();
				while (attrs.hasMoreElements()) {
					attr = attrs.next();
					// If several results or several mail attributes are returned, the last one
					// read wins; if none is returned, the email on the user is left as it was.
					if (attr.getID().equalsIgnoreCase("mail")) {
						checkedUserEmail = (String) attr.get();
						user.setEmail(checkedUserEmail);
					}
				}

			}

			return user;
		} catch (LdapConnectionException e) {
			throw new RemoteServiceException(e);
		} catch (LdapUnknownUserException e) {
			throw new UnknownUserException(e);
		} catch (Exception e) {
			throw new UnknownUserException(e);
		}

	}
}
