/*
 * Describes the observation entity as typed Attribute fields bound to a single shared instance,
 * and is the base that the instrument-specific observation entities extend. INSTANCE is built when
 * the class initialises, and getInstance returns it. Each subclass construction runs these same
 * field initialisers, so every subclass instance owns its own copies of these attributes, tied to
 * itself. ID is fixed as both primary and ordering attribute through final overrides.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EObservation extends AbstractEntity  {
    
	private static final long serialVersionUID = 9174106213407129417L;

	/**
	 * Created during class initialisation; the Attribute fields below are then built in textual
	 * order, after the superclass constructor has received the entity name.
	 */
	private static final EObservation INSTANCE = new EObservation("OBSERVATION");

    public final Attribute BEGINDATE = new Attribute("BEGINDATE", this, LiteralType.DATE, "", true);
    
    public final Attribute CALIBRATED = new Attribute("CALIBRATED", this, LiteralType.BOOLEAN, "", true);
    
    public final Attribute ENDDATE = new Attribute("ENDDATE", this, LiteralType.DATE, "", true);
    
    public final Attribute FILEFORMAT = new Attribute("FILEFORMAT", this, LiteralType.STRING, "", true);

    public final Attribute FILEPATH = new Attribute("FILEPATH", this, LiteralType.STRING, "", true);

    public final Attribute FILESIZE = new Attribute("FILESIZE", this, LiteralType.LONG, "byte", true);

    public final Attribute FILENAME = new Attribute("FILENAME", this, LiteralType.STRING, "", true);

    public final Attribute ID = new Attribute("ID", this, LiteralType.INTEGER, "", true);

    public final Attribute OBSERVATIONTYPE = new Attribute("OBSERVATIONTYPE", this, LiteralType.STRING, "", true);

    public final Attribute PROCESSINGLEVEL = new Attribute("PROCESSINGLEVEL", this, LiteralType.STRING, "", true);

    public final Attribute SCIENCEOBJECTIVE = new Attribute("SCIENCEOBJECTIVE", this, LiteralType.STRING, "", true);

    public final Attribute WAVELENGTHRANGE = new Attribute("WAVELENGTHRANGE", this, LiteralType.STRING, "Angstrom", true);

	
    /**
     * Protected rather than private so the observation subclasses can call it; each such call
     * builds a separate entity, not the shared INSTANCE.
     */
    protected EObservation(String entityName) {
        super(entityName);
    }
    
    public static EObservation getInstance() {

        return INSTANCE;
    }

	@Override
	public final Attribute getPrimaryAttribute() {
		return ID;
	}

	@Override
	public final Attribute getOrderByAttribute() {
		return ID;
	}
    
}
