/*
 * Describes the ANCILLARY_MAP entity as a single shared instance. It extends EMap, so it keeps
 * every map attribute, the MAP_OID key and the MAP_ID ordering, and adds one string TYPE
 * attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EAncillaryMap extends EMap {
	
	private static final long serialVersionUID = 8654936073196770266L;
	
	private static final EAncillaryMap INSTANCE = new EAncillaryMap( "ANCILLARY_MAP" );
	
	/**
	 * The only attribute added on top of EMap's.
	 */
	public final Attribute TYPE = new Attribute( "TYPE", this, LiteralType.STRING, true );
	
	protected EAncillaryMap( final String entityName ) {
		super( entityName );
		
	}
	
	public static EAncillaryMap getInstance() {
		return INSTANCE;
	}

}
