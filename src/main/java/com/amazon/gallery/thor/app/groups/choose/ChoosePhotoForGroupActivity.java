/*
 * Hosts a screen for picking media items to add to a group. It has one tab holding a
 * PhotoChooserForGroupFragment, plus a timeline context bar that acts on a shared
 * TimelineSelectionTracker. injectComponent builds a Dagger component from the group in the
 * launching intent, and getActivityComponent exposes that component so the hosted fragment can
 * inject itself from it. An ActionStatusEvent observer on the global bus is set up in onCreate,
 * resumed and paused with the activity, and disposed on destroy. The flow ends with OK on a
 * successful UPDATE_DEVICE_SETTINGS event or an OK child result for request 862, and with CANCELED
 * from the toolbar back arrow.
 */
package com.amazon.gallery.thor.app.groups.choose;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.widget.GalleryTabLayout;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionTracker;
import com.amazon.gallery.thor.app.activity.ContextBarUpdater;
import com.amazon.gallery.thor.app.activity.GalleryTab;
import com.amazon.gallery.thor.app.activity.MediaItemStateRetainingActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.CreateGroupSpinnerDialog;
import com.amazon.gallery.thor.app.groups.add.AddToGroupTimelineContextBar;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.app.ui.cab.MediaItemContextBar;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.widget.SupportTabPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import javax.inject.Inject;

public class ChoosePhotoForGroupActivity extends MediaItemStateRetainingActivity
        implements CreateGroupSpinnerDialog.GroupCreationListener, ContextBarUpdater {

    /**
     * Set up in onCreate, resumed in onResume, paused in onPause and disposed in onDestroy. Its
     * events go to onActionStatusEvent.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;

    public GroupGalleryComponent groupGalleryComponent;

    @Inject
    public AddToGroupTimelineContextBar contextBar;

    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public TimelineSelectionTracker<MediaItem> selectionTracker;

    @Inject
    public GroupUploadHelper groupUploadHelper;

    @Inject
    public MessageMailbox messageMailbox;

    /**
     * Set only by onGroupCreated. While it is null, the OK result intent carries no create_group
     * extra.
     */
    public GalleryGroup createdGroup;

    @Override
    public int getLayoutId() {
        return R.layout.add_photo_to_group_activity;
    }

    @Override
    public boolean hasTabLayout() {
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        // The header is optional. TextUtils.isEmpty treats null and empty text alike, so the
        // header view is changed and made visible only for a non-empty header_text_key extra.
        String headerText = getIntent().getStringExtra("header_text_key");
        if (!TextUtils.isEmpty(headerText)) {
            TextView headerTextView = findViewById(R.id.headerText);
            headerTextView.setText(headerText);
            headerTextView.setVisibility(View.VISIBLE);
        }

        getMediaItemContextBar().show();

        // newIfDisposed receives the current observer and a factory. The factory subscribes
        // onActionStatusEvent to ActionStatusEvent on the global bus.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
            () -> GlobalBusHelper.getInstance().subscribe(ActionStatusEvent.class, this::onActionStatusEvent));
    }

    @Override
    public void injectThis(GalleryComponent galleryComponent) { }

    @Override
    public void injectComponent() {
        // Uses getGroupFromIntent, not the non-null variant that the album activity uses. Whatever
        // it returns goes into the component through GalleryGroupModelModule.
        GalleryGroup group = GroupsIntentUtil.getGroupFromIntent(getIntent());
        groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .build();
        groupGalleryComponent.inject(this);
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // Returns the group component. PhotoChooserForGroupFragment casts this to
        // GroupGalleryComponent in its injectThis, so the returned type must stay a
        // GroupGalleryComponent.
        return groupGalleryComponent;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Order: the bar resumes, then the observer, then CHOOSE_FOR_GROUP is published and the
        // mailbox is registered. onPause undoes the mailbox and observer first and pauses the bar
        // last, before super.
        getMediaItemContextBar().onResume();

        actionStatusEventObserver.resume();

        GlobalBusHelper.getInstance().publish(new ViewContextEvent(ViewContext.CHOOSE_FOR_GROUP));

        messageMailbox.registerMailbox();
    }

    @Override
    public MediaItemContextBar getMediaItemContextBar() {
        // The same injected bar serves both the base class and startActionMode.
        return contextBar;
    }

    @Override
    public TimelineSelectionTracker<MediaItem> getTimelineSelectionTracker() {
        return selectionTracker;
    }

    @Override
    public void startActionMode() {
        contextBar.show();
    }

    @Override
    public void onPause() {
        messageMailbox.unregisterMailbox();

        actionStatusEventObserver.pause();

        getMediaItemContextBar().onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Disposing here ends the global bus subscription made in onCreate.
        actionStatusEventObserver.dispose();
        super.onDestroy();
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }

    @Override
    public void addFragments(SupportTabPagerAdapter tabPagerAdapter) {
        // Adds a single tab of ContentType.YOURS content titled from GalleryTab.YOURS. Its
        // include-local flag is groupUploadHelper.shouldAllowAddFromCameraRoll(), read at the
        // moment the tab is built.
        tabPagerAdapter.addFragment(
            PhotoChooserForGroupFragment.newInstance(MediaItemGalleryPresenter.ContentType.YOURS,
                groupUploadHelper.shouldAllowAddFromCameraRoll()),
            getString(GalleryTab.YOURS.titleRes),
            0);
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();

        final Toolbar toolbar = findViewById(R.id.toolbar);

        toolbar.setTitle(getString(R.string.adrive_gallery_select_photos));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The back arrow ends the flow with RESULT_CANCELED instead of navigating up.
        toolbar.setNavigationOnClickListener(view -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    @Override
    public void setupPagerAndTabs(Bundle savedInstanceState) {
        super.setupPagerAndTabs(savedInstanceState);

        final TabLayout tabLayout = findViewById(R.id.tabs);

        // Custom gallery tab views are applied only after super has set up the pager and the tab
        // layout.
        GalleryTabLayout.setGalleryTabCustomViews(tabLayout);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 862 is passed back to the caller, and then the
        // activity closes. Other results keep the screen open.
        if (resultCode == RESULT_OK && requestCode == 862) {
            setResult(resultCode, data);
            finish();
        }
    }

    // A successful device settings update ends the flow, handing back the created group if there is one.
    public final void onActionStatusEvent(ActionStatusEvent actionStatusEvent) {
        // Events from any other source, and failed updates, are ignored and leave the screen open.
        if (ActionStatusEvent.ActionSource.UPDATE_DEVICE_SETTINGS == actionStatusEvent.actionSource
                && actionStatusEvent.success) {
            Intent resultIntent = new Intent();
            // The extra is present only if onGroupCreated ran earlier. Otherwise the OK result
            // carries an empty intent.
            if (createdGroup != null) {
                resultIntent.putExtra("create_group", createdGroup);
            }
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void onGroupCreated(GalleryGroup group) {
        // The group is only stored here and is returned later by onActionStatusEvent. A second
        // creation replaces the first.
        createdGroup = group;
    }
}
