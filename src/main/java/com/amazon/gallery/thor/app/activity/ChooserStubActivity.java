/*
 * Acts as a pass-through that starts a child activity and relays its outcome: sign-in under
 * request code 2712 or the external picker under 2711. onActivityResult routes by request code. A
 * non-OK result from either child ends this activity with RESULT_CANCELED. A successful sign-in
 * starts the picker, and a successful pick hands the picker's intent back as this activity's
 * RESULT_OK result.
 */
package com.amazon.gallery.thor.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.amazon.gallery.foundation.utils.apilevel.BuildFlavors;
import com.amazon.gallery.thor.app.authentication.AospPreferences;

/**
 * Launches the external picker and returns its result.
 * On AOSP builds without a signed-in user, sign-in is requested first and the picker follows automatically.
 */
public class ChooserStubActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the child started by the first onCreate is already outstanding, and its
        // result still comes through onActivityResult, so launching again would start a second
        // one.
        if (savedInstanceState != null) {
            return;
        }

        String imageMediaTypeName = getIntent().getStringExtra("imageMediaType");

        boolean needsSignIn = BuildFlavors.isAosp() && !new AospPreferences(this).signedIn();
        if (needsSignIn) {
            startActivityForResult(new Intent(this, SignInActivity.class)
                    .putExtra("intent_extra_sign_in_for_result", true), 2712);
        } else {
            startActivityForResult(ExternalPickerActivity.createIntent(this, imageMediaTypeName), 2711);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        if (requestCode == 2711) {
            onPickerActivityResult(resultCode, resultData);
        } else if (requestCode == 2712) {
            onSignInActivityResult(resultCode);
        }
    }

    public final void onActivityError() {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public final void onPickerActivityResult(int resultCode, Intent resultData) {
        if (resultCode != Activity.RESULT_OK) {
            onActivityError();
            return;
        }
        onSuccessfulPickerActivityResult(resultData);
    }

    public final void onSignInActivityResult(int resultCode) {
        if (resultCode != Activity.RESULT_OK) {
            onActivityError();
            return;
        }
        onSuccessfulSignInActivityResult();
    }

    public final void onSuccessfulPickerActivityResult(Intent resultIntent) {
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    public final void onSuccessfulSignInActivityResult() {
        // Read again from the launching intent because the value read in onCreate was only a local
        // variable.
        String imageMediaTypeName = getIntent().getStringExtra("imageMediaType");
        startActivityForResult(ExternalPickerActivity.createIntent(this, imageMediaTypeName), 2711);
    }
}
