/*
 * Describes the MUST_PARAMETERS entity as one shared object listing a parameter's INTEGER id with
 * its name, description, units and database type, all typed STRING. The private constructor leaves
 * getInstance as the only access point.
 */
package esac.archive.lpf.common.entitymodel.must;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMustParameters extends AbstractEntity {

	private static final long serialVersionUID = 4114253186540329717L;
	
	private static final EMustParameters INSTANCE = new EMustParameters("MUST_PARAMETERS");
	
	public final Attribute PID = new Attribute("PID", this, LiteralType.INTEGER, "", true);
	public final Attribute PNAME = new Attribute("PNAME", this, LiteralType.STRING, "", true);
	public final Attribute PDESCR = new Attribute("PDESCR", this, LiteralType.STRING, "", true);
	public final Attribute UNITS = new Attribute("UNITS", this, LiteralType.STRING, "", true);
	public final Attribute DBTYPE = new Attribute("DBTYPE", this, LiteralType.STRING, "", true);

	
	private EMustParameters(String entityName) {
		super(entityName);
	}
	
	public static EMustParameters getInstance(){
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Ordering uses PNAME rather than the PID key. PNAME also appears in the
		// MUST_PARAMETER_DATE_RANGE entity under the same column name.
		return PNAME;
	}

}
