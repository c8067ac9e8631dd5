/*
 * Gathers the map and document entities into a shared model; its fields reuse each entity's shared
 * instance, so PLAModel.getInstance().MAP is the same object as EMap.getInstance().
 */
package esac.archive.pla.common.umlmodel;

import esac.archive.absi.interfaces.common.umlmodel.Model;

import java.util.List;

public class PLAModel implements Model {

	private static final long serialVersionUID = -7177397226450069009L;

	//Entities
	public final EMap MAP = EMap.getInstance();
	public final EDocument DOCUMENT = EDocument.getInstance();

	private static PLAModel instance = new PLAModel();

	private PLAModel() {
		
	}

	public static PLAModel getInstance(){
		return PLAModel.instance;
	}

	@Override
	public List getEntities() {
		return null;
	}
	
}
