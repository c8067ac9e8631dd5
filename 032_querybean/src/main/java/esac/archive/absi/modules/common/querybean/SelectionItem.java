package esac.archive.absi.modules.common.querybean;

import java.io.Serializable;

/**
 * <p>SelectionItem represents any element a query can use in order to get 
 * information.
 * 
 */
public interface SelectionItem extends Serializable { }
