package esac.archive.absi.interfaces.common.resultbean;

/**
 * Decides authorization per item; an item passes itself here through isAuthorized, so the check
 * stays outside the item.
 */
public interface IAuthorizationVisitor {
	/**
	 * Returns true if the visited item is authorized.
	 */
	public boolean isAuthorized(IResultBeanItem item);
}
