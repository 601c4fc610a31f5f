/*
 * Extends the album tag list with an optional banner header, shown when the account has the family
 * archive feature enabled. The flag is read once in the constructor. init builds the click metrics
 * and, when the flag is set, adds the banner at header key 13; the adapter must be a
 * HeaderDividerTagAdapter for the casts to succeed. destroy removes that header, clears the
 * metrics and then lets the parent tear down. Contextual action bar events switch the adapter's
 * selection mode before the base view consumes them.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.view.View;
import android.view.ViewGroup;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.framework.data.model.TagGalleryData;
import com.amazon.gallery.framework.kindle.metrics.UIClickMetrics;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.adapter.DividerTagAdapter;
import com.amazon.gallery.framework.ui.adapter.HeaderDividerTagAdapter;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.empty.ContentEmptyView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

public class AlbumCollectionsView extends AlbumsTagView {

    public UIClickMetrics clickMetrics;
    public final boolean familyArchiveEnabled;
    public final TagContextBar tagContextBar;
    public Profiler profiler;

    public AlbumCollectionsView(GalleryActivity activity,
                                TagContextBar tagContextBar,
                                TagPresenter presenter,
                                Profiler profiler,
                                DividerTagAdapter adapter,
                                ContentEmptyView contentEmptyView,
                                AccountStateManager accountStateManager) {
        super(activity, presenter, adapter, contentEmptyView);
        this.tagContextBar = tagContextBar;
        this.profiler = profiler;
        // Evaluated once per instance, so a feature change while the view is alive does not alter
        // whether the banner is added.
        this.familyArchiveEnabled = accountStateManager.isFeatureInGivenState(AccountFeatures.FAMILY_ARCHIVE, AccountFeatureState.ENABLED);
    }

    @Override
    public void init(ViewGroup viewGroup) {
        super.init(viewGroup);
        // A new metrics object is made on each init and shared with the banner; destroy drops it
        // again.
        clickMetrics = new UIClickMetrics(profiler);
        if (familyArchiveEnabled) {
            // The base context is cast to GalleryActivity because the banner's holders start
            // activities through it.
            AlbumCollectionBannerView albumCollectionBannerView = new AlbumCollectionBannerView((GalleryActivity) super.context, tagContextBar, clickMetrics);
            ((HeaderDividerTagAdapter) super.adapter).addHeader(albumCollectionBannerView, 13);
        }
    }

    @Override
    public void destroy() {
        ((HeaderDividerTagAdapter) super.adapter).removeHeader(13);
        clickMetrics = null;
        super.destroy();
    }

    @Override
    public void onDataEmpty(TagGalleryData data) {
        super.onDataEmpty(data);
        if (familyArchiveEnabled) {
            // With family archive enabled the list stays visible even with no albums, so the
            // banner header inside it can still show.
            super.recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCabVisibilityEvent(CabVisibilityNotification cabVisibilityNotification) {
        DividerTagAdapter adapter = (DividerTagAdapter) this.adapter;
        // isShow true turns selection mode on and false turns it off, before the base view
        // consumes the notification.
        adapter.toggleSelectionMode(cabVisibilityNotification.isShow());
        super.consumeCabVisibilityNotification();
    }

}
