/*
 * Cuts timeline FITS files to a requested time window and, optionally, to a circular region of the
 * sky, then zips the cut files into one archive. The constructor prepares a thread pool and a
 * temporary output folder; execute() then loops over the requested timeline oids. For each
 * timeline it queries the associated TAI timeline (time column) and, when a region is given, the
 * PTG timeline (THETA/PHI columns). A binary search on the TAI times gives a row range, and pool
 * tasks narrow that range by angular distance. The kept rows, with optional PTG columns and a
 * 1-based TOI_INDEX column, are written to a new FITS file per timeline.
 */
package esac.archive.pla.dl.pladd.cmd;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.Angle;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.GalacticCoordinates;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.pla.common.entitymodel.PLAModel;
import esac.archive.pla.common.model.transferobjects.TimelineTO;
import esac.archive.pla.common.model.utils.ToiCuttingQueryBean;
import esac.archive.pla.dl.pladd.util.PladdConstants;
import esac.archive.pla.dl.pladd.util.PladdUtils;
import esac.archive.pla.ifsd.model.actions.IQueryManagerPla;

import healpix.essentials.Pointing;
import healpix.essentials.Vec3;
import healpix.tools.SpatialVector;

import java.io.File;
import java.lang.reflect.Array;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletionService;
import java.util.concurrent.ExecutorCompletionService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.FitsUtil;
import nom.tam.fits.Header;
import nom.tam.fits.ImageData;
import nom.tam.util.BufferedFile;

import org.apache.log4j.Logger;

/**
 * One instance serves one cutting request: both caches, the pool and the output folder live only
 * as long as the instance, and execute() shuts the pool down, so it can run only once.
 */
public class DoTimelineCuttingCommand {

    static Logger logger = Logger.getLogger(DoTimelineCuttingCommand.class);
	/**
	 * Timeline type values used in database queries; a timeline of TAI type serves as its own time
	 * reference and is always cut by time only.
	 */
	private static final String TAI_TYPE = "TAI";
	private static final String PTG_TYPE = "PTG";

	/**
	 * Pool size; together with TASK_PER_THREADS it fixes the number of ROI chunks at 5 * 10 = 50
	 * per extension.
	 */
	private static final Integer THREADS_NUMBER = 5;
	private static final Integer TASK_PER_THREADS = 10;

	
	private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z");
	
	private ToiCuttingQueryBean toiCuttingQB;
	private IQueryManagerPla queryManagerService;
	private UserTO user;
	private String outputPath;
	/**
	 * Filtered row lists keyed by "taiOid[-ptgOid]-extensionName", so timelines sharing the same
	 * TAI and PTG reuse the row selection for an extension of the same name.
	 */
	private Map<String, List<Integer>> manualCache = new HashMap<String, List<Integer>>();
	/**
	 * Time-filtered [start, end] row ranges keyed by TAI oid only, which holds because the
	 * requested dates are the same for the whole command; out-of-range results {-1,-1} are cached
	 * too.
	 */
	private Map<Long,int[]> manualCacheForTimeFiltering = new HashMap<Long,int[]>();
	/**
	 * Collects only the timelines that passed the type check in doToiCuttingPerToi, in processing
	 * order; exposed through getOriginalTois().
	 */
	private ResultBean originalTois = new ResultBean();
	private ExecutorService executorService;
	/**
	 * Shared by every ROI filtering call; since calls run one after another on the caller's
	 * thread, each take() loop only sees the tasks of the current call.
	 */
	private CompletionService<FilteredRowsResult> taskCompletionService;
	
	public DoTimelineCuttingCommand(ToiCuttingQueryBean toiCuttingQB, IQueryManagerPla queryManagerService, UserTO user){
		this.toiCuttingQB = toiCuttingQB;
		this.queryManagerService = queryManagerService;
		this.user = user;
		this.init();
	}
	

	/**
	 * Outside the operational environment the folder name from createTemporaryDir is placed under
	 * /tmp/.
	 */
	private void init() {
		this.executorService = Executors.newFixedThreadPool(THREADS_NUMBER);
		this.taskCompletionService = new ExecutorCompletionService<FilteredRowsResult>(executorService);
		this.outputPath = PladdUtils.createTemporaryDir(PladdConstants.CUT_TOIS_DIR);
		if (!PladdUtils.isOperEnvironment()) {
			outputPath = "/tmp/" + outputPath;
		}	
	}


