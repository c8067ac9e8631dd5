package esac.archive.exsa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.exsa.dl.querybuilder.xmlloader.MappingLoader;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Turns UML entity and attribute names into persistent class and property names through the
 * mapping file. An attribute of an entity other than the root is reached through the join path
 * between the two; every step of that path is recorded as an alias to be added to the criteria.
 */
public class NameRenderer {

    private static Log log = LogFactory.getLog(NameRenderer.class);

    /**
     * Set to TRUE by the first attribute of another entity than the root, and never set back to
     * FALSE.
     */
    private Boolean aliasNeeded = Boolean.FALSE;

    /** Join path ("exposure.observation") to its alias ("exposureobservation"). */
    private HashMap aliasHash = new HashMap();

    /**
     * Returns the property of the attribute, prefixed with the alias of its join path when the
     * attribute belongs to another entity than the root.
     */
    public final String translateAttributeIntoDbColumn(Attribute attribute, IEntity rootEntity)
            throws InvalidDataSDException {
        log.debug("Into NameRenderer.translateAttributeIntoDbColumn(" + attribute + ")");
        String entityName = attribute.getEntity().getEntityName();
        String dbColumnName = MappingLoader.getInstance().getDbColumnNameFromUmlAttribute(
                entityName, attribute.getAttributeName());
        // Attributes of the root entity are returned without a prefix and record no alias.
        if (!entityName.equals(rootEntity.getEntityName())) {
            ArrayList pathArray = MappingLoader.getInstance().getShortestPathBetweenTwoEntities(
                    rootEntity.getEntityName(), entityName);
            // With an empty path the alias would be "" and the property ".column", so this is
            // rejected here.
            if (pathArray.isEmpty()) {
                throw new InvalidDataSDException("No join from [" + rootEntity.getEntityName()
                        + "] to [" + entityName + "]");
            }
            // For the path [exposure, observation] and the column "ra" this gives
            // "exposureobservation.ra".
            dbColumnName = addAliasesToAliasHash(pathArray) + "." + dbColumnName;
        }
        return dbColumnName;
    }

    /**
     * Returns the persistent class name mapped to the entity.
     */
    public final String translateEntityIntoDbTableClass(IEntity entity) throws InvalidDataSDException {
        try {
            return MappingLoader.getInstance().getPersistentClassNameFromUmlClass(entity.getEntityName());
        } catch (Exception e) {
            throw new InvalidDataSDException("Entity not found in database [" + entity + "]", e);
        }
    }

    /**
     * Records every prefix of the path with its alias (for [a, b]: a -> a, a.b -> ab) and
     * returns the alias of the whole path.
     */
    private String addAliasesToAliasHash(ArrayList pathArray) {
        aliasNeeded = Boolean.TRUE;
        String path = "";
        String alias = "";
        for (int i = 0; i < pathArray.size(); i++) {
            String step = (String) pathArray.get(i);
            path = (i == 0) ? step : path + "." + step;
            alias = alias + step;
            // A prefix that several paths share, such as "a" for [a, b] and [a, c], is stored
            // once. Translating the same path again puts the same values back.
            aliasHash.put(path, alias);
        }
        return alias;
    }

    public final Boolean getAliasNeeded() {
        return aliasNeeded;
    }

    /**
     * This is the renderer's own map, not a copy, so it also holds aliases recorded after this
     * call.
     */
    public final HashMap getAliasHash() {
        return aliasHash;
    }
}
