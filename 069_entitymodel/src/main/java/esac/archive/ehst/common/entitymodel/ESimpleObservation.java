package esac.archive.ehst.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;

/**
 * Adds no attributes of its own. It reuses the ones declared in EObservation under the entity name
 * SIMPLE_OBSERVATION.
 */
public final class ESimpleObservation extends EObservation {
    
    private static final long serialVersionUID = -6405629692916725372L;

    //Constructors
    //Constructor should be private because nobody should be able to create a "new Entity" 
    //except for the Data Model itself (since, probably, only one instance will 
    //exist throughout the application life cycle)
    private ESimpleObservation(final String entityName) {
        super (entityName);
    }

    //Singleton
    private static final ESimpleObservation INSTANCE = new ESimpleObservation("SIMPLE_OBSERVATION");

     public static ESimpleObservation getInstance() {
         return INSTANCE;
     }

     /**
      * OBSERVATION_ID is inherited from EObservation. Key and sort order both follow it.
      */
     public Attribute getPrimaryAttribute(){
        return OBSERVATION_ID;
    }

    public Attribute getOrderByAttribute(){
        return OBSERVATION_ID;
    }

}
