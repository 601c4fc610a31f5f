package com.amazon.gallery.thor.app.activity;

import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.Factory;

/**
 * A collection of the library (faces, places) shown on its own screen, under a toolbar with the
 * collection's title, up navigation and the search bar the collection's fragment sets up.
 */
public abstract class AlbumCollectionsActivity extends GalleryFragmentHolderActivity {
    public final int titleRes;

    public AlbumCollectionsActivity(Factory<? extends Fragment> fragmentFactory, int titleRes) {
        super(fragmentFactory);
        this.titleRes = titleRes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_collections;
    }

    @Override
    public String getAccessibilityDescription() {
        return getString(titleRes);
    }

    @Override
    public void setupToolbar() {
        super.setupToolbar();
        getSupportActionBar().setTitle(titleRes);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
