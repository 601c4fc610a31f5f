/*
 * Exercises Repository over FileStorage in a temporary folder. It covers how a repeated push
 * merges with what is stored, including the keep-in-cache date and the ten-minute limit on
 * allocation changes. It also checks which assignments survive save and restore, and backup reads
 * longer than one read buffer. The last checks are the errors for an unknown weblab and for saving
 * without an application version, and whether reading an expired assignment under AutoPolicy calls
 * its listener. Each test starts from a cleared repository.
 */
package com.amazon.weblab.mobile.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.amazon.weblab.mobile.cache.AutoPolicy;
import com.amazon.weblab.mobile.cache.DisabledPolicy;
import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepositoryTest {

    /**
     * Static, so it is read once when the class loads and every timestamp in a test is relative to
     * the same instant.
     */
    private static final long NOW = System.currentTimeMillis();
    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private Repository repository;

    @Before
    public void setUp() {
        repository = new Repository(new DisabledPolicy(), new FileStorage(dir.getRoot().getPath(), "client"), "client");
        repository.clear();
    }

    private static TreatmentAssignment assignment(String weblab, String treatment, String version,
                                                  long modified, long expires, long keepInCache) {
        return new TreatmentAssignment(weblab, treatment, version, new Date(modified), new Date(expires), true, keepInCache);
    }

    private void push(TreatmentAssignment... assignments) {
        Map<String, TreatmentAssignment> map = new HashMap<>();
        for (TreatmentAssignment a : assignments) {
            // Keyed by weblab name, so if one call holds two assignments for the same weblab, only
            // the last one is pushed.
            map.put(a.getWeblabName(), a);
        }
        repository.pushAll(map, new CustomerInfo("customer"));
    }

    @Test
    public void aRepushedWeblabKeepsItsFirstKeepInCacheDate() {
        push(assignment("W", "C", "1", NOW, NOW + DAY, NOW));
        // The second push moves keep-in-cache five days ahead. The stored value stays at NOW from
        // the first push, while the treatment still changes to T1.
        push(assignment("W", "T1", "1", NOW, NOW + DAY, NOW + 5 * DAY));

        TreatmentAssignment stored = repository.getTreatmentAssignment("W");
        assertEquals("T1", stored.getTreatment());
        assertEquals(NOW, stored.getKeepInCacheDateInMillis());
    }

    @Test
    public void aSecondAllocationChangeWithinTenMinutesIsIgnored() {
        push(assignment("W", "C", "1", NOW, NOW + DAY, NOW));
        push(assignment("W", "T1", "1", NOW + 1000, NOW + DAY, NOW));
        assertTrue(repository.getTreatmentAssignment("W").isAllocationChanged());

        // Only one second after the change to T1, so it falls within ten minutes of it and is
        // dropped.
        push(assignment("W", "T2", "1", NOW + 2000, NOW + DAY, NOW));
        assertEquals("T1", repository.getTreatmentAssignment("W").getTreatment());

        // Eleven minutes after NOW is past the ten-minute window, so T2 now applies.
        push(assignment("W", "T2", "1", NOW + TimeUnit.MINUTES.toMillis(11), NOW + DAY, NOW));
        assertEquals("T2", repository.getTreatmentAssignment("W").getTreatment());
    }

    @Test
    public void restoreReadsBackSavedAssignmentsWithoutDefaultExpiredOrInvalidatedOnes() throws Exception {
        // Of these three, only KEEP should come back: DEFAULT carries the default-version marker,
        // and OLD's keep-in-cache date is 60 days back.
        push(assignment("KEEP", "T1", "7", NOW, NOW + DAY, NOW),
                assignment("DEFAULT", "C", "com.amazon.weblab.mobile.version.Default", NOW, NOW + DAY, NOW),
                assignment("OLD", "T1", "7", NOW, NOW + DAY, NOW - 60 * DAY));
        // save throws without an application version (see saveAndLookupRefuseIncompleteState), so
        // the version is set first.
        repository.setApplicationVersion("1.0");
        repository.setSessionInfo(new SessionInfo("123-1234567-1234567", "ATVPDKIKX0DER"));
        repository.save();

        // A second Repository on the same folder and client name, read as a restarted process
        // would read it.
        Repository restored = new Repository(new DisabledPolicy(), new FileStorage(dir.getRoot().getPath(), "client"), "client");
        restored.restore();

        assertEquals(java.util.Collections.singleton("KEEP"), restored.getWeblabNames());
        assertEquals("T1", restored.getTreatmentAssignment("KEEP").getTreatment());
        assertEquals("7", restored.getTreatmentAssignment("KEEP").getVersion());
        assertEquals("ATVPDKIKX0DER", restored.getSessionInfo().getMarketplaceId());

        repository.invalidateAllWeblabs();
        repository.save();
        Repository afterInvalidation = new Repository(new DisabledPolicy(), new FileStorage(dir.getRoot().getPath(), "client"), "client");
        afterInvalidation.restore();
        assertTrue(afterInvalidation.getWeblabNames().isEmpty());
    }

    @Test
    public void aBackupLongerThanOneReadKeepsACharacterSplitAcrossTheReads() throws Exception {
        FileStorage storage = new FileStorage(dir.getRoot().getPath(), "client");
        // "{" then 2-byte characters, so one of them spans bytes 8191 and 8192.
        String data = "{" + "\u00e9".repeat(5000);
        // 1 + 2 × 5000 = 10001 bytes, so reading the file back crosses the 8192-byte boundary in
        // the middle of an é.
        storage.writeBackupFile(data);
        assertEquals(data, storage.readBackupFile());
    }

    @Test
    public void saveAndLookupRefuseIncompleteState() {
        try {
            repository.getTreatmentAssignment("MISSING");
            fail("unknown weblab");
        } catch (IllegalStateException expected) {
        }
        push(assignment("W", "C", "1", NOW, NOW + DAY, NOW));
        try {
            // W is now stored but no application version was set, so save must throw
            // IllegalStateException. Any other exception fails the test, and hasBackup stays
            // false.
            repository.save();
            fail("no application version yet");
        } catch (IllegalStateException expected) {
        } catch (Exception other) {
            fail(other.toString());
        }
        assertFalse(repository.hasBackup());
    }

    @Test
    public void anExpiredAssignmentAsksTheAutoPolicyListenerForARefresh() {
        AutoPolicy policy = new AutoPolicy();
        int[] refreshes = {0};
        // A one-element array holds the count because a lambda can capture only effectively final
        // locals.
        policy.setListener(() -> refreshes[0]++);
        repository = new Repository(policy, new FileStorage(dir.getRoot().getPath(), "client"), "client");
        push(assignment("FRESH", "T1", "1", NOW, NOW + DAY, NOW),
                assignment("STALE", "T1", "1", NOW, NOW - DAY, NOW));

        // FRESH expires a day after NOW and STALE a day before. Only reading STALE should ask for
        // a refresh, and only once.
        repository.getTreatmentAssignment("FRESH");
        assertEquals(0, refreshes[0]);
        repository.getTreatmentAssignment("STALE");
        assertEquals(1, refreshes[0]);
    }
}
