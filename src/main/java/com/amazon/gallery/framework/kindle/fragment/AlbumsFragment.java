/*
 * Shows the albums screen inside a HomeActivity. It inflates a layout, injects its dependencies
 * once the activity exists, hands the root view to an AlbumCollectionsView and reloads that view
 * on every resume. The view reports back through onAlbumsLoaded, which stores whether any albums
 * exist and rebuilds the options menu so the select and sort items follow that flag. Menu choices
 * start another activity, launch the create-album action, enter selection mode or pass a new sort
 * order to the view. A successful result for two specific request codes clears the album
 * selection.
 */
package com.amazon.gallery.framework.kindle.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.FragmentActivity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.kindle.action.ActionFactory;
import com.amazon.gallery.framework.kindle.metrics.UIClickMetrics;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatureState;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;
import com.amazon.gallery.framework.ui.base.view.AlbumCollectionsView;
import com.amazon.gallery.framework.ui.base.view.TagView;
import com.amazon.gallery.framework.ui.main.GuidedViewFragment;
import com.amazon.gallery.framework.ui.selection.SelectionTracker;
import com.amazon.gallery.thor.albums.LaunchCreateAlbumAction;
import com.amazon.gallery.thor.app.actions.SortActionProvider;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.activity.HomeActivity;
import com.amazon.gallery.thor.app.authentication.AccountStateManager;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;
import com.amazon.gallery.thor.dagger.GalleryComponent;

import java.util.ArrayList;

import javax.inject.Inject;

public class AlbumsFragment extends GuidedViewFragment implements TagView.AlbumsLoadStatusListener {
    @Inject
    public SelectionTracker<Tag> selectionTracker;
    @Inject
    public ActionFactory actionFactory;
    @Inject
    public AlbumCollectionsView tagView;
    @Inject
    public AccountStateManager accountStateManager;

    @Inject
    public Profiler profiler;
    @Inject
    public TagContextBar contextBar;
    /**
     * False until the first onAlbumsLoaded call, so the select and sort items stay hidden until
     * content has loaded once.
     */
    public boolean anyAlbumsExist;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_albums, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here rather than in onCreate, so every @Inject field is null until
        // this line runs; it must come before tagView is used on the next line.
        getGalleryComponent().inject(this);
        // getView returns the layout from onCreateView, which runs before onActivityCreated, so it
        // is not null here.
        this.tagView.init((ViewGroup) getView());
        this.tagView.addLoadListener(this);
        new UIClickMetrics(this.profiler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not just the first; the outcome arrives through onAlbumsLoaded,
        // which refreshes the menu.
        this.tagView.loadContent();
    }

    @Override
    public void onDestroy() {
        // tagView is set only by the injection in onActivityCreated, so it can still be null if
        // the fragment is destroyed before that point.
        if (this.tagView != null) {
            this.tagView.removeLoadListener();
            this.tagView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_home, menu);
        MenuItem slideshowButtonMenu = menu.findItem(R.id.slideshow_button);
        slideshowButtonMenu.setVisible(false);
        // With enhanced search enabled, the title is hidden and the search bar shown (0 is
        // View.VISIBLE, 8 is View.GONE); otherwise it is the reverse.
        boolean isFeatureStateEvaluatesToTrue = this.accountStateManager.isFeatureInGivenState(AccountFeatures.ENHANCED_SEARCH, AccountFeatureState.ENABLED);
        // getHomeActivity throws IllegalStateException when the host is not a HomeActivity, rather
        // than returning null.
        AppCompatActivity activity = getHomeActivity();
        if (activity != null) {
            activity.getSupportActionBar().setDisplayShowTitleEnabled(!isFeatureStateEvaluatesToTrue);
            activity.findViewById(R.id.search_bar).setVisibility(isFeatureStateEvaluatesToTrue ? View.VISIBLE : View.GONE);
            Button printsCtaOverflowButton = (Button) activity.findViewById(R.id.prints_ingress_button);
            if (printsCtaOverflowButton != null) {
                printsCtaOverflowButton.setVisibility(View.GONE);
            }
            RelativeLayout logoInHeader = (RelativeLayout) activity.findViewById(R.id.amazon_photos_logo_for_header);
            if (logoInHeader != null) {
                logoInHeader.setVisibility(View.GONE);
            }
        }
        menu.findItem(R.id.select_mode_action).setVisible(this.anyAlbumsExist);
        MenuItem item = menu.findItem(R.id.sort_button);
        item.setVisible(this.anyAlbumsExist);
        if (this.anyAlbumsExist) {
            // Preselects the sort entry from the view's current configuration: NAME_ASC picks
            // by-name, while any other sort type or a missing configuration picks by-date.
            SortActionProvider sortActionProvider = (SortActionProvider) MenuItemCompat.getActionProvider(item);
            ContentConfiguration config = this.tagView.getConfiguration();
            if (config != null) {
                if (((TagSortType) config.getSortType()) == TagSortType.NAME_ASC) {
                    sortActionProvider.setupSort(R.menu.sort_albums, R.id.sort_albums_by_name);
                } else {
                    sortActionProvider.setupSort(R.menu.sort_albums, R.id.sort_albums_by_date);
                }
            } else {
                sortActionProvider.setupSort(R.menu.sort_albums, R.id.sort_albums_by_date);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.convert_folder_to_album_button:
                // Started from the host activity with request code 101.
                getActivity().startActivityForResult(IntentUtil.getCollectionIntent(TagType.FOLDER), 101);
                break;
            case R.id.create_album_button:
                this.actionFactory.createAction(LaunchCreateAlbumAction.class).execute(new ArrayList());
                break;
            case R.id.select_mode_action:
                HomeActivity activity = getHomeActivity();
                if (activity != null) {
                    activity.startActionMode();
                    break;
                }
                break;
            case R.id.sort_albums_by_date:
            case R.id.sort_albums_by_name:
                // Both sort items pass their own id, so the view can tell which order was chosen.
                this.tagView.onSortChanged(item.getItemId());
                break;
        }
        // Always returns the superclass result, even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    public final GalleryComponent getGalleryComponent() {
        // Casts the host without a check, so a host that is not a GalleryActivity throws
        // ClassCastException.
        return ((GalleryActivity) getActivity()).getGalleryComponent();
    }

    public final HomeActivity getHomeActivity() {
        FragmentActivity activity = getActivity();
        if (activity instanceof HomeActivity) {
            return (HomeActivity) activity;
        }
        throw new IllegalStateException("This fragment must be housed by a HomeActivity!");
    }

    @Override
    public void onAlbumsLoaded(boolean anyAlbumsExist) {
        this.anyAlbumsExist = anyAlbumsExist;
        // Forces onCreateOptionsMenu to run again so item visibility matches the new flag.
        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled and other results are ignored.
        if (resultCode != -1) {
            return;
        }
        if (requestCode == 3284 || requestCode == 4374) {
            // Both fields come from injection, so they are null if a result arrives before
            // onActivityCreated has run.
            if (this.selectionTracker != null && this.contextBar != null) {
                this.selectionTracker.clearSelection();
                this.contextBar.hide();
            }
        }
    }
}
