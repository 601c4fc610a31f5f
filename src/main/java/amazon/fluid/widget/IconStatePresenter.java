package amazon.fluid.widget;

import android.content.Context;
import android.widget.ImageView;

/**
 * Shows a state as an icon; the presenter's style gives the icon.
 */
public class IconStatePresenter extends AbstractViewStatePresenter<ImageView, State> {

    @Override
    public void create(final Context context) {
        mStatePresentation = new ImageView(context, null, mStyleResourceId);
    }
}
