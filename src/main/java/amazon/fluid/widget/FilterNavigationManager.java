package amazon.fluid.widget;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * Manages all the logic for navigating through the {@link FilterItem}
 * hierarchy.
 */
public class FilterNavigationManager {

    /**
     * Tag for logcat output; the full class name keeps these messages distinct from other widgets.
     */
    public final static String LOG_TAG = FilterNavigationManager.class.getName();

    public FilterItemCreator mFilterItemCreator;
    public FilterSortPopup.UpdateUiCallback mUpdateUiCallback;

    public FilterItemSelectedListener mFilterItemSelectedListener;

    // Bookkeeping data, in case of reverting last changes.
    public Stack<FilterItem> mPreviousStack;
    /**
     * Item removed by the last navigateBack; revertLastUpdate pushes it back if that navigation is
     * undone.
     */
    public FilterItem mPoppedItem;
    /**
     * Null means the creator deferred, or the last action was cleared; an empty list means a leaf
     * was reached.
     */
    public List<FilterItem> mNextItems;

    // Current navigation data.
    public Stack<FilterItem> mCurrentStack = new Stack<>();
    /**
     * Never null: setSelectedItemsCollection replaces null with an empty set so binding can test
     * membership directly.
     */
    public Collection<FilterItem> mSelectedItemsCollection = Collections.emptySet();

    // Action bookkeeping.
    public int mLastAction = LASTACTION_ROOT;
    /**
     * Set only by revertLastUpdate(true), so a deferred navigation can be recognised and cancelled
     * later.
     */
    public boolean mIsLastActionDeferred;

    // Navigation actions.
    /** No action is pending. */
    public static final int LASTACTION_ROOT = -3;
    /** Navigation to the root level. */
    public static final int LASTACTION_DEEPER = -2;
    /** Navigation back by one level. */
    public static final int LASTACTION_UP = -1;

    // Adapters
    public FilterItemRecyclerArrayAdapter<FilterItem> mRawAdapter;

    // Listeners
    public final RecyclerArrayAdapter.OnItemClickListener<FilterItem> mItemClickListener =
            new RecyclerArrayAdapter.OnItemClickListener<FilterItem>() {

        @Override
        public void onItemClick(int position, FilterItem item, View view) {
            // Clicks go straight to forward navigation; navigateForward ignores them while another
            // action is pending.
            FilterNavigationManager.this.navigateForward(position);
        }
    };

    /**
     * Result of a navigation.
     */
    public enum NavigationResult {
        /** A menu was obtained from the items creator. */
        SUBMENU,
        /** A leaf item was selected. */
        LEAF,
        /** The items creation triggered an async operation. */
        DEFERRED
    }

