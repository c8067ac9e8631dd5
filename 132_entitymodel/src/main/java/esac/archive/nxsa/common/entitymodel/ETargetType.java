/*
 * Describes the TARGET_TYPE table as one shared entity with two STRING columns, reached only
 * through getInstance(); HEASARC_CODE serves as both its key and its ordering attribute.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ETargetType extends AbstractEntity {

    private static final long serialVersionUID = -5607411757915317484L;
    
    private static final ETargetType INSTANCE = new ETargetType("TARGET_TYPE");

    public final Attribute HEASARC_CODE = new Attribute("HEASARC_CODE",this,LiteralType.STRING,"",true);
    public final Attribute DESCRIPTION = new Attribute("DESCRIPTION",this,LiteralType.STRING,"",true);
    
    private ETargetType(String entityName){
        super(entityName);
    }
    
    public static ETargetType getInstance(){
        return INSTANCE;
    }
       
    @Override
    public Attribute getPrimaryAttribute() {
        return HEASARC_CODE;
    }

    /**
     * Because the key column is STRING, ordering on it sorts by text rather than by number.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return HEASARC_CODE;
    }

}
