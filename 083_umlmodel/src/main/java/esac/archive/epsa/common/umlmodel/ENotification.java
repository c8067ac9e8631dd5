package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

/**
 * Represents a notification message sent through an electronic mailer.
 *
 *
 */
public class ENotification extends AbstractEntity {
	/**
	 * Fixed so that serialized forms stay compatible across builds.
	 */
	private static final long serialVersionUID = 6689432559440652511L;

	/**
	 * Sole instance; its only Attribute is the key field.
	 */
	private static final ENotification INSTANCE = new ENotification("NOTIFICATION");

	
	/**
	    * A key value used to identify this notification.
	    *
	 */
	public final Attribute NOTIFICATION_OID = new Attribute(
		"NOTIFICATION_OID", this, LiteralType.INTEGER);

	/**
	 * Private so that only the static instance exists.
	 */
	private ENotification(String model) {
		super(model);
	}

	/**
	 * Always returns the same object.
	 */
	public static ENotification getInstance() {
		return INSTANCE;
	}

	/**
	 * The integer OID is the key and is also the only attribute declared here.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return NOTIFICATION_OID;
	}

}
