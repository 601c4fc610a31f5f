/*
 * Shows FreeTime photo content through an injected FreeTimeContentView that is attached to the
 * activity's container view. It reloads that content on every resume and offers a menu whose
 * slideshow button starts a slideshow through the action factory.
 */
package com.amazon.gallery.framework.ui.main;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.FreeTimeContentView;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import javax.inject.Inject;

/**
 * The container for the freetime photo content
 */
public class FreeTimeFragment extends BasePhotoFragment {
    @Inject
    public FreeTimeContentView freeTimeContentView;
    @Inject
    public ActionFactory actionFactory;

    /** @return a new FreeTimeFragment **/
    public static FreeTimeFragment newInstance() {
        return new FreeTimeFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Content is reloaded on every resume, not only the first time.
        freeTimeContentView.loadContent();
    }

    @Override
    public void injectThis(GalleryComponent component) {
        component.inject(this);
    }

    @Override
    public BaseGalleryContentView getContentView() {
        return freeTimeContentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only menu_freetime is inflated, and super is not called, so no superclass menu items are
        // added here.
        inflater.inflate(R.menu.menu_freetime, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.slideshow_button) {
            // The slideshow action is created by class and run with a null argument. The item is
            // then consumed by returning true.
            actionFactory.createAction(StartSlideshowAction.class).execute(null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initContentView() {
        // The host activity must contain a view with id container, which the content view is
        // attached to.
        ViewGroup activityContainer = (ViewGroup) getActivity().findViewById(R.id.container);
        getContentView().attach(activityContainer, this);
    }
}
