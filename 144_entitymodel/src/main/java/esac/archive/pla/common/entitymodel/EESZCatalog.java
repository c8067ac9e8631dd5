/*
 * Gives the ESZ_CATALOG entity the ECatalog attributes unchanged, adding none, behind one shared
 * object from getInstance().
 */
package esac.archive.pla.common.entitymodel;

public class EESZCatalog extends ECatalog {

	private static final long serialVersionUID = -922171546606963514L;

	private static final EESZCatalog INSTANCE = new EESZCatalog("ESZ_CATALOG");
	
	protected EESZCatalog(String entityName) {
		super(entityName);
	}

	public static EESZCatalog getInstance() {
		return INSTANCE;
	}

}
