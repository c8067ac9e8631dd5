/*
 * Describes per-observation image products as one entity named OM_OBSERVATION_IMAGE. It holds an
 * integer key followed by seven groups of four attributes, one group for each suffix V, B, L, U,
 * M, S and W. Every group repeats the same pattern: a postcard location string, an icon BLOB, an
 * icon-preview BLOB and a FITS location string. The single instance is built at class
 * initialisation, is reached through getInstance, and is both keyed and ordered by
 * OBSERVATION_OID.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EOmObservationImage extends AbstractEntity {

	private static final long serialVersionUID = -8144414686469417596L;
	
	/**
	 * Static initialisation builds this before getInstance can run. The private constructor rules
	 * out further instances made with new, so the 29 attributes below are created once, bound to
	 * this object.
	 */
	private static final EOmObservationImage INSTANCE = new EOmObservationImage( "OM_OBSERVATION_IMAGE" );
	
	/**
	 * This is the shared key column: both overrides return it, and it is the only attribute
	 * outside the suffixed groups.
	 */
	public final Attribute OBSERVATION_OID 				= new Attribute("OBSERVATION_OID",    		this, LiteralType.INTEGER, "",	true);
	
	/**
	 * Each group declares, in this order, a STRING postcard location, a BLOB icon, a BLOB icon
	 * preview and a STRING FITS location. The group's suffix is appended to each name, and each
	 * unit string is empty.
	 */
	public final Attribute POSTCARD_LOCATION_V			= new Attribute("POSTCARD_LOCATION_V",    	this, LiteralType.STRING,  "",	true);
	public final Attribute ICON_V						= new Attribute("ICON_V",    				this, LiteralType.BLOB,    "",	true);
	public final Attribute ICON_PREVIEW_V				= new Attribute("ICON_PREVIEW_V",    		this, LiteralType.BLOB,    "",	true);
	public final Attribute FITS_LOCATION_V				= new Attribute("FITS_LOCATION_V",    		this, LiteralType.STRING,  "",	true);
	
	public final Attribute POSTCARD_LOCATION_B			= new Attribute("POSTCARD_LOCATION_B",    	this, LiteralType.STRING,  "",	true);
	public final Attribute ICON_B						= new Attribute("ICON_B",    				this, LiteralType.BLOB,    "",	true);
	public final Attribute ICON_PREVIEW_B				= new Attribute("ICON_PREVIEW_B",    		this, LiteralType.BLOB,    "",	true);
	public final Attribute FITS_LOCATION_B				= new Attribute("FITS_LOCATION_B",    		this, LiteralType.STRING,  "",	true);
	
	public final Attribute POSTCARD_LOCATION_L			= new Attribute("POSTCARD_LOCATION_L",    	this, LiteralType.STRING,  "",	true);
	public final Attribute ICON_L						= new Attribute("ICON_L",    				this, LiteralType.BLOB,    "",	true);
	public final Attribute ICON_PREVIEW_L				= new Attribute("ICON_PREVIEW_L",    		this, LiteralType.BLOB,    "",	true);
	public final Attribute FITS_LOCATION_L				= new Attribute("FITS_LOCATION_L",    		this, LiteralType.STRING,  "",	true);
	
	public final Attribute POSTCARD_LOCATION_U			= new Attribute("POSTCARD_LOCATION_U",    	this, LiteralType.STRING,  "",	true);
	public final Attribute ICON_U						= new Attribute("ICON_U",    				this, LiteralType.BLOB,    "",	true);
	public final Attribute ICON_PREVIEW_U				= new Attribute("ICON_PREVIEW_U",    		this, LiteralType.BLOB,    "",	true);
	public final Attribute FITS_LOCATION_U				= new Attribute("FITS_LOCATION_U",    		this, LiteralType.STRING,  "",	true);
	
	public final Attribute POSTCARD_LOCATION_M			= new Attribute("POSTCARD_LOCATION_M",    	this, LiteralType.STRING,  "",	true);
	public final Attribute ICON_M						= new Attribute("ICON_M",    				this, LiteralType.BLOB,    "",	true);
	public final Attribute ICON_PREVIEW_M				= new Attribute("ICON_PREVIEW_M",    		this, LiteralType.BLOB,    "",	true);
	public final Attribute FITS_LOCATION_M				= new Attribute("FITS_LOCATION_M",    		this, LiteralType.STRING,  "",	true);
	
	public final Attribute POSTCARD_LOCATION_S			= new Attribute("POSTCARD_LOCATION_S",    	this, LiteralType.STRING,  "",	true);
	public final Attribute ICON_S						= new Attribute("ICON_S",    				this, LiteralType.BLOB,    "",	true);
	public final Attribute ICON_PREVIEW_S				= new Attribute("ICON_PREVIEW_S",    		this, LiteralType.BLOB,    "",	true);
	public final Attribute FITS_LOCATION_S				= new Attribute("FITS_LOCATION_S",    		this, LiteralType.STRING,  "",	true);
	
	/**
	 * This is the last group. Field initialisers run in declaration order, so these four are the
	 * final attributes constructed with this.
	 */
	public final Attribute POSTCARD_LOCATION_W			= new Attribute("POSTCARD_LOCATION_W",    	this, LiteralType.STRING,  "",	true);
	public final Attribute ICON_W						= new Attribute("ICON_W",    				this, LiteralType.BLOB,    "",	true);
	public final Attribute ICON_PREVIEW_W				= new Attribute("ICON_PREVIEW_W",    		this, LiteralType.BLOB,    "",	true);
	public final Attribute FITS_LOCATION_W				= new Attribute("FITS_LOCATION_W",    		this, LiteralType.STRING,  "",	true);
	
	/**
	 * super(name) completes before any of the field initialisers above run, so each Attribute
	 * receives an entity whose superclass constructor has finished.
	 */
	private EOmObservationImage(final String name) {
		super(name);
	}
	
	public static EOmObservationImage getInstance() {
		return INSTANCE;
	}
	
@Override
	public Attribute getPrimaryAttribute() {
		return OBSERVATION_OID;
	}

/**
 * Ordering uses the same key as identity, so this entity has no separate sort column.
 */
@Override
	public Attribute getOrderByAttribute() {
		return OBSERVATION_OID;
	}
}
