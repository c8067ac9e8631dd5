package esac.archive.exsa.persistence.dao;

import esac.archive.exsa.persistence.model.Origin;

/**
 * Request origins.
 */
public interface IOriginDAO {

    /** Returns the origin of that name, or null. */
    Origin queryOriginByName(String name);
}
