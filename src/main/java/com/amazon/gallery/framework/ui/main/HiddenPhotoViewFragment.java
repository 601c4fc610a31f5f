/*
 * Shows the user's hidden photos through an injected HiddenPhotoContentView that is attached to
 * the activity's gallery view container. It reloads the content on every resume, shows select mode
 * in the menu only when the inherited content view has data, and marks slideshow arguments with
 * view_hidden_content_button.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.HiddenPhotoContentView;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import javax.inject.Inject;

/**
 * The container for the hidden photo content
 */
public class HiddenPhotoViewFragment extends BasePhotoFragment {
    @Inject
    public HiddenPhotoContentView hiddenPhotoContentView;
    @Inject
    public ActionFactory actionFactory;

    /** @return a new HiddenPhotoViewFragment **/
    public static HiddenPhotoViewFragment newInstance() {
        return new HiddenPhotoViewFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Content is reloaded on every resume, not only the first time.
        hiddenPhotoContentView.loadContent();
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public BaseGalleryContentView getContentView() {
        return hiddenPhotoContentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_hidden_photo_view, menu);
        // The check is made when the menu is built, so select mode stays hidden until the menu is
        // created again after data arrives. super is not called, so only menu_hidden_photo_view
        // items appear.
        boolean hasItems = galleryContentView.hasData();
        MenuItem selectModeButton = menu.findItem(R.id.select_mode_action);
        selectModeButton.setVisible(hasItems);
    }

    @Override
    public void initContentView() {
        // The host activity must contain gallery_view_container, which the content view is
        // attached to.
        ViewGroup activityContainer = (ViewGroup) getActivity().findViewById(R.id.gallery_view_container);
        getContentView().attach(activityContainer, this);
    }

    @Override
    public void applySlideshowArguments(Bundle args) {
        // The flag is added to the slideshow arguments that the caller supplies.
        args.putBoolean("view_hidden_content_button", true);
    }
}
