/*
 * Describes the observing mode entity as one shared descriptor with an integer key, a name string
 * and a search key string.
 */
package esac.archive.ehsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservingMode extends AbstractEntity
{

	private static final long serialVersionUID = 2221812505329767057L;

	/**
	 * Created at class load and returned by getInstance().
	 */
	private static final EObservingMode INSTANCE = new EObservingMode("OBSERVING_MODE");

	public final Attribute OBSERVING_MODE_OID = new Attribute(
			"OBSERVING_MODE_OID", this, LiteralType.INTEGER);

	public final Attribute OBSERVING_MODE_NAME = new Attribute(
			"OBSERVING_MODE_NAME", this, LiteralType.STRING);

	public final Attribute SEARCH_KEY = new Attribute(
			"SEARCH_KEY", this, LiteralType.STRING);
	
	
	private EObservingMode(String entityName)
	{
		super(entityName);
	}

	public static EObservingMode getInstance()
	{
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute()
	{
		return OBSERVING_MODE_OID;
	}

	/**
	 * Unlike the other entities here, the ordering attribute differs from the primary key: results
	 * sort by OBSERVING_MODE_NAME, while OBSERVING_MODE_OID stays the identifier.
	 */
	@Override
	public Attribute getOrderByAttribute()
	{
		return OBSERVING_MODE_NAME;
	}

}
