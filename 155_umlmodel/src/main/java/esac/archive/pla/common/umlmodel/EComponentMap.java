/*
 * Describes the component-map entity as one shared instance. It inherits every frequency-map
 * attribute and its primary key, and adds component, parameter and parameter-unit string
 * attributes.
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Attribute;
import esac.archive.absi.interfaces.common.umlmodel.LiteralType;

public class EComponentMap extends EFrequencyMap{
    private static final long serialVersionUID = -8121711969613917649L;
    
    private static final EComponentMap INSTANCE = new EComponentMap("ComponentMap");

    public final Attribute COMPONENT = new Attribute("Component", this, LiteralType.STRING);
    
    public final Attribute PARAMETER = new Attribute("Parameter", this, LiteralType.STRING);
    
    public final Attribute PARAMETER_UNITS = new Attribute("ParameterUnits", this, LiteralType.STRING);
    
    private EComponentMap(String entityName){
        super(entityName);
    }
    
    /**
     * Hides the parent's static getInstance. The declared return type is the parent, so callers
     * must cast, which works because the stored instance is this subclass.
     */
    @SuppressWarnings("all")
    public static EFrequencyMap getInstance(){
        return INSTANCE;
    }
}
