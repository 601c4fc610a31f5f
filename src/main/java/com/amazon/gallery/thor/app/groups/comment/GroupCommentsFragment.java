/*
 * Dialog fragment showing the comments of one group item or one collection. The static builders
 * store the ids and display flags in the arguments bundle, and getTopic turns them back into a
 * CollectionTopic when a collection id is present, or a NodeTopic otherwise. Once the activity
 * exists, the fragment injects itself through the activity's group component and attaches the
 * comment box to its views. Resume refreshes the box, destroying the view detaches it, and
 * activity results are offered to the navigator before the superclass sees them.
 */
package com.amazon.gallery.thor.app.groups.comment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponentProvider;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

/**
 * The comments sheet of one item of a group (a photo, a video or an album) or of one of its
 * collections, opened from the comment bar of the item's screen.
 */
public class GroupCommentsFragment extends PersistentDialogFragment {

    public static final String TAG = GroupCommentsFragment.class.getName();

    /**
     * Keys of the arguments bundle; newInstance writes them, and getTopic and onActivityCreated
     * read them back.
     */
    public static final String GROUP_ID = "group_id";
    public static final String NODE_ID = "node_id";
    public static final String OWNER_ID = "owner_id";
    public static final String COLLECTION_ID = "collection_id";
    public static final String SOURCE_VIEW_CONTEXT = "source_view_context";
    public static final String IS_THEME_ENABLED = "is_theme_enabled";
    public static final String IS_INPUT_FIELD_HIDDEN_ON_EMPTY = "is_input_field_hidden_on_empty";
    public static final String DISPLAY_KEYBOARD = "display_keyboard";

    @Inject
    public CommentsView commentsView;
    @Inject
    public ReactionNavigator navigator;

    /**
     * Short form: the input field is always shown and the keyboard is not opened.
     */
    public static GroupCommentsFragment newInstance(String groupId, String nodeId, String ownerId,
                                                    ViewContext parentViewContext, boolean isThemeEnabled) {
        return newInstance(groupId, nodeId, ownerId, parentViewContext, isThemeEnabled, false, false);
    }

    public static GroupCommentsFragment newInstance(String groupId, String nodeId, String ownerId,
                                                    ViewContext parentViewContext, boolean isThemeEnabled,
                                                    boolean isInputFieldHiddenOnEmpty, boolean displayKeyboard) {
        Bundle args = new Bundle();
        args.putString(GROUP_ID, groupId);
        args.putString(NODE_ID, nodeId);
        args.putString(OWNER_ID, ownerId);
        args.putSerializable(SOURCE_VIEW_CONTEXT, parentViewContext);
        args.putBoolean(IS_THEME_ENABLED, isThemeEnabled);
        args.putBoolean(IS_INPUT_FIELD_HIDDEN_ON_EMPTY, isInputFieldHiddenOnEmpty);
        args.putBoolean(DISPLAY_KEYBOARD, displayKeyboard);
        GroupCommentsFragment fragment = new GroupCommentsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static GroupCommentsFragment newInstanceForCollection(String groupId, String collectionId,
                                                                 ViewContext parentViewContext) {
        // Node and owner ids are null here, and COLLECTION_ID is added afterwards; its presence is
        // what makes getTopic choose a CollectionTopic.
        GroupCommentsFragment fragment = newInstance(groupId, null, null, parentViewContext, false, false, false);
        fragment.getArguments().putString(COLLECTION_ID, collectionId);
        return fragment;
    }

    public final ReactionTopic getTopic() {
        final Bundle args = getArguments();
        // Example: arguments from newInstanceForCollection("g", "c", ctx) give
        // CollectionTopic("g", "c"); arguments from newInstance carry no collection id and give a
        // NodeTopic of the group, owner and node ids.
        final String collectionId = args.getString(COLLECTION_ID);
        return collectionId != null
                ? new ReactionTopic.CollectionTopic(args.getString(GROUP_ID), collectionId)
                : new ReactionTopic.NodeTopic(args.getString(GROUP_ID), args.getString(OWNER_ID), args.getString(NODE_ID));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; the views are wired in onActivityCreated, once the activity
        // can supply the injector.
        return inflater.inflate(R.layout.comments_tab_fragment, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((GroupGalleryComponentProvider) getActivity()).getGroupGalleryComponent().inject(this);

        final Bundle args = getArguments();
        final View root = Preconditions.checkNotNull(getView());
        // The topic is rebuilt from the arguments each time, so a recreated sheet attaches to the
        // same topic.
        commentsView.attach(root,
                getTopic(),
                (ViewContext) args.getSerializable(SOURCE_VIEW_CONTEXT),
                args.getBoolean(IS_THEME_ENABLED),
                args.getBoolean(IS_INPUT_FIELD_HIDDEN_ON_EMPTY),
                root.findViewById(R.id.comment_input_text),
                root.findViewById(R.id.send_button));

        // Only the first creation opens the keyboard; a recreated sheet leaves it as it was.
        if (savedInstanceState == null && args.getBoolean(DISPLAY_KEYBOARD) && getDialog() != null) {
            // Focus goes to the input before the window's soft-input mode is set to visible, so
            // the keyboard opens for that field.
            root.findViewById(R.id.comment_input_text).requestFocus();
            getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        commentsView.refresh();
    }

    @Override
    public void onDestroyView() {
        // Detached before the superclass tears down the view; this clears the send button's
        // listener and disposes any pending send.
        commentsView.detach();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results the navigator does not claim reach the superclass; a report-abuse result is
        // consumed even when its result code is not RESULT_OK.
        if (!navigator.onResult(ReactionNavigator.Result.create(requestCode, resultCode, data))) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