	/**
	 * Returns the absolute path of the zip file, or null when the oid list is null or empty or
	 * when no cut file was written; an oid that is not a number makes Long.parseLong throw and
	 * stops the whole run.
	 */
	public final String  execute() throws Exception {

		if(toiCuttingQB.getToiList() != null && !toiCuttingQB.getToiList().isEmpty()){
			int count = 0;
			try {
				for(String toi_oid : toiCuttingQB.getToiList()){
					logger.info("[execute]=====> About to cut timeline with oid "+toi_oid+"; pending "+(toiCuttingQB.getToiList().size() - ++count));
					this.doToiCuttingPerToi(Long.parseLong(toi_oid));
				}
			} finally {
				// Shutting down happens only after every timeline is cut, or one has failed,
				// because each timeline submits its ROI tasks to this pool.
				executorService.shutdown();
			}
	
			// The zip is created inside the output folder itself, after the cut files have been
			// listed, and its name carries the current time in milliseconds.
			if (new File(outputPath).exists() && new File(outputPath).list().length > 0) {
				File zipFolder = PladdUtils.zipFolder(new File(outputPath), 
														new File(outputPath, "Cut_tois" + new Date().getTime()));
				logger.info("[execute]<===== All cut tois have been ZIPPED in "+zipFolder.getAbsolutePath());
				return zipFolder.getAbsolutePath();
			}
		}

		return null;
	}


	/**
	 * Opens the output FITS with a primary HDU first, then appends one cut binary table per
	 * selected extension through the same BufferedFile, and deletes the file when no extension
	 * other than OBT received rows.
	 */
	private void doToiCuttingPerToi(Long timeline_oid) throws Exception {

		TimelineTO originalToi  = this.getToiByOid(timeline_oid);
		logger.info("[doToiCuttingPerToi] Original toi found "+originalToi.getTimelineId());
			
		// These timelines are skipped before being added to originalTois, so they appear neither
		// in the output nor in the list returned by getOriginalTois().
		if(originalToi.getType().equals("HK") || (originalToi.getType().equals("OFF") && originalToi.getTimelineId().startsWith("HFI_ROI_"))){
			logger.warn("[doToiCuttingPerToi] The KH and HFI ROI timelines are not cuttable.");
			return;
		}
		
		this.originalTois.addItem(originalToi);
		
		/** Get the associated TAI and PTG **/
		TimelineTO taiAssociated = this.getAssociatedTai(originalToi);
		// The PTG timeline is looked up only when ROI filtering applies; with null it is neither
		// read nor appended, and the cache key has no PTG part.
		TimelineTO ptgAssociated = this.filterOnlyByTime(originalToi) ? null : this.getAssociatedPtg(originalToi);
		
		
		/** Initialize the result file **/
		File outputFile  = new File(outputPath, 
									originalToi.getTimelineId().replace(
															".fits",
															"_cut" + new Date().getTime() + ".fits"));
		// The primary HDU is already written here, so this file exists on disk even if every
		// extension is skipped later.
		BufferedFile bfToi = this.doInitializateFits(outputFile.getAbsolutePath());

		Fits toiFits = new Fits(new File(originalToi.getFile(), originalToi.getTimelineId()));
		BasicHDU [] hdus = toiFits.read();	
					
		// position 0 is the primary HDU
		Boolean flagEmptyFile = true;
		// Index 0 is the primary HDU; the same index i is later used to open the matching
		// extension of the PTG file.
		for(int i=1;i<hdus.length;i++){
			BasicHDU toiHdu = hdus[i];
			
			if(toiHdu instanceof BinaryTableHDU){
			
				// When the detector list is non-empty, only extensions whose name is in it are
				// cut; a null or empty list keeps all binary tables.
				String extensionName = PladdUtils.getExtensionName(toiHdu);
								
				/** 
				 * If the user has selected some extensions, the others are skipped
				 * */
				if(toiCuttingQB.getDetectorList() != null && !toiCuttingQB.getDetectorList().isEmpty() && !toiCuttingQB.getDetectorList().contains(extensionName)){
					continue;
				}
			 
				/** Filter rows per filter set **/
				List<Integer> filteredRowsPerExtension = this.getFilteredRows(originalToi, taiAssociated, ptgAssociated, extensionName);

				
				// A null list means the requested time window does not overlap the TAI times, so
				// the extension is left out of the output.
				if(filteredRowsPerExtension != null && !filteredRowsPerExtension.isEmpty()){
					BinaryTableHDU castedToiHdu = (BinaryTableHDU) toiHdu;
			
					this.doCutTimelineExtension(castedToiHdu, this.getPtgExtension(i, ptgAssociated), filteredRowsPerExtension, bfToi, outputFile.getName(), extensionName);

					/** Update flag, we do not take into account OBT extension **/
					if(!isOBTExtension(extensionName)){
						// An output holding only an OBT extension counts as empty and is deleted
						// below.
						flagEmptyFile = false;
					}
					
					logger.info("[doToiCuttingPerToi]  Extension "+extensionName+" of "+originalToi.getTimelineId()+" CUT!");
				}
			}
		}

		// Closing after all extensions have been appended ends the FITS file; the file is deleted
		// afterwards only if flagged empty.
		bfToi.close();

		/*** Remove empty file ***/
		if(flagEmptyFile && outputFile.exists()){
			outputFile.delete();
			logger.info("[doToiCuttingPerToi] ####### NO RESULTS FOR  "+originalToi.getTimelineId()+"; (removing file "+outputFile.getAbsolutePath()+")");
		}
	}

