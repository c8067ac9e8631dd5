package esac.archive.ssa.dl.dd.service.mock;

import esac.archive.ssa.dl.dd.core.SsaRmiWrapper;
import esac.archive.ssa.ifsd.model.actions.IQueryManagerSsa;

import org.apache.log4j.Logger;

/**
 * The SsaRmiWrapperMock class extends SsaRmiWrapper class, mocking
 * RMI connections.
 */
public class SsaRmiWrapperMock extends SsaRmiWrapper {

	/**
	 * Class Logger
	 */
	private static final Logger LOG = Logger.getLogger(SsaRmiWrapperMock.class);
	
	/**
	 * (non-Javadoc)
	 * @see esac.archive.ssa.dl.dd.core.SsaRmiWrapper#getQueryManagerService()
	 * @return a new QueryManagerSsaMockImpl
	 */
	@Override
	public final IQueryManagerSsa getQueryManagerService() {		
		// A new mock is made on every call; it keeps no state, so nothing is shared between calls.
		LOG.info("Into SsaRmiWrapperMock.getQueryManagerService()");
		return new QueryManagerSsaMockImpl();
	}
}
