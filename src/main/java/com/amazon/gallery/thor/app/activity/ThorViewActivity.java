/*
 * Shows one image, GIF or video named by the launching Intent's data URI, after the write-storage
 * permission is granted. onCreate reads the URI and MIME type, finishes at once if there is no
 * URI, and otherwise asks for permission. A grant builds a one-page pager and the toolbar; a
 * denial opens LaunchPermissionsActivity and closes this screen. DataPagerAdapter picks the page's
 * fragment from the MIME type, then from probing the URI through the ContentResolver, then falls
 * back to a photo. The toolbar's save and share options act on a MediaItem built from the same
 * URI.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.file.MimeTypeUtil;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.GenericShareAction;
import com.amazon.gallery.framework.gallery.actions.SaveAction;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.glide.UriImageLoader;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.amazon.ScreenModeManager;
import com.amazon.gallery.framework.kindle.ui.LoadingSpinner;
import com.amazon.gallery.framework.kindle.ui.NetworkIndicator;
import com.amazon.gallery.framework.kindle.util.ViewUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.singleview.ExoPlayerFragment;
import com.amazon.gallery.framework.ui.singleview.FragmentStatePagerAdapter2;
import com.amazon.gallery.framework.ui.singleview.GifFragment;
import com.amazon.gallery.framework.ui.singleview.PhotoFragment;
import com.amazon.gallery.framework.ui.singleview.SingleView;
import com.amazon.gallery.thor.app.FreeTimeCommon;
import com.amazon.gallery.thor.app.permissions.LaunchPermissionsActivity;
import com.amazon.gallery.thor.app.permissions.PermissionCallback;
import com.amazon.gallery.thor.app.permissions.PermissionsActivity;
import com.amazon.gallery.thor.di.AppKeys;
import com.amazon.gallery.thor.di.GalleryActivityBeans;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

/**
 * A generic viewing activity for images/videos that may not be in the app itself.
 */
public class ThorViewActivity extends PermissionsActivity implements SingleView {
    /**
     * Set only in setupAdapter, so it stays null until the permission grant arrives.
     */
    public PagerAdapter adapter;
    public ScreenModeManager screenModeManager;
    public ViewPager pager;
    /**
     * Stays null under the FreeTime theme or before permission is granted, which is why the
     * full-screen methods check it before use.
     */
    public ThorActionBar actionBar;
    /**
     * Built only in the non-FreeTime branch of setupToolbar; until then the save and share options
     * pass null to their actions.
     */
    public MediaItem mediaItem;

    /**
     * One instance is reused and republished on every resume.
     */
    public final ViewContextEvent viewContextEvent = new ViewContextEvent(ViewContext.DEEP_LINK_SINGLE_VIEW);

    public Uri data = null;
    public String dataType = null;

    public ThorViewActivity() {
        super(new GalleryActivityBeans());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.single_activity_layout);

        setRequestedOrientation(getApplicationBean(AppKeys.FEATURE_CHECKER).getScreenOrientation());

        screenModeManager = PhotosApplication.getAppComponent().getScreenModeManager();
        // Starts in NORMAL_STABLE; exitFullScreen returns to this same mode.
        screenModeManager.setScreenMode(ScreenModeManager.ScreenMode.NORMAL_STABLE, this);

