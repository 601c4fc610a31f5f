package com.amazon.gallery.foundation.utils.async;

import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;

/**
 * The app's spinner dialog for long actions: a title, a subtitle and a message under it. It cannot
 * be cancelled by the customer.
 */
public class PhotosCommonProgressDialog extends ProgressDialog {
    private CharSequence subTitle;
    private CharSequence message;

    public PhotosCommonProgressDialog(Context context) {
        super(context);
        setProgressStyle(ProgressDialog.STYLE_SPINNER);
        setIndeterminate(true);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    public void setSubTitle(CharSequence subTitle) {
        this.subTitle = subTitle;
        showText();
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
        showText();
    }

    private void showText() {
        if (TextUtils.isEmpty(subTitle)) {
            super.setMessage(message);
        } else if (TextUtils.isEmpty(message)) {
            super.setMessage(subTitle);
        } else {
            super.setMessage(subTitle + "\n" + message);
        }
    }
}
