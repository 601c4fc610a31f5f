package amazon.fluid.widget;

import android.content.Context;
import android.view.View;

/**
 * Presents states that a container does not show: its view stays hidden.
 */
public class NullStatePresenter extends AbstractViewStatePresenter<View, State> {

    @Override
    public void create(final Context context) {
        mStatePresentation = new View(context);
        mStatePresentation.setVisibility(View.GONE);
    }
}
