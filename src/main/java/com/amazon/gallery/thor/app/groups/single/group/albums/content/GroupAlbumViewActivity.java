/*
 * Hosts a single album inside a group. It reads the group from the launch intent, builds the
 * group's dependency component and shows GroupAlbumViewFragment with a group-specific selection
 * tracker and context bar. Bus subscriptions for action results and album renames are made in
 * onCreate, resumed and paused with the activity, and disposed in onDestroy. Edit results clear
 * the selection, close the screen or return a refresh result to the caller. Outgoing navigation
 * intents get the group and an empty album-view search configuration added.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.AlbumRenamedEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.view.ViewNameFactory;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.AlbumViewActivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponentProvider;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;

import java.util.ArrayList;

import javax.inject.Inject;

public class GroupAlbumViewActivity extends AlbumViewActivity implements GroupGalleryComponentProvider {

    /**
     * Configuration with no settings, added to every intent passed through onNavigateWithIntent.
     */
    public static final SearchConfiguration EMPTY_CONFIGURATION = new SearchConfiguration.Builder().build();

    @Inject
    public GroupTimelineSelectionTracker groupSelectionTracker;
    @Inject
    public GlobalBusHelper globalBusHelper;
    @Inject
    public MediaItemTimelineContextBar groupContextBar;

    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<AlbumRenamedEvent> albumRenamedEventObserver;
    public GroupGalleryComponent groupGalleryComponent;
    public GalleryGroup group;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        group = GroupsIntentUtil.getNonNullGroupFromIntent(getIntent());
        // injectThis injects from groupGalleryComponent, so the component is built from the
        // intent's group before super.onCreate.
        groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .build();
        super.onCreate(savedInstanceState);
        // The subscriptions come after super.onCreate and use the injected globalBusHelper; they
        // start resumed only once onResume runs.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(
                actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
        albumRenamedEventObserver = PausableDisposableObserver.newIfDisposed(
                albumRenamedEventObserver,
                () -> globalBusHelper.subscribe(AlbumRenamedEvent.class, this::onTitleChangeEvent));
        // Cover objects passed by the launching screen are copied onto the album tag held by the
        // base activity.
        ArrayList coverObjects = getIntent().getParcelableArrayListExtra("cover_objects");
        tag.setCoverObjects(coverObjects);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        View bottomSheet = findViewById(R.id.bottom_sheet);
        // Close the bottom sheet when the saved state is restored
        GroupCommentIngressHelper.closeBottomSheet(bottomSheet);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_album_view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Announces the group album view as the current view context each time the screen returns
        // to the foreground.
        globalBusHelper.publish(new ViewContextEvent(ViewContext.GROUP_ALBUM_VIEW));
        actionStatusEventObserver.resume();
        albumRenamedEventObserver.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the observers that onResume resumes, so both follow the activity's foreground
        // state.
        actionStatusEventObserver.pause();
        albumRenamedEventObserver.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionStatusEventObserver.dispose();
        albumRenamedEventObserver.dispose();
    }

    @Override
    public BasePhotoFragment getFragment() {
        return GroupAlbumViewFragment.newInstance();
    }

    @Override
    public void injectThis(GalleryComponent component) {
        groupGalleryComponent.inject(this);
    }

    @Override
    public MediaItemContextBar getMediaItemContextBar() {
        return groupContextBar;
    }

    @Override
    public TimelineSelectionTracker<MediaItem> getTimelineSelectionTracker() {
        return groupSelectionTracker;
    }

    @Override
    public void onNavigateWithIntent(Intent intent) {
        super.onNavigateWithIntent(intent);
        // Adds the group and an empty ALBUM_VIEW search configuration to each outgoing intent, so
        // the next screen keeps the group context.
        GroupsIntentUtil.addGroupToIntent(intent, group);
        GroupsIntentUtil.addFilteredContentIntentExtras(
                intent,
                EMPTY_CONFIGURATION,
                SearchProviderContract.SearchViewType.ALBUM_VIEW);
    }

    @Override
    public GroupGalleryComponent getGroupGalleryComponent() {
        return groupGalleryComponent;
    }

    @Override
    public void onActionCompleteEvent(ActionStatusEvent event) {
        ActionStatusEvent.ActionSource source = event.actionSource;

        if (source == null) {
            return;
        }

        switch (source) {
            // A successful rename, cover change, item deletion or removal from the album ends
            // selection mode by clearing the selection and hiding the context bar.
            case RENAME_TAG:
            case SET_COVER_PHOTO:
            case DELETE_MEDIA_ITEM:
            case REMOVE_FROM_ALBUM:
                if (event.success) {
                    selectionTracker.clearSelection();
                    contextBar.hide();
                }
                break;
            case DELETE_ALBUM:
                if (event.success) {
                    finish();
                }
            case REMOVE_FROM_GROUP:
                // The result toasts are sent whenever the event carries extras. On success, the
                // extras go back to the caller with should_refresh set to true under RESULT_OK,
                // and the activity finishes.
                Bundle resultBundle = event.extras;
                if (resultBundle != null) {
                    GroupActionSpinnerDialog.sendResultToasts(resultBundle);
                }
                if (event.success) {
                    Intent resultIntent = new Intent().putExtra("result_bundle", event.extras)
                                                      .putExtra("should_refresh", true);
                    setResult(RESULT_OK, resultIntent);
                    finish();
                }
                break;
            default:
                // do nothing
        }
    }

    /**
     * Updates the tag's label and the action bar title from the renamed title; it does nothing
     * when no tag is loaded.
     */
    private void onTitleChangeEvent(AlbumRenamedEvent event) {
        if (tag != null) {
            tag.setLabel(event.getTitle());
            getSupportActionBar().setTitle(ViewNameFactory.getTitle(tag, this));
        }
    }
}
