/*
 * Shows the photos of one album in a single-row carousel inside the launcher menu. The album id
 * comes from the ALBUM_ID extra, normalised by ElizaCMSClient.migrateAlbumId, and goes both to the
 * AlbumPhotosList1D fragment created in onPopulateFragments and, when the CMS feature is on, to
 * the CMS carousel. Foreground sync and the network throttle thread run only between onResume and
 * onPause. A sort-order listener registered in onCreate and removed in onDestroy re-adds the album
 * to the carousel when its in-album order changes.
 */
package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.cms.ElizaCMSClient;
import com.amazon.bueller.photos.data.PhotosSortOrderManager;
import com.amazon.bueller.photos.data.SortOrderManager;
import com.amazon.bueller.photos.fragment.AlbumPhotosList1D;
import com.amazon.bueller.photos.sync.ForeGroundSyncHandler;
import com.amazon.bueller.photos.util.ElizaFeatureName;
import com.amazon.gallery.foundation.utils.featuremanager.FeatureManager;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.network.throttle.NetworkThrottle;
import com.amazon.tv.LauncherLibrarySettings;
import com.amazon.tv.launcher.LauncherMenuActivity;
import com.amazon.tv.launcher.Navigator;

import javax.inject.Inject;

public class AlbumContentActivity extends LauncherMenuActivity {

    @Inject
    private ForeGroundSyncHandler foreGroundSyncHandler;

    /**
     * Assigned only in onPopulateFragments; onCreate, onActivityResult and onKeyDown all
     * dereference it, so that method must have run before any of them.
     */
    AlbumPhotosList1D albumPhotosList1D;

    @Inject
    private ElizaCMSClient cmsClient;

    @Inject
    NetworkThrottle networkThrottle;

    @Inject
    PhotosSortOrderManager sortOrderManager;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection precedes every use of the injected fields below, including cmsClient in
        // addToCMS and sortOrderManager at the end of this method.
        KindleFrameworkDependencyInjector.inject(this);

        setContentView(R.layout.activity_main_screen);

        final String tagId = getTagId();
        albumPhotosList1D.setTagId(tagId);

        addToCMS(tagId);

        // The listener field is already set here because field initialisers run before onCreate;
        // onDestroy removes it again so the shared manager stops holding a reference to this
        // activity.
        sortOrderManager.withinAlbumChangeListeners.add(sortOrderChangeListener);
    }

    @Override
    public AlbumPhotosList1D getFragment() {
        // Returns a fresh instance on every call, so only the one stored by onPopulateFragments is
        // the fragment added to the screen.
        return new AlbumPhotosList1D();
    }

    /**
     * Reads the intent on every call instead of caching, so the sort-order listener compares
     * against the current intent's album id.
     */
    private String getTagId() {
        return ElizaCMSClient.migrateAlbumId(getIntent().getStringExtra("ALBUM_ID"));
    }

    @Override
    public void onResume() {
        super.onResume();
        Navigator.hide(this);
        foreGroundSyncHandler.start();
        networkThrottle.startThrottleThread();
    }

    @Override
    public void onPause() {
        Navigator.refresh(this);
        foreGroundSyncHandler.stop();
        networkThrottle.stopThrottleThread();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sortOrderManager.withinAlbumChangeListeners.remove(sortOrderChangeListener);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Only results for request code 42 that return RESULT_OK with the ACTION_TO_UPDATE_INDEX
        // action are used; their POSITION extra becomes the carousel selection, and -1 is passed
        // when the extra is absent.
        if (requestCode == 42 && resultCode == Activity.RESULT_OK) {
            final String intentAction = data.getAction();
            if (intentAction != null && intentAction.equals("com.amazon.bueller.photos.ACTION_TO_UPDATE_INDEX")) {
                final int pos = data.getIntExtra("POSITION", -1);
                albumPhotosList1D.setSelection(pos);
            }
        }
    }

    @Override
    public String getMenuLabel() {
        return getString(R.string.adrive_gallery_firetv_photo_album_activity);
    }

    @Override
    protected String getMenuId() {
        return getString(R.string.adrive_gallery_firetv_photo_album_activity);
    }

    @Override
    protected void onPopulateFragments() {
        albumPhotosList1D = getFragment();
        addFragment(getString(R.string.adrive_gallery_firetv_photo_album_activity), albumPhotosList1D);
    }

    /**
     * Only in-album order changes matter on this screen; the other callbacks do nothing.
     */
    SortOrderManager.SortOrderChangeListener sortOrderChangeListener = new SortOrderManager.SortOrderChangeListener() {
        @Override
        public void onAllSortOrderChanged(final SortOrderManager.MediaSortOrder mediaSortOrder) {
        }

        @Override
        public void onAlbumsSortOrderChanged(final SortOrderManager.TagSortOrder sortOrder) {
        }

        @Override
        public void onVideosSortOrderChanged(final SortOrderManager.MediaSortOrder mediaSortOrder) {
        }

        @Override
        public void onFavoritesSortOrderChanged(final SortOrderManager.MediaSortOrder mediaSortOrder) {
        }

        @Override
        public void onWithinAlbumsSortOrderChanged(final String tagId, final SortOrderManager.AlbumContentSortOrder albumContentSortOrder) {
            // Changes for other albums are ignored; a matching tag id re-adds the album to the CMS
            // carousel, which addToCMS again skips when the feature is off.
            final String currentTagId = getTagId();
            if (tagId.equals(currentTagId)) {
                addToCMS(currentTagId);
            }
        }
    };

    // To enable back button leaving this activity
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {

        // Only the first press is handled here; repeats from a held key fall through to
        // super.onKeyDown.
        if (event.getRepeatCount() == 0) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // DPAD Up leaves this activity when the launcher settings ask for it
                    if (LauncherLibrarySettings.getInstance().isUpButtonGoingBackIn1d()) {
                        finish();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Position 0 means the leftmost item has focus, so a further left press closes
                    // the screen; at any other position the key goes on to super.onKeyDown.
                    int selectedPos = albumPhotosList1D.getCarousel().getSelectedItemPosition();
                    if (selectedPos == 0) {
                        // Leftmost item selected in this screen; go back to main screen
                        finish();
                        return true;
                    }
                    break;

            }
        }

        return super.onKeyDown(keyCode, event);
    }

    // Adds this tag id to the carousel when the CMS feature is enabled
    private void addToCMS(final String tagId) {
        if (FeatureManager.isFeatureEnabled(ElizaFeatureName.CMS)) {
            this.cmsClient.addToCarousel(tagId);
        }
    }

}
