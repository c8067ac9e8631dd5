/*
 * Holds ingestion status labels and the PlaIngestDataType enum, which pairs each kind of archive
 * file with a dotted type label and a file-name pattern. doParseFileName matches a name against
 * the type's pattern through PlaParserUtils.performMatch. That call compiles the pattern
 * case-insensitively, searches with find rather than requiring a whole-string match, and returns
 * every capture group in order, with null for groups that took no part. The switch then picks the
 * item subclass and hands it the name, a type constant and those groups.
 */
package esac.archive.pla.parser.util;

import esac.archive.pla.parser.filename.PlaFileNamingConstants;
import esac.archive.pla.parser.filename.model.AncDataSremItem;
import esac.archive.pla.parser.filename.model.CmbMapItem;
import esac.archive.pla.parser.filename.model.CompMapItem;
import esac.archive.pla.parser.filename.model.ComptonItem;
import esac.archive.pla.parser.filename.model.CorrMapItem;
import esac.archive.pla.parser.filename.model.DatesObsMapItem;
import esac.archive.pla.parser.filename.model.DocumentItem;
import esac.archive.pla.parser.filename.model.DocumentSourceListItem;
import esac.archive.pla.parser.filename.model.FrequencyMapItem;
import esac.archive.pla.parser.filename.model.GenericFileItem;
import esac.archive.pla.parser.filename.model.LensingPkgItem;
import esac.archive.pla.parser.filename.model.LevLofOperationalFileItem;
import esac.archive.pla.parser.filename.model.MaskMapItem;
import esac.archive.pla.parser.filename.model.NoiseCovMatItem;
import esac.archive.pla.parser.filename.model.OperationalFileItem;
import esac.archive.pla.parser.filename.model.PixelToOdsItem;
import esac.archive.pla.parser.filename.model.PlaItem;
import esac.archive.pla.parser.filename.model.PostcardItem;
import esac.archive.pla.parser.filename.model.PostcardSourceItem;
import esac.archive.pla.parser.filename.model.PplOperationalFileItem;
import esac.archive.pla.parser.filename.model.RimoItem;
import esac.archive.pla.parser.filename.model.ScanningBeamItem;
import esac.archive.pla.parser.filename.model.SimulatedMapItem;
import esac.archive.pla.parser.filename.model.SourceListItem;
import esac.archive.pla.parser.filename.model.TOIHkFileItem;
import esac.archive.pla.parser.filename.model.TOIOffFileItem;
import esac.archive.pla.parser.filename.model.TOIPtgFileItem;
import esac.archive.pla.parser.filename.model.TOISciFileItem;
import esac.archive.pla.parser.filename.model.TOITaiFileItem;
import esac.archive.pla.parser.filename.model.WhrOperationalFileItem;

import java.text.ParseException;
import java.util.List;

public class PlaIngestionConstants {
	
	/**
	 * Status values are plain String constants, so code comparing against them needs equals rather
	 * than ==.
	 */
	public static final String IMPORT_FAILED = "IMPORT_FAILED";
	public static final String IMPORTED = "IMPORTED";
	public static final String IMPORTING = "IMPORTING";
	public static final String INGEST_FAILED = "INGEST_FAILED";
	public static final String READY_TO_INGEST = "READY_TO_INGEST";
	public static final String INGESTED = "INGESTED";
	public static final String INGESTING = "INGESTING";

	/**
	 * A constant's pattern and its case in doParseFileName together decide which item class a name
	 * becomes; a new constant needs a FileNamePattern and, unless a plain PlaItem is enough, its
	 * own case.
	 */
	public enum PlaIngestDataType {
		
		MAP_MASK_MAP("map.maskMap", PlaFileNamingConstants.FileNamePattern.MASK_MAP),
		MAP_FREQ_MAP("map.frequencyMap", PlaFileNamingConstants.FileNamePattern.FREQUENCY_MAP),
		MAP_COMP_MAP("map.componentMap", PlaFileNamingConstants.FileNamePattern.COMPONENT_MAP),
		MAP_CORR_MAP("map.corrMap", PlaFileNamingConstants.FileNamePattern.CORR_MAP),
		MAP_CMB_MAP("map.cmbMap", PlaFileNamingConstants.FileNamePattern.CMB_MAP),
		MAP_DATES_OBS_MAP("map.datesObsMap", PlaFileNamingConstants.FileNamePattern.DATES_OBS_MAP),
		MAP_DOC("map.document", PlaFileNamingConstants.FileNamePattern.DOCUMENT_MAP),
		MAP_POSTCARD("map.postcard", PlaFileNamingConstants.FileNamePattern.POSTCARD_MAP),
			
