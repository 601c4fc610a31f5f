package amazon.fluid.widget;

import java.util.ArrayList;
import java.util.Set;

/**
 * Callbacks that tell the anchoring owner when presenters appear or go away, and that bracket a
 * change to adapter data.
 */
public interface AnchoringDelegate {
    /**
     * Indicate that the presenter for a state has appeared.
     *
     * @param presenter the presenter for the state that appeared.
     */
    public void anchorPresenter(AbstractViewStatePresenter presenter);

    /**
     * @param presenter the presenter that is to be removed
     */
    public void removePresenter(AbstractViewStatePresenter presenter);

    /**
     * Indicate that adapter data is about to change.
     *
     * @param removed A set of states that will be removed from the adapter.
     * @param added   A list of states that will be added to the adapter.
     */
    public void beginUpdate(Set<State> removed, ArrayList<State> added);

    /**
     * Indicate that adapter data has finished changing.
     */
    public void endUpdate();
}
