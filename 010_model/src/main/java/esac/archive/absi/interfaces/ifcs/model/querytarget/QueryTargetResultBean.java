/*
 * Pairs one target item with the outcome of processing it: either a result bean plus the final
 * query bean, or an exception. The constructor used decides which case applies, and the fields
 * left out stay null. toString uses the exception field to tell the two cases apart, so a non-null
 * exception marks the entry as failed.
 */
package esac.archive.absi.interfaces.ifcs.model.querytarget;

import esac.archive.absi.interfaces.common.resultbean.IResultBean;
import esac.archive.absi.modules.common.querybean.QueryBean;

import java.io.Serializable;

public class QueryTargetResultBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private QueryTargetItem queryTargetItem;
    private QueryBean finalQueryBean;
    private IResultBean resultBean;
    /**
     * Null when built by the success constructor; set only by the failure constructor or
     * setException.
     */
    private Exception exception;

    /**
     * Success case: the exception field is left null, which toString reads as a successful
     * outcome.
     */
    public QueryTargetResultBean(QueryTargetItem queryTargetItem, IResultBean resultBean, QueryBean finalQueryBean) {
        setQueryTargetItem(queryTargetItem);
        setResultBean(resultBean);
        setFinalQueryBean(finalQueryBean);
    }

    /**
     * Failure case: resultBean and finalQueryBean stay null, so callers must check getException
     * before using them.
     */
    public QueryTargetResultBean(QueryTargetItem queryTargetItem, Exception exception) {
        setQueryTargetItem(queryTargetItem);
        setException(exception);
    }

    public QueryTargetItem getQueryTargetItem() {
        return queryTargetItem;
    }

    public void setQueryTargetItem(QueryTargetItem queryTargetItem) {
        this.queryTargetItem = queryTargetItem;
    }

    public QueryBean getFinalQueryBean() {
        return finalQueryBean;
    }

    public void setFinalQueryBean(QueryBean finalQueryBean) {
        this.finalQueryBean = finalQueryBean;
    }

    public IResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(IResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
    }

    /**
     * Always prints the target item and final query bean (null in the failure case), then the
     * exception if present; otherwise "ResultBean OK" is written even when resultBean itself is
     * null.
     */
    public String toString() {
        StringBuffer stringFinal = new StringBuffer();

        stringFinal.append("QueryTargetItem: " + getQueryTargetItem() + "\n");
        stringFinal.append("FinalQueryBean: " + getFinalQueryBean() + "\n");

        if (getException() != null) {
            stringFinal.append("Exception: " + getException() + "\n");
        } else {
            stringFinal.append("ResultBean OK\n");
        }

        return stringFinal.toString();
    }

}
