/*
 * Runs the single-item viewer for one group's media, adding a reactions and comments bottom sheet
 * and an "added by" title for the item on screen. onCreate builds the group's Dagger component
 * from the group in the intent, sets up a bus subscription for reaction-loaded events, and builds
 * a members repository from an optional intent map. setupIndicators finds the ingress views and
 * attaches the summary presenter to its view. After that, each page change arrives in
 * onViewUpdated, which tears down the previous item's wiring, rebuilds it for the new item, and
 * starts an async owner lookup for the title. onDestroy releases the presenter, view,
 * subscriptions and any posted handler work.
 */
package com.amazon.gallery.thor.app.groups.single.content;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.kindle.activity.CommonActivity;
import com.amazon.gallery.framework.kindle.activity.GallerySingleViewActivity;
import com.amazon.gallery.framework.kindle.activity.SingleViewCurrentItem;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.view.SingleContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.GroupAlexaShareHelper;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.actions.GroupActionSpinnerDialog;
import com.amazon.gallery.thor.app.groups.comment.Finisher;
import com.amazon.gallery.thor.app.groups.comment.GroupCommentsFragment;
import com.amazon.gallery.thor.app.groups.comment.ReactionNavigator;
import com.amazon.gallery.thor.app.groups.comment.ReactionTopic;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView;
import com.amazon.gallery.thor.app.groups.comment.StringInflater;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponentProvider;
import com.amazon.gallery.thor.app.groups.dagger.ReactionModule;
import com.amazon.gallery.thor.app.groups.messaging.GroupReactionsLoadedEvent;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryFeaturedMember;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.ReactionSummaryView;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryModule;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import static com.google.common.base.Preconditions.checkNotNull;

/**
 * Provides its own group-scoped component to children and supplies the comment fragment that the
 * ingress helper opens.
 */
