/*
 * Runs MetadataSyncService against a local HTTP server that stands in for the cloud drive. A
 * subclass supplies a client aimed at that server, a fixed account and a test provider authority.
 * The handler answers a two-page node listing and the changes feed and records each request. The
 * subclass counts down a latch when the service asks for its metrics recorder, and runSync waits
 * on that latch. The test checks the request order, the rows written, and that a second sync
 * starts from the saved checkpoint.
 */
package com.amazon.mixtape.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import com.amazon.clouddrive.service.android.client.CloudDriveConfiguration;
import com.amazon.clouddrive.service.android.client.CloudDriveServiceClient;
import com.amazon.clouddrive.service.android.client.Endpoints;
import com.amazon.clouddrive.service.android.client.EndpointsCache;
import com.amazon.clouddrive.service.model.ListNodeRequest;
import com.amazon.mixtape.account.AccountContextFactory;
import com.amazon.mixtape.metrics.MixtapeMetricRecorder;
import com.amazon.mixtape.provider.CloudNodesContract;
import com.amazon.mixtape.provider.CloudNodesProvider;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MetadataSyncServiceTest {

    static final String AUTHORITY = "com.amazon.mixtape.test.cloudnodes";
    static final String ACCOUNT = "amzn1.account.TEST";

    /**
     * Static because Robolectric builds the service itself; setUp and runSync set these for the
     * overrides to read, and runSync replaces the latch before each start.
     */
    static CloudDriveServiceClient client;
    static CountDownLatch finished;

    /** The app's part of the sync: who is signed in, which nodes come first, where they are kept. */
    public static class TestSyncService extends MetadataSyncService {
        @Override
        protected CloudDriveServiceClient getCloudDriveServiceClient(String accountId) {
            return client;
        }

        @Override
        protected List<ListNodeRequest> getPartialSyncListNodeRequests() {
            ListNodeRequest request = new ListNodeRequest();
            request.setFilters("kind:FILE");
            return Collections.singletonList(request);
        }

        @Override
        protected String getCloudNodesProviderAuthority() {
            return AUTHORITY;
        }

        @Override
        protected String getCurrentAccountId() {
            return ACCOUNT;
        }

        /**
         * The count-down is how runSync learns that the sync is over; no recorder is returned.
         */
        @Override
        protected MixtapeMetricRecorder getMixtapeMetricsRecorder() {
            finished.countDown(); // asked for once a sync has ended
            return null;
        }

        @Override
        protected boolean getSyncProgressEnabled() {
            return true;
        }
    }

    private HttpServer server;
    /**
     * Copy-on-write list, since the server's thread appends to it while the test thread reads it.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        ProviderInfo info = new ProviderInfo();
        info.authority = AUTHORITY;
        Robolectric.buildContentProvider(CloudNodesProvider.class).create(info);

        // Port 0 lets the system pick a free loopback port, which the base URL below reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        List<Endpoints> cached = new ArrayList<>();
        cached.add(new Endpoints(base + "/drive/", base + "/content/"));
        // Always reports endpoints as cached and always returns the first entry, the local /drive/
        // and /content/ bases, so every request goes to this server.
        EndpointsCache cache = new EndpointsCache() {
            public void cacheEndpoints(Endpoints endpoints) { cached.add(endpoints); }
            public boolean areEndpointsCached() { return true; }
            public Endpoints getEndpoints() { return cached.get(0); }
        };
        // Each URL is opened as a plain HttpURLConnection; the last argument is passed as null.
        client = new CloudDriveServiceClient(new CloudDriveConfiguration("Test/1.0", base),
                url -> (HttpURLConnection) url.openConnection(), cache, null);
    }

    @After
    public void tearDown() {
        server.stop(0);
        AccountContextFactory.deleteAccount(RuntimeEnvironment.getApplication(), ACCOUNT);
    }

    /**
     * JSON for one FILE node named after its id under folder1; the status PURGED is what the
     * changes feed uses to remove a node.
     */
    private static String node(String id, String status) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + id + ".jpg\",\"kind\":\"FILE\",\"status\":\"" + status
                + "\",\"parents\":[\"folder1\"],\"createdDate\":\"2015-01-31T12:00:00.000Z\","
                + "\"contentProperties\":{\"contentType\":\"image/jpeg\",\"size\":10}}";
    }

    private void handle(HttpExchange exchange) throws IOException {
        // The listing page is identified by its startToken query parameter, and the changes
        // request by whether its body names checkpoint c1.
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String answer;
        // The first page returns n1 with nextToken p2; the p2 page returns n2 and no token, which
        // ends the listing.
        if (path.equals("/drive/nodes")) {
            requests.add("list " + (query.contains("startToken=p2") ? "p2" : "first"));
            answer = query.contains("startToken=p2")
                    ? "{\"data\":[" + node("n2", "AVAILABLE") + "],\"count\":2}"
                    : "{\"data\":[" + node("n1", "AVAILABLE") + "],\"nextToken\":\"p2\",\"count\":2}";
        } else if (path.equals("/drive/changes")) {
            // Without c1 in the body, the feed returns n3 as new, n1 as purged and checkpoint c1;
            // from c1 it returns no nodes, which ends the feed.
            boolean fromC1 = body.contains("\"c1\"");
            requests.add("changes " + (fromC1 ? "c1" : "start"));
            answer = fromC1
                    ? "{\"checkpoint\":\"c1\",\"nodes\":[]}"
                    : "{\"checkpoint\":\"c1\",\"nodes\":[" + node("n3", "AVAILABLE") + "," + node("n1", "PURGED") + "]}";
        } else {
            // Any other path gets a 404 with a JSON message and is not recorded in requests.
            answer = "{\"message\":\"unexpected " + path + "\"}";
            exchange.sendResponseHeaders(404, answer.length());
            exchange.getResponseBody().write(answer.getBytes(StandardCharsets.UTF_8));
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Starts the service with start id 1 and waits up to 20 seconds for the latch, then destroys
     * the controller so a later call starts a fresh instance.
     */
    private void runSync() throws InterruptedException {
        finished = new CountDownLatch(1);
        ServiceController<TestSyncService> controller = Robolectric.buildService(TestSyncService.class).create().startCommand(0, 1);
        assertTrue("sync did not finish", finished.await(20, TimeUnit.SECONDS));
        controller.destroy();
    }

    /**
     * Reads one column from every row at the Uri, sorted by that column.
     */
    private List<String> query(Uri uri, String column) {
        List<String> values = new ArrayList<>();
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(uri, new String[]{column}, null, null, column)) {
            while (cursor.moveToNext()) {
                values.add(cursor.getString(0));
            }
        }
        return values;
    }

    @Test
    public void theFirstSyncListsPagesThenFollowsTheChangeFeedAndLaterSyncsStartAtTheCheckpoint() throws Exception {
        runSync();

        // Both listing pages come first, then the changes feed from the start, then again from c1,
        // where it comes back empty.
        assertEquals(List.of("list first", "list p2", "changes start", "changes c1"), requests);
        // n1 was listed but then purged by the feed, which leaves n2 from the second page and n3
        // from the feed; the parent links hold the same two nodes.
        assertEquals(List.of("n2", "n3"), query(CloudNodesContract.Nodes.getContentUri(AUTHORITY, ACCOUNT), "node_id"));
        assertEquals(List.of("n2", "n3"), query(CloudNodesContract.NodeParents.getContentUri(AUTHORITY, ACCOUNT), "node_id"));
        assertEquals(List.of("c1"), query(CloudNodesContract.Checkpoints.getContentUri(AUTHORITY, ACCOUNT), "checkpoint_id"));

        requests.clear();
        runSync();
        // With checkpoint c1 stored, the next sync skips the listing and asks the changes feed
        // only.
        assertEquals(List.of("changes c1"), requests);
    }
}
