/*
 * On creation, opens a settings screen describing this stub app, passing its display name and
 * package, then closes.
 */
package com.amazon.bueller.photos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StubActivity extends Activity {

	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	Intent intent = new Intent("com.amazon.device.settings.action.SHOW_STUB_INFORMATION");
        intent.putExtra("appName", this.getString(R.string.adrive_gallery_app_name));
        intent.putExtra("packageName", this.getPackageName());
        startActivity(intent);
        // Finishing at once means leaving the settings screen does not return to this empty
        // activity.
        finish();
    }

}
