package esac.archive.epsa.dl.dd.core;

import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.FilterSpecifierInterface;
import esac.archive.epsa.common.model.DataDownloadType;
import esac.archive.epsa.common.model.DownloadType;
import esac.archive.epsa.dl.dd.factory.EpsaQueryBeanFactory;
import esac.archive.epsa.dl.dd.util.EpsaUtils;

import java.util.HashSet;
import java.util.Hashtable;

import org.apache.log4j.Logger;

/**
 * Resolves the file paths to be retrieved for a dataset, product or repository file
 * retrieval element.
 */

public class EpsaFilterSpecifier implements FilterSpecifierInterface {

	private static final Logger logger = Logger.getLogger(EpsaFilterSpecifier.class);
	private EpsaQueryBeanFactory epsaQueryBeanFactory;
	
	/**
	 * All path queries go through the given wrapper; the factory is built once per specifier.
	 */
	public EpsaFilterSpecifier(EpsaQueryManagerWrapper inputEpsaRmiWrapper){
		this.epsaQueryBeanFactory = new EpsaQueryBeanFactory(inputEpsaRmiWrapper);
	}

	/**
	* Returns the paths of the files requested by the retrieval element.
	*
	* @param retrievalElement
	*      the requested element and product type.
	* @param user
	*      the user asking for the data.
	* @return the paths to retrieve, empty if the retrieval element is invalid.
	* @throws Exception
	*/
	@SuppressWarnings("rawtypes")
	public HashSet<?> getPaths(RetrievalElement retrievalElement, UserTO user) throws Exception{
		logger.debug("EpsaFilterSpecifier.getPaths(): begin");

		logger.info("EpsaFilterSpecifier.getPaths(): RetrievalElement=" + retrievalElement); 

		// A null product type picks the default download for the element kind: dataset paths,
		// product paths or the repository file.
		String retrievalProductType = (String)retrievalElement.getProductType();
		String retrievalType = (String)retrievalElement.getRetrievalType();
		logger.info("EpsaFilterSpecifier.getPaths(): RetrievalType=" + retrievalType); 
		logger.info("EpsaFilterSpecifier.getPaths(): ProductType=" + retrievalProductType); 


		Hashtable<?, ?> retrievalHashtable = retrievalElement.getHashtable();
		// Keys are checked in the order dataset, product, repository file; when several are
		// present only the first matching branch runs.
		if(retrievalHashtable.containsKey(DataDownloadType.DATASET.getType())){

			// requested dataset
			Integer dataSetOid = Integer.parseInt(retrievalElement.getValue(DataDownloadType.DATASET.getType()).toString());
			logger.debug("EpsaFilterSpecifier.getPaths(): DataSetOid found=" + dataSetOid); 

			// in function of the product type
			if(retrievalProductType == null){
				// if null, default action will be download archive
				return epsaQueryBeanFactory.getDataSetPaths(dataSetOid, user);
			}else if(retrievalProductType.equalsIgnoreCase(DownloadType.DATASET.getType())){
				return epsaQueryBeanFactory.getDataSetPaths(dataSetOid, user);
			}else if(retrievalProductType.equalsIgnoreCase(DownloadType.DOCUMENTATION.getType())) {
				return epsaQueryBeanFactory.getDataSetDocumentation(dataSetOid, user);
			}else if(retrievalProductType.equalsIgnoreCase(DownloadType.SOFTWARE.getType())) {
				return epsaQueryBeanFactory.getDataSetSoftware(dataSetOid, user);
			}else if(retrievalProductType.equalsIgnoreCase(DownloadType.ALL.getType())) { 
				return epsaQueryBeanFactory.getDatasetAllTypes(dataSetOid, user);
			}else if(retrievalProductType.startsWith("RELEASE-")) {
				// retrieve the dataset paths of the given release
				int release = EpsaUtils.parseReleaseNumberFromRetrievalType(retrievalProductType);
				// A release of zero or below skips the dataset branch and reaches the final log
				// and empty set after the if chain.
				if(release > 0)
					return epsaQueryBeanFactory.getDataSetPathsForRelease(dataSetOid, release, user);
			}else {
				logger.error("EpsaFilterSpecifier.getPaths(): Invalid RetrievalElement");
				return new HashSet(0);
			}

		}else if(retrievalHashtable.containsKey(DataDownloadType.PRODUCT.getType())){
			// requested product
			Integer productOid = Integer.parseInt(retrievalElement.getValue(DataDownloadType.PRODUCT.getType()).toString());
			logger.debug("EpsaFilterSpecifier.getPaths(): ProductOid found=" + productOid); 

			// in function of the product type
			if(retrievalProductType == null){
				// if null, default action will be download product
				return epsaQueryBeanFactory.getProductPaths(productOid, user);
			}else if(retrievalProductType.equalsIgnoreCase(DownloadType.PRODUCT.getType())){
				return epsaQueryBeanFactory.getProductPaths(productOid, user);
			}else if(retrievalProductType.equalsIgnoreCase(DownloadType.DOCUMENTATION.getType())){
				return epsaQueryBeanFactory.getProductDocumentation(productOid, user);
			}else if(retrievalProductType.equalsIgnoreCase(DownloadType.SOFTWARE.getType())){
				return epsaQueryBeanFactory.getProductSoftware(productOid, user);
			}else if(retrievalProductType.equalsIgnoreCase(DownloadType.POSTCARD.getType())){
				return epsaQueryBeanFactory.getProductPostcards(productOid, user);
			}else if(retrievalProductType.equalsIgnoreCase(DownloadType.ALL.getType())) {
				return epsaQueryBeanFactory.getProductAllTypes(productOid, user);
			}else{
				logger.error("EpsaFilterSpecifier.getPaths(): Invalid RetrievalElement");
				return new HashSet(0);
			}

		}else if(retrievalHashtable.containsKey(DataDownloadType.REPOSITORY_FILE.getType())){
			// requested repository file
			Integer repositoryFileOid = Integer.parseInt(retrievalElement.getValue(DataDownloadType.REPOSITORY_FILE.getType()).toString());
			logger.debug("EpsaFilterSpecifier.getPaths(): RepositoryFileOid found=" + repositoryFileOid); 

			// in function of the product type
			if(retrievalProductType == null || retrievalProductType.equalsIgnoreCase(DownloadType.REPOSITORY_FILE.getType())){
				// if null, default action will be download repository file
				return epsaQueryBeanFactory.getRepositoryFile(repositoryFileOid, user);
			}else{
				logger.error("EpsaFilterSpecifier.getPaths(): Invalid RetrievalElement");
				return new HashSet(0);
			}
		}

		// Reached when no known OID key is present, or for a RELEASE- type whose number is not
		// positive.
		logger.info("EpsaFilterSpecifier.getPaths(): Hashtable=" + retrievalElement.getHashtable()); 
		logger.error("EpsaFilterSpecifier.getPaths(): Invalid RetrievalElement");
		return new HashSet(0);
	}		
	
}
