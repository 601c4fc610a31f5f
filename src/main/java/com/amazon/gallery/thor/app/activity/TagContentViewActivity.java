/*
 * Base activity for screens that show one tag's media in a fragment. The tag comes from the saved
 * state or the intent, or it is loaded asynchronously through TagLoadingPresenter. The presenter
 * calls back into onLoadStarted, onDataLoaded, onLoadError and onDataEmpty, and onDataLoaded
 * stores the tag and adds the subclass fragment. Subclasses supply the fragment, its tag name and
 * the view context. The activity also forwards lifecycle events to the context bar and reports
 * share metrics.
 */
package com.amazon.gallery.thor.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.data.dao.tag.TagDao;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagProperty;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.slideshow.ContextualSlideshowHandler;
import com.amazon.gallery.framework.ui.base.presenter.RxPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;

import io.reactivex.Observable;

import java.util.List;

/**
 * A base activity class for tag content views.
 */
public abstract class TagContentViewActivity extends MediaItemStateRetainingActivity
        implements ContextBarUpdater, TagView, BaseView<Tag>, ContextualSlideshowHandler {

    /**
     * These fields are not set by this class; the members injector fills them during injectThis.
     */
    public TimelineSelectionTracker<MediaItem> selectionTracker;
    public GalleryContextBar contextBar;
    public TagLoadingPresenter tagLoadingPresenter;
    public Tag tag;
    public ProgressBar tagLoadingProgress;
    public ShareMetricsHelper shareMetricsHelper;

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    /**
     * Helper class that loads tags and reports them to the attached view
     */
    public static class TagLoadingPresenter extends RxPresenter<Tag> {
        public final TagDao tagDao;

        public TagLoadingPresenter(TagDao tagDao) {
            this.tagDao = tagDao;
        }

        @Override
        public boolean isDataEmpty(Tag data) {
            // Only a null tag counts as empty, since both loaders return a non-null tag or throw.
            return data == null;
        }

        public void loadCameraRollTag() {
            loadData(Observable.fromCallable(() -> {
                List<Tag> list = tagDao.getTagsByProperty(TagType.LOCAL_FOLDER, TagProperty.CAMERA);
                // The first camera-folder tag wins if several match; an empty list becomes an
                // error rather than empty data.
                if (list.size() > 0) {
                    return list.get(0);
                }
                throw new Exception("No tag for TagType.LOCAL_FOLDER and TagProperty.CAMERA");
            }));
        }

        public void loadTagFromTagId(String tagId) {
            loadData(Observable.fromCallable(() -> {
                // A missing node id surfaces as a load error, which only hides the progress bar,
                // so no fragment is added.
                Tag tag = tagDao.getTagByNodeId(tagId);
                if (tag != null) {
                    return tag;
                }
                throw new Exception("No tag for tagId: " + tagId);
            }));
        }
    }

    /**
     * The tag comes with the intent (or the saved state) when the opener had it, else it is loaded
     * by its node id or, for the camera roll, by its property; the fragment is added once the tag is
     * there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tagLoadingProgress = findViewById(R.id.loading_spinner);
        tagLoadingPresenter.attach(this);
        // The saved-state branch restores the tag without calling addFragment, unlike the intent
        // branch. If no branch matches, the tag stays null and no fragment is added.
        if (savedInstanceState != null && savedInstanceState.containsKey("tag")) {
            tag = (Tag) savedInstanceState.getSerializable("tag");
        } else if (getIntent().hasExtra("mediaTag")) {
            tag = (Tag) getIntent().getSerializableExtra("mediaTag");
            addFragment();
        } else if (getIntent().getBooleanExtra("cameraRoll", false)) {
            tagLoadingPresenter.loadCameraRollTag();
        } else if (getIntent().hasExtra("mediaTagId")) {
            tagLoadingPresenter.loadTagFromTagId(getIntent().getStringExtra("mediaTagId"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        getMediaItemContextBar().onResume();
        // The extra is removed after reporting, so a later resume with the same intent reports a
        // count of 0 instead of repeating the share count.
        shareMetricsHelper.trackActivitySharedTo(getIntent().getIntExtra("share_count", 0));
        getIntent().removeExtra("share_count");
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
    public void onSaveInstanceState(Bundle outState) {
        // A tag that is still loading is not saved, so recreation falls back to the intent extras
        // and loads again.
        if (tag != null) {
            outState.putSerializable("tag", tag);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        getMediaItemContextBar().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Detaching before super.onDestroy stops presenter callbacks from reaching a destroyed
        // activity.
        tagLoadingPresenter.detach();
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3478 returns from the single view. 4374 and 5678 share the tag-name
        // handling through fall-through, and any other code is ignored.
        switch (requestCode) {
            case 3478:
                onSingleViewResult(resultCode, data);
                break;
            case 4374:
            case 5678:
                shareMetricsHelper.setTagName(data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts as back, but the result still comes from super, so the item is not
            // reported as consumed here.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void startContextualSlideshow() {
        // The fragment may not exist yet while the tag is loading, so a slideshow request then
        // does nothing.
        BasePhotoFragment fragment = (BasePhotoFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTagName());
        if (fragment != null) {
            fragment.startSlideshow(getViewContext());
        }
    }

    public abstract BasePhotoFragment getFragment();

    public abstract String getFragmentTagName();

    public abstract ViewContext getViewContext();

    public void addFragment() {
        // Without the container in the layout, the fragment is silently not added.
        if (findViewById(R.id.gallery_view_container) != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.gallery_view_container, getFragment(), getFragmentTagName());
            transaction.commit();
        }
    }

    @Override
    public void startActionMode() {
        getMediaItemContextBar().show();
    }

    @Override
    public Tag getTag() {
        return tag;
    }

    public final void onSingleViewResult(int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // If the extra is absent, position -1 is passed on. The lookup below assumes the
            // fragment exists.
            int selectedPosition = data.getIntExtra("selected_item_pos", -1);
            BasePhotoFragment fragment = (BasePhotoFragment) getSupportFragmentManager().findFragmentByTag(getFragmentTagName());
            fragment.focusOnMediaItemPosition(selectedPosition);
        }
    }

    @Override
    public void onDataLoaded(Tag data) {
        // The progress bar is hidden and the fragment added only after the tag is stored, because
        // subclasses build the fragment from it.
        tagLoadingProgress.setVisibility(View.GONE);
        tag = data;
        addFragment();
    }

    @Override
    public void onLoadStarted() {
        tagLoadingProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadError(Throwable t) {
        // Errors and empty results only hide the progress; the screen stays without content.
        tagLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    public void onDataEmpty(Tag tag) {
        tagLoadingProgress.setVisibility(View.GONE);
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public boolean contextualSlideshowIsValid() {
        return true;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }
}
