/*
 * Translates a QueryBean into PostgreSQL text with ? placeholders and a matching list of
 * parameters, for plain selections, row counts and two-step product queries. Each public method
 * renders its clauses first. While it does, scalar rendering collects every table an item touches
 * into an insertion-ordered set, and appends literal values to the parameter list in the order
 * their placeholders appear. Only then does from() turn that set into a FROM clause, joining each
 * extra table along the shortest chain of foreign keys. The constructor reads those keys from the
 * database metadata once and stores them in both directions; that map is the translator's only
 * state.
 */
package esac.archive.absi.modules.dl.querymanager;

import esac.archive.absi.interfaces.common.entitymodel.Attribute;
import esac.archive.absi.interfaces.common.entitymodel.EntityFunction;
import esac.archive.absi.interfaces.common.entitymodel.IEntity;
import esac.archive.absi.interfaces.common.entitymodel.LiteralType;
import esac.archive.absi.modules.common.querybean.AliasItem;
import esac.archive.absi.modules.common.querybean.Between;
import esac.archive.absi.modules.common.querybean.Comparison;
import esac.archive.absi.modules.common.querybean.ComparisonType;
import esac.archive.absi.modules.common.querybean.Condition;
import esac.archive.absi.modules.common.querybean.Conjunction;
import esac.archive.absi.modules.common.querybean.Disjunction;
import esac.archive.absi.modules.common.querybean.EntityItem;
import esac.archive.absi.modules.common.querybean.FunctionItem;
import esac.archive.absi.modules.common.querybean.Inclusion;
import esac.archive.absi.modules.common.querybean.Like;
import esac.archive.absi.modules.common.querybean.LiteralItem;
import esac.archive.absi.modules.common.querybean.OrderBy;
import esac.archive.absi.modules.common.querybean.QueryBean;
import esac.archive.absi.modules.common.querybean.ScalarItem;
import esac.archive.absi.modules.common.querybean.SelectionItem;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Turns a QueryBean into one SQL statement for PostgreSQL, with its values as parameters. An
 * entity's name is its table and an attribute's name its column, in the archive's schema; the
 * tables of one query are joined along the foreign keys that the schema declares.
 */
public class QueryBeanTranslator {

    /** One SQL statement, its parameters, and what each selected column stands for. */
    public static class Statement {
        /**
         * Clauses are appended here in their final SQL order.
         */
        public final StringBuilder sql = new StringBuilder();
        /**
         * The n-th ? in sql takes the n-th entry, so every builder must add values in the same
         * order as it writes clause text.
         */
        public final List<Object> params = new ArrayList<Object>();
        /** Result key of each selected column: the Attribute, FunctionItem or LiteralItem. */
        public final List<Object> keys = new ArrayList<Object>();
        /** Literal type of each selected column, used to convert its values. */
        public final List<LiteralType> types = new ArrayList<LiteralType>();
    }

    /** Foreign keys of the schema: table to (neighbour table to column pairs). */
    private final Map<String, Map<String, List<String[]>>> joins;

    /**
     * Reads the foreign keys of the connection's schema once; a translator serves every query of
     * that schema afterwards.
     */
    public QueryBeanTranslator(Connection connection) throws SQLException {
        joins = new HashMap<String, Map<String, List<String[]>>>();
        DatabaseMetaData meta = connection.getMetaData();
        String schema = connection.getSchema();
        List<String> tables = new ArrayList<String>();
        // Tables and views of the connection's current schema; the names are gathered and this
        // result set closed before the per-table key queries run.
        ResultSet rs = meta.getTables(null, schema, "%", new String[] {"TABLE", "VIEW"});
        while (rs.next()) {
            tables.add(rs.getString("TABLE_NAME"));
        }
        rs.close();
        for (String table : tables) {
            // Imported keys are the foreign keys declared on this table, one row per column pair,
            // so a two-column key yields two pairs under the same neighbour.
            rs = meta.getImportedKeys(null, schema, table);
            while (rs.next()) {
                String fk = rs.getString("FKTABLE_NAME"), fkColumn = rs.getString("FKCOLUMN_NAME");
                String pk = rs.getString("PKTABLE_NAME"), pkColumn = rs.getString("PKCOLUMN_NAME");
                addJoin(fk, fkColumn, pk, pkColumn);
                // Recorded both ways so the path search can walk from a referencing table to the
                // referenced one and back.
                addJoin(pk, pkColumn, fk, fkColumn);
            }
            rs.close();
        }
    }

