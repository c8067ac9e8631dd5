/*
 * Reuses every data-distribution method of SsaDataDistributionImpl but supplies SsaRmiWrapperMock
 * as the wrapper. The parent's final methods fetch the wrapper through getSsaRmiWrapper, so
 * overriding that getter routes downloads, postcard and size queries to the mock query manager.
 */
package esac.archive.ssa.dl.dd.service.mock;

import esac.archive.ssa.dl.dd.core.SsaRmiWrapper;
import esac.archive.ssa.dl.dd.service.SsaDataDistributionImpl;

import java.rmi.RemoteException;

import org.apache.log4j.Logger;

/**
 * The SsaDataDistributionMockImpl class extends
 * SsaDataDistributionImpl for mocking purposes
 */
public class SsaDataDistributionMockImpl extends SsaDataDistributionImpl {

	private static final long serialVersionUID = 4509526865998888945L;
    private static Logger logger = Logger.getLogger(SsaDataDistributionMockImpl.class);

	/** Instance of the mock RmiWrapper class */
	public static final SsaRmiWrapper SSA_RMI_WRAPPER_MOCK = new SsaRmiWrapperMock();

	public SsaDataDistributionMockImpl() throws RemoteException {
		super();
	}

	/* (non-Javadoc)
	 * @see esac.archive.ssa.dl.dd.service.SsaDataDistributionImpl#getSsaRmiWrapper()
	 */
	@Override
	public final SsaRmiWrapper getSsaRmiWrapper() {
    logger.info("Into SsaDataDistributionMockImpl.getSsaRmiWrapper()");
		// One static mock is shared by all instances and by SsaProjectClassesFactoryMock.
		return SSA_RMI_WRAPPER_MOCK;
	}
}
