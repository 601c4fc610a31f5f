/*
 * Lazily builds and caches one mini-details layout spec that uses the mini details layout, lists
 * the ellipsized description text as its only required view, and has no optional views.
 */
package com.amazon.tv.settings;

import com.amazon.tv.uilibrary.R;
import com.amazon.tv.view.DynamicMiniDetailsView;

public class UiLibraryMiniDetailsLayoutSpecs {

    public static DynamicMiniDetailsView.LayoutSpec sBaseSettingsTextLayout;

    public static DynamicMiniDetailsView.LayoutSpec getBaseSettingsTextLayout() {
        // Built on the first call, or again if the public field was set back to null, so later
        // calls share one instance.
        if (sBaseSettingsTextLayout == null) {
            // Of the three groups, only the third names a view.
            int[][] requiredViews = {
                    {},
                    {},
                    {R.id.ellipsized_description_text}
            };
            int[] optionalViews = {};
            sBaseSettingsTextLayout =
                    new DynamicMiniDetailsView.LayoutSpec(
                            R.layout.mini_details_layout,
                            requiredViews,
                            optionalViews,
                            R.id.ellipsized_description_text);
        }
        return sBaseSettingsTextLayout;
    }
}
