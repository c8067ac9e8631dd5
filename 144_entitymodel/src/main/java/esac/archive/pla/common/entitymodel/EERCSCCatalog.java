/*
 * Specializes ECatalog for the ERCSC_CATALOG entity, adding INSTRUME to the inherited catalog
 * attributes; EERCSCHighFreqCatalog builds on it.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EERCSCCatalog extends ECatalog {

	private static final long serialVersionUID = -410240430909519970L;
	
	private static final EERCSCCatalog INSTANCE = new EERCSCCatalog("ERCSC_CATALOG");
	
	/**
	 * Named INSTRUME here but INSTRUM in EECCCatalog; a query must use the name of the entity it
	 * targets.
	 */
	public final Attribute INSTRUME =  new Attribute("INSTRUME",
			this, LiteralType.STRING, true);
	
	protected EERCSCCatalog(String entityName) {
		super(entityName);
	}

	public static EERCSCCatalog getInstance() {
		return INSTANCE;
	}

}
