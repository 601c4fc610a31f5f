/*
 * Tests how a BFF onboarding answer is parsed and then stored in the accountpref shared
 * preferences. An OkHttp response carrying the JSON body is built by hand and parsed into a
 * GetOnboardingResponse. That result is handed to OnboardingResponseProcessor.processResponse, and
 * the main looper is idled before the stored keys are checked. The tests cover feature states and
 * disabled reasons, the kept onboarding screen, the invite flag, a Turkish default locale and a
 * null answer.
 */
package com.amazon.gallery.framework.network.bff.operations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.framework.data.dao.sqlite.family.FamilySharedPrefs;
import com.amazon.gallery.framework.network.bff.operations.accountfeatures.AccountFeatures;

import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * The BFF onboarding answer as the launcher reads it back: account features, the reasons the image
 * features are off, and the onboarding screens that decide whether TvOnboardingActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnboardingResponseProcessorTest {

    /**
     * The people reason is given as an array and the places reason as a plain string, so both
     * forms are read; one feature name is unknown, groups is absent, and there are two screens.
     */
    private static final String BODY = "{"
            + "\"accountFeatures\":{\"canInvite\":true,\"onboarded\":false,\"features\":["
            + "{\"name\":\"family_archive\",\"state\":\"enabled\"},"
            + "{\"name\":\"people\",\"state\":\"disabled\",\"reason\":[\"NON_PRIME\"]},"
            + "{\"name\":\"places\",\"state\":\"disabled\",\"reason\":\"location_restricted\"},"
            + "{\"name\":\"no_such_feature\",\"state\":\"enabled\"}]},"
            + "\"screens\":[{\"name\":\"welcome\",\"subScreens\":[]},{\"name\":\"second\"}],"
            + "\"accountSettings\":{\"seenTooltips\":true}}";

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * OkHttp's Response.Builder refuses to build without a request, so one is attached; its URL is
     * never contacted.
     */
    private static GetOnboardingResponse parse(final String json) throws Exception {
        final Response response = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/photoapp").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.get("application/json"), json))
                .build();
        final GetOnboardingResponse onboardingResponse = new GetOnboardingResponse();
        onboardingResponse.parse(response);
        return onboardingResponse;
    }

    @Test
    public void theAnswerIsStoredWhereTheLauncherReadsIt() throws Exception {
        final SharedPreferences prefs = context.getSharedPreferences("accountpref", Context.MODE_PRIVATE);
        // A stale THINGS reason is stored first, so the test can show it is cleared by the new
        // answer, which does not report THINGS.
        prefs.edit().putString(OnboardingResponseProcessor.getFeatureDisabledReasonPrefKey(AccountFeatures.THINGS),
                "NON_PRIME").commit();

        OnboardingResponseProcessor.processResponse(context, prefs, parse(BODY));
        // Runs anything queued on the main looper, so work the processing left there has finished
        // before the asserts.
        ShadowLooper.idleMainLooper();

        assertEquals("ENABLED", prefs.getString("FAMILY_ARCHIVE", null));
        assertEquals("DISABLED", prefs.getString("PEOPLE", null));
        // A feature the server didn't report is stored as hidden.
        assertEquals("HIDDEN", prefs.getString("GROUPS", null));
        assertEquals("NON_PRIME", prefs.getString("PEOPLE_DISABLED_REASON", null));
        // The reason arrives in lower case and is stored in upper case.
        assertEquals("LOCATION_RESTRICTED", prefs.getString("PLACES_DISABLED_REASON", null));
        // A reason from an older answer doesn't outlive the feature's new state.
        assertNull(prefs.getString("THINGS_DISABLED_REASON", null));
        // Only the first screen is kept: its presence sends the launcher to the onboarding screens.
        assertTrue(prefs.getString("onboardingScreens", "").contains("\"welcome\""));
        assertFalse(prefs.getString("onboardingScreens", "").contains("\"second\""));
        // The canInvite flag from the answer is readable through the family preferences.
        assertTrue(new FamilySharedPrefs(context).canInvite());
    }

    @Test
    public void theAnswerIsReadOnATurkishDevice() throws Exception {
        final SharedPreferences prefs = context.getSharedPreferences("accountpref", Context.MODE_PRIVATE);
        final Locale locale = Locale.getDefault();
        // Under Turkish rules disabled upper-cases to DİSABLED with a dotted capital I, so the
        // plain DISABLED expected below needs locale-independent case mapping.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            OnboardingResponseProcessor.processResponse(context, prefs, parse(BODY));
        } finally {
            Locale.setDefault(locale);
        }
        ShadowLooper.idleMainLooper();

        assertEquals("DISABLED", prefs.getString("PEOPLE", null));
    }

    @Test
    public void noAnswerChangesNothing() {
        final SharedPreferences prefs = context.getSharedPreferences("accountpref", Context.MODE_PRIVATE);
        prefs.edit().putString("PEOPLE", "ENABLED").commit();

        // A null answer must leave the PEOPLE value stored just before it as it was.
        OnboardingResponseProcessor.processResponse(context, prefs, null);

        assertEquals("ENABLED", prefs.getString("PEOPLE", null));
    }
}
