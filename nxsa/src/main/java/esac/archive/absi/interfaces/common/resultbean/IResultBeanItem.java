package esac.archive.absi.interfaces.common.resultbean;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

// TEMPORARY SHADOW (NXSA11 local check only; to be removed): absi 004 lacks these two members.
public interface IResultBeanItem extends Serializable{
	public boolean isAuthorized(IAuthorizationVisitor visitor);
	Map getAttributes();
	List getChildren();
}
