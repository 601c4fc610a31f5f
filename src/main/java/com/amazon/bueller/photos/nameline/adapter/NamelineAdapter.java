/*
 * Backs the nameline carousel with a list of NamelineEntry letters, building one NamelineItemView
 * per position and giving each its entry and a shared component profiler. updateData replaces the
 * whole list and posts the change notification to the supplied handler. indexOfName maps a letter
 * to its position for NamelineView, and selection callbacks move focus or the highlight to the
 * chosen item view.
 */
package com.amazon.bueller.photos.nameline.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.nameline.model.NamelineEntry;
import com.amazon.bueller.photos.nameline.view.NamelineItemView;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.tv.carousel.CarouselView;
import com.amazon.tv.carousel.adapter.CarouselAdapter1D;

import java.util.List;

public final class NamelineAdapter extends CarouselAdapter1D {
    private final Context context;
    private final Handler handler;
    private List<NamelineEntry> namelineEntries;
    private ComponentProfiler profiler;

    public NamelineAdapter(final Context context, final List<NamelineEntry> namelineEntries, Handler handler, Profiler profiler) {
        this.context = context;
        this.namelineEntries = namelineEntries;
        this.handler = handler;
        this.profiler = new ComponentProfiler(profiler, "TimelineNamelineProfiler");
    }

    @Override
    public final int getCount() {
        return namelineEntries.size();
    }

    @Override
    public final Object getItem(int i) {
        return getEntry(i);
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Gets the nameline from the adapter data.
     * Returns null if there is no adapter data.
     * Returns the last item in the data if the argument is out of range.
     */
    private NamelineEntry getEntry(int i) {
        // Clamps rather than failing: with 5 entries, i = 7 yields entry 4 and i = -2 yields entry
        // 0.
        if (namelineEntries.isEmpty()) {
            return null;
        }
        i =  Math.min(Math.max(0, i), namelineEntries.size() - 1);
        return namelineEntries.get(i);
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        final NamelineEntry entry = getEntry(i);
        if (entry == null) {
            return null;
        }

        // A new item view is inflated on every call; the recycled view argument is never reused.
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        NamelineItemView namelineItemView = (NamelineItemView) inflater.inflate(R.layout.nameline_item, viewGroup, false);
        namelineItemView.setNameLineEntry(entry);
        namelineItemView.setProfiler(profiler);

        return namelineItemView;
    }

    public final void updateData(final List<NamelineEntry> namelineEntries) {
        this.namelineEntries = namelineEntries;
        // The list reference changes at once, but notifyDataSetChanged runs later on the handler's
        // thread, so getCount can already report the new size before the carousel is told.
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public final void onCarouselItemSelected(final CarouselView<?> carousel, final View view, final int position) {
        super.onCarouselItemSelected(carousel, view, position);

        // When the nameline carousel has focus, the chosen item takes focus; otherwise its label
        // is only marked selected.
        NamelineItemView namelineItemView = (NamelineItemView) view;
        if (carousel.isFocused()) {
            if (namelineItemView != null) {
                namelineItemView.requestFocus();
            }
        } else {
            if (namelineItemView != null) {
                namelineItemView.takeSelection();
            }
        }
    }

    public final int indexOfName(String name) {
        // The probe entry's index of -1 does not matter because NamelineEntry equality compares
        // labels only; returns -1 when no entry has that letter.
        return namelineEntries.indexOf(new NamelineEntry(name.toUpperCase(), -1));
    }
}
