package com.amazon.gallery.thor.app.groups.single.group;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.gallery.actions.PersistentDialogFragment;
import com.amazon.gallery.framework.gallery.dialog.DialogManager;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.comment.MaxHeightRecyclerView;
import com.amazon.gallery.thor.app.groups.comment.ReactionTopic;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Wires the comment ingress bar of a group screen: a tap opens the comments sheet that the
 * screen's {@link FragmentProvider} builds, the reactions summary opens the list of reactions
 * in the bottom sheet, and the bar shows the comment count before it offers the input box.
 */
public class GroupCommentIngressHelper {

    /** How long the comment count shows before the input box takes its place. */
    private static final long SHOW_COMMENT_COUNT_MS = 3000L;
    private static final String SOURCE_VIEW_CONTEXT = "com.amazon.bueller.photos.source_view_context";

    private final DialogManager dialogManager;
    private final GroupViewMetricsHelper groupViewMetricsHelper;
    private final NetworkConnectivity networkConnectivity;

    public GroupCommentIngressHelper(DialogManager dialogManager,
                                     GroupViewMetricsHelper groupViewMetricsHelper,
                                     NetworkConnectivity networkConnectivity) {
        this.dialogManager = dialogManager;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
        this.networkConnectivity = networkConnectivity;
    }

    /**
     * A screen that shows comments builds the comments sheet for its current item.
     */
    public interface FragmentProvider {
        PersistentDialogFragment createCommentFragment(boolean shouldOpenForKeyboardInput);
    }

    /**
     * Hides the reactions bottom sheet; the reactions summary of the ingress bar shows again.
     */
    public static void closeBottomSheet(View bottomSheet) {
        if (bottomSheet != null) {
            BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(bottomSheet);
            behavior.setHideable(true);
            behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Opens the comments sheet; offline the user is told so and nothing opens.
     */
    public void launchCommentsView(boolean shouldOpenForKeyboardInput, FragmentActivity activity,
                                   FragmentProvider fragmentProvider, ViewContext viewContext) {
        if (networkConnectivity.promptIfOffline(activity)) {
            return;
        }
        PersistentDialogFragment commentFragment = fragmentProvider.createCommentFragment(shouldOpenForKeyboardInput);
        if (commentFragment == null) {
            return;
        }
        groupViewMetricsHelper.trackViewGroupComments(viewContext);
        dialogManager.dismissActiveDialogsAndShowDialog(activity, commentFragment);
    }

    /**
     * A tap on the bar opens the comments; a tap on its input box opens them ready for typing.
     */
    public void setupIngressOnClick(View commentIngress, TextView commentCountText, FragmentActivity activity,
                                    FragmentProvider fragmentProvider, View bottomSheet) {
        commentIngress.setOnClickListener(v -> {
            closeBottomSheet(bottomSheet);
            launchCommentsView(false, activity, fragmentProvider, ViewContext.get());
        });
        commentCountText.setOnClickListener(v -> {
            closeBottomSheet(bottomSheet);
            launchCommentsView(false, activity, fragmentProvider, ViewContext.get());
        });
        View commentInput = commentIngress.findViewById(R.id.comment_input);
        if (commentInput != null) {
            commentInput.setOnClickListener(v -> {
                closeBottomSheet(bottomSheet);
                launchCommentsView(true, activity, fragmentProvider, ViewContext.get());
            });
        }
    }

    /**
     * The reactions summary opens the bottom sheet with the reactions of the topic; the sheet
     * starts closed. The panel is counted for the view that started the screen, when the
     * intent names one.
     */
    public void setupReactionsIngress(View bottomSheet, View likesRecyclerView, View reactionsIngress,
                                      Resources resources, ReactionsView reactionsView,
                                      ReactionTopic reactionTopic, Intent intent) {
        reactionsView.detach();
        reactionsView.attach(bottomSheet, reactionTopic);
        closeBottomSheet(bottomSheet);
        final ViewContext viewContext = intent != null && intent.hasExtra(SOURCE_VIEW_CONTEXT)
                ? (ViewContext) intent.getSerializableExtra(SOURCE_VIEW_CONTEXT)
                : ViewContext.get();
        reactionsIngress.setOnClickListener(v -> {
            groupViewMetricsHelper.trackOpenReactionsPanel("reactions_summary", viewContext);
            reactionsView.refresh();
            likesRecyclerView.setVisibility(View.VISIBLE);
            BottomSheetBehavior.from(bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
        });
    }

    /**
     * Keeps the reactions list of the bottom sheet to at most half the screen's height, so the
     * sheet stays on screen when the screen's size or padding changes.
     */
    public void adjustBottomSheetHeight(Resources resources, View likesRecyclerView) {
        if (likesRecyclerView instanceof MaxHeightRecyclerView) {
            ((MaxHeightRecyclerView) likesRecyclerView).setMaxHeight(resources.getDisplayMetrics().heightPixels / 2);
        }
    }

    /**
     * Shows the comment count first, then swaps it for the input box; the caller clears the
     * handler when the item changes.
     */
    public void toggleCommentInputBox(Handler handler, TextView commentCountText, TextView commentInputText) {
        commentCountText.setVisibility(View.VISIBLE);
        commentInputText.setVisibility(View.GONE);
        handler.postDelayed(() -> {
            commentCountText.setVisibility(View.GONE);
            commentInputText.setVisibility(View.VISIBLE);
        }, SHOW_COMMENT_COUNT_MS);
    }
}
