package esac.archive.absi.interfaces.common.umlmodel;

import java.io.Serializable;
import java.util.List;

/**
 * A model as the oldest callers see it: the list of its entities. {@link IModel} adds the lookup
 * of an entity by name.
 */
public interface Model extends Serializable {

    /**
     * This is a raw List, so callers cast each entity themselves.
     */
    List getEntities();
}
