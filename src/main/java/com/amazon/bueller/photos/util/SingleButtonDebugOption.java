package com.amazon.bueller.photos.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.amazon.bueller.photos.R;

/**
 * DebugOption that can be used as a single button action button for quick tests.
 */
public class SingleButtonDebugOption extends DebugOption {

    public final String buttonText;
    public final View.OnClickListener onClickListener;

    /**
     * Constructor to build a single button debug menu option.
     */
    public SingleButtonDebugOption(Context context, String optionDescription, String buttonText, View.OnClickListener onClickListener) {
        // The layout file for this option must contain a Button with id button, or bindUi fails on
        // the cast or the null view.
        super(context, optionDescription);
        this.buttonText = buttonText;
        this.onClickListener = onClickListener;
    }

    @Override
    public int getValueLayoutResId() {
        return R.layout.debug_button_layout;
    }

    @Override
    public void bindUi(View optionView) {
        // Each call sets the text and listener again, so binding a reused view replaces what an
        // earlier option set.
        Button button = (Button) optionView.findViewById(R.id.button);
        button.setText(buttonText);
        button.setOnClickListener(onClickListener);
    }

}
