package esac.archive.pla.parser.filename;

import esac.archive.pla.parser.filename.model.PlaItem;
import esac.archive.pla.parser.util.PlaIngestionConstants;

import java.text.ParseException;
import java.util.EnumSet;

/**
 * The constructor throws, so this class is used only through its static method.
 */
public class PlaFileNameParser {

	protected PlaFileNameParser(){
		throw new UnsupportedOperationException();
	}
	
	/**
	 * Identification data is parsed from the filename.
	 * A PlaItem is returned with the extracted information.
	 * */
	@SuppressWarnings("unchecked")
	public static PlaItem doParseFileName(final String fileName) throws Exception {
		
        PlaItem item = null;
		
		//iterate over all data types except the generic one until one of them parses the name;
		//the generic one is the fallback
		for (@SuppressWarnings("rawtypes") PlaIngestionConstants.PlaIngestDataType plaIngestDataType : EnumSet.allOf(PlaIngestionConstants.PlaIngestDataType.class)){
			
			if (plaIngestDataType.equals(PlaIngestionConstants.PlaIngestDataType.GENERIC_FILES))
				continue;
			
			try{
				if ((item = plaIngestDataType.doParseFileName(fileName)) != null)
					break;
			} catch (ParseException e){
				continue;
			}
			
		}
		
		if (item == null)
			return PlaIngestionConstants.PlaIngestDataType.GENERIC_FILES.doParseFileName(fileName);
		else
			return item;

    }


	
}
