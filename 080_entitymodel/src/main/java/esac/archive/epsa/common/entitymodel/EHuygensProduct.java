/*
 * Declares the HUYGENS_PRODUCT entity with no attributes of its own, as a single eager instance.
 */
package esac.archive.epsa.common.entitymodel;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;

public class EHuygensProduct extends AbstractEntity{


	private static final long serialVersionUID = 5618327354308021908L;
	private static final EHuygensProduct INSTANCE = new EHuygensProduct("HUYGENS_PRODUCT");

    private EHuygensProduct(String alias) {
        super(alias);
    }

    public static EHuygensProduct getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null, as does the order-by getter, so callers must check before dereferencing either
     * result.
     */
    public Attribute getPrimaryAttribute()
    {
        return null;
    }

    public Attribute getOrderByAttribute()
    {
        return null;
    }

}
