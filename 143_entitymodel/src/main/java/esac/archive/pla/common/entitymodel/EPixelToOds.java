/*
 * Describes the PIXEL_TO_ODS entity as one shared AbstractEntity with three columns: a LONG key,
 * an INTEGER PIXEL and a STRING ODS. Each row pairs one pixel number with one ODS value.
 * PIXEL_TO_ODS_OID serves as both the primary and the ordering attribute.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EPixelToOds extends AbstractEntity {

	private static final long serialVersionUID = -2088425234159528108L;

	private static final EPixelToOds INSTANCE = new EPixelToOds("PIXEL_TO_ODS");

	public final Attribute PIXEL_TO_ODS_OID = new Attribute(
			"PIXEL_TO_ODS_OID", this, LiteralType.LONG, "", true);
	/**
	 * PIXEL is INTEGER while ODS is STRING, so the pixel side is numeric and the ODS side is text.
	 */
	public final Attribute PIXEL = new Attribute("PIXEL", this,
			LiteralType.INTEGER, "", true);
	public final Attribute ODS = new Attribute("ODS", this, LiteralType.STRING,
			"", true);

	protected EPixelToOds(final String entityName) {
		super(entityName);
	}

	public static EPixelToOds getInstance() {
		return INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return PIXEL_TO_ODS_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return PIXEL_TO_ODS_OID;
	}

}