public class GroupSingleViewActivity extends GallerySingleViewActivity implements GroupGalleryComponentProvider,
        GroupCommentIngressHelper.FragmentProvider {

    @Inject
    public GroupSingleViewReactionSummaryPresenter reactionSummaryPresenter;
    @Inject
    public GroupsDAO groupsDAO;
    @Inject
    public GroupMemberHelper groupMemberHelper;
    @Inject
    public Toaster toaster;
    @Inject
    public Finisher finisher;
    @Inject
    public StringInflater stringInflater;
    @Inject
    public GroupViewMetricsHelper groupViewMetricsHelper;
    @Inject
    public GroupCommentIngressHelper groupCommentIngressHelper;
    @Inject
    public Profiler profiler;
    @Inject
    public ReactionSummaryView reactionSummaryView;
    @Inject
    public ReactionsView reactionsView;
    @Inject
    public GroupAlexaShareHelper groupAlexaShareHelper;
    @Inject
    public GlobalBusHelper globalBusHelper;

    public View commentIngress;
    public View bottomSheet;
    /**
     * Built in onCreate from the DAO, the group and any members passed in the intent; answers the
     * owner lookup in onViewUpdated.
     */
    public GroupMembersRepository groupMembersRepository;
    /**
     * Owner lookup for the item on screen. It is disposed before a new lookup starts and in
     * onDestroy, so a late result for an earlier item cannot overwrite the title.
     */
    public Disposable addedByDisposable;
    public GalleryGroup group;
    public GroupGalleryComponent groupGalleryComponent;
    /**
     * Main-looper handler passed to the ingress helper. All its callbacks and messages are cleared
     * on each page change and in onDestroy.
     */
    public Handler handler;
    /**
     * Set only after a successful removal from the group. setActivityResult sends it as
     * "should_refresh".
     */
    public boolean hasContentChanged;
    public PausableDisposableObserver<GroupReactionsLoadedEvent> groupReactionsLoadedEventObserver;
    public boolean closeOnError;
    /**
     * Bottom padding and slide offset that keep the sheet and ingress clear of the soft navigation
     * bar. It is recomputed on each configuration change.
     */
    public int softMenuHeight;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.group = GroupsIntentUtil.getNonNullGroupFromIntent(getIntent());
        this.softMenuHeight = ScreenUtil.getSoftMenuHeightForPadding(getResources());

        // injectThis and getActivityComponent both read this component, so it is built before
        // super.onCreate rather than after.
        this.groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group))
                .reactionModule(new ReactionModule(false, true))
                .build();
        super.onCreate(savedInstanceState);

        // Delivers GroupReactionsLoadedEvent to onGroupReactionsLoadedEvent on the main thread.
        // The observer is paused in onPause, resumed in onResume and disposed in onDestroy.
        this.groupReactionsLoadedEventObserver = PausableDisposableObserver.newIfDisposed(
                groupReactionsLoadedEventObserver,
                () -> globalBusHelper.subscribe(
                        GroupReactionsLoadedEvent.class,
                        this::onGroupReactionsLoadedEvent,
                        AndroidSchedulers.mainThread()));
        // The members map is optional. Without the extra the repository starts from an empty map.
        // The cast is unchecked, so the extra must really hold this map type.
        Map<String, GalleryFeaturedMember> groupMembers = getIntent().hasExtra("group_members") ?
                (Map<String, GalleryFeaturedMember>) getIntent().getSerializableExtra("group_members")
                : new HashMap<>();
        closeOnError = getIntent().getBooleanExtra("close_on_error", false);
        groupMembersRepository = new GroupMembersRepository(groupsDAO, group, groupMembers);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfiguration) {
        // Updated before calling super so that whatever the superclass triggers reads the new
        // navigation bar height, not the old one.
        softMenuHeight = ScreenUtil.getSoftMenuHeightForPadding(getResources());
        reactionSummaryView.onActivityConfigurationChanged();
        super.onConfigurationChanged(newConfiguration);
    }

    @Override
    public void onPause() {
        super.onPause();
        groupReactionsLoadedEventObserver.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        groupReactionsLoadedEventObserver.resume();
        // Announces this screen as the current view context each time it returns to the
        // foreground.
        globalBusHelper.publish(new ViewContextEvent(ViewContext.GROUP_PHOTO_SINGLE_VIEW));
    }

    @Override
    public void onDestroy() {
        // Tear-down mirrors setup: presenter and view are detached, both subscriptions are
        // disposed, and pending handler work is dropped so nothing runs against a destroyed
        // activity.
        reactionSummaryPresenter.detach();
        reactionSummaryView.detach();
        groupReactionsLoadedEventObserver.dispose();
        if (addedByDisposable != null && !addedByDisposable.isDisposed()) {
            addedByDisposable.dispose();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        // The title is shown but empty until the owner lookup in onViewUpdated fills in the "added
        // by" text.
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle("");
    }

    @Override
    public void injectThis(ActivityComponent component) {
        // The passed component is ignored; the group-scoped component also injects the
        // group-specific fields.
        this.groupGalleryComponent.inject(this);
    }

    @Override
    public SingleContentView createSingleContentView() {
        // onViewUpdated is handed over as the page-change callback, which is how swipes reach this
        // activity.
        return new GroupSingleContentView(this, presenter, adapter, getIntent(),
                this::onViewUpdated, pager, currentItem, mediaItemDao, profiler, toaster, finisher,
                stringInflater, closeOnError);
    }

    @Override
    public ImageLoader.ImageType getImageType() {
        return ImageLoader.ImageType.GroupSingleView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_single_activity_layout;
    }

    @Override
    public void onViewUpdated(int index) {
        super.onViewUpdated(index);
        // The result intent is refreshed on every page change, so the caller always receives the
        // latest position.
        setActivityResult(index);
        final MediaItem currentItem = this.currentItem.getItem();
        final ReactionTopic reactionTopic = ReactionTopic.createReactionTopicFromItem(group, currentItem);

        // Old per-item state is cleared first: the pending owner lookup, the summary view's
        // binding, and any posted ingress toggles. Without this, results for the previous item
        // could land on the new one.
        if (addedByDisposable != null && !addedByDisposable.isDisposed()) {
            addedByDisposable.dispose();
        }

        reactionSummaryView.detach();
        handler.removeCallbacksAndMessages(null);
        // Both views exist only after setupIndicators. checkNotNull throws if the layout lacks any
        // child view.
        if (commentIngress != null && bottomSheet != null) {
            TextView commentCountText = checkNotNull(commentIngress.findViewById(R.id.comment_count));
            TextView commentInputText = checkNotNull(commentIngress.findViewById(R.id.comment_input));
            ImageView likeIconImage = checkNotNull(commentIngress.findViewById(R.id.like_icon));
            View reactionsSummary = checkNotNull(commentIngress.findViewById(R.id.reactions_summary));
            bottomSheet.setVisibility(View.VISIBLE);
            bottomSheet.setPadding(0, 0, 0, softMenuHeight);

            groupCommentIngressHelper.setupReactionsIngress(bottomSheet,
                    findViewById(R.id.likes_recycler_view),
                    reactionsSummary,
                    getResources(),
                    reactionsView,
                    reactionTopic,
                    getIntent());

            // Alexa share groups show reactions but hide the comment count and comment input
            // entirely.
            if (groupAlexaShareHelper.isAlexaShareGroup(group)) {
                commentCountText.setVisibility(View.GONE);
                commentInputText.setVisibility(View.GONE);
            } else {
                groupCommentIngressHelper.toggleCommentInputBox(handler, commentCountText, commentInputText);
            }

            // The summary view is bound to the item's topic string, built from its owner and node
            // ids, before loading. That way the loaded summary has a view to fill.
            reactionSummaryView.attach(commentCountText,
                    likeIconImage,
                    GroupsReactionDao.reactionTopicToString(currentItem.getOwnerId(), currentItem.getNodeId()),
                    true,
                    reactionsSummary,
                    bottomSheet);

            loadReactionSummary();
        }

        // The lookup runs on the IO scheduler and sets the title on the main thread. On failure
        // the error is logged and the title is blanked rather than left showing the previous
        // item's owner.
        addedByDisposable = groupMembersRepository.getMemberById(group, currentItem.getOwnerId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(member -> {
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle(getString(R.string.adrive_gallery_group_single_view_added_by,
                                groupMemberHelper.getGroupMemberText(member)));
                    }
                }, e -> {
                    GLogger.ex(CommonActivity.TAG, "Failed to load owner in SPV", e);
                    ActionBar actionBar = getSupportActionBar();
                    if (actionBar != null) {
                        actionBar.setTitle("");
                    }
                });
    }

    /**
     * Skips loading when the owner or node id is null, since the presenter's queued Query rejects
     * null ids with IllegalArgumentException.
     */
    public final void loadReactionSummary() {
        MediaItem currentItem = this.currentItem.getItem();
        String currentItemOwnerId = currentItem.getOwnerId();
        String currentItemNodeId = currentItem.getNodeId();
        if (currentItemOwnerId != null && currentItemNodeId != null) {
            reactionSummaryPresenter.loadReactionSummary(group.getGroupId(), currentItemOwnerId,
                    currentItemNodeId);
        }
    }

    @Override
    public ActivityComponent getActivityComponent() {
        return getGroupGalleryComponent();
    }

    @Override
    public GroupGalleryComponent getGroupGalleryComponent() {
        return groupGalleryComponent;
    }

    /**
     * Events for other topics are ignored. For example, a count arriving for the photo just swiped
     * away does not change the one now shown.
     */
    public final void onGroupReactionsLoadedEvent(GroupReactionsLoadedEvent event) {
        ReactionTopic reactionTopic = ReactionTopic.createReactionTopicFromItem(group, currentItem.getItem());
        if (reactionSummaryView != null && reactionTopic.equals(event.getTopic())) {
            reactionSummaryView.updateCommentsCount(event.getCommentsCount());
        }
    }

    /**
     * Events without a source are ignored. Successful group removals mark the content as changed
     * and rewrite the result with index -1 instead of the current position. Successful comment
     * deletions update the summary view.
     */
    @Override
    public void onActionCompleteEvent(ActionStatusEvent event) {
        if (event.actionSource == null) {
            return;
        }
        switch (event.actionSource) {
            case REMOVE_FROM_GROUP:
                if (event.extras != null) {
                    GroupActionSpinnerDialog.sendResultToasts(event.extras);
                }
                if (event.success) {
                    hasContentChanged = true;
                    setActivityResult(-1);
                }
                break;
            case DELETE_COMMENT:
                if (event.success && reactionSummaryView != null) {
                    reactionSummaryView.onCommentDeleted();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The report flow's request code is matched here; only a confirmed result
        // records the metric and shows the snackbar.
        if (requestCode == ReactionNavigator.REPORT_ABUSE_REQUEST_CODE &&
                resultCode == RESULT_OK) {
            // The mailbox is registered before the snackbar event is published, so that the event
            // has a receiver.
            messageMailbox.registerMailbox();
            groupViewMetricsHelper.trackReportAbuse("single_photo", ViewContext.GROUP_PHOTO_SINGLE_VIEW);
            globalBusHelper.publish(new MessageMailbox.SnackbarMessageMailEvent(
                    getString(R.string.adrive_gallery_group_report_abuse_confirmation_message)));
        }
    }

    /**
     * Runs before any page is shown. Attaching the presenter here also replays a summary request
     * made earlier. Alexa share groups get no ingress click handling.
     */
    @Override
    public void setupIndicators() {
        commentIngress = findViewById(R.id.comment_ingress);
        bottomSheet = checkNotNull(findViewById(R.id.bottom_sheet));
        TextView commentCountText = checkNotNull(commentIngress.findViewById(R.id.comment_count));
        if (!groupAlexaShareHelper.isAlexaShareGroup(group)) {
            groupCommentIngressHelper.setupIngressOnClick(commentIngress, commentCountText,
                    this, this, bottomSheet);
        }

        reactionSummaryPresenter.attach(reactionSummaryView);
        super.setupIndicators();
    }

    @Override
    public void updateIndicatorOffsets() {
        // In full screen the ingress slides down by its own height. Otherwise it rises by the soft
        // menu height; for example, a height of 48 gives translationY -48. The media bar follows
        // with 0 or -48.
        super.updateIndicatorOffsets();
        if (commentIngress != null) {
            boolean fullScreenMode = screenModeManager.isFullScreen();
            int commentIngressOffset = fullScreenMode ? getResources().getDimensionPixelOffset(
                    R.dimen.group_spv_bottom_ingress_height) : -softMenuHeight;
            animateViewByOffset(commentIngress, commentIngressOffset);
            View mediaBar = findViewById(R.id.media_bar);
            if (mediaBar != null) {
                animateViewByOffset(mediaBar, fullScreenMode ? 0 : -softMenuHeight);
            }
            if (bottomSheet != null) {
                bottomSheet.setPadding(0, 0, 0, softMenuHeight);
                groupCommentIngressHelper.adjustBottomSheetHeight(getResources(), findViewById(R.id.likes_recycler_view));
            }

            Resources resources = getResources();
            int commentIngressHorizontalPadding = resources.getDimensionPixelSize(
                    R.dimen.group_comment_spv_ingress_margin_horizontal);
            int commentIngressVerticalPadding = resources.getDimensionPixelSize(
                    R.dimen.group_comment_spv_ingress_margin_vertical);
            // Uses the larger of the margin and any side navigation bar. For example, a margin of
            // 16 and a side bar of 0 give 16, while a landscape side bar of 48 gives 48.
            int hPadding = Math.max(commentIngressHorizontalPadding,
                    ScreenUtil.getNavigationBarHeightOnSide(resources));

            commentIngress.findViewById(R.id.comment_data).setPadding(hPadding, 0, 0, 0);
            commentIngress.findViewById(R.id.like_icon).setPadding(
                    commentIngressHorizontalPadding, commentIngressVerticalPadding, hPadding, commentIngressVerticalPadding);
            commentIngress.findViewById(R.id.reactions_summary).setPadding(hPadding, 0, hPadding, 0);
        }
    }

    /**
     * translationY is an absolute target, not a delta, so repeated calls with the same offset
     * leave the view where it is. The animation starts on its own without an explicit start().
     */
    public final void animateViewByOffset(View mediaBar, int offset) {
        mediaBar
                .animate()
                .translationY(offset)
                .setDuration(ANIMATION_TRANSLATION_DURATION)
                .setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * RESULT_OK is always set; callers read the position and whether to refresh from the intent.
     */
    public final void setActivityResult(int index) {
        setResult(Activity.RESULT_OK, SingleViewCurrentItem.createResultIntent(index)
                .putExtra("should_refresh", hasContentChanged));
    }

    @Override
    public PersistentDialogFragment createCommentFragment(boolean displayKeyboard) {
        // Returns null when there is no group id, item, node id or owner id, so callers must
        // handle a null fragment.
        if (group == null || group.getGroupId() == null ||
                currentItem == null || currentItem.getItem() == null) {
            return null;
        }
        MediaItem item = currentItem.getItem();
        if (item.getNodeId() == null || item.getOwnerId() == null) {
            return null;
        }

        return GroupCommentsFragment.newInstance(group.getGroupId(), item.getNodeId(),
                item.getOwnerId(), ViewContext.get(),
                false,
                true,
                displayKeyboard
        );
    }
}
