/*
 * Feeds byte streams into a provider-backed store and checks the stored file names and contents
 * and the refusal of short streams. It also covers size fallback, replacement by a new hash, and
 * wiping. setUp first registers WhisperDiskCacheProvider under its authority, then builds the
 * store over a temporary folder.
 */
package com.amazon.diskcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's disk store: the cache runs in its content provider and is reached through provider calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WhisperDiskCacheTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private DiskStore store;

    @Before
    public void setUp() {
        Robolectric.buildContentProvider(WhisperDiskCacheProvider.class).create("com.amazon.diskcache.provider");
        store = new WhisperDiskCache(RuntimeEnvironment.getApplication(), dir.getRoot()) {
            // Overridden as a no-op so that building the store starts no rebuild service during
            // tests.
            @Override
            protected void startRebuildService(Context context) {
            }
        };
    }

    private static InputStream bytes(String text) {
        return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void aStoredStreamIsServedAsTheCutAndTheSameVersionIsNotWrittenTwice() throws IOException {
        // A declared length of 4 matches the stream, and the file name is built from key, hash,
        // "cloud" and the extension, with no size in it.
        FileStatus stored = store.addToCache("node1", "h1", bytes("jpeg"), 4, 200, ".jpg", true);

        assertEquals("node1.h1.cloud.jpg", stored.file.getName());
        assertEquals("jpeg", read(stored.file));
        // Although stored for size 200, the cut also answers a request for 256.
        assertEquals(stored.file, store.getCut("node1", 256, false).getFile());

        // The same key and hash again return the existing file, and the new stream's text "gone"
        // is never written.
        FileStatus again = store.addToCache("node1", "h1", bytes("gone"), 4, 256, ".jpg", true);
        assertEquals(stored.file, again.file);
        assertEquals("jpeg", read(stored.file));
    }

    @Test
    public void aShortStreamStoresNothing() {
        // Two bytes against a declared length of 4 give null, and no entry is left behind.
        assertNull(store.addToCache("node2", "h1", bytes("jp"), 4, 256, ".jpg", true));
        assertTrue(store.getCut("node2", 256, false).isDummyFile());
    }

    @Test
    public void onlyARequestWithTheFlagSetFallsBackToAnotherSize() {
        FileStatus small = store.addToCache("node3", "h1", bytes("jpeg"), 4, 256, ".jpg", true);

        assertTrue(store.getCut("node3", 512, false).isDummyFile());
        // With the fallback flag set, the 256 cut answers a 512 request that gets a dummy file
        // without it.
        assertEquals(small.file, store.getCut("node3", 512, true).getFile());
        assertFalse(store.getAllCuts("node3").isEmpty());
    }

    @Test
    public void aNewVersionOfACutReplacesTheOldOneAndTheCacheCanStillBeWiped() {
        store.addToCache("node4", "h1", bytes("jpeg"), 4, 256, ".jpg", true);
        // A second hash for the same key and size replaces the first, so the lookup returns the
        // edited file.
        FileStatus edited = store.addToCache("node4", "h2", bytes("edited jpeg"), 11, 256, ".jpg", true);

        assertEquals(edited.file, store.getCut("node4", 256, false).getFile());
        store.wipeCache();
        assertTrue(store.getCut("node4", 256, false).isDummyFile());
    }
}
