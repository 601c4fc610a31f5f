/*
 * Shows one group as a pager of up to three tabs (comments, photos, albums) under a collapsing app
 * bar, with pull-to-refresh, a clickable toolbar header and an upload banner. The group comes from
 * the launch intent, is reloaded through GetGroupPresenter on every resume, and is replaced
 * whenever the presenter or the bus delivers a newer copy. tabList records which tabs exist and at
 * which pager position, and almost every tab lookup goes through it. Bus observers live from
 * onCreate to onDestroy and are paused with the activity, while resume-scoped work such as polling
 * and deep links sits in onResumeDisposables and is cleared on pause.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.appcompat.widget.PopupMenu;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.ContentAggregations;
import com.amazon.clouddrive.extended.model.GetGroupResponse;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.CabVisibilityNotification;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.ErrorDialogFragment;
import com.amazon.gallery.framework.gallery.cab.ContextBar;
import com.amazon.gallery.framework.gallery.metrics.LaunchTimeMetrics;
import com.amazon.gallery.framework.gallery.widget.GalleryViewPager;
import com.amazon.gallery.framework.glide.UriImageLoader;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.activity.GalleryRetainedState;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.uploadservice.GalleryUploadManager;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.controller.NavigationInterceptor;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.framework.ui.selection.TimelineSelectionData;
import com.amazon.gallery.notification.CommentAddedToGroupEvent;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.GroupPermissionHelper;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.comment.ReactionClickHelper;
import com.amazon.gallery.thor.app.groups.comment.SoftKeyboardHelper;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponentProvider;
import com.amazon.gallery.thor.app.groups.dagger.ReactionModule;
import com.amazon.gallery.thor.app.groups.events.EventCommentsTabFragment;
import com.amazon.gallery.thor.app.groups.events.GroupVersionPoller;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsActivity;
import com.amazon.gallery.thor.app.groups.invite.InviteContactsActivityFragment;
import com.amazon.gallery.thor.app.groups.invite.InvitesSentEvent;
import com.amazon.gallery.thor.app.groups.messaging.GroupAlbumsLoadedEvent;
import com.amazon.gallery.thor.app.groups.messaging.GroupChangedEvent;
import com.amazon.gallery.thor.app.groups.messaging.GroupEventsLoadedEvent;
import com.amazon.gallery.thor.app.groups.messaging.GroupFacetsVisibilityChangedEvent;
import com.amazon.gallery.thor.app.groups.messaging.GroupMediaLoadedEvent;
import com.amazon.gallery.thor.app.groups.messaging.GroupReactionsLoadedEvent;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GalleryReaction;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.share.ShareToContactsSpinnerDialog;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupAlbumsFragment;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.AddToGroupsForUploadsHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadHelper;
import com.amazon.gallery.thor.app.groups.sqlite.uploads.GroupUploadsDestinationUtil;
import com.amazon.gallery.thor.app.groups.tabs.CustomTab;
import com.amazon.gallery.thor.app.groups.tabs.CustomTabLayoutManager;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.amazon.gallery.thor.metrics.ShareMetricsHelper;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBanner;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateContext;
import com.amazon.gallery.thor.uploadbanner.GroupUploadBannerStateMachine;
import com.amazon.gallery.thor.uploadbanner.events.GroupUploadProgressChangeEvent;
import com.amazon.gallery.thor.uploader.UploadStatusTracker;
import com.amazon.gallery.thor.util.NonParcelableState;
import com.amazon.gallery.thor.widget.SupportTabPagerAdapter;
import com.amazon.gallery.weblab.WeblabManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view (onDataLoaded, onLoadError, onDataEmpty), as the app bar offset
 * listener that gates pull-to-refresh, as the provider of the group-scoped component for its
 * fragments, and as the click listener for the add popup menu.
 */
