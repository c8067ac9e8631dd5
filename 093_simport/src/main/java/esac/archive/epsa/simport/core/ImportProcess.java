/*
 * Drives one import run: it gathers the files of the dataset folders in either the urgent or the
 * normal incoming area, drops files whose release is not above the highest release already known
 * for their dataset, and feeds the rest through a shared queue to ImportFile tasks. Every sleep
 * interval a fixed number of tasks is submitted to a cached thread pool, and each task takes at
 * most one file. When the queue is empty or a stop is requested, the pool is drained and the JVM
 * exits. The constructor needs ImportServer's Spring context to exist already, because it fetches
 * the ImportStatus bean from it.
 */
package esac.archive.epsa.simport.core;

import esac.archive.epsa.dl.datasetstructurefilegenerator.DatasetStructureFileGenerator;
import esac.archive.epsa.dl.datasetstructurefileparser.DatasetStructureFileParser;
import esac.archive.epsa.dl.datasetstructurefileparser.util.FilesystemFileInfo;
import esac.archive.epsa.simport.ImportServer;
import esac.archive.epsa.simport.file.EpsaFileManager;
import esac.archive.epsa.simport.file.IEpsaFile;
import esac.archive.epsa.simport.util.ConfigProperties;
import esac.archive.epsa.simport.util.Utils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.log4j.LogManager;

public class ImportProcess
{
	private Log log = LogFactory.getLog(ImportProcess.class);

    /**
     * Shared with every ImportFile task; it is filled once in startImport and only drained
     * afterwards.
     */
    private final BlockingQueue<FilesystemFileInfo> blockingQueue;
    
    private static final String MAIN_PRODUCT_STAGE_INCOMING_DATASETS_PATH = ConfigProperties.getProperty("epsa.dl.import.incomingDatasets.path");
    private static final String SECOND_PRODUCT_STAGE_URGENT_INCOMING_DATASETS_PATH = ConfigProperties.getProperty("epsa.dl.import.urgentIncomingDatasets.path");
    
    private String infoFileTimestamp;
    
    /**
     * Must be set before extractTargetFilesFromTargetFolder runs, because it chooses which folder
     * that method reads.
     */
    private boolean urgentDatasets;
    
	private ImportStatus importStatus; 

	/**
	 * Read at class load; a missing property makes parseLong or parseInt throw
	 * NumberFormatException and fails class initialization, whereas a missing boolean property
	 * below simply yields false.
	 */
	private static final Long SLEEP_INTERVAL = Long.parseLong(ConfigProperties.getProperty("epsa.dl.import.sleepInterval"));
	private static final int THREADS_STARTED_PER_INTERVAL = Integer.parseInt(ConfigProperties.getProperty("epsa.dl.import.threads"));
	
	public static final boolean REGENERATE_DATASET_DIRECTORY_STRUCTURE_FILE = Boolean.parseBoolean(ConfigProperties.getProperty("epsa.dl.import.regenerateDatasetDirectoryStructureFile"));

	
	public static final String XML_DATASET_STRUCTURE_FILENAME = "PsaDirectoryStructure.xml";
	public static final String XML_PDSVOLUME_FILENAME = ".PDSVOLUME.XML";

	

	private final ExecutorService execSvc;
	
	public ImportProcess()
	{
		log.info("ImportProcess started...");
		// ImportStatus is looked up from the Spring context, and startImport's loop polls it for
		// the pause and stop flags.
		this.importStatus = (ImportStatus)ImportServer.getAppContext().getBean("importStatus");
		importStatus.setImportRunning(Boolean.TRUE);
		blockingQueue = new LinkedBlockingQueue<FilesystemFileInfo>();
		// A cached pool creates threads on demand, so tasks from earlier intervals that are still
		// running do not hold back newly submitted ones.
		execSvc = Executors.newCachedThreadPool();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		
		// Minute precision: a run started at 09:30 yields a twelve-digit string ending in 0930,
		// and every task of the run receives the same value.
		infoFileTimestamp = sdf.format(new Date());
		urgentDatasets = false;
		log.debug("Timestamp to be used for into file creation is [" + infoFileTimestamp + "]");
	
	}	

