/*
 * Shows a text sash for a state: create builds a FrameLayout styled by mStyleResourceId holding a
 * centred TextView, and update sets that text from the first state's id. setSashTextStyle only
 * affects views built by a later create.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * SashPresenter to show a sash badge for different states, such as new or saved.
 */
public class SashStatePresenter extends AbstractViewStatePresenter<FrameLayout, State> {
	public TextView mSashText;
	public int mSashTextStyle;
	public Resources mResources;
	
	@Override
  public void create(final Context context) {
		mStatePresentation = new FrameLayout(context, null, mStyleResourceId);
		mSashText = new TextView(context, null, mSashTextStyle);
		
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
		  ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		params.gravity = Gravity.CENTER; 
		mStatePresentation.addView(mSashText, params);
		// Resources are kept for update, which therefore needs create to have run first.
		mResources = context.getResources();
	}
	
	@Override
  public void update(final Context context) {
		super.update(context);
		
		// Only the first state is shown; with no states the previous text stays. An id other than
		// new, sample, saved, queued or keep sets the text to null.
		if (getStateCount() > 0) {
			String sashTextValue = null;
			
			final State state = getStates().valueAt(0);
			final int stateId = state.getStateId();
			
			if (stateId == R.id.f_state_new) {
				sashTextValue = mResources.getString(R.string.f_state_container_new);
			} else if (stateId == R.id.f_state_sample) {
				sashTextValue = mResources.getString(R.string.f_state_container_sample);
			} else if (stateId == R.id.f_state_saved) {
				sashTextValue = mResources.getString(R.string.f_state_container_saved);
			} else if (stateId == R.id.f_state_queued) {
				sashTextValue = mResources.getString(R.string.f_state_container_queued);
			} else if (stateId == R.id.f_state_keep) {
				sashTextValue = mResources.getString(R.string.f_state_container_keep);
			}
			
			mSashText.setText(sashTextValue);
		}
	}
	
	public void setSashTextStyle(final int v) {
		mSashTextStyle = v;
	}
}
