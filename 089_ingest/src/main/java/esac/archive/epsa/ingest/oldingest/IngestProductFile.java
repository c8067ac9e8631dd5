/*
 * Turns one parsed product label into a product transfer object and hands it to the remote
 * query-manager service for ingestion, always with the overwrite flag. execute runs
 * loadTransferObject and then ingestTransferObject, and the two share the productTO field, so
 * ingesting only makes sense after a load. Loading picks a transfer-object subclass from the
 * label's name. It fills the general label keywords through loadPsaProductKeywords and then the
 * subclass-specific keywords, converting numeric text, clock counts and times along the way.
 * Ingestion tests the runtime type again so that the object is passed with its subclass as the
 * static argument type.
 */
package esac.archive.epsa.ingest.oldingest;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.epsa.common.model.transferobjects.DatasetTO;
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

public class IngestProductFile {

	private static Log log = LogFactory.getLog(IngestProductFile.class);

	/**
	 * Parsed label that is the only source of keyword values for every loader; when it is null,
	 * execute does nothing.
	 */
	private ODLFile odlFile;

	/**
	 * Pattern that START_TIME and STOP_TIME must match down to milliseconds; a value that does not
	 * match makes parse throw a ParseException and aborts the load.
	 */
	private final SimpleDateFormat fullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");

	/**
	 * Written by loadTransferObject and read by ingestTransferObject; it stays null until a load
	 * succeeds.
	 */
	private ProductTO productTO;

	/**
	 * A null label is accepted here; execute checks for it instead of the constructor.
	 */
	public IngestProductFile(ODLFile inputOdlFile) {
		this.odlFile = inputOdlFile;
	}

	/**
	 * Runs the load and then the ingest, which is the order the shared productTO field needs; an
	 * exception from the load means the ingest step never runs.
	 */
	public final void execute() throws Exception {
		log.debug("Into IngestProductFile.execute()");

		if (this.odlFile != null) {
			this.loadTransferObject();

			this.ingestTransferObject();
		}
	}

