/*
 * Shows a ProgressState as a progress bar anchored to the bottom of a FrameLayout and builds its
 * spoken description. create must run before update, since update relies on the layout, progress
 * bar and resources it sets up. update picks one of two looks. With a ready-to-use state there is
 * a transparent background and the ready-to-use drawable. Otherwise the scrim color and the
 * action-progress drawable are used. Both drawables are loaded from their style on first use and
 * then cached.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * The Presenter for the {@link ProgressState}.
 */
public class ProgressStatePresenter extends AbstractViewStatePresenter<FrameLayout, State> {
    public static final String LOG_TAG = "amazon.fluid.widget.ProgressStatePresenter";
    /**
     * Description fragments gathered during one update; cleared at its start and joined into
     * mContentDescription.
     */
    public List<String> mContentDescriptions = new ArrayList<>();
    public String mContentDescription = "";

    public ProgressBar mProgressBar;

    public Resources mResources;

    public Drawable mActionProgressDrawable;
    public Drawable mReadyToUseDrawable;
    public int mScrimColor;

    public int mActionProgressStyle;
    public int mReadyToUseStyle;

    @Override
    public void create(Context context) {
        mStatePresentation = new FrameLayout(context);

        // Scrim color read once from the presenter style; the background uses it when there is no
        // ready-to-use state.
        mScrimColor = AbstractViewStatePresenter.getColorFromStyle(context, mStyleResourceId, R.attr.f_scrim_color);

        mProgressBar = new ProgressBar(context, null, mStyleResourceId);
        // Full width and content height, pinned to the bottom of the frame.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mStatePresentation.addView(mProgressBar, params);

        mResources = context.getResources();
    }

    @Override
    public void update(Context context) {
        mContentDescriptions.clear();

        ProgressState progressState = (ProgressState) getState(R.id.f_state_action_progress);
        State readyToUseState = getState(R.id.f_state_ready_to_use);

        // Without a progress state, nothing is shown, even when a ready-to-use state exists; the
        // view is hidden and the description list stays empty.
        if (progressState == null) {
            if (readyToUseState == null) {
                Log.e(LOG_TAG, "Cannot update a presenter with no badges.");
            } else {
                Log.w(LOG_TAG, "You cannot use ready to use without content progress.");
            }
            mStatePresentation.setVisibility(View.GONE);
            return;
        } else {
            mStatePresentation.setVisibility(View.VISIBLE);
        }

        if (readyToUseState != null) {
            // The drawable is loaded once; a style set after that is not applied, because the
            // cached drawable is reused.
            if (mReadyToUseDrawable == null) {
                mReadyToUseDrawable = AbstractViewStatePresenter.getDrawableFromStyle(context, mReadyToUseStyle, android.R.attr.progressDrawable);
            }
            mProgressBar.setProgressDrawable(mReadyToUseDrawable);
            mContentDescriptions.add(mResources.getString(R.string.f_ready_to_use_state_utterance));
            mStatePresentation.setBackgroundResource(android.R.color.transparent);
        } else {
            if (mActionProgressDrawable == null) {
                mActionProgressDrawable = AbstractViewStatePresenter.getDrawableFromStyle(context, mActionProgressStyle, android.R.attr.progressDrawable);
            }
            mProgressBar.setProgressDrawable(mActionProgressDrawable);
            mStatePresentation.setBackgroundColor(mScrimColor);
        }
        mProgressBar.setMax(progressState.getMax());
        mProgressBar.setProgress(progressState.getProgress());

        // Save this data for the content description.
        mContentDescriptions.add(progressState.getProgressAsText() + "%");

        mContentDescription = TextUtils.join(", ", mContentDescriptions);

        super.update(context);
    }

    @Override
    public CharSequence getContentDescription() {
        return mContentDescription;
    }

    /**
     * Must be set before the first update without a ready-to-use state to take effect.
     */
    public void setActionProgressStyle(int actionProgressStyle) {
        mActionProgressStyle = actionProgressStyle;
    }

    public void setReadyToUseStyle(int readyToUseStyle) {
        mReadyToUseStyle = readyToUseStyle;
    }

    @Override
    public Object getAnchorPoint() {
        Object superAnchor = super.getAnchorPoint();
        // When the parent presenter supplies anchor layout params, they are changed in place to
        // fill the anchor in both directions.
        if (superAnchor instanceof AnchorLayout.LayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (AnchorLayout.LayoutParams) superAnchor;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return superAnchor;
    }
}
