/*
 * Builds query manager command objects for callers. Each public method takes the transfer objects
 * or plain values a request needs and wraps them in a new QueryManagerCommand without running it,
 * so the caller decides when to call execute() and read getResult(). The factory keeps no state of
 * its own, and every call returns a fresh command. Arguments go to the command constructor
 * unchanged, with no null or range checks here. The commands cover user account actions, pending
 * ingest file queries, per-instrument observation and image ingestion, query execution, request
 * numbering, log writing and postcard lookup.
 */
package esac.archive.ssa.dl.queryhandler.cmd;

import esac.archive.absi.interfaces.common.transferobjects.controls.DataRetrievalLogTO;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.interfaces.dl.querymanager.cmd.QueryManagerCommand;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.ssa.common.model.transferobjects.CdsObservationTO;
import esac.archive.ssa.common.model.transferobjects.CeliasObservationTO;
import esac.archive.ssa.common.model.transferobjects.CoronalImageTO;
import esac.archive.ssa.common.model.transferobjects.CostepObservationTO;
import esac.archive.ssa.common.model.transferobjects.EitObservationTO;
import esac.archive.ssa.common.model.transferobjects.ErneObservationTO;
import esac.archive.ssa.common.model.transferobjects.FullDiskSolarImageTO;
import esac.archive.ssa.common.model.transferobjects.GolfObservationTO;
import esac.archive.ssa.common.model.transferobjects.LascoObservationTO;
import esac.archive.ssa.common.model.transferobjects.MdiObservationTO;
import esac.archive.ssa.common.model.transferobjects.SumerObservationTO;
import esac.archive.ssa.common.model.transferobjects.SwanObservationTO;
import esac.archive.ssa.common.model.transferobjects.UvcsObservationTO;
import esac.archive.ssa.common.model.transferobjects.VirgoObservationTO;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.CountPendingIngestFilesCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestCdsObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestCeliasObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestCoronalImageCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestCostepObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestEitObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestErneObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestFullDiskSolarImageCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestGolfObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestLascoObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestMdiObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestSumerObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestSwanObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestUvcsObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.IngestVirgoObservationCommand;
import esac.archive.ssa.dl.queryhandler.cmd.ingest.QueryPendingIngestFilesCommand;
import esac.archive.ssa.dl.queryhandler.cmd.user.LoginCommand;
import esac.archive.ssa.dl.queryhandler.cmd.user.RegisterCommand;
import esac.archive.ssa.dl.queryhandler.cmd.user.UnregisterCommand;
import esac.archive.ssa.ifsd.model.transferobjects.FilterTO;
import esac.archive.ssa.ifsd.model.transferobjects.ImportLogTO;

import java.util.Date;

public class QueryManagerCommandFactory {

	/**
	 * Created eagerly when the class is initialised, so getInstance needs no locking and every
	 * caller of getInstance gets the same object.
	 */
	private static final QueryManagerCommandFactory INSTANCE = new QueryManagerCommandFactory();

	/**
	 * Returns the shared factory. The factory's only field is this static constant, so sharing the
	 * instance carries no mutable state between callers.
	 */
	public static QueryManagerCommandFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * The three user commands have the same shape. The same UserTO can be passed to login,
	 * register or unregister, and only the chosen method decides which action gets built.
	 */
	public final QueryManagerCommand doLogin(final UserTO userTO) {
		return new LoginCommand(userTO);
	}

	public final QueryManagerCommand doRegister(final UserTO userTO) {
		return new RegisterCommand(userTO);
	}

	public final QueryManagerCommand doUnregister(final UserTO userTO) {
		return new UnregisterCommand(userTO);
	}

	/**
	 * Both pending-file methods take a FilterTO, so one filter object can be used to build both
	 * the query command and the count command.
	 */
	public final QueryManagerCommand doQueryPendingIngestFiles(final FilterTO filterTO) {
		return new QueryPendingIngestFilesCommand(filterTO);
	}

	public final QueryManagerCommand doCountPendingIngestFiles(final FilterTO filterTO) {
		return new CountPendingIngestFilesCommand(filterTO);
	}

	/**
	 * Each ingest method pairs one instrument-specific transfer object type with its own command
	 * class. There is no generic dispatch by type, so a new instrument needs its own transfer
	 * object, command class and method here.
	 */
	public final QueryManagerCommand doIngestCdsObservation(final CdsObservationTO cdsObservationTO) {
		return new IngestCdsObservationCommand(cdsObservationTO);
	}

	public final QueryManagerCommand doIngestVirgoObservation(final VirgoObservationTO virgoObservationTO) {
		return new IngestVirgoObservationCommand(virgoObservationTO);
	}

