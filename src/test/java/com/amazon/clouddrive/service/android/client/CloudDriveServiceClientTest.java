/*
 * Exercises the service client against an in-process JDK HTTP server on a free loopback port, so
 * real HTTP requests are sent and recorded. setUp queues the account endpoint answer, which points
 * metadata at base/drive/ and content at base/content/. It also gives the client an in-memory
 * endpoints cache backed by the cached list. handle logs each request line and its User-Agent,
 * then answers from the per-path response queues. Tests can then assert both the parsed results
 * and the exact requests the client sent.
 */
package com.amazon.clouddrive.service.android.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.amazon.clouddrive.service.exceptions.BadToken;
import com.amazon.clouddrive.service.exceptions.ResourceNotFound;
import com.amazon.clouddrive.service.model.DownloadRequest;
import com.amazon.clouddrive.service.model.GetNodeRequest;
import com.amazon.clouddrive.service.model.InputStreamResponse;
import com.amazon.clouddrive.service.model.ListNodeRequest;
import com.amazon.clouddrive.service.model.ListNodeResponse;
import com.amazon.clouddrive.service.model.NodeInfoResponse;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class CloudDriveServiceClientTest {

    private HttpServer server;
    private String base;
    /** Path of each request, with its query, in arrival order. */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * User-Agent header of each request, at the same index as its entry in requests.
     */
    private final List<String> userAgents = new CopyOnWriteArrayList<>();
    /** Responses by path: status code and body; a queue per path lets a path answer differently twice. */
    private final Map<String, List<Object[]>> responses = new ConcurrentHashMap<>();
    /**
     * Endpoints the client stored through the test cache; its size shows how many times the
     * account answer was cached.
     */
    private final List<Endpoints> cached = new ArrayList<>();
    private CloudDriveServiceClient client;
    /** A run against the local cloud server may point the master endpoint elsewhere; this test uses its own. */
    private String savedMasterEndpoint;

    @Before
    public void setUp() throws IOException {
        // clearProperty returns the previous value or null, so tearDown restores the property only
        // if it was set before.
        savedMasterEndpoint = System.clearProperty("clouddrive.master.endpoint");
        // Port 0 lets the system pick a free port, which is read back two lines below to build
        // base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A single context on "/" routes every path to handle, which answers paths with no queued
        // response with a 404 JSON body.
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        respond("/account/endpoint", 200,
                "{\"metadataUrl\":\"" + base + "/drive/\",\"contentUrl\":\"" + base + "/content/\",\"customerExists\":true}");

        // getEndpoints returns the entry stored last and throws IndexOutOfBoundsException while
        // nothing has been cached.
        EndpointsCache cache = new EndpointsCache() {
            public void cacheEndpoints(Endpoints endpoints) { cached.add(endpoints); }
            public boolean areEndpointsCached() { return !cached.isEmpty(); }
            public Endpoints getEndpoints() { return cached.get(cached.size() - 1); }
        };
        // The connection factory opens a plain HttpURLConnection for each URL. The configuration
        // supplies the User-Agent checked later and the base URL under which /account/endpoint is
        // requested.
        client = new CloudDriveServiceClient(new CloudDriveConfiguration("TestAgent/1.0", base + "/"),
                url -> (HttpURLConnection) url.openConnection(), cache, null);
    }

    @After
    public void tearDown() {
        server.stop(0);
        if (savedMasterEndpoint != null) {
            System.setProperty("clouddrive.master.endpoint", savedMasterEndpoint);
        }
    }

    private void respond(String path, int code, String body) {
        responses.computeIfAbsent(path, p -> new CopyOnWriteArrayList<>()).add(new Object[]{code, body});
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        // Each entry reads "METHOD path?rawQuery" with the query still percent-encoded, so tests
        // can match encodings such as %3A and %20.
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query));
        userAgents.add(exchange.getRequestHeaders().getFirst("User-Agent"));
        List<Object[]> queue = responses.get(path);
        // A queue with more than one entry is consumed from the front, and its last entry stays to
        // answer every later call. For example, a queue of [503, 200] gives 503 once and then 200
        // each time after.
        Object[] answer = queue == null ? new Object[]{404, "{\"message\":\"no route\"}"}
                : queue.size() > 1 ? queue.remove(0) : queue.get(0);
        byte[] body = ((String) answer[1]).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders((Integer) answer[0], body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Test
    public void listNodesAsksTheAccountEndpointOnceAndParsesNodesAndThePagingToken() throws Exception {
        respond("/drive/nodes", 200, "{\"data\":[{\"id\":\"n1\",\"name\":\"a b.jpg\",\"kind\":\"FILE\"},"
                + "{\"id\":\"n2\",\"name\":\"c.jpg\",\"kind\":\"FILE\"}],\"nextToken\":\"tok2\",\"count\":5,\"extra\":{\"x\":1}}");
        ListNodeRequest request = new ListNodeRequest();
        request.setFilters("kind:FILE AND status:AVAILABLE");
        request.setStartToken("tok1");
        request.setLimit(2);

        // The same request is sent twice, but the account endpoint is fetched only before the
        // first call. That is why three requests and one cached entry are expected below.
        ListNodeResponse first = client.listNodes(request).call();
        client.listNodes(request).call();

        assertEquals(2, first.getData().size());
        assertEquals("n1", first.getData().get(0).getId());
        assertEquals("a b.jpg", first.getData().get(0).getName());
        assertEquals("tok2", first.getNextToken());
        assertEquals(5, first.getCount());
        assertEquals(1, cached.size());
        assertEquals("GET /account/endpoint", requests.get(0));
        String nodes = requests.get(1);
        assertTrue(nodes, nodes.startsWith("GET /drive/nodes?"));
        assertTrue(nodes, nodes.contains("resourceVersion=V2"));
        // The colons and the spaces in the filter arrive as %3A and %20, not with + for a space.
        assertTrue(nodes, nodes.contains("filters=kind%3AFILE%20AND%20status%3AAVAILABLE"));
        assertTrue(nodes, nodes.contains("startToken=tok1"));
        assertTrue(nodes, nodes.contains("limit=2"));
        assertEquals(3, requests.size());
        // Index 1 is the nodes request, so the configured User-Agent is sent on data calls as well
        // as on the endpoint lookup.
        assertEquals("TestAgent/1.0", userAgents.get(1));
    }

    @Test
    public void getNodeUsesTheIdInThePathAndMapsErrorCodesToExceptions() throws Exception {
        respond("/drive/nodes/n1", 200, "{\"id\":\"n1\",\"name\":\"x.jpg\",\"kind\":\"FILE\"}");
        respond("/drive/nodes/gone", 404, "{\"code\":\"NOT_FOUND\",\"message\":\"Node gone was deleted\"}");
        // A 401 whose body is not JSON still becomes BadToken, and its message contains the status
        // code.
        respond("/drive/nodes/secret", 401, "not json");

        NodeInfoResponse node = client.getNode(nodeRequest("n1")).call();
        assertEquals("x.jpg", node.getName());
        assertTrue(requests.get(1), requests.get(1).startsWith("GET /drive/nodes/n1?resourceVersion=V2"));

        try {
            client.getNode(nodeRequest("gone")).call();
            fail("404 is ResourceNotFound");
        } catch (ResourceNotFound expected) {
            // The message field of the 404 JSON body becomes the exception message.
            assertEquals("Node gone was deleted", expected.getMessage());
        }
        try {
            client.getNode(nodeRequest("secret")).call();
            fail("401 is BadToken");
        } catch (BadToken expected) {
            assertTrue(expected.getMessage(), expected.getMessage().contains("401"));
        }
    }

    @Test
    public void aServerFaultIsRetriedAndTheLaterAnswerReturned() throws Exception {
        respond("/drive/nodes/n1", 503, "{\"message\":\"busy\"}");
        respond("/drive/nodes/n1", 200, "{\"id\":\"n1\",\"name\":\"x.jpg\"}");

        // Three requests are expected: the endpoint lookup, the 503 and the retried 200 whose node
        // is returned.
        assertEquals("n1", client.getNode(nodeRequest("n1")).call().getId());
        assertEquals(3, requests.size());
    }

    @Test
    public void downloadReadsContentFromTheContentEndpointWithAViewBoxOnlyWhenPositive() throws Exception {
        respond("/content/nodes/n1/content", 200, "JPEGBYTES");
        DownloadRequest request = new DownloadRequest();
        request.mNodeId = "n1";

        InputStreamResponse response = client.downloadItem(request).call();
        try (InputStream in = response.mInputStream) {
            assertEquals("JPEGBYTES", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        // 9 is the byte length of "JPEGBYTES", read from the response's content length.
        assertEquals(9, response.mContentLength);
        assertEquals("GET /content/nodes/n1/content", requests.get(1));

        request.mViewBox = 256;
        client.downloadItem(request).call().mInputStream.close();
        // viewBox is left out while it is 0 and sent once it is 256. Index 2 also shows the
        // endpoint lookup is not repeated.
        assertEquals("GET /content/nodes/n1/content?viewBox=256", requests.get(2));
    }

    private static GetNodeRequest nodeRequest(String id) {
        GetNodeRequest request = new GetNodeRequest();
        request.setId(id);
        return request;
    }
}
