/*
 * Logs a user in by decrypting the RSA-encrypted name and password, checking them against an LDAP
 * directory, and then running a role search that must return an entry whose uid matches the user.
 * All other service calls log their name and hand the request straight to the RequestManager
 * singleton. Settings such as key location, directory URL, DNs and the role filter come from one
 * static ResourceBundle, which is loaded on the first property lookup and shared by every
 * instance.
 */
package esac.archive.pla.sl.remoting.server;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.ifcs.model.exceptions.ConnectionCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.DataBaseCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.EmptyResultCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.InvalidPasswordCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MaxResultsExceededCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.MissingDataCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.QueryManagerCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.RemoteServicesCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.SDDCommunicationCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnexpectedRuntimeCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UnknownUserCSException;
import esac.archive.absi.interfaces.ifcs.model.exceptions.UserAlreadyExistsCSException;
import esac.archive.absi.modules.common.encryption.DecryptStrategy;
import esac.archive.absi.modules.common.encryption.RSADecryptStrategy;
import esac.archive.absi.modules.common.encryption.exceptions.TextDecryptingException;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.ldap.Ldap;
import esac.archive.absi.modules.sl.ldap.exceptions.LdapConnectionException;
import esac.archive.absi.modules.sl.ldap.exceptions.LdapFilterInvalidException;
import esac.archive.absi.modules.sl.ldap.exceptions.LdapUnknownUserException;
import esac.archive.pla.ifcs.remoting.IPLAService;
import esac.archive.pla.sl.requestmanager.RequestManager;
import esac.archive.pla.sl.requestmanager.helpers.PlaUtils;

import java.io.IOException;
import java.net.URL;
import java.security.InvalidKeyException;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.SearchResult;

public class PLAService implements IPLAService {

    /**
     * Base name given to ResourceBundle.getBundle, so the settings are looked up on the classpath
     * as "server" bundles such as server.properties or a locale-specific variant.
     */
    public static final String SERVER_CONFIG_FILE_PATH = "server";

    /**
     * Static, so one loaded bundle is shared by all instances; it stays null until
     * getPropertyAsString is first called.
     */
    private static ResourceBundle serverProps;

    /**
     * Steps run in a fixed order: decrypt the credentials, validate the password, run the role
     * search, then scan the returned attributes. Each directory or crypto exception is logged and
     * rethrown as the matching CS exception.
     */
    public UserTO doLogin(UserTO user) throws ConnectionCSException, InvalidDataCSException, MissingDataCSException, InvalidPasswordCSException, UnknownUserCSException {
        PlaUtils.getLogger().info("[doLogin] about to perform doLogin");
        try {
            DecryptStrategy dec = new RSADecryptStrategy(new URL("file://" + this.getPropertyAsString("private.key.location")));
            // The name is replaced by its decrypted form before anything else uses it, because
            // validate, the filter and the uid comparison all read it back from the same object.
            user.setUserName(dec.decrypt(user.getUserName()));
            user.setPassword(dec.decrypt(user.getPassword()), false);

            Ldap ldap = new Ldap(this.getPropertyAsString("ldap.provider.url"));
            // Validation runs before the role search, so any exception it raises skips the search
            // entirely.
            ldap.validate(user.getUserName(), user.getPassword(), this.getPropertyAsString("ldap.people.dn"));
            // The placeholder _USERID_ in the configured filter is replaced by uid=<escaped name>;
            // for example the name user1 turns "(&(_USERID_)(role=x))" into
            // "(&(uid=user1)(role=x))".
            String filter = this.getPropertyAsString("ldap.pla.filter").replace("_USERID_", "uid=" + escapeLdapFilter(user.getUserName()));
            String[] returningAttrs = {"uid", "mail"};
            // The search binds with the configured client DN and password rather than the user's
            // own, and asks only for the uid and mail attributes.
            NamingEnumeration<SearchResult> results = ldap.checkRoles(this.getPropertyAsString("ldap.people.dn"), filter,
                    returningAttrs, this.getPropertyAsString("ldap.client.dn"), this.getPropertyAsString("ldap.client.password"));

            // userToReturn stays null unless some result carries a uid equal to the login name,
            // ignoring case; userEmail stays empty if no mail attribute is returned.
            UserTO userToReturn = null;
            String userEmail = "";
            // Every result and attribute is visited, so when several mail values appear the last
            // one read wins.
            while (results.hasMoreElements()) {
                SearchResult result = results.next();
                NamingEnumeration<Attribute> attrs = (NamingEnumeration<Attribute>)result.getAttributes().getAll();
                while(attrs.hasMoreElements()) {
                    Attribute attr = attrs.next();
                    // Any user matched by the role filter in the directory is accepted
                    if (attr.getID().equalsIgnoreCase("uid") && ((String)attr.get()).equalsIgnoreCase(user.getUserName())) {
                        // The returned object carries only the name; the password slot is set to
                        // null, so the decrypted password is not sent back to the caller.
                        userToReturn = new UserTO(user.getUserName(), null);
                    } else if(attr.getID().equalsIgnoreCase("mail")) {
                        userEmail = (String)attr.get();
                    }
                }
            }

            // Reached when the search matched nothing or matched only entries with a different
            // uid; either way the login is refused.
            if(userToReturn == null) {
                PlaUtils.getLogger().warn("[doLogin] User is not authorized: " + user.getUserName());
                throw new UnknownUserCSException("User is not valid.");
            }

            userToReturn.setEmail(userEmail);
            return userToReturn;
        } catch (IOException e) {
            PlaUtils.getLogger().warn("[doLogin] IOException");
            throw new UnexpectedRuntimeCSException(e);
        } catch (LdapConnectionException e) {
            PlaUtils.getLogger().warn("[doLogin] LdapConnectionException");
            throw new ConnectionCSException(e.getMessage());
        } catch (LdapUnknownUserException e) {
            PlaUtils.getLogger().warn("[doLogin] LdapUnknownUserException");
            throw new UnknownUserCSException(e.getMessage());
        } catch (InvalidKeyException e) {
            PlaUtils.getLogger().warn("[doLogin] InvalidKeyException");
            throw new UnexpectedRuntimeCSException(e.getMessage());
        } catch (TextDecryptingException e) {
            PlaUtils.getLogger().warn("[doLogin] TextDecryptingException: " + e.getMessage());
            throw new UnexpectedRuntimeCSException(e.getMessage());
        } catch (LdapFilterInvalidException e) {
            PlaUtils.getLogger().warn("[doLogin] LdapFilterInvalidException: " + e.getMessage());
            throw new UnexpectedRuntimeCSException(e.getMessage());
        } catch (NamingException e) {
            PlaUtils.getLogger().warn("[doLogin] NamingException: " + e.getMessage());
            throw new UnexpectedRuntimeCSException(e.getMessage());
        }
    }

