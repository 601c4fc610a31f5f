/*
 * Composite view that overlays a button with a progress spinner. setSpinning hides the label and
 * shows the spinner, and setText restores the label and hides the spinner. Clicks and focus on the
 * inner button are forwarded through this outer view.
 */
package com.amazon.bueller.photos.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.amazon.bueller.photos.R;
import com.amazon.tv.view.FrameLayoutLTR;

public class LoadingSpinnerButton extends FrameLayoutLTR {

    private Button button;
    private ColorStateList defaultButtonColor;
    private ProgressBar progressBar;

    public LoadingSpinnerButton(final Context context) {
        super(context);
        init();
    }

    public LoadingSpinnerButton(final Context context, final AttributeSet attr) {
        super(context, attr);
        init();
    }

    public LoadingSpinnerButton(final Context context, final AttributeSet attr, final int style) {
        super(context, attr, style);
        init();
    }

    private void init() {
        // Every constructor runs init, so the button and spinner fields are set before any public
        // method can use them.
        inflate(getContext(), R.layout.loading_spinner_button, this);

        button = (Button) findViewById(R.id.value);
        progressBar = (ProgressBar) findViewById(R.id.spinner);

        // delegate click to the LoadingSpinnerButton
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {
                // Forwarding the click lets listeners registered on this outer view fire when the
                // inner button is pressed.
                LoadingSpinnerButton.this.callOnClick();
            }
        });
        // The original text colors are saved so setText can undo the transparent color set by
        // setSpinning.
        defaultButtonColor = button.getTextColors();
    }

    public void setText(final String value) {
        button.setTextColor(defaultButtonColor);
        button.setText(value);
        progressBar.setVisibility(View.GONE);
    }

    public final void setSpinning() {
        // The label is made transparent instead of removed, so the button keeps its size while the
        // spinner shows.
        button.setTextColor(Color.TRANSPARENT);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onFocusChanged(final boolean gainFocus, final int direction,
            final Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus) {
            // Focus that lands on this container is passed to the inner button so it gets the
            // focused state and key events.
            button.requestFocus();
        }
    }
}