		COSMO_CMB("cosmology.cmb_angular_power_spectra", PlaFileNamingConstants.FileNamePattern.COSMO_CMB),
		COSMO_COSMO_PARAMS("cosmology.cosmological_parameters", PlaFileNamingConstants.FileNamePattern.COSMO_COSMO_PARAMS),
		COSMO_SKY_POWER_SPECT("cosmology.sky_power_spectra_and_cov_mat",PlaFileNamingConstants.FileNamePattern.COSMO_POWER_SPECT),
		COSMO_LIKELIHOOD("cosmology.likelihood",PlaFileNamingConstants.FileNamePattern.COSMO_LIKELIHOOD),
		COSMO_DOC("cosmology.document", PlaFileNamingConstants.FileNamePattern.DOCUMENT_COSMO),
		COSMO_POSTCARD("cosmology.postcard", PlaFileNamingConstants.FileNamePattern.POSTCARD_COSMO),
		
		
		NOISE_COV_MAT("noise.cov.mat", PlaFileNamingConstants.FileNamePattern.NOISE_COV_MAT),
		LENSING_PKG("lensing.pckg", PlaFileNamingConstants.FileNamePattern.LENSING_PKG),
		COMPTON("compton", PlaFileNamingConstants.FileNamePattern.COMPTON),
		
		
		SOURCE_LIST_DOC("catalog.document", PlaFileNamingConstants.FileNamePattern.DOCUMENT_SOURCE_LIST),
		SOURCE_LIST("catalog.source_list", PlaFileNamingConstants.FileNamePattern.SOURCE_LIST), 
		SOURCE_POSTCARD("catalog.source.postcard", PlaFileNamingConstants.FileNamePattern.POSTCARD_SOURCE),
		
		POSH_CAT("posh.table", PlaFileNamingConstants.FileNamePattern.POSH_CAT),
		POSH_DOC("posh.document", PlaFileNamingConstants.FileNamePattern.POSH_DOC),
		POSH_DESC("posh.descriptor", PlaFileNamingConstants.FileNamePattern.POSH_DESC),
		
		
		/** Operational Files
		 */
		OP_FILE_AHF("operational_file.AHF", PlaFileNamingConstants.FileNamePattern.OP_FILE_AHF),
		/**
		 * Among operational types, LEV and ORB, PPL, and WHRH/WHRL get dedicated item classes in
		 * doParseFileName, while the remaining eight share OperationalFileItem.
		 */
		OP_FILE_APS("operational_file.APS", PlaFileNamingConstants.FileNamePattern.OP_FILE_APS),
		OP_FILE_DHF("operational_file.DHF", PlaFileNamingConstants.FileNamePattern.OP_FILE_DHF),
		OP_FILE_DQRH("operational_file.DQRH", PlaFileNamingConstants.FileNamePattern.OP_FILE_DQRH),
		OP_FILE_DQRL("operational_file.DQRL", PlaFileNamingConstants.FileNamePattern.OP_FILE_DQRL),
		OP_FILE_FAHF("operational_file.FAHF", PlaFileNamingConstants.FileNamePattern.OP_FILE_FAHF),
		OP_FILE_GHF("operational_file.GHF", PlaFileNamingConstants.FileNamePattern.OP_FILE_GHF),
		OP_FILE_LEV("operational_file.LEV", PlaFileNamingConstants.FileNamePattern.OP_FILE_LEV),
		OP_FILE_ORB("operational_file.ORB", PlaFileNamingConstants.FileNamePattern.OP_FILE_ORB),
		OP_FILE_PPL("operational_file.PPL", PlaFileNamingConstants.FileNamePattern.OP_FILE_PPL),
		OP_FILE_SIAM("operational_file.SIAM", PlaFileNamingConstants.FileNamePattern.OP_FILE_SIAM),
		OP_FILE_WHRH("operational_file.WHRH", PlaFileNamingConstants.FileNamePattern.OP_FILE_WHRH),
		OP_FILE_WHRL("operational_file.WHRL", PlaFileNamingConstants.FileNamePattern.OP_FILE_WHRL),
		
		
		/** Ancillary Data Files, 2 different types
		 */
		ANC_DATA_SREM("ancillary_data.SREM", PlaFileNamingConstants.FileNamePattern.ANC_DATA_SREM),
		/**
		 * FOG has no case in doParseFileName, so unlike SREM it is parsed into a plain PlaItem.
		 */
		ANC_DATA_FOG("ancillary_data.FOG", PlaFileNamingConstants.FileNamePattern.ANC_DATA_FOG),
		