	public final void startImport() throws Exception
	{

		log.debug("Into ImportProcess.startImport()");
		
		// Recomputed here rather than taken from ImportServer; it also becomes the flag each task
		// passes to storeImportSuccess.
		urgentDatasets = thereAreUrgentPriorityDatasets();
			
		Collection<FilesystemFileInfo> allFiles = this.extractTargetFilesFromTargetFolder(); 
		 
		// A null collection means the chosen area gave nothing to scan, and the run goes straight
		// to stopImport.
		if (allFiles!=null)
		{	 
			Collection<FilesystemFileInfo> filesFiltered = removeFilesFromPreviousReleases(allFiles);
			
			
			importStatus.setNumberOfFilesPendingImport(filesFiltered.size());
			
			try
			{
				while(!importStatus.getStopApplication())
				{
		
					// While importRunning is false the loop neither queues nor submits; it only
					// sleeps and reports the count, which pauses the import until the flag is set
					// again.
					if(importStatus.getImportRunning())
					{
						/*
						 *  Continuously adds files to the queue, at each sleep interval
						 */
						if(filesFiltered != null && filesFiltered.size() >= 0)
						{
							// The whole filtered list enters the queue on the first active pass;
							// clearing it makes later passes add nothing, so from then on the
							// queue only shrinks.
							blockingQueue.addAll(filesFiltered);
							filesFiltered.clear();
						}
						if(blockingQueue.isEmpty()) // If all files have been taken, then the Import is finished. Otherwise it's sleeping for a time interval and will keep running.
						{
							log.debug("No files waiting in Import Queue...");
							log.info("No more files to process.");
							log.info("Stopping Import as soon as existing tasks are executed...");																				
							// Breaking here can leave submitted tasks still importing; stopImport
							// waits for them.
							break;
						}					
						/*
						 *  Starts new threads in each interval.
						 */
						log.debug("Inserting threads into the thread pool...");
						// Each task takes at most one file. For example, with 4 threads per
						// interval and a 60000 ms interval, at most 4 new imports start per
						// minute; tasks that find the queue empty end at once.
						for (int i = 0; i < THREADS_STARTED_PER_INTERVAL; i++)
						{
							execSvc.execute(new ImportFile(blockingQueue, infoFileTimestamp, urgentDatasets));
						}	
	
					}
					log.debug("Waiting for [" + SLEEP_INTERVAL + "] miliseconds...");
					importStatus.setNumberOfFilesPendingImport(blockingQueue.size());
					log.info("Number of files pending import [" + importStatus.getNumberOfFilesPendingImport() + "]");
					// Files still in the queue are picked up by the next interval's tasks.
					Thread.sleep(SLEEP_INTERVAL);
					
				} // End of while
				
			}//try
			catch (InterruptedException e)
			{

				// An interruption during the sleep ends the loop and falls through to stopImport,
				// as a normal finish does.
				log.error(e);
				
			}//catch
		}
		else
		{
			log.info("No files to import.");
			
		}
		stopImport();
		
	}


	/**
	 * Never returns normally: it either exits the JVM with status 0 once all submitted tasks have
	 * ended, or propagates an InterruptedException from its sleep.
	 */
	private void stopImport() throws Exception
	{
		// Finishes threads
		log.info("Stopping Import as soon as submitted tasks are executed.");
		execSvc.shutdown();
		
		// Calling to shutdown method will reject future tasks, but does allow previously submitted tasks to execute
		// Therefore, we need to wait for the executor service to finish executing all submitted tasks.
		while (true)
		{
			
			// Polls every SLEEP_INTERVAL ms until all submitted tasks end.
			if(execSvc.isTerminated())
			{
				log.info("Stopping logging managers");
				LogManager.shutdown();// Stops the logging process
				
				// Finishes application
				log.info("Stopping Import.");
				System.exit(0);
			}
			Thread.sleep(SLEEP_INTERVAL);
		}
	}


