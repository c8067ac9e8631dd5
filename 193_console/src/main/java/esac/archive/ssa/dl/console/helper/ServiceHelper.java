/*
 * Lazily builds two separate Spring application contexts from classpath XML files, one for ingest
 * and one for import. It caches the management service bean fetched from each in static fields, so
 * later calls reuse the same instances. Any failure while loading a context or looking up a bean
 * is wrapped in a ServiceException.
 */
package esac.archive.ssa.dl.console.helper;

import esac.archive.ssa.ingest.service.IngestManagementService;
import esac.archive.ssa.ingest.service.err.ServiceException;
import esac.archive.ssa.simport.service.ImportManagementService;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ServiceHelper {

	// logger
	private static Log log = LogFactory.getLog(ServiceHelper.class);

	private static ApplicationContext importAppContext;
	private static ApplicationContext ingestAppContext;

	private static IngestManagementService ingestManagementService;
	private static ImportManagementService importManagementService;

	public static IngestManagementService getIngestManagementService() throws ServiceException {
		try {
			// The context and the bean are cached independently. If getBean fails, the loaded
			// context stays cached and the next call only retries the lookup.
			if(ingestAppContext == null) {
				ingestAppContext = new ClassPathXmlApplicationContext(new String[] { "esac/archive/ssa/dl/console/helper/service-ingest-config.xml" });
			}
			if(ingestManagementService == null) {
				ingestManagementService = (IngestManagementService)ingestAppContext.getBean("ingestManagementService");
			}
			return ingestManagementService;
		} catch (Exception e) {
			throw new ServiceException("ServiceHelper Exception", e);
		}
	}
	
	public static ImportManagementService getImportManagementService() throws ServiceException {
		try {
			// This mirrors the ingest getter but uses its own context and configuration file, so
			// one service can be obtained even when the other cannot.
			if(importAppContext == null) {
			importAppContext = new ClassPathXmlApplicationContext(new String[] { "esac/archive/ssa/dl/console/helper/service-import-config.xml"});
			}
			if(importManagementService == null) {
				importManagementService = (ImportManagementService)importAppContext.getBean("importManagementService");
			}
			return importManagementService;
		} catch (Exception e) {
			throw new ServiceException("ServiceHelper Exception", e);
		}
	}

	}
