package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * The class serves as an organization within a node where data may originate.
 * It can be a single team of people, a department or a division.
 * 
 */
public class EDataProducer extends AbstractEntity {
	/**
	 * Fixed so that serialized forms of this entity stay compatible across builds; changing it
	 * breaks deserialization of previously written instances.
	 */
	private static final long serialVersionUID = -662465913259455752L;

	/**
	 * Sole instance, built when the class is first initialised. Each Attribute field below is
	 * created during this constructor call and bound to this object through "this".
	 */
	private static final EDataProducer INSTANCE = new EDataProducer("DATA_PRODUCER");
	
	/**
	    * The address of the data producer.
	 */
	public final Attribute ADDRESS_TEXT = new Attribute("ADDRESS_TEXT", this,
		LiteralType.STRING);
	
	/**
	    * A key value used to identify this data producer.
	 */
	public final Attribute DATA_PRODUCERS_OID = new Attribute(
		"DATA_PRODUCERS_OID", this, LiteralType.INTEGER);
	
	/**
	    * The discipline for the developer.
	 */
	public final Attribute DISCIPLINE_NAME = new Attribute("DISCIPLINE_NAME",
			this, LiteralType.STRING);
	
	/**
	    * The electronic mail address for the data producer.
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
	    * The name of the data producer.
	 */
	public final Attribute FULL_NAME = new Attribute("FULL_NAME", this,
			LiteralType.STRING);
	
	/**
	    * The name of the institution that operates the data producer.
	 */
	public final Attribute INSTITUTION_NAME = new Attribute("INSTITUTION_NAME",
			this, LiteralType.STRING);
	
	/**
	    * The name of the node that supplies this data producer.
	 */
	public final Attribute NODE_NAME = new Attribute("NODE_NAME", this,
		LiteralType.STRING);
	
	/**
	    * The current PSA detailed design document.
	 */
	public final Attribute PSDD = new Attribute("PSDD", this, LiteralType.STRING);
	
	/**
	    * The telephone number of the data producer.
	 */
	public final Attribute TELEPHONE_NUMBER = new Attribute("TELEPHONE_NUMBER",
			this, LiteralType.STRING);

	/**
	 * Private so that getInstance is the only way to reach the entity. super(model) runs before
	 * the Attribute field initialisers, so the name is set before any Attribute sees "this".
	 */
	private EDataProducer(String model) {
		super(model);
	}

	/**
	 * Always returns the same object, so Attribute fields can be compared by identity across
	 * callers.
	 */
	public static EDataProducer getInstance() {
		return INSTANCE;
	}

	/**
	 * The integer OID is the key, not FULL_NAME or any other descriptive field.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return DATA_PRODUCERS_OID;
	}

}
