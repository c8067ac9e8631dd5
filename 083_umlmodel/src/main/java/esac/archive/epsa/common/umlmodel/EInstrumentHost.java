package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * The class represents the logical platform to which one or multiple instruments
 * are attached.  It is the vehicle from which data are collected.
 * 
 */
public class EInstrumentHost extends AbstractEntity {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = -8599838799387299292L;

	/**
	 * Sole instance, created at class initialisation. Each Attribute below is bound to it.
	 */
	private static final EInstrumentHost INSTANCE = new EInstrumentHost(
		"INSTRUMENT_HOST");

	/**
	    * A longer description of the instrument host.
	 */
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this,
		LiteralType.STRING);
	
	/**
	    * A short label for the host.
	 */
	public final Attribute ID = new Attribute("ID", this, LiteralType.STRING);
	
	/**
	    * A key value used to identify this instrument host.
	 */
	public final Attribute INSTRUMENT_HOST_OID = new Attribute(
		"INSTRUMENT_HOST_OID", this, LiteralType.INTEGER);
	
	/**
	    * The name of the host.
	 */
	public final Attribute NAME = new Attribute("NAME", this,
		LiteralType.STRING);
	
	/**
	    * The kind of host.
	 */
	public final Attribute TYPE = new Attribute("TYPE", this,
		LiteralType.STRING);

	/**
	 * Private so that only the static instance exists. super(model) completes before the Attribute
	 * initialisers run.
	 */
	private EInstrumentHost(String model) {
		super(model);
	}

	/**
	 * Always returns the same object, so Attribute fields can be compared by identity between
	 * callers.
	 */
	public static EInstrumentHost getInstance() {
		return INSTANCE;
	}

	/**
	 * The integer OID is the key; ID and NAME are descriptive fields only.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return INSTRUMENT_HOST_OID;
	}

}
