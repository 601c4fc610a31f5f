/*
 * A State that also carries a click listener, exposed through a getter.
 */
package amazon.fluid.widget;

import android.view.View;

public class ClickableState extends State {
    public View.OnClickListener mClickListener;

    public View.OnClickListener getOnClickListener() {
        return mClickListener;
    }
}
