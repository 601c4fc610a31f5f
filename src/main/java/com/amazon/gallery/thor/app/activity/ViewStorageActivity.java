/*
 * Adds a "later" toolbar item to the authenticated web view that closes the screen. Every other
 * menu item goes to the superclass.
 */
package com.amazon.gallery.thor.app.activity;

import android.view.Menu;
import android.view.MenuItem;

import com.amazon.bueller.photos.R;

public class ViewStorageActivity extends AuthenticatedWebViewActivity {
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.later_toolbar_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.later_menu_item:
                finishActivity(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    public final void finishActivity(ViewStorageActivity webViewActivity) {
        // Skips a null activity or one already finishing, so repeated taps on "later" call finish
        // at most once.
        if (webViewActivity != null && !webViewActivity.isFinishing()) {
            webViewActivity.finish();
        }
    }
}
