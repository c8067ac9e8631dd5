/*
 * Decides whether a retrieval request may go ahead, returning 0 for public, 1 for proprietary with
 * access granted, or 2 for unauthorized. getProprietary reads the retrieval type and keywords of
 * the element and chooses a case. Only an observation ID leads to a real check, done in
 * getUserAccessToObservation. That check builds a query with createObservationQueryBean and runs
 * it through NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER in getObservationDetails. It then
 * compares the proprietary end date with the current time and, for proprietary observations only,
 * asks the static query manager service, fetched once when the class loads, whether the user may
 * access it.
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
 * This class checks the proprietary status of files
 */
public class NxsaProprietary implements ProprietaryInterface {
	// Logger to log information
	private static final Logger LOG = Logger.getLogger(NxsaProprietary.class);
	// QueryManager service
	private static final IQueryManagerNxsa queryManagerService = ServiceClientHelper
			.getQueryManagerService();

	/**
	 * Checks if a specific file is proprietary and whether the user is
	 * authorized to retrieve it.
	 *
	 * @param retrievalElement
	 *            esac.archive.absi.modules.common.retrievalbean.RetrievalElement
	 * @param userTO
	 *            esac.archive.absi.interfaces.common.model.transferobjects.UserTO
	 * @return resultOfCheck (0 public, 1 proprietary, 2 unauthorized)
	 * @exception esac.archive.absi.interfaces.common.model.exceptions.AuthorizationException
	 *             , esac.archive.absi.modules.cl.aio.exceptions.NoResultsException
	 */
	public final int getProprietary(final RetrievalElement retrievalElement,
			final UserTO userTO) throws AuthorizationException,
			NoResultsException, Exception {
		// The default is unauthorized
		int authorisationLevel = 2;
		LOG.debug("");
		LOG.debug("===========================================");
		LOG.debug("Into NxsaProprietary.getProprietary(" + retrievalElement
				+ "," + userTO + ")");
		// Get the retrieval type
		String retrievalType = (String) retrievalElement.getRetrievalType();
		LOG.info("retrievalType = " + retrievalType);
		// PRODUCT is matched case-sensitively while POSTCARD ignores case, so "postcard" is
		// checked but "product" is not. Any other type skips both branches and returns the default
		// 2 without querying anything.
		if (retrievalType.equals("PRODUCT")) {

			String observationId = (String) retrievalElement
					.getValue("OBSERVATION_ID");
			String slewObservationId = (String) retrievalElement
					.getValue("SLEW_OBSERVATION_ID");
			String epicSourceCatOid = (String) retrievalElement
					.getValue("EPIC_SOURCE_CAT_OID");
			String productType = (String) retrievalElement
					.getValue("PRODUCT_TYPE");
			LOG.info("productType = " + productType);

			// The keywords are tried in a fixed order: OBSERVATION_ID, then SLEW_OBSERVATION_ID,
			// EPIC_SOURCE_CAT_OID, and finally a RADMON product type. If an element carries both
			// an observation ID and a slew ID, only the observation check runs and the slew ID is
			// ignored.
			if (observationId != null) {
				LOG.info("ObsId = [" + observationId + "]");
				// Only the length is checked, not the characters. A 9-character ID such as
				// "012345678" is rejected here before any query is made.
				if (observationId.length() != 10) {
					String errMsg = "Observation ID must have 10 digits";
					LOG.error(errMsg);
					throw new Exception(errMsg);
				}
				authorisationLevel = getUserAccessToObservation(userTO,
						observationId);
			} else if (slewObservationId != null) {
				LOG.info("SlewObsId = [" + slewObservationId + "]");
				authorisationLevel = 0;
			} else if (epicSourceCatOid != null) {
				LOG.info("EpicSourceCatOid = [" + epicSourceCatOid + "]");
				authorisationLevel = 0;
			} else if ("RADMON".equals(productType)
					&& observationId == null) {
				LOG.info("Retrieve Radmon files");
				authorisationLevel = 0;
			} else {
				// In a PRODUCT request with none of the recognised keywords, the method throws
				// instead of returning 2. A RADMON request, by contrast, needs no keyword at all.
				String errMsg = "Observation ID keyword [OBSERVATION_ID] not defined!!!";
				LOG.error(errMsg);
				throw new Exception(errMsg);
			}
		} else if (retrievalType.equalsIgnoreCase("POSTCARD")) {
			// Get the observation id from the input keywords
			String observationId = (String) retrievalElement
					.getValue("OBSERVATION_ID");
			LOG.info("ObsId = [" + observationId + "]");
			// For postcards the observation ID is passed on without the 10-character length check
			// that the PRODUCT branch makes.
			if (observationId != null) {
				authorisationLevel = getUserAccessToObservation(userTO,
						observationId);
			} else {
				String slewObservationId = (String) retrievalElement
						.getValue("SLEW_OBSERVATION_ID");
				LOG.info("SlewObsId = [" + slewObservationId + "]");
				String epicSourceCatOid = (String) retrievalElement
						.getValue("EPIC_SOURCE_CAT_OID");
				LOG.info("epicSourceCatOid = [" + epicSourceCatOid + "]");
				String epicXmmStackCatOid = (String) retrievalElement
						.getValue("EPIC_XMM_STACK_CAT_OID");
				LOG.info("epicXmmStackCatOid = [" + epicXmmStackCatOid + "]");
				String slewSourceCatOid = (String) retrievalElement
						.getValue("SLEW_SOURCE_CAT_OID");
				LOG.info("slewSourceCatOid = [" + slewSourceCatOid + "]");
				String epicSourceOid = (String) retrievalElement
						.getValue("EPIC_SOURCE_OID");
				LOG.info("epicSourceOid = [" + epicSourceOid + "]");
				// Slew and catalogue postcards are public
				if (slewObservationId != null || epicSourceCatOid != null
						|| epicXmmStackCatOid != null
						|| slewSourceCatOid != null || epicSourceOid != null) {
					// If none of these keywords is set, the level stays at the default 2 and no
					// exception is raised, unlike in the PRODUCT branch.
					authorisationLevel = 0;
				}
			}
		}
		// These checks only log the result; the returned value is the one set above.
		if (authorisationLevel == 0) {
			LOG.debug("authorisationLevel = PUBLIC");
		}
		if (authorisationLevel == 1) {
			LOG.debug("authorisationLevel = PROPRIETARY");
		}
		if (authorisationLevel == 2) {
			LOG.debug("authorisationLevel = UNAUTHORIZED");
		}
		LOG.debug("End of NxsaProprietary.getProprietary()");
		LOG.debug("===========================================");
		return authorisationLevel;
	}

