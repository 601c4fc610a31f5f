/*
 * Exposes a React Native web view component that can serve drive thumbnails to its page and pass
 * page messages back to JavaScript. Each created view gets a black background, JavaScript, a
 * WebViewBridge and a ThumbnailInterceptingWebViewClient. That client catches requests whose path
 * holds THUMBNAIL_PATH, looks up the node through the MediaItemDao, and reads the size from
 * getViewboxFromContentUrl. It then serves the file that imageLoader downloads. One imageLoader is
 * built per manager and shared by the clients of all its views.
 */
package com.amazon.reactnative;

import android.content.Context;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.image.Dimension;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.data.dao.mediaitem.MediaItemDao;
import com.amazon.gallery.framework.glide.ImageLoader;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.model.media.MediaItemUtil;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.views.webview.ReactWebViewManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;

/**
 * The manager for react native's webview component. The react component has the same api surface as
 * the react native webview's component, with 2 additions: 1) The ability to serve up drive
 * thumbnails via customized urls. 2) A "webViewBridge" which allows for jsToNative events.
 * <p>
 * As for the thumbnails, the url path looks like this:
 * /drive/v1/nodes/<nodeId>/contentUrl?querySuffix=<encoded_params>
 * <p>
 * The query suffix represents the thumbnail viewbox: <pre>querySuffix==viewBox%3D500%252C500
 *
 */
public class ThumbnailInterceptingWebViewManager extends ReactWebViewManager {

    public static final String TAG =
            ThumbnailInterceptingWebViewManager.class.getCanonicalName();
    /**
     * This is matched anywhere in the path, and the node id is then taken as the fourth path
     * segment. For example, /drive/v1/nodes/abc/contentUrl splits into drive, v1, nodes, abc and
     * contentUrl, giving node id abc.
     */
    public static final String THUMBNAIL_PATH = "/drive/v1/nodes/";
    /**
     * Returned by getName; the JavaScript side refers to this component by this name.
     */
    public static final String REACT_CLASS = "APHThumbnailInterceptingWebView";

    // Forces image loader to load from cloud instead of local path, since
    // the react native app doesn't have access to local files.
    // The signature for the glide request must change to ensure that
    // it doesn't clobber with a locally cached cloud image.
    public static final Key FORCE_CLOUD_LOAD_KEY = new ObjectKey("ForceCloudLoad");

    public ImageLoader<MediaItem> imageLoader;
    public MediaItemDao mediaItemDao;

    public ThumbnailInterceptingWebViewManager(MediaItemDao mediaItemDao) {
        this.mediaItemDao = mediaItemDao;
        this.imageLoader = new ImageLoader<MediaItem>() {
            @Override
            public void appendAdditionalParameters(int imageVisibilityRank, MediaItem mediaItem,
                    RequestBuilder builder, RequestOptions options) {
                // Only local items are changed. The item object passed in loses its local path,
                // and the request gets a distinct signature so the cloud copy is cached apart.
                if (MediaItemUtil.isLocalMediaItem(mediaItem)) {
                    mediaItem.setLocalPath((String) null);
                    options.signature(FORCE_CLOUD_LOAD_KEY);
                }
            }
        };
    }

    @Override
    public WebView createViewInstance(final ThemedReactContext reactContext) {
        WebView view = super.createViewInstance(reactContext);
        view.setBackgroundColor(reactContext.getResources().getColor(R.color.black));
        final WebSettings settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        // Page script reaches this object as the global webViewBridge, for example
        // webViewBridge.sendMessage('x').
        view.addJavascriptInterface(new WebViewBridge(reactContext), "webViewBridge");

        // setWebContentsDebuggingEnabled is static, so in debug builds it turns on debugging for
        // every WebView in the process, not just this one.
        if (BuildFlavors.isDebug()) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        return view;
    }

