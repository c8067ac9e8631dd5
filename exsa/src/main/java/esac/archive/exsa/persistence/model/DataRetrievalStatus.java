/*
 * Bean for a named status row that DataRetrievalLog references; DataRetrievalStatusDAOImpl finds
 * one by its name.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table data_retrieval_status.
 */
public class DataRetrievalStatus implements java.io.Serializable {

    private Integer dataRetrievalStatusOid;
    /**
     * Matched through the property name "name" in the DAO lookup, so renaming it breaks that
     * query.
     */
    private String name;

    public DataRetrievalStatus() {
    }

    public Integer getDataRetrievalStatusOid() {
        return this.dataRetrievalStatusOid;
    }

    public void setDataRetrievalStatusOid(Integer dataRetrievalStatusOid) {
        this.dataRetrievalStatusOid = dataRetrievalStatusOid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
