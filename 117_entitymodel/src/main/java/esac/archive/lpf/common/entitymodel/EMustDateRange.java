/*
 * Describes the MUST_DATE_RANGE entity as one shared object with an INTEGER id, a STRING MUST_DB
 * column, and START and END held as LONG values rather than DATE. getInstance returns the single
 * instance built when the class loads.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * MUST_DATE_RANGE table entity.
 */
public class EMustDateRange extends AbstractEntity {

	private static final long serialVersionUID = -3606180958064108269L;

	private static final EMustDateRange INSTANCE = new EMustDateRange("MUST_DATE_RANGE");

	public final Attribute ID = new Attribute("ID", this, LiteralType.INTEGER, "", true);
	public final Attribute MUST_DB = new Attribute("MUST_DB", this, LiteralType.STRING, "", true);
	public final Attribute START = new Attribute("START", this, LiteralType.LONG, "", true);
	public final Attribute END = new Attribute("END", this, LiteralType.LONG, "", true);


	private EMustDateRange(final String entityName) {
		super(entityName);
	}

	public static EMustDateRange getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return ID;
	}

	/**
	 * The same ID attribute serves as both primary and ordering attribute, so ordering follows the
	 * key rather than the START or END column.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return ID;
	}
}
