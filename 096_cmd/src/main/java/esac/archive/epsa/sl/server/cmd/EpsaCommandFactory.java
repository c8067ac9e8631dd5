package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.server.cmd.CommandFactory;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.util.List;

/**
 * Builds each request-manager command from its arguments without running it; every command keeps
 * the references it is given, so nothing reaches the remote server until the caller invokes
 * execute().
 */
public class EpsaCommandFactory extends CommandFactory implements IEpsaCommandFactory {

  /**
   * Get Login command.
   *
   * @param queryManager the remote server
   * @param userTO the user
   *
   * @return LoginCommand
   */
  public IRequestManagerCommand getLoginCmd(IQueryManagerEpsa queryManager, UserTO userTO) {
    return new LoginCommand(queryManager, userTO);
  }

  /**
   * Get RegisterUser command.
   *
   * @param queryManager the remote server
   * @param userTO the user
   *
   * @return RegisterUserCommand
   */
  public IRequestManagerCommand getRegisterUserCmd(
      IQueryManagerEpsa queryManager,
      UserTO userTO) {

      return new RegisterUserCommand(queryManager, userTO);
  }

  /**
   * Get UpdateUser command.
   *
   * @param queryManager the remote server
   * @param oldUserTO the old user
   * @param newUserTO the new user
   *
   * @return UpdateUserCommand
   */
  public IRequestManagerCommand getUpdateUserCmd(
      IQueryManagerEpsa queryManager,
      UserTO oldUserTO,
      UserTO newUserTO) {

    return new UpdateUserCommand(queryManager, oldUserTO, newUserTO);
  }

  /**
   * Creates the command that updates the given user's notification settings with the supplied
   * list.
   */
  public IRequestManagerCommand getUpdateUserNotificationsCmd(IQueryManagerEpsa queryManagerEpsa, List<NotificationTO> notifications, UserTO userTO) {
      // The parameter order differs here: the factory takes notifications before the user, but the
      // command constructor takes the user before the notifications, so swapping to match one side
      // would misbind the arguments.
      return new UpdateUserNotificationsCommand(queryManagerEpsa, userTO, notifications);
  }

  /**
   * Get InsertAccessLogCommand command.
   *
   * @param queryManager the remote server
   * @param userTO the user
   *
   * @return InsertAccessLogCommand
   */
  public IRequestManagerCommand getInsertAccessLogCmd(
      IQueryManagerEpsa queryManager,
      UserTO userTO) {

    return
      new InsertAccessLogCommand(queryManager, userTO);
  }

  /**
   * Get InsertQueryLogCommand command.
   *
   * @param queryManager the remote server
   * @param userTO the user
   *
   * @return InsertQueryLogCommand
   */
  public IRequestManagerCommand getInsertQueryLogCmd(
      IQueryManagerEpsa queryManager,
      UserTO userTO) {

    return
      new InsertQueryLogCommand(queryManager, userTO);
  }

  /**
   * Get GetExtendedDatasetCommand command.
   *
   * @param queryManager the remote server
   * @param oid the DataSet.Oid
   * @param userTO the user
   *
   * @return GetExtendedDatasetCommand
   */
  public IRequestManagerCommand getGetExtendedDatasetCmd(
      IQueryManagerEpsa queryManager,
      Integer oid,
      UserTO userTO) {
    // The oid is passed as a boxed Integer, so a null identifier is handed on to the command
    // unchanged rather than failing here.
    return
    new GetExtendedDatasetCommand(
        queryManager,
        oid,
        userTO
    );
  }

  /**
   * Get ExecuteInTwoSteps command.
   *
   * @param queryManager the remote server
   * @param query the QueryBean
   * @param coreEntity the core entity
   * @param userTO the user
   *
   * @return ExecuteInTwoStepsCommand
   */
  public IRequestManagerCommand getExecuteTwoStepsQueryCmd(
      IQueryManagerEpsa queryManager,
      QueryBean query,
      IEntity coreEntity,
      UserTO userTO) {
  // The query bean and core entity are passed through as they are; the command works on these same
  // objects, so changes made to them before execution are seen by it.
  return
      new ExecuteInTwoStepsCommand(
          queryManager,
          query,
          coreEntity,
          userTO
      );
  }

  /**
   * Get SearchFiles command.
   *
   * @param queryManager the remote server
   * @param query the query string
   * @param paginationBean pagination info
   * @param filesType predefined specific filter
   * @param userTO the user
   *
   * @return SearchFilesCommand
   */
  @Override
  public IRequestManagerCommand getSearchFilesCmd(IQueryManagerEpsa queryManager, String query, PaginationQB paginationBean, FilesType filesType, UserTO userTO) {
    // The raw query string, pagination and file-type filter are forwarded together; this factory
    // applies no defaults when any of them is null.
    return
        new SearchFilesCommand(
            queryManager,
            query,
            paginationBean,
            filesType,
            userTO);
  }

  /**
   * Unlike the other commands, this one talks to the data distribution service rather than the
   * query manager, so it needs an IDataDistributionEpsa.
   */
  public IRequestManagerCommand getQuerySizeCmd(
      IDataDistributionEpsa dataDistribution,
      RetrievalBean retrievalBean,
      UserTO userTO) {
    return
      new QuerySizeCommand(dataDistribution, retrievalBean, userTO);
  }

  /**
   * Takes no user, so the availability lookup is made without any per-user context.
   */
  public IRequestManagerCommand getScienceDataAvailabilityCmd(IQueryManagerEpsa queryManager) {
      return new GetScienceDataAvailabilityCommand(queryManager);
  }
}
