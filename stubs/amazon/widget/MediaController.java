// Stand-in for the device OS framework add-on: the platform MediaController.
package amazon.widget;

import android.content.Context;

public class MediaController extends android.widget.MediaController {
    public MediaController(Context context, boolean useFastForward) {
        super(context, useFastForward);
    }
}
