/*
 * Describes the MUST_PARAMETER_DATE_RANGE entity as one shared object: an INTEGER parameter id
 * with LONG minimum and maximum dates, plus the parameter name, database type and name, and a
 * category id. PID is both the primary and the ordering attribute, so no other column is offered
 * for ordering.
 */
package esac.archive.lpf.common.entitymodel.must;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMustParameterDateRange extends AbstractEntity {

	private static final long serialVersionUID = -2952301437064137374L;
	
	private static final EMustParameterDateRange INSTANCE = new EMustParameterDateRange("MUST_PARAMETER_DATE_RANGE");

	public final Attribute PID = new Attribute("PID", this, LiteralType.INTEGER, "", true);
	/**
	 * MIN_DATE and MAX_DATE are typed LONG, like START and END in the MUST_DATE_RANGE entity, not
	 * as DATE columns.
	 */
	public final Attribute MIN_DATE = new Attribute("MIN_DATE", this, LiteralType.LONG, "", true);
	public final Attribute MAX_DATE = new Attribute("MAX_DATE", this, LiteralType.LONG, "", true);
	/** Name, type, database and category of the parameter, as the MUST requests select them. */
	public final Attribute PNAME = new Attribute("PNAME", this, LiteralType.STRING, "", true);
	public final Attribute DBTYPE = new Attribute("DBTYPE", this, LiteralType.STRING, "", true);
	public final Attribute DBNAME = new Attribute("DBNAME", this, LiteralType.STRING, "", true);
	public final Attribute CATEGORY_ID = new Attribute("CATEGORY_ID", this, LiteralType.INTEGER, "", true);


	private EMustParameterDateRange(String entityName) {
		super(entityName);
	}
	
	public static EMustParameterDateRange getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return PID;
	}

}
