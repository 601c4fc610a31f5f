package amazon.fluid.widget;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * This class is responsible for managing the transactions requested through a
 * StateContainer
 *
 * Queued additions and removals of states are applied on the UI thread
 * through a handler.
 *
 * @param <CONTAINER> Type which implements the StateContainer interface.
 */
public class StateTransactionManager<CONTAINER extends View & StateContainer<? extends AbstractStateFactory>> {
    public final WeakReference<AnchoringDelegate> mAnchoringDelegate;
    public final WeakReference<CONTAINER> mStateContainer;

    /// List of states to be rendered.
    public final ArrayList<State> mVirtualAppliedStates = new ArrayList<>();

    /// Map of presenters
    public final SparseArray<AbstractViewStatePresenter> mPresenters = new SparseArray<>();

    /// Queue updates to be added to the state.
    public final ArrayList<State> mStatesToAdd = new ArrayList<>();

    /// Queue updates to be removed from the state.
    public final HashSet<State> mStatesToRemove = new HashSet<>();

    /// Policy for managing presenter creation and caching.
    public final PresenterCachePolicy mCachePolicy;

    /// Handler used to insert messages which update states.
    public final StateHandler mUiHandler = new StateHandler();

    /**
     * Creates a state transaction manager
     */
    public StateTransactionManager(CONTAINER stateContainer, AnchoringDelegate anchoringDelegate, PresenterCachePolicy cachePolicy) {
        this.mAnchoringDelegate = new WeakReference<>(anchoringDelegate);
        this.mStateContainer = new WeakReference<>(stateContainer);
        this.mCachePolicy = cachePolicy;
    }