    @Override
    public void addEventEmitters(ThemedReactContext reactContext, WebView view) {
        // Installs the intercepting client in place of any other; the superclass version of this
        // method is not called.
        view.setWebViewClient(new ThumbnailInterceptingWebViewClient());
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    /**
     * The client that's delegated to manage all of the thumbnails from contentUrl.
     */
    public class ThumbnailInterceptingWebViewClient extends ReactWebViewClient {

        /**
         * Android calls this off the UI thread, so the blocking DAO lookup and download below do
         * not stall the UI. Every null return lets the WebView load the URL itself.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            Uri url = request.getUrl();
            if (url.getPath().contains(THUMBNAIL_PATH)) {
                List<String> pathsegs = url.getPathSegments();
                // At least four segments are needed so that index 3 exists; isEmpty also covers a
                // null list.
                if (CollectionUtils.isEmpty(pathsegs) || pathsegs.size() < 4) {
                    GLogger.e(TAG, "Invalid thumbnail url: %s", url);
                    return null;
                }

                String nodeId = pathsegs.get(3);
                MediaItem item = mediaItemDao.getItemByNodeId(nodeId);
                if (item == null) {
                    GLogger.e(TAG, "No MediaItem found for node id %s", nodeId);
                    return null;
                }

                try {
                    // This throws IllegalArgumentException when querySuffix or viewBox is missing.
                    // A non-numeric size throws NumberFormatException, which is a subclass. Both
                    // are caught below and end in a null response.
                    Dimension viewBoxDimension = getViewboxFromContentUrl(url);
                    Context context = view.getContext();
                    File frescoThumbnailFile =
                            imageLoader.downloadImage(context, item, viewBoxDimension.width,
                                    viewBoxDimension.height, null);

                    if (frescoThumbnailFile == null) {
                        GLogger.w(TAG, "No file returned by the image loader for %s", nodeId);
                        return null;
                    }

                    FileInputStream inputStream = new FileInputStream(frescoThumbnailFile);
                    // The MIME type is always image/jpeg, whatever format the downloaded file is
                    // in.
                    return new WebResourceResponse("image/jpeg", "UTF-8", inputStream);
                } catch (IOException | IllegalArgumentException exception) {
                    GLogger.e(TAG, "Unable to open thumbnail", exception);
                }
            }

            return null;
        }
    }

    /**
     * Parse the url for the viewbox param.
     */
    public static Dimension getViewboxFromContentUrl(Uri requestUrl) {
        // getQueryParameter decodes once, so querySuffix=viewBox%3D500%252C500 yields
        // viewBox=500%2C500. Uri.decode below then turns that into viewBox=500,500.
        String thumbnailQueryString = requestUrl.getQueryParameter("querySuffix");
        if (thumbnailQueryString == null) {
            throw new IllegalArgumentException("URL is missing querySuffix");
        }

        // The placeholder host only lets Uri parse the decoded string as a query string. viewBox
        // can then be read with getQueryParameter, giving 500,500 in the example.
        Uri thumbnailParams =
                Uri.parse("http://nowhere/?" + Uri.decode(thumbnailQueryString));

        String viewBoxArg = thumbnailParams.getQueryParameter("viewBox");
        if (viewBoxArg == null) {
            throw new IllegalArgumentException("querySuffix is missing viewBox parameter");
        }

        Dimension dimension = new Dimension();
        // A value of 500,300 sets width 500 and height 300; a single number such as 500 sets both
        // to 500.
        if (viewBoxArg.contains(",")) {
            String[] widthAndHeight = viewBoxArg.split(",");
            dimension.width = Integer.parseInt(widthAndHeight[0]);
            dimension.height = Integer.parseInt(widthAndHeight[1]);
        } else {
            dimension.height = dimension.width = Integer.parseInt(viewBoxArg);
        }
        return dimension;
    }

    /**
     * Provides a javascript bridge to send messages from the JS Context back to the native host
     */
    public static class WebViewBridge {

        public final ReactContext reactContext;

        public WebViewBridge(ReactContext reactContext) {
            this.reactContext = reactContext;
        }

        /**
         * This annotation is what makes the method callable from page JavaScript.
         */
        @JavascriptInterface
        public void sendMessage(String message) {
            WritableMap params = Arguments.createMap();
            params.putString("message", message);
            // Reaches JavaScript as an aphWebBridgeEvent device event whose payload has a single
            // message string.
            reactContext
                    .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
                    .emit("aphWebBridgeEvent", params);
        }
    }
}
