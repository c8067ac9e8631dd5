package esac.archive.exsa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Between;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.Inclusion;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalCondition;
import esac.archive.exsa.dl.geometryhandler.GeometryHandler;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.hibernate.criterion.Subqueries;

/**
 * Utility for building restrictions (atoms of  the query)  from the
 * information in the condition elements of the  query bean.  It  additionally
 * creates subQueries when it detects  the condition involves
 * attributes from different entities
 * 
 */
public class ConditionTranslator {

	/** Class logger. */
	private static Log log = LogFactory.getLog(ConditionTranslator.class);

	/** Scalar Item translator  */
	private ScalarItemTranslator scalarItemTranslator;

	/** Root Entity */
	private IEntity rootEntity;

	/** Root critera*/
	private DetachedCriteria rootCriteria;

	/** Name Renderer */
	private NameRenderer nameRenderer;
	/**
	 * Constructor
	 * 
	 * @param inputNameRenderer
	 *            the name handler
	 * @param inputRootEntity
	 *            the 'root'  entity (select info)
	 * @param inputDetachedCriteria
	 *            the 'rootCriteria'  (select info)
	 */
	public ConditionTranslator( NameRenderer inputNameRenderer,
			IEntity inputRootEntity, DetachedCriteria inputDetachedCriteria) {
		// The root entity decides later whether a geometrical condition becomes a plain SQL
		// predicate or a subquery.
		this.rootEntity = inputRootEntity;
		this.nameRenderer = inputNameRenderer;

		// Kept from the constructor argument but not read by any of the methods in this class.
		this.rootCriteria = inputDetachedCriteria;

		/* instantiate Scalar Item Translator */
		this.scalarItemTranslator = new ScalarItemTranslator(this.nameRenderer,
				this.rootEntity);
	}

	/**
	 * Translate <code>Inclusion</code> into a Hibernate Criteria Object
	 * 
	 * The Inclusion operator allows to encode conditions such as:
	 *          x belongs to the list (a, b, c, d, e, ..)
	 * 
	 * @param inclusion
	 *            inclusion condition
	 * 
	 * @return the inclusion predicate
	 * 
	 * @throws InvalidDataSDException
	 *             the invalid data sd exception
	 */
	private Criterion translateInclusionIntoCriteria(Inclusion inclusion)
	throws InvalidDataSDException {

		log.debug("Into ConditionTranslator.translateInclusionIntoCriteria()");

		/* The Operand is a ScalarItem */
		ScalarItem scalarItem = inclusion.getItem();

		/*
		 * Enforce the restriction that Inclusion must involve only
		 * AttributeItem in the operand
		 */
		String propertyString = (String) scalarItemTranslator
		.translateScalarItemToObject(scalarItem);
		/*
		 * The array of 'allowed values' is an array of LiteralItem.
		 * Translate each element into a 'String'and insert it into an array
		 */
		List allowedValuesItems = inclusion.getAllowedValues();
		// Fails with a NullPointerException if the condition has no list of allowed values.
		List allowedValuesStrings = new Vector(allowedValuesItems.size());
		Iterator iter = allowedValuesItems.iterator();

		while (iter.hasNext()) {
			// Each allowed value must be a LiteralItem, or the cast throws a ClassCastException.
			LiteralItem element = (LiteralItem) iter.next();
			allowedValuesStrings.add(element.getLiteral());
		}

		/*
		 * Inclusion translates as the 'in' operator of the  criteria API
		 */
		return Restrictions.in(propertyString, allowedValuesStrings);
	}

	/**
	 * Translate <code>Between</code> into a Hibernate Criteria Object
	 * 
	 * The Between operator allows to encode conditions such as:     x
	 * belongs to the range: begin - end  (a<= x <= b)
	 * 
	 * @param between
	 *            between condition
	 * 
	 * @return the between predicate
	 * 
	 * @throws InvalidDataSDException
	 *             the invalid data sd exception
	 */
	private Criterion translateBetweenIntoCriteria(Between between)
	throws InvalidDataSDException {

		log.debug("Into ConditionTranslator.translateBetweenIntoCriteria()");

		/*
		 * The Operand is a ScalarItem; enforce restriction (see above)
		 */
		ScalarItem scalarItem = between.getItem();
		// The cast to String assumes the item is an attribute, which the scalar translator
		// resolves to a property name.
		String propertyString = (String) scalarItemTranslator
		.translateScalarItemToObject(scalarItem);

		/*
		 * Between translates as the 'between' operator of the criteria API
		 */
		return Restrictions.between(propertyString, between.getLowerValue()
				.toString(), between.getHigherValue().toString());
	}

