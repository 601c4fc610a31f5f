/*
 * Runs a disk cache on a temporary folder under Robolectric and checks lookup by size, fallback,
 * least-recently-used eviction, group validation, key changes and wiping. add writes a real file
 * of a given byte length and registers it in group 0. As a result, file existence and total disk
 * usage show exactly what the cache deleted. group builds a CacheGroup from a Parcel holding id,
 * min, max and priority in that order.
 */
package com.amazon.diskcache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.os.Parcel;

import com.amazon.diskcache.utils.DiskCacheUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DiskCacheTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private DiskCache newCache(long limit, float ratio) {
        // The limit counts bytes, as the eviction test's 40-byte files against 100 show, and the
        // temporary folder root holds the cache and the files add writes.
        return new DiskCache(RuntimeEnvironment.getApplication(), limit, ratio, dir.getRoot());
    }

    /** Writes a cut file of the given length and adds it to group 0 the way WhisperDiskCache does. */
    private File add(DiskCache cache, String key, int size, int bytes) throws IOException {
        File file = new File(dir.getRoot(), key + "." + size + ".h.cloud.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
        CacheFile cut = new CacheFile(file, "h", size, key, System.currentTimeMillis(), 0, ".jpg", true);
        cache.addToCache(0, DiskCacheUtils.generateCacheKey(key, size), cut);
        return file;
    }

    private static CacheGroup group(int id, float min, float max, int priority) {
        Parcel p = Parcel.obtain();
        p.writeInt(id);
        p.writeFloat(min);
        p.writeFloat(max);
        p.writeInt(priority);
        // Rewinding to position 0 lets the CacheGroup constructor read the four values back from
        // the start.
        p.setDataPosition(0);
        return new CacheGroup(p);
    }

    @Test
    public void aStoredCutIsServedForRequestsThatRoundUpToItsSize() throws IOException {
        DiskCache cache = newCache(1_000_000, 0.25f);
        File file = add(cache, "obj", 256, 10);

        // A request for 200 is answered by the 256 cut, while 512 is above every stored cut and
        // gets a dummy file.
        assertEquals(file, cache.getCut("obj", 200, false).getFile());
        assertTrue(cache.getCut("obj", 512, false).isDummyFile());
        assertTrue(cache.getCut("other", 256, false).isDummyFile());
    }

    @Test
    public void fallbackServesTheLargestCutNotAboveTheRequest() throws IOException {
        DiskCache cache = newCache(1_000_000, 0.25f);
        add(cache, "obj", 1024, 10);
        File mid = add(cache, "obj", 128, 10);
        add(cache, "obj", 64, 10);

        // With cuts of 64, 128 and 1024 stored, a fallback request for 256 returns 128, the
        // largest cut not above 256.
        assertEquals(mid, cache.getCut("obj", 256, true).getFile());
        assertEquals(3, cache.getAllCuts("obj").size());
    }

    @Test
    public void goingOverTheLimitEvictsTheLeastRecentlyUsedCut() throws IOException {
        // With a limit of 100 and three 40-byte files, the third add would reach 120, so one cut
        // goes and 80 bytes remain.
        DiskCache cache = newCache(100, 0.1f);
        File a = add(cache, "a", 256, 40);
        File b = add(cache, "b", 256, 40);
        assertFalse(cache.getCut("a", 256, false).isDummyFile()); // touch a: b is now oldest

        File c = add(cache, "c", 256, 40);

        assertFalse(b.exists());
        assertTrue(cache.getCut("b", 256, false).isDummyFile());
        assertTrue(a.exists());
        assertTrue(c.exists());
        assertEquals(80, cache.getTotalDiskUsage());
    }

    @Test
    public void groupsMustUseAnIdOtherThanZeroAndFitTheLimitTogether() {
        try {
            new DiskCache(RuntimeEnvironment.getApplication(), 100, 0.25f, dir.getRoot(),
                    Collections.singleton(group(0, 0f, 0.5f, 1)));
            fail("group 0 is the default group");
        } catch (DiskStore.InvalidCacheGroup expected) {
        }
        Set<CacheGroup> groups = new HashSet<>();
        groups.add(group(1, 0f, 0.6f, 1));
        // Maxima of 0.6 and 0.6 add up to 1.2 of the limit, so CacheCapacityException is thrown
        // even though each group fits alone.
        groups.add(group(2, 0f, 0.6f, 2));
        try {
            new DiskCache(RuntimeEnvironment.getApplication(), 100, 0.25f, dir.getRoot(), groups);
            fail("two groups of 0.6 exceed the limit together");
        } catch (DiskStore.CacheCapacityException expected) {
        }
    }

    @Test
    public void changeObjectKeyMovesTheCutUnderTheNewKeyAndHash() throws IOException {
        DiskCache cache = newCache(1_000_000, 0.25f);
        File old = add(cache, "local1", 256, 10);

        // The third argument is the new asset hash, which is checked on the moved entry below.
        cache.changeObjectKey("local1", "cloud1", "h2");

        // The old file no longer exists, yet the cut is served under cloud1 from a file that does
        // exist.
        assertFalse(old.exists());
        assertTrue(cache.getCut("local1", 256, false).isDummyFile());
        CacheFile moved = cache.getCut("cloud1", 256, false);
        assertTrue(moved.getFile().exists());
        assertEquals("h2", cache.getEntry("cloud1", 256).getAssetHash());
    }

    /** Also covers a cut whose row is still queued in the lazy writer when the wipe runs. */
    @Test
    public void wipeCacheDeletesEveryFileAndRow() throws IOException {
        DiskCache cache = newCache(1_000_000, 0.25f);
        File a = add(cache, "a", 256, 10);
        File b = add(cache, "b", 128, 20);

        // The returned value is the size removed: 10 + 20 = 30 bytes.
        assertEquals(30, cache.wipeCache());

        assertFalse(a.exists());
        assertFalse(b.exists());
        assertEquals(0, cache.getTotalDiskUsage());
        assertTrue(cache.getCut("a", 256, false).isDummyFile());
    }
}
