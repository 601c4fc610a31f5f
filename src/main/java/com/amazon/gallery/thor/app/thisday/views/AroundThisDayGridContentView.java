/*
 * Grid view for around-this-day content, with child-view hooks that do nothing.
 * loadAroundThisDayContent asks the presenter for AROUND_THIS_DAY content. When data arrives,
 * onDataLoaded scrolls to the stored date and then makes the recycler view visible. The scroll
 * uses whatever date setDate last stored when the data lands.
 */
package com.amazon.gallery.thor.app.thisday.views;

import android.content.Context;
import android.view.View;

import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.ui.adapter.HeaderMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;

import java.util.Calendar;

import javax.inject.Inject;

public class AroundThisDayGridContentView extends BaseGalleryContentView {
    /**
     * Read only in onDataLoaded, so a value set after data arrives takes effect on the next load.
     */
    public Calendar date;

    /**
     * Specifies the around This Day date
     * @param date
     */
    public void setDate(Calendar date) {
        this.date = date;
    }

    @Inject
    public AroundThisDayGridContentView(Context context, GalleryContentPresenter presenter, HeaderMediaItemAdapter adapter) {
        super(context, presenter, adapter);
    }

    @Override
    public void initChildViews() {
        // no-op
    }

    @Override
    public void loadChildViews(MediaItemGalleryPresenter.ContentType contentType) {
        // no-op
    }

    @Override
    public void destroyChildViews() {
        // no-op
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        super.onDataLoaded(data);
        // Base handling runs first so the adapter holds the new data before the scroll targets a
        // position in it.
        scrollToDate(date, 200);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Triggers the loading of around this day content using the presenter
     */
    public void loadAroundThisDayContent() {
        presenter.loadAroundThisDayContent(MediaItemGalleryPresenter.ContentType.AROUND_THIS_DAY);
    }
}