    /**
     * Creates the inner map and list on first use. Every pair recorded between two tables ends up
     * ANDed in one ON clause, so pairs (a_id, id) and (a_ver, ver) give two equalities joined by
     * AND.
     */
    private void addJoin(String from, String fromColumn, String to, String toColumn) {
        if (!joins.containsKey(from)) {
            joins.put(from, new HashMap<String, List<String[]>>());
        }
        Map<String, List<String[]>> neighbours = joins.get(from);
        if (!neighbours.containsKey(to)) {
            neighbours.put(to, new ArrayList<String[]>());
        }
        neighbours.get(to).add(new String[] {fromColumn, toColumn});
    }

    /**
     * The query as it asks: its selection, joins, condition, grouping, ordering and, when
     * paged, the rows of its page.
     */
    public Statement select(QueryBean query, boolean paged) {
        Statement st = new Statement();
        Set<String> tables = new LinkedHashSet<String>();
        // The selection, WHERE, GROUP BY and ORDER BY are rendered before from(). This way their
        // parameters land in SQL order, and every table they touch is in the set when FROM is
        // built.
        String items = selectionList(query.getSelectionItems(), st, tables);
        String where = where(query.getSearchFilter(), st.params, tables);
        String tail = groupBy(query, st.params, tables) + orderBy(query, st.params, tables);
        st.sql.append("SELECT ").append(query.isDistinct() ? "DISTINCT " : "").append(items)
            .append(from(tables)).append(where).append(tail);
        // Paging needs both the flag and a pagination on the query; its two parameters go last, as
        // LIMIT and OFFSET end the text.
        if (paged && query.getPaginationQB() != null) {
            page(query, st);
        }
        return st;
    }

    /** Number of rows the query gives on all its pages. */
    public Statement count(QueryBean query) {
        Statement st = new Statement();
        Set<String> tables = new LinkedHashSet<String>();
        // The selection goes into a separate Statement only for its text and parameters; its keys
        // and types are not needed for a count.
        Statement inner = new Statement();
        String items = selectionList(query.getSelectionItems(), inner, tables);
        // Selection parameters are copied before the filter's because the selection comes first in
        // the text.
        st.params.addAll(inner.params);
        String where = where(query.getSearchFilter(), st.params, tables);
        String group = groupBy(query, st.params, tables);
        // Counting over a subquery makes DISTINCT and GROUP BY count result rows, not base rows;
        // ordering is left out as it does not change the count, and paging so that all pages are
        // counted.
        st.sql.append("SELECT COUNT(*) FROM (SELECT ").append(query.isDistinct() ? "DISTINCT " : "")
            .append(items).append(from(tables)).append(where).append(group).append(") q");
        return st;
    }

    /**
     * Second step of a two-step query: the selection, with the product-level entity's columns
     * added, for the products of the matching rows; the page counts products, not rows.
     */
    public Statement selectProducts(QueryBean query, IEntity product) {
        // Copied so that adding the product entity leaves the query's own selection list as it
        // was.
        List<SelectionItem> items = new ArrayList<SelectionItem>(query.getSelectionItems());
        boolean selected = false;
        for (SelectionItem item : items) {
            // Entities compare by lower-cased name, so the product already selected under any case
            // is not added a second time.
            selected |= item instanceof EntityItem && name((IEntity) item).equals(name(product));
        }
        if (!selected) {
            items.add(new EntityItem(product));
        }
        Statement st = new Statement();
        Set<String> tables = new LinkedHashSet<String>();
        // Adding the product table first makes it the FROM table, with the filter's tables joined
        // onto it.
        tables.add(name(product));
        String list = selectionList(items, st, tables);
        String where = where(query.getSearchFilter(), st.params, tables);
        // ORDER BY comes after the IN subquery in the text, so its parameters are kept apart and
        // appended after the subquery's.
        List<Object> orderParams = new ArrayList<Object>();
        String order = orderBy(query, orderParams, tables);
        String key = column(product.getPrimaryAttribute());
        // The subquery is paged, so LIMIT and OFFSET count distinct product keys: a page of size
        // 10 holds every matching row of up to 10 products.
        Statement keys = productKeys(query, product, true);
        // With no filter, the key test opens the WHERE clause; otherwise it is ANDed after the
        // filter.
        st.sql.append("SELECT ").append(query.isDistinct() ? "DISTINCT " : "").append(list).append(from(tables))
            .append(where.length() == 0 ? " WHERE " : where + " AND ").append(key).append(" IN (")
            .append(keys.sql).append(")");
        st.params.addAll(keys.params);
        st.params.addAll(orderParams);
        // Without an explicit ordering, rows are ordered by product key, which keeps each
        // product's rows together.
        st.sql.append(order.length() > 0 ? order : " ORDER BY " + key);
        return st;
    }

