/*
 * Builds the query beans for three lookups: observations whose proprietary end date is on or after
 * a default date, observations with a given OTAC ID, and ingest-queue rows for one observation ID
 * with an optional type. Each attribute constant is built once, at class load, from the NXSAModel
 * singleton and is shared by every bean this class returns. Each factory method builds a new
 * QueryBean in the same order: it sets distinct, then the selected attributes, then one
 * conjunction of comparisons, then one order-by. The two observation queries share the column list
 * from getSelectAttributes. Bad IDs are rejected with the unchecked InvalidParameterException
 * before any bean is built.
 */
package esac.archive.nxsa.tools.propdates.aux;

import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.querybean.exceptions.InvalidLiteralItemException;
import esac.archive.nxsa.common.constants.NxsaGeneralConstants;
import esac.archive.nxsa.common.entitymodel.NXSAModel;

import java.security.InvalidParameterException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Factory with predefined querybeans.
 */
public class QueryBeanFactory {

	/**
	 * Shared static selection items; each one wraps a single model attribute, and the same
	 * instance is added to the selection list of every bean that uses it.
	 */
	public static final AttributeItem OBSERVATION__OBSERVATION_ID_ATTR = new AttributeItem(
			NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID);

	public static final AttributeItem OBSERVATION__REVOLUTION_ATTR = new AttributeItem(
			NXSAModel.getInstance().OBSERVATION.REVOLUTION);

	public static final AttributeItem OBSERVATION__PROP_END_DATE_ATTR = new AttributeItem(
			NXSAModel.getInstance().OBSERVATION.PROPRIETARY_END_DATE);

	public static final AttributeItem OBSERVATION__ODF_PROC_DATE_ATTR = new AttributeItem(
			NXSAModel.getInstance().OBSERVATION.ODF_PROC_DATE);

	public static final AttributeItem OBSERVATION__PPS_PROC_DATE_ATTR = new AttributeItem(
			NXSAModel.getInstance().OBSERVATION.PPS_PROC_DATE);

	public static final AttributeItem OBSERVATION__PPS_VERSION_ATTR = new AttributeItem(
			NXSAModel.getInstance().OBSERVATION.PPS_VERSION);

	public static final AttributeItem OBSERVATION__TARGET_ATTR = new AttributeItem(
			NXSAModel.getInstance().OBSERVATION.TARGET);

	public static final AttributeItem OBSERVATION__DURATION_ATTR = new AttributeItem(
			NXSAModel.getInstance().OBSERVATION.DURATION);

	public static final AttributeItem PROPOSAL__PROPOSAL_ID_ATTR = new AttributeItem(
			NXSAModel.getInstance().PROPOSAL.PROPOSAL_ID);

	public static final AttributeItem PROPOSAL__TYPE_ATTR = new AttributeItem(
			NXSAModel.getInstance().PROPOSAL.TYPE);

	public static final AttributeItem PROPOSAL__AO_ATTR = new AttributeItem(
			NXSAModel.getInstance().PROPOSAL.AO);

	public static final AttributeItem PROPOSAL_OBSERVATION_INFO__OTAC_ID_ATTR = new AttributeItem(
			NXSAModel.getInstance().PROPOSAL_OBSERVATION_INFO.OTAC_ID);

	public static final AttributeItem INGEST_QUEUE_OBSERVATION_ID_ATTR = new AttributeItem(
			NXSAModel.getInstance().INGEST_QUEUE.OBSERVATION_ID);

	public static final AttributeItem INGEST_QUEUE_TYPE_ATTR = new AttributeItem(
			NXSAModel.getInstance().INGEST_QUEUE.TYPE);

	public static final AttributeItem INGEST_QUEUE_DATE_INGEST_REQUESTED_ATTR = new AttributeItem(
			NXSAModel.getInstance().INGEST_QUEUE.DATE_INGEST_REQUESTED);

	public static final AttributeItem INGEST_QUEUE_DATE_INGEST_STARTED_ATTR = new AttributeItem(
			NXSAModel.getInstance().INGEST_QUEUE.DATE_INGEST_STARTED);

	public static final AttributeItem INGEST_QUEUE_DATE_INGEST_FINISHED_ATTR = new AttributeItem(
			NXSAModel.getInstance().INGEST_QUEUE.DATE_INGEST_FINISHED);

	/**
	 * Creates querybean for observations whose proprietary end date is not
	 * before NxsaGeneralConstants.DEFAULT_PROPRIETARY_END_DATE.
	 * 
	 * @param observationId
	 *            Observation ID
	 * 
	 * @return QueryBean
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	public static final QueryBean createObservationQueryBean(
			String observationId) throws InvalidLiteralItemException,
			ParseException {

		// QueryBean
		QueryBean queryBean = new QueryBean();

		// The selection mixes observation, proposal-observation-info and proposal attributes, so
		// distinct folds together rows that repeat the same values.
		queryBean.setDistinct(true);

		/*
		 * Observations
		 */
		queryBean.setSelectionItems(getSelectAttributes());

