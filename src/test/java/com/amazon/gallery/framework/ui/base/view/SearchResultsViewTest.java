package com.amazon.gallery.framework.ui.base.view;

import static org.junit.Assert.assertSame;

import android.app.Application;

import androidx.paging.PagedList;

import com.amazon.gallery.framework.kindle.provider.search.MediaItemDiffCallback;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapterTest;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchResultsViewTest {

    @Test
    public void aPageLoadKeepsTheShownResults() {
        final Application app = RuntimeEnvironment.getApplication();
        final SearchResultsViewModel viewModel = new SearchResultsViewModel(app);
        final PagedList<MediaItem> results = PagedGalleryMediaItemAdapterTest.results(viewModel);
        viewModel.getPagedSearchResults().setValue(results);
        final SearchResultsView view = new SearchResultsView(
                new PagedGalleryMediaItemAdapter(app, null, null, null, new MediaItemDiffCallback(), 360), null);
        view.viewModel = viewModel;
        // the grid reached its end and asked for the next page
        view.currPageLoadDirection = SearchResultsView.PageLoadDirection.NEXT;

        view.onLoadStarted();

        assertSame(results, viewModel.getPagedSearchResults().getValue());
    }
}
