/*
 * Defines the study entity, reached through one instance created at class initialisation, with an
 * integer ID, a NAME, begin and end dates, and a second integer STUDY_OID. ID serves as both
 * primary and ordering attribute.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EStudy extends AbstractEntity  {
    
	private static final long serialVersionUID = -5332177361050772268L;

	private static final EStudy INSTANCE = new EStudy("STUDY");

    public final Attribute ID = new Attribute("ID", this, LiteralType.INTEGER, "", true);
    
    public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
    
    public final Attribute BEGINDATE = new Attribute("BEGINDATE", this, LiteralType.DATE, "", true);
    
    public final Attribute ENDDATE = new Attribute("ENDDATE", this, LiteralType.DATE, "", true);
    
    /**
     * This second integer attribute is separate from ID; getPrimaryAttribute and
     * getOrderByAttribute both return ID, never this one.
     */
    public final Attribute STUDY_OID = new Attribute("STUDY_OID", this, LiteralType.INTEGER, "", true);
    
    private EStudy(String entityName) {
        super(entityName);
    }
    
    public static EStudy getInstance() {

        return INSTANCE;
    }

	@Override
	public Attribute getPrimaryAttribute() {
		return ID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return ID;
	}
    
}
