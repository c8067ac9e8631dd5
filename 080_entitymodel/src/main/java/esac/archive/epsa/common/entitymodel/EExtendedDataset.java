/*
 * Extends the DATASET entity with two extra STRING attributes and keeps the inherited attributes,
 * entity function, primary key and ordering.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EExtendedDataset extends EDataset {

	private static final long serialVersionUID = 868714707948280847L;

	/**
	 * Uses the same DATASET alias as EDataset, yet it is a distinct object holding its own copies
	 * of every inherited attribute.
	 */
	private static final EExtendedDataset INSTANCE = new EExtendedDataset("DATASET");

    /**
     * @uml.property  name="cONFIDENCE_LEVEL_NOTE"
     */
    public final Attribute CONFIDENCE_LEVEL_NOTE     = new Attribute("CONFIDENCE_LEVEL_NOTE", this, LiteralType.STRING, "", true );
    
    /**
     * @uml.property  name="dESCRIPTION"
     */
    public final Attribute DESCRIPTION     = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true );

    private EExtendedDataset(String alias) {
        super(alias);
    }

    /**
     * Hides EDataset.getInstance. The declared return type is EDataset, so reaching the two added
     * fields needs a cast to EExtendedDataset.
     */
    public static EDataset getInstance() {
        return INSTANCE;
    }

}
