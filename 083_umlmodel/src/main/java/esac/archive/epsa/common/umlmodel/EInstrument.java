package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * The class identifies the collection of characteristics common to all
 * instruments. Attributes that may be unique to specific instruments are
 * handled via the classes "EMexProduct", "ERosettaProduct",...
 * 
 */
public class EInstrument extends AbstractEntity {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = 2291812505329767057L;

	/**
	 * Sole instance, created at class initialisation. The Attribute fields below take this object
	 * as their owner.
	 */
	private static final EInstrument INSTANCE = new EInstrument("INSTRUMENT");
	
	/**
	    * A longer description of the instrument.
	 */
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this,
			LiteralType.STRING);
	
	/**
	    * A short label for the instrument.
	 */
	public final Attribute ID = new Attribute("ID", this,
			LiteralType.STRING);
	
	/**
	 * A key value used to identify this instrument.
	 */
	public final Attribute INSTRUMENT_OID = new Attribute("INSTRUMENT_OID",
			this, LiteralType.INTEGER);
	
	/**
	    * The name of the instrument.
	 */
	public final Attribute NAME = new Attribute("NAME", this,
			LiteralType.STRING);

	/**
	 * Private so that getInstance is the only way to reach the entity. super(model) runs before
	 * the field initialisers.
	 */
	private EInstrument(String model) {
		super(model);
	}

	/**
	 * Always returns the same object, so Attribute fields can be compared by identity.
	 */
	public static EInstrument getInstance() {
		return INSTANCE;
	}

	/**
	 * The integer OID is the key; ID is a short label, not the key.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return INSTRUMENT_OID;
	}
	
}
