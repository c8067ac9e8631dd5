/*
 * Reuses every EERCSCCatalog attribute unchanged under the ERCSC_HIGH_FREQ_CATALOG entity name,
 * exposing one shared object through getInstance().
 */
package esac.archive.pla.common.entitymodel;

public class EERCSCHighFreqCatalog extends EERCSCCatalog {

	private static final long serialVersionUID = -4648983553407723176L;

	private static final EERCSCHighFreqCatalog INSTANCE = new EERCSCHighFreqCatalog("ERCSC_HIGH_FREQ_CATALOG");
	
	protected EERCSCHighFreqCatalog(String entityName) {
		super(entityName);
	}

	public static EERCSCHighFreqCatalog getInstance() {
		return INSTANCE;
	}

}
