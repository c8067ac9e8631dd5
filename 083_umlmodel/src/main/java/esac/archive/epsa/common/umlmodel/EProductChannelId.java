/*
 * Describes the "PRODUCT_CHANNEL_ID" entity as one shared object with a string CHANNEL_ID
 * attribute and an integer key, PRODUCT_CHANNEL_ID_OID, which getPrimaryAttribute reports.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EProductChannelId extends AbstractEntity {

	private static final long serialVersionUID = -1586931622760952032L;

	/**
	 * Single instance - singleton
	 */
	private static final EProductChannelId INSTANCE = new EProductChannelId("PRODUCT_CHANNEL_ID");

	/**
	 * Constructor
	 */
	protected EProductChannelId(String name) {
		super(name);
	}

	public static EProductChannelId getInstance() {
		return INSTANCE;
	}

	public final Attribute CHANNEL_ID = new Attribute("CHANNEL_ID", this, LiteralType.STRING);

	/**
	 * Attribute key id
	 */
	public final Attribute PRODUCT_CHANNEL_ID_OID = new Attribute("PRODUCT_CHANNEL_ID_OID", this, LiteralType.INTEGER);

	/**
	 * Returns the integer OID rather than CHANNEL_ID, so the string value is an ordinary attribute
	 * and not the identifier.
	 */
	public Attribute getPrimaryAttribute() {
		return PRODUCT_CHANNEL_ID_OID;
	}
}
