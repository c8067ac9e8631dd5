/*
 * Models the RGS_SOURCE entity as a shared instance whose public fields name its columns, each
 * with a LiteralType and a unit string, plus two entity functions. Callers get the object through
 * getInstance, and RGS_SOURCE_OID is both its key and its sort column.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ERgsSource extends AbstractEntity {
	private static final long serialVersionUID = -6788172766924847093L;
	
	/**
	 * Created during class initialisation. The instance fields below are assigned in declaration
	 * order after super(colName) returns, so each Attribute receives this before the later fields
	 * exist.
	 */
	private static final ERgsSource INSTANCE = new ERgsSource("RGS_SOURCE");
	
	
	public final Attribute RGS_SOURCE_OID = new Attribute("RGS_SOURCE_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute SRC_NUM   = new Attribute("SRC_NUM", this, LiteralType.INTEGER, "", true);
	public final Attribute RA_OBJ    = new Attribute("RA_OBJ", this, LiteralType.DOUBLE, "degree", true);
	public final Attribute DEC_OBJ   = new Attribute("DEC_OBJ", this, LiteralType.DOUBLE, "decimal degree", true);
	public final Attribute LII_OBJ   = new Attribute("LII_OBJ", this, LiteralType.DOUBLE, "", true);
	public final Attribute BII_OBJ   = new Attribute("BII_OBJ", this, LiteralType.DOUBLE, "", true);
	public final Attribute EP_TOT    = new Attribute("EP_TOT", this, LiteralType.DOUBLE, "", true);
	public final Attribute EP_TOT_ERR= new Attribute("EP_TOT_ERR", this, LiteralType.DOUBLE, "", true);
	
	/**
	 * The distance function yields DOUBLE and takes a trailing 2, while IS_IN_RGS_SOURCE_FOV
	 * yields BOOLEAN and takes a 3.
	 */
	public final IFunction RGS_SOURCE_DISTANCE_EQUATORIAL = new EntityFunction("RGS_SOURCE_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE, 2);
	public final IFunction IS_IN_RGS_SOURCE_FOV = new EntityFunction("IS_IN_RGS_SOURCE_FOV", this, LiteralType.BOOLEAN, 3);
	
	/**
	 * This constructor is protected rather than private, so subclasses can build further
	 * instances, but getInstance still returns only the one made above.
	 */
	protected ERgsSource(String colName) {
		super(colName);
	}

	public static ERgsSource getInstance(){
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return RGS_SOURCE_OID;
	}

	public Attribute getOrderByAttribute() {
		return RGS_SOURCE_OID;
	}

}
