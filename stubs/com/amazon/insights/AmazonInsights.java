// Stand-in for the Insights SDK: records events and sessions in memory and the Android log; no A/B test is configured, so every project gets the default variation.
package com.amazon.insights;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AmazonInsights {
    private static final String TAG = "AmazonInsights";
    private static final ExecutorService CALLBACKS = Executors.newSingleThreadExecutor(r -> {
        final Thread thread = new Thread(r, "InsightsCallbacks");
        thread.setDaemon(true);
        return thread;
    });

    private final UserProfile userProfile = new UserProfile();
    private final EventClient eventClient = new EventClient();
    private final SessionClient sessionClient = new SessionClient();
    private final ABTestClient abTestClient = new ABTestClient();

    private AmazonInsights() {
    }

    public static final class Credentials {
    }

    public static final class Options {
    }

    /**
     * Both keys are discarded here and Credentials holds nothing, whereas the real SDK uses the
     * application key and private key to identify the app when it sends events to the Insights
     * service.
     */
    public static Credentials newCredentials(String applicationKey, String privateKey) {
        return new Credentials();
    }

    public static Options newOptions() {
        return new Options();
    }

    /**
     * Credentials, context and options are all ignored, so every instance behaves alike whatever
     * it is given.
     */
    public static AmazonInsights newInstance(Credentials credentials, Context context, Options options) {
        return new AmazonInsights();
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public EventClient getEventClient() {
        return eventClient;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public ABTestClient getABTestClient() {
        return abTestClient;
    }

    /** Dimensions attached to every event. */
    public static final class UserProfile {
        final Map<String, String> dimensions = new LinkedHashMap<>();

        public synchronized UserProfile addDimensionAsString(String name, String value) {
            dimensions.put(name, value);
            return this;
        }
    }

    public final class EventClient {
        private final List<Event> pending = new ArrayList<>();
        private final List<String> submitted = new ArrayList<>();

        public Event createEvent(String eventType) {
            return new BasicEvent(eventType);
        }

        public synchronized void recordEvent(Event event) {
            pending.add(event);
        }

        /** Moves the recorded events to the submitted log. */
        public synchronized void submitEvents() {
            for (Event event : pending) {
                final String line = event + " " + userProfile.dimensions;
                Log.d(TAG, "submit " + line);
                submitted.add(line);
            }
            pending.clear();
        }

        public synchronized List<String> getSubmittedEvents() {
            return new ArrayList<>(submitted);
        }
    }

    public static final class SessionClient {
        private boolean active;

        public synchronized void resumeSession() {
            active = true;
        }

        public synchronized void pauseSession() {
            active = false;
        }

        public synchronized boolean isActive() {
            return active;
        }
    }

    public static final class ABTestClient {
        public Handler<VariationSet> getVariations(String... projectNames) {
            return new Handler<>(name -> DefaultVariation.INSTANCE);
        }
    }

    /** Hands a request's result to its callback on a background thread. */
    public static final class Handler<T> {
        private final T result;

        Handler(T result) {
            this.result = result;
        }

        /**
         * The result is always handed to onComplete, and onError is never called here, whereas a
         * real Insights request can fail and report that failure through onError.
         */
        public void setCallback(final InsightsCallback<T> callback) {
            CALLBACKS.execute(() -> callback.onComplete(result));
        }
    }

    private enum DefaultVariation implements Variation {
        INSTANCE;

        @Override
        public int getVariableAsInt(String name, int defaultValue) {
            return defaultValue;
        }

        @Override
        public long getVariableAsLong(String name) {
            return 0L;
        }

        @Override
        public boolean getVariableAsBoolean(String name) {
            return false;
        }

        @Override
        public String getVariableAsString(String name) {
            return null;
        }
    }

    private static final class BasicEvent implements Event {
        private final String eventType;
        private final Map<String, String> attributes = new LinkedHashMap<>();

        BasicEvent(String eventType) {
            this.eventType = eventType;
        }

        @Override
        public synchronized void addAttribute(String name, String value) {
            attributes.put(name, value);
        }

        @Override
        public synchronized String toString() {
            return eventType + attributes;
        }
    }
}
