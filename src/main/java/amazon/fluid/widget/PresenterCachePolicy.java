package amazon.fluid.widget;

import android.util.SparseArray;

/**
 * Holds associations between states of a presenter.
 */
public class PresenterCachePolicy {
    /**
     * All states given together share one array, so each maps to the full group including itself.
     */
    public SparseArray<int[]> mBadgeAssociations = new SparseArray<int[]>();

    /**
     * Associates the given states with each other.
     *
     * @param states The any number of states that should be associated with each other.
     */
    public void addAssociation(int... states) {
        // A state in a later association is remapped to that group only; earlier groups still list
        // it.
        for (int state : states) {
            mBadgeAssociations.put(state, states);
        }
    }

    /**
     * Gets states associated with the given state.
     *
     * @param state The state to lookup associations with.
     *
     * @return An array of associations with the given state.
     */
    public int[] getStateAssociations(int state) {
        // Returns null for a state never associated.
        return mBadgeAssociations.get(state);
    }
}
