package com.amazon.gallery.thor.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.Factory;
import com.amazon.gallery.framework.kindle.cds.SyncHandler;

/**
 * A gallery screen that shows one fragment, made by the factory the screen is built with. The
 * fragment is added once; a recreated screen finds the fragment the fragment manager restored.
 */
public abstract class GalleryFragmentHolderActivity extends GalleryActivity {
    public static final String FRAGMENT_TAG = "gallery_fragment";

    public final Factory<? extends Fragment> fragmentFactory;

    public GalleryFragmentHolderActivity(Factory<? extends Fragment> fragmentFactory) {
        this.fragmentFactory = fragmentFactory;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getFragment() == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.gallery_view_container, fragmentFactory.newInstance(), FRAGMENT_TAG)
                    .commitNow();
        }
    }

    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gallery_fragment_holder;
    }

    @Override
    public boolean hasTabLayout() {
        return false;
    }

    @Override
    public SyncHandler createSyncHandler() {
        return null;
    }
}
