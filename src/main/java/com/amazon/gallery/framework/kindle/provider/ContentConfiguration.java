package com.amazon.gallery.framework.kindle.provider;

import android.net.Uri;
import android.text.TextUtils;

import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.gallery.view.ViewDescriptor;
import com.amazon.gallery.framework.model.NamelineQuery;
import com.amazon.gallery.framework.model.TimelineQuery;
import com.amazon.gallery.framework.model.tags.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A query of the internal content provider: the uri to query, the columns, the where clause with
 * its arguments, and the ordering of the items of type T. The where clause is built from parts
 * joined with AND; values are passed as arguments, never written into the clause.
 *
 * @param <T> type of the items the query returns
 */
public abstract class ContentConfiguration<T> {
    public final Uri contentUri;
    public final String[] projection;
    public final String selection;
    public final String[] selectionArgs;
    public final Tag tag;
    public final String label;
    public SortType<T> sortType;
    public TimelineQuery timelineQuery;
    public NamelineQuery namelineQuery;
    public ViewDescriptor viewDescriptor;
    /** Position of the first item to show; 0 when the items are shown from the start. */
    public int initialPosition;

    public ContentConfiguration(final Builder<T, ?, ?> builder) {
        this.contentUri = builder.uri;
        this.projection = builder.projection;
        this.selection = builder.whereClauses.isEmpty() ? null : TextUtils.join(" AND ", builder.whereClauses);
        this.selectionArgs = builder.whereArgs.isEmpty() ? null : builder.whereArgs.toArray(new String[0]);
        this.tag = builder.tag;
        this.label = builder.label;
        this.sortType = builder.sortType;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public String[] getProjection() {
        return projection;
    }

    public String getSelection() {
        return selection;
    }

    public String[] getSelectionArgs() {
        return selectionArgs;
    }

    public SortType<T> getSortType() {
        return sortType;
    }

    public void setSortType(final SortType<T> sortType) {
        this.sortType = sortType;
    }

    public int getInitialPosition() {
        return initialPosition;
    }

    public void setInitialPosition(final int initialPosition) {
        this.initialPosition = initialPosition;
    }

    public Tag getTag() {
        return tag;
    }

    public String getLabel() {
        return label;
    }

    /**
     * The date headers of the items, or null when the query has none.
     */
    public TimelineQuery getTimelineQuery() {
        return timelineQuery;
    }

    /**
     * The name headers of the items, or null when the query has none.
     */
    public NamelineQuery getNamelineQuery() {
        return namelineQuery;
    }

    /**
     * The view state of this content, shared by everyone showing it: the tag shown and the
     * focused item.
     */
    public ViewDescriptor toViewDescriptor() {
        if (viewDescriptor == null) {
            viewDescriptor = new ViewDescriptor();
            if (tag != null) {
                viewDescriptor.setTag(tag);
            }
        }
        return viewDescriptor;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(uri=" + contentUri + ", selection=" + selection
                + ", selectionArgs=" + Arrays.toString(selectionArgs) + ", sortType=" + sortType + ")";
    }

    /**
     * Collects the parts of a configuration.
     *
     * @param <T> type of the items
     * @param <C> the configuration built
     * @param <B> the builder itself, returned by every call so calls can be chained
     */
    public abstract static class Builder<T, C extends ContentConfiguration<T>, B extends Builder<T, C, B>> {
        public Uri uri;
        public String[] projection;
        public SortType<T> sortType;
        public Tag tag;
        public String label;
        public final List<String> whereClauses = new ArrayList<>();
        public final List<String> whereArgs = new ArrayList<>();

        public abstract B self();

        public abstract C build();

        public B withUri(final Uri uri) {
            this.uri = uri;
            return self();
        }

        public B withProjection(final String[] projection) {
            this.projection = projection;
            return self();
        }

        public B withSortType(final SortType<T> sortType) {
            this.sortType = sortType;
            return self();
        }

        public B withTag(final Tag tag) {
            this.tag = tag;
            return self();
        }

        public B withLabel(final String label) {
            this.label = label;
            return self();
        }

        /**
         * Adds a clause as given; an empty clause adds nothing.
         */
        public B appendWhere(final String clause) {
            if (!TextUtils.isEmpty(clause)) {
                whereClauses.add("(" + clause + ")");
            }
            return self();
        }

        public B appendWhere(final String column, final Object value) {
            whereClauses.add(column + " = ?");
            whereArgs.add(String.valueOf(value));
            return self();
        }

        public B appendWhereNotEquals(final String column, final Object value) {
            whereClauses.add(column + " != ?");
            whereArgs.add(String.valueOf(value));
            return self();
        }

        /**
         * Matches any of the values; no values match nothing.
         */
        public B appendWhereIn(final String column, final Object[] values) {
            if (values == null || values.length == 0) {
                whereClauses.add("0");
                return self();
            }
            final String[] placeholders = new String[values.length];
            Arrays.fill(placeholders, "?");
            whereClauses.add(column + " IN (" + TextUtils.join(",", placeholders) + ")");
            for (final Object value : values) {
                whereArgs.add(String.valueOf(value));
            }
            return self();
        }

        /**
         * Starts from a copy of the given configuration's query.
         */
        public B from(final C configuration) {
            this.uri = configuration.getContentUri();
            this.projection = configuration.getProjection();
            this.sortType = configuration.getSortType();
            this.tag = configuration.getTag();
            this.label = configuration.getLabel();
            whereClauses.clear();
            whereArgs.clear();
            if (configuration.getSelection() != null) {
                whereClauses.add(configuration.getSelection());
            }
            if (configuration.getSelectionArgs() != null) {
                whereArgs.addAll(Arrays.asList(configuration.getSelectionArgs()));
            }
            return self();
        }

        public B overrideUri(final Uri uri) {
            return withUri(uri);
        }
    }
}
