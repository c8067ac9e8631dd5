/*
 * Catalog transfer object subtype that adds no attributes or behaviour beyond CatalogTO.
 */
package esac.archive.pla.common.model.transferobjects;

import java.io.Serializable;

public class ESZCatalogTO extends CatalogTO implements Serializable {

	private static final long serialVersionUID = 3058422054694433534L;
}
