/*
 * Binds one photos carousel tombstone. The constructor stores its text, an optional count updater,
 * the carousel type and heart-icon HTML, and the carousel later calls
 * setupTombstoneLayout with the inflated view. Setup sizes the view and builds the title
 * from a PhotosTombstoneData wrapper. It hands the title_prefix TextView to the count updater and
 * caches the subtitle_prefix view that holds the heart icon. Heart calls reach the screen only
 * after setup has cached that view; before then they just store the HTML.
 */
package com.amazon.bueller.photos.ui.view;

import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.bueller.photos.fragment.CarouselType;
import com.amazon.bueller.photos.ui.PhotosTombstoneData;
import com.amazon.bueller.photos.ui.TombstoneCountUpdater;
import com.amazon.tv.carousel.adapter.CarouselRow2D;

public class PhotosTombstoneController implements CarouselRow2D.ITombstoneController
{
    private static final String TAG = PhotosTombstoneController.class.getName();
    private String mtombstoneData;
    /**
     * Cached by setup and null until then, so heart display does nothing and isHeartIconVisible
     * reports false before setup.
     */
    private TextView tombstoneTitlePrefix;
    private TombstoneCountUpdater tombstoneCountUpdater;
    private CarouselType carouselType;
    private String favoritesHeartIcon = "";

    @Override
    public final Object getTombstoneData() {
        return mtombstoneData;
    }

    public PhotosTombstoneController(String tombstoneData, TombstoneCountUpdater inTombstoneCountUpdater,
        CarouselType inCarouselType, String htmlText) {
        mtombstoneData = tombstoneData;
        tombstoneCountUpdater = inTombstoneCountUpdater;
        carouselType = inCarouselType;
        favoritesHeartIcon = htmlText;
    }

    @Override
    public final void setupTombstoneLayout(View tombstoneView, int tombstoneWidth) 
    {
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        tombstoneView.getResources().getDimensionPixelSize(R.dimen.tombstone_width), tombstoneWidth);
        // Pushes the tombstone 50 px down from the top of its row.
        params.setMargins(0,50,0,0);
        tombstoneView.setLayoutParams(params);

        TextView tombstoneCount;
        TextView tombstoneTitle;

        // The title text comes from this wrapper, not from the raw string.
        PhotosTombstoneData tombstoneData = new PhotosTombstoneData(mtombstoneData);

        if (null != tombstoneCountUpdater) 
        {
            tombstoneData.tombstoneCountUpdater = tombstoneCountUpdater;
            // The title_prefix view is handed to the updater, and this controller never sets its
            // text itself when an updater exists.
            tombstoneCount = (TextView) tombstoneView.findViewById(R.id.title_prefix);
            if(null != tombstoneData.tombstoneCountUpdater) {
                tombstoneData.tombstoneCountUpdater.setCountTextView(tombstoneCount);
            } else { tombstoneCount.setText("");
            }
        }
        
        tombstoneTitle = (TextView) tombstoneView.findViewById(R.id.title);
        tombstoneTitlePrefix = (TextView)tombstoneView.findViewById(R.id.subtitle_prefix);

        if(null != tombstoneTitle) {
            tombstoneTitle.setText(tombstoneData.title);
        }

        // Only FAVORITES carousels show the heart at setup; other types need a later showHeartIcon
        // call.
        if (CarouselType.FAVORITES == carouselType) {
            setHeartIconVisibility();
        }

        // Setting the params again makes the view request a fresh layout.
        tombstoneView.setLayoutParams(tombstoneView.getLayoutParams());

    }

    @Override
    public final String getDisplayTitle() { return mtombstoneData;}

    /**
     * Replaces the stored HTML and shows it at once if setup already ran. Otherwise the HTML waits
     * for setup in a FAVORITES carousel.
     */
    public final void showHeartIcon(String htmlText) {
        favoritesHeartIcon = htmlText;
        setHeartIconVisibility();
    }

    private void setHeartIconVisibility() {
        // Empty HTML leaves the prefix as it is, and nothing here ever hides it again.
        if (tombstoneTitlePrefix != null && !favoritesHeartIcon.isEmpty()) {
            tombstoneTitlePrefix.setText(Html.fromHtml(favoritesHeartIcon));
            tombstoneTitlePrefix.setVisibility(View.VISIBLE);
            tombstoneTitlePrefix.invalidate();
        }
    }

    public final boolean isHeartIconVisible() {
        boolean result = false;
        if (tombstoneTitlePrefix != null && tombstoneTitlePrefix.getVisibility() == View.VISIBLE){
            result = true;
        }
        return result;
    }

    public final void destroyTombstoneCountUpdater() {
        if (null != tombstoneCountUpdater) {
            tombstoneCountUpdater.destroy();
        }
    }

    public final TombstoneCountUpdater getTombstoneCountUpdater() {
        return tombstoneCountUpdater;
    }
}