    /**
     * Helper adapter that casts the expected view types and delegates the
     * generic operations to a given
     * {@link FilterItemAdapter}
     *
     * @param <FI> Type of the filter items shown.
     */
    public final class FilterItemRecyclerArrayAdapter<FI extends FilterItem>
            extends RecyclerArrayAdapter<FI, RecyclerView.ViewHolder> {

        public final FilterItemAdapter<FI> mInternalAdapter;

        private FilterItemRecyclerArrayAdapter(final FilterItemAdapter<FI> internalAdapter) {
            mInternalAdapter = internalAdapter;
        }

        @Override
        public void onBindViewHolder(FI viewItem, RecyclerView.ViewHolder viewHolder, int position) {
            // The selected collection is passed on every bind, so changing it takes effect on the
            // next rebind.
            mInternalAdapter.onBindViewHolder(viewItem, viewHolder, mSelectedItemsCollection);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolderObject(ViewGroup parent, int viewType) {
            return mInternalAdapter.onCreateViewHolderObject(parent, viewType);
        }

        @Override
        public int getItemViewType(int position) {
            final FI viewItem = getItem(position);
            return mInternalAdapter.getViewType(viewItem);
        }
    }

    public FilterNavigationManager() {
        setAdapter(new FilterItemAdapter<FilterItem>());
    }

    public void setUpdateUiCallback(FilterSortPopup.UpdateUiCallback updateUiCallback) {
        mUpdateUiCallback = updateUiCallback;
    }
    /**
     * Re-create the list of {@link #mNextItems} according to the current state
     * of the stack.
     *
     * @return The result of the navigation.
     */
    public final NavigationResult performNavigation() {
        final NavigationResult toReturn;

        // This is a pre-requisite: the FilterItemCreator should have been
        // defined prior to the ui being shown.
        if (mFilterItemCreator == null) {
            // If that didn't happen, we need to end the navigation so they
            // can close or see something went wrong.
            Log.e(LOG_TAG, "Creator was not set while trying to get next list of items");

            // Replace the (that never got created) next items with an empty
            // list, to force the UI to be reset.
            mNextItems = Collections.<FilterItem> emptyList();
        } else {
            // The creator receives a read-only view of the stack, so it cannot change the
            // navigation path it is queried about.
            final List<? extends FilterItem> createdItems =
                    mFilterItemCreator.onNavigation(UnmodifiableStack.createUnmodifiableStack(mCurrentStack));
            mNextItems = createdItems == null ? null : Collections.<FilterItem> unmodifiableList(createdItems);
        }

        // The order matters: null is tested first because it means deferred, not leaf.
        if (mNextItems == null) {
            // `null` indicates a deferred result.
            toReturn = NavigationResult.DEFERRED;
        } else if (mNextItems != null && mNextItems.isEmpty()) {
            // Empty values indicates a leaf menu.
            toReturn = NavigationResult.LEAF;
        } else {
            // Otherwise, is a regular menu with branches.
            toReturn = NavigationResult.SUBMENU;
        }

        // The UI callback runs for every result, including deferred and leaf, so the view can show
        // progress or reset.
        if (mUpdateUiCallback != null) {
            // Update the view to give user indication that some progress is
            // being made. The mNextItems will be consumed by the view.
            mUpdateUiCallback.postUpdateUi();
        }
        return toReturn;
    }

    /**
     * The code of the last action issued.
     *
     * @return One of the {@code LASTACTION_X} values, or the position of the
     *         last clicked item in the menu.
     */
    public int getLastAction() {
        return mLastAction;
    }

    /**
     * Whether the component is in a valid state.
     *
     * @return True when the component has a valid list of items available.
     */
    public boolean hasData() {
        // True either when the adapter already has rows or when a fresh, non-deferred list is
        // waiting to be applied.
        return mRawAdapter != null && mRawAdapter.getItemCount() != 0 || mNextItems != null;
    }

    /**
     * Invoked when a leaf item has been selected.
     *
     * @param position Position within the last level selected.
     */
    public final void invokeSelected(final int position) {
        // Whether to go back to the root after the selection.
        final boolean resetToRootIfLeaf;

        // Can only notify the selected callback if we have a listener.
        if (mFilterItemSelectedListener != null) {
            // Only the top item's flag is read, and only when a listener exists; without a
            // listener the menu never resets.
            resetToRootIfLeaf =
                    !mCurrentStack.isEmpty() && mCurrentStack.peek().getAutoResetToRootIfLeaf();

            mFilterItemSelectedListener.onLeafItemSelected(mCurrentStack);
        } else {
            resetToRootIfLeaf = false;
        }

        // Revert from the last action we did, no matter the item selected on
        // in the top-most menu!
        revertLastUpdate(false);

        // The stack is checked again because revertLastUpdate above may have emptied it; if it is
        // empty, the reset is skipped.
        if (resetToRootIfLeaf && !mCurrentStack.isEmpty()) {
            // If auto-reset has been defined, we reset the state to the
            // top. However, if the stack was empty, we don't (no
            // navigation has occurred since root creation).
            navigateRoot();
        } else {
            // Request a view-only update.
            if (mRawAdapter != null) {
                // -1 means no single row is known, so the whole list is refreshed instead.
                if (position != -1) {
                    // If an item was selected, notify only its value, to
                    // prevent a full view refresh.
                    mRawAdapter.notifyItemChanged(position);
                } else {
                    mRawAdapter.notifyDataSetChanged();
                }
            }
        }

    }

    /**
     * Whether the component has a pending deferred action.
     * @return True if there is a deferred action still pending.
     */
    public boolean hasDeferredAction() {
        // Both conditions are needed: a deferred flag is only meaningful while a last action is
        // recorded.
        return mLastAction != LASTACTION_ROOT && mIsLastActionDeferred;
    }

    /**
     * Requests the cancellation from any active load. Any action that has been
     * deferred will be discarded.
     */
    public void cancelLoad() {
        if (hasDeferredAction()) {
            if (mUpdateUiCallback != null) {
                // Update the view.
                mUpdateUiCallback.postUpdateUi();
            }

            // Make sure we clear any pending deferred state, so we do not
            // auto-select afterwards
            clearLastActionData();
        }
    }

    /**
     * Defines an object that gives new items to be displayed, given the current
     * state of the navigation.
     *
     * @param filterItemCreator Current items creator.
     */
    public void setFilterItemCreator(final FilterItemCreator filterItemCreator) {
        // Setting the same creator again is a no-op, so the current navigation state is kept.
        if (mFilterItemCreator == filterItemCreator) {
            return;
        } else {
            // Remove old items, force creation of new items
            mRawAdapter.clear();
            mFilterItemCreator = filterItemCreator;
        }

        // Force-reset the state of the navigator
        revertLastUpdate(false);
        // A pending action would make navigateRoot return early, so it is reverted first.
        navigateRoot();
    }

    /**
     * Defines items that will be marked as selected, wherever they appear.
     */
    public void setSelectedItemsCollection(final Collection<FilterItem> selectedItemsCollection) {
        if (selectedItemsCollection == null) {
            mSelectedItemsCollection = Collections.emptySet();
        } else {
            mSelectedItemsCollection = selectedItemsCollection;
        }
    }

    /**
     * Defines an alternative adapter to represent the views' data.
     *
     * @param adapter The adapter to use during levels creation.
     */
    public void setAdapter(final FilterItemAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter cannot be null");
        }

        // Each call builds a new wrapper, so an adapter obtained earlier from getRawAdapter is no
        // longer the live one.
        mRawAdapter = new FilterItemRecyclerArrayAdapter<>(adapter);
        mRawAdapter.setOnItemClickListener(mItemClickListener);
    }

