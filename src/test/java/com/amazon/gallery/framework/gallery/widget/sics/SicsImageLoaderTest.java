/*
 * Both tests use the "GallerySICSCache" cache of a new SicsManager and a callback that ignores
 * everything, reading each image's state from the cache instead. The first fills the limit of 40
 * loads, then queues and unloads a 41st request, and checks that a further request still waits.
 * The second starts reading a real one-byte file, unloads it mid-read, and waits until its image
 * is no longer valid. It then checks that 39 more requests plus one more all get a slot, which
 * shows the dropped load returned its slot.
 */
package com.amazon.gallery.framework.gallery.widget.sics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.amazon.sics.FileIdentifiers;
import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.ISicsImage;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsOperationProgress;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The loader's limit on images loading at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SicsImageLoaderTest {
    /**
     * A callback that does nothing; results are checked through the cache's image state.
     */
    private final SicsImageCallback callback = new SicsImageCallback() {
        public void onImageLoaded(Drawable drawable) {
        }

        public void onImageError(String errorMessage, Exception exception) {
        }

        public void onImageUnloaded() {
        }
    };

    /**
     * The looper is run to idle after the manager is built, so work it posted to the main thread
     * is done before the cache is used.
     */
    private static ISicsCache newCache() {
        final ISicsCache cache = new SicsManager(RuntimeEnvironment.getApplication(), SicsImageSizeLimits.DEFAULT,
                SicsImageSizeLimits.BACKGROUND).getSicsCache("GallerySICSCache");
        shadowOf(Looper.getMainLooper()).idle();
        return cache;
    }

    @Test
    public void unloadingAWaitingRequestFreesNoSlot() throws Exception {
        final ISicsCache cache = newCache();
        final SicsImageLoader loader = new SicsImageLoader(cache);
        // the limit is 40: the 41st request waits, and is dropped before it gets a slot
        for (int i = 0; i < 40; i++) {
            // These paths are never created on disk, yet each request still counts toward the
            // limit.
            loader.request(FileIdentifiers.valueOf("/photos/" + i + ".jpg"), callback);
        }
        final IFileIdentifier waiting = FileIdentifiers.valueOf("/photos/40.jpg");
        loader.request(waiting, callback);
        // Unloaded while still waiting, before it was given a slot.
        loader.requestUnload(waiting, callback);

        final IFileIdentifier next = FileIdentifiers.valueOf("/photos/41.jpg");
        loader.request(next, callback);
        // NotLoaded for the request means the newest request is still waiting. Dropping the
        // waiting one freed none of the 40 slots.
        assertEquals(SicsImageState.NotLoaded, cache.get(next).getImageState(SicsOperationProgress.Request));
    }

    @Test
    public void unloadingALoadBeforeItIsAvailableFreesItsSlot() throws Exception {
        final ISicsCache cache = newCache();
        final SicsImageLoader loader = new SicsImageLoader(cache);
        final File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "early.jpg");
        // A single byte is enough to give the loader a real file to read.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(1);
        }
        final IFileIdentifier early = FileIdentifiers.valueOf(file.getPath());
        // The image is fetched before the request so its validity can be polled after the unload.
        final ISicsImage image = cache.get(early);
        loader.request(early, callback);
        // the load starts, and is dropped while its file is still being read
        shadowOf(Looper.getMainLooper()).runOneTask();
        loader.requestUnload(early, callback);
        // Polls up to 500 times, 10 ms apart (about 5 s), running the main looper on each pass,
        // until the image is no longer valid.
        for (int i = 0; i < 500 && image.isValid(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // These 39 requests plus next make 40. next gets a slot only if the early load gave its
        // slot back; otherwise it would be the 41st and wait.
        for (int i = 0; i < 39; i++) {
            loader.request(FileIdentifiers.valueOf("/photos/" + i + ".jpg"), callback);
        }
        final IFileIdentifier next = FileIdentifiers.valueOf("/photos/39.jpg");
        loader.request(next, callback);
        // Available for the request means next was given a slot.
        assertEquals(SicsImageState.Available, cache.get(next).getImageState(SicsOperationProgress.Request));
    }
}
