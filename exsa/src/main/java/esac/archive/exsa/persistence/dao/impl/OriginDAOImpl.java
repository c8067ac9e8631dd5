/*
 * Finds a request origin by its name using the inherited findUnique helper.
 */
package esac.archive.exsa.persistence.dao.impl;

import esac.archive.exsa.persistence.aux.AbstractDAOImpl;
import esac.archive.exsa.persistence.dao.IOriginDAO;
import esac.archive.exsa.persistence.model.Origin;

/**
 * Request origins (table exsa.origin).
 */
public class OriginDAOImpl extends AbstractDAOImpl implements IOriginDAO {

    public final Origin queryOriginByName(String name) {
        // The property string "name" is checked only at runtime against the getter on Origin.
        return (Origin) findUnique(Origin.class, "name", name);
    }
}
