/*
 * Implements ImportService and holds a Random instance and a commons-logging Log named after this
 * class; it declares no methods.
 */
package esac.archive.pla.plimport.service.impl;

import esac.archive.pla.plimport.service.ImportService;

import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportServiceImpl implements ImportService {

	private Random random = new Random();
	private Log log = LogFactory.getLog(ImportServiceImpl.class);
	
}
