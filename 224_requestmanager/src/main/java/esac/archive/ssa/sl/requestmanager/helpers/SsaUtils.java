/*
 * Static helpers for the request manager: one shared log4j logger whose level can be set by a
 * system property, builders that turn a user into access-log and query-log transfer objects, and
 * shortcuts that fetch a command from RequestManagerCommandFactory and execute it at once. The log
 * builders return null instead of a partial object when required user fields are blank, so callers
 * must check for null.
 */
package esac.archive.ssa.sl.requestmanager.helpers;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.ssa.sl.requestmanager.cmd.RequestManagerCommandFactory;

import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class SsaUtils {
    /**
     * apache logger name.
     */
    public static final String SSA_LOGGER = "ssa";

    /**
     * system property that set up the level.
     */
    public static final String LOG_LEVEL_SYSTEM_PROPERTY = "log.level";

    /**
     * logger instance.
     */
    private static Logger logger = null;

    /**
     * get logger singleton instance. Use always this instance for write
     * logs messages.
     * 
     * @return Logger
     */
    public static Logger getLogger() {
        // Created lazily; Level.toLevel falls back to the logger's current level when log.level is
        // unset or is not a level name, so an existing configured level is kept.
        if (SsaUtils.logger == null) {
            SsaUtils.logger = Logger.getLogger(SsaUtils.SSA_LOGGER);
            SsaUtils.logger
                    .setLevel(Level.toLevel(
                            System
                                    .getProperty(SsaUtils.LOG_LEVEL_SYSTEM_PROPERTY),
                            SsaUtils.logger.getLevel()));
        }
        return SsaUtils.logger;
    }

    /**
     * Emits one entry per key of every element's table, each being a newline, two spaces and key =
     * value; an element holding key a with value 1 adds a newline, two spaces and "a = 1". An
     * empty element set gives an empty string, and key order follows the Hashtable's iteration.
     */
    public static String getRetrievalBeanToString(
                                                  final RetrievalBean retrievalBean) {
        final StringBuffer text = new StringBuffer();
        final Iterator it = retrievalBean.getRetrievalElementSet()
                .iterator();
        while (it.hasNext()) {
            final RetrievalElement element = (RetrievalElement) it
                    .next();
            final Hashtable table = element.getHashtable();
            final Iterator it2 = table.keySet().iterator();
            while (it2.hasNext()) {
                final String key = (String) it2.next();
                text.append("\n  " + key + " = "
                        + table.get(key));

            }
        }
        return text.toString();
    }

    public static AccessLogTO createAccessLogTO(final UserTO user) {
        // Site and environment must both be non-blank; if either is blank, no log record is built
        // and null is returned.
        if ((user == null) || isEmpty(user.getInternetSite())
                || isEmpty(user.getEnvironment())) {
            return null;
        }
        final AccessLogTO accessLog = new AccessLogTO();
        accessLog.setInternetSite(user.getInternetSite());
        accessLog.setEnvironment(user.getEnvironment());
        accessLog.setTimestmp(new Date());
        return accessLog;
    }

    public static QueryLogTO createQueryLogTO(final UserTO user) {
        // Only the site is required here; the user name is copied only when it is non-blank, so an
        // anonymous user still gets a query log with no name set.
        if (user == null || isEmpty(user.getInternetSite())) {
            return null;
        }

        final QueryLogTO queryLog = new QueryLogTO();
        queryLog.setInternetSite(user.getInternetSite());
        queryLog.setTimestmp(new Date());
        if (!isEmpty(user.getUserName())) {
            queryLog.setUserName(user.getUserName());
        }
        return queryLog;
    }

    /**
     * Check if String is null or length is 0.
     * 
     * @param object
     *            String object
     * @return true if is empty
     */
    public static boolean isEmpty(final String object) {
        // Because of the trim, a string holding only spaces also counts as empty.
        return (object == null) || (object.trim().length() == 0);
    }

    public static void writeQueryLog(final UserTO user)
        throws Exception {
        RequestManagerCommandFactory.getInstance().doInsertQueryLog(
                user).execute();
    }

    public static void doLogin(final UserTO user) throws Exception {
        RequestManagerCommandFactory.getInstance().doLogin(user)
                .execute();
    }

    public static int doRequestRetrievalId() throws Exception {
        // The command's result is cast to Integer and unboxed, so execute() must return a non-null
        // Integer.
        return ((Integer) (RequestManagerCommandFactory.getInstance()
                .doRequestRetrievalId().execute())).intValue();
    }

    public static String formatInteger(final Number number) {
        // A null number gives an empty string instead of a formatted zero.
        if (number == null) {
            return "";
        }
        return Constants.INT_FORMAT.format(number);
    }

}
