/*
 * Describes the observation icon entity as one shared instance that pairs a string observation
 * identifier with a binary icon value. The identifier is both its key and its sort attribute.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EHstObservationIcon extends AbstractEntity {

	private static final long serialVersionUID = 6567663055479695033L;
	private static final EHstObservationIcon INSTANCE = new EHstObservationIcon("HST_OBSERVATION_ICON");

	public final Attribute OBSERVATION_ID;
	public final Attribute ICON;
	
	/**
	 * Protected rather than private, so subclasses can build entities under other names, while
	 * this class itself only creates the HST_OBSERVATION_ICON instance.
	 */
	protected EHstObservationIcon(String entityName) {
		super(entityName);
		
		// Unlike ICON, this attribute also passes the "meta.id" descriptor and a null final
		// argument.
		OBSERVATION_ID = new Attribute("OBSERVATION_ID", this, LiteralType.STRING, "", true, "meta.id", null);
		ICON = new Attribute("ICON", this, LiteralType.BLOB, "", true);
	}
	
	public static EHstObservationIcon getInstance() {
		return INSTANCE;
	}
	
	@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_ID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_ID;
	}

}
