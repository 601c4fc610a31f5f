/*
 * Tracks a filter choice for each carousel and notifies registered listeners when a choice is set.
 * Choices live in currentFilterMap, keyed by CarouselType. Carousels with no entry fall back to
 * currentFilter, which nothing in this class reassigns, so it stays NO_FILTER. Listeners sit in a
 * CopyOnWriteArraySet, so registering or unregistering during a notification does not disturb the
 * loop already running.
 */
package com.amazon.bueller.photos.data;

import android.content.Context;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.gallery.foundation.utils.log.GLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Manager for the currently selected filter and filter change listeners.
 */
@Singleton
public class FilterManager
{
    public static enum FilterOptions {
        NO_FILTER,
        FAVORITES_FILTER
    }

    /**
     * Listener that can be notified of filter changes.
     *
     */
    public interface FilterChangeListener
    {
        void onFilterChanged(FilterOptions currentFilter, CarouselType carousel);
    }

    private static final String TAG = FilterManager.class.getName();
    private Context context;

    private Set<FilterChangeListener> filterChangeListeners;
    private FilterOptions currentFilter = FilterOptions.NO_FILTER;
    private Map<CarouselType, FilterOptions> currentFilterMap;


    @Inject
    public FilterManager(final Context context)
    {
        this.context = context;
        this.currentFilterMap = new HashMap<CarouselType, FilterOptions>();
        this.filterChangeListeners = new CopyOnWriteArraySet<FilterChangeListener>();
    }

    /**
     * Make the provided listener notifiable of filter changes.
     */
    public final void registerMetricsChangeListener(FilterChangeListener listener)
    {
        filterChangeListeners.add(listener);
    }

    /**
     * Set the provided filter for the given carousel.
     */
    public final boolean setCurrentFilter(FilterOptions options, CarouselType prevCar)
    {
        // put returns the previous value, or null the first time a carousel is set, and the change
        // test uses it.
        final FilterOptions prev = currentFilterMap.put(prevCar, options);
        boolean changed = false;

        // Listeners are notified whenever the stored value differs or was absent, even when
        // changed remains false. For example, a first call with NO_FILTER notifies listeners but
        // returns false, while a first call with FAVORITES_FILTER returns true.
        if (prev == null || prev != options)
        {
            if ((prev == null && options != FilterOptions.NO_FILTER) || (prev != null))
            {
                changed = true;
            }

            for (FilterChangeListener listener : filterChangeListeners)
            {
                // Listeners receive the options argument that was just stored for the carousel.
                listener.onFilterChanged(options, prevCar);
            }
        }

        return changed;
    }

    /**
     * Resets all active filters to no filter.
     */
    public final boolean resetToNoFilter()
    {
        boolean changed = false;
        for (Map.Entry<CarouselType, FilterOptions> entry : currentFilterMap.entrySet())
        {
            if (entry.getValue() != FilterOptions.NO_FILTER)
            {
                // setCurrentFilter only replaces the value for an existing key, which is not a
                // structural change to the HashMap, so iterating entrySet continues without a
                // ConcurrentModificationException.
                changed |= setCurrentFilter(FilterOptions.NO_FILTER, entry.getKey());
            }
        }

        // After the clear, every carousel falls back to currentFilter in getCurrentFilter.
        currentFilterMap.clear();

        return changed;
    }

    ;

    /**
     * Make the provided listener not-notifiable of filter changes.
     */
    public final void unregisterMetricsChangeListener(FilterChangeListener listener)
    {
        filterChangeListeners.remove(listener);
    }

    /**
     * Make all listeners not-notifiable of filter changes.
     */
    public final void unregisterAllChangeListeners()
    {
        filterChangeListeners.clear();
    }

    /**
     * Get the currently selected filter for the provided view type.
     */
    public final FilterOptions getCurrentFilter(CarouselType currCar)
    {
        // containsKey separates an absent carousel from a mapped one; a mapped entry's value is
        // always a non-null filter.
        return currentFilterMap.containsKey(currCar) ? currentFilterMap.get(currCar) : currentFilter;
    }

    /**
     * Return a string for localizing the provided FilterOption.
     */
    public final String getFilterLocalized(FilterOptions currentFilter)
    {
        String localized;

        // Passing null here throws NullPointerException from the enum switch before any case is
        // reached.
        switch (currentFilter)
        {
            case NO_FILTER:
                localized = context.getString(R.string.adrive_gallery_firetv_photos_filter_none_text);
                break;
            case FAVORITES_FILTER:
                localized = context.getString(R.string.adrive_gallery_firetv_photos_filter_favorites_text);
                break;
            default:
                GLogger.w(TAG, "unsupported filter localization");
                localized = "";
        }

        return localized;
    }


}
