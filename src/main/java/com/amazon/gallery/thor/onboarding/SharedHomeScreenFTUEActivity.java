/*
 * First-run screen for someone invited to a shared group on a personalized device. It reads the
 * onboarding context and the group from its intent and shows a greeting that uses the group name,
 * or a default text when the name is empty. Continuing records a timestamp and metrics, opens the
 * group photo chooser, and marks the server onboarding context VIEWED. When the chooser returns, a
 * success opens the group and shows a toast; any other result opens home with groups shown. The
 * screen finishes in both cases. Skipping hands off entirely to FTUEActivity.
 */
package com.amazon.gallery.thor.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.framework.kindle.util.IntentUtil;
import com.amazon.gallery.framework.metrics.MetricPage;
import com.amazon.gallery.framework.network.autosave.AutoSaveSource;
import com.amazon.gallery.framework.ui.base.view.ViewContext;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.groups.comment.Toaster;
import com.amazon.gallery.thor.app.groups.model.GalleryGroup;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.GalleryActivityBeans;

import io.reactivex.schedulers.Schedulers;

public class SharedHomeScreenFTUEActivity extends FTUEActivity {

    /**
     * Deserialized from the intent; supplies the context id for the VIEWED patch and the group id
     * for opening the group.
     */
    public SharedHomeScreenOnboardingContextOutput onboardingContextOutput;
    public GalleryGroup galleryGroup;
    public Toaster toaster;
    public OnboardingDao onboardingDao;

    public SharedHomeScreenFTUEActivity(){
        super(new GalleryActivityBeans());
    }

    @Override
    public void injectThis(ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both extras must be present: the group is used right after super.onCreate, and the
        // context output is used when continuing and on the chooser's result.
        onboardingContextOutput = (SharedHomeScreenOnboardingContextOutput) getIntent()
                .getSerializableExtra("shared_home_screen_ftue_onboarding_context_output");
        galleryGroup = getIntent().getParcelableExtra("galleryGroupKey");
        // The greeting TextView is looked up only after super.onCreate, because this class sets no
        // content view itself; its layout comes from getLayoutId.
        super.onCreate(savedInstanceState);

        ((TextView)findViewById(R.id.greeting_message)).setText(
                TextUtils.isEmpty(galleryGroup.getName())
                        ? getString(R.string.adrive_gallery_shared_home_ftue_sub_title_default)
                        : getString(R.string.adrive_gallery_shared_home_ftue_sub_title, galleryGroup.getName()));
    }

    @Override
    public int getLayoutId() {
        return R.layout.shared_home_screen_onboarding_screen;
    }

    @Override
    public AutoSaveSource getAutoSaveSource() {
        return AutoSaveSource.DevicePersonalizationInviteeFTUE;
    }

    @Override
    public String getPageName() {
        return MetricPage.DevicePersonalizationInviteeFTUE.name();
    }

    @Override
    public int getGreetingNameStringId() {
        return R.string.adrive_gallery_shared_home_ftue_title;
    }

    @Override
    public boolean shouldUpdateOnAutoSaveToggle() {
        return false;
    }

    @Override
    public void processNextStep(boolean skipOnboarding) {
        // Skipping adds nothing here: no timestamp, no metrics, no chooser and no context patch.
        if (skipOnboarding) {
            super.processNextStep(skipOnboarding);
        } else {
            recordOnboardingTimestamp();
            emitMetric(MetricsEvent.FTUEAddPhotosScreenView, null);
            emitMetric(MetricsEvent.AddtoGroupStart, "DevicePersonalizationInviteeFTUE");
            // As with the greeting, an empty group name selects the default text and a non-empty
            // name is formatted into it.
            String headerText = TextUtils.isEmpty(galleryGroup.getName())
                    ? getString(R.string.adrive_gallery_shared_home_ftue_select_media_default)
                    : getString(R.string.adrive_gallery_shared_home_ftue_select_media, galleryGroup.getName());
            Intent photoIntent = GroupsIntentUtil.getChoosePhotoIntent(this,
                    "FromDPInviteeFTUE",
                    galleryGroup,
                    ViewContext.DPS_INVITEE_FTUE,
                    null);
            // The header text computed above goes to the chooser under the key "header_text_key".
            photoIntent.putExtra("header_text_key", headerText);
            // 5816 is the request code that onActivityResult checks, so the two values must stay
            // equal.
            startActivityForResult(photoIntent, 5816);

            // Fire-and-forget: the result is ignored and a failed patch is only logged here.
            onboardingDao.patchOnboardingContext(OnboardingDao.OnboardingContextState.VIEWED, onboardingContextOutput.getContextId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> { }, e -> GLogger.ex(TAG, "Failed to patch onboarding context", e));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so FTUEActivity still sees every result; only request 5816 is handled
        // here.
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 5816) {
            // Only RESULT_OK counts as success; a cancel or any other code takes the negative path
            // and records both the negative CTA and the cancel metric.
            if (resultCode == Activity.RESULT_OK) {
                emitMetric(MetricsEvent.FTUEAddPhotosCTA, "Affirmative");
                startActivity(GroupsIntentUtil.getGroupIntent(this,
                        onboardingContextOutput.getGroupId()));
                String toastMsg = getString(R.string.adrive_gallery_shared_home_ftue_toast, galleryGroup.getName());
                toaster.toastLong(toastMsg);
            } else {
                emitMetric(MetricsEvent.FTUEAddPhotosCTA, "Negative");
                emitMetric(MetricsEvent.AddToGroupCancel, "DevicePersonalizationInviteeFTUE");
                startActivity(IntentUtil.getHomeIntent(this).putExtra("showGroups", true));
            }
            // Finishes on both paths, so going back does not return to this first-run screen.
            finish();
        }
    }
}