		SOFTWARE("software", PlaFileNamingConstants.FileNamePattern.SOFTWARE),
		RIMO("rimo", PlaFileNamingConstants.FileNamePattern.RIMO),
		SIMULATED_MAP("simulated_map", PlaFileNamingConstants.FileNamePattern.SIMULATED_MAP),
		
		// TOI SCI
		TOI_SCI("toi.sci", PlaFileNamingConstants.FileNamePattern.TOI_SCI),
		// TOI PTG
		TOI_PTG("toi.ptg", PlaFileNamingConstants.FileNamePattern.TOI_PTG),
		// TOI TAI
		TOI_TAI("toi.tai", PlaFileNamingConstants.FileNamePattern.TOI_TAI),
		// TOI OFF
	    TOI_OFF("toi.off", PlaFileNamingConstants.FileNamePattern.TOI_OFF),
	    TOI_HK("toi.hk", PlaFileNamingConstants.FileNamePattern.TOI_HK),
	    /**
	     * Shares the toi.off label with TOI_OFF but has its own pattern. doParseFileName tags its
	     * item TOI_OFF, so an ROI item is told apart later only by its type group, as
	     * TOIOffFileItem.isOffHFITimeline does.
	     */
	    TOI_ROI("toi.off", PlaFileNamingConstants.FileNamePattern.TOI_ROI),
	    PIXEL_TO_ODS("pixel_to_ods", PlaFileNamingConstants.FileNamePattern.PIXEL_TO_ODS),
	    GENERIC_FILES("generic_files", PlaFileNamingConstants.FileNamePattern.GENERIC_FILE),
	    SCANNING_BEAM("scanning_beam", PlaFileNamingConstants.FileNamePattern.SCANNING_BEAM)
	    ;
		
		
		/**
		 * Both fields are set once by the constructor and never reassigned here; the pattern is
		 * kept as its enum so getFileNamePattern reads the pattern string on each call.
		 */
		private String dataType;
		private PlaFileNamingConstants.FileNamePattern fileNamePattern;

		PlaIngestDataType(String dataType, PlaFileNamingConstants.FileNamePattern fileNamePattern) {
			this.dataType = dataType;
			this.fileNamePattern = fileNamePattern;
		}

		public String getDataType() {
			return dataType;
		}

		/**
		 * Returns the raw regular-expression text, which performMatch compiles anew on every
		 * parse.
		 */
		public String getFileNamePattern() {
			return fileNamePattern.getPattern();
		}
		
