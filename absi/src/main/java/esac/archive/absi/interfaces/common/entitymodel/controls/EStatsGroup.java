/*
 * Describes the STATS_GROUP entity as one shared object holding an integer identifier and a string
 * column that shares the table's name. The identifier serves as both primary and ordering
 * attribute.
 */
package esac.archive.absi.interfaces.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * The STATS_GROUP entity of the controls model (the entitymodel form of umlmodel.controls.EStatsGroup).
 */
public final class EStatsGroup extends AbstractEntity 
{
	private static final EStatsGroup INSTANCE = new EStatsGroup("STATS_GROUP");

	public final Attribute STATSGROUP_OID = new Attribute("STATSGROUP_OID", this, LiteralType.INTEGER);

	/**
	 * The field and column are named STATS_GROUP like the entity itself; it is the only text
	 * column here.
	 */
	public final Attribute STATS_GROUP = new Attribute("STATS_GROUP", this, LiteralType.STRING);

	private EStatsGroup(String entityName) {
		super(entityName);
	}

	public static EStatsGroup getInstance() {
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return STATSGROUP_OID;
	}

	public Attribute getOrderByAttribute() {
		return STATSGROUP_OID;
	}
}
