/*
 * A media-item action for ordering prints that takes eight collaborators. The activity,
 * connectivity, profiler and a string resource go to MediaItemAction, and the other five are kept
 * in final fields. Its overrides answer without reading the selection.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;

import java.util.List;

/**
 * Orders prints of the selected photos.
 *
 * Not offered on Fire TV: it never qualifies for a selection, and running it fails as the
 * other entry points that Fire TV does not support do.
 */
public class OrderPrintsAction extends MediaItemAction {
    /**
     * Assigned once in the constructor, after the superclass call.
     */
    public final AuthenticationManager authenticationManager;
    public final FamilyMembersCache familyMembersCache;
    public final DataManager dataManager;
    public final PrintsLaunchHelper printsLaunchHelper;
    public final GlobalBusHelper globalBusHelper;

    public OrderPrintsAction(final Activity activity,
                             final NetworkConnectivity networkConnectivity,
                             final AuthenticationManager authenticationManager,
                             final Profiler profiler,
                             final FamilyMembersCache familyMembersCache,
                             final DataManager dataManager,
                             final PrintsLaunchHelper printsLaunchHelper,
                             final GlobalBusHelper globalBusHelper) {
        // Connectivity and profiler go to MediaItemAction and are not kept in fields here; the
        // string resource id is also handed to the superclass.
        super(activity, networkConnectivity, profiler, R.string.adrive_gallery_common_actionbar_order_prints);
        this.authenticationManager = authenticationManager;
        this.familyMembersCache = familyMembersCache;
        this.dataManager = dataManager;
        this.printsLaunchHelper = printsLaunchHelper;
        this.globalBusHelper = globalBusHelper;
    }

    @Override
    public boolean canExecute(final List<MediaItem> selection) {
        // Returns false for any selection, including an empty or null one, without looking at it.
        return false;
    }

    @Override
    public void execute(final List<MediaItem> selection) {
        // Throws unconditionally; a caller that checks canExecute first never reaches this.
        throw new RuntimeException("not supported on fire tv");
    }
}
