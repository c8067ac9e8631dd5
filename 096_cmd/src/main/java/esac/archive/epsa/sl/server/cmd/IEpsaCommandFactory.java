package esac.archive.epsa.sl.server.cmd;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.sl.requestmanager.cmd.IRequestManagerCommand;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalBean;
import esac.archive.absi.modules.sl.server.cmd.ICommandFactory;
import esac.archive.epsa.common.model.FilesType;
import esac.archive.epsa.common.model.transferobjects.NotificationTO;
import esac.archive.epsa.ifsd.model.actions.IDataDistributionEpsa;
import esac.archive.epsa.ifsd.model.actions.IQueryManagerEpsa;

import java.util.List;

/**
 * Command factory contract for this archive, adding user, logging, search and availability
 * commands to the base ICommandFactory.
 */
public interface IEpsaCommandFactory extends ICommandFactory {

  /**
   * Get Login command.
   *
   * @param queryManager the remote server
   * @param userTO the user
   *
   * @return LoginCommand
   */
  public IRequestManagerCommand getLoginCmd (
      IQueryManagerEpsa queryManager,
      UserTO userTO);

  /**
   * Get RegisterUserCommand command.
   *
   * @param queryManager the remote server
   * @param userTO the user
   *
   * @return RegisterUserCommand
   */
  public IRequestManagerCommand getRegisterUserCmd(
      IQueryManagerEpsa queryManager,
      UserTO userTO);

  /**
   * Get UpdateUserCommand command.
   *
   * @param queryManager the remote server
   * @param oldTO the old user
   * @param newTO the new user
   *
   * @return UpdateUserCommand
   */
  public IRequestManagerCommand getUpdateUserCmd(
      IQueryManagerEpsa queryManager,
      UserTO oldTO,
      UserTO newTO);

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
      UserTO userTO);

  /**
   * Notifications come before the user in this signature, unlike most methods here where the user
   * is last.
   */
  public IRequestManagerCommand getUpdateUserNotificationsCmd(IQueryManagerEpsa queryManagerEpsa, List<NotificationTO> notifications, UserTO userTO);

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
      UserTO userTO);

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
      UserTO userTO);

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
      UserTO userTO);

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
  IRequestManagerCommand getSearchFilesCmd(IQueryManagerEpsa queryManager, String query, PaginationQB paginationBean, FilesType filesType, UserTO userTO);

  /**
   * The only method here that takes a data distribution service instead of a query manager; its
   * command computes size from the retrieval bean.
   */
  IRequestManagerCommand getQuerySizeCmd(IDataDistributionEpsa dataDistribution, RetrievalBean retrievalBean, UserTO userTO);

  /**
   * Builds a command needing only the query manager, with no user argument.
   */
  IRequestManagerCommand getScienceDataAvailabilityCmd(IQueryManagerEpsa queryManager);
}
