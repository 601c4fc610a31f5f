// Stand-in for the WhisperLink SDK: base of a screen shown for WhisperPlay; the local registry needs no binding.
package com.amazon.whisperlink.services.android;

import android.app.Activity;

public class DefaultAndroidWhisperPlayActivity extends Activity {
}
