/*
 * Lets the user pick an existing group to add a set of media or tag items to, or go on to create a
 * new group with them. Callers build the launch intent with getChooseGroupToAddIntent, and
 * onCreate reads the item ids, local paths and type back out of it. onCreate then injects its
 * dependencies, hands those values to ShowGroupToAddView and wires the create-group button. The
 * list reloads on every onResume and is unregistered, detached and destroyed in onDestroy.
 * Choosing to create a group does not start the contact picker here: its intent is returned as
 * this activity's result and the activity finishes.
 */
package com.amazon.gallery.thor.app.groups.list.add;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupContextBar;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupEventSource;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsActivity;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

public class ShowGroupToAddActivity extends GalleryActivity {

    /**
     * May be null when the launching intent had no "item_local_paths" extra, as with the shorter
     * getChooseGroupToAddIntent overload.
     */
    public ArrayList<String> localPaths;
    public ArrayList<String> itemNodeIds;
    /**
     * Passed to the view, where it decides which kind of groups are listed.
     */
    public GroupActionSpinnerDialog.Type nodeType;
    /**
     * Built in onCreate, so getActivityComponent returns null before that.
     */
    public GroupGalleryComponent groupGalleryComponent;
    public View createGroupButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only these two extras are enforced; a missing "item_local_paths" just leaves localPaths
        // null below.
        if(!getIntent().hasExtra("item_node_ids") || !getIntent().hasExtra("type")) {
            throw new IllegalArgumentException("Media/Tag item nodes required.");
        }

        itemNodeIds = getIntent().getStringArrayListExtra("item_node_ids");
        localPaths = getIntent().getStringArrayListExtra("item_local_paths");
        nodeType = (GroupActionSpinnerDialog.Type) getIntent().getSerializableExtra("type");
        // Must run before groupsView.attach, which receives createGroupButton; with a null button
        // the view would simply never show or hide it.
        setupButton();

        groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .build();

        // Fills the @Inject fields at the end of the class; groupsView, contextBar, groupsDAO and
        // the metrics helper stay null until this call, so nothing above may use them.
        groupGalleryComponent.inject(this);

        groupsView.attach((ViewGroup)findViewById(R.id.content), createGroupButton, itemNodeIds, localPaths, nodeType);
        groupsView.register();
        contextBar.show();

        viewContext = (ViewContext) getIntent().getSerializableExtra("com.amazon.bueller.photos.source_view_context");
        String eventTag = getIntent().getStringExtra("event_tag");
        // Calling equals on the literal means a missing "event_tag" (null) just skips the metric
        // instead of throwing.
        if ("share_sheet".equals(eventTag)) {
            groupViewMetricsHelper.trackAddtoGroupStart(eventTag, viewContext);
        }

