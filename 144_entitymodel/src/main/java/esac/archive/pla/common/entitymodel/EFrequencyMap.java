/*
 * Extends EMap into the FREQUENCY_MAP entity with five attributes, PIX_TYPE, NSIDE, ORDERING,
 * COORDSYS and STOKES, all STRING except NSIDE. This class declares no key or order-by override of
 * its own.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EFrequencyMap extends EMap {

	private static final long serialVersionUID = -7216600203096914802L;
	
	private static final EFrequencyMap INSTANCE = new EFrequencyMap("FREQUENCY_MAP");

	public final Attribute PIX_TYPE =  new Attribute("PIX_TYPE",
			this, LiteralType.STRING, true);
	
	/**
	 * NSIDE is the only INTEGER attribute declared here.
	 */
	public final Attribute NSIDE =  new Attribute("NSIDE",
			this, LiteralType.INTEGER, true);
	
	public final Attribute ORDERING =  new Attribute("ORDERING",
			this, LiteralType.STRING, true);
	
	public final Attribute COORDSYS =  new Attribute("COORDSYS",
			this, LiteralType.STRING, true);
	
	public final Attribute STOKES =  new Attribute("STOKES",
			this, LiteralType.STRING, true);
	
	/**
	 * EMap's constructor runs first via super(entityName); these fields are set after it returns.
	 */
	protected EFrequencyMap(String entityName) {
		super(entityName);
	}

	public static EFrequencyMap getInstance() {
		return INSTANCE;
	}
	
}
