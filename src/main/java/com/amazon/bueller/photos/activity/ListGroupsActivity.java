/*
 * Shows groups in a grid and responds to selections. The overridden hooks supply the layout, a
 * GroupsGridGalleryContentView, and neither an options menu nor a header. attachContent binds the
 * injected GroupPresenter to a composite view and detachContent releases it. onResume asks the
 * presenter to load groups on every resume. Selecting a group opens its details screen. Choosing a
 * group's slideshow builds an argument bundle and starts the slideshow through the inherited
 * action factory. Any other event falls through to the base class.
 */
package com.amazon.bueller.photos.activity;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.clouddrive.extended.model.ListGroupsResponse;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.SearchProviderContract;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.slideshow.TvSlideshowActionHelper;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.framework.ui.view.AbstractTvBaseView;
import com.amazon.gallery.framework.ui.view.AttachableView;
import com.amazon.gallery.framework.ui.view.CompositeView;
import com.amazon.gallery.framework.ui.view.GroupsGridGalleryContentView;
import com.amazon.gallery.framework.ui.view.event.GroupSlideshowSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.GroupsSelectedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;
import com.amazon.gallery.thor.app.groups.list.GroupPresenter;
import com.amazon.gallery.thor.app.groups.metrics.GroupViewMetricsHelper;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.dagger.TvActivityComponent;

import javax.inject.Inject;

public class ListGroupsActivity extends BaseTvActivity<ListGroupsResponse> {

	/**
	 * Set only by createContentView and null before that call, which is why
	 * setDefaultFocusedPosition checks it first.
	 */
	public GroupsGridGalleryContentView contentView;
	@Inject
	public GroupPresenter presenter;
	@Inject
	public GroupViewMetricsHelper groupViewMetricsHelper;

	@Override
	public void attachContent(CompositeView<ListGroupsResponse> compositeView) {
		// Pairs with detachContent below, so the presenter is bound to at most one view at a time.
		presenter.attach(compositeView);
	}

	@Override
	public void detachContent(CompositeView<ListGroupsResponse> compositeView) {
		presenter.detach();
	}

    @Override
    public void injectThis(TvActivityComponent component) {
        component.inject(this);
    }

	@Override
	public int getActivityLayoutResId() {
		return R.layout.activity_groups;
	}

    @Override
	public AbstractTvBaseView<ListGroupsResponse> createContentView() {
		// Keeps a reference so focus changes can reach the grid after it is handed back to the
		// caller.
		contentView = new GroupsGridGalleryContentView(this);
		return contentView;
	}

    @Override
    public AttachableView createOptionsMenuView() {
        // Returning null means this screen has no options menu view.
        return null;
    }

    @Override
	public AbstractTvBaseView<ListGroupsResponse>  createTimelineHeaderView() {
		// groups screen doesn't have a header.
		return null;
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Tracking is skipped rather than failing when the helper is absent.
		if (groupViewMetricsHelper != null) {
			groupViewMetricsHelper.trackListGroups(getViewContext());
		}
    }

    @Override
	public void onResume() {
		super.onResume();
		// Loads again on every resume, so coming back from a group's details or slideshow shows
		// the current list.
		loadContent();
	}

    public final void loadContent() {
		// Passes no photo request and limits the query to the CONTENT_ADDABLE group kind set.
		presenter.loadGroups(null/*loadPhotosRequest*/, GalleryGroup.GroupKindSet.CONTENT_ADDABLE);
	}

    @Override
	public void setDefaultFocusedPosition(int defaultFocusPosition) {
		if (contentView != null) {
			contentView.setDefaultFocusPosition(defaultFocusPosition);
		}
	}

	@Override
	public CharSequence getTopNavBarTitle() {
		return getString(R.string.adrive_gallery_navigation_tab_sharing);
	}

	@Override
	public ViewContext getViewContext() {
		return ViewContext.LIST_GROUPS;
	}

	@Override
	public void handleEvent(final ViewEvent viewEvent) {
		// The casts assume an event with each of these names is of the matching class; a mismatch
		// throws ClassCastException.
		switch (viewEvent.getName()) {
			case GALLERY_GROUP_SELECTED:
				handleGroupSelectedEvent((GroupsSelectedEvent) viewEvent);
				break;
			case GALLERY_GROUP_SLIDESHOW_SELECTED:
				handleGroupSlideshowSelectedEvent((GroupSlideshowSelectedEvent) viewEvent);
				break;
			default:
				super.handleEvent(viewEvent);
				break;
		}
	}

	public final void handleGroupSelectedEvent(final GroupsSelectedEvent event) {
        Intent intent = FTVIntentUtil.getGroupDetailsActivityIntent(event.getGalleryGroup());
        startActivity(intent);
    }

	public final void handleGroupSlideshowSelectedEvent(final GroupSlideshowSelectedEvent event) {
		Bundle arguments = new Bundle();
		// The slideshow always starts at item 0 of the selected group.
		arguments.putParcelable("com.amazon.bueller.photos.group", event.getGalleryGroup());
		arguments.putInt("item_position", 0);
		arguments.putSerializable("source_view_context", getViewContext());
		// A Builder with no options set gives the default search configuration, scoped below to
		// the GROUPS context and the slideshow results view.
		arguments.putParcelable("filter",  new SearchConfiguration.Builder().build());
		arguments.putSerializable("searchContext", SearchContext.GROUPS);
		arguments.putSerializable("searchViewType", SearchProviderContract.SearchViewType.SLIDESHOW_RESULTS_VIEW);
		// The sort order comes from the event, so the slideshow follows the order the group was
		// shown in.
		arguments.putSerializable("sort_type", event.getSortType());

		TvSlideshowActionHelper.startSlideshow(actionFactory, arguments);
	}
}
