/*
 * Defines the OPTICAL_ELEMENT entity as a shared instance built at class load. It exposes an
 * INTEGER OPTICAL_ELEMENT_OID and three STRING attributes for name, nickname and type, and
 * getInstance returns that single instance.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EOpticalElement extends AbstractEntity {

	private static final long serialVersionUID = 6932483479862866787L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EOpticalElement INSTANCE = new EOpticalElement(
			"OPTICAL_ELEMENT");

	/**
	 * None of these four fields passes a descriptor string; each uses the five-argument
	 * constructor with an empty unit and true.
	 */
	public final Attribute OPTICAL_ELEMENT_OID = new Attribute("OPTICAL_ELEMENT_OID", this, LiteralType.INTEGER, "", true  );
	public final Attribute OPTICAL_ELEMENT_NAME = new Attribute("OPTICAL_ELEMENT_NAME", this, LiteralType.STRING, "", true );
	public final Attribute OPTICAL_ELEMENT_NICKNAME = new Attribute("OPTICAL_ELEMENT_NICKNAME", this, LiteralType.STRING, "", true  );
	public final Attribute OPTICAL_ELEMENT_TYPE = new Attribute("OPTICAL_ELEMENT_TYPE", this, LiteralType.STRING,  "", true );

	/**
	 * Constructor is private (singleton pattern).
	 * 
	 * @param name
	 */
	private EOpticalElement(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static EOpticalElement getInstance() {
		return EOpticalElement.INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return OPTICAL_ELEMENT_OID;
	}


	public Attribute getOrderByAttribute() {
		// Ordering uses the name, while OPTICAL_ELEMENT_OID remains the primary attribute.
		return OPTICAL_ELEMENT_NAME;
	}
}
