package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.metrics.TvUpsellMetricsHelper;
import com.amazon.clouddrive.extended.model.SearchKeyResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.data.model.MediaGalleryData;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.LimitedGalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.nytimes.android.external.store3.base.impl.Store;

import java.util.ArrayList;
import java.util.List;

/**
 * {@link AppCompatActivity} whose purpose is reasonably short lived since it
 * does the following:
 * <p>1 - do initial work
 * <p>2 - do a check on the DataManager to see if the customer has any media items.
 * <p>3a - If media items are found it will then launch home.
 * <p>3b - If no media items are found it will launch the {@link UpsellActivity}.
 */
public class PreHomeActivity extends AppCompatActivity implements BaseView<MediaGalleryData> {

    /**
     * Used as the log tag.
     */
    public static final String TAG = PreHomeActivity.class.getName();
    public GalleryContentPresenter presenter;

    /**
     * Checks whether any media item exists, then hands off to home or upsell and finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These dependencies come from the app component because this activity is not injected
        // itself.
        final DataManager dataManager = GalleryApplication.getTvAppComponent().getDataManager();
        final Store<SearchKeyResponse, StoreSearchKey> searchStore = GalleryApplication.getTvAppComponent().getSearchStore();
        final FamilyMembersCache familyMembersCache = GalleryApplication.getTvAppComponent().provideFamilyMembersCache();

        // we're only interested in looking if this customer has any media items or not
        presenter = new LimitedGalleryContentPresenter(this, dataManager, searchStore, familyMembersCache, 1);
        // Attach must come before loadContent so the callbacks reach this view.
        presenter.attach(this);

        presenter.loadContent(MediaItemGalleryPresenter.ContentType.YOURS_AND_FAMILY, false, false);
    }

    @Override
    public void onDestroy() {
        // Detach before the superclass teardown so no callback arrives after destroy.
        presenter.detach();
        super.onDestroy();
    }

    @Override
    public void onLoadStarted() {

    }

    @Override
    public void onDataLoaded(MediaGalleryData mediaGalleryData) {
        // At least one item was found, so go home.
        startHomeAndDeepLinks();
    }

    @Override
    public void onDataEmpty(MediaGalleryData mediaGalleryData) {
        // The upsell source records whether launch came from a notification or the launcher.
        final Intent intent = UpsellActivity.makeIntent(this,
                getIntent().getBooleanExtra("INTENT_EXTRA_LAUNCHED_FROM_NOTIFICATION", false)
                        ? TvUpsellMetricsHelper.UpsellSource.Notification : TvUpsellMetricsHelper.UpsellSource.Launcher);
        startActivity(intent);
        // Finish so back does not return to this transient screen.
        finish();
    }

    @Override
    public void onLoadError(Throwable throwable) {
        GLogger.ex(TAG, "onLoadError: ", throwable);

        // Launch home anyway and let the normal flows handle the failure.
        startHomeAndDeepLinks();
    }

    /**
     * Starts home, and optionally the family vault on top, as one back stack, then finishes.
     */
    public final void startHomeAndDeepLinks() {
        List<Intent> intentList = new ArrayList<>();
        // Home goes first so it sits under any deep link in the back stack.
        intentList.add(FTVIntentUtil.getHomeIntent());

        if (getIntent().getBooleanExtra("INTENT_EXTRA_DEEPLINK_TO_FAMILY", false)) {
            intentList.add(FTVIntentUtil.getFamilyVaultActivityIntent());
        }

        Intent[] intents = new Intent[intentList.size()];
        intents = intentList.toArray(intents);
        startActivities(intents);
        finish();
    }
}
