/*
 * Runs the hosted program's syncs and its photo service client against servers. The first three
 * tests use the local server named by the "clouddrive.master.endpoint" property, or its failing
 * copy, and compare the program's database with what the server lists. The other three start a
 * small server on a free loopback port and build a client for it with `clientOfTheServiceAt`.
 * `collections` and `tagged` turn server nodes and program tags into sorted maps from name to
 * sorted file names, so `assertEquals` compares content regardless of order. The endpoint property
 * is read when each test instance is created and restored after each test.
 */
package com.amazon.gallery.thor.cds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.ProgramHost;
import com.amazon.bueller.photos.activity.ColdBootActivity;
import com.amazon.gallery.framework.data.model.PhotoBeanImpl;
import com.amazon.gallery.framework.kindle.util.FTVIntentUtil;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapHttpFactory;
import com.amazon.gallery.framework.kindle.auth.mapr5.MapRestClient;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.tags.Tag;
import com.amazon.gallery.framework.model.tags.TagType;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.exceptions.MediaItemIdErrorHandlerFactory;
import com.amazon.gallery.framework.network.http.rest.ResumeHandle;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.rest.account.Endpoint;
import com.amazon.gallery.thor.dagger.TvAppComponent;
import com.amazon.mixtape.account.AccountContextFactory;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The first sync as the cold boot screen starts it, against the local server (and its failing copy), and the
 * metadata sync of the later syncs.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = {ProgramHost.HostContext.class, ProgramHost.HostJobScheduler.class})
public class FirstSyncTest {

    private static final String ENDPOINT = "clouddrive.master.endpoint";
    // The property must be set when tests run, because `restoreEndpoint` passes this value to
    // `setProperty`, which rejects null.
    private final String endpoint = System.getProperty(ENDPOINT);

    @After
    public void restoreEndpoint() {
        System.setProperty(ENDPOINT, endpoint);
    }

    @Test
    public void theFirstSyncFillsTheDatabaseWithTheServersPhotosAlbumsAndFolders() throws Exception {
        final TvAppComponent app = start();
        // Waits until cold boot is marked complete and no work is left, up to a bound of 60_000.
        assertTrue(ProgramHost.drive(() -> app.getSyncManager().isColdBootCompleted() && !ProgramHost.isWorking(),
                60_000));

        // File name mapped to the date taken in epoch milliseconds, parsed from the server's
        // ISO-8601 content date.
        final Map<String, Long> expectedDates = new TreeMap<>();
        final JSONArray files = server("nodes?filters=kind:FILE");
        for (int i = 0; i < files.length(); i++) {
            expectedDates.put(files.getJSONObject(i).getString("name"), Instant.parse(files.getJSONObject(i)
                    .getJSONObject("contentProperties").getString("contentDate")).toEpochMilli());
        }
        final Map<String, Long> dates = new TreeMap<>();
        // The same map built from the database. A name used twice keeps its last date on both
        // sides.
        for (MediaItem item : app.getMediaItemDao().getAllItems()) {
            dates.put(item.getName(), item.getDateTakenMs());
        }
        assertEquals(expectedDates, dates);

        // Server visual collections must match album tags, and server folders that hold files must
        // match folder tags.
        assertEquals(collections("VISUAL_COLLECTION"), tagged(app, TagType.ALBUM));
        assertEquals(collections("FOLDER"), tagged(app, TagType.FOLDER));
    }

    @Test
    public void theMetadataSyncMakesTheCloudAlbumsAndFoldersIntoTags() throws Exception {
        // the sync of the changes, which every sync after the first runs, here from the start
        ProgramHost.start();
        final TvAppComponent app = GalleryApplication.getTvAppComponent();
        // the account's cloud store starts empty, as on a device before its first sync (its database
        // helper is kept in the process, which here ran the earlier tests)
        AccountContextFactory.deleteAccount(app.getAppContext(), app.getAuthManager().getAccountId());
        // Marking cold boot done makes the scheduled sync the kind that runs after the first.
        app.getSyncManager().setColdBootCompleted(true);
        app.getSyncManager().scheduleForegroundSync();
        // Waits for folder tags to appear and for all work to stop, up to a bound of 30_000.
        assertTrue(ProgramHost.drive(() -> !app.getTagDao().getTagsByType(TagType.FOLDER).isEmpty()
                && !ProgramHost.isWorking(), 30_000));

        assertEquals(collections("VISUAL_COLLECTION"), tagged(app, TagType.ALBUM));
        assertEquals(collections("FOLDER"), tagged(app, TagType.FOLDER));
    }

