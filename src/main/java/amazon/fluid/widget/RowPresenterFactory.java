/*
 * Chooses and configures the badge presenter for each row state id. createPresenter maps a state
 * id to a presenter class and falls back to the parent factory for ids it does not list.
 * onPresenterCreated then resolves a style theme attribute through getPresenterStyleThemeAttr,
 * reads layout size and target region from that style, and stores them as a
 * RowStateContainer.RowAnchorPoint. RowStateContainer.anchorPresenter later reads that anchor
 * point to pick the container the presenter's view is added to.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RowPresenterFactory extends ViewPresenterFactory {
	
	public final static String LOG_TAG = RowPresenterFactory.class.getName();

	public RowPresenterFactory(final PresenterCachePolicy pcp) {
		super(pcp);
	}
	
	/**
	 * Groups ids by presenter kind; for example f_state_hd gets an IconStatePresenter and
	 * f_state_count a TextStatePresenter. Any id not named here is left to the parent factory.
	 */
	@Override
	public AbstractViewStatePresenter createPresenter(final Context context, final int stateId) {
		
	  final AbstractViewStatePresenter statePresenter;
	  
	  if (stateId == R.id.f_state_prime) {
	    statePresenter = new MarketPlaceIconPresenter();
	  } else if (stateId == R.id.f_state_hd || stateId == R.id.f_state_readable
				 || stateId == R.id.f_state_audible || stateId == R.id.f_state_downloaded
				 || stateId == R.id.f_state_selected || stateId == R.id.f_state_cancel
				 || stateId == R.id.f_state_play || stateId == R.id.f_state_alert
				 || stateId == R.id.f_state_retry) {
			statePresenter = new IconStatePresenter();
		} else if (stateId == R.id.f_state_ready_now) {
			statePresenter = new NullStatePresenter();
		} else if (stateId == R.id.f_state_count ||
			         stateId == R.id.f_state_content_progress ||
							 stateId == R.id.f_state_new ||
							 stateId == R.id.f_state_sample || 
							 stateId == R.id.f_state_saved ||
							 stateId == R.id.f_state_published_date ||
							 stateId == R.id.f_state_queued ||
							 stateId == R.id.f_state_keep) {
			statePresenter = new TextStatePresenter();
		} else if (stateId == R.id.f_state_action_progress || stateId == R.id.f_state_ready_to_use) {
			statePresenter = new ProgressStatePresenter();
		} else {
			statePresenter = super.createPresenter(context, stateId);
		}
		
		return statePresenter;
	}


	@Override
  public void onPresenterCreated(final Context context, final AbstractViewStatePresenter statePresentation, final int stateId) {
		super.onPresenterCreated(context, statePresentation, stateId);
		
		// Progress presenters get both style attributes because one presenter class serves both
		// f_state_action_progress and f_state_ready_to_use.
		if (statePresentation instanceof ProgressStatePresenter) {
			final ProgressStatePresenter progressPresenter = (ProgressStatePresenter)statePresentation;
			
			progressPresenter.setActionProgressStyle(R.attr.f_progressPresentationStyle);
			progressPresenter.setReadyToUseStyle(R.attr.f_readyToUsePresentationStyle);
		}
		
		// The resolved value is a theme attribute, not a style resource; it is stored on the
		// presenter and also passed below as the default style attribute, so the current theme
		// decides the concrete style.
		final int presentationStyleId = getPresenterStyleThemeAttr(stateId);
		statePresentation.setStyleResourceId(presentationStyleId);
		final int presentationStyleResource = presentationStyleId;
		
		// Zero means neither the parent nor the table in getPresenterStyleThemeAttr maps this
		// state, so no default style applies to the attributes read below.
		if (presentationStyleResource == 0) {
			Log.w(LOG_TAG, "Style was not found for stateid: " + stateId);
		}
		
		final TypedArray ta = context.obtainStyledAttributes(null, R.styleable.f_BadgedRowPresentation, presentationStyleResource, 0);
		
		final int layoutWidth = ta.getLayoutDimension(R.styleable.f_BadgedRowPresentation_android_layout_width, ViewGroup.LayoutParams.WRAP_CONTENT);
		final int layoutHeight = ta.getLayoutDimension(R.styleable.f_BadgedRowPresentation_android_layout_height, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Width and height fall back to WRAP_CONTENT and the region to 0 when the style does not
		// set them.
		final int stateRegionId = ta.getInt(R.styleable.f_BadgedRowPresentation_f_layout_anchorRegion, 0);
	
		// The integer is used as an ordinal: 0 picks PRIMARY_CONTAINER, 1 SECONDARY_CONTAINER and
		// 2 TERTIARY_CONTAINER, so the attribute must stay within 0 to 2 and the enum order must
		// match it.
		final RowStateContainer.StateLocation stateLocation = RowStateContainer.StateLocation.values()[stateRegionId];
		ta.recycle();
	
	  // Each presenter gets its own centred LinearLayout params, which anchorPresenter passes to
	  // addView on the chosen container.
	  final LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(layoutWidth, layoutHeight);
    mlp.gravity = Gravity.CENTER;
		
		statePresentation.setAnchorPoint(new RowStateContainer.RowAnchorPoint(stateLocation, mlp));
	}
	
	/**
	 * The parent's mapping wins and this table is consulted only when it returns 0; for example
	 * f_state_sample resolves to f_sashPresentationStyle unless the parent already maps it. An id
	 * matching no branch returns 0.
	 */
	@Override
	public int getPresenterStyleThemeAttr(final int stateId) {
		int styleId = super.getPresenterStyleThemeAttr(stateId);
		
		if (styleId == 0) {
			if (stateId == R.id.f_state_downloaded) {
				styleId = R.attr.f_downloadedPresentationStyle;
			} else if (stateId == R.id.f_state_ready_now) {
				styleId = R.attr.f_readyNowPresentationStyle;
			} else if (stateId == R.id.f_state_alert) {
				styleId = R.attr.f_alertPresentationStyle;
			} else if (stateId == R.id.f_state_retry) {
				styleId = R.attr.f_retryPresentationStyle;
			} else if (stateId == R.id.f_state_cancel) {
				styleId = R.attr.f_cancelPresentationStyle;
			} else if (stateId == R.id.f_state_count) {
				styleId = R.attr.f_countPresentationStyle;
			} else if (stateId == R.id.f_state_action_progress || stateId == R.id.f_state_ready_to_use) {
				styleId = R.attr.f_progressPresentationStyle;
			} else if (stateId == R.id.f_state_selected) {
				styleId = R.attr.f_selectedPresentationStyle;
			} else if (stateId == R.id.f_state_new || stateId == R.id.f_state_sample 
					   || stateId == R.id.f_state_saved || stateId == R.id.f_state_queued
					   || stateId == R.id.f_state_keep) {
				styleId = R.attr.f_sashPresentationStyle;
			} else if (stateId == R.id.f_state_hd) {
			  styleId = R.attr.f_hdPresentationStyle;
			} else if (stateId == R.id.f_state_prime) {
			  styleId = R.attr.f_primePresentationStyle;
			} else if (stateId == R.id.f_state_play) {
				styleId = R.attr.f_playPresentationStyle;
			} else if (stateId == R.id.f_state_readable) {
				styleId = R.attr.f_readablePresentationStyle;
			} else if (stateId == R.id.f_state_audible) {
				styleId = R.attr.f_audiblePresentationStyle;
			} else if (stateId == R.id.f_state_content_progress) {
				styleId = R.attr.f_contentProgressPresentationStyle;
			}  else if (stateId == R.id.f_state_published_date) {
				styleId = R.attr.f_publishedDatePresentationStyle;
			}
		}
		
		return styleId;
	}
}
