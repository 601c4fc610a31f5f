/*
 * Shows a RecyclerView header when the gallery has no content, choosing among a permission prompt,
 * an auto-save prompt and a general engagement message. onCreateHeaderHolder inflates the layout
 * and resets state; onBindHeaderHolder and onDataEmpty then call updateEmptyStateView. That method
 * picks the screen from the write-storage permission and the auto-save setting, hides all five
 * child views and shows the ones that screen needs. The chosen screen is cached in
 * currentEmptyState, so repeated updates are skipped until it changes or is reset. While a screen
 * is shown the object observes the given Lifecycle, and ON_STOP clears the cache so the next
 * update redraws.
 */
package com.amazon.gallery.framework.ui.base.view;

import android.Manifest;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.metrics.ComponentProfiler;
import com.amazon.gallery.foundation.metrics.Profiler;
import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.model.media.MediaType;
import com.amazon.gallery.framework.network.autosave.AutoSaveManager;
import com.amazon.gallery.framework.network.autosave.AutoSaveSource;
import com.amazon.gallery.framework.ui.adapter.HeaderView;
import com.amazon.gallery.thor.app.permissions.PermissionsManagerImpl;
import com.amazon.gallery.thor.metrics.MetricsHelper;

import java.util.HashSet;
import java.util.Set;

import javax.inject.Inject;

public class GalleryEmptyStateView implements HeaderView, LifecycleObserver {
    public static final String TAG = "GalleryEmptyStateView";
    public final Context context;
    public final Lifecycle lifecycle;

    /**
     * Last screen rendered into emptyStateView; null means nothing has been rendered since the
     * last reset, which forces the next update to draw and emit a display metric.
     */
    public EmptyStateScreenType currentEmptyState;
    /**
     * Guards addObserver and removeObserver so this class registers itself on the Lifecycle at
     * most once at a time.
     */
    public boolean lifecycleRegistered = false;
    /**
     * Root of the inflated header layout; null until onCreateHeaderHolder runs, and every method
     * that touches child views returns early while it is null.
     */
    public View emptyStateView;

    @Inject
    public Profiler profiler;
    @Inject
    public AutoSaveManager autoSaveManager;

    /**
     * Created only in onCreateHeaderHolder; until then emitEmptyStateMetric logs an error and
     * drops the event.
     */
    public ComponentProfiler componentProfiler;

