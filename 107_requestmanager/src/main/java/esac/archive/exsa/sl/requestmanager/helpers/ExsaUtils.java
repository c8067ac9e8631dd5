/*
 * Lazily creates the shared logger and turns retrieval beans into multi-line text for logging.
 */
package esac.archive.exsa.sl.requestmanager.helpers;

import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;

import java.util.Hashtable;
import java.util.Iterator;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class ExsaUtils {
	
	private static Logger logger = null;
	
	public static Logger getLogger(){
		
		// On the first call the level comes from the log.level system property, and Level.toLevel
		// keeps the logger's current level when that property is absent or unrecognised.
		if (logger == null){
			
			logger  = Logger.getLogger(Constants.EXSA_LOGGER);
			logger.setLevel(Level.toLevel(System.getProperty(Constants.LOG_LEVEL_SYSTEM_PROPERTY), logger.getLevel()));
		}
		return logger;
	}
	
	/**
	 * Each key of every element's hashtable becomes one line starting with a newline and two
	 * spaces; an element holding {a=1} yields "\n  a = 1". Keys appear in the hashtable's
	 * iteration order.
	 */
	public static String getRetrievalBeanToString(RetrievalBean retrievalBean) {
		
		StringBuffer text = new StringBuffer();

		Iterator it = retrievalBean.getRetrievalElementSet().iterator();
		while (it.hasNext()) {

			RetrievalElement element = (RetrievalElement) it.next();
			Hashtable table = element.getHashtable();

			Iterator it2 = table.keySet().iterator();
			while (it2.hasNext()) {

				String key = (String) it2.next();
				text.append("\n  " + key + " = " + table.get(key));
			}
		}
		return text.toString();
	}
}