	/**
	 * Translate <code>Like</code> into a Hibernate Criteria Object
	 * 
	 * The Like operator allows to encode conditions such as:     x is
	 * similar to  a given pattern 
	 * 
	 * @param like
	 *            like condition
	 * 
	 * @return the like predicate
	 * 
	 * @throws InvalidDataSDException
	 *             the invalid data sd exception
	 */
	private Criterion translateLikeIntoCriteria(Like like)
	throws InvalidDataSDException {

		log.debug("Into ConditionTranslator.translateLikeIntoCriteria()");

		/*
		 * The Operand is a ScalarItem; enforce restriction (see above)
		 */
		ScalarItem scalarItem = like.getItem();
		// The operand is cast to a property name; the pattern is passed on as a string, so any
		// wildcards must already be in it.
		String propertyString = (String) scalarItemTranslator
		.translateScalarItemToObject(scalarItem);

		/*
		 * Like translates as the 'like' operator of the Hibernate criteria API
		 */
		return Restrictions.like(propertyString, like.getValue().toString());
	}

	/**
	 * Translate <code>Comparison</code> into a Hibernate Criteria Object
	 * 
	 * The Comparison operator allows to encode conditions such as:
	 *          x RELATIONAL_OPERATOR y 
	 * 
	 * @param comparison
	 *            comparison
	 * 
	 * @return the isolated  predicate
	 * 
	 * @throws InvalidDataSDException
	 *             the invalid data sd exception
	 */
	private Criterion translateComparisonIntoCriteria(Comparison comparison)
	throws InvalidDataSDException {

		log.debug("Into ConditionTranslator.translateComparisonIntoCriteria()");

		/* The operands are ScalarItem Objects */
		Object o = null;

		// Both operands are translated up front; an attribute yields a property name, while other
		// items yield a value.
		ScalarItem leftOperandItem = comparison.getLeftOperand();
		Object leftOperandObject = scalarItemTranslator
		.translateScalarItemToObject(leftOperandItem);
		ScalarItem rightOperandItem = comparison.getRightOperand();
		Object rightOperandObject = scalarItemTranslator
		.translateScalarItemToObject(rightOperandItem);

		/*
		 * Get the ComparisonType, choose the suitable Criteria, depending on
		 * the type of each operand we should use propertyRestriction, or
		 * simpleRestriction
		 */
		ComparisonType comparisonType = comparison.getComparisonType();
		log.debug(new StringBuffer().append("Comparison Type is [")
				.append(comparisonType).append("]").toString());

		// For each operator there are three cases: two attributes give a property-to-property
		// restriction, and otherwise the attribute side becomes the property. When neither side is
		// an attribute, the right operand is still cast to String as a property name.
		if (comparisonType.equals(ComparisonType.EQ)) {
			log.debug("Comparison Type is EQ");

			if (leftOperandItem instanceof AttributeItem
					&& rightOperandItem instanceof AttributeItem) {
				log.debug("Both operands are attributes...");
				o = Restrictions.eqProperty((String) leftOperandObject,
						(String) rightOperandObject);
			} else if (leftOperandItem instanceof AttributeItem) {
				log.debug("Left operand is an attribute...");
				o = Restrictions.eq((String) leftOperandObject,
						rightOperandObject);
			} else {
				log.debug("Right operand is an attribute...");
				o = Restrictions.eq((String) rightOperandObject,
						leftOperandObject);
			}

		} else if (comparisonType.equals(ComparisonType.GT)) {
			log.debug("Comparison Type is GT");
			if (leftOperandItem instanceof AttributeItem
					&& rightOperandItem instanceof AttributeItem) {
				log.debug("Both operands are attributes...");
				o = Restrictions.gtProperty((String) leftOperandObject,
						(String) rightOperandObject);
			} else if (leftOperandItem instanceof AttributeItem) {
				log.debug("Left operand is an attribute...");
				o = Restrictions.gt((String) leftOperandObject,
						rightOperandObject);
			} else {
				log.debug("Right operand is an attribute...");
				// With the literal on the left, "5 > x" is rewritten as "x < 5", so the operator
				// is mirrored.
				o = Restrictions.lt((String) rightOperandObject,
						leftOperandObject);
			}
		} else if (comparisonType.equals(ComparisonType.GE)) {
			log.debug("Comparison Type is GE");
			if (leftOperandItem instanceof AttributeItem
					&& rightOperandItem instanceof AttributeItem) {
				log.debug("Both operands are attributes...");
				o = Restrictions.geProperty((String) leftOperandObject,
						(String) rightOperandObject);
			} else if (leftOperandItem instanceof AttributeItem) {
				log.debug("Left operand is an attribute...");
				o = Restrictions.ge((String) leftOperandObject,
						rightOperandObject);
			} else {
				log.debug("Right operand is an attribute...");
				// With the literal on the left, "5 >= x" is rewritten as "x <= 5".
				o = Restrictions.le((String) rightOperandObject,
						leftOperandObject);
			}
		} else if (comparisonType.equals(ComparisonType.LE)) {
			log.debug("Comparison Type is LE");
			if (leftOperandItem instanceof AttributeItem
					&& rightOperandItem instanceof AttributeItem) {
				log.debug("Both operands are attributes...");
				o = Restrictions.leProperty((String) leftOperandObject,
						(String) rightOperandObject);
			} else if (leftOperandItem instanceof AttributeItem) {
				log.debug("Left operand is an attribute...");
				o = Restrictions.le((String) leftOperandObject,
						rightOperandObject);
			} else {
				log.debug("Right operand is an attribute...");
				// With the literal on the left, "5 <= x" is rewritten as "x >= 5".
				o = Restrictions.ge((String) rightOperandObject,
						leftOperandObject);
			}
		} else if (comparisonType.equals(ComparisonType.LT)) {
			log.debug("Comparison Type is LT");
			if (leftOperandItem instanceof AttributeItem
					&& rightOperandItem instanceof AttributeItem) {
				log.debug("Both operands are attributes...");
				o = Restrictions.ltProperty((String) leftOperandObject,
						(String) rightOperandObject);
			} else if (leftOperandItem instanceof AttributeItem) {
				log.debug("Left operand is an attribute...");
				o = Restrictions.lt((String) leftOperandObject,
						rightOperandObject);
			} else {
				log.debug("Right operand is an attribute...");
				// With the literal on the left, "5 < x" is rewritten as "x > 5".
				o = Restrictions.gt((String) rightOperandObject,
						leftOperandObject);
			}
		} else if (comparisonType.equals(ComparisonType.NE)) {
			log.debug("Comparison Type is NE");
			if (leftOperandItem instanceof AttributeItem
					&& rightOperandItem instanceof AttributeItem) {
				log.debug("Both operands are attributes...");
				o = Restrictions.neProperty((String) leftOperandObject,
						(String) rightOperandObject);
			} else if (leftOperandItem instanceof AttributeItem) {
				log.debug("Left operand is an attribute...");
				o = Restrictions.ne((String) leftOperandObject,
						rightOperandObject);
			} else {
				log.debug("Right operand is an attribute...");
				// Not-equal is symmetric, so no mirroring is needed.
				o = Restrictions.ne((String) rightOperandObject,
						leftOperandObject);
			}
		}

		/* any other comparison type leaves the result null */
		return (Criterion) o;
	}

