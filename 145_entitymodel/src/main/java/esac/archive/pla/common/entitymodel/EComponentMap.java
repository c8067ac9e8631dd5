/*
 * Describes the COMPONENT_MAP entity as a shared singleton extending EMap. It inherits all map
 * attributes, the MAP_OID key and MAP_ID ordering, and adds one string COMPONENT attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EComponentMap extends EMap {
		
	private static final long serialVersionUID = -8251715422091521299L;
	
	private static final EComponentMap INSTANCE = new EComponentMap( "COMPONENT_MAP" );
	
	public final Attribute COMPONENT = new Attribute( "COMPONENT", this, LiteralType.STRING, true );
	
	protected EComponentMap( final String entityName ) {
		super( entityName );
		
	}
	
	public static EComponentMap getInstance() {
		return INSTANCE;
	}
}