		/**
		 * Throws ParseException when the name fails this type's pattern, before any item is built;
		 * any exception from an item constructor propagates unchanged.
		 */
		public PlaItem doParseFileName(String fileName) throws ParseException{
			
			// Groups come from this type's pattern for every branch, including the SOURCE_LIST
			// special case, which discards them and matches again. Because find is used, an
			// unanchored pattern can match just part of a longer name.
			List<String> groups =  PlaParserUtils.performMatch(this.getFileNamePattern(), fileName);
			
			// Cases sharing a branch build the same class but pass this, so each item keeps its
			// own constant, except TOI_OFF/TOI_ROI and the special source list, which pass another
			// constant.
			switch (this) {
				case ANC_DATA_SREM:
					return new AncDataSremItem(fileName, this, groups);
				case GENERIC_FILES:
					return new GenericFileItem(fileName, this, groups);
				case COSMO_DOC:
				case MAP_DOC:
					return new DocumentItem(fileName, this, groups);
				case MAP_MASK_MAP:
					return new MaskMapItem(fileName, this, groups);
				case MAP_COMP_MAP:
					return new CompMapItem(fileName, this, groups);
				case MAP_CORR_MAP:
					return new CorrMapItem(fileName, this, groups);
				case MAP_CMB_MAP:
					return new CmbMapItem(fileName, this, groups);	
				case MAP_FREQ_MAP:
					return new FrequencyMapItem(fileName, this, groups);
				case MAP_DATES_OBS_MAP:
					return new DatesObsMapItem(fileName, this, groups);
				case SIMULATED_MAP:
					return new SimulatedMapItem(fileName, this, groups);
				case COSMO_POSTCARD:
				case MAP_POSTCARD:
					return new PostcardItem(fileName, this, groups);	
				case OP_FILE_LEV:
				case OP_FILE_ORB:
					return new LevLofOperationalFileItem(fileName, this, groups);
				case OP_FILE_AHF:
				case OP_FILE_APS:
				case OP_FILE_DHF:
				case OP_FILE_DQRH:
				case OP_FILE_DQRL:
				case OP_FILE_FAHF:
				case OP_FILE_GHF:
				case OP_FILE_SIAM:
					return new OperationalFileItem(fileName, this, groups);	
				case OP_FILE_PPL:
					return new PplOperationalFileItem(fileName, this, groups);	
				case OP_FILE_WHRH:
				case OP_FILE_WHRL:
					return new WhrOperationalFileItem(fileName, this, groups);	
				case PIXEL_TO_ODS:
					return new PixelToOdsItem(fileName, this, groups);
				case RIMO:
					return new RimoItem(fileName, this, groups);
				case NOISE_COV_MAT:
					return new NoiseCovMatItem(fileName, this, groups);
				case LENSING_PKG:
					return new LensingPkgItem(fileName, this, groups);
				case COMPTON:
					return new ComptonItem(fileName, this, groups);
				case SCANNING_BEAM:
					return new ScanningBeamItem(fileName, this, groups);
				case SOURCE_LIST:
					// String.matches needs the whole name to fit and is case-sensitive, unlike
					// performMatch. A passing name becomes a source-list document tagged
					// SOURCE_LIST_DOC, with groups taken from the special pattern instead of the
					// source-list pattern.
					if (fileName.matches(PlaFileNamingConstants.SPECIAL_SOURCE_LIST_PATTERN)) {
						return new DocumentSourceListItem(fileName, PlaIngestDataType.SOURCE_LIST_DOC, 
								PlaParserUtils.performMatch(PlaFileNamingConstants.SPECIAL_SOURCE_LIST_PATTERN, fileName));
					}
					return new SourceListItem(fileName, this, groups);
				case SOURCE_LIST_DOC:
					// SOURCE_LIST_DOC parses its own pattern directly into the same class that the
					// SOURCE_LIST special case produces.
					return new DocumentSourceListItem(fileName, this, groups);
				case SOURCE_POSTCARD:
					return new PostcardSourceItem(fileName, this, groups);
				case TOI_SCI:
					return new TOISciFileItem(fileName, this, groups);
				case TOI_PTG:
					return new TOIPtgFileItem(fileName, this, groups);
				case TOI_HK:
					return new TOIHkFileItem(fileName, this, groups);
				case TOI_TAI:
					return new TOITaiFileItem(fileName, this, groups);
				case TOI_OFF:
				case TOI_ROI:
					// Both OFF and ROI items are tagged TOI_OFF, so the item's type reports
					// toi.off either way and the ROI pattern is used only for the first match
					// above.
					return new TOIOffFileItem(fileName, PlaIngestDataType.TOI_OFF, groups);
				// Reached by COSMO_CMB, COSMO_COSMO_PARAMS, COSMO_SKY_POWER_SPECT,
				// COSMO_LIKELIHOOD, POSH_CAT, POSH_DOC, POSH_DESC, ANC_DATA_FOG and SOFTWARE, each
				// of which becomes a plain PlaItem built from the matched groups.
				default:
					return new PlaItem(fileName, this, groups);
					
			}
		
		}	
	}

	
}