    public GalleryEmptyStateView(Context context, Lifecycle lifecycle) {
        this.context = context;
        this.lifecycle = lifecycle;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderHolder(ViewGroup viewGroup) {
        componentProfiler = new ComponentProfiler(profiler, GalleryEmptyStateView.class);

        // Fire tablets get the tablet layout and all other builds the default one; both must
        // contain the five empty_state view ids looked up below.
        int layout = (getEmptyStateType() == EmptyStateType.Tablet) ? getTabletViewLayout() : getDefaultViewLayout();

        // The freshly inflated view is blank, so the cached screen must be cleared; otherwise
        // updateEmptyStateView would see an unchanged screen type and leave the new layout empty.
        resetEmptyViewState();

        emptyStateView = LayoutInflater.from(viewGroup.getContext()).inflate(layout, viewGroup, false);
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(emptyStateView) {};
    }

    @Override
    public void onBindHeaderHolder(RecyclerView.ViewHolder viewHolder) {
        // Update empty state view
        updateEmptyStateView();
    }

    /**
     * Lets the owner refresh the header when its data becomes empty; it does nothing before a
     * header view has been inflated.
     */
    public void onDataEmpty() {
        // Update empty state view
        updateEmptyStateView();
    }

    @Nullable
    @Override
    public RecyclerView.ViewHolder onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    public final void resetEmptyViewState() {
        currentEmptyState = null;

        if (lifecycleRegistered) {
            lifecycle.removeObserver(this);
            lifecycleRegistered = false;
        }
    }

    /**
     * Example: permission granted and auto-save off gives AutoSave; a second call with the same
     * settings stops at the equality check, so no second display metric is sent.
     */
    public final void updateEmptyStateView() {
        if (emptyStateView == null) {
            return;
        }

        EmptyStateScreenType emptyStateScreen = getEmptyStateScreenType();
        if (currentEmptyState == emptyStateScreen) {
            return;
        }

        currentEmptyState = emptyStateScreen;

        // The observer is registered only once something is actually shown, so a stop event clears
        // state only for a header that has been rendered.
        if (!lifecycleRegistered) {
            lifecycle.addObserver(this);
            lifecycleRegistered = true;
        }

        // Everything is hidden first because each setup method only turns on the views it uses;
        // without this, a title left from AutoSave would stay on the Permission screen, which sets
        // no title.
        hideViews();

        // Emit a metric event that an empty screen state has been rendered to the view.
        emitEmptyStateMetric(MetricsEvent.EmptyStatePageDisplay, emptyStateScreen);

        // Render the empty state to the view
        displayEmptyStateView(emptyStateScreen);
    }

    public final void hideViews() {
        if (emptyStateView == null) {
            return;
        }
        Button button = emptyStateView.findViewById(R.id.empty_state_button);
        TextView secondaryButton = emptyStateView.findViewById(R.id.empty_state_secondary_button);
        TextView description = emptyStateView.findViewById(R.id.empty_state_description);
        TextView title = emptyStateView.findViewById(R.id.empty_state_title);
        ImageView image = emptyStateView.findViewById(R.id.empty_state_image);

        button.setVisibility(View.GONE);
        secondaryButton.setVisibility(View.GONE);
        description.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
    }

    public final void displayEmptyStateView(EmptyStateScreenType emptyStateScreenType) {
        if (emptyStateView == null) {
            return;
        }

        switch (emptyStateScreenType) {
            case Permission:
                setupPermissionEmptyState();
                break;
            case AutoSave:
                setupAutoSaveEmptyState();
                break;
            default:
                setupEngagementEmptyState();
                break;
        }

        // The image is shown on every screen; its drawable is not set here, so it comes from the
        // layout.
        ImageView image = emptyStateView.findViewById(R.id.empty_state_image);
        image.setVisibility(View.VISIBLE);
    }

    public final void setupPermissionEmptyState() {
        if (emptyStateView == null) {
            return;
        }

        Button button = emptyStateView.findViewById(R.id.empty_state_button);
        TextView description = emptyStateView.findViewById(R.id.empty_state_description);

        description.setText(R.string.adrive_gallery_missing_permission_write_external_storage_subheading);
        description.setVisibility(View.VISIBLE);

        // Setup the permission screen button.
        button.setText(R.string.adrive_gallery_aosp_empty_state_permission_primary_button);
        button.setVisibility(View.VISIBLE);
        // Opens the app's details settings page so the user can grant storage access there; this
        // listener does not refresh the header itself.
        button.setOnClickListener(view -> {
            emitEmptyStateMetric(MetricsEvent.EmptyStatePageClick, EmptyStateScreenType.Permission);
            context.startActivity(IntentUtil.getAppDetailsSettingsIntent(context));
        });
    }

    public final void setupAutoSaveEmptyState() {
        if (emptyStateView == null) {
            return;
        }

        Button button = emptyStateView.findViewById(R.id.empty_state_button);
        TextView description = emptyStateView.findViewById(R.id.empty_state_description);
        TextView title = emptyStateView.findViewById(R.id.empty_state_title);

        title.setText(R.string.adrive_gallery_aosp_empty_state_auto_save_heading);
        title.setVisibility(View.VISIBLE);

        description.setText(R.string.adrive_gallery_aosp_empty_state_auto_save_subheading);
        description.setVisibility(View.VISIBLE);

        // Setup the auto save button.
        button.setText(R.string.adrive_gallery_tablet_empty_state_button_text);
        button.setVisibility(View.VISIBLE);
        // Enables auto-save for photos and videos, tagged with the empty-state source, then
        // refreshes at once. If the manager now reports auto-save enabled, the screen moves to
        // Engagement, the views are re-hidden and a new display metric is sent.
        button.setOnClickListener(view -> {
            emitEmptyStateMetric(MetricsEvent.EmptyStatePageClick, EmptyStateScreenType.AutoSave);
            Set<MediaType> mediaTypes = new HashSet<>();
            mediaTypes.add(MediaType.PHOTO);
            mediaTypes.add(MediaType.VIDEO);
            autoSaveManager.setAutoSaveEnabled(mediaTypes, true, AutoSaveSource.EmptyState);
            updateEmptyStateView();
        });
    }

    public final void setupEngagementEmptyState() {
        if (emptyStateView == null) {
            return;
        }

        TextView description = emptyStateView.findViewById(R.id.empty_state_description);
        TextView title = emptyStateView.findViewById(R.id.empty_state_title);

        title.setText(R.string.adrive_gallery_aosp_empty_state_empty_media_heading);
        title.setVisibility(View.VISIBLE);

        description.setText(R.string.adrive_gallery_aosp_empty_state_empty_media_subheading);
        description.setVisibility(View.VISIBLE);
    }

    /**
     * Static, so the layout choice depends only on the build flavor and not on instance state.
     */
    public static EmptyStateType getEmptyStateType() {
        return BuildFlavors.isFireTablet() ? EmptyStateType.Tablet : EmptyStateType.Default;
    }

    /**
     * Check the write permission and the auto save setting and return the respective state for the empty screen.
     *
     * @return EmptyState based on permission and auto save results.
     */
    public final EmptyStateScreenType getEmptyStateScreenType() {
        boolean hasWritePermission = PermissionsManagerImpl.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        boolean isAutoSaveEnabled = autoSaveManager.isAutoSaveEnabled();

        // Permission is checked first and wins over auto-save, matching the order of
        // EmptyStateScreenType; Engagement is reached only when both checks pass.
        if (!hasWritePermission) {
            return EmptyStateScreenType.Permission;
        } else if (!isAutoSaveEnabled) {
            return EmptyStateScreenType.AutoSave;
        } else {
            return EmptyStateScreenType.Engagement;
        }
    }

    public final void emitEmptyStateMetric(MetricsEvent event, EmptyStateScreenType emptyState) {
        if (componentProfiler == null) {
            GLogger.e(TAG, "Profiler is null, failing to send empty state metrics.");
            return;
        }
        // The metric extra carries the event name and the screen name, with an empty string as the
        // middle argument.
        componentProfiler.trackEvent(event, MetricsHelper.createMetricsExtra(event.name(), "", emptyState.name()));
    }

    /**
     * Runs when the observed lifecycle stops; resetting also unregisters this observer, so later
     * stops are ignored until a new screen is rendered.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void connectListener() {
        // Lifecycle triggered it's time to clear the current view state
        resetEmptyViewState();
    }

    public static int getDefaultViewLayout() {
        return R.layout.gallery_empty_overlay;
    }
    public static int getTabletViewLayout() {
        return R.layout.gallery_empty_overlay_tablet;
    }

    /**
     * Enum for Gallery Empty State view types.
     *
     * They should be in order of preference and the user should see the earliest preferred view first.
     */
    public enum EmptyStateScreenType {
        /**
         * Declared in preference order; getEmptyStateScreenType returns the first one whose
         * condition applies.
         */
        Permission,
        AutoSave,
        Engagement,
        /**
         * Never returned by getEmptyStateScreenType; displayEmptyStateView handles it in its
         * default branch, like Engagement.
         */
        Empty
    }

    /**
     * Type of empty state layout we should use based on the current device.
     */
    public enum EmptyStateType {
        /** Empty state used for fire tablet devices */
        Tablet,
        /** Empty state used for general phone devices and all others. */
        Default
    }

    /**
     *  Events for an empty state view.
     */
    public enum MetricsEvent {
        /** User has interacted with an empty state view. */
        EmptyStatePageClick,
        /** Empty state view has been displayed to the user. */
        EmptyStatePageDisplay
    }
}
