/*
 * Runs the program's start-up, writes media items and albums straight into the gallery's content
 * provider through the resolver, and checks what the presenters' configurations, the data
 * manager's timelines and namelines, the family cache and the cover fetcher make of those rows.
 * Every test starts from the five items that startProgram inserts. Further rows come from the item
 * and album helpers, which share the taken counter, so any row inserted later has a larger time
 * stamp or sort date. The names and labels helpers run a configuration's query through the
 * resolver with its own selection and sort order and return the rows in that order.
 */
package com.amazon.bueller.photos.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.gallery.foundation.utils.messaging.OnboardingAccountSetupEvent;
import com.amazon.gallery.framework.data.dao.MediaItemSortType;
import com.amazon.gallery.framework.data.dao.TagSortType;
import com.amazon.gallery.framework.gallery.utils.CollectionSortHelper;
import com.amazon.gallery.framework.glide.TagDataFetcher;
import com.amazon.gallery.framework.kindle.provider.GalleryInternalContentProvider;
import com.amazon.gallery.framework.kindle.provider.MediaContentConfiguration;
import com.amazon.gallery.framework.kindle.provider.TagContentConfiguration;
import com.amazon.gallery.framework.model.NamelineEntry;
import com.amazon.gallery.framework.model.TimelineEntry;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.model.media.SyncState;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.ui.base.presenter.GalleryContentPresenter;
import com.amazon.gallery.framework.ui.base.presenter.MediaItemGalleryPresenter.ContentType;
import com.amazon.gallery.framework.ui.base.presenter.TagPresenter;
import com.amazon.gallery.framework.ui.utils.FamilyMembersCacheImpl;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