	/**
	 * Checks the row cache first; on a miss it gets the TAI row range, applies the ROI filter on
	 * it when needed, and caches the list. Out-of-range results return null and are not stored,
	 * but the time range itself comes from the TAI cache on the next call.
	 */
	private List<Integer> getFilteredRows(TimelineTO originalToi, TimelineTO taiToi, TimelineTO ptgToi, String extensionName) throws Exception {
		
		List<Integer> resultFromCache = this.getResultFromCache(taiToi, ptgToi, extensionName);
		
		
		if(resultFromCache != null){
			logger.info("Filtered rows got from cache for TOI "+originalToi.getTimelineId()+"!");
			return resultFromCache;
		}
		
		long t0 = System.currentTimeMillis();
		
		int[] filteredRowsByTime = this.doFilterRowsByTime(taiToi);
		
		long t1 = System.currentTimeMillis();
		
			logger.info("[getFilteredRows] Extension "+extensionName+" filtered in time with range "+filteredRowsByTime[0]+"-"+filteredRowsByTime[1]+" done in "+(t1-t0)+" mseconds");

		//No rows found
		if(filteredRowsByTime[0] < 0 || filteredRowsByTime[1] < 0){
			// doFilterRowsByTime returns {-1,-1} when min or max falls outside the TAI times,
			// which is the only way a negative index reaches here.
			logger.warn("Unexpected problem filtering the toi  based on time for toi "+originalToi.getTimelineId());
			return null;
		}
		
		// The indices returned are row positions in the original extension, taken from the TAI
		// range, so the cut relies on TAI rows matching the original rows by position.
		List<Integer> filteredRows = this.doRetrieveFilteredRows(originalToi, ptgToi, extensionName, filteredRowsByTime);
		
		this.storeResultinCache(taiToi, ptgToi, extensionName, filteredRows);
		
		return filteredRows;
	}

	/**
	 * The key must be built exactly like the one in storeResultinCache, or cached lists are never
	 * found.
	 */
	private List<Integer> getResultFromCache(TimelineTO taiToi, TimelineTO ptgToi, String extensionName) {
		String key = taiToi.getTimelineOid()+(ptgToi == null ? "" : "-"+ptgToi.getTimelineOid())+"-"+extensionName;
		return manualCache.get(key);
	}
	
	private void storeResultinCache(TimelineTO taiToi, TimelineTO ptgToi, String extensionName, List<Integer> result) {
		String key = taiToi.getTimelineOid()+(ptgToi == null ? "" : "-"+ptgToi.getTimelineOid())+"-"+extensionName;
		manualCache.put(key, result);
	}


	/**
	 * Returns true when no complete ROI was requested or when the timeline is itself a TAI
	 * timeline; in that case only the time range selects rows.
	 */
	private Boolean filterOnlyByTime(TimelineTO originalToi) {
		return this.toiCuttingQB.getRoiCenter()   == null || 
			   this.toiCuttingQB.getRoiWidth() == null || 
			   originalToi.getType().equals(TAI_TYPE);
	}


