package amazon.fluid.widget;

import android.content.Context;

/**
 * A view that shows states of its content through presenters.
 *
 * @param <FACTORY> the factory of the states it shows
 */
public interface StateContainer<FACTORY extends AbstractStateFactory> {

    AbstractStateFactory getStateFactory();

    AbstractStatePresenterFactory getStatePresenterFactory();

    /**
     * The context the presenters' views are made with.
     */
    Context getPresentationContext();
}
