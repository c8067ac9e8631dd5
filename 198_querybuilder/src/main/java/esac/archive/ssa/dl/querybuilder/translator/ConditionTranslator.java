/*
 * Converts a query-bean condition tree into a Hibernate Criterion. translateConditionIntoCriteria
 * is the entry point: it dispatches on the runtime type of the condition to one private method per
 * kind, and the conjunction and disjunction methods call back into it for each operand, so a
 * nested condition tree becomes nested Hibernate junctions. Every leaf method hands its items to
 * the one ScalarItemTranslator held by this object, passing the opposite item as context. After
 * dispatch, a condition whose inverse flag is set is wrapped in a NOT.
 */
package esac.archive.ssa.dl.querybuilder.translator;

import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.ifsd.model.exceptions.InvalidDataSDException;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Between;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.Inclusion;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.ScalarItem;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/** This Class is responsible for the creation of condicion elements when
 *  building the query
 *
 */
public class ConditionTranslator {

    /**
     * Shared by all instances; used only for debug output.
     */
    private static Log log = LogFactory.getLog(ConditionTranslator.class);

    /** translatorForScalarItems */
    private ScalarItemTranslator scalarItemTranslator;

    /** Constructor
     *
     * @param inputNameRenderer
     * @param inputRootEntity
     */
    public ConditionTranslator(NameRenderer inputNameRenderer, IEntity inputRootEntity) {

        // Built once per ConditionTranslator, so every condition translated by this object uses
        // the same name renderer and root entity.
        this.scalarItemTranslator = new ScalarItemTranslator(inputNameRenderer, inputRootEntity);
    }

    /**
     * Builds an IN restriction on the property of the item; the allowed values are passed on as
     * the literals' values, in the property's type.
     */
    private Criterion translateInclusionIntoCriteria(Inclusion inclusion)
            throws InvalidDataSDException {
        log.debug("Into ConditionTranslator.translateInclusionIntoCriteria()");

        ScalarItem scalarItem = inclusion.getItem();
        // The tested item is translated with a null context and cast to String, so the translator
        // must return a property name for it; any other return type throws ClassCastException.
        String propertyString =
            (String) this.scalarItemTranslator.translateScalarItemToObject(scalarItem, null);

        List allowedValuesItems = inclusion.getAllowedValues();
        // Each literal is translated with the tested item as its context and added in list order;
        // a null allowed-value list throws NullPointerException at size().
        List allowedValuesStrings = new Vector(allowedValuesItems.size());
        Iterator iter = allowedValuesItems.iterator();
        LiteralItem element;
        while (iter.hasNext()) {
            element = (LiteralItem) iter.next();
            allowedValuesStrings.add(this.scalarItemTranslator.translateScalarItemToObject(element, scalarItem));
        }

        // The list goes to Restrictions.in as it stands, even when it is empty.
        return Restrictions.in(propertyString, allowedValuesStrings);
    }

    /**
     * Both bounds are passed on as their values, in the property's type.
     */
    private Criterion translateBetweenIntoCriteria(Between between) throws InvalidDataSDException {

        log.debug("Into ConditionTranslator.translateBetweenIntoCriteria()");

        ScalarItem scalarItem = between.getItem();
        String propertyString =
            (String) this.scalarItemTranslator.translateScalarItemToObject(scalarItem, null);

        // The lower bound comes first and the higher second, and both are translated against the
        // tested item; the resulting SQL BETWEEN includes both ends, so bounds 1 and 5 match 1 and
        // 5 themselves.
        return Restrictions.between(propertyString,
                this.scalarItemTranslator.translateScalarItemToObject(between.getLowerValue(), scalarItem),
                this.scalarItemTranslator.translateScalarItemToObject(between.getHigherValue(), scalarItem));
    }

    private Criterion translateLikeIntoCriteria(Like like) throws InvalidDataSDException {

        log.debug("Into ConditionTranslator.translateLikeIntoCriteria()");
        ScalarItem scalarItem = like.getItem();
        String propertyString =
            (String) this.scalarItemTranslator.translateScalarItemToObject(scalarItem, null);
        // The pattern is the raw literal text and is not sent through the scalar translator, so
        // wildcard characters such as % reach the query unchanged and no type conversion is
        // applied to it.
        return Restrictions.like(propertyString, like.getValue().getLiteral());
    }

