/*
 * Models the COMPONENT_MAP entity as one shared instance, adding COMPONENT and METHOD string
 * columns to a map key. Rows are identified by its private MAP_OID but ordered by PLAModel's
 * MAP.MAP_OID, as in the other map entities here.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EComponentMap extends AbstractEntity {

	private static final long serialVersionUID = -8251715422091521299L;

	private static final EComponentMap INSTANCE = new EComponentMap( "COMPONENT_MAP" );

	// Attributes
	private final Attribute MAP_OID     = new Attribute( "MAP_OID", this, LiteralType.LONG, "", true );
	public final Attribute COMPONENT    = new Attribute( "COMPONENT", this, LiteralType.STRING, "", true );
	public final Attribute METHOD       = new Attribute( "METHOD", this, LiteralType.STRING, "", true );

	protected EComponentMap( String name ) {
		super( name );
	}

	/**
	 * @return the INSTANCE
	 */
	public static EComponentMap getInstance() {
		return INSTANCE;
	}

	
	@Override
	public Attribute getPrimaryAttribute() {
		return MAP_OID;
	}
	@Override
	public Attribute getOrderByAttribute() {
		return PLAModel.getInstance().MAP.MAP_OID;
	}
	

	
}
