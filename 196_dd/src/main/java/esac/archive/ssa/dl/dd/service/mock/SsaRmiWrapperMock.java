package esac.archive.ssa.dl.dd.service.mock;

import esac.archive.ssa.dl.dd.core.SsaQueryManagerWrapper;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import org.apache.log4j.Logger;

/**
   Mock wrapper that returns a local mock QueryManager instead of a remote connection.
*/
public class SsaRmiWrapperMock extends SsaQueryManagerWrapper { 

	/**
	 Local Logger instance.
	 */
	private static final Logger LOG = Logger.getLogger(SsaRmiWrapperMock.class);

	/**
      Returns a new mock QueryManager on each call.
      
      @return <code>esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa</code>
      mock instance
	 */
	@Override
	public final IQueryManagerSsa getQueryManagerService() {
		LOG.info("Into SsaRmiWrapperMock.getQueryManagerService()");
		// A new mock is created on every call, so no state is kept between calls; the mock keeps
		// no state anyway.
		return new QueryManagerSsaMockImpl();
	}  

}
