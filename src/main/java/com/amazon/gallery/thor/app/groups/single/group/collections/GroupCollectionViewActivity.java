/*
 * Builds its own group dependency graph from intent extras, then assembles the collection screen
 * in onCreate. That includes a photos fragment added on a fresh start only, two global bus
 * observers, the comment and reaction ingress, and an asynchronous author lookup. The bus
 * observers are paused and resumed with the activity. In onDestroy they are disposed along with
 * the author request, the handler's queue, and the reaction summary presenter and view. Both bus
 * handlers and the summary loaded at creation all write into the one reactionSummaryView.
 */
package com.amazon.gallery.thor.app.groups.single.group.collections;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.foundation.utils.messaging.ViewContextEvent;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.GroupMembersRepository;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.comment.GroupCommentsFragment;
import com.amazon.gallery.thor.app.groups.comment.ReactionTopic;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView;
import com.amazon.gallery.thor.app.groups.dagger.DaggerGroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GalleryGroupModelModule;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponentProvider;
import com.amazon.gallery.thor.app.groups.messaging.GroupReactionsLoadedEvent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewReactionSummaryPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.groups.single.group.GroupTimelineSelectionTracker;
import com.amazon.gallery.thor.app.groups.single.group.albums.content.ReactionSummaryView;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.dagger.ActivityModule;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.dagger.GalleryModule;
import com.google.common.base.Preconditions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

/**
 * One collection of a group (items a member shared together), opened from the group's comments by
 * the intent of GroupsIntentUtil.getGroupCollectionIntent: its photos, who shared them, and the
 * comment bar and reactions of the collection.
 */
