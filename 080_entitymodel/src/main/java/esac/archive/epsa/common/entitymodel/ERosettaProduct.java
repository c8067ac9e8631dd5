/*
 * Describes the ROSETTA_PRODUCT entity as one eagerly built shared instance. Its attributes cover
 * data quality, detector, observation and kernel types, processing level, and several DOUBLE
 * geometry values such as altitude and sub-spacecraft latitude and longitude. ROSETTA_PRODUCT_OID
 * serves as both the primary and the ordering attribute. The private constructor leaves
 * getInstance() as the only way in.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ERosettaProduct extends AbstractEntity {

	private static final long serialVersionUID = -4710871775550997216L;
	
	private static final ERosettaProduct INSTANCE = new ERosettaProduct("ROSETTA_PRODUCT");

	public final Attribute ROSETTA_PRODUCT_OID = new Attribute("ROSETTA_PRODUCT_OID", this, LiteralType.INTEGER, "", true);
	/**
	 * DATA_QUALITY_ID is LONG here, whereas ESmart1Product declares a same-named attribute as
	 * STRING. Each is owned by its own entity, so the two are separate objects with different
	 * literal types.
	 */
	public final Attribute DATA_QUALITY_ID = new Attribute("DATA_QUALITY_ID", this, LiteralType.LONG, "", true);
	public final Attribute DETECTOR_ID = new Attribute("DETECTOR_ID", this, LiteralType.STRING, "", true);
	public final Attribute IMAGE_OBSERVATION_TYPE = new Attribute("IMAGE_OBSERVATION_TYPE", this, LiteralType.STRING, "", true);
	public final Attribute KERNEL_TYPE_ID = new Attribute("KERNEL_TYPE_ID", this, LiteralType.STRING, "", true);
	public final Attribute PROCESSING_LEVEL_ID = new Attribute("PROCESSING_LEVEL_ID", this, LiteralType.STRING, "", true);
	/**
	 * SC_TARGET_POSITION_VECTOR is declared as a single DOUBLE attribute, not as separate
	 * components.
	 */
	public final Attribute SC_TARGET_POSITION_VECTOR = new Attribute("SC_TARGET_POSITION_VECTOR", this, LiteralType.DOUBLE, "", true);
	public final Attribute SPACECRAFT_ALTITUDE = new Attribute("SPACECRAFT_ALTITUDE", this, LiteralType.DOUBLE, "", true);
	public final Attribute STANDARD_DATA_PRODUCT_ID = new Attribute("STANDARD_DATA_PRODUCT_ID", this, LiteralType.STRING, "", true);
	public final Attribute SUB_SPACECRAFT_LATITUDE = new Attribute("SUB_SPACECRAFT_LATITUDE", this, LiteralType.DOUBLE, "", true);
	public final Attribute SUB_SPACECRAFT_LONGITUDE = new Attribute("SUB_SPACECRAFT_LONGITUDE", this, LiteralType.DOUBLE, "", true);
	
	private ERosettaProduct(String entityName) {
		super(entityName);
	}

	public static ERosettaProduct getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return ROSETTA_PRODUCT_OID;
	}

	/**
	 * Both the primary attribute and the ordering attribute are ROSETTA_PRODUCT_OID, so no
	 * descriptive field sets the default order.
	 */
	@Override
	public Attribute getOrderByAttribute() {
		return ROSETTA_PRODUCT_OID;
	}

}
