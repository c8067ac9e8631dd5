/*
 * Turns the rows of the FITS table at extension index 0 into a list of ECCSourceTO objects, one
 * per row. getSources first reads each named column in full through FitsColumnReader, then walks
 * the rows by index and copies each column's value into the source under the same attribute name.
 * The row count comes from the SNR column alone, so every other column must have at least as many
 * entries. A FitsException from any read becomes an ImportException, and the method keeps no state
 * between calls.
 */
package esac.archive.pla.plimport.file.impl.catalogues;

import esac.archive.pla.common.model.transferobjects.ECCSourceTO;
import esac.archive.pla.common.model.transferobjects.SourceTO;
import esac.archive.pla.plimport.err.ImportException;
import esac.archive.pla.reader.FitsColumnReader;

import java.util.ArrayList;
import java.util.List;

import nom.tam.fits.FitsException;

public class EccCatalogFactory implements CatalogFactory {

	@Override
	public List<SourceTO> getSources(FitsColumnReader fitsReader) throws ImportException {
		
		// Every column is read from this one index, so changing it moves all columns to another
		// extension together.
		int extenssionIndex = 0;
		List<SourceTO> sources = new ArrayList<>();
		
		try{
			// All columns are read in full before any source is built, so a FitsException on any
			// read aborts the whole import before a single source is created.
			List<Double> NAME = fitsReader.getColumnValues(extenssionIndex, "NAME");
			List<Double> GLON = fitsReader.getColumnValues(extenssionIndex, "GLON");
			List<Double> GLAT = fitsReader.getColumnValues(extenssionIndex, "GLAT");
			List<Double> RA = fitsReader.getColumnValues(extenssionIndex, "RA");
			List<Double> DEC = fitsReader.getColumnValues(extenssionIndex, "DEC");
			List<Double> SNR = fitsReader.getColumnValues(extenssionIndex, "SNR");				
			List<Double> APFLUX353 = fitsReader.getColumnValues(extenssionIndex, "APFLUX353");				
			List<Double> APFLUX353_ERR = fitsReader.getColumnValues(extenssionIndex, "APFLUX353_ERR");				
			List<Double> APFLUX545 = fitsReader.getColumnValues(extenssionIndex, "APFLUX545");				
			List<Double> APFLUX545_ERR = fitsReader.getColumnValues(extenssionIndex, "APFLUX545_ERR");				
			List<Double> APFLUX857 = fitsReader.getColumnValues(extenssionIndex, "APFLUX857");				
			List<Double> APFLUX857_ERR = fitsReader.getColumnValues(extenssionIndex, "APFLUX857_ERR");				
			List<Double> APFLUX3000 = fitsReader.getColumnValues(extenssionIndex, "APFLUX3000");				
			List<Double> APFLUX3000_ERR = fitsReader.getColumnValues(extenssionIndex, "APFLUX3000_ERR");				
			List<Double> TEMPERATURE = fitsReader.getColumnValues(extenssionIndex, "TEMPERATURE");				
			List<Double> BETA = fitsReader.getColumnValues(extenssionIndex, "BETA");				
			List<Double> S857 = fitsReader.getColumnValues(extenssionIndex, "S857");				
			List<Double> TEMPERATURE_ERR = fitsReader.getColumnValues(extenssionIndex, "TEMPERATURE_ERR");				
			List<Double> BETA_ERR = fitsReader.getColumnValues(extenssionIndex, "BETA_ERR");				
			List<Double> S857_ERR = fitsReader.getColumnValues(extenssionIndex, "S857_ERR");				
			List<Double> BESTNORM = fitsReader.getColumnValues(extenssionIndex, "BESTNORM");				
			List<Double> TEMPERATURE_CORE = fitsReader.getColumnValues(extenssionIndex, "TEMPERATURE_CORE");				
			List<Double> BETA_CORE = fitsReader.getColumnValues(extenssionIndex, "BETA_CORE");				
			List<Double> MAJ_AXIS_FWHM_CORE = fitsReader.getColumnValues(extenssionIndex, "MAJ_AXIS_FWHM_CORE");				
			List<Double> MIN_AXIS_FWHM_CORE = fitsReader.getColumnValues(extenssionIndex, "MIN_AXIS_FWHM_CORE");				
			List<Double> TEMPERATURE_CORE_ERR = fitsReader.getColumnValues(extenssionIndex, "TEMPERATURE_CORE_ERR");				
			List<Double> BETA_CORE_ERR = fitsReader.getColumnValues(extenssionIndex, "BETA_CORE_ERR");				
			List<Double> MAJ_AXIS_FWHM_CORE_ERR = fitsReader.getColumnValues(extenssionIndex, "MAJ_AXIS_FWHM_CORE_ERR");				
			List<Double> MIN_AXIS_FWHM_CORE_ERR = fitsReader.getColumnValues(extenssionIndex, "MIN_AXIS_FWHM_CORE_ERR");				
			
			// The loop bound is SNR's size only. A column shorter than SNR makes get(i) throw
			// IndexOutOfBoundsException, which is not turned into ImportException. For example,
			// with 3 SNR entries and 2 RA entries, the loop fails at i = 2. An empty SNR column
			// yields an empty list.
			for(int i=0; i<SNR.size();i++){
				ECCSourceTO eccSourceTO = new ECCSourceTO();
				// Attribute keys repeat the FITS column names exactly, so a column added above
				// needs a setAttribute call here under the same key.
				eccSourceTO.setAttribute("NAME", NAME.get(i));
				eccSourceTO.setAttribute("GLON", GLON.get(i));
				eccSourceTO.setAttribute("GLAT", GLAT.get(i));
				eccSourceTO.setAttribute("RA", RA.get(i));
				eccSourceTO.setAttribute("DEC", DEC.get(i));
				eccSourceTO.setAttribute("SNR", SNR.get(i));
				eccSourceTO.setAttribute("APFLUX353", APFLUX353.get(i));
				eccSourceTO.setAttribute("APFLUX353_ERR", APFLUX353_ERR.get(i));
				eccSourceTO.setAttribute("APFLUX545", APFLUX545.get(i));
				eccSourceTO.setAttribute("APFLUX545_ERR", APFLUX545_ERR.get(i));
				eccSourceTO.setAttribute("APFLUX857", APFLUX857.get(i));
				eccSourceTO.setAttribute("APFLUX857_ERR", APFLUX857_ERR.get(i));
				eccSourceTO.setAttribute("APFLUX3000", APFLUX3000.get(i));
				eccSourceTO.setAttribute("APFLUX3000_ERR", APFLUX3000_ERR.get(i));
				eccSourceTO.setAttribute("TEMPERATURE", TEMPERATURE.get(i));
				eccSourceTO.setAttribute("BETA", BETA.get(i));
				eccSourceTO.setAttribute("S857", S857.get(i));
				eccSourceTO.setAttribute("TEMPERATURE_ERR", TEMPERATURE_ERR.get(i));
				eccSourceTO.setAttribute("BETA_ERR", BETA_ERR.get(i));
				eccSourceTO.setAttribute("S857_ERR", S857_ERR.get(i));
				eccSourceTO.setAttribute("BESTNORM", BESTNORM.get(i));
				eccSourceTO.setAttribute("TEMPERATURE_CORE", TEMPERATURE_CORE.get(i));
				eccSourceTO.setAttribute("BETA_CORE", BETA_CORE.get(i));
				eccSourceTO.setAttribute("MAJ_AXIS_FWHM_CORE", MAJ_AXIS_FWHM_CORE.get(i));
				eccSourceTO.setAttribute("MIN_AXIS_FWHM_CORE", MIN_AXIS_FWHM_CORE.get(i));
				eccSourceTO.setAttribute("TEMPERATURE_CORE_ERR", TEMPERATURE_CORE_ERR.get(i));
				eccSourceTO.setAttribute("BETA_CORE_ERR", BETA_CORE_ERR.get(i));
				eccSourceTO.setAttribute("MAJ_AXIS_FWHM_CORE_ERR", MAJ_AXIS_FWHM_CORE_ERR.get(i));
				eccSourceTO.setAttribute("MIN_AXIS_FWHM_CORE_ERR", MIN_AXIS_FWHM_CORE_ERR.get(i));
				// Sources are appended in row order, so list index i holds the values of table row
				// i.
				sources.add(eccSourceTO);
			}
			return sources;			
		}catch (FitsException e) {
			// Only FitsException is converted here, and the original exception is passed on as the
			// cause.
			throw new ImportException(e);
		}
	
	}	
	
}