	/**
	 * Returns the access level of the user to the given observation
	 * (0 public, 1 proprietary, 2 unauthorized).
	 *
	 * @param userTO
	 * @param observationId
	 * @throws Exception
	 * @throws RemoteException
	 * @throws NoResultsException
	 */
	private int getUserAccessToObservation(final UserTO userTO,
			final String observationId) throws Exception, RemoteException,
			NoResultsException {
		int authorisationLevel;
		boolean isPropritary;
		// An unknown observation makes getObservationDetails throw NoResultsException, and that
		// exception propagates instead of producing level 2.
		ObservationTO observationTO = getObservationDetails(observationId,
				userTO);
		isPropritary = isObservationProprietary(observationTO);
		if (isPropritary) {
			LOG.info("\tObs is proprietary");
			LOG.info("\tChecking if user [" + userTO.getUserName()
					+ "] has access to observation [" + observationId + "]");
			// The remote access check runs only for proprietary observations, so a public
			// observation costs one query and no service call.
			boolean userHasAccessToObservation = queryManagerService
					.checkUserHasAccessToObservation(observationId, userTO);
			if (userHasAccessToObservation) {
				LOG.info("\tAccess PROPRIETARY");
				// User has acesss to observation
				authorisationLevel = 1;
			} else {
				LOG.info("\tAccess UNAUTHORIZED");
				// User does not have access to observation
				authorisationLevel = 2;
			}
		} else {
			LOG.info("\tObs is PUBLIC");
			authorisationLevel = 0;
		}
		return authorisationLevel;
	}

