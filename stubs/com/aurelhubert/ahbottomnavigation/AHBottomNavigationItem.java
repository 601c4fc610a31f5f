// Stand-in for AHBottomNavigation's item (the served 1.5.1 AAR's listener no longer fits the code): a title, an icon and a colour, given as resources.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AHBottomNavigationItem {
    private final int titleRes;
    private final int drawableRes;
    private final int colorRes;

    public AHBottomNavigationItem(int titleRes, int drawableRes, int colorRes) {
        this.titleRes = titleRes;
        this.drawableRes = drawableRes;
        this.colorRes = colorRes;
    }

    public String getTitle(Context context) {
        return context.getString(titleRes);
    }

    public Drawable getDrawable(Context context) {
        return context.getDrawable(drawableRes);
    }

    public int getColor(Context context) {
        return context.getColor(colorRes);
    }
}
