/*
 * Tags documentation files as belonging to the LFI instrument; everything else is inherited from
 * PlanckDocFile.
 */
package esac.archive.pla.plimport.file.impl;

import esac.archive.pla.plimport.file.IPlanckFile;
import esac.archive.pla.plimport.file.PlanckDocFile;

public class LfiDocFile extends PlanckDocFile implements IPlanckFile {

	private static final String INSTRUMENT = "LFI";

	public LfiDocFile(){
		super();
	}
	/**
	 * Returns a constant label that is the same for every instance.
	 */
	@Override
	public String getInstrumentName(){
		return INSTRUMENT;
	}

}