	/**
	 * Checks whether the proprietary period of the observation has not ended yet.
	 *
	 * @param observationTO
	 */
	private boolean isObservationProprietary(ObservationTO observationTO) {
		// Proprietary while the end date is still in the future
		Date propEndDate = observationTO.getProprietaryEndDate();
		// The comparison is strict: an end date equal to the current instant counts as public, and
		// any earlier date returns false.
		if (propEndDate.after(new Date())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Return the observation details (ObsId and Proprietary End date)
	 *
	 * @param observationId
	 * @param userTO
	 * @throws Exception
	 * @throws NoResultsException
	 */
	private static ObservationTO getObservationDetails(
			final String observationId, final UserTO userTO) throws Exception,
			NoResultsException {
		ObservationTO observationTO = null;
		LOG.debug("Creating QueryBean for obsId = " + observationId);
		// Every caller in this class passes a non-null ID, so the query always carries the
		// equality filter on the observation ID.
		QueryBean queryBean = createObservationQueryBean(observationId);
		LOG.info("Input QueryBean [" + queryBean + "]");
		ResultBean resultBean = NxsaDataDistribution.NXSA_QUERY_MANAGER_WRAPPER
				.executeQuery(queryBean, userTO);
		FilePathListGenerator.printResultBean(resultBean);
		// A null ResultBean and an empty one lead to different exceptions: a plain Exception for
		// null, NoResultsException for empty.
		if (resultBean != null) {
			List<IResultBeanItem> resultBeanItems = resultBean
					.getResultBeanItems();
			// If no results, throw new NoResultException
			if (resultBeanItems.isEmpty()) {
				throw new NoResultsException("Observation [" + observationId
						+ "] not found. Could not check permissions");
			} else {
				String observationIdString = null;
				Date propEndDate = null;
				// All returned items are scanned and the two values are overwritten as they are
				// found. If several rows come back, the values from the last row that holds each
				// attribute are kept.
				for (IResultBeanItem resultBeanItem : resultBeanItems) {
					Map<?, ?> children = resultBeanItem.getAttributes();
					for (final Iterator<?> it = children.entrySet().iterator(); it
							.hasNext();) {
						final Map.Entry entry = (Map.Entry) it.next();
						Attribute attribute = (Attribute) entry.getKey();
						String attributeName = attribute.getCompleteName();
						// Keys are matched by complete attribute name, not by object identity, so
						// an equal attribute from another instance still matches.
						if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID
								.getCompleteName())) {
							observationIdString = (String) entry.getValue();
						} else if (attributeName.equals(NXSAModel.getInstance().OBSERVATION.PROPRIETARY_END_DATE
								.getCompleteName())) {
							propEndDate = (Date) entry.getValue();
						}
					}
				}
				// Set 2 parameters at the transport object
				observationTO = new ObservationTO();
				observationTO.setObservationId(observationIdString);
				observationTO.setProprietaryEndDate(propEndDate);
				LOG.debug("obsId = [" + observationIdString
						+ "], propEndDate = [" + propEndDate + "]");
			}
		} else {
			throw new Exception(
					"ResultBean null for observationId = [" + observationId
							+ "]");
		}
		return observationTO;
	}

	/**
	 * Create a QueryBean with the defined parameters
	 *
	 * @param observationId
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	private static final QueryBean createObservationQueryBean(
			final String observationId) throws InvalidLiteralItemException,
			ParseException {
		QueryBean queryBean = new QueryBean();
		// The anonymous ArrayList subclass fills the selection with exactly two columns,
		// observation ID and proprietary end date, which are the only attributes
		// getObservationDetails reads back.
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID));
				add(new AttributeItem(NXSAModel.getInstance().OBSERVATION.PROPRIETARY_END_DATE));
			}
		});

		// Set the search filter if observation ID is != null
		if (observationId != null) {
			// Without this filter a null ID would leave the query unrestricted over the
			// observation table. Here the ID is compared as a string literal for equality.
			queryBean.setSearchFilter(new Comparison(Comparison.Type.EQ,
					new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID), new LiteralItem(
							observationId, LiteralType.STRING)));
		}
		return queryBean;
	}
}