	/**
	 * Returns null when urgent mode is on but the urgent path property is unset or blank.
	 * Otherwise it returns a non-null, possibly empty list in urgent mode, or whatever
	 * extractFilesFromFolderTree gives for the normal folder.
	 */
	private Collection<FilesystemFileInfo> extractTargetFilesFromTargetFolder() {
		File filesFolder = null;
		Collection<FilesystemFileInfo> filesFiltered = null;


		// Collects the files of the datasets to import (urgent or regular)
		if(urgentDatasets) {
			log.info("Importing only the urgent datasets, stored at /pvv/store/URGENT_INCOMING_DATASETS");
			if(SECOND_PRODUCT_STAGE_URGENT_INCOMING_DATASETS_PATH == null || "".equals(SECOND_PRODUCT_STAGE_URGENT_INCOMING_DATASETS_PATH.trim()))
			{
			}else{
				log.debug("Reading datasets folders from ["+ SECOND_PRODUCT_STAGE_URGENT_INCOMING_DATASETS_PATH +"] ...");
				// The urgent property may list several folders separated by colons; for example,
				// "a:b" scans a, then b, and merges their files into one list.
				String folderNames[]=SECOND_PRODUCT_STAGE_URGENT_INCOMING_DATASETS_PATH.split(":");
				for(String folder:folderNames)
				{
					log.debug("Reading files from ["+ folder +"] to be imported from database...");
					filesFolder = new File(folder);
					Collection<FilesystemFileInfo> filesFilteredFromFolder = extractFilesFromFolderTree(filesFolder);
					if(filesFiltered != null && filesFiltered.size() != 0)
					{
						if(filesFilteredFromFolder != null && filesFilteredFromFolder.size() > 0)
						{
							filesFiltered.addAll(filesFilteredFromFolder);
		
						}
						else
						{
							log.debug("No files to be added from ["+ folder +"]...");
						}
					}
					else
					{
						// The first folder creates the list even when it yields nothing, so urgent
						// mode with a configured path never returns null.
						if (filesFiltered == null) 
						{
							filesFiltered = new ArrayList<FilesystemFileInfo>();
						}
						if(filesFilteredFromFolder != null)
						{
							filesFiltered.addAll(filesFilteredFromFolder);
						}
					}
				}
			}
		}else{
			log.info("Normal execution of Import. Importing the requested datasets, stored at /pvv/store/INCOMING_DATASETS");
			log.debug("Reading files from ["+ MAIN_PRODUCT_STAGE_INCOMING_DATASETS_PATH +"] to be imported from database...");
			filesFolder = new File(MAIN_PRODUCT_STAGE_INCOMING_DATASETS_PATH);
			filesFiltered = extractFilesFromFolderTree(filesFolder);		
		}
		
		return filesFiltered;
	}

	
	/*
	 * Collects the files of every non-empty dataset folder found in the given folder.
	 * Returns null if the folder has no entries.
	 */
	private Collection<FilesystemFileInfo> extractFilesFromFolderTree(File filesFolder)
	{
				
		log.debug("Checking file folder ["+filesFolder.getAbsolutePath()+"]");
 
		// listFiles returns null when the path is not a readable directory, and that case is
		// treated like an empty folder.
		File[] files = filesFolder.listFiles();

		Collection<FilesystemFileInfo> filesFiltered ;
		
		if (files != null && files.length != 0)
		{
			filesFiltered = new ArrayList<FilesystemFileInfo>();
			for (File file : files)
			{		
				log.debug("Checking file (or folder) [" + file.getName() + "]");
				// Only non-empty subfolders count as datasets. Plain files at this level and empty
				// folders are skipped, and a dataset whose parse fails adds nothing while the
				// others continue.
				if(file.isDirectory())
				{
					String directoryFiles[] = file.list();
					if (directoryFiles != null && directoryFiles.length != 0)
					{
						// We consider the extraction of the dataset folder from the folder tree of the product stage.
						Collection<FilesystemFileInfo> fileCollection = extractFilesFromDatasetFolder(file);
						if(fileCollection != null)
						{
							filesFiltered.addAll(fileCollection);
						}
						
					}
					else
					{
						log.debug("Empty directory, skipping...");		
					}				
				}
				else
				{
					log.debug("File is not a directory, skipping...");
				}
			}
		}
		else
		{
			filesFiltered = null;
		}
		return filesFiltered;
	}


