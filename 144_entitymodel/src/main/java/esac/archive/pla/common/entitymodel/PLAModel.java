/*
 * Gathers every entity description into one shared model object that extends
 * AbstractControlsModel. Each public field holds the single instance returned by that entity
 * class's getInstance. So the model and direct callers of those methods share the same objects,
 * attributes included.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;

public class PLAModel extends AbstractControlsModel {

	private static final long serialVersionUID = -7177397226450069009L;

	/**
	 * Java assigns these fields only after super() returns, so the AbstractControlsModel
	 * constructor runs before any entity field is set. Each getInstance call initializes its
	 * entity class on first use, which builds that entity's instance.
	 */
	public final EInstrument INSTRUMENT = EInstrument.getInstance();
	public final EFrequency FREQUENCY = EFrequency.getInstance();
	public final EFrequencyMap FREQUENCY_MAP = EFrequencyMap.getInstance();
	public final EDetector DETECTOR = EDetector.getInstance();
	public final EMapRelease MAP_RELEASE = EMapRelease.getInstance();
	public final ECatalogRelease CATALOG_RELEASE = ECatalogRelease.getInstance();
	public final EMap MAP = EMap.getInstance();
	public final ECatalog CATALOG = ECatalog.getInstance();
	public final EECCCatalog ECC_CATALOG = EECCCatalog.getInstance();
	public final EESZCatalog ESZ_CATALOG = EESZCatalog.getInstance();
	public final EERCSCCatalog ERCSC_CATALOG = EERCSCCatalog.getInstance();
	public final EERCSCHighFreqCatalog ERCSC_HIGH_FREQ_CATALOG = EERCSCHighFreqCatalog.getInstance();
	public final EDocument DOCUMENT = EDocument.getInstance();
	public final ESource SOURCE = ESource.getInstance();
	public final EECCSource ECC_SOURCE = EECCSource.getInstance();
	public final EESZSource ESZ_SOURCE = EESZSource.getInstance();
	public final EERCSCSource ERCSC_SOURCE = EERCSCSource.getInstance();
	public final EERCSCHighFreqSource ERCSC_HIGH_FREQ_SOURCE = EERCSCHighFreqSource.getInstance();
	public final EFile FILE = EFile.getInstance();
	public final ESourcePostcard SOURCE_POSTCARD = ESourcePostcard.getInstance();
	public final ESourceComment SOURCE_COMMENT = ESourceComment.getInstance();
			
	/**
	 * Created during PLAModel class initialization. Because the constructor is private,
	 * getInstance returns this one object.
	 */
	private static PLAModel instance = new PLAModel();
		
    private PLAModel() {
    	super();
    }
    
    public static PLAModel getInstance() {
        return instance;
    }
}
