package esac.archive.cfa.sl.server.utils;

import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;

import java.util.Date;

/**
 * Helpers of the CFA service layer.
 */
public class Utils {

	/**
	 * Builds the query log entry of a user's request: its internet site, the time and the user
	 * name. Returns null when there is no user or it carries no internet site.
	 */
	public static QueryLogTO createQueryLogTO(UserTO user) {
		if (user == null || isEmpty(user.getInternetSite())) {
			return null;
		}
		QueryLogTO queryLog = new QueryLogTO();
		queryLog.setInternetSite(user.getInternetSite());
		queryLog.setTimestmp(new Date());
		if (!isEmpty(user.getUserName())) {
			queryLog.setUserName(user.getUserName());
		}
		return queryLog;
	}

	private static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}
}
