/*
 * Drives the reaction controls on group posts and comments, and opens whatever a comment thumbnail
 * points at. setupQuickReactionView draws the starting state through setReactionViewWithCount and
 * installs the handlers: a tap toggles a quick reaction, and a long press opens a three-choice
 * speech-bubble menu. A one-time first-run version of that menu appears on the first tap or long
 * press. onClickQuickReaction redraws optimistically, disables the touch target and sends the
 * change through the reaction DAO on an IO thread, reverting the views on an error response. The
 * latest ReactionSummary lives as a tag on the count TextView, so each click reads the state
 * written by the previous redraw rather than the config's original summary.
 */
package com.amazon.gallery.thor.app.groups.comment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.gallery.actions.MessageMailbox;
import com.amazon.gallery.framework.gallery.widget.holder.ItemViewHolder;
import com.amazon.gallery.framework.kindle.ui.ScreenUtil;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GalleryReaction;
import com.amazon.gallery.thor.app.groups.model.GroupsDAO;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.amazon.gallery.thor.app.groups.model.Notification;
import com.amazon.gallery.thor.app.groups.model.ResponseWrapper;
import com.amazon.gallery.thor.app.groups.single.group.albums.GroupTagSearchResultsFetcher;
import com.amazon.gallery.thor.widget.CircleCroppedTransparentOverlay;
import com.amazon.gallery.thor.widget.StackingImageView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.NonNull;
import lombok.Value;

public class ReactionClickHelper {
    public static final String TAG = ReactionClickHelper.class.getName();

    /**
     * Maps each quick reaction string to its icon; the same keys are sent to the DAO. Being a
     * LinkedHashMap, iteration keeps insertion order, so the summary stack always lists icons in
     * LIKE, LAUGH, SURPRISE order.
     */
    public static final Map<String, Integer> REACTION_RES = new LinkedHashMap<>();
    static {
        REACTION_RES.put("LIKE", R.drawable.ic_heart);
        REACTION_RES.put("LAUGH", R.drawable.ic_laugh);
        REACTION_RES.put("SURPRISE", R.drawable.ic_surprise);
    }

