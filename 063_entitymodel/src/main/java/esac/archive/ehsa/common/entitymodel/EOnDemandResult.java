/*
 * Describes the on-demand result entity as one shared descriptor holding string, integer, long and
 * date attributes. The string REQUEST_ID is both its primary and its ordering attribute.
 */
package esac.archive.ehsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EOnDemandResult extends AbstractEntity
{
	private static final long serialVersionUID = -2227201474960533299L;

	private static final EOnDemandResult INSTANCE = new EOnDemandResult("ON_DEMAND_RESULT");

	public final Attribute REQUEST_ID = new Attribute(
			"REQUEST_ID", this, LiteralType.STRING);

	public final Attribute USER_NAME = new Attribute(
			"USER_NAME", this, LiteralType.STRING);

	/**
	 * Shares its name and INTEGER type with OBSERVATION_OID in EObservation, while OBSERVATION_ID
	 * below is typed LONG, not the STRING used there.
	 */
	public final Attribute OBSERVATION_OID = new Attribute(
			"OBSERVATION_OID", this, LiteralType.INTEGER);

	public final Attribute OBSERVATION_ID = new Attribute(
			"OBSERVATION_ID", this, LiteralType.LONG);

	public final Attribute STATUS = new Attribute(
			"STATUS", this, LiteralType.STRING);

	public final Attribute START_TIME = new Attribute(
			"START_TIME", this, LiteralType.DATE);

	public final Attribute END_TIME = new Attribute(
			"END_TIME", this, LiteralType.DATE);

	public final Attribute FTP_PATH = new Attribute(
			"FTP_PATH", this, LiteralType.STRING);

	public final Attribute PROFILE = new Attribute(
			"PROFILE", this, LiteralType.STRING);
	
	/**
	 * A plain STRING attribute, not a reference to the EInstrument descriptor.
	 */
	public final Attribute INSTRUMENT = new Attribute(
			"INSTRUMENT", this, LiteralType.STRING);
	

	private EOnDemandResult(String entityName)
	{
		super(entityName);
	}

	public static EOnDemandResult getInstance()
	{
		return INSTANCE;
	}

	/**
	 * Keying on the string REQUEST_ID means results are identified and ordered by that value
	 * rather than by any integer id.
	 */
	@Override
	public Attribute getPrimaryAttribute()
	{
		return REQUEST_ID;
	}

	@Override
	public Attribute getOrderByAttribute()
	{
		return REQUEST_ID;
	}

}
