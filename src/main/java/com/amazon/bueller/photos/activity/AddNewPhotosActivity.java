/*
 * Shows the add-photos screen. onCreate injects the REST client, profiler and insights helper,
 * puts AddPhotosFirstFragment into the layout's container, and builds an FtueController from those
 * services that fragments can fetch through getFtueController. Each onStart logs a ViewAddPhotos
 * event with pageName AddPhotosVideos, and each onResume hides the launcher navigator.
 */
package com.amazon.bueller.photos.activity;

import android.app.Activity;
import android.os.Bundle;

import com.amazon.bueller.photos.GalleryApplication;
import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.fragment.AddPhotosFirstFragment;
import com.amazon.bueller.photos.ftue.FtueController;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.metrics.amazoninsights.AmazonInsightsHelper;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.tv.launcher.Navigator;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public class AddNewPhotosActivity extends Activity implements FtueController.FtueControllerShare {

    private enum MetricsEvent {
        ViewAddPhotos
    }

    @Inject
    private RestClient restClient;

    @Inject
    private Profiler profiler;

    @Inject
    private AmazonInsightsHelper amazonInsightsHelper;

    private ComponentProfiler componentProfiler;

    private FtueController ftueController;

    /**
     * Extra data sent with every ViewAddPhotos event; it is filled once in onCreate, so onStart
     * always sees the pageName entry.
     */
    private Map<String, String> viewAddPhotosMetricsExtra = new HashMap<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ftue_new_photos_activity_layout);

        final GalleryApplication app = (GalleryApplication) this.getApplication();
        // Injection must come before the FtueController and ComponentProfiler are built below,
        // since both take the injected fields; built earlier, they would receive nulls.
        app.inject(this);

        // Relies on the container id being present in the layout set just above.
        getFragmentManager().beginTransaction()
                .replace(R.id.photos_ftue_new_photos_activity, new AddPhotosFirstFragment())
                .commit();

        ftueController = new FtueController(restClient, profiler, amazonInsightsHelper);
        componentProfiler = new ComponentProfiler(profiler, AddNewPhotosActivity.class);
        viewAddPhotosMetricsExtra.put("pageName", "AddPhotosVideos");

    }

    @Override
    protected void onStart() {
        super.onStart();
        componentProfiler.trackEvent(MetricsEvent.ViewAddPhotos, viewAddPhotosMetricsExtra);
    }

    @Override
    public void onResume() {
        super.onResume();
        Navigator.hide(this);
    }

    @Override
    public final FtueController getFtueController() {
        return ftueController;
    }

}
