/*
 * Shows a fixed no-content screen: after base setup it inflates activity_no_content, with no other
 * behavior or state.
 */
package com.amazon.bueller.photos.activity;

import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.kindle.activity.BaseActivity;

public class NoContentActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_content);
    }
}
