/*
 * Describes the survey entity as one shared instance named SURVEY, whose attribute fields give
 * each column's name, type and unit, with the survey OID as key and the number as sort order.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESurvey extends AbstractEntity
{

	private static final long serialVersionUID = -6785577387545690630L;
	/**
	 * Built during class initialization; each instance's attribute fields get that instance as
	 * their owning entity.
	 */
	private static final ESurvey INSTANCE = new ESurvey("SURVEY");
    public final Attribute SURVEY_OID = new Attribute("SURVEY_OID", this, LiteralType.LONG);
    public final Attribute NUMBER = new Attribute("NUMBER", this, LiteralType.INTEGER, "", true);
    public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true);    
    /**
     * Start and end appear twice: as LONG seconds and as UTC DATE values.
     */
    public final Attribute START_TIME = new Attribute("START_TIME", this, LiteralType.LONG, "Seconds", true);
    public final Attribute END_TIME = new Attribute("END_TIME", this, LiteralType.LONG, "Seconds", true);
    public final Attribute START_TIME_UTC = new Attribute("START_TIME_UTC", this, LiteralType.DATE, "UTC", true);
    public final Attribute END_TIME_UTC = new Attribute("END_TIME_UTC", this, LiteralType.DATE, "UTC", true);

    /**
     * Protected, so subclasses can create entities under other names.
     */
    protected ESurvey (final String entityName)
    {
        super(entityName);
    }

    public static ESurvey getInstance ()
    {
        return INSTANCE;
    }

    public Attribute getPrimaryAttribute ()
    {
    	return SURVEY_OID;
    }
    
    public Attribute getOrderByAttribute ()
    {
    	return NUMBER;
    }
}
