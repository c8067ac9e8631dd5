/*
 * Describes the instrument entity as one shared descriptor with an integer key attribute and a
 * string name attribute, and uses that key as both the primary and the ordering attribute.
 */
package esac.archive.ehsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EInstrument extends AbstractEntity
{
	private static final long serialVersionUID = 2221812505329767057L;

	private static final EInstrument INSTANCE = new EInstrument("INSTRUMENT");

	/**
	 * Each attribute is passed this descriptor, so it is created only after super(entityName) has
	 * returned.
	 */
	public final Attribute INSTRUMENT_OID = new Attribute(
			"INSTRUMENT_OID", this, LiteralType.INTEGER);

	public final Attribute INSTRUMENT_NAME = new Attribute(
			"INSTRUMENT_NAME", this, LiteralType.STRING);

	
	private EInstrument(String entityName)
	{
		super(entityName);
	}

	public static EInstrument getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute()
	{
		return INSTRUMENT_OID;
	}

	@Override
	public Attribute getOrderByAttribute()
	{
		return INSTRUMENT_OID;
	}

}
