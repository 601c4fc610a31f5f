// Stand-in for the device OS framework extensions: the platform TextView.
package com.amazon.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AmazonTextView extends TextView {
    public AmazonTextView(Context context) {
        super(context);
    }

    public AmazonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AmazonTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
