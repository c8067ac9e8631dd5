/*
 * Bean for a named origin row, referenced by DataRetrievalLog and found by name through
 * OriginDAOImpl.
 */
package esac.archive.exsa.persistence.model;

/**
 * Row of table origin: where a request came from.
 */
public class Origin implements java.io.Serializable {

    private Integer originOid;
    /**
     * This property name must stay as it is, because OriginDAOImpl queries by the string "name".
     */
    private String name;

    public Origin() {
    }

    public Integer getOriginOid() {
        return this.originOid;
    }

    public void setOriginOid(Integer originOid) {
        this.originOid = originOid;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
