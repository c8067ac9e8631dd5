/*
 * Database tests of the query handler against schema qmtest. Two entity classes describe the
 * OBSERVATION and FILE tables with typed attributes. Queries are built by the query helper from a
 * condition, an optional order and an optional page. They run through doExecuteQuery or
 * doExecuteTwoStepsQuery, and values are read back per attribute with values. loadSchema rebuilds
 * the schema once per class from the controls DDL and /querymanager-test.sql, and every expected
 * row comes from that script. The static handler is shared, so request numbers and registered
 * users carry over between the tests of a run.
 */
package esac.archive.absi.modules.dl.querymanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import esac.archive.absi.interfaces.common.entitymodel.AbstractEntity;
import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.interfaces.common.model.exceptions.InvalidPasswordException;
import esac.archive.absi.interfaces.common.model.exceptions.UnknownUserException;
import esac.archive.absi.interfaces.common.resultbean.IResultBeanItem;
import esac.archive.absi.interfaces.common.transferobjects.controls.UserTO;
import esac.archive.absi.modules.common.querybean.AttributeItem;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.Inclusion;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.PaginationQB;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.SQLFunction;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;
import esac.archive.absi.modules.common.resultbean.ResultBean;
import esac.archive.absi.modules.common.resultbean.ScalarTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The framework query handler on PostgreSQL (database test, schema qmtest): a small archive of
 * observations and their files.
 */
public class QueryHandlerTest {

