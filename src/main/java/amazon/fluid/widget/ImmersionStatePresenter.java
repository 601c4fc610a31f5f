/*
 * Builds one frame holding a readable icon, an audible icon and a progress bar, and on each update
 * shows only the parts whose state is applied. The three style setters must be called before
 * create, because create reads the style attributes when it builds the child views. create must
 * run before update, which uses all three child views directly. The bar's maximum and value are
 * copied only when the progress state is a ProgressState.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

/**
 * Shows how the content can be taken in: readable and audible as icons, and the progress through
 * it as a bar; each part has a style of its own and shows while its state is applied.
 */
public class ImmersionStatePresenter extends AbstractViewStatePresenter<FrameLayout, State> {
    /**
     * Passed as the defStyleAttr argument of the child views' constructors; zero means the child
     * looks up no default style attribute.
     */
    public int mAudibleStyleAttr;
    public int mReadableStyleAttr;
    public int mContentProgressStyleAttr;
    public ImageView mReadableIcon;
    public ImageView mAudibleIcon;
    public ProgressBar mContentProgress;

    public void setAudibleStyleAttr(final int audibleStyleAttr) {
        mAudibleStyleAttr = audibleStyleAttr;
    }

    public void setReadableStyleAttr(final int readableStyleAttr) {
        mReadableStyleAttr = readableStyleAttr;
    }

    public void setContentProgressStyleAttr(final int contentProgressStyleAttr) {
        mContentProgressStyleAttr = contentProgressStyleAttr;
    }

    @Override
    public void create(final Context context) {
        mStatePresentation = new FrameLayout(context, null, mStyleResourceId);
        mReadableIcon = new ImageView(context, null, mReadableStyleAttr);
        mAudibleIcon = new ImageView(context, null, mAudibleStyleAttr);
        mContentProgress = new ProgressBar(context, null, mContentProgressStyleAttr);
        // Each child gets its own copy of the wrap-content params, so changing one child's layout
        // params later does not change the others.
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mStatePresentation.addView(mReadableIcon, params);
        mStatePresentation.addView(mAudibleIcon, new FrameLayout.LayoutParams(params));
        mStatePresentation.addView(mContentProgress, new FrameLayout.LayoutParams(params));
    }

    @Override
    public void update(final Context context) {
        super.update(context);
        mReadableIcon.setVisibility(isStateApplied(R.id.f_state_readable) ? View.VISIBLE : View.GONE);
        mAudibleIcon.setVisibility(isStateApplied(R.id.f_state_audible) ? View.VISIBLE : View.GONE);
        final State progressState = getState(R.id.f_state_content_progress);
        // The bar shows whenever any state is present under the progress id, even a plain State;
        // in that case it keeps the maximum and value it had before. Example: a ProgressState with
        // max 200 and progress 50 fills a quarter of the bar.
        mContentProgress.setVisibility(progressState != null ? View.VISIBLE : View.GONE);
        if (progressState instanceof ProgressState) {
            mContentProgress.setMax(((ProgressState) progressState).getMax());
            mContentProgress.setProgress(((ProgressState) progressState).getProgress());
        }
    }
}