    public UserTO doRegister(UserTO user) throws ConnectionCSException, InvalidDataCSException, MissingDataCSException, UserAlreadyExistsCSException, InvalidPasswordCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
        PlaUtils.getLogger().info("[doRegister] about to perform doRegister");
        return null;
    }

    public IResultBean doExecuteQuery(QueryBean query) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
        PlaUtils.getLogger().info("[doExecuteQuery] about to perform doExecuteQuery");
        // The work is done entirely by the RequestManager singleton; exceptions from it propagate
        // unchanged.
        return RequestManager.getInstance().doExecuteQuery(query);
    }

    public IResultBean doExecuteQuery(QueryBean query, QueryLogTO queryLog) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
        PlaUtils.getLogger().info("[doExecuteQuery] about to perform doExecuteQuery");
        // Delegates to the single-argument overload, so both versions go through the same logging
        // and RequestManager call.
        return doExecuteQuery(query);
    }

    public void doInsertAccessLog(AccessLogTO accessLogTO) throws DataBaseCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
        PlaUtils.getLogger().info("[doInsertAccessLog] about to perform doInsertAccessLog");
        // Delegates directly; this layer performs no validation of the log record.
        RequestManager.getInstance().doInsertAccessLog(accessLogTO);
    }

    public void doInsertQueryLog(QueryLogTO queryLogTO) throws DataBaseCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
        PlaUtils.getLogger().info("[doInsertQueryLog] about to perform doInsertQueryLog");
        RequestManager.getInstance().doInsertQueryLog(queryLogTO);
    }

    public String doRetrieveData(RetrievalBean retrievalBean) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, MaxResultsExceededCSException, SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
        PlaUtils.getLogger().info("[doRetrieveData] about to perform doRetrieveData");
        return RequestManager.getInstance().doRetrieveData(retrievalBean);
    }

    public List doRetrievePostcards(RetrievalBean retrievalBean) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, MissingDataCSException, MaxResultsExceededCSException, SDDCommunicationCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
        PlaUtils.getLogger().info("[doRetrievePostcards] about to perform doRetrievePostcards");
        // Returns the raw List produced by RequestManager unchanged.
        return RequestManager.getInstance().doRetrievePostcards(retrievalBean);
    }

    public String doShoppingBasketCheckOut(RetrievalBean retrievalBean) throws ConnectionCSException, InvalidDataCSException, EmptyResultCSException, DataBaseCSException, SDDCommunicationCSException, MissingDataCSException, MaxResultsExceededCSException, QueryManagerCommunicationCSException, RemoteServicesCSException {
        PlaUtils.getLogger().info("[doShoppingBasketCheckOut] about to perform doShoppingBasketCheckOut");
        return RequestManager.getInstance().doShoppingBasketCheckOut(retrievalBean);
    }

    //Helper method to get a parameter by key. This might return null!!
    private String getPropertyAsString(String key) {
        // The bundle is loaded on the first lookup, so the first doLogin call is the one that pays
        // the loading cost.
        if(serverProps == null)
            serverProps = this.loadConfigFile(SERVER_CONFIG_FILE_PATH);
        // getObject is read twice, once for the null check and once for the value, which is then
        // converted with toString.
        return serverProps.getObject(key) == null ? null : serverProps.getObject(key).toString();
    }

    private ResourceBundle loadConfigFile(String propsFile) {
        // The bundle is chosen using the JVM's default locale, so a locale-specific server bundle
        // takes precedence over the base one when both are present.
        return ResourceBundle.getBundle(propsFile, Locale.getDefault());
    }

    //Escapes the characters that have a special meaning in an LDAP search filter
    private static String escapeLdapFilter(String value) {
        // A null name passes through as null, so the filter text would contain the literal "null".
        if(value == null)
            return null;
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            switch (c) {
                // Each special character is replaced by a backslash followed by its two-digit hex
                // code, as RFC 4515 defines; for example "a*b" becomes "a\2ab", so a wildcard in a
                // name cannot widen the search.
                case '\\': sb.append("\\5c"); break;
                case '*': sb.append("\\2a"); break;
                case '(': sb.append("\\28"); break;
                case ')': sb.append("\\29"); break;
                case '\0': sb.append("\\00"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
