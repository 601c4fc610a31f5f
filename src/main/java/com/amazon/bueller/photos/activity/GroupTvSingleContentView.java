/*
 * Shows single items from a group and injects itself from the hosting activity's group component.
 * The constructor passes every argument unchanged to GroupSingleContentView. inject casts the
 * activity and its component to the group single-view types, then injects this view.
 */
package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.kindle.activity.SingleViewCurrentItem;
import com.amazon.gallery.framework.ui.base.presenter.GalleryPreloadContentPresenter;
import com.amazon.gallery.framework.ui.base.view.SingleContentView;
import com.amazon.gallery.framework.ui.singleview.AbstractMediaPagerAdapter;
import com.amazon.gallery.thor.app.groups.comment.Finisher;
import com.amazon.gallery.thor.app.groups.comment.StringInflater;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleContentView;
import com.amazon.gallery.thor.dagger.GroupsTvSingleViewActivityComponent;

public class GroupTvSingleContentView extends GroupSingleContentView {

    public GroupTvSingleContentView(Activity activity,
                                    GalleryPreloadContentPresenter presenter,
                                    AbstractMediaPagerAdapter adapter,
                                    Intent intent,
                                    SingleContentView.OnSingleViewUpdatedListener singleViewUpdatedListener,
                                    ViewPager pager,
                                    SingleViewCurrentItem currentItem,
                                    MediaItemDao mediaItemDao,
                                    Profiler profiler,
                                    Toaster toaster,
                                    Finisher finisher,
                                    StringInflater stringInflater,
                                    boolean autoStartSlideshow
                                   ) {
        // The order of the arguments must match the superclass constructor exactly.
        super(activity, presenter, adapter, intent, singleViewUpdatedListener, pager, currentItem, mediaItemDao, profiler, toaster, finisher, stringInflater, autoStartSlideshow);
    }

    /**
     * This works only when the activity is a GroupTvSingleViewActivity whose component is a
     * GroupsTvSingleViewActivityComponent. GroupTvSingleViewActivity returns that component, and
     * any other activity throws ClassCastException.
     */
    @Override
    public void inject(final Activity activity) {
        ((GroupsTvSingleViewActivityComponent)((GroupTvSingleViewActivity)activity).getTvActivityComponent()).inject(this);
    }

}
