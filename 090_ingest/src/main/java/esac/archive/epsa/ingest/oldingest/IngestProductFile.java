/*
 * Turns one parsed PDS label (ODLFile) into a product transfer object and sends it to the remote
 * query manager service for ingestion. execute calls loadTransferObject and then
 * ingestTransferObject. loadTransferObject chooses a ProductTO subtype from the label's object
 * name and fills it in two steps: loadPsaProductKeywords sets the common fields, then a
 * per-mission loader sets the mission keywords. The result is kept in the productTO field, which
 * the ingest step reads and dispatches on by runtime type. Placeholder text is turned into null
 * for many keywords, but most parse failures throw and abort the whole load.
 */
package esac.archive.epsa.ingest.oldingest;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.common.model.transferobjects.DatasetTO;
import esac.archive.epsa.common.model.transferobjects.GiottoProductTO;
import esac.archive.epsa.common.model.transferobjects.GroundBasedProductTO;
import esac.archive.epsa.common.model.transferobjects.MexProductTO;
import esac.archive.epsa.common.model.transferobjects.ProductChannelIdTO;
import esac.archive.epsa.common.model.transferobjects.ProductInstrumentTypeTO;
import esac.archive.epsa.common.model.transferobjects.ProductTO;
import esac.archive.epsa.common.model.transferobjects.RosettaProductTO;
import esac.archive.epsa.common.model.transferobjects.Smart1ProductTO;
import esac.archive.epsa.common.model.transferobjects.VexProductTO;
import esac.archive.epsa.dl.datasetstructurefilegenerator.dictionary.odl.ODLFile;
import esac.archive.epsa.ingest.file.aux.PsaIngestFile;
import esac.archive.epsa.ingest.helper.ServiceHelper;

import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class will analyse input pds files in order to ingest them
 * into the database.
 */
public class IngestProductFile {
	/**
	 * One logger shared by all instances; the load and ingest methods log their entry at debug
	 * level, so the path a label took can be followed in the log.
	 */
	private static Log log = LogFactory.getLog(IngestProductFile.class);
	/**
	 * The label being ingested, set once by the constructor. Every keyword lookup in the loaders
	 * reads from it, and execute does nothing when it is null.
	 */
	private ODLFile odlFile;
	/**
	 * The four formats used, in a fixed order, by the start and stop time chain in
	 * loadPsaProductKeywords. Each parses in the JVM default time zone with SimpleDateFormat's
	 * default lenient setting, so out-of-range fields roll over instead of failing; for example, a
	 * day-of-month of 32 moves into the next month.
	 */
	private final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"); 
	private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss"); 
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd"); 
	private final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
	/**
	 * Written by loadTransferObject and read by ingestTransferObject. It is null until a load
	 * succeeds, so ingesting first would hand null to the service.
	 */
	private ProductTO productTO;
	
	/**
	 * Only stores the label; no keyword is read here, so a malformed label fails later, in
	 * loadTransferObject.
	 */
	public IngestProductFile(ODLFile inputOdlFile) {
		this.odlFile = inputOdlFile;
	}
	
	/**
	 * The order is fixed because ingestion sends whatever productTO holds. An exception while
	 * loading stops execution before any remote call. A null label makes the method return quietly
	 * without an exception.
	 */
	public final void execute() throws Exception {
		log.debug("Into IngestProductFile.execute()");
		
		if (odlFile != null) {
			this.loadTransferObject();
			this.ingestTransferObject();
		}
	}
	
