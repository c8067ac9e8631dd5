/*
 * Describes the "TARGET" entity as one shared object with string attributes for name, type,
 * description, primary body, orbit direction and rotation direction, and TARGET_OID as its integer
 * primary attribute.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class ETarget extends AbstractEntity {

	private static final long serialVersionUID = 8824485157487196705L;

	/**
	 * Constructor
	 */
	private ETarget(String name) {
		// Private, so INSTANCE is the only ETarget and the class cannot be extended.
		super(name);
	}

	/**
	 * Single instance - singleton
	 */
	private static final ETarget INSTANCE = new ETarget("TARGET");
	
	/**
	 * Getter for the single instance
	 */
	public static ETarget getInstance() {
		return INSTANCE;
	}

	/**
	 * TARGET_OID is declared further down, but it is already initialized before any caller can
	 * reach this method.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return TARGET_OID;
	}

	/**
	 * List of attributes
	 */
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING);
	
	/**
	 * NAME and DESCRIPTION reuse names found in other entities, such as EReference.DESCRIPTION;
	 * each is a separate Attribute built with this entity.
	 */
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING);

	public final Attribute ORBIT_DIRECTION = new Attribute("ORBIT_DIRECTION", this, LiteralType.STRING);
	
	public final Attribute PRIMARY_BODY_NAME = new Attribute("PRIMARY_BODY_NAME", this, LiteralType.STRING);

	public final Attribute ROTATION_DIRECTION = new Attribute("ROTATION_DIRECTION", this, LiteralType.STRING);
	
	public final Attribute TARGET_OID = new Attribute("TARGET_OID", this, LiteralType.INTEGER);

	public final Attribute TYPE = new Attribute("TYPE", this, LiteralType.STRING);

}
