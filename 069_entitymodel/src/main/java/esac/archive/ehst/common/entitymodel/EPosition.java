/*
 * Defines the POSITION entity as a shared instance built at class load, returned by getInstance.
 * It holds sky coordinates, resolution, field size and two STC_S strings for a plane, plus two
 * EntityFunction members. PLANE_ID is the primary attribute and RA the ordering attribute.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IFunction;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EPosition extends AbstractEntity {

	private static final long serialVersionUID = -6405629692916725372L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EPosition INSTANCE = new EPosition(
			"POSITION");

	
	public final Attribute PLANE_ID                = new Attribute("PLANE_ID",                   this, LiteralType.STRING,    "", true);
	/**
	 * The six coordinate fields are DOUBLE with unit degree, and each carries its own descriptor
	 * string, for example pos.eq.ra for RA and pos.galactic.lat for GAL_LAT.
	 */
	public final Attribute RA                      = new Attribute("RA",                         this, LiteralType.DOUBLE,   "degree", true, "pos.eq.ra", null);
	public final Attribute DEC                     = new Attribute("DEC",                        this, LiteralType.DOUBLE,   "degree", true, "pos.eq.dec", null );
	public final Attribute GAL_LAT                 = new Attribute("GAL_LAT",                    this, LiteralType.DOUBLE,   "degree", true, "pos.galactic.lat", null);
	public final Attribute GAL_LON                 = new Attribute("GAL_LON",                    this, LiteralType.DOUBLE,   "degree", true, "pos.galactic.lon", null);
	public final Attribute ECL_LAT                 = new Attribute("ECL_LAT",                    this, LiteralType.DOUBLE,   "degree", true, "pos.ecliptic.lat", null);
	public final Attribute ECL_LON                 = new Attribute("ECL_LON",                    this, LiteralType.DOUBLE,   "degree", true, "pos.ecliptic.lon", null);
	/**
	 * SPATIAL_RESOLUTION and FOV_SIZE use arcsec rather than degree, so their values and those of
	 * RA or DEC are in different units.
	 */
	public final Attribute SPATIAL_RESOLUTION      = new Attribute("SPATIAL_RESOLUTION",         this, LiteralType.DOUBLE,   "arcsec", true);
	public final Attribute FOV_SIZE                = new Attribute("FOV_SIZE",                   this, LiteralType.DOUBLE,   "arcsec", true);
	/**
	 * STC_S and STC_S_TAILORED are plain STRING attributes with no unit.
	 */
	public final Attribute STC_S                   = new Attribute("STC_S",                      this, LiteralType.STRING,    "", true);
	public final Attribute STC_S_TAILORED          = new Attribute("STC_S_TAILORED",             this, LiteralType.STRING,    "", true);
	/**
	 * PLANE_DISTANCE_EQUATORIAL is built the same way as in EPlane, with DOUBLE and 2, while
	 * IS_IN_FOOTPRINT_FOV uses BOOLEAN and 3. Each is bound to this entity through this.
	 */
	public final IFunction PLANE_DISTANCE_EQUATORIAL 
	                                               = new EntityFunction("PLANE_DISTANCE_EQUATORIAL", this, LiteralType.DOUBLE,     2);
	public final IFunction IS_IN_FOOTPRINT_FOV 
												   = new EntityFunction("IS_IN_FOOTPRINT_FOV",       this, LiteralType.BOOLEAN,     3);
	/**
	 * Constructor is private (singleton pattern).
	 * 
	 * @param name
	 */
	private EPosition(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static EPosition getInstance() {
		return EPosition.INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return PLANE_ID;
	}

	public Attribute getOrderByAttribute() {
		return RA;
	}

}