    private Criterion translateComparisonIntoCriteria(Comparison comparison)
            throws InvalidDataSDException {
        log.debug("Into ConditionTranslator.translateComparisonIntoCriteria()");

        // Stays null if the comparison type matches none of the six branches below, and is then
        // returned as null.
        Criterion comparisionAsCriteria = null;

        // Get and translate LeftOperand (a literal in the type of the attribute it stands against)...
        ScalarItem leftOperandItem = comparison.getLeftOperand();
        ScalarItem rightOperandItem = comparison.getRightOperand();
        // Both operands are translated before the type is examined, each with the other operand as
        // its context, so a literal is read against the attribute it is compared with.
        Object leftOperandObject =
            this.scalarItemTranslator.translateScalarItemToObject(leftOperandItem, rightOperandItem);

        // Get and translate Rightoperand...
        Object rightOperandObject =
            this.scalarItemTranslator.translateScalarItemToObject(rightOperandItem, leftOperandItem);

        // Get Comparison Type...
        ComparisonType comparisonType = comparison.getComparisonType();
        log.debug("Comparison Type is [" + comparisonType + "]");

        // now it gets tricky, it is possible that either of the Operands is
        // an attribute
        if (comparisonType.equals(ComparisonType.EQ) == true) {
            log.debug("Comparison Type is EQ");

            // if both are attributes -> create XYProperty
            if (leftOperandItem instanceof AttributeItem && rightOperandItem instanceof AttributeItem) {
                // both are atributes
                log.debug("Both operands are attributes...");
                // Both translated operands are cast to String here, since each names a property.
                comparisionAsCriteria =
                    Restrictions
                            .eqProperty((String) leftOperandObject, (String) rightOperandObject);
            }
            // if first operand is an attribute -> create leftProperty
            else if (leftOperandItem instanceof AttributeItem) {
                // left is attribute
                log.debug("Left operand is an attribute...");
                comparisionAsCriteria = Restrictions.eq((String) leftOperandObject, rightOperandObject);
            }
            // then right operand is an attribute -> create rightProperty
            else {
                // right is an attribute
                log.debug("Right operand is an attribute...");
                // Equality is symmetric, so only the argument order is swapped and the operator
                // stays the same.
                comparisionAsCriteria = Restrictions.eq((String) rightOperandObject, leftOperandObject);
            }
        }

        else if (comparisonType.equals(ComparisonType.GT) == true) {
            log.debug("Comparison Type is GT");

            // if both are attributes -> create XYProperty
            if (leftOperandItem instanceof AttributeItem && rightOperandItem instanceof AttributeItem) {// both
                // are
                // atributes
                log.debug("Both operands are attributes...");
                comparisionAsCriteria =
                    Restrictions.gtProperty((String) leftOperandObject, (String) rightOperandObject);
            }
            // if first operand is an attribute -> create leftProperty
            else if (leftOperandItem instanceof AttributeItem) {
                // left is attribute
                log.debug("Left operand is an attribute...");
                comparisionAsCriteria = Restrictions.gt((String) leftOperandObject, rightOperandObject);
            }
            // then right operand is an attribute -> create rightProperty ... COMPARISON
            // INVERSE !
            else {
                // right is an attribute
                log.debug("Right operand is an attribute, change order and operator...");
                // With the attribute on the right, the operator must be mirrored to keep the
                // meaning: 5 > x becomes x < 5.
                comparisionAsCriteria = Restrictions.lt((String) rightOperandObject, leftOperandObject);
            }
        }

        else if (comparisonType.equals(ComparisonType.GE) == true) {
            log.debug("Comparison Type is GE");

            // if both are attributes -> create XYProperty
            if (leftOperandItem instanceof AttributeItem && rightOperandItem instanceof AttributeItem) {// both
                // are
                // atributes
                log.debug("Both operands are attributes...");
                comparisionAsCriteria =
                    Restrictions.geProperty((String) leftOperandObject, (String) rightOperandObject);
            }
            // if first operand is an attribute -> create leftProperty
            else if (leftOperandItem instanceof AttributeItem) {
                // left is attribute
                log.debug("Left operand is an attribute...");
                comparisionAsCriteria = Restrictions.ge((String) leftOperandObject, rightOperandObject);
            }
            // then right operand is an attribute -> create rightProperty ... COMPARISON
            // INVERSE !
            else {
                // right is an attribute
                log.debug("Right operand is an attribute, change order and operator...");
                // Mirrored as for GT: 5 >= x becomes x <= 5.
                comparisionAsCriteria = Restrictions.le((String) rightOperandObject, leftOperandObject);
            }
        }

        else if (comparisonType.equals(ComparisonType.LE) == true) {
            log.debug("Comparison Type is LE");

            // if both are attributes -> create XYProperty
            if (leftOperandItem instanceof AttributeItem && rightOperandItem instanceof AttributeItem) {// both
                // are
                // atributes
                log.debug("Both operands are attributes...");
                comparisionAsCriteria =
                    Restrictions.leProperty((String) leftOperandObject, (String) rightOperandObject);
            }
            // if first operand is an attribute -> create leftProperty
            else if (leftOperandItem instanceof AttributeItem) {
                // left is attribute
                log.debug("Left operand is an attribute...");
                comparisionAsCriteria = Restrictions.le((String) leftOperandObject, rightOperandObject);
            }
            // then right operand is an attribute -> create rightProperty ... COMPARISON INVERSE
            else {
                // right is an attribute
                log.debug("Right operand is an attribute, change order and operator...");
                // Mirrored: 5 <= x becomes x >= 5.
                comparisionAsCriteria = Restrictions.ge((String) rightOperandObject, leftOperandObject);
            }
        }

        else if (comparisonType.equals(ComparisonType.LT) == true) {
            log.debug("Comparison Type is LT");

            // if both are attributes -> create XYProperty
            if (leftOperandItem instanceof AttributeItem && rightOperandItem instanceof AttributeItem) {// both
                // are
                // atributes
                log.debug("Both operands are attributes...");
                comparisionAsCriteria =
                    Restrictions.ltProperty((String) leftOperandObject, (String) rightOperandObject);
            }
            // if first operand is an attribute -> create leftProperty
            else if (leftOperandItem instanceof AttributeItem) {
                // left is attribute
                log.debug("Left operand is an attribute...");
                comparisionAsCriteria = Restrictions.lt((String) leftOperandObject, rightOperandObject);
            }
            // then right operand is an attribute -> create rightProperty ... INVERSE ORDER
            else {
                // right is an attribute
                log.debug("Right operand is an attribute, change order and operator...");
                // Mirrored: 5 < x becomes x > 5.
                comparisionAsCriteria = Restrictions.gt((String) rightOperandObject, leftOperandObject);
            }
        }

        else if (comparisonType.equals(ComparisonType.NE) == true) {
            log.debug("Comparison Type is NE");

            // if both are attributes -> create XYProperty
            if (leftOperandItem instanceof AttributeItem && rightOperandItem instanceof AttributeItem) {// both
                // are
                // atributes
                log.debug("Both operands are attributes...");
                comparisionAsCriteria =
                    Restrictions.neProperty((String) leftOperandObject, (String) rightOperandObject);
            }
            // if first operand is an attribute -> create leftProperty
            else if (leftOperandItem instanceof AttributeItem) {
                // left is attribute
                log.debug("Left operand is an attribute...");
                comparisionAsCriteria = Restrictions.ne((String) leftOperandObject, rightOperandObject);
            }
            // then right operand is an attribute -> create rightProperty
            else {
                // right is an attribute
                log.debug("Right operand is an attribute...");
                // Inequality is symmetric, so only the arguments are swapped.
                comparisionAsCriteria = Restrictions.ne((String) rightOperandObject, leftOperandObject);
            }
        }
        return comparisionAsCriteria;
    }

