package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.ProjectModel;

/**
 * This class represents the PSA model. It is a singleton and extends the class
 * ProjectModel representing a data dictionary.
 * 
 */
public class EPSAModel extends ProjectModel {
  /**
   * Fixed so that serialized forms of the model stay compatible across builds.
   */
  private static final long serialVersionUID = 2876915607447162133L;

  // Entities
  /**
     * Information about a dataset.
     */
  public final EDataset DATASET = EDataset.getInstance();

  /**
     * An organization within a node where data may originate.
     */
  public final EDataProducer DATA_PRODUCER = EDataProducer.getInstance();

  /**
     * A logical supplier of data to a node.
     */
  public final EDataSupplier DATA_SUPPLIER = EDataSupplier.getInstance();
  
  /**
     * Further information related to a data set.
     */
  public final EExtendedDataset EXTENDED_DATASET = (EExtendedDataset) EExtendedDataset.getInstance();
  
  /**
   * Cast needed because EGiottoProduct.getInstance is declared to return EProduct.
   */
  public final EGiottoProduct GIOTTO_PRODUCT = (EGiottoProduct) EGiottoProduct.getInstance();
  
  /**
   * Cast needed because the getInstance method here is declared to return EProduct.
   */
  public final EGroundBasedProduct GROUND_BASED_PRODUCT = (EGroundBasedProduct) EGroundBasedProduct.getInstance();

  /**
     * The characteristics common to all instruments.
     */
  public final EInstrument INSTRUMENT = EInstrument.getInstance();

  /**
     * The logical platform to which one or multiple instruments are attached.
     */
  public final EInstrumentHost INSTRUMENT_HOST = EInstrumentHost.getInstance();

  /**
     * The various types of instruments.
     */
  public final EInstrumentType INSTRUMENT_TYPE = EInstrumentType.getInstance();
  
  /**
   * Cast needed because the getInstance method here is declared to return EProduct.
   */
  public final EMexProduct MEX_PRODUCT = (EMexProduct) EMexProduct.getInstance();

  /**
     * Information about a mission or mission phase.
     */
  public final EMission MISSION = EMission.getInstance();

  /**
     * A notification message sent through an electronic mailer.
     */
  public final ENotification NOTIFICATION = ENotification.getInstance();
  
  /**
   * Information about a named planetary feature.
   */
  public final EPlanetaryFeature PLANETARY_FEATURE = EPlanetaryFeature.getInstance();

  /**
     * Any Product within a dataset.
     */
  public final EProduct PRODUCT = EProduct.getInstance();

  /**
     * The browse image associated with a product.
     */
  public final EProductBrowseImage PRODUCT_BROWSE_IMAGE = EProductBrowseImage.getInstance();

  /**
     * The repository files of a product.
     */
  public final EProductRepositoryFile PRODUCT_REPOSITORY_FILE = EProductRepositoryFile.getInstance();
  
  /**
   * Each field here holds the shared singleton of its entity, so the model holds no copies of its
   * own.
   */
  public final EProductChannelId PRODUCT_CHANNEL_ID = EProductChannelId.getInstance();
  
  public final EProductInstrumentType PRODUCT_INSTRUMENT_TYPE = EProductInstrumentType.getInstance();
  
  /**
   * Holds the shared singleton of this entity.
   */
  public final EReference REFERENCE = EReference.getInstance();
  
  /**
   * Holds the shared singleton of this entity.
   */
  public final EReleaseInfo RELEASE_INFO = EReleaseInfo.getInstance();
  /**
   * Cast needed because getInstance is declared with a wider return type.
   */
  public final ERosettaProduct ROSETTA_PRODUCT = (ERosettaProduct) ERosettaProduct.getInstance();
  
  /**
   * Holds the shared singleton of this entity.
   */
  public final ETarget TARGET = ETarget.getInstance();

  
  /**
   * This class is a child of PRODUCT.  It represents a Product 
   * as resolved by Venus Express archive.
   */
  public final EVexProduct VEX_PRODUCT = (EVexProduct) EVexProduct.getInstance();

  /**
   * Holds the shared singleton of this entity.
   */
  public final ERepositoryFile REPOSITORY_FILE = ERepositoryFile.getInstance();
  
  /**
   * A pointer to a product.
   */
  public final EProductPointer PRODUCT_POINTER = EProductPointer.getInstance();

  // provide the ONLY instance of this class !
  private static EPSAModel instance = new EPSAModel();

  /**
   * @return The unique instance(singleton) of this class.
   */
  public static EPSAModel getInstance() {
    // Always the single object created when the class is initialised. Its fields were filled while
    // that object was constructed, which in turn initialised every entity class.
    return instance;
  }

  /**
   * Private so that the static field holds the only instance; all setup happens in the field
   * initialisers.
   */
  private EPSAModel() {
  }

  
}
