package com.amazon.bueller.photos.metadata.container;

import android.database.Cursor;

/**
 * <p>
 *     Handles the act of extracting one entity from a cursor.
 * </p>
 *
 * @param <E> entity type.
 */
public interface CursorProcessor<E> {

    /**
     * <p>
     *     Given a pointer to a cursor extract the desired entity.
     * </p>
     *
     * @param cursor the current result set.
     * @return the desired entity from the cursor.
     */
    E get(Cursor cursor);
}
