/*
 * Describes the StatsGroup entity with one shared instance exposing its integer OID and a string
 * attribute that shares the entity's upper-case name.
 */
package esac.archive.absi.interfaces.common.umlmodel.controls;

import esac.archive.absi.interfaces.common.umlmodel.AbstractEntity;
import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EStatsGroup extends AbstractEntity 
{
	private static final EStatsGroup INSTANCE = new EStatsGroup("StatsGroup");
	
	public final Attribute STATSGROUP_OID = new Attribute("STATSGROUP_OID", this, LiteralType.INTEGER);

	/**
	 * Same name as the STATS_GROUP field on the model class, but this one is a column of the
	 * entity, not the entity itself.
	 */
	public final Attribute STATS_GROUP = new Attribute("STATS_GROUP", this, LiteralType.STRING);
	
	private String entityName;
	
	
	private EStatsGroup(String entityName) {
		super(entityName);;

	}

	public static EStatsGroup getInstance() {
		return INSTANCE;
	}
	
	public Attribute getPrimaryAttribute() {
		return STATSGROUP_OID;
	}
}
