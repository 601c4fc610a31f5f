/*
 * Shows a screen with a decoded background image, a web page whose URL the injected urlLoader
 * supplies asynchronously, and a button that closes the screen. onCreate runs in a fixed order:
 * injection first so urlLoader is set, then the layout, the background bitmap, the web view
 * client, and last the URL request, whose result is passed back to the UI thread. If a page fails
 * to load, the web view client loads a fallback URL in its place. The decoded bitmap is held in a
 * field so onDestroy can recycle it.
 */
package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.ftue.LearnMoreUrlLoader;
import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.tv.launcher.Navigator;

import javax.inject.Inject;

public class LearnMoreActivity extends Activity {

    private static final String TAG = LearnMoreActivity.class.getName();

    /**
     * Held so onDestroy can recycle the same bitmap that backs the background drawable.
     */
    private Bitmap ftuePhotosBackground;

    @Inject
    private LearnMoreUrlLoader urlLoader;

    private final class LearnMoreWebViewClient extends WebViewClient {

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            GLogger.e(TAG, "Received an error %d while loading Learn More page", errorCode);
            String fallbackUrl = LearnMoreUrlLoader.getFallbackUrl();
            // Comparing with the failing URL keeps a failure of the fallback page itself from
            // loading that same page again on every error.
            if (!fallbackUrl.equals(failingUrl)) {
                view.loadUrl(fallbackUrl);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((GalleryApplication) getApplication()).inject(this);
        setContentView(R.layout.ftue_learn_more_screen);
        final Button button = (Button) this.findViewById(R.id.learn_more_ok_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ftuePhotosBackground = BitmapDecoder.loadBitmapFromResource(getResources(), R.drawable.photos_ftue_bg,
                1920);
        findViewById(R.id.ftue_photos_background).setBackground(
                new BitmapDrawable(getResources(), ftuePhotosBackground));

        final WebView webView = (WebView) this.findViewById(R.id.learn_more_web_view);
        WebViewClient client = new LearnMoreWebViewClient();
        webView.setWebViewClient(client);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // The page is made non-focusable and focus goes to the button, so the OK button holds
        // focus rather than the web content.
        webView.setFocusable(false);
        button.requestFocus();
        urlLoader.loadLearnMoreUrl(this, new LearnMoreUrlLoader.OnUrlLoadListener() {
            @Override
            public void onUrlLoaded(final String url) {
                // runOnUiThread makes the WebView call on the UI thread whatever thread delivers
                // the URL; the isFinishing check skips loading when the screen is already closing.
                LearnMoreActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!LearnMoreActivity.this.isFinishing()) {
                            webView.loadUrl(url);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Navigator.hide(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the bitmap's pixel memory; the background drawable built from it must no longer be
        // drawn after this.
        ftuePhotosBackground.recycle();
    }
}
