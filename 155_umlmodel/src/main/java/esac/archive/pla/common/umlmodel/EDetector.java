/*
 * Describes the detector entity as one shared instance created when the class is initialized. It
 * exposes four attributes bound to that instance, and the long-typed object id serves as its
 * primary attribute. The private constructor leaves getInstance as the only way to reach it.
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.Entity;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

import java.util.List;

/**
@serial exclude
*/
@SuppressWarnings("unchecked")
public class EDetector implements Entity{
    private static final long serialVersionUID = 420532611956473562L;
    private static final EDetector INSTANCE = new EDetector("Detector");

    public final Attribute DETECTOR_OID  = new Attribute("DetectorOid", this, LiteralType.LONG);
    
    public final Attribute ID  = new Attribute("Id", this, LiteralType.STRING);
    
    public final Attribute FREQUENCY = new Attribute("Frequency", this, LiteralType.STRING);
    
    public final Attribute DESCRIPTION = new Attribute("Description", this, LiteralType.STRING);

    
    private EDetector(String entityName){
        setEntityName(entityName);
    }
    
    public List getAttributes() {
        return null;
    }

    private String entityName;

    public String getEntityName() {
        return entityName;
    }

    /**
     * This public setter acts on the shared instance, so renaming it here changes the name seen by
     * every holder of that instance.
     */
    public void setEntityName(String entityName) {
        this.entityName = entityName;
    }

    public Attribute getPrimaryAttribute() {
        return DETECTOR_OID;
    }
    
    public static EDetector getInstance(){
        return INSTANCE;
    }
}
