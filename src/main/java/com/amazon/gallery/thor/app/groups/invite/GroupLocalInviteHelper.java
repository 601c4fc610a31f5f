/*
 * Builds ACTION_SENDTO intents that open an email or SMS app addressed to the given recipients.
 * The group-share variants fill the message from a string resource, using the invite link as its
 * argument.
 */
package com.amazon.gallery.thor.app.groups.invite;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amazon.bueller.photos.R;
import com.google.common.base.Joiner;

import java.util.List;

public class GroupLocalInviteHelper {

    public static Intent getSendEmailsIntent(List<String> emails, String message) {
        // The bare "mailto:" data limits the chooser to email apps, and the recipients go in the
        // EXTRA_EMAIL array.
        return new Intent(Intent.ACTION_SENDTO)
                .setData(Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_EMAIL, emails.toArray(new String[emails.size()]))
                .putExtra(Intent.EXTRA_TEXT, message);
    }

    public static Intent getSendSMSIntent(List<String> numbers, String message) {
        // Numbers are joined with ";" into the URI, so ["A", "B"] becomes "smsto:A;B", and an
        // empty list gives just "smsto:". The message goes in the "sms_body" extra.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Joiner.on(";").join(numbers)))
                .putExtra("sms_body", message);
    }

    public static Intent getGroupShareEmailsIntent(Context context, List<String> emails, String url) {
        // Email and SMS use the same message resource, with the url as its format argument.
        return  getSendEmailsIntent(emails, context.getString(R.string.adrive_gallery_invite_to_group_link_share_messaging_untitled_group, url));
    }

    public static Intent getGroupShareSMSIntent(Context context, List<String> numbers, String url) {
        return  getSendSMSIntent(numbers, context.getString(R.string.adrive_gallery_invite_to_group_link_share_messaging_untitled_group, url));
    }
}
