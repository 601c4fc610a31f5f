/*
 * Picks one library item from a tabbed screen. The caller fills the intent through createIntent or
 * addIntentArguments, and addFragments reads those extras back, with each missing flag counting as
 * true. addFragments adds a picker tab for the customer's own items and, when allowed, one for the
 * family's. A pick ends the screen with RESULT_OK and either the node id with the local file, or a
 * given uri with a read grant. The home button finishes with no result set.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.controller.MediaItemPickerListener;
import com.amazon.gallery.framework.ui.main.PhotoPickerFragment;
import com.amazon.gallery.thor.widget.SupportTabPagerAdapter;

/**
 * Picks one item of the library: the customer's own items and, for a family member, the
 * family's, each on its own tab. What is offered comes with the intent (see addIntentArguments);
 * the picked item is returned as the result.
 */
public class PickPhotoActivity extends GalleryActivity implements MediaItemPickerListener {
    /**
     * Extra keys are shared between the intent builders and addFragments, so renaming one on a
     * single side silently turns that option back to its default.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_INCLUDE_LOCAL_CONTENT = "includeLocalContent";
    public static final String EXTRA_INCLUDE_YOURS = "includeYours";
    public static final String EXTRA_INCLUDE_VIDEOS = "includeVideos";
    public static final String EXTRA_INCLUDE_FAMILY = "includeFamily";
    public static final String EXTRA_NODE_ID = "nodeId";

    public static Intent createIntent(final Context context, final String title, final boolean includeLocalContent,
                                      final boolean includeYours, final boolean includeVideos, final boolean includeFamily) {
        final Intent intent = new Intent(context, PickPhotoActivity.class);
        addIntentArguments(intent, title, includeLocalContent, includeYours, includeVideos, includeFamily);
        return intent;
    }

    /**
     * Writes all five extras every time, so an intent built here never falls back to the defaults
     * in addFragments; a null title is stored and later ignored by setupToolbar.
     */
    public static void addIntentArguments(final Intent intent, final String title, final boolean includeLocalContent,
                                          final boolean includeYours, final boolean includeVideos, final boolean includeFamily) {
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_INCLUDE_LOCAL_CONTENT, includeLocalContent);
        intent.putExtra(EXTRA_INCLUDE_YOURS, includeYours);
        intent.putExtra(EXTRA_INCLUDE_VIDEOS, includeVideos);
        intent.putExtra(EXTRA_INCLUDE_FAMILY, includeFamily);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pick_photo;
    }

    @Override
    public boolean hasTabLayout() {
        return true;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        final String title = getIntent().getStringExtra(EXTRA_TITLE);
        // A null or empty title keeps the screen's default title.
        if (title != null && !title.isEmpty()) {
            getSupportActionBar().setTitle(title);
        }
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The customer's own library first, then the family's when the family archive is shown and the
     * customer is in a family.
     */
    @Override
    public void addFragments(SupportTabPagerAdapter adapter) {
        // Each flag defaults to true when its extra is absent, so a plain intent without these
        // extras offers local content, videos, the customer's own tab and the family tab.
        final boolean includeLocalContent = getIntent().getBooleanExtra(EXTRA_INCLUDE_LOCAL_CONTENT, true);
        final boolean includeVideos = getIntent().getBooleanExtra(EXTRA_INCLUDE_VIDEOS, true);
        // With includeYours false the family tab, if added, is the only one; when both tabs are
        // left out, no fragment is added at all.
        if (getIntent().getBooleanExtra(EXTRA_INCLUDE_YOURS, true)) {
            adapter.addFragment(PhotoPickerFragment.newInstance(MediaItemGalleryPresenter.ContentType.YOURS,
                    includeLocalContent, includeVideos), getString(GalleryTab.YOURS.titleRes), GalleryTab.YOURS.position);
        }
        // The stored state name is read from the account preferences, and a missing key counts as
        // HIDDEN; a stored string that names no constant makes valueOf throw
        // IllegalArgumentException.
        final AccountFeatureState familyArchiveState = AccountFeatureState.valueOf(accountSharedPref.getString(
                AccountFeatures.FAMILY_ARCHIVE.name(), AccountFeatureState.HIDDEN.name()));
        // All three must hold. For example, includeFamily true and a state of ENABLED still give
        // no family tab when the customer is in no family.
        if (getIntent().getBooleanExtra(EXTRA_INCLUDE_FAMILY, true) && familyArchiveState != AccountFeatureState.HIDDEN
                && familyMembersCache.isCustomerInFamily()) {
            // The family tab never includes local content, whatever EXTRA_INCLUDE_LOCAL_CONTENT
            // says.
            adapter.addFragment(PhotoPickerFragment.newInstance(MediaItemGalleryPresenter.ContentType.FAMILY,
                    false, includeVideos), getString(GalleryTab.FAMILY.titleRes), GalleryTab.FAMILY.position);
        }
    }

    /**
     * Returns the picked item: its node id, and its local file when it has one.
     */
    @Override
    public void onMediaItemPicked(final MediaItem mediaItem) {
        // The node id is always returned; data and type are set only when the item has a local
        // path, as a file uri with the item's MIME type.
        final Intent result = new Intent().putExtra(EXTRA_NODE_ID, mediaItem.getNodeId());
        if (mediaItem.getLocalPath() != null) {
            result.setDataAndType(Uri.fromFile(new java.io.File(mediaItem.getLocalPath())), mediaItem.getMIMEType());
        }
        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Ends the picker with the given item's uri and type as the result.
     */
    public void finishActivityAndAttachResult(final Uri uri, final String mimeType) {
        final Intent result = new Intent();
        result.setDataAndType(uri, mimeType);
        // The read grant lets the receiving screen open the uri; results from onMediaItemPicked
        // carry no such flag.
        result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Finishing without setResult leaves the caller with the default cancelled result and
            // no data.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
