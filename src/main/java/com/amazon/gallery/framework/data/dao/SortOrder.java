package com.amazon.gallery.framework.data.dao;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * An ORDER BY made of one or more clauses; {@link #toString()} is the SQL text.
 */
public class SortOrder {

    public enum Order {
        ASC("ASC"),
        DESC("DESC"),
        UNICODE_ASC("COLLATE NOCASE ASC"),
        UNICODE_DESC("COLLATE NOCASE DESC");

        final String sql;

        Order(String sql) {
            this.sql = sql;
        }
    }

    /**
     * A new random order on every query.
     */
    public static final SortOrder RANDOM_ORDER = new SortOrder("RANDOM()", Order.ASC);

    private final List<SortClause> clauses;

    public SortOrder(SortClause... clauses) {
        this.clauses = Collections.unmodifiableList(Arrays.asList(clauses));
    }

    public SortOrder(String column, Order order) {
        this(new SortClause(column, order));
    }

    public List<SortClause> getClauses() {
        return clauses;
    }

    /**
     * @return the clauses joined for an ORDER BY, e.g. "time_stamp DESC, id DESC"
     */
    public String getOrderByString() {
        StringBuilder builder = new StringBuilder();
        for (SortClause clause : clauses) {
            if (builder.length() > 0) {
                builder.append(", ");
            }
            builder.append(clause);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        return getOrderByString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SortOrder && clauses.equals(((SortOrder) o).clauses);
    }

    @Override
    public int hashCode() {
        return clauses.hashCode();
    }
}
