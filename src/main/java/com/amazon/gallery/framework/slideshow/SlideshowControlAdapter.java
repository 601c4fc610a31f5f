/*
 * Turns an array of options into buttons for a ControlView. Each button carries its position as a
 * tag, and clicks map back to the option and go to one listener. The selected position is found by
 * looking up the getter's current option in the array.
 */
package com.amazon.gallery.framework.slideshow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.preferences.ControlOption;

public class SlideshowControlAdapter<T extends ControlOption> implements ControlView.ControlAdapter,
        View.OnClickListener {

    public static final String TAG = SlideshowControlAdapter.class.getName();

    public interface SelectedItemGetter<T> {
        T getCurrentSelected();
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(T item);
    }

    public final SelectedItemGetter<T> selectedItemGetter;
    public final T[] options;
    public OnItemSelectedListener<T> onItemSelectedListener;

    public SlideshowControlAdapter(T[] options, SelectedItemGetter<T> selectedItemGetter) {
        this.options = options;
        this.selectedItemGetter = selectedItemGetter;
    }

    @Override
    public View onCreateView(ViewGroup viewGroup, int position) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // The button is inflated without attaching, so the caller adds it to its parent.
        Button button = (Button) inflater.inflate(R.layout.slideshow_options_button, viewGroup, false);
        button.setText(options[position].getTitleResourceId());
        // The title resource id also serves as the button's view id.
        button.setId(options[position].getTitleResourceId());
        button.setTag(R.id.item_view_position, position);
        button.setOnClickListener(this);

        return button;
    }

    @Override
    public int getItemCount() {
        return options.length;
    }

    @Override
    public void onClick(View view) {
        Object position = view.getTag(R.id.item_view_position);
        // Views with no tag, or with a position at or past the item count, are logged and ignored.
        if (position != null && (Integer) position < getItemCount()) {
            onItemSelected((Integer)position);
        } else {
            GLogger.e(TAG, "No position tag found on view.");
        }
    }

    @Override
    public void onItemSelected(int position) {
        // With no listener set, selection does nothing.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(options[position]);
        }
    }

    @Override
    public int getSelectedItem() {
        T selected = selectedItemGetter.getCurrentSelected();
        return getPosition(selected);
    }

    public int getPosition(T item) {
        for (int i = 0; i < options.length; i++) {
            // Matching is by reference, not equals. For example, with options {A, B, C} and B
            // current, the result is 1; an option not in the array gives -1.
            if (options[i] == item) {
                return i;
            }
        }
        return -1;
    }

    public void setOnItemSelectedListener(
            OnItemSelectedListener<T> onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }
}
