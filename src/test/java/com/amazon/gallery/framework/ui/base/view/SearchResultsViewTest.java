/*
 * Two checks on search screens. The first puts the shared 60-item paged result into a view model,
 * lets the results view start a next-page load and checks that the view model still holds the same
 * list object. The second drives the suggestions presenter through a stub data manager that hands
 * out one subject per query. The answer to an earlier prefix is then emitted after the answer to a
 * later one, and only the later answer may reach the view.
 */
package com.amazon.gallery.framework.ui.base.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import androidx.paging.PagedList;

import com.amazon.gallery.framework.data.DataManager;
import com.amazon.gallery.framework.kindle.provider.search.MediaItemDiffCallback;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapter;
import com.amazon.gallery.framework.ui.adapter.PagedGalleryMediaItemAdapterTest;
import com.amazon.gallery.framework.ui.base.presenter.SearchResultsViewModel;
import com.amazon.gallery.framework.ui.base.presenter.SearchSuggestionsPresenter;
import com.squareup.sqlbrite2.SqlBrite;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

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
        // The helper also puts inline executors and the stub source into this view model, so the
        // list is already loaded.
        final PagedList<MediaItem> results = PagedGalleryMediaItemAdapterTest.results(viewModel);
        viewModel.getPagedSearchResults().setValue(results);
        final SearchResultsView view = new SearchResultsView(
                new PagedGalleryMediaItemAdapter(app, null, null, null, new MediaItemDiffCallback(), 360), null);
        // The view model is set directly instead of being looked up, so the view works on this
        // exact instance.
        view.viewModel = viewModel;
        // the grid reached its end and asked for the next page
        view.currPageLoadDirection = SearchResultsView.PageLoadDirection.NEXT;

        view.onLoadStarted();

        // `assertSame` checks identity: an equal but rebuilt list would fail, because the shown
        // results would have been replaced.
        assertSame(results, viewModel.getPagedSearchResults().getValue());
    }

    @Test
    public void anEarlierPrefixsLateSuggestionsDoNotReplaceTheCurrentOnes() {
        final List<PublishSubject<Cursor>> queries = new ArrayList<>();
        // A data manager that runs no query: `getData` ignores its arguments and returns a new
        // subject that only the test pushes into.
        final SearchSuggestionsPresenter presenter = new SearchSuggestionsPresenter(new DataManager(
                RuntimeEnvironment.getApplication(), new SqlBrite.Builder().build(), null, null, null, null) {
            @Override
            public Observable<Cursor> getData(Uri uri, String[] projection, String selection,
                                              String[] selectionArgs, String sortOrder) {
                queries.add(PublishSubject.create());
                // Subjects are kept in call order, so index 0 answers "b" and index 1 answers
                // "be".
                return queries.get(queries.size() - 1);
            }
        }, null);
        // Trampoline schedulers run the query and its result on the calling thread, so every
        // emission reaches the view before the next line.
        presenter.workerScheduler = Schedulers.trampoline();
        presenter.resultScheduler = Schedulers.trampoline();
        final List<Cursor> shown = new ArrayList<>();
        // Both data and empty results are recorded, so a stale answer would show up whichever way
        // the presenter sorted it.
        presenter.attach(new BaseView<Cursor>() {
            public void onLoadStarted() { }
            public void onDataLoaded(Cursor data) { shown.add(data); }
            public void onLoadError(Throwable t) { }
            public void onDataEmpty(Cursor data) { shown.add(data); }
        });
        // the user types "b" and then "be" before the suggestions for "b" come
        presenter.loadSuggestionsForPrefix("b");
        presenter.loadSuggestionsForPrefix("be");
        final Cursor forBe = new MatrixCursor(new String[] {"keyword"});
        queries.get(1).onNext(forBe);
        // The late answer for "b" comes last; if it replaced the current one it would appear in
        // `shown`.
        queries.get(0).onNext(new MatrixCursor(new String[] {"keyword"}));

        // A singleton list means the "be" cursor reached the view and nothing else did.
        assertEquals(Collections.singletonList(forBe), shown);
    }
}
