/*
 * Shows the contents of one album shared to a group, with a comment and reaction bar below it and
 * an options menu for album actions. Dependencies arrive by field injection. onCreate reads the
 * album tag from the hosting activity, onActivityCreated subscribes to bus events, wires the
 * comment ingress and may open the comment sheet, and onResume loads the album content for that
 * tag. Bus observers are created once, paused and resumed with the fragment, and disposed in
 * onDestroy. The comment count reaches ReactionSummaryView from three sources: the presenter's
 * load, GroupReactionsLoadedEvent for this album's topic, and successful comment deletions.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.android.core.interfaces.Logger;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.actions.RenameAction;
import com.amazon.gallery.framework.gallery.actions.ShareAlbumAction;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;
import com.amazon.gallery.thor.albums.ListChildrenTask;
import com.amazon.gallery.thor.app.activity.ChoosePhotoForAlbumActivity;
import com.amazon.gallery.thor.app.activity.TagView;
import com.amazon.gallery.thor.app.groups.GroupMemberHelper;
import com.amazon.gallery.thor.app.groups.actions.RemoveTagFromGroupAction;
import com.amazon.gallery.thor.app.groups.actions.ShowGroupToAddTagAction;
import com.amazon.gallery.thor.app.groups.comment.GroupCommentsFragment;
import com.amazon.gallery.thor.app.groups.comment.MaxHeightRecyclerView;
import com.amazon.gallery.thor.app.groups.comment.ReactionTopic;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.messaging.GroupReactionsLoadedEvent;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.single.content.GroupSingleViewReactionSummaryPresenter;
import com.amazon.gallery.thor.app.groups.single.group.GroupCommentIngressHelper;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.rx.RxHelper;
import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

/**
 * Implements FragmentProvider so the comment ingress helper, which is handed this fragment, can
 * build the comment dialog through createCommentFragment.
 */
public class GroupAlbumViewFragment extends BasePhotoFragment implements GroupCommentIngressHelper.FragmentProvider {

    public static final String TAG = GroupAlbumViewFragment.class.getName();
    public ActionFactory actionFactory;
    public GalleryGroup group;
    public GlobalBusHelper globalBusHelper;
    public GroupAlbumContentView albumContentView;
    public GroupMemberHelper groupMemberHelper;
    public MediaItemTimelineContextBar contextBar;
    public GroupCommentIngressHelper groupCommentIngressHelper;
    public GroupSingleViewReactionSummaryPresenter reactionSummaryPresenter;
    public ReactionSummaryView reactionSummaryView;
    public ReactionsView reactionsView;
    public Logger logger;
    public Toaster toaster;
    public Profiler profiler;

    /**
     * Album being shown. It is set in onCreate and used by every load, menu action, reaction topic
     * and owner check.
     */
    public Tag tag;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public PausableDisposableObserver<GroupReactionsLoadedEvent> groupReactionsLoadedEventObserver;
    /**
     * Main-looper handler that is handed to toggleCommentInputBox.
     */
    public Handler handler;
    /**
     * Holds the running child-count comparison so that a new check, or the finished one, can
     * release it.
     */
    public Disposable hiddenFamilyContentDisposable;
    public ComponentProfiler componentProfiler;

    public static GroupAlbumViewFragment newInstance() {
        return new GroupAlbumViewFragment();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement TagView, since getTagView throws
        // IllegalStateException otherwise; profiler must already be injected for the next lines.
        tag = getTagView().getTag();
        handler = new Handler(Looper.getMainLooper());
        componentProfiler = new ComponentProfiler(profiler, GroupAlbumViewFragment.class);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each observer goes to newIfDisposed together with a supplier that subscribes a handler
        // to the global bus on the main thread. onResume and onPause resume and pause them, and
        // onDestroy disposes them.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver,
                () -> globalBusHelper.subscribe(ActionStatusEvent.class,
                        this::onActionCompleteEvent,
                        AndroidSchedulers.mainThread())
        );
        groupReactionsLoadedEventObserver = PausableDisposableObserver.newIfDisposed(
                groupReactionsLoadedEventObserver,
                () -> globalBusHelper.subscribe(GroupReactionsLoadedEvent.class,
                        this::onGroupReactionsLoadedEvent,
                        AndroidSchedulers.mainThread())
        );

        // The content view is bound to the activity's container before its saved state is
        // restored; the content itself is loaded in onResume.
        albumContentView.init(requireActivity().findViewById(R.id.gallery_view_container));
        albumContentView.restoreInstanceState(savedInstanceState);

        setupCommentIngress();

