/*
 * Defines the frequency entity as one shared EFrequency with a LONG key, FREQUENCY_OID, and an
 * INTEGER VALUE that getOrderByAttribute() returns as the sort column.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EFrequency extends AbstractEntity{

	private static final long serialVersionUID = 2880947504675551022L;

	private static final EFrequency INSTANCE = new EFrequency("FREQUENCY");
	
	public final Attribute FREQUENCY_OID = new Attribute("FREQUENCY_OID", this,
			LiteralType.LONG, true);
	public final Attribute VALUE  = new Attribute("VALUE", this,
			LiteralType.INTEGER, true);
	
	/**
	 * Field initializers run after super(entityName) returns.
	 */
	protected EFrequency(String entityName) {
		super(entityName);
	}

	public static EFrequency getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return FREQUENCY_OID;
	}

	/**
	 * Orders by VALUE rather than by the FREQUENCY_OID key.
	 */
	public Attribute getOrderByAttribute() {
		return VALUE;
	}

}
