/*
 * Describes the PRODUCT_CHANNEL_ID entity as one eagerly created shared instance holding a STRING
 * CHANNEL_ID and an INTEGER PRODUCT_CHANNEL_ID_OID.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProductChannelId extends AbstractEntity {

	private static final long serialVersionUID = -1586931622760952032L;
	
	private static final EProductChannelId INSTANCE = new EProductChannelId("PRODUCT_CHANNEL_ID");
	
	public final Attribute CHANNEL_ID = new Attribute("CHANNEL_ID", this, LiteralType.STRING, "", true);
	public final Attribute PRODUCT_CHANNEL_ID_OID = new Attribute("PRODUCT_CHANNEL_ID_OID", this, LiteralType.INTEGER, "", true);

	/**
	 * The constructor is protected rather than private, so subclasses can build further instances
	 * under other entity names.
	 */
	protected EProductChannelId(String entityName) {
		super(entityName);
	}

	public static EProductChannelId getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PRODUCT_CHANNEL_ID_OID;
	}

	/**
	 * Ordering uses CHANNEL_ID, while PRODUCT_CHANNEL_ID_OID, returned above, stays the primary
	 * attribute.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return CHANNEL_ID;
	}

}
