/*
 * Defines the DETECTOR entity as one shared instance, created when the class loads and returned by
 * getInstance. Two attributes are bound to it: an INTEGER DETECTOR_OID returned as the primary
 * attribute, and a STRING DETECTOR_NAME used for ordering.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EDetector extends AbstractEntity {

	private static final long serialVersionUID = 2914397952251877325L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EDetector INSTANCE = new EDetector(
			"DETECTOR");

	public final Attribute DETECTOR_OID = new Attribute("DETECTOR_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute DETECTOR_NAME = new Attribute("DETECTOR_NAME", this, LiteralType.STRING, "", true, "instr.det", null);

	/**
	 * Constructor is private (singleton pattern).
	 * 
	 * @param name
	 */
	private EDetector(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static EDetector getInstance() {
		return EDetector.INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return DETECTOR_OID;
	}

	/**
	 * Ordering uses the name, not the primary DETECTOR_OID.
	 */
	public Attribute getOrderByAttribute() {
		return DETECTOR_NAME;
	}
}
