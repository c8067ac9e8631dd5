package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * The class represents a logical supplier of data, the organization of
 * persons responsible for delivering data to a node.
 * 
 */
public class EDataSupplier extends AbstractEntity {
	/**
	 * Fixed so that serialized forms of this entity stay compatible; changing it breaks
	 * deserialization of stored instances.
	 */
	private static final long serialVersionUID = -176088184389413199L;

	/**
	 * Sole instance, created at class initialisation. Every Attribute field below captures this
	 * object as its owner.
	 */
	private static final EDataSupplier INSTANCE = new EDataSupplier("DATA_SUPPLIER");
	
	/**
	    * The address of the data supplier.
	 */
	public final Attribute ADDRESS_TEXT = new Attribute("ADDRESS_TEXT", this,
			LiteralType.STRING);
	
	/**
	    * A key value used to identify this data supplier.
	 */
	public final Attribute DATA_SUPPLIERS_OID = new Attribute(
			"DATA_SUPPLIERS_OID", this, LiteralType.INTEGER);
	
	/**
	    * The discipline for the developer.
	 */
	public final Attribute DISCIPLINE_NAME = new Attribute("DISCIPLINE_NAME",
			this, LiteralType.STRING);
	
	/**
	    * The electronic mail address for the data supplier.
	 */
	public final Attribute ELECTRONIC_MAIL_ID = new Attribute(
			"ELECTRONIC_MAIL_ID", this, LiteralType.STRING);
	
	/**
	    * The type of electronic mail network.
	 */
	public final Attribute ELECTRONIC_MAIL_TYPE = new Attribute(
			"ELECTRONIC_MAIL_TYPE", this, LiteralType.STRING);
	
	/**
	    * The facility for the developer.
	 */
	public final Attribute FACILITY_NAME = new Attribute("FACILITY_NAME", this,
			LiteralType.STRING);
	
	/**
	    * The name of the data supplier.
	 */
	public final Attribute FULL_NAME = new Attribute("FULL_NAME", this,
			LiteralType.STRING);
	
	/**
	    * The name of the institution that operates the data supplier.
	 */
	public final Attribute INSTITUTION_NAME = new Attribute("INSTITUTION_NAME",
			this, LiteralType.STRING);
	
	/**
	    * The name of the node that supplies this data supplier.
	 */
	public final Attribute NODE_NAME = new Attribute("NODE_NAME", this,
			LiteralType.STRING);
	
	/**
	    * The current PSA detailed design document.
	 */
	public final Attribute PSDD = new Attribute("PSDD", this,
			LiteralType.STRING);
	
	/**
	    * The telephone number of the supplier.
	 */
	public final Attribute TELEPHONE_NUMBER = new Attribute("TELEPHONE_NUMBER",
			this, LiteralType.STRING);

	/**
	 * Private so that only the static instance exists. super(model) completes before the Attribute
	 * initialisers run.
	 */
	private EDataSupplier(String model) {
		super(model);
	}

	/**
	 * Always returns the same object, so Attribute fields can be compared by identity between
	 * callers.
	 */
	public static EDataSupplier getInstance() {
		return INSTANCE;
	}

	/**
	 * The integer OID is the key, mirroring the layout of EDataProducer.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return DATA_SUPPLIERS_OID;
	}

}
