/*
 * Defines the detector entity as one shared EDetector. DETECTOR_OID is its primary attribute and
 * DETECTOR_ID its order-by attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDetector extends AbstractEntity {

	private static final long serialVersionUID = -68185418003930427L;
	
	private static final EDetector INSTANCE = new EDetector("DETECTOR");
	
	/**
	 * Built without the boolean argument that the other attributes here pass.
	 */
	public final Attribute DETECTOR_OID = new Attribute("DETECTOR_OID", this,
			LiteralType.LONG);
	public final Attribute DETECTOR_ID =  new Attribute("DETECTOR_ID", this,
			LiteralType.STRING, true);
	public final Attribute DESCRIPTION =  new Attribute("DESCRIPTION", this,
			LiteralType.STRING, true);
	public final Attribute NAME =  new Attribute("NAME", this,
			LiteralType.STRING, true);
	
	/**
	 * Protected, so apart from INSTANCE, further instances can be made only by subclasses or by
	 * classes in this package.
	 */
	protected EDetector(String entityName) {
		super(entityName);
	}
	
	public static EDetector getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return DETECTOR_OID;
	}

	public Attribute getOrderByAttribute() {
		return DETECTOR_ID;
	}

}
