package esac.archive.absi.modules.sl.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import esac.archive.absi.modules.sl.ldap.exceptions.LdapUnknownUserException;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.List;

import javax.naming.NamingEnumeration;
import javax.naming.directory.SearchResult;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Login as the archives do it (ehsa's LoginCommand): Ldap with PlainLdapInvoker against an
 * in-process LDAP server; and over SSL, trusting the server through the bundled /ldapCacerts.
 */
public class LdapTest {

    private static final String BASE = "dc=archive,dc=test";
    private static final String PEOPLE = "ou=people," + BASE;
    private static final String CLIENT = "cn=client," + BASE;

    private static InMemoryDirectoryServer server;
    private static String url;
    private static Ldap sslLdap;

    @BeforeClass
    public static void startLdap() throws Exception {
        // The SSL invoker points the JVM's trust store at /ldapCacerts; it is made before the
        // server, whose LDAPS set-up would otherwise fix the JVM's default SSL context first.
        ServerSocket free = new ServerSocket(0);
        // The LDAPS port must be known before the server exists, because sslLdap is built first. A
        // free port is taken this way and then released for the server to bind.
        int sslPort = free.getLocalPort();
        free.close();
        sslLdap = new Ldap("ldaps://127.0.0.1:" + sslPort);

        InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig(BASE);
        // ldapServer.p12 holds the key of the certificate that the test trust store ldapCacerts trusts;
        // the server's SSL context is built apart, leaving the JVM's default one to the code.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        // "changeit" unlocks both the PKCS12 store and the key inside it.
        keys.load(LdapTest.class.getResourceAsStream("/ldapServer.p12"), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext serverSsl = SSLContext.getInstance("TLS");
        // Null trust managers and a null random source take the JSSE defaults. The server only
        // needs its own key here.
        serverSsl.init(kmf.getKeyManagers(), null, null);
        InetAddress localhost = InetAddress.getByName("127.0.0.1");
        // The plain listener takes any free port (0), read back below. The LDAPS listener must use
        // sslPort, since sslLdap already holds that URL.
        config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", localhost, 0, null),
                InMemoryListenerConfig.createLDAPSConfig("ldaps", localhost, sslPort, serverSsl.getServerSocketFactory(), null));
        // A few connections at a time, so that logins which leave their connections open soon find
        // the server full
        config.setMaxConnections(3);
        server = new InMemoryDirectoryServer(config);
        server.add("dn: " + BASE, "objectClass: domain", "dc: archive");
        server.add("dn: " + PEOPLE, "objectClass: organizationalUnit", "ou: people");
        server.add("dn: ou=groups," + BASE, "objectClass: organizationalUnit", "ou: groups");
        // Bind account for the role search in validatesUserAndChecksRoles.
        server.add("dn: " + CLIENT, "objectClass: person", "cn: client", "sn: client", "userPassword: clientpw");
        server.add("dn: uid=alice," + PEOPLE, "objectClass: inetOrgPerson", "uid: alice", "cn: Alice", "sn: A",
                "mail: alice@archive.test", "userPassword: secret");
        server.add("dn: cn=archive-users,ou=groups," + BASE, "objectClass: groupOfNames", "cn: archive-users",
                "member: uid=alice," + PEOPLE);
        // The operators group holds only the client, so a role search for alice returns
        // archive-users alone.
        server.add("dn: cn=operators,ou=groups," + BASE, "objectClass: groupOfNames", "cn: operators",
                "member: " + CLIENT);
        server.startListening();
        url = "ldap://127.0.0.1:" + server.getListenPort("ldap");
    }

    @AfterClass
    public static void stopLdap() {
        // true also closes the connections still open, so a leftover connection cannot keep the
        // server running.
        server.shutDown(true);
    }

    @Test
    public void validatesUserAndChecksRoles() throws Exception {
        Ldap ldap = new Ldap(new PlainLdapInvoker(url));
        ldap.validate("alice", "secret", PEOPLE);

        // Searches the groups whose member is alice, bound as the client, and returns only cn.
        NamingEnumeration<SearchResult> results = ldap.checkRoles("ou=groups," + BASE,
                "(member=uid=alice," + PEOPLE + ")", new String[] {"cn"}, CLIENT, "clientpw");
        List<String> roles = new ArrayList<String>();
        while (results.hasMore()) {
            roles.add((String) results.next().getAttributes().get("cn").get());
        }
        assertEquals("[archive-users]", roles.toString());
    }

    /** The default Ldap(url) uses the SSL invoker, which trusts the server by /ldapCacerts. */
    @Test
    public void validatesOverSsl() throws Exception {
        sslLdap.validate("alice", "secret", PEOPLE);
    }

    @Test(expected = LdapUnknownUserException.class)
    public void wrongPasswordIsRefused() throws Exception {
        // A wrong password is reported as LdapUnknownUserException, just like an unknown user.
        new Ldap(new PlainLdapInvoker(url)).validate("alice", "wrong", PEOPLE);
    }

    /** Each refused login closes its connection, so the server still takes the next logins. */
    @Test
    public void refusedLoginsCloseTheirConnections() throws Exception {
        Ldap ldap = new Ldap(new PlainLdapInvoker(url));
        // Five refusals exceed the server's limit of three connections. If refused logins kept
        // their connections, the final valid login would find the server full.
        for (int i = 0; i < 5; i++) {
            try {
                ldap.validate("alice", "wrong", PEOPLE);
                fail("wrong password accepted");
            } catch (LdapUnknownUserException expected) {
            }
        }
        ldap.validate("alice", "secret", PEOPLE);
    }
}
