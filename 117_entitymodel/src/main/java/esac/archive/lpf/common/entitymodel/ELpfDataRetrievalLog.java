/*
 * Adds a STRING city and DOUBLE longitude and latitude attributes for the DATA_RETRIEVAL_LOG
 * entity, held in one static instance. Both overridden getters hand back attributes of another
 * entity object.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.entitymodel.controls.EDataRetrievalLog;

/**
 * Extra attributes of the DATA_RETRIEVAL_LOG table; primary and order-by
 * attributes are taken from EDataRetrievalLog.
 */
public class ELpfDataRetrievalLog extends AbstractEntity {

	private static final long serialVersionUID = -8060359910543730065L;
	
	private static final ELpfDataRetrievalLog INSTANCE = new ELpfDataRetrievalLog("DATA_RETRIEVAL_LOG");
	
	public final Attribute CITY = new Attribute("CITY", this, LiteralType.STRING, "", true);
	public final Attribute LON = new Attribute("LON", this, LiteralType.DOUBLE, "", true);
	public final Attribute LAT = new Attribute("LAT", this, LiteralType.DOUBLE, "", true);
	
	
	/**
	 * The constructor is protected rather than private, so subclasses can be made, yet getInstance
	 * still hands out only the static instance built here.
	 */
	protected ELpfDataRetrievalLog(String entityName) {
		super(entityName);
	}

	public static ELpfDataRetrievalLog getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		// Returns an attribute owned by the EDataRetrievalLog object, not by this one, and that
		// singleton is looked up again on every call.
		return EDataRetrievalLog.getInstance().DATARETRIEVALLOG_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return EDataRetrievalLog.getInstance().START_TIME;
	}

}