public class GroupCollectionViewActivity extends GalleryActivity
        implements GroupGalleryComponentProvider, GroupCommentIngressHelper.FragmentProvider {

    /**
     * Used as the log tag when loading the author fails.
     */
    public static final String TAG = GroupCollectionViewActivity.class.getName();

    @Inject
    public MediaItemTimelineContextBar mediaContextBar;
    @Inject
    public GroupMembersRepository groupMembersRepository;
    @Inject
    public GroupsDAO groupsDAO;
    @Inject
    public GroupSingleViewReactionSummaryPresenter reactionSummaryPresenter;
    @Inject
    public GroupTimelineSelectionTracker groupSelectionTracker;
    @Inject
    public GroupCommentIngressHelper groupCommentIngressHelper;
    @Inject
    public ReactionSummaryView reactionSummaryView;
    @Inject
    public ReactionsView reactionsView;
    @Inject
    public GlobalBusHelper globalBusHelper;

    /**
     * Built in injectComponent and returned by both getActivityComponent and
     * getGroupGalleryComponent, so injection through either interface reaches the same graph.
     */
    public GroupGalleryComponent groupGalleryComponent;
    public GalleryGroup group;
    public String collectionId;
    public String authorId;
    /**
     * Handed to toggleCommentInputBox. onDestroy removes all of its callbacks and messages so none
     * of them run after the activity is gone.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Stays null when there is no author id, which is why onDestroy checks it before disposing.
     */
    public Disposable authorDisposable;
    /**
     * Created in onCreate. onResume, onPause and onDestroy then use both observers without null
     * checks.
     */
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<GroupReactionsLoadedEvent> groupReactionsLoadedEventObserver;

    @Override
    public void injectComponent() {
        // The group and collection come from the intent before the component, whose group module
        // is seeded with them; the collection's view model reads the collection id from there.
        group = GroupsIntentUtil.getNonNullGroupFromIntent(getIntent());
        collectionId = getIntent().getStringExtra("collection_id");
        // Either extra may be missing, leaving its field null. loadAuthor does nothing for a null
        // author id.
        authorId = getIntent().getStringExtra("collection_author_id");
        // A new component on each call, built from the app component, this activity's modules, and
        // the group and collection id read just above.
        groupGalleryComponent = DaggerGroupGalleryComponent.builder()
                .appComponent(PhotosApplication.getAppComponent())
                .activityModule(new ActivityModule(this))
                .galleryModule(new GalleryModule(this))
                .galleryGroupModelModule(new GalleryGroupModelModule(group, collectionId))
                .build();
        // The injected fields stay null until this line has run.
        groupGalleryComponent.inject(this);
    }

    /**
     * Left empty: injection already happens in injectComponent, from the group component this
     * activity builds itself.
     */
    @Override
    public void injectThis(GalleryComponent galleryComponent) { }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on a fresh start. After recreation the fragment manager restores the existing
        // fragment, and adding again would stack a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.group_collection_content, GroupCollectionsPhotosFragment.newInstance())
                    .commit();
        }

        // The current field is passed in so newIfDisposed can decide whether a new subscription is
        // needed. The lambda defers the subscribe call to that decision.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
        groupReactionsLoadedEventObserver = PausableDisposableObserver.newIfDisposed(groupReactionsLoadedEventObserver,
                () -> globalBusHelper.subscribe(GroupReactionsLoadedEvent.class, this::onGroupReactionsLoadedEvent));

        setupCommentIngress();
        // Starts after the observers and ingress are ready. The member arrives later on the main
        // thread.
        loadAuthor();
    }

    /**
     * Each view lookup is wrapped in checkNotNull, so a layout that lacks one of these ids fails
     * here.
     */
    public final void setupCommentIngress() {
        View commentIngress = Preconditions.checkNotNull(findViewById(R.id.comment_ingress));
        TextView commentCountText = Preconditions.checkNotNull(commentIngress.findViewById(R.id.comment_count));
        TextView commentInputText = Preconditions.checkNotNull(commentIngress.findViewById(R.id.comment_input));
        ImageView iconView = Preconditions.checkNotNull(commentIngress.findViewById(R.id.like_icon));
        View reactionsIngress = Preconditions.checkNotNull(commentIngress.findViewById(R.id.reactions_summary));
        View bottomSheet = Preconditions.checkNotNull(findViewById(R.id.bottom_sheet));

        // This activity fills two parameters; it implements FragmentProvider, whose
        // createCommentFragment builds the comments sheet for this collection.
        groupCommentIngressHelper.setupIngressOnClick(commentIngress, commentCountText, this, this, bottomSheet);
        // The topic built here from the group id and collection id matches the one
        // onGroupReactionsLoadedEvent compares against, so reaction loads for this collection
        // update this summary.
        groupCommentIngressHelper.setupReactionsIngress(bottomSheet,
                Preconditions.checkNotNull(findViewById(R.id.likes_recycler_view)),
                reactionsIngress,
                getResources(),
                reactionsView,
                new ReactionTopic.CollectionTopic(group.getGroupId(), collectionId),
                getIntent());
        groupCommentIngressHelper.toggleCommentInputBox(handler, commentCountText, commentInputText);

        // Attached before the load, so the views the summary writes into are set when it arrives.
        reactionSummaryPresenter.attach(reactionSummaryView);
        // The topic key string is derived from collectionId alone by GroupsReactionDao.
        reactionSummaryView.attach(commentCountText, iconView,
                GroupsReactionDao.reactionCollectionTopicToString(collectionId), false, reactionsIngress, bottomSheet);
        reactionSummaryPresenter.loadReactionSummaryForCollection(group.getGroupId(), collectionId);
    }

    /**
     * The member who shared the collection is shown under the title; without an author id, or
     * when the member cannot be loaded, the title stands alone.
     */
    public final void loadAuthor() {
        // A missing author extra means no lookup and no subscription, leaving authorDisposable
        // null.
        if (authorId == null) {
            return;
        }
        // The member is fetched on the io scheduler and delivered on the main thread, where the
        // action bar may be changed.
        authorDisposable = groupMembersRepository.getMemberById(group, authorId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(member -> {
                    // Guards against there being no support action bar when the member arrives.
                    if (getSupportActionBar() != null) {
                        getSupportActionBar().setSubtitle(groupMemberHelper.getGroupMemberText(member));
                    }
                }, e -> GLogger.ex(TAG, "Error getting the author of collection " + collectionId, e));
    }

    @Override
    public void setupToolbar() {
        // The title is the group name. loadAuthor adds the author, if any, later as the subtitle.
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(group.getName());
        setSupportActionBar(toolbar);
        // Called right after setSupportActionBar, so getSupportActionBar is set at this point.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Published on every resume, not only at creation.
        globalBusHelper.publish(new ViewContextEvent(ViewContext.GROUP_VIEW_COLLECTION));
        mediaContextBar.onResume();
        // The observers resume after the parent's onResume and pause before the parent's onPause,
        // so their handling is bracketed by the resumed state.
        actionStatusEventObserver.resume();
        groupReactionsLoadedEventObserver.resume();
    }

    @Override
    public void onPause() {
        // Pauses in the reverse order of onResume, with super.onPause last.
        actionStatusEventObserver.pause();
        groupReactionsLoadedEventObserver.pause();
        mediaContextBar.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message, whatever was posted.
        handler.removeCallbacksAndMessages(null);
        if (authorDisposable != null && !authorDisposable.isDisposed()) {
            authorDisposable.dispose();
        }
        reactionSummaryPresenter.detach();
        reactionSummaryView.detach();
        actionStatusEventObserver.dispose();
        groupReactionsLoadedEventObserver.dispose();
        super.onDestroy();
    }

    @Override
    public PersistentDialogFragment createCommentFragment(boolean shouldOpenForKeyboardInput) {
        // shouldOpenForKeyboardInput is not used; the fragment is created for this group and
        // collection with the current view context.
        return GroupCommentsFragment.newInstanceForCollection(group.getGroupId(), collectionId, ViewContext.get());
    }

    /**
     * Removed items leave the selection; a deleted comment lowers the shown count by one.
     */
    public final void onActionCompleteEvent(ActionStatusEvent event) {
        // Events without a source, and events from failed actions, change nothing.
        if (event.actionSource == null || !event.success) {
            return;
        }
        switch (event.actionSource) {
            // After a successful removal, the selection is cleared and the context bar hidden, so
            // no removed item stays selected.
            case REMOVE_FROM_GROUP:
                groupSelectionTracker.clearSelection();
                mediaContextBar.hide();
                break;
            case DELETE_COMMENT:
                reactionSummaryView.onCommentDeleted();
                break;
            default:
                break;
        }
    }

    public final void onGroupReactionsLoadedEvent(GroupReactionsLoadedEvent event) {
        // A new topic is built for each event and compared with equals, so only events for this
        // group and collection change the count.
        if (new ReactionTopic.CollectionTopic(group.getGroupId(), collectionId).equals(event.topic)) {
            reactionSummaryView.updateCommentsCount(event.commentsCount);
        }
    }

    @Override
    public ActivityComponent getActivityComponent() {
        // The group component also serves as the activity component.
        return groupGalleryComponent;
    }

    @Override
    public GroupGalleryComponent getGroupGalleryComponent() {
        return groupGalleryComponent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_collection_view;
    }

    @Override
    public boolean hasTabLayout() {
        // This screen shows no tab layout.
        return false;
    }

    @Override
    public SyncHandler createSyncHandler() {
        // Returns null; this screen runs no sync handler of its own.
        return null;
    }

    @Override
    public String getAccessibilityDescription() {
        return null;
    }
}
