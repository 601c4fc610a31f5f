package com.amazon.gallery.framework.gallery.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.framework.data.dao.SortType;
import com.amazon.gallery.framework.kindle.provider.ContentConfiguration;

import java.util.List;
import java.util.Map;

/**
 * Remembers the sort the user chose for each screen, stored by the screen's id (such as "all" for
 * all photos), and maps the sort menu's items to sort types.
 *
 * @param <T> type of the items sorted
 */
public abstract class SortHelper<T> {
    public static final String PREFERENCES_NAME = "sort_types";

    /**
     * A metric of a sort change, with the extras it is recorded with.
     */
    public interface SortMetricsEvent {
        Map<String, String> getSortMetricsExtras();
    }

    public final Context context;
    public final ComponentProfiler profiler;
    public final SharedPreferences preferences;

    public SortHelper(final Context context, final Profiler profiler) {
        this.context = context;
        this.profiler = profiler != null ? new ComponentProfiler(profiler, getClass()) : null;
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored sort of the screen, or its default when none was chosen yet.
     */
    public SortType<T> getSortTypeForId(final String itemId) {
        final String stored = preferences.getString(itemId, null);
        if (stored != null) {
            try {
                return toEnum(stored);
            } catch (IllegalArgumentException e) {
                // A sort that no longer exists falls back to the default.
            }
        }
        return getDefaultSortType(itemId);
    }

    public void updateSortType(final String itemId, final SortType<T> sortType) {
        updateSortType(itemId, sortType, null);
    }

    /**
     * Stores the sort of the screen and records the metric, if one is given.
     */
    public void updateSortType(final String itemId, final SortType<T> sortType, final SortMetricsEvent event) {
        preferences.edit().putString(itemId, ((Enum<?>) sortType).name()).apply();
        recordMetric(event);
    }

    /**
     * Forgets the sorts of the screens, such as those of deleted albums.
     */
    public void deleteSortTypeWithId(final List<String> itemIds) {
        final SharedPreferences.Editor editor = preferences.edit();
        for (final String itemId : itemIds) {
            editor.remove(itemId);
        }
        editor.apply();
    }

    /**
     * Stores the sort for the screen showing the configuration's content.
     */
    public abstract void updateSortType(ContentConfiguration<T> contentConfiguration, SortType<T> sortType);

    /**
     * The sort of a sort menu item.
     */
    public abstract SortType<T> getSortTypeForId(int id);

    public abstract SortType<T> getDefaultSortType(String itemId);

    public abstract SortType<T> toEnum(String enumName);

    public abstract void recordMetric(SortMetricsEvent event);
}
