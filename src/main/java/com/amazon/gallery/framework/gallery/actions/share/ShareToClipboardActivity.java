package com.amazon.gallery.framework.gallery.actions.share;

import android.content.Intent;
import android.os.Bundle;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.settings.Clipboard;
import com.amazon.gallery.thor.dagger.ActivityComponent;

import javax.inject.Inject;

/**
 * Share target that copies the shared text (a share link) to the clipboard: it is offered next to
 * the apps of the share sheet, and on start it copies the intent's EXTRA_TEXT, tells the user,
 * records the copy and closes.
 */
public class ShareToClipboardActivity extends BeanAwareActivity {

    @Inject
    public Clipboard clipboard;
    @Inject
    public Toaster toaster;
    @Inject
    public ShareDialogMetricsRecorder metricsRecorder;

    @Override
    protected void injectThis(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CharSequence text = getIntent().getCharSequenceExtra(Intent.EXTRA_TEXT);
        if (text != null) {
            clipboard.copy(text);
            toaster.toast(getString(R.string.adrive_gallery_external_share_clipboard_alert));
            metricsRecorder.copyLink();
        }
        finish();
    }
}