	/**
	 * Reuses and edits the header of the source extension, then writes the header and rows
	 * directly to the open file. Columns are ordered as original columns, then PTG columns, then
	 * TOI_INDEX. The PTG row is read at the same row index as the original row.
	 */
	private void doCutTimelineExtension(BinaryTableHDU originalHDU, BinaryTableHDU associatedPtg, List<Integer> selectedRows, BufferedFile bf, String fileName, String extensionName) throws Exception {

		Header header = originalHDU.getHeader();

		int originalTFIeldsNumber = header.getIntValue("TFIELDS"); // Number of columns
		// One extra column for TOI_INDEX; its K format is a 64-bit integer, hence the 8 extra
		// bytes per row on the next line.
		int numCols = originalTFIeldsNumber + 1; // Number of columns (Original + TOI_INDEX (PLD_ID))
		// NAXIS1 must equal the byte sum of every column written, otherwise readers would misplace
		// the rows.
		int rowBytes = header.getIntValue("NAXIS1") + 8; // Number of bytes per row (Original + TOI_INDEX (PLD_ID))

		// PTG columns are added only when the user asked for them, a PTG timeline was loaded, and
		// the extension is not OBT.
		Boolean addPtg = (this.toiCuttingQB.getAddPointing() != null &&
							this.toiCuttingQB.getAddPointing() &&
							associatedPtg != null &&
							!this.isOBTExtension(extensionName));  //OBT extension does not get the PTG columns
		//Add PTG columns
		if(addPtg){
			Header headerPtg = associatedPtg.getHeader();

			numCols += headerPtg.getIntValue("TFIELDS"); //Update number of columns adding PTG ones
			rowBytes += headerPtg.getIntValue("NAXIS1"); //Update number of bytes per row adding PTG ones

			// PTG column n is renumbered to original field count + n; with 5 original fields, PTG
			// TTYPE1 becomes TTYPE6.
			for(int i=1;i<=headerPtg.getIntValue("TFIELDS");i++){
				int fieldNumber = i + originalTFIeldsNumber;
				header.addValue("TTYPE" + fieldNumber, headerPtg.getStringValue("TTYPE" + i), "PTG TTYPE " + i);
				header.addValue("TFORM" + fieldNumber, headerPtg.getStringValue("TFORM" + i), "PTG TFORM " + i);
				header.addValue("TUNIT" + fieldNumber, headerPtg.getStringValue("TUNIT" + i), "PTG TUNIT " + i);
			}
		}

		// TFIELDS is set to the final count including TOI_INDEX, so TOI_INDEX gets the last field
		// number in the lines below.
		header.addValue("TFIELDS", numCols, "Number of columns");
		header.addValue("NAXIS1", rowBytes, "Number of bytes per row");
		header.addValue("DATE", DATE_FORMAT.format(new Date()), "Creation date");

		// The source file name is kept in ORFILE only when present and not blank, before FILENAME
		// is overwritten with the cut file name.
		if (header.getStringValue("FILENAME")!= null && header.getStringValue("FILENAME").trim().length() > 0) {
			header.addValue("ORFILE", header.getStringValue("FILENAME"), "Original file");
		}	

		/***** Update metadata ****/
		header.addValue("FILENAME", fileName, "File name");

		/*** Remove unrelated metadata ***/
		header.deleteKey("CHECKSUM");
		// The checksums describe the source data and no longer match once rows and columns change.
		header.deleteKey("DATASUM");

		/** Add TOI_INDEX column as well **/
		header.addValue("TTYPE" + numCols, "TOI_INDEX", "Original timeline index");
		// Each kept row stores its source row number plus one, so source row 0 is written as
		// TOI_INDEX 1.
		header.addValue("TFORM" + numCols, "K", "Original timeline index data type");
		header.addValue("TUNIT" + numCols, "", "Original timeline index unit");

		// The HDU is built from the edited header only; its data is never filled in, since rows
		// are streamed to the file below.
		BinaryTableHDU hdu = (BinaryTableHDU) FitsFactory.HDUFactory(header);

		// NAXIS2 is the number of kept rows, and the header must be written before the rows that
		// follow it in the file.
		hdu.getHeader().addValue("NAXIS2", selectedRows.size(), "Final number of objects");
		hdu.getHeader().write(bf);

		for (int i = 0; i < selectedRows.size(); i++) {
			
			/*** Get original row ***/
			Object[] row = originalHDU.getRow(selectedRows.get(i));
			
			/*** Get associated PTG row ***/
			Object[] ptgRow = new Object[0];

			/** Extra column for PLD_ID **/
			int newRowLength = row.length + 1;
			
			/** Add PTG size **/
			if(addPtg){
				// The PTG row uses the same index as the original row, so both tables must have
				// aligned rows.
				ptgRow = associatedPtg.getRow(selectedRows.get(i));
				newRowLength += ptgRow.length;
			}
			
			/**  Prepare the row to write in the new Fits **/
			Object[] newRow = new Object[newRowLength];

			/** 1.- Copy the original row **/
			int count = 0;
			for (int j = 0; j < row.length; j++) {
				newRow[j] = row[j];
				count++;
			}

			/** 2.- Copy the PTG row **/
			if (addPtg) {
				for (int j = 0; j < ptgRow.length; j++) {
					newRow[count++] = ptgRow[j];
				}
			}

			/** 3.- Add the PLD index at the end **/
			newRow[newRow.length-1] =  new long[] {selectedRows.get(i)+1}; //Index starts from 1			

			// Each cell goes out as the array value read from the table, and the index is wrapped
			// in a one-element long array to match its K format.
			bf.writeArray(newRow);
		}

		// Pads the data written so far, rows × rowBytes bytes, to a whole FITS block so the next
		// extension starts aligned.
		FitsUtil.pad(bf, selectedRows.size() * rowBytes);

		bf.flush();
	}

	/**
	 * Writes a primary HDU with empty image data and returns the file still open at its end; the
	 * caller appends extensions and must close it.
	 */
	private BufferedFile doInitializateFits(String filePath) throws Exception {

		Fits finalFits = new Fits();
		finalFits.addHDU(Fits.makeHDU(new ImageData()));

		PladdUtils.createParentFolders(new File(filePath));

		BufferedFile bf = new BufferedFile(filePath, "rws");
		finalFits.write(bf);

		return bf;
	}


	private TimelineTO getAssociatedTai(TimelineTO originalToi) throws Exception {

		if(originalToi == null){
			throw new IllegalStateException("[getAssociatedTai] Unexpected error, the input timeline is null.");
		}
		
		if(TAI_TYPE.equals(originalToi.getType())){
			return originalToi;
		}
		
		return this.getAssociatedToi(originalToi, TAI_TYPE);
	}

	private TimelineTO getAssociatedPtg(TimelineTO originalToi) throws Exception {
		
		if(originalToi == null){
			throw new IllegalStateException("[getAssociatedPtg] Unexpected error, the input timeline is null.");
		}

		if(PTG_TYPE.equals(originalToi.getType())){
			return originalToi;
		}
		
		return getAssociatedToi(originalToi, PTG_TYPE);
	}