    @Test
    public void aServerErrorLeavesTheFirstSyncUndoneAndTheDatabaseEmpty() {
        // Points the program at the failing server; `restoreEndpoint` restores the property
        // afterwards.
        System.setProperty(ENDPOINT, System.getProperty("local.server.failing.endpoint"));
        ProgramHost.start();
        // The cold boot screen is opened with its own intent and taken to resumed, which starts
        // the first sync.
        final ActivityController<ColdBootActivity> screen =
                Robolectric.buildActivity(ColdBootActivity.class, FTVIntentUtil.getColdBootActivityIntent()).setup();
        final TvAppComponent app = GalleryApplication.getTvAppComponent();
        // Lets the program run against the failing server for a bound of 10_000 before checking
        // that nothing was stored.
        ProgramHost.run(10_000);

        assertFalse(app.getSyncManager().isColdBootCompleted());
        assertTrue(app.getMediaItemDao().getAllItems().getMediaItems().isEmpty());
        // the user leaves the screen, which retries on each error, so no retry outlives the test
        screen.pause().stop().destroy();
        // After the screen is destroyed, pending work is drained and the program runs a little
        // longer, so no retry starts after the test ends.
        ProgramHost.drive(() -> !ProgramHost.isWorking(), 10_000);
        ProgramHost.run(200);
    }

