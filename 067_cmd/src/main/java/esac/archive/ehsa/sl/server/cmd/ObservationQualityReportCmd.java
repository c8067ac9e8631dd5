package esac.archive.ehsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.model.exceptions.RemoteServiceException;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.ehsa.common.model.transferobjects.controls.QControlReportTO;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

import nom.tam.fits.BasicHDU;
import nom.tam.fits.BinaryTableHDU;
import nom.tam.fits.Fits;
import nom.tam.fits.FitsFactory;
import nom.tam.fits.Header;
import nom.tam.fits.HeaderCard;

/**
 * Reads a quality control report from a FITS file: keywords from the primary header, comments from
 * the first extension.
 */
public class ObservationQualityReportCmd implements IRequestManagerCommand {

	private File qcrFile;
	private Fits fits;
	private Map headerMap;
	private Map hierarchMap;
	private QControlReportTO qControlReport;
	
	public ObservationQualityReportCmd(File qcrFile) {
		this.qcrFile = qcrFile;
		try {
			// Hierarch keyword support must be on before the file is opened so HIERARCH cards keep
			// their long names.
			FitsFactory.setUseHierarch(true);
			fits = new Fits(qcrFile);
			loadKeywordsFromHeader(fits.getHDU(0).getHeader());
			qControlReport = new QControlReportTO();
			// The report is built in the constructor; any failure is only printed, leaving fields
			// possibly null.
			execute();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (fits != null && fits.getStream() != null) {
					fits.getStream().close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
	}
	
	private void loadKeywordsFromHeader(Header header) throws Exception{
		headerMap = new TreeMap();
		hierarchMap = new LinkedHashMap();
		Iterator iter = header.iterator();
		while(iter.hasNext()){
			HeaderCard headerCard = (HeaderCard)iter.next();
			String key = headerCard.getKey();
			// Blank, COMMENT and END cards carry no keyword value and are skipped.
			if(!key.equals("") && !key.equals("COMMENT") && !key.equals("END")){
				//Treat hierarchs with no values, just put it on the map for later use
				if (key.startsWith("HIERARCH")){
					// Maps the card value to the key after its first 13 characters, resolved later
					// through headerMap.
					hierarchMap.put(headerCard.getValue(), key.substring(13));
				}else{
				//Extract value
					String value = headerCard.getValue();
					//Treat keywords with lengthy values, which are expressed over several keywords
					if (value != null && value.length()>=1){
						// A trailing '&' marks a value continued on the next card; the loop takes
						// cards until the value no longer ends in '&'.
						while (value.charAt(value.length()-1) == '&'){
							HeaderCard continueHeaderCard = (HeaderCard)iter.next();
							//Value continuation
							if(continueHeaderCard.getKey().equals("CONTINUE")){
								int firstQuote = continueHeaderCard.getComment().indexOf("'");
								int secondQuote = continueHeaderCard.getComment().indexOf("'", firstQuote+1);
								String valueContinue = continueHeaderCard.getComment().substring(firstQuote+1, secondQuote);
								// Removes every '&', not only the trailing one, before appending
								// the continuation.
								value = value.replaceAll("&","") + valueContinue;
							}
							//A "COMMENT" card ends the value: only the continuation marker is dropped
							else if (continueHeaderCard.getKey().equals("COMMENT")){
								// Any other following card is consumed without being stored, and
								// the loop repeats while '&' remains.
								value = value.replaceAll("&","");							
							}
						}
					}
					headerMap.put(key, value);
				}		
			}
		}
		
		//Assign hierarch values to their rightful keys
		for (Iterator iterator = hierarchMap.keySet().iterator(); iterator.hasNext();) {
			// Each hierarch value becomes a key holding the value of its named keyword, or null if
			// absent.
			String key = (String) iterator.next();
			String fitsKwName = (String)hierarchMap.get(key);
			String fitsKwVal = (String)headerMap.get(fitsKwName);
			headerMap.put(key, fitsKwVal);			
		}
	}
	
	/*
	 * Fills the quality control report from the FITS keywords and comments.
	 * @return the report, or null if it could not be built.
	 */
	public QControlReportTO execute() throws RemoteException,
			RemoteServiceException {
		try {
			/*
			 * Common section: this info is displayed independently of the QC
			 * field in the DB and the quality flags.
			 */
			getCommonKeywords();

			/*
			 * Quality flags section: extraction of the flags from the FITS.
			 */
			getQualityFlags();

			/*
			 * Comment section: extraction of the comments from the FITS.
			 */
			getComments();
			// Sections fill the same report in order; an exception in any drops the whole result
			// to null.
			return qControlReport;
		} catch (Exception e) {
			return null;
		}
	}

	private void getCommonKeywords() throws Exception{
		String obsid = (String)headerMap.get("OBS_ID");
		if (obsid!=null){
			qControlReport.setObservationId(String.valueOf(obsid).trim());
		}
		String instrument = (String)headerMap.get("INSTRUME");
		if (instrument!=null){
			qControlReport.setInstrument(instrument.trim());
		}
		String obsstate = (String)headerMap.get("OBSSTATE");
		if (obsstate!=null){
			qControlReport.setLevel(obsstate.trim());
		}
		String creator = (String)headerMap.get("CREATOR");
		if (creator!=null){
			qControlReport.setCreator(creator);
		}
		String meta0 = (String)headerMap.get("META_0");
		if (meta0!=null){
			qControlReport.setState(meta0);
		}
		String meta1 = (String)headerMap.get("META_1");
		if (meta1!=null){
			qControlReport.setAction(meta1);
		}
	}
	
	private void getQualityFlags(){
		TreeMap qFlagValues = new TreeMap();
		
		for (Iterator it = hierarchMap.keySet().iterator(); it.hasNext();) {
			String flag = (String) it.next();
			// Only hierarch names containing "qflag" count; a name ending "_v" gives the value for
			// the flag named without that suffix.
			if(flag.indexOf("qflag")==-1){
				continue;
			}
			if(flag.endsWith("_v")){
				String flagv = flag;
				flag = flag.substring(0, flag.lastIndexOf("_v"));
				// Flag names come from headerMap; a null name makes TreeMap.put throw, which
				// aborts the report.
				qFlagValues.put((String)headerMap.get((String)hierarchMap.get(flag)), (String)headerMap.get((String)hierarchMap.get(flagv)));
			}else{
				qFlagValues.put((String)headerMap.get((String)hierarchMap.get(flag)), null);
			}
		}
		qControlReport.setflagsAndValues(qFlagValues);
	}
	
	private void getComments() throws Exception{
		String comments="";
		BasicHDU hdu = fits.getHDU(1);
		if (hdu instanceof BinaryTableHDU){
			Object colVals=((BinaryTableHDU)hdu).getColumn("text");
			if (colVals!=null){
				// Only the first row of the "text" column is used; with no binary table the
				// comments stay empty.
				comments = ((String[])colVals)[0];
			}
		}
		qControlReport.setComments(comments);
	}

}
