/*
 * Singleton definition of SCIENCE_WINDOWS_IMAGES, built like EObservationsImages. It has its own
 * LONG key, a SCIENCE_WINDOW_OID column and string columns for energy band, postcard, FITS file
 * and icon. Both getPrimaryAttribute and getOrderByAttribute return its own key.
 */
package esac.archive.isda.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EScienceWindowsImages extends AbstractEntity {

	private static final long serialVersionUID = -4415505357994994796L;

	private static final EScienceWindowsImages INSTANCE = new EScienceWindowsImages("SCIENCE_WINDOWS_IMAGES");

	public final Attribute SCIENCE_WINDOW_IMAGES_OID = new Attribute("SCIENCE_WINDOW_IMAGES_OID", this, LiteralType.LONG, true);
	/**
	 * This name string is SCIENCE_WINDOW_OID, while EScienceWindows names its key SCI_WIND_OID, so
	 * the two strings differ.
	 */
	public final Attribute SCIENCE_WINDOW_OID = new Attribute("SCIENCE_WINDOW_OID", this, LiteralType.LONG, true);
	public final Attribute ENERGY_BAND = new Attribute("ENERGY_BAND", this, LiteralType.STRING);
	public final Attribute POSTCARD_FILE = new Attribute("POSTCARD_FILE", this, LiteralType.STRING);
	public final Attribute FITS_FILE = new Attribute("FITS_FILE", this, LiteralType.STRING);
	public final Attribute ICON = new Attribute("ICON", this, LiteralType.STRING);

	protected EScienceWindowsImages(String entityName) {
		super(entityName);
	}

	public static EScienceWindowsImages getInstance() {
		return EScienceWindowsImages.INSTANCE;
	}

	@Override
	public Attribute getPrimaryAttribute() {
		return SCIENCE_WINDOW_IMAGES_OID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return SCIENCE_WINDOW_IMAGES_OID;
	}

}
