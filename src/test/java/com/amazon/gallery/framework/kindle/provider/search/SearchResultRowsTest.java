/*
 * Tests turning cloud nodes into media item cursor rows and reading them back through the DAO,
 * then editing cached result pages by node id, then building the search context and search
 * provider URIs. Every test starts the program host first. The nodes/rows/item helpers chain JSON
 * text into deserialized nodes, then into a cursor, then into a MediaItem for the cursor's current
 * row. The anonymous fetcher in the page test serves fixed pages built by the same helpers, so
 * favourite and delete edits can be checked on real rows. The locale tests set the JVM default
 * locale and restore it in a finally block.
 */
package com.amazon.gallery.framework.kindle.provider.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.Cursor;
import android.net.Uri;

import com.amazon.bueller.photos.ProgramHost;
import com.amazon.clouddrive.extended.model.NodeExtended;
import com.amazon.clouddrive.extended.model.deserializer.NodeExtendedDeserializer;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.sqlite.SQLiteDaoUtil;
import com.amazon.gallery.framework.kindle.provider.search.CloudSearchResultsFetcher.CloudSearchResultsPage;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.Video;
import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The rows that search results are made of: cloud nodes become media item rows that the gallery's
 * readers read back by column name, and the search provider's URIs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class SearchResultRowsTest {

    // A photo file node: JPEG, 640 by 480, size 1234 and content version 3, which the first test
    // expects to read back as the item's asset hash.
    private static final String PHOTO = "{\"id\":\"photo1\",\"kind\":\"FILE\",\"name\":\"beach.jpg\","
            + "\"createdDate\":\"2020-05-01T10:00:00.000Z\",\"settings\":{\"favorite\":false,\"hidden\":false},"
            + "\"contentProperties\":{\"contentType\":\"image/jpeg\",\"size\":1234,\"md5\":\"abc\",\"version\":3,"
            + "\"contentDate\":\"2020-04-30T09:00:00.000Z\",\"image\":{\"width\":640,\"height\":480}}}";
    // A video file node whose duration of 12.0 seconds is the only value the second test removes,
    // by string replacement.
    private static final String VIDEO = "{\"id\":\"video1\",\"kind\":\"FILE\",\"name\":\"waves.mp4\","
            + "\"createdDate\":\"2020-05-02T10:00:00.000Z\",\"contentProperties\":{\"contentType\":\"video/mp4\","
            + "\"size\":99,\"contentDate\":\"2020-05-02T09:00:00.000Z\","
            + "\"video\":{\"width\":1920,\"height\":1080,\"duration\":12.0}}}";
    // A folder node with no content properties, which the first test expects to produce no row.
    private static final String FOLDER = "{\"id\":\"album1\",\"kind\":\"FOLDER\",\"name\":\"Holidays\"}";

    // Runs before every test, so each one begins with the program host started.
    @Before
    public void startProgram() {
        ProgramHost.start();
    }

    // Gives each JSON string its own parser and moves it onto the first token, the opening brace,
    // before the deserializer reads it; the list keeps the order of the arguments.
    private static List<NodeExtended> nodes(final String... json) throws Exception {
        final List<NodeExtended> nodes = new ArrayList<>();
        for (String node : json) {
            final JsonParser parser = new JsonFactory().createParser(node);
            parser.nextToken();
            nodes.add(NodeExtendedDeserializer.INSTANCE.deserialize(parser));
        }
        return nodes;
    }

    // Converts the parsed nodes with time-stamp-descending sort and null for the remaining
    // arguments; with no arguments it yields an empty cursor, which the page test serves for any
    // offset other than 0.
    private static Cursor rows(final String... json) throws Exception {
        return CloudResultsFetcher.convertCloudNodesToMediaItemCursor(RuntimeEnvironment.getApplication(), nodes(json),
                null, MediaItemSortType.TIME_STAMP_DESC, null, null);
    }

    // Reads the row the cursor is currently on, so callers must move the cursor onto a row first.
    private static MediaItem item(final Cursor cursor) {
        return SQLiteDaoUtil.itemFromCursor(cursor, PhotosApplication.getAppComponent().getMediaItemDao());
    }

    @Test
    public void cloudFilesBecomeRowsThatReadBackAsTheSameMediaItems() throws Exception {
        // Three nodes go in; the assertions below rely on the photo row coming before the video
        // row.
        final Cursor cursor = rows(PHOTO, FOLDER, VIDEO);
        // the folder is no media item
        assertEquals(2, cursor.getCount());
        cursor.moveToFirst();
        final MediaItem photo = item(cursor);
        assertEquals(MediaType.PHOTO, photo.getType());
        assertEquals("photo1", photo.getNodeId());
        assertEquals("beach.jpg", photo.getName());
        assertEquals(640, photo.getWidth());
        assertEquals(480, photo.getHeight());
        assertEquals(1234, photo.getSize());
        assertEquals("image/jpeg", photo.getMIMEType());
        // The node's content version, 3, is what the item reports as its asset hash.
        assertEquals(3, photo.getAssetHash());
        assertFalse(photo.isFavorite());
        // A node with no family archive data reads back with an owner of -1.
        assertEquals(-1, photo.getFamilyArchiveOwner());
        // A cloud-only node has no local file.
        assertNull(photo.getLocalPath());
        cursor.moveToNext();
        final MediaItem video = item(cursor);
        assertEquals(MediaType.VIDEO, video.getType());
        assertEquals("waves.mp4", video.getName());
        // seconds on the node, milliseconds on the item
        assertEquals(12_000, ((Video) video).getDuration());
    }

    @Test
    public void aVideoStillBeingProcessedHasNoDurationYetAndStillBecomesARow() throws Exception {
        // Only the duration key is cut out of the video JSON; the video must still count as one of
        // the two rows.
        final Cursor cursor = rows(PHOTO, VIDEO.replace(",\"duration\":12.0", ""));
        assertEquals(2, cursor.getCount());
        // With two rows, the last one is the video.
        cursor.moveToLast();
        assertEquals(0, ((Video) item(cursor)).getDuration());
    }

    @Test
    public void cachedResultPagesChangeAndLoseRowsByNodeId() throws Exception {
        // A fetcher that needs no network: offset 0 serves the photo and the video with a total of
        // 2, and every other offset serves an empty page.
        final CloudResultsFetcher<CloudSearchResultsPage> fetcher = new CloudResultsFetcher<CloudSearchResultsPage>() {
            @Override
            public CloudSearchResultsPage[] instantiatePageArray(final int size) {
                return new CloudSearchResultsPage[size];
            }

            @Override
            public CloudSearchResultsPage getPage(final int offset, final int count) throws InterruptedException {
                try {
                    final Cursor cursor = offset == 0 ? rows(PHOTO, VIDEO) : rows();
                    return new CloudSearchResultsPage(cursor, null, offset, cursor.getCount(), 2);
                } catch (InterruptedException e) {
                    throw e;
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }

            // Builds a page from the given cursor, offset, count and total by passing them
            // straight to the page constructor.
            @Override
            public CloudSearchResultsPage createUpdatedPage(final Cursor cursor, final int offset, final int count,
                                                       final long total) {
                return new CloudSearchResultsPage(cursor, null, offset, count, total);
            }
        };
        // Loads and caches the page at offset 0 before any edits.
        assertTrue(fetcher.getAndCachePages(0));

        // One row, photo1, is marked as a favourite; the video row that follows keeps false.
        assertEquals(1, fetcher.updateFavoriteAttributeForResults(Collections.singleton("photo1"), true));
        Cursor page = fetcher.getCurrentPages()[0].cursor;
        page.moveToFirst();
        assertTrue(item(page).isFavorite());
        page.moveToNext();
        assertFalse(item(page).isFavorite());

        // Deleting photo1 leaves only video1 on the page, and the page's total node count falls
        // from 2 to 1.
        assertEquals(1, fetcher.deleteResults(Collections.singleton("photo1")));
        page = fetcher.getCurrentPages()[0].cursor;
        assertEquals(1, page.getCount());
        page.moveToFirst();
        assertEquals("video1", item(page).getNodeId());
        assertEquals(1, fetcher.getCurrentPages()[0].totalNodeCount);
    }

    @Test
    public void theSearchContextSentIsTheSameUnderATurkishLocale() {
        final Locale saved = Locale.getDefault();
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("family", new CloudSearchResultsFetcher(PhotosApplication.getAppComponent(),
                    new SearchConfiguration.Builder().build(), MediaItemSortType.TIME_STAMP_DESC, SearchContext.FAMILY,
                    SearchProviderContract.SearchViewType.ALL_RESULTS_VIEW, null).searchContext);
        } finally {
            // Restores the default locale so that later tests run under it.
            Locale.setDefault(saved);
        }
    }

    @Test
    public void searchUrisCarryTheirFiltersAndOnlyTheProvidersPaths() {
        // Two comma-separated face values count as two; the upper-case THING key still yields the
        // thing category.
        final SearchConfiguration configuration = MediaItemSearchProvider.buildSearchConfigurationFromUri(
                Uri.parse("content://com.amazon.gallery.provider.search/search?face=cluster-ann,cluster-ben&THING=beach"));
        assertEquals(2, configuration.getValuesForCategory(GallerySearchCategory.FACE).size());
        assertTrue(configuration.getValuesForCategory(GallerySearchCategory.THING).contains("beach"));
        try {
            // A URI with a different authority is rejected with IllegalArgumentException instead
            // of being read.
            MediaItemSearchProvider.buildSearchConfigurationFromUri(Uri.parse("content://elsewhere/search?face=a"));
            fail("a search configuration from another provider's uri");
        } catch (IllegalArgumentException expected) {
            // only the search provider's own uris hold its filters
        }

        // The matcher is built for the same authority that the search provider's URIs use.
        final SearchProviderUriMatcher matcher = new SearchProviderUriMatcher("com.amazon.gallery.provider.search");
        assertEquals(SearchUriEnum.SEARCH_RESULTS, matcher.matchUri(SearchProviderContract.MediaItemSearchResults.CONTENT_URI));
        // A next-page URI built from the parsed configuration matches the page type, not the plain
        // results type.
        assertEquals(SearchUriEnum.SEARCH_RESULTS_PAGE, matcher.matchUri(SearchProviderContract.MediaItemSearchResults
                .buildNextPageUri(configuration, false, 0, 50, SearchContext.CUSTOMER,
                        SearchProviderContract.SearchViewType.ALL_RESULTS_VIEW, false)));
        try {
            // Unknown paths throw instead of returning a no-match value.
            matcher.matchUri(Uri.parse("content://com.amazon.gallery.provider.search/albums"));
            fail("an unknown path matched");
        } catch (UnsupportedOperationException expected) {
            // the provider serves no other path
        }
        try {
            // the group albums' search provider serves results and timelines only
            RuntimeEnvironment.getApplication().getContentResolver().query(
                    Uri.parse("content://com.amazon.gallery.provider.search.tags/facets"), null, null, null, null);
            fail("the tag search provider answered facets");
        } catch (UnsupportedOperationException expected) {
            // as the program declares it
        }
    }
}