import io.reactivex.Observable;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * What the browse screens rest on: the gallery's own provider answering the collections'
 * configurations (your photos, videos, favorites, family, a dynamic album) from the database, and
 * an album cover that has nothing to show.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class BrowseRulesTest {

    private TvAppComponent app;
    private ContentResolver resolver;
    private GalleryContentPresenter presenter;
    // Counter shared by item and album: each insert takes the next value, so insertion order sets
    // both the taken time and the album sort date.
    private long taken;

    @Before
    public void startProgram() {
        // Start-up has to come first, because the component, resolver and presenter below are all
        // taken from the started program.
        ProgramHost.start();
        app = GalleryApplication.getTvAppComponent();
        resolver = app.getAppContext().getContentResolver();
        // One presenter serves every test; tests switch its contentType (and sort type) between
        // queries instead of building a new one.
        presenter = new GalleryContentPresenter(app.getAppContext(), app.getDataManager(), app.getSearchStore(),
                app.provideFamilyMembersCache());
        // the synced library, each item taken after and uploaded before the one above it: own
        // photos and a video, a favorite, a family member's photo, and a photo still uploading
        item("photo", MediaType.PHOTO, SyncState.SYNCED, "yours");
        item("video", MediaType.VIDEO, SyncState.SYNCED, "yours");
        item("favorite", MediaType.PHOTO, SyncState.SYNCED, "yours", "favorite");
        item("family", MediaType.PHOTO, SyncState.SYNCED, "family");
        item("uploading", MediaType.PHOTO, SyncState.SYNCING, "yours");
    }

    @Test
    public void eachCollectionListsItsKindOfItemsNewestFirst() {
        // Only synced items with the yours flag are expected: uploading is still syncing and
        // family has yours at 0. Newest taken first gives favorite (3), video (2), photo (1).
        presenter.contentType = ContentType.YOURS;
        assertEquals("[favorite, video, photo]", names(presenter.constructConfiguration(false)).toString());
        assertEquals("[video]", names(presenter.constructVideoConfiguration(false, false)).toString());
        assertEquals("[favorite]", names(presenter.constructFavoriteContentConfiguration()).toString());
        presenter.contentType = ContentType.FAMILY;
        assertEquals("[family]", names(presenter.constructConfiguration(false)).toString());
        // the user sorts by upload date
        presenter.contentType = ContentType.YOURS;
        // date_added is the negated counter, so photo (-1) > video (-2) > favorite (-3), the
        // reverse of the taken order.
        presenter.forceSortType(MediaItemSortType.DATE_ADDED_DESC.name());
        assertEquals("[photo, video, favorite]", names(presenter.constructConfiguration(false)).toString());
    }

    @Test
    public void aCollectionsTimelineCountsItsItemsByMonthNewestFirst() {
        // Calendar months are zero-based, so MAY is 4 and JANUARY is 0; the timeline strings below
        // add 1 to show 5 and 1.
        taken("photo", 2020, Calendar.MAY);
        taken("video", 2021, Calendar.JANUARY);
        taken("favorite", 2021, Calendar.JANUARY);
        final ContentValues undated = new ContentValues();
        // A time stamp of 0 is expected to land in the no-date bucket, counted as "undated 1".
        undated.put("time_stamp", 0);
        resolver.update(GalleryInternalContentProvider.MediaItem.CONTENT_URI, undated, "name = ?", new String[] {"family"});
        // Both owners are included so the family item shows up; uploading stays out, giving 2 + 1
        // + 1 items in all.
        presenter.contentType = ContentType.YOURS_AND_FAMILY;
        final List<String> timeline = new ArrayList<>();
        for (TimelineEntry<MediaItem> entry
                : app.getDataManager().getTimeline(presenter.constructConfiguration(false).blockingFirst()).blockingFirst()) {
            timeline.add(entry.isNoDate() ? "undated " + entry.getCount()
                    : entry.getYear() + "/" + (entry.getMonth() + 1) + " " + entry.getCount());
        }
        assertEquals("[2021/1 2, 2020/5 1, undated 1]", timeline.toString());
    }

    @Test
    public void aDynamicAlbumListsTheItemsItsCloudPagesStored() {
        final Tag album = album("album");
        app.getDynamicAlbumDao().addToDynamicAlbum(album.getId(), Arrays.asList(id("photo"), id("video")));
        presenter.contentType = ContentType.YOURS_AND_FAMILY;
        // The TreeSet sorts the names and drops duplicates, so only membership is checked, not the
        // query's order.
        assertEquals("[photo, video]",
                new TreeSet<>(names(presenter.constructAlbumItemsConfiguration(album, true, true))).toString());
    }

    @Test
    public void theAlbumsListShowsValidAlbumsNewestFirstOrByName() {
        // The counter continues from the five items, so the sort dates are 6, 7, 8 and 9 in this
        // order; "b newer" is newer than "a older".
        album("a older");
        album("b newer");
        album("folder");
        album("deleted");
        final ContentValues values = new ContentValues();
        values.put("type", TagType.FOLDER.dbValue());
        // Retyping one tag to FOLDER and marking another invalid leaves exactly the two ALBUM tags
        // for the album configuration.
        resolver.update(GalleryInternalContentProvider.Tag.CONTENT_URI, values, "label = ?", new String[] {"folder"});
        values.clear();
        values.put("valid", 0);
        resolver.update(GalleryInternalContentProvider.Tag.CONTENT_URI, values, "label = ?", new String[] {"deleted"});

        final Context context = app.getAppContext();
        final TagPresenter albums = new TagPresenter(context, app.getDataManager(), new CollectionSortHelper(context, null));
        albums.configuration = albums.constructConfiguration(TagType.ALBUM).blockingFirst();
        assertEquals("[b newer, a older]", labels(albums.configuration).toString());
        // the user sorts by name in the options menu: the header shows the names' first letters
        final TagContentConfiguration byName = albums.updateConfiguration(TagSortType.NAME_ASC).blockingFirst();
        assertEquals("[a older, b newer]", labels(byName).toString());
        final List<String> nameline = new ArrayList<>();
        for (NamelineEntry<Tag> entry : app.getDataManager().getNameline(byName).blockingFirst()) {
            nameline.add(entry.getSortChar() + " " + entry.getCount());
        }
        // Each nameline entry groups tags by the upper-cased first letter of the name, with its
        // count; one album per letter gives 1 each.
        assertEquals("[A 1, B 1]", nameline.toString());
    }

    @Test
    public void theFamilyCacheFollowsTheFamilyArchiveOfTheNextAccount() {
        final FamilyMembersCacheImpl cache = (FamilyMembersCacheImpl) app.provideFamilyMembersCache();
        // the account signs out and another, whose family archive is off, signs in and onboards
        cache.onAccountDeregistered();
        // Deregister and register stand for the sign-out and sign-in; the preference is committed
        // before the onboarding event is published, so it already reads DISABLED when the event
        // goes out.
        cache.onAccountRegistered();
        app.getAccountPreferences().edit().putString("FAMILY_ARCHIVE", "DISABLED").commit();
        app.getGlobalBusHelper().publish(new OnboardingAccountSetupEvent());
        assertFalse(cache.hasFamily);
    }

    @Test
    public void anAlbumWithoutPhotosLoadsNoCover() {
        final List<Object> answers = new ArrayList<>();
        // The answers list is checked straight after loadData, so the test relies on the fetcher
        // calling back before it returns.
        new TagDataFetcher(album("empty"), 100, 100).loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(final InputStream data) {
                // String.valueOf on a null stream gives "null", so "[null]" means onDataReady was
                // called with no data; a failure would show the exception's text instead.
                answers.add(String.valueOf(data));
            }

            @Override
            public void onLoadFailed(final Exception e) {
                answers.add(e);
            }
        });
        assertEquals("[null]", answers.toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anAlbumOfTwoPhotosOnTheDeviceLoadsTheirMosaicAsCover() {
        final Tag album = album("trip");
        final List<MediaItem> covers = new ArrayList<>();
        for (String name : new String[] {"red", "blue"}) {
            item(name, MediaType.PHOTO, SyncState.SYNCED, "yours");
            final ContentValues values = new ContentValues();
            // Each cover points at a real image file under the server's library folder, so the
            // fetcher has local files to draw the mosaic from.
            values.put("local_path", new File("stubs/server/library/" + name + ".jpg").getAbsolutePath());
            resolver.update(GalleryInternalContentProvider.MediaItem.CONTENT_URI, values, "name = ?", new String[] {name});
            covers.add(app.getMediaItemDao().getItemByNodeId(name));
        }
        album.setCoverItems(covers);
        final List<Object> answers = new ArrayList<>();
        new TagDataFetcher(album, 100, 100).loadData(Priority.NORMAL, new DataFetcher.DataCallback<InputStream>() {
            @Override
            public void onDataReady(final InputStream data) {
                answers.add(BitmapFactory.decodeStream(data));
            }

            @Override
            public void onLoadFailed(final Exception e) {
                answers.add(e);
            }
        });
        // the whole encoded mosaic, which decodes at the asked size
        assertNotNull(answers.toString(), answers.get(0));
        // A width of 100 matches the width passed to the fetcher, showing that the mosaic was
        // drawn at the requested size.
        assertEquals(100, ((Bitmap) answers.get(0)).getWidth());
    }

    // The yours column is written as 0 first and each flag then overwrites its own column with 1,
    // so an item without the "yours" flag stays out of your photos; object_id_low comes from the
    // name's hash code.
    private void item(final String name, final MediaType type, final SyncState state, final String... flags) {
        final ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("node_id", name);
        values.put("object_id_hi", 0L);
        values.put("object_id_low", (long) name.hashCode());
        values.put("type", type.ordinal());
        values.put("sync_state", state.value);
        values.put("time_stamp", ++taken);
        // The negated counter makes the upload date run the opposite way from the taken time: the
        // first item inserted has the latest date_added.
        values.put("date_added", -taken);
        values.put("yours", 0);
        for (String flag : flags) {
            values.put(flag, 1);
        }
        resolver.insert(GalleryInternalContentProvider.MediaItem.CONTENT_URI, values);
    }

    private void taken(final String name, final int year, final int month) {
        final Calendar calendar = Calendar.getInstance();
        // Only the year, month and day change; the time of day stays that of the moment the
        // Calendar was created.
        calendar.set(year, month, 10);
        final ContentValues values = new ContentValues();
        values.put("time_stamp", calendar.getTimeInMillis());
        resolver.update(GalleryInternalContentProvider.MediaItem.CONTENT_URI, values, "name = ?", new String[] {name});
    }

    private long id(final String name) {
        // Looks the item up by its node id, which item sets to the name, and returns its database
        // row id.
        return app.getMediaItemDao().getItemByNodeId(name).getId();
    }

    private Tag album(final String name) {
        final ContentValues values = new ContentValues();
        values.put("label", name);
        values.put("node_id", name);
        values.put("object_id_hi", 1L);
        values.put("object_id_low", (long) name.hashCode());
        values.put("type", TagType.ALBUM.dbValue());
        // Albums take their sort date from the same counter as items, so an album inserted later
        // counts as newer.
        values.put("sort_date", ++taken);
        resolver.insert(GalleryInternalContentProvider.Tag.CONTENT_URI, values);
        // Read back through the tag DAO so the caller gets the stored Tag with its database id.
        return app.getTagDao().getTagByNodeId(name);
    }

    private List<String> labels(final TagContentConfiguration config) {
        final List<String> labels = new ArrayList<>();
        try (Cursor cursor = resolver.query(config.getContentUri(), config.getProjection(), config.getSelection(),
                config.getSelectionArgs(), config.getSortType().getSortOrder().getOrderByString())) {
            while (cursor.moveToNext()) {
                // Reads the "name" column from the configuration's projection, in the
                // configuration's own sort order.
                labels.add(cursor.getString(cursor.getColumnIndexOrThrow("name")));
            }
        }
        return labels;
    }

    /** The names of the items the configuration's query gives, in its order. */
    private List<String> names(final Observable<MediaContentConfiguration> configuration) {
        final MediaContentConfiguration config = configuration.blockingFirst();
        final List<String> names = new ArrayList<>();
        try (Cursor cursor = resolver.query(config.getContentUri(), config.getProjection(), config.getSelection(),
                config.getSelectionArgs(), config.getSortType().getSortOrder().getOrderByString())) {
            while (cursor.moveToNext()) {
                // Names are lower-cased with a fixed locale, so the expected strings do not depend
                // on the case of the stored names or on the default locale.
                names.add(cursor.getString(cursor.getColumnIndexOrThrow("name")).toLowerCase(Locale.US));
            }
        }
        return names;
    }
}
