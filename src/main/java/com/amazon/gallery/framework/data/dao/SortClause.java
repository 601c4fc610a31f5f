/*
 * Pairs a column or SQL expression with a SortOrder.Order. toString gives the SQL fragment, and
 * equals and hashCode compare both parts so whole SortOrders can be compared.
 */
package com.amazon.gallery.framework.data.dao;

/**
 * One column (or SQL expression) of an ORDER BY, with its direction.
 */
public class SortClause {

    private final String column;
    private final SortOrder.Order order;

    public SortClause(String column, SortOrder.Order order) {
        this.column = column;
        this.order = order;
    }

    public String getColumn() {
        return column;
    }

    public SortOrder.Order getOrder() {
        return order;
    }

    @Override
    public String toString() {
        // order.sql is the direction's SQL text. For example "label" with UNICODE_ASC yields
        // "label COLLATE NOCASE ASC".
        return column + " " + order.sql;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SortClause)) {
            return false;
        }
        SortClause other = (SortClause) o;
        // A null column throws NullPointerException here and in hashCode.
        return column.equals(other.column) && order == other.order;
    }

    @Override
    public int hashCode() {
        return 31 * column.hashCode() + order.hashCode();
    }
}
