package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Instrument entity. Its name is both the key and the sort column.
 */
public final class EInstrument extends AbstractEntity {

	private static final long serialVersionUID = -3995746549316137592L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EInstrument INSTANCE = new EInstrument(
			"INSTRUMENT");

	public final Attribute INSTRUMENT_NAME           = new Attribute("INSTRUMENT_NAME",           this, LiteralType.STRING, "", true, "instr", null);

	/**
	 * Constructor is private (singleton pattern).
	 *
	 * @param name
	 */
	private EInstrument(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 *
	 * @return
	 */
	public static EInstrument getInstance() {
		return EInstrument.INSTANCE;
	}

	/**
	 * There is no numeric id, so INSTRUMENT_NAME values must be unique.
	 */
	public Attribute getPrimaryAttribute() {
		return INSTRUMENT_NAME;
	}

	public Attribute getOrderByAttribute() {
		return INSTRUMENT_NAME;
	}
	
} // EInstrument