	/**
	 * Sends the loaded productTO to the query-manager service. Each branch casts to the matched
	 * subclass, and Java uses that static argument type to choose among overloads of
	 * doIngestPsaTransferObject. The subclass tests come before the final else, so only an object
	 * matching none of them goes out typed as plain ProductTO.
	 */
	public final void ingestTransferObject() throws Exception {
		try {
			if (productTO instanceof GroundBasedProductTO) {
				log.debug("Ingesting GroundBased Product [" + (GroundBasedProductTO)productTO + "]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((GroundBasedProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
			}
			else if (productTO instanceof MexProductTO) {
				log.debug("Ingesting Mex Product [" + (MexProductTO)productTO + "]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((MexProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
			}
			else if (productTO instanceof RosettaProductTO) {
				log.debug("Ingesting Rosetta Product [" + (RosettaProductTO)productTO + "]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((RosettaProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
			}
			else if (productTO instanceof Smart1ProductTO) {
				log.debug("Ingesting Smart1 Product [" + (Smart1ProductTO)productTO + "]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((Smart1ProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
			}
			else if (productTO instanceof VexProductTO) {
				log.debug("Ingesting Vex Product [" + (VexProductTO)productTO + "]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject((VexProductTO)productTO, PsaIngestFile.OVERWRITE_DATA);
			}
			else {
				// Also reached when productTO is null, because instanceof is false for null; the
				// null is then passed to the service.
				log.debug("Ingesting Product [" + (ProductTO)productTO + "]");
				ServiceHelper.getQueryManagerService().doIngestPsaTransferObject(productTO, PsaIngestFile.OVERWRITE_DATA);
			}
		}
		catch (RemoteException exc) {
			// The exception is logged and then rethrown unchanged, so the caller still sees the
			// failure; exceptions of other types leave this method without being logged here.
			log.error("RemoteException in IngestProductFile.ingestTransferObject()", exc);
			throw exc;
		}
		catch (RemoteServiceException exc) {
			log.error("RemoteServiceException in IngestProductFile.ingestTransferObject()", exc);
			throw exc;
		}
	}

	/**
	 * Chooses the transfer-object class by an exact, case-sensitive match of the label's name
	 * against fixed lists, then fills it through the matching loader. Each loader returns the same
	 * object it receives, so productTO ends up as a fully populated instance of the chosen
	 * subclass.
	 */
	public final void loadTransferObject() throws Exception {
		log.debug("Into IngestProductFile.loadTransferObject()");

		// check for the real product category and set the type of the pds product
		String objectName = this.odlFile.getName();
		log.debug("Object name [" + objectName + "]");
		// Any one of these names selects MexProductTO; a name that differs in any character falls
		// through to the general branch at the end.
		if (objectName.equals("MARS-EXPRESS_ASPERA-3_PSA_LABEL") ||
				objectName.equals("MARS-EXPRESS_HRSC_PSA_LABEL") ||
				objectName.equals("MARS-EXPRESS_MRS_PSA_LABEL") ||
				objectName.equals("MARS-EXPRESS_OMEGA_PSA_LABEL") ||
				objectName.equals("MARS-EXPRESS_PSA_LABEL") ||
				objectName.equals("MARS-EXPRESS_SPICAM_PSA_LABEL") ||
				objectName.equals("MARS-EXPRESS_SPICE_PSA_LABEL")) {
			productTO = (MexProductTO)(new MexProductTO());
			// The loader fills the general keywords first and then the mission-specific ones on
			// the same object.
			productTO = this.loadMexProductKeywords((MexProductTO)productTO);
		}
		else if (objectName.equals("INTERNATIONAL-ROSETTA-MISSION_ALICE_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_CONSERT_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_COSIMA_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_GIADA_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_MIDAS_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_MIRO_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_OSINAC_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_OSIWAC_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_ROSINA_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCICA_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCIES_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCLAP_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCMAG_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RPCMIP_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_RSI_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_SPICE_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_SREM_PSA_LABEL") ||
				objectName.equals("INTERNATIONAL-ROSETTA-MISSION_VIRTIS_PSA_LABEL")) {
			productTO = (RosettaProductTO)(new RosettaProductTO());
			productTO = this.loadRosettaProductKeywords((RosettaProductTO)productTO);
		}
		else if (objectName.equals("EARTH_PSA_LABEL")) {
			// Only this single name selects GroundBasedProductTO.
			productTO = (GroundBasedProductTO)(new GroundBasedProductTO());
			productTO = this.loadGroundBasedProductKeywords((GroundBasedProductTO)productTO);
		}
		else if (objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_AMIE_PSA_LABEL") ||
				objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_DCIXS_PSA_LABEL") ||
				objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_EPDP_PSA_LABEL") ||
				objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_PSA_LABEL") ||
				objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_RSIS_PSA_LABEL") ||
				objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_SIR_PSA_LABEL") ||
				objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_SPEDE_PSA_LABEL") ||
				objectName.equals("SMALL-MISSIONS-FOR-ADVANCED-RESEARCH-AND-TECHNOLOGY_XSM_PSA_LABEL")) {
			// Every name in this list selects Smart1ProductTO, whose loader does not clean
			// placeholder values.
			productTO = (Smart1ProductTO)(new Smart1ProductTO());
			productTO = this.loadSmart1ProductKeywords((Smart1ProductTO)productTO);
		}
		else if (objectName.equals("VENUS-EXPRESS_ASPERA_PSA_LABEL") ||
				objectName.equals("VENUS-EXPRESS_MAG_PSA_LABEL") ||
				objectName.equals("VENUS-EXPRESS_PSA_LABEL") ||
				objectName.equals("VENUS-EXPRESS_SPICAV-SOIR_PSA_LABEL") ||
				objectName.equals("VENUS-EXPRESS_SPICAV_PSA_LABEL") ||
				objectName.equals("VENUS-EXPRESS_SPICE_PSA_LABEL") ||
				objectName.equals("VENUS-EXPRESS_VERA_PSA_LABEL") ||
				objectName.equals("VENUS-EXPRESS_VIRTIS_PSA_LABEL") ||
				objectName.equals("VENUS-EXPRESS_VMC_PSA_LABEL")) {
			// VexProductTO is chosen for any of these names.
			productTO = (VexProductTO)(new VexProductTO());
			productTO = this.loadVexProductKeywords((VexProductTO)productTO);
		}
		else if (objectName.equals("??GIOTTO??")) {
			// Giotto products fall into the General PSA Label category; their additional attributes
			// have to be added manually to the hmc index table
			throw new Exception("GIOTTO products fall into the General PSA Label category. Additional attributes have to be added manually (hmc index table!)");
		}
		else {
			// General PSA Label
			productTO = new ProductTO();
			// Fallback for any name not listed above: a plain ProductTO with only the general
			// label keywords.
			productTO = this.loadPsaProductKeywords((ProductTO)productTO);
		}
	}

	/**
	 * Adds the keywords specific to MexProductTO after the general ones. Text fields pass through
	 * cleanUnknownAttributeValues, so "N/A" or "UNK" is stored as null.
	 */
	private MexProductTO loadMexProductKeywords(MexProductTO mexProductTO) throws Exception {
		log.debug("Into IngestCatalogDetails.loadMexProductKeywords()");

		// general PSA label attributes
		mexProductTO = (MexProductTO)(this.loadPsaProductKeywords(mexProductTO));

		mexProductTO.setDetectorId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("DETECTOR_ID")));
		mexProductTO.setEventType(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("EVENT_TYPE")));
		// MAXIMUM_RESOLUTION is parsed without cleaning, so a placeholder such as "UNK" throws
		// NumberFormatException instead of becoming null.
		String maximumResolutionString = odlFile.getFirstKeywordValueAsString("MAXIMUM_RESOLUTION");
		if (maximumResolutionString != null) {
			mexProductTO.setMaximumResolution(new Double(maximumResolutionString));
		}
		mexProductTO.setMexScanModeId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("MEX:SCAN_MODE_ID")));
		mexProductTO.setProcessingLevelId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("PROCESSING_LEVEL_ID")));
		mexProductTO.setKernelTypeId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("KERNEL_TYPE_ID")));
		mexProductTO.setDistributionType(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("DISTRIBUTION_TYPE")));
		mexProductTO.setStandardDataProductId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("STANDARD_DATA_PRODUCT_ID")));

		return mexProductTO;
	}

	/**
	 * Adds the keywords specific to RosettaProductTO after the general ones; text fields are
	 * cleaned of placeholders, while numeric fields are parsed as they stand.
	 */
	private RosettaProductTO loadRosettaProductKeywords(RosettaProductTO rosettaProductTO) throws Exception {
		log.debug("Into IngestCatalogDetails.loadRosettaProductKeywords()");

		// general PSA label attributes
		rosettaProductTO = (RosettaProductTO)(this.loadPsaProductKeywords(rosettaProductTO));

		rosettaProductTO.setDetectorId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("DETECTOR_ID")));
		rosettaProductTO.setProcessingLevelId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("PROCESSING_LEVEL_ID")));
		// For this class DATA_QUALITY_ID is stored as a Long, so the label value must be an
		// integer literal, for example "3".
		String dataQualityIdString = odlFile.getFirstKeywordValueAsString("DATA_QUALITY_ID");
		if (dataQualityIdString != null) {
			rosettaProductTO.setDataQualityId(new Long(dataQualityIdString));
		}
		// A missing keyword leaves the field unset; a present but non-numeric value throws
		// NumberFormatException. The same holds for each numeric keyword below.
		String scTargetPositionVectorString = odlFile.getFirstKeywordValueAsString("SC_TARGET_POSITION_VECTOR");
		if (scTargetPositionVectorString != null) {
			rosettaProductTO.setScTargetPositionVector(new Double(scTargetPositionVectorString));
		}
		String spacecraftAltitudeString = odlFile.getFirstKeywordValueAsString("SPACECRAFT_ALTITUDE");
		if (spacecraftAltitudeString != null) {
			rosettaProductTO.setSpacecraftAltitude(new Double(spacecraftAltitudeString));
		}
		rosettaProductTO.setStandardDataProductId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("STANDARD_DATA_PRODUCT_ID")));
		String subSpacecraftLatitudeString = odlFile.getFirstKeywordValueAsString("SUB_SPACECRAFT_LATITUDE");
		if (subSpacecraftLatitudeString != null) {
			rosettaProductTO.setSubSpacecraftLatitude(new Double(subSpacecraftLatitudeString));
		}
		String subSpacecraftLongitudeString = odlFile.getFirstKeywordValueAsString("SUB_SPACECRAFT_LONGITUDE");
		if (subSpacecraftLongitudeString != null) {
			rosettaProductTO.setSubSpacecraftLongitude(new Double(subSpacecraftLongitudeString));
		}
		rosettaProductTO.setKernelTypeId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("KERNEL_TYPE_ID")));
		rosettaProductTO.setImageObservationType(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("IMAGE_OBSERVATION_TYPE")));

		return rosettaProductTO;
	}

	/**
	 * Adds the keywords specific to Smart1ProductTO. Unlike the other loaders, no value here goes
	 * through cleanUnknownAttributeValues, so "N/A" is kept as text in string fields and makes the
	 * Integer parses throw.
	 */
	private Smart1ProductTO loadSmart1ProductKeywords(Smart1ProductTO smart1ProductTO) throws Exception {
		log.debug("Into IngestCatalogDetails.loadSmart1ProductKeywords()");

		// general PSA label attributes
		smart1ProductTO = (Smart1ProductTO)(this.loadPsaProductKeywords(smart1ProductTO));

		// For this class DATA_QUALITY_ID is kept as a string rather than parsed.
		smart1ProductTO.setDataQualityId(odlFile.getFirstKeywordValueAsString("DATA_QUALITY_ID"));
		smart1ProductTO.setDetectorId(odlFile.getFirstKeywordValueAsString("DETECTOR_ID"));
		smart1ProductTO.setFileName(odlFile.getFirstKeywordValueAsString("FILE_NAME"));
		String fileRecordsString = odlFile.getFirstKeywordValueAsString("FILE_RECORDS");
		if (fileRecordsString != null) {
			smart1ProductTO.setFileRecords(new Integer(fileRecordsString));
		}
		smart1ProductTO.setFilterName(odlFile.getFirstKeywordValueAsString("FILTER_NAME"));
		smart1ProductTO.setImageObservationType(odlFile.getFirstKeywordValueAsString("IMAGE_OBSERVATION_TYPE"));
		String labelRecordsString = odlFile.getFirstKeywordValueAsString("LABEL_RECORDS");
		if (labelRecordsString != null) {
			smart1ProductTO.setLabelRecords(new Integer(labelRecordsString));
		}
		smart1ProductTO.setProcessingLevelDesc(odlFile.getFirstKeywordValueAsString("PROCESSING_LEVEL_DESC"));
		String processingLevelIdString = odlFile.getFirstKeywordValueAsString("PROCESSING_LEVEL_ID");
		if (processingLevelIdString != null) {
			// PROCESSING_LEVEL_ID is an Integer here, while the Mars and Rosetta loaders keep it
			// as cleaned text.
			smart1ProductTO.setProcessingLevelId(new Integer(processingLevelIdString));
		}
		String recordBytesString = odlFile.getFirstKeywordValueAsString("RECORD_BYTES");
		if (recordBytesString != null) {
			smart1ProductTO.setRecordBytes(new Integer(recordBytesString));
		}

		return smart1ProductTO;
	}

	/**
	 * Adds the observing-condition keywords of GroundBasedProductTO; the two numeric values are
	 * parsed as Double, and the text values are cleaned of placeholders.
	 */
	private GroundBasedProductTO loadGroundBasedProductKeywords(GroundBasedProductTO groundBasedProductTO) throws Exception {
		log.debug("Into IngestCatalogDetails.loadGroundBasedProductKeywords()");

		// general PSA label attributes
		groundBasedProductTO = (GroundBasedProductTO)(this.loadPsaProductKeywords(groundBasedProductTO));

		String airmassString = odlFile.getFirstKeywordValueAsString("AIRMASS");
		if (airmassString != null) {
			groundBasedProductTO.setAirmass(new Double(airmassString));
		}
		String exposureDurationString = odlFile.getFirstKeywordValueAsString("EXPOSURE_DURATION");
		if (exposureDurationString != null) {
			groundBasedProductTO.setExposureDuration(new Double(exposureDurationString));
		}
		groundBasedProductTO.setFilterName(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("FILTER_NAME")));
		groundBasedProductTO.setObserverFullName(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("OBSERVER_FULL_NAME")));
		groundBasedProductTO.setTelescopeId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("TELESCOPE_ID")));

		return groundBasedProductTO;
	}

	/**
	 * Adds the keywords specific to VexProductTO after the general ones, mixing cleaned text,
	 * uncleaned text and numeric parses.
	 */
	private VexProductTO loadVexProductKeywords(VexProductTO vexProductTO) throws Exception {
		log.debug("Into IngestCatalogDetails.loadVexProductKeywords()");

		// general PSA label attributes
		vexProductTO = (VexProductTO)(this.loadPsaProductKeywords(vexProductTO));

		String subSpacecraftLatitudeString = odlFile.getFirstKeywordValueAsString("SUB_SPACECRAFT_LATITUDE");
		if (subSpacecraftLatitudeString != null) {
			vexProductTO.setSubSpacecraftLatitude(new Double(subSpacecraftLatitudeString));
		}
		String subSpacecraftLongitudeString = odlFile.getFirstKeywordValueAsString("SUB_SPACECRAFT_LONGITUDE");
		if (subSpacecraftLongitudeString != null) {
			vexProductTO.setSubSpacecraftLongitude(new Double(subSpacecraftLongitudeString));
		}
		String spacecraftAltitudeString = odlFile.getFirstKeywordValueAsString("SPACECRAFT_ALTITUDE");
		if (spacecraftAltitudeString != null) {
			vexProductTO.setSpacecraftAltitude(new Double(spacecraftAltitudeString));
		}
		vexProductTO.setDetectorId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("DETECTOR_ID")));
		vexProductTO.setStandardDataProductId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("STANDARD_DATA_PRODUCT_ID")));
		// This value is cleaned before the Long parse, so "N/A" or "UNK" leaves the science case
		// unset instead of throwing.
		String vexScienceCaseIdString = cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("VEX:SCIENCE_CASE_ID"));
		if (vexScienceCaseIdString != null) {
			vexProductTO.setVexScienceCaseId(new Long(vexScienceCaseIdString));
		}
		vexProductTO.setVexChannelId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("VEX:CHANNEL_ID")));
		// VEX:SCAN_MODE_ID is parsed as Double without cleaning, so any non-numeric value aborts
		// the load.
		String vexScanModeIdString = odlFile.getFirstKeywordValueAsString("VEX:SCAN_MODE_ID");
		if (vexScanModeIdString != null) {
			vexProductTO.setVexScanModeId(new Double(vexScanModeIdString));
		}
		vexProductTO.setFrameParameter(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("FRAME_PARAMETER")));
		String instCmprsNameString = odlFile.getFirstKeywordValueAsString("INST_CMPRS_NAME");
		if (instCmprsNameString != null) {
			vexProductTO.setInstCmprsName(instCmprsNameString);
		}
		String maximumResolutionString = odlFile.getFirstKeywordValueAsString("MAXIMUM_RESOLUTION");
		if (maximumResolutionString != null) {
			vexProductTO.setMaximumResolution(new Double(maximumResolutionString));
		}
		vexProductTO.setObservationType(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("OBSERVATION_TYPE")));
		// RECORD_TYPE and SPACECRAFT_POINTING_MODE are stored without cleaning, so placeholder
		// text is kept as it is.
		vexProductTO.setRecordType(odlFile.getFirstKeywordValueAsString("RECORD_TYPE"));
		vexProductTO.setKernelTypeId(cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("KERNEL_TYPE_ID")));
		vexProductTO.setSpacecraftPointingMode(odlFile.getFirstKeywordValueAsString("SPACECRAFT_POINTING_MODE"));

		return vexProductTO;
	}

	/**
	 * Fills the fields that every product class shares and returns the same object it received,
	 * which lets each mission loader cast the result back to its own class. It handles dataset,
	 * identity, instrument, orbit, clock counts, times, target, mission phase and the
	 * instrument-type and channel lists.
	 */
	private ProductTO loadPsaProductKeywords(ProductTO inputProductTO) throws Exception {
		log.debug("Into IngestCatalogDetails.loadPsaProductKeywords()");

		// general PSA label attributes
		DatasetTO datasetTO = new DatasetTO();
		// A new DatasetTO is created that holds only the dataset id; its id is needed again later
		// for the mission-phase fallback.
		datasetTO.setId(odlFile.getFirstKeywordValueAsString("DATA_SET_ID"));
		inputProductTO.setDataset(datasetTO);
		inputProductTO.setId(odlFile.getFirstKeywordValueAsString("PRODUCT_ID"));
		// Release and revision come from the file object itself, not from label keywords.
		inputProductTO.setRelease(odlFile.getRelease());
		inputProductTO.setRevision(odlFile.getRevision());
		inputProductTO.setInstrumentModeId(odlFile.getFirstKeywordValueAsString("INSTRUMENT_MODE_ID"));
		inputProductTO.setInstrumentName(odlFile.getFirstKeywordValueAsString("INSTRUMENT_NAME"));
		inputProductTO.setInstrumentHostName(odlFile.getFirstKeywordValueAsString("INSTRUMENT_HOST_NAME"));

		// Orbit numbers may appear with a trailing ".0"; that suffix is stripped so the Long parse
		// succeeds.
		String orbitNumber = odlFile.getFirstKeywordValueAsString("ORBIT_NUMBER");
		if (orbitNumber != null) {
			// Example: "1234.0" becomes "1234" and is stored as 1234. "1234.5" keeps its decimals,
			// so the Long parse below throws NumberFormatException.
			if (orbitNumber.endsWith(".0")) {
				orbitNumber = orbitNumber.substring(0, orbitNumber.length() - 2);
			}

			Long orbitNumberLong = new Long(orbitNumber);
			// negative orbit numbers are stored as unknown
			if (orbitNumberLong < 0) {
				// Example: "-1" parses to -1 and is stored as null.
				orbitNumberLong = null;
			}

			inputProductTO.setOrbitNumber(orbitNumberLong);
		}

		inputProductTO.setProductType(odlFile.getFirstKeywordValueAsString("PRODUCT_TYPE"));

		// Cleaning comes first because "N/A" contains a slash; without it, "N/A" would be split
		// and fail the Long parse on "N".
		String spacecraftClockStartCountString = cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("SPACECRAFT_CLOCK_START_COUNT"));
		if (spacecraftClockStartCountString != null) {
			// Form reset/count. Example: "1/21345.5" stores reset 1 and count 21345.5.
			if (spacecraftClockStartCountString.contains("/")) {
				String[] splittedValue = spacecraftClockStartCountString.split("/");
				// Exactly two parts are required. For example, "1/2/3" gives three parts and "5/"
				// gives one, because split drops trailing empty strings; both throw.
				if (splittedValue == null || splittedValue.length != 2)
					throw new Exception("SPACECRAFT_CLOCK_START_COUNT value does have the format expected [___/___] vs [" + spacecraftClockStartCountString + "]");

				Long spacecraftClockResetStart = new Long(splittedValue[0]);
				Double spacecraftClockStartCount = new Double(splittedValue[1]);
				inputProductTO.setSpacecraftClockStartCount(spacecraftClockStartCount);
				inputProductTO.setSpacecraftClockResetStart(spacecraftClockResetStart);
			}
			else if (spacecraftClockStartCountString.contains(":")) {
				// Form H:M:S, converted to a total number of seconds; see
				// convertClockTimeToSeconds.
				inputProductTO.setSpacecraftClockStartCount(convertClockTimeToSeconds(spacecraftClockStartCountString));
			}
			else {
				// Plain number with no reset part; the reset field stays unset.
				Double spacecraftClockStartCount = new Double(spacecraftClockStartCountString);
				inputProductTO.setSpacecraftClockStartCount(spacecraftClockStartCount);
			}
		}

		// Same three formats and rules as the start count, written to the stop fields.
		String spacecraftClockStopCountString = cleanUnknownAttributeValues(odlFile.getFirstKeywordValueAsString("SPACECRAFT_CLOCK_STOP_COUNT"));
		if (spacecraftClockStopCountString != null) {
			if (spacecraftClockStopCountString.contains("/")) {
				// reset count and clock count => [___/___]
				String[] splittedValue = spacecraftClockStopCountString.split("/");
				if (splittedValue == null || splittedValue.length != 2)
					throw new Exception("SPACECRAFT_CLOCK_STOP_COUNT value does have the format expected [___/___] vs [" + spacecraftClockStopCountString + "]");

				Double spacecraftClockStopCount = new Double(splittedValue[1]);
				Long spacecraftClockResetStop = new Long(splittedValue[0]);

				inputProductTO.setSpacecraftClockStopCount(spacecraftClockStopCount);
				inputProductTO.setSpacecraftClockResetStop(spacecraftClockResetStop);
			}
			else if (spacecraftClockStopCountString.contains(":")) {
				inputProductTO.setSpacecraftClockStopCount(convertClockTimeToSeconds(spacecraftClockStopCountString));
			}
			else {
				Double spacecraftClockStopCount = new Double(spacecraftClockStopCountString);
				inputProductTO.setSpacecraftClockStopCount(spacecraftClockStopCount);
			}
		}

		String startTimeString = odlFile.getFirstKeywordValueAsString("START_TIME");
		String stopTimeString = odlFile.getFirstKeywordValueAsString("STOP_TIME");

		inputProductTO.setTargetName(odlFile.getFirstKeywordValueAsString("TARGET_NAME"));
		// Both times go through the millisecond pattern; the start string is parsed again below
		// when the mission phase has to be derived.
		inputProductTO.setStartTime(fullDateFormat.parse(startTimeString));
		inputProductTO.setStopTime(fullDateFormat.parse(stopTimeString));
		inputProductTO.setTargetType(odlFile.getFirstKeywordValueAsString("TARGET_TYPE"));

		// mission phase name
		String subphaseName = odlFile.getFirstKeywordValueAsString("MISSION_PHASE_NAME");
		// Only when the label has no MISSION_PHASE_NAME and the dataset id starts with "MEX" is
		// the phase derived from the start time; otherwise the label value, possibly null, is
		// stored.
		if (subphaseName == null && datasetTO.getId().startsWith("MEX")) {
			subphaseName = extractMexSubphaseNameFromProductDates(fullDateFormat.parse(startTimeString));
		}
		inputProductTO.setSubphaseName(subphaseName);

		// INSTRUMENT_TYPE list
		Vector<String> instrumentTypes = odlFile.getKeywordValue("INSTRUMENT_TYPE");
		// Each non-null value gets its own ProductInstrumentTypeTO, which is passed to
		// setProductInstrumentType one at a time.
		for (String instrumentType : instrumentTypes) {
			if (instrumentType != null) {
				ProductInstrumentTypeTO productInstrumentTypeTO = new ProductInstrumentTypeTO();
				productInstrumentTypeTO.setInstrumentType(instrumentType);
				inputProductTO.setProductInstrumentType(productInstrumentTypeTO);
			}
		}

		// CHANNEL_ID list
		Vector<String> channelIds = odlFile.getKeywordValue("CHANNEL_ID");
		// Each non-null channel id is wrapped in a new ProductChannelIdTO, which is passed to
		// setProductChannelId one at a time.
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
	 * Converts H:M:S text to seconds. Example: "01:02:03" gives 1*3600 + 2*60 + 3 = 3723.0. Each
	 * part may carry decimals, so "00:00:1.5" gives 1.5.
	 */
	private Double convertClockTimeToSeconds(String inputClockTime) throws Exception {
		String[] splittedValue = inputClockTime.split(":");
		// Exactly three colon-separated parts are required; "12:30" throws.
		if (splittedValue == null || splittedValue.length != 3)
			throw new Exception("SPACECRAFT_CLOCK_xxx_COUNT value [" + inputClockTime + "] contains \":\" but does not have the format \"HH:MM:SS\"");

		double secondsSum = 0;
		secondsSum += Double.parseDouble(splittedValue[0]) * 60 * 60;
		secondsSum += Double.parseDouble(splittedValue[1]) * 60;
		secondsSum += Double.parseDouble(splittedValue[2]);

		return secondsSum;
	}

	/**
	 * Maps the two placeholder spellings "N/A" and "UNK" to null and passes every other value,
	 * including null, through unchanged.
	 */
	private String cleanUnknownAttributeValues(String inputString) {
		if (("N/A".equals(inputString)) || ("UNK".equals(inputString))) {
			return null;
		}

		return inputString;
	}

	// try to extract the subphase from the product start_time
	private String extractMexSubphaseNameFromProductDates(Date startTime) throws Exception {
		// The fixed bounds are written to the second, so they use a shorter pattern than
		// fullDateFormat and are parsed again on every call.
		SimpleDateFormat datesFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Each range ends where the next one begins, and both comparisons are strict, so a start
		// time exactly on a bound matches no range.
		if (startTime.after(datesFormat.parse("2003-06-09 12:00:00")) && startTime.before(datesFormat.parse("2003-07-01 12:00:00"))) {
			return "EV";
		}
		else if (startTime.after(datesFormat.parse("2003-07-01 12:00:00")) && startTime.before(datesFormat.parse("2003-12-30 12:00:00"))) {
			return "IC";
		}
		else if (startTime.after(datesFormat.parse("2003-12-30 12:00:00")) && startTime.before(datesFormat.parse("2004-01-13 12:00:00"))) {
			return "MC Phase 0";
		}
		else if (startTime.after(datesFormat.parse("2004-01-13 12:00:00")) && startTime.before(datesFormat.parse("2004-01-28 12:00:00"))) {
			return "MC Phase 1";
		}
		else if (startTime.after(datesFormat.parse("2004-01-28 12:00:00")) && startTime.before(datesFormat.parse("2004-02-12 12:00:00"))) {
			return "MC Phase 2";
		}
		else if (startTime.after(datesFormat.parse("2004-02-12 12:00:00")) && startTime.before(datesFormat.parse("2004-03-16 12:00:00"))) {
			return "MC Phase 3";
		}
		else if (startTime.after(datesFormat.parse("2004-03-16 12:00:00")) && startTime.before(datesFormat.parse("2004-04-07 12:00:00"))) {
			return "MC Phase 4";
		}
		else if (startTime.after(datesFormat.parse("2004-04-07 12:00:00")) && startTime.before(datesFormat.parse("2004-04-20 12:00:00"))) {
			return "MC Phase 5";
		}
		else if (startTime.after(datesFormat.parse("2004-04-20 12:00:00")) && startTime.before(datesFormat.parse("2004-06-05 12:00:00"))) {
			return "MC Phase 6";
		}
		else if (startTime.after(datesFormat.parse("2004-06-05 12:00:00")) && startTime.before(datesFormat.parse("2004-08-16 12:00:00"))) {
			return "MR Phase 1";
		}
		else if (startTime.after(datesFormat.parse("2004-08-16 12:00:00")) && startTime.before(datesFormat.parse("2004-10-16 12:00:00"))) {
			return "MR Phase 2";
		}
		else if (startTime.after(datesFormat.parse("2004-10-16 12:00:00")) && startTime.before(datesFormat.parse("2005-01-08 12:00:00"))) {
			return "MR Phase 3";
		}
		else if (startTime.after(datesFormat.parse("2005-01-08 12:00:00")) && startTime.before(datesFormat.parse("2005-03-05 12:00:00"))) {
			return "MR Phase 4";
		}
		else if (startTime.after(datesFormat.parse("2005-03-05 12:00:00")) && startTime.before(datesFormat.parse("2005-03-25 12:00:00"))) {
			return "MR Phase 5";
		}
		else if (startTime.after(datesFormat.parse("2005-03-25 12:00:00")) && startTime.before(datesFormat.parse("2006-01-01 12:00:00"))) {
			return "MR Phase 6";
		}
		else {
			// Start times before the first bound or after the last one get no phase name.
			return null;
		}
	}
}
