package esac.archive.ehsa.sl.server;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

import java.util.Date;

import org.apache.log4j.Logger;

/**
 * Helpers of the EHSA service layer: loggers and the access and query log records of a user.
 */
public final class EhsaUtils {

    private EhsaUtils() {
    }

    public static Logger getLogger(Class<?> owner) {
        return Logger.getLogger(owner);
    }

    /**
     * An access log record for the user's site and environment.
     * @return null when the user gives no internet site or environment
     */
    public static AccessLogTO createAccessLogTO(UserTO user) {
        // Site and environment are both required. Blank, meaning null or whitespace only, counts
        // as missing.
        if (user == null || isEmpty(user.getInternetSite()) || isEmpty(user.getEnvironment())) {
            return null;
        }
        AccessLogTO accessLog = new AccessLogTO();
        accessLog.setInternetSite(user.getInternetSite());
        accessLog.setEnvironment(user.getEnvironment());
        // Stamped with the time the record is created, not the time it is stored.
        accessLog.setTimestmp(new Date());
        return accessLog;
    }

    /**
     * A query log record for the user's site, with the user name when there is one.
     * @return null when the user gives no internet site
     */
    public static QueryLogTO createQueryLogTO(UserTO user) {
        // Only the site is required here. An anonymous user is still logged.
        if (user == null || isEmpty(user.getInternetSite())) {
            return null;
        }
        QueryLogTO queryLog = new QueryLogTO();
        queryLog.setInternetSite(user.getInternetSite());
        queryLog.setTimestmp(new Date());
        // A blank name is left unset rather than stored as empty text.
        if (!isEmpty(user.getUserName())) {
            queryLog.setUserName(user.getUserName());
        }
        return queryLog;
    }

    private static boolean isEmpty(String value) {
        // Trimmed first, so a value of only spaces counts as empty.
        return value == null || value.trim().length() == 0;
    }
}