	public final QueryManagerCommand doIngestMdiObservation(final MdiObservationTO mdiObservationTO) {
		return new IngestMdiObservationCommand(mdiObservationTO);
	}

	public final QueryManagerCommand doIngestLascoObservation(final LascoObservationTO lascoObservationTO) {
		return new IngestLascoObservationCommand(lascoObservationTO);
	}

	public final QueryManagerCommand doIngestEitObservation(final EitObservationTO eitObservationTO) {
		return new IngestEitObservationCommand(eitObservationTO);
	}

	public final QueryManagerCommand doIngestGolfObservation(final GolfObservationTO golfObservationTO) {
		return new IngestGolfObservationCommand(golfObservationTO);
	}

	public final QueryManagerCommand doIngestSumerObservation(final SumerObservationTO sumerObservationTO) {
		return new IngestSumerObservationCommand(sumerObservationTO);
	}

	public final QueryManagerCommand doIngestSwanObservation(final SwanObservationTO swanObservationTO) {
		return new IngestSwanObservationCommand(swanObservationTO);
	}

	public final QueryManagerCommand doIngestUvcsObservation(final UvcsObservationTO uvcsObservationTO) {
		return new IngestUvcsObservationCommand(uvcsObservationTO);
	}

	public final QueryManagerCommand doIngestCostepObservation(final CostepObservationTO costepObservationTO) {
		return new IngestCostepObservationCommand(costepObservationTO);
	}

	public final QueryManagerCommand doIngestErneObservation(final ErneObservationTO erneObservationTO) {
		return new IngestErneObservationCommand(erneObservationTO);
	}

	public final QueryManagerCommand doIngestCeliasObservation(final CeliasObservationTO celiasObservationTO) {
		return new IngestCeliasObservationCommand(celiasObservationTO);
	}

	/**
	 * Image ingestion follows the same one-to-one pattern as the observation methods, with one
	 * method for full-disk solar images and one for coronal images.
	 */
	public final QueryManagerCommand doIngestFullDiskSolarImage(final FullDiskSolarImageTO fullDiskSolarImageTO) {
		return new IngestFullDiskSolarImageCommand(fullDiskSolarImageTO);
	}

	public final QueryManagerCommand doIngestCoronalImage(final CoronalImageTO coronalImageTO) {
		return new IngestCoronalImageCommand(coronalImageTO);
	}

	/**
	 * Only wraps the QueryBean; the query itself does not run until execute() is called on the
	 * returned command.
	 */
	public final QueryManagerCommand doExecuteQuery(final QueryBean queryBean) {
		return new ExecuteQueryCommand(queryBean);
	}

	/**
	 * Takes no input, so each call yields an independent command with nothing captured at build
	 * time.
	 */
	public final QueryManagerCommand doGetRequestNumber() {
		return new GetRequestNumberCommand();
	}

	/**
	 * The overwrite flag is a boxed Boolean and is passed through as is, so a null reaches the
	 * command untouched and the command decides how to read it.
	 */
	public final QueryManagerCommand doInsertImportLog(
			final ImportLogTO importLogTO,
			final Boolean overwrite) {
		return new InsertImportLogCommand(importLogTO, overwrite);
	}

	/**
	 * Insert and update of data retrieval logs take identical arguments; only the command class
	 * that gets built differs.
	 */
	public final QueryManagerCommand doInsertDataRetrievalLog(
			final DataRetrievalLogTO dataRetrievalLogTO,
			final Boolean overwrite) {
		return new InsertDataRetrievalLogCommand(dataRetrievalLogTO, overwrite);
	}

	public final QueryManagerCommand doUpdateDataRetrievalLog(
			final DataRetrievalLogTO dataRetrievalLogTO,
			final Boolean overwrite) {
		return new UpdateDataRetrievalLogCommand(dataRetrievalLogTO, overwrite);
	}

	/**
	 * Unlike the import log insert, queue insertion takes no overwrite flag.
	 */
	public final QueryManagerCommand doInsertIngestQueue(
			final ImportLogTO importLogTO) {
		return new InsertIngestQueueCommand(importLogTO);
	}

	/**
	 * All seven filter values are reference types and are forwarded in the same order to the
	 * command constructor, so a null date, resolution or string is passed along rather than
	 * rejected here. Keep this argument order aligned with the constructor when changing either
	 * one.
	 */
	public final QueryManagerCommand doRetrievePostcardDetails(
			final String inputInstrument,
			final String inputObservingMode,
			final String inputWavelengthRange,
			final Date inputStartDate,
			final Date inputEndDate,
			final Integer inputResolution,
			final String inputObservationType) {
		return new RetrievePostcardDetailsCommand(
				inputInstrument,
				inputObservingMode,
				inputWavelengthRange,
				inputStartDate,
				inputEndDate,
				inputResolution,
				inputObservationType);
	}

}
