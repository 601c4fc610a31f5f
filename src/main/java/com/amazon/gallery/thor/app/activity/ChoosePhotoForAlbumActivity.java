/*
 * Lets the user choose photos to add to an album, showing a Yours chooser tab and, for qualifying
 * family accounts, a Family chooser tab. The context bar, selection tracker, bus helper and upload
 * helper arrive through injectThis. The base class also hands out the context bar and selection
 * tracker through the two getters. An observer on the global bus receives action status events and
 * is paused, resumed and disposed alongside the activity lifecycle. When an add-to-album action
 * reports back, the number of added items goes back to the caller and the activity finishes.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.DebugAssert;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.gallery.widget.GalleryTabLayout;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.PhotoChooserForAlbumFragment;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.albums.AddToAlbumTimelineContextBar;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AlbumUploadHelper;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.widget.SupportTabPagerAdapter;
import com.google.android.material.tabs.TabLayout;

public class ChoosePhotoForAlbumActivity extends MediaItemStateRetainingActivity {

    /**
     * Shown in onCreate, paused and resumed with the activity, and returned as the media item
     * context bar.
     */
    public AddToAlbumTimelineContextBar contextBar;
    public TimelineSelectionTracker<MediaItem> selectionTracker;
    public GlobalBusHelper globalBusHelper;
    public AlbumUploadHelper albumUploadHelper;
    /**
     * Not set by the injector; onCreate builds it and onDestroy disposes it.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;

    @Override
    public int getLayoutId() {
        return R.layout.add_photo_to_album_activity;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public boolean hasTabLayout() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes in the current observer together with a subscription to ActionStatusEvent routed
        // to onActionCompleteEvent, so newIfDisposed can decide whether a new observer is needed.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
        contextBar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        contextBar.onResume();
        // Resumed here and paused first thing in onPause, so event delivery is tied to the
        // foreground period.
        actionStatusEventObserver.resume();
        // Published on every resume, so bus listeners learn that the album chooser is the current
        // view each time it returns to the front.
        globalBusHelper.publish(new ViewContextEvent(ViewContext.CHOOSE_FOR_ALBUM));
    }

    @Override
    public void onPause() {
        actionStatusEventObserver.pause();
        contextBar.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Once disposed, the next onCreate passes this disposed observer to newIfDisposed.
        actionStatusEventObserver.dispose();
    }

    @Override
    public MediaItemContextBar getMediaItemContextBar() {
        return contextBar;
    }

    @Override
    public TimelineSelectionTracker<MediaItem> getTimelineSelectionTracker() {
        return selectionTracker;
    }

    @Override
    public void addFragments(SupportTabPagerAdapter t_adapter) {
        // The Yours tab is always added, at position 0, and gets the upload-to-album setting; the
        // Family tab is always given false.
        t_adapter.addFragment(PhotoChooserForAlbumFragment.newInstance(
                MediaItemGalleryPresenter.ContentType.YOURS, albumUploadHelper.isUploadToAlbumEnabled()),
                getString(GalleryTab.YOURS.titleRes), 0);

        // The flag is stored under the enum name, and HIDDEN is the default when nothing has been
        // stored.
        AccountFeatureState familyArchiveEnabled = AccountFeatureState.valueOf(
                accountSharedPref.getString(AccountFeatures.FAMILY_ARCHIVE.name(), AccountFeatureState.HIDDEN.name()));

        // All three must hold; a family whose member list has only one entry gets no Family tab
        // even with the feature visible.
        if (familyMembersCache.isCustomerInFamily() &&
                familyArchiveEnabled != AccountFeatureState.HIDDEN &&
                familyMembersCache.getAllFamilyMembers().size() > 1) {
            t_adapter.addFragment(PhotoChooserForAlbumFragment.newInstance(
                    MediaItemGalleryPresenter.ContentType.FAMILY, false),
                    getString(GalleryTab.FAMILY.titleRes), 1);
        }
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_select_photos));
        setSupportActionBar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        // Finishing without a result leaves the caller with Activity's default RESULT_CANCELED.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public void setupPagerAndTabs(Bundle savedInstanceState) {
        super.setupPagerAndTabs(savedInstanceState);
        // Runs after the base setup, so the custom tab views are applied to the tabs it has
        // configured.
        GalleryTabLayout.setGalleryTabCustomViews((TabLayout) findViewById(R.id.tabs));
    }

    public void onActionCompleteEvent(ActionStatusEvent actionStatusEvent) {
        // An event with no source closes the chooser without a result.
        if (actionStatusEvent.actionSource == null) {
            finish();
            return;
        }
        switch (actionStatusEvent.actionSource) {
            case ADD_TO_ALBUM:
                // Example: a successful event whose extras hold numAdded 3 sends back RESULT_OK
                // with numAdded 3; otherwise numAdded is 0.
                int numAdded = actionStatusEvent.success && actionStatusEvent.extras != null ? actionStatusEvent.extras.getInt("numAdded") : 0;
                DebugAssert.assertTrue(numAdded > 0);

                Intent resultIntent = new Intent();
                resultIntent.putExtra("numAdded", numAdded);
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            // Events from other sources leave the activity open.
            default:
                break;
        }
    }
}
