/*
 * Describes the DOY_PLAN_EVENT entity as seven Attribute fields on one instance shared through
 * getInstance. The private constructor keeps that instance the only one. DOY_PLAN_EVENT_OID is
 * reported as primary, and the DATE START_TIME is reported for ordering.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EDoyPlanEvent  extends AbstractEntity {
	private static final long serialVersionUID = 2506746072543153419L;

	private static final EDoyPlanEvent INSTANCE = new EDoyPlanEvent("DOY_PLAN_EVENT");

	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DOY_PLAN_EVENT_OID = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DOY_PLAN_EVENT_OID",this,LiteralType.LONG,"",true);
	/**
	 * START_TIME and END_TIME are both DATE attributes. Nothing in this class relates them to each
	 * other or to DURATION.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute START_TIME = new esac.archive.absi.interfaces.common.entitymodel.Attribute("START_TIME",this,LiteralType.DATE,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute END_TIME = new esac.archive.absi.interfaces.common.entitymodel.Attribute("END_TIME",this,LiteralType.DATE,"",true);
	/**
	 * DURATION is the only INTEGER attribute in these entities. Unlike every other attribute here,
	 * it passes the string "second" as its fourth argument.
	 */
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute DURATION = new esac.archive.absi.interfaces.common.entitymodel.Attribute("DURATION",this,LiteralType.INTEGER,"second",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute EVENT_MARKER = new esac.archive.absi.interfaces.common.entitymodel.Attribute("EVENT_MARKER",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute EVENT_DESCRIPTION = new esac.archive.absi.interfaces.common.entitymodel.Attribute("EVENT_DESCRIPTION",this,LiteralType.STRING,"",true);
	public final esac.archive.absi.interfaces.common.entitymodel.Attribute SEGMENTATION_FLAG = new esac.archive.absi.interfaces.common.entitymodel.Attribute("SEGMENTATION_FLAG",this,LiteralType.STRING,"",true);

	private EDoyPlanEvent(String entityName) {
		super(entityName);
	}

	/**
	 * Returns EDoyPlanEvent instance.
	 */
	public static EDoyPlanEvent getInstance()
	{
		return INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return DOY_PLAN_EVENT_OID;
	}

	/**
	 * Ordering by the DATE START_TIME, instead of by the OID, puts events in start-time order.
	 */
	public Attribute getOrderByAttribute() {
		return START_TIME;
	}
}
