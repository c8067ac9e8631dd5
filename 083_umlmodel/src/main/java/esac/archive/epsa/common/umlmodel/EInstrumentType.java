package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * The class represents the various types of instruments that exist in the set
 * of a mission's instruments.
 * 
 */
public class EInstrumentType extends AbstractEntity {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = 3909989005148744142L;

	/**
	 * Sole instance, created at class initialisation; its two Attribute fields are bound to it.
	 */
	private static final EInstrumentType INSTANCE = new EInstrumentType(
		"INSTRUMENT_TYPE");
	
	/**
	 * An internally managed identifier for the table.
	 */
	public final Attribute INSTRUMENT_TYPE_OID = new Attribute(
		"INSTRUMENT_TYPE_OID", this, LiteralType.INTEGER);
	
	/**
	   * The short label for the type of instrument.
  	    */
	public final Attribute TYPE = new Attribute("TYPE", this,
		LiteralType.STRING);

	/**
	 * Private so that only the static instance exists.
	 */
	private EInstrumentType(String model) {
		super(model);
	}

	/**
	 * Always returns the same object.
	 */
	public static EInstrumentType getInstance() {
		return INSTANCE;
	}

	/**
	 * The integer OID is the key; TYPE is the label.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return INSTRUMENT_TYPE_OID;
	}

}
