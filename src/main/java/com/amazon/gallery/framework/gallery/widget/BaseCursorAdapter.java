package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

/**
 * CursorAdapter that makes use of ViewFactory to make it easy to change how
 * the item views are created.
 *
 * @param <T> the object that encapsulates the the cursor item
 */
public abstract class BaseCursorAdapter<T> extends CursorAdapter {

    public ViewFactory<T> viewFactory;

    public BaseCursorAdapter(Context context) {
        this(context, null);
    }

    /**
     * Flag 0 turns off auto-requery and the content observer, so the owner must swap the cursor
     * when data changes.
     */
    public BaseCursorAdapter(Context context, Cursor cursor) {
        // disable the auto requery and observer
        super(context, cursor, 0);
    }

    public abstract T getItemFromCursor(Cursor cursor);

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // newView ignores its context and cursor, so getView can pass nulls when it handles a bad
        // position.
        return viewFactory.createView(null);
    }

    // Out-of-range positions get the recycled view or a fresh one instead of a bound cursor row.
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position < 0 || position >= getCount()) {
            // This is a bad position lets bail.
            return convertView == null ? newView(null, null, parent) : convertView;
        }

        return super.getView(position, convertView, parent);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        T tObj = getItemFromCursor(cursor);

        viewFactory.getView(cursor.getPosition(), tObj, view);

        setContentDescription(view);
    }

    public abstract void setContentDescription(View view);

    @Override
    public T getItem(int position) {
        // Assumes super.getItem returns the cursor moved to the given position.
        return getItemFromCursor((Cursor) super.getItem(position));
    }

    @Override
    public boolean hasStableIds() {
        // The framework adapter supplies the ids, so they depend on the cursor's _id column.
        return true;
    }

    public void setViewFactory(ViewFactory<T> viewFactory) {
        this.viewFactory = viewFactory;
    }
}
