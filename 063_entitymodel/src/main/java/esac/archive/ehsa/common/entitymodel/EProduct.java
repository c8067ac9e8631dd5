/*
 * Describes the product entity as one shared descriptor with an integer key, a group of string and
 * long attributes, a boolean flag, two more strings and one function. It is reached through
 * getInstance() or the model's PRODUCT field. PRODUCT_OID is both its primary and its ordering
 * attribute.
 */
package esac.archive.ehsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EProduct extends AbstractEntity
{
	private static final long serialVersionUID = 8207401715665327057L;

	/**
	 * Static and built at class load. The attribute fields are instance initializers, so they run
	 * only after super(entityName) returns, and that is when they receive this.
	 */
	private static final EProduct INSTANCE = new EProduct("PRODUCT");

	public final Attribute PRODUCT_OID = new Attribute(
			"PRODUCT_OID", this, LiteralType.INTEGER);

	public final Attribute HCSS_URN = new Attribute(
			"HCSS_URN", this, LiteralType.STRING);

	public final Attribute HCSS_FILENAME = new Attribute(
			"HCSS_FILENAME", this, LiteralType.STRING);

	public final Attribute HCSS_CLASS_TYPE = new Attribute(
			"HCSS_CLASS_TYPE", this, LiteralType.STRING);

	/**
	 * The version, size and total-size attributes are LONG, unlike the INTEGER key PRODUCT_OID.
	 */
	public final Attribute HCSS_URN_VERSION = new Attribute(
			"HCSS_URN_VERSION", this, LiteralType.LONG);

	public final Attribute HCSS_TRACK_ID = new Attribute(
			"HCSS_TRACK_ID", this, LiteralType.STRING);
	
	public final Attribute HCSS_TRACK_VERSION = new Attribute(
			"HCSS_TRACK_VERSION", this, LiteralType.LONG);

	public final Attribute HCSS_SIZE = new Attribute(
			"HCSS_SIZE", this, LiteralType.LONG);

	public final Attribute HCSS_TOTAL_SIZE = new Attribute(
			"HCSS_TOTAL_SIZE", this, LiteralType.LONG);

	public final Attribute HCSS_HASH = new Attribute(
			"HCSS_HASH", this, LiteralType.STRING);
	
	public final Attribute HCSS_CLASS_PATH = new Attribute(
			"HCSS_CLASS_PATH", this, LiteralType.STRING);
	

	public final Attribute HCSS_SPG_ID = new Attribute(
			"HCSS_SPG_ID", this, LiteralType.STRING);

	public final Attribute IS_MAX_HCSS_TRACK_VERSION = new Attribute(
			"IS_MAX_HCSS_TRACK_VERSION", this, LiteralType.BOOLEAN);

	public final Attribute PARTITION = new Attribute(
			"PARTITION", this, LiteralType.STRING);

	public final Attribute LOCATION = new Attribute(
			"LOCATION", this, LiteralType.STRING);
	
	
	/**
	 * Declared with the same name and literal types as HAS_ACCESS in EObservation, but bound to
	 * this descriptor, so the two are separate objects.
	 */
	public final IFunction HAS_ACCESS = new EntityFunction(
			"HAS_ACCESS", this, LiteralType.BOOLEAN,
			LiteralType.STRING); 

	
	private EProduct(String entityName)
	{
		super(entityName);
	}

	public static EProduct getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute()
	{
		return PRODUCT_OID;
	}

	@Override
	public Attribute getOrderByAttribute()
	{
		return PRODUCT_OID;
	}

}
