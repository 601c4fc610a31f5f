package com.amazon.gallery.framework.glide.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.activity.ColdBootActivity;
import com.amazon.gallery.framework.glide.IntegerVersionSignature;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.stream.Stream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A background sync while no screen is shown ends by loading the images of the home screen's rows
 * and sections, the albums' covers among them, into the image cache, so they show at once when the
 * user comes back.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class WhisperPreCacheTest {

    @Test
    public void aBackgroundSyncWithNoScreenShownFillsTheImageCache() throws InterruptedException {
        // the image loader lives as long as the process, and this is a new one
        Glide.tearDown();
        ProgramHost.start();
        final TvAppComponent app = GalleryApplication.getTvAppComponent();
        final ActivityController<ColdBootActivity> coldBoot = Robolectric.buildActivity(ColdBootActivity.class,
                FTVIntentUtil.getColdBootActivityIntent()).setup();
        assertTrue(ProgramHost.drive(() -> app.getSyncManager().isColdBootCompleted() && !ProgramHost.isWorking(),
                60_000));
        // the sync that the cold boot screen asks for after the first one ends too
        ProgramHost.run(3_000);
        // the user leaves the app, and the images the screens loaded leave the cache
        coldBoot.pause().stop().destroy();
        final Thread clear = new Thread(() -> Glide.get(app.getAppContext()).clearDiskCache());
        clear.start();
        clear.join();
        final File cache = app.getAppContext().getCacheDir();
        assertEquals(0, cachedImages(cache));

        app.getSyncManager().scheduleBackgroundSync();
        assertTrue(ProgramHost.drive(() -> cachedImages(cache) > 0 && !ProgramHost.isWorking(), 30_000));
        // the albums' covers among them, as the albums screen's grid asks for them
        final List<Tag> albums = app.getTagDao().getTagsByType(TagType.ALBUM);
        assertFalse(albums.isEmpty());
        assertTrue(ProgramHost.drive(() -> albums.stream().allMatch(album -> isCached(app.getAppContext(), album)),
                30_000));
    }

    /** Whether the image cache holds the album's cover at the size of the albums screen's grid items. */
    private static boolean isCached(final Context context, final Tag album) {
        final FutureTarget<File> cover = Glide.with(context).downloadOnly().load(album)
                .apply(new RequestOptions().signature(new IntegerVersionSignature(album.getCoverVersion()))
                        .onlyRetrieveFromCache(true))
                .submit(context.getResources().getDimensionPixelSize(R.dimen.tag_grid_item_width),
                        context.getResources().getDimensionPixelSize(R.dimen.tag_grid_item_height));
        final boolean[] cached = new boolean[1];
        // the image loader answers off the main thread
        final Thread load = new Thread(() -> {
            try {
                cached[0] = cover.get() != null;
            } catch (InterruptedException | ExecutionException e) {
                cached[0] = false;
            }
        });
        load.start();
        try {
            load.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return cached[0];
    }

    /** The entries of the image cache (its files are named by key, ".0" for the data). */
    private static long cachedImages(final File dir) {
        try (Stream<Path> files = Files.walk(dir.toPath())) {
            return files.filter(path -> path.getFileName().toString().endsWith(".0")).count();
        } catch (IOException | UncheckedIOException e) {
            return 0;
        }
    }
}