    /**
     * Handle tap event for the thumbnail
     */
    public static void startDetailActivity(
            final GalleryReaction item,
            final Activity activity,
            final GalleryGroup group,
            final ImageView thumbImage,
            final DisposableListener disposableListener,
            final GroupsDAO groupsDAO,
            GroupViewMetricsHelper groupViewMetricsHelper,
            Toaster toaster) {

        // Collection topics go straight to the collection screen and return before the node type
        // is checked, so they open even when the topic info has no node type.
        final ReactionTopic reactionTopic = ReactionTopic.parseTopic(item.getGroupId(), item.getTopic());
        if (reactionTopic instanceof ReactionTopic.CollectionTopic) {
            final ReactionTopic.CollectionTopic collectionTopic = (ReactionTopic.CollectionTopic) reactionTopic;
            groupViewMetricsHelper.trackViewPost("view_commented_media");
            activity.startActivity(GroupsIntentUtil.getGroupCollectionIntent(
                    activity,
                    group,
                    collectionTopic.getCollectionId(),
                    item.getTopicOwner() == null ? null : item.getTopicOwner().getCustomerId(),
                    ViewContext.get()));
            return;
        }
        // Without a node type the kind of target is unknown, so the tap is silently ignored.
        if (item.getTopicInfo().getNodeType() == null) {
            return;
        }
        // A null pair means the topic could not be split into its two ids, and the tap is ignored.
        // Both branches below pass the pair's elements in the same first, second order.
        final Pair<String, String> pair = GroupsReactionDao.getNodeOwnerIdPairFromTopic(item.getTopic());
        if (pair == null) {
            return;
        }
        switch (item.getTopicInfo().getNodeType()) {
            case "VIDEO":
            case "PHOTO":
                activity.startActivity(GroupsIntentUtil.getGroupSingleMediaIntent(
                        activity,
                        pair.first,
                        pair.second,
                        group,
                        ViewContext.GROUP_COMMENTS_VIEW));
                break;
            case "ALBUM":
                // The current alpha is saved so both callbacks can restore it. The thumbnail is
                // dimmed to half opacity while the album node loads, as a loading cue.
                float alpha = thumbImage == null ? 0.f : thumbImage.getAlpha();
                if (thumbImage != null) {
                    thumbImage.setAlpha(0.5f);
                }
                // Fetches the album node on an IO thread and converts it to a tag on that thread,
                // then delivers the result on the main thread, where starting an activity and
                // touching views is allowed.
                final Disposable disposable = groupsDAO
                        .getNode(pair.first, pair.second)
                        .map(getNodeResponseWrapper -> GroupTagSearchResultsFetcher.convertMixtapeNodeToTag(
                                getNodeResponseWrapper, null, group.getGroupId()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                tag -> {
                                    if (thumbImage != null) {
                                        thumbImage.setAlpha(alpha);
                                    }
                                    activity.startActivity(GroupsIntentUtil.getGroupTagIntent(activity, group, tag));
                                    groupViewMetricsHelper.trackGroupOpenAlbum();
                                },
                                e -> {
                                    if (thumbImage != null) {
                                        thumbImage.setAlpha(alpha);
                                    }
                                    toaster.toast(activity.getString(R.string.adrive_gallery_group_generic_error));
                                    GLogger.ex(ItemViewHolder.TAG, "Error getting tag node: " + pair.first + "x" + pair.second, e);
                                }
                        );
                // The subscription is handed to the caller's DisposableListener, which owns its
                // lifetime; nothing here disposes it.
                disposableListener.onDisposable(disposable);
                break;
            // Any other node type only logs an exception and does not navigate.
            default:
                GLogger.ex(
                        ItemViewHolder.TAG,
                        "Error deeplinking comment thumbnail",
                        new UnsupportedOperationException("Unsupported node type: " + item.getTopicInfo().getNodeType()));
                break;
        }
    }

    /**
     * The first draw passes a null reaction, so the counts in the config's summary are shown
     * unchanged. One dialog listener is shared by both handlers and returned, letting the caller
     * dismiss an open menu on a configuration change.
     */
    public static OnConfigurationChangedListener setupQuickReactionView(ReactionSetupConfig reactionSetupConfig) {
        setReactionViewWithCount(reactionSetupConfig, reactionSetupConfig.getReactionSummary(), null);
        final View reactionImageView = reactionSetupConfig.getTouchTarget();
        reactionImageView.setEnabled(true);

        final DialogOnConfigurationChangedListener listener = new DialogOnConfigurationChangedListener();

        // The first-run check consumes the very first tap; later taps toggle through
        // onClickQuickReaction with a null reaction.
        reactionImageView.setOnClickListener(v -> {
            if (showEnhanceReactionsFTUEIfNeeded(reactionSetupConfig, listener)) {
                return;
            }
            onClickQuickReaction(reactionSetupConfig, null);
        });
        // Returning true consumes the long press, so it does not also fire the click listener.
        reactionImageView.setOnLongClickListener(v -> {
            if (showEnhanceReactionsFTUEIfNeeded(reactionSetupConfig, listener)) {
                return true;
            }
            reactionSetupConfig.getGroupViewMetricsHelper().trackOpenEnhancedReactionMenu();
            showEnhanceReactionsMenu(reactionSetupConfig, listener, false);
            return true;
        });
        return listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public static Dialog showEnhanceReactionsMenu(
            ReactionSetupConfig reactionSetupConfig,
            DialogOnConfigurationChangedListener listener,
            boolean showFTUE) {
        final Activity activity = reactionSetupConfig.getActivity();
        // The first-run variant uses the no-dim style; the normal menu uses the default
        // speech-bubble style.
        final Dialog dialog = new Dialog(activity, showFTUE ? R.style.SpeechBubbleDialogStyle_NoDim : R.style.SpeechBubbleDialogStyle);

        final QuickReactionResConfig menuLayoutConfig = reactionSetupConfig.getConfig();
        // When showMenuOnRight is true the bottom_left layout is used; otherwise the bottom_right
        // layout is used.
        dialog.setContentView(menuLayoutConfig.isShowMenuOnRight() ?
                R.layout.quick_reactions_dialog_bottom_left : R.layout.quick_reaction_dialog_bottom_right);
        if (dialog.getWindow() != null) {
            final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            // TOP | START gravity makes x and y offsets from the window's top-left corner,
            // matching the coordinates from getLocationInWindow.
            layoutParams.gravity = Gravity.TOP | Gravity.START;
            final int[] location = new int[2];
            reactionSetupConfig.getTouchTarget().getLocationInWindow(location);
            final Resources resources = activity.getResources();
            if (menuLayoutConfig.isShowMenuOnRight()) {
                // Horizontal position is the touch target's window x, minus any navigation bar on
                // the left, plus a side-specific dimension offset.
                layoutParams.x = location[0] - ScreenUtil.getNavigationBarHeightOnLeft(activity.getResources()) +
                        resources.getDimensionPixelSize(R.dimen.group_quick_reactions_dialog_margin_start);
            } else {
                layoutParams.x = location[0] - ScreenUtil.getNavigationBarHeightOnLeft(activity.getResources()) +
                        resources.getDimensionPixelSize(R.dimen.group_quick_reactions_dialog_from_left_horizontal_diff);
            }

            View ftueInfoView = dialog.findViewById(R.id.ftue_message);
            ftueInfoView.setVisibility(showFTUE ? View.VISIBLE : View.GONE);
            final View menuView = dialog.findViewById(R.id.quick_reactions_menu);
            // Measuring at the fixed dialog width with unspecified height gives a valid measured
            // height before the dialog is shown, which the bubble placement above the target
            // needs.
            menuView.measure(
                    View.MeasureSpec.makeMeasureSpec(
                            activity.getResources().getDimensionPixelSize(R.dimen.group_quick_reactions_dialog_width),
                            View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // The bubble sits above the target: y equals the target top minus the menu height
            // minus the gap. For example, a target at y 800, a menu height of 120 and a gap of 16
            // give y 664.
            int diff = resources.getDimensionPixelSize(R.dimen.group_quick_reactions_dialog_vertical_diff);
            layoutParams.y = location[1] - menuView.getMeasuredHeight() - diff;

            int ftueDialogExtraDiff = resources.getDimensionPixelSize(R.dimen.group_quick_reactions_dialog_ftue_extra_diff);
            // The first-run bubble is taller, so it moves up by the extra amount and sideways by
            // the same amount, rightward when the menu is on the right and leftward otherwise.
            if (showFTUE) {
                layoutParams.x += menuLayoutConfig.isShowMenuOnRight() ? ftueDialogExtraDiff : -ftueDialogExtraDiff;
                layoutParams.y -= ftueDialogExtraDiff;
            }
            // Only the right-side variant can flip. setContentView replaces the view tree, so the
            // first-run message must be looked up again. The new y is below the target: with a
            // target top of 20 and a gap of 16, y becomes 36, plus the extra amount in first-run
            // mode.
            if (menuLayoutConfig.isShowMenuOnRight() &&
                    layoutParams.y < resources.getDimensionPixelSize(R.dimen.group_quick_reactions_dialog_margin_top)) {
                // show dialog below if cut off at the top
                dialog.setContentView(R.layout.quick_reactions_dialog_top_left);
                ftueInfoView = dialog.findViewById(R.id.ftue_message);
                ftueInfoView.setVisibility(showFTUE ? View.VISIBLE : View.GONE);
                layoutParams.y = location[1] + diff + (showFTUE ? ftueDialogExtraDiff : 0);
            }

            // Tapping the first-run message closes the dialog. This listener is set only when the
            // dialog has a window.
            ftueInfoView.setOnTouchListener((v, event) -> {
                dialog.dismiss();
                return true;
            });
        }
        // Each menu choice sends its reaction string and then closes the menu. Choosing the
        // caller's current reaction is a no-op inside onClickQuickReaction.
        dialog.findViewById(R.id.like_action).setOnClickListener(v -> {
            onClickQuickReaction(reactionSetupConfig, "LIKE");
            dialog.dismiss();
        });
        dialog.findViewById(R.id.laugh_action).setOnClickListener(v -> {
            onClickQuickReaction(reactionSetupConfig, "LAUGH");
            dialog.dismiss();
        });
        dialog.findViewById(R.id.surprise_action).setOnClickListener(v -> {
            onClickQuickReaction(reactionSetupConfig, "SURPRISE");
            dialog.dismiss();
        });
        dialog.setCanceledOnTouchOutside(true);
        // Registering the dialog lets a configuration change dismiss it, since its absolute
        // position would no longer match the moved touch target.
        listener.setDialog(dialog);
        dialog.show();
        return dialog;
    }

    /**
     * Returns true when the first-run menu was shown, and the caller treats the gesture as
     * consumed. The flag is written after showing, so later calls with the same preferences return
     * false at once.
     */
    public static boolean showEnhanceReactionsFTUEIfNeeded(ReactionSetupConfig reactionSetupConfig, DialogOnConfigurationChangedListener listener) {
        final SharedPreferences sharedPreferences = reactionSetupConfig.getAccountSharedPrefs();
        if (sharedPreferences.getBoolean("ENHANCE_REACTIONS_FTUE", false)) {
            return false;
        }
        final View reactionImageView = reactionSetupConfig.getTouchTarget();
        final Resources res = reactionSetupConfig.getActivity().getResources();
        // The cutout overlay is optional; when the root view has none, only the menu is shown.
        final ViewGroup parent = (ViewGroup) reactionImageView.getRootView();
        final CircleCroppedTransparentOverlay croppedOverlay = parent.findViewById(R.id.cropped_overlay);
        final Dialog dialog = showEnhanceReactionsMenu(reactionSetupConfig, listener, true);
        if (croppedOverlay != null) {
            int[] location = new int[2];
            reactionImageView.getLocationInWindow(location);
            // With a translucent navigation bar the raw window coordinates are used. Otherwise the
            // left navigation bar width and the status bar height are subtracted, so the cutout
            // lines up with the reaction view.
            final boolean isLandscape = ScreenUtil.isNavigationBarTranslucent(reactionSetupConfig.getActivity());
            croppedOverlay.setCroppedTopLeft(location[0] - (isLandscape ? 0 : ScreenUtil.getNavigationBarHeightOnLeft(res)),
                    location[1] - (isLandscape ? 0 : ScreenUtil.getStatusBarHeight(res)),
                    reactionImageView);
            croppedOverlay.setVisibility(View.VISIBLE);
            croppedOverlay.bringToFront();
            // Closing the menu also hides the overlay, so it never outlives the dialog.
            dialog.setOnDismissListener(d -> croppedOverlay.setVisibility(View.GONE));
        }
        // apply() writes the flag asynchronously, but the in-memory preferences see it at once, so
        // a quick second tap does not show the first-run menu again.
        sharedPreferences.edit().putBoolean("ENHANCE_REACTIONS_FTUE", true).apply();
        return true;
    }

    /**
     * A null reaction means a plain tap; a non-null value comes from one of the menu choices.
     */
    public static void onClickQuickReaction(
            ReactionSetupConfig reactionSetupConfig,
            String reaction) {

        final Activity activity = reactionSetupConfig.getActivity();

        // When offline, the user is prompted and nothing changes, not even the optimistic redraw.
        if (reactionSetupConfig.getNetworkConnectivity().promptIfOffline(activity)) {
            return;
        }

        // The summary is read from the count view's tag, which setReactionViewWithCount writes on
        // every redraw, so it reflects the last shown state.
        ReactionSummary reactionSummary = (ReactionSummary) reactionSetupConfig.getReactionCountView().getTag(R.id.quick_reactions_summary);
        final String currentReaction = reactionSummary != null ? reactionSummary.getCallerReaction() : null;
        if (reaction == null) {
            // a quick tap removes the caller's reaction if set, otherwise adds "LIKE"
            reaction = currentReaction != null ? "REMOVE_CURRENT_REACTION" : "LIKE";
        }
        // For example, if the caller already reacted with LAUGH and picks LAUGH from the menu, no
        // request is sent.
        if (reaction.equals(currentReaction)) {
            // do nothing when the tapped reaction is the one that's already been set
            return;
        }

        final String newReaction = reaction;
        final View reactionImageView = reactionSetupConfig.getTouchTarget();

        // disable image view from being clicked on while the update post request is being handled
        reactionImageView.setEnabled(false);

        // optimistically update the reaction views with the tapped reaction
        setReactionViewWithCount(reactionSetupConfig, reactionSummary, newReaction);

        final GroupsReactionDao groupsReactionDao = reactionSetupConfig.getReactionDao();
        final GalleryGroup group = reactionSetupConfig.getGroup();
        final String reactionTopic = reactionSetupConfig.getReactionTopic();

        // The delete call is passed the reaction being removed, taken from the summary read before
        // the click.
        final Observable<ResponseWrapper<Notification>> response = "REMOVE_CURRENT_REACTION".equals(newReaction) ?
                // if newReaction is REMOVE_CURRENT_REACTION, delete the caller's current reaction
                groupsReactionDao.deleteGroupReaction(group.getGroupId(), null, reactionTopic, currentReaction) :
                // otherwise, create a new reaction
                groupsReactionDao.createGroupQuickReaction(group.getGroupId(), reactionTopic, newReaction);

        // The subscription goes to the DisposableListener. Results are observed on the main thread
        // because the handlers touch views.
        reactionSetupConfig.getDisposableListener().onDisposable(response
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(voidResponseWrapper -> {
                    // The touch target is re-enabled before branching, so it comes back on both
                    // success and error responses.
                    reactionImageView.setEnabled(true);
                    // On success, the optional reactions list reloads from the server, and the add
                    // or delete metric is recorded with the reaction involved.
                    if (voidResponseWrapper.getResponse() != null) {
                        ReactionsView reactionsView = reactionSetupConfig.getReactionsView();
                        if (reactionsView != null) {
                            reactionsView.refresh();
                        }
                        final GroupViewMetricsHelper groupViewMetricsHelper = reactionSetupConfig.getGroupViewMetricsHelper();
                        if ("REMOVE_CURRENT_REACTION".equals(newReaction)) {
                            groupViewMetricsHelper.trackDeleteReaction(currentReaction, ViewContext.get());
                        } else {
                            groupViewMetricsHelper.trackAddReaction(newReaction, ViewContext.get());
                        }
                    } else if (voidResponseWrapper.getError() != null) {
                        // an error has occurred, revert back to the previous state
                        setReactionViewWithCount(reactionSetupConfig, reactionSummary, null);
                        // The revert above replays the summary captured before the click with a
                        // null reaction, so the pre-click counts and icon come back. A snackbar
                        // message is then published on the global bus.
                        GlobalBusHelper.getInstance().publish(new MessageMailbox.SnackbarMessageMailEvent(
                                activity.getString(R.string.adrive_gallery_group_comment_create_error), false));
                        GLogger.ex(
                                TAG,
                                "Error calling " + (currentReaction != null ?
                                        "delete like reaction" : "create like reaction"),
                                voidResponseWrapper.getError());
                    }
                }));
    }

    /**
     * Works on a copy of the counts map, so the passed summary is never modified. A null
     * newReaction just redraws the given state. REMOVE_CURRENT_REACTION decrements the caller's
     * reaction. Any other string moves the caller to that reaction.
     */
    public static void setReactionViewWithCount(ReactionSetupConfig reactionSetupConfig, ReactionSummary reactionSummary, String newReaction) {
        final String currentReaction = reactionSummary != null ? reactionSummary.getCallerReaction() : null;

        // recalculate with this new reaction
        final Map<String, Integer> newCounts = reactionSummary != null && reactionSummary.getCounts() != null
                ? new HashMap<>(reactionSummary.getCounts()) : new HashMap<>();

        // Counts never go below zero. For example, counts LIKE=3 with caller LIKE become LIKE=2
        // and caller null, and the icon then falls back to the empty heart.
        if ("REMOVE_CURRENT_REACTION".equals(newReaction)) {
            if (currentReaction != null) { // safe subtraction
                final Integer currentReactionCount = newCounts.get(currentReaction);
                if (currentReactionCount != null && currentReactionCount > 0) {
                    newCounts.put(currentReaction, currentReactionCount - 1);
                }
            }
            newReaction = null;
        } else if (newReaction != null) {
            // Switching reactions adds one to the new reaction and takes one from the old. For
            // example, caller LIKE with LIKE=2 picking LAUGH gives LIKE=1, LAUGH=1 and caller
            // LAUGH.
            final Integer newReactionCount = newCounts.get(newReaction);
            // increase new reaction count
            newCounts.put(newReaction, newReactionCount != null ? newReactionCount + 1 : 1);
            // decrease prior reaction count
            if (currentReaction != null) {
                final Integer currentReactionCount = newCounts.get(currentReaction);
                if (currentReactionCount != null && currentReactionCount > 0) {
                    newCounts.put(currentReaction, currentReactionCount - 1);
                }
            }
        } else {
            // if the given newReaction is null, use the given currentReaction and not attempt to update any counts
            newReaction = currentReaction;
        }
        // A fresh summary holds only the caller reaction and counts; it becomes the state the next
        // click reads.
        reactionSummary = ReactionSummary.builder()
                .callerReaction(newReaction)
                .counts(newCounts)
                .build();

        // save latest reaction summary as a tag so it can be retrieved onclick
        final TextView reactionCount = reactionSetupConfig.getReactionCountView();
        reactionCount.setTag(R.id.quick_reactions_summary, reactionSummary);
        // The total skips COMMENT entries, and a zero total shows empty text instead of "0".
        final int reactionTotal = getQuickReactionsCount(reactionSummary);
        final boolean hasReactions = reactionTotal > 0;
        reactionCount.setText(hasReactions ? String.valueOf(reactionTotal) : "");
        // Zero means no reaction or an unknown one, which selects the outlined heart in the
        // theme's colour.
        int reactionIconId = getCurrentReactionRes(newReaction);
        if (reactionIconId == 0) {
            reactionIconId = reactionSetupConfig.getConfig().isDarkTheme() ? R.drawable.ic_heart_border_white : R.drawable.ic_heart_border;
        }
        final ImageView reactionImageView = reactionSetupConfig.getReactionIcon();
        // With a reaction ImageView the icon goes there, and an optional summary stack is updated.
        // Without one, the icon is drawn inside the count TextView.
        if (reactionImageView != null) {
            reactionImageView.setImageResource(reactionIconId);
            final View reactionSummaryView = reactionSetupConfig.getReactionSummaryView();
            if (reactionSummaryView != null) {
                // don't show reaction summary if bottom sheet is open or there are no counts
                final View bottomSheet = reactionSetupConfig.getBottomSheet();
                // The summary stack shows only when there are reactions and either there is no
                // bottom sheet or the sheet is hidden.
                reactionSummaryView.setVisibility(hasReactions &&
                        (bottomSheet == null || BottomSheetBehavior.from(bottomSheet).getState() == BottomSheetBehavior.STATE_HIDDEN) ? View.VISIBLE : View.GONE);
                if (hasReactions) {
                    final StackingImageView reactionStackView = reactionSummaryView.findViewById(R.id.reactions_stack);
                    if (reactionStackView != null) {
                        final List<Integer> reactionsWithCounts = new ArrayList<>();
                        // Follows REACTION_RES order and adds an icon for each reaction with a
                        // positive count, so keys missing from REACTION_RES, such as COMMENT,
                        // never appear.
                        for (Map.Entry<String, Integer> reaction : REACTION_RES.entrySet()) {
                            final Integer count = newCounts.get(reaction.getKey());
                            if (count != null && count > 0) {
                                reactionsWithCounts.add(reaction.getValue());
                            }
                        }
                        // The Integer[] passed to toArray has the list's size, so it is filled
                        // and returned.
                        reactionStackView.setImages(reactionsWithCounts.toArray(new Integer[reactionsWithCounts.size()]));
                    }
                }
            }
        } else {
            // In text-only mode the icon is drawn to the left of the count, and the text colour
            // follows the theme.
            reactionCount.setCompoundDrawablesWithIntrinsicBounds(reactionIconId, 0, 0, 0);
            reactionCount.setTextColor(reactionSetupConfig.getActivity().getResources().getColor(
                    reactionSetupConfig.getConfig().isDarkTheme() ? R.color.primary_color : R.color.group_post_item_title_text_color));
        }
    }

    /**
     * Returns 0 for null or for any string not in REACTION_RES; callers treat 0 as "no icon".
     */
    public static int getCurrentReactionRes(String reaction) {
        if (reaction != null) {
            final Integer reactionRes = REACTION_RES.get(reaction);
            if (reactionRes != null) {
                return reactionRes;
            }
        }
        return 0;
    }

    /**
     * Sums every count except COMMENT, treating null values as 0. For example, LIKE=2, COMMENT=5
     * and LAUGH=1 give 3; a null summary or null counts give 0.
     */
    public static int getQuickReactionsCount(ReactionSummary reactionSummary) {
        int reactionTotal = 0;
        if (reactionSummary != null && reactionSummary.getCounts() != null) {
            for (Map.Entry<String, Integer> entry : reactionSummary.getCounts().entrySet()) {
                if ("COMMENT".equals(entry.getKey())) {
                    continue;
                }
                reactionTotal += entry.getValue() != null ? entry.getValue() : 0;
            }
        }
        return reactionTotal;
    }

    /**
     * Receives each subscription started here, so the caller owns its disposal.
     */
    public interface DisposableListener {
        void onDisposable(Disposable disposable);
    }

    public interface OnConfigurationChangedListener {
        void onConfigurationChanged();
    }

    /**
     * The constructor is private, so instances come from setupQuickReactionView. The listener
     * holds only the most recently shown dialog, and setDialog replaces any earlier one.
     */
    public static class DialogOnConfigurationChangedListener implements OnConfigurationChangedListener {
        public DialogInterface dialog;
        private DialogOnConfigurationChangedListener() {}

        public void setDialog(DialogInterface dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onConfigurationChanged() {
            // Before any menu has been shown the dialog is null, and a configuration change does
            // nothing.
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * isDarkTheme selects the outlined heart and text colour variants; showMenuOnRight selects the
     * menu layout, horizontal offset and whether the bubble may flip below the target.
     */
    @Value
    public static class QuickReactionResConfig {
        boolean isDarkTheme;
        boolean showMenuOnRight; // left in LTR
    }

    @Value
    @Builder
    @AllArgsConstructor
    public static class ReactionSetupConfig {
        @NonNull
        GalleryGroup group;
        @NonNull
        String reactionTopic;
        @NonNull
        GroupsReactionDao reactionDao;
        @NonNull
        Activity activity;
        // provide null if this is the first tap on a new reaction view
        ReactionSummary reactionSummary;
        @NonNull
        View touchTarget;
        @NonNull
        TextView reactionCountView;
        ImageView reactionIcon; // provide null if only a TextView
        @NonNull
        DisposableListener disposableListener;
        @NonNull
        QuickReactionResConfig config;
        @NonNull
        GroupViewMetricsHelper groupViewMetricsHelper;
        @NonNull
        NetworkConnectivity networkConnectivity;
        @NonNull
        SharedPreferences accountSharedPrefs;

        // not required
        ReactionsView reactionsView;
        View reactionSummaryView; // if the reaction icon is an ImageView, this may be used to show the summary stack view
        View bottomSheet; // if used in conjunction with the bottom details sheet, use this view as a boolean check for hide/show of the summary stack
    }

}
