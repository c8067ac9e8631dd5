package esac.archive.exsa.persistence.dao;

import esac.archive.exsa.persistence.model.DataRetrievalStatus;

/**
 * Data retrieval states.
 */
public interface IDataRetrievalStatusDAO {

    /** Returns the state of that name, or null. */
    DataRetrievalStatus queryDataRetrievalStatusByName(String name);
}
