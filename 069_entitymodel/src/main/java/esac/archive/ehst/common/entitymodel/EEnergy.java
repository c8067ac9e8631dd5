/*
 * Defines the ENERGY entity, whose Attribute fields describe spectral coverage, as a single shared
 * instance built when the class loads. getInstance returns that instance, so all callers see the
 * same Attribute objects. PLANE_ID is the primary attribute, the same field name that EPlane and
 * EPosition use for theirs, while results are ordered by WAVE_CENTRAL.
 */
package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EEnergy extends AbstractEntity {

	private static final long serialVersionUID = -6405629692916725372L;

	/**
	 * Singleton instance of the entity.
	 */
	private static final EEnergy INSTANCE = new EEnergy(
			"ENERGY");

	//ENERGY

	public final Attribute PLANE_ID          = new Attribute("PLANE_ID",            this, LiteralType.STRING,  "", true);
	/**
	 * Every field from WAVE_CENTRAL to SPECTRAL_RESOLUTION is a DOUBLE carrying the unit text
	 * Angstrom. Only WAVE_CENTRAL and SPECTRAL_RESOLUTION add a descriptor string.
	 */
	public final Attribute WAVE_CENTRAL      = new Attribute("WAVE_CENTRAL",        this, LiteralType.DOUBLE,  "Angstrom", true, "em.wl.central", null);
	public final Attribute WAVE_BANDWIDTH    = new Attribute("WAVE_BANDWIDTH",      this, LiteralType.DOUBLE,  "Angstrom", true);
	public final Attribute WAVE_SCALE        = new Attribute("WAVE_SCALE",          this, LiteralType.DOUBLE,  "Angstrom", true);
	public final Attribute WAVE_RESPOWER     = new Attribute("WAVE_RESPOWER",       this, LiteralType.DOUBLE,  "Angstrom", true);
	public final Attribute WAVE_RESPOWER_LAMBDA
		= new Attribute("WAVE_RESPOWER_LAMBDA",this, LiteralType.DOUBLE,  "Angstrom", true);
	public final Attribute WAVE_MAX          = new Attribute("WAVE_MAX",            this, LiteralType.DOUBLE,  "Angstrom", true);
	public final Attribute WAVE_MIN          = new Attribute("WAVE_MIN",            this, LiteralType.DOUBLE,  "Angstrom", true);
	public final Attribute SPECTRAL_RESOLUTION
		= new Attribute("SPECTRAL_RESOLUTION", this, LiteralType.DOUBLE,  "Angstrom", true, "spect.resolution", null);
	/**
	 * FILTER and BAND_NAME are plain STRING attributes with an empty unit.
	 */
	public final Attribute FILTER        = new Attribute("FILTER",           		this, LiteralType.STRING,    "", true);
	public final Attribute BAND_NAME     = new Attribute("BAND_NAME",           		this, LiteralType.STRING,    "", true);


	/**
	 * Constructor is private (singleton pattern).
	 * 
	 * @param name
	 */
	private EEnergy(String name) {
		super(name);
	}

	/**
	 * Returns the singleton instance of the entity.
	 * 
	 * @return
	 */
	public static EEnergy getInstance() {
		return EEnergy.INSTANCE;
	}

	public Attribute getPrimaryAttribute() {
		return PLANE_ID;
	}

	public Attribute getOrderByAttribute() {
		// Ordering uses WAVE_CENTRAL rather than the primary PLANE_ID.
		return WAVE_CENTRAL;
	}
}
