/*
 * Asks the remote query manager to update default EPIC images for each observation whose id starts
 * with a prefix given on the command line. main requires exactly one argument and stores it in the
 * static obsIdPrefix before building the instance, whose constructor starts the Spring context and
 * query manager service or ends the process with -1. execute fetches every observation id, keeps
 * those with the prefix, and calls doUpdateDefaultEpicImages once per id; any exception in that
 * loop is logged and the remaining ids are skipped. obsIdPrefix must be set before execute runs
 * because it passes that field on.
 */
package esac.archive.nxsa.tools.epicimages;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;
import esac.archive.nxsa.tools.util.QueryManagerService;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class EpicSourcesDefaultImages {

	/**
	 * Serves both as the single selected column and as the key for reading each result row.
	 */
	private final static AttributeItem OBSERVATION_ID_ATTR = new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID);

	private static Logger logger = Logger.getLogger(EpicSourcesDefaultImages.class);

	private static ApplicationContext appContext = null;

	private static IQueryManagerNxsa queryManagerService;
	
	/**
	 * Static, set only by main from args[0] and read by execute.
	 */
	private static String obsIdPrefix;

	EpicSourcesDefaultImages() {
		init();
	}

	private void init() {

		try {

			appContext = new ClassPathXmlApplicationContext(new String[] {"remote-services-config.xml"});

			QueryManagerService.initQueryManagerService();
			queryManagerService = QueryManagerService.getQueryManagerService();

		} catch (Throwable e) {
			logger.log(Level.FATAL, "Error initializing QueryManager service", e);
			System.exit(-1);

		}
	}

	public static void main(String[] args) {
		
		// Any argument count other than one prints usage to stderr and exits with -1 before any
		// service is started.
		if (args.length != 1) {
			showUsage();
			System.exit(-1);
		}
		
		obsIdPrefix = args[0];
		
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "======================================================================");
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "Starting EPIC set default image for obs id starting with [" + 
				obsIdPrefix + "] ...");
		logger.log(Level.INFO, "");
		logger.log(Level.INFO, "======================================================================");

		try {

			EpicSourcesDefaultImages epicSourcesDefaultImages = new EpicSourcesDefaultImages();
			epicSourcesDefaultImages.execute();

			logger.log(Level.INFO, "End");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	private void execute() throws Exception {

		try {
			
			logger.log(Level.INFO, "Execute command to set the default EPIC images");

			
			List<String> obsIds = retrieveObsIdList(obsIdPrefix);
			// One remote update per id, in the order the query returned them.
			for (String obsId: obsIds) {
				logger.log(Level.INFO, "Start with obsId: " + obsId);
						
				queryManagerService.doUpdateDefaultEpicImages(obsId);
			}

		} catch (Exception e) {
			logger.log(Level.ERROR, "Exception setting EPIC images", e);

		}

	}
	
	private static void showUsage() {
		
		System.err.println("=======================================================================");
		System.err.println("");
		System.err.println("  ERROR ->  Usage:  ./run_set_default_epic_images.sh <prefixObsId>");
		System.err.println("");
		System.err.println("=======================================================================");
	}
	
	private java.util.List<String> retrieveObsIdList(String obsIdPrefix) throws RemoteException, 
																RemoteServiceException, 
																AuthorizationException {
		java.util.List<String> listObsId = new java.util.ArrayList<String>();
		// The query has no condition, so every observation id comes back and the prefix filtering
		// is done below on the client.
		QueryBean queryBean = new QueryBean();
		queryBean.setSelectionItems(new java.util.ArrayList<SelectionItem>() {{
			add(OBSERVATION_ID_ATTR);
		}});

		// Sorts by observation id, with the order flag passed as TRUE, so matching ids are updated
		// in id order.
		queryBean.setOrderByList(
                Arrays.asList(
                        new OrderBy(new AttributeItem(
                                NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID), Boolean.TRUE)));

		logger.info(queryBean);
		IResultBean resultBean = queryManagerService.doExecuteQuery(queryBean, null);
		logger.info( resultBean.size() + " results returned");

		List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
		for (IResultBeanItem resultBeanItem : resultBeanItems) {
			Map<Attribute, Object> attributeMap = resultBeanItem.getAttributes();
			String obsId = (String) attributeMap.get(OBSERVATION_ID_ATTR);
			
			// Plain prefix match, e.g. prefix "0123" keeps "0123450101" and drops "0223450101"; an
			// empty prefix keeps every id.
			if (obsId.startsWith(obsIdPrefix))
				listObsId.add(obsId);
		}

		return listObsId;

	}
}
