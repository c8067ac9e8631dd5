/*
 * Declares a callback that receives a whole result bean, not single items.
 */
package esac.archive.absi.interfaces.common.resultbean;

public interface IResultBeanVisitor {
	public void visit(IResultBean rs);
}
