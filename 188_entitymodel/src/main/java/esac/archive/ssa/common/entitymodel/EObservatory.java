/*
 * Defines the observatory entity with two string attributes, NAME and DESCRIPTION, reached through
 * one instance created at class initialisation. The private constructor and final class leave it
 * as the only instance, and NAME serves as both primary and ordering attribute.
 */
package esac.archive.ssa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EObservatory extends AbstractEntity  {
    
	private static final long serialVersionUID = -9155631340686744869L;

	private static final EObservatory INSTANCE = new EObservatory("OBSERVATORY");

    public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
    
    public final Attribute DESCRIPTION = new Attribute("DESCRIPTION", this, LiteralType.STRING, "", true);
	
    private EObservatory(String entityName) {
        super(entityName);
    }
    
    public static EObservatory getInstance() {

        return INSTANCE;
    }

	@Override
	public Attribute getPrimaryAttribute() {
		return NAME;
	}

	@Override
	public Attribute getOrderByAttribute() {
		return NAME;
	}
    
}
