/*
 * Shows recent album content through a RecentAlbumContent1D fragment labelled with the
 * menu_recents string. It checks parental controls before base creation, and it brackets a photo
 * profiler session between onStart and onDestroy.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.fragment.AlbumPhotosList1D;
import com.amazon.bueller.photos.fragment.RecentAlbumContent1D;
import com.amazon.bueller.photos.metrics.ElizaProfiler;
import com.amazon.bueller.photos.parentalcontrols.ElizaParentalControls;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;

import javax.inject.Inject;

public class RecentAlbumContentActivity extends AlbumContentActivity {

    @Inject
    private Profiler profiler;

    /**
     * Both this and onPopulateFragments build a new RecentAlbumContent1D instance.
     */
    @Override
    public final AlbumPhotosList1D getFragment() {
        return new RecentAlbumContent1D();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The parental-control check runs before any base activity setup.
        ElizaParentalControls.assertPhotosNotBlocked(this);
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate; profiler is first used in onStart, which comes after
        // onCreate.
        KindleFrameworkDependencyInjector.inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ((ElizaProfiler) profiler).startSessionPhoto(ElizaProfiler.AppLaunchedFrom.CMS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((ElizaProfiler) profiler).endSessionPhoto();
    }

    @Override
    public final String getMenuLabel() {
        return getString(R.string.menu_recents);
    }

    @Override
    protected final String getMenuId() {
        // The id and the label both resolve to the same menu_recents string.
        return getString(R.string.menu_recents);
    }

    @Override
    protected final void onPopulateFragments() {
        albumPhotosList1D = new RecentAlbumContent1D();
        addFragment(getString(R.string.menu_recents), albumPhotosList1D);
    }
}
