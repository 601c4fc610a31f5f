/*
 * Screen that lists the groups whose ids arrive in the launching intent. injectComponent builds a
 * group gallery component and injects the view. onCreate attaches that view to the content
 * container and then checks the ids: if they are present the view loads them, otherwise the
 * activity finishes. onDestroy detaches the view before the base class tears down, and the kept
 * component answers getActivityComponent.
 */
package com.amazon.gallery.thor.app.groups.list.shared;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Lists the groups an item is shared with, by the ids of the launching intent's "group_ids"
 * extra (see GroupsIntentUtil.getGroupsSharedIntent).
 */
public class GroupsSharedActivity extends GalleryActivity {

    @Inject
    public GroupsSharedView groupsView;

    public GroupGalleryComponent groupGalleryComponent;

    @Override
    public void injectComponent() {
        // The component is kept in a field because getActivityComponent returns it later; it
        // combines the application component with activity and gallery modules bound to this
        // activity.
        groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .build();
        groupGalleryComponent.inject(this);
    }

    /**
     * Left empty because this activity is injected through groupGalleryComponent in
     * injectComponent, not through the gallery component passed here.
     */
    @Override
    public void injectThis(GalleryComponent galleryComponent) { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is attached before the ids are checked, so the finish() below still leaves it
        // attached; onDestroy detaches it either way.
        groupsView.attach((ViewGroup) findViewById(R.id.content));

        final ArrayList<String> groupIds = getIntent().getStringArrayListExtra("group_ids");
        // A missing extra and an empty list both end the screen at once, since there is nothing to
        // load.
        if (groupIds == null || groupIds.isEmpty()) {
            finish();
            return;
        }
        groupsView.loadGroups(groupIds);
    }

    @Override
    public void onDestroy() {
        // The view gives up the presenter and the adapter before the base class runs its own
        // teardown.
        groupsView.detach();
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.adrive_gallery_groups_context_bar_title));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public ActivityComponent getActivityComponent() {
        return groupGalleryComponent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_groups_shared;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }
}
