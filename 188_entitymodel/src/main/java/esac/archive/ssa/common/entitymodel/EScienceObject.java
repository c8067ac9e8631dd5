/*
 * Defines the science-object entity with string attributes OBJECTID and NAME, reached through one
 * instance created at class initialisation. The private constructor and final class leave it as
 * the only instance, and OBJECTID, not NAME, serves as both primary and ordering attribute.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EScienceObject extends AbstractEntity  {
    
	private static final long serialVersionUID = 9036488709964896388L;

	private static final EScienceObject INSTANCE = new EScienceObject("SCIENCE_OBJECT");

    public final Attribute OBJECTID = new Attribute("OBJECTID", this, LiteralType.STRING, "", true);
    
    public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);

	
    private EScienceObject(String entityName) {
        super(entityName);
    }
    
    public static EScienceObject getInstance() {

        return INSTANCE;
    }

	@Override
	public Attribute getPrimaryAttribute() {
		return OBJECTID;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return OBJECTID;
	}
   
}