	/**
	 * Translate <code>Conjunction</code> into a Hibernate Criteria Object
	 * 
	 * The Conjunction operator allows to encode conditions such as:
	 *          (x AND y)
	 * 
	 * @param conjunction
	 *            conjunction
	 * 
	 * @return the conjunction predicate
	 * 
	 * @throws InvalidDataSDException
	 *             the invalid data sd exception
	 */
	private Criterion translateConjunctionIntoCriteria(Conjunction conjunction)
	throws InvalidDataSDException {

		log.debug("Into ConditionTranslator.translateConjunctionIntoCriteria()");
		// Operands that translate to null are dropped. An empty or fully dropped list gives an
		// empty conjunction, which Hibernate renders as always true.
		List conjuctionOperands = conjunction.getOperands();
		org.hibernate.criterion.Conjunction hibernateConjunction = Restrictions
		.conjunction();

		/*
		 * Iterate through the conjunction components, separate them by the
		 * 'and' clause
		 */
		Iterator iter = conjuctionOperands.iterator();
		while (iter.hasNext()) {
			Condition internalCondition = (Condition) iter.next();
			Criterion criterion = translateConditionIntoCriteria(internalCondition);
			if (criterion != null) {
				hibernateConjunction.add(criterion);
			}
		}

		return hibernateConjunction;

	}