    /** The distinct keys of the product-level entity that the query matches, paged if asked. */
    public Statement productKeys(QueryBean query, IEntity product, boolean paged) {
        Statement st = new Statement();
        Set<String> tables = new LinkedHashSet<String>();
        // The product table goes first so the keys are taken from it, with the filter's tables
        // joined onto it.
        tables.add(name(product));
        String where = where(query.getSearchFilter(), st.params, tables);
        String key = column(product.getPrimaryAttribute());
        st.sql.append("SELECT DISTINCT ").append(key).append(from(tables)).append(where);
        if (paged) {
            // A fixed order by key gives repeatable page boundaries; when paged is set without a
            // pagination, the keys are still ordered but not limited.
            st.sql.append(" ORDER BY ").append(key);
            if (query.getPaginationQB() != null) {
                page(query, st);
            }
        }
        return st;
    }

    private void page(QueryBean query, Statement st) {
        // Pages are numbered from 1: size 20 on page 3 binds LIMIT 20 OFFSET 40, and page 1 gives
        // OFFSET 0.
        int size = query.getPaginationQB().getPageSize().intValue();
        int page = query.getPaginationQB().getPage().intValue();
        st.sql.append(" LIMIT ? OFFSET ?");
        st.params.add(Integer.valueOf(size));
        st.params.add(Integer.valueOf((page - 1) * size));
    }

    private String selectionList(List<SelectionItem> items, Statement st, Set<String> tables) {
        StringBuilder sql = new StringBuilder();
        for (SelectionItem item : items) {
            // An entity expands to each of its attributes as a separate column with its own key
            // and type, so keys and types stay parallel to the result columns.
            if (item instanceof EntityItem) {
                tables.add(name((IEntity) item));
                for (Attribute attribute : ((IEntity) item).getAttributes()) {
                    sql.append(sql.length() > 0 ? ", " : "").append(column(attribute));
                    st.keys.add(attribute);
                    st.types.add(attribute.getLiteralType());
                }
            } else {
                sql.append(sql.length() > 0 ? ", " : "").append(scalar((ScalarItem) item, st.params, tables));
                // Only a function item's alias is written; it is quoted so it keeps its case.
                if (item instanceof FunctionItem && ((FunctionItem) item).getAlias() != null) {
                    sql.append(" AS ").append(quote(((FunctionItem) item).getAlias().getName()));
                }
                st.keys.add(item);
                // The type is null for items typeOf does not know, such as aliases.
                st.types.add(typeOf((ScalarItem) item));
            }
        }
        return sql.toString();
    }

    private String groupBy(QueryBean query, List<Object> params, Set<String> tables) {
        StringBuilder sql = new StringBuilder();
        for (ScalarItem item : query.getGroupByList()) {
            // An empty list gives an empty string; the keyword is written only before the first
            // item.
            sql.append(sql.length() > 0 ? ", " : " GROUP BY ").append(scalar(item, params, tables));
        }
        return sql.toString();
    }

    private String orderBy(QueryBean query, List<Object> params, Set<String> tables) {
        StringBuilder sql = new StringBuilder();
        for (OrderBy order : query.getOrderByList()) {
            sql.append(sql.length() > 0 ? ", " : " ORDER BY ").append(scalar(order.getItem(), params, tables))
                .append(Boolean.FALSE.equals(order.getAscOrder()) ? " DESC" : " ASC");
        }
        return sql.toString();
    }

    private String where(Condition condition, List<Object> params, Set<String> tables) {
        // A null filter gives no WHERE clause at all.
        return condition == null ? "" : " WHERE " + condition(condition, params, tables);
    }

