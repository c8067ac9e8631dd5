package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * The class is used to record information about a dataset. It serves as the
 * parent entity for the EXTENDED_DATASET subclass.
 * 
 */
public class EDataset extends AbstractEntity {
	/**
	 * Fixed so that serialized forms stay compatible; EExtendedDataset declares its own value.
	 */
	private static final long serialVersionUID = -4017201474960533299L;

	/**
	 * Sole instance of the base dataset entity. EExtendedDataset builds a separate object under
	 * the same model name.
	 */
	private static final EDataset INSTANCE = new EDataset("DATASET");
	
	/**
	    * A description of the restricted access characteristics that apply to
	    * this dataset.
	 */
	public final Attribute ACCESS = new Attribute("ACCESS", this,
			LiteralType.STRING);
	
	/**
	    * An internally managed identifier for the table.
	 */
	public final Attribute DATASET_OID = new Attribute("DATASET_OID", this,
			LiteralType.INTEGER);
	
	/**
	    * The identifier of this dataset.
	 */
	public final Attribute ID = new Attribute("ID", this, LiteralType.STRING);
	
	/**
	    * The maximum release of the products in this dataset.
	 */
	public final Attribute MAXIMUM_RELEASE = new Attribute("MAXIMUM_RELEASE",
			this, LiteralType.INTEGER);
	
	/**
	    * A mission-specific name for the data set.
	 */
	public final Attribute NAME = new Attribute("NAME", this,
			LiteralType.STRING);
	
	/**
	    * An aggregate count of the number of products in the data set.
	 */
	public final Attribute NUMBER_OF_PRODUCTS = new Attribute(
			"NUMBER_OF_PRODUCTS", this, LiteralType.LONG);

	/**
	    * The release date of the dataset.
	    */
	public final Attribute RELEASE_DATE = new Attribute("RELEASE_DATE", this,
			LiteralType.DATE);
	
	
	/**
	    * The start date/time for the collection.
	 */
	public final Attribute START_TIME = new Attribute("START_TIME", this,
			LiteralType.DATE);
	
	/**
	    * The stop date/time for the collection.
	 */
	public final Attribute STOP_TIME = new Attribute("STOP_TIME", this,
			LiteralType.DATE);
	
	/**
         * The path of the dataset in the repository.
         */
        public final Attribute REPOSITORY_PATH = new Attribute("REPOSITORY_PATH", this,
                        LiteralType.STRING);
        /**
         * The total size of the dataset in the repository.
         */
        public final Attribute REPOSITORY_SIZE = new Attribute("REPOSITORY_SIZE", this,
                        LiteralType.LONG);

	/**
	 * Protected rather than private so that EExtendedDataset can call it. Every subclass instance
	 * also receives all the Attribute fields declared here.
	 */
	protected EDataset(String model) {
		super(model);
	}

	/**
	 * Static, so it is hidden rather than overridden by EExtendedDataset.getInstance; the result
	 * depends on which class the call names.
	 */
	public static EDataset getInstance() {
		return INSTANCE;
	}

	/**
	 * The string ID is the key here, not the integer DATASET_OID, unlike the other entities that
	 * use an OID.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return ID;
	}

}