    /**
     * Attributes take a column name, the owning entity and a LiteralType; the asserted value types
     * (Long for DURATION, Date for START_UTC) match these types.
     */
    public static class EObservation extends AbstractEntity {
        public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER);
        public final Attribute OBSERVATION_ID = new Attribute("OBSERVATION_ID", this, LiteralType.STRING);
        public final Attribute TARGET = new Attribute("TARGET", this, LiteralType.STRING);
        public final Attribute DURATION = new Attribute("DURATION", this, LiteralType.LONG);
        public final Attribute START_UTC = new Attribute("START_UTC", this, LiteralType.DATE);
        EObservation() { super("OBSERVATION"); }
        public Attribute getPrimaryAttribute() { return OBSERVATION_OID; }
        public Attribute getOrderByAttribute() { return OBSERVATION_ID; }
    }

    /**
     * Carries an OBSERVATION_OID column of the same name; the joined query below selects from both
     * entities with conditions only on OBSERVATION attributes.
     */
    public static class EFile extends AbstractEntity {
        public final Attribute FILE_OID = new Attribute("FILE_OID", this, LiteralType.INTEGER);
        public final Attribute OBSERVATION_OID = new Attribute("OBSERVATION_OID", this, LiteralType.INTEGER);
        public final Attribute FILE_NAME = new Attribute("FILE_NAME", this, LiteralType.STRING);
        EFile() { super("FILE"); }
        public Attribute getPrimaryAttribute() { return FILE_OID; }
        public Attribute getOrderByAttribute() { return FILE_NAME; }
    }

    static final EObservation OBSERVATION = new EObservation();
    static final EFile FILE = new EFile();
    /**
     * An empty anonymous subclass, needed only because AbstractQueryHandler is abstract; "qmtest"
     * is the schema it works in.
     */
    static AbstractQueryHandler handler = new AbstractQueryHandler("qmtest") { };

    @BeforeClass
    public static void loadSchema() throws Exception {
        // Runs before every test, so each class run starts from the script's rows, and the user
        // registered in the login test does not survive into the next run.
        handler.recreateSchema(AbstractQueryHandler.CONTROLS_DDL, "/querymanager-test.sql");
    }

    /**
     * A null order becomes an empty list; the page is passed through as given and may be null, as
     * in the MAX query.
     */
    private static QueryBean query(Condition condition, OrderBy order, PaginationQB page, SelectionItem... items) {
        return new QueryBean(Arrays.asList(items), Boolean.FALSE, condition,
            order == null ? new ArrayList<OrderBy>() : Arrays.asList(order), page);
    }

    /**
     * Collects one attribute per result item, keyed by the same Attribute object used in the
     * selection.
     */
    private static List<Object> values(ResultBean result, Attribute attribute) {
        List<Object> values = new ArrayList<Object>();
        for (IResultBeanItem item : result.getResultBeanItems()) {
            values.add(item.getAttributes().get(attribute));
        }
        return values;
    }

    @Test
    public void joinedQueryIsPagedAndEmptyResultIsNoError() throws Exception {
        // TARGET LIKE 'M%' AND DURATION > 100.
        Condition condition = new Conjunction(new Condition[] {
            new Like(new AttributeItem(OBSERVATION.TARGET), new LiteralItem((Object) "M%", LiteralType.STRING)),
            new Comparison(Comparison.Type.GT, new AttributeItem(OBSERVATION.DURATION), new LiteralItem((Object) 100L, LiteralType.LONG))});
        // With FALSE the pages come out in descending file name order: m81_a, m31_b, then m31_a.
        OrderBy byName = new OrderBy(new AttributeItem(FILE.FILE_NAME), Boolean.FALSE);
        SelectionItem[] items = {new AttributeItem(OBSERVATION.TARGET), new AttributeItem(OBSERVATION.DURATION),
            new AttributeItem(OBSERVATION.START_UTC), new AttributeItem(FILE.FILE_NAME)};

        // PaginationQB(page, size): page 1 of size 2 holds the first two of the three matching
        // rows, and page 2 holds the third.
        ResultBean page1 = handler.doExecuteQuery(query(condition, byName, new PaginationQB(1, 2), items), null);
        ResultBean page2 = handler.doExecuteQuery(query(condition, byName, new PaginationQB(2, 2), items), null);
        assertEquals(Arrays.asList("m81_a.fits", "m31_b.fits"), values(page1, FILE.FILE_NAME));
        assertEquals(Arrays.asList("m31_a.fits"), values(page2, FILE.FILE_NAME));
        // The count is the total number of matches (3), not the size of the page (1).
        assertEquals(Integer.valueOf(3), page2.getPaginationRB().getCountItems());
        IResultBeanItem first = page1.getResultBeanItems().get(0);
        // The first row is m81_a, whose observation has duration 900.
        assertEquals(Long.valueOf(900), first.getAttributes().get(OBSERVATION.DURATION));
        assertTrue(first.getAttributes().get(OBSERVATION.START_UTC) instanceof Date);

        Condition none = new Comparison(Comparison.Type.EQ, new AttributeItem(OBSERVATION.TARGET), new LiteralItem((Object) "NGC 1", LiteralType.STRING));
        // A condition that matches nothing returns an empty result rather than throwing.
        assertEquals(0, handler.doExecuteQuery(query(none, null, new PaginationQB(1, 2), items), null).size());

        // With no order and no page, MAX comes back as a single ScalarTO; 900 agrees with the
        // longest duration seen in the paged rows.
        FunctionItem longest = new FunctionItem(SQLFunction.MAX, Arrays.asList((ScalarItem) new AttributeItem(OBSERVATION.DURATION)));
        ResultBean max = handler.doExecuteQuery(query(condition, null, null, longest), null);
        assertEquals(Long.valueOf(900), ((ScalarTO) max.getResultBeanItems().get(0)).getValue());
    }

    @Test
    public void twoStepQueryReturnsTheProductsOfTheMatchingRows() throws Exception {
        Condition m31 = new Like(new AttributeItem(OBSERVATION.TARGET), new LiteralItem((Object) "M3%", LiteralType.STRING));
        // Step one finds the observations whose TARGET is LIKE 'M3%', and step two returns their
        // FILE rows, with observation attributes such as TARGET still present on each item.
        ResultBean files = handler.doExecuteTwoStepsQuery(query(m31, null, new PaginationQB(1, 10), new EntityItem(OBSERVATION)), FILE, null);
        assertEquals(Arrays.asList("m31_a.fits", "m31_b.fits", "m33_a.fits"), values(files, FILE.FILE_NAME));
        assertEquals("M31", files.getResultBeanItems().get(0).getAttributes().get(OBSERVATION.TARGET));
    }

    @Test
    public void inclusionOnAFunctionWithALiteralBindsTheFunctionsLiteralFirst() throws Exception {
        // COALESCE(TARGET, 'none') is declared with a STRING result and two arguments, so the
        // function carries its own literal in addition to the IN list's 'M31'.
        FunctionItem target = new FunctionItem(new SQLFunction("COALESCE", LiteralType.STRING, Integer.valueOf(2)), Arrays.asList(
            (ScalarItem) new AttributeItem(OBSERVATION.TARGET), new LiteralItem((Object) "none", LiteralType.STRING)));
        Condition m31 = new Inclusion(target, Arrays.asList(new LiteralItem((Object) "M31", LiteralType.STRING)));
        ResultBean rows = handler.doExecuteQuery(query(m31, null, null, new AttributeItem(OBSERVATION.OBSERVATION_ID)), null);
        // Only observation 0001 matches, which requires the bound literals to line up with their
        // placeholders.
        assertEquals(Arrays.asList((Object) "0001"), values(rows, OBSERVATION.OBSERVATION_ID));
    }

    @Test
    public void requestNumbersComeInSequence() throws Exception {
        // Only the step of one between consecutive calls is checked, because the starting value
        // depends on earlier calls in the shared schema.
        int first = handler.doGetRequestNumber().intValue();
        assertEquals(first + 1, handler.doGetRequestNumber().intValue());
    }

    @Test
    public void loginChecksTheCryptedPassword() throws Exception {
        UserTO user = new UserTO();
        user.setUserName("jdoe");
        user.setPassword("secret");
        user.setName("John");
        // login below is given user.getPassword() as read after register, not the literal
        // "secret".
        handler.register(user);
        assertEquals("John", handler.login(new UserTO("jdoe", user.getPassword())).getName());
        try {
            UserTO wrong = new UserTO();
            wrong.setUserName("jdoe");
            wrong.setPassword("guess");
            handler.login(wrong);
            fail("wrong password accepted");
        } catch (InvalidPasswordException expected) {
        }
        try {
            // A known password paired with an unknown name raises UnknownUserException, not
            // InvalidPasswordException.
            handler.login(new UserTO("nobody", user.getPassword()));
            fail("unknown user accepted");
        } catch (UnknownUserException expected) {
        }
    }
}
