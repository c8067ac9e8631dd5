/*
 * Describes the detector-map entity as one shared instance that carries exactly the frequency-map
 * attributes, with nothing added, under its own entity name.
 */
package esac.archive.pla.common.umlmodel;

public class EDetectorMap extends EFrequencyMap{
    private static final long serialVersionUID = 8584482184934223716L;

    private static final EDetectorMap INSTANCE = new EDetectorMap("DetectorMap");
    
    private EDetectorMap(String entityName){
        super(entityName);
    }

    @SuppressWarnings("all")
    public static EFrequencyMap getInstance(){
        return INSTANCE;
    }
}
