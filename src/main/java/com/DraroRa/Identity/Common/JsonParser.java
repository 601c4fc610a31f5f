/*
 * Collects a JSON document as byte chunks and parses the whole buffer into a JSONObject at the
 * end. Every chunk must go through parseChunk before parseEndOfDocument is called. The buffer is
 * never cleared, so bytes fed after that are appended to the earlier ones.
 */
package com.DraroRa.Identity.Common;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;

public final class JsonParser {
    private final ByteArrayOutputStream mBytesToParse = new ByteArrayOutputStream();

    /**
     * byteCount is narrowed to int, and the method always reports success.
     */
    public final boolean parseChunk(byte[] bytes, long byteCount) {
        mBytesToParse.write(bytes, 0, (int) byteCount);
        return true;
    }

    public final JSONObject parseEndOfDocument() {
        JSONObject jsonObject = null;

        try {
            InputStream is = new ByteArrayInputStream(mBytesToParse.toByteArray());
            // Decodes the buffered bytes as UTF-8.
            InputStreamReader reader = new InputStreamReader(is, StandardCharsets.UTF_8);

            // Parse the json document
            JSONParser parser = new JSONParser();
            // A top-level array or scalar fails this cast, which lands in the catch below and
            // gives null.
            jsonObject = (JSONObject) parser.parse(reader);
        } catch (Exception e) {
            // Any parse or cast failure is logged and ends in a null result.
            Log.error("Parsing failed becase of error: " + e.getMessage());
        } catch (Error e) {
            Log.error("Parsing failed becase of error: " + e.getMessage());
        }

        return jsonObject;
    }
}
