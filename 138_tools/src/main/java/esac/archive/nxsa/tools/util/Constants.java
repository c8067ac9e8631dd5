/*
 * Gathers shared names and sizes: file names, proposal type labels, one-letter ingestion queue
 * codes and icon dimensions in pixels. Reading WORKING_DIR forces ConfigProperties to load, so the
 * first use of this class can end the process if tools.properties is missing.
 */
package esac.archive.nxsa.tools.util;

public class Constants {

	/* PROPERTIES FILE NAME */
	public static final String PROPERTIES_FILE_NAME = "tools.properties";
	public static final String REMOTE_SERVICES_FILE_NAME = "remote-services-config.xml";
	
	/* PROPERTIES FROM tools.properties file */
	public static final String WORKING_DIR=ConfigProperties.getProperty("working.dir");
	
	
	/* PROPOSAL TYPES */
	public static final String PROPOSAL_TYPE_CALIBRATION     = "Calibration";
	public static final String PROPOSAL_TYPE_TOO 			 = "TOO";
	public static final String PROPOSAL_TYPE_INT_CALIBRATION = "Int Calibration";
	public static final String PROPOSAL_TYPE_ENGINEERING     = "Engineering";
		
	
	/* INGESTION QUEUE TYPES */
	public static final String INGEST_QUEUE_TYPE_ODF="O";
	public static final String INGEST_QUEUE_TYPE_PPS="P";
	public static final String INGEST_QUEUE_TYPE_SLEW="D";  
	
	/* SOURCE ICON */
	public static final int SOURCE_ICON_WIDTH=35;
	public static final int SOURCE_ICON_HEIGH=28;
	
	/* SOURCE ICON PREVIEW */
	private static final int SOURCE_ICON_PREVIEW_MAGNIFICATION=6;
	/**
	 * Derived sizes: 35 × 6 = 210 wide and 28 × 6 = 168 high. Changing SOURCE_ICON_WIDTH or
	 * SOURCE_ICON_HEIGH changes these as well.
	 */
	public static final int SOURCE_ICON_PREVIEW_WIDTH=SOURCE_ICON_WIDTH*SOURCE_ICON_PREVIEW_MAGNIFICATION;
	public static final int SOURCE_ICON_PREVIEW_HEIGH=SOURCE_ICON_HEIGH*SOURCE_ICON_PREVIEW_MAGNIFICATION;

	/* IMAGE ICON PREVIEW */
	public static final int FCHART_ICON_PREVIEW_WIDTH=222;
	public static final int FCHART_ICON_PREVIEW_HEIGH=172;

	/* SPECTRUM ICON PREVIEW */
	public static final int SPECTRUM_ICON_PREVIEW_WIDTH=222;
	public static final int SPECTRUM_ICON_PREVIEW_HEIGH=172;

	/* LIGTH CURVE ICON PREVIEW */
	public static final int LCURVE_ICON_PREVIEW_WIDTH=172;
	/**
	 * The light-curve preview swaps the 222 by 172 size of the chart and spectrum previews, giving
	 * a portrait 172 wide by 222 high.
	 */
	public static final int LCURVE_ICON_PREVIEW_HEIGH=222;
	
}