	/**
	 * Translate <code>Disjunction</code> into a Hibernate Criteria Object
	 * 
	 * The Disjunction operator allows to encode conditions such as:
	 *          (x OR y)
	 * 
	 * @param disjunction
	 *            disjunction
	 * 
	 * @return the disjunction predicate
	 * 
	 * @throws InvalidDataSDException
	 *             the invalid data sd exception
	 */
	private Criterion translateDisjunctionIntoCriteria(Disjunction disjunction)
	throws InvalidDataSDException {

		log.debug("Into ConditionTranslator.translateDisjunctionIntoCriteria()");
		// Operands that translate to null are dropped. An empty disjunction is rendered by
		// Hibernate as always false.
		List disjunctionOperands = disjunction.getOperands();
		org.hibernate.criterion.Disjunction hibernateDisjunction = Restrictions
		.disjunction();

		/* iterate through the condition components, separate by 'OR' clause */
		Iterator iter = disjunctionOperands.iterator();
		while (iter.hasNext()) {
			Condition internalCondition = (Condition) iter.next();
			Criterion criterion = translateConditionIntoCriteria(internalCondition);
			if (criterion != null) {
				hibernateDisjunction.add(criterion);
			}
		}

		return hibernateDisjunction;
	}

	/**
	 * Translate <code>GeometricalCondition</code> into a Hibernate Criteria
	 * Object
	 * 
	 * The Geometrical Condition operator allows to encode conditions such as:
	 *          INTERSECTS(POLYGON)),  WITHIN (CIRCLE())..
	 * 
	 * @param geometricalCondition
	 *            geometrical condition
	 * 
	 * @return the geometrical predicate, or null if the condition is invalid
	 */
	private Criterion translateGeometricalConditionIntoCriteria(
			GeometricalCondition geometricalCondition) {
		// Only InvalidDataSDException is caught here. Such a failure returns null, which the
		// caller reports as an invalid condition so the whole query fails.
		try {

			log.debug("Into ConditionTranslator.translateGeometricalConditionIntoCriteria()");
			GeometryHandler geometryHandler = new GeometryHandler(
					geometricalCondition);
			EntityItem geometricalConditionEntityItem = geometryHandler
			.getEntityItem();

			/*
			 * if geometricalCondition is directly related to the rootEntity, we
			 * translate it into a sql predicate
			 */
			if (geometricalConditionEntityItem.getEntityName().equals(
					rootEntity.getEntityName())) {
				/* convert condition into a SQL sentence */
				String sqlCondition = geometryHandler.getSQLCondition();
				log.debug(new StringBuffer().append("SqlCondition [")
						.append(sqlCondition).append("]").toString());
				return Restrictions.sqlRestriction(sqlCondition);
			}
			/* otherwise, create the proper subquery */
			else {
				/* convert condition into a SQL sentence */
				String sqlCondition = geometryHandler.getSQLCondition();

				// The subquery is built on the persistent class mapped to the entity's table and
				// selects its identifier.
				DetachedCriteria subCriteria = DetachedCriteria
				.forEntityName(nameRenderer
						.translateEntityIntoDbTableClass(geometricalConditionEntityItem));
				subCriteria.setProjection(Projections.property(Projections.id()
						.toString()));
				subCriteria.add(Restrictions.sqlRestriction(sqlCondition));
				log.debug(new StringBuffer().append("Primary Attribute [")
						.append(geometricalConditionEntityItem.getPrimaryAttribute())
						.append("]").toString());

				// The primary attribute is resolved to a column in the context of the root entity,
				// so root rows are matched whose value appears among the subquery ids.
				String primarySubCriteriaAttribute = nameRenderer
				.translateAttributeIntoDbColumn(geometricalConditionEntityItem
						.getPrimaryAttribute(), rootEntity);
				return Subqueries.propertyIn(primarySubCriteriaAttribute,
						subCriteria);
			}
		} catch (InvalidDataSDException ide) {
			log
			.error(new StringBuffer()
					.append("Invalid data Exception in ConditionTranslator.translateGeometricalConditionIntoCriteria[")
					.append(geometricalCondition).append("]").toString());
			return null;
		}
	}