    /**
     * Immediately processes a pending state update, if one is queued.
     * Must be called from the UI thread.
     */
    public void ensureStateTransactionsComplete() {
        // The check runs before the lock, so callers on other threads fail even when nothing is
        // queued.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(
                    "ensureStateTransactionsComplete must be called from the UI thread");
        }

        synchronized (mUiHandler) {
            // The queued UPDATE_MSG is dropped and run inline, so the same update is not applied
            // twice when the handler fires later.
            if (mUiHandler.hasMessages(StateHandler.UPDATE_MSG)) {
                mUiHandler.removeMessages(StateHandler.UPDATE_MSG);
                updateStates();
            }
        }
    }

    /**
     * All of the states which should be rendered by the container. This may
     * not reflect the latest updates.
     */
    public List<State> getStates() {
        return mVirtualAppliedStates;
    }

    /**
     * Updates the full state of the container
     */
    public final void updateStates() {
        // Nothing is queued, so the delegate never sees an empty begin/end pair.
        if (mStatesToAdd.isEmpty() && mStatesToRemove.isEmpty()) {
            return;
        }

        final AnchoringDelegate delegate = mAnchoringDelegate.get();
        final StateContainer stateContainer = mStateContainer.get();
        // Either target was collected. The queues are then left intact and are not cleared.
        if (delegate == null || stateContainer == null) {
            // too late there is nothing to do here.
            return;
        }

        // Removals are processed before additions so that a presenter shared by both sees the
        // removal first.
        delegate.beginUpdate(mStatesToRemove, mStatesToAdd);

        for (State removedState : mStatesToRemove) {
            processRemoveState(removedState);
        }

        for (State applyState : mStatesToAdd) {
            processApplyState(applyState);
        }

        processsFinalizeUpdate();

        delegate.endUpdate();
    }

    public final void processRemoveState(State state) {
        final int stateId = state.getStateId();
        // This assumes every queued removal has a presenter mapped. A missing mapping throws
        // NullPointerException.
        AbstractViewStatePresenter presenter = mPresenters.get(stateId);

        presenter.removeState(state);
        mVirtualAppliedStates.remove(state);
    }

    public final void removeAndRecyclePresenter(AbstractViewStatePresenter presenter, int stateId) {
        AnchoringDelegate delegate = mAnchoringDelegate.get();
        if (delegate != null) {
            delegate.removePresenter(presenter);
        }

        StateContainer stateContainer = mStateContainer.get();
        if (stateContainer != null) {
            stateContainer.getStatePresenterFactory().recyclePresenter(stateId, presenter);
        }

        // remove all associated states
        int[] stateAssociations = mCachePolicy.getStateAssociations(stateId);
        if (stateAssociations != null) {
            for (int subState : stateAssociations) {
                mPresenters.remove(subState);
            }
        }
    }

    public final void processApplyState(State state) {
        // getStatePresenter returns null when the container is gone, and this call would then
        // throw NullPointerException.
        final AbstractViewStatePresenter statePresenter = getStatePresenter(state);
        statePresenter.addState(state);
        mVirtualAppliedStates.add(state);

        state.setHandler(mUiHandler);
    }

    /**
     * Attempts to locate a presenter capable of displaying a given state,
     * reusing a presenter of an associated state when available.
     *
     * @param state state to apply
     *
     * @return the presenter to use, or null if the container is gone.
     * @throws IllegalStateException if no presenter can be found.
     */
    public final AbstractViewStatePresenter getStatePresenter(State state) {
        final int stateId = state.getStateId();
        AbstractViewStatePresenter presenter = mPresenters.get(stateId);

        int[] stateAssociations = mCachePolicy.getStateAssociations(stateId);

        // Falls back to a presenter already serving an associated state, so associated states
        // share one presenter.
        if (presenter == null && stateAssociations != null) {
            for (int overlapStateValue : stateAssociations) {
                if (overlapStateValue != stateId) {
                    presenter = mPresenters.get(overlapStateValue);
                    if (presenter != null) {
                        break;
                    }
                }
            }
        }

        if (presenter == null) {
            View v = mStateContainer.get();
            if (v == null) {
                return null;
            }

            StateContainer container = (StateContainer) v;

            presenter = container.getStatePresenterFactory().getPresenter(container.getPresentationContext(), stateId);
            if (presenter == null) {
                throw new IllegalStateException("Unable to locate presenter for state " + state);
            }
        }

        // The mapping is (re)stored even when the presenter was found through an association.
        mPresenters.put(stateId, presenter);
        return presenter;
    }

    public void processsFinalizeUpdate() {
        View v = mStateContainer.get();
        AnchoringDelegate delegate = mAnchoringDelegate.get();

        if (delegate == null || v == null) {
            return;
        }

        for (State removedState : mStatesToRemove) {
            final int stateId = removedState.getStateId();
            AbstractViewStatePresenter presenter = mPresenters.get(stateId);

            if (presenter == null) {
                continue;
            }

            // The presenter is recycled only once it holds no states. The id mapping is dropped
            // with it.
            if (presenter.getStateCount() == 0) {
                removeAndRecyclePresenter(presenter, stateId);
                mPresenters.remove(stateId);
            }
        }

        // Every applied state must still map to a presenter here, or this throws
        // NullPointerException. Presentation is created lazily before anchoring and updating.
        for (State state : mVirtualAppliedStates) {
            final int stateId = state.getStateId();
            final AbstractViewStatePresenter statePresenter = mPresenters.get(stateId);

            if (statePresenter.getStatePresentation() == null) {
                @SuppressWarnings("unchecked")
                CONTAINER container = (CONTAINER) v;
                statePresenter.create(container.getPresentationContext());
            }

            delegate.anchorPresenter(statePresenter);

            @SuppressWarnings("unchecked")
            CONTAINER container = (CONTAINER) v;
            statePresenter.update(container.getPresentationContext());
        }

        // The queues are cleared only after a complete pass, never on the early return above.
        mStatesToRemove.clear();
        mStatesToAdd.clear();
    }

    /**
     * Handler used to queue operations updating the state container.
     */
    public class StateHandler extends Handler {
        /// Invalidate the States presentation
        private static final int INVALIDATE_MSG = 0;

        /// Request that the container updates its states.
        private static final int UPDATE_MSG = 1;

        public StateHandler() {
            // Bound to the main looper, so messages run on the UI thread whatever thread built
            // this.
            super(Looper.getMainLooper());
        }

        @Override
        public String getMessageName(Message message) {
            switch (message.what) {
                case INVALIDATE_MSG:
                    return "INVALIDATE_MSG";
                case UPDATE_MSG:
                    return "UPDATE_MSG";
            }

            return super.getMessageName(message);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == INVALIDATE_MSG) {
                // route the invalidate msg request to the target presenter
                if (msg.obj != null && msg.obj instanceof Integer) {
                    Integer presenterId =  (Integer)msg.obj;

                    AbstractViewStatePresenter presenter = mPresenters.get(presenterId);
                    if (presenter != null) {
                        View v = mStateContainer.get();
                        if (v != null) {
                            @SuppressWarnings("unchecked")
                            CONTAINER container = (CONTAINER) v;

                            presenter.update(container.getPresentationContext());
                        }
                    }
                }
            } else if (msg.what == UPDATE_MSG) {
                updateStates();
            }

            super.handleMessage(msg);
        }
    }
}
