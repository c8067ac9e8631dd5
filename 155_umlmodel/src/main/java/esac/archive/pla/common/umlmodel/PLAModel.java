/*
 * Gathers the entity singletons into one model object, which is itself a singleton created in a
 * static block. Each entity field therefore refers to the same instance that its own class's
 * getInstance returns.
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Model;

import java.util.List;

public class PLAModel implements Model{

    private static final long serialVersionUID = -7177397226450069009L;
    
    public final EFrequencyMap FREQUENCY_MAP = EFrequencyMap.getInstance();
    
    /**
     * The cast is needed because the subclass getInstance is declared to return EFrequencyMap.
     */
    public final EComponentMap COMPONENT_MAP = (EComponentMap)EComponentMap.getInstance();
    
    public final EDetectorMap DETECTOR_MAP = (EDetectorMap)EDetectorMap.getInstance();
    
    public final EInstrument INSTRUMENT = EInstrument.getInstance();
    
    public final EDetector DETECTOR = EDetector.getInstance();
    
    private PLAModel(){}
    
    private static PLAModel instance;
    
    static{
        instance = new PLAModel();
    }
    
    public static PLAModel getInstance(){
        return instance;
    }
    
    public List getEntities() {
        return null;
    }

    
}
