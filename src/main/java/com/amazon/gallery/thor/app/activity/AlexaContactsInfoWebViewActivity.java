package com.amazon.gallery.thor.app.activity;

import android.view.MenuItem;

/**
 * Web page that tells about the Alexa contacts used for sharing, opened from the contact book's
 * links with an action bar whose up button closes it.
 */
public class AlexaContactsInfoWebViewActivity extends AuthenticatedWebViewActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