public class GroupViewActivity extends GalleryActivity
        implements BaseView<GetGroupResponse>, AppBarLayout.OnOffsetChangedListener,
                   GroupGalleryComponentProvider, PopupMenu.OnMenuItemClickListener {

    /**
     * Request code checked in onActivityResult together with 3479. An OK result for either leads
     * to a delayed refresh only when the returned intent carries should_refresh set to true.
     */
    private static final int ACTION_VIEW_AUTO_SAVE_PREFERENCES = 3478;
    /**
     * Intent extra key under which onNavigateWithIntent attaches the repository's id-to-member map
     * to every outgoing navigation intent.
     */
    private static final String KEY_GROUP_MEMBERS = "group_members";

    /**
     * Delay used by refreshWithDelay, reloadGroupWithDelay and refreshPhotosTabWithDelay, so
     * reloads start 3000 ms after the triggering event rather than at once.
     */
    private static final int ERROR_POPUP_DELAY_IN_MILLIS = 3000;

    /**
     * Appended to the simple class name to form the error dialog's fragment tag, giving
     * GroupViewActivity_ErrorDialog. onLoadError looks this tag up so that repeated load failures
     * never stack more than one dialog.
     */
    private static final String GROUP_ERROR_DIALOG_SUFFIX = "_ErrorDialog";

    @Inject
    public GlobalBusHelper globalBusHelper;

    @Inject
    public GroupMemberHelper groupMemberHelper;

    @Inject
    public GroupMembersRepository groupMembersRepository;

    @Inject
    public GroupPermissionHelper groupPermissionHelper;

    @Inject
    public GroupsReactionDao groupsReactionDao;

    @Inject
    public GroupAlexaShareHelper groupAlexaShareHelper;

    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;

    @Inject
    public ShareMetricsHelper shareMetricsHelper;

    @Inject
    public SoftKeyboardHelper softKeyboardHelper;

    @Inject
    public GetGroupPresenter getGroupPresenter;

    @Inject
    public Toaster toaster;

    @Inject
    public AutoSaveManager autoSaveManager;

    @Inject
    public LaunchTimeMetrics launchTimeMetrics;

    @Inject
    public AddToGroupsForUploadsHelper addToGroupsForUploadsHelper;

    @Inject
    public GroupUploadsDestinationUtil uploadsDestinationUtil;

    @Inject
    public GroupUploadBanner uploadBanner;

    @Inject
    public GroupUploadHelper groupUploadHelper;

    @Inject
    public GalleryUploadManager uploadManager;

    @Inject
    public GroupsDAO groupsDAO;

    @Inject
    public UriImageLoader uriImageLoader;

    @Inject
    public WeblabManager weblabManager;

    @Inject
    public GroupVersionPoller groupVersionPoller;

    /**
     * Subscriptions that last until onDestroy, such as the permission checks behind the add and
     * invite actions.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Subscriptions started while resumed: the deep-link reaction lookup, anything the detail
     * launch hands back, and version polling. onPause calls clear() rather than dispose(), so the
     * container stays usable and accepts new work on the next resume.
     */
    public CompositeDisposable onResumeDisposables = new CompositeDisposable();

    /**
     * Current group, reassigned by setupGroupFromIntent, onDataLoaded and onGroupChangedEvent.
     * Reading it always gives the latest of these.
     */
    public GalleryGroup group;

    /**
     * Latest counts from the load events; addFragments also uses them to pick the plural form of
     * each tab title.
     */
    public int mediaCount;
    public int albumsCount;

    /**
     * Main-looper handler for delayed reloads, toolbar reposts and the keyboard-hiding delay in
     * dispatchTouchEvent.
     */
    public Handler handler;

    /**
     * View context for the selected tab. It starts at photos, is set by updateViewContext, and is
     * republished on the bus on every tab change and resume.
     */
    public ViewContext viewContext;

    /**
     * Count labels in the row above the pager. They are looked up in setupPagerAndTabs, so methods
     * that touch them must run after it.
     */
    public TextView commentsCountsView;
    public TextView photosCountsView;
    public TextView albumsCountsView;

    public AppBarLayout appBarLayout;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Whether pull-to-refresh is allowed, before the app bar position is considered;
     * onOffsetChanged also requires the bar to be fully expanded. It is false on the comments tab,
     * while a contextual bar is showing, and while facets are visible.
     */
    public boolean refreshEnabled;

    /**
     * Set after the first reactions load, so the jump to the comments tab for a linked reaction
     * happens once per activity instance.
     */
    public boolean hasCommentDataEverLoaded;
    /**
     * True while a contextual action bar is showing. In that state tab switching, paging and count
     * highlighting are turned off.
     */
    public boolean isSelectionMode;

    public GroupGalleryComponent groupGalleryComponent;

    /**
     * Selection trackers and their context bars: media items for the photos tab, tags for the
     * albums tab. createNonParcelableState and onRestoreInstanceState carry their selections
     * across recreation.
     */
    @Inject
    public GroupTimelineSelectionTracker mediaItemSelectionTracker;
    @Inject
    public MediaItemTimelineContextBar mediaContextBar;
    @Inject
    public SelectionTracker<Tag> tagSelectionTracker;
    @Inject
    public TagContextBar tagContextBar;
    /**
     * Comment count used for the comments tab title plural. It is set both from reaction load
     * events and from the group's reaction aggregation in onDataLoaded, whichever arrives last.
     */
    public int commentsCount;

    /**
     * Whether the comments fragment allows posting. It is computed in setupPagerAndTabs and also
     * decides whether comments is the opening tab.
     */
    public boolean isPostEnabled;
    /**
     * Last content version seen by polling. It starts null, so the first version polled always
     * differs and triggers one refresh.
     */
    public String groupContentVersion;

    /**
     * Each observer is created in onCreate, resumed in onResume, paused in onPause and disposed in
     * onDestroy. All handlers are observed on the main thread.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<GroupUploadProgressChangeEvent> groupUploadProgressChangeEventObserver;
    public PausableDisposableObserver<InvitesSentEvent> invitesSentEventObserver;
    public PausableDisposableObserver<GroupFacetsVisibilityChangedEvent> groupFacetsVisibilityObserver;
    public PausableDisposableObserver<GroupMediaLoadedEvent> groupMediaLoadedObserver;
    public PausableDisposableObserver<GroupReactionsLoadedEvent> groupReactionsLoadedEventObserver;
    public PausableDisposableObserver<GroupChangedEvent> groupChangedEventObserver;
    public PausableDisposableObserver<GroupEventsLoadedEvent> groupEventsLoadedObserver;
    public PausableDisposableObserver<GroupAlbumsLoadedEvent> groupAlbumsLoadedObserver;
    public PausableDisposableObserver<CommentAddedToGroupEvent> commentAddedToGroupObserver;
    public PausableDisposableObserver<CabVisibilityNotification> cabVisibilityObserver;

    /**
     * Tab kinds in display order. A tab's pager position comes from tabList, not from the ordinal,
     * because disabled tabs are skipped and positions close up.
     */
    public enum Tab {
        COMMENTS, PHOTOS, ALBUMS
    }

    /**
     * Enabled tabs in pager order, rebuilt by addFragments. indexOf gives -1 for a tab that is
     * absent: in isAlexaShareMode() the list is [PHOTOS], so PHOTOS maps to 0 and COMMENTS to -1.
     * Every use of a missing tab is guarded by isTabEnabled for that reason.
     */
    public final List<Tab> tabList = new ArrayList<Tab>();

    /**
     * Page change listener added by setupPagerAndTabs, kept so a later setup can remove it first.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Resolved before super.onCreate so that group is already set whenever injectComponent
        // runs and passes it to GalleryGroupModelModule.
        setupGroupFromIntent();

        viewContext = ViewContext.GROUP_VIEW_PHOTOS;
        handler = new Handler(Looper.getMainLooper());
        uploadBanner = new GroupUploadBanner();

        super.onCreate(savedInstanceState);

        // Each subscription forwards one bus event type to its handler on the main thread. The
        // observers are kept in fields so the lifecycle methods can pause, resume and dispose
        // them.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver, () ->
            globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent, AndroidSchedulers.mainThread()));
        groupUploadProgressChangeEventObserver = PausableDisposableObserver.newIfDisposed(groupUploadProgressChangeEventObserver, () ->
            globalBusHelper.subscribe(GroupUploadProgressChangeEvent.class, this::onGroupUploadProgressChangeEvent, AndroidSchedulers.mainThread()));
        invitesSentEventObserver = PausableDisposableObserver.newIfDisposed(invitesSentEventObserver, () ->
            globalBusHelper.subscribe(InvitesSentEvent.class, this::onInvitesSentEvent, AndroidSchedulers.mainThread()));
        groupFacetsVisibilityObserver = PausableDisposableObserver.newIfDisposed(groupFacetsVisibilityObserver, () ->
            globalBusHelper.subscribe(GroupFacetsVisibilityChangedEvent.class, this::onGroupFacetsVisibilityChangedEvent, AndroidSchedulers.mainThread()));
        groupMediaLoadedObserver = PausableDisposableObserver.newIfDisposed(groupMediaLoadedObserver, () ->
            globalBusHelper.subscribe(GroupMediaLoadedEvent.class, this::onGroupMediaLoadedEvent, AndroidSchedulers.mainThread()));
        groupReactionsLoadedEventObserver = PausableDisposableObserver.newIfDisposed(groupReactionsLoadedEventObserver, () ->
            globalBusHelper.subscribe(GroupReactionsLoadedEvent.class, this::onGroupReactionsLoadedEvent, AndroidSchedulers.mainThread()));
        groupChangedEventObserver = PausableDisposableObserver.newIfDisposed(groupChangedEventObserver, () ->
            globalBusHelper.subscribe(GroupChangedEvent.class, this::onGroupChangedEvent, AndroidSchedulers.mainThread()));
        groupEventsLoadedObserver = PausableDisposableObserver.newIfDisposed(groupEventsLoadedObserver, () ->
            globalBusHelper.subscribe(GroupEventsLoadedEvent.class, this::onGroupEventsLoaded, AndroidSchedulers.mainThread()));
        groupAlbumsLoadedObserver = PausableDisposableObserver.newIfDisposed(groupAlbumsLoadedObserver, () ->
            globalBusHelper.subscribe(GroupAlbumsLoadedEvent.class, this::onGroupAlbumsLoadedEvent, AndroidSchedulers.mainThread()));
        commentAddedToGroupObserver = PausableDisposableObserver.newIfDisposed(commentAddedToGroupObserver, () ->
            globalBusHelper.subscribe(CommentAddedToGroupEvent.class, this::onCommentAddedToGroupEvent, AndroidSchedulers.mainThread()));
        cabVisibilityObserver = PausableDisposableObserver.newIfDisposed(cabVisibilityObserver, () ->
            globalBusHelper.subscribe(CabVisibilityNotification.class, this::onCabVisibilityEvent, AndroidSchedulers.mainThread()));

        // checkNotNull throws at once if the layout has no R.id.action_bar. onResume and onPause
        // register and unregister the offset listener on this view.
        AppBarLayout layout = findViewById(R.id.action_bar);
        this.appBarLayout = Preconditions.checkNotNull(layout);

        // Runs after injection and observer setup, because init attaches the injected presenter
        // and wires views from the inflated layout.
        init();
    }

    /**
     * Sets the group from the group extra of the intent, or creates one from the group ID extra.
     */
    public final void setupGroupFromIntent() {
        // Get group via Intent Extra
        GalleryGroup intentGroup = GroupsIntentUtil.getGroupFromIntent(getIntent());

        // Get groupID via Intent
        String intentGroupId = null;
        // The id extra is read only as a fallback, when the intent carries no group.
        if (intentGroup == null) {
            intentGroupId = getIntent().getStringExtra("com.amazon.bueller.photos.group_id");
        }

        // Throws IllegalArgumentException when neither is given, or when only an empty id string
        // is given.
        Preconditions.checkArgument(intentGroup != null || (intentGroupId != null && !intentGroupId.isEmpty()),
                "A Group or Group ID must be provided via group bundle extra or '%s'",
                "com.amazon.bueller.photos.group_id");

        if (intentGroup != null) {
            group = intentGroup;
        } else {
            // Placeholder group holding only the id and two empty aggregation objects. onResume's
            // loadGroup later replaces it through onDataLoaded with the full group.
            group = new GalleryGroup();
            group.setGroupId(intentGroupId);
            group.setContentAggregations(new ContentAggregations());
            group.setUnseenContentAggregations(new ContentAggregations());
        }
    }

    /**
     * Attaches this activity as the presenter's view, then wires the ingress bar and swipe
     * refresh. It runs from onCreate and again from onNewIntent after the component is rebuilt, so
     * the freshly injected presenter is the one attached.
     */
    public final void init() {
        getGroupPresenter.attach(this);
        setupAddIngressView();
        setupSwipeRefreshView();
    }

    /**
     * Blanks all three count labels so the previous group's numbers are not shown until the load
     * events fill them in again.
     */
    public final void clearTabCount() {
        commentsCountsView.setText("");
        photosCountsView.setText("");
        albumsCountsView.setText("");
    }

    /**
     * Reuses this instance for a different group: resolve the group again, rebuild the component
     * so injected objects are bound to it, tear down the old pages, rebuild the pager and tabs,
     * clear the counts and wire the views again.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setupGroupFromIntent();
        viewContext = ViewContext.GROUP_VIEW_PHOTOS;
        injectComponent();
        setupToolbar();
        // Destroys every current page before setupPagerAndTabs(null) adds the new ones.
        // finishUpdate closes this batch of destroyItem calls as the PagerAdapter contract
        // requires.
        for (int i = 0; i < adapter.getCount(); i++) {
            adapter.destroyItem(pager, i, adapter.getItem(i));
        }
        adapter.finishUpdate(pager);
        setupPagerAndTabs(null);
        clearTabCount();
        init();
    }

    /**
     * Skipped in isAlexaShareMode(), where the comments tab and its ingress bar are not created.
     */
    public final void setupAddIngressView() {
        if (isAlexaShareMode()) {
            return;
        }

        // Add Action on Ingress Bar
        final EditText commentEditText = findViewById(R.id.comment_input_text);
        final View addIngressButton = findViewById(R.id.group_add_action);
        // A tap goes straight to picking photos; a long press opens a menu with the other add
        // choices.
        addIngressButton.setOnClickListener(view -> launchAddPhoto("overflow_menu_photos"));
        addIngressButton.setOnLongClickListener((view) -> {
            showGroupAddIngressMenu(view);
            return true;
        });

        // Hide the add button while text is entered
        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The add button shares the row with the text. It shows only while the input is
                // empty, so typing one character hides it and deleting the last one brings it
                // back.
                addIngressButton.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds the popup only after the invite permission check emits, so the invite entry is shown
     * or hidden to match it. Choices reach onMenuItemClick and from there onOptionsItemSelected.
     */
    public void showGroupAddIngressMenu(View view) {
        disposables.add(groupPermissionHelper.isInviteIngressVisible(group)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isVisible) -> {
                    ContextThemeWrapper ctx = new ContextThemeWrapper(GroupViewActivity.this, R.style.GroupsPopupMenu);
                    PopupMenu popup = new PopupMenu(ctx, view);
                    popup.setOnMenuItemClickListener(GroupViewActivity.this);
                    popup.inflate(R.menu.menu_group_add);
                    popup.getMenu().findItem(R.id.action_invite).setVisible(isVisible);

                    // The menu is shown through MenuPopupHelper instead of popup.show() so that
                    // item icons are forced to show; that helper needs the menu as a MenuBuilder,
                    // hence the cast.
                    MenuPopupHelper menuPopupHelper = new MenuPopupHelper(ctx, (MenuBuilder)popup.getMenu(), view);
                    menuPopupHelper.setForceShowIcon(true);
                    menuPopupHelper.show();
                }));
    }

    @Override
    public void injectComponent() {
        super.injectComponent();

        groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .reactionModule(new ReactionModule(true, false))
                .build();
        groupGalleryComponent.inject(this);
    }

    /**
     * Returns the group component, so callers asking for the activity-level component get the same
     * object graph.
     */
    @Override
    public ActivityComponent getActivityComponent() {
        return getGroupGalleryComponent();
    }

    @Override
    public GroupGalleryComponent getGroupGalleryComponent() {
        return this.groupGalleryComponent;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Announces which group id is on screen, then reloads that group so the header and counts
        // are current on every return to this screen.
        globalBusHelper.publish(new CurrentGroupViewEvent(group.getGroupId()));
        getGroupPresenter.loadGroup(group.getGroupId());

        // Paired with removal in onPause; while resumed, every app bar movement reruns the
        // pull-to-refresh gate in onOffsetChanged.
        appBarLayout.addOnOffsetChangedListener(this);

        // The current page picks the view context and the context bar registration, so a resume
        // restores the state of whichever tab was showing.
        Tab currentTab = tabList.get(pager.getCurrentItem());
        updateViewContext(currentTab);
        globalBusHelper.publish(new ViewContextEvent(viewContext));
        actionStatusEventObserver.resume();
        groupUploadProgressChangeEventObserver.resume();
        invitesSentEventObserver.resume();
        groupFacetsVisibilityObserver.resume();
        groupMediaLoadedObserver.resume();
        groupReactionsLoadedEventObserver.resume();
        groupChangedEventObserver.resume();
        groupEventsLoadedObserver.resume();
        groupAlbumsLoadedObserver.resume();
        commentAddedToGroupObserver.resume();
        cabVisibilityObserver.resume();

        // The share_count extra defaults to 0 when absent.
        shareMetricsHelper.trackActivitySharedTo(getIntent().getIntExtra("share_count", 0));
        getIntent().removeExtra("share_count");

        // Reset back to default state.
        updateContextBarRegistrations(currentTab);

        // Intent-driven work runs on resume, so it also runs after onNewIntent. Each step removes
        // its intent data once handled, so it fires only once. Polling starts last and is bound to
        // onResumeDisposables.
        displayMessagesIfAny();
        deepLinkDetailViewIfAny();
        startPolling();

    }

    @Override
    public void onPause() {
        // Dispose subscriptions made while resumed, such as deep linking and polling
        onResumeDisposables.clear();
        // Both context bars are paused whatever tab is showing; updateContextBarRegistrations
        // resumes the right one on the next resume.
        mediaContextBar.onPause();
        tagContextBar.onPause();
        actionStatusEventObserver.pause();
        invitesSentEventObserver.pause();
        groupFacetsVisibilityObserver.pause();
        groupMediaLoadedObserver.pause();
        groupReactionsLoadedEventObserver.pause();
        groupChangedEventObserver.pause();
        groupEventsLoadedObserver.pause();
        groupAlbumsLoadedObserver.pause();
        commentAddedToGroupObserver.pause();
        cabVisibilityObserver.pause();
        groupUploadProgressChangeEventObserver.pause();
        groupFacetsVisibilityObserver.pause();

        // Mirrors the registration in onResume, so app bar movement while paused no longer changes
        // the refresh state.
        appBarLayout.removeOnOffsetChangedListener(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter first so no load result reaches the view during teardown, then
        // releases the banner, the member repository, every bus observer and the long-lived
        // disposables.
        getGroupPresenter.detach();
        uploadBanner.detach();
        uploadBanner.destroy();
        groupMembersRepository.destroy();
        actionStatusEventObserver.dispose();
        groupUploadProgressChangeEventObserver.dispose();
        invitesSentEventObserver.dispose();
        groupFacetsVisibilityObserver.dispose();
        groupMediaLoadedObserver.dispose();
        groupReactionsLoadedEventObserver.dispose();
        groupChangedEventObserver.dispose();
        groupEventsLoadedObserver.dispose();
        groupAlbumsLoadedObserver.dispose();
        commentAddedToGroupObserver.dispose();
        cabVisibilityObserver.dispose();
        // dispose() ends the container for good; after this, Rx disposes any new addition at once
        // instead of keeping it.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public NonParcelableState createNonParcelableState() {
        // Captures selections for retention across recreation: the timeline selection through
        // copy(), and the tag tracker's selected items as returned.
        return new GroupViewActivityRetainedState(mediaItemSelectionTracker.getTimelineSelectionData().copy(), tagSelectionTracker.getSelectedItems());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // restore selection state.
        GroupViewActivityRetainedState nonParcelableState = (GroupViewActivityRetainedState) getSavedNonParcelableState();
        if (nonParcelableState != null) {
            // Each selection is restored only when it holds items, so an empty retained selection
            // leaves the tracker and its bar untouched.
            if (nonParcelableState.getSelectedMediaItems() != null && !nonParcelableState.getSelectedMediaItems().selectionMap.isEmpty()) {
                mediaItemSelectionTracker.setTimelineSelectionState(nonParcelableState.getSelectedMediaItems());
                mediaContextBar.restoreState();
            }
            if (nonParcelableState.getSelectedTags() != null && !nonParcelableState.getSelectedTags().isEmpty()) {
                tagSelectionTracker.setSelectedItems(nonParcelableState.getSelectedTags());
                tagContextBar.restoreState();
            }
        }

        // Selection mode is worked out again from the bars after restoring, so tabs and paging
        // stay locked when a restored bar is active.
        isSelectionMode = mediaContextBar.isContextBarActive() || tagContextBar.isContextBarActive();
        enableGroupTabs(!isSelectionMode);
    }

    /**
     * Rebuilds tabList in step with the adapter. Each fragment's position is the list size before
     * it is added, so positions run 0, 1, 2 with no gaps; in isAlexaShareMode() only photos is
     * added, at position 0.
     */
    @Override
    public void addFragments(SupportTabPagerAdapter adapter) {
        tabList.clear();

        if (isTabEnabled(Tab.COMMENTS)) {
            // The title plural is chosen from the count known at this moment; later load events
            // update it through updateTabTitle.
            adapter.addFragment(
                    EventCommentsTabFragment.newInstance(ViewContext.GROUP_VIEW_COMMENTS, true, isPostEnabled),
                    getResources().getQuantityString(R.plurals.adrive_gallery_group_comments_tab, commentsCount),
                    tabList.size());
            tabList.add(Tab.COMMENTS);
        }

        if (isTabEnabled(Tab.PHOTOS)) {
            adapter.addFragment(
                    GroupPhotosFragment.newInstance(),
                    getResources().getQuantityString(R.plurals.adrive_gallery_group_photos_tab, mediaCount),
                    tabList.size());
            tabList.add(Tab.PHOTOS);
        }

        if (isTabEnabled(Tab.ALBUMS)) {
            adapter.addFragment(
                    GroupAlbumsFragment.newInstance(),
                    getResources().getQuantityString(R.plurals.adrive_gallery_group_albums_tab, albumsCount),
                    tabList.size());
            tabList.add(Tab.ALBUMS);
        }
    }

    @Override
    public void setupPagerAndTabs(final Bundle state) {
        // Set before the superclass setup so it is already known when the comments fragment is
        // created with it and when the opening tab is chosen below.
        isPostEnabled = !isAlexaShareMode();
        super.setupPagerAndTabs(state);
        setOffscreenPageLimit();
        // createTabs reads tabList, so it runs after the superclass setup has filled the pager.
        List<CustomTab> customTabList = createTabs();
        CustomTabLayoutManager.setCustomTabViews((TabLayout) findViewById(R.id.tabs), customTabList);

        // On every page change: rebuild the options menu, repost the toolbar, apply the tab's
        // state in updateTab, then log the view metric with the updated viewContext.
        if (pageChangeListener != null) {
            pager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(final int position) {
                invalidateOptionsMenu();
                refreshToolBar();
                Tab selectedTab = tabList.get(position);
                updateTab(selectedTab);
                trackEvents(selectedTab);
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);

        commentsCountsView = findViewById(R.id.comments_count);
        // Tapping a count label jumps to its tab. A label is hidden when its tab is disabled,
        // since indexOf would then give -1.
        commentsCountsView.setVisibility(isTabEnabled(Tab.COMMENTS) ? View.VISIBLE : View.GONE);
        commentsCountsView.setOnClickListener((view) -> {
            pager.setCurrentItem(tabList.indexOf(Tab.COMMENTS));
        });

        photosCountsView = findViewById(R.id.photos_count);
        photosCountsView.setVisibility(isTabEnabled(Tab.PHOTOS) ? View.VISIBLE : View.GONE);
        photosCountsView.setOnClickListener((view) -> {
            pager.setCurrentItem(tabList.indexOf(Tab.PHOTOS));
        });

        albumsCountsView = findViewById(R.id.albums_count);
        albumsCountsView.setVisibility(isTabEnabled(Tab.ALBUMS) ? View.VISIBLE : View.GONE);
        albumsCountsView.setOnClickListener((view) -> {
            pager.setCurrentItem(tabList.indexOf(Tab.ALBUMS));
        });

        // With one tab or none, the tab strip and the counts row are hidden; in isAlexaShareMode()
        // only photos remains.
        if (tabList.size() <= 1) {
            findViewById(R.id.tab_counts).setVisibility(View.GONE);
            findViewById(R.id.tabs).setVisibility(View.GONE);
        }

        // The opening tab is comments when posting is allowed, the tab exists and the group kind
        // is not DEVICE; otherwise it is photos. updateTab is called directly because ViewPager
        // does not fire onPageSelected when setCurrentItem targets the page already current.
        if (isPostEnabled && isTabEnabled(Tab.COMMENTS) && !GalleryGroup.GroupKind.DEVICE.toString().equals(group.getKind())) {
            pager.setCurrentItem(tabList.indexOf(Tab.COMMENTS));
            updateTab(Tab.COMMENTS);
        } else {
            pager.setCurrentItem(tabList.indexOf(Tab.PHOTOS));
            updateTab(Tab.PHOTOS);
        }
    }

    /**
     * Applies every per-tab setting in one place. It is reached from onPageSelected, from
     * setupPagerAndTabs and when a linked comment forces the comments tab.
     */
    public final void updateTab(Tab tab) {

        // Registration comes first, so the context bar that belongs to the new tab is active
        // before the rest of the view changes.
        updateContextBarRegistrations(tab);

        // In selection mode no count is highlighted, matching the locked tabs.
        if (isSelectionMode){
            unhighlightAllTabCount();
        } else{
            highlightTabCount(tab);
        }

        boolean commentFragmentVisible = false;
        switch (tab) {
            case COMMENTS:
                // The comments tab never allows refresh, so any running spinner is stopped when it
                // is entered. The other tabs hide the soft keyboard opened for comment input.
                finishRefreshing();
                commentFragmentVisible = true;
                break;
            case PHOTOS:
                softKeyboardHelper.hide(GroupViewActivity.this);
                break;
            case ALBUMS:
                softKeyboardHelper.hide(GroupViewActivity.this);
        }

        updateIngressVisibility(tab);

        // Pull-to-refresh is off on comments and on elsewhere; onOffsetChanged further requires
        // the app bar to be fully expanded.
        refreshEnabled = (tab != Tab.COMMENTS);
        if (refreshLayout != null) {
            refreshLayout.setEnabled(refreshEnabled);
        }

        // The comments fragment is told on every tab change whether it is the one showing. It is
        // found by its tabList position.
        if (isTabEnabled(Tab.COMMENTS)) {
            EventCommentsTabFragment commentFragment =
                    (EventCommentsTabFragment) adapter.getItem(tabList.indexOf(Tab.COMMENTS));
            commentFragment.onCommentTabVisible(commentFragmentVisible);
        }

        updateViewContext(tab);

        // The button and the metric update run last, after viewContext has been set for the new
        // tab.
        updateFAB(tab);
        launchTimeMetrics.trackOnCreate();
    }

    /**
     * One floating button serves both add actions: its icon and click target are swapped per tab.
     * It is hidden on comments, where the ingress bar carries its own add button.
     */
    public final void updateFAB(Tab tab) {
        FloatingActionButton fab = findViewById(R.id.floatingActionButton);
        switch (tab) {
            case COMMENTS:
                fab.setVisibility(View.GONE);
                break;
            case PHOTOS:
                fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.group_fab_photos));
                fab.setOnClickListener(v -> launchAddPhoto("FAB_photos"));
                fab.setVisibility(View.VISIBLE);
                break;
            case ALBUMS:
                fab.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.group_fab_albums));
                fab.setOnClickListener(v -> launchAddAlbum("FAB_albums"));
                fab.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * On comments the bar is shown and its buttons follow the current text. With text, send is
     * visible and add is gone; with none, add is visible and send is INVISIBLE, keeping its space
     * in the row.
     */
    public final void updateIngressVisibility(Tab tab) {
        if (tab == Tab.COMMENTS) {
            final EditText commentEditText = findViewById(R.id.comment_input_text);
            final View sendButton = findViewById(R.id.send_button);
            final View addButton = findViewById(R.id.group_add_action);

            showAddIngressBar(true);
            boolean hasText = !TextUtils.isEmpty(commentEditText.getText().toString());
            addButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            commentEditText.setVisibility(View.VISIBLE);
            sendButton.setVisibility(hasText ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Leaving comments hides the ingress bar and any reply banner in the comments
            // fragment.
            showAddIngressBar(false);
            if (isTabEnabled(Tab.COMMENTS)) {
                EventCommentsTabFragment commentFragment =
                        (EventCommentsTabFragment) adapter.getItem(tabList.indexOf(Tab.COMMENTS));
                commentFragment.hideReplyBanner();
            }
        }
    }

    /**
     * Exactly one count label gets the selected color, matching the given tab.
     */
    public final void highlightTabCount(Tab tab) {
        switch (tab) {
            case COMMENTS:
                highlightText(commentsCountsView);
                unhighlightText(photosCountsView);
                unhighlightText(albumsCountsView);
                break;
            case PHOTOS:
                unhighlightText(commentsCountsView);
                highlightText(photosCountsView);
                unhighlightText(albumsCountsView);
                break;
            case ALBUMS:
                unhighlightText(commentsCountsView);
                unhighlightText(photosCountsView);
                highlightText(albumsCountsView);
                break;
        }
    }

    /**
     * Used while selecting, so no tab appears active.
     */
    public final void unhighlightAllTabCount(){
        unhighlightText(commentsCountsView);
        unhighlightText(photosCountsView);
        unhighlightText(albumsCountsView);
    }

    public final void highlightText(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.groups_tab_selected_color));
    }

    public final void unhighlightText(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.groups_tab_color));
    }

    /**
     * Called after updateTab on a page change, so viewContext already names the newly selected tab
     * when the metric is sent.
     */
    public final void trackEvents(Tab tab) {
        switch (tab) {
            case COMMENTS:
                groupViewMetricsHelper.trackViewGroupComments(viewContext);
                break;
            case PHOTOS:
                groupViewMetricsHelper.trackViewGroupPhotos(viewContext);
                break;
            case ALBUMS:
                groupViewMetricsHelper.trackViewGroupAlbums(viewContext);
                break;
        }
    }

    /**
     * Keep all pages in memory. Run by setupPagerAndTabs once the pager holds the tabs.
     */
    public void setOffscreenPageLimit() {
        // The limit equals the number of enabled tabs, which is at least the number of pages on
        // either side of any position, so the pager keeps every page alive. With 3 tabs the limit
        // is 3; in isAlexaShareMode() it is 1.
        int enabledTabCount = 0;
        for(Tab tab : Tab.values()) {
            if(isTabEnabled(tab)) {
                enabledTabCount++;
            }
        }
        pager.setOffscreenPageLimit(enabledTabCount);
    }

    /**
     * One custom tab view per enabled tab, each bound to its tabList position and given its title
     * string.
     */
    public final List<CustomTab> createTabs() {
        List<CustomTab> customTabs = new ArrayList<>(tabList.size());
        for (Tab tab : tabList) {
            switch (tab) {
                case COMMENTS:
                    customTabs.add(new CustomTab(R.layout.default_tab,
                            R.string.adrive_gallery_group_comment_title, tabList.indexOf(Tab.COMMENTS)));
                    break;
                case PHOTOS:
                    customTabs.add(new CustomTab(R.layout.default_tab,
                            R.string.adrive_gallery_group_photos_tab, tabList.indexOf(Tab.PHOTOS)));
                    break;
                case ALBUMS:
                    customTabs.add(new CustomTab(R.layout.default_tab,
                            R.string.adrive_gallery_group_albums_tab, tabList.indexOf(Tab.ALBUMS)));
                    break;
            }
        }
        return customTabs;
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        // Pull to refresh only when the app bar is fully expanded
        if (refreshLayout != null) {
            // verticalOffset is 0 only when the app bar is fully expanded and turns negative as it
            // collapses, so a value like -40 disables refresh even on the photos tab.
            refreshLayout.setEnabled(refreshEnabled && verticalOffset == 0);
        }
    }

    /**
     * Shows the toasts passed in the add_to_group_messages bundle, then removes the extra so a
     * later resume does not show them again.
     */
    public final void displayMessagesIfAny() {
        Bundle sendResultTo = getIntent().getBundleExtra("add_to_group_messages");
        if (sendResultTo != null) {
            GroupActionSpinnerDialog.sendResultToasts(sendResultTo);
            getIntent().removeExtra("add_to_group_messages");
        }
    }

    /**
     * Reads the event id from path segment 1 and the reaction id from segment 3. A path /a/E1/b/R9
     * gives event E1 and reaction R9; a path with fewer than four segments only clears the data.
     */
    public final void deepLinkDetailViewIfAny() {
        Uri data = getIntent().getData();
        if (data != null) {
            List<String> paths = data.getPathSegments();
            if (paths != null && paths.size() >= 4) {
                String eventId = paths.get(1);
                String reactionId = paths.get(3);

                if (eventId != null && reactionId != null) {
                    // The lookup runs on the io scheduler and is bound to onResumeDisposables, so
                    // pausing before it finishes cancels it.
                    onResumeDisposables.add(groupsReactionDao.getReaction(eventId, reactionId)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(reaction -> {
                                String kind = reaction.getKind();
                                // Only LIKE, LAUGH and SURPRISE reactions open the detail screen;
                                // any other kind just clears the data.
                                if ("LIKE".equals(kind) || "LAUGH".equals(kind) || "SURPRISE".equals(kind)) {
                                    ReactionClickHelper.startDetailActivity(
                                            GalleryReaction.fromReaction(reaction),
                                            GroupViewActivity.this,
                                            group,
                                            null,
                                            disposable -> {
                                                // Disposables created by the detail launch join the
                                                // resume-scoped set, so they are cancelled on pause
                                                // as well.
                                                onResumeDisposables.add(disposable);
                                            },
                                            groupsDAO,
                                            groupViewMetricsHelper,
                                            toaster
                                    );
                                }
                                // The URI is cleared on success, on lookup error and on a
                                // malformed path. The link is acted on once, instead of again on
                                // every resume.
                                clearIntentData();
                            }, (exception) -> {
                                GLogger.ex(CommonActivity.TAG, "Error getting reaction", exception);
                                clearIntentData();
                            }));
                } else {
                    clearIntentData();
                }
            } else {
                clearIntentData();
            }
        }
    }

    public final void clearIntentData() {
        getIntent().setData(null);
    }

    /**
     * Maps the tab to its ViewContext and publishes it every time, even when it has not changed.
     */
    public final void updateViewContext(Tab selectedTab) {
        switch (selectedTab) {
            case COMMENTS: viewContext = ViewContext.GROUP_VIEW_COMMENTS;
                break;
            case PHOTOS: viewContext = ViewContext.GROUP_VIEW_PHOTOS;
                break;
            case ALBUMS: viewContext = ViewContext.GROUP_VIEW_ALBUMS;
                break;
        }
        globalBusHelper.publish(new ViewContextEvent(viewContext));
    }

    /**
     * Keeps only the bar for the visible tab active: photos uses the media bar, albums the tag
     * bar, comments neither. Bars for other tabs are hidden if shown, then paused.
     */
    public final void updateContextBarRegistrations(Tab tab) {
        switch (tab) {
            case COMMENTS:
                unregisterContextBar(tagContextBar);
                unregisterContextBar(mediaContextBar);
                break;
            case PHOTOS:
                mediaContextBar.onResume();
                unregisterContextBar(tagContextBar);
                break;
            case ALBUMS:
                tagContextBar.onResume();
                unregisterContextBar(mediaContextBar);
                break;
        }
    }

    /**
     * Hides an active bar before pausing it, so its selection UI does not stay on screen over a
     * tab it does not belong to.
     */
    public final void unregisterContextBar(ContextBar contextBar) {
        if (contextBar.isContextBarActive()) {
            contextBar.hide();
        }
        contextBar.onPause();
    }

    public final void setupSwipeRefreshView() {
        // Refresh is allowed unless the current page is the comments tab; with no pager yet it
        // defaults to allowed.
        refreshEnabled = (pager == null || pager.getCurrentItem() != tabList.indexOf(Tab.COMMENTS));

        refreshLayout = findViewById(R.id.swipe_refresh_view);

        // Without a swipe view in the layout, nothing is wired here, and the null checks elsewhere
        // skip every refresh toggle.
        if (refreshLayout == null) {
            return;
        }

        refreshLayout.setColorSchemeResources(R.color.accent_color);
        refreshLayout.setOnRefreshListener(() -> {
            // Offline, a prompt is shown and the spinner stops at once. Online, the pull is logged
            // and the group and every enabled tab are reloaded.
            if (networkConnectivity.promptIfOffline(this)) {
                finishRefreshing();
            } else {
                groupViewMetricsHelper.trackPullToRefreshGroupView();
                refresh();
            }
        });
        refreshLayout.setEnabled(refreshEnabled);
    }

    /**
     * Reloads the header group through the presenter and asks each enabled tab fragment to
     * refresh. The spinner stops in onDataLoaded, onLoadError or onDataEmpty.
     */
    public final void refresh() {
        getGroupPresenter.loadGroup(group.getGroupId());
        refreshPhotosTab();
        refreshAlbumsTab();
        refreshCommentsTab();
    }

    /**
     * Each tab refresh casts the adapter item at that tab's tabList position to the fragment type
     * addFragments put there, and is skipped when the tab is disabled.
     */
    public final void refreshCommentsTab() {
        if (isTabEnabled(Tab.COMMENTS)) {
            EventCommentsTabFragment commentFragment =
                    (EventCommentsTabFragment) adapter.getItem(tabList.indexOf(Tab.COMMENTS));
            commentFragment.refresh();
        }
    }

    public final void refreshPhotosTab() {
        if (isTabEnabled(Tab.PHOTOS)) {
            GroupPhotosFragment photosFragment =
                    (GroupPhotosFragment) adapter.getItem(tabList.indexOf(Tab.PHOTOS));
            photosFragment.refresh();
        }
    }

    public final void refreshAlbumsTab() {
        if (isTabEnabled(Tab.ALBUMS)) {
            GroupAlbumsFragment albumsFragment =
                    (GroupAlbumsFragment) adapter.getItem(tabList.indexOf(Tab.ALBUMS));
            albumsFragment.refresh();
        }
    }

    /**
     * The delayed variants post to the main-looper handler and run 3000 ms later.
     */
    public final void refreshWithDelay() {
        handler.postDelayed(this::refresh, ERROR_POPUP_DELAY_IN_MILLIS);
    }

    public final void reloadGroup() {
        getGroupPresenter.loadGroup(group.getGroupId());
    }

    public final void reloadGroupWithDelay() {
        handler.postDelayed(this::reloadGroup, ERROR_POPUP_DELAY_IN_MILLIS);
    }

    public final void refreshPhotosTabWithDelay() {
        handler.postDelayed(this::refreshPhotosTab, ERROR_POPUP_DELAY_IN_MILLIS);
    }

    /**
     * Builds the upload banner's state machine with a context holding the managers, this activity
     * in two roles and the current group, then creates the banner, fills the toolbar and attaches
     * the banner to its container, in that order.
     */
    @Override
    public void setupToolbar() {
        super.setupToolbar();

        UploadStatusTracker uploadStatusTracker = PhotosApplication.getAppComponent().getUploadStatusTracker();
        GroupUploadBannerStateMachine stateMachine = new GroupUploadBannerStateMachine();
        stateMachine.setStateContext(new GroupUploadBannerStateContext(this, stateMachine, autoSaveManager, uploadStatusTracker,
                permissionsManager, mediaItemDao, syncManager, uploadManager, authenticationManager, photosDemoManager, uploadsDestinationUtil,
                addToGroupsForUploadsHelper, group, this, dialogManager, uriImageLoader, groupUploadHelper));
        uploadBanner.create(this, autoSaveManager, stateMachine);

        loadToolBar();

        ViewGroup viewGroup = findViewById(R.id.group_view_upload_banner);
        uploadBanner.attach(viewGroup);
    }

    /**
     * Toolbar taps open group settings with the entry point "header".
     */
    public final View.OnClickListener createToolbarListener() {
        return (view) -> openGroupSettings("header");
    }

    /**
     * Posts loadToolBar instead of calling it, so the redraw runs after the main-thread work in
     * progress, such as a page change, has finished.
     */
    public void refreshToolBar() {
        // Run on the UI thread
        handler.post(this::loadToolBar);
    }

    /**
     * Fills the custom title view and member subtitle from the current group, and makes the whole
     * toolbar open settings.
     */
    public void loadToolBar() {
        // Title is shown in the custom title view
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
        }

        // Open group settings on toolbar click
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setOnClickListener(createToolbarListener());

        // Set group name
        if (!TextUtils.isEmpty(group.getName())) {
            ((TextView)findViewById(R.id.group_title)).setText(group.getName());
        }

        // Set group members
        String groupMembersSubtitle = "";
        TextView subtitle = findViewById(R.id.group_subtitle);
        // In isAlexaShareMode() the subtitle is a fixed string instead of the member list.
        if (isAlexaShareMode()) {
            groupMembersSubtitle = getString(R.string.adrive_gallery_group_from_alexa_subtitle);
        } else {
            groupMembersSubtitle = groupMemberHelper.getGroupMembersDisplayText(
                    group,
                    4,
                    subtitle);
        }
        subtitle.setText(groupMembersSubtitle);
        // The subtitle view is removed entirely when its text is empty.
        subtitle.setVisibility(TextUtils.isEmpty(groupMembersSubtitle) ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns after a prompt when offline. Otherwise the permission check decides: allowed starts
     * photo picking with request code 3284, whose OK result triggers refreshWithDelay in
     * onActivityResult; denied shows a warning dialog.
     */
    public void launchAddPhoto(final String entryPoint) {
        if (networkConnectivity.promptIfOffline(this)) {
            return;
        }

        disposables.add(groupPermissionHelper.isAddPhotosEnabled(group)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isEnabled) -> {
                    if (isEnabled) {
                        Intent intent = GroupsIntentUtil.getChoosePhotoIntent(GroupViewActivity.this, entryPoint, group, viewContext, null);
                        startActivityForResult(intent, 3284);
                        groupViewMetricsHelper.trackAddtoGroupStart(entryPoint, ViewContext.get());
                    } else {
                        GroupPermissionHelper.displayPermissionWarningDialog(GroupViewActivity.this, R.string.adrive_gallery_group_members_add_photos_warning);
                    }
                }));
    }

    /**
     * Uses the same permission check as adding photos and the same request code 3284, so both
     * refresh this screen on an OK return.
     */
    public void launchAddAlbum(String entryPoint) {
        if (networkConnectivity.promptIfOffline(this)) {
            return;
        }

        disposables.add(groupPermissionHelper.isAddPhotosEnabled(group)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((isEnabled) -> {
                    if (isEnabled) {
                        Intent intent = GroupsIntentUtil.getChooseAlbumIntent(GroupViewActivity.this, entryPoint, group, viewContext);
                        startActivityForResult(intent, 3284);
                        groupViewMetricsHelper.trackAddtoGroupStart(entryPoint, ViewContext.get());
                    } else {
                        GroupPermissionHelper.displayPermissionWarningDialog(GroupViewActivity.this, R.string.adrive_gallery_group_members_add_photos_warning);
                    }
                }));
    }

    public void launchInvitePeople() {
        if (networkConnectivity.promptIfOffline(this)) {
            return;
        }

        // Permission is checked asynchronously. ENABLED opens invite picking with request code
        // 9000, handled in onActivityResult; DISABLED shows a warning that includes the state
        // name.
        disposables.add(groupPermissionHelper.getInviteFeatureState(group)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((featureValues) -> {
                    switch (featureValues.getFeatureState()) {
                        case ENABLED:
                            // Connectivity is checked again inside the callback, after the
                            // asynchronous permission answer. The start metric is logged even when
                            // this check stops the launch.
                            if (!networkConnectivity.promptIfOffline(this)) {
                                Intent inviteIntent = InviteContactsActivity.createLaunchIntentWithPeopleFilter(this, group, false, false, null, null, false, null, null);
                                startActivityForResult(inviteIntent, 9000);
                            }
                            groupViewMetricsHelper.trackInviteToGroupStart("overflow_menu_invite", viewContext);
                            break;
                        case DISABLED:
                            GroupPermissionHelper.displayPermissionWarningDialog(GroupViewActivity.this, R.string.adrive_gallery_group_owner_invite_people_warning, featureValues.getStateName());
                            break;
                    }
                }));
    }

    /**
     * Settings use request code 4953; an OK result finishes this activity in onActivityResult.
     */
    public final void openGroupSettings(String entryPoint) {
        if (networkConnectivity.promptIfOffline(this)) {
            return;
        }

        Intent settingsIntent = GroupsIntentUtil.getSettingsIntent(GroupViewActivity.this, group);
        startActivityForResult(settingsIntent, 4953);

        groupViewMetricsHelper.trackOpenGroupSettings(entryPoint, viewContext);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Shared by the toolbar menu and the add popup through onMenuItemClick, so the popup items
        // use these same ids.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Handling up button like back button
                onBackPressed();
                return true;
            case R.id.action_invite:
                launchInvitePeople();
                return true;
            case R.id.add_photos:
                launchAddPhoto("overflow_menu_photos");
                return true;
            case R.id.add_albums:
                launchAddAlbum("overflow_menu_albums");
                return true;
            case R.id.group_settings:
                openGroupSettings("overflow_menu");
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onNavigateWithIntent(final Intent intent) {
        // Every outgoing navigation carries the group and the id-to-member map. The map must
        // really be Serializable at runtime, or this cast throws ClassCastException.
        GroupsIntentUtil.addGroupToIntent(intent, group);
        intent.putExtra(KEY_GROUP_MEMBERS, (Serializable) groupMembersRepository.getIdsToMembers());

        // Each page that implements NavigationInterceptor may then add its own data to the same
        // intent.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i) instanceof NavigationInterceptor) {
                ((NavigationInterceptor) adapter.getItem(i)).onNavigateWithIntent(intent);
            }
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only OK results are examined. Codes that fully handle the result return early and skip
        // the fragments: 3284, 9000 with data, 4953, and 3478 or 3479 with should_refresh. The
        // rest, including 4374, 5678 and every result that is not OK, fall through to the
        // fragments.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3284) {
                refreshWithDelay();
                return;
            } else if (requestCode == 4374) {
                shareMetricsHelper.setTagName(intent);
            } else if (requestCode == 5678) {
                shareMetricsHelper.setTagName(intent);
            } else if (requestCode == 9000) {
                // With data, the returned contacts are used to share the group through a progress
                // dialog.
                if (intent != null) {
                    // Invited Contacts
                    ShareToContactsSpinnerDialog dialog = ShareToContactsSpinnerDialog.newInstance(null, null,
                            ImmutableList.<GalleryGroup>of(group), getString(R.string.adrive_gallery_common_sharing_progress_dialog_title),
                            GroupActionSpinnerDialog.Type.MEDIA, InviteContactsActivityFragment.getContactsFromIntent(intent),
                            false, false, true, null, false, viewContext, null);
                    dialog.show(getSupportFragmentManager(), CommonActivity.TAG);
                    return;
                } else {
                    shareMetricsHelper.setTagName(intent);
                }
            } else if (requestCode == 4953) {
                finish();
                return;
            } else if (requestCode == ACTION_VIEW_AUTO_SAVE_PREFERENCES || requestCode == 3479) {
                boolean shouldRefresh = (intent != null) && intent.getBooleanExtra("should_refresh", false);
                if (shouldRefresh) {
                    refreshWithDelay();
                    return;
                }
            }
        }

        // allow fragments too!
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * Ignored when comments are disabled or the event names another group. For this group, the
     * comments tab refreshes and 1000 ms later the service is told the group was viewed.
     */
    public final void onCommentAddedToGroupEvent(CommentAddedToGroupEvent event) {
        if(!isTabEnabled(Tab.COMMENTS)) {
            return;
        }
        String groupId = event.getGroupId();
        if (group.getGroupId().equals(groupId)) {
            refreshCommentsTab();
            handler.postDelayed(this::notifyViewedGroup, 1000);
        }
    }

    /**
     * Notifies the service that the group has been viewed.
     */
    @SuppressLint("CheckResult")
    public final void notifyViewedGroup() {
        // Fire and forget on the io scheduler: the result is ignored and errors are only logged.
        // The subscription is not kept, which is why the CheckResult lint check is suppressed.
        groupsDAO.viewGroup(group.getGroupId()).subscribeOn(Schedulers.io())
                .subscribe(
                        (response) -> {},
                        exception -> GLogger.ex(CommonActivity.TAG, "Error notifying service that group is viewed", exception)
                );
    }

    /**
     * Already delivered on the main thread, but posted once more. While a contextual bar shows,
     * refresh is off and the tabs are locked; both return when it hides.
     */
    public final void onCabVisibilityEvent(CabVisibilityNotification event) {
        // Run on the UI thread
        new Handler(Looper.getMainLooper()).post(() -> {
            refreshEnabled = !event.isShow();
            if (refreshLayout != null) {
                refreshLayout.setEnabled(refreshEnabled);
            }
            isSelectionMode = event.isShow();
            enableGroupTabs(!isSelectionMode);
        });
    }

    public final void onGroupFacetsVisibilityChangedEvent(GroupFacetsVisibilityChangedEvent event) {
        // Refresh is off while facets are VISIBLE and back on for GONE or INVISIBLE.
        // onOffsetChanged still applies the app bar position on top of this.
        refreshEnabled = event.getVisibility() != View.VISIBLE;
        if (refreshLayout != null) {
            refreshLayout.setEnabled(refreshEnabled);
        }
    }

    /**
     * Events with no source are ignored. REMOVE_FROM_GROUP shows any result toasts and, on
     * success, hides any active bar and schedules a refresh. The delete sources only schedule a
     * refresh on success; other sources do nothing.
     */
    public void onActionCompleteEvent(ActionStatusEvent event) {
        ActionStatusEvent.ActionSource source = event.actionSource;
        if (source == null) {
            return;
        }
        switch (source) {
            case REMOVE_FROM_GROUP:
                Bundle result = event.extras;
                if (result != null) {
                    GroupActionSpinnerDialog.sendResultToasts(result);
                }

                if (event.success) {
                    if (mediaContextBar.isContextBarActive()) {
                        mediaContextBar.hide();
                    }
                    if (tagContextBar.isContextBarActive()) {
                        tagContextBar.hide();
                    }
                    refreshWithDelay();
                }
                break;
            case DELETE_MEDIA_ITEM:
            case DELETE_ALBUM:
                if (event.success) {
                    refreshWithDelay();
                }
                break;
        }
    }

    /**
     * Updates the comment count label and the comments tab title from the event's count.
     */
    public final void onGroupReactionsLoadedEvent(GroupReactionsLoadedEvent event) {
        if(!isTabEnabled(Tab.COMMENTS)) {
            return;
        }
        commentsCount = event.getCommentsCount();
        int tabIndex = tabList.indexOf(Tab.COMMENTS);
        TextView commentTabCountTextView = findViewById(R.id.comments_count);
        updateTabText(
                commentTabCountTextView,
                tabIndex,
                R.plurals.adrive_gallery_group_comments_tab,
                commentsCount);

        // On the first load only, a target_reaction_id extra switches to the comments tab. The
        // extra is removed before it is checked, so it can never trigger again even if this branch
        // runs later.
        if (!hasCommentDataEverLoaded) {
            Intent intent = getIntent();
            String targetReactionId = intent.getStringExtra("com.amazon.bueller.photos.target_reaction_id");
            intent.removeExtra("com.amazon.bueller.photos.target_reaction_id");
            // Switch to the comments tab when a comment was linked to
            if (targetReactionId != null && !targetReactionId.isEmpty()) {
                pager.setCurrentItem(tabIndex);
                updateTab(Tab.COMMENTS);
            }
            hasCommentDataEverLoaded = true;
        }
    }

    /**
     * Updates the photo count and tab title; ignored when the photos tab is disabled.
     */
    public final void onGroupMediaLoadedEvent(GroupMediaLoadedEvent event) {
        if(!isTabEnabled(Tab.PHOTOS)) {
            return;
        }
        mediaCount = event.getCount();
        int tabIndex = tabList.indexOf(Tab.PHOTOS);
        TextView photoTabCountTextView = findViewById(R.id.photos_count);
        updateTabText(
                photoTabCountTextView,
                tabIndex,
                R.plurals.adrive_gallery_group_photos_tab,
                mediaCount);
    }

    /**
     * Updates the album count and tab title; ignored when the albums tab is disabled.
     */
    public final void onGroupAlbumsLoadedEvent(GroupAlbumsLoadedEvent event) {
        if(!isTabEnabled(Tab.ALBUMS)) {
            return;
        }
        albumsCount = event.getCount();
        int tabIndex = tabList.indexOf(Tab.ALBUMS);
        TextView albumsTabCountTextView = findViewById(R.id.albums_count);
        updateTabText(
                albumsTabCountTextView,
                tabIndex,
                R.plurals.adrive_gallery_group_albums_tab,
                albumsCount);
    }

    /**
     * Every events load causes the group to be reloaded through the presenter.
     */
    public final void onGroupEventsLoaded(GroupEventsLoadedEvent event) {
        reloadGroup();
    }

    public final void updateTabText(TextView textView, int index, int plurals, int count) {
        // The label caps at four characters: 1000 shows 999+ and 999 shows 999. The plural tab
        // title uses the real count.
        textView.setText(count > 999 ? "999+" : String.valueOf(count));
        String tabName = getResources().getQuantityString(plurals, count);
        updateTabTitle(index, tabName);
    }

    public final void updateTabTitle(int tabIndex, String tabName) {
        // Skipped before the adapter exists. notifyDataSetChanged makes the pager read the titles
        // again.
        if (adapter != null) {
            adapter.setTitle(tabIndex, tabName);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Locks or unlocks the tab strip, the count labels and swiping together. When locked, the
     * indicator takes the disabled color and the selected text color equals the normal one, so no
     * tab looks selected.
     */
    public final void enableGroupTabs(boolean isEnabled) {
        CustomTabLayoutManager.enableTabs(tabs, isEnabled);
        commentsCountsView.setEnabled(isEnabled);
        photosCountsView.setEnabled(isEnabled);
        albumsCountsView.setEnabled(isEnabled);

        ((GalleryViewPager) pager).setPagingEnabled(isEnabled);

        Resources resources = getResources();
        tabs.setSelectedTabIndicatorColor(isEnabled ? resources.getColor(R.color.groups_tab_indicator_color) : resources.getColor(R.color.groups_tab_indicator_color_disable));
        tabs.setTabTextColors(resources.getColor(R.color.groups_tab_color), isEnabled ? resources.getColor(R.color.groups_tab_selected_color) : resources.getColor(R.color.groups_tab_color));
        // Unlocking highlights the count of the current page again; locking clears all highlights.
        if (isEnabled) {
            highlightTabCount(tabList.get(pager.getCurrentItem()));
        } else {
            unhighlightAllTabCount();
        }
    }


    /**
     * Does nothing when the layout has no ingress bar.
     */
    public final void showAddIngressBar(boolean isVisible) {
        // Add Action on Ingress Bar
        View addView = findViewById(R.id.group_add_ingress);
        if (addView != null) {
            addView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public final void onGroupUploadProgressChangeEvent(GroupUploadProgressChangeEvent event) {
        // Refreshes photos after the delay only when the upload names this group and a node was
        // added.
        if (event.getGroupIds().contains(group.getGroupId()) && event.isNodeAdded()) {
            refreshPhotosTabWithDelay();
        }
    }

    /**
     * Reloads the group after the delay, once invites have been sent.
     */
    public final void onInvitesSentEvent(InvitesSentEvent event) {
        reloadGroupWithDelay();
    }

    /**
     * Takes the event's group as the current one and reposts the toolbar to show it.
     */
    public final void onGroupChangedEvent(GroupChangedEvent event) {
        group = event.getGroup();
        refreshToolBar();
    }

    /**
     * No loading indicator is shown here; the swipe spinner only appears when the user pulls.
     */
    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onDataLoaded(GetGroupResponse expandGroupResponse) {
        // Replaces the placeholder or older group with the loaded one. The comment count comes
        // from the reaction aggregation, cast to int, and feeds the label and tab title before the
        // toolbar is redrawn and the spinner stopped.
        group = GalleryGroup.fromGroup(expandGroupResponse);
        if (isTabEnabled(Tab.COMMENTS)) {
            commentsCount = (int) group.getContentAggregations().getReactionCount();
            int tabIndex = tabList.indexOf(Tab.COMMENTS);
            TextView commentTabCountTextView = findViewById(R.id.comments_count);
            updateTabText(
                    commentTabCountTextView,
                    tabIndex,
                    R.plurals.adrive_gallery_group_comments_tab,
                    commentsCount);
        }
        loadToolBar();
        finishRefreshing();
    }

    @Override
    public void onLoadError(Throwable throwable) {
        // Logs the error and clears any upload destination saved for an invalid group id, then
        // shows at most one error dialog at a time.
        GLogger.ex(CommonActivity.TAG, "Group load error", throwable);
        String errorDialogTag = GroupViewActivity.class.getSimpleName() + GROUP_ERROR_DIALOG_SUFFIX;
        uploadsDestinationUtil.checkAndCleanInvalidGroupId(throwable.getCause(), group.getGroupId());
        if (getSupportFragmentManager().findFragmentByTag(errorDialogTag) == null) {
            boolean isGroupInvalid = GroupMemberHelper.isInvalidGroup(throwable.getCause());

            // Message choice: an invalid group shows not found; otherwise a connected device shows
            // the generic error and an offline one shows the no-network message.
            ErrorDialogFragment errorDialogFragment = ErrorDialogFragment.newInstance(getString(isGroupInvalid
                    ? R.string.adrive_gallery_group_view_get_group_resource_not_found
                    : networkConnectivity.isNetworkConnected()
                    ? R.string.adrive_gallery_group_view_get_group_generic_error
                    : R.string.adrive_gallery_common_search_no_network_error));

            // Close the activity once the dialog for an invalid group is dismissed
            errorDialogFragment.setOnDismissListener((dialog) -> {
                if (isGroupInvalid) {
                    finish();
                }
            });
            errorDialogFragment.show(getSupportFragmentManager(), errorDialogTag);
        }
        // The spinner is stopped whether or not a dialog was shown.
        finishRefreshing();
    }

    @Override
    public void onDataEmpty(GetGroupResponse expandGroupResponse) {
        // An empty response only stops the spinner; the current group and counts are kept.
        finishRefreshing();
    }

    public final void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Popup choices use the same handling as the options menu.
        return onOptionsItemSelected(item);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The event is dispatched normally first, and its result is returned unchanged; the code
        // below only adds behavior.
        boolean superDispatch = super.dispatchTouchEvent(event);

        // On the comments tab, a touch down outside the focused text field clears its focus and
        // hides the keyboard 100 ms later.
        if (pager != null && tabList.indexOf(Tab.COMMENTS) == pager.getCurrentItem() && event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    handler.postDelayed(() -> {
                        v.clearFocus();
                        softKeyboardHelper.hide(GroupViewActivity.this);
                    }, 100);
                }
            }
        }
        return superDispatch;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_view;
    }

    @Override
    public boolean hasTabLayout() {
        return true;
    }

    /**
     * Decided from the current group each time, so the answer can change when group is replaced.
     */
    public final boolean isAlexaShareMode() {
        return groupAlexaShareHelper.isAlexaShareGroup(group);
    }

    /**
     * Photos always exists; comments and albums exist only outside isAlexaShareMode(). tabList and
     * every tab guard follow this.
     */
    public final boolean isTabEnabled(Tab tab) {
        switch (tab) {
            case COMMENTS:
            case ALBUMS:
                return !isAlexaShareMode();
            default:
                return true;
        }
    }

    /**
     * Each polled version that differs from the last one seen is remembered and triggers a full
     * refresh; a stream error is logged. Polling is bound to onResumeDisposables and stops on
     * pause, but groupContentVersion is kept, so an unchanged version after resume triggers
     * nothing.
     */
    public final void startPolling() {
        onResumeDisposables.add(groupVersionPoller.getPollingGroupContentVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(contentVersion -> {
                    if (contentVersion.equals(groupContentVersion)) {
                        return;
                    }
                    GLogger.i(CommonActivity.TAG, "Polling content version changed: " + contentVersion);
                    groupContentVersion = contentVersion;
                    refresh();
                }, exception -> GLogger.ex(CommonActivity.TAG, "Error polling content version", exception)));
    }

    @Override
    public SyncHandler createSyncHandler() {
        // Returns null; no sync handler is created for this screen.
        return null;
    }

    @Override
    public String getAccessibilityDescription() {
        // Returns null; this screen supplies no accessibility description here.
        return null;
    }

    /**
     * Holds the two selections across recreation. Equality and hash use both fields, and a null
     * field equals only a null field.
     */
    public static class GroupViewActivityRetainedState extends GalleryRetainedState {
        public final TimelineSelectionData<MediaItem> selectedMediaItems;
        public final List<Tag> selectedTags;

        /**
         * Accepts any instance of this class or a subclass; equals checks it in both directions,
         * so a subclass that overrides it can refuse the comparison.
         */
        public boolean canEqual(Object other) {
            return  (other instanceof GroupViewActivityRetainedState);
        }

        @Override
        public boolean equals(Object other) {
            if (other == this) {
                return true;
            }
            if (!(other instanceof GroupViewActivityRetainedState)) {
                return false;
            }
            GroupViewActivityRetainedState state = (GroupViewActivityRetainedState)other;
            if (!state.canEqual(this)) {
                return false;
            }

            Object this$selectedMediaItems = this.getSelectedMediaItems();
            Object other$selectedMediaItems = state.getSelectedMediaItems();
            if (this$selectedMediaItems == null ? other$selectedMediaItems != null
                    : !this$selectedMediaItems.equals(other$selectedMediaItems)) {
                return false;
            }

            Object this$selectedTags = this.getSelectedTags();
            Object other$selectedTags = state.getSelectedTags();
            if (this$selectedTags == null ? other$selectedTags != null
                    : !this$selectedTags.equals(other$selectedTags)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;

            Object $selectedMediaItems = this.getSelectedMediaItems();
            // Folds each field in with multiplier 59, using 43 for null. Two null fields give 59 ×
            // (59 × 1 + 43) + 43 = 6061.
            result = 59 * result + ($selectedMediaItems == null ? 43 : $selectedMediaItems.hashCode());

            Object $selectedTags = this.getSelectedTags();
            result = 59 * result + ($selectedTags == null ? 43 : $selectedTags.hashCode());

            return result;
        }

        public TimelineSelectionData<MediaItem> getSelectedMediaItems() {
            return this.selectedMediaItems;
        }

        public List<Tag> getSelectedTags() {
            return this.selectedTags;
        }

        public GroupViewActivityRetainedState(final TimelineSelectionData<MediaItem> selectedMediaItems, final List<Tag> selectedTags) {
            this.selectedMediaItems = selectedMediaItems;
            this.selectedTags = selectedTags;
        }

        @Override
        public String toString() {
            return "GroupViewActivity.GroupViewActivityRetainedState(selectedMediaItems=" + this.getSelectedMediaItems() + ", selectedTags=" + this.getSelectedTags() + ")";
        }
    }
}
