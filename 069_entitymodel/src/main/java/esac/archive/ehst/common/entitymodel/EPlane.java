/*
 * Defines the PLANE entity as a shared instance built at class load, holding descriptive Attribute
 * fields plus one EntityFunction. getInstance returns that instance, and PLANE_ID is both the
 * primary and the ordering attribute.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPlane extends AbstractEntity {

	private static final long serialVersionUID = -6405629692916725372L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EPlane INSTANCE = new EPlane(
			"PLANE");

	//PLANE

	public final Attribute PLANE_ID                = new Attribute("PLANE_ID",                      this, LiteralType.STRING,  "", true);
	public final Attribute LAST_MODIFIED           = new Attribute("LAST_MODIFIED",                 this, LiteralType.DATE,    "", true);
	/**
	 * SOFTWARE_VERSION is the only field here with a descriptor string, and MAIN_SCIENCE_PLANE is
	 * the only BOOLEAN.
	 */
	public final Attribute SOFTWARE_VERSION        = new Attribute("SOFTWARE_VERSION",              this, LiteralType.STRING,  "", true, "meta.software", null);
	public final Attribute MAIN_SCIENCE_PLANE      = new Attribute("MAIN_SCIENCE_PLANE",            this, LiteralType.BOOLEAN, "", true);
	/**
	 * PLANE_DISTANCE_EQUATORIAL is an IFunction rather than an Attribute, created with LiteralType
	 * DOUBLE and the literal 2. EPosition declares a function of the same name, bound to its own
	 * instance.
	 */
	public final IFunction PLANE_DISTANCE_EQUATORIAL = new EntityFunction("PLANE_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE,  2);
	public final Attribute CALIBRATION_LEVEL       = new Attribute("CALIBRATION_LEVEL",             this, LiteralType.STRING, "", true);
	public final Attribute DATA_PRODUCT_TYPE       = new Attribute("DATA_PRODUCT_TYPE",             this, LiteralType.STRING, "", true);
	public final Attribute METADATA_PROVENANCE     = new Attribute("METADATA_PROVENANCE",             this, LiteralType.STRING, "", true);
	/**
	 * Constructor is private (singleton pattern).
	 * 
	 * @param name
	 */
	private EPlane(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static EPlane getInstance() {
		return EPlane.INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return PLANE_ID;
	}

	public Attribute getOrderByAttribute() {
		return PLANE_ID;
	}
}
