/*
 * Imports exactly one dataset file per run, taking it from a queue shared with the other tasks of
 * the same import run. The file info is mapped to an IEpsaFile implementation, which then records
 * the import details in the database, imports the file, records success with the urgent flag and
 * appends its details to the file for the run's timestamp, in that order.
 */
package esac.archive.epsa.simport.core;

import esac.archive.epsa.dl.datasetstructurefileparser.util.FilesystemFileInfo;
import esac.archive.epsa.simport.file.EpsaFileManager;
import esac.archive.epsa.simport.file.IEpsaFile;

import java.util.concurrent.BlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportFile implements Runnable
	{
		private Log log = LogFactory.getLog(ImportFile.class);
		
		
		private BlockingQueue<FilesystemFileInfo> blockingQueue = null;
		
	    private final String infoFileTimestamp;
	    
	    private final boolean urgentDatasets;

		
		/**
		 * The two-argument form marks imports as normal priority by fixing the urgent flag to
		 * false.
		 */
		public ImportFile(BlockingQueue<FilesystemFileInfo> inputFiles, String inputTimestamp)
		{           
			blockingQueue = inputFiles;
	        log.debug("Creating ImportFile thread...");
	        this.infoFileTimestamp = inputTimestamp;
	        this.urgentDatasets = false;
	        
		}		 
		
		public ImportFile(BlockingQueue<FilesystemFileInfo> inputFiles, String inputTimestamp, boolean urgentDatasets)
		{           
			blockingQueue = inputFiles;
	        log.debug("Creating ImportFile thread...");
	        this.infoFileTimestamp = inputTimestamp;
	        this.urgentDatasets = urgentDatasets;
	        
		}		 
				
		@Override
		public final void run()
		{
			FilesystemFileInfo infoFile = null;
			IEpsaFile epsaFile;
			try
			{
				log.info("Importing file...");
				// A task submitted after the queue empties finds no file and ends.
				infoFile = blockingQueue.poll();
				if (infoFile == null)
				{
					return;
				}
				
				log.info("File to be imported [" + infoFile + "]...");

				log.debug("Selecting IEpsaFile implementation...");
				epsaFile = EpsaFileManager.getEpsaFile(infoFile);
				if (epsaFile == null)
				{
					throw new Exception("No IEpsaFile defined for [" + infoFile + "]");
				}				

				// Stores file info on database
				log.info("Storing database info...");
				epsaFile.storeImportDetails();

				// Imports file
				log.info("Importing file [" + epsaFile + "]...");
				epsaFile.importFile();

				// Stores import confirmation on database
				log.info("Storing import confirmation...");
				epsaFile.storeImportSuccess(urgentDatasets);
				                	
				// Appends the import details to the file for this timestamp
		        log.info("Append to file...");
				epsaFile.appendImportDetailsToFile(this.infoFileTimestamp);

	            log.info("File imported.");

			}
			catch (Exception e)
			{
				log.error("Exception in Thread execution", e);						
			}
			
		}
	}
