/*
 * Works out a user's access level to a retrieval request as an int: 0 public, 1 proprietary, 2
 * unauthorized, as the log labels show. For PRODUCT or POSTCARD requests that carry an observation
 * ID, it reads the observation's proprietary end date through the shared query manager wrapper. If
 * that date is still in the future, it asks the remote query manager service whether this user may
 * see the observation. Slew, RADMON and catalogue or source requests are public with no lookup,
 * and every other retrieval type keeps the unauthorized default.
 */
package esac.archive.nxsa.dl.dd.core;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.cl.aio.exceptions.NoResultsException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.retrievalbean.RetrievalElement;
import esac.archive.absi.modules.dl.dd.interfaces.ProprietaryInterface;
import esac.archive.nxsa.common.entitymodel.NXSAModel;
import esac.archive.nxsa.common.model.transferobjects.ObservationTO;
import esac.archive.nxsa.dl.dd.NxsaDataDistribution;
import esac.archive.nxsa.dl.dd.factory.FilePathListGenerator;
import esac.archive.nxsa.dl.dd.service.ServiceClientHelper;
import esac.archive.nxsa.ifsd.model.actions.IQueryManagerNxsa;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Implements ProprietaryInterface: determines the access level
 * (public, proprietary or unauthorized) of a user to a retrieval request.
 */
public class NxsaProprietary implements ProprietaryInterface {

	private static final Logger LOG = Logger.getLogger(NxsaProprietary.class);

	/**
	 * Obtained once, when the class is initialised, and reused for every access check.
	 */
	private static final IQueryManagerNxsa queryManagerService = ServiceClientHelper.getQueryManagerService();

	/**
	 * Given retrieval keywords and the current logged in user identify if 
	 * the user have access to the requested file(s) either public, propietary 
	 * or unauthorized.
	 */
	public final int getProprietary(RetrievalElement retrievalElement, UserTO userTO) throws AuthorizationException, NoResultsException, Exception {
	
		// This default survives for retrieval types other than PRODUCT and POSTCARD, and for a
		// POSTCARD request that carries none of the keys checked below.
		int authorisationLevel = 2; // UNAUTHORIZED;
	
		LOG.debug("");
		LOG.debug("===========================================");
		LOG.debug("Into NxsaProprietary.getProprietary(" + retrievalElement + "," + userTO + ")");
		
		String retrievalType = (String) retrievalElement.getRetrievalType();
		LOG.info("retrievalType = " + retrievalType);
		
		// PRODUCT is matched case-sensitively while POSTCARD ignores case, so a type of "product"
		// falls through and stays unauthorized.
		if (retrievalType.equals("PRODUCT")) {
			
			String observationId = (String) retrievalElement.getValue("OBSERVATION_ID");
			String slewObservationId = (String) retrievalElement.getValue("SLEW_OBSERVATION_ID");
			String productType = (String) retrievalElement.getValue("PRODUCT_TYPE");
			LOG.info("productType = " + productType);
			
			// The keys are tested in order: OBSERVATION_ID wins over SLEW_OBSERVATION_ID, which
			// wins over a RADMON product type.
			if ( observationId  != null) {
				LOG.info("ObsId = [" + observationId + "]");
				// Only the length is checked, so any 10-character string, for example
				// "0123456789", goes on to the database lookup.
				if (observationId.length() != 10){
					String errMsg = "Observation ID must have 10 digits";
					LOG.error(errMsg);
					throw new Exception(errMsg);
				}
				authorisationLevel = getUserAccessToObservation(userTO, observationId);
			} else if (slewObservationId != null){
				LOG.info("SlewObsId = [" + slewObservationId + "]");
				authorisationLevel = 0;
			}else if(productType.equals("RADMON")){
				LOG.info("Retrieve Radmon files");
				authorisationLevel = 0;
			} else {
				String errMsg = "Observation ID keyword [OBSERVATION_ID] not defined!!!";
				LOG.error(errMsg);
				throw new Exception(errMsg);
			}
			
		} else if (retrievalType.equalsIgnoreCase("POSTCARD")){
			
			String observationId = (String) retrievalElement.getValue("OBSERVATION_ID");
			LOG.info("ObsId = [" + observationId + "]");
			if ( observationId  != null) {
				authorisationLevel = getUserAccessToObservation(userTO, observationId);
			} else {
				String slewObservationId = (String) retrievalElement.getValue("SLEW_OBSERVATION_ID");
				LOG.info("SlewObsId = [" + slewObservationId + "]");
				
				String epicSourceCatOid = (String) retrievalElement.getValue("EPIC_SOURCE_CAT_OID");
				LOG.info("epicSourceCatOid = [" + epicSourceCatOid + "]");
				
				String epicXmmStackCatOid = (String) retrievalElement.getValue("EPIC_XMM_STACK_CAT_OID");
				LOG.info("epicXmmStackCatOid = [" + epicXmmStackCatOid + "]");

				String slewSourceCatOid = (String) retrievalElement.getValue("SLEW_SOURCE_CAT_OID");
				LOG.info("slewSourceCatOid = [" + slewSourceCatOid + "]");

				String epicSourceOid = (String) retrievalElement.getValue("EPIC_SOURCE_OID");
				LOG.info("epicSourceOid = [" + epicSourceOid + "]");

				// A single non-null key among the five is enough to make the postcard public.
				if (slewObservationId != null || epicSourceCatOid != null || 
						epicXmmStackCatOid != null || slewSourceCatOid != null ||
						epicSourceOid != null){

					authorisationLevel = 0;
				}
			}
		}
		
		// These checks only log the result; the value returned is unchanged.
		if ( authorisationLevel == 0 ) {
			LOG.debug("authorisationLevel = PUBLIC");
		}
		if ( authorisationLevel == 1 ) {
			LOG.debug("authorisationLevel = PROPRIETARY");
		}
		if ( authorisationLevel == 2 ) {
			LOG.debug("authorisationLevel = UNAUTHORIZED");
		}
		
		LOG.debug("End of NxsaProprietary.getProprietary()");
		LOG.debug("===========================================");
		
		return authorisationLevel;
	}

