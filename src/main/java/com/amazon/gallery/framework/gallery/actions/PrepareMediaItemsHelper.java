/*
 * Groups nine collaborators into one object so a caller can take them as a single constructor
 * argument. There are no methods: each dependency is a public final field, set once in the
 * constructor and read directly by callers. Because the fields are final, the references cannot be
 * replaced after construction, though the objects they refer to may still change their own state.
 */
package com.amazon.gallery.framework.gallery.actions;

import android.content.Context;

import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.share.ShareStore;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;
import com.amazon.gallery.thor.cds.CloudDriveServiceClientManager;

/**
 * What the share actions need to make media items ready to hand to another app: the share store
 * that holds local copies of cloud items, and the clients that fetch them.
 */
public class PrepareMediaItemsHelper {
    public final Context context;
    public final NetworkExecutor networkExecutor;
    public final RestClient restClient;
    public final ShareStore shareStore;
    public final NetworkConnectivity networkConnectivity;
    public final CloudDriveServiceClientManager cloudDriveServiceClientManager;
    public final FamilyMembersCache familyMembersCache;
    public final DataManager dataManager;
    public final Profiler profiler;

    /**
     * Parameters map one-to-one onto the fields below, in the same order. The constructor only
     * stores them, so building a helper has no other effect and puts no order on how the
     * dependencies are created.
     */
    public PrepareMediaItemsHelper(final Context context, final NetworkExecutor networkExecutor,
                                   final RestClient restClient, final ShareStore shareStore,
                                   final NetworkConnectivity networkConnectivity,
                                   final CloudDriveServiceClientManager cloudDriveServiceClientManager,
                                   final FamilyMembersCache familyMembersCache, final DataManager dataManager,
                                   final Profiler profiler) {
        // Plain assignments with no checks: a null argument is stored as null and fails only when
        // a user of that field dereferences it.
        this.context = context;
        this.networkExecutor = networkExecutor;
        this.restClient = restClient;
        this.shareStore = shareStore;
        this.networkConnectivity = networkConnectivity;
        this.cloudDriveServiceClientManager = cloudDriveServiceClientManager;
        this.familyMembersCache = familyMembersCache;
        this.dataManager = dataManager;
        this.profiler = profiler;
    }
}