    private Criterion translateConjunctionIntoCriteria(Conjunction conjunction)
            throws InvalidDataSDException {
        log.debug("Into ConditionTranslator.translateConjunctionIntoCriteria()");

        List conjuctionOperands = conjunction.getOperands();

        // The fully qualified name is needed because the imported query-bean Conjunction uses the
        // same simple name.
        org.hibernate.criterion.Conjunction hibernateConjunction = Restrictions.conjunction();

        Iterator iter = conjuctionOperands.iterator();
        Condition internalCondition;
        while (iter.hasNext()) {
            internalCondition = (esac.archive.absi.modules.common.querybean.Condition) iter.next();
            // Each operand is translated recursively, so its own inverse flag and any deeper
            // nesting are applied before it is added; operand order is kept, and an empty operand
            // list leaves a junction with no members.
            hibernateConjunction.add(translateConditionIntoCriteria(internalCondition));
        }
        return hibernateConjunction;
    }

    private Criterion translateDisjunctionIntoCriteria(Disjunction disjunction)
            throws InvalidDataSDException {
        log.debug("Into ConditionTranslator.translateDisjunctionIntoCriteria()");

        List disjunctionOperands = disjunction.getOperands();

        // Qualified for the same reason as the conjunction above, since the query-bean Disjunction
        // is imported under the same simple name.
        org.hibernate.criterion.Disjunction hibernateDisjunction = Restrictions.disjunction();

        Iterator iter = disjunctionOperands.iterator();
        Condition internalCondition;
        while (iter.hasNext()) {
            internalCondition = (esac.archive.absi.modules.common.querybean.Condition) iter.next();
            // Translated and added exactly as in the conjunction case, so the members are ORed
            // instead of ANDed.
            hibernateDisjunction.add(translateConditionIntoCriteria(internalCondition));
        }
        return hibernateDisjunction;
    }

