/*
 * Checks that getViewboxFromContentUrl takes the thumbnail's width and height from the viewBox
 * inside the querySuffix parameter.
 */
package com.amazon.reactnative;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;

import com.amazon.gallery.foundation.image.Dimension;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The size of a drive thumbnail that the web view asks for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ThumbnailInterceptingWebViewManagerTest {

    @Test
    public void theViewBoxOfTheQuerySuffixGivesTheThumbnailSize() {
        // querySuffix is encoded twice. One decode gives viewBox=500%2C300, a second gives
        // 500,300, which is width then height.
        final Dimension size = ThumbnailInterceptingWebViewManager.getViewboxFromContentUrl(
                Uri.parse("https://localhost/drive/v1/nodes/abc/contentUrl?querySuffix=viewBox%3D500%252C300"));
        assertEquals(500, size.width);
        assertEquals(300, size.height);
    }
}
