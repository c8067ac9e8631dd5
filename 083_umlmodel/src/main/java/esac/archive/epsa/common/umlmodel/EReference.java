/*
 * Describes the "REFERENCE" entity as one shared object with two string attributes, KEY and
 * DESCRIPTION, where KEY, not a numeric OID, is the primary attribute.
 */
package esac.archive.epsa.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EReference extends AbstractEntity {

	private static final long serialVersionUID = 5938693968540242097L;

	/**
	 * Constructor
	 */
	private EReference(String name) {
		super(name);
	}

	/**
	 * Single instance - singleton
	 */
	private static final EReference INSTANCE = new EReference("REFERENCE");
	
	/**
	 * Getter for the single instance
	 */
	public static EReference getInstance() {
		return INSTANCE;
	}

	/**
	 * KEY is declared below this method, but as an instance field it is set by the constructor
	 * before any caller can reach this method.
	 */
	@Override
	public Attribute getPrimaryAttribute() {
		return KEY;
	}

	/**
	 * List of attributes
	 */
	public final Attribute KEY = new Attribute("KEY", this, LiteralType.STRING);
	
	public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING);

}