    @Test
    public void anOperationRetriedAfterADroppedConnectionGetsTheNextAnswer() throws Exception {
        // the photo service drops the first connection, then answers
        final ServerSocket service = new ServerSocket(0, 0, InetAddress.getByName("127.0.0.1"));
        // The first connection is accepted and closed at once, with no answer. The second is read
        // up to its blank header line and past its body, then answered with 200 and "{}".
        final Thread answers = new Thread(() -> {
            try {
                service.accept().close();
                try (Socket socket = service.accept()) {
                    final BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(),
                            StandardCharsets.UTF_8));
                    int length = 0;
                    // Header lines are read until the blank line that ends them.
                    for (String line = in.readLine(); !line.isEmpty(); line = in.readLine()) {
                        // A case-insensitive match on the 15 characters of "Content-Length:". For
                        // example "content-length: 42" gives 42.
                        if (line.regionMatches(true, 0, "Content-Length:", 0, 15)) {
                            length = Integer.parseInt(line.substring(15).trim());
                        }
                    }
                    // The body is skipped unread, so the answer is written only after the whole
                    // request has arrived.
                    in.skip(length);
                    // The declared length of 2 matches the two bytes of "{}".
                    socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 2\r\n\r\n{}"
                            .getBytes(StandardCharsets.UTF_8));
                }
            } catch (IOException closed) {
                // the test is over
            }
        });
        answers.start();
        try {
            // The client points at the dropped-then-answering socket's port.
            final RestClient client = clientOfTheServiceAt(service.getLocalPort());

            // the executor retries the same operation after the transient failure
            assertNull(NetworkExecutor.execute(client.getDeleteMediaItemsOperation(Collections.emptyList())));
        } finally {
            // Closing the socket makes a blocked `accept` throw, which ends the thread through its
            // catch; `join` then waits for it, up to a bound.
            service.close();
            answers.join(10_000);
        }
    }

    @Test
    public void aResumedAlbumListingGoesOnFromThePageAfterTheLastOneReceived() throws Exception {
        // the album listing of the photo service: two pages, the second asked for by the first's token
        final HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Page 2 is answered only when the query holds "startToken=p2". Any other query gets page
        // 1 with the token "p2"; a missing query becomes "null" and also gets page 1.
        service.createContext("/", exchange -> {
            final String query = String.valueOf(exchange.getRequestURI().getQuery());
            final byte[] body = ("{\"page\":" + (query.contains("startToken=p2") ? "2}" : "1,\"nextToken\":\"p2\"}"))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        service.start();
        try {
            final RestClient client = clientOfTheServiceAt(service.getAddress().getPort());
            // The listing needs an album tag with an object id, created through the program's tag
            // store.
            final Tag album = GalleryApplication.getTvAppComponent().getTagDao().create(TagType.ALBUM);
            album.setObjectId(new ObjectID(7, 8));
            final ResumeHandle handle = new ResumeHandle();

            // A fresh handle asks for the first page, which carries the token for the second.
            assertEquals(1, client.getMediaItemsResumableOperation(album, handle).get().getInt("page"));
            // the listing was interrupted after its first page, and resumes
            handle.isResumed = true;
            // Page 2 comes back only if the resumed request sent the token that the first page
            // returned.
            assertEquals(2, client.getMediaItemsResumableOperation(album, handle).get().getInt("page"));
        } finally {
            // `stop(0)` closes the server without waiting for exchanges in progress.
            service.stop(0);
        }
    }

    private static TvAppComponent start() {
        // Opening the cold boot screen starts the first sync, which the caller then waits on.
        ProgramHost.start();
        ProgramHost.launch(FTVIntentUtil.getColdBootActivityIntent());
        return GalleryApplication.getTvAppComponent();
    }

    /** The server's nodes of the kind with the names of the files in them; of folders, those that hold files. */
    private Map<String, TreeSet<String>> collections(final String kind) throws Exception {
        final Map<String, TreeSet<String>> collections = new TreeMap<>();
        final JSONArray nodes = server("nodes?filters=kind:" + kind);
        for (int i = 0; i < nodes.length(); i++) {
            final TreeSet<String> names = new TreeSet<>();
            // The file children of each node, asked from the server one node at a time.
            final JSONArray files = server("nodes/" + nodes.getJSONObject(i).getString("id") + "/children?filters=kind:FILE");
            for (int f = 0; f < files.length(); f++) {
                names.add(files.getJSONObject(f).getString("name"));
            }
            // Albums are kept even when empty, while folders without files are left out. An empty
            // album "X" maps to an empty set; an empty folder does not appear.
            if (!names.isEmpty() || !"FOLDER".equals(kind)) {
                collections.put(nodes.getJSONObject(i).getString("name"), names);
            }
        }
        return collections;
    }

    /** The program's tags of the type with the names of their items. */
    private static Map<String, TreeSet<String>> tagged(final TvAppComponent app, final TagType type) {
        final Map<String, TreeSet<String>> tagged = new TreeMap<>();
        for (Tag tag : app.getTagDao().getTagsByType(type)) {
            final TreeSet<String> names = new TreeSet<>();
            app.getMediaItemDao().getItemsByTag(tag).forEach(item -> names.add(item.getName()));
            // Tags are keyed by label, so two tags with one label would leave only the later one.
            tagged.put(tag.getLabel(), names);
        }
        return tagged;
    }

    /** What the server holds, asked as the program's clients ask it. */
    private JSONArray server(final String query) throws Exception {
        // The query is appended to the endpoint as it stands.
        final HttpURLConnection connection = (HttpURLConnection) new URL(endpoint + query).openConnection();
        // Same bearer token as the program's clients use, so the server answers with the same
        // account's data.
        connection.setRequestProperty("Authorization", "Bearer " + ProgramHost.TOKEN);
        try (InputStream in = connection.getInputStream()) {
            // Only the "data" array of the server's JSON answer is returned.
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONArray("data");
        } finally {
            connection.disconnect();
        }
    }

    @Test
    public void downloadsAnsweredWithAnErrorLeaveTheConnectionsForTheNextDownload() throws Exception {
        // the photo service: an item whose photo is missing for the first six downloads, and there afterwards
        final AtomicInteger downloads = new AtomicInteger();
        final HttpServer service = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Requests to "/photo" get the bytes "jpeg". Any other path gets JSON describing one 8x8
        // photo whose URL is "/photo" on the same port.
        service.createContext("/", exchange -> {
            final boolean photo = exchange.getRequestURI().getPath().equals("/photo");
            final byte[] body = (photo ? "jpeg" : "{\"images\":[{\"mediaType\":\"PHOTO\",\"width\":8,\"height\":8,"
                    + "\"url\":\"http://127.0.0.1:" + exchange.getLocalAddress().getPort() + "/photo\"}]}")
                    .getBytes(StandardCharsets.UTF_8);
            // The counter runs only for photo requests, because `&&` skips it otherwise. Downloads
            // 1 to 6 get 404 and the seventh gets 200.
            exchange.sendResponseHeaders(photo && downloads.incrementAndGet() <= 6 ? 404 : 200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        service.start();
        try {
            final RestClient client = clientOfTheServiceAt(service.getAddress().getPort());
            final PhotoBeanImpl photo = new PhotoBeanImpl();
            // The download needs an object id on the photo.
            photo.setObjectId(new ObjectID(7, 8));

            // as many failed downloads as the client keeps connections to a server
            for (int i = 0; i < 6; i++) {
                final Future<?> failed = client.getDownloadMediaItemOperation(photo, 8);
                // Each failed download ends its future with an `ExecutionException`, waited for up
                // to ten seconds.
                assertThrows(ExecutionException.class, () -> failed.get(10, TimeUnit.SECONDS));
            }
            // The seventh download succeeds with the four bytes of "jpeg", so the failed ones left
            // connections free for it.
            assertEquals(4, ((InputStream) client.getDownloadMediaItemOperation(photo, 8).get(10, TimeUnit.SECONDS))
                    .available());
        } finally {
            // Stopped in `finally`, so the server's port is released even when an assertion fails.
            service.stop(0);
        }
    }

    /** Starts the program and builds the signed-in account's client of the photo service at the port. */
    private static RestClient clientOfTheServiceAt(final int port) {
        final Context context = ProgramHost.start();
        final TvAppComponent app = GalleryApplication.getTvAppComponent();
        // The endpoint is stored under "rest_client_endpoint" so that the client reaches the local
        // port.
        app.getUserManager().storeEndpointInSharedPreferences("rest_client_endpoint",
                new Endpoint("http://127.0.0.1:" + port + "/", false));
        return new MapRestClient(context, null, app.getNetworkConnectivity(), app.getUserManager(), null,
                new MapHttpFactory(context), new MediaItemIdErrorHandlerFactory(null), null, null);
    }
}
