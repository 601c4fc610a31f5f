/*
 * Opens the slideshow creation screen from a helper that holds its activity weakly, adding a
 * from_selection extra that tells the screen whether a node list was supplied. execute first runs
 * the offline prompt from SlideshowHelper and stops if that returns true.
 */
package com.amazon.gallery.thor.slideshow;

import android.app.Activity;
import android.content.Intent;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.thor.albums.NodeOwnerList;

import java.util.ArrayList;

public class CreateSlideshowHelper extends SlideshowHelper {
    public final NodeOwnerList nodes;

    public CreateSlideshowHelper(BeanAwareActivity activity) {
        // With null nodes, execute sends from_selection as false.
        this(activity, null,null);
    }

    public CreateSlideshowHelper(BeanAwareActivity activity, NodeOwnerList nodes, ArrayList<String> nodeIds) {
        super(activity);
        this.nodes = nodes;
    }

    public void execute() {
        // Also true when the activity has been collected, so nothing starts in that case.
        if (promptIfOffline()) {
            return;
        }
        if (getActivity() != null) {
            Activity activity = getActivity();
            Intent intent = IntentUtil.getCreateSlideshowIntent(activity);
            intent.putExtra("from_selection", nodes != null);
            activity.startActivity(intent);
        }
    }
}
