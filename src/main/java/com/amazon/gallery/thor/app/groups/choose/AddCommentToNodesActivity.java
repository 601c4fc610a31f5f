/*
 * Lets the user write a comment before adding selected cloud nodes and local files to chosen
 * groups. onCreate reads the groups, node IDs, local paths and type from the launching intent. It
 * then loads the user's avatar on an IO thread and shows it on the main thread. The add menu item
 * opens a GroupActionSpinnerDialog with the typed comment, records metrics and sets RESULT_OK. The
 * profile subscription is disposed in onDestroy.
 */
package com.amazon.gallery.thor.app.groups.choose;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.GetProfileResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.glide.GroupMemberImageLoader;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.google.common.base.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class AddCommentToNodesActivity extends GalleryActivity {
    public static final String TAG = AddCommentToNodesActivity.class.getName();

    public GroupGalleryComponent groupGalleryComponent;
    /**
     * Filled from intent extras in onCreate; nodeIds or localFilePaths can be absent, so they may
     * stay null.
     */
    public ArrayList<GalleryGroup> groups;
    public ArrayList<String> nodeIds;
    public GroupActionSpinnerDialog.Type type;
    public EditText commentEditText;
    public ArrayList<String> localFilePaths;
    /**
     * Holds the profile subscription so onDestroy can cancel it.
     */
    public Disposable disposable;

    public GroupMemberImageLoader imageLoader;
    public GroupsDAO groupsDAO;
    public GroupViewMetricsHelper groupViewMetricsHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the fields are already set if the base
        // class calls the overridden hooks, such as setupToolbar, while it is creating.
        groups = getIntent().getParcelableArrayListExtra("groups");
        nodeIds = getIntent().getStringArrayListExtra("cloud_node_ids");
        localFilePaths = getIntent().getStringArrayListExtra("local_item_paths");
        type = (GroupActionSpinnerDialog.Type) getIntent().getSerializableExtra("type");

        super.onCreate(savedInstanceState);

        commentEditText = (EditText) findViewById(R.id.comment_input_text);

        // Runs after super.onCreate, which needs the injected groupsDAO and imageLoader already
        // set.
        setupAvatar();
    }

    @Override
    public void injectComponent() {
        // The group from the intent seeds GalleryGroupModelModule. inject then fills groupsDAO,
        // imageLoader and groupViewMetricsHelper through
        // AddCommentToNodesActivity_MembersInjector.
        final GalleryGroup galleryGroup = GroupsIntentUtil.getGroupFromIntent(getIntent());
        groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(galleryGroup))
                .build();
        groupGalleryComponent.inject(this);
    }

    @Override
    public void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        // A missing list counts as zero. For example, 3 node IDs and no local paths give a title
        // count of 3.
        int count = (nodeIds == null ? 0 : nodeIds.size()) + (localFilePaths == null ? 0 : localFilePaths.size());
        toolbar.setTitle(getString(R.string.adrive_gallery_groups_context_bar_selection, count));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setupAvatar() {
        // checkNotNull throws at once if the layout lacks either avatar view.
        final ImageView avatarImage = (ImageView) Preconditions.checkNotNull(findViewById(R.id.member_avatar));
        final TextView initials = (TextView) Preconditions.checkNotNull(findViewById(R.id.avatar_placeholder_text));

        // The profile is fetched on an IO thread and delivered on the main thread, where
        // setProfile touches views. On error the failure is only logged and the avatar stays
        // unset.
        disposable = groupsDAO.getSelfProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> setProfile(profile, avatarImage, initials),
                        e -> GLogger.ex(TAG, "Error getting profile", e));
    }

    private void setProfile(GetProfileResponse profile, ImageView avatarImage, TextView initials) {
        // The profile is wrapped in a GalleryFeaturedMember because that is the type
        // loadImageOrText takes. It falls back to the initials view when there is no image.
        GalleryFeaturedMember galleryFeaturedMember = new GalleryFeaturedMember();
        galleryFeaturedMember.setProfile(profile);
        imageLoader.loadImageOrText(galleryFeaturedMember,
                avatarImage,
                initials,
                null,
                false,
                0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_comment_to_nodes;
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
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_to_group_context_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.add_to_group:
                // The dialog gets every list, the intent's progress and error messages, and the
                // typed comment. The activity itself is not finished here.
                GroupActionSpinnerDialog.newInstance(nodeIds, localFilePaths, groups, getIntent().getStringExtra("progress_message"),
                        GroupActionSpinnerDialog.Action.ADD, type, getIntent().getStringExtra("local_error"),
                        commentEditText.getText().toString()).show(getSupportFragmentManager(), TAG);
                recordAddNodeMetric();
                // Reports success to the caller that started this activity for a result.
                setResult(RESULT_OK);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        // Cancels a fetch still in flight, so setProfile does not run against views of a destroyed
        // activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Null until injectComponent has built the component.
        return groupGalleryComponent;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    public final void recordAddNodeMetric() {
        // The parent view context comes from a serialized intent extra and is passed to both
        // metrics calls.
        ViewContext parentContext = (ViewContext) getIntent().getSerializableExtra("com.amazon.bueller.photos.source_view_context");

        // For example, 2 node IDs added to 3 groups give counts of 2 and 3.
        groupViewMetricsHelper.trackAddNodesToGroup(
                type,
                getIntent().getStringExtra("event_tag"),
                nodeIds == null ? 0 : nodeIds.size(),
                groups.size(),
                parentContext);

        // The camera-roll metric is recorded only when local files were included; with 4 paths it
        // reports 4.
        if (localFilePaths != null && !localFilePaths.isEmpty()) {
            groupViewMetricsHelper.trackAddFromCameraRoll(localFilePaths.size(), parentContext);
        }
    }
}