    /**
     * Retrieves the adapter used to construct the UI.
     *
     * @return The adapter in use.
     */
    public RecyclerView.Adapter getRawAdapter() {
        return mRawAdapter;
    }

    /**
     * Notifies the adapter about changes in the data. This triggers events to
     * the adapter observers. Invoke only when there are no deferred actions.
     */
    public void updateAdapter() {
        // With no action there are no new items, and deferred items have not arrived yet, so
        // mNextItems would be stale or null.
        if (mLastAction == LASTACTION_ROOT || mIsLastActionDeferred) {
            // Unsupported state
            return;
        }

        if (mRawAdapter != null) {
            mRawAdapter.clear();
            mRawAdapter.addAll(mNextItems);
        }
        // Clearing allows the next navigation; the navigate methods all refuse to run while
        // mLastAction is set.
        clearLastActionData();
    }

    /**
     * Reverts the data changes that may have occurred during a
     * {@link #navigateRoot}, {@link #navigateForward} or {@link #navigateBack}
     * call.
     *
     * @param shouldRememberDeferred True if some information should be kept
     *            around to refresh the menu, in case the last update had been a
     *            deferred action.
     */
    public void revertLastUpdate(final boolean shouldRememberDeferred) {
        // Any value other than the LASTACTION constants is the clicked position recorded by
        // navigateForward.
        int savedLastAction;

        // revert only if there was an action to begin with
        if (mLastAction != LASTACTION_ROOT) {
            // A deferred action was already undone when it was kept, so only its state is cleared.
            if (!mIsLastActionDeferred) {
                switch (mLastAction) {
                    case LASTACTION_DEEPER:
                        // Go back to the pre-root state
                        mCurrentStack = mPreviousStack;
                        break;
                    case LASTACTION_UP:
                        // Add back the removed item
                        mCurrentStack.add(mPoppedItem);
                        break;
                    default:
                        // Revert the most recent addition
                        if (!mCurrentStack.isEmpty()) {
                            mCurrentStack.pop();
                        } else {
                            Log.w(LOG_TAG, "Tried to revert navigateForward action, but stack was empty.");
                        }
                }
            }

            // Do internal clean-up
            savedLastAction = mLastAction;
            // Clearing also nulls mNextItems and the saved stack, so a kept deferred action can no
            // longer be reverted a second time.
            clearLastActionData();

            if (shouldRememberDeferred) {
                // The action code is restored so hasDeferredAction reports the pending load and
                // new navigation stays blocked.
                mLastAction = savedLastAction;
                mIsLastActionDeferred = true;
            }
        }
    }

