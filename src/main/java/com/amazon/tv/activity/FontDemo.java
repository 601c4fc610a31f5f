/*
 * Demo screen that shows the font_template layout on each start.
 */
package com.amazon.tv.activity;

import android.app.Activity;

import com.amazon.tv.uilibrary.R;

public class FontDemo extends Activity {
    public void onStart() {
        super.onStart();
        setContentView(R.layout.font_template);
    }
}
