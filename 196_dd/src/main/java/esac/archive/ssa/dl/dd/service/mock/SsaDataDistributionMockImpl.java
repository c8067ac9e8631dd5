package esac.archive.ssa.dl.dd.service.mock;

import esac.archive.ssa.dl.dd.core.SsaQueryManagerWrapper;
import esac.archive.ssa.dl.dd.service.SsaDataDistributionImpl;

import java.rmi.RemoteException;

/**
   Class that implements the DataDistribution interface of the Data Distribution Service
   as a mock service. It simply extends <code>esac.archive.ssa.dl.dd.service.SsaDataDistributionImpl
   </code> class.
*/
public class SsaDataDistributionMockImpl extends SsaDataDistributionImpl {

	/**
	 SerialVersioUID.
	 */
	private static final long serialVersionUID = 4509526865998888945L;

	/**
	 Constant with a mocked instance of <code>esac.archive.ssa.dl.dd.core.SsaQueryManagerWrapper</code>
	 class.
	 */
	public static final SsaQueryManagerWrapper SSA_RMI_WRAPPER_MOCK =
		new SsaRmiWrapperMock();

	/**
	 Constructor for the mock rmi server implementation.
	 @throws RemoteException -
	 */
	public SsaDataDistributionMockImpl() throws RemoteException {
		// Runs the same RMI base setup as the real server; only the query manager installed
		// afterwards differs.
		super(); 
	}

	/**
	 Sets the mocked <i>queryManagerInstance</i> to be used by the rest of the methods. 
	 */
	@Override
	public void initializeQueryManagerInstance() {
		// Installs the mock wrapper instead of the shared real one, so every delegated call goes
		// to locally created mock query managers.
		this.setQueryManagerInstance(SSA_RMI_WRAPPER_MOCK); 
	} 

}