	/**
	 * Returns the files listed in the dataset's structure XML, or null when the folder is null or
	 * when locating or parsing that XML throws.
	 */
	private Collection<FilesystemFileInfo> extractFilesFromDatasetFolder(File datasetFolder)
	{
		log.debug("Into ImportProcess.extractFilesFromDatasetFolder(" + datasetFolder + ")");
		if (datasetFolder == null)
		{
			return null;
		}
		DatasetStructureFileParser xmlFileParser = null;
		try
		{
			xmlFileParser = new DatasetStructureFileParser();
			
			File datasetStructureFile = retrieveDatasetStructureFile(datasetFolder);
			
			log.info("Cleaning memory...");
			System.gc();
	        System.runFinalization();
			
			xmlFileParser.parseXmlFile(datasetStructureFile,false);
			log.debug("Xml file contents imported.");
			
			return xmlFileParser.getFilesFound();						

		}
		catch (Exception pexc)
		{
			log.error("Excepcion while reading folder [" + datasetFolder + "]", pexc);
			return null;
		}
	}

	/**
	 * Turns a dataset's .PDSVOLUME.XML, if present, into its PsaDirectoryStructure.xml, then lets
	 * the generator return the structure file to parse, passing it the configured regenerate flag.
	 */
	private File retrieveDatasetStructureFile(File datasetFolder) throws Exception
	{
		log.debug("Into ImportProcess.retrieveDatasetStructureFile()");
		
		// Today's date serves only as the suffix of the backup name for an older
		// PsaDirectoryStructure.xml.
		String todaysDate = Utils.getTodaysDate();	
		Boolean regenerateDatasetFile = new Boolean(REGENERATE_DATASET_DIRECTORY_STRUCTURE_FILE);
		
		File datasetPDSVolumeFile = new File(datasetFolder, XML_PDSVOLUME_FILENAME);
		
		if (datasetPDSVolumeFile.exists())
		{		    		    
			// A .PDSVOLUME.XML file is renamed to PsaDirectoryStructure.xml.
			// A previous PsaDirectoryStructure.xml is kept, renamed with today's date as suffix.
			log.info(".PDSVOLUME.XML found. Proceeding to rename into PsaDirectoryStructure.xml ..."); 
			File datasetStructureXmlFile = new File(datasetFolder, XML_DATASET_STRUCTURE_FILENAME);
			if(datasetStructureXmlFile.exists())
				{	
			     		log.info("Previous PsaDirectoryStructure.xml found. Renaming into PsaDirectoryStructure.xml.date ..."); 
			    		File tmpdatasetStructureXmlFile = new File(datasetFolder,XML_DATASET_STRUCTURE_FILENAME + "." + todaysDate);
		    		    datasetStructureXmlFile.renameTo(tmpdatasetStructureXmlFile);
		    		    log.info("PsaDirectoryStructure.xml renamed to PsaDirectoryStructure.xml.date ...");  		    			
		    		    // rename to PsaDirectoryStructure.xml
		    		    File tmpdatasetPDSVolumeFile = new File(datasetFolder, XML_DATASET_STRUCTURE_FILENAME);
		    			datasetPDSVolumeFile.renameTo(tmpdatasetPDSVolumeFile);
		    			log.info("PDSVOLUME.XML renamed to PsaDirectoryStructure.xml..."); 
			    } else {
			    		log.info("No previous PsaDirectoryStructure.xml found. Renaming .PDSVOLUME.XML to PsaDirectoryStructure.xml ..."); 
			    	    File tmpdatasetPDSVolumeFile = new File(datasetFolder, XML_DATASET_STRUCTURE_FILENAME);
			    		datasetPDSVolumeFile.renameTo(tmpdatasetPDSVolumeFile);
			    		log.info("PDSVOLUME.XML renamed to PsaDirectoryStructure.xml...");
			    }
		} else {
			log.info(".PDSVOLUME.XML NOT found. Proceeding to generate PsaDirectoryStructure.xml... ");
			log.info("The PsaDirectoryStructure.xml is about to be generated (if this file does not exist or the property epsa.dl.import.regenerateDatasetDirectoryStructureFile is true");		    
		}
		
			// Reached on both branches, so the generator decides which structure file is parsed,
			// whether or not a rename happened.
			DatasetStructureFileGenerator datasetStructureFileGenerator = new DatasetStructureFileGenerator(datasetFolder);
			return datasetStructureFileGenerator.retrieveDatasetStructureXmlFile(regenerateDatasetFile);					
	}

