/*
 * Base for cursor-backed RecyclerView adapters in which each row becomes a T through
 * getItemFromCursor. Each item is rendered by the subclass's ViewFactory and then handed back to
 * the subclass to attach controllers.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.gallery.widget.ViewFactory;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.photos.BuildConfig;

public abstract class AbstractGalleryAdapter<T> extends RecyclerViewCursorAdapter {

    public abstract ViewFactory<T> getItemViewFactory();

    public abstract T getItemFromCursor(Cursor cursor);

    public abstract void bindViewControllerForItem(RecyclerView.ViewHolder viewHolder, T item, int position);


    @Override
    public void bindViewHolderFromCursor(RecyclerView.ViewHolder holder, Cursor cursor,
            int position) {
        final T item = getItemFromCursor(cursor);
        // Passes the holder's existing view so the factory can reuse it, and uses the view it
        // returns.
        View view = getItemViewFactory().getView(position, item, holder.itemView);
        // In builds with automation fields, exposes a tag's type or a media item's name as the
        // content description; tags are checked first.
        if (BuildConfig.AUTOMATION_FIELDS_ENABLED) {
            if (item instanceof Tag && ((Tag) item).getType() != null) {
                view.setContentDescription(((Tag) item).getType().toString());
            } else if (item instanceof MediaItem && ((MediaItem) item).getName() != null) {
                view.setContentDescription(((MediaItem) item).getName());
            }
        }
        bindViewControllerForItem(holder, item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = getItemViewFactory().createView(null);
        // Relies on the factory having stored a ViewHolder as the created view's tag; a view
        // without one yields null.
        return (RecyclerView.ViewHolder) view.getTag();
    }

    public final boolean hasData() {
        // False both for a missing cursor and for one with no rows.
        return cursor != null && cursor.getCount() > 0;
    }

}
