/*
 * Builds a 60-item paged search result through the search view model, gives it to the grid adapter
 * and records the adapter's notices to an observer. The view model gets inline executors and a
 * stub data source: the first page holds 50 photos and the last 10 are placeholders until one of
 * them is asked for. Each notice's position is one past the item's index in the list. `results` is
 * public and static because the search results view test builds its list with it too.
 */
package com.amazon.gallery.framework.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.model.PhotoBeanImpl;
import com.amazon.gallery.framework.kindle.provider.search.MediaItemDiffCallback;
import com.amazon.gallery.framework.kindle.provider.search.SearchConfiguration;
import com.amazon.gallery.framework.kindle.provider.search.SearchContext;
import com.amazon.gallery.framework.kindle.provider.search.model.StoreSearchKey;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The search results grid's adapter, whose page start indicator puts each result one position
 * after its index in the paged list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PagedGalleryMediaItemAdapterTest {

    /** 60 results in pages of 50, built as the search view model builds them. */
    public static PagedList<MediaItem> results(final SearchResultsViewModel viewModel) {
        // Both executors run work inline, so the initial load and any page load finish inside the
        // call that starts them. Otherwise the notices could arrive after the assertion.
        viewModel.mainThreadExecutor = Runnable::run;
        viewModel.backgroundThreadExecutor = Runnable::run;
        // The provider ignores the search key and gives a fresh stub source for every key.
        viewModel.dataSourceProvider = key -> new PositionalDataSource<MediaItem>() {
            @Override
            public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<MediaItem> callback) {
                // 50 photos at position 0 out of 60 in total, so indices 50 to 59 start as
                // placeholders.
                callback.onResult(photos(50), 0, 60);
            }

            @Override
            public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<MediaItem> callback) {
                // Each later page gets exactly as many photos as it asks for. For the last page of
                // this list that is 10, the gap between 50 loaded and 60 in all.
                callback.onResult(photos(params.loadSize));
            }
        };
        // The key is built only because the view model needs one; the stub source never reads it.
        return viewModel.createdPagedResultsList(StoreSearchKey.builder().configuration(new SearchConfiguration.Builder().build())
                .context(SearchContext.ALL).sortType(MediaItemSortType.TIME_STAMP_DESC).build());
    }

    /**
     * Blank photos whose fields are never read. A count of zero gives an empty list.
     */
    private static List<MediaItem> photos(final int count) {
        final List<MediaItem> photos = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            photos.add(new PhotoBeanImpl());
        }
        return photos;
    }

    @Test
    public void theGridIsToldOfResultsAtTheirOwnPositions() {
        final Application app = RuntimeEnvironment.getApplication();
        final PagedGalleryMediaItemAdapter adapter =
                new PagedGalleryMediaItemAdapter(app, null, null, null, new MediaItemDiffCallback(), 360);
        final List<String> notices = new ArrayList<>();
        // Only insertions and changes are recorded, as text in the order they arrive, so the
        // assertion checks order as well as content.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notices.add("inserted " + positionStart + "+" + itemCount);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                notices.add("changed " + positionStart + "+" + itemCount);
            }
        });

        adapter.submitList(results(new SearchResultsViewModel(app)), false);
        // the last result is still a placeholder; asking for it loads its page
        adapter.getItem(60);

        // Index 0 plus the indicator gives "inserted 1+60". Asking for position 60 loads indices
        // 50 to 59, which are reported at 51 to 60 as "changed 51+10".
        assertEquals(List.of("inserted 1+60", "changed 51+10"), notices);
    }
}
