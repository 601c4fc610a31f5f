/*
 * Base view holder for one timeline item, keeping its label view, context and listener. A key
 * listener installed on the label at construction consumes D-pad right presses whose next focus
 * target to the right is the slideshow or options control, so focus stays on the timeline.
 * Highlighting is shown through the label's selected state.
 */
package com.amazon.bueller.photos.timeline;

import android.content.Context;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.ui.view.TimelineEventListener;

import java.util.concurrent.TimeUnit;

/**
 * Holds the timeline view which has an event listener and a text label.
 */
public abstract class GenericTimelineViewHolder extends RecyclerView.ViewHolder {
    public static final long SCROLL_IN_GRID_TIMEOUT = TimeUnit.MILLISECONDS.toMillis(100);

    public final Context context;
    public final TextView labelView;
    public final TimelineEventListener listener;
    public final Handler handler;
    public final View.OnKeyListener onKeyListener;

    public GenericTimelineViewHolder(View itemView, TimelineEventListener listener) {
        super(itemView);

        context = itemView.getContext();
        labelView = itemView.findViewById(R.id.label);
        this.listener = listener;
        handler = new Handler();
        onKeyListener = (v, keyCode, event) -> {
            // focusSearch runs for every key event on the label, not only for D-pad right.
            final View nextFocusableView = v.focusSearch(View.FOCUS_RIGHT);
            // Returning true consumes the event; any other key, or a different or missing target,
            // lets it pass through.
            return keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && nextFocusableView != null && (nextFocusableView.getId() == R.id.start_slideshow || nextFocusableView.getId() == R.id.options);
        };

        attachTimelineActions();
    }

    public void setText(String text) {
        labelView.setText(text);
    }

    public void highlightLabelView() {
        labelView.setSelected(true);
    }

    public void removeHighlightOnLabelView() {
        labelView.setSelected(false);
    }

    public void attachTimelineActions() {
        labelView.setOnKeyListener(onKeyListener);
    }
}
