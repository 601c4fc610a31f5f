/*
 * Binds a two-choice debug setting to a radio group. bindUi labels the on and off buttons, checks
 * the one matching defaultValue, and then reports each later change to the listener as a boolean.
 */
package com.amazon.bueller.photos.util;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.amazon.bueller.photos.R;

/**
 * DebugOption backed by radio buttons.
 */
public class ToggleDebugOption extends DebugOption {

    /**
     * Interface to be notified when a selection has been made.
     */
    public interface ToggleOptionListener {
        /**
         * Receives true when the on button becomes checked and false for any other checked id.
         */
        public void onToggleOptionChanged(boolean on);
    }

    public final String onText;
    public final String offText;

    public final boolean defaultValue;
    public final ToggleOptionListener listener;

    /**
     * Constructor to build a toggle debug menu option.
     */
    public ToggleDebugOption(Context context, String optionDescription, String onText, String offText, boolean defaultValue, ToggleOptionListener listener) {
        super(context, optionDescription);
        this.onText = onText;
        this.offText = offText;
        this.defaultValue = defaultValue;
        this.listener = listener;
    }

    @Override
    public int getValueLayoutResId() {
        return R.layout.debug_toggle_layout;
    }

    @Override
    public void bindUi(View optionView) {
        RadioGroup radioGroup = (RadioGroup) optionView.findViewById(R.id.radioGroup);
        RadioButton onButton = (RadioButton) optionView.findViewById(R.id.onButton);
        RadioButton offButton = (RadioButton) optionView.findViewById(R.id.offButton);

        onButton.setText(onText);
        offButton.setText(offText);

        // The default is checked before the change listener is attached below, so setting the
        // initial state is not reported back to the listener.
        if (defaultValue) {
            onButton.setChecked(true);
        } else {
            offButton.setChecked(true);
        }

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the on button counts as off, including the -1 that RadioGroup
                // passes when its check is cleared.
                listener.onToggleOptionChanged(checkedId == R.id.onButton);
            }

        });

    }

}
