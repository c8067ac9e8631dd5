/*
 * Ingests proposal and PI tables from one FITS file. ingestFile reads the file twice through
 * PadFitsIndex: first with the PROPOSAL argument, converting each AuxProposalEntry into a
 * ProposalsTO, then with a fresh index and the PI argument, converting each AuxPiEntry into a
 * PisTO. The two lists are held in fields, and storeDatabaseInfo sends both in a single call, so
 * ingestFile must run first. Any failure is logged and rethrown as IngestException naming the
 * file.
 */
package esac.archive.isda.ingest.file.impl;

import esac.archive.isda.common.model.transferobjects.PisTO;
import esac.archive.isda.common.model.transferobjects.ProposalsTO;
import esac.archive.isda.ingest.err.IngestException;
import esac.archive.isda.ingest.file.IsdaFile;
import esac.archive.isda.ingest.file.IsdaIngestedFile;
import esac.archive.isda.ingest.file.fits.PadFitsIndex;
import esac.archive.isda.ingest.file.fits.extension.AuxPiEntry;
import esac.archive.isda.ingest.file.fits.extension.AuxPiExtension;
import esac.archive.isda.ingest.file.fits.extension.AuxProposalEntry;
import esac.archive.isda.ingest.file.fits.extension.AuxProposalExtension;
import esac.archive.isda.ingest.file.fits.extension.IBinaryTableEntry;
import esac.archive.isda.ingest.helper.ServiceHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ProposalPiFile extends IsdaIngestedFile implements IsdaFile {

	private Log log = LogFactory.getLog(ProposalPiFile.class);

	private static final String FILE_FORMAT_TYPE = "FITS";

    /**
     * Both lists start empty and are replaced by ingestFile; if the PI stage fails, the proposals
     * list is already rebuilt while pisTOList keeps its previous contents.
     */
    List<ProposalsTO> proposalsTOList = new ArrayList<ProposalsTO>();
    List<PisTO> pisTOList = new ArrayList<PisTO>();

    public final void storeDatabaseInfo() throws IngestException {

		try {			
            log.debug("Sending ProposalPis to ingest...");
						
            // Proposals and PIs go to the service together, with the superclass overwrite flag.
            ServiceHelper.getQueryManagerService().doIngestListProposalPis(proposalsTOList, pisTOList, IsdaIngestedFile.OVERWRITE_DATA);    	
		} catch (Exception e) {
			log.error("IngestException in ProposalPiFile ["+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in ProposalPiFile ["
					+ this.getFilesystemFile() + "]", e);
		} 
	}

	public final void ingestFile() throws IngestException {

		log.info("Into ProposalPiFile method ingestFile()");

		try {
		
			log.info("Extracting Proposal Metadata");
			
			File fitsFile =	new File(this.getFilesystemFile().getPath());
			
			PadFitsIndex padFitsIndex = new PadFitsIndex(fitsFile);
			// The proposal extension's entries are populated before getAuxProposalExtension is
			// called; a null extension throws NullPointerException on the next line, which ends as
			// IngestException.
			padFitsIndex.populateExtensions("PROPOSAL");
						
			AuxProposalExtension proposalExtension = padFitsIndex.getAuxProposalExtension();			 
			 List<IBinaryTableEntry> proposalsEntryList = proposalExtension.getEntryList();			 
			 proposalsTOList = new ArrayList<ProposalsTO>();
			 
			 Iterator<IBinaryTableEntry> iterator = proposalsEntryList.iterator();
			 while (iterator.hasNext()){						
				 IBinaryTableEntry proposalEntry = iterator.next();
				 // An entry of any other type throws ClassCastException here.
				 AuxProposalEntry auxPropEntry = (AuxProposalEntry)proposalEntry;
				 
				 ProposalsTO proposalTO = createTOFromProposalEntry(auxPropEntry);
				 
				 this.proposalsTOList.add(proposalTO);
			 }
			 			 
			 /*
			  * Load Pis
			  */

				log.info("Extracting PI Metadata");
				
				// A new index is built for the PI pass instead of reusing the first one; the
				// proposal TOs were already copied out, so nothing from the first index is needed.
				padFitsIndex = new PadFitsIndex(fitsFile);
				padFitsIndex.populateExtensions("PI");
							
				AuxPiExtension piExtension = padFitsIndex.getAuxPiExtension();
				List<IBinaryTableEntry> piEntryList = piExtension.getEntryList();			 
				 pisTOList = new ArrayList<PisTO>();
				 
				 iterator = piEntryList.iterator();
				 while (iterator.hasNext()){						
					 IBinaryTableEntry piEntry = iterator.next();
					 AuxPiEntry auxPiEntry = (AuxPiEntry)piEntry;
					 
					 PisTO piTO = createTOFromPiEntry(auxPiEntry);
					 
					 this.pisTOList.add(piTO);
				 }
			 
			} catch (Exception e) {
			log.error("IngestException in ProposalPiFile ["+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in ProposalPiFile ["
					+ this.getFilesystemFile() + "]", e);
		}	
	}
	
	    
	/**
	 * Copies fields one to one by name; the strings pass through unchanged, nulls included.
	 */
	private ProposalsTO createTOFromProposalEntry(AuxProposalEntry propEntry){
		
		ProposalsTO proposalTO = new ProposalsTO();

		/*
					PROP_ID , PI_NAME , PI_COUNTRY , PROP_VERSION , PROP_ABSTRACT , PROP_COIS , PI_ID
		*/
		
		proposalTO.setProposalId(propEntry.getPropId());
		proposalTO.setPiName(propEntry.getPiName());
		proposalTO.setPiCountry(propEntry.getPiCountry());
		proposalTO.setProposalVersion(propEntry.getPropVersion());
		proposalTO.setProposalAbstract(propEntry.getPropAbstract());
		proposalTO.setCoInvestigatorsNames(propEntry.getPropCois());
		
           
		return proposalTO;
	}
	
	/**
	 * Copies six PI fields one to one, with no conversion or validation.
	 */
	private PisTO createTOFromPiEntry(AuxPiEntry piEntry){
		
		PisTO pisTO = new PisTO();
		
		
		pisTO.setPiId(piEntry.getPiId());
		pisTO.setPiName(piEntry.getPiName());
		pisTO.setPiAddress(piEntry.getPiAddress());
		pisTO.setPiFax(piEntry.getPiFax());
		pisTO.setPiPhone(piEntry.getPiPhone());
		pisTO.setPiCountry(piEntry.getPiCountry());
		

		return pisTO;

	}
}
