package amazon.fluid.widget;

import android.view.View;

/**
 * A view holding a row of tabs, of which one is selected.
 */
public interface TabContainer {

    void setSelectedTab(int position);

    void setSelectedTab(View tab);

    int getTabCount();

    int getSelectedTabPosition();

    void setTabMeasureMode(TabMeasureMode mode);

    TabMeasureMode getTabMeasureMode();
}
