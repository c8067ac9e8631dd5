/*
 * Describes the CALIBRATION_LEVEL entity as one shared object with a single string attribute that
 * serves as both its primary and its ordering attribute; the private constructor leaves
 * getInstance as the only way to reach it.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class ECalibrationLevel extends AbstractEntity {

	private static final long serialVersionUID = -3667551031127342840L;
	
	private static final ECalibrationLevel INSTANCE = new ECalibrationLevel("CALIBRATION_LEVEL");
	
	private ECalibrationLevel(String entityName) {
		super(entityName);
	}
	
	public static ECalibrationLevel getInstance() {
		return INSTANCE;
	}

	/**
	 * Initialized after super(entityName) returns, with this entity passed as the attribute's
	 * owner.
	 */
	public final Attribute CALIBRATION_LEVEL = new Attribute("CALIBRATION_LEVEL", this, LiteralType.STRING, "", true);  
	
	public Attribute getPrimaryAttribute() { return CALIBRATION_LEVEL; }  
	
	public Attribute getOrderByAttribute() { return CALIBRATION_LEVEL; }
	
}
