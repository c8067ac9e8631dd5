/*
 * Specializes ECatalog for the ECC_CATALOG entity, inheriting every catalog attribute plus its key
 * and order-by choices, and adding INSTRUM.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EECCCatalog extends ECatalog {

	private static final long serialVersionUID = -1384063939606497670L;

	private static final EECCCatalog INSTANCE = new EECCCatalog("ECC_CATALOG");
	
	public final Attribute INSTRUM =  new Attribute("INSTRUM",
			this, LiteralType.STRING, true);
	
	protected EECCCatalog(String entityName) {
		super(entityName);
	}

	/**
	 * Hides ECatalog.getInstance(); call it through EECCCatalog to get this subclass object.
	 */
	public static EECCCatalog getInstance() {
		return INSTANCE;
	}

}
