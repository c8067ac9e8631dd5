/*
 * Maps an observation's image resources onto an entity keyed and ordered by OBSERVATION_OID: two
 * location strings and two BLOB icons. It keeps no shared instance. Its protected constructor lets
 * subclasses or same-package code build named instances, and each instance gets its own Attribute
 * objects.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservationImage extends AbstractEntity {

	private static final long serialVersionUID = -1674135681942104191L;
	
	public final Attribute OBSERVATION_OID 		= new Attribute("OBSERVATION_OID",    		this, LiteralType.INTEGER, "",	true);
	public final Attribute POSTCARD_LOCATION	= new Attribute("POSTCARD_LOCATION",    	this, LiteralType.STRING,  "",	true);
	public final Attribute ICON					= new Attribute("ICON",    					this, LiteralType.BLOB,    "",	true);
	public final Attribute ICON_PREVIEW			= new Attribute("ICON_PREVIEW",    			this, LiteralType.BLOB,    "",	true);
	public final Attribute FITS_LOCATION		= new Attribute("FITS_LOCATION",    		this, LiteralType.STRING,  "",	true);
	
	/**
	 * The constructor is protected and there is no getInstance, so whoever creates an instance
	 * supplies the entity name.
	 */
	protected EObservationImage(final String name) {
		super(name);
	}
	
@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_OID;
	}

@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_OID;
	}

}