	/**
	 * Dispatches on the runtime type so the overload of doIngestPsaTransferObject matching the
	 * concrete class is called, always with OVERWRITE_DATA. GroundBased is tested first. Remote
	 * failures are logged and rethrown.
	 */
	public final void ingestTransferObject() throws Exception {
		// Only the two remote exception types are logged here, and they are rethrown unchanged.
		// Any other failure from the service propagates without a log entry from this method.
		try {
			if (productTO instanceof GroundBasedProductTO) {
				log.debug("Ingesting GroundBased Product ["+(GroundBasedProductTO)productTO+"]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((GroundBasedProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
			} else if ((Object)productTO instanceof GiottoProductTO) {
				log.debug("Ingesting Giotto Product ["+(GiottoProductTO)(Object)productTO+"]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((GiottoProductTO)(Object)productTO, PsaIngestFile.OVERWRITE_DATA);
			} else if (productTO instanceof MexProductTO) {
				log.debug("Ingesting Mex Product ["+(MexProductTO)productTO+"]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((MexProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
			} else if (productTO instanceof RosettaProductTO) {
				log.debug("Ingesting Rosetta Product ["+(RosettaProductTO)productTO+"]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((RosettaProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
			} else if (productTO instanceof Smart1ProductTO) {
				log.debug("Ingesting Smart1 Product ["+(Smart1ProductTO)productTO+"]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((Smart1ProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
			} else if (productTO instanceof VexProductTO) {
				log.debug("Ingesting Vex Product ["+(VexProductTO)productTO+"]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((VexProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
				log.debug("After ingesting Vex Product");
			} else {
				// A plain ProductTO ends up here. So does a null productTO, because instanceof is
				// false for null.
				log.debug("Ingesting Product ["+productTO+"]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(productTO, PsaIngestFile.OVERWRITE_DATA);
			}
		} catch (RemoteException exc) {
			log.error("RemoteException in IngestProductFile.ingestTransferObject()", exc);
			throw exc;
		} catch (RemoteServiceException exc) {
			log.error("RemoteServiceException in IngestProductFile.ingestTransferObject()", exc);
			throw exc;
		}
	}
	
	/**
	 * Chooses the transfer object class by exact, case-sensitive equality between the label's
	 * object name and the literals below, then lets the matching loader fill it. Names that are
	 * not listed, for example a Venus Express name with an instrument missing from the list, get a
	 * plain ProductTO with only the common fields. Each branch builds a fresh object, so calling
	 * this again replaces the previous result.
	 */
	public final void loadTransferObject() throws Exception {
		log.debug("Into IngestProductFile.loadTransferObject()");
		
		String objectName = this.odlFile.getName();
		log.debug("Object name ["+objectName+"]");
		// Eight Mars Express names, all with the same body; a name must appear here to be stored
		// as a MexProductTO.
		if (objectName.equals("MARS-EXPRESS_ASPERA-3_PSA_LABEL")) {        // We actually create MEX products.
			// The new object is given to the loader and then replaced by the loader's return
			// value. This is the same object, because loadPsaProductKeywords returns its argument,
			// so the downcast in each loader holds.
			this.productTO = new MexProductTO();
			this.productTO = loadMexProductKeywords((MexProductTO)this.productTO);
		} else if (objectName.equals("MARS-EXPRESS_HRSC_PSA_LABEL")) {     // We actually create MEX products.
			this.productTO = new MexProductTO();
			this.productTO = loadMexProductKeywords((MexProductTO)this.productTO);			
		} else if (objectName.equals("MARS-EXPRESS_MRS_PSA_LABEL")) {      // We actually create MEX products.
			this.productTO = new MexProductTO();
			this.productTO = loadMexProductKeywords((MexProductTO)this.productTO);
		} else if (objectName.equals("MARS-EXPRESS_OMEGA_PSA_LABEL")) {    // We actually create MEX products.
			this.productTO = new MexProductTO();
			this.productTO = loadMexProductKeywords((MexProductTO)this.productTO);			
		} else if (objectName.equals("MARS-EXPRESS_PSA_LABEL")) {           // We actually create MEX products.
			this.productTO = new MexProductTO();
			this.productTO = loadMexProductKeywords((MexProductTO)this.productTO);			
		} else if (objectName.equals("MARS-EXPRESS_SPICAM_PSA_LABEL")) {   // We actually create MEX products.
			this.productTO = new MexProductTO();
			this.productTO = loadMexProductKeywords((MexProductTO)this.productTO);			
		} else if (objectName.equals("MARS-EXPRESS_SPICE_PSA_LABEL")) {    // We actually create MEX products.
			this.productTO = new MexProductTO();
			this.productTO = loadMexProductKeywords((MexProductTO)this.productTO);			
		} else if (objectName.equals("MARS-EXPRESS_PFS_PSA_LABEL")) { 		 // We actually create MEX products.
			this.productTO = new MexProductTO();
			this.productTO = loadMexProductKeywords((MexProductTO)this.productTO);			
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_ALICE_PSA_LABEL")) {  // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_CIVA_PSA_LABEL")) {   // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_CONSERT_PSA_LABEL")) {// We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_COSAC_PSA_LABEL")) {  // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_COSIMA_PSA_LABEL")) { // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_GIADA_PSA_LABEL")) {   // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_MIDAS_PSA_LABEL")) {   // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_MIRO_PSA_LABEL")) {    // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_NAVCAM_PSA_LABEL")) {  // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_OSINAC_PSA_LABEL")) { // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_OSIWAC_PSA_LABEL")) { // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_PSA_LABEL")) {        // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_PTOLEMY_PSA_LABEL")) { // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_ROLIS_PSA_LABEL")) {   // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_ROMAP_PSA_LABEL")) {   // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_ROSINA_PSA_LABEL")) {  // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCICA_PSA_LABEL")) {  // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCIES_PSA_LABEL")) { // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCLAP_PSA_LABEL")) { // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCMAG_PSA_LABEL")) { // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCMIP_PSA_LABEL")) { // We actually create Rosetta products.		
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RSI_PSA_LABEL")) {     // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_SD2_PSA_LABEL")) {     // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_SPICE_PSA_LABEL")) {   // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_SREM_PSA_LABEL")) {    // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_VIRTIS_PSA_LABEL")) {  // We actually create Rosetta products.
			this.productTO = new RosettaProductTO();
			this.productTO = loadRosettaProductKeywords((RosettaProductTO)this.productTO);
		} else if (objectName.equals("EARTH_PSA_LABEL")) {  														// We actually create GroundBasedProductTO.
			this.productTO = new GroundBasedProductTO();
			this.productTO = loadGroundBasedProductKeywords((GroundBasedProductTO)this.productTO);
		} else if (objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_AMIE_PSA_LABEL")) {     // We actually create Smart1 products.
			this.productTO = new Smart1ProductTO();
			this.productTO = loadSmart1ProductKeywords((Smart1ProductTO)this.productTO);
		} else if (objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_DCIXS_PSA_LABEL")) { // We actually create Smart1 products.
			this.productTO = new Smart1ProductTO();
			this.productTO = loadSmart1ProductKeywords((Smart1ProductTO)this.productTO);
		} else if (objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_EPDP_PSA_LABEL")) {  // We actually create Smart1 products.
			this.productTO = new Smart1ProductTO();
			this.productTO = loadSmart1ProductKeywords((Smart1ProductTO)this.productTO);
		} else if (objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_PSA_LABEL")) {        // We actually create Smart1 products.
			this.productTO = new Smart1ProductTO();
			this.productTO = loadSmart1ProductKeywords((Smart1ProductTO)this.productTO);
		} else if (objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_RSIS_PSA_LABEL")) {  // We actually create Smart1 products.
			this.productTO = new Smart1ProductTO();
			this.productTO = loadSmart1ProductKeywords((Smart1ProductTO)this.productTO);
		} else if (objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_SIR_PSA_LABEL")) {   // We actually create Smart1 products.
			this.productTO = new Smart1ProductTO();
			this.productTO = loadSmart1ProductKeywords((Smart1ProductTO)this.productTO);
		} else if (objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_SPEDE_PSA_LABEL")) { // We actually create Smart1 products.
			this.productTO = new Smart1ProductTO();
			this.productTO = loadSmart1ProductKeywords((Smart1ProductTO)this.productTO);
		} else if (objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_XSM_PSA_LABEL")) {   // We actually create Smart1 products.
			this.productTO = new Smart1ProductTO();
			this.productTO = loadSmart1ProductKeywords((Smart1ProductTO)this.productTO);
		} else if (objectName.equals("VENUS-EXPRESS_ASPERA4_PSA_LABEL")) {  // We actually create Vex products.
			this.productTO = new VexProductTO();
			this.productTO = loadVexProductKeywords((VexProductTO)this.productTO);
		} else if (objectName.equals("VENUS-EXPRESS_MAG_PSA_LABEL")) {      // We actually create Vex products.
			this.productTO = new VexProductTO();
			this.productTO = loadVexProductKeywords((VexProductTO)this.productTO);
		} else if (objectName.equals("VENUS-EXPRESS_PSA_LABEL")) {          // We actually create Vex products.
			this.productTO = new VexProductTO();
			this.productTO = loadVexProductKeywords((VexProductTO)this.productTO);
		} else if (objectName.equals("VENUS-EXPRESS_SPICAV-SOIR_PSA_LABEL")) {    // We actually create Vex products.
			this.productTO = new VexProductTO();
			this.productTO = loadVexProductKeywords((VexProductTO)this.productTO);
		} else if (objectName.equals("VENUS-EXPRESS_SPICAV_PSA_LABEL")) {  // We actually create Vex products.
			this.productTO = new VexProductTO();
			this.productTO = loadVexProductKeywords((VexProductTO)this.productTO);
		} else if (objectName.equals("VENUS-EXPRESS_SPICE_PSA_LABEL")) {   // We actually create Vex products.
			this.productTO = new VexProductTO();
			this.productTO = loadVexProductKeywords((VexProductTO)this.productTO);
		} else if (objectName.equals("VENUS-EXPRESS_VIRTIS_PSA_LABEL")) {  // We actually create Vex products.
			this.productTO = new VexProductTO();
			this.productTO = loadVexProductKeywords((VexProductTO)this.productTO);
		} else if (objectName.equals("VENUS-EXPRESS_VMC_PSA_LABEL")) {     // We actually create Vex products.
			this.productTO = new VexProductTO();
			this.productTO = loadVexProductKeywords((VexProductTO)this.productTO);
		} else if (objectName.equals("VENUS-EXPRESS_VRA_PSA_LABEL")) {     // We actually create Vex products.
			this.productTO = new VexProductTO();
			this.productTO = loadVexProductKeywords((VexProductTO)this.productTO);
		} else if (objectName.equals("??GIOTTO??")) { // Giotto products are not created as a specific type.
			throw new Exception("GIOTTO products fall into the General PSA Label category. Additional attributes have to be added manually (hmc index table!)");    
		} else {
			// The fallback for any unmatched name: only the keywords common to all products are
			// set.
			this.productTO = new ProductTO();
			this.productTO = loadPsaProductKeywords(this.productTO);
		}
	}
	
	/**
	 * Runs after the common keywords are loaded. The text keywords pass through
	 * cleanUnknownAttributeValues, so exact "N/A" or "UNK" values become null. MAXIMUM_RESOLUTION
	 * is only checked for null before parsing, so a placeholder or other non-numeric text there
	 * makes new Double throw NumberFormatException and aborts the load.
	 */
	private MexProductTO loadMexProductKeywords(MexProductTO mexProductTO) throws Exception {
		log.debug("Into IngestProductFile.loadMexProductKeywords()");
		
		mexProductTO = (MexProductTO) loadPsaProductKeywords(mexProductTO);
		mexProductTO.setDetectorId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("DETECTOR_ID")));
		mexProductTO.setEventType(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("EVENT_TYPE")));
		String maximumResolutionString = this.odlFile.getFirstKeywordValueAsString("MAXIMUM_RESOLUTION");
		if (maximumResolutionString != null)
			mexProductTO.setMaximumResolution(new Double(maximumResolutionString));
		// The keyword is looked up by its full name, including the "MEX:" prefix.
		mexProductTO.setMexScanModeId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("MEX:SCAN_MODE_ID")));
		mexProductTO.setProcessingLevelId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("PROCESSING_LEVEL_ID")));
		mexProductTO.setKernelTypeId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("KERNEL_TYPE_ID")));
		mexProductTO.setDistributionType(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("DISTRIBUTION_TYPE")));
		mexProductTO.setStandardDataProductId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("STANDARD_DATA_PRODUCT_ID")));
		return mexProductTO;
	}
	
	/**
	 * Fills the Rosetta fields after the common ones. Parsing is treated differently for different
	 * keywords. DATA_QUALITY_ID and SC_TARGET_POSITION_VECTOR throw on bad numbers. Altitude,
	 * latitude and longitude are wrapped in try blocks, so any parse failure leaves those three
	 * fields null. The remaining text keywords are cleaned of placeholders.
	 */
	private RosettaProductTO loadRosettaProductKeywords(RosettaProductTO rosettaProductTO) throws Exception {
		log.debug("Into IngestProductFile.loadRosettaProductKeywords()");
		
		rosettaProductTO = (RosettaProductTO) loadPsaProductKeywords(rosettaProductTO);
		rosettaProductTO.setDetectorId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("DETECTOR_ID")));
		rosettaProductTO.setProcessingLevelId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("PROCESSING_LEVEL_ID")));
		
		String dataQualityIdString = this.odlFile.getFirstKeywordValueAsString("DATA_QUALITY_ID");
		// This test ignores case, so "n/a" or "Unk" are skipped too, while
		// cleanUnknownAttributeValues matches only the exact upper-case forms. Other non-integer
		// text, such as "1.5", makes new Long throw.
		if (dataQualityIdString != null && !dataQualityIdString.equalsIgnoreCase("N/A") && !dataQualityIdString.equalsIgnoreCase("UNK")) {
			rosettaProductTO.setDataQualityId(new Long(dataQualityIdString));
		}
		
		// Unlike the altitude and coordinates below, this value is parsed without a guard, so
		// "N/A" or any other non-numeric text aborts the load.
		String scTargetPositionVectorString = this.odlFile.getFirstKeywordValueAsString("SC_TARGET_POSITION_VECTOR");
		if (scTargetPositionVectorString != null)
			rosettaProductTO.setScTargetPositionVector(new Double(scTargetPositionVectorString));
		
		// Unparseable values leave the altitude unset instead of failing the ingestion.
		String spacecraftAltitudeString = this.odlFile.getFirstKeywordValueAsString("SPACECRAFT_ALTITUDE");
		try {
			if (spacecraftAltitudeString != null)
				rosettaProductTO.setSpacecraftAltitude(new Double(spacecraftAltitudeString));
			else {
				log.debug("Into IngestProductFile.loadRosettaProductKeywords(): spacecraftAltitudeString has a NULL value");
				rosettaProductTO.setSpacecraftAltitude(null);
			}
		} catch (Exception e) {
			log.debug("Into IngestProductFile.loadRosettaProductKeywords(): error while parsing spacecraftAltitudeString to double");
			rosettaProductTO.setSpacecraftAltitude(null);
		}
		
		rosettaProductTO.setStandardDataProductId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("STANDARD_DATA_PRODUCT_ID")));
		
		// Same pattern as the altitude: a missing latitude, or one that cannot be parsed,
		// including a placeholder such as "UNK", is stored as null and the load goes on.
		String subSpacecraftLatitudeString = this.odlFile.getFirstKeywordValueAsString("SUB_SPACECRAFT_LATITUDE");
		try {
			if (subSpacecraftLatitudeString != null)
				rosettaProductTO.setSubSpacecraftLatitude(new Double(subSpacecraftLatitudeString));
			else {
				log.debug("Into IngestProductFile.loadRosettaProductKeywords(): subSpacecraftLatitudeString has a NULL value");
				rosettaProductTO.setSubSpacecraftLatitude(null);
			}
		} catch (Exception e) {
			log.debug("Into IngestProductFile.loadRosettaProductKeywords(): error while parsing subSpacecraftLatitudeString to double");
			rosettaProductTO.setSubSpacecraftLatitude(null);
		}
		
		// Longitude follows the same tolerant rule as the latitude above.
		String subSpacecraftLongitudeString = this.odlFile.getFirstKeywordValueAsString("SUB_SPACECRAFT_LONGITUDE");
		try {
			if (subSpacecraftLongitudeString != null)
				rosettaProductTO.setSubSpacecraftLongitude(new Double(subSpacecraftLongitudeString));
			else {
				log.debug("Into IngestProductFile.loadRosettaProductKeywords(): subSpacecraftLongitudeString has a NULL value");
				rosettaProductTO.setSubSpacecraftLongitude(null);
			}
		} catch (Exception e) {
			log.debug("Into IngestProductFile.loadRosettaProductKeywords(): error while parsing subSpacecraftLongitudeString to double");
			rosettaProductTO.setSubSpacecraftLongitude(null);
		}
		
		rosettaProductTO.setKernelTypeId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("KERNEL_TYPE_ID")));
		rosettaProductTO.setImageObservationType(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("IMAGE_OBSERVATION_TYPE")));
		return rosettaProductTO;
	}
	
	/**
	 * Unlike the other mission loaders, this one stores every text keyword raw, with no
	 * placeholder cleaning, so "N/A" is kept as text. FILE_RECORDS, LABEL_RECORDS,
	 * PROCESSING_LEVEL_ID and RECORD_BYTES are parsed with new Integer, which throws on a
	 * placeholder or on a decimal such as "2.0".
	 */
	private Smart1ProductTO loadSmart1ProductKeywords(Smart1ProductTO smart1ProductTO) throws Exception {
		log.debug("Into IngestProductFile.loadSmart1ProductKeywords()");
		
		smart1ProductTO = (Smart1ProductTO) loadPsaProductKeywords(smart1ProductTO);
		// Kept as text here, whereas the Rosetta loader parses the same keyword into a Long.
		smart1ProductTO.setDataQualityId(this.odlFile.getFirstKeywordValueAsString("DATA_QUALITY_ID"));
		smart1ProductTO.setDetectorId(this.odlFile.getFirstKeywordValueAsString("DETECTOR_ID"));
		smart1ProductTO.setFileName(this.odlFile.getFirstKeywordValueAsString("FILE_NAME"));
		
		String fileRecordsString = this.odlFile.getFirstKeywordValueAsString("FILE_RECORDS");
		if (fileRecordsString != null)
			smart1ProductTO.setFileRecords(new Integer(fileRecordsString));
		
		smart1ProductTO.setFilterName(this.odlFile.getFirstKeywordValueAsString("FILTER_NAME"));
		smart1ProductTO.setImageObservationType(this.odlFile.getFirstKeywordValueAsString("IMAGE_OBSERVATION_TYPE"));
		
		String labelRecordsString = this.odlFile.getFirstKeywordValueAsString("LABEL_RECORDS");
		if (labelRecordsString != null)
			smart1ProductTO.setLabelRecords(new Integer(labelRecordsString));
		
		smart1ProductTO.setProcessingLevelDesc(this.odlFile.getFirstKeywordValueAsString("PROCESSING_LEVEL_DESC"));
		
		// An Integer for SMART-1, while the MEX and Rosetta loaders keep this keyword as cleaned
		// text.
		String processingLevelIdString = this.odlFile.getFirstKeywordValueAsString("PROCESSING_LEVEL_ID");
		if (processingLevelIdString != null)
			smart1ProductTO.setProcessingLevelId(new Integer(processingLevelIdString));
		
		String recordBytesString = this.odlFile.getFirstKeywordValueAsString("RECORD_BYTES");
		if (recordBytesString != null)
			smart1ProductTO.setRecordBytes(new Integer(recordBytesString));
		
		return smart1ProductTO;
	}
	
	/**
	 * AIRMASS and EXPOSURE_DURATION are only checked for null before parsing, so non-numeric text
	 * throws. The three text keywords that follow are cleaned of placeholders.
	 */
	private GroundBasedProductTO loadGroundBasedProductKeywords(GroundBasedProductTO groundBasedProductTO) throws Exception {
		log.debug("Into IngestProductFile.loadGroundBasedProductKeywords()");
		
		groundBasedProductTO = (GroundBasedProductTO) loadPsaProductKeywords(groundBasedProductTO);
		
		String airmassString = this.odlFile.getFirstKeywordValueAsString("AIRMASS");
		if (airmassString != null)
			groundBasedProductTO.setAirmass(new Double(airmassString));
		
		String exposureDurationString = this.odlFile.getFirstKeywordValueAsString("EXPOSURE_DURATION");
		if (exposureDurationString != null)
			groundBasedProductTO.setExposureDuration(new Double(exposureDurationString));
		
		groundBasedProductTO.setFilterName(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("FILTER_NAME")));
		groundBasedProductTO.setObserverFullName(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("OBSERVER_FULL_NAME")));
		groundBasedProductTO.setTelescopeId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("TELESCOPE_ID")));
		return groundBasedProductTO;
	}
	
	/**
	 * Fills the Venus Express fields after the common ones. Unlike the Rosetta loader, a bad
	 * altitude, latitude or longitude is not tolerated: any non-numeric value, placeholders
	 * included, makes new Double throw and aborts the load.
	 */
	private VexProductTO loadVexProductKeywords(VexProductTO vexProductTO) throws Exception {
		log.debug("Into IngestProductFile.loadVexProductKeywords()");
		
		vexProductTO = (VexProductTO) loadPsaProductKeywords(vexProductTO);
		String subSpacecraftLatitudeString = this.odlFile.getFirstKeywordValueAsString("SUB_SPACECRAFT_LATITUDE");
		if (subSpacecraftLatitudeString != null)
			vexProductTO.setSubSpacecraftLatitude(new Double(subSpacecraftLatitudeString));
		
		String subSpacecraftLongitudeString = this.odlFile.getFirstKeywordValueAsString("SUB_SPACECRAFT_LONGITUDE");
		if (subSpacecraftLongitudeString != null)
			vexProductTO.setSubSpacecraftLongitude(new Double(subSpacecraftLongitudeString));
		
		String spacecraftAltitudeString = this.odlFile.getFirstKeywordValueAsString("SPACECRAFT_ALTITUDE");
		if (spacecraftAltitudeString != null)
			vexProductTO.setSpacecraftAltitude(new Double(spacecraftAltitudeString));
		
		vexProductTO.setDetectorId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("DETECTOR_ID")));
		vexProductTO.setStandardDataProductId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("STANDARD_DATA_PRODUCT_ID")));
		// Cleaning before parsing means "N/A" or "UNK" leave the science case id unset instead of
		// throwing. Any other non-integer text still makes new Long fail.
		String vexScienceCaseIdString = this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("VEX:SCIENCE_CASE_ID"));
		if (vexScienceCaseIdString != null) 
			vexProductTO.setVexScienceCaseId(new Long(vexScienceCaseIdString));
		
		vexProductTO.setVexChannelId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("VEX:CHANNEL_ID")));
		// This keyword is not cleaned before parsing, so a placeholder makes new Double throw. The
		// scan mode id is stored as a Double here, but as cleaned text in the MEX loader.
		String vexScanModeIdString = this.odlFile.getFirstKeywordValueAsString("VEX:SCAN_MODE_ID");
		if (vexScanModeIdString != null)
			vexProductTO.setVexScanModeId(new Double(vexScanModeIdString));
		
		vexProductTO.setFrameParameter(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("FRAME_PARAMETER")));
		// The setter is called only when the keyword is present, so a missing keyword leaves the
		// field as the new object created it.
		String instCmprsNameString = this.odlFile.getFirstKeywordValueAsString("INST_CMPRS_NAME");
		if (instCmprsNameString != null) 
			vexProductTO.setInstCmprsName(instCmprsNameString);
			
		String maximumResolutionString = this.odlFile.getFirstKeywordValueAsString("MAXIMUM_RESOLUTION");
		if (maximumResolutionString != null)
			vexProductTO.setMaximumResolution(new Double(maximumResolutionString));
			
		vexProductTO.setObservationType(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("OBSERVATION_TYPE")));
		// RECORD_TYPE and SPACECRAFT_POINTING_MODE are copied raw, with no placeholder cleaning.
		vexProductTO.setRecordType(this.odlFile.getFirstKeywordValueAsString("RECORD_TYPE"));
		vexProductTO.setKernelTypeId(this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("KERNEL_TYPE_ID")));
		vexProductTO.setSpacecraftPointingMode(this.odlFile.getFirstKeywordValueAsString("SPACECRAFT_POINTING_MODE"));
		return vexProductTO;
	}
	
	/**
	 * Sets the fields shared by every product type on the given object and returns that same
	 * object, which is why each mission loader can cast the result back to its own type. A fresh
	 * DatasetTO carrying only the DATA_SET_ID value is attached. Failures while parsing the orbit
	 * number, clock counts or times are not caught, so they abort the whole load.
	 */
	private ProductTO loadPsaProductKeywords(ProductTO inputProductTO) throws Exception {
		log.debug("Into IngestProductFile.loadPsaProductKeywords()");
		
		DatasetTO datasetTO = new DatasetTO();
		datasetTO.setId(this.odlFile.getFirstKeywordValueAsString("DATA_SET_ID"));
		inputProductTO.setDataset(datasetTO);
		
		inputProductTO.setId(this.odlFile.getFirstKeywordValueAsString("PRODUCT_ID"));
		// Release and revision come from the label object itself, not from keyword lookups.
		inputProductTO.setRelease(this.odlFile.getRelease());
		inputProductTO.setRevision(this.odlFile.getRevision());
		inputProductTO.setInstrumentModeId(this.odlFile.getFirstKeywordValueAsString("INSTRUMENT_MODE_ID"));
		inputProductTO.setInstrumentName(this.odlFile.getFirstKeywordValueAsString("INSTRUMENT_NAME"));
		inputProductTO.setInstrumentHostName(this.odlFile.getFirstKeywordValueAsString("INSTRUMENT_HOST_NAME"));
		
		// The value is not cleaned of placeholders. A trailing ".0" is removed before parsing as a
		// Long: "1234.0" gives 1234, "+1.0E32" becomes "-1", which is then stored as null, and
		// "-1.0E32" gives 0. Text such as "12.5", "1.0E32" without a sign, or "N/A" makes new Long
		// throw.
		String orbitNumber = this.odlFile.getFirstKeywordValueAsString("ORBIT_NUMBER");
		if (orbitNumber != null) {
			if (orbitNumber.endsWith(".0")) {
				orbitNumber = orbitNumber.substring(0, orbitNumber.length() - 2);
			} else if (orbitNumber.endsWith("+1.0E32")) {        // Sentinel value: no orbit number.
				orbitNumber = "-1";
			} else if (orbitNumber.endsWith("-1.0E32")) {        // Sentinel value: orbit zero.
				orbitNumber = "0";
			}
			Long orbitNumberLong = new Long(orbitNumber);
			// Any negative result, whether read directly as in "-5" or produced from the "+1.0E32"
			// sentinel, is stored as null rather than as a number.
			if (orbitNumberLong < 0) {
				orbitNumberLong = null;
			}
			inputProductTO.setOrbitNumber(orbitNumberLong);
		}
		inputProductTO.setProductType(this.odlFile.getFirstKeywordValueAsString("PRODUCT_TYPE"));
		
		// After placeholder cleaning, three shapes are accepted. "reset/count" splits on the
		// slash: "1/21160590.123" gives reset 1 and count 21160590.123, and a colon in the count
		// part becomes a decimal point, so "1/21160590:123" gives the same result. Without a slash
		// but with colons, the value is read as HH:MM:SS. Anything else must be a plain number.
		String spacecraftClockStartCountString = this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("SPACECRAFT_CLOCK_START_COUNT"));
		if (spacecraftClockStartCountString != null) {
			if (spacecraftClockStartCountString.contains("/")) {
				String[] splittedValue = spacecraftClockStartCountString.split("/");
				// String.split drops trailing empty strings, so "1/" gives a single element and is
				// rejected here, and so is "1/2/3". "/5" gives two elements, the first empty, and
				// then fails in new Long.
				if (splittedValue == null || splittedValue.length !=2) 
					throw new Exception("SPACECRAFT_CLOCK_START_COUNT value does have the format expected [___/___] vs [" + spacecraftClockStartCountString + "]");
				Long spacecraftClockResetStart = new Long(splittedValue[0]);
				// replace changes every colon, so a count part with two colons, such as "100:5:2",
				// becomes "100.5.2" and fails in new Double.
				if (splittedValue[1].lastIndexOf(':') != -1)
					splittedValue[1] = splittedValue[1].replace(':', '.');
				Double spacecraftClockStartCount = new Double(splittedValue[1]);
				inputProductTO.setSpacecraftClockStartCount(spacecraftClockStartCount);
				inputProductTO.setSpacecraftClockResetStart(spacecraftClockResetStart);
			} else if (spacecraftClockStartCountString.contains(":")) {
				inputProductTO.setSpacecraftClockStartCount(convertClockTimeToSeconds(spacecraftClockStartCountString));
			} else {
				Double spacecraftClockStartCount = new Double(spacecraftClockStartCountString);
				inputProductTO.setSpacecraftClockStartCount(spacecraftClockStartCount);
			}
		}
		
		// Follows the same three-shape rules as the start count above, but writes to the stop
		// count and stop reset fields.
		String spacecraftClockStopCountString = this.cleanUnknownAttributeValues(this.odlFile.getFirstKeywordValueAsString("SPACECRAFT_CLOCK_STOP_COUNT"));
		if (spacecraftClockStopCountString != null) {
			if (spacecraftClockStopCountString.contains("/")) {
				String[] splittedValue = spacecraftClockStopCountString.split("/");
				if (splittedValue == null || splittedValue.length !=2) 
					throw new Exception("SPACECRAFT_CLOCK_STOP_COUNT value does have the format expected [___/___] vs [" + spacecraftClockStopCountString + "]");
				Long spacecraftClockResetStop = new Long(splittedValue[0]);
				if (splittedValue[1].lastIndexOf(':') != -1)
					splittedValue[1] = splittedValue[1].replace(':', '.');
				Double spacecraftClockStopCount = new Double(splittedValue[1]);
				inputProductTO.setSpacecraftClockStopCount(spacecraftClockStopCount);
				inputProductTO.setSpacecraftClockResetStop(spacecraftClockResetStop);
			} else if (spacecraftClockStopCountString.contains(":")) {
				inputProductTO.setSpacecraftClockStopCount(convertClockTimeToSeconds(spacecraftClockStopCountString));
			} else {
				Double spacecraftClockStopCount = new Double(spacecraftClockStopCountString);
				inputProductTO.setSpacecraftClockStopCount(spacecraftClockStopCount);
			}
		}
		
		// Neither time is cleaned of placeholders, so "N/A" fails every format in the chain and
		// the last ParseException aborts the load.
		String startTimeString = this.odlFile.getFirstKeywordValueAsString("START_TIME");
		String stopTimeString = this.odlFile.getFirstKeywordValueAsString("STOP_TIME");
		
		inputProductTO.setTargetName(this.odlFile.getFirstKeywordValueAsString("TARGET_NAME"));
		
		// Tried formats in order: full date-time with milliseconds, then time only, then the "T"
		// form ("2004-01-01T10:00:00"), then date only, whose prefix match would drop a time. Only
		// the last failure propagates, so a value matching none of them aborts the load with a
		// ParseException.
		Date startTime = null;
		// The parsed start time is also kept in the local startTime for the MEX subphase lookup. A
		// time-only value such as "10:00:00" matches the second format and becomes that time of
		// day on the epoch date in the default zone.
		if (startTimeString != null) {
			try {
				inputProductTO.setStartTime(startTime = this.fullDateFormat.parse(startTimeString));
			} catch (Exception e) {
				try {
					inputProductTO.setStartTime(startTime = this.timeFormat.parse(startTimeString));
				} catch (Exception ex) {
					try {
						inputProductTO.setStartTime(startTime = this.dateTimeFormat.parse(startTimeString));
					} catch (Exception exx) {
						inputProductTO.setStartTime(startTime = this.dateFormat.parse(startTimeString));
					}
				}
			}
		}
		// Parsed by the same chain as the start time but not kept locally, because only the start
		// time feeds the subphase lookup.
		if (stopTimeString != null) {
			try {
				inputProductTO.setStopTime(this.fullDateFormat.parse(stopTimeString));
			} catch (Exception e) {
				try {
					inputProductTO.setStopTime(this.timeFormat.parse(stopTimeString));
				} catch (Exception ex) {
					try {
						inputProductTO.setStopTime(this.dateTimeFormat.parse(stopTimeString));
					} catch (Exception exx) {
						inputProductTO.setStopTime(this.dateFormat.parse(stopTimeString));
					}
				}
			}
		}
		
		inputProductTO.setTargetType(this.odlFile.getFirstKeywordValueAsString("TARGET_TYPE"));
		String subphaseName = this.odlFile.getFirstKeywordValueAsString("MISSION_PHASE_NAME");
        // Only for data sets whose id starts with "MEX" and that lack MISSION_PHASE_NAME is the
        // subphase derived from the start time parsed above; without a start time it stays null.
        if (subphaseName == null && datasetTO.getId().startsWith("MEX") && startTime != null) {
            subphaseName = extractMexSubphaseNameFromProductDates(startTime);
        }
		// Set even when null, which happens for non-MEX data sets without the keyword, for a start
		// time outside every window of the lookup, or for one that falls exactly on a window
		// boundary.
		inputProductTO.setSubphaseName(subphaseName);
		
		// This keyword can have several values: each non-null value in the Vector becomes its own
		// ProductInstrumentTypeTO and is passed to the setter in label order. How repeated calls
		// combine is decided by ProductTO.
		Vector<String> instrumentTypes = this.odlFile.getKeywordValue("INSTRUMENT_TYPE"); 
		
		for (String instrumentType : instrumentTypes) {
			if (instrumentType != null) {
				ProductInstrumentTypeTO productInstrumentTypeTO = new ProductInstrumentTypeTO();
				productInstrumentTypeTO.setInstrumentType(instrumentType);
				inputProductTO.setProductInstrumentType(productInstrumentTypeTO);
			}
		}
		
		// Channel ids are handled the same way, with one ProductChannelIdTO for each non-null
		// value.
		Vector<String> channelIds = this.odlFile.getKeywordValue("CHANNEL_ID"); 
		for (String channelId : channelIds) {
			if (channelId != null) {
				ProductChannelIdTO productChannelIdTO = new ProductChannelIdTO();
				productChannelIdTO.setChannelId(channelId);
				inputProductTO.setProductChannelId(productChannelIdTO);
			}
		}
		
		return inputProductTO;
	}
	
	/**
	 * Needs exactly three colon-separated parts and returns hours × 3600 + minutes × 60 + seconds.
	 * For example, "01:02:03" gives 3723.0 and "02:30:15.5" gives 9015.5. Parts are not
	 * range-checked, so "25:70:00" gives 94200.0. Two parts, as in "10:20", throw, and non-numeric
	 * parts make parseDouble throw NumberFormatException.
	 */
	private Double convertClockTimeToSeconds(String inputClockTime) throws Exception {
		double secondsSum = 0.0;
		
		String[] splittedValue = inputClockTime.split(":");
		if (splittedValue != null && splittedValue.length == 3) { 
			secondsSum = secondsSum + (Double.parseDouble(splittedValue[0]) * 60 * 60);
			secondsSum = secondsSum + (Double.parseDouble(splittedValue[1]) * 60);
			secondsSum = secondsSum + Double.parseDouble(splittedValue[2]);
		} else {
			throw new Exception("SPACECRAFT_CLOCK_xxx_COUNT value [" + inputClockTime + "] contains \":\" but does not have the format \"HH:MM:SS\"");
		}
		
		return secondsSum;
	}
	
	/**
	 * Only an exact, case-sensitive "N/A" or "UNK" is turned into null. A null input returns null,
	 * and any other text is returned unchanged, including "", "n/a" and " N/A" with surrounding
	 * spaces.
	 */
	private String cleanUnknownAttributeValues(String inputString) {
		if ("N/A".equals(inputString) || "UNK".equals(inputString))
			return null;
		return inputString;
	}

	/**
	 * Returns the label of the first window whose bounds enclose startTime. The windows are
	 * contiguous: each ends where the next begins. The bounds are parsed in the JVM default zone
	 * by a new formatter on every call. Both comparisons are strict, so a start time exactly on a
	 * boundary shared by two windows matches neither and yields null. Times before the first
	 * window or at or after the end of the last window also yield null.
	 */
	private String extractMexSubphaseNameFromProductDates(Date startTime) throws Exception {
		SimpleDateFormat datesFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		if (startTime.after(datesFormat.parse("2003-06-09 12:00:00")) && startTime.before(datesFormat.parse("2003-07-01 12:00:00"))) { //EV
			return "EV";
		} else if (startTime.after(datesFormat.parse("2003-07-01 12:00:00")) && (startTime.before(datesFormat.parse("2003-12-30 12:00:00")))) {//IC
			return "IC";
		} else if (startTime.after(datesFormat.parse("2003-12-30 12:00:00")) && startTime.before(datesFormat.parse("2004-01-13 12:00:00"))) {//MC Phase 0
			return "MC Phase 0";
		} else if (startTime.after(datesFormat.parse("2004-01-13 12:00:00")) && startTime.before(datesFormat.parse("2004-01-28 12:00:00"))) {//MC Phase 1
			return "MC Phase 1";
		} else if (startTime.after(datesFormat.parse("2004-01-28 12:00:00")) && startTime.before(datesFormat.parse("2004-02-12 12:00:00"))) {//MC Phase 2
			return "MC Phase 2";
		} else if (startTime.after(datesFormat.parse("2004-02-12 12:00:00")) && startTime.before(datesFormat.parse("2004-03-16 12:00:00"))) {//MC Phase 3
			return "MC Phase 3";
		} else if (startTime.after(datesFormat.parse("2004-03-16 12:00:00")) && startTime.before(datesFormat.parse("2004-04-07 12:00:00"))) {//MC Phase 4
			return "MC Phase 4";
		} else if (startTime.after(datesFormat.parse("2004-04-07 12:00:00")) && startTime.before(datesFormat.parse("2004-04-20 12:00:00"))) {//MC Phase 5
			return "MC Phase 5";
		} else if (startTime.after(datesFormat.parse("2004-04-20 12:00:00")) && startTime.before(datesFormat.parse("2004-06-05 12:00:00"))) {//MC Phase 6
			return "MC Phase 6";
		} else if (startTime.after(datesFormat.parse("2004-06-05 12:00:00")) && startTime.before(datesFormat.parse("2004-08-16 12:00:00"))) {//MR Phase 1
			return "MR Phase 1";
		} else if (startTime.after(datesFormat.parse("2004-08-16 12:00:00")) && startTime.before(datesFormat.parse("2004-10-16 12:00:00"))) {//MR Phase 2
			return "MR Phase 2";
		} else if (startTime.after(datesFormat.parse("2004-10-16 12:00:00")) && startTime.before(datesFormat.parse("2005-01-08 12:00:00"))) {//MR Phase 3
			return "MR Phase 3";
		} else if (startTime.after(datesFormat.parse("2005-01-08 12:00:00")) && startTime.before(datesFormat.parse("2005-03-05 12:00:00"))) {//MR Phase 4
			return "MR Phase 4";
		} else if (startTime.after(datesFormat.parse("2005-03-05 12:00:00")) && startTime.before(datesFormat.parse("2005-03-25 12:00:00"))) {//MR Phase 5
			return "MR Phase 5";
		} else if (startTime.after(datesFormat.parse("2005-03-25 12:00:00")) && startTime.before(datesFormat.parse("2006-01-01 12:00:00"))) {//MR Phase 6
			return "MR Phase 6";
		}
		return null;
    }

}
