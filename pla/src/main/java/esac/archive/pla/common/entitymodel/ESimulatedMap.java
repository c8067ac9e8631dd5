/*
 * Describes the SIMULATED_MAP table as one shared entity with a key, file identifier, file name,
 * distribution path and size. SIMULATED_MAP_OID is the key and FILE_ID the sort attribute.
 * SimulatedMapTO copies these attributes into its own fields.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Singleton descriptor of the SIMULATED_MAP entity (simulated map files).
 */
public class ESimulatedMap extends AbstractEntity {

	private static final long serialVersionUID = 306939684155986004L;

	/**
	 * Created when the class loads and returned unchanged by every getInstance call.
	 */
	private static final ESimulatedMap INSTANCE = new ESimulatedMap("SIMULATED_MAP");

	public final Attribute SIMULATED_MAP_OID = new Attribute("SIMULATED_MAP_OID", this, LiteralType.LONG, "", true);
	public final Attribute FILE_ID           = new Attribute("FILE_ID", this, LiteralType.STRING, "", true);
	public final Attribute FILE              = new Attribute("FILE", this, LiteralType.STRING, "", true);
	public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
	public final Attribute SIZE              = new Attribute("SIZE", this, LiteralType.LONG, "", true);

	protected ESimulatedMap(final String entityName) {
		super(entityName);
	}

	public static ESimulatedMap getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return SIMULATED_MAP_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		// Sorts by file identifier rather than by the OID.
		return FILE_ID;
	}

}