        Intent intent = requireActivity().getIntent();
        if (intent != null) {
            boolean openCommentSheetAfterInit = intent.getBooleanExtra("show_comments", false);
            if (openCommentSheetAfterInit) {
                // Execute only once so the comment sheet is not reopened on a later onActivityCreated() call
                intent.removeExtra("show_comments");
                // See if we should refer to a ViewContext in intent or use GROUP_ALBUM_VIEW
                ViewContext viewContext = intent.hasExtra("com.amazon.bueller.photos.source_view_context") ?
                        (ViewContext) intent.getSerializableExtra("com.amazon.bueller.photos.source_view_context") :
                        ViewContext.GROUP_ALBUM_VIEW;
                groupCommentIngressHelper.launchCommentsView(false, requireActivity(), this, viewContext);
            }
        }

        // Runs only on a fresh creation, not when the fragment is recreated with saved state, so
        // the Family content check is not repeated.
        if (savedInstanceState == null) {
            checkForHiddenFamilyContent();
        }
    }

    /**
     * The hosting activity must be a GroupAlbumViewActivity, or this cast throws
     * ClassCastException.
     */
    public void injectComponent() {
        ((GroupAlbumViewActivity) getActivity()).getGroupGalleryComponent().inject(this);
    }

    /**
     * Injects from the group component instead of the supplied one, so group-scoped bindings are
     * injected.
     */
    @Override
    public void injectThis(final GalleryComponent component) {
        injectComponent();
    }

    @Override
    public void onResume() {
        super.onResume();
        contextBar.onResume();
        // Reloads the tag's content on every resume, not only on the first one.
        albumContentView.loadContent(tag);
        actionStatusEventObserver.resume();
        groupReactionsLoadedEventObserver.resume();
    }

    @Override
    public void onPause() {
        // Observers are paused before super.onPause, so bus events stop reaching handlers while
        // the fragment is paused.
        actionStatusEventObserver.pause();
        groupReactionsLoadedEventObserver.pause();
        contextBar.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        albumContentView.saveInstanceState(outState);
    }

    @Override
    public BaseGalleryContentView getContentView() {
        return albumContentView;
    }

    public TagView getTagView() {
        if (!(getActivity() instanceof TagView)) {
            throw new IllegalStateException("This fragment must be housed by a TagViewActivity activity!");
        }
        return (TagView) getActivity();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        if (getContext() == null) {
            GLogger.w(TAG, "Context is null, unable to create menu");
            return;
        }
        // Folder tags get no menu items at all.
        if (TagType.FOLDER == tag.getType()) {
            return;
        }
        inflater.inflate(R.menu.group_album_view_menu, menu);
    }

    /**
     * The topic is made of the group id plus the album owner and node id, the same values that
     * build the NodeTopic in setupCommentIngress and onGroupReactionsLoadedEvent.
     */
    public final void loadReactionSummary() {
        reactionSummaryPresenter.loadReactionSummary(group.getGroupId(), tag.getOwnerId(), tag.getNodeId());
    }

    /**
     * Each view lookup is wrapped in checkNotNull, so a layout that lacks one of these ids fails
     * here with NullPointerException.
     */
    public final void setupCommentIngress() {
        View commentIngress = requireActivity().findViewById(R.id.comment_ingress);
        commentIngress.setVisibility(View.VISIBLE);

        TextView commentCountText = Preconditions.checkNotNull(commentIngress.findViewById(R.id.comment_count));
        TextView commentInputText = Preconditions.checkNotNull(commentIngress.findViewById(R.id.comment_input));
        ImageView iconView = Preconditions.checkNotNull(commentIngress.findViewById(R.id.like_icon));

        View bottomSheet = Preconditions.checkNotNull(requireActivity().findViewById(R.id.bottom_sheet));
        View reactionsIngress = Preconditions.checkNotNull(commentIngress.findViewById(R.id.reactions_summary));

        groupCommentIngressHelper.setupIngressOnClick(commentIngress, commentCountText, requireActivity(), this, bottomSheet);
        groupCommentIngressHelper.setupReactionsIngress(
                bottomSheet,
                (MaxHeightRecyclerView) Preconditions.checkNotNull(requireActivity().findViewById(R.id.likes_recycler_view)),
                reactionsIngress,
                getResources(),
                reactionsView,
                new ReactionTopic.NodeTopic(group.getGroupId(), tag.getOwnerId(), tag.getNodeId()),
                requireActivity().getIntent());
        groupCommentIngressHelper.toggleCommentInputBox(handler, commentCountText, commentInputText);

        // The presenter and view are attached before loadReactionSummary, so the count text and
        // icon fields the view writes into are set when results arrive.
        reactionSummaryPresenter.attach(reactionSummaryView);
        reactionSummaryView.attach(commentCountText, iconView, GroupsReactionDao.reactionTopicToString(tag.getOwnerId(), tag.getNodeId()), false, reactionsIngress, bottomSheet);
        loadReactionSummary();
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        String customerId          = groupMemberHelper.getCustomerId();
        MenuItem menuOverFlowItems = menu.findItem(R.id.menu_overflow);

        // The overflow item shows only when the album has loaded data and the signed-in customer
        // owns the album; a null customer id hides it.
        boolean visible = galleryContentView.hasData() && customerId != null && customerId.equals(tag.getOwnerId());
        if (menuOverFlowItems != null) {
            menuOverFlowItems.setVisible(visible);
        }
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached first; the view's detach then disposes any pending heart
        // subscription.
        reactionSummaryPresenter.detach();
        reactionSummaryView.detach();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionStatusEventObserver.dispose();
        groupReactionsLoadedEventObserver.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // Each action gets a one-element list holding the tag. Every branch falls through to
        // super, whose result is returned even for handled items.
        switch (item.getItemId()) {
            case R.id.share_album:
                actionFactory.createAction(ShareAlbumAction.class).execute(Collections.singletonList(tag));
                break;
            case R.id.edit_title:
                actionFactory.createAction(RenameAction.class).execute(Collections.singletonList(tag));
                break;
            case R.id.add_photos:
                final Intent intent = new Intent(getActivity(), ChoosePhotoForAlbumActivity.class);
                intent.putExtra("nodeId", tag.getNodeId());
                startActivityForResult(intent, 100);
                break;
            case R.id.group_add_action:
                actionFactory.createAction(ShowGroupToAddTagAction.class).execute(Collections.singletonList(tag));
                break;
            case R.id.group_remove_action:
                actionFactory.createAction(RemoveTagFromGroupAction.class).execute(Collections.singletonList(tag));
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Events for other albums are ignored because the topic built from this group and album must
     * equal the event's topic. For example, an event for another node id in the same group leaves
     * the count unchanged.
     */
    public final void onGroupReactionsLoadedEvent(GroupReactionsLoadedEvent reactionsLoadedEvent) {
        ReactionTopic.NodeTopic topic = new ReactionTopic.NodeTopic(group.getGroupId(), tag.getOwnerId(), tag.getNodeId());
        if (reactionSummaryView != null && topic.equals(reactionsLoadedEvent.getTopic())) {
            reactionSummaryView.updateCommentsCount(reactionsLoadedEvent.getCommentsCount());
        }
    }

    public void onActionCompleteEvent(final ActionStatusEvent actionStatusEvent) {
        // Only successful events that carry a source are handled. Of those, only DELETE_COMMENT
        // has an effect: it lowers the shown count by one.
        if (actionStatusEvent.actionSource == null || !actionStatusEvent.success) {
            return;
        }

        switch (actionStatusEvent.actionSource) {
            case DELETE_COMMENT:
                if (reactionSummaryView != null) {
                    reactionSummaryView.onCommentDeleted();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public PersistentDialogFragment createCommentFragment(boolean shouldOpenForKeyboardInput) {
        if (group == null || group.getGroupId() == null || tag == null ||
                tag.getNodeId() == null || tag.getOwnerId() == null) {
            // Without a group and a fully identified album no dialog is created
            return null;
        }
        // ViewContext.get() supplies the current view context, unlike the intent-provided one used
        // when the sheet opens at startup.
        return GroupCommentsFragment.newInstance(
                group.getGroupId(),
                tag.getNodeId(),
                tag.getOwnerId(),
                ViewContext.get(),
                false);
    }

    /**
     * Only the album owner runs the check; anyone else, or a null customer id, returns at once.
     */
    public final void checkForHiddenFamilyContent() {
        String currentUserId = groupMemberHelper.getCustomerId();
        String albumOwnerId = tag.getOwnerId();
        if (currentUserId == null || !currentUserId.equals(albumOwnerId)) {
            return;
        }
        // Releases any earlier check before starting another one.
        RxHelper.disposeQuietly(hiddenFamilyContentDisposable);
        // Compares the child counts seen with and without Family content
        hiddenFamilyContentDisposable = Observable.zip(
                new ListChildrenTask(tag, true).getTagChilds(MediaItemSortType.TIME_STAMP_ASC, 1, albumOwnerId),
                new ListChildrenTask(tag, false).getTagChilds(MediaItemSortType.TIME_STAMP_ASC, 1, albumOwnerId),
                (familyChildren, nonFamilyChildren) -> familyChildren.getCount() != nonFamilyChildren.getCount()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            .subscribe(hasHiddenContent -> {
                // The subscription releases itself on either result or error.
                RxHelper.disposeQuietly(hiddenFamilyContentDisposable);
                // For example, counts of 12 and 10 give true, which shows the toast and tracks
                // GroupAlbumContainsFamilyContent; equal counts track only
                // GroupAlbumWithoutFamilyContent. The toast is skipped if the view is already
                // gone, but the event is still tracked.
                if (getView() != null && hasHiddenContent) {
                    toaster.toastLong(getString(R.string.adrive_gallery_add_single_tag_to_group_family_content_warning));
                }
                componentProfiler.trackEvent(hasHiddenContent ? "GroupAlbumContainsFamilyContent" : "GroupAlbumWithoutFamilyContent");
            }, throwable -> {
                RxHelper.disposeQuietly(hiddenFamilyContentDisposable);
                logger.e(TAG, "Error checking for hidden Family content.", throwable);
            });
    }
}
