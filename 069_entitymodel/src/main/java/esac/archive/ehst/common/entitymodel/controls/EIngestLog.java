/*
 * Describes the INGEST_LOG entity as a single shared descriptor reached through getInstance. Its
 * public Attribute fields give each column's name and literal type, and DATE_INGESTED is the only
 * date-typed one. Identity and sorting use different columns, so the key is INGEST_LOG_OID while
 * ordering follows OBSERVATION_ID.
 */
package esac.archive.ehst.common.entitymodel.controls;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public final class EIngestLog extends AbstractEntity {
    
    private static final long serialVersionUID = -3995746549316137592L;
    
    //Constructors
    //Constructor should be private because nobody should be able to create a "new Entity" 
    //except for the Data Model itself (since, probably, only one instance will 
    //exist throughout the application life cycle)
    private EIngestLog (final String entityName) {
        super (entityName);
    }

    //Singleton
    private static final EIngestLog INSTANCE = new  EIngestLog ("INGEST_LOG");

    /**
     * INSTANCE is built during class initialisation, so every call returns the same object with
     * all its attributes already set.
     */
    public static EIngestLog getInstance() {
        return INSTANCE;
    }

    //Attributes
    public final Attribute INGEST_LOG_OID = 
                    new Attribute("INGEST_LOG_OID", this, LiteralType.INTEGER, "", true);
    public final Attribute INGESTION_STATUS = 
                    new Attribute("INGESTION_STATUS", this, LiteralType.STRING, "", true);
    public final Attribute INGESTION_TYPE = 
                    new Attribute("INGESTION_TYPE", this, LiteralType.STRING, "", true);
    public final Attribute DATE_INGESTED = 
                    new Attribute("DATE_INGESTED", this, LiteralType.DATE, "", true);
    public final Attribute FILE_NAME = 
                    new Attribute("FILE_NAME", this, LiteralType.STRING, "", true);
    public final Attribute OBSERVATION_ID = 
                    new Attribute("OBSERVATION_ID", this, LiteralType.STRING, "", true);
    public final Attribute EXTRA_INFO = 
                    new Attribute("EXTRA_INFO", this, LiteralType.STRING, "", true); 

    public Attribute getPrimaryAttribute() {
        return INGEST_LOG_OID;
    }

    /**
     * Sorting by OBSERVATION_ID rather than by the key groups entries for the same observation
     * together; the order among those entries is not fixed here.
     */
    public Attribute getOrderByAttribute() {
        return OBSERVATION_ID;
    }

}