    /**
     * Renders a condition recursively, adding parameters in text order. Every result is wrapped in
     * parentheses so nested AND and OR keep their grouping.
     */
    private String condition(Condition condition, List<Object> params, Set<String> tables) {
        String sql;
        if (condition instanceof Comparison) {
            Comparison c = (Comparison) condition;
            String left = scalar(c.getLeftOperand(), params, tables);
            ScalarItem right = c.getRightOperand();
            // A null literal becomes an IS NULL test with no parameter; NE becomes IS NOT NULL,
            // and any other type, GT for example, becomes IS NULL too.
            if (right instanceof LiteralItem && ((LiteralItem) right).getValue() == null) {
                sql = left + (ComparisonType.NE.equals(c.getComparisonType()) ? " IS NOT NULL" : " IS NULL");
            } else {
                sql = left + " " + c.getComparisonType().getComparisonLiteral() + " " + scalar(right, params, tables);
            }
        } else if (condition instanceof Between) {
            Between b = (Between) condition;
            sql = scalar(b.getItem(), params, tables) + " BETWEEN " + scalar(b.getLowerValue(), params, tables)
                + " AND " + scalar(b.getHigherValue(), params, tables);
        } else if (condition instanceof Like) {
            Like l = (Like) condition;
            sql = scalar(l.getItem(), params, tables) + " LIKE ?";
            // The pattern is bound in its string form, after any parameters of the item, which is
            // rendered on the line before.
            params.add(l.getValue().getValueAsString());
        } else if (condition instanceof Inclusion) {
            Inclusion in = (Inclusion) condition;
            StringBuilder values = new StringBuilder();
            // Values go into a separate list because the item's text, and so its parameters, come
            // before them in the IN clause.
            List<Object> valueParams = new ArrayList<Object>();
            for (LiteralItem value : in.getAllowedValues()) {
                values.append(values.length() > 0 ? ", " : "").append(scalar(value, valueParams, tables));
            }
            // An empty value list gives FALSE without rendering the item, so none of its
            // parameters or tables are added.
            sql = values.length() == 0 ? "FALSE" : scalar(in.getItem(), params, tables) + " IN (" + values + ")";
            params.addAll(valueParams);
        } else if (condition instanceof Conjunction || condition instanceof Disjunction) {
            List<Condition> operands = condition instanceof Conjunction
                ? ((Conjunction) condition).getOperands() : ((Disjunction) condition).getOperands();
            String operator = condition instanceof Conjunction ? " AND " : " OR ";
            StringBuilder all = new StringBuilder();
            for (Condition operand : operands) {
                all.append(all.length() > 0 ? operator : "").append(condition(operand, params, tables));
            }
            // An empty AND is TRUE and an empty OR is FALSE, the identities of the two operators.
            sql = all.length() == 0 ? (condition instanceof Conjunction ? "TRUE" : "FALSE") : all.toString();
        } else {
            throw new UnsupportedOperationException("Condition not supported: " + condition.getClass().getName());
        }
        // An inverse comparison revolution > 5 gives NOT ("observation"."revolution" > ?), with 5
        // bound as its parameter.
        return Boolean.TRUE.equals(condition.isInverseOperation()) ? "NOT (" + sql + ")" : "(" + sql + ")";
    }

    private String scalar(ScalarItem item, List<Object> params, Set<String> tables) {
        // Attributes and entities add their table to the set; literals add their value and render
        // as a placeholder.
        if (item instanceof Attribute) {
            tables.add(name(((Attribute) item).getEntity()));
            return column((Attribute) item);
        } else if (item instanceof LiteralItem) {
            Object value = ((LiteralItem) item).getValue();
            // A java.util.Date is bound as a Timestamp so its time of day is kept; other values
            // are bound as given.
            params.add(value instanceof Date ? new Timestamp(((Date) value).getTime()) : value);
            return "?";
        } else if (item instanceof AliasItem) {
            // An alias refers to a select-list name and is quoted the same way it was written
            // there.
            return quote(((AliasItem) item).getName());
        } else if (item instanceof FunctionItem) {
            FunctionItem f = (FunctionItem) item;
            StringBuilder args = new StringBuilder();
            // An entity function takes the entity's primary column as its first argument, ahead of
            // its operands.
            if (f.getFunction() instanceof EntityFunction) {
                IEntity entity = ((EntityFunction) f.getFunction()).getEntity();
                tables.add(name(entity));
                args.append(column(entity.getPrimaryAttribute()));
            }
            for (ScalarItem operand : f.getOperands()) {
                args.append(args.length() > 0 ? ", " : "").append(scalar(operand, params, tables));
            }
            return f.getFunction().getSqlFriendlyFunctionName() + "(" + args + ")";
        } else if (item instanceof EntityItem) {
            tables.add(name((IEntity) item));
            // An entity used as an operand stands for its primary column.
            return column(((IEntity) item).getPrimaryAttribute());
        }
        throw new UnsupportedOperationException("Item not supported: " + item);
    }