        unshareNodeIfNeeded();
    }

    /**
     * Does nothing unless the intent carries "shareId". purgeNode runs on an I/O thread and its
     * result is handled on the main thread, where the intent is changed.
     */
    public final void unshareNodeIfNeeded() {
        String shareId = getIntent().getStringExtra("shareId");
        if(shareId != null) {
            unshareDisposable = groupsDAO.purgeNode(shareId)
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe(response -> {
                                             if (response.getError() == null) {
                                                 // Removing the extra after success means a later
                                                 // call on the same intent finds nothing to purge;
                                                 // after a failure the extra is kept.
                                                 getIntent().removeExtra("shareId");
                                             } else {
                                                 // Errors reported inside the response and errors
                                                 // raised by the stream are both only logged; the
                                                 // screen carries on either way.
                                                 GLogger.ex(CommonActivity.TAG, "Error unsharing node: " + shareId, response.getError());
                                             }
                                         }, e -> GLogger.ex(CommonActivity.TAG, "Error unsharing node: " + shareId, e));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_show_group_to_add;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public ActivityComponent getActivityComponent() {
        return groupGalleryComponent;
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
    public void onResume() {
        super.onResume();
        // The context bar is resumed after super.onResume and paused before super.onPause, so its
        // lifecycle nests inside the activity's.
        contextBar.onResume();
        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.SHOW_GROUP_TO_ADD));
        // Reloads the group list on each resume, so the list is fetched again when the user comes
        // back to this screen.
        groupsView.loadContent();
    }

    @Override
    public void onPause() {
        contextBar.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposing a purge that is still running stops its callback from touching the intent of
        // this destroyed activity.
        if (unshareDisposable != null && !unshareDisposable.isDisposed()) {
            unshareDisposable.dispose();
        }

        // Undoes register and then attach from onCreate before the view is destroyed.
        groupsView.unregister();
        groupsView.detach();
        groupsView.destroy();
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(getString(R.string.adrive_gallery_groups_context_bar_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public final void setupButton() {
        createGroupButton = findViewById(R.id.create_group_button);
        // The click ends this activity through showContactPickerAndAddNodes, using the items read
        // in onCreate.
        createGroupButton.setOnClickListener(v -> showContactPickerAndAddNodes(ShowGroupToAddActivity.this,
                itemNodeIds, localPaths, nodeType, CreateGroupEventSource.AddToGroup));
    }

    public static Intent getChooseGroupToAddIntent(Context context,
                                                   ArrayList<String> itemNodeIds,
                                                   ViewContext viewContext,
                                                   GroupActionSpinnerDialog.Type type,
                                                   String eventTag) {
        // Passes null local paths, so the launched activity's localPaths field ends up null.
        return getChooseGroupToAddIntent(context, itemNodeIds, null, viewContext, type, eventTag);
    }

    public static Intent getChooseGroupToAddIntent(Context context,
                                                   ArrayList<String> itemNodeIds,
                                                   ArrayList<String> localPaths,
                                                   ViewContext viewContext,
                                                   GroupActionSpinnerDialog.Type type,
                                                   String eventTag) {
        Intent intent = new Intent(context, ShowGroupToAddActivity.class);
        // NO_HISTORY keeps this screen off the back stack once the user navigates away from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.putExtra("item_node_ids", itemNodeIds);
        intent.putExtra("item_local_paths", localPaths);
        intent.putExtra("com.amazon.bueller.photos.source_view_context", viewContext);
        intent.putExtra("event_tag", eventTag);
        intent.putExtra("type", type);
        return intent;
    }

    /**
     * Builds the contact picker intent with the items to add but never starts it: the intent goes
     * into a RESULT_OK result under "invite_with_content_and_people_filter" and the given activity
     * finishes, so whoever receives that result must launch it. Any activity can be passed, not
     * only this one.
     */
    public static void showContactPickerAndAddNodes(Activity currentActivity, ArrayList<String> itemNodeIds,
                                                 ArrayList<String> localPaths, GroupActionSpinnerDialog.Type itemType, CreateGroupEventSource createGroupEventSource) {
        Intent invitePeopleIntentWithContent = InviteContactsActivity.createLaunchIntentWithPeopleFilterAndContentsToAdd(currentActivity,
                null, false, false, itemNodeIds, localPaths, itemType, createGroupEventSource);
        currentActivity.setResult(Activity.RESULT_OK,
                new Intent().putExtra("invite_with_content_and_people_filter", invitePeopleIntentWithContent));
        currentActivity.finish();
    }

    /**
     * This and the next three fields are filled by groupGalleryComponent.inject in onCreate.
     */
    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;

    @Inject
    public GroupsDAO groupsDAO;

    @Inject
    public GroupContextBar contextBar;

    @Inject
    public ShowGroupToAddView groupsView;

    /**
     * Read from the source view context extra; null if the caller set none, and passed as it is to
     * the metric.
     */
    public ViewContext viewContext;
    /**
     * Kept only so onDestroy can cancel a purge still in flight.
     */
    public Disposable unshareDisposable;
}
