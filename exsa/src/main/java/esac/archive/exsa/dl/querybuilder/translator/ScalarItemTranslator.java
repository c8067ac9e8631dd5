/*
 * Resolves one operand of a condition against the root entity fixed at construction. An attribute
 * becomes its property name; one from another entity becomes an aliased join path whose aliases
 * are recorded in the shared NameRenderer. A literal's value is passed through unchanged.
 */
package esac.archive.exsa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.ScalarItem;

/**
 * Turns the operand of a condition into what the Hibernate restrictions take: an attribute into
 * its property name, a literal into its Java value.
 */
public class ScalarItemTranslator {

    private NameRenderer nameRenderer;

    private IEntity rootEntity;

    protected ScalarItemTranslator(NameRenderer inputNameRenderer, IEntity inputRootEntity) {
        this.nameRenderer = inputNameRenderer;
        this.rootEntity = inputRootEntity;
    }

    public final Object translateScalarItemToObject(ScalarItem scalarItem) throws InvalidDataSDException {
        if (scalarItem instanceof AttributeItem) {
            return nameRenderer.translateAttributeIntoDbColumn((AttributeItem) scalarItem, rootEntity);
        } else if (scalarItem instanceof LiteralItem) {
            return ((LiteralItem) scalarItem).getValue();
        }
        // Any other scalar item kind is rejected here.
        throw new InvalidDataSDException("ScalarItem not supported in a condition [" + scalarItem + "]");
    }
}