    /** A function gives its return type, or else that of its first operand. */
    private static LiteralType typeOf(ScalarItem item) {
        if (item instanceof Attribute) {
            return ((Attribute) item).getLiteralType();
        } else if (item instanceof LiteralItem) {
            return ((LiteralItem) item).getLiteralType();
        } else if (item instanceof FunctionItem) {
            FunctionItem f = (FunctionItem) item;
            // A function with no operands returns its declared type even when that is null.
            if (f.getFunction().getReturnType() != null || f.getOperands().isEmpty()) {
                return f.getFunction().getReturnType();
            }
            return typeOf(f.getOperands().get(0));
        }
        // Aliases, entity items and other items get null.
        return null;
    }

    /**
     * FROM clause: the first table, then each other one joined along the shortest path of
     * foreign keys to the tables already joined.
     */
    private String from(Set<String> tables) {
        List<String> joined = new ArrayList<String>();
        StringBuilder sql = new StringBuilder();
        for (String table : tables) {
            // The first table in insertion order becomes the FROM table; in select that is the
            // first table the selection touched.
            if (joined.isEmpty()) {
                sql.append(" FROM ").append(quote(table));
                joined.add(table);
            } else if (!joined.contains(table)) {
                List<String> path = path(table, joined);
                // The path runs from the new table to a joined one, so it is walked backwards. For
                // tables a then c with keys a-b and b-c, the path is [c, b, a], giving JOIN b ON
                // b.x = a.y and then JOIN c ON c.x = b.y.
                for (int i = path.size() - 2; i >= 0; i--) {
                    String next = path.get(i), known = path.get(i + 1);
                    sql.append(" JOIN ").append(quote(next)).append(" ON ");
                    String and = "";
                    // Each pair is (column of next, column of known), as addJoin stored it under
                    // next to known.
                    for (String[] columns : joins.get(next).get(known)) {
                        sql.append(and).append(quote(next)).append('.').append(quote(columns[0])).append(" = ")
                            .append(quote(known)).append('.').append(quote(columns[1]));
                        and = " AND ";
                    }
                    joined.add(next);
                }
            }
        }
        return sql.toString();
    }

    /** Breadth-first search from a table to the nearest joined one; the path ends there. */
    private List<String> path(String table, List<String> joined) {
        // Maps each reached table to the one it was reached from; it also serves as the visited
        // set, and the start's null entry ends the walk back.
        Map<String, String> previous = new HashMap<String, String>();
        LinkedList<String> queue = new LinkedList<String>();
        queue.add(table);
        previous.put(table, null);
        while (!queue.isEmpty()) {
            String current = queue.removeFirst();
            // The first joined table taken from the queue is the nearest, since breadth-first
            // order visits tables by number of hops.
            if (joined.contains(current)) {
                List<String> path = new ArrayList<String>();
                for (String step = current; step != null; step = previous.get(step)) {
                    path.add(0, step);
                }
                return path;
            }
            // A table with no foreign keys has no entry and is a dead end.
            Map<String, List<String[]>> neighbours = joins.get(current);
            if (neighbours != null) {
                for (String next : neighbours.keySet()) {
                    if (!previous.containsKey(next)) {
                        previous.put(next, current);
                        queue.add(next);
                    }
                }
            }
        }
        // Reached when no chain of foreign keys links the new table to any joined one.
        throw new IllegalArgumentException("No foreign key joins table " + table + " to " + joined);
    }

    private static String name(IEntity entity) {
        // Lower-cased because a quoted PostgreSQL identifier matches case exactly, and tables
        // created without quotes are stored in lower case.
        return entity.getEntityName().toLowerCase();
    }

    private static String column(Attribute attribute) {
        // Always qualified by its table, so equal column names in joined tables do not clash.
        return quote(name(attribute.getEntity())) + "." + quote(attribute.getAttributeName().toLowerCase());
    }

    private static String quote(String name) {
        // Doubles any embedded double quote, so a"b becomes "a""b".
        return "\"" + name.replace("\"", "\"\"") + "\"";
    }
}
