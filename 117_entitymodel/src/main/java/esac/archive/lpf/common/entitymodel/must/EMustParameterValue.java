/*
 * Describes the MUST_PARAMETER_VALUE entity as one shared object holding an INTEGER parameter id,
 * a LONG time stamp and the value as a STRING. getInstance returns the instance built when the
 * class loads.
 */
package esac.archive.lpf.common.entitymodel.must;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMustParameterValue extends AbstractEntity {

	private static final long serialVersionUID = -5079207816479057962L;

	private static final EMustParameterValue INSTANCE = new EMustParameterValue("MUST_PARAMETER_VALUE");

	public final Attribute PID = new Attribute("PID", this, LiteralType.INTEGER, "", true);
	public final Attribute DATETIME = new Attribute("DATETIME", this, LiteralType.LONG, "", true);
	public final Attribute VALUE = new Attribute("VALUE", this, LiteralType.STRING, "", true);

	private EMustParameterValue(String entityName) {
		super(entityName);
	}
	
	public static EMustParameterValue getInstance(){
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Ordering is by DATETIME rather than by the PID key, while getPrimaryAttribute still
		// reports PID.
		return DATETIME;
	}
}
