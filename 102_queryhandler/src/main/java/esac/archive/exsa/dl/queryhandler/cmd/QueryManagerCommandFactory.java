/*
 * Maps each query-manager operation to a new command object that holds that operation's arguments;
 * the caller then runs execute on it and reads getResult. No do method does any work itself: each
 * one only builds a fresh command, so separate calls never share a command instance. One shared
 * factory is reached through getInstance.
 */
package esac.archive.exsa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.AccessLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.QueryLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.exsa.dl.queryhandler.cmd.log.InsertAccessLogCommand;
import esac.archive.exsa.dl.queryhandler.cmd.log.InsertQueryLogCommand;
import esac.archive.exsa.dl.queryhandler.cmd.user.LoginCommand;
import esac.archive.exsa.dl.queryhandler.cmd.user.RegisterCommand;
import esac.archive.exsa.dl.queryhandler.cmd.user.UnregisterCommand;

public class QueryManagerCommandFactory {

    /**
     * Built eagerly when the class loads, so getInstance always returns this same object.
     */
    private final static QueryManagerCommandFactory INSTANCE = new QueryManagerCommandFactory();

    public static QueryManagerCommandFactory getInstance() {
        return INSTANCE;
    }

    /**
     * The user commands come from the user subpackage and each receives the UserTO exactly as
     * given.
     */
    public QueryManagerCommand doLogin(final UserTO user) {
        return new LoginCommand(user);
    }

    public QueryManagerCommand doRegister(final UserTO user) {
        return new RegisterCommand(user);
    }

    public QueryManagerCommand doUnregister(final UserTO user) {
        return new UnregisterCommand(user);
    }

    /**
     * The returned command changes this queryBean when it runs paged, so the caller should not
     * count on its group-by and order-by lists afterwards.
     */
    public QueryManagerCommand doExecuteQuery(final QueryBean queryBean) {
        return new ExecuteQueryCommand(queryBean);
    }

    public QueryManagerCommand doGetRequestNumber() {
        return new GetRequestNumberCommand();
    }

    /**
     * The overwrite flag is handed on unchanged to the command.
     */
    public final QueryManagerCommand doInsertDataRetrievalLog(final DataRetrievalLogTO dataRetrievalLogTO, final Boolean overwrite) {
        return new InsertDataRetrievalLogCommand(dataRetrievalLogTO, overwrite);
    }

    public final QueryManagerCommand doUpdateDataRetrievalLog (final DataRetrievalLogTO dataRetrievalLogTO, final Boolean overwrite) {
        return new UpdateDataRetrievalLogCommand(dataRetrievalLogTO, overwrite);
    }


    /**
     * The access and query log commands come from the log subpackage.
     */
    public final QueryManagerCommand doInsertAccessLog(final AccessLogTO accessLogTO) {
        return new InsertAccessLogCommand(accessLogTO);
    }

    public final QueryManagerCommand doInsertQueryLog(final QueryLogTO queryLogTO) {
        return new InsertQueryLogCommand(queryLogTO);
    }

}
