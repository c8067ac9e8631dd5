/*
 * Marks the items a result bean holds; the only requirement is serializability.
 */
package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;

public interface IResultBeanItem extends Serializable {


}
