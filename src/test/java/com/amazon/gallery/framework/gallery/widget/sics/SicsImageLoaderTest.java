package com.amazon.gallery.framework.gallery.widget.sics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.amazon.sics.FileIdentifiers;
import com.amazon.sics.IFileIdentifier;
import com.amazon.sics.ISicsCache;
import com.amazon.sics.SicsImageState;
import com.amazon.sics.SicsOperationProgress;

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

    @Test
    public void unloadingAWaitingRequestFreesNoSlot() throws Exception {
        final ISicsCache cache = new SicsManager(RuntimeEnvironment.getApplication(), SicsImageSizeLimits.DEFAULT,
                SicsImageSizeLimits.BACKGROUND).getSicsCache("GallerySICSCache");
        shadowOf(Looper.getMainLooper()).idle();
        final SicsImageLoader loader = new SicsImageLoader(cache);
        final SicsImageCallback callback = new SicsImageCallback() {
            public void onImageLoaded(Drawable drawable) {
            }

            public void onImageError(String errorMessage, Exception exception) {
            }

            public void onImageUnloaded() {
            }
        };
        // the limit is 40: the 41st request waits, and is dropped before it gets a slot
        for (int i = 0; i < 40; i++) {
            loader.request(FileIdentifiers.valueOf("/photos/" + i + ".jpg"), callback);
        }
        final IFileIdentifier waiting = FileIdentifiers.valueOf("/photos/40.jpg");
        loader.request(waiting, callback);
        loader.requestUnload(waiting, callback);

        final IFileIdentifier next = FileIdentifiers.valueOf("/photos/41.jpg");
        loader.request(next, callback);
        assertEquals(SicsImageState.NotLoaded, cache.get(next).getImageState(SicsOperationProgress.Request));
    }
}
