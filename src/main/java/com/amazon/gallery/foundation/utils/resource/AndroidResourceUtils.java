/*
 * Reads a resource found through the Context's class loader into a String. An IOException becomes
 * a RuntimeException, and the stream is closed on every path.
 */
package com.amazon.gallery.foundation.utils.resource;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

public final class AndroidResourceUtils implements ResourceUtils {

    @Override
    public final String loadResourceAsString(Context context, String resourceName) {
        InputStream resourceIS = null;
        try {
            resourceIS = context.getClassLoader().getResourceAsStream(resourceName);
            // With no charset given, IOUtils.toString decodes with the platform default encoding.
            return IOUtils.toString(resourceIS);
        } catch (IOException e) {
            throw new RuntimeException("Unable to read '" + resourceName + "' as string.", e);
        } finally {
            IOUtils.closeQuietly(resourceIS);
        }
    }
}