	/**
	 * Finds the single timeline of the given type that has the same OD number and one of the
	 * original timeline's frequencies. No match throws IllegalArgumentException and more than one
	 * throws IllegalStateException.
	 */
	private TimelineTO getAssociatedToi(TimelineTO originalToi, String timeline_type) throws Exception {
		
		Condition condOd = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().OD.OD_NUMBER),
								new LiteralItem(originalToi.getOdRange(), PLAModel.getInstance().OD.OD_NUMBER.getLiteralType()));
		
		// Frequency condition
		String[] freqs = originalToi.getSerializedFreqs().split("\\|");
		// Frequencies are stored as one "|"-separated string; each value becomes one alternative
		// of an OR condition.
		Condition condFreq = PladdUtils.createDisjunctionCondition(Arrays.asList(freqs), PLAModel.getInstance().FREQUENCY.VALUE);

							
		Condition condToiType = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().TIMELINE.TYPE),
				new LiteralItem(timeline_type, PLAModel.getInstance().TIMELINE.TYPE.getLiteralType()));
		
		IResultBean result = this.queryManagerService.doExecuteQuery(PladdUtils.createQueryBean(PLAModel.getInstance().TIMELINE, new Conjunction(Arrays.asList(condToiType, condOd, condFreq))), user);


		if(result == null || result.getResultBeanItems().isEmpty() ){
			throw new IllegalArgumentException("[getAssociatedToi] The associated timeline was not found for original toi "+originalToi.getTimelineId());
		}
		
		if(result.getResultBeanItems().size() > 1){
			throw new IllegalStateException("[getAssociatedToi] Unexpected error, there has been found more than one timeline associated..."+"("+result.getResultBeanItems().size()+")");
		}
		
		return (TimelineTO) result.getResultBeanItems().get(0);
	}

	
	/**
	 * Only the first result is checked and returned; an empty result or a first item that is not a
	 * TimelineTO throws IllegalArgumentException.
	 */
	private TimelineTO getToiByOid(Long timelineOid) throws Exception {

		Condition condition = new Comparison(Comparison.Type.EQ, new AttributeItem(PLAModel.getInstance().TIMELINE.TIMELINE_OID),
				new LiteralItem(timelineOid, PLAModel.getInstance().TIMELINE.TIMELINE_OID.getLiteralType()));
		
		
		IResultBean result = this.queryManagerService.doExecuteQuery(PladdUtils.createQueryBean(PLAModel.getInstance().TIMELINE, condition), user);


		if(result == null || result.getResultBeanItems().isEmpty() || !(result.getResultBeanItems().get(0) instanceof TimelineTO) ){
			throw new IllegalArgumentException("[getToiByOid] The timeline to cut (with oid "+timelineOid+") does not exist in our data base.");
		}

		return (TimelineTO)result.getResultBeanItems().get(0);
	}
	
	
	/**
	 * Checks the requested dates on every call, even before the cache lookup, so an inverted range
	 * always throws. It reads the first extension of the TAI file, converts the requested UTC
	 * dates to TAI days and binary-searches the time column at index 1.
	 */
	private int[] doFilterRowsByTime(TimelineTO taiAssociated) throws Exception {
		
		//Check input dates
		if(this.toiCuttingQB.getEndDate().before(this.toiCuttingQB.getStartDate())) {
			throw new IllegalArgumentException("End time must be later than start time");
		}

		/*** Get the filtered rows by time from cache ***/
		if(manualCacheForTimeFiltering.containsKey(taiAssociated.getTimelineOid())) {
			logger.info("[doFilterRowsByTime] Get the filtered rows by time from cache.");
			return manualCacheForTimeFiltering.get(taiAssociated.getTimelineOid());
		}
				
		// This is a global FitsFactory setting, and it is set before any TAI file is read.
		FitsFactory.setUseAsciiTables(false);
		
		File taiToi = new File(taiAssociated.getFile(), taiAssociated.getTimelineId());
		Fits myFits = new Fits(taiToi);

		BinaryTableHDU taiExtension = (BinaryTableHDU) myFits.getHDU(1);
		
		if(taiExtension.getNCols() < 2 && !taiExtension.getColumnFormat(1).equals("D")){
			throw new IllegalStateException("[doFilterRowsByTime] Invalid columns; expected two ones at least, the second one with data type double");
		}

		// With ring granularity the bounds may be replaced by ring boundaries before conversion.
		Date[] timeRange = this.getRequestedTimeRange();
			
		Double min = convertUTCToTAI(timeRange[0]);
		Double max = convertUTCToTAI(timeRange[1]);
				
		// The range is inclusive at both ends; {-1,-1} marks a window outside the timeline.
		int[] range = this.getRange(taiExtension, min, max);
		
		/** Put in cache for TAI TOI **/
		manualCacheForTimeFiltering.put(taiAssociated.getTimelineOid(), range);
		
		return range;
	}

	
	/**
	 * With ring granularity each bound comes from a ring query; a null answer falls back to the
	 * user's own date for that bound only.
	 */
	private Date[] getRequestedTimeRange() {
		
		//Need to get the max start and min end ring periods in case the granularity of the timestamp parameter interval is In Ring
		if(this.toiCuttingQB.getRingGranularity() != null && this.toiCuttingQB.getRingGranularity()){
			Date startDate = PladdUtils.queryMaxRingByStartDate(this.toiCuttingQB.getStartDate(),this.user,this.queryManagerService);			
			Date endDate = PladdUtils.queryMinRingByEndDate(this.toiCuttingQB.getEndDate(), this.user, this.queryManagerService);	
			
			return new Date[]{startDate == null ? this.toiCuttingQB.getStartDate(): startDate, endDate == null ? this.toiCuttingQB.getEndDate() : endDate};
		} 

		return new Date[]{this.toiCuttingQB.getStartDate(), this.toiCuttingQB.getEndDate()};
	}

	
	/**
	 * Opens the PTG file again on each call and returns its extension at the given index, which is
	 * expected to be a binary table.
	 */
	private BinaryTableHDU getPtgExtension(int extensionIndex, TimelineTO ptgAssociated) throws Exception {
		
		if(ptgAssociated == null){
			return null;
		}

		File ptgToi = new File(ptgAssociated.getFile(), ptgAssociated.getTimelineId());
		Fits myFits = new Fits(ptgToi);
		
		BasicHDU hdu = myFits.getHDU(extensionIndex);
		
		if(!(hdu instanceof BinaryTableHDU)){
			throw new IllegalArgumentException("[getPtgExtension] Invalid extension, "+extensionIndex+"; expected BinaryTableHDU and found "+hdu.getClass());
		}

		return (BinaryTableHDU) hdu;
	}

	
	/**
	 * Rereads the original file to find the first binary table named extensionName. OBT extensions
	 * and time-only cuts keep the whole time range, and others go through the ROI tasks. An absent
	 * extension yields an empty list.
	 */
	private List<Integer> doRetrieveFilteredRows(TimelineTO originalToi, TimelineTO ptgAssociated, String extensionName, int[] filteredRowsByTime) throws Exception {

		List<Integer> selectedRows = new ArrayList<Integer>();
		
		FitsFactory.setUseAsciiTables(false);
		
		File originalToiFile = new File(originalToi.getFile(), originalToi.getTimelineId());
		Fits myFits = new Fits(originalToiFile);
		BasicHDU[] hdusFit = myFits.read();

		for (int i = 1; i < hdusFit.length; i++) {
			BasicHDU toiHdu = hdusFit[i];

			if (toiHdu instanceof BinaryTableHDU) {

				String extension = PladdUtils.getExtensionName(toiHdu);

				if (!extensionName.equals(extension)) {
					continue;
				}

				if(!this.isOBTExtension(extensionName) && !this.filterOnlyByTime(originalToi)){
				
					long t0 = System.currentTimeMillis();
					
					selectedRows = getFilteredRowsBasedOnRoi(ptgAssociated, i, filteredRowsByTime);
				
					long t1 = System.currentTimeMillis();
						
					logger.info("[doRetrieveFilteredRows] Extension "+extensionName+" filtered in ROI with "+selectedRows.size()+" rows done in "+(t1-t0)+" mseconds");
				}
				else{
					// The range is inclusive, so rows 3 to 5 give [3, 4, 5].
					for(int j=filteredRowsByTime[0]; j <= filteredRowsByTime[1];j++){
						selectedRows.add(j);
					}
				}
				
				// Only the first extension with a matching name is used.
				break;
			}
		}
			
		return selectedRows;
	}

	
	private final Boolean isOBTExtension(String extensionName) {
		return "OBT".equals(extensionName);
	}

	
	/**
	 * Fixed at 50 regardless of how many rows the range holds.
	 */
	private int getChunkNumber(){
		return TASK_PER_THREADS * THREADS_NUMBER;
	}

	
	/**
	 * Splits the inclusive time range into 50 chunks of ceil(rows / 50) rows, runs one task per
	 * chunk and joins the results in chunk order. For rows 0..9, chunkSize is ceil(10 / 50) = 1,
	 * so chunks 0 to 9 get one row each. Chunk 10 has start 10 and end clamped to 9, and chunks
	 * from there to 49 return empty lists.
	 */
	private List<Integer> getFilteredRowsBasedOnRoi(TimelineTO ptgAssociated, int extensionIndex, int[] filteredRowsByTime) throws Exception {

		/* Split the total number of rows in equal chunks, one task per chunk */
		int chunkSize = (int) Math.ceil((filteredRowsByTime[1]-filteredRowsByTime[0]+1.0)/this.getChunkNumber());
		
		// For rows 0..99, chunkSize is 2 and chunk i covers rows 2i to 2i + 1.
		for(int i=0;i<this.getChunkNumber();i++){
			int start = ((i)*(chunkSize))+filteredRowsByTime[0];
			int end = ((i+1)*(chunkSize))-1+filteredRowsByTime[0];
			end = end >	filteredRowsByTime[1] ? filteredRowsByTime[1] : end;
			
			Integer[] rowsChunk = {start,end};
			// Each task gets its own HDU from a fresh read of the PTG file, so tasks do not read
			// rows from one shared HDU object.
			BinaryTableHDU extension = this.getPtgExtension(extensionIndex, ptgAssociated);
			CallableTask task = new CallableTask(extension, rowsChunk, this.toiCuttingQB.getRoiCenter(),this.toiCuttingQB.getRoiWidth(),i);
			this.taskCompletionService.submit(task);
		}

		Map<Integer,List<Integer>> mapResuts = new HashMap<Integer,List<Integer>>();
		// take() returns tasks in completion order, not submission order; get() rethrows a task's
		// exception wrapped in an ExecutionException.
		for(int i=0; i < this.getChunkNumber(); i++){
			Future<FilteredRowsResult> result = this.taskCompletionService.take();
			FilteredRowsResult resultValue = result.get();
			mapResuts.put(resultValue.chunkNumber, resultValue.rows);			
		}
		/* Order map by keys */
		SortedSet<Integer> keys = new TreeSet<Integer>(mapResuts.keySet());
		// Chunk keys are iterated in ascending order, so the final list stays in ascending row
		// order.
		List<Integer> filteredRows = new ArrayList<Integer>();
		for (Integer key : keys) {
			filteredRows.addAll(mapResuts.get(key));
		}		
		
		return filteredRows;
	}
		
	/**
	 * Carries a chunk's kept rows with its chunk number so results can be put back in order after
	 * finishing out of order.
	 */
	class FilteredRowsResult {
		
		List<Integer> rows;
		Integer chunkNumber;
		
		FilteredRowsResult(List<Integer> rows, Integer chunkNumber) {
			this.rows = rows;
			this.chunkNumber = chunkNumber;
		}
	}
	
	/**
	 * Scans one inclusive row range of the PTG extension; when the ROI centre or width is null it
	 * keeps every row without reading any.
	 */
	class CallableTask implements Callable<FilteredRowsResult> {

		BinaryTableHDU extension;
		Integer [] filteredRowsByTime;
		GalacticCoordinates inputRoiCenter; 
		Angle roiWidth;
		Integer chunkNumber;
		
		
		CallableTask(BinaryTableHDU extension, Integer[] filteredRowsByTime, GalacticCoordinates inputRoiCenter, Angle roiWidth, Integer chunkNumber) {
			this.extension = extension;
			this.filteredRowsByTime = filteredRowsByTime;
			this.inputRoiCenter = inputRoiCenter;
			this.roiWidth = roiWidth;
			this.chunkNumber = chunkNumber;
		}
		
		@Override
		public FilteredRowsResult call() throws Exception {
			
			SpatialVector roiCenter = null;
			// The centre and width objects come from the query bean and are shared by all tasks,
			// hence the lock inside.
			Boolean doNotFilterBasedOnRoi = inputRoiCenter == null || roiWidth == null;
			Double roiWidthValue = null;
			if(!doNotFilterBasedOnRoi) {
				synchronized (inputRoiCenter) {
					// Converts units in place on the objects shared with the query bean, one task
					// at a time, so later tasks see values already in degrees and radians.
					inputRoiCenter.getLongitude().convertToUnits(Angle.Unit.DEGREES);
					inputRoiCenter.getLatitude().convertToUnits(Angle.Unit.DEGREES);
					roiCenter = new SpatialVector(inputRoiCenter.getLongitude().getValue(), inputRoiCenter.getLatitude().getValue());
					roiWidth.convertToUnits(Angle.Unit.RADIANS);
					roiWidthValue = roiWidth.getValue();
				}
			}
			
			// Column positions are looked up by name in the PTG extension, so this fails if THETA
			// or PHI is absent.
			int thetaColumn = extension.findColumn("THETA");
			int phiColumn = extension.findColumn("PHI");
			
			List<Integer> rows = new ArrayList<Integer>();
			
			for(int rowIndex = this.filteredRowsByTime[0]; rowIndex <= this.filteredRowsByTime[1]; rowIndex++){
				
				if(!doNotFilterBasedOnRoi){
					
					Object[] row = extension.getRow(rowIndex);
			
					Double phi = getDoubleFromObject(row[phiColumn]);
					Double theta = getDoubleFromObject(row[thetaColumn]);
					
					// Theta and phi form a HEALPix pointing turned into a unit vector, and its
					// angle to the ROI centre vector is compared with the width.
					Pointing pointing = new Pointing(theta, phi);
					SpatialVector pointToi = new SpatialVector(new Vec3(pointing));
	
					Double distance = pointToi.angle(roiCenter);
	
					// A row is kept when its angular distance from the centre is at most half the
					// width, so the width acts as the diameter of a circle.
					if(distance <= (roiWidthValue/2)){
						rows.add(rowIndex);
					}
				}
				else{
					rows.add(rowIndex);
				}
			}
			
			return new FilteredRowsResult(rows,chunkNumber);			
		}
		
	}
	
	/**
	 * Finds the rows of the time column (index 1) between min and max, assuming times ascend. For
	 * times [10, 20, 30, 40], min = 25 and max = 35: the first search stops at row 2 (30 >= 25,
	 * and the previous value 20 <= 25), and the second stops at row 2 (30 <= 35, and the next
	 * value 40 > 35), giving {2, 2}.
	 */
	private int[] getRange(BinaryTableHDU extension, Double min, Double max) throws Exception {

		int start = 0;
		int end = extension.getNRows()-1;
		
		// The first and last rows give the time span; a window wholly before or after it returns
		// {-1,-1} without searching.
		Double valueRow0 = DoTimelineCuttingCommand.this.getValuePerRow(extension, 0, 1);
		Double valueLastRow =  DoTimelineCuttingCommand.this.getValuePerRow(extension, end, 1);
		
		if(min > valueLastRow || max < valueRow0){			
			logger.info("[getRange]Out of range; min-max: "+min+"-"+max+"; Real range values: "+valueRow0+"-"+valueLastRow);
			return new int[]{-1,-1};             
		}

		/* Binary search for min value */
		int loIndex = 0;
		int hiIndex = extension.getNRows()-1;
		int midIndex = -1;
		// Looks for a row whose time is >= min while the previous row's time is <= min, or that is
		// row 0.
		while (loIndex <= hiIndex) {

			midIndex = loIndex + (hiIndex - loIndex) / 2;
			Double time = DoTimelineCuttingCommand.this.getValuePerRow(extension, midIndex, 1);
			if (time >= min) {
				/* Then search on the left side */
				if (midIndex <= 0 || getValuePerRow(extension, midIndex - 1, 1) <= min) {
					start = midIndex;
					break;
				}
				else {
					hiIndex = midIndex - 1;
				}
			}
			else {
				/* Search on the right side */
				if (midIndex >= (extension.getNRows() - 1)){
					logger.info("[getRange]Out of range, the min value does not fall in this timeline: midIndex >= (extension.getNRows() - 1)");
					return new int[]{-1,-1};                					
				}					
				loIndex = midIndex + 1;
			}
		}

		/* Binary search for max value*/
		loIndex = 0;
		hiIndex = extension.getNRows()-1;
		midIndex = -1;
		while (loIndex <= hiIndex) {
			
			midIndex = loIndex + (hiIndex - loIndex) / 2;
			Double time = getValuePerRow(extension, midIndex, 1);
			// Looks for a row whose time is <= max while the next row's time is > max, or that is
			// the last row.
			if (time <= max) {
				/* Then search on the right side */
				if (midIndex >= (extension.getNRows() - 1) || getValuePerRow(extension, midIndex + 1, 1) > max) {
					end = midIndex;
					break;
				}
				else {
					loIndex = midIndex + 1;
				}
			}
			else {
				/* Search on the left side */
				if (midIndex <= 0){
					logger.info("[getRange]Out of range, the min value does not fall in this timeline: midIndex >= (extension.getNRows() - 1)");
					return new int[]{-1,-1};              					
				}
				hiIndex = midIndex - 1;
			}
		}

		return new int[] {start, end};
	}


	/**
	 * Reads a whole row to get one cell, so each binary search step costs one row read.
	 */
	private Double getValuePerRow(BinaryTableHDU extension, int row, int index) throws Exception {
			Object[] rowModel = extension.getRow(row);
			return getDoubleFromObject(rowModel[index]);
	}


	/**
	 * Binary table cells arrive as arrays; the first element is parsed as a double, and a null
	 * first element or a NaN number gives null. A cell that is not an array is cast straight to
	 * Double.
	 */
	private Double getDoubleFromObject(Object val) throws OutOfMemoryError {
		
		if (val != null && val.getClass().isArray()) {

			Object value = Array.get(val,0);
			
			if (value != null && (!(value instanceof Number) || !(value.toString().equalsIgnoreCase("NaN")))) {
				
				return Double.parseDouble(value.toString());
			}
			return null;
		}	
		return (Double) val;
	}


	private Double convertUTCToTAI(Date date) {

		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calendar.setTime(date);

		// seconds between 1958 and 1970, seconds per day, TAI-UTC leap seconds, MJD of 1/1/1958
		Double DIF_1958_1970 = 378691200d;
		Double SEC_PER_DAY = 86400d;
		Double LEAP_SECONDS = 34d;
		Double MJD_1958 = 36204d;
		// The integer division by 1000 drops the milliseconds; the result is a day count on the
		// same scale as the TAI column that getRange searches.
		Double tai = ((calendar.getTimeInMillis() / 1000 + DIF_1958_1970 + LEAP_SECONDS) / SEC_PER_DAY + MJD_1958);
		return tai;
	}

	
	
	/**
	 * Returns the live field, so items added later by execute() show up in an earlier reference.
	 */
	public ResultBean getOriginalTois() {
		return originalTois;
	}
}
