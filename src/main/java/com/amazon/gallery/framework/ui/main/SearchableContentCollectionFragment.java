/*
 * A generic base fragment for screens that show a SearchableContentCollectionView of T. Subclasses
 * supply the view, the layout and menu resources, the menu flag, the component and the injection
 * step. onCreate enables the options menu when the subclass asks for it, and onCreateView inflates
 * the subclass layout. onActivityCreated injects, sets up the view on the root with this as
 * load-status listener, restores state and loads content. State is saved while attached, the view
 * is destroyed with the fragment's view, and an image-recognition bottom sheet can be shown.
 */
package com.amazon.gallery.framework.ui.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.amazon.gallery.framework.kindle.provider.search.model.SearchableContent;
import com.amazon.gallery.framework.ui.base.view.SearchableContentCollectionView;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.amazon.gallery.thor.onboarding.GetFTUEOutput;
import com.amazon.gallery.thor.onboarding.ImageRecognitionBottomSheetFragment;

public abstract class SearchableContentCollectionFragment<T extends SearchableContent>
        extends Fragment
        implements SearchableContentCollectionView.ContentLoadStatusListener {

    public abstract SearchableContentCollectionView<T> getContentCollectionView();
    public abstract int getLayoutResourceId();
    public abstract int getMenuResourceId();
    public abstract boolean hasOptionMenu();
    public abstract void injectThis(GalleryComponent component);
    public abstract GalleryComponent provideActivityComponent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(hasOptionMenu());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection runs before the collection view is fetched, so the view is fetched only after
        // the subclass's injection step has run.
        injectThis(provideActivityComponent());

        SearchableContentCollectionView<T> materialListView = getContentCollectionView();
        // getView is the root inflated in onCreateView, and the cast requires the layout's root to
        // be a ViewGroup.
        materialListView.setup((ViewGroup) getView(), this);
        materialListView.restoreInstanceState(savedInstanceState);
        materialListView.loadContent();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResourceId(), container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(getMenuResourceId(), menu);
   }

    @Override
    public void onDestroyView() {
        // The collection view is destroyed before super.onDestroyView, while the fragment still
        // holds its view.
        getContentCollectionView().destroy();
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // A detached fragment saves no view state, so a later restore finds none of the view's
        // entries.
        if (!isDetached()) {
            getContentCollectionView().saveInstanceState(outState);
        }
    }

    public void createAndShowImageRecognitionBottomSheet(GetFTUEOutput output, String itemText) {
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            // show the bottom sheet only once
            Fragment toggleFragment = fm.findFragmentByTag("image_rec_bottom_sheet_tag");
            // The tag lookup is the only guard, so repeated calls while a sheet with that tag is
            // still held by the manager do nothing.
            if (toggleFragment == null) {
                ImageRecognitionBottomSheetFragment toggle = ImageRecognitionBottomSheetFragment.newInstance(
                        output.getBannerLearnMoreUrl(),
                        output.isDefaultToggleState(),
                        itemText);
                toggle.show(fm, "image_rec_bottom_sheet_tag");
            }
        }
    }
}
