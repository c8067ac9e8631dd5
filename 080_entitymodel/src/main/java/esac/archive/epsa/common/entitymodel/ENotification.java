/*
 * Describes the NOTIFICATION entity with a single INTEGER object id attribute. That id serves as
 * both the primary attribute and the ordering attribute of the one shared instance.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;

public class ENotification extends AbstractEntity{

	private static final long serialVersionUID = 6689432559440652511L;
    /**
     * Eager instance; its one attribute is bound to it during this constructor call.
     */
    private static final ENotification INSTANCE = new ENotification("NOTIFICATION");
    
    
    /**
     * @uml.property  name="nOTIFICATION_OID"
     */
    public final Attribute NOTIFICATION_OID     = new Attribute("NOTIFICATION_OID", this, LiteralType.INTEGER, "", true );
    
    
    private ENotification(String alias) {
        super(alias);
    }
    
    
    public static ENotification getInstance() {
        return INSTANCE;
    }
    
    public Attribute getPrimaryAttribute()
    {
        return NOTIFICATION_OID;
    }
    
    /**
     * Same field as the primary getter, since no other attribute exists to order by.
     */
    public Attribute getOrderByAttribute()
    {
        return NOTIFICATION_OID;
    }
}
