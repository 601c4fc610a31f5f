/*
 * Shows a screen for posting one gallery image to Facebook with a caption and a privacy choice,
 * hands the upload to the network executor, and closes at once. onCreate fetches the helper,
 * connectivity and REST client beans, and onResume rebuilds the whole screen from the extras of
 * the activity's own intent: image id, local file path, stored caption and privacy index. The
 * privacy index is shared by the spinner, the shared preferences and finishPost, where 0, 1 and 2
 * mean public, friends and only me. When an upload fails, buildNotification posts a notification
 * whose intent reopens this activity with the same extras, so the user can try again.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.amazon.gallery.foundation.utils.di.BeanAwareActivity;
import com.amazon.gallery.foundation.utils.di.BeanFactory;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.gallery.actions.FacebookHelper;
import com.amazon.gallery.framework.kindle.EmptyBeanFactory;
import com.amazon.gallery.framework.kindle.Keys;
import com.amazon.gallery.framework.kindle.R;
import com.amazon.gallery.framework.kindle.amazon.GalleryResourceFactory;
import com.amazon.gallery.framework.kindle.amazon.KindleFrameworkDependencyInjector;
import com.amazon.gallery.framework.model.ObjectID;
import com.amazon.gallery.framework.network.NetworkExecutor;
import com.amazon.gallery.framework.network.connectivity.NetworkConnectivity;
import com.amazon.gallery.framework.network.exceptions.InvalidParameterException;
import com.amazon.gallery.framework.network.exceptions.NoNetworkException;
import com.amazon.gallery.framework.network.exceptions.TerminalException;
import com.amazon.gallery.framework.network.http.rest.RestClient;
import com.amazon.gallery.framework.network.http.senna.operations.ExportToFacebookOperation;

import java.io.File;

import javax.inject.Inject;

public class ExportFacebookActivity extends BeanAwareActivity {
    public static final String TAG = ExportFacebookActivity.class.getName();
    /**
     * Index into privacyValues and into the finishPost switch: 0 public, 1 friends, 2 only me;
     * persistPrivacyPreference copies it to shared preferences each time it is set.
     */
    protected int privacyPreference;
    protected ObjectID postImageId = null;
    protected String imageUrl = null;
    protected EditText editText = null;
    /**
     * Filled in onResume in the same index order that finishPost maps to privacy settings.
     */
    final PrivacyValueListItem[] privacyValues = new PrivacyValueListItem[3];
    protected RestClient restClient;
    @Inject
    GalleryResourceFactory galleryResourceFactory;
    protected NetworkConnectivity networkConnectivityManager;
    protected FacebookHelper facebookHelper;

    /**
     * Android builds activities through the public no-argument constructor below, which passes an
     * EmptyBeanFactory here; beans are then fetched in onCreate through getApplicationBean.
     */
    private ExportFacebookActivity(BeanFactory factory) {
        super(factory);
    }

    public ExportFacebookActivity() {
        this(new EmptyBeanFactory());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_export_screen);
        final FacebookHelper helper = getApplicationBean(Keys.FACEBOOK_HELPER);
        final NetworkConnectivity connectivity = getApplicationBean(Keys.NETWORK_CONNECTIVITY);
        restClient = getApplicationBean(Keys.REST_CLIENT);
        networkConnectivityManager = connectivity;
        facebookHelper = helper;
        // Sets galleryResourceFactory, which getDropDownView and buildNotification both need
        // later.
        KindleFrameworkDependencyInjector.inject(this);
        if (helper.isLinkedToFacebook()) {
            checkPermissions();
        }
    }

    @Override
    public void onPause() {
        // The caption is saved into the activity's own intent because onResume reloads all state
        // from getIntent(), so typed text survives a pause and resume.
        super.onPause();
        //persist caption
        getIntent().putExtra("key_stored_caption", editText.getText().toString());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResume() {
        super.onResume();

        // Rebuilt on every resume; the array order must stay public, friends, only me to match
        // finishPost.
        privacyValues[0] = new PrivacyValueListItem(R.drawable.facebook_public_icon,
                getString(R.string.adrive_gallery_common_export_facebook_privacy_public));
        privacyValues[1] = new PrivacyValueListItem(R.drawable.facebook_friends_icon,
                getString(R.string.adrive_gallery_common_export_facebook_privacy_friends));
        privacyValues[2] = new PrivacyValueListItem(R.drawable.facebook_onlyme_icon,
                getString(R.string.adrive_gallery_common_export_facebook_privacy_self));

        final ImageView view = (ImageView) findViewById(R.id.imagePreview);

        final String keyImageId = "key_facebook_image_id";
        postImageId = null;
        // The parsed id is what gets uploaded, and buildNotification also uses its hashCode and
        // toString.
        postImageId = ObjectID.parseString(getIntent().getStringExtra(keyImageId));

        final String keyImageUrl = "key_facebook_image_url";
        imageUrl = null;
        imageUrl = getIntent().getStringExtra(keyImageUrl);

        // The preview is loaded only for a non-empty local path; otherwise the layout's default
        // image stays.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            view.setImageURI(Uri.fromFile(new File(imageUrl)));
        }

        editText = (EditText) findViewById(R.id.facebookCaptionEditText);
        if (getIntent().hasExtra("key_stored_caption")) {
            String caption = getIntent().getStringExtra("key_stored_caption");
            editText.setText(caption);
        }

        final Button postButton = (Button) findViewById(R.id.facebookPostButton);
        postButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Posting goes ahead only when promptIfOffline returns false.
                boolean isOffline = networkConnectivityManager.promptIfOffline(ExportFacebookActivity.this, false);

                if (!isOffline) {
                    String eventCaption = editText.getText().toString();
                    if (eventCaption != null) {
                        // Trimming turns a caption of only spaces into an empty string, and
                        // buildNotification then uses the title without a caption.
                        eventCaption = eventCaption.trim();
                    }
                    finishPost(eventCaption);
                }
            }
        });

        // A privacy value in the intent, as set by a retry notification, wins over the stored one;
        // with neither, the default is 1, friends.
        privacyPreference = getIntent().getIntExtra("key_privacy_preference", -1);
        if (privacyPreference == -1) {
            privacyPreference = getSharedPreferences("galleryKindleSharedPrefs", MODE_PRIVATE).getInt(
                    "key_privacy_preference", 1);
        }
        // Writing it back makes a value carried by a retry notification the new stored default.
        persistPrivacyPreference();

        // The dimension is cut to whole pixels by the int cast before it is held as a float.
        final float textSize = (int) getResources().getDimension(R.dimen.FACEBOOK_EXPORT_TEXT_SIZE);
        final Spinner spinner = (Spinner) findViewById(R.id.privacySpinner);

        spinner.setAdapter(new ArrayAdapter<PrivacyValueListItem>(this, android.R.layout.select_dialog_item,
                android.R.id.text1, privacyValues) {
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                final View itemView = super.getView(position, convertView, parent);

                // The closed spinner shows only the icon: the label text is blanked and made
                // transparent, and the icon is drawn on the right.
                if (privacyValues[position] != null) {
                    final TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
                    textView.setTextColor(Color.TRANSPARENT);
                    textView.setText("");
                    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, privacyValues[position].iconIdLeft, 0);
                }

                return itemView;
            }

            @Override
            public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
                final View itemView = super.getView(position, convertView, parent);

                if (privacyValues[position] != null) {
                    final TextView textView = (TextView) itemView.findViewById(android.R.id.text1);
                    // The entry whose label matches the current preference is drawn in orange, the
                    // rest in white.
                    if (textView.getText().equals(privacyValues[privacyPreference].label)) {
                        textView.setTextColor(galleryResourceFactory.getOrange());
                    } else {
                        textView.setTextColor(Color.WHITE);
                    }

                    final int spinnerWidth = spinner.getWidth();
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

                    textView.setCompoundDrawablesWithIntrinsicBounds(privacyValues[position].iconIdLeft, 0,
                            privacyValues[position].iconIdRight, 0);

                    // Pushes the right-hand drawable away from the left icon; e.g. spinner width
                    // 200 px and icon width 40 px give 250 - 40 = 210 px of padding, applied only
                    // when positive.
                    final int paddingWidth = (int) (spinnerWidth * 1.25)
                            - textView.getCompoundDrawables()[0].getBounds().width();

                    if (paddingWidth > 0) {
                        textView.setCompoundDrawablePadding(paddingWidth);
                    }
                }

                return itemView;
            }
        });

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parent, final View v2, final int position, final long id) {
                // Each choice is stored at once, so it is kept even if the user leaves without
                // posting.
                privacyPreference = position;
                persistPrivacyPreference();
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
            }
        });

        // Shows the restored preference as the chosen entry.
        spinner.setSelection(privacyPreference);
    }

    /**
     * Opens the privacy drop-down as if the spinner were tapped; the public void method(View)
     * signature is the form an android:onClick attribute requires.
     */
    public void showSpinner(final View v) {
        final Spinner privacySpinner = (Spinner) findViewById(R.id.privacySpinner);
        privacySpinner.performClick();
    }

    //persistence
    public final void persistPrivacyPreference() {
        // Uses the same preferences file and key that onResume reads; apply writes in the
        // background.
        getSharedPreferences("galleryKindleSharedPrefs", MODE_PRIVATE).edit().putInt("key_privacy_preference", privacyPreference)
                .apply();
    }

    /**
     * ArrayAdapter shows toString, which is the label; iconIdRight is always 0 with this
     * constructor.
     */
    final class PrivacyValueListItem {
        public final String label;
        public final int iconIdLeft;
        public final int iconIdRight;

        public PrivacyValueListItem(final int iconIdLeft, final String label) {
            this.iconIdLeft = iconIdLeft;
            this.iconIdRight = 0;
            this.label = label;
        }

        @Override
        public final String toString() {
            return label;
        }
    }

    public final void finishPost(final String eventCaption) {
        ExportToFacebookOperation.PrivacySetting privacy;

        // Any index other than 0, 1 or 2 falls back to friends.
        switch (privacyPreference) {
            case 0:
                privacy = ExportToFacebookOperation.PrivacySetting.PUBLIC;
                break;
            case 1:
                privacy = ExportToFacebookOperation.PrivacySetting.FRIENDS;
                break;
            case 2:
                privacy = ExportToFacebookOperation.PrivacySetting.ONLYME;
                break;
            default:
                privacy = ExportToFacebookOperation.PrivacySetting.FRIENDS;
                break;
        }
        try {
            // Only failures are acted on; because finish runs right after the request is handed
            // off, a failure is reported through a notification rather than on this screen.
            NetworkExecutor.getInstance().executeForeground(restClient.getExportToFacebookOperation(
                    postImageId, eventCaption, privacy), new NetworkExecutor.ResultHandler() {
                @Override
                public void onSuccess(final Object result) {
                }

                @Override
                public void onFailure(final TerminalException exception) {
                    // A NoNetworkException selects the network-error body, and any other terminal
                    // error selects the internal-error body.
                    final boolean isNetworkError = exception instanceof NoNetworkException;
                    buildNotification(eventCaption, isNetworkError);
                }
            });
            // The toast confirms that the request was handed off, not that the post succeeded.
            Toast.makeText(ExportFacebookActivity.this, R.string.adrive_gallery_common_export_facebook_progress, Toast.LENGTH_SHORT).show();
        } catch (InvalidParameterException e) {
            // On an invalid parameter no toast or notification is shown; the error is only logged
            // and the screen still closes.
            GLogger.e(TAG, "Invalid Parameter Exception in Facebook Post Activity", e);
        }

        // Runs on every path, whether or not the request was handed off.
        finish();
    }

    private void checkPermissions() {
        // Shows a progress dialog and prepares success and failure callbacks that hide it and run
        // an optional follow-up when one is set.
        final Dialog spinnerDialog = new ProgressDialog(this);
        spinnerDialog.show();

        final Runnable optionalOnSuccess = null;
        final Runnable optionalRunnableOnFailure = null;
        try {
            final Runnable onSuccess = new Runnable() {
                @Override
                public void run() {
                    // Hiding goes through runOnUiThread because the dialog may only be touched on
                    // the UI thread, whatever thread calls the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            spinnerDialog.hide();
                            if (optionalOnSuccess != null) {
                                optionalOnSuccess.run();
                            }
                        }
                    });
                }
            };
            final Runnable onFailure = new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            spinnerDialog.hide();
                            if (optionalRunnableOnFailure != null) {
                                optionalRunnableOnFailure.run();
                            }
                        }
                    });
                }
            };

        } catch (final Exception e) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    spinnerDialog.hide();
                    if (optionalRunnableOnFailure != null) {
                        optionalRunnableOnFailure.run();
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // For request code 0 the screen closes when the account is no longer linked to Facebook.
        if (requestCode == 0) {
            // close when no longer linked to Facebook
            if (!facebookHelper.isLinkedToFacebook()) {
                finish();
            }
            if (requestCode == 33) {
                checkPermissions();
            }
        }
    }

    /**
     * Builds a failure notification that, when tapped, reopens this screen with the image, caption
     * and privacy choice filled in.
     */
    protected final void buildNotification(final String caption, final boolean isNetworkError) {
        //Build notification
        final Notification.Builder mBuilder = new Notification.Builder(getApplicationContext());

        //Set notification title
        if (caption != null && !caption.isEmpty()) {
            // A non-empty caption is put into the title; a null or empty one uses the plain title.
            mBuilder.setContentTitle(getString(
                    R.string.adrive_gallery_common_export_facebook_notification_error_title_with_caption, caption));
        } else {
            mBuilder.setContentTitle(getString(R.string.adrive_gallery_common_export_facebook_notification_error_title));
        }

        //Set notification body
        final String internalErrorBody = getString(R.string.adrive_gallery_common_export_facebook_notification_error_body_interntal);
        final String networkErrorBody = getString(R.string.adrive_gallery_common_export_facebook_notification_error_body_network);
        mBuilder.setContentText(isNetworkError ? networkErrorBody : internalErrorBody);

        //Set notification icon
        mBuilder.setSmallIcon(galleryResourceFactory.get_ic_badge_downloaded_error_amzn());
        // The notification is removed once the user taps it.
        mBuilder.setAutoCancel(true);

        // Derived from the image id, so repeated failures for the same image replace one
        // notification rather than stacking up.
        final int notificationId = postImageId.hashCode();

        //Launch activity when clicked
        final Intent resultIntent = new Intent(this, getClass());
        // These extras are the keys onResume reads, so the reopened screen shows the same image,
        // caption and privacy choice.
        resultIntent.putExtra("key_facebook_image_id", postImageId.toString());
        resultIntent.putExtra("key_facebook_image_url", imageUrl);
        resultIntent.putExtra("key_stored_caption", caption);
        resultIntent.putExtra("key_privacy_preference", privacyPreference);
        resultIntent.putExtra("key_notification_id", notificationId);
        // The notification id doubles as the request code, giving each image its own pending
        // intent, and FLAG_UPDATE_CURRENT refreshes its extras on each new failure.
        final PendingIntent resultPendingIntent = PendingIntent.getActivity(this, notificationId, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);

        //Add notification
        final Notification notification = mBuilder.getNotification();

        final NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the same id replaces any earlier notification for this image.
        notificationManager.notify(notificationId, notification);
    }
}
