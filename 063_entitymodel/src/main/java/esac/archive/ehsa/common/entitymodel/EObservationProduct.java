/*
 * Describes a link entity whose integer OBSERVATION_OID and PRODUCT_OID attributes share their
 * names and types with the key attributes of EObservation and EProduct. It also carries a
 * distribution path string. Its own OBSERVATION_PRODUCT_OID serves as both the primary and the
 * ordering attribute.
 */
package esac.archive.ehsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservationProduct extends AbstractEntity
{
	private static final long serialVersionUID = 2418691944702812267L;

	/**
	 * A single shared instance created at class load, which the private constructor keeps unique.
	 */
	private static final EObservationProduct INSTANCE = new EObservationProduct("OBSERVATION_PRODUCT");

	public final Attribute OBSERVATION_PRODUCT_OID = new Attribute(
			"OBSERVATION_PRODUCT_OID", this, LiteralType.INTEGER);

	public final Attribute OBSERVATION_OID = new Attribute(
			"OBSERVATION_OID", this, LiteralType.INTEGER);

	public final Attribute PRODUCT_OID = new Attribute(
			"PRODUCT_OID", this, LiteralType.INTEGER);

	public final Attribute DISTRIBUTION_PATH = new Attribute(
			"DISTRIBUTION_PATH", this, LiteralType.STRING);

	
	private EObservationProduct(String entityName)
	{
		super(entityName);
	}

	public static EObservationProduct getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute()
	{
		return OBSERVATION_PRODUCT_OID;
	}

	@Override
	public Attribute getOrderByAttribute()
	{
		return OBSERVATION_PRODUCT_OID;
	}

}
