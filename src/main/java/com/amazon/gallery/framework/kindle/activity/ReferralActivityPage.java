/*
 * A Page with a fixed title and no icons, metric or flags. It launches the intent that
 * ReferralActivity.newInstance builds once, at construction, from the app context.
 */
package com.amazon.gallery.framework.kindle.activity;

import android.app.Activity;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.framework.PhotosApplication;
import com.amazon.gallery.thor.app.activity.ReferralActivity;

import java.util.EnumSet;

/**
 * The refer-a-friend entry, offered only while ReferralEligibilityManager enables the feature.
 */
public class ReferralActivityPage extends Page {

    public ReferralActivityPage() {
        super(R.string.adrive_gallery_refer_a_friend, -1, -1, null, EnumSet.noneOf(VisibilityFlag.class),
                ReferralActivity.newInstance(PhotosApplication.getAppComponent().getAppContext(),
                        R.string.adrive_gallery_refer_a_friend),
                null, null, null, false, false);
    }

    @Override
    public boolean isValid(final Activity activity) {
        // Eligibility is checked first; when it fails, super.isValid is skipped. With no flags and
        // availableOnlineOnly false, super always returns true here.
        return referralEligibilityManager.isReferAFriendEnabled() && super.isValid(activity);
    }
}
