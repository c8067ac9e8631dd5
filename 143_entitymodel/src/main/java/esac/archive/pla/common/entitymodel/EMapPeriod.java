/*
 * Describes the MAP_PERIOD entity as one shared instance with an id attribute and a NAME
 * attribute. Rows are keyed by MAP_PERIOD_OID and ordered by NAME, so periods list by name, not by
 * id.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EMapPeriod  extends AbstractEntity {

	private static final long serialVersionUID = -2088062034073867730L;
	/**
	 * Created when the class is first initialized, and the entity name given here is what the base
	 * class receives.
	 */
	private static final EMapPeriod INSTANCE = new EMapPeriod("MAP_PERIOD");

	public final Attribute MAP_PERIOD_OID = new Attribute("MAP_PERIOD_OID", this, LiteralType.LONG, "", true);
	public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);

	protected EMapPeriod(String entityName) {
		super(entityName);
	}

	public static EMapPeriod getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return MAP_PERIOD_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}
}
