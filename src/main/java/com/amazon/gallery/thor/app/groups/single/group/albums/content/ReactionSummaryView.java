/*
 * Keeps the comment count text and the heart reaction control up to date for one reaction topic,
 * acting as a BaseView of ReactionSummary. The constructor takes long-lived dependencies, attach
 * binds the screen's views and must come first, and the load callbacks then set the count and
 * rebuild the heart through ReactionClickHelper. commentsCount mirrors the shown number so that
 * deletions can lower it. At most one heart subscription is held, and it is disposed when replaced
 * or on detach.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums.content;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.ReactionSummary;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.base.view.BaseView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.groups.comment.ReactionClickHelper;
import com.amazon.gallery.thor.app.groups.comment.ReactionsView;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.groups.model.GroupsReactionDao;
import com.google.common.base.Preconditions;

import io.reactivex.disposables.Disposable;

/**
 * Screen specific handling of a ReactionSummary view
 */
public class ReactionSummaryView implements BaseView<ReactionSummary> {
    public final GalleryGroup group;
    public final GroupsReactionDao reactionDao;
    public final GalleryActivity activity;
    public GroupViewMetricsHelper groupViewMetricsHelper;
    public final NetworkConnectivity networkConnectivity;
    public final SharedPreferences accountSharedPref;

    public ImageView heartIcon;
    public Disposable heartDisposable;
    public TextView commentCountText;
    public TextView reactionsCountText;
    public int commentsCount;
    public boolean isDarkTheme;
    public String reactionTopic;
    /**
     * Listener returned by setupQuickReactionView; it stays null until the first updateHeartView.
     */
    public ReactionClickHelper.OnConfigurationChangedListener onConfigurationChangedListener;
    public View reactionsIngress;
    public View bottomSheet;
    public ReactionsView reactionsView;

    public ReactionSummaryView(final GalleryGroup group,
                               final GroupsReactionDao reactionDao,
                               final GalleryActivity activity,
                               final GroupViewMetricsHelper groupViewMetricsHelper,
                               final NetworkConnectivity networkConnectivity,
                               final ReactionsView reactionsView,
                               final SharedPreferences accountSharedPref) {
        this.group = group;
        this.reactionDao = reactionDao;
        this.activity = activity;
        this.groupViewMetricsHelper = groupViewMetricsHelper;
        this.networkConnectivity = networkConnectivity;
        this.reactionsView = reactionsView;
        this.accountSharedPref = accountSharedPref;
    }

    /**
     * reactionsIngress must contain a reactions_count view, or checkNotNull throws. heartIcon
     * serves as both the touch target and the icon of the heart control.
     */
    public void attach(
            final TextView commentCountText,
            final ImageView heartIcon,
            final String reactionTopic,
            final boolean isDarkTheme,
            final View reactionsIngress,
            final View bottomSheet
    ) {
        this.commentCountText = Preconditions.checkNotNull(commentCountText);
        this.reactionsCountText = Preconditions.checkNotNull(reactionsIngress.findViewById(R.id.reactions_count));
        this.heartIcon = heartIcon;
        this.reactionTopic = reactionTopic;
        this.isDarkTheme = isDarkTheme;
        this.reactionsIngress = reactionsIngress;
        this.bottomSheet = bottomSheet;
    }

    public void detach() {
        disposeHeart();
    }

    public void onActivityConfigurationChanged() {
        if (onConfigurationChangedListener != null) {
            onConfigurationChangedListener.onConfigurationChanged();
        }
    }

    public final void disposeHeart() {
        if (heartDisposable != null && !heartDisposable.isDisposed()) {
            heartDisposable.dispose();
        }
    }

    /**
     * A null summary still sets up the control, which is how the empty and error cases reset it.
     * Each call replaces onConfigurationChangedListener with the one returned for the new setup.
     */
    public final void updateHeartView(final ReactionSummary reactionSummary) {
        ReactionClickHelper.ReactionSetupConfig.ReactionSetupConfigBuilder configBuilder = ReactionClickHelper.ReactionSetupConfig.builder();
        configBuilder.group(group);
        configBuilder.reactionTopic(reactionTopic);
        configBuilder.reactionDao(reactionDao);
        configBuilder.activity(activity);
        configBuilder.reactionSummary(reactionSummary);
        configBuilder.touchTarget(heartIcon);
        configBuilder.reactionCountView(reactionsCountText);
        configBuilder.reactionIcon(heartIcon);
        configBuilder.disposableListener(d -> {
            // only allow one disposable at a time
            disposeHeart();
            heartDisposable = d;
        });
        configBuilder.config(new ReactionClickHelper.QuickReactionResConfig(isDarkTheme, false));
        configBuilder.groupViewMetricsHelper(groupViewMetricsHelper);
        configBuilder.networkConnectivity(networkConnectivity);
        configBuilder.accountSharedPrefs(accountSharedPref);
        configBuilder.reactionsView(reactionsView);
        configBuilder.reactionSummaryView(reactionsIngress);
        configBuilder.bottomSheet(bottomSheet);

        this.onConfigurationChangedListener = ReactionClickHelper.setupQuickReactionView(configBuilder.build());

        // The show_likes extra opens the reactions list once. It fires only when a summary was
        // loaded, and the extra is then removed so that later loads do not click again.
        if (reactionSummary != null  && activity.getIntent().getBooleanExtra("show_likes", false)) {
            this.reactionsIngress.performClick();
            activity.getIntent().removeExtra("show_likes");
        }
    }

    @Override
    public void onDataLoaded(final ReactionSummary result) {
        updateCommentsCount(result.getCommentCount());
        updateHeartView(result);
    }

    /**
     * Empty results and load failures are handled the same way: zero comments and a heart set up
     * with no summary.
     */
    @Override
    public void onDataEmpty(final ReactionSummary result) {
        updateCommentsCount(0);
        updateHeartView(null);
    }

    @Override
    public void onLoadError(final Throwable throwable) {
        updateCommentsCount(0);
        updateHeartView(null);
    }

    @Override
    public void onLoadStarted() {}

    /**
     * For example, 3 becomes 2, and 0 stays 0 instead of going negative.
     */
    public void onCommentDeleted() {
        updateCommentsCount(Math.max(commentsCount - 1, 0));
    }

    /**
     * The plural form is chosen by commentCount, which is also the format argument, so 1 and 5 get
     * their own wording. commentCountText must already be set by attach.
     */
    public void updateCommentsCount(final int commentCount) {
        commentsCount = commentCount;
        commentCountText.setText(this.activity.getResources().getQuantityString(
                R.plurals.adrive_gallery_group_comment_count, commentCount, commentCount));
    }
}
