/*
 * Checks WeblabClientBase over a repository kept in a temporary folder. A registered weblab reads
 * as its default treatment, and an unregistered name throws IllegalStateException. A pushed
 * treatment is taken only when the push carries the client's own session id. It then survives a
 * new client for that session but not a client for another session. client() clears
 * RepositoryFactory.sFolder before each construction, so a new client keeps nothing from that
 * static collection and only the folder's contents link it to earlier clients.
 */
package com.amazon.weblab.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import com.amazon.weblab.mobile.model.CustomerInfo;
import com.amazon.weblab.mobile.model.SessionInfo;
import com.amazon.weblab.mobile.model.TreatmentAssignment;
import com.amazon.weblab.mobile.repository.RepositoryFactory;
import com.amazon.weblab.mobile.settings.MobileWeblabClientAttributes;
import com.amazon.weblab.mobile.settings.MobileWeblabOS;
import com.amazon.weblab.mobile.settings.MobileWeblabRuntimeConfiguration;

import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeblabClientBaseTest {

    private static final String WEBLAB = "PHOTOS_TEST_WEBLAB_1";

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();
    private MobileWeblabClientAttributes attributes;
    private MobileWeblabRuntimeConfiguration configuration;

    @Before
    public void setUp() {
        attributes = new MobileWeblabClientAttributes("TestClient", "Photos", "1.0", MobileWeblabOS.ANDROID, "35");
        // Registers the weblab with default treatment C. getWeblab refuses any name not registered
        // this way.
        attributes.addWeblab(WEBLAB, "C");
        configuration = new MobileWeblabRuntimeConfiguration(dir.getRoot().getPath());
        // Turned off so that building a client does not update assignments at startup. The
        // treatments the tests read are then only the default and what they push.
        configuration.setUpdateAtInitEnabled(false);
    }

    /** A new client over the same directory, as after a restart of the process. */
    private WeblabClientBase client(String sessionId) {
        RepositoryFactory.sFolder.clear();
        return new WeblabClientBase(attributes, configuration, sessionId, "ATVPDKIKX0DER", "customer", context);
    }

    @Test
    public void aRegisteredWeblabStartsAtItsDefaultAndAnUnregisteredOneIsRefused() {
        WeblabClientBase client = client("111-1111111-1111111");

        assertEquals("C", client.getWeblab(WEBLAB).getTreatmentAssignment());
        try {
            client.getWeblab("NOT_REGISTERED");
            fail("only registered weblabs can be read");
        } catch (IllegalStateException expected) {
        }
    }

    @Test
    public void aServedTreatmentIsKeptForTheSameSessionAndDroppedForANewOne() throws Exception {
        String session = "111-1111111-1111111";
        WeblabClientBase first = client(session);
        // Expires one day (86,400,000 ms) after now, so the assignment is still valid when read
        // back. The last argument, the keep-in-cache time, is now.
        TreatmentAssignment served = new TreatmentAssignment(WEBLAB, "T1", "3", new Date(),
                new Date(System.currentTimeMillis() + 86_400_000L), true, System.currentTimeMillis());

        // This push carries session 222-2222222-2222222, not the client's own, so T1 is not taken
        // and the default C stays.
        first.pushAll(new SessionInfo("222-2222222-2222222", "ATVPDKIKX0DER"), new CustomerInfo("customer"),
                new java.util.HashMap<>(Collections.singletonMap(WEBLAB, served)));
        assertEquals("C", first.getWeblab(WEBLAB).getTreatmentAssignment());

        first.pushAll(new SessionInfo(session, "ATVPDKIKX0DER"), new CustomerInfo("customer"),
                new java.util.HashMap<>(Collections.singletonMap(WEBLAB, served)));
        assertEquals("T1", first.getWeblab(WEBLAB).getTreatmentAssignment());

        // A fresh client for the same session reads T1 back from the folder. A client for a third
        // session falls back to C.
        assertEquals("T1", client(session).getWeblab(WEBLAB).getTreatmentAssignment());
        assertEquals("C", client("333-3333333-3333333").getWeblab(WEBLAB).getTreatmentAssignment());
    }
}
