/*
 * Describes the OD entity as one shared instance whose attributes hold an id, an OD number, and
 * each period's start and end. The bounds are kept twice, as LONG values in seconds and as UTC
 * dates. Rows are keyed by OD_OID but ordered by OD_NUMBER.
 */
package esac.archive.pla.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class EOD extends AbstractEntity {

    private static final long serialVersionUID = 2866318361177975254L;
    private static final EOD INSTANCE = new EOD("OD");

    public final Attribute OD_OID = new Attribute("OD_OID", this, LiteralType.LONG, "", true);
    public final Attribute OD_NUMBER = new Attribute("OD_NUMBER", this, LiteralType.LONG, "", true);
    /**
     * Unlike the other attributes in these entities, the time attributes pass a non-empty fourth
     * argument: "Seconds" here and "UTC" for the date pair below.
     */
    public final Attribute START_TIME = new Attribute("START_TIME", this, LiteralType.LONG, "Seconds", true);
    public final Attribute END_TIME = new Attribute("END_TIME", this, LiteralType.LONG, "Seconds", true);
    public final Attribute START_TIME_UTC = new Attribute("START_TIME_UTC", this, LiteralType.DATE, "UTC", true);
    public final Attribute END_TIME_UTC = new Attribute("END_TIME_UTC", this, LiteralType.DATE, "UTC", true);

    protected EOD(String entityName) {
        super(entityName);
    }

    public static EOD getInstance() {
        return INSTANCE;
    }

    @Override
    public Attribute getPrimaryAttribute() {
        return OD_OID;
    }

    @Override
    public Attribute getOrderByAttribute() {
        return OD_NUMBER;
    }
}
