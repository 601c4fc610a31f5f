/*
 * Hosts the group comments tab in a GroupViewActivity and sends work to PostsView when posts are
 * enabled, or to MessagingView otherwise. newInstance packs the arguments into a Bundle.
 * onActivityCreated injects dependencies from the host activity, subscribes to action status
 * events on the global bus and attaches the chosen view. The lifecycle callbacks then pause,
 * resume and dispose that observer, and refresh, hideReplyBanner and onCommentTabVisible forward
 * to whichever view isPostEnabled selects.
 */
package com.amazon.gallery.thor.app.groups.events;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.ActionStatusEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.comment.MessagingView;
import com.amazon.gallery.thor.app.groups.comment.ReactionNavigator;
import com.amazon.gallery.thor.app.groups.comment.ReactionTopic;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponentProvider;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.single.group.GroupViewActivity;
import com.google.common.base.Preconditions;

/**
 * Contains View for comments and handles 'comments' specific actions menu
 */
public class EventCommentsTabFragment extends Fragment {

    public GalleryGroup group;
    public ReactionNavigator navigator;
    public GlobalBusHelper globalBusHelper;
    public MessagingView messagingView;
    public PausableDisposableObserver<ActionStatusEvent> actionStatusEventObserver;
    public GroupVersionPoller groupVersionPoller;
    /**
     * Read from the arguments in onActivityCreated. On every call it decides whether postsView or
     * messagingView gets the work, so this fragment only ever attaches one of the two.
     */
    public boolean isPostEnabled;
    public PostsView postsView;

    /**
     * These keys must match the ones read back in onActivityCreated and attachView. The view
     * context goes in as a Serializable, so ViewContext has to stay serializable for the Bundle to
     * accept it.
     */
    public static EventCommentsTabFragment newInstance(ViewContext parentViewContext, boolean includeThumbnails, boolean isPostEnabled) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("source_view_context", parentViewContext);
        arguments.putBoolean("include_thumbnails", includeThumbnails);
        arguments.putBoolean("is_post_enabled", isPostEnabled);

        EventCommentsTabFragment fragment = new EventCommentsTabFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // The host activity must implement GroupGalleryComponentProvider, or the cast below
        // throws. Injection must come before the subscription and attachView, because both read
        // injected fields such as globalBusHelper, group and the views.
        Bundle arguments = getArguments();
        ((GroupGalleryComponentProvider) getActivity())
                .getGroupGalleryComponent()
                .inject(this);
        isPostEnabled = arguments.getBoolean("is_post_enabled");
        // onResume, onPause and onDestroy later resume, pause and dispose this same observer, so
        // it must be assigned before onResume runs.
        actionStatusEventObserver = PausableDisposableObserver.newIfDisposed(actionStatusEventObserver, () -> globalBusHelper.subscribe(ActionStatusEvent.class, this::onActionCompleteEvent));
        attachView();
    }

    /**
     * getView() is non-null here because onActivityCreated runs after onCreateView has returned
     * the layout. The activity must also contain comment_input_text and send_button, plus
     * reply_view for posts.
     */
    public final void attachView() {
        final ViewContext parentViewContext = (ViewContext) getArguments().getSerializable("source_view_context");
        ReactionTopic.GroupTopic topic = new ReactionTopic.GroupTopic(group.getGroupId());
        if (isPostEnabled) {
            postsView.attach(Preconditions.checkNotNull(getView()), group.getGroupId(),
                    topic,
                    parentViewContext,
                    false,
                    false,
                    requireActivity().findViewById(R.id.comment_input_text),
                    requireActivity().findViewById(R.id.send_button),
                    requireActivity().findViewById(R.id.reply_view));
        } else {
            messagingView.attach(Preconditions.checkNotNull(getView()),
                    topic,
                    null,
                    parentViewContext,
                    false,
                    false,
                    requireActivity().findViewById(R.id.comment_input_text),
                    requireActivity().findViewById(R.id.send_button));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.comments_tab_fragment, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_group_view, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the select-mode action each time the menu is prepared, then asks the host to
        // redraw its toolbar; the host must be a GroupViewActivity.
        menu.findItem(R.id.select_mode_action).setVisible(false);
        super.onPrepareOptionsMenu(menu);
        ((GroupViewActivity) getActivity()).refreshToolBar();
    }

    @Override
    public void onDestroyView() {
        // Both views are detached whatever isPostEnabled says, because the fragment holds an
        // injected instance of each.
        postsView.detach();
        messagingView.detach();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        actionStatusEventObserver.resume();
        // Only the messaging view reloads on resume. The posts view refreshes only after a
        // successful comment deletion or an explicit refresh() call.
        if (!isPostEnabled) {
            // refresh messaging view data on resume
            refresh();
        }
    }

    @Override
    public void onPause() {
        actionStatusEventObserver.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        actionStatusEventObserver.dispose();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The navigator sees the result first, and the default Fragment handling runs only when it
        // returns false.
        if (!navigator.onResult(ReactionNavigator.Result.create(requestCode, resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onActionCompleteEvent(ActionStatusEvent actionEvent) {
        ActionStatusEvent.ActionSource actionSource = actionEvent.actionSource;
        // A null source is skipped before the switch, because switching on a null enum throws.
        // Only a successful DELETE_COMMENT triggers a refresh.
        if (actionSource != null) {
            if (actionEvent.success) {
                switch (actionEvent.actionSource) {
                    case DELETE_COMMENT:
                        refresh();
                        break;
                }
            }
        }
    }

    public void hideReplyBanner() {

        if (isPostEnabled && postsView != null) {
            postsView.hideReplyBanner();
        }

    }

    // Forwards the tab visibility to the active view as a keyboard enable change.
    public void onCommentTabVisible(boolean visible) {
        if (isPostEnabled && postsView != null) {
            postsView.onKeyboardEnableChange(visible);
        }

        if (!isPostEnabled && messagingView != null) {
            messagingView.onKeyboardEnableChange(visible);
        }
    }

    public void refresh() {
        // At most one branch runs, chosen by isPostEnabled, and the null checks cover calls that
        // arrive before injection.
        if (isPostEnabled && postsView != null) {
            postsView.refresh();
        }

        if (!isPostEnabled && messagingView != null) {
            messagingView.refresh();
        }
    }
}