		/*
		 * Conditions
		 */
		List<Condition> conditionList = new ArrayList<Condition>();

		// Condition1: Proprietary-End-Date
		Condition propEndDateCondition = new Comparison(
				Comparison.Type.GE,
				new AttributeItem(
						NXSAModel.getInstance().OBSERVATION.PROPRIETARY_END_DATE),
				new LiteralItem(NxsaGeneralConstants.DEFAULT_PROPRIETARY_END_DATE,
						LiteralType.DATE));

		// Condition2: Observation-ID
		Condition obsIdCondtion = new Comparison(
				Comparison.Type.EQ,
				new AttributeItem(
						NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID),
				new AttributeItem(
						NXSAModel.getInstance().PROPOSAL_OBSERVATION_INFO.OBSERVATION_ID));

		// Both comparisons go into one conjunction, so a row must pass the date bound and the
		// observation-ID match together.
		conditionList.add(propEndDateCondition);
		conditionList.add(obsIdCondtion);

		// The observation-ID equality compares two attributes, not an attribute and a literal, and
		// it is what relates each observation to its proposal-observation-info row whose OTAC ID
		// is selected and sorted on.
		Conjunction conjuctionCondition = new Conjunction(conditionList);
		queryBean.setSearchFilter(conjuctionCondition);

		/*
		 * Sort by Otac-ID
		 */
		queryBean
				.setOrderByList(Arrays
						.asList(new OrderBy[] { new OrderBy(
								new AttributeItem(
										NXSAModel
												.getInstance().PROPOSAL_OBSERVATION_INFO.OTAC_ID),
								Boolean.TRUE) }));

