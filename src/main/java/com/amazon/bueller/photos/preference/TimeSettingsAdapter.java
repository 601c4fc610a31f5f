/*
 * Lists every StartTime constant as a row with its title and a checkbox, checking only the row
 * whose position equals the selected constant's ordinal. Rows line up with ordinals because the
 * backing array is StartTime.values(); setSelected moves the checked row and asks the list to
 * redraw.
 */
package com.amazon.bueller.photos.preference;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.amazon.bueller.photos.R;

public final class TimeSettingsAdapter<T extends StartTime> extends BaseAdapter {
    private static final StartTime[] startTimes = StartTime.values();
    private Context context;
    /**
     * Starts at _5_MINS, the same choice StartTime.readPreference falls back to.
     */
    private StartTime selectedTime = StartTime._5_MINS;
    private LayoutInflater layoutInflater;

    public TimeSettingsAdapter(final Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    public final void setSelected(final StartTime time) {
        selectedTime = time;
        this.notifyDataSetChanged();
    }

    public final int getCount() {
        return startTimes.length;
    }

    public final Object getItem(final int position) {
        return startTimes[position];
    }

    public static StartTime getItem_2(final int position) {
        return startTimes[position];
    }

    public final long getItemId(final int position) {
        return position;
    }

    public final View getView(
            final int position,
            final View convertView,
            final ViewGroup container) {
        // The container supplies layout parameters, while attachToRoot false leaves adding the row
        // to the list.
        final View view = layoutInflater.inflate(
                R.layout.time_setting_items,
                container,
                false);

        final TextView timeTextView = (TextView) view.findViewById(android.R.id.title);
        timeTextView.setText(((StartTime) getItem(position)).getTitle(context));

        final CheckBox checkbox = (CheckBox) view.findViewById(android.R.id.checkbox);
        // Works because position doubles as the ordinal of this row's constant.
        checkbox.setChecked(selectedTime.ordinal() == position);

        return view;
    }
}
