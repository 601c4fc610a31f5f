/*
 * Hosts a screen for choosing Tag items to add to a group. A tag view and a context bar share one
 * SelectionTracker of Tags. onCreate reads the group from the launching intent, builds a Dagger
 * component for it and injects the view, bar and tracker before anything uses them. Resume and
 * pause are passed on to the bar, and the view is torn down on destroy. The current selection
 * survives recreation as non-parcelable state and is put back in onRestoreInstanceState.
 */
package com.amazon.gallery.thor.app.groups.choose;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.activity.GalleryRetainedState;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTagContextBar;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.util.NonParcelableState;

import java.util.List;

import javax.inject.Inject;

import lombok.Value;

public class ChooseAlbumForGroupActivity extends GalleryActivity {

    public GroupGalleryComponent groupGalleryComponent;

    @Inject
    public AlbumChooserForGroupView tagView;

    @Inject
    public AddToGroupTagContextBar contextBar;

    @Inject
    public SelectionTracker<Tag> selectionTracker;

    @Value
    public static class ChooseAlbumForGroupActivityRetainedState extends GalleryRetainedState {
        public List<Tag> selectedTags;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The group from the launching intent reaches the component through
        // GalleryGroupModelModule.
        GalleryGroup group = GroupsIntentUtil.getNonNullGroupFromIntent(getIntent());

        groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .build();
        // Must run before tagView and contextBar are touched on the next lines, since the @Inject
        // fields stay null until this call.
        groupGalleryComponent.inject(this);

        tagView.init((ViewGroup) findViewById(R.id.content));
        contextBar.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Publishes CHOOSE_FOR_GROUP on the global bus and reloads the tag view on every resume,
        // not only after creation. The bar is resumed last.
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.CHOOSE_FOR_GROUP));
        tagView.loadContent();
        contextBar.onResume();
    }

    @Override
    public void onPause() {
        // The bar is paused before super.onPause, the reverse of onResume, where the bar is
        // resumed after super.
        contextBar.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The tag view is torn down before super.onDestroy runs.
        tagView.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_album_to_group_activity;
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
        return false;
    }

    @Override
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_album_add_to_album_toolbar_title));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was set as the support action
        // bar on the line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public NonParcelableState createNonParcelableState() {
        // Captures the tracker's current selected items for retention when the activity is
        // recreated.
        return new ChooseAlbumForGroupActivityRetainedState(selectionTracker.getSelectedItems());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // There is nothing to restore when no non-parcelable state was saved, for example on a
        // first launch.
        NonParcelableState nonParcelableState = getSavedNonParcelableState();
        if (nonParcelableState == null) {
            return;
        }

        // The cast relies on the saved state being the object that createNonParcelableState
        // produced for this activity.
        ChooseAlbumForGroupActivityRetainedState state = (ChooseAlbumForGroupActivityRetainedState)nonParcelableState;
        // A null or empty saved selection leaves the tracker and bar untouched.
        if (state.getSelectedTags() == null || state.getSelectedTags().isEmpty()) {
            return;
        }

        // Order: the bar is resumed, then the tracker gets the saved tags, then the bar's
        // restoreState runs with that selection already in place.
        contextBar.onResume();
        selectionTracker.setSelectedItems(state.getSelectedTags());
        contextBar.restoreState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 862 is passed up. The same result code and data go
        // back to this activity's caller, and the activity closes. Any other result leaves the
        // screen open.
        if (resultCode == RESULT_OK && requestCode == 862) {
            setResult(resultCode, data);
            finish();
        }
    }
}
