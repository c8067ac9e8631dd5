/*
 * Server-side implementation of the import management service. Start, stop and kill only set flags
 * on the injected ImportStatus, so setImportStatus must run before those methods or
 * isImportProcessRunning are used. setAsAdditionalMaps reads map file paths from a descriptor,
 * checks that each is a map stored in the database and updates its provenance.
 * doImportBlackBoxFiles runs the black box stage files through ImporterFile one at a time. Both of
 * these methods wrap every failure in IllegalStateException.
 */
package esac.archive.pla.plimport.service;

import esac.archive.pla.common.model.transferobjects.MapTO;
import esac.archive.pla.common.model.transferobjects.ProvenanceTO;
import esac.archive.pla.parser.filename.PlaFileNameParser;
import esac.archive.pla.parser.filename.model.PlaItem;
import esac.archive.pla.plimport.core.ImportStatus;
import esac.archive.pla.plimport.core.ImporterFile;
import esac.archive.pla.plimport.helper.ServiceHelper;
import esac.archive.pla.plimport.util.PlaImportConstants;
import esac.archive.pla.plimport.util.PlaImportUtils;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ImportManagementServiceImpl implements ImportManagementService {
	
	private Log log = LogFactory
			.getLog(ImportManagementServiceImpl.class);
	
	/**
	 * Shared status object; it is null until setImportStatus is called.
	 */
	private ImportStatus importStatus;

	public final void setImportStatus(ImportStatus inputImportStatus) {
		this.importStatus = inputImportStatus;
	}
	
	public ImportManagementServiceImpl() {
		log.debug("Into ImportManagementServiceImpl()");
	}
	
	@Override
	public final Boolean isImportProcessRunning() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.isImportProcessRunning()");
		return this.importStatus.getImportRunning();
	}

	@Override
	public final void startImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.startImportProcess()");
		
		log.info("Starting Import Process...");
		this.importStatus.setImportRunning(Boolean.TRUE);
	}

	@Override
	public final void stopImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.stopImportProcess()");
		
		log.info("Stopping Import Process...");
		this.importStatus.setImportRunning(Boolean.FALSE);	
	}
	
	@Override
	public final void killImportProcess() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.killImportProcess()");
		
		log.info("Killing Import Process...");
		// Unlike stopImportProcess, this leaves the running flag unchanged and sets the separate
		// application-stop flag instead.
		this.importStatus.setApplicationStop(Boolean.TRUE);		
	}

	@Override
	public void setAsAdditionalMaps(String descriptorFilePath)
			throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.setAsAdditionalMaps()");
		if (descriptorFilePath ==null || descriptorFilePath.trim().isEmpty() )	{
			throw new IllegalStateException("Input descriptor file is null");
		}else{
			try{
				File inputFile = new File(descriptorFilePath);
				// Each line of the descriptor is treated as a map file path; only the last name
				// component of that path is used below.
				List<String> mapIds =  PlaImportUtils.getFileLines (inputFile);
				if (mapIds.isEmpty()){
					throw new IllegalStateException("Input descriptor file is empty");
				}
				
				// The loop stops at the first non-map, unknown map or other error, so maps earlier
				// in the list keep their update and later ones are left untouched.
				for (String file:mapIds){
					File fileToUpdate = new File(file);
					PlaItem plaItem = PlaFileNameParser.doParseFileName(fileToUpdate.getName());
				
					// The parsed data type must match ^map\..*Map$. For example, map.tauMap
					// passes, but unzipped.map fails and aborts the run.
					if (!plaItem.getDataType().getDataType().matches(
							PlaImportConstants.MAP_DATA_TYPE_PATTERN)) {
						throw new IllegalStateException("Data type " + plaItem.getDataType().getDataType() + " for " + descriptorFilePath + " is not a map. Aborting the process!");
					}

					// The map is looked up by its file name together with a release label built
					// from the release number parsed out of that name.
					MapTO map = PlaImportUtils.getMap(fileToUpdate.getName(),PlaImportUtils.getCompleteReleaseNumberLabel(plaItem.obtainReleaseNumber(), false));
					
					if (map == null) {
						throw new IllegalStateException("The map " + descriptorFilePath + " does not exist "
								+ "in the data base. Aborting the process!");
					}
					
					if (map.getProvenance().equals(
							PlaImportConstants.ADDITIONAL_LABEL)) {
						log.info("[setAsAdditionalMaps]The map "+ file
								+ " is already an additional product, let's go on");
					}else{
						// A new ProvenanceTO carrying only the additional label replaces the map's
						// provenance before the map is saved through the query manager service.
						ProvenanceTO prov = new ProvenanceTO();
						prov.setName(PlaImportConstants.ADDITIONAL_LABEL);
			
						map.setProvenance(prov);
						ServiceHelper.getQueryManagerService().doUpdateMap(map);
	
						log.info("[setAsAdditionalMaps]The map "+ file + " has been set as additional");
					}
				}
			}catch (Exception e){
				// This also catches the IllegalStateExceptions thrown inside the loop, so they
				// reach the caller wrapped a second time under this message.
				throw new IllegalStateException("[setAsAdditionalMaps] Fatal exception ",e);
			}
			log.info("[setAsAdditionalMaps] Action finished!");
		}
	}

	@Override
	public void doImportBlackBoxFiles() throws RemoteException {
		log.debug("Into ImportManagementServiceImpl.doImportBlackBoxFiles()");
		try{
			// The files come back in ascending date order, so they are imported oldest first.
			List<File> files = PlaImportUtils.getBbStageFilesByAscDate();
			if (files.isEmpty()){
				log.info("Black Box stage area [" + PlaImportConstants.BB_STAGE_ROOT + "] is empty.");
			}else{
				Iterator<File> iter = files.iterator();
				while(iter.hasNext()){
					File file = iter.next ();
					// Each file is imported on this thread by calling call() directly. An
					// exception from one file ends the loop and leaves the remaining files
					// unimported.
					new ImporterFile(file,true).call();
					log.info(file + "imported!");
				}           
			}
		}catch (Exception e){
			throw new IllegalStateException ("[doImportBlackBoxFiles] Fatal exception ",  e);
		}
	}
}
