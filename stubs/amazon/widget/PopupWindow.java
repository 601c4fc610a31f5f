// Stand-in for the device OS framework add-on: the platform PopupWindow.
package amazon.widget;

import android.view.View;

public class PopupWindow extends android.widget.PopupWindow {
    public PopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
