package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity description for TARGET, keyed by the name string. No numeric id is declared.
 */
public final class ETarget extends AbstractEntity {
    
    private static final long serialVersionUID = -3995746549316137592L;
    
    //Constructors
    //Constructor should be private because nobody should be able to create a "new Entity" 
    //except for the Data Model itself (since, probably, only one instance will 
    //exist throughout the application life cycle)
    private ETarget (final String entityName) {
        super (entityName);
    }

    //Singleton
    private static final ETarget INSTANCE = new  ETarget ("TARGET");

    public static ETarget getInstance() {
        return INSTANCE;
    }

    //Attributes
    public final Attribute TARGET_NAME = 
                    new Attribute("TARGET_NAME", this, LiteralType.STRING, "", true);
    public final Attribute TARGET_DESCRIPTION = 
                    new Attribute("TARGET_DESCRIPTION", this, LiteralType.STRING, "", true);
    /**
     * BOOLEAN typed, unlike the other TARGET attributes, which are all strings.
     */
    public final Attribute MOVING_TARGET = 
                    new Attribute("MOVING_TARGET", this, LiteralType.BOOLEAN, "", true);
    
    
    public Attribute getPrimaryAttribute() {
        return TARGET_NAME;
    }

    public Attribute getOrderByAttribute() {
        return TARGET_NAME;
    }

}
