/*
 * Ingests one operational file using only fields decoded from its file name; no FITS header is
 * read. prepareOperationalFileTOs fills the OperationalFileTO and also sets the instance fields
 * startOD, endOD and type. ingestFile passes those fields as separate arguments to
 * doIngestOperationalFile, so the two steps must run in that order on the same instance. The
 * parsed item subtype decides which of the time range, operational day range and type are known.
 * Failures mark the ingestion failed and are rethrown.
 */
package esac.archive.pla.ingest.file.operationalFile;

import esac.archive.pla.common.model.transferobjects.OperationalFileTO;
import esac.archive.pla.ingest.file.AbstractPlanckFile;
import esac.archive.pla.ingest.helper.ServiceHelper;
import esac.archive.pla.ingest.util.PlaIngestConstants;
import esac.archive.pla.ingest.util.PlaIngestUtils;
import esac.archive.pla.parser.item.model.LevLofOperationalFileItem;
import esac.archive.pla.parser.item.model.OperationalFileItem;
import esac.archive.pla.parser.item.model.PlaItem;
import esac.archive.pla.parser.item.model.PplOperationalFileItem;
import esac.archive.pla.parser.item.model.SiamOperationalFileItem;
import esac.archive.pla.parser.item.model.WhrOperationalFileItem;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * OperationalFile
 * Class wrapping an Operational FITS file.
 *
 */
public class OperationalFile extends AbstractPlanckFile {

	private Log logger = LogFactory.getLog(OperationalFile.class);
	private OperationalFileTO operationalFileTO;
	private static final Long planckLaunchTime = 1242306720000L;  //(Thu May 14 13:12:00 UTC 2009)
	
	private Long startOD;
	private Long endOD;
	private Date startDate;
	private Date endDate;
	private Long startTime;
	private Long endTime;
	private String type;
	
	private final void prepareOperationalFileTOs() throws Exception{
		operationalFileTO = new OperationalFileTO();
		String id = getFileName();
		String file = getRepositoryPath();
		String distributionPath = getDistributionPath();
		Long size = getFileSize();
		operationalFileTO.setFileId(id);
		operationalFileTO.setFile(file);
		operationalFileTO.setDistributionPath(distributionPath);
		operationalFileTO.setSize(size);
		// The day range and UTC dates are cleared on each run so that branches which do not set
		// them send null.
		startOD = null;
		endOD = null;
		startDate = null;
		endDate = null;
		PlaItem plaItem = PlaIngestUtils.doParseFileName( getDataType(), id);
		if (plaItem instanceof PplOperationalFileItem) {
			PplOperationalFileItem opFileItem = (PplOperationalFileItem) plaItem;
			logger.debug("PplOperationalFileItem: " + opFileItem.toString());
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd"); 
			formatter.setTimeZone( TimeZone.getTimeZone("UTC"));
			startDate = formatter.parse(opFileItem.getStartDate());
			endDate = formatter.parse(opFileItem.getEndDate());
			// Times are whole seconds since planckLaunchTime, using integer division; e.g. a start
			// date 86,400,000 ms after planckLaunchTime gives 86400.
			startTime = (startDate.getTime() - planckLaunchTime) / 1000;
			endTime = (endDate.getTime() - planckLaunchTime) / 1000;
			type = opFileItem.getFileNameExtension();
		}else if (plaItem instanceof LevLofOperationalFileItem) {
			LevLofOperationalFileItem opFileItem = (LevLofOperationalFileItem) plaItem;
			logger.debug("LevLofOperationalFileItem: " + opFileItem.toString());
			type = opFileItem.getFileNameExtension();
			// LOF extensions are sent under the type ORB; other extensions pass through unchanged.
			if (type.equalsIgnoreCase("LOF")){
				type = "ORB";
			}
		}else if (plaItem instanceof SiamOperationalFileItem) {
			SiamOperationalFileItem opFileItem = (SiamOperationalFileItem) plaItem;
			logger.debug("SiamOperationalFileItem: " + opFileItem.toString());
			type = opFileItem.getFileNameExtension();
		}else if (plaItem instanceof WhrOperationalFileItem) {
			WhrOperationalFileItem opFileItem = (WhrOperationalFileItem) plaItem;
			logger.debug("WhrOperationalFileItem: " + opFileItem.toString());
			Long OW = Long.parseLong(opFileItem.getWeekNumber());
			// The week number maps to a seven-day operational day span: week 2 gives days 98 to
			// 104.
			startOD = (OW * 7L) + 84L;
			endOD = (OW * 7L) + 90L;
			type = opFileItem.getFileNameExtension();
		}else if (plaItem instanceof OperationalFileItem) {
			OperationalFileItem opFileItem = (OperationalFileItem) plaItem;
			logger.debug("OperationalFileItem: " + opFileItem.toString());
			startOD = Long.parseLong(opFileItem.getOdNumber());
			endOD = startOD;
			type = opFileItem.getFileNameExtension();
		}else {
			// Any other parsed item, including null, ends preparation with this exception.
			throw new Exception("File ["+id+"] not recognised as type OperationalFile");
		}
		operationalFileTO.setStartTime(startTime);
		operationalFileTO.setStartTimeUtc(startDate);
		operationalFileTO.setEndTime(endTime);
		operationalFileTO.setEndTimeUtc(endDate);
		// The type travels as the separate type argument in ingestFile rather than in this
		// transfer object.
		operationalFileTO.setOperationalFileTypeTO(null);
	}
	
	/**
	 * Actually ingest the Operational file to the system
	 */
	@Override
	public final void ingestFile() throws Exception {
		try {
			prepareOperationalFileTOs();
			logger.debug("Sending operational file ["+type+"] to ingest...");
			ServiceHelper.getQueryManagerService().doIngestOperationalFile(operationalFileTO, startOD, endOD, type, PlaIngestConstants.OVERWRITE_DATA);
		}catch (final Exception e) {
			setIngestionFailed();
			logger.error("IngestException in OperationalFile [" + getFileSystemFile() + "]", e);
			throw e;
		}
	}
}
