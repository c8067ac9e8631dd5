/*
 * Gathers one shared instance of every EPSA entity descriptor into a single model object, so
 * callers reach any entity through the public final fields of EPSAModel.getInstance(). Each field
 * is filled by that entity class's own getInstance() while the model is being constructed, which
 * forces the class to initialise its static singleton first. The model is built once, eagerly,
 * when EPSAModel is first initialised, and every later call to getInstance() returns that same
 * object. The private constructor leaves no other way to obtain one.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.controls.AbstractControlsModel;

public class EPSAModel extends AbstractControlsModel{

	private static final long serialVersionUID = 2876915607447162133L;
	
	public final EDataset DATASET = EDataset.getInstance();
	
	public final EDataProducer DATA_PRODUCER = EDataProducer.getInstance();
	public final EDataSupplier DATA_SUPPLIER = EDataSupplier.getInstance();
	
	/**
	 * The cast narrows whatever EExtendedDataset.getInstance() is declared to return. If the
	 * object were not an EExtendedDataset, building the model would throw ClassCastException
	 * during EPSAModel's class initialisation.
	 */
	public final EExtendedDataset EXTENDED_DATASET = (EExtendedDataset) EExtendedDataset.getInstance();
	public final EGiottoProduct GIOTTO_PRODUCT = EGiottoProduct.getInstance();
	public final EGroundBasedProduct GROUND_BASED_PRODUCT = EGroundBasedProduct.getInstance();

	public final EInstrument INSTRUMENT = EInstrument.getInstance();
	public final EInstrumentHost INSTRUMENT_HOST = EInstrumentHost.getInstance();
	public final EInstrumentType INSTRUMENT_TYPE = EInstrumentType.getInstance();
	
	public final EMexProduct MEX_PRODUCT = EMexProduct.getInstance();
	public final EMexHrscProductFootprint MEX_HRSC_PRODUCT_FOOTPRINT = EMexHrscProductFootprint.getInstance();
	public final EMission MISSION = EMission.getInstance();
	public final ENotification NOTIFICATION = ENotification.getInstance();
	
	public final EPlanetaryFeature PLANETARY_FEATURE = EPlanetaryFeature.getInstance();
	public final EProduct PRODUCT = EProduct.getInstance();
	public final EProductBrowseImage PRODUCT_BROWSE_IMAGE = EProductBrowseImage.getInstance();

	public final EProductRepositoryFile PRODUCT_REPOSITORY_FILE = EProductRepositoryFile.getInstance();
	public final EProductChannelId PRODUCT_CHANNEL_ID = EProductChannelId.getInstance();
	public final EProductInstrumentType PRODUCT_INSTRUMENT_TYPE = EProductInstrumentType.getInstance();
	
	public final EReference REFERENCE = EReference.getInstance();
	public final EReleaseInfo RELEASE_INFO = EReleaseInfo.getInstance();
	public final ERosettaProduct ROSETTA_PRODUCT = ERosettaProduct.getInstance();
	public final ESmart1Product SMART1_PRODUCT = ESmart1Product.getInstance();
	public final ETarget TARGET = ETarget.getInstance();
	public final EVexProduct VEX_PRODUCT = EVexProduct.getInstance();
	public final ERepositoryFile REPOSITORY_FILE = ERepositoryFile.getInstance();
	
	public final EProductPointer PRODUCT_POINTER = EProductPointer.getInstance();

	/**
	 * This is created in the static initialiser. Running the constructor runs every field
	 * initialiser above, so each entity singleton is loaded and stored before getInstance() can
	 * hand the model out.
	 */
	private static EPSAModel instance = new EPSAModel();;
	
	private EPSAModel(){}
	
	/**
	 * This always returns the one eagerly built model, and creates nothing on each call.
	 */
	public static EPSAModel getInstance(){
		return instance;
	}
	
}
