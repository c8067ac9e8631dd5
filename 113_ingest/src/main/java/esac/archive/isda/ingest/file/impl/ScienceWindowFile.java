/*
 * Ingests one science window. ingestFile reads header keywords of the swg file through JFitsParser
 * into a new ScienceWindowsTO. It then derives six sibling GTI file paths by replacing swg.fits in
 * the path and reads each file's TELAPSE value into one good-time field. storeDatabaseInfo sends
 * that TO to the query manager service, so it must follow ingestFile. The extract methods redirect
 * the inherited filesystem file while they run, and ingestFile points it back at the swg file
 * afterwards.
 */
package esac.archive.isda.ingest.file.impl;

import esac.archive.isda.common.model.transferobjects.ScienceWindowsTO;
import esac.archive.isda.ingest.err.IngestException;
import esac.archive.isda.ingest.file.IsdaFile;
import esac.archive.isda.ingest.file.IsdaIngestedFile;
import esac.archive.isda.ingest.helper.ServiceHelper;
import esac.archive.isda.ingest.parser.FITSParser;
import esac.archive.isda.ingest.parser.JFitsParser;
import esac.archive.isda.ingest.parser.Parser;

import java.io.File;
import java.util.Calendar;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ScienceWindowFile extends IsdaIngestedFile implements IsdaFile {

	private Log log = LogFactory.getLog(ScienceWindowFile.class);
	private static final String FILE_FORMAT_TYPE = "FITS";

	/**
	 * Null until ingestFile runs; each ingestFile call builds a new one.
	 */
	private ScienceWindowsTO scienceWindowTO;
	

	public final void storeDatabaseInfo() throws IngestException {

		try {			
            log.debug("Sending ScienceWindow to ingest...");
						
			ServiceHelper.getQueryManagerService().doIngestScienceWindows(scienceWindowTO, IsdaIngestedFile.OVERWRITE_DATA);	
		} catch (Exception e) {
			log.error("IngestException in ScienceWindowFile ["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in ScienceWindowFile ["
					+ this.getFilesystemFile() + "]", e);
		} 
	}

	public final void ingestFile() throws IngestException {

		log.info("Into ScienceWindowFile method ingestFile()");

		try {
		
			
			// Anything thrown while reading these header keys aborts the whole ingest through the
			// catch below, unlike the GTI reads further down, which only yield null.
			Parser fileSGWParser = new JFitsParser(this.getFilesystemFile().getPath(), 1);

			scienceWindowTO = new ScienceWindowsTO();
			scienceWindowTO.setScwNumber(fileSGWParser.getKey("SWID"));
			
			
			// The version is fixed at 001 rather than read from the file.
			scienceWindowTO.setScwVersion("001");
			scienceWindowTO.setObsType(fileSGWParser.getKey("OBSTYPE"));
			scienceWindowTO.setRaX(fileSGWParser.getDoubleKey("RA_SCX"));
			scienceWindowTO.setDecX(fileSGWParser.getDoubleKey("DEC_SCX"));
			scienceWindowTO.setPosAngle(fileSGWParser.getDoubleKey("POSANGLE"));

			
					
			scienceWindowTO.setIjdStart(fileSGWParser.getDoubleKey("TSTART"));
			scienceWindowTO.setIjdEnd(fileSGWParser.getDoubleKey("TSTOP"));
			scienceWindowTO.setSpiMode(fileSGWParser.getIntegerKey("SPIMODE"));
			scienceWindowTO.setIbisMode(fileSGWParser.getIntegerKey("IBISMODE"));
			
			scienceWindowTO.setJmx1Mode(fileSGWParser.getIntegerKey("JMX1MODE"));
			scienceWindowTO.setJmx2Mode(fileSGWParser.getIntegerKey("JMX2MODE"));
			
			scienceWindowTO.setOmcMode(fileSGWParser.getIntegerKey("OMCMODE"));
			scienceWindowTO.setObsType(fileSGWParser.getKey("OBSTYPE"));
			
			scienceWindowTO.setRaZ(fileSGWParser.getDoubleKey("RA_SCZ"));
			scienceWindowTO.setDecZ(fileSGWParser.getDoubleKey("DEC_SCZ"));
			
			scienceWindowTO.setL2X(fileSGWParser.getDoubleKey("L2_SCX"));
			scienceWindowTO.setB2X(fileSGWParser.getDoubleKey("B2_SCX"));
			scienceWindowTO.setL2Z(fileSGWParser.getDoubleKey("L2_SCZ"));
			scienceWindowTO.setB2Z(fileSGWParser.getDoubleKey("B2_SCZ"));
			
			
			scienceWindowTO.setObtStart(fileSGWParser.getLongKey("OBTSTART"));
			scienceWindowTO.setObtEnd(fileSGWParser.getLongKey("OBTEND"));
			
			
			// The ingestion date is the current time when the file is parsed, while the creation
			// date comes from the DATE keyword.
			scienceWindowTO.setIngDt(Calendar.getInstance().getTime());
			scienceWindowTO.setCreaDt(fileSGWParser.getDateKey("DATE"));
				
			
			// Captured before any extract call, because each extract method changes the filesystem
			// file; every GTI path is derived from this original path, so the six calls do not
			// depend on each other's order.
			String swgFilePath = this.getFilesystemFile().getPath();
			
			// A missing or unreadable GTI file gives null for that field instead of failing the
			// ingest.
			scienceWindowTO.setGoodSpi(extractGoodSpi(swgFilePath));
			scienceWindowTO.setGoodPicsit(extractGoodPicSit(swgFilePath));
			scienceWindowTO.setGoodIsgri(extractGoodIsgri(swgFilePath));
			scienceWindowTO.setGoodJemx1(extractGoodJemx1(swgFilePath));
			scienceWindowTO.setGoodJemx2(extractGoodJemx2(swgFilePath));
			scienceWindowTO.setGoodOmc(extractGoodOmc(swgFilePath));
			
			// the extract methods point the filesystem file at the GTI files; restore it
			this.setFilesystemFile(new File(swgFilePath));
			
			
			
			    	
			} catch (Exception e) {
			log.error("IngestException in SciencWindowFile["
					+ this.getFilesystemFile() + "]", e);
			throw new IngestException("IngestException in ScienceWindowFile ["
					+ this.getFilesystemFile() + "]", e);
		}

	}

	/**
	 * Derives the GTI path with String.replace, which changes every occurrence, so '/scw/swg.fits'
	 * becomes '/scw/spi_gti.fits.gz'; a path without swg.fits stays unchanged and the swg file
	 * itself is parsed. TELAPSE is read twice, once for the log and once for the result.
	 */
	private Double extractGoodSpi(String swgFilePath) {
		log.info("Into extractGoodSpi");
		try {
			
			String spigtiFilePath = swgFilePath.replace("swg.fits", "spi_gti.fits.gz");			
			this.setFilesystemFile(new File(spigtiFilePath));
			
			Parser fileSPIGTIParser = new FITSParser(this.getFilesystemFile().getPath(), 5);
			
			log.error("fileSPIGTIParser.getDoubleKey(TELAPSE) "+ fileSPIGTIParser.getDoubleKey("TELAPSE"));
			
			return fileSPIGTIParser.getDoubleKey("TELAPSE");
			
		} catch (Exception e) {
			// The filesystem file was already redirected, so the error names the GTI file.
			log.error("IngestException in SciencWindowFile["+this.getFilesystemFile() + "]", e);
			return null;
		}
		
	}
	
	
	/**
	 * Same steps as the SPI method, using the sc_gti file.
	 */
	private Double extractGoodPicSit(String swgFilePath) {
		log.info("Into extractGoodSpi");
		try {
			
			String picsitFilePath = swgFilePath.replace("swg.fits", "sc_gti.fits.gz");
			this.setFilesystemFile(new File(picsitFilePath));
			
			Parser fileSPIGTIParser = new FITSParser(this.getFilesystemFile().getPath(), 6);
			
			log.error("fileSPIGTIParser.getDoubleKey(TELAPSE) "+ fileSPIGTIParser.getDoubleKey("TELAPSE"));
			
			return fileSPIGTIParser.getDoubleKey("TELAPSE");
			
		} catch (Exception e) {
			log.error("IngestException in SciencWindowFile["+this.getFilesystemFile() + "]", e);
			return null;
		}
		
	}
	
	/**
	 * Same steps, using the ibis_gti file.
	 */
	private Double extractGoodIsgri(String swgFilePath) {
		log.info("Into extractGoodSpi");
		try {
			
			String isgriFilePath = swgFilePath.replace("swg.fits", "ibis_gti.fits.gz");
			this.setFilesystemFile(new File(isgriFilePath));
			
			Parser fileSPIGTIParser = new FITSParser(this.getFilesystemFile().getPath(), 4);
			
			log.error("fileSPIGTIParser.getDoubleKey(TELAPSE) "+ fileSPIGTIParser.getDoubleKey("TELAPSE"));
			
			return fileSPIGTIParser.getDoubleKey("TELAPSE");
			
		} catch (Exception e) {
			log.error("IngestException in SciencWindowFile["+this.getFilesystemFile() + "]", e);
			return null;
		}
		
	}

	
	/**
	 * Same steps, using the jmx1_gti file.
	 */
	private Double extractGoodJemx1(String swgFilePath) {
		log.info("Into extractGoodSpi");
		try {
			
			String jmex1FilePath = swgFilePath.replace("swg.fits", "jmx1_gti.fits.gz");
			this.setFilesystemFile(new File(jmex1FilePath));
			
			Parser fileSPIGTIParser = new FITSParser(this.getFilesystemFile().getPath(), 2);
			
			log.error("fileSPIGTIParser.getDoubleKey(TELAPSE) "+ fileSPIGTIParser.getDoubleKey("TELAPSE"));
			
			return fileSPIGTIParser.getDoubleKey("TELAPSE");
			
		} catch (Exception e) {
			log.error("IngestException in SciencWindowFile["+this.getFilesystemFile() + "]", e);
			return null;
		}
		
	}

	/**
	 * Same steps with the jmx2_gti file, except that TELAPSE is read only once because there is no
	 * log line.
	 */
	private Double extractGoodJemx2(String swgFilePath) {
		log.info("Into extractGoodSpi");
		try {
			
			String jmex2FilePath = swgFilePath.replace("swg.fits", "jmx2_gti.fits.gz");
			this.setFilesystemFile(new File(jmex2FilePath));
			
			Parser fileSPIGTIParser = new FITSParser(this.getFilesystemFile().getPath(), 3);
			
			return fileSPIGTIParser.getDoubleKey("TELAPSE");
			
		} catch (Exception e) {
			log.error("IngestException in SciencWindowFile["+this.getFilesystemFile() + "]", e);
			return null;
		}
		
	}

	/**
	 * Same steps, using the omc_gti file; on any failure it returns null like the others.
	 */
	private Double extractGoodOmc(String swgFilePath) {
		log.info("Into extractGoodSpi");
		try {
			
			String omcFilePath = swgFilePath.replace("swg.fits", "omc_gti.fits.gz");
			this.setFilesystemFile(new File(omcFilePath));
			
			Parser fileSPIGTIParser = new FITSParser(this.getFilesystemFile().getPath(), 2);
			
			log.error("fileSPIGTIParser.getDoubleKey(TELAPSE) "+ fileSPIGTIParser.getDoubleKey("TELAPSE"));
			
			return fileSPIGTIParser.getDoubleKey("TELAPSE");
			
		} catch (Exception e) {
			log.error("IngestException in SciencWindowFile["+this.getFilesystemFile() + "]", e);
			return null;
		}
		
	}
}
