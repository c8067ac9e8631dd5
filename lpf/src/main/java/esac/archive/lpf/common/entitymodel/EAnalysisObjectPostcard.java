/*
 * Describes the ANALYSIS_OBJECT_POSTCARD table as a single shared entity whose public Attribute
 * fields name its columns and literal types. Query code and transfer objects use these Attribute
 * objects as keys for the values of a row. The postcard oid is the primary attribute, and NAME
 * sets the default order of results.
 */
package esac.archive.lpf.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

/**
 * Entity of the postcard (preview image) of an analysis object; the data distribution serves it
 * from its REPOSITORY, FILE_ID and DISTRIBUTION_PATH.
 */
public class EAnalysisObjectPostcard extends AbstractEntity {

    private static final long serialVersionUID = 2675195237917411086L;

    /**
     * Created once at class load; the private constructor keeps callers on this instance via
     * getInstance.
     */
    private static final EAnalysisObjectPostcard INSTANCE = new EAnalysisObjectPostcard("ANALYSIS_OBJECT_POSTCARD");

    /**
     * Each attribute is built with this entity as its owner; instance field initialisers run after
     * super(entityName), so the entity name is already set when they run.
     */
    public final Attribute ANALYSIS_OBJECT_POSTCARD_OID = new Attribute("ANALYSIS_OBJECT_POSTCARD_OID", this, LiteralType.LONG, "", true);
    public final Attribute ANALYSIS_OBJECT_OID = new Attribute("ANALYSIS_OBJECT_OID", this, LiteralType.LONG, "", true);
    public final Attribute NAME = new Attribute("NAME", this, LiteralType.STRING, "", true);
    public final Attribute FILE_ID = new Attribute("FILE_ID", this, LiteralType.STRING, "", true);
    public final Attribute REPOSITORY = new Attribute("REPOSITORY", this, LiteralType.STRING, "", true);
    public final Attribute DISTRIBUTION_PATH = new Attribute("DISTRIBUTION_PATH", this, LiteralType.STRING, "", true);
    public final Attribute FILESIZE = new Attribute("FILESIZE", this, LiteralType.LONG, "", true);

    /**
     * Private, so the entity name is fixed to the one given to INSTANCE.
     */
    private EAnalysisObjectPostcard(String entityName) {
        super(entityName);
    }

    public static EAnalysisObjectPostcard getInstance() {
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return ANALYSIS_OBJECT_POSTCARD_OID;
    }

    /**
     * Query results for this entity are sorted by postcard name unless a query asks otherwise.
     */
    @Override
    public Attribute getOrderByAttribute() {
        return NAME;
    }
}
