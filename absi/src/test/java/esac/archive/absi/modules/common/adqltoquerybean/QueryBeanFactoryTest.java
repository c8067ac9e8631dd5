/*
 * Parses ADQL text into QueryBean objects through QueryBeanFactory and checks each part of the
 * result against the ObservationModel data model, which is installed before every test. The parsed
 * items are compared by equality with the attribute constants of the model's OBSERVATION entity.
 * The tests cover these cases: a query using DISTINCT, WHERE, CONTAINS, GROUP BY and ORDER BY; a
 * table alias; the attribute count of an entity; a syntax error; an unknown field; and an
 * aggregate function the factory does not support.
 */
package esac.archive.absi.modules.common.adqltoquerybean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.geometry.Circle;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalCondition;
import esac.archive.absi.modules.common.querybean.geometry.GeometricalOperator;
import esac.archive.absi.modules.common.querybean.geometry.coordinatesystems.EquatorialCoordinates;

import net.sf.jsqlparser.JSQLParserException;

import org.junit.Before;
import org.junit.Test;

/**
 * ADQL text to QueryBean, as QueryBeanFactory's main does it, against a small data model.
 */
public class QueryBeanFactoryTest {

    /**
     * Holds the OBSERVATION entity of the model, so assertions can compare parsed selection,
     * filter, group and order items with its attribute constants.
     */
    private ObservationModel.EObservation obs = ObservationModel.getInstance().OBSERVATION;

    /**
     * Runs before each test, so every factory built in a test resolves names against
     * ObservationModel, given by its class name.
     */
    @Before
    public void setModel() throws Exception {
        DataModelParser.setModel(ObservationModel.class.getName());
    }

    @Test
    public void translatesAdqlQuery() throws Exception {
        // One query combines DISTINCT, three AND-ed conditions, a geometric CONTAINS, GROUP BY and
        // ORDER BY, so a single parse fills every part of the bean checked below.
        QueryBean qb = new QueryBeanFactory().getQueryBean(
                "SELECT DISTINCT OBSERVATION.OBSERVATION_ID, OBSERVATION.REVOLUTION FROM OBSERVATION"
                        + " WHERE OBSERVATION.REVOLUTION > 100 AND OBSERVATION.OBSERVATION_ID = '0123%'"
                        + " AND CONTAINS(CIRCLE('ICRS', 10.5, 41.25, 0.5), OBSERVATION) = 1"
                        + " GROUP BY OBSERVATION.OBSERVATION_ID, OBSERVATION.REVOLUTION"
                        + " ORDER BY OBSERVATION.REVOLUTION DESC", null);

        assertTrue(qb.isDistinct());
        assertEquals(2, qb.getSelectionItems().size());
        assertEquals(obs.OBSERVATION_ID, qb.getSelectionItems().get(0));
        assertEquals(obs.REVOLUTION, qb.getSelectionItems().get(1));

        // ((revolution > 100 AND observation_id LIKE '0123%') AND CONTAINS(...))
        Conjunction outer = (Conjunction) qb.getSearchFilter();
        // The AND chain nests to the left: the first two conditions form the inner conjunction,
        // and CONTAINS is the second operand of the outer one.
        Conjunction inner = (Conjunction) outer.getOperands().get(0);
        Comparison gt = (Comparison) inner.getOperands().get(0);
        assertEquals(ComparisonType.GT, gt.getComparisonType());
        assertEquals(obs.REVOLUTION, gt.getLeftOperand());
        // The integer literal 100 comes back as a Long, so the expected value must be 100L; an
        // Integer 100 would not be equal to it.
        assertEquals(100L, ((LiteralItem) gt.getRightOperand()).getValue());
        // The '=' against a value containing % comes back as a Like, not as an equality
        // Comparison.
        Like like = (Like) inner.getOperands().get(1);
        assertEquals(obs.OBSERVATION_ID, like.getItem());
        assertEquals("0123%", like.getValue().getValue());

        // The whole "CONTAINS(...) = 1" becomes one GeometricalCondition, with no Comparison left
        // for the "= 1".
        GeometricalCondition contains = (GeometricalCondition) outer.getOperands().get(1);
        assertEquals(GeometricalOperator.CONTAINS, contains.getOperator());
        // The entity name is expected in lower case even though the query writes OBSERVATION.
        assertEquals("observation", contains.getRightOperand().getEntityName());
        Circle circle = (Circle) contains.getLeftOperand();
        // An 'ICRS' circle gives equatorial coordinates: ra 10.5, dec 41.25 and radius 0.5, each
        // compared within 1e-9.
        EquatorialCoordinates centre = (EquatorialCoordinates) circle.getCentre();
        assertEquals(10.5, centre.getRa().getValue(), 1e-9);
        assertEquals(41.25, centre.getDec().getValue(), 1e-9);
        assertEquals(0.5, circle.getRadii().getValue(), 1e-9);

        assertEquals(2, qb.getGroupByList().size());
        // GROUP BY keeps the query's order, so REVOLUTION, the second column listed, is at index
        // 1.
        assertEquals(obs.REVOLUTION, qb.getGroupByList().get(1));

        OrderBy orderBy = qb.getOrderByList().get(0);
        assertEquals(obs.REVOLUTION, orderBy.getItem());
        // DESC gives getAscOrder() false.
        assertFalse(orderBy.getAscOrder());
    }

    @Test
    public void resolvesTableAliasesOfItsOwnQuery() throws Exception {
        // The alias O declared in the FROM clause must resolve to the same OBSERVATION attribute
        // as the full table name.
        QueryBean qb = new QueryBeanFactory().getQueryBean(
                "SELECT O.REVOLUTION FROM OBSERVATION O WHERE O.REVOLUTION > 100", null);

        assertEquals(obs.REVOLUTION, qb.getSelectionItems().get(0));
        // A WHERE clause with a single condition comes back as the Comparison itself, not wrapped
        // in a Conjunction.
        assertEquals(obs.REVOLUTION, ((Comparison) qb.getSearchFilter()).getLeftOperand());
    }

    @Test
    public void listsTheAttributesOfAnEntityWithFunctions() throws Exception {
        assertEquals(2, new QueryBeanFactory().getAttributes("OBSERVATION").length);
    }

    @Test
    public void rejectsMalformedQuery() throws Exception {
        try {
            // Bad syntax fails inside the SQL parser with JSQLParserException, before any model
            // lookup.
            new QueryBeanFactory().getQueryBean("SELECT FROM WHERE", null);
            fail("malformed ADQL was accepted");
        } catch (JSQLParserException e) {
            // expected
        }
        try {
            // This query parses, but RA is not an attribute of the model, so the failure comes
            // from the field lookup.
            new QueryBeanFactory().getQueryBean("SELECT OBSERVATION.RA FROM OBSERVATION", null);
            fail("unknown attribute was accepted");
        } catch (Exception e) {
            // The message starts with the entity.field pair and the model name; startsWith leaves
            // any further text unchecked.
            assertTrue(e.getMessage().startsWith("Field OBSERVATION.RA not found in Data Model ObservationModel"));
        }
    }

    @Test
    public void rejectsAnSqlFunctionItDoesNotKnow() throws Exception {
        try {
            QueryBean qb = new QueryBeanFactory().getQueryBean(
                    "SELECT COUNT(OBSERVATION.REVOLUTION) FROM OBSERVATION", null);
            // The failure message includes the selection items, so an unexpected success shows
            // what COUNT was turned into.
            fail("COUNT was accepted as " + qb.getSelectionItems());
        } catch (Exception e) {
            assertEquals("COUNT implementation not defined yet", e.getMessage());
        }
    }
}
