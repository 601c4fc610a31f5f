/*
 * Base for fragments listing GalleryFace results: it turns on the options menu, lets subclasses
 * set item visibility each time the menu is built, and rebuilds the menu once content loads. The
 * layout and the dependency component come from fixed sources, and the host must be a
 * GalleryActivity.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.core.app.ActivityCompat;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.provider.search.model.GalleryFace;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.dagger.GalleryComponent;

/**
 * The base fragment used to display Faces.
 */
public abstract class BaseFacesFragment extends SearchableContentCollectionFragment<GalleryFace> {

    public AccountStateManager accountStateManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework never calls onCreateOptionsMenu, so updateMenuItemsVisibility
        // would not run.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        updateMenuItemsVisibility(menu);
    }

    @Override
    public void onContentLoaded() {
        // Invalidating forces onCreateOptionsMenu to run again, letting updateMenuItemsVisibility
        // react to the newly loaded faces.
        ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.fragment_faces;
    }

    @Override
    public boolean hasOptionMenu() {
        return true;
    }

    @Override
    public GalleryComponent provideActivityComponent() {
        // Cast throws ClassCastException when the host activity is not a GalleryActivity.
        return ((GalleryActivity) getActivity()).getGalleryComponent();
    }

    public abstract void updateMenuItemsVisibility(Menu menu);

}
