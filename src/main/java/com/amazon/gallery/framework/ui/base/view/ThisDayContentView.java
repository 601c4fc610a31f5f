/*
 * Shows one year's This Day photos inside the base gallery content view, together with a loading
 * spinner and a share button. attach connects the base view to the inner content container and
 * hooks up the share button. A share click selects every item in the adapter's cursor and shares
 * them through ShareActionHelper on the main thread. Each presenter callback first sets the
 * spinner and share button visibility and then defers to the base class. detach cancels any
 * pending share before the base class detaches.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.gallery.actions.share.ShareActionHelper;
import com.amazon.gallery.framework.ui.adapter.DividerMediaItemAdapter;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * A view that displays a list of photos for a single year.
 */
public class ThisDayContentView extends BaseGalleryContentView {
    public static final String TAG = ThisDayContentView.class.getName();

    public ProgressBar loadingProgressBar;
    public boolean isShareIngressEnabled;
    public final ShareActionHelper shareActionHelper;
    public Disposable shareDisposable;
    public View shareIngress;

    public ThisDayContentView(Context context,
                              GalleryContentPresenter presenter, DividerMediaItemAdapter adapter,
                              ShareActionHelper shareActionHelper) {
        super(context, presenter, adapter);
        this.shareActionHelper = shareActionHelper;
        // Read once at construction; every later visibility decision checks this stored value.
        this.isShareIngressEnabled = shareActionHelper.isShareIngressEnabled();
    }

    /**
     * Initialize views
     *
     * @param view {@link View}
     */
    @Override
    public void attach(ViewGroup view, OnViewChangeListener viewChangeListener) {
        // The base view is attached to the inner content container, while the spinner and share
        // button are looked up in the outer view that was passed in.
        super.attach((ViewGroup) view.findViewById(R.id.this_day_content_container), viewChangeListener);

        loadingProgressBar = view.findViewById(R.id.loading_spinner);

        shareIngress = view.findViewById(R.id.share_ingress);
        shareIngress.setOnClickListener(v -> {
            // Cancelling any earlier share first means repeated taps leave at most one
            // subscription running.
            disposeShare();

            // The items are fetched and selected off the UI thread as far as the helper arranges,
            // but the share action itself runs on the main thread; errors are only logged.
            shareDisposable = shareActionHelper.selectAndGetAllItems(adapter.getCursor(), selectionTracker)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            shareActionHelper::executeMediaItemShareAction,
                            e -> GLogger.ex(TAG, "Error sharing this day content via ingress", e));
        });
    }

    public final void disposeShare() {
        // The null and isDisposed checks make this safe to call before any share or more than
        // once.
        if (shareDisposable != null && !shareDisposable.isDisposed()) {
            shareDisposable.dispose();
        }
    }

    @Override
    public void detach() {
        // The pending share is cancelled before the base class tears down the views it uses.
        disposeShare();
        super.detach();
    }

    @Override
    public void initChildViews() {
    }

    @Override
    public void destroyChildViews() {
    }

    public void loadContent(Intent intent, MediaItemGalleryPresenter.ContentType contentType) {
        presenter.loadThisDayPhotosSingleYearContent(intent, contentType);
    }

    @Override
    public void loadChildViews(final MediaItemGalleryPresenter.ContentType contentType) {

    }

    @Override
    public void onLoadStarted() {
        super.onLoadStarted();
        // The recycler is hidden while the spinner shows, until a data, empty or error callback
        // reverses it.
        setViewLoading(true);
    }

    @Override
    public void onDataLoaded(MediaGalleryData data) {
        setViewLoading(false);
        // The button appears only when the share feature was enabled at construction.
        shareIngress.setVisibility(!isShareIngressEnabled ? View.GONE : View.VISIBLE);
        super.onDataLoaded(data);
    }

    @Override
    public void onLoadError(Throwable throwable) {
        setViewLoading(false);
        // Error and empty results both hide the share button, because there is nothing to share.
        shareIngress.setVisibility(View.GONE);
        super.onLoadError(throwable);
    }

    @Override
    public void onDataEmpty(MediaGalleryData data) {
        setViewLoading(false);
        shareIngress.setVisibility(View.GONE);
        super.onDataEmpty(data);
    }

    @Override
    public void consumeCabVisibilityNotification(final CabVisibilityNotification visibilityNotification) {
        super.consumeCabVisibilityNotification(visibilityNotification);
        // The button is hidden while the contextual action bar is shown or the feature is
        // disabled, so it is visible only when the bar is hidden and the feature is enabled.
        shareIngress.setVisibility(visibilityNotification.isShow() || !isShareIngressEnabled ? View.GONE: View.VISIBLE);
    }

    /**
     * Toggles the recycler and the spinner in opposite directions; loadingProgressBar is set in
     * attach, so attach must run before any load callback.
     */
    public final void setViewLoading (boolean isLoading) {
        if (isLoading) {
            getRecyclerView().setVisibility(View.GONE);
            loadingProgressBar.setVisibility(View.VISIBLE);
        } else {
            getRecyclerView().setVisibility(View.VISIBLE);
            loadingProgressBar.setVisibility(View.GONE);
        }
    }
}
