/*
 * Shows an auto-save onboarding screen to a user who arrives through a group link, greeting them
 * with the group name carried in the launching intent. It plugs into FTUEActivity through
 * overrides that supply the layout, the greeting string and the page name. Opting in defers to the
 * base flow. Declining records the onboarding timestamp, opens the group's page, marks the
 * onboarding context as viewed on a background thread and finishes the activity.
 */
package com.amazon.gallery.thor.onboarding;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.amazon.bueller.photos.R;
import com.amazon.gallery.foundation.utils.log.GLogger;
import com.amazon.gallery.thor.app.groups.GroupsIntentUtil;
import com.amazon.gallery.thor.app.model.OnboardingDao;
import com.amazon.gallery.thor.dagger.ActivityComponent;
import com.amazon.gallery.thor.di.GalleryActivityBeans;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

public class GroupLandingFTUEActivity extends FTUEActivity {

    @Inject
    public OnboardingDao onboardingDao;
    /**
     * Deserialized from the intent in onCreate; supplies the group name for the greeting, and the
     * group id and context id for the decline path.
     */
    public GroupLandingOnboardingContextOutput onboardingContextOutput;

    public GroupLandingFTUEActivity() {
        super(new GalleryActivityBeans());
    }

    @Override
    public void injectThis(final ActivityComponent component) {
        component.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the field is already set while the base class's creation
        // runs.
        this.onboardingContextOutput = (GroupLandingOnboardingContextOutput) getIntent()
                .getSerializableExtra("group_landing_ftue_onboarding_context_output");
        super.onCreate(savedInstanceState);
        TextView greetingMessageView = findViewById(R.id.greeting_message);
        // TextUtils.isEmpty treats a null name as empty, so a response without a name shows the
        // default greeting instead of a formatted one.
        greetingMessageView.setText(TextUtils.isEmpty(onboardingContextOutput.getGroupName()) ?
                getString(R.string.adrive_gallery_group_landing_ftue_greeting_sub_title_default) :
                getString(R.string.adrive_gallery_group_landing_ftue_greeting_sub_title, onboardingContextOutput.getGroupName()));
    }

    @Override
    public void processNextStep(final boolean optIn) {
        if (optIn) {
            // Opt-in takes the base class's path unchanged; only the decline path is specific to
            // group landing.
            super.processNextStep(true);
        } else {
            recordOnboardingTimestamp();
            //Open the groups landing page
            startActivity(GroupsIntentUtil.getGroupIntent(this, onboardingContextOutput.getGroupId()));
            // Fire-and-forget on the io scheduler: the result is ignored and a failed patch is only
            // logged here.
            onboardingDao.patchOnboardingContext(OnboardingDao.OnboardingContextState.VIEWED, onboardingContextOutput.getContextId())
                    .subscribeOn(Schedulers.io())
                    .subscribe(response -> { }, e -> GLogger.ex(TAG, "Failed to patch onboarding context", e));
            finish();
        }
    }

    @Override
    public boolean shouldUpdateOnAutoSaveToggle() {
        // This screen turns off the base class's auto-save toggle update by returning false.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.group_landing_auto_save_onboarding_screen;
    }

    @Override
    public int getGreetingNameStringId() {
        return R.string.adrive_gallery_group_landing_ftue_greeting_title;
    }

    @Override
    public String getPageName() {
        return "GroupsDeeplinkFTUE";
    }
}