        final Intent launchIntent = getIntent();
        data = launchIntent.getData();
        dataType = launchIntent.getType();
        // With no URI there is nothing to display, so the activity finishes before asking for any
        // permission and the callbacks never run with null data.
        if (data == null) {
            finish();
            return;
        }
        // Captured once so both callbacks report the same permission list in their metrics.
        final ImmutableList<String> permissionsRequested = getPermissionsManager().getWriteStoragePermissions();
        getPermissionsManager().requestWriteStoragePermissions(new PermissionCallback() {
            @Override
            public void onPermissionGranted(boolean firstRequest) {
                // The adapter and toolbar are built only after the grant, so until then the pager
                // has no adapter and the toolbar is not the action bar.
                setupAdapter();
                setupToolbar();
                recordLibraryAccessMetric(firstRequest,
                        MetricsEvent.OSLibraryAccessGranted, permissionsRequested,
                        ThorViewActivity.this.getClass().getSimpleName());
            }

            @Override
            public void onPermissionDenied(boolean firstRequest) {
                recordLibraryAccessMetric(firstRequest,
                        MetricsEvent.OSLibraryAccessDenied, permissionsRequested,
                        ThorViewActivity.this.getClass().getSimpleName());
                // A denial hands the user to LaunchPermissionsActivity and finishes this activity,
                // so it does not stay open with an empty pager.
                final Intent intent = new Intent(ThorViewActivity.this, LaunchPermissionsActivity.class);
                ThorViewActivity.this.startActivity(intent);
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Republished on each resume so that subscribers learn that this deep-link single view is
        // current again after returning from another screen.
        GlobalBusHelper.getInstance().publish(viewContextEvent);
    }

    public final void setupAdapter() {
        // The list has exactly one entry, so the pager always shows a single page.
        adapter = new DataPagerAdapter(getSupportFragmentManager(), Collections.singletonList(new
                DataPagerAdapter.IntentData(data, dataType)), getContentResolver());

        pager = findViewById(R.id.pager);
        // The dimension is truncated to whole pixels by the int cast.
        pager.setPageMargin((int) getResources().getDimension(R.dimen.horizontal_page_margin));
        pager.setAdapter(adapter);
    }

    /**
     * Turns each IntentData into a fragment chosen by content type; the ContentResolver is used
     * only when the MIME type does not decide.
     */
    public static class DataPagerAdapter extends FragmentStatePagerAdapter2 {
        public final List<IntentData> datas;
        public final ImageLoader<Uri> imageLoader;
        public final ContentResolver contentResolver;

        public DataPagerAdapter(FragmentManager fragmentManager, List<IntentData> datas,
                                ContentResolver contentResolver) {
            super(fragmentManager);
            this.datas = datas;
            this.contentResolver = contentResolver;
            imageLoader = new UriImageLoader();
        }

        @Override
        public Fragment getItem(int position) {
            // A decisive MIME type wins without touching the URI: "image/jpeg" gives a
            // PhotoFragment directly, while a null type falls through to probing the URI, and if
            // that also fails the page is still shown as a photo.
            final IntentData data = datas.get(position);
            final Fragment mimeTypeFragment = getItemFromMimeType(data);
            if (mimeTypeFragment != null) {
                return mimeTypeFragment;
            }
            final Fragment uriFragment = getItemFromUri(data);
            if (uriFragment != null) {
                return uriFragment;
            }

            return PhotoFragment.newInstance(data.uri, imageLoader);
        }

        public final Fragment getItemFromMimeType(IntentData data) {
            if (data.mimeType == null) {
                // With no reported type the decision is left to getItemFromUri.
                return null;
            }

            if (data.mimeType.equals("image/gif")) {
                // Items that report Gif as their mime type are shown as animated Gifs.
                return GifFragment.newInstance(data.uri, imageLoader);
            } else if (MimeTypeUtil.isImageMimeType(data.mimeType)) {
                return PhotoFragment.newInstance(data.uri, imageLoader);
            } else if (MimeTypeUtil.isVideoMimeType(data.mimeType)) {
                return getVideoItem(data);
            }
            // A type that is neither GIF, image nor video returns null so getItem goes on to probe
            // the URI.
            return null;
        }

        public final Fragment getItemFromUri(IntentData data) {
            // The GIF probe runs before the image probe so that a URI passing both still gets the
            // animated GifFragment.
            if (MimeTypeUtil.isGif(data.uri, contentResolver)) {
                return GifFragment.newInstance(data.uri, imageLoader);
            } else if (MimeTypeUtil.isGifOrImage(data.uri, contentResolver)) {
                return PhotoFragment.newInstance(data.uri, imageLoader);
            } else if (MimeTypeUtil.isVideo(data.uri, contentResolver)) {
                return getVideoItem(data);
            }
            return null;
        }

        public final Fragment getVideoItem(IntentData data) {
            // Every video, whether found by type or by probing, is played by ExoPlayerFragment.
            return ExoPlayerFragment.newInstance(data.uri, imageLoader);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        public static class IntentData {
            public Uri uri;
            /**
             * May be null, since it comes straight from Intent.getType.
             */
            public String mimeType;

            public IntentData(Uri uri, String mimeType) {
                this.uri = uri;
                this.mimeType = mimeType;
            }
        }
    }

    public final void setupToolbar() {
        final Toolbar toolbar = findViewById(R.id.toolbar);

        // Under the FreeTime profile the toolbar is hidden and never set up, so actionBar and
        // mediaItem stay null.
        if (FreeTimeCommon.getUserTheme(this) == FreeTimeCommon.ProfileState.FREETIME) {
            toolbar.setVisibility(View.GONE);
        } else {
            // The MediaItem drives both the header options and the save and share actions.
            mediaItem = MediaItemUtil.createFromUri(data, getContentResolver());

            setSupportActionBar(toolbar);
            // The title is cleared so the toolbar shows only navigation and actions.
            getSupportActionBar().setTitle("");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            // The preview bar wraps the same toolbar; storing it in actionBar lets full-screen
            // mode hide and show it.
            final ThorActionBar thorActionBar = new PreviewActionBar(this, true, toolbar);
            thorActionBar.updateHeaderOptions(null, mediaItem);
            actionBar = thorActionBar;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();
        // The menu is inflated whatever the profile.
        menuInflater.inflate(R.menu.thor_view_activity_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final ActionFactory actionFactory = getActivityComponent().getActionFactory();
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the back button.
            onBackPressed();
            return true;
        } else if (itemId == R.id.download_button) {
            // Saves the MediaItem built from the launch URI; it is null when setupToolbar took the
            // FreeTime branch.
            actionFactory.createAction(SaveAction.class).execute(mediaItem);
            return true;
        } else if (itemId == R.id.share_button) {
            actionFactory.createAction(GenericShareAction.class).execute(Collections.singletonList(mediaItem));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void enterFullScreen() {
        ViewUtil.animateBackgroundColor(
                getResources().getColor(R.color.single_view_full_screen), getAnimatableViews());
        if (actionBar != null) {
            actionBar.hide();
        }
        // The manager supplies which full-screen mode to use.
        screenModeManager.setScreenMode(screenModeManager.getFullScreenMode(), this);
    }

    @Override
    public void exitFullScreen() {
        ViewUtil.animateBackgroundColor(
                getResources().getColor(R.color.single_view_background), getAnimatableViews());
        if (actionBar != null) {
            actionBar.show();
        }
        screenModeManager.setScreenMode(ScreenModeManager.ScreenMode.NORMAL_STABLE, this);

    }

    public final View[] getAnimatableViews() {
        // Only the content view's background is animated between the normal and full-screen
        // colours.
        return new View[]{findViewById(R.id.content)};
    }

    @Override
    public LoadingSpinner getLoadingSpinner() {
        // This screen has no loading spinner or network indicator, so both getters return null.
        return null;
    }

    @Override
    public NetworkIndicator getNetworkIndicator() {
        return null;
    }
}
