/*
 * RecyclerView adapter for the year scrubber: one item per year, with the visible year underlined
 * and styled as active. setYears stores the list and derives a minimum item width from the screen
 * width. setCurrentlyVisibleYear and setYears each rebind every item. A click reports the tapped
 * year and its position to the registered listener.
 */
package com.amazon.gallery.thor.app.thisday.views;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;

import java.util.List;

public class ThisDayYearScrubberRecyclerViewAdapter extends RecyclerView.Adapter<ThisDayYearScrubberRecyclerViewAdapter.ViewHolder> {
    public List<Integer> years;
    public Context context;
    public Integer currentlyVisibleYear;
    /**
     * Minimum item width in pixels, recomputed by setYears and applied to each item's wrapper when
     * it is bound.
     */
    public int currMinItemWidth;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ConstraintLayout wrapper;
        public TextView textView;
        public View underlineView;

        public ViewHolder(View view) {
            super(view);
            this.wrapper = view.findViewById(R.id.year_scrubber_item_wrapper);
            this.textView = view.findViewById(R.id.year_scrubber_item);
            this.underlineView = view.findViewById(R.id.year_scrubber_item_active_underline);

            // The year is parsed back from the label text, which onBindViewHolder sets from
            // year.toString(). NO_POSITION is returned for a holder that is no longer bound to a
            // position, and such clicks are dropped.
            view.setOnClickListener(v -> {
                if (listener == null) return;
                int pos = getAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) return;
                listener.onYearClick(
                        Integer.parseInt(this.textView.getText().toString()),
                        pos
                );
            });
        }
    }
    public interface OnItemClickListener {
        void onYearClick(Integer year, int position);
    }
    public OnItemClickListener listener;

    public void setOnClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    public ThisDayYearScrubberRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    public void setYears(List<Integer> years) {
        this.years = years;
        // Splits the screen width across the years with a 100dp floor. Example: 360dp and 3 years
        // give 120dp; 360dp and 5 years give 72dp, raised to 100dp. Years then overflow and
        // scroll.
        float minItemWidthDp = Math.max(this.context.getResources().getConfiguration().screenWidthDp / (float)years.size(), 100);
        // Converts the dp value to pixels with the app's display metrics and rounds to the nearest
        // pixel.
        this.currMinItemWidth = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minItemWidthDp, this.context.getApplicationContext().getResources().getDisplayMetrics()));
        notifyDataSetChanged();
    }

    /**
     * Rebinds every item so the underline and text style move to the new year.
     */
    public void setCurrentlyVisibleYear(Integer year) {
        this.currentlyVisibleYear = year;
        notifyDataSetChanged();
    }

    /**
     * Returns the index of the first matching year, or null when years is unset or doesn't contain
     * the year. equals is used, so a null argument matches nothing.
     */
    public Integer getYearPosition(Integer year) {
        if(this.years == null) return null;
        for (int i = 0; i < this.years.size(); i++) {
            Integer currYear = this.years.get(i);
            if (currYear.equals(year)) return i;
        }
        return null;
    }

    @Override
    public ThisDayYearScrubberRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.this_day_collage_year_scrubber_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ThisDayYearScrubberRecyclerViewAdapter.ViewHolder holder, int position) {
        Integer year = this.years.get(position);
        holder.textView.setText(year.toString());
        // Applying the width on every bind keeps recycled holders in step with the latest setYears
        // result.
        holder.wrapper.setMinWidth(this.currMinItemWidth);

        // Until a visible year is set, underline visibility and text style are left as the layout
        // or a previous binding had them.
        if(this.currentlyVisibleYear != null) {
            boolean isActive = this.currentlyVisibleYear.equals(year);
            // INVISIBLE rather than GONE keeps the underline's space, so item height is the same
            // for active and inactive years.
            holder.underlineView.setVisibility(isActive ? View.VISIBLE : View.INVISIBLE);

            if (isActive) {
                holder.textView.setTextAppearance(this.context, R.style.TextAppearance_AmazonPhotos_ThisDayCollage_YearScrubber_Active);
            } else {
                holder.textView.setTextAppearance(this.context, R.style.TextAppearance_AmazonPhotos_ThisDayCollage_YearScrubber_Inactive);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Zero until setYears is called, so the list stays empty before the first update.
        return this.years != null ? this.years.size() : 0;
    }
}
