/*
 * Shows a menu page with a decoded background bitmap behind a transparent WebView whose URL is
 * fetched asynchronously by the injected LearnMoreUrlLoader. onCreate injects dependencies,
 * onCreateView inflates the layout and sets the background, and onActivityCreated configures the
 * WebView and asks the loader for the URL, loading it on the UI thread. Any page load error sends
 * the WebView to the loader's fallback URL. onDestroyView recycles the background bitmap created
 * in onCreateView.
 */
package com.amazon.bueller.photos.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.ftue.LearnMoreUrlLoader;
import com.amazon.gallery.foundation.image.BitmapDecoder;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.tv.launcher.LauncherMenuFragment;

import javax.inject.Inject;

public final class LearnMoreFragment extends LauncherMenuFragment {
    /**
     * Created in onCreateView and recycled in onDestroyView, so it is only valid while the view
     * exists.
     */
    private Bitmap ftuePhotosBackground;
    @Inject
    private LearnMoreUrlLoader urlLoader;
    private View learnMoreView = null;

    public final String getFragmentId() {
        return this.getString(R.string.adrive_gallery_firetv_photos_learn_more_screen);
    }

    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Injection has to run here because onActivityCreated calls urlLoader, which stays null
        // until it is injected.
        KindleFrameworkDependencyInjector.inject(this);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.learnMoreView = inflater.inflate(R.layout.ftue_learn_more_fragment, container, false);
        this.ftuePhotosBackground = BitmapDecoder.loadBitmapFromResource(this.getResources(), R.drawable.photos_ftue_bg, 1920);
        // The decoded bitmap is wrapped in a drawable so it fills the whole inflated view behind
        // the WebView.
        this.learnMoreView.setBackground(new BitmapDrawable(this.getResources(), this.ftuePhotosBackground));
        return this.learnMoreView;
    }

    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        WebView webView;
        (webView = (WebView)this.learnMoreView.findViewById(R.id.photos_learn_more_fragment_web)).setWebViewClient(new LearnMoreFragment.LearnMoreWebViewClient());
        // A color of 0 is fully transparent, so the fragment's bitmap background shows through the
        // page.
        webView.setBackgroundColor(0);
        webView.setFocusable(false);
        Activity activity = this.getActivity();
        this.urlLoader.loadLearnMoreUrl(activity, new LearnMoreUrlLoader.OnUrlLoadListener() {
            public final void onUrlLoaded(String url) {
                // The WebView has to be driven from the UI thread, so the load is posted to the
                // activity's UI thread whatever thread delivers the callback.
                activity.runOnUiThread(new Runnable() {
                    public final void run() {
                        // The URL can arrive after the user has left, so a finishing fragment
                        // skips the load.
                        if (!LearnMoreFragment.this.isFinishing()) {
                            webView.loadUrl(url);
                        }

                    }
                });
            }
        });
    }

    public final void onDestroyView() {
        super.onDestroyView();
        // Recycling frees the bitmap's pixel memory now, and clearing the field keeps the recycled
        // bitmap from being drawn or reused.
        this.ftuePhotosBackground.recycle();
        this.ftuePhotosBackground = null;
    }

    private final class LearnMoreWebViewClient extends WebViewClient {
        private LearnMoreWebViewClient() {
        }

        public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            GLogger.e(LearnMoreFragment.this.TAG, "Received an error %d while loading Learn More page", errorCode);
            // Switch to the fallback page unless it is the page that failed
            String fallbackUrl = LearnMoreUrlLoader.getFallbackUrl();
            // Without this check a failing fallback page would trigger its own reload again and
            // again.
            if (!fallbackUrl.equals(failingUrl)) {
                view.loadUrl(fallbackUrl);
            }

        }
    }
}