    /**
     * Clears any data that may be stored from previous actions.
     */
    public void clearLastActionData() {
        mLastAction = LASTACTION_ROOT;
        mIsLastActionDeferred = false;
        mPreviousStack = null;
        mPoppedItem = null;
        mNextItems = null;
    }

    /**
     * Goes back in the items stored in the root {@link #mCurrentStack}.
     *
     * @return True if the navigation was successful. false is returned either
     *         when there was a previous pending action, or when at root level
     *         and no navigation up is possible.
     */
    public boolean navigateBack() {
        // Going back is refused while any action is pending and at root level; each of these
        // returns false.
        if (mLastAction == LASTACTION_ROOT && !mCurrentStack.isEmpty()) {
            mLastAction = LASTACTION_UP;

            // Get the item
            mPoppedItem = mCurrentStack.pop();

            // Execute the deferred requests
            if (performNavigation() == NavigationResult.DEFERRED) {
                // Revert stack items and re-store last action
                revertLastUpdate(true);
            }

            // A deferred result still counts as success; the stack is restored and a later result
            // is expected.
            return true;
        }

        return false;
    }

    /**
     * Goes back in the items, until the original top of the stack is found.
     */
    public void navigateRoot() {
        // A pending action, including a deferred one, blocks this call, so callers that must reset
        // first revert it.
        if (mLastAction != LASTACTION_ROOT) {
            // Can only fetch items once per round
            return;
        }

        NavigationResult result;

        // The old stack is saved so a deferred or undone root navigation can put it back.
        mPreviousStack = mCurrentStack;
        mCurrentStack = new Stack<FilterItem>();

        mLastAction = LASTACTION_DEEPER;
        result = performNavigation();

        if (result == NavigationResult.DEFERRED) {
            // Revert stack items
            revertLastUpdate(true);
        }
    }

    /**
     * Goes one level deeper in the items stored in the root
     * {@link #mCurrentStack}.
     *
     * @param position Position within the menu view. Will be thrown back to
     *            listeners.
     */
    public void navigateForward(final int position) {
        // Cannot perform navigation forward if a different operation is pending
        // or we have an operation already executing.
        if (mLastAction != LASTACTION_ROOT) {
            // The click is dropped silently, and nothing is pushed.
            return;
        }

        // Append the clicked item and perform the push
        mCurrentStack.push(mRawAdapter.getItem(position));

        // Perform the UI update
        mLastAction = position;
        NavigationResult result = performNavigation();
        if (result == NavigationResult.DEFERRED) {
            revertLastUpdate(true);
        } else if (result == NavigationResult.LEAF) {
            // A leaf item was pressed on the main adapter, since the
            // re-querying of the items would have been empty.
            invokeSelected(position);
        }
    }

    /**
     * Provides the stack of items that the user has navigated on, defining the
     * current selection.
     *
     * @return The navigation stack of selected items.
     */
    public Stack<FilterItem> getCurrentStack() {
        return mCurrentStack;
    }

    /**
     * Binds a selection listener to receive any navigation callbacks.
     */
    public void setFilterItemSelectedListener(final FilterItemSelectedListener filterItemSelectedListener) {
        mFilterItemSelectedListener = filterItemSelectedListener;
    }
}
