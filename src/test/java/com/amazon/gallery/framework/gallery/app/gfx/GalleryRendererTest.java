package com.amazon.gallery.framework.gallery.app.gfx;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What the gallery's renderer works out as it draws a frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GalleryRendererTest {

    @Test
    public void aFrameWithNothingLeftToLoadReportsTheSceneLoadedOnce() {
        final GalleryRenderer renderer = new GalleryRenderer(RuntimeEnvironment.getApplication());
        final AtomicInteger loaded = new AtomicInteger();
        renderer.setSceneLoadListener(loaded::incrementAndGet);

        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);

        assertEquals(1, loaded.get());
    }
}
