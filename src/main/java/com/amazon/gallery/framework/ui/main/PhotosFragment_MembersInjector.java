/*
 * Static setters, each of which copies one injected dependency into the matching public field of
 * PhotosFragment: the content view factory, the context bar, account state, authentication, sync,
 * the demo manager and the prints launch helper. A setter only assigns, without checking for null
 * or call order. The fragment sees exactly the object passed, and a field stays at its default
 * until its setter runs.
 */
package com.amazon.gallery.framework.ui.main;

import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.network.http.senna.sync.manager.SyncManager;
import com.amazon.gallery.framework.ui.base.view.GalleryContentViewFactory;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.prints.PrintsLaunchHelper;
import com.amazon.gallery.thor.app.ui.cab.GalleryContextBar;

public final class PhotosFragment_MembersInjector {
    public static void injectContentFactory(PhotosFragment photosFragment, GalleryContentViewFactory contentFactory) {
        photosFragment.contentFactory = contentFactory;
    }

    public static void injectContextBar(PhotosFragment photosFragment, GalleryContextBar contextBar) {
        photosFragment.contextBar = contextBar;
    }

    public static void injectAccountStateManager(PhotosFragment photosFragment, AccountStateManager accountStateManager) {
        photosFragment.accountStateManager = accountStateManager;
    }

    public static void injectAuthenticationManager(PhotosFragment photosFragment, AuthenticationManager authenticationManager) {
        photosFragment.authenticationManager = authenticationManager;
    }

    public static void injectSyncManager(PhotosFragment photosFragment, SyncManager syncManager) {
        photosFragment.syncManager = syncManager;
    }

    public static void injectDemoManager(PhotosFragment photosFragment, PhotosDemoManager demoManager) {
        photosFragment.demoManager = demoManager;
    }

    public static void injectPrintsLaunchHelper(PhotosFragment photosFragment, PrintsLaunchHelper printsLaunchHelper) {
        photosFragment.printsLaunchHelper = printsLaunchHelper;
    }
}
