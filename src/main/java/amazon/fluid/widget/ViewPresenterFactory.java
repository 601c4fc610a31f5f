/*
 * Maps state ids to presenter types: icon, ready-now, text, progress and marketplace-icon
 * presenters, with null for any other id. After creation, progress presenters receive their two
 * theme style attributes. The constructor also records an association between the action-progress
 * and ready-to-use states in the cache policy.
 */
package amazon.fluid.widget;

import amazon.fluid.R;

import android.content.Context;

/**
 * A base PresenterFactory that handles common View instantiation such as an action progress bar or a text-based count indicator.
 */
public abstract class ViewPresenterFactory extends AbstractStatePresenterFactory {
    public ViewPresenterFactory(PresenterCachePolicy presenterCachePolicy) {
        super(presenterCachePolicy);

        // Links the two states that both map to ProgressStatePresenter in createPresenter.
        presenterCachePolicy.addAssociation(R.id.f_state_action_progress, R.id.f_state_ready_to_use);
    }

    @Override
    public AbstractViewStatePresenter createPresenter(Context context, int stateId) {
        // Seven icon-style states share IconStatePresenter, so adding an icon state means adding
        // its id to this condition.
        if (stateId == R.id.f_state_hd || stateId == R.id.f_state_downloaded || stateId == R.id.f_state_selected
                || stateId == R.id.f_state_cancel || stateId == R.id.f_state_play || stateId == R.id.f_state_alert
                || stateId == R.id.f_state_retry) {
            return new IconStatePresenter();
        } else if (stateId == R.id.f_state_ready_now) {
            return new ReadyNowStatePresenter();
        } else if (stateId == R.id.f_state_count || stateId == R.id.f_state_new || stateId == R.id.f_state_sample
                || stateId == R.id.f_state_saved || stateId == R.id.f_state_published_date || stateId == R.id.f_state_queued
                || stateId == R.id.f_state_keep) {
            // Count, new, sample, saved, published-date, queued and keep are all shown as text.
            return new TextStatePresenter();
        } else if (stateId == R.id.f_state_action_progress || stateId == R.id.f_state_ready_to_use) {
            // Both progress states build the same presenter type; onPresenterCreated then gives it
            // both styles.
            return new ProgressStatePresenter();
        } else if (stateId == R.id.f_state_prime) {
            return new MarketPlaceIconPresenter();
        }

        // Any state id not listed yields null, so callers get no presenter for it.
        return null;
    }

    @Override
    public void onPresenterCreated(Context context, AbstractViewStatePresenter presenter, int stateId) {
        // The base handling runs before the progress styles are applied.
        super.onPresenterCreated(context, presenter, stateId);

        // The styles are set on each ProgressStatePresenter, whichever of the two progress states
        // it was made for.
        if (presenter instanceof ProgressStatePresenter) {
            ProgressStatePresenter actionProgressPresenter = ((ProgressStatePresenter) presenter);
            actionProgressPresenter.setActionProgressStyle(R.attr.f_progressPresentationStyle);
            actionProgressPresenter.setReadyToUseStyle(R.attr.f_readyToUsePresentationStyle);
        }
    }
}
