/*
 * Supplies an album-collections header row with two image shortcuts, one starting the faces intent
 * and one the locations intent. The header view inflates the banner layout and passes the
 * activity, contextual bar and click metrics to each holder it creates. The holder wires its click
 * listeners in its constructor. A click starts the activity and records a metrics event only while
 * the contextual action bar is inactive, so taps do nothing during selection. Binding does
 * nothing, since the banner has no per-position data.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.metrics.UIClickMetrics;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.thor.app.activity.GalleryActivity;
import com.amazon.gallery.thor.app.ui.cab.TagContextBar;

public class AlbumCollectionBannerView implements HeaderView {

    public final UIClickMetrics clickMetrics;
    public final GalleryActivity context;
    public final TagContextBar tagContextBar;

    public AlbumCollectionBannerView(GalleryActivity context,
                                     TagContextBar tagContextBar,
                                     UIClickMetrics clickMetrics) {
        this.context = context;
        this.clickMetrics = clickMetrics;
        this.tagContextBar = tagContextBar;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup viewGroup) {
        // Inflated with attachToRoot false because the RecyclerView adds the row itself; the
        // parent only supplies layout parameters.
        View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.album_collections_banner, viewGroup, false);
        return new AlbumCollectionHolder(bannerView, context, tagContextBar, clickMetrics);
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder viewHolder) {
    }

    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Returns null and does nothing when the banner leaves the window.
        return null;
    }

    public static class AlbumCollectionHolder extends RecyclerView.ViewHolder {

        public final UIClickMetrics clickMetrics;
        public final GalleryActivity context;
        public final TagContextBar tagContextBar;
        public final ImageView people;
        public final ImageView places;

        public AlbumCollectionHolder(final View view,
                                     GalleryActivity context,
                                     TagContextBar tagContextBar,
                                     UIClickMetrics clickMetrics) {
            super(view);
            this.context = context;
            this.tagContextBar = tagContextBar;
            this.clickMetrics = clickMetrics;

            // findViewById returns null when the layout lacks an id, which is why setup checks
            // each image before adding a listener.
            people = view.findViewById(R.id.album_collection_item_people_image);
            places = view.findViewById(R.id.album_collection_item_places_image);

            setupSearchableContentBarBehavior();
        }

        public final void setupSearchableContentBarBehavior() {
            if (people != null) {
                // The intent is built inside the lambda, so a fresh one is made on every click
                // rather than once at setup.
                people.setOnClickListener(v -> onSearchableContentItemClick(IntentUtil.getFacesIntent(),
                        UIClickMetrics.MetricsEvent.ViewPeopleFromAlbumsCarousel));
            }
            if (places != null) {
                places.setOnClickListener(v -> onSearchableContentItemClick(IntentUtil.getLocationsIntent(),
                        UIClickMetrics.MetricsEvent.ViewPlacesFromAlbumsCarousel));
            }
        }

        public final void onSearchableContentItemClick(Intent intent, UIClickMetrics.MetricsEvent event) {
            // While the contextual action bar is active, the click neither starts an activity nor
            // records a metric.
            if (!tagContextBar.isContextBarActive()) {
                context.startActivity(intent);
                // The metric is recorded only after startActivity returns, so if starting the
                // activity throws, no event is tracked.
                clickMetrics.trackEvent(event);
            }
        }
    }
}
