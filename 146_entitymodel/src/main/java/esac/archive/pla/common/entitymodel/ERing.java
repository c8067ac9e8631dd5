/*
 * Describes the RING entity as one shared instance with a key and a text PREF. It holds a time
 * span twice: as LONG values tagged Seconds and as UTC dates. Rows are keyed by RING_OID but
 * sorted by START_TIME, so they list in order of start.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity class
 */
public class ERing extends AbstractEntity {

	private static final long serialVersionUID = 1698737448067518820L;
	private static final ERing INSTANCE = new ERing("RING");

	protected ERing(String name) {
		super(name);
	}

	public static ERing getInstance() {
		return INSTANCE;
	}

	public final Attribute RING_OID =
			new Attribute("RING_OID", this, LiteralType.LONG, "", true);

	public final Attribute PREF =
			new Attribute("PREF", this, LiteralType.STRING, "", true);

	public final Attribute START_TIME = new Attribute("START_TIME", this,
			LiteralType.LONG, "Seconds", true);;

	public final Attribute END_TIME =
			new Attribute("END_TIME", this, LiteralType.LONG, "Seconds", true);

	public final Attribute START_TIME_UTC = new Attribute("START_TIME_UTC",
			this, LiteralType.DATE, "UTC", true);;

	public final Attribute END_TIME_UTC =
			new Attribute("END_TIME_UTC", this, LiteralType.DATE, "UTC", true);

	@Override
	public Attribute getPrimaryAttribute() {
		return RING_OID;
	}

	/**
	 * Ordering uses the LONG START_TIME, not START_TIME_UTC, so rows sort numerically on the
	 * seconds value.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return START_TIME;
	}

}
