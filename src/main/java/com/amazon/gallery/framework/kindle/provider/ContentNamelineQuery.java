package com.amazon.gallery.framework.kindle.provider;

import android.database.Cursor;

import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.SortClause;
import com.amazon.gallery.framework.data.dao.sqlite.GalleryDBConnectionManager;
import com.amazon.gallery.framework.model.NamelineEntry;
import com.amazon.gallery.framework.model.NamelineQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The name line of a query ordered by name: the query's items in its own order, each run of names
 * with one first letter (upper case, a surrogate pair kept whole) counted as one entry, so that
 * the entries' counts add up to the items' positions in the grid. An order by anything else has no
 * name line.
 */
public class ContentNamelineQuery<T> implements NamelineQuery<T> {

    private final ContentConfiguration<T> configuration;

    public ContentNamelineQuery(final ContentConfiguration<T> configuration) {
        this.configuration = configuration;
    }

    @Override
    public List<NamelineEntry<T>> get(final GalleryDBConnectionManager connectionManager) {
        final List<NamelineEntry<T>> nameline = new ArrayList<>();
        if (configuration.getSortType() == null || configuration.getContentUri() == null) {
            return nameline;
        }
        final SortClause clause = configuration.getSortType().getSortOrder().getClauses().get(0);
        if (!clause.getOrder().name().startsWith("UNICODE")) {
            return nameline;
        }
        final Cursor cursor = PhotosApplication.getAppComponent().getAppContext().getContentResolver().query(
                configuration.getContentUri(), new String[] {clause.getColumn()}, configuration.getSelection(),
                configuration.getSelectionArgs(), configuration.getSortType().getSortOrder().getOrderByString());
        if (cursor == null) {
            return nameline;
        }
        try {
            String sortChar = null;
            int count = 0;
            while (cursor.moveToNext()) {
                final String name = cursor.getString(0);
                String first = "";
                if (name != null && !name.isEmpty()) {
                    first = name.substring(0, Character.isHighSurrogate(name.charAt(0)) && name.length() > 1 ? 2 : 1)
                            .toUpperCase(Locale.getDefault());
                }
                if (!first.equals(sortChar)) {
                    if (sortChar != null) {
                        nameline.add(new NamelineEntry<T>(sortChar, count));
                    }
                    sortChar = first;
                    count = 0;
                }
                count++;
            }
            if (sortChar != null) {
                nameline.add(new NamelineEntry<T>(sortChar, count));
            }
        } finally {
            cursor.close();
        }
        return nameline;
    }
}