	/**
	 * Translate <code>Condition</code> into a Hibernate Criteria Object
	 * 
	 * @param condition
	 *            condition
	 * 
	 * @return the condition expressed in Hibernate's Criteria
	 * 
	 * @throws InvalidDataSDException
	 *             the invalid data sd exception
	 */
	public final Criterion translateConditionIntoCriteria(Condition condition)
	throws InvalidDataSDException {

		log.debug(new StringBuffer()
				.append("Into ConditionTranslator.translateConditionIntoCriteria(")
				.append(condition).append(")").toString());

		Criterion returnCriterion = null;

		/* Class of condition */
		if (condition instanceof Inclusion) {
			log.debug("Analysing Inclusion condition...");
			Inclusion inclusion = (Inclusion) condition;
			returnCriterion = translateInclusionIntoCriteria(inclusion);
		} else if (condition instanceof Between) {
			log.debug("Analysing Between condition...");
			Between between = (Between) condition;
			returnCriterion = translateBetweenIntoCriteria(between);
		} else if (condition instanceof Like) {
			log.debug("Analysing Like condition...");
			Like like = (Like) condition;
			returnCriterion = translateLikeIntoCriteria(like);
		} else if (condition instanceof Comparison) {
			log.debug("Analysing Comparison condition...");
			Comparison comparison = (Comparison) condition;
			returnCriterion = translateComparisonIntoCriteria(comparison);
		} else if (condition instanceof Conjunction) {
			log.debug("Analysing Conjunction condition...");
			Conjunction conjunction = (Conjunction) condition;
			returnCriterion = translateConjunctionIntoCriteria(conjunction);
		} else if (condition instanceof Disjunction) {
			log.debug("Analysing Disjunction condition...");
			Disjunction disjunction = (Disjunction) condition;
			returnCriterion = translateDisjunctionIntoCriteria(disjunction);
		} else if (condition instanceof GeometricalCondition) {
			log.debug("Analysing Geometrical condition...");
			GeometricalCondition geometricalCondition = (GeometricalCondition) condition;
			returnCriterion = translateGeometricalConditionIntoCriteria(geometricalCondition);
			if (returnCriterion == null) {
				throw new InvalidDataSDException(new StringBuffer()
						.append("Geometrical condition not valid [")
						.append(geometricalCondition).append("]").toString());
			}
		} else {
			// A null condition also ends up here, because instanceof is false for null.
			throw new InvalidDataSDException(new StringBuffer()
					.append("Condition element not valid [").append(condition)
					.append("]").toString());
		}

		/* Check whether we have to inverse the condition */
		if (condition != null && condition.isInverseOperation()
				&& returnCriterion != null) {
			log.debug("Adding inverse operator...");
			returnCriterion = Restrictions.not(returnCriterion);
		}
		log.debug(new StringBuffer().append("Return criterion is [")
				.append(returnCriterion).append("]").toString());
		log.debug("End of Translator.translateConditionIntoCriteria()");

		return returnCriterion;
	}
}
