/*
 * Shows a block page whose main and secondary texts come from string extras on the launching
 * intent, and closes on any key.
 */
package com.amazon.bueller.photos.activity;

import amazon.app.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import com.amazon.bueller.photos.R;

public class PhotosBlockedActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, since setIntentText finds its TextViews in it.
        setContentView(R.layout.photos_block);
        Intent intent = getIntent();
        setIntentText(intent, "com.amazon.bueller.photos.activity.PhotosBlockedActivity.MAIN_MESSAGE", R.id.BlockMessageText);
        setIntentText(intent, "com.amazon.bueller.photos.activity.PhotosBlockedActivity.SECONDARY_MESSAGE", R.id.PageMessageText);
    }

    /**
     * A missing extra gives null, which leaves the TextView empty.
     */
    private void setIntentText(Intent intent, String key, int viewId) {
        String text = intent.getStringExtra(key);
        TextView view = (TextView) findViewById(viewId);
        view.setText(text);
    }

    // Any key press dismisses the screen.
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        finish();
        // Returning true consumes the key so it goes no further.
        return true;
    }
}
