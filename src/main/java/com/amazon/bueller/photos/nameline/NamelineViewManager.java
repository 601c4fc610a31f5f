/*
 * Links the photos carousel to the letter strip (nameline) shown beside it. createOrUpdateNameline
 * builds a NamelineAdapter once and passes every later entry list to it. As a carousel listener,
 * onCarouselItemSetup watches the focused photos carousel; when its selected item is set up, it
 * moves the nameline selection to the letter of that item's name. getLocalizedSortChar supplies
 * the one-character key used for that lookup.
 */
package com.amazon.bueller.photos.nameline;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.amazon.bueller.photos.nameline.adapter.NamelineAdapter;
import com.amazon.bueller.photos.nameline.model.NamelineEntry;
import com.amazon.bueller.photos.nameline.view.NamelineView;
import com.amazon.bueller.photos.ui.coverproviders.PhotosCoverItemProvider;
import com.amazon.bueller.photos.ui.view.Photos1DPagingCarouselView;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselListener;
import com.amazon.tv.carousel.view.DecoratedCoverView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class NamelineViewManager extends CarouselListener {
    private final Context context;
    public final NamelineView namelineView;
    private NamelineAdapter namelineAdapter = null;
    private Handler handler = new Handler();
    private Profiler profiler;
    private AtomicBoolean adapterCreated = new AtomicBoolean(false);

    public NamelineViewManager(Context context, NamelineView nameLineView, Profiler profiler) {
        this.context = context;
        this.namelineView = nameLineView;
        this.profiler = profiler;
    }

    /**
     * Returns the first UTF-16 character of sortChar, or an empty string for empty input. A sharp
     * s (matched ignoring case) becomes "S", so a name starting with it lands under S. Other
     * characters keep their case, since the adapter upper-cases when it looks the letter up.
     */
    public static String getLocalizedSortChar(String sortChar) {
        String item = "";
        if (sortChar.isEmpty()) {
            return item;
        }

        item = sortChar.substring(0, 1);
        if (item.compareToIgnoreCase("ß") == 0) {
            item = "S";
        }
        return item;
    }

    /**
     * Creates the adapter on the first call; every call then hands the new entries to the adapter.
     */
    public final synchronized void createOrUpdateNameline(List<NamelineEntry> namelineChars) {
        // compareAndSet means the adapter is created exactly once even if calls race. On the first
        // call the adapter is built with the list and is then also given it through updateData
        // below, which only posts a refresh.
        if (adapterCreated.compareAndSet(false, true)) {
            namelineAdapter = new NamelineAdapter(this.context, namelineChars, handler, profiler);
            this.namelineView.setAdapter(namelineAdapter);
            this.namelineView.requestUpdate();
        }
        namelineAdapter.updateData(namelineChars);
    }

    public final void hideNameline() {
        namelineView.setEnabled(false);
        namelineView.hide();
    }

    @Override
    public final void onCarouselItemSetup(CarouselView<?> carousel, View view, int position, float selectedAmount, float dimmedAmount) {
        // Acts only for a focused photos carousel whose nameline is visible, and only for the
        // selected position, so setup of neighbouring items never moves the letter.
        if (carousel instanceof Photos1DPagingCarouselView && carousel.isFocused()) {
            Photos1DPagingCarouselView photosCarouselView = (Photos1DPagingCarouselView) carousel;
            if (photosCarouselView.isNamelineVisible() && position == photosCarouselView.getSelectedItemPosition()) {
                String entryLabel;
                if (view instanceof DecoratedCoverView
                        && ((DecoratedCoverView) view).getItem() instanceof PhotosCoverItemProvider) {
                    // Usual case
                    PhotosCoverItemProvider itemProvider = (PhotosCoverItemProvider) ((DecoratedCoverView) view).getItem();
                    entryLabel = itemProvider.getItemName();
                } else {
                    // Otherwise ask the carousel for the name of the item at this position
                    entryLabel = photosCarouselView.getNameForSelectedItem(position);
                }

                // A null name leaves the current nameline selection unchanged.
                if (entryLabel != null) {
                    namelineView.setItemSelection(entryLabel);
                }
            }
        }
    }
}
