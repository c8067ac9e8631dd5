package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serializable so it can travel inside an IResultBean; authorization is delegated to the supplied
 * visitor.
 */
public interface IResultBeanItem extends Serializable{
	/**
	 * Returns true if the ResultBeanItem is authorized, false
	 * otherwise.
	 */
	public boolean isAuthorized(IAuthorizationVisitor visitor);

	/** The item's values, keyed by the selection item that asked for each. */
	public Map getAttributes();

	/** The items nested under this one. */
	public List getChildren();
}
