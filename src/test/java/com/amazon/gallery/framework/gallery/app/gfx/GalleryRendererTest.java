/*
 * Two tests. The first draws two frames with a null GL argument and counts scene-loaded callbacks.
 * The second races a second addJob for the same resource on a TextureAsyncRunner against the run
 * of the first job. It reaches the runner's private jobs map by reflection to run the queued jobs
 * by hand, then checks that the late caller's callback receives the same texture object.
 */
package com.amazon.gallery.framework.gallery.app.gfx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.amazon.gallery.foundation.debug.TextureCallbackDebugInfo;
import com.amazon.gallery.foundation.gfx.Texture;
import com.amazon.gallery.foundation.gfx.TextureAsyncJob;
import com.amazon.gallery.foundation.gfx.TextureAsyncRunner;
import com.amazon.gallery.foundation.gfx.TextureJobPriorityInterface;
import com.amazon.gallery.foundation.gfx.TextureLibrary;
import com.amazon.gallery.foundation.gfx.TextureReadyCallback;
import com.amazon.gallery.foundation.gfx.TextureResource;
import com.amazon.gallery.foundation.gfx.TextureSource;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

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
        // The counter's incrementAndGet is the listener, so loaded counts calls.
        renderer.setSceneLoadListener(loaded::incrementAndGet);

        // Both frames are drawn with a null GL object and nothing to load, yet the listener fires
        // only once, not once per frame.
        renderer.onDrawFrame(null);
        renderer.onDrawFrame(null);

        assertEquals(1, loaded.get());
    }

    @Test
    public void aCallerThatFindsATextureJobAsItFinishesStillGetsTheTexture() throws Exception {
        final TextureAsyncRunner runner = new TextureAsyncRunner();
        // The resource is given as a lambda returning "photo", the same string the texture is
        // keyed by below.
        final TextureResource photo = () -> "photo";
        final TextureJobPriorityInterface load = () -> TextureJobPriorityInterface.Priority.LOAD;
        final TextureSource.FillTextureResult result = new TextureSource.FillTextureResult();
        result.status = TextureSource.TextureSourceStatus.OK;
        result.texture = new Texture() {
            public void loadTexture() { }
            public void destroyTexture() { }
            public long getByteSize() { return 4; }
        };
        result.texture.setKey("photo");
        final AtomicReference<Texture> lateTexture = new AtomicReference<>();
        final Set<TextureReadyCallback> lateCallbacks = new HashSet<>();
        lateCallbacks.add(new TextureReadyCallback() {
            public void onTextureReady(Texture texture, boolean isFinal) { lateTexture.set(texture); }
            public void onDebugInfo(TextureCallbackDebugInfo data) { }
        });
        // A one-element array lets the anonymous source reach the thread that is created after it.
        final Thread[] caller = new Thread[1];
        final TextureSource source = new TextureSource() {
            public FillTextureResult fillTexture(TextureResource res, int width, int height) {
                // Only the first fillTexture call sees the thread still NEW. It starts the second
                // caller and yields until that thread is BLOCKED, which means it is stuck on a
                // monitor held by this thread. Any later call returns the result at once.
                if (caller[0].getState() == Thread.State.NEW) {
                    // The other caller finds the job still queued, then waits on it while it runs.
                    caller[0].start();
                    while (caller[0].getState() != Thread.State.BLOCKED) Thread.yield();
                }
                return result;
            }
            public void refetchTextureData(TextureResource res, int width, int height,
                    TextureJobPriorityInterface priority, Set<TextureReadyCallback> callbacks, boolean isFinal) { }
        };
        // The second caller adds a job for the same resource, carrying lateCallbacks.
        caller[0] = new Thread(() -> runner.addJob(source, photo, TextureLibrary.getInstance(), 1, 1, load,
                lateCallbacks, false));
        // addJob only queues here: the job is taken from the map and run by hand below.
        runner.addJob(source, photo, TextureLibrary.getInstance(), 1, 1, load, new HashSet<>(), false);
        // The queued job is reached through the private jobs field.
        final Field jobsField = TextureAsyncRunner.class.getDeclaredField("jobs");
        jobsField.setAccessible(true);
        final Map<?, ?> jobs = (Map<?, ?>) jobsField.get(runner);
        // Only one job has been queued at this point, so the first value is it.
        final TextureAsyncJob job = (TextureAsyncJob) jobs.values().iterator().next();

        synchronized (job) { // keeps the other caller waiting until the run has told its listeners
            job.run(null);
        }
        // join waits until the second caller's addJob returns, which can only happen after the
        // lock above is released.
        caller[0].join();
        // Any job the late caller queued is run as well. The callback then gets the texture
        // whether it was attached to the finished job or to a new one.
        for (Object queued : jobs.values()) {
            ((TextureAsyncJob) queued).run(null);
        }

        // assertSame requires the very texture object produced by fillTexture.
        assertSame(result.texture, lateTexture.get());
    }
}
