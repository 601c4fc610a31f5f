package amazon.fluid.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * Shows a {@link TextState} as text; a state that is not a text state shows no text.
 */
public class TextStatePresenter extends AbstractViewStatePresenter<TextView, State> {

    @Override
    public void create(final Context context) {
        mStatePresentation = new TextView(context, null, mStyleResourceId);
    }

    @Override
    public void update(final Context context) {
        super.update(context);
        if (getStateCount() > 0) {
            final State state = getStates().valueAt(0);
            mStatePresentation.setText(state instanceof TextState ? ((TextState) state).getText() : null);
        }
    }
}
