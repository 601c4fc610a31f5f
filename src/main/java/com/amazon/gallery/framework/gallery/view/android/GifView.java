package com.amazon.gallery.framework.gallery.view.android;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Encapsulates a WebView class in order to display an animated gif
 */
public class GifView extends RelativeLayout {
    private static final String TAG = GifView.class.getName();

    private WebView webView;
    private Handler handler;

    /**
     * @param context Activity context
     * @param attrs   xml attributes passed in by layout xml.
     */
    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inititalize(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inititalize(context);
    }

    public GifView(Context context) {
        super(context);
        inititalize(context);
    }

    /**
     * To be called by all constructors in order to initialize the class
     */
    private void inititalize(Context context) {
        // The WebView shows the gif because it plays animated images on its own; the transparent
        // background lets the parent show through.
        webView = new WebView(context);
        webView.setBackgroundColor(Color.TRANSPARENT);

        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalFadingEdgeEnabled(false);
        webView.setHorizontalFadingEdgeEnabled(false);
        // Scrollbars, fading edges and overscroll are turned off so the page looks like a plain
        // image and not a scrollable page.
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Created on the constructing thread, so the page load posted from the worker thread runs
        // back on that thread.
        handler = new Handler();
    }

    /**
     * Utility function that loads the resource specified by the InputStream into one string
     */
    static String convertStreamToString(InputStream is) {
        // The "\A" delimiter matches only at the start of input, so the whole stream comes back as
        // one token. An empty stream gives "". The stream is not closed here.
        Scanner s = new Scanner(is).useDelimiter("\\A");
        return s.hasNext() ? s.next() : "";
    }

    /**
     * Loads in the html template specified by gif_page.html in the assets folder,
     * and loads the image specified by uri into the webpage, utilizing WebView.
     * <p/>
     * The asset is read on a background thread.
     */
    private void setupWebviewAsync(final Uri uri) {
        Thread t = new Thread() {

            private String html;

            public final void run() {
                try {
                    // load in html template from assets and replace necessary image path with given path
                    InputStream ins = getContext().getAssets().open("gif_page.html");
                    try {
                        html = convertStreamToString(ins);
                    } finally {
                        ins.close();
                    }

                    // Only the path of the uri goes into the template, so the uri has to point to
                    // a local file.
                    html = html.replace("%img_src%", uri.getPath());

                    // load the page on the thread that created the view
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // This call runs on the thread that created the view.
                            webView.setWebChromeClient(new WebChromeClient());
                            // The asset base URL lets the template refer to other files in the
                            // assets folder.
                            webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);
                        }
                    });

                } catch (IOException e) {
                    // On a read failure nothing is loaded, so the view stays blank.
                    Log.e(TAG, "Caught error loading webview");
                }
            }
        };

        t.start();
    }

    /**
     * Shows the animated gif at the given uri
     *
     * @param uri    Uri of the animated gif image resource.  Must point to a place on disk.
     */
    public void setImageUri(Uri uri) {
        // Each call starts a new thread, so if it is called more than once, whichever load
        // finishes last is what gets shown.
        setupWebviewAsync(uri);
    }
}
