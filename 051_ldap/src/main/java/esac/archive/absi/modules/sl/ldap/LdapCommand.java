/*
 * Operation that runs against an open directory context.
 */
package esac.archive.absi.modules.sl.ldap;

import javax.naming.directory.DirContext;

public interface LdapCommand {
	Object execute(DirContext context) throws Exception;
}
