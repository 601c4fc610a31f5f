/*
 * Fetches a page with an HTTP GET and hands the body to a ParseEvents listener. A JSON body is
 * streamed through parse, and any other body is read into one string and passed on as HTML. parse
 * walks a top-level JSON array of block objects, each tagged by a "block" key as data, layout or
 * metadata. It forwards each piece as soon as it is read. A failed request or stream ends in a
 * single sendError call.
 */
package com.amazon.uitoolkit.parsing;

import com.amazon.uitoolkit.HttpURLConnectionFactory;
import com.amazon.uitoolkit.logging.ErrorCode;
import com.amazon.uitoolkit.logging.ErrorModel;
import com.amazon.uitoolkit.serialization.ArrayReaderCallback;
import com.amazon.uitoolkit.serialization.ObjectReaderCallback;
import com.amazon.uitoolkit.serialization.ReaderElement;
import com.amazon.uitoolkit.serialization.ValueType;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class ParseRequest {
    public final ParseEvents parseEvents;

    public ParseRequest(ParseEvents parseEvents) {
        this.parseEvents = parseEvents;
    }

    /**
     * Blocks the calling thread until the body is handled. Only IOException is caught, so a null
     * headers map throws a NullPointerException instead of calling sendError.
     */
    public void loadFromRemoteSync(URL url, Map<String, String> headers, HttpURLConnectionFactory urlConnectionFactory) {
        HttpURLConnection httpURLConnection = null;
        BufferedInputStream inputStream = null;
        try {
            try {
                httpURLConnection = urlConnectionFactory.openConnection(url);
                httpURLConnection.setRequestMethod("GET");
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    httpURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
                }

                // Execute the request
                httpURLConnection.connect();
                int responseCode = httpURLConnection.getResponseCode();
                // Only 2xx responses pass. A 204 goes on to read the body, while a 304 or 404
                // becomes a NETWORK_GENERAL error carrying the code. The early return still runs
                // the finally block.
                if (responseCode < 200 || responseCode >= 300) {
                    parseEvents.sendError(new ErrorModel(ParseRequest.class, responseCode, null, ErrorCode.NETWORK_GENERAL));
                    return;
                }

                // Process the response
                inputStream = new BufferedInputStream(httpURLConnection.getInputStream());

                String contentType = httpURLConnection.getContentType();
                // This is a substring test, so "application/json; charset=utf-8" also counts as
                // JSON. A missing header falls to the HTML branch.
                if (contentType != null && contentType.contains("application/json")) {
                    parse(inputStream);
                } else {
                    String html = IOUtils.toString(inputStream);
                    parseEvents.receivedHtml(html);
                }
            } catch (IOException e) {
                // Also catches IOExceptions thrown out of parse, and in that case completed is
                // never sent.
                parseEvents.sendError(new ErrorModel(ParseRequest.class, e, ErrorCode.NETWORK_GENERAL));
            }
        } finally {
            // Runs on every exit path. inputStream is still null if the status check returned
            // early, and closeQuietly ignores null.
            IOUtils.closeQuietly(inputStream);
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Expects the stream to hold a JSON array and skips any element that is not an object.
     */
    public final void parse(InputStream inputStream) throws IOException {
        JsonParserLight.readArray(inputStream, new ArrayReaderCallback() {
            @Override
            public void onRead(ValueType type, ReaderElement value) throws IOException {
                if (type != ValueType.Object) {
                    return;
                }
                // A fresh callback is made for each block, so blockType and dataPriority start
                // unset for every array element.
                value.readObject(new ObjectReaderCallback() {
                    public String blockType;
                    public String dataPriority;

                    @Override
                    public void onRead(String key, ValueType type, ReaderElement value) throws IOException {
                        switch (key) {
                            case "block":
                                blockType = value.getString();
                                return;
                        }

                        // Keys read before "block" are ignored, so the tag must come first;
                        // {"contents":[...],"block":"data"} forwards nothing.
                        if (blockType == null) {
                            return;
                        }
                        switch (blockType) {
                            case "data": {
                                // data-priority must come before contents, because
                                // dataBlockComplete fires right after the contents array is read
                                // and only if a priority was already seen.
                                if (type == ValueType.String && key.equals("data-priority")) {
                                    dataPriority = value.getString();
                                } else if (type == ValueType.Array && key.equals("contents")) {
                                    parseData(value);
                                    if (dataPriority != null) {
                                        parseEvents.dataBlockComplete(dataPriority);
                                    }
                                }
                                break;
                            }
                            case "layout": {
                                if (type == ValueType.Object && key.equals("contents")) {
                                    parseEvents.receivedLayout(value.getMap());
                                }
                                break;
                            }
                            case "metadata": {
                                // Every non-"block" key of a metadata block is forwarded with its
                                // whole value.
                                parseEvents.receivedMetadata(key, value.getValue());
                                break;
                            }
                        }
                    }

                    public final void parseData(ReaderElement value) throws IOException {
                        value.readArray(new ArrayReaderCallback() {
                            // id is kept on the array callback rather than per element, so it
                            // stays set for later elements until another "id" replaces it.
                            public String id;

                            @Override
                            public void onRead(ValueType type, ReaderElement value) throws IOException {
                                if (type != ValueType.Object) {
                                    return;
                                }
                                value.readObject(new ObjectReaderCallback() {
                                    @Override
                                    public void onRead(String key, ValueType type, ReaderElement value) throws IOException {
                                        switch (key) {
                                            case "id":
                                                id = value.getString();
                                                break;
                                            case "contents":
                                                // A "contents" seen while no id is set is dropped.
                                                if (id != null) {
                                                    parseEvents.receivedData(id, value.getValue());
                                                }
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onComplete() throws IOException {

                                    }
                                });
                            }
                        });
                    }

                    @Override
                    public void onComplete() throws IOException {

                    }
                });
            }
        });
        // Reached only when readArray returns without throwing.
        parseEvents.completed();
    }
}
