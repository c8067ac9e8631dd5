/*
 * Describes the RGS_FLUXED_OBSERVATION_IMAGE entity as one shared instance. It adds two extra sets
 * of location, icon and preview attributes, suffixed _2 and _3, on top of whatever
 * EObservationImage declares.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ERgsFluxedObservationImage extends EObservationImage{
	
	private static final long serialVersionUID = -8144414686469417596L;
	
	/**
	 * Built once when the class is initialised, and the constructor is private, so getInstance
	 * always returns this same object.
	 */
	private static final ERgsFluxedObservationImage INSTANCE = new ERgsFluxedObservationImage("RGS_FLUXED_OBSERVATION_IMAGE");

	/**
	 * The _2 and _3 groups mirror each other: per suffix there are two STRING locations and two
	 * BLOB images, all with an empty unit string.
	 */
	public final Attribute POSTCARD_LOCATION_2 = new Attribute("POSTCARD_LOCATION_2", this, LiteralType.STRING,"", true);
	public final Attribute ICON_2 = new Attribute("ICON_2", this, LiteralType.BLOB, "", true);
	public final Attribute ICON_PREVIEW_2 = new Attribute("ICON_PREVIEW_2", this, LiteralType.BLOB, "", true);
	public final Attribute FITS_LOCATION_2 = new Attribute("FITS_LOCATION_2", this, LiteralType.STRING, "", true);
	
	public final Attribute POSTCARD_LOCATION_3 = new Attribute("POSTCARD_LOCATION_3", this, LiteralType.STRING,"", true);
	public final Attribute ICON_3 = new Attribute("ICON_3", this, LiteralType.BLOB,"", true);
	public final Attribute ICON_PREVIEW_3 = new Attribute("ICON_PREVIEW_3", this, LiteralType.BLOB,"", true);
	public final Attribute FITS_LOCATION_3 = new Attribute("FITS_LOCATION_3", this, LiteralType.STRING,"", true);
	
	
	private ERgsFluxedObservationImage(String colName) {
		super(colName);
	}

	public static ERgsFluxedObservationImage getInstance(){
		return INSTANCE;
	}

}
