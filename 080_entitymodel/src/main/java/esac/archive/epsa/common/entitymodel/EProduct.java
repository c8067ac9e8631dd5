/*
 * Describes the PRODUCT entity through one eagerly built shared instance, whose public Attribute
 * fields carry each field's name and literal type, plus a HAS_ACCESS function. The constructor is
 * protected rather than private, so a subclass can create its own entity under another name and
 * inherit these fields. getInstance() still returns only the object built for PRODUCT. PRODUCT_OID
 * is reported as the primary attribute and ID as the ordering attribute.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProduct extends AbstractEntity {

	private static final long serialVersionUID = 7399678065961465308L;

	private static final EProduct INSTANCE = new EProduct("PRODUCT");
	
	public final Attribute ID = new Attribute("ID", this, LiteralType.STRING, "", true); 
	public final Attribute ORBIT_NUMBER = new Attribute("ORBIT_NUMBER", this, LiteralType.LONG, "", true);
	public final Attribute PRODUCT_OID = new Attribute("PRODUCT_OID", this, LiteralType.INTEGER, "", true);
	public final Attribute RELEASE = new Attribute("RELEASE", this, LiteralType.INTEGER, "", true);
	public final Attribute REVISION = new Attribute("REVISION", this, LiteralType.INTEGER, "", true);

	/**
	 * The start and stop clock counts are typed DOUBLE, unlike the two reset attributes below,
	 * which are LONG.
	 */
	public final Attribute SPACECRAFT_CLOCK_START_COUNT = new Attribute("SPACECRAFT_CLOCK_START_COUNT", this, LiteralType.DOUBLE, "", true);
	public final Attribute SPACECRAFT_CLOCK_STOP_COUNT = new Attribute("SPACECRAFT_CLOCK_STOP_COUNT", this, LiteralType.DOUBLE, "", true);
	
	public final Attribute SPACECRAFT_CLOCK_RESET_START = new Attribute("SPACECRAFT_CLOCK_RESET_START", this, LiteralType.LONG, "", true);
	public final Attribute SPACECRAFT_CLOCK_RESET_STOP = new Attribute("SPACECRAFT_CLOCK_RESET_STOP", this, LiteralType.LONG, "", true);
	
	public final Attribute START_TIME = new Attribute("START_TIME", this, LiteralType.DATE, "", true);
	public final Attribute STOP_TIME = new Attribute("STOP_TIME", this, LiteralType.DATE, "", true);
	
	public final Attribute SUBPHASE_NAME = new Attribute("SUBPHASE_NAME", this, LiteralType.STRING, "", true);
	public final Attribute TARGET_NAME = new Attribute("TARGET_NAME", this, LiteralType.STRING, "", true);
	public final Attribute TARGET_TYPE = new Attribute("TARGET_TYPE", this, LiteralType.STRING, "", true);
	public final Attribute PRODUCT_TYPE = new Attribute("PRODUCT_TYPE", this, LiteralType.STRING, "", true);
	public final Attribute INSTRUMENT_MODE_ID = new Attribute("INSTRUMENT_MODE_ID", this, LiteralType.STRING, "", true);
	
	/**
	 * This is declared as IFunction but built as an EntityFunction bound to this entity, with a
	 * BOOLEAN result type. The final argument, 1, is passed through as given.
	 */
	public final IFunction HAS_ACCESS = new EntityFunction("HAS_ACCESS", this, LiteralType.BOOLEAN, 1);

	/**
	 * A subclass calling this gets a separate object with its own copy of every attribute and of
	 * HAS_ACCESS, each owned by that subclass instance.
	 */
	protected EProduct(String entityName) {
		super(entityName);
	}

	public static EProduct getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PRODUCT_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return ID;
	}

	
}
