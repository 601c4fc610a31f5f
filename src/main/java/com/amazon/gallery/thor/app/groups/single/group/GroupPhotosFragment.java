/*
 * Ties an injected photo grid and facets panel to the fragment lifecycle. Injection goes through
 * the host's group component. The facets are set up and attached once the activity exists,
 * detached with the view, and destroyed with the fragment. The options menu adds a select action
 * that opens the context bar, and that action is visible only while the grid reports data.
 */
package com.amazon.gallery.thor.app.groups.single.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.ui.base.view.BaseGalleryContentView;
import com.amazon.gallery.framework.ui.main.BasePhotoFragment;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponentProvider;
import com.amazon.gallery.thor.app.ui.cab.MediaItemTimelineContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;
import com.google.common.base.Preconditions;

import javax.inject.Inject;

/**
 * Photos tab of the group view: the group's paged photo grid with its filter facets. Content loads
 * on the first resume; later reloads go through refresh().
 */
public class GroupPhotosFragment extends BasePhotoFragment {

    @Inject
    public GroupGalleryPhotosView contentView;
    @Inject
    public GroupFacetsView facetsView;
    @Inject
    public AccountStateManager accountStateManager;
    @Inject
    public MediaItemTimelineContextBar contextBar;

    /**
     * Public and not kept in any bundle, so every fresh instance of the fragment starts true and
     * loads again on its own first resume.
     */
    public boolean isFirstLoad = true;

    public static GroupPhotosFragment newInstance() {
        GroupPhotosFragment fragment = new GroupPhotosFragment();
        // An empty bundle is set so getArguments returns non-null for later readers, even though
        // nothing is stored in it.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void injectThis(GalleryComponent component) {
        // The host must be a group screen, whose component is the group gallery component.
        ((GroupGalleryComponentProvider) getActivity()).getGroupGalleryComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_group_photos, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this call, the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // invoked.
        setHasOptionsMenu(true);
        // The facets panel belongs to the group screen; facet selections go straight to the photo
        // grid, which reloads with them.
        facetsView.setup(SearchContext.GROUPS,
                SearchProviderContract.SearchViewType.FILTERED_VIEW,
                null,
                (ViewGroup) Preconditions.checkNotNull(requireActivity().findViewById(R.id.search_facets)),
                contentView,
                null);
        // attach runs only after setup has been given the container and the content view. detach
        // in onDestroyView and destroy in onDestroy undo these two steps in reverse order.
        facetsView.attach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, ahead of the first-load check, so the sort header follows the
        // context bar's state each time the fragment comes back.
        contentView.toggleSelectionModeForSortHeader(contextBar.isContextBarActive());
        // The flag is cleared before loadContent, so a second resume never repeats the first load.
        if (isFirstLoad) {
            isFirstLoad = false;
            contentView.loadContent();
        }
    }

    @Override
    public void onDestroyView() {
        // Detached with the view but destroyed only in onDestroy, because the fragment can outlive
        // its view.
        facetsView.detach();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        facetsView.destroy();
        super.onDestroy();
    }

    @Override
    public BaseGalleryContentView getContentView() {
        return contentView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_group_view, menu);
        // The group menu is inflated before the parent's onCreateOptionsMenu runs.
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Selection mode is offered only once photos are loaded.
        menu.findItem(R.id.select_mode_action).setVisible(contentView.hasData());
        super.onPrepareOptionsMenu(menu);
        ((GroupViewActivity) getActivity()).refreshToolBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.select_mode_action) {
            // Showing the context bar is how this screen enters selection mode. Returning true
            // consumes the item, so the parent never handles it.
            contextBar.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void refresh() {
        // Reloads every time it is called and leaves isFirstLoad unchanged.
        contentView.loadContent();
    }
}
