/*
 * Looks up data retrieval status rows by name through the inherited findUnique helper.
 */
package esac.archive.exsa.persistence.dao.impl;

import esac.archive.exsa.persistence.aux.AbstractDAOImpl;
import esac.archive.exsa.persistence.dao.IDataRetrievalStatusDAO;
import esac.archive.exsa.persistence.model.DataRetrievalStatus;

/**
 * Data retrieval states (table exsa.data_retrieval_status).
 */
public class DataRetrievalStatusDAOImpl extends AbstractDAOImpl implements IDataRetrievalStatusDAO {

    public final DataRetrievalStatus queryDataRetrievalStatusByName(String name) {
        // "name" refers to the entity property, so it must stay in step with
        // DataRetrievalStatus.getName; the cast assumes the result is of that class.
        return (DataRetrievalStatus) findUnique(DataRetrievalStatus.class, "name", name);
    }
}
