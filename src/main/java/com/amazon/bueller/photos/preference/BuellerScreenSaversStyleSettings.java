package com.amazon.bueller.photos.preference;

import com.amazon.bueller.photos.R;

/**
 * This class manages displaying and saving the list of transition styles between slides used by
 * the Amazon Photos Screen Saver.
 *
 */
public class BuellerScreenSaversStyleSettings extends DoublePaneSettingsOptionListActivity {

    @Override
    protected final void initPreferences() {
        // Keys are enum names; refreshDetailsPane turns them back with SlideStyle.valueOf.
        addPreference(getString(R.string.bueller_preference_slide_style_title_pan_zoom),
                SlideStyle.PANZOOM.toString());
        addPreference(getString(R.string.bueller_preference_slide_style_title_dissolve),
                SlideStyle.DISSOLVE.toString());
        addPreference(getString(R.string.bueller_preference_slide_style_title_mosaic),
                SlideStyle.MOSAIC.toString());
    }

    @Override
    protected final int getPrefResourceId() {
        return R.xml.bueller_screensaver_preference_style;
    }

    @Override
    protected final String getBuellerPreferenceKey() {
        return getString(R.string.bueller_preference_key_slide_style);
    }

    @Override
    protected final int getTitleTextId() {
        return R.string.pref_slide_style;
    }

    @Override
    protected final void refreshDetailsPane() {
        final BuellerPreferenceCheck item = (BuellerPreferenceCheck) getListView().getItemAtPosition(
                getSelectedItemPosition());
        if (item != null) {
            // setting the detail according the selected item:
            // the respective description of "Pan and zoom", "Dissolve" or "Mosaic" will appear
            setDetailText(SlideStyle.valueOf(item.getKey()).detailMessageId);
        }
    }

    @Override
    protected final Enum<?> getEntranceEvent() {
        return MetricEvent.SetScreenSaverSlideStyle;
    }

    @Override
    protected final Enum<?> getSelectionEvent(final String key) {
        Enum<?> result = null;

        // Returns null for any key that is not one of the three styles.
        if (SlideStyle.PANZOOM.toString().equals(key)) {
            result = MetricEvent.SetScreenSaverSlideStylePanZoom;
        } else if (SlideStyle.MOSAIC.toString().equals(key)) {
            result = MetricEvent.SetScreenSaverSlideStyleMosaic;
        } else if (SlideStyle.DISSOLVE.toString().equals(key)) {
            result = MetricEvent.SetScreenSaverSlideStyleDissolve;
        }

        return result;
    }

    /** Metric events for customer actions on this activity. */
    private enum MetricEvent {
        // Setting the transition style, "How photo appears"
        SetScreenSaverSlideStyle,
        SetScreenSaverSlideStylePanZoom,
        SetScreenSaverSlideStyleMosaic,
        SetScreenSaverSlideStyleDissolve
    }
}
