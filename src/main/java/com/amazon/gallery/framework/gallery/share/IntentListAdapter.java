/*
 * Supplies a list widget with one row per ResolveInfo entry. Each row is a single TextView showing
 * the entry's label, with its icon drawn on the left. A row view is built once, and recycled views
 * are reused, with only their tag, text and icon reset for the new position. Fixed sizes set in
 * the constructor control row height, padding and icon size.
 */
package com.amazon.gallery.framework.gallery.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public final class IntentListAdapter extends BaseAdapter {
    /**
     * Row height in raw pixels, not scaled for screen density. It is used for the layout height,
     * the min and max height, and both sides of the square icon.
     */
    final int ROW_HEIGHT;
    final int PADDING_LEFT;
    final int PADDING_RIGHT;
    final int PADDING_TOP;
    final int PADDING_BOTTOM;
    private final Context context;
    private final PackageManager packageManager;
    private final List<ResolveInfo> list;

    public IntentListAdapter(final List<ResolveInfo> list, final Context context)
    {
        this.list = list;
        this.context = context;
        this.packageManager = context.getPackageManager();

        ROW_HEIGHT = 64;
        PADDING_LEFT = 10;
        PADDING_RIGHT = 10;
        PADDING_TOP = 10;
        PADDING_BOTTOM = 10;
    }

    public final int getListItemSize() {
        return ROW_HEIGHT;
    }

    @Override
    public final int getCount() {
        return list.size();
    }

    @Override
    public final Object getItem(final int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(final int position) {
        // Every position reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public final View getView(final int position, final View convertView, final ViewGroup parent) {
        final ResolveInfo entry = (ResolveInfo)getItem(position);

        final View rowItem;
        if (null == convertView) {
            final TextView textView = new TextView(context);
            rowItem = textView;

            final AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW_HEIGHT);
            textView.setPadding(PADDING_LEFT, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            // This cap of 50 is replaced further down by setMaxHeight(ROW_HEIGHT), which leaves
            // the max height at 64.
            textView.setMaxHeight(50);

            final Resources.Theme theme = context.getTheme();
            final TypedValue attr = new TypedValue();
            // The large inverse text appearance is applied only when the theme resolves that
            // attribute. The white color set afterwards overrides its color either way.
            if(theme.resolveAttribute(android.R.attr.textAppearanceLargeInverse, attr, true)) {
                textView.setTextAppearance(context, attr.resourceId);
            }
            textView.setTextColor(Color.WHITE);
            textView.setMinHeight(ROW_HEIGHT);
            textView.setMaxHeight(ROW_HEIGHT);
            textView.setCompoundDrawablePadding(PADDING_RIGHT);
        } else {
            rowItem = convertView;
        }

        final TextView tv = (TextView) rowItem;
        // The tag holds the row's ResolveInfo and is replaced each time a recycled view is
        // rebound.
        tv.setTag(entry);

        tv.setText(entry.loadLabel(packageManager));
        final Drawable drawable = entry.loadIcon(packageManager);
        // A compound drawable needs bounds before setCompoundDrawables; here the icon is scaled to
        // a 64 by 64 square.
        drawable.setBounds(0, 0, ROW_HEIGHT, ROW_HEIGHT);
        tv.setCompoundDrawables(drawable, null, null, null);
        return rowItem;
    }
}
