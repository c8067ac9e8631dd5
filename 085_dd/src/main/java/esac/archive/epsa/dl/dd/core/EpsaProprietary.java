package esac.archive.epsa.dl.dd.core;

import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.epsa.common.model.DataDownloadType;
import esac.archive.epsa.dl.dd.factory.EpsaQueryBeanFactory;

import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * the proprietary class has to be used to make proprietary checks on the data which is
 * going to be retrieved.
 */
public class EpsaProprietary implements ProprietaryInterface {

	/** Static instance of the Log */
	private static final Logger logger = Logger.getLogger(EpsaProprietary.class);
	/**
	 * One query factory per instance, wrapping the wrapper passed to the constructor.
	 */
	private EpsaQueryBeanFactory epsaQueryBeanFactory;
	
	/**
	 * constructor
	 */
	public EpsaProprietary(EpsaQueryManagerWrapper inputEpsaRmiWrapper) {
		this.epsaQueryBeanFactory = new EpsaQueryBeanFactory(inputEpsaRmiWrapper);
	}

	/**
	* Checks whether requested data is proprietary for the user who asks for it.
	*
	* @param retrievalElement
	*      the requested element
	* @param userTO
	*      is the transfer object which contains the information  user and group
	* @return this method can return:
	*      <ul>
	*       <li>0: if the user can retrieve the requested data.
	*       <li>1: if the user has no option to retrieve the requested data.
	*      </ul>
	* @throws Exception if an error has occurred
	*/
	@Override
	public int getProprietary(RetrievalElement retrievalElement, UserTO userTO) throws AuthorizationException, Exception{
		// Stays false when no known OID key is present, so such elements are refused with 1.
		boolean hasAccessResult = false;

		Hashtable<?, ?> retrievalHashtable = retrievalElement.getHashtable();

		logger.debug("EpsaProprietary.getProprietary(): retrievalHashtable=" + retrievalHashtable.toString()); 
		// Keys are tested in the same order as in EpsaFilterSpecifier: dataset, then product, then
		// repository file.
		if(retrievalHashtable.containsKey(DataDownloadType.DATASET.getType())){
			// requested dataset
			Integer dataSetOid = Integer.parseInt(retrievalHashtable.get(DataDownloadType.DATASET.getType()).toString());
			logger.debug("EpsaProprietary.getProprietary(): Checking that dataset HAS ACCESS"); 
			hasAccessResult = this.epsaQueryBeanFactory.getDatasetAccess(userTO, dataSetOid);

		}else if(retrievalHashtable.containsKey(DataDownloadType.PRODUCT.getType())){
			// requested product
			Integer productOid = Integer.parseInt(retrievalHashtable.get(DataDownloadType.PRODUCT.getType()).toString());
			logger.debug("EpsaProprietary.getProprietary(): Checking that product HAS ACCESS"); 
			hasAccessResult = this.epsaQueryBeanFactory.getProductAccess(userTO, productOid);

		}else if(retrievalHashtable.containsKey(DataDownloadType.REPOSITORY_FILE.getType())){
			// requested repository file
			Integer repositoryFileOid = Integer.parseInt(retrievalHashtable.get(DataDownloadType.REPOSITORY_FILE.getType()).toString());
			logger.debug("EpsaProprietary.getProprietary(): Checking that repository file HAS ACCESS"); 
			hasAccessResult = this.epsaQueryBeanFactory.getRepositoryFileAccess(userTO, repositoryFileOid);
		
		}else{
			logger.error("EpsaProprietary.getProprietary(): Relevant OID has not been found (not a dataset OID nor a product OID nor a repository file OID)");
		}

		logger.info("EpsaProprietary.getProprietary(): HasAccess Result=" + hasAccessResult);
		// Maps the access check to the interface codes: 0 allows retrieval, 1 denies it.
		if(hasAccessResult)
			return 0;
		else
			return 1;

	}


	/**
    * Checks whether requested dataset is proprietary for the user who asks for it.
    *
    * @param retrievalElement
    *      the requested element
    * @param userTO
    *      is the transfer object which contains the information  user and group
    * @return always 2.
    */
	public int getProprietaryDataset(RetrievalElement retrievalElement, UserTO userTO){
		// Ignores both arguments; the value 2 matches neither code returned by getProprietary.
		return 2;
	}
		
			
}