		return queryBean;
	}

	/**
	 * Creates querybean for the observations with the given OTAC ID.
	 * 
	 * @param otacId
	 *            OTAC ID, 10 characters long
	 * 
	 * @return QueryBean
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	public static final QueryBean createObservationQueryBeanByOtacId(
			String otacId) throws InvalidLiteralItemException, ParseException {

		// Only null and length are checked; any 10 characters pass. A key from ObsStatusFile is 6
		// proposal characters, 2 observation characters and "01", so propID "012345" and obsNo
		// "07" give "0123450701", which has 10 characters and passes, while "012345070" has 9 and
		// throws.
		if ((otacId == null) || (otacId.length() != 10)) {
			throw new InvalidParameterException("Invalid OTAC ID [" + otacId
					+ "]. It must have 10 digits");
		}

		// QueryBean
		QueryBean queryBean = new QueryBean();

		// Distinct for the same reason as in the proprietary-date query, since the same joined
		// column set is selected.
		queryBean.setDistinct(true);

		/*
		 * Observations
		 */
		queryBean.setSelectionItems(getSelectAttributes());

		/*
		 * Conditions
		 */
		List<Condition> conditionList = new ArrayList<Condition>();

		// Condition1: Otac-ID
		Condition otacIdCondtion = new Comparison(
				Comparison.Type.EQ,
				new AttributeItem(PROPOSAL_OBSERVATION_INFO__OTAC_ID_ATTR),
				new LiteralItem(otacId, LiteralType.STRING));

		// Condition2: Observation-ID
		Condition obsIdCondtion = new Comparison(
				Comparison.Type.EQ,
				new AttributeItem(
						NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID),
				new AttributeItem(
						NXSAModel.getInstance().PROPOSAL_OBSERVATION_INFO.OBSERVATION_ID));

		// The literal OTAC match narrows the rows, and the attribute equality keeps the
		// observation and info rows paired.
		conditionList.add(otacIdCondtion);
		conditionList.add(obsIdCondtion);

		Conjunction conjuctionCondition = new Conjunction(conditionList);
		queryBean.setSearchFilter(conjuctionCondition);

		/*
		 * Sort by OBS_ID
		 */
		queryBean.setOrderByList(Arrays.asList(new OrderBy[] { new OrderBy(
				new AttributeItem(NXSAModel.getInstance().OBSERVATION.OBSERVATION_ID),
				Boolean.TRUE) }));

		// Results are ordered by observation ID with the Boolean.TRUE flag, not by OTAC ID,
		// because every row already shares the requested OTAC ID.
		return queryBean;
	}

	/**
	 * Creates querybean for INGEST_QUEUE query by OBS_ID and TYPE.
	 * 
	 * @param obsId
	 *            Observation ID, 10 characters long
	 * @param type
	 *            ingest type, or null for any type
	 * @return QueryBean
	 * @throws InvalidLiteralItemException
	 * @throws ParseException
	 */
	public static final QueryBean createIngestQueueQueryBeanByObservationIdAndType(
			String obsId, String type) throws InvalidLiteralItemException,
			ParseException {

		// The same 10-character rule as for OTAC IDs; a null ID is rejected here before it can
		// reach the literal below.
		if ((obsId == null) || (obsId.length() != 10)) {
			throw new InvalidParameterException("Invalid Obs ID [" + obsId
					+ "]. It must have 10 digits");
		}

		// QueryBean
		QueryBean queryBean = new QueryBean();

		// Distinct also applies when no type filter is set, so identical queue rows for one
		// observation appear once.
		queryBean.setDistinct(true);

		/*
		 * Ingest queue
		 */
		queryBean.setSelectionItems(new ArrayList<SelectionItem>() {
			{
				// The double-brace list is an anonymous ArrayList subclass created on every call,
				// so no two beans share one selection list.
				add(INGEST_QUEUE_OBSERVATION_ID_ATTR);
				add(INGEST_QUEUE_TYPE_ATTR);
				add(INGEST_QUEUE_DATE_INGEST_REQUESTED_ATTR);
				add(INGEST_QUEUE_DATE_INGEST_STARTED_ATTR);
				add(INGEST_QUEUE_DATE_INGEST_FINISHED_ATTR);
			}
		});

		/*
		 * Conditions
		 */
		List<Condition> conditionList = new ArrayList<Condition>();

		// Condition1: OBS_ID
		Condition obsIdCondtion = new Comparison(Comparison.Type.EQ,
				new AttributeItem(INGEST_QUEUE_OBSERVATION_ID_ATTR),
				new LiteralItem(obsId, LiteralType.STRING));

		// The observation-ID comparison is always present, so the conjunction below is never
		// empty.
		conditionList.add(obsIdCondtion);

		// Condition2: Type
		if (type != null) {
			// This comparison is added only for a non-null type; with a null type the filter holds
			// the observation-ID match alone, and rows of every type for that observation are
			// returned.
			Condition typeCondtion = new Comparison(Comparison.Type.EQ,
					new AttributeItem(INGEST_QUEUE_TYPE_ATTR), new LiteralItem(
							type, LiteralType.STRING));
			conditionList.add(typeCondtion);
		}

		// The conjunction wraps one or two comparisons, depending on whether a type was given.
		Conjunction conjuctionCondition = new Conjunction(conditionList);
		queryBean.setSearchFilter(conjuctionCondition);

		/*
		 * Sort by date
		 */
		queryBean.setOrderByList(Arrays
				.asList(new OrderBy[] { new OrderBy(
						new AttributeItem(INGEST_QUEUE_DATE_INGEST_REQUESTED_ATTR),
						Boolean.TRUE) }));

		// Rows are ordered by the request date with the Boolean.TRUE flag; the started and
		// finished dates are selected but play no part in the ordering.
		return queryBean;
	}

	/**
	 * Each column from the DB corresponds to an attribute. The attributes are
	 * established herein.
	 * 
	 * @return ArrayList
	 */
	private static ArrayList<SelectionItem> getSelectAttributes() {

		// A new list is built on each call, so changes to one bean's selection items never reach
		// another bean.
		ArrayList<SelectionItem> selectionItems = new ArrayList<SelectionItem>() {
			{

				// OBSERVATION
				add(OBSERVATION__OBSERVATION_ID_ATTR);
				add(OBSERVATION__REVOLUTION_ATTR);
				// OTAC ID comes from PROPOSAL_OBSERVATION_INFO, not OBSERVATION, and it is also
				// the ordering key of the proprietary-date query.
				add(PROPOSAL_OBSERVATION_INFO__OTAC_ID_ATTR);
				add(OBSERVATION__PROP_END_DATE_ATTR);
				add(OBSERVATION__ODF_PROC_DATE_ATTR);
				add(OBSERVATION__PPS_PROC_DATE_ATTR);
				add(OBSERVATION__PPS_VERSION_ATTR);
				add(OBSERVATION__DURATION_ATTR);
				add(OBSERVATION__TARGET_ATTR);

				// PROPOSAL
				add(PROPOSAL__PROPOSAL_ID_ATTR);
				// The proposal type and AO are selected next to the proposal ID, but neither
				// observation query has a condition on proposal attributes.
				add(PROPOSAL__TYPE_ATTR);
				add(PROPOSAL__AO_ATTR);
			}
		};

		// Both observation queries get this list, so adding or removing a column here changes the
		// result rows of both.
		return selectionItems;
	}
}
