/*
 * Base for dashboard rows whose UI is an AbstractGridContentView. It forwards the event listener,
 * key presses, focus changes, attach, detach and destroy calls to that view. It defers loading
 * until startDataLoad, which runs loadData at most once. It reports the view's state changes to
 * the dashboard row state listener with the row type. It can fetch a total item count after a
 * delay and hand it to onAllItemCountLoaded when it reaches a limit.
 */
package com.amazon.gallery.thor.app.ui.widget;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.util.Pair;

import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.model.GalleryItem;
import com.amazon.gallery.framework.ui.view.AbstractGridContentView;
import com.amazon.gallery.framework.ui.view.event.ViewEventListener;
import com.amazon.gallery.framework.ui.view.state.ViewStateListener;
import com.amazon.gallery.thor.metrics.NavigationMetricsHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * A {@link DashboardRow} that uses a {@link AbstractGridContentView} as the inner view
 */
public abstract class GridContentViewRow<D extends GalleryItem, T> extends TitledDashboardRow
        implements ViewStateListener {

    public static final String TAG = GridContentViewRow.class.getName();
    /**
     * One second, applied as a delay before subscribing to the count observable.
     */
    public static final long LOAD_ALL_ITEM_COUNT_DELAY_MS = TimeUnit.SECONDS.toMillis(1);

    /**
     * Set after the first loadData call, so later startDataLoad calls do nothing.
     */
    public boolean presenterLoaded = false;
    public NavigationMetricsHelper navigationMetricsHelper;

    public GridContentViewRow(Context context, DashboardInfo dashboardInfo, String rowTitle) {
        super(context, dashboardInfo, rowTitle);

        navigationMetricsHelper = PhotosApplication.getAppComponent().getNavigationMetricsHelper();
    }

    @Override
    public void setEventListener(ViewEventListener listener) {
        getContentView().setEventListener(listener);
    }

    @Override
    public void attachToView(View rowView) {
        super.attachToView(rowView);

        // Detaching first unbinds the content view from any earlier row view, for example a
        // recycled convertView, before it binds to rowView.
        getContentView().detach();

        getContentView().attach(rowView);
    }

    /**
     * Any row extending from this one should defer data load until {@link GridContentViewRow#startDataLoad()}
     * is called.
     */
    public abstract void loadData();

    @Override
    public void startDataLoad() {
        if (!presenterLoaded) {
            loadData();
            presenterLoaded = true;
        }
    }

    @Override
    public void detachFromView() {
        // The content view is released before the base class detaches the row.
        getContentView().detach();
        super.detachFromView();
    }

    @Override
    public void destroyRow() {
        getContentView().destroy();
        super.destroyRow();
    }

    @Override
    public boolean onRowKeyPress(View parent, int keyCode, KeyEvent event) {
        return getContentView().handleKeyEvent(parent, keyCode, event);
    }

    @Override
    public void onRowFocusChanged(boolean isEntered) {
        super.onRowFocusChanged(isEntered);
        getContentView().onViewFocusChanged(isEntered);
    }

    public abstract Pair<Integer,Integer> getViewAllThumbnailRes();

    public abstract AbstractGridContentView<D, T> getContentView();

    @Override
    public void onViewStateChanged(ViewState newState) {
        // Tags each state change with this row's type so the listener knows which row changed.
        getDashboardRowStateListener().notifyDashboardRowState(newState, getRowType());
    }

    public void loadAllItemCountWithDelay(Observable<Integer> allItemCountObservable, final int loadLimit) {
        // A null observable means there is no count to fetch, so nothing is scheduled.
        if(allItemCountObservable == null) {
            return;
        }

        // Subscription starts one second late and runs on the io scheduler; results are delivered
        // on the Android main thread, where the view can be updated.
        allItemCountObservable
                .delaySubscription(LOAD_ALL_ITEM_COUNT_DELAY_MS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                               @Override
                               public void accept(Integer allItemCount) throws Exception {
                                   // With loadLimit 20, a count of 15 is dropped, while 20 or 35
                                   // is passed on.
                                   if (allItemCount >= loadLimit) {
                                       onAllItemCountLoaded(allItemCount);
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                // Errors are only logged, so a failed count leaves the row as it
                                // is.
                                GLogger.ex(TAG, "An error had occurred while fetching count", e);
                            }
                        });
    }

    public abstract void onAllItemCountLoaded(int allItemCount);
}
