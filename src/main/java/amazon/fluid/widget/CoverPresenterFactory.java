/*
 * Maps cover state ids to presenter objects and to the theme attributes that style them. The
 * constructor registers two groups of state ids with the cache policy before passing the policy
 * on. createPresenter picks a presenter class for an id and getPresenterStyleThemeAttr picks a
 * theme attribute for it. onPresenterCreated runs the superclass hook, sets type-specific
 * sub-style attributes, stores the id's style attribute on the presenter and builds its anchor
 * layout params from that attribute. Any id matched by neither table is passed to the superclass.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;
import android.util.Log;

/**
 * An implementation of the AbstractStatePresenterFactory class. This class manages
 * StatePresenter objects that are cached between updates, and points them to the theme
 * values that are defined for the state views of the AbstractCoverStateContainer object.
 */
public class CoverPresenterFactory extends ViewPresenterFactory{
	
	/**
	 * Tag for the warning logged when a state id has no style attribute.
	 */
	public static final String LOG_TAG = CoverPresenterFactory.class.getName();
	
	/**
	 * Creates a new CoverPresenterFactory.
	 * @param cachePolicy PresenterCachePolicy object that manages the cached presenter objects.
	 */
	public CoverPresenterFactory(PresenterCachePolicy cachePolicy) {
		super(cachePolicy);
		
		// Each call groups three state ids: the second group is exactly the set served by
		// ImmersionStatePresenter below, while the first covers three of the five ids served by
		// SashStatePresenter.
		cachePolicy.addAssociation(R.id.f_state_sample, R.id.f_state_saved, R.id.f_state_new);
		cachePolicy.addAssociation(R.id.f_state_readable, R.id.f_state_audible, R.id.f_state_content_progress);
		
	}

	@Override
	public AbstractViewStatePresenter createPresenter(Context context, int stateId) {
		
		// Branches are tested in order and each returns a new presenter, so an id listed in two
		// branches would only ever reach the first; for example f_state_ready_to_use yields a
		// ProgressStatePresenter.
		if(stateId == R.id.f_state_prime) {
			return new MarketPlaceIconPresenter();
		}
		else if(stateId == R.id.f_state_hd || stateId == R.id.f_state_selected || stateId == R.id.f_state_downloaded
				|| stateId == R.id.f_state_cancel || stateId==R.id.f_state_play || stateId==R.id.f_state_alert || stateId==R.id.f_state_retry) {
			return new IconStatePresenter();
		}
		else if(stateId == R.id.f_state_ready_now) {
			return new ReadyNowStatePresenter();
		}
		else if (stateId == R.id.f_state_sample || stateId == R.id.f_state_saved || stateId == R.id.f_state_new || stateId==R.id.f_state_queued || stateId == R.id.f_state_keep) {
			return new SashStatePresenter();
		}
		else if (stateId == R.id.f_state_readable || stateId == R.id.f_state_audible || stateId == R.id.f_state_content_progress) {
			return new ImmersionStatePresenter();
		}
		else if (stateId == R.id.f_state_count || stateId == R.id.f_state_published_date) {
			return new TextStatePresenter();
		}
		else if (stateId == R.id.f_state_action_progress || stateId == R.id.f_state_ready_to_use) {
			return new ProgressStatePresenter();
		}
		// Ids that no branch lists are delegated to the superclass.
		return super.createPresenter(context, stateId);
	}
	
	@Override
	public int getPresenterStyleThemeAttr(int stateId) {
		// The superclass mapping wins: the local table below is consulted only when it returns 0.
		int themeAttr = super.getPresenterStyleThemeAttr(stateId);
		if (themeAttr != 0) {
			return themeAttr;
		}
		
		if(stateId == R.id.f_state_hd) {
			return R.attr.f_hdPresentationStyle;
		}
		else if(stateId == R.id.f_state_prime) {
			return R.attr.f_primePresentationStyle;
		}
		else if(stateId == R.id.f_state_selected) {
			return R.attr.f_selectedPresentationStyle;
		}
		else if (stateId == R.id.f_state_sample || stateId == R.id.f_state_saved || stateId == R.id.f_state_new || stateId==R.id.f_state_queued || stateId == R.id.f_state_keep) {
			return R.attr.f_sashPresentationStyle;
		}
		else if (stateId == R.id.f_state_content_progress || stateId == R.id.f_state_readable || stateId == R.id.f_state_audible) {
			return R.attr.f_immersionPresentationStyle;
		}
		else if (stateId == R.id.f_state_cancel) {
			return R.attr.f_cancelPresentationStyle;
		}
		else if(stateId==R.id.f_state_play) {
			return R.attr.f_playPresentationStyle;
		}
		else if(stateId==R.id.f_state_alert) {
			return R.attr.f_alertPresentationStyle;
		}
		else if(stateId==R.id.f_state_retry) {
			return R.attr.f_retryPresentationStyle;
		}
		else if (stateId == R.id.f_state_count) {
			return R.attr.f_countPresentationStyle;
		}
		else if (stateId == R.id.f_state_action_progress || stateId == R.id.f_state_ready_to_use) {
			return R.attr.f_progressPresentationStyle;
		}
		else if (stateId == R.id.f_state_downloaded) {
			return R.attr.f_downloadedPresentationStyle;
		}
		else if (stateId == R.id.f_state_ready_now) {
			return R.attr.f_readyNowPresentationStyle;
		}
		else if (stateId == R.id.f_state_published_date) {
			return R.attr.f_publishedDatePresentationStyle;
		}
		
		// 0 means no style was found; onPresenterCreated logs a warning but still stores and uses
		// it.
		return 0;
	}
	
	@Override
	public void onPresenterCreated(Context ctx, AbstractViewStatePresenter presenter, int stateId) {
		// Superclass setup runs first, then the type-specific sub-styles are applied.
		super.onPresenterCreated(ctx, presenter, stateId);
		
		// These sub-style attributes depend only on the presenter's type, not on stateId, so every
		// presenter of a type gets the same set.
		if(presenter instanceof ProgressStatePresenter) {
			((ProgressStatePresenter)presenter).setActionProgressStyle(R.attr.f_progressPresentationStyle);
			((ProgressStatePresenter)presenter).setReadyToUseStyle(R.attr.f_readyToUsePresentationStyle);
		}
		else if(presenter instanceof ImmersionStatePresenter) {
			((ImmersionStatePresenter)presenter).setAudibleStyleAttr(R.attr.f_audiblePresentationStyle);
			((ImmersionStatePresenter)presenter).setReadableStyleAttr(R.attr.f_readablePresentationStyle);
			((ImmersionStatePresenter)presenter).setContentProgressStyleAttr(R.attr.f_contentProgressPresentationStyle);
		}
		else if(presenter instanceof SashStatePresenter) {
			((SashStatePresenter)presenter).setSashTextStyle(R.attr.f_sashTextPresentationStyle);
		}
		
		// The attribute is looked up again from the id, so the presenter style and the anchor
		// params below always come from the same attribute, even when it is 0.
		int styleId = getPresenterStyleThemeAttr(stateId);
		presenter.setStyleResourceId(styleId);
		
		if(styleId == 0) {
			Log.w(LOG_TAG, "Style was not found for stateid: " + stateId);
		}
		
		// The anchor params are built from the context with no attribute set and the same style
		// attribute, so anchoring is read from the same theme style as the presenter.
		presenter.setAnchorPoint(new AnchorLayout.LayoutParams(ctx, null, styleId));
	}
	
}