    /** Creates condition elements
     *
     * @throws InvalidDataSDException
     *
     */
    public final Criterion translateConditionIntoCriteria(Condition condition)
            throws InvalidDataSDException {

        log.debug("Into ConditionTranslator.translateConditionIntoCriteria(" + condition + ")");

        Criterion returnCriterion = null;

        // A null condition fails every instanceof test below and so ends in the exception at the
        // end of the chain.
        if (condition instanceof Inclusion) {
            log.debug("Analysing Inclusion condition...");
            Inclusion inclusion = (Inclusion) condition;
            returnCriterion = this.translateInclusionIntoCriteria(inclusion);
        } else if (condition instanceof Between) {
            log.debug("Analysing Between condition...");
            Between between = (Between) condition;
            returnCriterion = this.translateBetweenIntoCriteria(between);
        } else if (condition instanceof Like) {
            log.debug("Analysing Like condition...");
            Like like = (Like) condition;
            returnCriterion = this.translateLikeIntoCriteria(like);
        } else if (condition instanceof Comparison) {
            log.debug("Analysing Comparison condition...");
            Comparison comparison = (Comparison) condition;
            returnCriterion = this.translateComparisonIntoCriteria(comparison);
        } else if (condition instanceof Conjunction) {
            log.debug("Analysing Conjunction condition...");
            Conjunction conjunction = (Conjunction) condition;
            returnCriterion = this.translateConjunctionIntoCriteria(conjunction);
        } else if (condition instanceof Disjunction) {
            log.debug("Analysing Disjunction condition...");
            Disjunction disjunction = (Disjunction) condition;
            returnCriterion =
                this.translateDisjunctionIntoCriteria(disjunction);
        } else {
            // Any condition kind not handled above, null included, is rejected with its text in
            // the message, and nothing is built for it.
            throw new InvalidDataSDException("Condition element not valid [" + condition + "]");
        }

        log.debug("Return criterion is [" + returnCriterion + "]");

        if (condition != null) {

            // The inverse is applied to the whole translated result, so an inverted conjunction of
            // a and b becomes NOT (a AND b), and an inverted Between 1 and 5 keeps only values
            // outside that range.
            if (condition.isInverseOperation() == true) {
                log.debug("Adding inverse operator...");

                returnCriterion = Restrictions.not(returnCriterion);
                log.debug("Return criterion is [" + returnCriterion + "]");
            }
        }
        log.debug("End of Translator.translateConditionIntoCriteria()");
        // Callers such as the query builder add this criterion directly to their criteria, so
        // every returned value has already had its inverse flag applied.
        return returnCriterion;
    }
}
