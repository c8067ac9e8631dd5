package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * Records further information related to a data set, in addition to the
 * attributes of DATASET.
 * 
 */
public class EExtendedDataset extends EDataset {
	/**
	 * Fixed so that serialized forms stay compatible, separate from the parent's value.
	 */
	private static final long serialVersionUID = 868714707948280847L;

	/**
	 * Uses the same model name "DATASET" as EDataset, so both entities describe one table; the
	 * extra columns are added on top of the inherited ones.
	 */
	private static final EExtendedDataset INSTANCE = new EExtendedDataset("DATASET");
	
	/**
	    * A note on the confidence level of the data in this data set.
	 */
	public final Attribute CONFIDENCE_LEVEL_NOTE = new Attribute(
			"CONFIDENCE_LEVEL_NOTE", this, LiteralType.STRING);
	
	/**
	    * A free text description of the data set.
	 */
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this,
			LiteralType.STRING);

	/**
	 * Runs EDataset's constructor first, so the inherited Attribute fields are created before the
	 * two declared here.
	 */
	private EExtendedDataset(String model) {
		super(model);
	}

	/**
	 * Hides EDataset.getInstance. It is declared to return EDataset, so callers needing the
	 * subclass fields must cast, as EPSAModel does.
	 */
	public static EDataset getInstance() {
		return INSTANCE;
	}

}
