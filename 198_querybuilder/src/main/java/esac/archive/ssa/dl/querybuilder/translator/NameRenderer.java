package esac.archive.ssa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.ssa.dl.querybuilder.xmlloader.MappingLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * NameRenderer converts constants and names from SDS classes/tables to 
 * application model classes/tables. NameRenderer uses MappingLoader to get 
 * the XML mapping file read into classes. In order to rebuild join union between
 * "hard" objects it uses an alias list, whose aliases are later put into the
 * DetachedCriteria
 *
 */

public class NameRenderer {
 
				
	//Logging
	private static Log log = LogFactory.getLog(NameRenderer.class);		
			
		
	//True once an alias has been registered
	private Boolean aliasNeeded = null;

	//List to store alias objects
	private HashMap aliasHash = new HashMap();

	
	/**
	 * Default constructor
	**/
	public NameRenderer() {
		// Starts false and only turns true when an attribute from a non-root entity has needed an
		// alias path.
		aliasNeeded=Boolean.FALSE;
	}


	/**
	 * Translates an Attribute object into a DB field(s)
	 * 
	 * @param attribute		a model attribute
	 * @param rootEntity	root entity of the hibernate query
	 * @return String  	a DB attribute
	**/
	
	public final String translateAttributeIntoDbColumn(Attribute attribute, IEntity rootEntity) throws InvalidDataSDException {
		log.debug("Into NameRenderer.translateAttributeIntoDbColumn("+attribute+")");
		
		//Get the translation name from the uml class and attribute name
		String dbColumnName = MappingLoader.getInstance().getDbColumnNameFromUmlAttribute(attribute.getEntity().getEntityName(), attribute.getAttributeName()) ;
		
		//Add Alias to the attribute in case it is not from the same Entity as rootEntity
		if (!(attribute.getEntity().getEntityName().equals(rootEntity.getEntityName()))) {
			
			//Get the shorest path (in array format) between two database elements.
			ArrayList pathArray = MappingLoader.getInstance().getShortestPathBetweenTwoEntities(rootEntity.getEntityName(),attribute.getEntity().getEntityName());
									
			//Put aliases into the list to be added to the Criteria.
			String alias = addAliasesToAliasHash(pathArray);
			
			// The column is qualified with the alias of the last path step, for example path [a,
			// b] gives alias "ab" and column "ab.col".
			dbColumnName="" +alias+"."+dbColumnName;			
		}		
			
		return dbColumnName;		
	}
	
	/**
	 * Translates an Entity object into a DB table
	 * 
	 * @param entity		a model entity
	 * @return String  		a DB table
	**/
	public final String translateEntityIntoDbTable(IEntity entity) {
		log.debug("Into NameRenderer.translateEntityIntoDbTable()");
		return MappingLoader.getInstance().getDbTableNameFromUmlClass(entity.getEntityName());				
	}
	
	
	/**
	 * Translates an Entity object into a JAVA DB related class
	 * 
	 * @param entity		a model entity
	 * @return String  		a DB related Java class
	**/
	public final String translateEntityIntoDbTableClass(IEntity entity) throws InvalidDataSDException {
		
		log.debug("Into NameRenderer.translateEntityIntoDbTableClass("+entity+")");
		
		// Any lookup failure, not only a missing class, is rewrapped as InvalidDataSDException
		// with the entity in the message.
		try {
			String className = MappingLoader.getInstance().getPersistentClassNameFromUmlClass(entity.getEntityName());
			log.debug("Final class name ["+className+"]");		
			return className;			
		} catch (Exception cnf) {
			throw new InvalidDataSDException("Entity not found in database ["+entity+"]",cnf);			
		}
	}	
	
	/**
	 * Sets aliases to be used in criteria, must be sent in table-alias order
	 * 
	 * @param pathArray a reference xml path array
	 * @return String  The last alias
	**/
	private String addAliasesToAliasHash(ArrayList pathArray) {
		
		log.debug("Into NameRenderer.addAliasesToAliasHash()");
		
		String path=null;
		int i;

		// The flag is set even when the path is empty, in which case the returned alias is the
		// empty string.
		setAliasNeeded(Boolean.TRUE);
		
		String mainPath="";
		String mainAlias="";
	
		// Each prefix of the path is stored with its own alias, for [a, b, c] that is a->a,
		// a.b->ab, a.b.c->abc, so the intermediate joins exist too. Repeated paths overwrite the
		// same key, so each join is registered once.
		for (i=0;i<pathArray.size();i++) {
			path=(String)pathArray.get(i);

			//First entity - concatenate all the aliases found
			if (i==0) {
				mainPath=path;			
				mainAlias=path;			
			} else {
				mainPath=mainPath+"."+path;
				mainAlias=mainAlias+path;							
			}
			
			//Register the path with its alias
			aliasHash.put(mainPath, mainAlias);									
		}
		log.debug("End of NameRenderer.addAliasesToAliasHash() -> ["+mainAlias+"]");
		return mainAlias;
	}
	
	/**
	 * Native setter for the isAliasNeeded
	 * @param inputAliasNeeded
	 */
	private void setAliasNeeded(Boolean inputAliasNeeded) {
		aliasNeeded=inputAliasNeeded;
	}	
	
	/**
	 * Native getter for the isAliasNeeded
	 * @return Boolean aliasNeeded	 
	 */
	public final Boolean getAliasNeeded() {
		return aliasNeeded;
	}	

	/**
	 *	Returns the alias hashmap
	 * @return HashMap 	aliasHash	 
	*/
	public final HashMap getAliasHash() {
		// The live map is returned; anything the caller changes is seen by later translations.
		return aliasHash;
	}	
				
}
