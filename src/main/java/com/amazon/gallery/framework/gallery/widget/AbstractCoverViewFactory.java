package com.amazon.gallery.framework.gallery.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.model.GalleryItem;

/**
 * Cover view factory whose covers are inflated from one layout. Each cover gets its view holder
 * as soon as it is made, so binding can read the holder from the view's tag.
 *
 * @param <T> type of the items shown
 */
public abstract class AbstractCoverViewFactory<T extends GalleryItem> implements CoverViewInterface<T> {

    public final int layoutResId;

    public AbstractCoverViewFactory(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    @Override
    public abstract ItemViewHolder<T> createViewHolder(T item, View coverView);

    @Override
    public View createCoverView(Context context, T item) {
        View coverView = LayoutInflater.from(context).inflate(layoutResId, null, false);
        createViewHolder(item, coverView);
        return coverView;
    }
}
