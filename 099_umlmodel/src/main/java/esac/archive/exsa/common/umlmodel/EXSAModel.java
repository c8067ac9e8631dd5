package esac.archive.exsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Model;

import java.util.List;

/**
 * The UML model of the entities used in <code>EXSA</code> applications.
 */
public class EXSAModel implements Model {
    
    /** The instance of the observation table. */
    public final EObservation OBSERVATION = EObservation.getInstance();
    
    /** The instance of the exposure table. */
    public final EExposure EXPOSURE = EExposure.getInstance();
    
    /** The instance of the CMA exposure table. */
    public final ECMAExposure CMAEXPOSURE = 
        (ECMAExposure) ECMAExposure.getInstance();
    
    /** The instance of the MEPC exposure table. */
    public final EMEPCExposure MEPCEXPOSURE = 
        (EMEPCExposure) EMEPCExposure.getInstance();
    
    /** The instance of the GSPC exposure table. */
    public final EGSPCExposure GSPCEXPOSURE = 
        (EGSPCExposure) EGSPCExposure.getInstance();
    
    /** The instance of the TGSP exposure table. */
    public final ETGSPExposure TGSPEXPOSURE = 
        (ETGSPExposure) ETGSPExposure.getInstance();
    
    /** The instance of the source table. */
    public final ESource SOURCE = ESource.getInstance();
    
    /** The instance of the product table. */
    public final EProduct PRODUCT = EProduct.getInstance();
    
    /** The instance of the product type table. */
    public final EProductType PRODUCT_TYPE = EProductType.getInstance();
    
    /** The instance of the instrument table. */
    public final EInstrument INSTRUMENT = EInstrument.getInstance();
    
    /** The instance of the fov table. */
    public final EFov FOV = EFov.getInstance();

    
    
    
    /** The singleton instance of this class */
    private static EXSAModel instance = null;
    
    
    /** Create the instance. */
    private EXSAModel() {
    }
    
    
    /** 
     * Get the instance of this class.
     * 
     * @return The instance.
     */
    public static EXSAModel getInstance() {
        // Lazy creation with no locking, so two threads can each build a separate model. Both
        // would still hold the same table singletons.
        if ( instance == null ) {
            // Building the model calls each table's getInstance and casts the exposure subclasses;
            // a wrong cast fails here with ClassCastException.
            instance = new EXSAModel();
        }
        // Later calls return the model built on the first call.
        return instance;
    }
    
    
    /** 
     * The list of entities is not built.
     * 
     * @return Always <code>null</code>.
     */
    public List getEntities() {
        // Always null; use the public table fields instead of this list.
        return null;
    }

}
