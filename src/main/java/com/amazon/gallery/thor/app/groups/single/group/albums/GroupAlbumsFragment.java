/*
 * Hosts the albums tab of a group view. Once the activity is created, the fragment injects its
 * fields from the activity's component, binds GroupGalleryAlbumsView to the activity's albums
 * container and listens for load results. The first resume triggers the initial load, and later
 * reloads come through refresh(). An options-menu action enters selection mode by showing the tag
 * context bar, and that action is visible only while albums exist.
 */
package com.amazon.gallery.thor.app.groups.single.group.albums;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.base.view.TagView;
import com.amazon.gallery.framework.ui.controller.NavigationInterceptor;
import com.amazon.gallery.thor.app.groups.dagger.GroupGalleryComponent;
import com.amazon.gallery.thor.app.groups.single.group.GroupViewActivity;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

import javax.inject.Inject;

public class GroupAlbumsFragment extends Fragment implements TagView.AlbumsLoadStatusListener, NavigationInterceptor {

    @Inject
    public TagContextBar contextBar;

    @Inject
    public GroupAlbumSortHelper sortHelper;

    @Inject
    public GroupGalleryAlbumsView tagView;

    /**
     * Makes sure only the first onResume loads, so returning to the fragment does not reload;
     * refresh() reloads explicitly.
     */
    public boolean isFirstLoad = true;

    /**
     * The argument bundle is empty and nothing reads it; the group reaches this tab through the
     * injected album view.
     */
    public static GroupAlbumsFragment newInstance() {
        GroupAlbumsFragment fragment = new GroupAlbumsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedIntanceState) {
        super.onCreate(savedIntanceState);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        // The cast assumes the host is a GroupViewActivity and throws otherwise. Injection must
        // happen before tagView is touched, because the @Inject fields stay null until
        // component.inject runs.
        GroupGalleryComponent component =
                (GroupGalleryComponent) ((GroupViewActivity) getActivity()).getActivityComponent();
        component.inject(this);
        // The albums container is looked up in the activity's view hierarchy, not in this
        // fragment's own inflated layout.
        tagView.init((ViewGroup) getActivity().findViewById(R.id.albums));
        // Registering here lets onAlbumsLoaded refresh the menu after every load.
        tagView.addLoadListener(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_group_albums, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so if the context bar is still open when the user returns, the
        // sort header stays in selection mode.
        tagView.toggleSelectionModeForSortHeader(contextBar.isContextBarActive());
        if (isFirstLoad) {
            isFirstLoad = false;
            tagView.loadContent();
        }
    }

    @Override
    public void onDestroy() {
        tagView.destroy();
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_group_view, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The select action stays hidden until the view has data. onAlbumsLoaded invalidates the
        // menu, so this check runs again after each load.
        menu.findItem(R.id.select_mode_action).setVisible(tagView.hasData());
        super.onPrepareOptionsMenu(menu);

        // refresh toolbar
        ((GroupViewActivity) getActivity()).refreshToolBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the select action is handled here; every other item falls through to the default
        // handling.
        return item.getItemId() == R.id.select_mode_action ? handleEnterSelectionMode() : super.onOptionsItemSelected(item);
    }

    private boolean handleEnterSelectionMode() {
        contextBar.show();
        return true;
    }

    public void refresh() {
        tagView.loadContent();
    }

    @Override
    public void onNavigateWithIntent(Intent destinationIntent) {
    }

    @Override
    public void onAlbumsLoaded(boolean isEmpty) {
        // isEmpty is not used. Invalidating the menu makes onPrepareOptionsMenu run again, and
        // that recomputes the select action's visibility.
        getActivity().invalidateOptionsMenu();
    }
}
