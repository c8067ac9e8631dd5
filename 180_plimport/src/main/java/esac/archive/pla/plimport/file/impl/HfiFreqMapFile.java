/*
 * Marks a map file as an HFI frequency map: both overrides return fixed constants, so every
 * instance reports instrument "HFI" and map type "FREQUENCY".
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.plimport.file.IPlanckFile;
import esac.archive.pla.plimport.file.PlanckMapFile;

public class HfiFreqMapFile extends PlanckMapFile implements
		IPlanckFile {

	private static final String INSTRUMENT = "HFI";
	private static final String MAP_TYPE = "FREQUENCY";
	
	@Override
	public String getTypeOfMap() {
		return MAP_TYPE;
	}

	@Override
	public String getInstrumentName() {
		return INSTRUMENT;
	}

}
