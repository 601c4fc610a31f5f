/*
 * ViewPager adapter that shows one tooltip per page. Each page is inflated from the tooltip
 * layout, filled with its list item's title and content, and added to the container. The page view
 * itself is the key object, so isViewFromObject compares by identity and destroyItem removes that
 * view.
 */
package com.amazon.gallery.framework.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.thor.tooltip.TooltipItem;

import java.util.List;

public class ToolTipAdapter extends PagerAdapter {
    public Context context;
    public List<TooltipItem> tooltips;

    public ToolTipAdapter(final Context context, final List<TooltipItem> tooltips) {
        this.context = context;
        this.tooltips = tooltips;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching. The view is added to the container explicitly below.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.tool_tip_item, container, false);
        setupInfo(layout, position);

        container.addView(layout);

        // Posts a layout request to the main looper so the container lays out again after the new
        // page has been added.
        new Handler(Looper.getMainLooper()).post(container::requestLayout);
        return layout;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, int position, @NonNull final Object object) {
        // Works because instantiateItem returns the page view as its key object.
        container.removeView((View) object);
    }

    /**
     * Fills in the title and content of the tooltip at the given position.
     */
    public final void setupInfo(@NonNull ViewGroup layout, int position) {
        TextView title = layout.findViewById(R.id.tool_tip_title);
        title.setText(tooltips.get(position).getTitle());

        TextView content = layout.findViewById(R.id.tool_tip_content);
        content.setText(tooltips.get(position).getContent());
    }

    @Override
    public int getCount() {
        // Page count follows the list size, so tooltips must not be null.
        return tooltips.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }
}
