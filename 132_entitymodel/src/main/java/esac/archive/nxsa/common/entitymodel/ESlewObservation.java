/*
 * Declares the SLEW_OBSERVATION entity as one shared instance that lists its identifier,
 * revolution, date and version columns. Unlike the slew exposure and source entities it declares
 * no entity functions, and it both keys and orders by SLEW_OBSERVATION_OID.
 */
package esac.archive.nxsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ESlewObservation extends AbstractEntity{

    private static final long serialVersionUID = 1073722287500502361L;
    
    /**
     * Created during class initialisation and returned by every getInstance call, because the
     * constructor is private.
     */
    private static final ESlewObservation INSTANCE = new ESlewObservation("SLEW_OBSERVATION");
        
    public final Attribute SLEW_OBSERVATION_OID  = new Attribute("SLEW_OBSERVATION_OID", this, LiteralType.INTEGER, "", true);
    public final Attribute SLEW_OBSERVATION_ID  = new Attribute("SLEW_OBSERVATION_ID", this, LiteralType.STRING, "", true);
    public final Attribute REVOLUTION  = new Attribute("REVOLUTION", this, LiteralType.INTEGER, "", true);
    /**
     * No column here carries a unit string; the three date columns use LiteralType.DATE and the
     * version columns STRING.
     */
    public final Attribute START_DATE  = new Attribute("START_DATE", this, LiteralType.DATE, "", true);
    public final Attribute PROPRIETARY_END_DATE  = new Attribute("PROPRIETARY_END_DATE", this, LiteralType.DATE, "", true);
    public final Attribute SDF_VERSION  = new Attribute("SDF_VERSION", this, LiteralType.STRING, "", true);
    public final Attribute SLEW_PPS_VERSION  = new Attribute("SLEW_PPS_VERSION", this, LiteralType.STRING, "", true);
    public final Attribute SLEW_PPS_PROC_DATE  = new Attribute("SLEW_PPS_PROC_DATE", this, LiteralType.DATE, "", true);

    private ESlewObservation(String colName) {
        super(colName);
    }

    public static ESlewObservation getInstance(){
        return INSTANCE;
    }

    /**
     * The primary key and the sort order share the integer OID column.
     */
    public Attribute getPrimaryAttribute() {
        return SLEW_OBSERVATION_OID;
    }

    public Attribute getOrderByAttribute() {
        return SLEW_OBSERVATION_OID;
    }
}
