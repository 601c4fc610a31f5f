package com.amazon.gallery.framework.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.actions.StartSlideshowAction;
import com.amazon.gallery.thor.app.activity.ContextBarUpdater;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import javax.inject.Inject;

/**
 * Base of the fragments that show a grid of media items. The arguments name the library
 * ("arg_library_type") and whether local content is included ("include_local_content"). Once the
 * activity exists the fragment injects itself from the activity's gallery component, takes its
 * content view from getContentView(), attaches it with initContentView() and restores its state;
 * the view is saved, detached and destroyed with the fragment.
 */
public abstract class BasePhotoFragment extends Fragment implements BaseGalleryContentView.OnViewChangeListener {

    @Inject
    public ActionFactory actionFactory;

    public MediaItemGalleryPresenter.ContentType type;
    public boolean includeLocalContent;

    /**
     * Whether the next content load may preload; subclasses set it before initContentView runs.
     */
    public boolean shouldPreloadContent;

    public BaseGalleryContentView galleryContentView;

    public abstract void injectThis(GalleryComponent component);

    public abstract BaseGalleryContentView getContentView();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            type = (MediaItemGalleryPresenter.ContentType) arguments.getSerializable("arg_library_type");
            includeLocalContent = arguments.getBoolean("include_local_content", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Content views attach themselves to the root, so it has to be a ViewGroup.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectThis(getGalleryComponent());
        galleryContentView = getContentView();
    }

    /**
     * Runs after onActivityCreated of the subclass, so the view is attached with the state that
     * the subclass has set up.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (galleryContentView == null) {
            return;
        }
        initContentView();
        if (savedInstanceState != null) {
            restoreContentViewState(savedInstanceState);
        }
    }

    public void initContentView() {
        getContentView().attach((ViewGroup) getView(), this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        saveContentViewState(outState);
    }

    public void saveContentViewState(Bundle outState) {
        if (galleryContentView != null) {
            galleryContentView.saveInstanceState(outState);
        }
    }

    public void restoreContentViewState(Bundle savedState) {
        if (galleryContentView != null) {
            galleryContentView.restoreInstanceState(savedState);
        }
    }

    @Override
    public void onDestroyView() {
        if (galleryContentView != null) {
            galleryContentView.detach();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (galleryContentView != null) {
            galleryContentView.destroy();
        }
        super.onDestroy();
    }

    /**
     * The menu depends on whether the view has data, so it is rebuilt on each view change.
     */
    @Override
    public void onViewChanged() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_mode_action) {
            ContextBarUpdater contextBarUpdater = getContextBarUpdater();
            if (contextBarUpdater != null) {
                contextBarUpdater.startActionMode();
            }
            return true;
        } else if (item.getItemId() == R.id.slideshow_button) {
            startSlideshow();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void focusOnMediaItemPosition(int position) {
        if (galleryContentView != null) {
            galleryContentView.focusOnMediaItemPosition(position);
        }
    }

    public void startSlideshow() {
        startSlideshow(ViewContext.get());
    }

    /**
     * Starts a slideshow over this fragment's content; subclasses narrow it in
     * applySlideshowArguments.
     */
    public void startSlideshow(ViewContext viewContext) {
        Bundle args = new Bundle();
        args.putSerializable("view_context", viewContext);
        applySlideshowArguments(args);
        actionFactory.createAction(StartSlideshowAction.class).execute(null, args);
    }

    /**
     * Adds what the slideshow needs to show this fragment's content; by default nothing.
     */
    public void applySlideshowArguments(Bundle args) {
    }

    /**
     * The host activity when it can start the context bar's action mode, else null.
     */
    public ContextBarUpdater getContextBarUpdater() {
        Activity activity = getActivity();
        if (activity instanceof ContextBarUpdater) {
            return (ContextBarUpdater) activity;
        }
        return null;
    }

    public GalleryComponent getGalleryComponent() {
        return ((GalleryActivity) getActivity()).getGalleryComponent();
    }
}