	/*
	 * This method checks if there are files in the folder containing the resume of the datasets to be imported out of their order.
	 * 
	 * If so files in the urgent folder will be imported and if not the files in the normal folder will be imported.
	 * 
	 */
	public static boolean thereAreUrgentPriorityDatasets() {
		
		// Returns true as soon as any folder in the colon-separated list has at least one entry,
		// whether file or folder; for example, "a:b" with a empty and b holding one file gives
		// true. Extraction only looks at non-empty subfolders, so urgent mode can be chosen and
		// still find no files.
		if(SECOND_PRODUCT_STAGE_URGENT_INCOMING_DATASETS_PATH == null)
		{
			return false;
		}
		for(String folder : SECOND_PRODUCT_STAGE_URGENT_INCOMING_DATASETS_PATH.split(":"))
		{
			File filesFolder = new File(folder);
			File[] fileList = filesFolder.listFiles();
			if(fileList != null && fileList.length != 0 )
			{
				return true;
			}
		}
		return false;
	}
	
	public static boolean thereAreNormalPriorityDatasets() {
		
		// Any entry in the normal folder counts, including plain files that extraction later
		// skips.
		File filesFolder = new File(MAIN_PRODUCT_STAGE_INCOMING_DATASETS_PATH);
		File[] fileList = filesFolder.listFiles();
		if(fileList != null && fileList.length != 0 )
		{
			return true;
		}
		return false;
	}

	/**
	 * Keeps only the files whose release number exceeds the highest release already recorded for
	 * their dataset, preserving the input order.
	 */
	private Collection<FilesystemFileInfo> removeFilesFromPreviousReleases(Collection<FilesystemFileInfo> allFiles) {
		Collection<FilesystemFileInfo> finalFiles = new ArrayList<FilesystemFileInfo>();
		FilesystemFileInfo fs = new FilesystemFileInfo();
		Iterator<FilesystemFileInfo> it;
		String datasetID = new String("");
		int maximumRelease = 0;
		IEpsaFile epsaFile;
    	if(allFiles != null){
    		it = allFiles.iterator();
    		while(it.hasNext())
    		{
    			fs = it.next();
    	    	// The maximum is looked up only when the dataset ID changes from one file to the
    	    	// next. When each dataset's files are grouped together this means one lookup per
    	    	// dataset; interleaved IDs just repeat lookups.
    	    	if(!datasetID.equals(fs.getDirtyDatasetId()))
    	    	{
    	    		//a new dataset, we need to get the maximum release number of the new dataset
    	    		datasetID = fs.getDirtyDatasetId();    	    		
    	    		
    	    		try {
    					log.info("dataset ID to get its maximum release number = "+datasetID+".");
    					epsaFile = EpsaFileManager.getEpsaFile(fs);
    					if (epsaFile != null)
    					{	
    						maximumRelease = epsaFile.doGetDatasetMaximumRelease(datasetID);
    					}    					
    				} catch (Exception e) {
    					log.info("There was a problem when trying to retrieve the maximum release number of the dataset ["+datasetID+"]");
    					// A failed lookup sets the maximum to 0, so every file of that dataset
    					// with a release above 0 is kept.
    					maximumRelease = 0;
    				}

    	    		log.info("dataset ["+datasetID+"] : maximum Release found: "+maximumRelease+".");
    	    	}    
    			
    	    	// The comparison is strictly greater: with a maximum of 2, release 3 is kept while
    	    	// releases 1 and 2 are dropped.
    	    	if(fs.getRelease().intValue() > maximumRelease)
    	    	{
    	    		finalFiles.add(fs);
    	    	}
    		}
    	} 
    	
		return finalFiles;
	}
}
