/*
 * Shows the date and owner of the focused grid item as two labels separated by a divider.
 * handleEvent returns true for the two events it consumes. A focus event replaces displayedItem, a
 * sort change updates the provider's sort type, and both then refresh both labels. Label text
 * comes from the PhotoDisplayInfoProvider. Every text update is posted to a main-looper Handler,
 * so refreshes can start off the UI thread. While attached, the view also listens on the global
 * bus for family member cache reloads and re-renders the owner label.
 */
package com.amazon.gallery.framework.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.messaging.FamilyMembersCacheLoadedEvent;
import com.amazon.gallery.foundation.utils.messaging.GlobalBusHelper;
import com.amazon.gallery.foundation.utils.messaging.PausableDisposableObserver;
import com.amazon.gallery.framework.model.media.MediaItem;
import com.amazon.gallery.framework.ui.view.event.MediaItemFocusedEvent;
import com.amazon.gallery.framework.ui.view.event.MediaSortTypeChangedEvent;
import com.amazon.gallery.framework.ui.view.event.ViewEvent;

public class MediaItemGridInfoView extends FrameLayout {
    public TextView dateTextView;
    public TextView ownerTextView;
    public View dividerView;
    public PhotoDisplayInfoProvider displayInfoProvider;

    // The item whose date and owner are currently shown
    public MediaItem displayedItem;
    /**
     * Bound to the main looper so every text update runs on the UI thread.
     */
    public Handler handler;
    public PausableDisposableObserver<FamilyMembersCacheLoadedEvent> familyMembersCacheLoadedObserver;

    public MediaItemGridInfoView(Context context) {
        super(context);
        init(context);
    }

    public MediaItemGridInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MediaItemGridInfoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MediaItemGridInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    public final void init(Context context) {
        // Created before inflation so it exists for any later event.
        handler = new Handler(context.getMainLooper());
        inflate(getContext(), R.layout.media_item_grid_info_view, this);
        dateTextView = (TextView)findViewById(R.id.dateTextView);
        dividerView = findViewById(R.id.dividerView);
        ownerTextView = (TextView)findViewById(R.id.ownerTextView);
    }

    /**
     * Returns false for unhandled events, so the caller can route them elsewhere.
     */
    public boolean handleEvent(ViewEvent event) {
        switch (event.getName()) {
            case MEDIA_ITEM_FOCUSED:
                onMediaItemFocused((MediaItemFocusedEvent)event);
                return true;
            case SORT_TYPE_CHANGED:
                onCurrentSortChanged((MediaSortTypeChangedEvent)event);
                return true;
        }
        return false;
    }

    public void setDisplayInfoProvider(PhotoDisplayInfoProvider provider) {
        this.displayInfoProvider = provider;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the dispose in onDetachedFromWindow, so cache reload callbacks stop once the
        // view leaves the window.
        familyMembersCacheLoadedObserver = PausableDisposableObserver.newIfDisposed(familyMembersCacheLoadedObserver,
                () -> GlobalBusHelper.getInstance().subscribe(FamilyMembersCacheLoadedEvent.class, this::onFamilyCacheReloadedEvent));
    }

    @Override
    public void onDetachedFromWindow() {
        familyMembersCacheLoadedObserver.dispose();
        super.onDetachedFromWindow();
    }

    public final void onMediaItemFocused(MediaItemFocusedEvent event) {
        this.displayedItem = event.getMediaItem();
        refreshDisplay();
    }

    public final void onCurrentSortChanged(MediaSortTypeChangedEvent event) {
        // displayInfoProvider must be set before a sort event arrives, because it is dereferenced
        // without a check.
        displayInfoProvider.setSortType(event.getSortType());
        refreshDisplay();
    }

    public final void onFamilyCacheReloadedEvent(FamilyMembersCacheLoadedEvent event) {
        // re-set owner text when familyMembersCache reloaded
        displayItemOwner(displayedItem);
    }

    public final void refreshDisplay() {
        displayItemDate(displayedItem);
        displayItemOwner(displayedItem);
    }

    /**
     * With no item or no provider yet, the date falls back to an empty string, which clears the
     * label.
     */
    public final void displayItemDate(MediaItem item) {
        String dateLabel = item != null && displayInfoProvider != null
                ? displayInfoProvider.getDateLabel(item) : "";

        updateDateText(dateLabel);
    }

    /**
     * A null label, from a missing item, missing provider or the provider itself, hides the
     * divider as well.
     */
    public final void displayItemOwner(MediaItem item) {
        String ownerNameLabel = item != null && displayInfoProvider != null
                ? displayInfoProvider.getOwnerNameLabel(item) : null;
        updateOwnerText(ownerNameLabel);
    }

    public final void updateDateText(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dateTextView.setText(text);
            }
        });
    }

    public final void updateOwnerText(final String ownerText) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The divider is INVISIBLE, not GONE, so it keeps its layout space and the date
                // label does not shift.
                if (ownerText == null) {
                    ownerTextView.setText("");
                    dividerView.setVisibility(View.INVISIBLE);
                } else {
                    ownerTextView.setText(ownerText);
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
        });
    }
}
