/*
 * Builds a progress dialog in code rather than from a layout resource. The constructor puts a
 * ProgressBar and an optional message in a padded LinearLayout and sets that as the dialog's view.
 * The Builder collects the message, the cancellable flag and the max. build passes max to the
 * constructor, which uses it to pick the mode, then applies the cancellable flag. updateProgress
 * has a visible effect only in the bar mode, because an indeterminate bar ignores progress.
 */
package com.amazon.gallery.thor.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

/**
 * A progress dialog in the app's AppCompat dialog theme: a spinner with a message, or, when a
 * maximum is given, a bar filled by {@link #updateProgress(int)}.
 */
public class AppCompatProgressDialog extends AlertDialog {

    private final ProgressBar progressBar;

    private AppCompatProgressDialog(final Context context, final CharSequence message, final int max) {
        super(context);
        // 24 dp converted to pixels for this display; for example, on a screen of density 2.0 it
        // is 48 px.
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                context.getResources().getDisplayMetrics());
        final LinearLayout layout = new LinearLayout(context);
        // A bar stacks above its message, and a spinner sits to the left of it.
        layout.setOrientation(max > 0 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(padding, padding, padding, padding);
        if (max > 0) {
            // The horizontal style is needed for a determinate bar; the default style is a
            // spinner.
            progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            progressBar.setMax(max);
        } else {
            progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
        }
        layout.addView(progressBar);
        if (message != null) {
            final TextView messageView = new TextView(context);
            messageView.setText(message);
            // Below a bar, the message gets half the padding on top (12 dp). Beside a spinner, it
            // gets the full padding on its left.
            messageView.setPadding(max > 0 ? 0 : padding, max > 0 ? padding / 2 : 0, 0, 0);
            layout.addView(messageView);
        }
        setView(layout);
    }

    public void updateProgress(final int progress) {
        progressBar.setProgress(progress);
    }

    public static class Builder {
        private final Context context;
        private CharSequence message;
        /**
         * Dialogs are cancellable unless setCancellable(false) is called.
         */
        private boolean cancellable = true;
        /**
         * Zero by default, which gives the spinner; any value of 0 or less does the same.
         */
        private int max;

        public Builder(final Context context) {
            this.context = context;
        }

        public Builder setMessage(final CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setCancellable(final boolean cancellable) {
            this.cancellable = cancellable;
            return this;
        }

        public Builder setMax(final int max) {
            this.max = max;
            return this;
        }

        public AppCompatProgressDialog build() {
            final AppCompatProgressDialog dialog = new AppCompatProgressDialog(context, message, max);
            dialog.setCancelable(cancellable);
            return dialog;
        }
    }
}
