/*
 * Menu action that opens the create-album flow and ignores the media list it is given. It returns
 * early when promptIfCantExecute reports true. In demo mode it shows a warning; otherwise it
 * starts a CreateAlbumHelper on the hosting activity. isValid and canExecute always return false,
 * and no action metrics are recorded.
 */
package com.amazon.gallery.thor.albums;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.gallery.demo.PhotosDemoManager;
import com.amazon.gallery.framework.kindle.auth.AuthenticationManager;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCache;

import java.util.List;

public class LaunchCreateAlbumAction extends AlbumMediaItemAction {

    public PhotosDemoManager photosDemoManager;

    public LaunchCreateAlbumAction(Activity activity,
                                   NetworkConnectivity networkConnectivity,
                                   PhotosDemoManager photosDemoManager,
                                   AuthenticationManager authenticationManager,
                                   Profiler profiler,
                                   FamilyMembersCache familyMembersCache,
                                   DataManager dataManager) {
        // The title string goes to the superclass; photosDemoManager is kept here because the
        // superclass does not take it.
        super(activity,
                networkConnectivity,
                authenticationManager,
                R.string.adrive_gallery_album_create_album,
                profiler,
                familyMembersCache,
                dataManager);
        this.photosDemoManager = photosDemoManager;
    }

    @Override
    public void execute(List<MediaItem> list) {
        if (promptIfCantExecute()) {
            return;
        }

        // A null demo manager is treated as not in demo mode.
        if (photosDemoManager != null && photosDemoManager.isInDemoMode()) {
            photosDemoManager.showWarningForUnavailableAction(activity);
        } else {
            // The activity must be a BeanAwareActivity, or this cast throws ClassCastException.
            CreateAlbumHelper createAlbumHelper = new CreateAlbumHelper((BeanAwareActivity) activity);
            createAlbumHelper.execute();
        }
    }

    @Override
    public boolean isValid(MediaItem mediaItem) {
        return false;
    }

    @Override
    public boolean canExecute(List<MediaItem> items) { return false; }

    @Override
    public void recordOnActionMetrics(List<MediaItem> items) {
        // Noop
    }
}
