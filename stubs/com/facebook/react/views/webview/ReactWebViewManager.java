// Stand-in for React Native 0.5x's core web view manager (gone from the served react-android 0.71.11): a WebView whose "source" prop loads a URI or HTML.
package com.facebook.react.views.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

public class ReactWebViewManager extends SimpleViewManager<WebView> {
    public static final String REACT_CLASS = "RCTWebView";

    protected static class ReactWebViewClient extends WebViewClient {
    }

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    public WebView createViewInstance(ThemedReactContext reactContext) {
        return new WebView(reactContext);
    }

    @Override
    protected void addEventEmitters(ThemedReactContext reactContext, WebView view) {
        view.setWebViewClient(new ReactWebViewClient());
    }

    /** {uri} loads the URI; {html, baseUrl} loads the markup. */
    @ReactProp(name = "source")
    public void setSource(WebView view, ReadableMap source) {
        if (source == null) {
            return;
        }
        if (source.hasKey("html")) {
            final String baseUrl = source.hasKey("baseUrl") ? source.getString("baseUrl") : null;
            view.loadDataWithBaseURL(baseUrl, source.getString("html"), "text/html", "UTF-8", null);
        } else if (source.hasKey("uri")) {
            final String uri = source.getString("uri");
            if (uri != null && !uri.equals(view.getUrl())) {
                view.loadUrl(uri);
            }
        }
    }
}
