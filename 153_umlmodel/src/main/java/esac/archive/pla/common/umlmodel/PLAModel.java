package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.ProjectModel;

/**
 * Groups the entity singletons; getInstance always returns the same model object.
 */
public class PLAModel extends ProjectModel{
	
	private static final long serialVersionUID = -7177397226450069009L;

	/* Entities */
	public final EMap MAP = EMap.getInstance();
	/**
	 * Holds the shared entity instances, so attributes reached through the model are the same
	 * objects as those from EDocument.getInstance().
	 */
	public final EDocument DOCUMENT = EDocument.getInstance();
	

   /* Singleton pattern */
   private static PLAModel instance = new PLAModel();



    /**
     * Returns the one and only instance of the model.
     */
    public static PLAModel getInstance() {
        return instance;
    }
    
    /**
     * Private constructor to avoid instanciation.
     *
     */
    private PLAModel() {
    	
    	
    	
    }
}