	/**
	 * Returns 0 when the observation is not proprietary, 1 when it is proprietary and the service
	 * grants this user access, and 2 otherwise. The remote access check is made only in the
	 * proprietary case.
	 */
	private int getUserAccessToObservation(UserTO userTO, String observationId)
			throws Exception, RemoteException, NoResultsException {
		boolean userHasAccessToObservation;
		ObservationTO observationTO;
		observationTO = getObservationDetails(observationId, userTO);

		// Check if observation is proprietary
		if (isObservationProprietary(observationTO)){

			LOG.info("\tObs is proprietary");

			LOG.info("\tChecking if user [" + userTO.getUserName() + "] has access to observation [" + observationId + "]");

			userHasAccessToObservation= queryManagerService.checkUserHasAccessToObservation(observationId, userTO);

			if (userHasAccessToObservation){
				LOG.info("\tAccess PROPRIETARY");
				return 1; //PROPRIETARY;
			} else {
				LOG.info("\tAccess UNAUTHORIZED");
				return 2; // UNAUTHORIZED
			}
		} else {
			LOG.info("\tObs is PUBLIC");
			return 0; //PUBLIC;
		}
	}


	
	/**
	 * True only when the end date is strictly after the current time. An end date of tomorrow
	 * gives true, while one equal to now or in the past gives false (public). A null date, which
	 * happens when the result lacked that attribute, throws NullPointerException.
	 */
	private boolean isObservationProprietary(ObservationTO observationTO) {
		Date propEndDate = observationTO.getProprietaryEndDate();
		if (propEndDate.after(new Date())){
			return true;
		} 
		return false;
	}
	
	/**
	 * Get Observation details: private attributes of the 
	 * observation
	 * 
	 * @param observationId
	 * @param userTO
	 * @return the observation id and proprietary end date of the observation
	 * @throws NoResultsException if the observation is not found
	 * @throws Exception
	 */
	private static ObservationTO getObservationDetails (String observationId, UserTO userTO) throws Exception, NoResultsException {
		// Runs a query selecting the observation ID and proprietary end date for one observation,
		// then reads those two values back from the result items by attribute name.
		ObservationTO observationTO = null;
		
		LOG.debug("Creating QueryBean for obsId = " + observationId);
		QueryBean queryBean = createObservationQueryBean(observationId);
		LOG.info("Input QueryBean [" + queryBean + "]");
	
			ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER.executeQuery(queryBean, userTO);
			FilePathListGenerator.printResultBean(resultBean);
											
			if (resultBean != null) {
				List<IResultBeanItem> resultBeanItems = resultBean.getResultBeanItems();
				// An empty result raises NoResultsException, which getProprietary passes on to its
				// caller.
				if (resultBeanItems.isEmpty()){
					throw new NoResultsException("Observation [" + observationId + "] not found. Could not check permissions");
				} else {
					String observationIdString = null;
					Date propEndDate = null;
					
					// we expect to have only one result in this query
					for (IResultBeanItem rb_item : resultBeanItems){
					    // Every item is scanned. If there is more than one, a later item's values
					    // overwrite the earlier ones, so the last match wins.
					    Map<?,?> children = rb_item.getAttributes();
					    Iterator< ? > it = children.entrySet().iterator();
	
					    while(it.hasNext()) {
					        Map.Entry e = (Map.Entry)it.next();
					        Attribute childAttr = (Attribute)e.getKey();
							String s_attr = childAttr.getCompleteName();

							// Keys are matched by complete attribute name rather than by object
							// identity.
							if (s_attr.equals(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID.getCompleteName()))
					    		observationIdString =  (String)e.getValue();
						    else if(s_attr.equals(NXSAModel.getInstance().OBSERVATION.PROPRIETARY_END_DATE.getCompleteName()))
					    		propEndDate = (Date)e.getValue();
					    }
					}
					
					// Only the ID and end date are set, and either stays null if its attribute was
					// absent.
					observationTO = new ObservationTO();
					observationTO.setObservationId(observationIdString);
					observationTO.setProprietaryEndDate(propEndDate);
					
		    		LOG.debug("obsId = [" + observationIdString + "], " + "propEndDate = [" + propEndDate + "]");
				}
			}
			else
				throw new Exception("ResultBean null for observationId = [" + observationId + "]");


		return observationTO;
	}
	
	/**
	 * Create QueryBean object to search for observation details, 
	 * given only the observation id
	 * 
	 * @param observationId
	 * @return the query bean selecting observation id and proprietary end date
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	
	private static final QueryBean createObservationQueryBean (String observationId) throws InvalidLiteralItemException, ParseException {
		
		// The two selected attributes are exactly the ones getObservationDetails looks for in the
		// result.
		QueryBean queryBean = new QueryBean();

		// Set selection items.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {{
			add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
			add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.PROPRIETARY_END_DATE));
		}}); 

		// With a null ID no filter is added. In this class both callers reach here only inside an
		// observationId != null branch.
		if (observationId != null )
			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ, new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID),
					new LiteralItem(observationId, LiteralType.STRING)));
		return queryBean;
	}

	
}
